package app.listeners;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import e.c.b.b.e.a.s80;

import pk.garteno.allvideodownloader.Activity.Facebook;
import pk.garteno.allvideodownloader.R;

/**
 * Fills the native ad layout from a newly loaded ad and shows it in the Facebook screen's
 * placeholder.
 */
public class FacebookNativeAdListener implements e.c.b.b.a.z.b.c_2 {
    public final Facebook facebook;

    @Override
    public void a(e.c.b.b.a.z.b nativeAd) {
        // Release the previously shown ad before replacing it.
        e.c.b.b.a.z.b previousAd = this.facebook.nativeAd;
        // On the first load there is no earlier ad, so nothing is released.
        if (previousAd != null) {
            previousAd.a();
        }
        Facebook facebook = this.facebook;
        facebook.nativeAd = nativeAd;
        // Inflated with no parent; the view is attached only by addView at the end.
        NativeAdView adView = (NativeAdView) facebook.getLayoutInflater().inflate(R.layout.ad_unified, null);
        e.a.b.a.a.R(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_body,
                R.id.ad_call_to_action);
        e.a.b.a.a.Q(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_advertiser, R.id.ad_store);
        // When the checked value is null the body view is hidden but keeps its space.
        if (e.a.b.a.a.p(nativeAd, e.a.b.a.a.f(nativeAd, (TextView) e.a.b.a.a.W(adView, R.id.ad_stars), adView)) == null) {
            adView.getBodyView().setVisibility(4);
        } else {
            ((TextView) e.a.b.a.a.X(adView, 0)).setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(4);
        } else {
            ((Button) e.a.b.a.a.Y(adView, 0)).setText(nativeAd.d());
        }
        // The ad must be of this concrete type, or the cast throws ClassCastException.
        s80 adData = (s80) nativeAd;
        if (adData.c == null) {
            // A missing icon uses GONE, so the icon's space collapses. Missing text fields use
            // INVISIBLE and keep their space.
            adView.getIconView().setVisibility(8);
        } else {
            e.a.b.a.a.N((ImageView) adView.getIconView(), adData.c.b_3, adView, 0);
        }
        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(4);
        } else {
            ((TextView) e.a.b.a.a.Z(adView, 0)).setText(nativeAd.g());
        }
        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(4);
        } else {
            ((TextView) e.a.b.a.a.c(adView, 0)).setText(nativeAd.i());
        }
        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(4);
        } else {
            e.a.b.a.a.O(nativeAd, (RatingBar) adView.getStarRatingView(), adView, 0);
        }
        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(4);
        } else {
            e.a.b.a.a.P(nativeAd, (TextView) adView.getAdvertiserView(), adView, 0);
        }
        // Called only after every child view is filled or hidden.
        adView.setNativeAd(nativeAd);
        // Clearing first keeps exactly one ad view in the placeholder.
        this.facebook.adPlaceholder.removeAllViews();
        this.facebook.adPlaceholder.addView(adView);
    }

    public FacebookNativeAdListener(Facebook facebook) {
        this.facebook = facebook;
    }
}
