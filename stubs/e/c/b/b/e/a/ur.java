// Stand-in for a Google Mobile Ads loader-plumbing class (shrunk name): the ad-loader builder; keeps no listener.
package e.c.b.b.e.a;

import android.os.RemoteException;

public class ur {

    public void V0(u80 listener) throws RemoteException {
    }

    public void g1(up listener) throws RemoteException {
    }

    public void a2(lx options) throws RemoteException {
    }

    public bu b() throws RemoteException {
        return new bu(new cu());
    }
}
