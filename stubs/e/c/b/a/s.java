// Stand-in for an ExoPlayer event-argument holder (shrunk name).
package e.c.b.a;

public class s {
    public static Object a;
}
