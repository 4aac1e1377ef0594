/*
 * Receives each loaded native ad on behalf of AppsFragment and writes the fragment's fields
 * directly. The previous ad is released before its reference is overwritten. The new ad is filled
 * into the fragment's existing nativeAdView by populateNativeAd, and that view is then placed in
 * adPlaceholder. Filling runs before attaching, so the view appears already populated.
 */
package app.apps;

import com.google.android.gms.ads.nativead.NativeAd;

public class AppsNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final AppsFragment owner;

    public AppsNativeAdListener(AppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        try {
            // destroy() is called on the previous ad before the field is replaced. An
            // IllegalStateException from these steps is only logged.
            if (owner.nativeAd != null) {
                owner.nativeAd.destroy();
            }
            owner.nativeAd = nativeAd;

            AppsFragment.populateNativeAd(owner, nativeAd, owner.nativeAdView);

            // Any earlier view is removed so that the placeholder holds only this ad view.
            owner.adPlaceholder.removeAllViews();
            owner.adPlaceholder.addView(owner.nativeAdView);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
