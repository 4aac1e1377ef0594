// Stand-in for Google Mobile Ads' LoadAdError: never created, since no load is ever attempted.
package com.google.android.gms.ads;

public class LoadAdError {
}
