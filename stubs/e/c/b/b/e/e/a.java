// Stand-in for Play Billing's log and response helper (shrunk name): logs nothing; d reads every answer as "cancelled".
package e.c.b.b.e.e;

import android.os.Bundle;

public class a {

    public static void a(String tag, String message) {
    }

    public static void b(String tag, String message) {
    }

    // 1 is "user cancelled": no purchase is ever made.
    public static int d(Bundle response, String tag) {
        return 1;
    }

    public static void e(Bundle response, String tag) {
    }
}
