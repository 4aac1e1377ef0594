/*
 * An AdListener whose only override gives no response to a failed ad load, so every other ad event
 * falls back to AdListener's own handling.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import pk.garteno.allvideodownloader.Activity.Browser;

public class BrowserAdListener extends AdListener
{
    public BrowserAdListener(Browser browser)
    {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        // Nothing to do here
    }
}
