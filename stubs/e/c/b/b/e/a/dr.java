// Stand-in for a Google Mobile Ads loader-plumbing class (shrunk name): the shared holder of the client factory.
package e.c.b.b.e.a;

public class dr {
    public static dr f = new dr();
    public br b = new br();
}
