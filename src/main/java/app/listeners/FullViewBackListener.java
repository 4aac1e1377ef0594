/*
 * Click handler that forwards a click to the FullView screen's onBackPressed, so the view runs the
 * same path as a back press.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.FullView;

public final class FullViewBackListener implements View.OnClickListener {
    public final FullView fullView;

    @Override
    public final void onClick(View view) {
        fullView.onBackPressed();
    }

    public FullViewBackListener(FullView fullView) {
        this.fullView = fullView;
    }
}
