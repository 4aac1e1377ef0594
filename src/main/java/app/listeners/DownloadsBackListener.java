/*
 * Click handler that forwards every click to the Downloads screen's onBackPressed, so a tap runs
 * the same path as a back press.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.Downloads;

public final class DownloadsBackListener implements View.OnClickListener {
    public final Downloads downloads;

    @Override
    public final void onClick(View view) {
        downloads.onBackPressed();
    }

    public DownloadsBackListener(Downloads downloads) {
        this.downloads = downloads;
    }
}
