package app.listeners;

import android.view.View;

import java.io.File;

import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.FullView;

public final class FullViewWhatsappShareListener implements View.OnClickListener {
    public final FullView fullView;

    @Override
    public final void onClick(View view) {
        FullView fullView2 = this.fullView;
        // Any name containing .mp4 anywhere is shared with the video flag set to true. All other
        // names pass false.
        AppUtils.shareFile(fullView2.activity, ((File) fullView2.files.get(fullView2.position)).getPath(), ((File) this.fullView.files.get(this.fullView.position)).getName().contains(".mp4"));
    }

    public FullViewWhatsappShareListener(FullView fullView) {
        this.fullView = fullView;
    }
}
