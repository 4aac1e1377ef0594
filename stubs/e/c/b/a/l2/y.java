// Stand-in for ExoPlayer's DrmSessionManager (shrunk name): a is the one without DRM.
package e.c.b.a.l2;

public class y {
    public static y a = new y();
}
