// Stand-in for Google Mobile Ads' InterstitialAd: load never delivers an ad and calls no callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
    }

    public abstract void show(Activity activity);
}
