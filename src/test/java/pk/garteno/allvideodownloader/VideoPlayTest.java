/*
 * Checks VideoPlay. Tapping an audio file in the Downloads list opens it with that path loaded
 * into its ExoPlayer and playing. A new intent swaps the media, and the PiP and back buttons enter
 * picture-in-picture and finish. A pause and resume cycle keeps the media, and leaving the app
 * keeps it playing in picture-in-picture.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pk.garteno.allvideodownloader.WhatsappTest.files;
import static pk.garteno.allvideodownloader.WhatsappTest.tap;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.apps.MainTabsFragment;
import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.VideoPlay;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
    @Before
    public void clear() throws Exception {
        // The saved folders under AppUtils.rootPath outlive a test, so they are emptied before
        // each one.
        WhatsappTest.clearSaved();
    }

    @Test
    public void audioTapOpensThePlayerHoldingThatFileAndPlaying() throws Exception {
        // The Url Video Downloader folder was just emptied, so this file is the only audio and is
        // expected at row 0.
        File audio = new File(files(AppUtils.rootPath + "Url Video Downloader/Audio", "file.mp3"), "file.mp3");
        // The all-downloads card leads ShowDownloads to a MainTabsFragment, whose audio list is
        // tapped.
        MainTabsFragment tabs = (MainTabsFragment) WhatsappTest.downloads(R.id.all_download_btn);
        tap(tabs.audioFragment.fileList, 0);
        VideoPlay videoPlay = TestApp.follow(VideoPlay.class);
        assertEquals(audio.getAbsolutePath(), videoPlay.videoPath);
        // The path becomes a Uri with no scheme: Uri.parse("/storage/a/x.mp3") keeps just the
        // path.
        assertEquals(Uri.parse(audio.getAbsolutePath()), videoPlay.exoPlayer.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(videoPlay.exoPlayer.getPlayWhenReady());
    }

    @Test
    public void newPathReplacesTheMediaPictureInPictureAndBackLeaves() {
        ActivityController<VideoPlay> controller = Robolectric.buildActivity(VideoPlay.class,
                new Intent().putExtra("path", "/storage/a/first.mp4")).setup();
        // newIntent delivers the second path to the same running activity, so the player must
        // switch its media item without a new activity being made.
        controller.newIntent(new Intent().putExtra("path", "/storage/a/second.mp4"));
        VideoPlay videoPlay = controller.get();
        assertEquals(Uri.parse("/storage/a/second.mp4"), videoPlay.exoPlayer.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(videoPlay.exoPlayer.getPlayWhenReady());
        // The PiP button must put the activity into picture-in-picture at once.
        videoPlay.pipButton.performClick();
        assertTrue(videoPlay.isInPictureInPictureMode());
        videoPlay.backButton.performClick();
        // Back finishes the activity rather than just leaving picture-in-picture.
        assertTrue(videoPlay.isFinishing());
    }

    @Test
    public void resumePlaysAgainAndLeavingGoesOnPlayingInPictureInPicture() {
        ActivityController<VideoPlay> controller = Robolectric.buildActivity(VideoPlay.class,
                new Intent().putExtra("path", "/storage/a/clip.mp4")).setup();
        VideoPlay videoPlay = controller.get();
        // A full pause, stop, restart and resume cycle; the same path must still be loaded
        // afterwards.
        controller.pause().stop().restart().resume();
        assertEquals(Uri.parse("/storage/a/clip.mp4"), videoPlay.exoPlayer.getCurrentMediaItem().playbackProperties.uri);
        // userLeaving then pause is the order of pressing Home: onUserLeaveHint comes before
        // onPause.
        controller.userLeaving().pause();
        assertTrue(videoPlay.isInPictureInPictureMode());
        // Playback must not be paused by onPause while in picture-in-picture.
        assertTrue(videoPlay.exoPlayer.getPlayWhenReady());
    }
}
