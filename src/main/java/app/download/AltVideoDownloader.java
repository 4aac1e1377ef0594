/*
 * Turns a web page link into a video download. UrlFetchTask reads the page off the main thread and
 * returns the quoted value after the first og:video tag, or the marker No URL. Back on the main
 * thread it names the file, enqueues it with DownloadManager into the app's download folder and
 * records the download id. downloadReceiver drops ids as completion broadcasts arrive, and once
 * the list is empty it posts a notification, a toast and a snackbar that opens the Downloads
 * screen. The static showProgress and hideProgress share one dialog, which the task hides when it
 * reports a bad link or a started download.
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

public class AltVideoDownloader {
    /**
     * Absolute path of the shared download folder, set once in the constructor; onPostExecute
     * refuses to enqueue while it is empty.
     */
    public String savePath;
    /**
     * Callers may set this before the task runs. onPostExecute rewrites it, and the final value
     * stays for the next run of a task on this instance.
     */
    public String fileName;
    public Context context;
    public Activity activity;
    public String pageUrl;
    /**
     * Static, so it is shared by every instance of this class: showing a dialog from one instance
     * replaces any dialog that another instance showed.
     */
    public static Dialog progressDialog;
    public RelativeLayout rootLayout;
    /**
     * Ids enqueued by this instance that have not yet reported completion; the receiver treats an
     * empty list as all downloads done.
     */
    public ArrayList<Long> downloadIds = new ArrayList<>();

    public AltVideoDownloader(Context mContext, Activity act, RelativeLayout rl, String url) {
        context = mContext;
        activity = act;
        rootLayout = rl;
        pageUrl = url;
        // mkdirs also creates missing parent folders, and it returns false without throwing when
        // the folder already exists, so building a second instance works the same way.
        AppUtils.downloadDir.mkdirs();
        savePath = AppUtils.downloadDir.getAbsolutePath();
    }

    /**
     * Finds the zero-based nth occurrence of value by starting at the first match and stepping
     * past it nth times. In a"b"c" the quotes sit at 1, 3 and 5, so nth 1 gives 3 and nth 2 gives
     * 5. Asking for more matches than exist yields -1.
     */
    public static int indexOfNth(String str, String value, int nth) {
        int offset = str.indexOf(value);
        for (int i = 0; i < nth; i++) {
            if (offset == -1) {
                return -1;
            }
            // Searching from one past the previous match always moves forward, so a match is never
            // counted twice.
            offset = str.indexOf(value, offset + 1);
        }
        return offset;
    }

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra gives -1, which matches no stored id and leaves the
            // list unchanged.
            long justDonwloadedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The id is a long rather than an int, so this call boxes it and removes by value, not
            // by index; an unknown id changes nothing.
            downloadIds.remove(justDonwloadedId);
            // Only the broadcast that empties the list announces completion. If the list is
            // already empty, every broadcast reaches this branch.
            if (downloadIds.isEmpty()) {
                Log.e("INSIDE", "" + justDonwloadedId);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(AltVideoDownloader.this.context, "downloads");

                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle("Clipnest");
                builder.setContentText("All Download completed");

                NotificationManager notificationManager = (NotificationManager) AltVideoDownloader.this.context.getSystemService(Context.NOTIFICATION_SERVICE);
                // From Android 8 a notification is shown only in a channel that exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(new NotificationChannel("downloads", "Downloads", NotificationManager.IMPORTANCE_DEFAULT));
                }

                // Will display the notification in the notification bar
                notificationManager.notify(455, builder.build());
                // Here context is the receiver's parameter, which shadows the field used by the
                // builder above.
                Toast.makeText(context, "Download Complete", Toast.LENGTH_SHORT).show();
                // The snackbar attaches to the layout passed to the constructor.
                Snackbar snackbar = Snackbar.make(rootLayout, "Download Complete", Snackbar.LENGTH_LONG);
                snackbar.setAction("Open", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AltVideoDownloader.this.context.startActivity(new Intent(AltVideoDownloader.this.context, Downloads.class));
                    }
                });
                snackbar.show();
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
    };

//    DOWNLOAD VIDEO
    @SuppressLint("StaticFieldLeak")
    public class UrlFetchTask extends AsyncTask<String, Void, Object> {

        public static final int RESULT_OK = 0;

        @Override
        public Object doInBackground(String[] params) {
            HttpURLConnection connection = null;
            String line;
            try {
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
                connection.connect();
                BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while (true) {
                    // Lines are read one at a time, so the tag and its value must be on the same
                    // line. The first line that contains og:video decides the result, and
                    // og:video:url also matches.
                    line = rd.readLine();
                    if (line == null) {
                        return "No URL";
                    } else if (!line.contains("og:video")) {
                        // not the video tag yet, read on
                    } else {
                        line = line.substring(line.indexOf("og:video"));
                        // The value sits between quote 1 and quote 2 after the tag. In og:video"
                        // content="V", that value is V. Without them there is no value: "No URL".
                        if (AltVideoDownloader.indexOfNth(line, "\"", 2) == -1) {
                            return "No URL";
                        }
                        String videoUrl = line.substring(AltVideoDownloader.indexOfNth(line, "\"", 1) + 1, AltVideoDownloader.indexOfNth(line, "\"", 2));
                        // Turns the escape &amp; back into &, so a=1&amp;b=2 becomes a=1&b=2.
                        if (videoUrl.contains("amp;")) {
                            videoUrl = videoUrl.replace("amp;", "");
                        }
                        if (!videoUrl.contains("https")) {
                            videoUrl = videoUrl.replace("http", "https");
                        }
                        Log.e("Hello1", videoUrl);
                        return videoUrl;
                    }
                }
            } catch (IOException e) {
                // A malformed address, a failed connection and a read error are all IOExceptions,
                // so each of them becomes No URL here.
                return "No URL";
            } finally {
                // Closes the page's stream and its socket on every return.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        public void onPostExecute(Object o) {
            // The cast holds because doInBackground returns only strings.
            String vidURL = (String) o;
            super.onPostExecute(o);
            if (vidURL.contains("No URL")) {
                hideProgress();
                Toast.makeText(context, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
            } else if (savePath.equals("")) {
                Toast.makeText(context, "Empty Path", Toast.LENGTH_SHORT).show();
            } else {
                // The suffix is appended to a name without it, so clip becomes clip.mp4. Without a
                // name, or with the .mp4 name of this instance's earlier download, the millisecond
                // field gives InVideo0.mp4 to InVideo999.mp4.
                if (fileName != null && !fileName.equals("") && !fileName.endsWith(".mp4"))
                    fileName += ".mp4";
                else {
                    DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                    Date date = new Date();
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    fileName = "InVideo" + c.get(Calendar.MILLISECOND) + ".mp4";
                }

                // This file object is used only to give the media scanner a path.
                File myVideoFile = new File(AltVideoDownloader.this.savePath, fileName);

                DownloadManager downloadManager;
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(vidURL));
                downloadManager = (DownloadManager) AltVideoDownloader.this.context.getSystemService(Context.DOWNLOAD_SERVICE);
                request.setTitle(fileName);
                request.setDescription(fileName);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.allowScanningByMediaScanner();


                // The destination is the public Downloads folder under "All Video Downloader",
                // which is savePath, so it is the myVideoFile path built above.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/All Video Downloader/" + fileName);
                // enqueue returns at once with the id; storing it makes the receiver wait for this
                // download as well.
                long downloadId = downloadManager.enqueue(request);
                AltVideoDownloader.this.downloadIds.add(downloadId);

                try {
                    // The scan is requested right after enqueueing, and QuietScanListener ignores
                    // its result.
                    MediaScannerConnection.scanFile(AltVideoDownloader.this.context,
                            new String[]{
                                    myVideoFile.getAbsolutePath()
                            },
                            null,
                            QuietScanListener.INSTANCE);

                } catch (Exception e) {
                    // Any failure here is only printed, so the dialog still closes and Download
                    // Started still shows.
                    e.printStackTrace();
                }
                hideProgress();
                Toast.makeText(AltVideoDownloader.this.context, "Download Started", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Static, so it closes whichever dialog showProgress created last, from any instance. It does
     * nothing when no dialog exists or the dialog is already hidden.
     */
    public static void hideProgress() {
        System.out.println("Hide");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses and drops any earlier dialog first, so only one exists at a time. The new dialog
     * ignores back presses and outside taps, so it stays until hideProgress runs, and it is not
     * shown for a finishing activity.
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
        if (!progressDialog.isShowing() && !context.isFinishing()) {
            progressDialog.show();
        }
    }
}
