/*
 * Deferred step of the saved-files pull-to-refresh. It keeps the fragment and calls loadFiles
 * once.
 */
package app.apps;

/**
 * Posted by SavedFilesRefreshListener. Refills the cleared list and builds a new adapter.
 */
public final class SavedFilesRefreshRunnable implements Runnable {
    public final SavedFilesFragment fragment;

    public SavedFilesRefreshRunnable(SavedFilesFragment savedFilesFragment) {
        this.fragment = savedFilesFragment;
    }

    @Override
    public final void run() {
        fragment.loadFiles();
    }
}
