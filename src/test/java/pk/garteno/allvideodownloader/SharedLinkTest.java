/*
 * Checks how MainActivity handles a link shared to it as ACTION_SEND text. Instagram, Facebook and
 * Twitter links open their screens, a TikTok link opens nothing and shows no message, and any
 * other host is refused with a toast. share sets up a fresh MainActivity with the link after
 * dropping the starts recorded so far. opened then reads what that share started.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pk.garteno.allvideodownloader.Activity.Facebook;
import pk.garteno.allvideodownloader.Activity.Instagram;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.Twitter;

@RunWith(RobolectricTestRunner.class)
public class SharedLinkTest {
    @Test
    public void sharedInstagramLinkOpensInstagramScreen() {
        share("http://www.instagram.com/p/abc/");
        // follow fails unless Instagram was started, and the link must reach it unchanged in the
        // CopyIntent extra.
        assertEquals("http://www.instagram.com/p/abc/", TestApp.follow(Instagram.class).getIntent().getStringExtra("CopyIntent"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void sharedFacebookAndTwitterLinksOpenTheirScreensTiktokNothingOthersAreRefused() {
        share("http://www.facebook.com/watch/v1/");
        assertEquals(Facebook.class.getName(), opened().getComponent().getClassName());
        share("http://twitter.com/u/status/1");
        assertEquals(Twitter.class.getName(), opened().getComponent().getClassName());
        share("http://www.tiktok.com/@u/video/1");
        // A TikTok link starts no screen, but it is not refused either: the toast count just below
        // stays at zero.
        assertNull(opened());
        assertEquals(0, ShadowToast.shownToastCount());
        share("http://example.org/x");
        assertNull(opened());
        // Only a host outside the handled ones gets this exact message.
        assertEquals("Url is not supported", ShadowToast.getTextOfLatestToast());
    }

    /** MainActivity started by a sharing app with the link as its text and a subject, after the screens opened so far are dropped. */
    private static void share(String link) {
        // Without this, a screen started by the previous share could be read as this share's
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent send = new Intent(Intent.ACTION_SEND).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup runs create, start and resume, so whatever MainActivity does with the shared text
        // at start has happened before share returns.
        Robolectric.buildActivity(MainActivity.class, send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, link).putExtra(Intent.EXTRA_SUBJECT, "Look at this")).setup();
    }

    /** The screen the shared link opened (the last one started; Dexter's permission screen, when asked, comes before it). */
    private static Intent opened() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the start read here is Dexter's permission screen, the link itself started nothing
        // after it, so this counts as no screen, the same as no start at all.
        return intent == null || intent.getComponent().getClassName().startsWith("com.karumi.dexter") ? null : intent;
    }
}
