/*
 * Turns a web page link into a video download and shows an interstitial ad when the downloads are
 * done. The constructor starts loading the ad. VideoUrlFetchTask reads the page off the main
 * thread, takes the quoted value from the first og:video:url or og:video:secure_url line, and then
 * enqueues the file with DownloadManager under a time-based name. downloadReceiver removes
 * finished ids; when the list is empty it notifies the user and shows the loaded ad over the
 * stored activity. The static showProgress and hideProgress share one dialog, which the task hides
 * once it reports a bad link or a started download.
 */
package app.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.Downloads;
import pk.garteno.allvideodownloader.R;

public class VideoDownloader {
    /**
     * Absolute path of the download folder, set in the constructor; an empty value stops
     * onPostExecute before it enqueues anything.
     */
    public String savePath;
    /**
     * The title extracted from the page may be written here, but onPostExecute always replaces it
     * with a time-based name.
     */
    public String fileName;
    public Context context;
    public Activity activity;
    public String pageUrl;
    /**
     * Static, so all instances of this class share one dialog slot; a new showProgress call
     * replaces the dialog of any other instance.
     */
    public static Dialog progressDialog;
    /**
     * Null until an ad loads and again after a failed load; the receiver shows the ad only when
     * this is non-null.
     */
    public InterstitialAd interstitialAd;
    public RelativeLayout rootLayout;
    /**
     * Ids the receiver is still waiting for; an empty list means all downloads are done.
     */
    public ArrayList<Long> downloadIds = new ArrayList<>();

    public VideoDownloader(Context mContext, Activity act, RelativeLayout rl, String url) {
        context = mContext;
        activity = act;
        rootLayout = rl;
        pageUrl = url;
        AppUtils.downloadDir.mkdirs();
        savePath = AppUtils.downloadDir.getAbsolutePath();

        // The load finishes later through this callback, so the field can still be null when the
        // first download completes.
        InterstitialAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The interstitialAd reference will be null until
                // an ad is loaded.
                VideoDownloader.this.interstitialAd = interstitialAd;
                // A second load starts as soon as the first ad arrives. AdLoadCallback overwrites
                // interstitialAd on success and sets it to null on failure, so a failed second
                // load also drops the first ad.
                InterstitialAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(),new AdLoadCallback(VideoDownloader.this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                VideoDownloader.this.interstitialAd = null;
            }
        });
    }

    /**
     * Returns the index of the zero-based nth match, or -1 when there are too few. In og:title"
     * content="T", nth 1 is the quote before T and nth 2 is the quote after it.
     */
    public static int indexOfNth(String str, String value, int nth) {
        int offset = str.indexOf(value);
        for (int i = 0; i < nth; i++) {
            if (offset == -1) {
                return -1;
            }
            offset = str.indexOf(value, offset + 1);
        }
        return offset;
    }

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long justDonwloadedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Passing a long makes this remove(Object), a removal by value; an id that was never
            // stored, including the default -1, changes nothing.
            downloadIds.remove(justDonwloadedId);
            // The completion message and the ad appear only after the broadcast that leaves the
            // list empty.
            if (downloadIds.isEmpty()) {
                Log.e("INSIDE", "" + justDonwloadedId);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(VideoDownloader.this.context, "downloads");

                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle("Clipnest");
                builder.setContentText("All Download completed");

                NotificationManager notificationManager = (NotificationManager) VideoDownloader.this.context.getSystemService(Context.NOTIFICATION_SERVICE);
                // From Android 8 a notification is shown only in a channel that exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(new NotificationChannel("downloads", "Downloads", NotificationManager.IMPORTANCE_DEFAULT));
                }

                // Will display the notification in the notification bar
                notificationManager.notify(455, builder.build());
                // Here context is the receiver's parameter, not the field.
                Toast.makeText(context, "Download Complete", Toast.LENGTH_SHORT).show();
                Snackbar snackbar = Snackbar.make(rootLayout, "Download Complete", Snackbar.LENGTH_LONG);
                snackbar.setAction("Open", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoDownloader.this.context.startActivity(new Intent(VideoDownloader.this.context, Downloads.class));
                    }
                });
                snackbar.show();
                // The ad is shown over the activity passed to the constructor; without a loaded ad
                // only a log line results.
                if (VideoDownloader.this.interstitialAd != null) {
                    VideoDownloader.this.interstitialAd.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        }
    };

//    DOWNLOAD VIDEO
    @SuppressLint("StaticFieldLeak")
    public class VideoUrlFetchTask extends AsyncTask<String, Void, Object> {
        public static final int RESULT_OK = 0;

        @Override
        public Object doInBackground(String[] params) {
            HttpURLConnection connection = null;
            String line;
            String line2;
            try {
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
                connection.connect();
                BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while (true) {
                    line = rd.readLine();
                    line2 = line;
                    if (line == null) {
                        return "No URL";
                    } else if (line2.contains("og:video:url") || line2.contains("og:video:secure_url")) {
                        break;
                    }
                }
                // After this cut the line starts like og:video:url" content="V" (or with
                // og:video:secure_url). Quote 0 closes the property, and quotes 1 and 2 enclose V;
                // without them the line holds no value and the "No URL" marker is returned.
                line2 = line2.substring(line2.indexOf(line2.contains("og:video:url") ? "og:video:url" : "og:video:secure_url"));
                if (VideoDownloader.indexOfNth(line2, "\"", 2) == -1) {
                    return "No URL";
                }
                // line2 was already cut at the video tag, so a title is found only when og:title
                // follows it on the same line. For og:title" content="Clip", the text between
                // quotes 1 and 2 is Clip.
                if (line2.contains("og:title")) {
                    fileName = line2.substring(line2.indexOf("og:title"));
                    fileName = fileName.substring(VideoDownloader.indexOfNth(fileName, "\"", 1) + 1, VideoDownloader.indexOfNth(fileName, "\"", 2));
                }
                // Quote 1 opens the content value and quote 2 closes it; the +1 skips the opening
                // quote itself.
                String videoUrl = line2.substring(VideoDownloader.indexOfNth(line2, "\"", 1) + 1, VideoDownloader.indexOfNth(line2, "\"", 2));
                // Drops the HTML escape left in query strings, so a=1&amp;b=2 becomes a=1&b=2.
                if (videoUrl.contains("amp;")) {
                    videoUrl = videoUrl.replace("amp;", "");
                }
                if (!videoUrl.contains("https")) {
                    videoUrl = videoUrl.replace("http", "https");
                }
                return videoUrl;
            } catch (IOException e) {
                // A malformed URL, a connection failure and a read error all arrive here as
                // IOException.
                return "No URL";
            } finally {
                // Closes the page's stream and its socket on every return.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            Toast.makeText(context, "Video Can't be downloaded! Try Again", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPostExecute(Object o) {
            // doInBackground returns only strings, so the cast holds.
            String vidURL = (String) o;
            // contains rather than equals is what detects the marker.
            if (vidURL.contains("No URL")) {
                hideProgress();
                Toast.makeText(context, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
            } else if (savePath.equals("")) {
                Toast.makeText(context, "Empty Path", Toast.LENGTH_SHORT).show();
            } else {
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date date = new Date();
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // The name depends only on the current millisecond field; a clock reading with
                // millisecond 417 gives fbVideo417.mp4, whatever title was found.
                fileName = "fbVideo" + c.get(Calendar.MILLISECOND) + ".mp4";

                // This is the same folder as savePath, and the file is used only for the scan
                // request.
                File myVideoFile = new File(AppUtils.downloadDir, fileName);

                DownloadManager downloadManager;
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(vidURL));
                request.setTitle(fileName);
                request.setDescription(fileName);
                // The system notification stays up after the download finishes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


                // Lets the media scanner index the finished file.
                request.allowScanningByMediaScanner();

                // The file goes to the public Downloads folder under "All Video Downloader", which
                // is savePath, so myVideoFile names it.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/All Video Downloader/" + fileName);

                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // The request runs in the system download service, so the download continues after
                // this task ends.
                downloadManager.enqueue(request);

                // The scan is asked for right after enqueueing, and its result is ignored by
                // QuietScanListener.
                try {
                    MediaScannerConnection.scanFile(context,
                            new String[]{
                                    myVideoFile.getAbsolutePath()
                            },
                            null,
                            QuietScanListener.INSTANCE);

                } catch (Exception e) {
                    // Failures are only printed, so the dialog still closes and the start message
                    // still shows.
                    e.printStackTrace();
                }
                hideProgress();
                Toast.makeText(context, "Download Started", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Closes whichever dialog showProgress created last; it does nothing when none exists or the
     * dialog is already hidden.
     */
    public static void hideProgress() {
        System.out.println("Hide");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses any earlier dialog first so only one exists. The new dialog cannot be cancelled by
     * the user, so it stays until hideProgress, and it is not shown for a finishing activity.
     */
    public static void showProgress(Activity context) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.item_progress_dialog, null);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(dialogView);
        if (!(progressDialog.isShowing()) && !context.isFinishing())
            progressDialog.show();
    }
}
