// Stand-in for a Google Mobile Ads loader-plumbing class (shrunk name): a built ad request; carries nothing.
package e.c.b.b.e.a;

public class ot {

    public ot(nt builder) {
    }
}
