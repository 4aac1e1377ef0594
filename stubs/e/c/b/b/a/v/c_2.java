// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (shrunk name): never called.
package e.c.b.b.a.v;

public interface c_2 {
    void a(b status);
}
