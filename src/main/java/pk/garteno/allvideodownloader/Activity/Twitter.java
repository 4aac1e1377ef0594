/*
 * Lets the user fill a text field with a link whose text contains "twitter.com", taken from the
 * clipboard on every resume or by the paste button. It hands the back, paste, download, open and
 * bottom-navigation clicks to listener objects built with this activity, and those listeners reach
 * the activity's public fields directly. A native ad is requested at creation, and its placeholder
 * is hidden for users with the basic plan. A receiver built in the constructor listens for
 * finished downloads and drops each finished id from downloadIds. Once that list is empty it posts
 * a notification, a toast and a snackbar that opens the Downloads screen.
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

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

import app.download.PlanPreferences;
import app.download.LinkHolder;
import app.listeners.TwitterAdListener;
import app.listeners.TwitterBackListener;
import app.listeners.TwitterDownloadClickListener;
import app.listeners.TwitterPasteListener;
import app.listeners.TwitterLaunchListener;
import app.listeners.TwitterNativeAdListener;
import app.listeners.TwitterNavigationListener;

import pk.garteno.allvideodownloader.R;

public class Twitter extends AppCompatActivity {
    public Twitter twitterActivity;
    public ImageView backImage;
    public EditText linkInput;
    public Button pasteButton;
    public Button downloadButton;
    public TextView openTwitterView;
    public BottomNavigationView bottomNavigation;
    public ClipboardManager clipboardManager;
    public Context context;
    public ArrayList<LinkHolder> downloadItems = new ArrayList<>();
    /**
     * Ids of downloads still awaited; the receiver removes each finished one and reports
     * completion only when none remain.
     */
    public ArrayList<Long> downloadIds = new ArrayList<>();
    public PlanPreferences adChecker;
    public RelativeLayout parentLayout;
    public FrameLayout adPlaceholder;
    public com.google.android.gms.ads.nativead.NativeAd nativeAdHolder;
    /**
     * Created in the constructor, before onCreate runs, but it reads context and parentLayout only
     * when a broadcast arrives, and onCreate sets both.
     */
    public BroadcastReceiver downloadReceiver;
    public boolean receiverRegistered;

    @Override
    public void onBackPressed() {
        // Runs the default back handling, then starts MainActivity and finishes, so leaving this
        // screen goes to the main screen.
        getOnBackPressedDispatcher().onBackPressed();
        this.startActivity(new Intent(Twitter.this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter);
        // Created before the views are wired so that its plan flag can be read further down when
        // deciding whether to show the ad placeholder.
        adChecker = new PlanPreferences(this);
        initViews();
        // Both context and twitterActivity point to this activity; the download receiver reads
        // context when a broadcast arrives.
        this.context = this;
        this.twitterActivity = this;
        this.adPlaceholder = this.findViewById(R.id.fl_adplaceholder);
        // Fetched here and again in onResume, which runs after onCreate and performs the first
        // auto-paste.
        this.clipboardManager = (ClipboardManager) this.twitterActivity.getSystemService(CLIPBOARD_SERVICE);
        this.backImage.setOnClickListener(new TwitterBackListener(this));
        this.downloadButton.setOnClickListener(new TwitterDownloadClickListener(this));
        this.pasteButton.setOnClickListener(new TwitterPasteListener(this));
        this.openTwitterView.setOnClickListener(new TwitterLaunchListener(this));
        this.bottomNavigation = findViewById(R.id.navigation);
        this.bottomNavigation.setOnNavigationItemSelectedListener(new TwitterNavigationListener(this));

        initViews();
        // With the basic plan the placeholder is only hidden; the ad is still requested below.
        if (adChecker.getBasicPlan()) {
            adPlaceholder.setVisibility(View.GONE);
        }
        // Initialization is started with an empty callback, and the ad request below does not wait
        // for it.
        MobileAds.initialize(this.getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });

        // native ad loader
        String nativeAdUnitId = this.getResources().getString(R.string.ADMOB_ADS_NATIVE_ID);
        // Both ad listeners receive this activity; the ad unit id comes from a string resource.
        AdLoader adLoader = new AdLoader.Builder(this, nativeAdUnitId)
                .forNativeAd(new TwitterNativeAdListener(this))
                .withAdListener(new TwitterAdListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
        adLoader.loadAd(adRequest);
    }


    /**
     * Looks up the views by id; it must run before any of these fields is used, which is why
     * onCreate calls it before attaching listeners.
     */
    public final void initViews() {
        this.backImage = this.findViewById(R.id.imBack);
        this.openTwitterView = this.findViewById(R.id.LLOpenTwitter);
        this.linkInput = this.findViewById(R.id.et_text);
        this.pasteButton = this.findViewById(R.id.tv_paste);
        this.downloadButton = this.findViewById(R.id.login_btn1);
        this.parentLayout = this.findViewById(R.id.parentlayout);
    }


    public final void pasteLinkFromClipboard() {
        try {
            // The field is cleared first, so it stays empty whenever the clip is rejected or
            // reading it fails.
            this.linkInput.setText("");
            if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("twitter.com"))
                this.linkInput.setText(this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
            else {
                // Rereads the same first item and repeats the test, so text without "twitter.com"
                // reaches the toast.
                ClipData.Item item = this.clipboardManager.getPrimaryClip().getItemAt(0);
                String clipText = item.getText().toString();
                if (clipText.contains("twitter.com"))
                    this.linkInput.setText(item.getText().toString());
                else
                    Toast.makeText(this, "Please copy valid Twitter link", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A missing clip, an empty clip or an item with no text makes the chained calls throw;
            // the error is only logged and the field stays empty.
            e.printStackTrace();
        }
    }

    public Twitter() {
        // download-complete receiver; TwitterDownloadClickListener registers it on the first submit
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                // The id is -1 when the broadcast carries no download id.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Because id is a primitive long, it boxes to Long and selects remove(Object),
                // which deletes the matching id rather than an index. An id not in the list,
                // including -1, leaves the list unchanged.
                downloadIds.remove(id);
                // The notice fires each time a broadcast finds the list empty. For example, with
                // ids [5, 7], the broadcast for 5 leaves [7] and does nothing, and the one for 7
                // empties the list and notifies.
                if (downloadIds.isEmpty()) {
                    Log.e("INSIDE", "" + id);
                    // The channel id "downloads" here must match the channel created below on
                    // Android 8 and later.
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "downloads");
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                    notificationBuilder.setContentTitle("GadgetSaint");
                    notificationBuilder.setContentText("All Download completed");
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                    // From Android 8 a notification is shown only in a channel that exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(new NotificationChannel("downloads", "Downloads", NotificationManager.IMPORTANCE_DEFAULT));
                    }
                    // The fixed id 455 means a later completion replaces this notification instead
                    // of adding another.
                    notificationManager.notify(455, notificationBuilder.build());
                    Toast.makeText(ctxt, "Download Complete", Toast.LENGTH_SHORT).show();
                    // Anchored to parentLayout from initViews; the Open action starts the
                    // Downloads screen through context.
                    Snackbar snackbar = Snackbar.make(parentLayout, "Download Complete", Snackbar.LENGTH_LONG);
                    snackbar.setAction("Open", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, Downloads.class));
                        }
                    });
                    snackbar.show();
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when the flag is true, because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if (receiverRegistered) unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        twitterActivity = this;
        // Fetched again on every resume before the field is refilled from the clipboard, so
        // returning from another app with a copied link pastes it.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        pasteLinkFromClipboard();
    }
}
