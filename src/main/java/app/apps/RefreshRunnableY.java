package app.apps;

/**
 * Posted by RefreshListenerY. Reloads audio files into the list that listener just cleared.
 */
public final class RefreshRunnableY implements Runnable {
    public final DownloadedAudioFragment fragment;

    public RefreshRunnableY(DownloadedAudioFragment downloadedAudioFragment) {
        this.fragment = downloadedAudioFragment;
    }

    @Override
    public final void run() {
        DownloadedAudioFragment downloadedAudioFragment = this.fragment;
        int i = DownloadedAudioFragment.START_INDEX;
        downloadedAudioFragment.loadAudioFiles();
    }
}
