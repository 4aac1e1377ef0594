// Stand-in for a Google Mobile Ads loader-plumbing class (shrunk name): wraps an ad listener and never calls it.
package e.c.b.b.e.a;

public class up {

    public up(e.c.b.b.a.c_2 listener) {
    }
}
