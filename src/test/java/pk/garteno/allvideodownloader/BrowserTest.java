/*
 * Drives the Browser activity under Robolectric by calling its WebView client and chrome client
 * directly. The tests check which start page each keyword opens, when a loaded resource reveals
 * the download button, what the download popup lists, and which download requests and toasts
 * follow. Browser keeps its WebView, download button and layouts in static fields, so each test
 * opens a fresh activity and then reaches the newest one through those statics. The helpers feed
 * page starts and resource loads to the client in the order a device would. Lookups in volley mode
 * read pages written into a temporary folder and served by a LocalServer.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.listeners.VideoInfoCallback;
import app.video.database.HistoryDatabase;
import pk.garteno.allvideodownloader.Activity.Browser;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import retrofit2.Response;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards; the volley test writes
     * its lookup pages here for the local server.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();


    /**
     * Reads the client from the WebView in Browser's static field on every call, so after open()
     * it always reaches the newest activity's client.
     */
    private static WebViewClient client() {
        return shadowOf(Browser.webView).getWebViewClient();
    }

    /** The WebView goes to url as on a device: the page enters the history, then the client hears of its start. */
    private static void pageStart(String url) {
        shadowOf(Browser.webView).pushEntryToHistory(url);
        client().onPageStarted(Browser.webView, url, null);
    }

    /**
     * Tells the client about one sub-resource fetch, which is where the site rules decide whether
     * to reveal the download button.
     */
    private static void resource(String url) {
        client().onLoadResource(Browser.webView, url);
    }

    /**
     * The url extra is either a site keyword such as vimeo or a full link; setup() runs create,
     * start and resume before the test touches the activity.
     */
    private static Browser open(String url) {
        return Robolectric.buildActivity(Browser.class, new Intent().putExtra("url", url)).setup().get();
    }

    /** The rows of the open download popup, once it has laid them out. */
    private static RecyclerView popupRows() {
        // The bottom sheet does not appear at once, so the test polls for it before looking up its
        // RecyclerView, and then waits again until the adapter has laid out rows.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rec_bottomsheet);
        TestApp.waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    /**
     * Each row view is itself a TextView, so its label is read straight from the child.
     */
    private static String rowText(RecyclerView rows, int i) {
        return ((TextView) rows.getChildAt(i)).getText().toString();
    }

    @Test
    public void vimeoCardOpensBrowserAndAVideoOfThePageIsQueuedFromThePopup() {
        MainActivity home = TestApp.launch();
        // Clears the activities queued during launch, so that only the one started by the card
        // click remains to be followed.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.viemo).performClick();
        TestApp.follow(Browser.class);
        // This is the same start page that the vimeo keyword opens in the next test.
        assertEquals("https://www.vimeo.com/", Browser.webView.getUrl());

        pageStart("https://vimeo.com/channels/staff/1");
        // An .mp4 on the page's own site reveals the button. Its popup row names the file by its
        // last path segment and its extension, giving clip1.mp4 (mp4).
        resource("https://vimeo.com/progressive/clip1.mp4");
        assertEquals(View.VISIBLE, Browser.downloadButton.getVisibility());
        Browser.downloadButton.performClick();
        RecyclerView rows = popupRows();
        assertEquals(1, rows.getChildCount());
        assertEquals("clip1.mp4 (mp4)", rowText(rows, 0));
        rows.getChildAt(0).performClick();

        List<ShadowRequest> downloads = TestApp.downloads();
        assertEquals(1, downloads.size());
        assertEquals("https://vimeo.com/progressive/clip1.mp4", downloads.get(0).getUri().toString());
        // The destination is the All Video Downloader folder under Download, named with digits, an
        // underscore, then the file name. The pattern allows repeated slashes before the folder
        // name.
        assertTrue(downloads.get(0).getDestination().getPath().matches(".*/Download/+All Video Downloader/\\d+_clip1\\.mp4"));
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensKeywordsAtTheirStartPagesLinksAsGivenAndTheUrlBarCompletesLinks() {
        // Each pair holds the url extra and the page it must open. An unknown keyword such as
        // anyurl falls back to Google, while a link with a scheme opens unchanged, plain http
        // included.
        String[][] starts = {{"likee", "https://www.likee.com/"}, {"vimeo", "https://www.vimeo.com/"},
                {"dailymotion", "https://www.dailymotion.com/"}, {"soundcloud", "https://m.soundcloud.com/discover"},
                {"anyurl", "https://www.google.com/"}, {"google", "https://www.google.com/"},
                {"http://fb.watch/abc/", "http://fb.watch/abc/"}};
        for (String[] start : starts) {
            Browser browser = open(start[0]);
            assertEquals(start[1], Browser.webView.getUrl());
            assertEquals(start[1], browser.urlField.getText().toString());
        }
        Browser browser = open("google");
        String[][] typed = {{"www.example.com/v", "https://www.example.com/v"}, {"example.com/v", "https://www.example.com/v"},
                {"http://example.org/a", "http://example.org/a"}};
        for (String[] link : typed) {
            browser.urlField.setText(link[0]);
            browser.urlField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(link[1], Browser.webView.getUrl());
            assertEquals(link[1], browser.urlField.getText().toString());
        }
        // A plain word ends in the toast Google Lines, and the keyword youtube is refused with its
        // own message.
        browser.urlField.setText("cats");
        browser.urlField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Google Lines", ShadowToast.getTextOfLatestToast());
        browser.urlField.setText("youtube");
        browser.urlField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Youtube is not allowed", ShadowToast.getTextOfLatestToast());

        // Only setting the text, with no editor action, is enough to bring up the blocking dialog,
        // so the field reacts as its text changes. The WebView shows about:blank until the
        // positive button sends it back to Google, once queued main-looper work has run.
        browser.urlField.setText("m.youtube.com/watch");
        android.app.AlertDialog blocked = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(blocked.isShowing());
        assertEquals("about:blank", Browser.webView.getUrl());
        blocked.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://www.google.com/", Browser.webView.getUrl());
    }

    @Test
    public void siteRuleChosenOnPageStartRevealsTheButtonForMatchingResourcesOnly() {
        Browser browser = open("likee");
        pageStart("https://likee.com/@someone/video/7");
        // A script on the page's site does not match the likee rule, so the button stays hidden.
        resource("https://likee.com/static/app.js");
        assertEquals(View.GONE, Browser.downloadButton.getVisibility());
        // The like.video host matches. The resource URL is kept as currentUrl with downloadMode
        // volley, the mode that the lookup test later takes through the server.
        resource("https://v.like.video/eu/7/clip.mp4");
        assertEquals(View.VISIBLE, Browser.downloadButton.getVisibility());
        assertEquals("https://v.like.video/eu/7/clip.mp4", browser.currentUrl);
        assertEquals("volley", browser.downloadMode);

        // A new page hides the button and forgets the link.
        pageStart("https://likee.com/@someone/video/8");
        // Starting a new page hides the button again. With currentUrl cleared, clicking the hidden
        // button only toasts Invalid URL.
        assertEquals(View.GONE, Browser.downloadButton.getVisibility());
        Browser.downloadButton.performClick();
        assertEquals("Invalid URL", ShadowToast.getTextOfLatestToast());

        // A video file on the current site's own domain is offered as it is.
        pageStart("https://www.dailymotion.com/video/x7");
        resource("https://www.dailymotion.com/cdn/H264/x7.mp4");
        assertEquals("normal", browser.downloadMode);
    }

    @Test
    public void builtInRulesOfferTheLinkToFetchAndOtherSchemesGoToAnApp() {
        Browser browser = open("vimeo");
        pageStart("https://vimeo.com/123");
        // The fbcdn rule cuts off the query and keeps the trailing ?, so
        // ...clip.mp4?bytestart=0&byteend=99 becomes ...clip.mp4? in normal mode.
        resource("https://video.fisb1-1.fna.fbcdn.net/v/clip.mp4?bytestart=0&byteend=99");
        assertEquals("https://video.fisb1-1.fna.fbcdn.net/v/clip.mp4?", browser.currentUrl);
        assertEquals("normal", browser.downloadMode);
        // The vimeo player config request maps back to the page URL rather than its own, in volley
        // mode.
        resource("https://player.vimeo.com/video/123/config?s=1");
        assertEquals("https://vimeo.com/123", browser.currentUrl);
        assertEquals("volley", browser.downloadMode);
        // A dailymotion embed becomes the http watch URL built from the video id x7abc, with its
        // query dropped.
        resource("https://www.dailymotion.com/embed/video/x7abc?autoplay=1");
        assertEquals("http://www.dailymotion.com/video/x7abc", browser.currentUrl);
        // The href parameter of the facebook plugin URL is URL-decoded and moved to the m. host,
        // and its trailing slash is dropped.
        resource("https://www.facebook.com/plugins/video.php?href=https%3A%2F%2Fwww.facebook.com%2Fsomeone%2Fvideos%2F42%2F&show_text=0");
        assertEquals("https://m.facebook.com/someone/videos/42", browser.currentUrl);

        // An intent: URL is taken over and a chooser is started. Twitter links are also taken over
        // but load into the same WebView. Other http links return false, so the WebView loads them
        // itself.
        assertTrue(client().shouldOverrideUrlLoading(Browser.webView, "intent://scan/#Intent;end"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(browser).getNextStartedActivity().getAction());
        assertTrue(client().shouldOverrideUrlLoading(Browser.webView, "https://twitter.com/a"));
        assertEquals("https://twitter.com/a", Browser.webView.getUrl());
        assertFalse(client().shouldOverrideUrlLoading(Browser.webView, "https://example.com/a"));

        // A YouTube link is never offered for download.
        ((app.video.webclient.VideoWebClient) client()).processVideo("https://m.youtube.com/v.mp4", "1");
        Browser.downloadButton.performClick();
        assertEquals(0, TestApp.downloads().size());
        assertEquals("Message", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void soundCloudAudioIsQueuedIntoTheAudioFolderWithoutPopup() {
        Browser browser = open("soundcloud");
        pageStart("https://m.soundcloud.com/someone/song");
        String audio = "https://cf-media.sndcdn.com/abc.128.mp3?Policy=x";
        resource(audio);
        // The button does not appear at once for the SoundCloud audio link. It shows only after
        // the main looper has advanced two seconds, so a delayed post reveals it.
        assertEquals(View.GONE, Browser.downloadButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, Browser.downloadButton.getVisibility());
        // There is no popup: one click queues the audio straight into Url Video Downloader/Audio
        // under the fixed name file.mp3, whatever the link is.
        Browser.downloadButton.performClick();

        List<ShadowRequest> downloads = TestApp.downloads();
        assertEquals(1, downloads.size());
        assertEquals(audio, downloads.get(0).getUri().toString());
        assertTrue(downloads.get(0).getDestination().getPath().endsWith("/Url Video Downloader/Audio/file.mp3"));
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        // After the click, the latest dialog is a banner that is showing at first and is dismissed
        // within ten seconds of looper time.
        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(banner.isShowing());
    }

    @Test
    public void volleyModeListsTheLookupsMp4AndM4aFormatsAndReportsFailures() throws Exception {
        File sites = tmp.getRoot();
        LocalServer server = TestApp.server(sites);
        try {
            // Page /123 offers an mp4, an m3u8 and an m4a. The popup lists only the mp4 and the
            // m4a, each labelled with the title and its position in the reply, so the m4a at
            // position 2 comes before the mp4 at position 0.
            TestApp.page(sites, "vimeo.com/123/", "<meta property=\"og:title\" content=\"Clip of the day\">"
                    + "<meta property=\"og:video\" content=\"http://cdn.example/v/hd.mp4\">"
                    + "<meta property=\"og:video\" content=\"http://cdn.example/v/master.m3u8\">"
                    + "<meta property=\"og:video\" content=\"http://cdn.example/v/audio.m4a\">");
            TestApp.page(sites, "vimeo.com/124/", "<meta property=\"og:title\" content=\"One clip\">"
                    + "<meta property=\"og:video\" content=\"http://cdn.example/v/one.mp4\">");
            // Page /125 has no og:video, which gives the failure toast with 3 appended and queues
            // no download. Page /126 has only m3u8 formats, which gives the plain failure toast
            // and opens no popup.
            TestApp.page(sites, "vimeo.com/125/", "<p>no video</p>");
            TestApp.page(sites, "vimeo.com/126/", "<meta property=\"og:video\" content=\"http://cdn.example/a.m3u8\">"
                    + "<meta property=\"og:video\" content=\"http://cdn.example/b.m3u8\">");
            Browser browser = open("vimeo");
            pageStart("https://vimeo.com/123");
            resource("https://player.vimeo.com/video/123/config");
            Browser.downloadButton.performClick();
            // The progress dialog covers the lookup and is gone once the popup has rows.
            assertTrue(browser.progressDialog.isShowing());
            RecyclerView rows = popupRows();
            assertFalse(browser.progressDialog.isShowing());
            assertEquals(2, rows.getChildCount());
            assertEquals("Clip of the day", browser.popupTitle.getText().toString());
            assertEquals("Clip of the day (2)", rowText(rows, 0));
            assertEquals("Clip of the day (0)", rowText(rows, 1));
            rows.getChildAt(0).performClick();
            assertEquals("http://cdn.example/v/audio.m4a", TestApp.downloads().get(0).getUri().toString());
            // The saved file is named after the page title plus the format's extension.
            assertTrue(TestApp.downloads().get(0).getDestination().getPath().endsWith("/All Video Downloader/Clip of the day.m4a"));

            resource("https://player.vimeo.com/video/124/config");
            Browser.downloadButton.performClick();
            // Waiting for the new title keeps popupRows from returning the rows of the earlier
            // popup for /123.
            TestApp.waitFor(() -> "One clip".equals(browser.popupTitle.getText().toString()));
            popupRows().getChildAt(0).performClick();
            assertEquals("http://cdn.example/v/one.mp4", TestApp.downloads().get(1).getUri().toString());

            resource("https://player.vimeo.com/video/125/config");
            Browser.downloadButton.performClick();
            TestApp.waitFor(() -> !browser.progressDialog.isShowing());
            assertEquals("Failed! Please Try Again 3", ShadowToast.getTextOfLatestToast());
            assertEquals(2, TestApp.downloads().size());

            // A reply with no mp4 or m4a format opens no empty popup.
            resource("https://player.vimeo.com/video/126/config");
            Browser.downloadButton.performClick();
            TestApp.waitFor(() -> "Failed! Please Try Again".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(browser.progressDialog.isShowing());
        } finally {
            // The server is stopped even when an assertion fails, so it does not outlive the test.
            server.stop();
        }
    }

    @Test
    public void aLookupFormatLackingAKeyIsSkippedAndTheOthersListed() {
        Browser browser = open("vimeo");
        // Feeds a lookup reply straight into VideoInfoCallback with a null call. The first format
        // has no format_id and is skipped without dropping the other, so only b.mp4 is listed and
        // queued.
        new VideoInfoCallback(browser, browser).onResponse(null, Response.success("{\"id\":\"1\",\"title\":\"Clip\","
                + "\"entries\":[{\"url\":\"u\",\"thumbnail\":\"\",\"formats\":[{\"url\":\"http://cdn.example/a.mp4\",\"ext\":\"mp4\"},"
                + "{\"url\":\"http://cdn.example/b.mp4\",\"format_id\":\"1\",\"ext\":\"mp4\"}]}]}"));
        RecyclerView rows = popupRows();
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertEquals("http://cdn.example/b.mp4", TestApp.downloads().get(0).getUri().toString());
    }

    @Test
    public void everyFinishedPageIsWrittenToHistory() {
        open("google");
        // One URL holds a single quote and the other a double quote, so the history insert must
        // keep both intact.
        String[] pages = {"https://www.example.com/it's", "http://example.org/\"b\""};
        for (String page : pages) {
            pageStart(page);
            client().onPageFinished(Browser.webView, page);
        }
        Cursor rows = new HistoryDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .query("history", new String[]{"title", "url", "time"}, null, null, null, null, "_id");
        assertEquals(2, rows.getCount());
        for (String page : pages) {
            rows.moveToNext();
            assertEquals(page, rows.getString(0)); // Robolectric's WebView reports the URL as the page title
            assertEquals(page, rows.getString(1));
            assertTrue(rows.getString(2).matches("\\d+"));
        }
        rows.close();
    }

    @Test
    public void refreshReloadsAndBackStepsThroughHistoryThenGoesHome() {
        Browser browser = open("google");
        pageStart("https://www.example.com/a");
        pageStart("https://www.example.com/b");
        // Refresh clears the cache and reloads the current page b.
        browser.findViewById(R.id.reFresh).performClick();
        assertTrue(shadowOf(Browser.webView).wasClearCacheCalled());
        assertEquals("https://www.example.com/b", shadowOf(Browser.webView).getLastLoadedUrl());

        // The first back press steps the WebView history back to a. The second finishes the
        // activity and starts MainActivity.
        browser.onBackPressed();
        assertEquals("https://www.example.com/a", Browser.webView.getUrl());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        Browser other = open("google");
        // The imBack button also finishes the activity and starts MainActivity.
        other.findViewById(R.id.imBack).performClick();
        assertTrue(other.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fullscreenVideoReplacesTheBrowserAndSetsTheWindowFlagsUntilHidden() {
        Browser browser = open("google");
        WebChromeClient chrome = shadowOf(Browser.webView).getWebChromeClient();
        View video = new View(browser);
        // A one-element array lets the lambda record that the hide callback ran.
        boolean[] hidden = {false};
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        View videoLayout = browser.findViewById(R.id.videoLayout);
        // Both flags are checked through a mask, because the window carries other flags as well.
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertFalse(Browser.browserLayout.isShown());
        assertTrue(videoLayout.isShown());
        assertTrue(video.isShown());
        assertEquals(flags, browser.getWindow().getAttributes().flags & flags);

        // Hiding invokes the callback given to onShowCustomView, shows the browser again, detaches
        // the video view and clears both flags.
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertTrue(Browser.browserLayout.isShown());
        assertFalse(videoLayout.isShown());
        assertEquals(null, video.getParent());
        assertEquals(0, browser.getWindow().getAttributes().flags & flags);
    }
}
