// Stand-in for a Google Mobile Ads loader-plumbing class (shrunk name): the adapter creator; does nothing.
package e.c.b.b.e.a;

public class r50 {
}
