/*
 * File comparator for Arrays.sort or Collections.sort. For example, with file A at 5000 ms and
 * file B at 9000 ms, compare(A, B) returns 1, so B is placed ahead of A.
 */
package app.apps;

import java.io.File;
import java.util.Comparator;

// Orders files by last-modified time, newest first
public final class DownloadedAudioRecencyComparator implements Comparator<File> {
    /**
     * Holds no state, so this one shared instance serves every sort.
     */
    public static final DownloadedAudioRecencyComparator INSTANCE = new DownloadedAudioRecencyComparator();

    @Override
    public final int compare(File file, File file2) {
        // Long timestamps are compared directly, never cast to int. A missing file's 0 timestamp
        // sorts last.
        if (file.lastModified() < file2.lastModified()) {
            return 1;
        }
        return file.lastModified() > file2.lastModified() ? -1 : 0;
    }
}
