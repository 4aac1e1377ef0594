/*
 * Entry screen that sets up in-app billing for one product id taken from resources, asks for
 * storage permissions, loads a native ad and shows AppsFragment under a bottom navigation bar. The
 * billing client's setup callback leads into queryInAppSkus, whose results go to
 * PurchaseQueryListener. f, the h_2 callback, takes a result and a purchase list and acknowledges
 * matching purchases. A shared text extra in the launching intent goes to openUrlActivity, which
 * opens the Instagram, Facebook or Twitter screen with the text under the "CopyIntent" key. Back
 * opens an exit dialog that can reuse the loaded native ad view.
 */
package pk.garteno.allvideodownloader.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.Dexter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import e.a.a.a.d_2;
import e.a.a.a.g_2;
import e.a.a.a.h_2;
import e.a.a.a.i_2;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.List;

import app.apps.AppsFragment;
import app.download.PlanPreferences;

import app.listeners.CounterReader;
import app.listeners.BillingSetupListener;
import app.listeners.MainAdListener;
import app.listeners.MainNativeAdListener;
import app.listeners.MainNavListener;
import app.listeners.MainPermissionListener;
import app.listeners.PurchaseQueryListener;

import pk.garteno.allvideodownloader.R;

public class MainActivity extends AppCompatActivity implements h_2 {
    public static final int zeroId = 0;
    public e.a.a.a.c_2 billingClient;
    /**
     * Holds only productId, added in onCreate; queryInAppSkus sends a copy of it.
     */
    public List<String> skuList;

    public String productId;
    public NativeAdView nativeAdView;

    public BottomNavigationView bottomNavigation;

    public PlanPreferences networkHelper;
    public NativeAd nativeAd;
    public MainActivity mainActivity;
    /**
     * Extra key under which openUrlActivity passes the link to the chosen screen.
     */
    public String copyIntentKey;
    public Activity activity;
    public String extraKey;

    public String[] permissions;

    public MainActivity() {
        // Write and read external storage; Dexter checks these in onCreate.
        this.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        this.extraKey = "";
        this.copyIntentKey = "CopyIntent";
    }

    /**
     * Queries in-app products only when billingClient.b() returns true. Otherwise
     * CounterReader.INSTANCE is posted to the UI thread. Any exception is only logged.
     */
    public static void queryInAppSkus(MainActivity mainActivity) {
        try {
            if (mainActivity.billingClient.b()) {
                List<String> skus = mainActivity.skuList;
                // The params get a copy, so later changes to skuList do not alter a query already
                // built.
                ArrayList<String> skuCopy = new ArrayList<>(skus);
                i_2 params = new i_2();
                params.a = "inapp";
                params.b = skuCopy;
                // Query results go to PurchaseQueryListener, which holds this activity.
                mainActivity.billingClient.d(params, new PurchaseQueryListener(mainActivity));
                return;
            }
            mainActivity.runOnUiThread(CounterReader.INSTANCE);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("loadAllSku: ");
            sb.append(e.getMessage());
            Log.d("TAG", sb.toString());
        }
    }

    /**
     * Checks the substrings in a fixed order, and the first match wins. A string containing both
     * "instagram" and "twitter" opens Instagram. A "tiktok" string returns without a screen or a
     * toast. A string matching none of the four shows "Url is not supported". A matched url is
     * sent as the "CopyIntent" extra.
     */
    public final void openUrlActivity(String url) {
        Intent intent;
        if (url.contains("instagram")) {
            intent = new Intent(this, Instagram.class);
        } else if (url.contains("facebook")) {
            intent = new Intent(this, Facebook.class);
        } else if (url.contains("tiktok")) {
            return;
        } else if (url.contains("twitter")) {
            intent = new Intent(this, Twitter.class);
        } else {
            Toast.makeText(this.activity, "Url is not supported", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(intent.putExtra(this.copyIntentKey, url));
    }

    public void showFragment(Fragment fragment) {
        // replace removes any fragment already in frame_layout, so each call leaves exactly one
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }

    @Override
    public void f(g_2 result, List<Purchase> list) {
        if (result.a != 0 || list == null) {
            return;
        }
        for (Purchase purchase : list) {
            if (purchase.b().equals(productId)) {
                // A missing "purchaseState" defaults to 1, which passes; only a state of 4 is held
                // back.
                boolean notPending = purchase.c.optInt("purchaseState", 1) != 4;
                // A missing "acknowledged" field counts as true, so such a purchase is skipped.
                if (notPending && !purchase.c.optBoolean("acknowledged", true)) {
                    String token = purchase.a();
                    if (token != null) {
                        e.a.a.a.a acknowledgeParams = new e.a.a.a.a();
                        acknowledgeParams.a = token;
                        billingClient.a(acknowledgeParams, new BillingSetupListener(this));
                    } else {
                        // Not caught here, so it propagates out of f and skips any purchases later
                        // in the list.
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Used both as the only SKU queried and as the id matched in f.
        productId = getResources().getString(R.string.productID);
        this.networkHelper = new PlanPreferences(this);

        this.skuList = new ArrayList<String>();
        this.skuList.add(productId);

        d_2 client = new d_2(null, this, this);
        this.billingClient = client;

        // Both callback paths end in queryInAppSkus: a() only when result.a is 0 and a network is
        // connected, b() in every case.
        client.e(new e.a.a.a.e_2() {
            public void a(g_2 result) {
                if (result.a == 0) {
                    try {
                        Activity activity = MainActivity.this;
                        // A null active network counts as not connected, and any exception here is
                        // only printed, so the query is then skipped.
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                        if (connected) {
                            MainActivity.queryInAppSkus(MainActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            public void b() {
                MainActivity.queryInAppSkus(MainActivity.this);
            }
        });
        this.mainActivity = this;
        this.activity = this;
        // Permission grant and denial results are handled by MainPermissionListener with this
        // activity.
        Dexter.withActivity(this).withPermissions(this.permissions).withListener(new MainPermissionListener(this)).check();

        // Build and load the native ad
        String adUnitId = getResources().getString(R.string.ADMOB_ADS_NATIVE_ID);
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(new MainNativeAdListener(this))
                .withAdListener(new MainAdListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adLoader.loadAd(adRequest);
        // Only the shared text extra is treated as a link and routed; a subject or any other extra
        // is skipped. extraKey ends up holding the last key seen.
        if (mainActivity.getIntent().getExtras() != null) {
            for (String key : mainActivity.getIntent().getExtras().keySet()) {
                this.extraKey = key;
                String value = null;
                if (this.extraKey.equals(Intent.EXTRA_TEXT)) {
                    value = mainActivity.getIntent().getExtras().getString(this.extraKey);
                }
                if (value != null) {
                    openUrlActivity(value);
                }
            }
        }

        // openUrlActivity above only starts another activity, so this fragment is still set up
        // behind it.
        showFragment(new AppsFragment());
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new MainNavListener(this));

        // App rating prompt: record install date and launch count, then show the dialog when due
        AppRate.with(this).setInstallDays(1).setLaunchTimes(3).setRemindInterval(2).monitor();
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    public void showExitDialog() {
        // The one-element array holds the dialog for the two anonymous click listeners below,
        // which cancel it through it.
        final AlertDialog[] alertDialog = new AlertDialog[1];
        View dialogView = LayoutInflater.from(this).inflate(R.layout.exitdialog, null);
        alertDialog[0] = new AlertDialog.Builder(this).create();
        alertDialog[0].setView(dialogView);
        FrameLayout frameLayout = dialogView.findViewById(R.id.fl_adplaceholder);
        // The ad is added only when the basic-plan flag is unset and an ad has loaded;
        // nativeAdView must then be non-null, or the NullPointerException ends in onBackPressed's
        // catch.
        if (!networkHelper.getBasicPlan() && nativeAd != null) {
            // A view can have only one parent, so the ad view is detached from its earlier
            // container, such as a previous exit dialog, before addView; addView would otherwise
            // throw IllegalStateException.
            if (nativeAdView.getParent() != null) {
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            }
            frameLayout.addView(nativeAdView);
        }
        dialogView.findViewById(R.id.noDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog[0].cancel();
            }
        });
        dialogView.findViewById(R.id.yesDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog[0].cancel();
                // Sends the whole task to the background without finishing this activity, so
                // reopening the app returns to this screen.
                MainActivity.this.moveTaskToBack(true);
            }
        });
        alertDialog[0].show();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called; a NullPointerException while building the
        // dialog is printed, and that press then has no effect.
        try {
            showExitDialog();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
