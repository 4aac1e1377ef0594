package app.listeners;

import pk.garteno.allvideodownloader.Activity.SnackVideo;

public class SnackVideoAdListener extends e.c.b.b.a.c_2 {

    /**
     * Errors reaching c are ignored, and the SnackVideo argument is never stored.
     */
    @Override
    public void c(e.c.b.b.a.j_2 error) {

    }

    public SnackVideoAdListener(SnackVideo snackVideo) {

    }

}
