/*
 * Retrofit callback that reads a JSON video description for the Twitter screen. For a body with an
 * entries array, it fills the activity's downloadItems with the first entry's format links that
 * contain mp4 and not m3u8, and queues nothing. For a body without entries, it queues the
 * top-level url with DownloadManager and records the id in downloadIds. The progress indicator is
 * hidden as soon as any response arrives, and failures end in a toast.
 */
package app.listeners;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.download.LinkHolder;
import app.download.VideoDownloader;
import pk.garteno.allvideodownloader.Activity.Twitter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwitterFetchCallback implements Callback<String> {
    private final Context context;
    private final Twitter twitter;

    public TwitterFetchCallback(Twitter twitter, Context context) {
        this.twitter = twitter;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Hiding first removes the indicator on every response, including failed ones and the Not
        // Found case.
        VideoDownloader.hideProgress();
        if (response.isSuccessful() && response.body() != null) {
            // Cleared on each successful response, so the list holds only links from the latest
            // one.
            this.twitter.downloadItems.clear();
            try {
                JSONObject json = new JSONObject(response.body());
                JSONArray entries = null;
                try {
                    entries = json.getJSONArray("entries");
                } catch (Exception e) {
                    // no "entries": the response describes a single video
                }
                if (entries != null) {
                    // These reads require the keys: a missing id or title, or a missing thumbnail
                    // or url on the first entry, throws JSONException, and the whole response ends
                    // in the failure toast.
                    json.getString("id");
                    json.getString("title");
                    // duration may be absent; its exception is swallowed so parsing continues.
                    try {
                        json.getString("duration");
                    } catch (Exception e) {
                        // duration is optional
                    }
                    entries.getJSONObject(0).getString("thumbnail");
                    entries.getJSONObject(0).getString("url");
                    JSONArray formats = entries.getJSONObject(0).getJSONArray("formats");
                    if (formats != null) {
                        for (int i = 0; i < formats.length(); i++) {
                            JSONObject format = formats.getJSONObject(i);
                            // getString throws JSONException for a missing key rather than
                            // returning null, so a format lacking url, format_id or ext ends the
                            // whole parse with the failure toast.
                            if (!(format.getString("url") == null || format.getString("format_id") == null || format.getString("ext") == null)) {
                                LinkHolder titleHolder = new LinkHolder();
                                titleHolder.link = format.getString("url") != null && !format.getString("url").isEmpty() ? format.getString("url") : "Null";
                                format.getString("ext");
                                format.getString("format_id");
                                // Every matching format is added, e.g. two mp4 formats give two
                                // items.
                                if (!titleHolder.link.contains("m3u8") && titleHolder.link.contains("mp4")) {
                                    this.twitter.downloadItems.add(titleHolder);
                                }
                            }
                        }
                        // Nothing is queued on this path; the collected links stay in
                        // downloadItems.
                        return;
                    }
                    return;
                }
                json.getString("id");
                String title = json.getString("title");
                json.getString("thumbnail");
                String videoUrl = json.getString("url");
                try {
                    json.getString("duration");
                } catch (Exception e) {
                    // duration is optional
                }
                // An empty title counts as no video: the user sees Not Found and no download
                // starts.
                if (title.equals("")) {
                    Toast.makeText(this.twitter, "Not Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The name carries the time in milliseconds since the epoch, e.g.
                // "twVideo1700000409052.mp4".
                String fileName = "twVideo" + calendar.getTimeInMillis() + ".mp4";
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
                request.setTitle(fileName);
                request.setDescription(fileName);
                // The notification stays visible after the download completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.allowScanningByMediaScanner();
                // The file is saved under Downloads/All Video Downloader/ in shared storage.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/All Video Downloader/" + fileName);
                // enqueue returns the download id, which is stored on the activity; this path
                // shows no Download Started toast.
                this.twitter.downloadIds.add(Long.valueOf(((DownloadManager) this.twitter.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request)));
                VideoDownloader.hideProgress();
            } catch (JSONException e) {
                Toast.makeText(this.context, "Failed! Please Try Again", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this.context, "Failed! Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Network errors, or a body Retrofit cannot convert, end here.
        VideoDownloader.hideProgress();
        Toast.makeText(this.context, "Failed! Please Try Again", Toast.LENGTH_SHORT).show();
    }
}
