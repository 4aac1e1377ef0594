/*
 * Media scanner client for FullView that ignores its constructor argument and does nothing on
 * connect or when a scan completes.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import pk.garteno.allvideodownloader.Activity.FullView;

public class FullViewMediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public FullViewMediaScanListener(FullView fullView) {}

    @Override
    public void onMediaScannerConnected() {}

    @Override
    public void onScanCompleted(String path, Uri uri) {}
}
