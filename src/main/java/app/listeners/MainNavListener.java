/*
 * Handles bottom-navigation taps on MainActivity. Downloads and settings start their screens and
 * finish this one. The apps item returns true without doing anything. Any other item shows a new
 * AppsFragment but returns false.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.apps.AppsFragment;
import pk.garteno.allvideodownloader.Activity.Downloads;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.Settings;
import pk.garteno.allvideodownloader.R;

public final class MainNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = this.activity;
        int itemId = item.getItemId();
        // Selecting apps skips this whole block, so nothing is started and the method just returns
        // true.
        if (itemId != R.id.navigation_apps) {
            Intent intent;
            if (itemId != R.id.navigation_downloads) {
                if (itemId != R.id.navigation_settings) {
                    // Returning false means the navigation view does not mark the tapped item as
                    // selected, though the fragment is still swapped in.
                    activity.showFragment(new AppsFragment());
                    return false;
                }
                intent = new Intent(activity.getApplicationContext(), Settings.class);
            } else {
                intent = new Intent(activity.getApplicationContext(), Downloads.class);
            }
            activity.startActivity(intent);
            activity.finish();
        }
        return true;
    }

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }
}
