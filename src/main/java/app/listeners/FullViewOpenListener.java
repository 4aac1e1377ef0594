package app.listeners;

import android.view.View;

import java.io.File;

import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.FullView;

public final class FullViewOpenListener implements View.OnClickListener {
    public final FullView fullView;

    @Override
    public final void onClick(View it) {
        FullView fullView2 = this.fullView;
        // Names containing .mp4 anywhere open as video. Every other file opens as an image.
        if (((File) fullView2.files.get(fullView2.position)).getName().contains(".mp4")) {
            FullView fullView3 = this.fullView;
            AppUtils.openVideo(fullView3.activity, ((File) fullView3.files.get(fullView3.position)).getPath());
            return;
        }
        FullView fullView4 = this.fullView;
        AppUtils.openImage(fullView4.activity, ((File) fullView4.files.get(fullView4.position)).getPath());
    }

    public FullViewOpenListener(FullView fullView2) {
        this.fullView = fullView2;
    }
}
