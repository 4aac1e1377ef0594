/*
 * Activity for fetching a SnackVideo link: onCreate binds views, hands this activity to the
 * app.listeners click and navigation listeners, and starts native ad loading. onResume pastes the
 * clipboard into urlInput each time the screen returns. The listeners and ad callbacks work
 * through its public fields: AdLoader writes interstitialAd, downloadReceiver removes ids from
 * downloadIds as the system reports finished downloads, and onDestroy unregisters that receiver
 * when receiverRegistered is set.
 */
package pk.garteno.allvideodownloader.Activity;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import app.download.LinkHolder;
import app.download.PlanPreferences;
import app.listeners.SnackVideoAdListener;
import app.listeners.SnackVideoBackListener;
import app.listeners.SnackVideoPasteListener;
import app.listeners.SnackVideoNativeAdListener;
import app.listeners.SnackVideoNavigationListener;
import app.listeners.SnackVideoOpenAppListener;
import app.listeners.SnackVideoUrlSubmitListener;

import pk.garteno.allvideodownloader.R;

/**
 * Screen for pasting a SnackVideo (sck.io) link. The download button hands the link to the lookup
 * service, and finished downloads are reported by downloadReceiver. It also hosts a native ad.
 */
public class SnackVideo extends AppCompatActivity {
    /**
     * Always this activity, set in onCreate and again in onResume; onCreate reads it to get the
     * clipboard service.
     */
    public SnackVideo activity;
    public ImageView backButton;
    public EditText urlInput;
    public Button pasteButton;
    public Button downloadButton;
    public TextView openSnackVideoView;
    public BottomNavigationView bottomNavigation;
    public ClipboardManager clipboardManager;
    /**
     * Also this activity; the receiver builds its notification and starts Downloads with it.
     */
    public Context context;
    public ArrayList<LinkHolder> items = new ArrayList<>();
    /**
     * Ids of queued downloads still running; the completion UI shows when the receiver empties the
     * list.
     */
    public ArrayList<Long> downloadIds = new ArrayList<>();
    public PlanPreferences adChecker;
    public RelativeLayout parentLayout;
    public FrameLayout adPlaceholder;
    public NativeAd nativeAd;
    /**
     * Set by AdLoader when an interstitial loads and cleared to null when loading fails, so it is
     * null whenever none is ready.
     */
    public InterstitialAd interstitialAd;
    /**
     * Must be true only while downloadReceiver is registered, because onDestroy unregisters on it
     * and unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    public boolean receiverRegistered;

    /**
     * Interstitial load callback. SnackVideoAdLoadCallback reaches the screen through its
     * snackVideo field.
     */
    public static class AdLoader extends InterstitialAdLoadCallback {
        /**
         * The screen whose interstitialAd field the two callbacks write.
         */
        public final SnackVideo snackVideo;

        public AdLoader(SnackVideo snackVideo) {
            this.snackVideo = snackVideo;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            snackVideo.interstitialAd = ad;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            snackVideo.interstitialAd = null;
        }
    }

    /**
     * Download-complete receiver. SnackVideoUrlSubmitListener registers it on the first valid submit;
     * the completion UI shows once every queued download has finished.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            // -1 when the broadcast carries no id; removing it then changes nothing in the list.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Boxed to Long, so this removes by value, not by index.
            downloadIds.remove(id);
            // Any broadcast that leaves the list empty shows the completion UI, so a completion
            // arriving when nothing is queued shows it as well.
            if (downloadIds.isEmpty()) {
                Log.e("INSIDE", "" + id);
                // The channel id given here must equal the id of the channel created below.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "downloads");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle("Downloader");
                builder.setContentText("All Download completed");
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                // From Android 8 a notification is shown only in a channel that exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists is allowed, so this can run on
                    // every completion.
                    notificationManager.createNotificationChannel(new NotificationChannel("downloads", "Downloads", NotificationManager.IMPORTANCE_DEFAULT));
                }
                // A fixed id, so a later completion replaces the earlier notification instead of
                // adding a second one.
                notificationManager.notify(455, builder.build());
                Toast.makeText(ctxt, "Download Complete", Toast.LENGTH_SHORT).show();
                // parentLayout, filled by initViews, anchors the snackbar.
                Snackbar snackbar = Snackbar.make(parentLayout, "Download Complete", Snackbar.LENGTH_LONG);
                snackbar.setAction("Open", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // context is this activity, so Downloads opens in the same task without
                        // extra flags.
                        context.startActivity(new Intent(context, Downloads.class));
                    }
                });
                snackbar.show();
            }
        }
    };

    /**
     * Back always opens MainActivity and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        this.startActivity(new Intent(SnackVideo.this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, whose findViewById calls return null without a layout.
        setContentView(R.layout.activity_snack_video);
        adChecker = new PlanPreferences(this);
        // Runs before the listeners are attached, since they go onto the fields it fills.
        initViews();
        this.context = this;
        // Assigned before the clipboard lookup below, which goes through activity and would throw
        // if it were still null.
        this.activity = this;
        this.adPlaceholder = this.findViewById(R.id.fl_adplaceholder);
        this.clipboardManager = (ClipboardManager) this.activity.getSystemService(CLIPBOARD_SERVICE);
        this.backButton.setOnClickListener(new SnackVideoBackListener(this));
        this.downloadButton.setOnClickListener(new SnackVideoUrlSubmitListener(this));
        this.pasteButton.setOnClickListener(new SnackVideoPasteListener(this));
        this.openSnackVideoView.setOnClickListener(new SnackVideoOpenAppListener(this));
        this.bottomNavigation = findViewById(R.id.navigation);
        // The navigation view comes from the same layout; its listener receives this activity.
        this.bottomNavigation.setOnNavigationItemSelectedListener(new SnackVideoNavigationListener(this));

        // Only the placeholder is hidden for the basic plan; the ad is still requested below.
        if (adChecker.getBasicPlan()) {
            adPlaceholder.setVisibility(View.GONE);
        }
        // The completion callback is empty, and the native ad request below does not wait for it.
        MobileAds.initialize(this.getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });

        // native ad loader
        String nativeAdUnitId = this.getResources().getString(R.string.ADMOB_ADS_NATIVE_ID);
        // Fully qualified because the nested AdLoader callback class has the same simple name.
        com.google.android.gms.ads.AdLoader adLoader = new com.google.android.gms.ads.AdLoader.Builder(this, nativeAdUnitId)
                .forNativeAd(new SnackVideoNativeAdListener(this))
                .withAdListener(new SnackVideoAdListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
        adLoader.loadAd(adRequest);
    }


    /**
     * Fills the view fields from activity_snack_video; valid only after setContentView, and every
     * field it sets is used in onCreate.
     */
    public final void initViews() {
        this.backButton = this.findViewById(R.id.imBack);
        this.openSnackVideoView = this.findViewById(R.id.LLOpenSnackVideo);
        this.urlInput = this.findViewById(R.id.et_text);
        this.pasteButton = this.findViewById(R.id.tv_paste);
        this.downloadButton = this.findViewById(R.id.login_btn1);
        this.parentLayout = this.findViewById(R.id.parentlayout);
    }


    /**
     * Fills the field from the first clipboard item if its text contains "sck.io", the only
     * SnackVideo host the submit listener fetches. Otherwise it shows a toast.
     */
    public final void pasteLinkFromClipboard() {
        try {
            // Cleared first, so a clip that matches nothing leaves the field empty.
            this.urlInput.setText("");
            ClipData.Item item = this.clipboardManager.getPrimaryClip().getItemAt(0);
            String clipText = item.getText().toString();
            // A contains check, not a prefix check, so a clip with words around the link goes into
            // the field whole, words included.
            if (clipText.contains("sck.io"))
                this.urlInput.setText(clipText);
            else
                Toast.makeText(this, "Please copy valid SnackVideo link", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Reached when there is no clip, no item or no text.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate, so opening the screen pastes at once; every
        // return replaces whatever was typed and shows the toast again for a clip without the
        // host.
        super.onResume();
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        pasteLinkFromClipboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) unregisterReceiver(downloadReceiver);
    }
}
