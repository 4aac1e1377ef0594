// Stand-in for one of the lock managers of ExoPlayer's player (shrunk name): holds no lock.
package e.c.b.a;

public class g2 {
    public boolean d;

    public void a() {
    }
}
