/*
 * Ad listener for the Twitter screen. Its failed-load callback does nothing, so a failed ad leaves
 * the screen as it is.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import pk.garteno.allvideodownloader.Activity.Twitter;

public class TwitterAdListener extends AdListener {
    public TwitterAdListener(Twitter twitter) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
