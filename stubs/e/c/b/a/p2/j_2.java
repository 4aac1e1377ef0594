// Stand-in for an ExoPlayer media-source factory (shrunk name).
package e.c.b.a.p2;

import e.c.b.a.m2.f_2;

public class j_2 {

    public j_2(f_2 extractorsFactory) {
    }
}
