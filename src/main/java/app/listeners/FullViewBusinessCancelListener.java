/*
 * Cancels the dialog whose button was pressed. It keeps no state, so the single shared INSTANCE
 * can serve as the No button of every FullViewBusiness delete prompt.
 */
package app.listeners;

import android.content.DialogInterface;

public final class FullViewBusinessCancelListener implements DialogInterface.OnClickListener {
    public static final FullViewBusinessCancelListener INSTANCE = new FullViewBusinessCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    public FullViewBusinessCancelListener() {
    }
}
