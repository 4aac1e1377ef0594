// Stand-in for ExoPlayer's ExoPlayerImpl (shrunk name): keeps the playlist and the playback info it is handed.
package e.c.b.a;

import e.c.b.a.p2.k0;
import e.c.b.a.p2.v;
import e.c.b.a.u2.p;
import e.c.b.a.u2.r;

import java.util.ArrayList;
import java.util.List;

public class w0 {
    public p f = new p();
    public r i = new r();
    public e.c.b.a.h2.f1 o_2;
    public r q;
    public int w;
    public List<a> l = new ArrayList<>();
    public boolean m;
    public k0 A = new k0();
    public boolean v;
    public o1 D = new o1();
    public y0 h = new y0();

    public void f0() {
    }

    public void S() {
    }

    public void m0(int fromIndex, int toIndex) {
    }

    public o1 j0(o1 info, u1 timeline, Object periodPosition) {
        info.a = timeline;
        return info;
    }

    public Object g0(u1 timeline, int windowIndex, long positionMs) {
        return null;
    }

    public void p0(o1 info, int a, int b, boolean c, boolean d, int e, long f, int g) {
        D = info;
    }

    public long e0(o1 info) {
        return 0;
    }

    // A playlist entry: a is its uid, b its timeline.
    public static class a {
        public Object a;
        public v.a b;

        public a(Object uid, v.a timeline) {
            this.a = uid;
            this.b = timeline;
        }
    }
}
