package app.listeners;

import android.content.Intent;

import pk.garteno.allvideodownloader.Activity.MainActivity;
import pk.garteno.allvideodownloader.Activity.SplashScreen;

public final class SplashScreenRunnable implements Runnable {
    public final SplashScreen splashScreen;

    @Override
    public final void run() {
        SplashScreen splashScreen2 = this.splashScreen;
        // finish() only schedules the close, so startActivity still runs. Back from MainActivity
        // will not return to the splash.
        splashScreen2.finish();
        splashScreen2.startActivity(new Intent(splashScreen2.context, MainActivity.class));
    }

    public SplashScreenRunnable(SplashScreen splashScreen2) {
        this.splashScreen = splashScreen2;
    }
}
