/*
 * Deferred step of the videos pull-to-refresh. It keeps the fragment and calls loadVideoFiles
 * once, when the handler runs it.
 */
package app.apps;

/**
 * Posted by DownloadedVideosRefreshListener with a 100 ms delay. Reloads videos into the just-cleared list.
 */
public final class DownloadedVideosRefreshRunnable implements Runnable {
    public final DownloadedVideosFragment fragment;

    public DownloadedVideosRefreshRunnable(DownloadedVideosFragment downloadedVideosFragment) {
        this.fragment = downloadedVideosFragment;
    }

    @Override
    public final void run() {
        fragment.loadVideoFiles();
    }
}
