/*
 * Routes SnackVideo's bottom navigation taps. The apps item returns to MainActivity and finishes
 * SnackVideo. Downloads and settings open their screens on top, leaving SnackVideo in the back
 * stack. Any other item is reported as not handled.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Objects;

import pk.garteno.allvideodownloader.Activity.Downloads;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.Settings;
import pk.garteno.allvideodownloader.Activity.SnackVideo;
import pk.garteno.allvideodownloader.R;

public final class SnackVideoNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final SnackVideo activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        SnackVideo snackVideo = this.activity;
        Intent intent;
        Objects.requireNonNull(snackVideo);
        int itemId = menuItem.getItemId();
        // The apps item is handled in the else branch. All other ids fall through to the downloads
        // and settings checks.
        if (itemId != R.id.navigation_apps) {
            if (itemId == R.id.navigation_downloads) {
                // Intents are built with the application context but started from the activity, so
                // no new-task flag is needed.
                intent = new Intent(snackVideo.getApplicationContext(), Downloads.class);
            } else if (itemId != R.id.navigation_settings) {
                // Returning false tells BottomNavigationView the item is not selected.
                return false;
            } else {
                intent = new Intent(snackVideo.getApplicationContext(), Settings.class);
            }
            snackVideo.startActivity(intent);
        } else {
            snackVideo.startActivity(new Intent(snackVideo.getApplicationContext(), MainActivity.class));
            // finish removes SnackVideo, so Back from MainActivity does not return to it.
            snackVideo.finish();
        }
        return true;
    }

    public SnackVideoNavigationListener(SnackVideo activity) {
        this.activity = activity;
    }
}
