/*
 * Shows a Yes/No confirmation on fullView.activity before the FullView file is deleted. Yes hands
 * off to FullViewDeleteListener, and No cancels through the shared FullViewCancelListener.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import pk.garteno.allvideodownloader.Activity.FullView;
import pk.garteno.allvideodownloader.R;

public final class FullViewDeleteConfirmListener implements View.OnClickListener {
    public final FullView fullView;

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fullView.activity);
        // The delete listener reads fullView.position only once Yes is pressed, so it deletes the
        // file shown at that time, not at dialog creation.
        FullViewDeleteListener fullViewDeleteListener = new FullViewDeleteListener(fullView);
        builder.setPositiveButton("Yes", fullViewDeleteListener);
        FullViewCancelListener fullViewCancelListener = FullViewCancelListener.INSTANCE;
        builder.setNegativeButton("No", fullViewCancelListener);
        final AlertDialog dialog = builder.create();
        dialog.setTitle("Are you sure to delete it?");
        dialog.setIcon(R.drawable.ic_launcher_background);
        dialog.show();
    }

    public FullViewDeleteConfirmListener(FullView fullView) {
        this.fullView = fullView;
    }
}
