package pk.garteno.allvideodownloader.Activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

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

import e.c.b.a.s2.o;
import e.c.b.b.a.s.d_2;
import e.c.b.b.a.u.a;
import e.c.b.b.e.a.br;
import e.c.b.b.e.a.bu;
import e.c.b.b.e.a.cq;
import e.c.b.b.e.a.cu;
import e.c.b.b.e.a.dr;
import e.c.b.b.e.a.lx;
import e.c.b.b.e.a.nt;
import e.c.b.b.e.a.ot;
import e.c.b.b.e.a.r50;
import e.c.b.b.e.a.u80;
import e.c.b.b.e.a.up;
import e.c.b.b.e.a.ur;
import e.c.b.b.e.a.wq;

import pk.garteno.allvideodownloader.Helping.CircularImageView;
import pk.garteno.allvideodownloader.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Instagram screen. It takes an Instagram link from the clipboard or from typed input and hands
 * button actions to listener classes. It also requests a native ad, and hides the ad slot only for
 * ad-free plans.
 */
public class Instagram extends AppCompatActivity {

    public static final int zeroId = 0;

    public BottomNavigationView bottomNavigation;
    public Instagram instagramActivity;

    public ClipboardManager clipboardManager;
    public EditText linkInput;
    public ImageView backButton;
    public TextView openInstagramLabel;
    public RelativeLayout parentLayout;

    public Button pasteButton;
    public Button loginButton;
    public FrameLayout adPlaceholder;
    public PlanPreferences networkHelper;
    public e.c.b.b.a.z.b nativeAd;
    public ProgressDialog progressDialog;
    /**
     * Listens for download-complete broadcasts. It is registered in onCreate and unregistered in
     * onDestroy, so those two calls must stay paired.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is used when the broadcast has no id. The toast appears only when the id equals
            // zeroId (0).
            long longExtra = intent.getLongExtra("extra_download_id", -1);
            if (zeroId == longExtra) {
                Toast.makeText(Instagram.this, "Download Completed", Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * Back always opens MainActivity and finishes this screen, so it is not left on the back
     * stack.
     */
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
        loginButton = findViewById(R.id.login_btn1);
        parentLayout = findViewById(R.id.parentlayout);
        CircularImageView circularImageView = findViewById(R.id.circular_image_view);
        ImageView downloadButton = findViewById(R.id.download_btn);
        ScrollingPagerIndicator indicator = findViewById(R.id.indicator);
        LinearLayout progressBarLayout = findViewById(R.id.progressBarLayout);
        CardView previewCard = findViewById(R.id.include_preview_box);
        ViewPager viewPager = findViewById(R.id.view_pager);
        networkHelper = new PlanPreferences(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Checking...");

        // Registered here, the receiver stays active from creation until onDestroy, including
        // while the screen is paused.
        registerReceiver(this.downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        instagramActivity = this;
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new InstagramNavListener(this));

        // Only the placeholder is hidden for ad-free plans. The ad request below still runs either
        // way.
        if (networkHelper.getBasicPlan()) {
            adPlaceholder.setVisibility(View.GONE);
        }

        e.c.b.b.a.v.c_2 initListener = new e.c.b.b.a.v.c_2() {
            public void a(e.c.b.b.a.v.b status) {
            }
        };

        o.o(getApplicationContext(), initListener);

        // Build and load the native ad
        String adUnitId = getResources().getString(R.string.ADMOB_ADS_NATIVE_ID);

        e.c.b.b.a.u.a.h(this, "context cannot be null");
        br adProvider = dr.f.b;
        r50 adapterCreator = new r50();
        adProvider.getClass();
        ur adLoaderBuilder = (ur) new wq(adProvider, this, adUnitId, adapterCreator).d(this, false);
        // Each listener and option is attached in its own try. A failure in one is logged, and the
        // later steps still run.
        try {
            adLoaderBuilder.V0(new u80(new InstagramNativeAdListener(this)));
        } catch (RemoteException e) {
            a.R2("Failed to add google native ad listener", e);
        }
        try {
            adLoaderBuilder.g1(new up(new InstagramAdListener(this)));
        } catch (RemoteException e) {
            a.R2("Failed to set AdListener.", e);
        }

        d_2.a optionsBuilder = new d_2.a();
        d_2 nativeAdOptions = new d_2(optionsBuilder);
        try {
            adLoaderBuilder.a2(new lx(nativeAdOptions));
        } catch (RemoteException e) {
            a.R2("Failed to specify native ad options", e);
        }
        e.c.b.b.a.d_2 adLoader;
        // If building fails, a fallback loader is created, so the load call below always has a
        // loader to use.
        try {
            adLoader = new e.c.b.b.a.d_2(this, adLoaderBuilder.b(), cq.a);
        } catch (RemoteException e) {
            a.J2("Failed to build AdLoader.", e);
            bu fallbackLoader = new bu(new cu());
            adLoader = new e.c.b.b.a.d_2(this, fallbackLoader, cq.a);
        }

        nt requestBuilder = new nt();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ot adRequest = new ot(requestBuilder);
        try {
            adLoader.c.a0(adLoader.a_4.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            a.J2("Failed to load ad.", e);
        }
        clipboardManager = (ClipboardManager) instagramActivity.getSystemService(CLIPBOARD_SERVICE);

        backButton.setOnClickListener(new InstagramBackListener(this));
        loginButton.setOnClickListener(new InstagramDownloadListener(this));
        pasteButton.setOnClickListener(new InstagramPasteListener(this));
        openInstagramLabel.setOnClickListener(new InstagramLaunchListener(this));
    }

    /**
     * Clears the input, then fills it only when the first clipboard item's text contains
     * "instagram.com". Any other text shows a toast. A missing clip or an item without text
     * throws, which is caught and logged, leaving the input empty.
     */
    public final void pasteClipLink() {
        try {
            this.linkInput.setText("");
            if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                this.linkInput.setText(this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                return;
            }
            ClipData.Item itemAt = this.clipboardManager.getPrimaryClip().getItemAt(0);
            if (itemAt.getText().toString().contains("instagram.com")) {
                this.linkInput.setText(itemAt.getText().toString());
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

    /**
     * The clipboard is read again every time the screen returns to the foreground. Any text typed
     * earlier is cleared or replaced.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.instagramActivity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        pasteClipLink();
    }

}
