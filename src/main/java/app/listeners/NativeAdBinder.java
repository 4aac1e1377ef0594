/*
 * Fills a native ad layout each time an ad is loaded. The new NativeAd and a freshly inflated
 * NativeAdView are stored on the Browser, and each asset view in the layout is registered with the
 * ad view. Then each asset view is filled or hidden, depending on whether the ad supplies that
 * asset. setNativeAd comes last, after every view is registered and filled.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import pk.garteno.allvideodownloader.Activity.Browser;
import pk.garteno.allvideodownloader.R;

public class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The ad held until now gets destroy() called before the field is overwritten, so only the
        // newest one is kept.
        if (browser.nativeAd != null) {
            browser.nativeAd.destroy();
        }
        browser.nativeAd = nativeAd;
        // Inflating with a null parent gives a view that is not attached to anything here.
        browser.nativeAdView = (NativeAdView) browser.getLayoutInflater().inflate(R.layout.ad_unified, null);
        NativeAdView adView = browser.nativeAdView;
        // Each id must exist in ad_unified, because the code below calls methods on these views
        // through the ad view's getters without null checks.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing text or rating asset becomes INVISIBLE and keeps its space in the layout,
        // while a missing icon becomes GONE and frees its space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // This call comes after every view is registered and filled, so the ad is bound to the
        // finished layout; the MediaView gets the ad's media content through this call.
        adView.setNativeAd(nativeAd);

    }
    /**
     * The Browser whose nativeAd and nativeAdView fields are replaced on each load.
     */
    public final Browser browser;

    public NativeAdBinder(Browser browser)
    {
        this.browser = browser;
    }
}
