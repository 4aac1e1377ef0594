// Stand-in for ExoPlayer's assertions (shrunk name): g checks a state, h a reference.
package e.c.b.a.s2;

public class o {

    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void h(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }
}
