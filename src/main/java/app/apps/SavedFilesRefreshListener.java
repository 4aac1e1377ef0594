package app.apps;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SavedFilesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SavedFilesFragment fragment;

    public SavedFilesRefreshListener(SavedFilesFragment savedFilesFragment) {
        this.fragment = savedFilesFragment;
    }

    @Override
    public final void onRefresh() {
        SavedFilesFragment savedFilesFragment = this.fragment;
        // Clearing is required because loadFiles appends; skipping it duplicates every entry. The
        // list is told at once; the reload follows 100 ms later.
        savedFilesFragment.files.clear();
        savedFilesFragment.rv_fileList.getAdapter().notifyDataSetChanged();
        new Handler().postDelayed(new SavedFilesRefreshRunnable(savedFilesFragment), 100L);
        savedFilesFragment.swipeRefresh.setRefreshing(false);
    }
}
