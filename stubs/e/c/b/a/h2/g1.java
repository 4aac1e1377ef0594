// Stand-in for ExoPlayer's AnalyticsListener (shrunk name); only its event-time class is used.
package e.c.b.a.h2;

public class g1 {

    public static class a {
    }
}
