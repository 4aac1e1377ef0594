/*
 * Cancels the dialog given to its constructor when clicked; AppsFragment binds it to the dialog's
 * cancel button.
 */
package app.apps;

import android.app.AlertDialog;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public CancelClickListener(AppsFragment appsFragment,final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
