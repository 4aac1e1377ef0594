// Stand-in for ExoPlayer's Log (shrunk name): logs nothing.
package e.c.b.a.u2;

public class s {

    public static void c(String tag, String message, Throwable throwable) {
    }
}
