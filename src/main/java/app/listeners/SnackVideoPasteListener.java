/*
 * Click listener for SnackVideo's paste button, attached in SnackVideo.onCreate. It keeps the
 * activity it was built with and leaves all the work to it.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.SnackVideo;

/**
 * The click hands off to the activity, which pastes the link from the clipboard.
 */
public class SnackVideoPasteListener implements View.OnClickListener {
    private final SnackVideo snackVideo;

    public SnackVideoPasteListener(SnackVideo snackVideo) {
        this.snackVideo = snackVideo;
    }

    @Override
    public void onClick(View view) {
        snackVideo.pasteLinkFromClipboard();
    }
}
