// Stand-in for ExoPlayer's internal playback thread (shrunk name): the thread is never started.
package e.c.b.a;

import e.c.b.a.p2.k0;
import e.c.b.a.u2.e0;
import e.c.b.a.u2.p;

import java.util.List;

public class y0 {
    public p r_2 = new p();
    public boolean J;
    public Thread s_2 = new Thread();
    public long F;
    public e0 A;

    public static class a {
        public a(List<l1.c_2> holders, k0 shuffleOrder, int windowIndex, long positionUs, Object extra) {
        }
    }
}
