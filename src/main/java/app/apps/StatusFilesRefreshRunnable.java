/*
 * Deferred step of the status pull-to-refresh. It keeps the fragment and calls its loadFiles
 * exactly once, when the handler runs it.
 */
package app.apps;

/**
 * Posted by StatusFilesRefreshListener. On API 29 and above, loadFiles resolves statusDir again
 * before listing.
 */
public final class StatusFilesRefreshRunnable implements Runnable {
    public final StatusFilesFragment fragment;

    public StatusFilesRefreshRunnable(StatusFilesFragment statusFilesFragment) {
        this.fragment = statusFilesFragment;
    }

    @Override
    public final void run() {
        fragment.loadFiles();
    }
}
