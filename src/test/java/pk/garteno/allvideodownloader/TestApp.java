/*
 * Shared steps for the Robolectric tests. launch clears library singletons, runs SplashScreen past
 * its delay and returns the MainActivity it started. follow then turns each later recorded start
 * into a set-up activity of the expected class. waitFor alternates real sleeps with idling the
 * paused main looper, so work finished on other threads reaches the UI. server and page build a
 * local site folder and point the app at it. PageWebView keeps javascript: loads from changing the
 * WebView's page, and downloads lists what was queued with DownloadManager.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import android.webkit.WebView;

import com.karumi.dexter.Dexter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.RetrofitClient;
import hotchemi.android.rate.AppRate;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.SplashScreen;
import server.LocalServer;

/** What the tests share: the app's start, following the screens it opens, waiting, the local server, the downloads. */
public final class TestApp {
    private TestApp() {
    }

    /**
     * Starts the launcher screen, lets its delay pass and returns the home screen it opens. As in a new run of the app,
     * the libraries' static state from earlier tests is dropped: Dexter's pending request and android-rate's instance.
     */
    public static MainActivity launch() {
        clearStatic(Dexter.class, "instance");
        clearStatic(AppRate.class, "singleton");
        Robolectric.buildActivity(SplashScreen.class).setup();
        // idleFor advances the paused looper's clock, so work posted for up to 3 s runs at once; a
        // splash delay longer than that would leave no MainActivity start for follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(MainActivity.class);
    }

    private static void clearStatic(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            // The null target works only because these fields are static.
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test here instead of letting state from an earlier test
            // leak into it.
            throw new AssertionError(e);
        }
    }

    /** The next activity the app started, which must be of the given class, created and resumed. */
    public static <T extends Activity> T follow(Class<T> expected) {
        // This consumes the recorded start, so consecutive follow calls walk through successive
        // starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        // Comparing class names makes a wrong screen fail with both names shown.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the returned activity has
        // its views in place.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Runs the main thread's work until the condition holds, giving background threads (tasks, network) real time. */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds of wall time; past it the assertion fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Sleeping first lets background threads progress. idle then runs what they posted
                // to the main thread, such as dismissing a dialog.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A local server over a new site folder, with this JVM's HTTP traffic and the lookup service pointed at it (the app
     * keeps one RetrofitClient, made anew here for the new server).
     */
    public static LocalServer server(File sites) throws IOException {
        LocalServer server = new LocalServer(sites, 0);
        // The app's HTTP traffic is pointed at the server before the Retrofit client is dropped.
        // The next lookup therefore builds its client against this server.
        server.useForApp();
        RetrofitClient.instance = null;
        return server;
    }

    /** Writes a page of the site folder: sites/host/path (a folder path gets index.html). */
    public static void page(File sites, String hostAndPath, String html) throws IOException {
        // For example, "host/v/" becomes sites/host/v/index.html, while "host/v.html" is written
        // as given.
        File file = new File(sites, hostAndPath.endsWith("/") ? hostAndPath + "index.html" : hostAndPath);
        // Creates the host and path folders. A folder that is already there is fine, so the result
        // is not checked.
        file.getParentFile().mkdirs();
        // A page written earlier under the same path is replaced.
        Files.write(file.toPath(), html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Robolectric's WebView made to behave as a device's: a "javascript:" URL runs in the page and changes neither
     * getUrl() nor getTitle(). Registered for every test in robolectric.properties. (The other host setting, in pom.xml and
     * AppRunner: java.vm.name is "Dalvik", as on a device, so that Retrofit delivers replies on the main thread.)
     */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Only non-javascript URLs reach ShadowWebView's loadUrl, so the URL it records stays
            // that of the last page.
            if (!url.startsWith("javascript:")) super.loadUrl(url);
        }
    }

    /** The requests queued with DownloadManager so far, oldest first. */
    public static List<ShadowDownloadManager.ShadowRequest> downloads() {
        // Robolectric's DownloadManager shadow keeps every enqueued request, readable by index.
        ShadowDownloadManager manager = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        List<ShadowDownloadManager.ShadowRequest> requests = new ArrayList<>();
        // Each Request is wrapped in its shadow, the form in which the tests read its fields.
        for (int i = 0; i < manager.getRequestCount(); i++) requests.add(shadowOf(manager.getRequest(i)));
        return requests;
    }
}
