/*
 * Handles bottom-navigation taps on the Facebook screen. Apps, downloads and settings each start
 * MainActivity, Downloads or Settings and then finish this screen. Any other item returns false
 * and leaves everything as it is.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import pk.garteno.allvideodownloader.Activity.Downloads;
import pk.garteno.allvideodownloader.Activity.Facebook;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.Settings;
import pk.garteno.allvideodownloader.R;

public final class FacebookNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final Facebook facebook;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Activity activity = this.facebook;
        int itemId = item.getItemId();
        Intent intent;
        if (itemId != R.id.navigation_apps) {
            if (itemId != R.id.navigation_downloads) {
                if (itemId != R.id.navigation_settings) {
                    // Returning false tells the navigation view the item was not handled, so no
                    // screen is started or finished.
                    return false;
                }
                intent = new Intent(activity.getApplicationContext(), Settings.class);
            } else {
                intent = new Intent(activity.getApplicationContext(), Downloads.class);
            }
        } else {
            intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        }
        activity.startActivity(intent);
        // Finishing after startActivity means back from the new screen does not come back to this
        // one.
        activity.finish();
        return true;
    }

    public FacebookNavListener(Facebook facebook) {
        this.facebook = facebook;
    }
}
