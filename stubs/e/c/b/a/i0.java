// Stand-in for ExoPlayer's AudioFocusManager (shrunk name): always lets the player play.
package e.c.b.a;

public class i0 {
    public Object c;

    public void a() {
    }

    public int e(boolean playWhenReady, int playbackState) {
        return 1;
    }
}
