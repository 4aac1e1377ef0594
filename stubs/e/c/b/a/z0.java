// Stand-in for ExoPlayer's library info (shrunk name): no modules are registered.
package e.c.b.a;

import java.util.HashSet;

public class z0 {
    public static HashSet<String> a = new HashSet<>();
    public static String b = "";
}
