/*
 * Ad listener for the Instagram activity that ignores its constructor argument and does nothing
 * when an ad fails to load.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import pk.garteno.allvideodownloader.Activity.Instagram;

public class InstagramAdListener extends AdListener {
    public InstagramAdListener(Instagram instagram) {}

    @Override
    public void onAdFailedToLoad(LoadAdError error) {}
}
