/*
 * Click listener that forwards any click to the VideoPlay activity's onBackPressed, so a view in
 * the layout acts like the system back button.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.VideoPlay;

public final class VideoPlayBackListener implements View.OnClickListener {
    private final VideoPlay videoPlay;

    public VideoPlayBackListener(VideoPlay videoPlay) {
        this.videoPlay = videoPlay;
    }

    @Override
    public final void onClick(View view) {
        this.videoPlay.onBackPressed();
    }
}
