/*
 * Hosts a screen for entering or pasting a video page link, with an embedded web view, a native ad
 * and a bottom navigation bar. onCreate configures the web view and hides the ad placeholder on a
 * basic plan. It also sends one ad request whose callbacks go to listener classes that are given
 * this activity, and wires the back, paste and download buttons and the open label to their own
 * listener classes. Each onResume refreshes the clipboard service and calls pasteFromClipboard, so
 * returning to the screen refills the link field. The web view is published through a static field
 * that onDestroy clears.
 */
package pk.garteno.allvideodownloader.Activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.appcompat.app.AppCompatActivity;

import app.download.PlanPreferences;
import app.listeners.FacebookAdListener;
import app.listeners.FacebookAppLaunchListener;
import app.listeners.FacebookBackListener;
import app.listeners.FacebookPasteListener;
import app.listeners.FacebookNativeAdListener;
import app.listeners.FacebookNavListener;
import app.listeners.FacebookUrlSubmitListener;

import pk.garteno.allvideodownloader.R;
import pk.garteno.allvideodownloader.View.VideoEnabledWebView;

public class Facebook extends AppCompatActivity {
    /**
     * Static, so it refers to the view of the most recently created screen until a screen is
     * destroyed.
     */
    public static VideoEnabledWebView webView;
    /**
     * Assigned in onCreate before the clipboard lookup that goes through it, so that assignment
     * must stay above that call; onResume sets it again.
     */
    public Facebook activity;
    public BottomNavigationView bottomNav;
    public Button downloadButton,pasteButton;
    public ClipboardManager clipboardManager;
    public TextView openFacebookLabel;
    public EditText urlEditText;
    public ImageView backButton;
    public PlanPreferences adConfig;
    /**
     * Built non-cancelable, so Back or an outside tap does not close it and whatever shows it must
     * also dismiss it.
     */
    public ProgressDialog loadingDialog;
    public FrameLayout adPlaceholder;
    public RelativeLayout parentLayout;
    public NativeAd nativeAd;

   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
        adConfig = new PlanPreferences(this);
        
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading Please Wait...");
        loadingDialog.setCancelable(false);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        backButton = findViewById(R.id.imBack);
        openFacebookLabel = findViewById(R.id.LLOpenFacebbook);
        urlEditText = findViewById(R.id.et_text);
        pasteButton = findViewById(R.id.tv_paste);
        downloadButton = findViewById(R.id.login_btn1);
        parentLayout = findViewById(R.id.parentlayout);

        webView = findViewById(R.id.webview);

        // Turns JavaScript on, fits pages to the width, and enables pinch zoom while keeping the
        // on-screen zoom buttons hidden. Requests for new windows are refused.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setEnableSmoothTransition(true);

        // Hides only the container; the ad request below is still sent on every plan.
        if (adConfig.getBasicPlan()){
            adPlaceholder.setVisibility(View.GONE);
        }

        activity = this;
        bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(new FacebookNavListener(this));

        MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // Builds the native ad loader for the configured ad unit.
        String adUnitId = getResources().getString(R.string.ADMOB_ADS_NATIVE_ID);
        // Both callbacks receive this activity, so the handling of loaded ads and load events
        // lives in those listener classes.
        FacebookNativeAdListener nativeAdListener = new FacebookNativeAdListener(this);
        FacebookAdListener adListener = new FacebookAdListener(this);
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(nativeAdListener)
                .withAdListener(adListener)
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        // Request with the test device registered.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adLoader.loadAd(adRequest);

        // Relies on the activity field assigned a few lines above; onResume fetches the service
        // again on its own.
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);



        backButton.setOnClickListener(new FacebookBackListener(this));
        downloadButton.setOnClickListener(new FacebookUrlSubmitListener(this));
        pasteButton.setOnClickListener(new FacebookPasteListener(this));
        openFacebookLabel.setOnClickListener(new FacebookAppLaunchListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Runs on every resume, including the one right after onCreate, so the link field is
        // cleared and refilled each time the screen comes back.
        pasteFromClipboard();
    }

    /**
     * Clears the link field, then copies the first clipboard item's text into it when that text
     * contains "facebook.com" or "fb.watch"; otherwise it shows a toast and the field stays empty.
     * A copied link on the fb.watch host fails the first test and is taken by the "fb.watch"
     * branch. With no clip, getPrimaryClip returns null, and an item without text also gives a
     * null; the resulting exception is printed and the field stays cleared.
     */
    public final void pasteFromClipboard() {
        try {
            urlEditText.setText("");
            if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook.com")) {
                urlEditText.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
            } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook.com")) {
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                urlEditText.setText(item.getText().toString());
            } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("fb.watch")) {
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                urlEditText.setText(item.getText().toString());
            } else {
                Toast.makeText(this, "Please copy valid Facebook link", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared after super.onDestroy, so any code reading
        // Facebook.webView must cope with null.
        super.onDestroy();
        webView = null;
    }

    @Override
    public void onBackPressed() {
        // Runs the dispatcher's own back handling, then opens MainActivity and finishes, so Back
        // returns to the main screen.
        getOnBackPressedDispatcher().onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
