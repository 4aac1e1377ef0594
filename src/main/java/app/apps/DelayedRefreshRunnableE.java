package app.apps;

import java.io.File;

/**
 * Posted by DelayedRefreshListenerE. On API 29 and above, loadFiles resolves statusDir again
 * before listing.
 */
public final class DelayedRefreshRunnableE implements Runnable {
    public final StatusFilesFragment fragment;

    public DelayedRefreshRunnableE(StatusFilesFragment statusFilesFragment) {
        this.fragment = statusFilesFragment;
    }

    @Override
    public final void run() {
        StatusFilesFragment statusFilesFragment = this.fragment;
        File file = StatusFilesFragment.statusDir;
        statusFilesFragment.loadFiles();
    }
}
