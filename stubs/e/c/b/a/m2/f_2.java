// Stand-in for ExoPlayer's DefaultExtractorsFactory (shrunk name): extracts nothing.
package e.c.b.a.m2;

public class f_2 {
}
