/*
 * Routes Twitter's bottom navigation taps. The apps item opens MainActivity and finishes Twitter.
 * Downloads and settings open on top of Twitter, and any unknown item returns false so it is not
 * shown as selected.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Objects;

import pk.garteno.allvideodownloader.Activity.Downloads;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.Settings;
import pk.garteno.allvideodownloader.Activity.Twitter;
import pk.garteno.allvideodownloader.R;

public final class TwitterNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final Twitter twitter;

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Twitter twitter = this.twitter;
        Intent intent;
        Objects.requireNonNull(twitter);
        int itemId = menuItem.getItemId();
        // Any id other than apps falls into the downloads or settings checks.
        if (itemId != R.id.navigation_apps) {
            if (itemId == R.id.navigation_downloads) {
                // The application context builds the intent, while startActivity runs on the
                // activity itself.
                intent = new Intent(twitter.getApplicationContext(), Downloads.class);
            } else if (itemId != R.id.navigation_settings) {
                // false leaves the tapped item unselected in BottomNavigationView.
                return false;
            } else {
                intent = new Intent(twitter.getApplicationContext(), Settings.class);
            }
            twitter.startActivity(intent);
        } else {
            twitter.startActivity(new Intent(twitter.getApplicationContext(), MainActivity.class));
            // Finishing Twitter keeps it out of the back stack behind MainActivity.
            twitter.finish();
        }
        return true;
    }

    public TwitterNavigationListener(Twitter twitter) {
        this.twitter = twitter;
    }
}
