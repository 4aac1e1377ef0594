/*
 * Checks the app's start. The launcher leads to MainActivity with AppsFragment in its frame, and
 * the home screen starts Dexter's permission screen. When the platform reports that the storage
 * permission was refused before, running that request toasts a message and asks again.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.apps.AppsFragment;
import pk.garteno.allvideodownloader.Activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensHomeWithAppsAndAsksForStorage() {
        MainActivity home = TestApp.launch();
        // The fragment in frame_layout at start must be AppsFragment.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof AppsFragment);
        // The launch consumed the MainActivity start, so the start left is the permission request
        // the home screen made.
        Intent permissions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.karumi.dexter.DexterActivity", permissions.getComponent().getClassName());
    }

    @Test
    public void storageDeniedOnceBeforeIsAskedForAgainAfterTheMessage() {
        TestApp.launch();
        Intent permissions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The package manager now reports a refusal before for write storage, which sends the
        // request down the rationale path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE", true);
        // Setting up DexterActivity with the recorded intent runs the pending request. The toast
        // and the new request below both come from it.
        DexterActivity request = Robolectric.buildActivity(DexterActivity.class, permissions).setup().get();
        assertEquals("Permission not Granted. Please Give us the Permission.", ShadowToast.getTextOfLatestToast());
        // The repeated request asks for two permissions in one go.
        assertEquals(2, shadowOf(request).getLastRequestedPermission().requestedPermissions.length);
    }
}
