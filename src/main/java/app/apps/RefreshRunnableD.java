package app.apps;

/**
 * Posted by RefreshListenerD. Refills the cleared list and builds a new adapter.
 */
public final class RefreshRunnableD implements Runnable {
    public final SavedFilesFragment fragment;

    public RefreshRunnableD(SavedFilesFragment savedFilesFragment) {
        this.fragment = savedFilesFragment;
    }

    @Override
    public final void run() {
        SavedFilesFragment savedFilesFragment = this.fragment;
        int i = SavedFilesFragment.MODE_NONE;
        savedFilesFragment.loadFiles();
    }
}
