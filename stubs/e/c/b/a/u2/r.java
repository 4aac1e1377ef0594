// Stand-in for ExoPlayer's ListenerSet (shrunk name): has no listeners.
package e.c.b.a.u2;

public class r {

    public void a() {
    }

    public void b(int eventFlag, Object event) {
    }

    public void b(Object listener) {
    }

    public void c() {
    }
}
