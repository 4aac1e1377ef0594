/*
 * Makes a view click act like the system Back key by calling SnackVideo.onBackPressed.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.SnackVideo;

public final class SnackVideoBackListener implements View.OnClickListener {
    public final SnackVideo activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public SnackVideoBackListener(SnackVideo activity) {
        this.activity = activity;
    }
}
