/*
 * Runs the main download screen. Cards and a search box launch site activities or a Browser, a
 * native ad is shown unless the stored plan flag hides it, and one productId goes to
 * billingClient. onCreateView sets all of this up: it builds the billing client with this fragment
 * as its third argument and starts the connection, whose callbacks call loadAllSku. f hands back
 * matching unacknowledged purchases, handleUrl routes typed text by keyword, and onClick routes
 * card taps. Every field is filled in onCreateView, so the other methods depend on it having run
 * first.
 */
package app.apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.download.PlanPreferences;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import pk.garteno.allvideodownloader.Activity.Browser;
import pk.garteno.allvideodownloader.Activity.Facebook;
import pk.garteno.allvideodownloader.Activity.Instagram;
import pk.garteno.allvideodownloader.Activity.SnackVideo;
import pk.garteno.allvideodownloader.Activity.Twitter;
import pk.garteno.allvideodownloader.Activity.Whatsapp;
import pk.garteno.allvideodownloader.R;

public class AppsFragment extends Fragment implements View.OnClickListener, e.a.a.a.h_2 {

    public ImageView crownImage;
    public FrameLayout adPlaceholder;
    public LinearLayout crownLayout;
    public CardView instagramCard, whatsappCard, facebookCard, twitterCard, snackVideoCard, vimeoCard, googleCard, likeeCard, anyUrlCard;
    /**
     * Captured once in onCreateView; handleUrl uses it for intents and toasts, and it is passed to
     * PlanPreferences and the billing client.
     */
    public Activity activity;
    public EditText searchBox;
    public ImageButton clearSearchButton;
    public ImageView downloadButton;
    public NativeAdView nativeAdView;
    public NativeAd nativeAd;
    /**
     * Assigned in onCreateView before the connection starts; loadAllSku and f both call through
     * it.
     */
    public e.a.a.a.c_2 billingClient;
    public PlanPreferences premiumChecker;
    /**
     * Read from resources in onCreateView; f compares each purchase against it.
     */
    public String productId;
    public SkuDetails skuDetails;
    /**
     * Holds only productId; loadAllSku copies it before handing it to billingClient.
     */
    public List<String> productIds;
    public static final int STATE_DEFAULT = 0;

    public AppsFragment() {
    }

    /**
     * Static and given the fragment explicitly, so the anonymous connection callbacks can call it.
     * Details are requested only when billingClient.b() returns true; otherwise nothing happens.
     * Any exception, including a null billingClient, is logged under tag TAG and swallowed, so
     * callers never see a failure.
     */
    public static void loadAllSku(AppsFragment appsFragment) {
        try {
            if(appsFragment.billingClient.b()) {
                List<String> productIds_list = appsFragment.productIds;

                // A fresh list copied from the field, so the request holds its own list rather
                // than productIds itself.
                ArrayList<String> skuList4 = new ArrayList<>(productIds_list);
                e.a.a.a.i_2 newParam = new e.a.a.a.i_2();
                // Field a gets the literal "inapp" and b the copied id list.
                newParam.a = "inapp";
                newParam.b = skuList4;

                // The response arrives in SkuDetailsResponseListener, bound to this fragment.
                appsFragment.billingClient.d(newParam, new SkuDetailsResponseListener(appsFragment));
            }
        } catch (Exception ex) {
            Log.d("TAG", "loadAllSku: " + ex.getMessage());
        }

    }

    /**
     * Binds each asset view of the inflated ad layout by id, then fills or hides it from nativeAd.
     * Hidden text assets use INVISIBLE, which keeps their space, while a missing icon uses GONE,
     * which collapses it. So an ad without a body keeps its height, but one without an icon shifts
     * its neighbours.
     */
    public static void populateNativeAd(AppsFragment appsFragment, NativeAd nativeAd, NativeAdView adView) {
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

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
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

        // getStarRating returns a Double, converted to float for the RatingBar; a rating of 4.5
        // shows four and a half stars.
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

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds a loader for the unit id stored in resources: a loaded ad goes to
     * AppsNativeAdListener and ad events go to EmptyBillingCallback. getContext() is called twice
     * and must be non-null, so the fragment has to be attached. onCreateView calls this inside a
     * try block, so a failure is printed rather than aborting view creation.
     */
    public final void loadNativeAd() {

        Context ctx = getContext();
        String unitId = getContext().getResources().getString(R.string.ADMOB_ADS_NATIVE_ID);

        AdLoader adLoader = new AdLoader.Builder(ctx, unitId)
                .forNativeAd(new AppsNativeAdListener(this))
                .withAdListener(new EmptyBillingCallback(this))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        // Request registered as coming from a test device
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // Load errors reach EmptyBillingCallback, which ignores them; nothing is retried.
        adLoader.loadAd(adRequest);
    }

    /**
     * Does all setup in one pass: views, the crown image, the billing client and its connection,
     * plan-based hiding, listeners, ad init and the crown dialog. Order matters: productIds must
     * hold productId and billingClient must be assigned before client.e runs, because its
     * callbacks reach loadAllSku, which reads both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_apps, container, false);
        crownImage = view.findViewById(R.id.crownIcon_Image);
        adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
        crownLayout = view.findViewById(R.id.crownIcon);
        searchBox = view.findViewById(R.id.et_text);
        clearSearchButton = view.findViewById(R.id.clear_search_box);
        downloadButton = view.findViewById(R.id.download_btn);
        instagramCard = view.findViewById(R.id.instagram);
        whatsappCard = view.findViewById(R.id.wp);
        facebookCard = view.findViewById(R.id.fb);
        twitterCard = view.findViewById(R.id.twitter);
        snackVideoCard = view.findViewById(R.id.snackvideo);
        vimeoCard = view.findViewById(R.id.viemo);
        googleCard = view.findViewById(R.id.google);
        likeeCard = view.findViewById(R.id.likee);
        anyUrlCard = view.findViewById(R.id.anyurl);
        // Ad View
        nativeAdView = (NativeAdView) LayoutInflater.from(getActivity()).inflate(R.layout.ad_unified, null);

        activity = getActivity();

        // load crown image
        RequestManager requestManager = Glide.with(this);
        Drawable premiumDrawable = getResources().getDrawable(R.drawable.premium);
        requestManager.load(premiumDrawable).into(crownImage);

        //for skuDetails item
        productId = getResources().getString(R.string.productID);
        premiumChecker = new PlanPreferences(activity);
        productIds = new ArrayList<>();
        productIds.add(productId);
        // A null activity aborts view creation here, before the billing client is built with it.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Passes this fragment, which implements e.a.a.a.h_2 through its f method below.
        e.a.a.a.d_2 client = new e.a.a.a.d_2(null, activity, this);
        billingClient = client;

        client.e(new e.a.a.a.e_2() {
            @Override
            public void a(e.a.a.a.g_2 billingResult) {
                // Details load only when the result's field a is 0 and a network is connected; any
                // other value skips loading, and exceptions are printed.
                if(billingResult.a == 0) {
                    try {
                        if(hasInternetConnection()) {
                            loadAllSku(AppsFragment.this);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void b() {
                // Unlike a, this path calls loadAllSku with no result or network check; loadAllSku
                // still requires billingClient.b() to be true.
                loadAllSku(AppsFragment.this);
            }
        });

        // When the stored basic-plan flag is true, the ad container and crown entry are hidden;
        // the ad is still requested further down.
        if(premiumChecker.getBasicPlan()) {
            adPlaceholder.setVisibility(View.GONE);
            crownLayout.setVisibility(View.GONE);
        }

        //search clicks
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        // Empties only the search text; nothing else is reset.
        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBox.setText("");
            }
        });

        //click listeners for video sites
        likeeCard.setOnClickListener(this);
        // All nine cards share onClick below, which picks the target by view id.
        snackVideoCard.setOnClickListener(this);
        vimeoCard.setOnClickListener(this);
        googleCard.setOnClickListener(this);
        whatsappCard.setOnClickListener(this);
        instagramCard.setOnClickListener(this);
        twitterCard.setOnClickListener(this);
        facebookCard.setOnClickListener(this);
        anyUrlCard.setOnClickListener(this);

        //for admob
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Runs right after initialize without waiting for its completion callback, which is empty;
        // exceptions are printed and view creation continues.
        try {
            loadNativeAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //listeners for premium buttons
        crownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new layout and dialog are built on every crown tap, so each set of button
                // listeners is bound to that dialog instance.
                View subscriptionLayout = LayoutInflater.from(getContext()).inflate(R.layout.dailog_for_billing_paid, null);
                AlertDialog subDialog = new AlertDialog.Builder(getContext()).create();
                subDialog.setView(subscriptionLayout);

                RelativeLayout checklayout = subscriptionLayout.findViewById(R.id.checklayout);
                CheckBox checkbox = (CheckBox) subscriptionLayout.findViewById(R.id.checkboxbilling);

                // The cancel button goes to CancelClickListener and the purchase button to
                // PurchaseClickListener; both receive the fragment and this dialog.
                Button sub = subscriptionLayout.findViewById(R.id.cancle);
                sub.setOnClickListener(new CancelClickListener(AppsFragment.this,subDialog));

                Button purchase = subscriptionLayout.findViewById(R.id.purchase);
                purchase.setOnClickListener(new PurchaseClickListener(AppsFragment.this,subDialog));

                subDialog.show();

            }
        });

        return view;
    }

    /**
     * Does nothing when the result's field a is not 0 or the list is null. Each purchase whose b()
     * equals productId, whose purchaseState is not 4 and whose acknowledged flag is false has its
     * token sent through billingClient.a, with BillingSetupListener receiving the result. Traced:
     * purchaseState 4 gives 2 and is skipped; a missing purchaseState defaults to 1 and passes; a
     * missing acknowledged flag defaults to true and is skipped.
     */
    @Override
    public void f(e.a.a.a.g_2 billingResult, List<Purchase> purchases) {
        if(billingResult.a == 0 && purchases != null) {
            for(Purchase purchase6 : purchases) {
                // purchase state 1 = purchased, 4 in the JSON = pending
                if(purchase6.b().equals(productId)
                        && (purchase6.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1
                        && !purchase6.c.optBoolean("acknowledged", true)) {
                    String purchaseToken = purchase6.a();
                    // A null token throws, which ends the loop and leaves later purchases in the
                    // list untouched.
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    e.a.a.a.a acknowledgePurchaseParams = new e.a.a.a.a();
                    acknowledgePurchaseParams.a = purchaseToken;
                    billingClient.a(acknowledgePurchaseParams, new BillingSetupListener(this));
                }
            }
        }
    }

    /**
     * Finishes the host activity whenever this fragment pauses, so leaving the screen closes the
     * activity as well.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().finish();
    }

    /**
     * Clears text left in the search box each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        searchBox.setText("");

    }

    /**
     * Returns false when there is no active network at all, and also when one exists but is not
     * connected.
     */
    public final boolean hasInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
}

    /**
     * Routes text by the first matching substring, in the fixed order below, so order settles
     * overlaps. Text containing both "youtu" and ".com" gets the refusal toast, not the Browser.
     * Three keywords open a site activity with the text in extra CopyIntent, and two only show a
     * coming-soon toast. Matching uses case-sensitive contains, so an upper-case keyword falls
     * through.
     */
    public void handleUrl(String url) {
        Intent intent = null;
        if(url.contains("instagram")) {
            intent = new Intent(activity, Instagram.class);
            intent.putExtra("CopyIntent", url);
            startActivity(intent);
        } else if(url.contains("facebook")) {
            intent = new Intent(activity, Facebook.class);
            intent.putExtra("CopyIntent", url);
            startActivity(intent);
        } else if(url.contains("tiktok")) {
            Toast.makeText(activity, "Coming Soon...", Toast.LENGTH_SHORT).show();
        } else if(url.contains("twitter")) {
            intent = new Intent(activity, Twitter.class);
            intent.putExtra("CopyIntent", url);
            startActivity(intent);
        } else if(url.contains("likee")) {
            Toast.makeText(activity, "Coming Soon...", Toast.LENGTH_SHORT).show();
        } else if(url.contains("youtube") || url.contains("youtu")) {
            Toast.makeText(activity, "Youtube is not allowed", Toast.LENGTH_SHORT).show();
        }else if(url.contains(".com")) {
            Intent intent2 = new Intent(getActivity(),Browser.class);
            if (url.contains("http") || url.contains("https")){
                intent2.putExtra("url", url);
                startActivity(intent2);
            }else if (url.contains("www.") && url.contains(".com")) {
                url = "https://" + url;
                intent2.putExtra("url", url);
                startActivity(intent2);
            }else if (url.contains(".com")){
                url = "https://www." + url;
                intent2.putExtra("url", url);
                startActivity(intent2);
            }else{
                Toast.makeText(getActivity(),"Google Lines",Toast.LENGTH_SHORT).show();
            }
        }else if(url.contains("fb.watch")){
            Intent intent2 = new Intent(getActivity(),Browser.class);
            intent2.putExtra("url", url);
            startActivity(intent2);
        }else if(url.contains("soundcloud")){
            Intent intent2 = new Intent(getActivity(),Browser.class);
            intent2.putExtra("url", url);
            startActivity(intent2);
        }
        else {
            // Anything matching no keyword lands here, including an empty string, which contains
            // none of them.
            Toast.makeText(activity, "Url is not supported or enter full Url", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * intent1 starts as a Browser intent; four cards reuse it with a fixed keyword in extra url,
     * while five replace it with their own activity and no extras. Ids not listed fall to default
     * and start nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent1 = new Intent(getActivity(), Browser.class);
        switch (view.getId()) {
            case R.id.snackvideo:
                intent1 = new Intent(getActivity(), SnackVideo.class);
                startActivity(intent1);
                break;
            case R.id.twitter:
                intent1 = new Intent(getActivity(), Twitter.class);
                startActivity(intent1);
                break;
            case R.id.instagram:
                intent1 = new Intent(getActivity(), Instagram.class);
                startActivity(intent1);
                break;
            case R.id.fb:
                intent1 = new Intent(getActivity(), Facebook.class);
                startActivity(intent1);
                break;
            case R.id.wp:
                intent1 = new Intent(getActivity(), Whatsapp.class);
                startActivity(intent1);
                break;
            case R.id.likee:
                intent1.putExtra("url", "likee");
                startActivity(intent1);
                break;
            case R.id.google:
                intent1.putExtra("url", "google");
                startActivity(intent1);
                break;
            case R.id.viemo:
                intent1.putExtra("url", "vimeo");
                startActivity(intent1);
                break;
            case R.id.anyurl:
                intent1.putExtra("url", "anyurl");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
