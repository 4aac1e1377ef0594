// Stand-in for Google Mobile Ads' AdLoader (shrunk name): holds the context, loader and request maker it is given.
package e.c.b.b.a;

import android.content.Context;

import e.c.b.b.e.a.bu;
import e.c.b.b.e.a.cq;

public class d_2 {
    public cq a_4;
    public Context b;
    public bu c;

    public d_2(Context context, bu loader, cq requestMaker) {
        this.b = context;
        this.c = loader;
        this.a_4 = requestMaker;
    }
}
