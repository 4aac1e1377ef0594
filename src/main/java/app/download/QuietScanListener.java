package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

// The listener for scan completion
public final class QuietScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Shared stateless instance. Completed scans are ignored, so nothing is kept between calls.
     */
    public static final QuietScanListener INSTANCE = new QuietScanListener();

    @Override
    public final void onScanCompleted(String filePath, Uri uri) {
        // Nothing to do when the scan completes
    }
}
