// Stand-in for ExoPlayer's ProgressiveMediaSource (shrunk name): loads nothing; its timeline keeps the media item.
package e.c.b.a.p2;

import e.c.b.a.f1;
import e.c.b.a.l2.y;
import e.c.b.a.t2.r;
import e.c.b.a.t2.t;

public class f0 extends a0 {

    public f0(f1 mediaItem, r dataSourceFactory, j_2 extractorsFactory, y drmSessionManager, t loadControl, int bufferSize, Object tag) {
        this.n = new v.a(mediaItem);
    }
}
