package app.listeners;

import pk.garteno.allvideodownloader.Activity.SnackVideo;

public class SnackVideoAdLoadCallback extends e.c.b.b.a.x.b {
    public final SnackVideo.AdLoader callback;

    @Override
    public void b(Object obj) {
        e.c.b.b.a.x.a aVar = (e.c.b.b.a.x.a) obj;
        // Stores the loaded ad on the activity.
        callback.snackVideo.interstitialAd = aVar;
    }

    public SnackVideoAdLoadCallback(SnackVideo.AdLoader adLoader) {
        this.callback = adLoader;
    }

    @Override
    public void a(e.c.b.b.a.j_2 error) {
        // On the error path the field is cleared, so no earlier ad is kept.
        callback.snackVideo.interstitialAd = null;
    }
}
