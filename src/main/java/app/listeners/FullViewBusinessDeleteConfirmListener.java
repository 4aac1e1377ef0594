/*
 * Asks for confirmation before deleting the file FullViewBusiness is showing. Each click builds a
 * Yes/No alert on fullView.activity. Yes runs a FullViewBusinessDeleteListener that deletes the
 * current file, and No cancels through the shared FullViewBusinessCancelListener.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import pk.garteno.allvideodownloader.Activity.FullViewBusiness;
import pk.garteno.allvideodownloader.R;

public final class FullViewBusinessDeleteConfirmListener implements View.OnClickListener {
    public final FullViewBusiness fullView;

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fullView.activity);
        // A new delete listener is made per click. It reads fullView.position only when Yes is
        // pressed, so it acts on whichever file is shown at that moment.
        FullViewBusinessDeleteListener fullViewDeleteListener = new FullViewBusinessDeleteListener(fullView);
        builder.setPositiveButton("Yes", fullViewDeleteListener);
        FullViewBusinessCancelListener fullViewCancelListener = FullViewBusinessCancelListener.INSTANCE;
        builder.setNegativeButton("No", fullViewCancelListener);
        final AlertDialog dialog = builder.create();
        dialog.setTitle("Are you sure to delete it?");
        dialog.setIcon(R.drawable.ic_launcher_background);
        dialog.show();
    }

    public FullViewBusinessDeleteConfirmListener(FullViewBusiness fullViewBusiness) {
        this.fullView = fullViewBusiness;
    }
}
