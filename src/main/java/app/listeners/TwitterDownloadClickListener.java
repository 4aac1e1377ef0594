/*
 * Starts a download from the link typed into Twitter's linkInput. An empty or non-URL entry only
 * shows a message. A valid link shows progress and starts an asynchronous fetch handled by
 * TwitterFetchCallback. It also makes sure the download-complete receiver is registered, then
 * clears the input.
 */
package app.listeners;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.util.Patterns;
import android.view.View;

import app.api.RetrofitClient;
import app.download.VideoDownloader;
import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.Twitter;

public final class TwitterDownloadClickListener implements View.OnClickListener {
    public final Twitter twitter;

    @Override
    public final void onClick(View view) {
        String link = this.twitter.linkInput.getText().toString();
        // The empty check comes before the pattern check, so blank input gets Enter Url rather
        // than Enter Valid Url.
        if (link.equals("")) {
            AppUtils.showMessage(twitter.twitterActivity, "Enter Url");
        } else if (Patterns.WEB_URL.matcher(link).matches()) {
            VideoDownloader.showProgress(twitter.twitterActivity);

            Twitter twitter = this.twitter;

            RetrofitClient.getInstance().create().fetchJson(link).enqueue(new TwitterFetchCallback(twitter, twitter.context));
            // The receiverRegistered flag keeps downloadReceiver from being registered again on
            // later clicks.
            if (!twitter.receiverRegistered) {
                twitter.context.registerReceiver(twitter.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                twitter.receiverRegistered = true;
            }

            // The input is cleared right after the request is queued, before any response arrives.
            this.twitter.linkInput.setText("");
        } else {
            AppUtils.showMessage(twitter.twitterActivity, "Enter Valid Url");
        }
    }

    public TwitterDownloadClickListener(Twitter twitter) {
        this.twitter = twitter;
    }
}
