package app.listeners;

import pk.garteno.allvideodownloader.Activity.MainActivity;

/**
 * Errors reaching c are ignored, and the activity argument is never stored.
 */
public class MainAdListener extends e.c.b.b.a.c_2 {
    @Override
    public void c(e.c.b.b.a.j_2 error) {

    }

    public MainAdListener(MainActivity activity) {

    }
}
