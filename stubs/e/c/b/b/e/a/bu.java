// Stand-in for a Google Mobile Ads loader-plumbing class (shrunk name): the ad loader; a0 loads nothing.
package e.c.b.b.e.a;

import android.os.RemoteException;

public class bu {

    public bu(cu loader) {
    }

    public void a0(ot request) throws RemoteException {
    }
}
