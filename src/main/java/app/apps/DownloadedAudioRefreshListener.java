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
        DownloadedAudioFragment downloadedAudioFragment = this.fragment;
        downloadedAudioFragment.files.clear();
        downloadedAudioFragment.fileList.getAdapter().notifyDataSetChanged();
        // Empties the list now; DownloadedAudioRefreshRunnable refills it 100 ms later on this thread's looper,
        // after the spinner is hidden.
        new Handler().postDelayed(new DownloadedAudioRefreshRunnable(downloadedAudioFragment), 100L);
        downloadedAudioFragment.swipeRefresh.setRefreshing(false);
    }
}
