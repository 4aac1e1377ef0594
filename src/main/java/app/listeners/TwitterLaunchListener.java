/*
 * Click listener that asks AppUtils.openApp to launch the app with package name
 * com.twitter.android, using the Twitter activity's context.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.Twitter;

public final class TwitterLaunchListener implements View.OnClickListener {
    private final Twitter twitter;

    public TwitterLaunchListener(Twitter twitter) {
        this.twitter = twitter;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openApp(this.twitter.twitterActivity, "com.twitter.android");
    }
}
