/*
 * Checks the rating dialog, which reads its install date from "android_rate_pref_file". It shows
 * on the third launch only when at least a day has passed since that date was stored at the first
 * launch. Three launches within the same day show nothing.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {
    @Test
    public void ratingPromptShowsOnThirdLaunchADayAfterInstall() {
        TestApp.launch();
        // the install date recorded at the first launch moved a day back
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        // 24 * 3600 * 1000 = 86,400,000 ms, one day back. The 0 default applies only if the first
        // launch stored no date.
        rate.edit().putLong("android_rate_install_date", rate.getLong("android_rate_install_date", 0) - 24 * 3600 * 1000L).commit();
        TestApp.launch();
        // The second launch shows no dialog even though a day has passed.
        assertNull(ShadowDialog.getLatestDialog());
        TestApp.launch();
        assertEquals("Rate this app", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void ratingPromptWaitsADayAfterInstall() {
        TestApp.launch();
        TestApp.launch();
        TestApp.launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
