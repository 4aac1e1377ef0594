package app.listeners;

import android.view.View;

import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.FullViewBusiness;

public final class FullViewOpenListener2 implements View.OnClickListener {
    private final FullViewBusiness fullView;

    public FullViewOpenListener2(FullViewBusiness fullView) {
        this.fullView = fullView;
    }

    @Override
    public final void onClick(View view) {
        FullViewBusiness fullViewBusiness = this.fullView;
        // Names containing ".mp4" anywhere open in the video viewer, so "a.mp4.jpg" opens as
        // video. Every other file opens as an image.
        if (fullViewBusiness.files.get(fullViewBusiness.position).getName().contains(".mp4")) {
            AppUtils.openVideo(fullViewBusiness.activity, fullViewBusiness.files.get(fullViewBusiness.position).getPath());
        } else {
            AppUtils.openImage(fullViewBusiness.activity, fullViewBusiness.files.get(fullViewBusiness.position).getPath());
        }
    }
}
