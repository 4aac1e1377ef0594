/*
 * Runs the app headlessly as a single Robolectric test: main starts JUnit on this class and exits
 * with its outcome, and run turns each script line into a step. A step hands its action (act) to
 * the main thread through onMain, advances the looper clock with pass, reconciles the activity
 * stack with followActivities, then prints the screen. The stack, the stopped set and the counters
 * of toasts, downloads and notifications are shared state, and the counters make every toast,
 * queued download and notification print once.
 */
package pk.garteno.allvideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import pk.garteno.allvideodownloader.Activity.SplashScreen;
import server.LocalServer;

/**
 * The start of the app (run.sh): launches the launcher activity under Robolectric with the local stand-in server (and
 * the files of -Dstorage copied into the emulated external storage), then
 * follows a script of user actions (file in -Dscript, or standard input), printing after each what a user would see.
 * The main thread runs on its own, as on a device; every action is handed to it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class AppRunner {
    /**
     * Activity controllers in launch order with the visible one on top; followOnMain pushes an
     * activity when it starts and drops it once it is finishing or destroyed, and top and print
     * read its head.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Controllers already paused and stopped because another activity covered them; membership
     * keeps them from being stopped twice and tells followOnMain to restart one that is on top
     * again, or to destroy one without a second stop.
     */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /**
     * How many toasts had been shown when print last ran; only a change prints, and then only the
     * latest text, so two toasts in one step print just the second.
     */
    private int toasts;
    /**
     * Index of the next queued download request that print has not listed yet.
     */
    private long downloads;
    /**
     * Next download id that downloads-done reports; after three queued requests it broadcasts 0, 1
     * and 2 and then holds 3.
     */
    private long downloadsDone;
    /**
     * Notifications already printed, so each one prints once however many steps it stays posted.
     */
    private final Set<Notification> notifications = new HashSet<>();

    public static void main(String[] args) {
        System.setProperty("java.vm.name", "Dalvik"); // as the test build does (pom.xml): see TestApp.PageWebView's note
        // The exit status is 0 only when the run test passed; each failure's trace is printed
        // first.
        Result result = new JUnitCore().run(AppRunner.class);
        result.getFailures().forEach(f -> System.out.println("runner failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String sites = System.getProperty("sites", "");
        // Without -Dsites a fresh, empty temporary directory is served.
        LocalServer server = new LocalServer(sites.isEmpty() ? Files.createTempDirectory("sites").toFile() : new File(sites), 0);
        server.useForApp();
        System.out.println("local server: " + server.baseUrl() + " serving " + server.sites);
        String storage = System.getProperty("storage", "");
        if (!storage.isEmpty()) {
            // Robolectric keeps the public Downloads folder apart from the external storage root.
            FileUtils.copyDirectory(new File(storage), Environment.getExternalStorageDirectory());
            // Files under Downloads in -Dstorage are copied again so they also show up at the path
            // the app reads through getExternalStoragePublicDirectory.
            File downloads = new File(storage, Environment.DIRECTORY_DOWNLOADS);
            if (downloads.isDirectory()) FileUtils.copyDirectory(downloads, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        }
        // setup drives SplashScreen through create, start and resume before the first step prints
        // it.
        onMain(() -> stack.push(Robolectric.buildActivity(SplashScreen.class).setup()));
        step("start", () -> {});
        // Three seconds covers the splash screen's 2000 ms delay, so the script begins on whatever
        // the splash opened.
        step("wait 3", () -> pass(3000));
        String script = System.getProperty("script", "-");
        // A -Dscript of "-", the default, reads actions from standard input.
        try (BufferedReader in = new BufferedReader(script.equals("-") ? new InputStreamReader(System.in) : new FileReader(script))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                // At most three words, e.g. type et_text hello world gives type, et_text and hello
                // world; act also recomputes the rest from the whole line.
                String[] words = line.split("\\s+", 3);
                String line0 = line;
                // A failing line prints an error and the script goes on with the next line.
                try {
                    step(line, () -> act(words, line0));
                } catch (Throwable t) {
                    System.out.println("error: " + line + ": " + t);
                }
            }
        }
        server.stop();
    }

    private void act(String[] words, String line) throws Exception {
        // Captured before the action, so it is the screen the line was aimed at even if the action
        // starts another.
        Activity activity = top();
        String arg = words.length > 1 ? words[1] : "";
        // The text after the argument, e.g. tap navigation 2 gives arg navigation and rest 2.
        String rest = line.substring(line.indexOf(arg) + arg.length()).trim();
        switch (words[0]) {
            case "tap":
                // With no index the named view is clicked; with one, e.g. tap list 0, that child
                // of the named view group is clicked.
                onMain(() -> (rest.isEmpty() ? find(arg) : ((ViewGroup) find(arg)).getChildAt(Integer.parseInt(rest))).performClick());
                break;
            case "type":
                onMain(() -> ((TextView) find(arg)).setText(rest));
                break;
            case "clip":
                // Everything after the word clip, spaces included, becomes the plain-text clip.
                String text = line.substring(4).trim();
                onMain(() -> ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text)));
                break;
            case "back":
                Dialog open = openDialog(); // back closes an open dialog first, as on a device
                onMain(() -> { if (open != null) open.onBackPressed(); else activity.onBackPressed(); });
                break;
            case "nav":
                // Selecting by id fires the navigation's item-selected listener as a tap would.
                onMain(() -> ((BottomNavigationView) activity.findViewById(id("navigation"))).setSelectedItemId(id(arg)));
                break;
            case "dialog":
                // Any word other than positive or negative picks the neutral button.
                int button = arg.equals("positive") ? DialogInterface.BUTTON_POSITIVE : arg.equals("negative") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
                onMain(() -> dialogButton(button).performClick());
                break;
            case "wait":
                // Seconds may be fractional: wait 0.5 passes 500 ms.
                pass((long) (Double.parseDouble(arg) * 1000));
                break;
            case "open":
                // A name without a dot is taken from SplashScreen's package, so open ShowDownloads
                // loads pk.garteno.allvideodownloader.Activity.ShowDownloads.
                Intent intent = new Intent(activity, Class.forName(arg.contains(".") ? arg : SplashScreen.class.getPackage().getName() + "." + arg));
                // Extras split only before a word of the form key=, so open ShowDownloads
                // folder=Whatsapp adds folder as a string extra, and a value may hold spaces as
                // long as no following word has an equals sign.
                for (String extra : rest.isEmpty() ? new String[0] : rest.split("\\s+(?=[\\w.]+=)")) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
                onMain(() -> activity.startActivity(intent));
                break;
            case "page-start":
            case "resource":
            case "page-finish":
                // No page really loads, so the app's WebViewClient, taken from the shadow, is
                // called directly with the given url.
                WebView webView = activity.findViewById(id("webview"));
                WebViewClient client = shadowOf(webView).getWebViewClient();
                onMain(() -> {
                    if (words[0].equals("page-start")) {
                        shadowOf(webView).pushEntryToHistory(arg); // the page becomes the WebView's URL, as on a device
                        client.onPageStarted(webView, arg, null);
                    } else if (words[0].equals("resource")) client.onLoadResource(webView, arg);
                    else client.onPageFinished(webView, arg);
                });
                break;
            case "page":
                // Pages are counted from 1 in the script: page pager 2 selects index 1.
                int page = Integer.parseInt(rest) - 1;
                onMain(() -> {
                    View view = find(arg);
                    TabLayout tabs = view instanceof TabLayout ? (TabLayout) view : null;
                    // A view that is not a TabLayout must be a ViewPager with an adapter, or the
                    // cast or the count fails.
                    int count = tabs != null ? tabs.getTabCount() : ((ViewPager) view).getAdapter().getCount();
                    if (page < 0 || page >= count) throw new IllegalArgumentException("#" + arg + " has no page " + rest);
                    if (tabs != null) tabs.getTabAt(page).select(); // what a tap on the tab does
                    else ((ViewPager) view).setCurrentItem(page);
                });
                pass(1000); // the pages slide
                break;
            case "refresh":
                onMain(() -> {
                    SwipeRefreshLayout layout = (SwipeRefreshLayout) find(arg);
                    layout.setRefreshing(true);
                    ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh(); // as a pull does
                });
                break;
            case "search":
                // Sends the search action as the keyboard's search key would, reaching the view's
                // editor-action listener.
                onMain(() -> ((TextView) find(arg)).onEditorAction(EditorInfo.IME_ACTION_SEARCH));
                break;
            case "fullscreen":
                // on shows a blank view as the custom view, with a callback that prints when the
                // app hides it; any other word calls onHideCustomView.
                WebChromeClient chrome = shadowOf((WebView) activity.findViewById(id("webview"))).getWebChromeClient();
                onMain(() -> {
                    if (arg.equals("on")) chrome.onShowCustomView(new View(activity), () -> System.out.println("video view hidden"));
                    else chrome.onHideCustomView();
                });
                break;
            case "downloads-done":
                // As the system does when a file is in: one broadcast for each download not reported yet (ids from 0).
                onMain(() -> {
                    // downloadsDone persists across steps, so every request's id is broadcast
                    // exactly once.
                    for (; downloadsDone < downloadManager().getRequestCount(); downloadsDone++) {
                        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadsDone));
                    }
                });
                break;
            default:
                // The exception reaches run's catch, which prints it as an error for this line.
                throw new IllegalArgumentException("unknown action");
        }
    }

    /** Runs an action, lets what is due now happen, follows started and finished activities, and prints the screen. */
    private void step(String name, ThrowingRunnable action) throws Exception {
        System.out.println("== " + name);
        action.run();
        // Even an action with no wait gets one 100 ms tick, so work it posted runs before the
        // screen prints.
        pass(100);
        followActivities();
        print();
    }

    /** Lets time pass on the app's clock, in small steps, so that background work and server replies come in. */
    private void pass(long millis) throws Exception {
        // Each tick sleeps 20 ms of real time for server threads, then advances the main clock by
        // at most 100 ms: 250 ms runs as 100, 100 and 50.
        for (long done = 0; done < millis; done += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - done)));
            // After every tick the top window gets a frame and started or finished activities are
            // taken in, so an activity started mid-wait is running for the remaining ticks.
            onMain(() -> { if (top() != null) frame(top().getWindow().getDecorView()); });
            followActivities();
        }
    }

    /** What a device's next frame does for views that scroll, such as a pager's sliding pages (Robolectric draws none). */
    private static void frame(View view) {
        // Every view is visited, shown or not, so each scroller can advance.
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) frame(((ViewGroup) view).getChildAt(i));
    }

    private void followActivities() throws Exception {
        // The stack and the controllers are touched only on the main thread.
        onMain(this::followOnMain);
    }

    private void followOnMain() {
        Application app = RuntimeEnvironment.getApplication();
        // Every started intent is printed, but only an app activity is built and pushed; shares,
        // choosers and other apps' intents are just printed.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + next.toUri(0));
            Class<? extends Activity> target = activityClass(next);
            if (target == null) continue;
            ActivityController<? extends Activity> below = stack.peek();
            // stopped.add is false for an activity already stopped, so it is never stopped twice.
            if (below != null && stopped.add(below)) below.pause().stop();
            stack.push(Robolectric.buildActivity(target, next).setup());
        }
        // Finishing activities go through any missing pause and stop before destroy, and already
        // destroyed ones are only dropped; e.g. SplashScreen finishing after starting MainActivity
        // is stopped in the loop above and destroyed here.
        stack.removeIf(c -> {
            if (!c.get().isFinishing() && !c.get().isDestroyed()) return false;
            if (!c.get().isDestroyed()) (stopped.remove(c) ? c : c.pause().stop()).destroy();
            return true;
        });
        ActivityController<? extends Activity> top = stack.peek();
        // An activity uncovered by this removal, such as the screen below a finished one, is
        // restarted and resumed.
        if (top != null && stopped.remove(top)) top.restart().resume();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        // Null, so the intent is only printed, for an implicit intent, an unknown class or a class
        // outside pk.garteno.
        if (intent.getComponent() == null) return null;
        try {
            Class<?> c = Class.forName(intent.getComponent().getClassName());
            return Activity.class.isAssignableFrom(c) && c.getName().startsWith("pk.garteno") ? (Class<? extends Activity>) c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Prints the top activity with its view tree, any showing dialog, and what appeared since the
     * last print: the latest toast, newly queued downloads and new notifications.
     */
    private void print() {
        Activity activity = top();
        System.out.println("activity: " + (activity == null ? "none" : activity.getClass().getSimpleName()
                + (shadowOf(activity).isTaskMovedToBack() ? " (moved to the back)" : "")
                + ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0 ? " (fullscreen)" : "")));
        if (activity != null) printViews(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = openDialog();
        if (dialog != null) {
            System.out.println("dialog:");
            printViews(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowDownloadManager manager = downloadManager();
        // downloads carries over between prints, so each queued request is listed once.
        for (; downloads < manager.getRequestCount(); downloads++) {
            DownloadManager.Request request = manager.getRequest(downloads);
            System.out.println("download queued: " + shadowOf(request).getUri() + " title=" + shadowOf(request).getTitle()
                    + " to " + shadowOf(request).getDestination());
        }
        NotificationManager notificationManager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notificationManager).getAllNotifications()) {
            if (notifications.add(notification)) System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " — " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    private static ShadowDownloadManager downloadManager() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private void printViews(View view, String indent) {
        if (!onScreen(view)) return;
        // Only ids in the app's own resource package, 0x7f, are named; framework ids are left out.
        String id = view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        StringBuilder line = new StringBuilder();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Text prints when present, and the hint only when the text is empty.
            if (textView.getText().length() > 0) line.append(" \"").append(textView.getText()).append('"');
            if (textView.getHint() != null && textView.getText().length() == 0) line.append(" hint \"").append(textView.getHint()).append('"');
        }
        if (view instanceof RecyclerView) line.append(" (").append(((RecyclerView) view).getAdapter() == null ? 0 : ((RecyclerView) view).getAdapter().getItemCount()).append(" rows)");
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            line.append(" (page ").append(((ViewPager) view).getCurrentItem() + 1).append(" of ").append(((ViewPager) view).getAdapter().getCount()).append(')');
        }
        // A view prints when it is clickable with an app id or has something to show; its children
        // are always visited at the same indent, so the output is a flat list.
        if ((id != null && view.isClickable()) || line.length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " #" + id) + line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printViews(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private static Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it is showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static Button dialogButton(int which) {
        Dialog dialog = openDialog();
        // Handles AppCompat and framework alert dialogs; any other dialog type fails the cast.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) return ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        return ((AlertDialog) dialog).getButton(which);
    }

    /** A view of the open dialog, else of the current screen, by its id name. */
    private View find(String name) {
        Dialog dialog = openDialog();
        View view = dialog == null ? null : dialog.findViewById(id(name));
        // The activity is searched when no dialog is open or the dialog lacks the id.
        if (view == null) view = top().findViewById(id(name));
        if (view == null) throw new IllegalArgumentException("no view #" + name + " on the screen");
        // A pager keeps its neighbouring pages, with the same ids, beside the one showing.
        for (View root : new View[]{dialog == null ? null : dialog.getWindow().getDecorView(), top().getWindow().getDecorView()}) {
            // The first match may sit on an off-screen page, so the search is repeated over
            // visible views only, the dialog's first.
            View shown = root == null ? null : shownView(root, view.getId());
            if (shown != null) return shown;
        }
        throw new IllegalArgumentException("#" + name + " not on the screen");
    }

    /**
     * Depth-first; a subtree not on screen is skipped entirely, so the first visible view with the
     * id wins.
     */
    private static View shownView(View view, int id) {
        if (!onScreen(view)) return null;
        if (view.getId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View shown = shownView(((ViewGroup) view).getChildAt(i), id);
            if (shown != null) return shown;
        }
        return null;
    }

    /** Shown, and not moved out of its window (as a pager's other pages are). */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static int id(String name) {
        // getIdentifier returns 0 for an unknown name, turned here into an error that names it.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "pk.garteno.allvideodownloader");
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    private static void onMain(ThrowingRunnable action) throws Exception {
        // A one-element array carries the exception out of the lambda, which can capture only
        // effectively final locals.
        Exception[] failure = new Exception[1];
        // runOnMainSync blocks until the action has run on the main thread; its exception is then
        // rethrown on the calling thread.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            try {
                action.run();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) throw failure[0];
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so actions and onMain can pass them
     * through.
     */
    private interface ThrowingRunnable {
        void run() throws Exception;
    }
}
