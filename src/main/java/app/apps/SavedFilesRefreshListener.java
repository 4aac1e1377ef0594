/*
 * Pull-to-refresh handler for SavedFilesFragment. It writes the fragment's files, rv_fileList and
 * swipeRefresh directly. rv_fileList must already hold an adapter, because getAdapter() is
 * dereferenced with no check. The delayed reload is a SavedFilesRefreshRunnable posted to the
 * calling thread's looper.
 */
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
        // Clearing is required because loadFiles appends; skipping it duplicates every entry. The
        // list is told at once; the reload follows 100 ms later.
        fragment.files.clear();
        fragment.rv_fileList.getAdapter().notifyDataSetChanged();
        new Handler().postDelayed(new SavedFilesRefreshRunnable(fragment), 100L);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
