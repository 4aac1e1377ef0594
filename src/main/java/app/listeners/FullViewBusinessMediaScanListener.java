/*
 * Media scanner client for FullViewBusiness that ignores its constructor argument and does nothing
 * on connect or when a scan completes.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import pk.garteno.allvideodownloader.Activity.FullViewBusiness;

public class FullViewBusinessMediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public FullViewBusinessMediaScanListener(FullViewBusiness fullViewBusiness) {}

    @Override
    public void onMediaScannerConnected() {}

    @Override
    public void onScanCompleted(String path, Uri uri) {}
}
