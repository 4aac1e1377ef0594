/*
 * Fills the ad slot on the Facebook screen each time a native ad loads. It destroys the ad held in
 * facebook.nativeAd and stores the new one there. It then inflates the ad_unified layout into a
 * NativeAdView, registers each asset view by id and fills each asset from the ad. Finally it
 * replaces whatever the placeholder held with the new view. The stored reference is what the next
 * load uses to destroy this ad.
 */
package app.listeners;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import pk.garteno.allvideodownloader.Activity.Facebook;
import pk.garteno.allvideodownloader.R;

public class FacebookNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Screen that owns the current ad reference and the placeholder layout that the filled view is
     * added to.
     */
    public final Facebook facebook;

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Release the previously shown ad before replacing it.
        NativeAd previousAd = this.facebook.nativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }
        Facebook facebook = this.facebook;
        facebook.nativeAd = nativeAd;
        // Inflated without a parent; the view is attached only at the end, by addView on the
        // placeholder.
        NativeAdView adView = (NativeAdView) facebook.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // Registering the asset views here is what lets getHeadlineView and the other getters
        // below return them instead of null.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // When the body text is null the body view is hidden but keeps its space.
        if (nativeAd.getBody() == null) {
            // The visibility values are View constants: 0 is VISIBLE, 4 is INVISIBLE and 8 is
            // GONE.
            adView.getBodyView().setVisibility(4);
        } else {
            adView.getBodyView().setVisibility(0);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(4);
        } else {
            adView.getCallToActionView().setVisibility(0);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // Unlike the text assets, a missing icon uses 8 (GONE), so the icon takes no space and
            // the neighbouring views close the gap.
            adView.getIconView().setVisibility(8);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(0);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(4);
        } else {
            adView.getPriceView().setVisibility(0);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(4);
        } else {
            adView.getStoreView().setVisibility(0);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(4);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(0);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(4);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(0);
        }
        // Called only after every asset is filled, and before the view is added to the screen,
        // binding this ad to the view.
        adView.setNativeAd(nativeAd);
        // Clearing first leaves the placeholder holding only the new ad view, and drops the
        // previous view, whose ad was destroyed above.
        this.facebook.adPlaceholder.removeAllViews();
        this.facebook.adPlaceholder.addView(adView);
    }

    public FacebookNativeAdListener(Facebook facebook) {
        this.facebook = facebook;
    }
}
