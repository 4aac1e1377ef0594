package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import pk.garteno.allvideodownloader.Activity.SnackVideo;

public class SnackVideoAdListener extends AdListener {

    /**
     * Errors reaching onAdFailedToLoad are ignored, and the SnackVideo argument is never stored.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError error) {

    }

    public SnackVideoAdListener(SnackVideo snackVideo) {

    }

}
