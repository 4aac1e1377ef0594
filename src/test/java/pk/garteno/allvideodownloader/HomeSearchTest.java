/*
 * Drives the home screen's search field: every test types text into et_text, taps download_btn,
 * then reads either the activity the tap started or the toast it showed. The search, opened and
 * toast helpers share these steps. opened fails unless an activity of the given class was started,
 * and toast fails unless exactly one new toast appeared, so one input cannot pass as both kinds of
 * result. launch clears the recorded intents, so each test reads only what its own taps started.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pk.garteno.allvideodownloader.Activity.Browser;
import pk.garteno.allvideodownloader.Activity.Facebook;
import pk.garteno.allvideodownloader.Activity.Instagram;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.Twitter;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    private MainActivity home;

    @Before
    public void launch() {
        home = TestApp.launch();
        // Without this, any intent recorded while launching the home screen would be the first one
        // getNextStartedActivity returns.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void searchedInstagramLinkOpensInstagramScreen() {
        search("http://www.instagram.com/p/abc/");
        // The typed link reaches the Instagram screen unchanged, in the "CopyIntent" extra.
        assertEquals("http://www.instagram.com/p/abc/", TestApp.follow(Instagram.class).getIntent().getStringExtra("CopyIntent"));
    }

    @Test
    public void searchedFacebookAndTwitterLinksOpenTheirScreens() {
        assertEquals("http://www.facebook.com/watch/v1/", opened(Facebook.class, "http://www.facebook.com/watch/v1/").getStringExtra("CopyIntent"));
        assertEquals("http://twitter.com/u/status/1", opened(Twitter.class, "http://twitter.com/u/status/1").getStringExtra("CopyIntent"));
    }

    @Test
    public void searchOpensBrowserAddingSchemeAsTheCodeDoes() {
        assertEquals("http://www.dailymotion.com/video/1", opened(Browser.class, "http://www.dailymotion.com/video/1").getStringExtra("url"));
        assertEquals("https://www.vimeo.com/1", opened(Browser.class, "www.vimeo.com/1").getStringExtra("url"));
        assertEquals("https://www.vimeo.com/1", opened(Browser.class, "vimeo.com/1").getStringExtra("url"));
        // fb.watch short links go to the browser, not to the Facebook screen.
        assertEquals("https://fb.watch/abc/", opened(Browser.class, "https://fb.watch/abc/").getStringExtra("url"));
        // a shared SoundCloud text: only the link from "https" on is kept, without the URL check
        assertEquals("https://soundcloud.app.goo.gl/abc", opened(Browser.class, "Listen to this https://soundcloud.app.goo.gl/abc").getStringExtra("url"));
    }

    @Test
    public void searchToastsForLinksItDoesNotOpen() {
        assertEquals("Coming Soon...", toast("http://www.tiktok.com/@u/video/1"));
        assertEquals("Coming Soon...", toast("http://likee.video/v/1"));
        assertEquals("Youtube is not allowed", toast("https://www.youtube.com/watch?v=1"));
        assertEquals("Youtube is not allowed", toast("https://youtu.be/1"));
        assertEquals("Url is not supported or enter full Url", toast("http://example.org/x"));
        // None of the toasted inputs started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void invalidOrClearedSearchAsksForUrl() {
        assertEquals("Please enter your url", toast("not a link"));
        home.findViewById(R.id.clear_search_box).performClick();
        assertEquals("", ((EditText) home.findViewById(R.id.et_text)).getText().toString());
        home.findViewById(R.id.download_btn).performClick();
        // Two toasts in all, one for "not a link" and one for the cleared field, so clearing the
        // box shows no toast of its own.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please enter your url", ShadowToast.getTextOfLatestToast());
    }

    private void search(String text) {
        ((EditText) home.findViewById(R.id.et_text)).setText(text);
        home.findViewById(R.id.download_btn).performClick();
    }

    private Intent opened(Class<?> screen, String text) {
        search(text);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The input text is the failure message, so a wrong route names the link that caused it.
        assertEquals(text, screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private String toast(String text) {
        int shown = ShadowToast.shownToastCount();
        search(text);
        // Exactly one new toast per search; a search that toasts twice or never fails here.
        assertEquals(text, shown + 1, ShadowToast.shownToastCount());
        return ShadowToast.getTextOfLatestToast();
    }
}
