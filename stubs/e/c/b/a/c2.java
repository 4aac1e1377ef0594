// Stand-in for ExoPlayer's SimpleExoPlayer (shrunk name): renders nothing; keeps the prepared Uri and play-when-ready.
package e.c.b.a;

import android.content.Context;
import android.media.AudioTrack;
import android.net.Uri;
import android.view.Surface;

import java.util.List;

public class c2 {
    public w0 e_3 = new w0();
    public i0 o_2 = new i0();
    public h0 n = new h0();
    public d2 p_2 = new d2();
    public f2 q = new f2();
    public g2 r = new g2();
    public e.c.b.a.h2.f1 m = new e.c.b.a.h2.f1();
    public AudioTrack t;
    public Surface v;
    public boolean K;
    public List<Object> H;
    // Read by tests: the Uri of the prepared media item and the play-when-ready state.
    public Uri uri;
    public boolean playWhenReady;

    public c2(b builder) {
    }

    public void m0() {
    }

    // prepare
    public void c() {
        uri = e_3.l.get(0).b.mediaItem.b.b;
    }

    public int o() {
        return e_3.D.e_3;
    }

    public void l0(boolean playWhenReady, int command, int reason) {
        this.playWhenReady = playWhenReady;
    }

    public static int f0(boolean playWhenReady, int command) {
        return 1;
    }

    public void h0() {
    }

    public static class b {
        public boolean s;

        public b(Context context) {
        }
    }
}
