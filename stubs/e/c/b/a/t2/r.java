// Stand-in for ExoPlayer's DefaultDataSourceFactory (shrunk name): reads nothing.
package e.c.b.a.t2;

import android.content.Context;

public class r {

    public r(Context context, String userAgent) {
    }
}
