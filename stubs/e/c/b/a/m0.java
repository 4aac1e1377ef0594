// Stand-in for ExoPlayer's time helper (shrunk name).
package e.c.b.a;

public class m0 {

    public static long b(long time) {
        return time;
    }
}
