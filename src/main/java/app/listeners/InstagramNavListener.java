/*
 * Handles the bottom navigation for the activity it is built with. Choosing the apps, downloads or
 * settings item starts MainActivity, Downloads or Settings and then finishes the current activity,
 * so it does not stay behind the new screen. Any other item returns false and starts nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import pk.garteno.allvideodownloader.Activity.Downloads;
import pk.garteno.allvideodownloader.Activity.Instagram;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.Settings;
import pk.garteno.allvideodownloader.R;

public final class InstagramNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final Instagram activity;

    public InstagramNavListener(Instagram activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        Intent intent;
        if (itemId == R.id.navigation_apps) {
            // The application context only supplies the package for the intent's component; the
            // launch itself goes through the activity.
            intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        } else if (itemId == R.id.navigation_downloads) {
            intent = new Intent(activity.getApplicationContext(), Downloads.class);
        } else if (itemId == R.id.navigation_settings) {
            intent = new Intent(activity.getApplicationContext(), Settings.class);
        } else {
            return false;
        }
        activity.startActivity(intent);
        activity.finish();
        return true;
    }
}
