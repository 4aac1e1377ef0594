/*
 * Exercises the Facebook, Instagram, Twitter and SnackVideo screens against pages that
 * TestApp.page writes into a temporary folder served by a LocalServer, which is started before and
 * stopped after every test. A test submits a link through et_text and login_btn1, waits for the
 * fetch to finish off the main thread, and then checks the queued DownloadManager requests, the
 * latest toast and the static progressDialog of VideoDownloader or AltVideoDownloader.
 * assertQueued defines a good request: the page's video URL with https and decoded entities, a
 * title of a per-screen prefix plus digits and ".mp4", and a destination named by that title.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.download.AltVideoDownloader;
import app.download.VideoDownloader;
import pk.garteno.allvideodownloader.Activity.Browser;
import pk.garteno.allvideodownloader.Activity.Facebook;
import pk.garteno.allvideodownloader.Activity.Instagram;
import pk.garteno.allvideodownloader.Activity.SnackVideo;
import pk.garteno.allvideodownloader.Activity.Twitter;
import server.LocalServer;

/** Jobs 5-8: the Facebook, Instagram, Twitter and SnackVideo link downloaders, through the local server. */
@RunWith(RobolectricTestRunner.class)
public class LinkDownloadTest {
    /**
     * A page with a title but no video tag, used for the failure paths.
     */
    private static final String NO_VIDEO = "<html>\n<head><meta property=\"og:title\" content=\"No video\"></head>\n</html>\n";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        // Rooted at the same temporary folder that TestApp.page writes pages into.
        server = TestApp.server(tmp.getRoot());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void facebookLinkQueuesPageVideoIntoDownloads() throws Exception {
        TestApp.page(tmp.getRoot(), "www.facebook.com/watch/v1/", "<html>\n<head>\n<meta property=\"og:title\" content=\"Clip\">\n"
                + "<meta property=\"og:video:url\" content=\"http://video.example/v1.mp4?a=1&amp;b=2\">\n</head>\n</html>\n");
        Facebook facebook = open(R.id.fb, Facebook.class);
        submit(facebook, "http://www.facebook.com/watch/v1/");
        TestApp.waitFor(() -> TestApp.downloads().size() == 1);
        assertQueued(TestApp.downloads().get(0), "https://video.example/v1.mp4?a=1&b=2", "fbVideo");
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        // The progress dialog must be closed once the download is queued.
        assertFalse(VideoDownloader.progressDialog.isShowing());
        // This page has only og:video:secure_url and no html wrapper, and its link is still found.
        TestApp.page(tmp.getRoot(), "www.facebook.com/watch/v2/", "<meta property=\"og:video:secure_url\" content=\"https://video.example/v2.mp4\">\n");
        submit(facebook, "http://www.facebook.com/watch/v2/");
        TestApp.waitFor(() -> TestApp.downloads().size() == 2);
        assertQueued(TestApp.downloads().get(1), "https://video.example/v2.mp4", "fbVideo");
    }

    @Test
    public void facebookInputRulesToastOrOpenBrowser() {
        Facebook facebook = Robolectric.buildActivity(Facebook.class).setup().get();
        // Empty input and non-URL input toast the string resources, while a URL on another host
        // toasts the literal text.
        assertEquals(facebook.getString(R.string.enter_url), submit(facebook, ""));
        assertEquals(facebook.getString(R.string.enter_valid_url), submit(facebook, "not a link"));
        assertEquals("Enter Valid Url", submit(facebook, "http://video.example/v1"));
        // fb.watch links are handed to the browser instead of being fetched, so nothing is queued.
        submit(facebook, "http://fb.watch/abc1/");
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Browser.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://fb.watch/abc1/", browser.getStringExtra("url"));
        assertTrue(TestApp.downloads().isEmpty());
    }

    @Test
    public void facebookPasteTakesOnlyFacebookLinksAndOpenLaunchesInstalledApp() {
        Facebook facebook = Robolectric.buildActivity(Facebook.class).setup().get();
        // A clip without a Facebook link leaves the field empty and toasts. A clip that merely
        // contains one is pasted whole, "see " included.
        assertEquals("", paste(facebook, "some text", facebook.pasteButton, facebook.urlEditText));
        assertEquals("Please copy valid Facebook link", ShadowToast.getTextOfLatestToast());
        assertEquals("see https://m.facebook.com/v/2", paste(facebook, "see https://m.facebook.com/v/2", facebook.pasteButton, facebook.urlEditText));
        assertEquals("https://fb.watch/x/", paste(facebook, "https://fb.watch/x/", facebook.pasteButton, facebook.urlEditText));

        // With no launcher activity for the app's package the click toasts. After one is
        // registered with MAIN and LAUNCHER, the same click starts it.
        facebook.openFacebookLabel.performClick();
        assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());
        ComponentName app = new ComponentName("com.facebook.katana", "com.facebook.katana.Main");
        shadowOf(facebook.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(facebook.getPackageManager()).addIntentFilterForActivity(app, launcher);
        facebook.openFacebookLabel.performClick();
        assertEquals(app, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }

    @Test
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    public void pagesWithoutVideoToastWrongUrlAndCloseProgress() throws Exception {
        TestApp.page(tmp.getRoot(), "www.facebook.com/watch/none/", NO_VIDEO);
        TestApp.page(tmp.getRoot(), "www.instagram.com/p/none/", NO_VIDEO);
        // Here the tag's content attribute is on the next line, and the Instagram screen treats
        // this page as having no video.
        TestApp.page(tmp.getRoot(), "www.instagram.com/p/split/", "<meta property=\"og:video\"\n content=\"http://video.example/x2.mp4\">\n");
        String[] links = {"http://www.facebook.com/watch/none/", "http://www.instagram.com/p/none/", "http://www.instagram.com/p/split/"};
        for (int i = 0; i < links.length; i++) {
            String link = links[i];
            // Each link adds exactly one toast, so the count waited for is 1, 2, then 3.
            int shown = i + 1;
            // The first link goes to the Facebook screen and the other two to the Instagram
            // screen.
            Class<? extends Activity> screen = i == 0 ? Facebook.class : Instagram.class;
            InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> submit(Robolectric.buildActivity(screen).setup().get(), link));
            TestApp.waitFor(() -> ShadowToast.shownToastCount() == shown);
            assertEquals("Wrong Video URL or Check Internet Connection", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(VideoDownloader.progressDialog.isShowing());
        assertFalse(AltVideoDownloader.progressDialog.isShowing());
        assertTrue(TestApp.downloads().isEmpty());
    }

    @Test
    public void cancelledFacebookFetchToasts() {
        Facebook facebook = Robolectric.buildActivity(Facebook.class).setup().get();
        // A fetch task cancelled before it runs still shows the retry toast once the main looper
        // is idled.
        new VideoDownloader(facebook, facebook, facebook.parentLayout, "").new VideoUrlFetchTask().cancel(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Video Can't be downloaded! Try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instagramLinkQueuesOgVideo() throws Exception {
        TestApp.page(tmp.getRoot(), "www.instagram.com/p/x1/", "<html>\n<head>\n<meta property=\"og:video\" content=\"http://video.example/x1.mp4\">\n</head>\n</html>\n");
        Instagram instagram = open(R.id.instagram, Instagram.class);
        submit(instagram, "http://www.instagram.com/p/x1/");
        TestApp.waitFor(() -> TestApp.downloads().size() == 1);
        // Instagram titles use the "InVideo" prefix, and its progress belongs to
        // AltVideoDownloader.
        assertQueued(TestApp.downloads().get(0), "https://video.example/x1.mp4", "InVideo");
        assertFalse(AltVideoDownloader.progressDialog.isShowing());
    }

    @Test
    public void instagramRefusesEmptyInvalidAndOtherHostInput() {
        Instagram instagram = Robolectric.buildActivity(Instagram.class).setup().get();
        Dialog progress = AltVideoDownloader.progressDialog;
        assertEquals("Enter Url", submit(instagram, ""));
        assertEquals("Enter Valid Url", submit(instagram, "not a link"));
        assertEquals("Enter Valid Url", submit(instagram, "http://instagram.com/p/x1/"));
        // The static dialog is still the same instance, so refused input never replaces it.
        assertEquals(progress, AltVideoDownloader.progressDialog);
        assertTrue(TestApp.downloads().isEmpty());
    }

    @Test
    public void instagramPasteTakesOnlyInstagramLinks() {
        Instagram instagram = Robolectric.buildActivity(Instagram.class).setup().get();
        assertEquals("", paste(instagram, "https://fb.watch/x/", instagram.pasteButton, instagram.linkInput));
        assertEquals("Please copy valid Instagram link", ShadowToast.getTextOfLatestToast());
        assertEquals("https://www.instagram.com/p/x1/", paste(instagram, "https://www.instagram.com/p/x1/", instagram.pasteButton, instagram.linkInput));
        instagram.openInstagramLabel.performClick();
        assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twitterLinkQueuesLookupReplyUrl() throws Exception {
        TestApp.page(tmp.getRoot(), "twitter.com/u/status/1", "<meta property=\"og:title\" content=\"Tweet\">\n"
                + "<meta property=\"og:video\" content=\"https://video.example/t1.mp4\">\n");
        Twitter twitter = open(R.id.twitter, Twitter.class);
        submit(twitter, "http://twitter.com/u/status/1");
        TestApp.waitFor(() -> TestApp.downloads().size() == 1);
        assertQueued(TestApp.downloads().get(0), "https://video.example/t1.mp4", "twVideo");
        assertFalse(VideoDownloader.progressDialog.isShowing());
    }

    @Test
    public void twitterCompletionNotifiesOnlyWhenEveryDownloadFinished() throws Exception {
        TestApp.page(tmp.getRoot(), "twitter.com/u/status/1", "<meta property=\"og:title\" content=\"Tweet\">\n"
                + "<meta property=\"og:video\" content=\"https://video.example/t1.mp4\">\n");
        Twitter twitter = Robolectric.buildActivity(Twitter.class).setup().get();
        submit(twitter, "http://twitter.com/u/status/1");
        // The same link submitted twice yields two separate download ids.
        submit(twitter, "http://twitter.com/u/status/1");
        TestApp.waitFor(() -> twitter.downloadIds.size() == 2);
        List<Long> ids = List.copyOf(twitter.downloadIds);
        NotificationManager notifications = (NotificationManager) twitter.getSystemService(Context.NOTIFICATION_SERVICE);
        complete(ids.get(0));
        // After one of the two completes, notification 455 is not posted yet. It appears only
        // after the second, together with the snackbar text.
        assertNull(shadowOf(notifications).getNotification(455));
        complete(ids.get(1));
        assertEquals("All Download completed", shadowOf(shadowOf(notifications).getNotification(455)).getContentText());
        assertEquals("Download Complete", ((TextView) twitter.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void twitterFailuresToastAndCloseProgress() throws Exception {
        TestApp.page(tmp.getRoot(), "twitter.com/u/status/2", "<meta property=\"og:video\" content=\"https://video.example/t2.mp4\">\n");
        TestApp.page(tmp.getRoot(), "twitter.com/u/status/3", NO_VIDEO);
        Twitter twitter = Robolectric.buildActivity(Twitter.class).setup().get();
        assertEquals("Enter Url", submit(twitter, ""));
        assertEquals("Enter Valid Url", submit(twitter, "not a link"));
        // A page with one og:video tag and no og:title toasts "Not Found", while the titled page
        // without video toasts the failure text.
        assertEquals("Not Found", submitAndWait(twitter, "http://twitter.com/u/status/2"));
        assertFalse(VideoDownloader.progressDialog.isShowing());
        assertEquals("Failed! Please Try Again", submitAndWait(twitter, "http://twitter.com/u/status/3"));
        assertFalse(VideoDownloader.progressDialog.isShowing());
        TestApp.page(tmp.getRoot(), "twitter.com/u/status/4", "<meta property=\"og:video\" content=\"https://video.example/t4a.mp4\">\n"
                + "<meta property=\"og:video\" content=\"https://video.example/t4b.mp4\">\n");
        submit(twitter, "http://twitter.com/u/status/4");
        // Two og:video tags give two downloadItems, yet nothing is queued, as the final
        // empty-downloads check confirms.
        TestApp.waitFor(() -> twitter.downloadItems.size() == 2);
        assertFalse(VideoDownloader.progressDialog.isShowing());
        // With the server stopped the fetch fails, and the same failure toast is shown with the
        // dialog closed.
        server.stop();
        assertEquals("Failed! Please Try Again", submitAndWait(twitter, "http://twitter.com/u/status/2"));
        assertFalse(VideoDownloader.progressDialog.isShowing());
        assertTrue(TestApp.downloads().isEmpty());
    }

    @Test
    public void snackVideoLinkQueuesLookupReplyUrl() throws Exception {
        TestApp.page(tmp.getRoot(), "sck.io/p/s1", "<meta property=\"og:title\" content=\"Snack\">\n"
                + "<meta property=\"og:video\" content=\"https://video.example/s1.mp4\">\n");
        SnackVideo snackVideo = open(R.id.snackvideo, SnackVideo.class);
        submit(snackVideo, "http://sck.io/p/s1");
        TestApp.waitFor(() -> TestApp.downloads().size() == 1);
        assertQueued(TestApp.downloads().get(0), "https://video.example/s1.mp4", "sckVideo");
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        assertFalse(VideoDownloader.progressDialog.isShowing());
    }

    @Test
    public void snackVideoReplyWithSeveralFormatsQueuesOnce() throws Exception {
        TestApp.page(tmp.getRoot(), "sck.io/p/s2", "<meta property=\"og:video\" content=\"https://video.example/s2a.mp4\">\n"
                + "<meta property=\"og:video\" content=\"https://video.example/s2b.mp4\">\n");
        SnackVideo snackVideo = Robolectric.buildActivity(SnackVideo.class).setup().get();
        // A page with two og:video tags queues one request, using the first tag's URL.
        assertEquals("Download Started", submitAndWait(snackVideo, "http://sck.io/p/s2"));
        // Runs any posted work, so a second request would be visible to the size check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, TestApp.downloads().size());
        assertQueued(TestApp.downloads().get(0), "https://video.example/s2a.mp4", "sckVideo");
    }

    @Test
    public void snackVideoRefusesBadInputAndPageWithoutVideo() throws Exception {
        TestApp.page(tmp.getRoot(), "sck.io/p/none", NO_VIDEO);
        SnackVideo snackVideo = Robolectric.buildActivity(SnackVideo.class).setup().get();
        assertEquals(snackVideo.getString(R.string.enter_url), submit(snackVideo, ""));
        assertEquals(snackVideo.getString(R.string.enter_valid_url), submit(snackVideo, "not a link"));
        // A URL on a host other than sck.io is refused before any fetch.
        assertEquals("Enter Valid Url", submit(snackVideo, "http://video.example/p/s1"));
        assertFalse(VideoDownloader.progressDialog.isShowing());
        assertEquals("Failed! Please Try Again", submitAndWait(snackVideo, "http://sck.io/p/none"));
        assertFalse(VideoDownloader.progressDialog.isShowing());
        assertTrue(TestApp.downloads().isEmpty());
    }

    /** Taps the home card, then returns the screen it opened (the storage-permission screen is left aside). */
    private static <T extends Activity> T open(int card, Class<T> screen) {
        Activity home = TestApp.launch();
        // Cleared so the intents that follow sees start with those the card tap produced, not the
        // launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(card).performClick();
        return TestApp.follow(screen);
    }

    /** Types the link into the screen's field and taps download; returns the latest toast. */
    private static String submit(Activity screen, String link) {
        ((TextView) screen.findViewById(R.id.et_text)).setText(link);
        screen.findViewById(R.id.login_btn1).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String submitAndWait(Activity screen, String link) {
        // The count is taken before submitting, because the fetch toasts later from the background
        // and waitFor must see it rise past this value.
        int toasts = ShadowToast.shownToastCount();
        submit(screen, link);
        TestApp.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String paste(Activity screen, String clip, View button, TextView field) {
        ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", clip));
        button.performClick();
        return field.getText().toString();
    }

    private static void complete(long id) {
        // Broadcasts completion for the given id, then idles the main looper so the screen's
        // receiver runs before the asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertQueued(ShadowRequest request, String url, String prefix) {
        assertEquals(url, request.getUri().toString());
        String title = request.getTitle().toString();
        // Matches a title such as "fbVideo12.mp4": the prefix, then one or more digits, then
        // ".mp4".
        assertTrue(title, title.matches(prefix + "\\d+\\.mp4"));
        // The destination must end in the app's Download folder followed by the title itself.
        assertTrue(request.getDestination().toString(), new File(request.getDestination().getPath()).getPath()
                .endsWith("/Download/All Video Downloader/" + title));
    }
}
