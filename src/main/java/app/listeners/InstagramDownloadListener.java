package app.listeners;

import android.content.IntentFilter;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import java.net.URL;

import app.download.AltVideoDownloader;
import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.Instagram;

public final class InstagramDownloadListener implements View.OnClickListener {
    private final Instagram instagram;

    public InstagramDownloadListener(Instagram instagram) {
        this.instagram = instagram;
    }

    @Override
    public final void onClick(View view) {
        Instagram instagram = this.instagram;
        String input = instagram.linkInput.getText().toString();
        if (input.equals("")) {
            AppUtils.showMessage(instagram.instagramActivity, "Enter Url");
            return;
        }
        if (!Patterns.WEB_URL.matcher(input).matches()) {
            AppUtils.showMessage(instagram.instagramActivity, "Enter Valid Url");
        } else {
            try {
                String link = instagram.linkInput.getText().toString();
                String host = new URL(link).getHost();
                Log.e("initViews: ", host);
                // The comparison is exact, so instagram.com without www, or an m. host, fails and
                // gets the Enter Valid Url message.
                if (host.equals("www.instagram.com")) {
                    AltVideoDownloader altVideoDownloader = new AltVideoDownloader(instagram, instagram.instagramActivity, instagram.parentLayout, link);
                    altVideoDownloader.new UrlFetchTask().execute(altVideoDownloader.pageUrl);
                    altVideoDownloader.context.registerReceiver(altVideoDownloader.downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                    AltVideoDownloader.showProgress(instagram.instagramActivity);
                    instagram.linkInput.setText("");
                    return;
                }
                AppUtils.showMessage(instagram.instagramActivity, "Enter Valid Url");
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showMessage(instagram.instagramActivity, "Enter Valid Url");
            }
        }
    }
}
