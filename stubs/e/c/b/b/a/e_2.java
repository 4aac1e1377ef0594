// Stand-in for Google Mobile Ads' AdRequest (shrunk name): carries nothing, since no ad is ever requested.
package e.c.b.b.a;

public class e_2 {

    public e_2(a builder) {
    }

    public static class a {
    }
}
