/*
 * Click handler that forwards a click to the Facebook screen's onBackPressed, so the view runs the
 * same path as a back press.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.Facebook;

public final class FacebookBackListener implements View.OnClickListener {
    public final Facebook facebook;

    @Override
    public final void onClick(View view) {
        facebook.onBackPressed();
    }

    public FacebookBackListener(Facebook facebook) {
        this.facebook = facebook;
    }
}
