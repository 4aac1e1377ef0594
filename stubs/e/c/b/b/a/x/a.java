// Stand-in for Google Mobile Ads' InterstitialAd (shrunk name): no instance is ever delivered.
package e.c.b.b.a.x;

public abstract class a {
}
