// Stand-in for Google Mobile Ads' NativeAd: no instance is ever delivered.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract void destroy();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public static class Image {
        public Drawable b_3;

        public Drawable getDrawable() {
            return b_3;
        }
    }

    // The loaders take the shrunk listener type; this one forwards its a(..) to onNativeAdLoaded.
    public interface OnNativeAdLoadedListener extends e.c.b.b.a.z.b.c_2 {
        void onNativeAdLoaded(NativeAd ad);

        default void a(e.c.b.b.a.z.b ad) {
            onNativeAdLoaded(ad);
        }
    }
}
