/*
 * Makes a view click act like the system Back key by calling Twitter.onBackPressed.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.Twitter;

public final class TwitterBackListener implements View.OnClickListener {
    public final Twitter twitter;

    @Override
    public final void onClick(View view) {
        this.twitter.onBackPressed();
    }

    public TwitterBackListener(Twitter twitter) {
        this.twitter = twitter;
    }
}
