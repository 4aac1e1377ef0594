/*
 * File comparator for sorting arrays or lists. For example, with file A at 12000 ms and file B at
 * 3000 ms, compare(A, B) returns -1, so A stays ahead of B.
 */
package app.apps;

import java.io.File;
import java.util.Comparator;

// Orders files by last-modified time, newest first
public final class DownloadedVideosRecencyComparator implements Comparator<File> {
    /**
     * Holds no state, so this one shared instance can be reused by every sort.
     */
    public static final DownloadedVideosRecencyComparator INSTANCE = new DownloadedVideosRecencyComparator();

    @Override
    public final int compare(File file, File file2) {
        // Timestamps are compared as longs, never as an int difference. Equal times give 0, and
        // missing files sort last.
        if (file.lastModified() < file2.lastModified()) {
            return 1;
        }
        return file.lastModified() > file2.lastModified() ? -1 : 0;
    }
}
