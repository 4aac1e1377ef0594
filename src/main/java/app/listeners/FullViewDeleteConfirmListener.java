package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import pk.garteno.allvideodownloader.Activity.FullView;
import pk.garteno.allvideodownloader.R;

/**
 * Asks for confirmation before deleting. Only the "Yes" button reaches FullViewDeleteListener.
 */
public final class FullViewDeleteConfirmListener implements View.OnClickListener {
    public final FullView fullView;

    @Override
    public final void onClick(View view) {
        FullView fullView2 = this.fullView;
        AlertDialog.Builder aVar = new AlertDialog.Builder(this.fullView.activity);
        FullViewDeleteListener fullViewDeleteListener = new FullViewDeleteListener(fullView2);
        aVar.setPositiveButton("Yes", fullViewDeleteListener);
        // "No" uses the shared stateless instance, which just cancels the dialog.
        FullViewCancelListener fullViewCancelListener = FullViewCancelListener.INSTANCE;
        aVar.setNegativeButton("No", fullViewCancelListener);
        final AlertDialog create = aVar.create();
        // The title is applied after create() and before show().
        create.setTitle("Are you sure to delete it?");
        create.setIcon(R.drawable.ic_launcher_background);
        create.show();
    }

    public FullViewDeleteConfirmListener(FullView fullView2) {
        this.fullView = fullView2;
    }
}
