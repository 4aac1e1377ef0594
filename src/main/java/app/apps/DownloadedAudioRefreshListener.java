/*
 * Pull-to-refresh handler for DownloadedAudioFragment. It writes the fragment's files list,
 * fileList view and swipeRefresh directly. fileList must already have an adapter, because
 * getAdapter() is dereferenced with no check. The reload runs later as a
 * DownloadedAudioRefreshRunnable on the calling thread's looper.
 */
package app.apps;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DownloadedAudioRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DownloadedAudioFragment fragment;

    public DownloadedAudioRefreshListener(DownloadedAudioFragment downloadedAudioFragment) {
        this.fragment = downloadedAudioFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.files.clear();
        fragment.fileList.getAdapter().notifyDataSetChanged();
        // Empties the list now; DownloadedAudioRefreshRunnable refills it 100 ms later on this thread's looper,
        // after the spinner is hidden.
        new Handler().postDelayed(new DownloadedAudioRefreshRunnable(fragment), 100L);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
