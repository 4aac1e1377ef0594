// Stand-in for Google Mobile Ads' NativeAdOptions (shrunk name): carries no options.
package e.c.b.b.a.s;

public class d_2 {

    public d_2(a builder) {
    }

    public static class a {
    }
}
