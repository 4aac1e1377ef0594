/*
 * Ad listener for the Facebook activity that ignores its constructor argument and does nothing
 * when an ad fails to load.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import pk.garteno.allvideodownloader.Activity.Facebook;

public class FacebookAdListener extends AdListener {
    public FacebookAdListener(Facebook facebook) {}

    @Override
    public void onAdFailedToLoad(LoadAdError error) {}
}
