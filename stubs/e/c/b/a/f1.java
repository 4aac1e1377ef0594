// Stand-in for ExoPlayer's MediaItem (shrunk name): b is the builder it was built from, holding the Uri.
package e.c.b.a;

import android.net.Uri;

public class f1 {
    public c_2 b;

    public static class c_2 {
        public Uri b;
        public Object h;
        public e_2 c;

        public f1 a() {
            f1 item = new f1();
            item.b = this;
            return item;
        }
    }

    public static class e_2 {
    }
}
