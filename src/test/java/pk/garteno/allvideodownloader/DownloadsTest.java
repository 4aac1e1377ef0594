/*
 * Checks the All Downloads screen against files placed under AppUtils.rootPath. Videos are listed
 * newest first by modification time with the .part file left out, the audio tab leaves out
 * non-audio files, and tapping a video opens FullView at that position. The WhatsappTest helpers
 * create the files, open the downloads tab and tap rows, and the saved folders are cleared before
 * the test.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static pk.garteno.allvideodownloader.WhatsappTest.files;
import static pk.garteno.allvideodownloader.WhatsappTest.names;
import static pk.garteno.allvideodownloader.WhatsappTest.tap;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import app.apps.MainTabsFragment;
import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.FullView;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    @Before
    public void clear() throws Exception {
        WhatsappTest.clearSaved();
    }

    @Test
    public void allDownloadsListVideosNewestFirstAndAudioAndOpenTheFullView() throws Exception {
        File videos = files(AppUtils.rootPath + "All Video Downloader", "fbVideo1.mp4", "twVideo2.mp4", "InVideo3.mp4", "sckVideo4.mp4.part");
        // Modification times of 1,000,000, 3,000,000 and 2,000,000 ms put the list in the order
        // tw, In, fb.
        new File(videos, "fbVideo1.mp4").setLastModified(1_000_000L);
        new File(videos, "twVideo2.mp4").setLastModified(3_000_000L);
        new File(videos, "InVideo3.mp4").setLastModified(2_000_000L);
        // cover.jpg sits in the audio folder but is not listed.
        files(AppUtils.rootPath + "Url Video Downloader/Audio", "file.mp3", "cover.jpg");
        MainTabsFragment tabs = (MainTabsFragment) WhatsappTest.downloads(R.id.all_download_btn);
        assertEquals(Arrays.asList("twVideo2.mp4", "InVideo3.mp4", "fbVideo1.mp4"), names(tabs.videosFragment.files));
        assertEquals(View.GONE, tabs.videosFragment.noResultView.getVisibility());
        assertEquals(Arrays.asList("file.mp3"), names(tabs.audioFragment.files));

        tap(tabs.videosFragment.fileList, 1);
        FullView full = TestApp.follow(FullView.class);
        // isStatus is 1 here, and the pager opens on the tapped index 1 of the three videos.
        assertEquals(1, full.isStatus);
        assertEquals(1, full.viewPager.getCurrentItem());
        assertEquals(3, full.viewPager.getAdapter().getCount());
    }
}
