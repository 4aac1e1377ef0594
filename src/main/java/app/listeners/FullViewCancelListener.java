/*
 * Cancels the dialog whose button was pressed. It holds no state, so one shared INSTANCE serves as
 * the No button of every FullView delete prompt.
 */
package app.listeners;

import android.content.DialogInterface;

public final class FullViewCancelListener implements DialogInterface.OnClickListener {
    public static final FullViewCancelListener INSTANCE = new FullViewCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    public FullViewCancelListener() {
    }
}
