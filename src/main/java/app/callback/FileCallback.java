package app.callback;

import java.io.File;

/**
 * Receives the position and file of a tapped row of a file list.
 */
public interface FileCallback {
    void onResult(int position, File file);
}
