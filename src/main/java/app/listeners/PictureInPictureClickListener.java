/*
 * Click listener that puts the VideoPlay activity into picture-in-picture mode with a 16:9 window,
 * keeping the params builder on the activity.
 */
package app.listeners;

import android.app.PictureInPictureParams;
import android.os.Build;
import android.util.Rational;
import android.view.View;

import java.util.Objects;

import pk.garteno.allvideodownloader.Activity.VideoPlay;

public final class PictureInPictureClickListener implements View.OnClickListener {
    private final VideoPlay videoPlay;

    public PictureInPictureClickListener(VideoPlay videoPlay) {
        this.videoPlay = videoPlay;
    }

    @Override
    public final void onClick(View view) {
        VideoPlay videoPlay = this.videoPlay;
        Objects.requireNonNull(videoPlay);
        // Picture-in-picture params exist only from API 26 (Android O), so on older devices the
        // click does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            videoPlay.pipParamsBuilder = new PictureInPictureParams.Builder();
            Rational rational = new Rational(16, 9);
            // This build sets the ratio on the builder and discards its result; the next line
            // builds the params again with that ratio.
            videoPlay.pipParamsBuilder.setAspectRatio(rational).build();
            videoPlay.enterPictureInPictureMode(videoPlay.pipParamsBuilder.build());
        }
    }
}
