/*
 * Click handler holding one FullViewBusiness. Every click it receives goes to that activity's back
 * handling, whatever view was clicked.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.FullViewBusiness;

public final class FullViewBusinessBackListener implements View.OnClickListener {
    private final FullViewBusiness fullView;

    public FullViewBusinessBackListener(FullViewBusiness fullView) {
        this.fullView = fullView;
    }

    @Override
    public final void onClick(View view) {
        // Pressing this button acts like the system back key.
        this.fullView.onBackPressed();
    }
}
