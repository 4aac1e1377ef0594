package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.apps.AppsFragment;
import pk.garteno.allvideodownloader.Activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensHomeWithAppsAndAsksForStorage() {
        MainActivity home = TestApp.launch();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof AppsFragment);
        Intent permissions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.karumi.dexter.DexterActivity", permissions.getComponent().getClassName());
    }
}
