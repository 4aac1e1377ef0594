/*
 * Screen that takes an Instagram link. On each resume it copies the clipboard's first item into
 * the link field when that text contains "instagram.com". onCreate wires the back, paste, download
 * and open-Instagram views to listener classes that each get this activity. It also sets up a
 * native ad load and hides the ad slot when the PlanPreferences basic-plan flag is set. A
 * download-complete receiver is registered in onCreate and unregistered in onDestroy. The fields
 * are public, and the listeners receive the whole activity in their constructors.
 */
package pk.garteno.allvideodownloader.Activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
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

import app.listeners.InstagramBackListener;
import app.listeners.InstagramPasteListener;
import app.listeners.InstagramDownloadListener;
import app.listeners.InstagramLaunchListener;
import app.listeners.InstagramNavListener;
import app.listeners.InstagramAdListener;
import app.listeners.InstagramNativeAdListener;

import pk.garteno.allvideodownloader.R;

public class Instagram extends AppCompatActivity {

    /**
     * Compared with the download id carried by each download-complete broadcast.
     */
    public static final int zeroId = 0;

    public BottomNavigationView bottomNavigation;
    public Instagram instagramActivity;

    public ClipboardManager clipboardManager;
    public EditText linkInput;
    public ImageView backButton;
    public TextView openInstagramLabel;
    public RelativeLayout parentLayout;

    public Button pasteButton;
    public Button downloadButton;
    public FrameLayout adPlaceholder;
    public PlanPreferences networkHelper;
    public NativeAd nativeAd;
    public ProgressDialog progressDialog;
    /**
     * Listens only between registration in onCreate and unregistration in onDestroy; a broadcast
     * without the id extra yields -1.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (zeroId == downloadId) {
                Toast.makeText(Instagram.this, "Download Completed", Toast.LENGTH_SHORT).show();
            }
        }

    };

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_instagram);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        backButton = findViewById(R.id.imBack);
        openInstagramLabel = findViewById(R.id.LLOpenInstagram);
        linkInput = findViewById(R.id.et_text);
        pasteButton = findViewById(R.id.tv_paste);
        downloadButton = findViewById(R.id.login_btn1);
        parentLayout = findViewById(R.id.parentlayout);
        networkHelper = new PlanPreferences(this);

        // Non-cancelable and indeterminate, so once shown it stays until code dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Checking...");

        // Must stay paired with the unregisterReceiver call in onDestroy; if that call goes, the
        // receiver outlives the activity.
        registerReceiver(this.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        instagramActivity = this;
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new InstagramNavListener(this));

        // With the basic-plan flag set only the slot is hidden; the ad request below still runs.
        if (networkHelper.getBasicPlan()) {
            adPlaceholder.setVisibility(View.GONE);
        }

        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus status) {
            }
        };

        MobileAds.initialize(getApplicationContext(), initListener);

        // Build and load the native ad
        String adUnitId = getResources().getString(R.string.ADMOB_ADS_NATIVE_ID);

        // Loaded native ads go to InstagramNativeAdListener and load events go to
        // InstagramAdListener, and both hold this activity.
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(new InstagramNativeAdListener(this))
                .withAdListener(new InstagramAdListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adLoader.loadAd(adRequest);
        // Fetched here for the listeners and again in onResume before each paste attempt.
        clipboardManager = (ClipboardManager) instagramActivity.getSystemService(CLIPBOARD_SERVICE);

        backButton.setOnClickListener(new InstagramBackListener(this));
        downloadButton.setOnClickListener(new InstagramDownloadListener(this));
        pasteButton.setOnClickListener(new InstagramPasteListener(this));
        openInstagramLabel.setOnClickListener(new InstagramLaunchListener(this));
    }

    /**
     * Clears the field first, so it ends empty unless the first clip item's text contains
     * "instagram.com"; for other text a toast asks for a valid link. An empty clipboard or a clip
     * item with no text throws inside the try, and the exception is only printed, leaving the
     * field empty.
     */
    public final void pasteClipLink() {
        try {
            this.linkInput.setText("");
            if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                this.linkInput.setText(this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                return;
            }
            ClipData.Item item = this.clipboardManager.getPrimaryClip().getItemAt(0);
            if (item.getText().toString().contains("instagram.com")) {
                this.linkInput.setText(item.getText().toString());
            } else {
                Toast.makeText(this, "Please copy valid Instagram link", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.downloadReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        this.instagramActivity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        pasteClipLink();
    }

}
