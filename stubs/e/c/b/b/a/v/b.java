// Stand-in for Google Mobile Ads' InitializationStatus (shrunk name): never delivered.
package e.c.b.b.a.v;

public interface b {
}
