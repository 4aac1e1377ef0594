/*
 * Click listener that keeps the Instagram activity given to its constructor and calls into it, so
 * what gets pasted is decided entirely there.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.Instagram;

/**
 * Any click on the attached view calls pasteClipLink on the owning activity.
 */
public final class InstagramPasteListener implements View.OnClickListener {
    public final Instagram activity;

    public InstagramPasteListener(Instagram activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.pasteClipLink();
    }
}
