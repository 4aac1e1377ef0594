/*
 * Handles bottom-navigation taps on the Downloads screen. The apps item opens MainActivity and the
 * settings item opens Settings, and each of these finishes this screen. Selecting downloads is
 * accepted with no change, and any other item returns false.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import pk.garteno.allvideodownloader.Activity.Downloads;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.Settings;
import pk.garteno.allvideodownloader.R;

public final class DownloadsNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final Downloads downloads;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Activity activity = this.downloads;
        int itemId = item.getItemId();
        Intent intent;
        if (itemId != R.id.navigation_apps) {
            // Already on the downloads screen.
            if (itemId == R.id.navigation_downloads) {
                // Returning true lets the item show as selected, while no activity is started or
                // finished.
                return true;
            }
            if (itemId != R.id.navigation_settings) {
                return false;
            }
            intent = new Intent(activity.getApplicationContext(), Settings.class);
        } else {
            intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        }
        activity.startActivity(intent);
        // Finishing the current screen after the start means back from the new screen does not
        // land on Downloads.
        activity.finish();
        return true;
    }

    public DownloadsNavListener(Downloads downloads) {
        this.downloads = downloads;
    }
}
