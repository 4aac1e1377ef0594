package app.listeners;

import pk.garteno.allvideodownloader.Activity.Browser;

/**
 * The Browser argument is not stored, and the error callback does nothing.
 */
public class BrowserAdListener extends e.c.b.b.a.c_2
{
    public BrowserAdListener(Browser browser)
    {
    }

    @Override
    public void c(e.c.b.b.a.j_2 error)
    {
        // Nothing to do here
    }
}
