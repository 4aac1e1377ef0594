package app.listeners;

import pk.garteno.allvideodownloader.Activity.Instagram;

/**
 * Ad listener for the Instagram screen; load errors are ignored.
 */
public class InstagramAdListener extends e.c.b.b.a.c_2 {
    public InstagramAdListener(Instagram instagram) {}

    @Override
    public void c(e.c.b.b.a.j_2 error) {}
}
