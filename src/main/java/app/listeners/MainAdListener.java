package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import pk.garteno.allvideodownloader.Activity.MainActivity;

/**
 * Errors reaching onAdFailedToLoad are ignored, and the activity argument is never stored.
 */
public class MainAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError error) {

    }

    public MainAdListener(MainActivity activity) {

    }
}
