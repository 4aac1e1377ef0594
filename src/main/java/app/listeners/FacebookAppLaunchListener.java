/*
 * Click handler that asks AppUtils.openApp to open the com.facebook.katana package, passing the
 * screen's activity field as the context.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.Facebook;

public final class FacebookAppLaunchListener implements View.OnClickListener {
    public final Facebook facebook;

    @Override
    public final void onClick(View view) {
        AppUtils.openApp(facebook.activity, "com.facebook.katana");
    }

    public FacebookAppLaunchListener(Facebook facebook) {
        this.facebook = facebook;
    }
}
