/*
 * Click handler bound to one Facebook activity. onClick only calls that activity's
 * pasteFromClipboard, so all clipboard handling lives there.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.Facebook;

/**
 * Any click pastes from the clipboard, whichever view was clicked.
 */
public class FacebookPasteListener implements View.OnClickListener {
    public final Facebook facebook;

    @Override
    public void onClick(View view) {
        facebook.pasteFromClipboard();
    }

    public FacebookPasteListener(Facebook facebook) {
        this.facebook = facebook;
    }
}
