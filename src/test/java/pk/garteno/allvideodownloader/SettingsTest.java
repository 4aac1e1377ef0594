/*
 * Checks the Settings screen's clear-cache button, reached through the home screen's bottom
 * navigation. It must show a progress dialog, close it when done, toast the cache_cleared text,
 * and delete one file planted in the internal image_manager_disk_cache folder and one in the
 * external cache.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pk.garteno.allvideodownloader.WhatsappTest.files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import pk.garteno.allvideodownloader.Activity.Settings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void clearCacheEmptiesBothCachesWithTheProgressDialogMeanwhile() throws Exception {
        WhatsappTest.nav(R.id.navigation_settings);
        Settings settings = TestApp.follow(Settings.class);
        // files creates the folder, writes the named file into it and returns the folder, so the
        // File is rebuilt here to check it afterwards.
        File cache = new File(files(settings.getCacheDir().getAbsolutePath() + "/image_manager_disk_cache", "page.tmp"), "page.tmp");
        File externalCache = new File(files(settings.getExternalCacheDir().getAbsolutePath(), "thumb.jpg"), "thumb.jpg");
        settings.clearCacheButton.performClick();
        // The dialog is still showing right after the click, so the clearing finishes later than
        // performClick returns.
        assertTrue(settings.clearingDialog.isShowing());
        // waitFor sleeps and idles the main looper until the dialog is gone, and fails after ten
        // seconds of real time.
        TestApp.waitFor(() -> !settings.clearingDialog.isShowing());
        assertEquals(settings.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
        assertFalse(cache.exists());
        assertFalse(externalCache.exists());
    }
}
