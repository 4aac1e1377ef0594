// Stand-in for a Google Mobile Ads loader-plumbing class (shrunk name): wraps a native-ad listener and never calls it.
package e.c.b.b.e.a;

public class u80 {

    public u80(e.c.b.b.a.z.b.c_2 listener) {
    }
}
