package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.karumi.dexter.Dexter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.apps.AppsFragment;
import pk.garteno.allvideodownloader.Activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Dexter keeps the request it started in a static field, which outlives a test; a new run of the app starts without it. */
    @Before
    public void freshDexter() throws Exception {
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void launcherOpensHomeWithAppsAndAsksForStorage() {
        MainActivity home = TestApp.launch();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof AppsFragment);
        Intent permissions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.karumi.dexter.DexterActivity", permissions.getComponent().getClassName());
    }
}
