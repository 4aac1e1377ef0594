/*
 * Checks the link typed on the SnackVideo screen. For a host containing sck.io, it fetches the
 * link's JSON through RetrofitClient with a SnackVideoFetchCallback. Empty text, or text failing
 * Patterns.WEB_URL, ends in a string-resource message. For matching text the progress indicator is
 * shown first and hidden again on a wrong host or an exception; this method does not hide it on
 * the sck.io path.
 */
package app.listeners;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import java.net.URL;

import app.api.RetrofitClient;
import app.download.VideoDownloader;
import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.SnackVideo;
import pk.garteno.allvideodownloader.R;

public final class SnackVideoUrlSubmitListener implements View.OnClickListener {
    public final SnackVideo snackVideo;

    @Override
    public final void onClick(View view) {
        SnackVideo snackVideo = this.snackVideo;
        String text = snackVideo.urlInput.getText().toString();
        SnackVideo target;
        int messageId;
        if (text.equals("")) {
            target = snackVideo.activity;
            messageId = R.string.enter_url;
        } else {
            if (Patterns.WEB_URL.matcher(text).matches()) {
                // Shown before parsing, so each failure path below calls hideProgress to clear it.
                VideoDownloader.showProgress(snackVideo.activity);
                try {
                    URL url = new URL(snackVideo.urlInput.getText().toString());
                    String link = snackVideo.urlInput.getText().toString();
                    String host = url.getHost();
                    Log.e("initViews: ", host);
                    if (host.contains("sck.io")) {
                        Context context = snackVideo.context;
                        // enqueue returns at once; the response reaches SnackVideoFetchCallback
                        // later, together with the screen and its context.
                        RetrofitClient.getInstance().create().fetchJson(link).enqueue(new SnackVideoFetchCallback(snackVideo, context));
                    } else {
                        VideoDownloader.hideProgress();
                        AppUtils.showMessage(snackVideo.activity, "Enter Valid Url");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    VideoDownloader.hideProgress();
                    AppUtils.showMessage(snackVideo.activity, "Enter Valid Url");
                }
                // The completion receiver is registered on the first input that matches the pattern,
                // including after an exception, and stays registered until the screen is destroyed.
                if (!snackVideo.receiverRegistered) {
                    snackVideo.context.registerReceiver(snackVideo.downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                    // The flag stops the same receiver from being registered again on later
                    // submits.
                    snackVideo.receiverRegistered = true;
                }
                // Returning here means the shared message at the end runs only for empty or
                // non-matching text.
                return;
            }
            target = snackVideo.activity;
            messageId = R.string.enter_valid_url;
        }
        AppUtils.showMessage(target, snackVideo.getString(messageId));
    }

    public SnackVideoUrlSubmitListener(SnackVideo snackVideo) {
        this.snackVideo = snackVideo;
    }
}
