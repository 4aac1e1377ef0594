/*
 * Handles bottom-navigation taps on ShowDownloads. Apps starts MainActivity and finishes this
 * screen. Downloads and settings start Downloads or Settings and leave this screen in place. Any
 * other item returns false.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import pk.garteno.allvideodownloader.Activity.Downloads;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.Settings;
import pk.garteno.allvideodownloader.Activity.ShowDownloads;
import pk.garteno.allvideodownloader.R;

public final class ShowDownloadsNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final ShowDownloads showDownloads;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Activity activity = this.showDownloads;
        int itemId = item.getItemId();
        if (itemId != R.id.navigation_apps) {
            Intent intent;
            if (itemId != R.id.navigation_downloads) {
                if (itemId != R.id.navigation_settings) {
                    return false;
                }
                intent = new Intent(activity.getApplicationContext(), Settings.class);
            } else {
                intent = new Intent(activity.getApplicationContext(), Downloads.class);
            }
            // There is no finish here, so ShowDownloads stays on the back stack beneath Downloads
            // or Settings.
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
            // Only the apps branch finishes this screen.
            activity.finish();
        }
        return true;
    }

    public ShowDownloadsNavListener(ShowDownloads showDownloads) {
        this.showDownloads = showDownloads;
    }
}
