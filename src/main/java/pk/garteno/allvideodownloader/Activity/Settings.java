/*
 * Activity with one action: onCreate builds the non-cancelable clearingDialog and wires the
 * clear_cache view to run a SettingsClearCacheTask given this activity. The dialog and views are
 * public fields, reachable by the task through that reference.
 */
package pk.garteno.allvideodownloader.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SettingsClearCacheTask;

import pk.garteno.allvideodownloader.R;

/**
 * Settings screen. Its one control clears the app's internal and external cache, with a progress
 * dialog while it runs.
 */
public class Settings extends AppCompatActivity {
    public static int counter;
    public ProgressDialog clearingDialog;
    /**
     * Read by SettingsDismissListener, which is not wired, so it stays null.
     */
    public Dialog dialog;
    public TextView clearCacheButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        clearingDialog = new ProgressDialog(this);
        clearingDialog.setMessage("Clearing cache...");
        // Not cancelable: only the task's onPostExecute dismisses it.
        clearingDialog.setCancelable(false);

        clearCacheButton = findViewById(R.id.clear_cache);
        // Each click makes a new task, because an AsyncTask instance can be executed only once; a
        // second tap during a run starts a second task.
        clearCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task casts its arguments to String[], so a String[] must be passed; a plain
                // execute() would pass an Object[].
                new SettingsClearCacheTask(Settings.this).execute(new String[0]);
            }
        });
    }
}
