// Stand-in for Google Mobile Ads' argument check and log helper (shrunk name): h checks for null, R2 and J2 log nothing.
package e.c.b.b.a.u;

public class a {

    public static void h(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void R2(String message, Throwable cause) {
    }

    public static void J2(String message, Throwable cause) {
    }
}
