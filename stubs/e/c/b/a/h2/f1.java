// Stand-in for ExoPlayer's AnalyticsCollector (shrunk name): collects nothing.
package e.c.b.a.h2;

import e.c.b.a.u2.p;
import e.c.b.a.u2.r;

import java.util.HashMap;
import java.util.Map;

public class f1 {
    public Map<Integer, g1.a> p = new HashMap<>();
    public r q = new r();
    public p s_2 = new p();

    public g1.a i0() {
        return null;
    }
}
