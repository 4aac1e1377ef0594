// Stand-in for ExoPlayer's MediaSourceList (shrunk name); only its holder class is used.
package e.c.b.a;

import e.c.b.a.p2.a0;

public class l1 {

    public static class c_2 {
        public a0 a;
        public Object b;

        public c_2(a0 mediaSource, boolean useLazyPreparation) {
            this.a = mediaSource;
            this.b = new Object();
        }
    }
}
