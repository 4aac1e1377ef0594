// Stand-in for Google Mobile Ads' LoadAdError (shrunk name): never created, since no load is ever attempted.
package e.c.b.b.a;

public class j_2 {
}
