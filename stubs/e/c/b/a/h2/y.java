// Stand-in for an ExoPlayer analytics release event (shrunk name).
package e.c.b.a.h2;

public class y {

    public y(g1.a eventTime) {
    }
}
