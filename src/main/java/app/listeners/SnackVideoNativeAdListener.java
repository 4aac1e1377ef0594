/*
 * Renders each loaded native ad into SnackVideo's layout. The old ad is destroyed and a new
 * R.layout.ad_unified view is inflated. Each asset view is bound and filled or hidden according to
 * what the ad supplies. The ad is then registered on the view, which replaces the contents of
 * adPlaceholder.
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

import java.util.Objects;

import pk.garteno.allvideodownloader.Activity.SnackVideo;
import pk.garteno.allvideodownloader.R;

/**
 * Shows each loaded native ad in SnackVideo's adPlaceholder, keeping the ad in the nativeAd
 * field.
 */
public class SnackVideoNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final SnackVideo snackVideo;

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {


        // Any ad already in nativeAd gets destroy() before the field is overwritten, so only the
        // newest ad stays referenced.
        NativeAd nativeAd2 = snackVideo.nativeAd;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        snackVideo.nativeAd = nativeAd;
        // The null parent means the view takes layout params only when added to adPlaceholder
        // below.
        NativeAdView adView = (NativeAdView) snackVideo.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        Objects.requireNonNull(snackVideo);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // The media view gets its content from the ad when setNativeAd runs.
        adView.setMediaView(mediaView);

        // The casts below rely on these layout types: TextViews for headline, body, price, store
        // and advertiser, a Button for the call to action, an ImageView for the icon and a
        // RatingBar for the stars. A mismatch throws ClassCastException.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setStoreView(adView.findViewById(R.id.ad_store));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A null asset hides its view, and a present one is shown and filled. INVISIBLE keeps the
        // space, so the card layout does not shift.
        if (nativeAd.getBody() == null) {
            adView.getBodyView()
                    .setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView())
                    .setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView()
                    .setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView())
                    .setText(nativeAd.getCallToAction());
        }
        // Only the icon uses GONE, collapsing its space when the ad has no icon.
        if (nativeAd.getIcon() == null) {
            adView.getIconView()
                    .setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView()
                    .setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView())
                    .setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView()
                    .setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        // The Double rating is narrowed to float for RatingBar.setRating.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView()
                    .setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating()
                    .floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView()
                    .setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Registered after all assets are bound so the ad is tied to a complete view.
        adView.setNativeAd(nativeAd);
        // Clearing first leaves exactly one ad view in the placeholder after each load.
        snackVideo.adPlaceholder.removeAllViews();
        snackVideo.adPlaceholder.addView(adView);
    }

    public SnackVideoNativeAdListener(SnackVideo snackVideo) {
        this.snackVideo = snackVideo;
    }
}
