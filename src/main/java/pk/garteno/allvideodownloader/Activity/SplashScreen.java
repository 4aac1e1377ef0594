/*
 * Activity that shows activity_splash_screen and posts a SplashScreenRunnable, built with this
 * activity, to run 2000 ms later on the main looper.
 */
package pk.garteno.allvideodownloader.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SplashScreenRunnable;

import pk.garteno.allvideodownloader.R;

/**
 * Launch screen. After a short pause it closes itself and opens MainActivity.
 */
public class SplashScreen extends AppCompatActivity {
    /**
     * Set to this activity in onCreate; null before then.
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Set before the runnable is posted, because it starts MainActivity from this context.
        this.context = this;
        // Nothing removes the callback, so Back during the pause still opens MainActivity.
        new Handler().postDelayed(new SplashScreenRunnable(this), 2000);
    }
}
