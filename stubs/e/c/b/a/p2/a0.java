// Stand-in for ExoPlayer's MediaSource (shrunk name): n is its timeline.
package e.c.b.a.p2;

public abstract class a0 {
    public v.a n;
}
