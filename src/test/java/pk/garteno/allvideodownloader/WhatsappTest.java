/*
 * Checks the WhatsApp status screen. Its two tabs list the media in the WhatsApp and WhatsApp
 * Business status folders, leaving out other files and other folders. A tap opens FullView on that
 * file, and an empty folder shows the no-result text until a refresh finds files. Its static
 * helpers are shared with the other tests. home, whatsapp, nav and downloads walk from a fresh
 * launch to a screen. files and clearSaved fill and empty folders on the test storage, and tap,
 * refresh and assertNames drive and check lists.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.apps.StatusFilesFragment;
import app.apps.WhatsAppBusinessStatusFragment;
import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.Downloads;
import pk.garteno.allvideodownloader.Activity.FullView;
import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.ShowDownloads;
import pk.garteno.allvideodownloader.Activity.Whatsapp;

@RunWith(RobolectricTestRunner.class)
public class WhatsappTest {
    /**
     * Relative to the external storage root, as files resolves it. The WhatsApp tab must list this
     * folder's media only.
     */
    static final String WA = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    /** The first 12 characters of a status name, which a save drops. */
    static final String P = "0123456789ab";

    @Test
    public void whatsappTabsListStatusMediaAndTapOpensFullView() throws IOException {
        // .nomedia and notes.txt are planted so that non-media is shown to be left out: only the
        // three images and the clip are expected.
        File wa = files(WA, P + "status-photo.jpg", P + "status-clip1.mp4", P + "status-pict.png", ".nomedia", "notes.txt");
        // A status under this other WhatsApp/Media path must not appear in the WhatsApp tab.
        files("WhatsApp/Media/.Statuses", P + "old-location.jpg");
        // This folder's file is expected only in the Business tab.
        files("WhatsApp Business/Media/.Statuses", P + "business-one.jpg");
        Whatsapp screen = whatsapp();
        // Tab 0 is the WhatsApp list and tab 1 the Business list, both taken from the pager's
        // adapter.
        StatusFilesFragment whatsapp = (StatusFilesFragment) tab(screen, 0);
        WhatsAppBusinessStatusFragment business = (WhatsAppBusinessStatusFragment) tab(screen, 1);
        assertNames(whatsapp.files, P + "status-photo.jpg", P + "status-clip1.mp4", P + "status-pict.png");
        assertEquals(View.GONE, whatsapp.tv_NoResult.getVisibility());
        assertNames(business.files, P + "business-one.jpg");
        // The clip's position is looked up in the app's own list, so the tapped row is the clip
        // whatever order the app sorted the files in.
        int clip = whatsapp.files.indexOf(new File(wa, P + "status-clip1.mp4"));
        tap(whatsapp.rv_fileList, clip);
        FullView full = TestApp.follow(FullView.class);
        // FullView gets the whole list and opens at the tapped index; isStatus is expected to be 0
        // when it is opened from this list.
        assertEquals(whatsapp.files, full.files);
        assertEquals(clip, full.viewPager.getCurrentItem());
        assertEquals(0, full.isStatus);
    }

    @Test
    public void emptyFolderShowsNoResultAndRefreshReloadsWithoutDoubling() throws Exception {
        // With no names, files only makes the folder, so the tab loads with nothing.
        files(WA);
        StatusFilesFragment whatsapp = (StatusFilesFragment) tab(whatsapp(), 0);
        assertEquals(View.VISIBLE, whatsapp.tv_NoResult.getVisibility());
        assertEquals(0, whatsapp.files.size());
        // Files added after the tab has loaded appear only after a refresh.
        files(WA, P + "status-photo.jpg", P + "status-clip1.mp4");
        refresh(whatsapp.swipeRefresh);
        assertEquals(View.GONE, whatsapp.tv_NoResult.getVisibility());
        // A second refresh over the same two files must not append them again: the list and the
        // adapter both stay at two.
        refresh(whatsapp.swipeRefresh);
        assertNames(whatsapp.files, P + "status-photo.jpg", P + "status-clip1.mp4");
        assertEquals(2, whatsapp.rv_fileList.getAdapter().getItemCount());
    }

    /** The home screen after the start, with the screens it opened meanwhile (the permission request) passed over. */
    static MainActivity home() {
        MainActivity home = TestApp.launch();
        // The empty body is intended: each call consumes one recorded start, so the loop ends when
        // none is left, including Dexter's permission screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return home;
    }

    /** From the start: the WhatsApp card of the home screen. */
    static Whatsapp whatsapp() {
        home().findViewById(R.id.wp).performClick();
        Whatsapp screen = TestApp.follow(Whatsapp.class);
        // Runs work the screen posted during setup, so the tabs have loaded their files before a
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** From the start: an item of the bottom navigation. */
    static void nav(int item) {
        ((BottomNavigationView) home().findViewById(R.id.navigation)).setSelectedItemId(item);
    }

    /** From the start: a card of the Downloads screen, and the list that ShowDownloads then shows. */
    static Fragment downloads(int card) {
        // The navigation item starts Downloads, and the card then starts ShowDownloads. Both are
        // followed so each one is set up.
        nav(R.id.navigation_downloads);
        TestApp.follow(Downloads.class).findViewById(card).performClick();
        // frame_layout holds the fragment that ShowDownloads put in for the chosen card.
        return TestApp.follow(ShowDownloads.class).getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    static Fragment tab(Whatsapp screen, int position) {
        return ((Whatsapp.TabPagerAdapter) screen.viewPager.getAdapter()).getItem(position);
    }

    /** Makes a folder under the external storage (or an absolute one) with small files of those names. */
    static File files(String folder, String... names) throws IOException {
        // A leading slash means an absolute path, such as one built from AppUtils.rootPath.
        // "WhatsApp/Media" instead lands under Environment.getExternalStorageDirectory().
        File dir = folder.startsWith("/") ? new File(folder) : new File(Environment.getExternalStorageDirectory(), folder);
        // The folder is made even with no names, which is how an empty status folder is set up.
        dir.mkdirs();
        // Each file holds its own name as text, so every file is small but not empty.
        for (String name : names) FileUtils.writeStringToFile(new File(dir, name), name, "UTF-8");
        return dir;
    }

    /** Empties the folders under AppUtils.rootPath that the app saves into and lists (it outlives a test). */
    static void clearSaved() throws IOException {
        for (String folder : new String[]{"Wp", "BsWp", "All Video Downloader", "Url Video Downloader"}) {
            // Commons IO returns without error when the folder is not there, so the first test of
            // a run passes through.
            FileUtils.deleteDirectory(new File(AppUtils.rootPath + folder));
        }
    }

    /** Taps a list's row as a user would. */
    static void tap(RecyclerView list, int position) {
        // Idling first lets the list lay out its rows; findViewHolderForAdapterPosition gives null
        // for a row not laid out, and the click would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Pulls the list down: runs the refresh listener the screen set, then lets its delayed reload run. */
    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout has no getter for its listener, so the private field is read. Calling
        // onRefresh directly skips the drag gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // 200 ms of looper time runs a reload posted with a delay of up to that; a longer delay
        // would leave the list unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static List<String> names(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());
        return names;
    }

    /** The files have these names, in any order, each once. */
    static void assertNames(List<File> files, String... expected) {
        List<String> names = names(files);
        Collections.sort(names);
        Arrays.sort(expected);
        // Sorting both sides makes order irrelevant while duplicates still count: a name listed
        // twice makes the lists differ. The caller's expected array is sorted in place.
        assertEquals(Arrays.asList(expected), names);
    }
}
