/*
 * Checks how the user leaves screens. Back on home shows a confirm dialog: its no button only
 * closes it, and its yes button moves the task to the back. The bottom navigation bar on every
 * screen opens home (apps), Downloads or Settings. assertBarOpens clears the recorded intents
 * before each item, so it reads only what that selection started. A null expected class means the
 * item must start nothing, which is how the bar's own current screen is checked.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pk.garteno.allvideodownloader.Activity.Browser;
import pk.garteno.allvideodownloader.Activity.Downloads;
import pk.garteno.allvideodownloader.Activity.Facebook;
import pk.garteno.allvideodownloader.Activity.Instagram;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.Settings;
import pk.garteno.allvideodownloader.Activity.ShowDownloads;
import pk.garteno.allvideodownloader.Activity.SnackVideo;
import pk.garteno.allvideodownloader.Activity.Twitter;
import pk.garteno.allvideodownloader.Activity.Whatsapp;

@RunWith(RobolectricTestRunner.class)
public class LeavingTest {
    @Test
    public void backOnHomeAsksBeforeMovingTheAppToTheBack() {
        MainActivity home = TestApp.launch();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.noDialog).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        // A second back press shows a new dialog, so the latest one is fetched again before it is
        // checked.
        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yesDialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bottomNavigationOpensAppsDownloadsAndSettingsFromEachScreen() {
        MainActivity home = TestApp.launch();
        // cards and screens are parallel arrays: the card at index i must open the screen at index
        // i, and the google card opens Browser.
        int[] cards = {R.id.fb, R.id.instagram, R.id.twitter, R.id.snackvideo, R.id.wp, R.id.google};
        Class<? extends Activity>[] screens = new Class[]{Facebook.class, Instagram.class, Twitter.class, SnackVideo.class, Whatsapp.class, Browser.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // From every app screen, apps goes back to MainActivity.
            assertBarOpens(TestApp.follow(screens[i]), MainActivity.class, Downloads.class, Settings.class);
        }
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_downloads);
        Downloads downloads = TestApp.follow(Downloads.class);
        // all_download_btn on Downloads opens ShowDownloads, whose bar is checked next.
        downloads.findViewById(R.id.all_download_btn).performClick();
        assertBarOpens(TestApp.follow(ShowDownloads.class), MainActivity.class, Downloads.class, Settings.class);
        // On Downloads its own item starts nothing, and on home the apps item starts nothing.
        assertBarOpens(downloads, MainActivity.class, null, Settings.class);
        assertBarOpens(home, null, Downloads.class, Settings.class);
    }

    /** Picks apps, downloads and settings in the screen's bar; each opens the given screen, or none where null. */
    private static void assertBarOpens(Activity screen, Class<?>... opened) {
        int[] items = {R.id.navigation_apps, R.id.navigation_downloads, R.id.navigation_settings};
        for (int i = 0; i < items.length; i++) {
            // Cleared for each item, so a leftover intent is never taken for this selection's
            // result.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            ((BottomNavigationView) screen.findViewById(R.id.navigation)).setSelectedItemId(items[i]);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The message names the screen and the index, e.g. "Downloads item 1", so a failure
            // points at one bar item.
            assertEquals(screen.getClass().getSimpleName() + " item " + i, opened[i] == null ? null : opened[i].getName(),
                    intent == null ? null : intent.getComponent().getClassName());
        }
    }
}
