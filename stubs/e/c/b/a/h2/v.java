// Stand-in for an ExoPlayer analytics release task (shrunk name): does nothing.
package e.c.b.a.h2;

public class v implements Runnable {

    public v(f1 collector) {
    }

    @Override
    public void run() {
    }
}
