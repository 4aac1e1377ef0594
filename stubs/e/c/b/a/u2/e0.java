// Stand-in for ExoPlayer's Clock (shrunk name); b is a message that does nothing when sent.
package e.c.b.a.u2;

public class e0 {

    public long a() {
        return 0;
    }

    public void d() {
    }

    public static class b {
        public void b() {
        }
    }
}
