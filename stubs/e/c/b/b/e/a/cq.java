// Stand-in for a Google Mobile Ads loader-plumbing class (shrunk name): turns a request into the one that is sent.
package e.c.b.b.e.a;

import android.content.Context;

public class cq {
    public static cq a = new cq();

    public ot a(Context context, ot request) {
        return request;
    }
}
