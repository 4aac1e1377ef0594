// Stand-in for ExoPlayer's playlist timeline (shrunk name): e is the number of windows.
package e.c.b.a;

import e.c.b.a.p2.k0;

import java.util.List;

public class u1 {
    public int e;

    public u1(List<w0.a> holders, k0 shuffleOrder) {
        this.e = holders.size();
    }

    public boolean q() {
        return e == 0;
    }

    public int a(boolean shuffleModeEnabled) {
        return e == 0 ? -1 : 0;
    }
}
