// Stand-in for Google Mobile Ads' AdListener (shrunk name): no ad is ever delivered, so c is never called.
package e.c.b.b.a;

public abstract class c_2 {
    public void c(j_2 error) {
    }
}
