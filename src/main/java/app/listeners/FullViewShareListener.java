package app.listeners;

import android.view.View;

import java.io.File;

import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.FullView;

public final class FullViewShareListener implements View.OnClickListener {
    public final FullView fullView;

    @Override
    public final void onClick(View it) {
        FullView fullView2 = this.fullView;
        // Names containing .mp4 anywhere are shared as video. Every other file is shared as an
        // image.
        if (((File) fullView2.files.get(fullView2.position)).getName().contains(".mp4")) {
            FullView fullView3 = this.fullView;
            AppUtils.shareVideo(fullView3.activity, ((File) fullView3.files.get(fullView3.position)).getPath());
            return;
        }
        FullView fullView4 = this.fullView;
        AppUtils.shareImage(fullView4.activity, ((File) fullView4.files.get(fullView4.position)).getPath());
    }

    public FullViewShareListener(FullView fullView2) {
        this.fullView = fullView2;
    }
}
