/*
 * Click listener that holds the Twitter screen given to its constructor. The screen, not this
 * class, decides what text ends up pasted.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.Twitter;

public final class TwitterPasteListener implements View.OnClickListener {
    public final Twitter twitter;

    @Override
    public final void onClick(View view) {
        // Delegates entirely to Twitter.pasteLinkFromClipboard. This listener holds no state of
        // its own.
        this.twitter.pasteLinkFromClipboard();
    }

    public TwitterPasteListener(Twitter twitter) {
        this.twitter = twitter;
    }
}
