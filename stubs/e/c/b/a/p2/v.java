// Stand-in for ExoPlayer's masking media source (shrunk name); only its timeline class is used.
package e.c.b.a.p2;

import e.c.b.a.f1;

public class v {

    // The timeline; it keeps the media item it was made for.
    public static class a {
        public f1 mediaItem;

        public a(f1 mediaItem) {
            this.mediaItem = mediaItem;
        }
    }
}
