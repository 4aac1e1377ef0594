/*
 * Click handler that dismisses the dialog it was given, and does nothing when that dialog is null
 * or not showing.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
