/*
 * Runnable that dismisses the AlertDialog given at construction when it runs, so the dismissal can
 * be posted or scheduled as a task.
 */
package app.listeners;

import android.app.AlertDialog;

import pk.garteno.allvideodownloader.Activity.Browser;

public class DialogDismissRunnable implements Runnable {
    private final AlertDialog dialog;

    public DialogDismissRunnable(Browser browser, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
