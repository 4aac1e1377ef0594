package app.listeners;

import pk.garteno.allvideodownloader.Activity.Facebook;

/**
 * Ad listener for the Facebook screen.
 */
public class FacebookAdListener extends e.c.b.b.a.c_2 {
    public FacebookAdListener(Facebook facebook) {}

    /**
     * Load errors are ignored, so nothing on screen changes.
     */
    @Override
    public void c(e.c.b.b.a.j_2 error) {}
}
