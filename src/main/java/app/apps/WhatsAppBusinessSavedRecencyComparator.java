/*
 * File comparator for sorting arrays. For example, with file A at 400 ms and file B at 900 ms,
 * compare(A, B) returns 1 and compare(B, A) returns -1, so B is placed first.
 */
package app.apps;

import java.io.File;
import java.util.Comparator;

// Orders files by last-modified time, newest first
public final class WhatsAppBusinessSavedRecencyComparator implements Comparator<File> {
    /**
     * Holds no state, so this one shared instance is reused by every sort.
     */
    public static final WhatsAppBusinessSavedRecencyComparator INSTANCE = new WhatsAppBusinessSavedRecencyComparator();

    @Override
    public final int compare(File file, File file2) {
        // Long comparison avoids int overflow from subtracting timestamps. Ties return 0, and a
        // missing file's 0 sorts last.
        if (file.lastModified() < file2.lastModified()) {
            return 1;
        }
        return file.lastModified() > file2.lastModified() ? -1 : 0;
    }
}
