// Stand-in for a Google Mobile Ads loader-plumbing class (shrunk name): wraps native-ad options.
package e.c.b.b.e.a;

public class lx {

    public lx(e.c.b.b.a.s.d_2 options) {
    }
}
