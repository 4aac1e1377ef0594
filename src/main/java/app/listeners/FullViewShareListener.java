package app.listeners;

import android.view.View;

import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.FullView;

public final class FullViewShareListener implements View.OnClickListener {
    public final FullView fullView;

    @Override
    public final void onClick(View view) {
        // Names containing .mp4 anywhere are shared as video. Every other file is shared as an
        // image.
        if (fullView.files.get(fullView.position).getName().contains(".mp4")) {
            AppUtils.shareVideo(fullView.activity, fullView.files.get(fullView.position).getPath());
            return;
        }
        AppUtils.shareImage(fullView.activity, fullView.files.get(fullView.position).getPath());
    }

    public FullViewShareListener(FullView fullView) {
        this.fullView = fullView;
    }
}
