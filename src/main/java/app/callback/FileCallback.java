package app.callback;

import java.io.File;

/**
 * Receives a result code together with the resulting video file.
 */
public interface FileCallback {
    void onResult(int resultCode, File newVideoFile);
}
