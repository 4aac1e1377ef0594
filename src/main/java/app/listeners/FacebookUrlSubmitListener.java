/*
 * Checks the link typed on the Facebook screen and routes it by host. An empty field, or text that
 * fails Patterns.WEB_URL, ends in a string-resource message. A host containing facebook.com starts
 * a VideoDownloader fetch, registers its receiver, shows progress and clears the field. A host
 * containing fb.watch opens Browser with the link. Any other host, or an exception while parsing,
 * shows "Enter Valid Url".
 */
package app.listeners;

import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import java.net.URL;

import app.download.VideoDownloader;
import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.Browser;
import pk.garteno.allvideodownloader.Activity.Facebook;
import pk.garteno.allvideodownloader.R;

public final class FacebookUrlSubmitListener implements View.OnClickListener {
    public final Facebook facebook;

    @Override
    public final void onClick(View view) {
        Facebook facebook = this.facebook;
        String text = facebook.urlEditText.getText().toString();
        // target and messageId hold the message for the two fall-through cases, so one showMessage
        // call at the end serves both.
        Facebook target;
        int messageId;
        if (text.equals("")) {
            target = facebook.activity;
            messageId = R.string.enter_url;
        } else {
            if (Patterns.WEB_URL.matcher(text).matches()) {
                try {
                    // Passing the pattern does not guarantee that java.net.URL accepts the text.
                    // For example, example.com has no scheme, so the constructor throws and the
                    // catch shows the invalid-url message.
                    URL url = new URL(facebook.urlEditText.getText().toString());
                    String link = facebook.urlEditText.getText().toString();
                    String host = url.getHost();
                    Log.e("initViews: ", host);
                    if (host.contains("facebook.com")) {
                        VideoDownloader downloader = new VideoDownloader(facebook, facebook.activity, facebook.parentLayout, link);
                        downloader.new VideoUrlFetchTask().execute(new String[]{downloader.pageUrl});
                        // The receiver listens for the system DOWNLOAD_COMPLETE broadcast and is
                        // registered on the downloader's context.
                        downloader.context.registerReceiver(downloader.downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                        VideoDownloader.showProgress(facebook.activity);
                        facebook.urlEditText.setText("");
                        // Returning early skips the shared message at the end; the fb.watch and
                        // other-host branches return for the same reason.
                        return;
                    }
                    // Checked only after facebook.com, so a host containing both strings takes the
                    // downloader path.
                    if (host.contains("fb.watch")) {
                        Intent intent = new Intent(facebook, Browser.class);
                        intent.putExtra("url", link);
                        facebook.startActivity(intent);
                        return;
                    }
                    AppUtils.showMessage(facebook.activity, "Enter Valid Url");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showMessage(facebook.activity, "Enter Valid Url");
                    return;
                }
            }
            target = facebook.activity;
            messageId = R.string.enter_valid_url;
        }
        AppUtils.showMessage(target, facebook.getString(messageId));
    }

    public FacebookUrlSubmitListener(Facebook facebook) {
        this.facebook = facebook;
    }
}
