/*
 * Bottom-navigation handler for the Whatsapp screen. The apps item returns to MainActivity and
 * finishes this activity. The downloads and settings items open those screens on top of it, and
 * any other item is refused.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Objects;

import pk.garteno.allvideodownloader.Activity.Downloads;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.Settings;
import pk.garteno.allvideodownloader.Activity.Whatsapp;
import pk.garteno.allvideodownloader.R;

public final class WhatsappNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final Whatsapp whatsapp;

    public WhatsappNavigationListener(Whatsapp whatsapp) {
        this.whatsapp = whatsapp;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Activity activity = this.whatsapp;
        Objects.requireNonNull(activity);
        int itemId = menuItem.getItemId();
        if (itemId != R.id.navigation_apps) {
            Intent intent;
            if (itemId != R.id.navigation_downloads) {
                if (itemId != R.id.navigation_settings) {
                    // Returning false tells BottomNavigationView not to mark the tapped item as
                    // selected.
                    return false;
                }
                intent = new Intent(activity.getApplicationContext(), Settings.class);
            } else {
                intent = new Intent(activity.getApplicationContext(), Downloads.class);
            }
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
            // finish removes the Whatsapp screen from the back stack, so pressing back in
            // MainActivity does not come here; Downloads and Settings leave it in place.
            activity.finish();
        }
        // Returning true marks the tapped item as selected.
        return true;
    }
}
