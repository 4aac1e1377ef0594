/*
 * Click handler that forwards a click to the ShowDownloads screen's onBackPressed, so the view
 * runs the same path as a back press.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.ShowDownloads;

public final class ShowDownloadsBackListener implements View.OnClickListener {
    public final ShowDownloads showDownloads;

    @Override
    public final void onClick(View view) {
        showDownloads.onBackPressed();
    }

    public ShowDownloadsBackListener(ShowDownloads showDownloads) {
        this.showDownloads = showDownloads;
    }
}
