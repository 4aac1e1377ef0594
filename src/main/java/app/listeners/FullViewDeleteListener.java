/*
 * Deletes the file FullView is showing from disk. Only when File.delete() succeeds is the position
 * passed to FullView.deleteFile.
 */
package app.listeners;

import android.content.DialogInterface;

import pk.garteno.allvideodownloader.Activity.FullView;

public final class FullViewDeleteListener implements DialogInterface.OnClickListener {
    public final FullView fullView;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FullView fullView = this.fullView;
        // A false result from delete() leaves the file list and view untouched, with no message.
        if (fullView.files.get(fullView.position).delete()) {
            fullView.deleteFile(fullView.position);
        }
    }

    public FullViewDeleteListener(FullView fullView) {
        this.fullView = fullView;
    }
}
