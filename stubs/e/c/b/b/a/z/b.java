// Stand-in for Google Mobile Ads' NativeAd (shrunk name): no instance is ever delivered.
package e.c.b.b.a.z;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class b extends NativeAd {

    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract String g();

    public abstract Double h();

    public abstract String i();

    public interface c_2 {
        void a(b ad);
    }
}
