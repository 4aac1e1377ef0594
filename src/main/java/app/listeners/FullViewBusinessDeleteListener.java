/*
 * Handles Yes in the delete prompt. It removes the current file from disk and hands that position
 * to FullViewBusiness.deleteFile.
 */
package app.listeners;

import android.content.DialogInterface;

import pk.garteno.allvideodownloader.Activity.FullViewBusiness;

public final class FullViewBusinessDeleteListener implements DialogInterface.OnClickListener {
    public final FullViewBusiness fullView;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FullViewBusiness fullView = this.fullView;
        // File.delete() returning false skips deleteFile, so a failed delete leaves the view
        // unchanged and shows no message.
        if (fullView.files.get(fullView.position).delete()) {
            fullView.deleteFile(fullView.position);
        }
    }

    public FullViewBusinessDeleteListener(FullViewBusiness fullViewBusiness) {
        this.fullView = fullViewBusiness;
    }
}
