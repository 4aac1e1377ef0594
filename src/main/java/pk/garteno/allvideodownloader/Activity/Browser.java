/*
 * Runs an in-app browser built on VideoEnabledWebView, with VideoChromeClient and VideoWebClient
 * attached, and offers a download action for the media URL most recently handed to it. Callers
 * pass a URL and a mode to showDownloadButton, which reveals the floating button and stores both
 * values. The button's handler branches on them: some URLs get only a message, one host pattern is
 * queued straight to DownloadManager, "volley" mode asks a Retrofit endpoint via
 * VideoInfoCallback, and anything else becomes one MediaModel shown by showDownloadPopup in a
 * bottom sheet. onCreate wires the views and listeners, loads pattern rules from a bundled JSON
 * asset, picks the start page from the "url" intent extra and starts a native ad load.
 */
package pk.garteno.allvideodownloader.Activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.download.popup.DownloadPopupAdapter;
import app.api.RetrofitClient;
import app.listeners.BrowserAdListener;
import app.listeners.BrowserNavListener;
import app.listeners.DialogDismissRunnable;
import app.listeners.NativeAdBinder;
import app.listeners.VideoInfoCallback;
import app.model.MediaModel;
import app.model2.PatternRule;
import app.download.PlanPreferences;
import app.common.core.webclient.VideoChromeClient;
import app.video.webclient.VideoWebClient;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.garteno.allvideodownloader.R;
import pk.garteno.allvideodownloader.View.VideoEnabledWebView;

public class Browser extends AppCompatActivity {
    /**
     * Static, so it holds the button of the most recently created instance; hidden until
     * showDownloadButton makes it visible.
     */
    public static ImageView downloadButton;
    /**
     * Rebuilt from the "pat.json" asset in each onCreate; each entry carries the "name" and
     * "pattern" strings of one JSON object.
     */
    public static ArrayList<PatternRule> patterns = new ArrayList<>();
    public static RelativeLayout browserLayout;

    public static String currentPattern = "1111111", currentDomain = "111111122222";


    /**
     * Static like downloadButton, so it refers to the web view of the latest onCreate.
     */
    public static VideoEnabledWebView webView;
    /**
     * The default download branch clears this list and adds exactly one item before opening the
     * popup, and the popup title reads its first element.
     */
    public ArrayList<MediaModel> downloadItems = new ArrayList<>();
    /**
     * Stays null until showDownloadButton sets it; the download button handler reads it.
     */
    public String currentUrl;
    public ImageView backButton;
    /**
     * The value "volley" sends a tap to the Retrofit lookup; any other value, including the empty
     * default, builds a local popup item.
     */
    public String downloadMode = "";
    public EditText urlField;

    public TextView popupTitle;
    public AlertDialog.Builder progressDialogBuilder;
    public Context context;

    public VideoChromeClient videoChromeClient;
    public BottomNavigationView bottomNavigation;
    /**
     * Created once in onCreate and reused: the "volley" branch shows it, the direct-audio branch
     * dismisses it.
     */
    public Dialog progressDialog;

    /**
     * Neither ad field is assigned in this class; the direct-audio branch attaches nativeAdView
     * only when nativeAd is non-null.
     */
    public NativeAdView nativeAdView;
    public Dialog popupDialog;

    public NativeAd nativeAd;
    /**
     * Its getBasicPlan result decides whether the native ad is placed in the download dialog.
     */
    public PlanPreferences adHelper;


    /**
     * Builds and shows a bottom sheet listing the given items through DownloadPopupAdapter, after
     * first asking for storage permission if write access is missing.
     */
    public void showDownloadPopup(ArrayList<MediaModel> items, final Context context) {
        // The permission request is asynchronous, so the sheet below is built and shown without
        // waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1213);
        }

        // Wrapping the passed context in AppTheme makes the sheet and adapter inflate with the app
        // theme whatever context the caller supplies.
        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.AppTheme);
        popupDialog = new BottomSheetDialog(contextThemeWrapper);
        // The title is dropped. It must be requested before setContentView,
        // because window features cannot be requested once content has been added.
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        try {
            popupDialog.setContentView(R.layout.topsheet_down_popup);
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        // A transparent window background lets only the layout's own drawn shape show around the
        // sheet content.
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        RecyclerView recyclerView = popupDialog.findViewById(R.id.rec_bottomsheet);

        // The reverse happens in place, so the caller's list changes too: [a, b, c] becomes [c, b,
        // a] both here and in the adapter.
        Collections.reverse(items);
        DownloadPopupAdapter downloadAdapter = new DownloadPopupAdapter(contextThemeWrapper, items);
        // A grid with a span count of 1 lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(contextThemeWrapper, 1));
        Log.i("adap", " set ");


        recyclerView.setAdapter(downloadAdapter);

        popupTitle = popupDialog.findViewById(R.id.txt_pop_up_title);
        // The title comes from the downloadItems field, not the items parameter, so that field
        // must hold at least one element when this runs.
        popupTitle.setText(downloadItems.get(0).name);

        popupDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        adHelper = new PlanPreferences(Browser.this);
        // The intent must carry extras with a non-null "url" string: getExtras() is dereferenced
        // here and the switch below dereferences the value.
        String url = getIntent().getExtras().getString("url");
        ProgressBar progressBar = findViewById(R.id.progress);


        browserLayout = findViewById(R.id.BrowserLayout);
        urlField = findViewById(R.id.etBrowserURL);
        backButton = findViewById(R.id.imBack);

        // Leaving stops the page load, starts MainActivity and finishes this activity so it is not
        // left on the back stack; onBackPressed does the same when there is no history.
        backButton.setOnClickListener(v -> {
            webView.stopLoading();
            startActivity(new Intent(this, MainActivity.class));
            finish();

        });


        progressDialogBuilder = new AlertDialog.Builder(this);
        progressDialogBuilder.setView(R.layout.progress_dialog);
        progressDialog = progressDialogBuilder.create();
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        downloadButton = findViewById(R.id.DownloadBtn);

        bottomNavigation = findViewById(R.id.navigation);

        bottomNavigation.setOnNavigationItemSelectedListener(new BrowserNavListener(this));

        // Checks run in order: empty URL, a "youtube" match ignoring case, the fixed host
        // substring for direct audio, then downloadMode.
        downloadButton.setOnClickListener(v -> {
            if (TextUtils.equals(currentUrl, "")) {
                Toast.makeText(Browser.this, "Invalid URL", Toast.LENGTH_SHORT).show();
            } else if (currentUrl.toLowerCase().contains("youtube")) {
                AlertDialog alertDialog = new AlertDialog.Builder(Browser.this)
                        .setTitle("Message")
                        .setMessage("Downloading from Youtube is forbidden so enjoy live streaming")
                        .setPositiveButton("Ok", null)
                        .show();

                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            } else {
                // URLs on this host are downloaded directly as an mp3 file, bypassing both the
                // popup and the Retrofit lookup.
                if (currentUrl.contains("cf-media.sndcdn.com")) {
                    // Dismissed here in case an earlier "volley" tap left the progress dialog
                    // showing.
                    progressDialog.dismiss();

                    // A separate, non-cancelable dialog is shown while the download is queued,
                    // optionally carrying the native ad.
                    LayoutInflater inflater = LayoutInflater.from(Browser.this);
                    View bannerDialogView = inflater.inflate(R.layout.dialogue_downloading_box, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(Browser.this);
                    AlertDialog bannerDialog = builder.create();
                    bannerDialog.setView(bannerDialogView);

                    FrameLayout frameLayout = bannerDialogView.findViewById(R.id.exit_box_ad_container);

                    // A View can have only one parent, so the shared native ad view is detached
                    // from any earlier dialog before being added here; otherwise addView throws
                    // IllegalStateException. It is shown only when the user lacks the basic plan
                    // and nativeAd is set.
                    if (!adHelper.getBasicPlan() && nativeAd != null) {
                        if (nativeAdView.getParent() != null) {
                            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                        }
                        frameLayout.addView(nativeAdView);
                    }
                    bannerDialog.setCancelable(false);
                    bannerDialog.show();
                    bannerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // The Handler is created on the UI thread that runs this click, so
                    // DialogDismissRunnable runs there 10000 ms later with this activity and the
                    // dialog.
                    Handler handler = new Handler();
                    handler.postDelayed(new DialogDismissRunnable(this, bannerDialog), 10000); // dismiss after 10 seconds

                    Log.d("SoundCloud Link", currentUrl);
                    Toast.makeText(this, currentUrl, Toast.LENGTH_LONG).show();


                    // DownloadManager performs the transfer in the system download service and
                    // keeps its notification after completion; the title and destination file name
                    // are fixed strings, placed in a subfolder of the public Downloads directory.
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(currentUrl));
                    request.setTitle("filename.mp3");
                    request.setDescription("filename");
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.allowScanningByMediaScanner();
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Url Video Downloader/Audio/" + "file.mp3");
                    DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);


                    manager.enqueue(request);
                    Toast.makeText(this, "Download Started", Toast.LENGTH_SHORT).show();


                } else {
                    // The progress dialog is shown before the asynchronous request;
                    // VideoInfoCallback, given this activity as both arguments, handles the reply.
                    if (TextUtils.equals(downloadMode, "volley")) {
                        progressDialog.show();
                        String videoUrl = currentUrl;
                        if (videoUrl != null) {
                            try {
                                RetrofitClient client = RetrofitClient.getInstance();
                                client.create().fetchJson(videoUrl)
                                        .enqueue(new VideoInfoCallback(Browser.this, Browser.this));
                            } catch (NullPointerException exception) {
                                exception.printStackTrace();
                            }
                        }
                    } else {
                        // Clearing first guarantees the popup gets exactly one item, the current
                        // URL.
                        downloadItems.clear();
                        // A URL ending in "/clip.mp4" yields "clip.mp4"; a guessed name containing
                        // "bin" is replaced by the current time in milliseconds as a decimal
                        // string.
                        String fileName = URLUtil.guessFileName(currentUrl, null, ".mp4");
                        if (fileName.contains("bin"))
                            fileName = String.valueOf(System.currentTimeMillis());

                        MediaModel mediaModel = new MediaModel();
                        mediaModel.extension = "mp4";
                        mediaModel.type = "mp4";
                        mediaModel.name = fileName;
                        mediaModel.url = currentUrl;
                        downloadItems.add(mediaModel);
                        showDownloadPopup(downloadItems, Browser.this);
                    }


                }

            }
        });

        // The whole asset is read into one buffer; if opening fails, json stays null, the
        // JSONArray constructor throws and the outer catch leaves patterns empty.
        patterns = new ArrayList<>();
        try {
            String json = null;
            try {
                InputStream is = getAssets().open("pat.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            JSONArray arr = new JSONArray(json);
            // An element missing "name" or "pattern" throws and ends the loop, so entries read
            // before it are kept and later ones are skipped.
            for (int i = 0; i < arr.length(); i++) {
                PatternRule patternRule = new PatternRule();
                JSONObject obj = ((JSONObject) arr.get(i));
                String name = obj.getString("name");
                String pattern = obj.getString("pattern");
                patternRule.name = name;
                patternRule.pattern = pattern;

                patterns.add(patternRule);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Acts only on the keyboard's search action and returns true to consume it; every other
        // action returns false so default handling goes on.
        urlField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String url_txt = urlField.getText().toString().trim();
                    // Any text containing "http" is loaded unchanged.
                    if (url_txt.contains("http") || url_txt.contains("https")) {
                        webView.loadUrl(url_txt);
                        urlField.setText(url_txt);
                    } else {
                        if (url_txt.contains("www.") && url_txt.contains(".com")) {
                            // Append "https://" to the URL
                            String url = "https://" + url_txt;
                            webView.loadUrl(url);
                            urlField.setText(url);
                        } else {
                            if (url_txt.contains(".com")) {
                                // Append "https://www." to the URL
                                webView.loadUrl("https://www." + url_txt);
                                urlField.setText("https://www." + url_txt);


                            } else {
                                // Text with no ".com" and no "http" is never loaded; only a toast
                                // is shown.
                                if (url_txt.contains("youtube")) {
                                    Toast.makeText(Browser.this, "Youtube is not allowed", Toast.LENGTH_SHORT).show();
                                    webView.stopLoading();
                                } else
                                    Toast.makeText(Browser.this, "Google Lines", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // The keyboard is hidden after every search action, whichever branch ran.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(urlField.getWindowToken(), 0);
                    return true;
                }

                return false;
            }
        });

        webView = findViewById(R.id.webview);
        // JavaScript is needed for page players; zoom works by gesture without on-screen controls,
        // and with multiple windows off, new-window links load in this same view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setEnableSmoothTransition(true);



        ViewGroup videoLayout = findViewById(R.id.videoLayout);
        View loadingView = findViewById(R.id.videoLoading);

        // The chrome client gets the normal layout plus a separate video container and loading
        // view, so it can swap full-screen video in and out of the page.
        videoChromeClient = new VideoChromeClient(browserLayout, videoLayout, loadingView, webView, progressBar);
        videoChromeClient.fullscreenCallback = new VideoChromeClient.FullscreenCallback() {
            @Override
            public void onFullscreenChanged(boolean isFullscreen) {
                // Entering full screen sets the fullscreen and keep-screen-on flags and dims the
                // system bars; leaving clears just those two bits with AND-NOT, leaving other
                // window flags unchanged.
                if (isFullscreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        };

        webView.setWebChromeClient(videoChromeClient);
        // VideoWebClient receives the URL field, this activity and the web view.
        webView.setWebViewClient(new VideoWebClient(urlField, this, webView));

        ImageView refresh = findViewById(R.id.reFresh);

        // Known keywords map to fixed home pages, with "google" and "anyurl" sharing one; any
        // other value is loaded as a URL exactly as passed. Each case resumes the web view before
        // loading.
        switch (url) {
            case "likee":
                webView.onResume();
                webView.loadUrl("https://www.likee.com/");
                urlField.setText("https://www.likee.com/");
                break;
            case "vimeo":
                webView.onResume();
                webView.loadUrl("https://www.vimeo.com/");
                urlField.setText("https://www.vimeo.com/");
                break;
            case "dailymotion":
                webView.onResume();
                webView.loadUrl("https://www.dailymotion.com/");
                urlField.setText("https://www.dailymotion.com/");
                break;
            case "soundcloud":
                webView.onResume();
                webView.loadUrl("https://m.soundcloud.com/discover");
                urlField.setText("https://m.soundcloud.com/discover");
                break;
            case "google":
            case "anyurl":
                webView.onResume();
                webView.loadUrl("https://www.google.com/");
                urlField.setText("https://www.google.com/");
                break;

            default:
                webView.onResume();
                webView.loadUrl(url);
                urlField.setText(url);
                break;
        }


        refresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Spins the refresh icon once over 1000 ms while the cache, disk files included,
                // is cleared and the current URL reloaded.
                ObjectAnimator rotate = ObjectAnimator.ofFloat(refresh, "rotation", 0f, 360f);
                rotate.setDuration(1000);
                rotate.start();
                webView.clearCache(true);
                webView.loadUrl(webView.getUrl());

            }
        });

        // setText calls above also fire this watcher, so any text containing "youtube", typed or
        // loaded, triggers the block below.
        urlField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no op
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The load is stopped, the view cleared, history stepped back one page if possible
                // and a blank page loaded, then an error dialog is shown.
                String url = urlField.getText().toString().trim();
                if (url.contains("youtube")) {
                    try {
                        webView.stopLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        webView.clearView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (webView.canGoBack()) {
                        webView.goBack();
                    }


                    webView.loadUrl("about:blank");

                    AlertDialog alertDialog = new AlertDialog.Builder(Browser.this).create();
                    alertDialog.setTitle("Error");
                    alertDialog.setMessage("Cannot connect to the R2R Server. Check your internet connection and try again.");
                    // The dialog's only button resumes the web view and loads the default search
                    // page, updating the URL field to match.
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Try Again", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String url = "https://www.google.com/";
                            webView.onResume();
                            webView.loadUrl(url);
                            urlField.setText(url);
                        }
                    });
                    alertDialog.show();
                }
            }
        });

        // The native ad unit comes from string resources; NativeAdBinder receives the loaded ad
        // and BrowserAdListener the load events.
        String nativeAdUnitId = getResources().getString(R.string.ADMOB_ADS_NATIVE_ID);

        AdLoader adLoader = new AdLoader.Builder(this, nativeAdUnitId)
                .forNativeAd(new NativeAdBinder(this))
                .withAdListener(new BrowserAdListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        // The request registers one device as a test device before loading starts.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adLoader.loadAd(adRequest);


    }

    /**
     * Reveals the download button with a bounce animation and stores the context, URL and mode
     * that the button handler later reads, so it must run before a tap can download anything.
     */
    public void showDownloadButton(Context context, String currentUrl, String downloadMode) {
        downloadButton.setImageResource(R.drawable.app_download1);
        downloadButton.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
        downloadButton.startAnimation(animation);
        this.context = context;
        this.currentUrl = currentUrl;
        this.downloadMode = downloadMode;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.stopLoading();
            startActivity(new Intent(this, MainActivity.class));
            finish();

        }
    }
}
