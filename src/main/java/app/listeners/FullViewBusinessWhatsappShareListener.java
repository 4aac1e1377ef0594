/*
 * Share button of FullViewBusiness. At click time it reads the file at the activity's current
 * position and hands the path, plus a video flag, to AppUtils.shareFile with the activity as
 * context.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.FullViewBusiness;

public final class FullViewBusinessWhatsappShareListener implements View.OnClickListener {
    /**
     * Kept for the listener's lifetime. files and position are read from it on every click.
     */
    private final FullViewBusiness fullView;

    public FullViewBusinessWhatsappShareListener(FullViewBusiness fullView) {
        this.fullView = fullView;
    }

    @Override
    public final void onClick(View view) {
        FullViewBusiness fullViewBusiness = this.fullView;
        // Shares the file at the current position. The video flag is true when the name contains
        // ".mp4" anywhere, so "a.mp4.jpg" counts as video.
        AppUtils.shareFile(fullViewBusiness.activity, fullViewBusiness.files.get(fullViewBusiness.position).getPath(), fullViewBusiness.files.get(fullViewBusiness.position).getName().contains(".mp4"));
    }
}
