/*
 * Pull-to-refresh handler for DownloadedVideosFragment. It writes the fragment's files list,
 * fileList and swipeRefresh directly. fileList must already have an adapter, because getAdapter()
 * is dereferenced with no check. The reload runs as a DownloadedVideosRefreshRunnable on the
 * calling thread's looper.
 */
package app.apps;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DownloadedVideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DownloadedVideosFragment fragment;

    public DownloadedVideosRefreshListener(DownloadedVideosFragment downloadedVideosFragment) {
        this.fragment = downloadedVideosFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.files.clear();
        fragment.fileList.getAdapter().notifyDataSetChanged();
        // Empties the list now. DownloadedVideosRefreshRunnable refills it 100 ms later on this thread, and the
        // spinner is already hidden by then.
        new Handler().postDelayed(new DownloadedVideosRefreshRunnable(fragment), 100L);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
