/*
 * Presents a downloads hub in which three cards each open ShowDownloads with a different "folder"
 * extra, and the bottom navigation and back arrow are handed to listener classes. Ad work runs in
 * order: MobileAds.initialize is started, then loadNativeAd builds an AdLoader. That loader's
 * loaded callback keeps the ad in the nativeAd field and fills an inflated NativeAdView through
 * populateUnifiedNativeAdView. The nativeAd field is the state shared between that callback and
 * onDestroy, which releases whatever ad is held. On a basic plan the ad placeholder is hidden, but
 * the ad request is still sent.
 */
package pk.garteno.allvideodownloader.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.appcompat.app.AppCompatActivity;

import app.download.PlanPreferences;
import app.listeners.DownloadsBackListener;
import app.listeners.DownloadsNavListener;

import pk.garteno.allvideodownloader.R;

public class Downloads extends AppCompatActivity {

    public CardView allDownloadBtn, whatsappDownloadBtn, businessDownloadBtn;
    public ImageView backButton;
    public BottomNavigationView bottomNav;
    /**
     * Holds the newest loaded ad. It is written only by the load callback and released either
     * there when a newer ad replaces it or in onDestroy.
     */
    public NativeAd nativeAd;
    /**
     * Read in onCreate, where its basic-plan flag decides whether the ad container stays visible.
     */
    public PlanPreferences adConfig;
    public FrameLayout adPlaceholder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        adConfig = new PlanPreferences(this);
        bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(new DownloadsNavListener(this));
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        // Only the visibility changes here: loadNativeAd still runs below and may put an ad view
        // into this hidden container.
        if (adConfig.getBasicPlan()){
            adPlaceholder.setVisibility(View.GONE);
        }

        backButton = findViewById(R.id.imBack);
        allDownloadBtn = findViewById(R.id.all_download_btn);
        whatsappDownloadBtn = findViewById(R.id.whatsapp_download_btn);
        businessDownloadBtn = findViewById(R.id.business_download_btn);

        backButton.setOnClickListener(new DownloadsBackListener(this));
        // The three card handlers differ only in the "folder" extra given to ShowDownloads
        // ("all_download", "Whatsapp" or "Business"), which is the sole thing telling the opened
        // screens apart.
        allDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Downloads.this, ShowDownloads.class);
                intent.putExtra("folder", "all_download");
                startActivity(intent);
            }
        });

        whatsappDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Downloads.this, ShowDownloads.class);
                intent.putExtra("folder", "Whatsapp");
                startActivity(intent);
            }
        });

        businessDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Downloads.this, ShowDownloads.class);
                intent.putExtra("folder", "Business");
                startActivity(intent);
            }
        });


        // The completion callback is empty, so nothing waits for initialization and the ad request
        // below is sent straight after this call.
        MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Any exception thrown while building or sending the request is printed and swallowed, so
        // the screen still opens with an empty placeholder.
        try {
            loadNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Lets the dispatcher run its back handling first, then explicitly opens MainActivity and
        // finishes this screen, so Back leads to the main screen.
        getOnBackPressedDispatcher().onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the held ad before teardown; the field is still null when no ad ever loaded,
        // for example after a failed request.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Sets up and sends one native ad request.
     */
    public final void loadNativeAd() {

        // Builds the native ad loader for the configured ad unit.
        String adUnitId = getResources().getString(R.string.ADMOB_ADS_NATIVE_ID);

        // OnNativeAdLoadedListener implementation.
        NativeAd.OnNativeAdLoadedListener adLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // An ad already held gets destroy() called before the field is replaced, so the
                // field holds the newest ad.
                if (Downloads.this.nativeAd != null) {
                    Downloads.this.nativeAd.destroy();
                }
                Downloads.this.nativeAd = nativeAd;
                // Inflated with no parent, so the view only gets layout parameters when it is
                // added to the placeholder a few lines below.
                NativeAdView adView = (NativeAdView) Downloads.this.getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateUnifiedNativeAdView(nativeAd, adView);
                // Clearing first keeps at most one ad view in the container if the loaded callback
                // fires again.
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(adView);
            }
        };

        // The onAdFailedToLoad() callback is empty, so it changes nothing on screen and the
        // placeholder stays as it was.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        };

        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(adLoadedListener)
                .withAdListener(adListener)
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        // Request with the test device registered.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // Returns at once; results arrive later through adLoadedListener on success or through the
        // empty onAdFailedToLoad on failure.
        adLoader.loadAd(adRequest);
    }

    /**
     * Registers each asset slot of the inflated ad layout with the NativeAdView, then fills every
     * slot from the ad, and last hands the ad itself to the view. The headline is filled
     * unconditionally, while every other asset goes through a null check.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Missing assets are hidden.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the slot's space so the surrounding layout does not shift; the icon
            // further down is the only asset that uses GONE instead.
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

        // A missing icon collapses its space with GONE, unlike the other missing assets.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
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

        // getStarRating returns a Double, so a missing rating is null; a present rating is
        // narrowed to float for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Comes after every asset view is registered and filled, so the ad is attached to the view
        // in its final state.
        adView.setNativeAd(nativeAd);
    }
}
