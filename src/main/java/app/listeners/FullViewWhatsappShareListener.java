/*
 * Click listener for the full-view screen that shares the file at fullView.position in
 * fullView.files through AppUtils.shareFile. It reads files and position at click time, so it
 * always shares the item showing when tapped.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.FullView;

public final class FullViewWhatsappShareListener implements View.OnClickListener {
    public final FullView fullView;

    @Override
    public final void onClick(View view) {
        // Any name containing .mp4 anywhere is shared with the video flag set to true. All other
        // names pass false.
        AppUtils.shareFile(fullView.activity, fullView.files.get(fullView.position).getPath(), fullView.files.get(fullView.position).getName().contains(".mp4"));
    }

    public FullViewWhatsappShareListener(FullView fullView) {
        this.fullView = fullView;
    }
}
