// Stand-in for Play Billing's table of fixed results (shrunk name): k is OK, every other one a failure.
package e.a.a.a;

public class s {
    public static g_2 g = result(-2);
    public static g_2 h = result(-2);
    public static g_2 k = result(0);
    public static g_2 l = result(-1);
    public static g_2 m = result(-3);
    public static g_2 n = result(-2);
    public static g_2 o = result(-2);
    public static g_2 p = result(-2);

    private static g_2 result(int code) {
        g_2 r = new g_2();
        r.a = code;
        return r;
    }
}
