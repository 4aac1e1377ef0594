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
import android.os.RemoteException;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import e.c.b.a.s2.o;
import e.c.b.b.a.s.d_2;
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
    public SnackVideo activity;
    public ImageView backButton;
    public EditText urlInput;
    public Button pasteButton;
    public Button downloadButton;
    public TextView openSnackVideoView;
    public BottomNavigationView bottomNavigation;
    public ClipboardManager clipboardManager;
    public Context context;
    public ArrayList<LinkHolder> items = new ArrayList<>();
    public ArrayList<Long> downloadIds = new ArrayList<>();
    public PlanPreferences adChecker;
    public RelativeLayout parentLayout;
    public FrameLayout adPlaceholder;
    public e.c.b.b.a.z.b rewardedAd;
    public e.c.b.b.a.x.a interstitialAd;
    public boolean receiverRegistered;

    /**
     * Interstitial load callback. SnackVideoAdLoadCallback reaches the screen through its
     * snackVideo field.
     */
    public static class AdLoader extends e.c.b.b.a.x.b {
        public final SnackVideo snackVideo;

        public AdLoader(SnackVideo snackVideo) {
            this.snackVideo = snackVideo;
        }

        @Override
        public void b(Object ad) {
            snackVideo.interstitialAd = (e.c.b.b.a.x.a) ad;
        }

        @Override
        public void a(e.c.b.b.a.j_2 error) {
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
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Boxed to Long, so this removes by value, not by index.
            downloadIds.remove(id);
            if (downloadIds.isEmpty()) {
                Log.e("INSIDE", "" + id);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "downloads");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle("Downloader");
                builder.setContentText("All Download completed");
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                // From Android 8 a notification is shown only in a channel that exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(new NotificationChannel("downloads", "Downloads", NotificationManager.IMPORTANCE_DEFAULT));
                }
                notificationManager.notify(455, builder.build());
                Toast.makeText(ctxt, "Download Complete", Toast.LENGTH_SHORT).show();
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
        setContentView(R.layout.activity_snack_video);
        adChecker = new PlanPreferences(this);
        initViews();
        this.context = this;
        this.activity = this;
        this.adPlaceholder = this.findViewById(R.id.fl_adplaceholder);
        this.clipboardManager = (ClipboardManager) this.activity.getSystemService(CLIPBOARD_SERVICE);
        this.backButton.setOnClickListener(new SnackVideoBackListener(this));
        this.downloadButton.setOnClickListener(new SnackVideoUrlSubmitListener(this));
        this.pasteButton.setOnClickListener(new SnackVideoPasteListener(this));
        this.openSnackVideoView.setOnClickListener(new SnackVideoOpenAppListener(this));
        this.bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        this.bottomNavigation.setOnNavigationItemSelectedListener(new SnackVideoNavigationListener(this));

        // Only the placeholder is hidden for the basic plan; the ad is still requested below.
        if (adChecker.getBasicPlan()) {
            adPlaceholder.setVisibility(View.GONE);
        }
        o.o(this.getApplicationContext(), new e.c.b.b.a.v.c_2() {
            @Override
            public void a(e.c.b.b.a.v.b status) {

            }
        });

        // native ad loader
        String nativeAdUnitId = this.getResources().getString(R.string.ADMOB_ADS_NATIVE_ID);
        e.c.b.b.a.u.a.h(this, "context cannot be null");
        br clientFactory = dr.f.b;
        r50 adapterCreator = new r50();
        ur adLoaderBuilder = (ur) new wq(clientFactory, this, nativeAdUnitId, adapterCreator).d(this, false);
        try {
            adLoaderBuilder.V0(new u80(new SnackVideoNativeAdListener(this)));
        } catch (RemoteException ex) {
            e.c.b.b.a.u.a.R2("Failed to add google native ad listener", ex);
        }
        try {
            adLoaderBuilder.g1(new up(new SnackVideoAdListener(this)));
        } catch (RemoteException ex) {
            e.c.b.b.a.u.a.R2("Failed to set AdListener.", ex);
        }
        d_2 nativeAdOptions = new d_2(new d_2.a());
        try {
            adLoaderBuilder.a2(new lx(nativeAdOptions));
        } catch (RemoteException ex) {
            e.c.b.b.a.u.a.R2("Failed to specify native ad options", ex);
        }
        e.c.b.b.a.d_2 adLoader;
        try {
            adLoader = new e.c.b.b.a.d_2(this, adLoaderBuilder.b(), cq.a);
        } catch (RemoteException ex) {
            e.c.b.b.a.u.a.J2("Failed to build AdLoader.", ex);
            adLoader = new e.c.b.b.a.d_2(this, new bu(new cu()), cq.a);
        }
        nt requestBuilder = new nt();
        requestBuilder.d.add("");
        ot adRequest = new ot(requestBuilder);
        try {
            adLoader.c.a0(adLoader.a_4.a(adLoader.b, adRequest));
        } catch (RemoteException ex) {
            e.c.b.b.a.u.a.J2("Failed to load ad.", ex);
        }
    }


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
            String str = item.getText().toString();
            if (str.contains("sck.io"))
                this.urlInput.setText(str);
            else
                Toast.makeText(this, "Please copy valid SnackVideo link", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Reached when there is no clip, no item or no text.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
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
