// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (shrunk name): never called, since no ad is ever loaded.
package e.c.b.b.a.x;

public abstract class b {

    public abstract void b(Object ad);

    public abstract void a(e.c.b.b.a.j_2 error);
}
