/*
 * Writes the result of an interstitial ad load into the owning downloader. A loaded ad replaces
 * owner's interstitialAd, and a failed load sets that field to null.
 */
package app.download;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final VideoDownloader owner;

    public AdLoadCallback(VideoDownloader owner) { this.owner = owner; }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        owner.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.interstitialAd = null;
    }
}
