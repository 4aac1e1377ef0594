// Stand-in for ExoPlayer's StreamVolumeManager (shrunk name): registers no receiver.
package e.c.b.a;

import android.content.BroadcastReceiver;
import android.content.Context;

public class d2 {
    public Context a;
    public c_2 e_3;

    public abstract static class c_2 extends BroadcastReceiver {
    }
}
