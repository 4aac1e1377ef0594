// Stand-in for Google Mobile Ads' InitializationStatus: never delivered.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
