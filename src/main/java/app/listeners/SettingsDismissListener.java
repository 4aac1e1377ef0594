/*
 * Click handler that dismisses the Settings screen's dialog field when it is non-null and showing.
 * The field is read at click time, so the handler acts on whichever dialog Settings holds then,
 * not on one fixed at construction.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import pk.garteno.allvideodownloader.Activity.Settings;

public final class SettingsDismissListener implements View.OnClickListener {
    public final Settings settings;

    @Override
    public final void onClick(View view) {
        Settings settings = this.settings;
        Dialog dialog = settings.dialog;
        if (dialog != null && dialog.isShowing()) {
            settings.dialog.dismiss();
        }
    }

    public SettingsDismissListener(Settings settings) {
        this.settings = settings;
    }
}
