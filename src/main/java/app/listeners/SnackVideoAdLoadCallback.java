/*
 * Records the result of an interstitial load on the SnackVideo reached through the AdLoader's
 * snackVideo field. A loaded ad replaces interstitialAd, and a failed load sets it to null so no
 * earlier ad is kept.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import pk.garteno.allvideodownloader.Activity.SnackVideo;

public class SnackVideoAdLoadCallback extends InterstitialAdLoadCallback {
    public final SnackVideo.AdLoader callback;

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        callback.snackVideo.interstitialAd = ad;
    }

    public SnackVideoAdLoadCallback(SnackVideo.AdLoader adLoader) {
        this.callback = adLoader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        callback.snackVideo.interstitialAd = null;
    }
}
