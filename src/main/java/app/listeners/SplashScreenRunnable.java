/*
 * Leaves the splash screen for MainActivity when run. finish only marks the splash activity to
 * close, so calling it before startActivity still lets MainActivity launch from it.
 */
package app.listeners;

import android.content.Intent;

import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.SplashScreen;

public final class SplashScreenRunnable implements Runnable {
    public final SplashScreen splashScreen;

    @Override
    public final void run() {
        SplashScreen splashScreen = this.splashScreen;
        splashScreen.finish();
        splashScreen.startActivity(new Intent(splashScreen.context, MainActivity.class));
    }

    public SplashScreenRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
}
