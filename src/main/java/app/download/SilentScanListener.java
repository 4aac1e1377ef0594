package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class SilentScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Stateless singleton handed to MediaScannerConnection.scanFile. Scan results are not used.
     */
    public static final SilentScanListener INSTANCE = new SilentScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing to do when the scan completes
    }
}
