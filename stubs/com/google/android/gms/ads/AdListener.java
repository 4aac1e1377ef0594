// Stand-in for Google Mobile Ads' AdListener: no ad is ever delivered, so no callback is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The library's AdListener also has onAdLoaded, onAdOpened and onAdClosed, which this stub
     * lacks.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
