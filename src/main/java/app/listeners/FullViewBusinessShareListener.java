/*
 * Share button of FullViewBusiness. It reads the activity's files and position at click time, so
 * it shares whatever entry position holds then. The activity is passed to AppUtils as the context
 * for the share.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.FullViewBusiness;

public final class FullViewBusinessShareListener implements View.OnClickListener {
    /**
     * Kept for the listener's lifetime. All the state the listener uses is read through it on each
     * click.
     */
    private final FullViewBusiness fullView;

    public FullViewBusinessShareListener(FullViewBusiness fullView) {
        this.fullView = fullView;
    }

    @Override
    public final void onClick(View view) {
        FullViewBusiness fullViewBusiness = this.fullView;
        // Names containing ".mp4" anywhere are shared as video, so "a.mp4.jpg" is shared as
        // video. Every other file is shared as an image.
        if (fullViewBusiness.files.get(fullViewBusiness.position).getName().contains(".mp4")) {
            AppUtils.shareVideo(fullViewBusiness.activity, fullViewBusiness.files.get(fullViewBusiness.position).getPath());
        } else {
            AppUtils.shareImage(fullViewBusiness.activity, fullViewBusiness.files.get(fullViewBusiness.position).getPath());
        }
    }
}
