/*
 * Retrofit callback that turns a JSON video description, fetched for the SnackVideo screen, into a
 * DownloadManager download. A body with an entries array uses only its first entry. The formats
 * are scanned, the first complete one adds its link to the activity's items list if it is mp4 and
 * not m3u8, and the entry's url is queued. A body without entries queues its top-level url
 * directly. Queued ids go into the activity's downloadIds, and the shared VideoDownloader progress
 * is hidden when a download is queued or the request fails.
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
import pk.garteno.allvideodownloader.Activity.SnackVideo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SnackVideoFetchCallback implements Callback<String> {
    /**
     * Context used for the failure toasts; the success toast and the DownloadManager lookup use
     * the SnackVideo activity instead.
     */
    private final Context context;
    private final SnackVideo snackVideo;

    public SnackVideoFetchCallback(SnackVideo snackVideo, Context context) {
        this.snackVideo = snackVideo;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A non-2xx status or a null body skips parsing; the code only hides the progress and
        // shows the failure toast.
        if (response.isSuccessful() && response.body() != null) {
            // Cleared before parsing, so links from an earlier response do not stay in the list.
            this.snackVideo.items.clear();
            try {
                // Malformed JSON throws JSONException here and lands in the catch below.
                JSONObject json = new JSONObject(response.body());
                JSONArray entries = null;
                try {
                    entries = json.getJSONArray("entries");
                } catch (Exception e) {
                    // no "entries": the response describes a single video
                }
                if (entries != null) {
                    // Only the first entry is read, and an empty entries array makes
                    // getJSONObject(0) throw JSONException, which ends in the failure toast.
                    String videoUrl = entries.getJSONObject(0).getString("url");
                    JSONArray formats = entries.getJSONObject(0).getJSONArray("formats");
                    if (formats != null) {
                        for (int i = 0; i < formats.length(); i++) {
                            JSONObject format = formats.getJSONObject(i);
                            // optString gives null for a missing key, so a format lacking url,
                            // format_id or ext is skipped and the next one is tried.
                            if (!(format.optString("url", null) == null || format.optString("format_id", null) == null || format.optString("ext", null) == null)) {
                                LinkHolder linkHolder = new LinkHolder();
                                // An empty url string falls back to the text Null, which then
                                // fails the mp4 check below.
                                linkHolder.link = format.getString("url") != null && !format.getString("url").isEmpty() ? format.getString("url") : "Null";
                                format.getString("ext");
                                format.getString("format_id");
                                // Only mp4 links are kept, and a link containing m3u8 is dropped
                                // even if it also mentions mp4, e.g. a .../mp4/index.m3u8 link.
                                if (!linkHolder.link.contains("m3u8") && linkHolder.link.contains("mp4")) {
                                    this.snackVideo.items.add(linkHolder);
                                }
                                new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                                Date date = new Date();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(date);
                                // The name carries the time in milliseconds since the epoch, e.g.
                                // "sckVideo1700000102347.mp4".
                                String fileName = "sckVideo" + calendar.getTimeInMillis() + ".mp4";
                                // The request downloads videoUrl, which is the first entry's url,
                                // not the format link just examined.
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
                                request.setTitle(fileName);
                                request.setDescription(fileName);
                                // The notification stays after the download finishes.
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                request.allowScanningByMediaScanner();
                                // The file is saved under Downloads/All Video Downloader/ in
                                // shared storage.
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/All Video Downloader/" + fileName);
                                long downloadId = ((DownloadManager) this.snackVideo.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                                Toast.makeText(this.snackVideo, "Download Started", Toast.LENGTH_SHORT).show();
                                this.snackVideo.downloadIds.add(Long.valueOf(downloadId));
                                VideoDownloader.hideProgress();
                                // Returning here stops the loop at the first complete format, so
                                // each response collects at most one link and queues one download.
                                return;
                            }
                        }
                        // No complete format (or none at all): nothing was queued.
                        VideoDownloader.hideProgress();
                        Toast.makeText(this.context, "Failed! Please Try Again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                }
                // Without entries the top-level url is required; if the key is missing,
                // JSONException is thrown and the failure toast shows.
                String videoUrl = json.getString("url");
                new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                String fileName = "sckVideo" + calendar.getTimeInMillis() + ".mp4";
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
                request.setTitle(fileName);
                request.setDescription(fileName);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.allowScanningByMediaScanner();
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/All Video Downloader/" + fileName);
                long downloadId = ((DownloadManager) this.snackVideo.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                Toast.makeText(this.snackVideo, "Download Started", Toast.LENGTH_SHORT).show();
                this.snackVideo.downloadIds.add(Long.valueOf(downloadId));
                VideoDownloader.hideProgress();
            } catch (JSONException e) {
                VideoDownloader.hideProgress();
                Toast.makeText(this.context, "Failed! Please Try Again", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            VideoDownloader.hideProgress();
            Toast.makeText(this.context, "Failed! Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Network errors, or a body Retrofit cannot convert, end here with the same toast as a
        // failed response.
        VideoDownloader.hideProgress();
        Toast.makeText(this.context, "Failed! Please Try Again", Toast.LENGTH_SHORT).show();
    }
}
