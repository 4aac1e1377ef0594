// Stand-in for a Google Mobile Ads loader-plumbing class (shrunk name): makes the ad-loader builder.
package e.c.b.b.e.a;

import android.content.Context;

public class wq {

    public wq(br clientFactory, Context context, String adUnitId, r50 adapterCreator) {
    }

    public Object d(Context context, boolean flag) {
        return new ur();
    }
}
