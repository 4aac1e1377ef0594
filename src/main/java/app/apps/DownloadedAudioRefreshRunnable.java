/*
 * Deferred step of the audio pull-to-refresh. It holds the fragment and calls loadAudioFiles once,
 * when the handler runs it.
 */
package app.apps;

/**
 * Posted by DownloadedAudioRefreshListener. Reloads audio files into the list that listener just cleared.
 */
public final class DownloadedAudioRefreshRunnable implements Runnable {
    public final DownloadedAudioFragment fragment;

    public DownloadedAudioRefreshRunnable(DownloadedAudioFragment downloadedAudioFragment) {
        this.fragment = downloadedAudioFragment;
    }

    @Override
    public final void run() {
        fragment.loadAudioFiles();
    }
}
