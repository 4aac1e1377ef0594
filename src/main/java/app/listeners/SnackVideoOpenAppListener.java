/*
 * Opens another installed app, named by a fixed package id, through AppUtils.openApp. The context
 * is the value in SnackVideo's activity field.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.SnackVideo;

public final class SnackVideoOpenAppListener implements View.OnClickListener {
    public final SnackVideo activity;

    @Override
    public final void onClick(View view) {
        AppUtils.openApp(this.activity.activity, "com.kwai.bulldog");
    }

    public SnackVideoOpenAppListener(SnackVideo activity) {
        this.activity = activity;
    }
}
