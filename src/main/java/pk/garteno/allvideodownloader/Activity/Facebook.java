package pk.garteno.allvideodownloader.Activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import e.c.b.a.s2.o;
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

import pk.garteno.allvideodownloader.R;
import pk.garteno.allvideodownloader.View.VideoEnabledWebView;

/**
 * Screen for pasting a Facebook link. It reads the clipboard on every resume and hosts a web view
 * and a native ad.
 */
public class Facebook extends AppCompatActivity {
    /**
     * Static, so it refers to the view of the most recently created screen until a screen is
     * destroyed.
     */
    public static VideoEnabledWebView webView;
    public Facebook activity;
    public BottomNavigationView bottomNav;
    public Button loginButton,pasteButton;
    public ClipboardManager clipboardManager;
    public TextView openFacebookLabel;
    public EditText urlEditText;
    public ImageView backButton;
    public PlanPreferences adConfig;
    public ProgressDialog loadingDialog;
    public FrameLayout adPlaceholder;
    public RelativeLayout parentLayout;
    public e.c.b.b.a.z.b nativeAd;

   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
        adConfig = new PlanPreferences(this);
        
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading Please Wait...");
        // Not cancelable: back presses and outside touches do not dismiss it, only code can.
        loadingDialog.setCancelable(false);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        backButton = findViewById(R.id.imBack);
        openFacebookLabel = findViewById(R.id.LLOpenFacebbook);
        urlEditText = (EditText) findViewById(R.id.et_text);
        pasteButton = findViewById(R.id.tv_paste);
        loginButton = findViewById(R.id.login_btn1);
        parentLayout = findViewById(R.id.parentlayout);

        EditText urlEditText = (EditText) findViewById(R.id.etBrowserURL);
        ImageView downloadIcon = findViewById(R.id.DownloadBtn);
        webView = (VideoEnabledWebView) findViewById(R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setEnableSmoothTransition(true);

        // Only the placeholder is hidden for the basic plan. The ad below is still built and
        // requested.
        if (adConfig.getBasicPlan()){
            adPlaceholder.setVisibility(View.GONE);
        }

        activity = this;
        bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(new FacebookNavListener(this));

        o.o(getApplicationContext(), new e.c.b.b.a.v.c_2() {
            @Override
            public void a(e.c.b.b.a.v.b initializationStatus) {
            }
        });


        // Builds the native ad loader for the configured ad unit.
        String adUnitId = getResources().getString(R.string.ADMOB_ADS_NATIVE_ID);
        e.c.b.b.a.u.a.h(this, "context cannot be null");
        br adClient = dr.f.b;
        r50 adapterCreator = new r50();
        ur adLoaderBuilder = (ur) new wq(adClient, this, adUnitId, adapterCreator).d(this, false);

        FacebookNativeAdListener nativeAdListener = new FacebookNativeAdListener(this);
        // Each builder step has its own try block, so a RemoteException at one step is logged and
        // the rest still run.
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.V0(new u80(nativeAdListener));
        } catch (RemoteException remoteException) {
            e.c.b.b.a.u.a.R2("Failed to add google native ad listener", remoteException);
        }

        FacebookAdListener adListener = new FacebookAdListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.g1(new up(adListener));
        } catch (RemoteException remoteException) {
            e.c.b.b.a.u.a.R2("Failed to set AdListener.", remoteException);
        }

        e.c.b.b.a.s.d_2.a optionsBuilder = new e.c.b.b.a.s.d_2.a();
        e.c.b.b.a.s.d_2 adOptions = new e.c.b.b.a.s.d_2(optionsBuilder);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.a2(new lx(adOptions));
        } catch (RemoteException remoteException) {
            e.c.b.b.a.u.a.R2("Failed to specify native ad options", remoteException);
        }

        e.c.b.b.a.d_2 adLoader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // On failure adLoader falls back to one wrapping a new cu, so it is always assigned
            // before the request.
            adLoader = new e.c.b.b.a.d_2(this, adLoaderBuilder.b(), cq.a);
        } catch (RemoteException remoteException) {
            e.c.b.b.a.u.a.J2("Failed to build AdLoader.", remoteException);
            cu stubLoader = new cu();
            adLoader = new e.c.b.b.a.d_2(this, new bu(stubLoader), cq.a);
        }

        // Request with the test device registered.
        nt requestBuilder = new nt();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ot adRequest = new ot(requestBuilder);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader.c.a0(adLoader.a_4.a(adLoader.b, adRequest));
        } catch (RemoteException remoteException) {
            e.c.b.b.a.u.a.J2("Failed to load ad.", remoteException);
        }

        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);



        backButton.setOnClickListener(new FacebookBackListener(this));
        loginButton.setOnClickListener(new FacebookUrlSubmitListener(this));
        pasteButton.setOnClickListener(new FacebookPasteListener(this));
        openFacebookLabel.setOnClickListener(new FacebookAppLaunchListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        activity = this;
        // Fetched again here. onResume runs after onCreate, so pasteFromClipboard always has a
        // manager.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Runs on every return to the screen, so anything the user typed is replaced by the
        // current clipboard.
        pasteFromClipboard();
    }

    /**
     * Fills the field from the first clipboard item if its text contains "facebook.com" or
     * "fb.watch". Otherwise it shows a toast.
     */
    public final void pasteFromClipboard() {
        try {
            // Cleared first, so a clip that matches nothing leaves the field empty.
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
            // Reached when there is no clip, no item or no text: the field stays empty and no
            // toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView = null;
    }

    /**
     * super is not called. Back always opens MainActivity and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
