/*
 * Click listener that forwards any click to the Instagram activity's onBackPressed, so a view in
 * the layout acts like the system back button.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.Instagram;

public final class InstagramBackListener implements View.OnClickListener {
    private final Instagram instagram;

    public InstagramBackListener(Instagram instagram) {
        this.instagram = instagram;
    }

    @Override
    public final void onClick(View view) {
        this.instagram.onBackPressed();
    }
}
