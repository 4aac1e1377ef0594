// Stand-in for ExoPlayer's HandlerWrapper (shrunk name): sends and runs nothing.
package e.c.b.a.u2;

public class p {

    public void d(int what) {
    }

    public Object g(int what, Object obj) {
        return new e0.b();
    }

    public void h(Object token) {
    }

    public void i(Runnable runnable) {
    }
}
