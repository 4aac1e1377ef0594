// Stand-in for ExoPlayer's load-error policy (shrunk name): does nothing.
package e.c.b.a.t2;

public class t {
}
