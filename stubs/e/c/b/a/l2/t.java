// Stand-in for ExoPlayer's DRM session manager provider (shrunk name): no DRM is ever used.
package e.c.b.a.l2;

import e.c.b.a.f1;

public class t {
    public Object a_4 = new Object();
    public f1.e_2 b;
    public y c;

    public y a(f1.e_2 drmConfiguration) {
        return y.a;
    }
}
