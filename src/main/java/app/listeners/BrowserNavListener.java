/*
 * Handles bottom-navigation taps on the Browser screen. For the apps, downloads and settings items
 * it stops the static web view loading, starts MainActivity, Downloads or Settings, and finishes
 * the browser. Any other item is left unhandled by returning false.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import pk.garteno.allvideodownloader.Activity.Browser;
import pk.garteno.allvideodownloader.Activity.Downloads;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.Settings;
import pk.garteno.allvideodownloader.R;

public final class BrowserNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final Browser browser;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Activity activity = browser;
        int itemId = item.getItemId();
        Intent intent;
        if (itemId != R.id.navigation_apps) {
            if (itemId != R.id.navigation_downloads) {
                if (itemId != R.id.navigation_settings) {
                    // Returning false tells the navigation view the item was not handled, so
                    // nothing is started or finished.
                    return false;
                }
                // webView is static on Browser, so this stops loading on that one shared view
                // before the screen is left.
                Browser.webView.stopLoading();
                intent = new Intent(activity.getApplicationContext(), Settings.class);
            } else {
                Browser.webView.stopLoading();
                intent = new Intent(activity.getApplicationContext(), Downloads.class);
            }
        } else {
            Browser.webView.stopLoading();
            intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        }
        activity.startActivity(intent);
        // Finishing after starting the next screen means back from that screen does not return to
        // the browser.
        activity.finish();
        return true;
    }

    public BrowserNavListener(Browser browser) {
        this.browser = browser;
    }
}
