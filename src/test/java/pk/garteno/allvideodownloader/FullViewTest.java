/*
 * Exercises FullView and FullViewBusiness, the pagers opened from a status list or a saved list,
 * through their save, delete, share and play buttons. The WhatsappTest helpers lay out files in
 * the WhatsApp status folders or the app's Wp and BsWp folders, open a list tab and tap a row, and
 * the test then follows the started activity. The same deleteButton saves on status pages and
 * deletes on saved pages, and the resource id of its drawable shows which state it is in. The
 * saved folders are emptied before each test, so every save starts with no copy.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.garteno.allvideodownloader.WhatsappTest.P;
import static pk.garteno.allvideodownloader.WhatsappTest.assertNames;
import static pk.garteno.allvideodownloader.WhatsappTest.downloads;
import static pk.garteno.allvideodownloader.WhatsappTest.files;
import static pk.garteno.allvideodownloader.WhatsappTest.tab;
import static pk.garteno.allvideodownloader.WhatsappTest.tap;
import static pk.garteno.allvideodownloader.WhatsappTest.whatsapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.apps.SavedFilesFragment;
import app.apps.StatusFilesFragment;
import app.apps.WhatsAppBusinessStatusFragment;
import app.apps.WhatsAppBusinessSavedFragment;
import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.FullView;
import pk.garteno.allvideodownloader.Activity.FullViewBusiness;
import pk.garteno.allvideodownloader.Activity.VideoPlay;

@RunWith(RobolectricTestRunner.class)
public class FullViewTest {
    @Before
    public void clear() throws Exception {
        WhatsappTest.clearSaved();
    }

    @Test
    public void statusFullViewPagesSavesOnceSharesAndPlays() throws Exception {
        // P is prefixed to both status names, and files() returns the folder, so clip is the mp4
        // inside it. The list order is not fixed here, so positions are taken from list.files.
        File clip = new File(files(WhatsappTest.WA, P + "status-photo.jpg", P + "status-clip1.mp4"), P + "status-clip1.mp4");
        StatusFilesFragment list = (StatusFilesFragment) tab(whatsapp(), 0);
        tap(list.rv_fileList, list.files.indexOf(clip));
        FullView full = TestApp.follow(FullView.class);
        assertEquals(2, full.viewPager.getAdapter().getCount());
        assertEquals(R.drawable.ic_download, icon(full.deleteButton));
        // The first save copies the clip into rootPath Wp without the P prefix and switches the
        // icon to saved. A second press only toasts Already Downloaded.
        full.deleteButton.performClick();
        assertNames(Arrays.asList(new File(AppUtils.rootPath + "Wp/").listFiles()), "status-clip1.mp4");
        assertEquals(R.drawable.ic_saved, icon(full.deleteButton));
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
        full.deleteButton.performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

        // The pager's children exist only after the looper runs. Only the video page shows its
        // play overlay, so clicking every visible one starts VideoPlay with the clip's path.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < full.viewPager.getChildCount(); i++) {
            View play = full.viewPager.getChildAt(i).findViewById(R.id.im_vpPlay);
            if (play.getVisibility() == View.VISIBLE) play.performClick();
        }
        Intent player = next();
        assertEquals(VideoPlay.class.getName(), player.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), player.getStringExtra("path"));

        // 1 minus the clip's index picks the other of the two pages, the photo, which has not been
        // saved.
        full.viewPager.setCurrentItem(1 - list.files.indexOf(clip));
        assertEquals(R.drawable.ic_download, icon(full.deleteButton));
        full.shareButton.performClick();
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("pk.garteno.allvideodownloader.provider", shared.getAuthority());
        assertTrue(shared.toString().startsWith("content://") && shared.getPath().endsWith("/" + P + "status-photo.jpg"));
        // The WhatsApp button addresses com.whatsapp directly with the same URI.
        full.whatsappShareButton.performClick();
        Intent whatsapp = next();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(shared, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        // the status is gone from WhatsApp's folder before Save is pressed: nothing is saved
        assertTrue(new File(clip.getParentFile(), P + "status-photo.jpg").delete());
        // A save whose source is gone toasts failure and leaves the download icon in place.
        full.deleteButton.performClick();
        assertEquals("Failed! Please Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_download, icon(full.deleteButton));
    }

    @Test
    public void savedStatusDeletesAfterConfirmingAndClosesAfterTheLast() throws Exception {
        // Only one file is backdated, so saved-status-two.mp4, modified now, comes first.
        File wp = files(AppUtils.rootPath + "Wp", "saved-status-one.jpg", "saved-status-two.mp4");
        new File(wp, "saved-status-one.jpg").setLastModified(1_000_000L);
        SavedFilesFragment saved = (SavedFilesFragment) downloads(R.id.whatsapp_download_btn);
        assertEquals(Arrays.asList("saved-status-two.mp4", "saved-status-one.jpg"), WhatsappTest.names(saved.files));
        tap(saved.rv_fileList, 0);
        FullView full = TestApp.follow(FullView.class);
        assertEquals(R.drawable.ic_delete_black_24dp, icon(full.deleteButton));

        // Delete asks first, and the negative button keeps the file. After the positive button the
        // pager drops to one page and stays open; deleting the last page finishes the activity.
        full.deleteButton.performClick();
        assertEquals("Are you sure to delete it?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(wp, "saved-status-two.mp4").exists());
        full.deleteButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(wp, "saved-status-two.mp4").exists());
        assertEquals(1, full.viewPager.getAdapter().getCount());
        assertEquals("File Deleted.", ShadowToast.getTextOfLatestToast());
        assertFalse(full.isFinishing());
        full.deleteButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(wp, "saved-status-one.jpg").exists());
        assertTrue(full.isFinishing());
    }

    @Test
    public void businessStatusSavesIntoBsWpAndShowsInTheSavedBusinessList() throws Exception {
        File dir = files("WhatsApp Business/Media/.Statuses", P + "business-one.jpg");
        tap(((WhatsAppBusinessStatusFragment) tab(whatsapp(), 1)).recyclerView, 0);
        FullViewBusiness full = TestApp.follow(FullViewBusiness.class);
        // With the source removed the save fails. Recreating the file lets the next press save it
        // into BsWp.
        assertTrue(new File(dir, P + "business-one.jpg").delete());
        full.deleteButton.performClick();
        assertEquals("Failed! Please Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_download, icon(full.deleteButton));
        files(dir.getPath(), P + "business-one.jpg");
        full.deleteButton.performClick();
        assertEquals(R.drawable.ic_saved, icon(full.deleteButton));
        full.deleteButton.performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

        WhatsAppBusinessSavedFragment saved = (WhatsAppBusinessSavedFragment) downloads(R.id.business_download_btn);
        assertNames(saved.files, "business-one.jpg");
        // The saved list holds the file at rootPath BsWp without the prefix, and the empty-list
        // text is hidden.
        assertEquals(new File(AppUtils.rootPath + "BsWp/business-one.jpg"), saved.files.get(0));
        assertEquals(View.GONE, saved.noResultText.getVisibility());
    }

    /**
     * Pops the next activity started through the application, which is where the intents from the
     * FullView buttons are recorded.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Presses a button of the open dialog; its listener runs from the main looper. */
    private static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Without idling, the button's listener has not yet run when the test checks the files.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(ImageView view) {
        // Identifies the shown icon by the resource id its drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
