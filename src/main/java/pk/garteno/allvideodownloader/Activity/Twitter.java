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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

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

import app.download.PlanPreferences;
import app.download.LinkHolder;
import app.listeners.TwitterAdListener;
import app.listeners.TwitterBackListener;
import app.listeners.TwitterDownloadClickListener;
import app.listeners.TwitterHandlerListener;
import app.listeners.TwitterLaunchListener;
import app.listeners.TwitterNativeAdListener;
import app.listeners.TwitterNavigationListener;

import pk.garteno.allvideodownloader.R;

public class Twitter extends AppCompatActivity {
    public Twitter twitterActivity;
    public ImageView backImage;
    public EditText linkInput;
    public Button pasteButton;
    public Button loginButton;
    public TextView openTwitterView;
    public BottomNavigationView bottomNavigation;
    public ClipboardManager clipboardManager;
    public Context context;
    public ArrayList<LinkHolder> downloadItems = new ArrayList<>();
    public ArrayList<Long> downloadIds = new ArrayList<>();
    public PlanPreferences adChecker;
    public RelativeLayout parentLayout;
    public FrameLayout adPlaceholder;
    public com.google.android.gms.ads.nativead.NativeAd nativeAdHolder;
    public BroadcastReceiver downloadReceiver;
    public boolean receiverRegistered;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        this.startActivity(new Intent(Twitter.this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter);
        adChecker = new PlanPreferences(this);
        initViews();
        this.context = this;
        this.twitterActivity = this;
        this.adPlaceholder = this.findViewById(R.id.fl_adplaceholder);
        this.clipboardManager = (ClipboardManager) this.twitterActivity.getSystemService(CLIPBOARD_SERVICE);
        this.backImage.setOnClickListener(new TwitterBackListener(this));
        this.loginButton.setOnClickListener(new TwitterDownloadClickListener(this));
        this.pasteButton.setOnClickListener(new TwitterHandlerListener(this));
        this.openTwitterView.setOnClickListener(new TwitterLaunchListener(this));
        this.bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        this.bottomNavigation.setOnNavigationItemSelectedListener(new TwitterNavigationListener(this));

        initViews();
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
            adLoaderBuilder.V0(new u80(new TwitterNativeAdListener(this)));
        } catch (RemoteException ex) {
            e.c.b.b.a.u.a.R2("Failed to add google native ad listener", ex);
        }
        try {
            adLoaderBuilder.g1(new up(new TwitterAdListener(this)));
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
        this.backImage = this.findViewById(R.id.imBack);
        this.openTwitterView = this.findViewById(R.id.LLOpenTwitter);
        this.linkInput = this.findViewById(R.id.et_text);
        this.pasteButton = this.findViewById(R.id.tv_paste);
        this.loginButton = this.findViewById(R.id.login_btn1);
        this.parentLayout = this.findViewById(R.id.parentlayout);
    }


    public final void pasteLinkFromClipboard() {
        try {
            this.linkInput.setText("");
            if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("twitter.com"))
                this.linkInput.setText(this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
            else {
                ClipData.Item item = this.clipboardManager.getPrimaryClip().getItemAt(0);
                String str = item.getText().toString();
                if (str.contains("twitter.com"))
                    this.linkInput.setText(item.getText().toString());
                else
                    Toast.makeText(this, "Please copy valid Twitter link", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Twitter() {
        // download-complete receiver; TwitterDownloadClickListener registers it on the first submit
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                downloadIds.remove(id);
                if (downloadIds.isEmpty()) {
                    Log.e("INSIDE", "" + id);
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "downloads");
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                    notificationBuilder.setContentTitle("GadgetSaint");
                    notificationBuilder.setContentText("All Download completed");
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                    // From Android 8 a notification is shown only in a channel that exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(new NotificationChannel("downloads", "Downloads", NotificationManager.IMPORTANCE_DEFAULT));
                    }
                    notificationManager.notify(455, notificationBuilder.build());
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
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        twitterActivity = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        pasteLinkFromClipboard();
    }
}
