package app.listeners;

import android.content.DialogInterface;

import pk.garteno.allvideodownloader.Activity.FullView;

/**
 * Stateless, so one shared INSTANCE serves every "No" button. It only cancels the dialog.
 */
public final class FullViewCancelListener implements DialogInterface.OnClickListener {
    public static final FullViewCancelListener INSTANCE = new FullViewCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = FullView.defaultPosition;
        dialogInterface.cancel();
    }

    public FullViewCancelListener() {
    }
}
