// Stand-in for a manager of ExoPlayer's player (shrunk name; the caller calls it the wake-lock manager): does nothing.
package e.c.b.a;

public class h0 {

    public void a(boolean stayAwake) {
    }
}
