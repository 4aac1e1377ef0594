// Stand-in for ExoPlayer's ShuffleOrder (shrunk name): never shuffles.
package e.c.b.a.p2;

public class k0 {

    public k0 d(int index, int count) {
        return this;
    }
}
