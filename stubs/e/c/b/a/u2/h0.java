// Stand-in for ExoPlayer's Util (shrunk name).
package e.c.b.a.u2;

import android.os.Build;

import java.util.Objects;

public class h0 {
    public static int a_4 = Build.VERSION.SDK_INT;
    public static String e_3 = "";

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
