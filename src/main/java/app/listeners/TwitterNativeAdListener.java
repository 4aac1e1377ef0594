/*
 * Shows a native ad on the Twitter screen when one loads. It destroys the ad held before and
 * stores the new one on the activity. It then inflates the ad_unified layout and registers each
 * asset view with it. Each asset the ad provides is filled in and each missing one is hidden.
 * Finally, the contents of adPlaceholder are replaced with the filled view.
 */
package app.listeners;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import pk.garteno.allvideodownloader.Activity.Twitter;
import pk.garteno.allvideodownloader.R;

public class TwitterNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    private final Twitter twitter;

    public TwitterNativeAdListener(Twitter twitter) {
        this.twitter = twitter;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The old ad is destroyed before the field is overwritten, so the activity holds one
        // native ad at a time and the old one's resources are released.
        NativeAd previousAd = this.twitter.nativeAdHolder;
        if (previousAd != null) {
            previousAd.destroy();
        }
        this.twitter.nativeAdHolder = nativeAd;
        // Inflated with a null parent, so the root's own layout params are not applied, and
        // addView below gives it the placeholder's default params.
        NativeAdView nativeAdView = (NativeAdView) this.twitter.getLayoutInflater().inflate(R.layout.ad_unified, (ViewGroup) null);
        Objects.requireNonNull(this.twitter);
        // Registering each asset view lets the ad SDK tie clicks and impressions to it; each id
        // must exist in ad_unified, or the later getters return null.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            // Visibility 4 is View.INVISIBLE, which hides the view but keeps its space; 0 is
            // View.VISIBLE.
            nativeAdView.getBodyView().setVisibility(4);
        } else {
            nativeAdView.getBodyView().setVisibility(0);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(4);
        } else {
            nativeAdView.getCallToActionView().setVisibility(0);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // 8 is View.GONE, so a missing icon takes no space, unlike the other missing assets,
            // which are hidden with INVISIBLE.
            nativeAdView.getIconView().setVisibility(8);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(0);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(4);
        } else {
            nativeAdView.getPriceView().setVisibility(0);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(4);
        } else {
            nativeAdView.getStoreView().setVisibility(0);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(4);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(0);
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(4);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(0);
        }
        // setNativeAd runs after the assets are filled and binds the ad to this view for click
        // handling.
        nativeAdView.setNativeAd(nativeAd);
        // Removing the old views first keeps one ad in the placeholder across reloads.
        this.twitter.adPlaceholder.removeAllViews();
        this.twitter.adPlaceholder.addView(nativeAdView);
    }
}
