/*
 * Click listener that asks AppUtils.openApp to launch the app with package name
 * com.instagram.android, using the Instagram activity's context.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.Instagram;

public final class InstagramLaunchListener implements View.OnClickListener {
    private final Instagram instagram;

    public InstagramLaunchListener(Instagram instagram) {
        this.instagram = instagram;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openApp(this.instagram.instagramActivity, "com.instagram.android");
    }
}
