// Stand-in for ExoPlayer's IllegalSeekPositionException (shrunk name).
package e.c.b.a;

public class d1 extends IllegalStateException {

    public d1(u1 timeline, int windowIndex, long positionMs) {
    }
}
