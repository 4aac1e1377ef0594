// Stand-in for Google Mobile Ads' native-ad implementation (shrunk name): never created; c is its icon.
package e.c.b.b.e.a;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class s80 extends e.c.b.b.a.z.b {
    public NativeAd.Image c;
}
