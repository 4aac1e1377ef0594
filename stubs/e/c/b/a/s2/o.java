// Stand-in for Google Mobile Ads' initialiser merged with ExoPlayer's assertions (shrunk name): o initialises nothing.
package e.c.b.a.s2;

import android.content.Context;

public class o {

    public static void o(Context context, e.c.b.b.a.v.c_2 listener) {
    }

    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void h(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }
}
