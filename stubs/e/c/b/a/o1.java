// Stand-in for ExoPlayer's PlaybackInfo (shrunk name).
package e.c.b.a;

public class o1 {
    public u1 a;
    public w0.a b = new w0.a(new Object(), null);
    public int e_3;
    public long q;
    public long s;
    public long r_2;

    public o1 f(int playbackState) {
        e_3 = playbackState;
        return this;
    }

    public o1 a(w0.a periodId) {
        b = periodId;
        return this;
    }
}
