/*
 * Pull-to-refresh handler for StatusFilesFragment. It writes the fragment's files, rv_fileList and
 * swipeRefresh directly. rv_fileList must already have an adapter, because getAdapter() is
 * dereferenced with no check. The reload runs as a StatusFilesRefreshRunnable on the calling
 * thread's looper.
 */
package app.apps;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StatusFilesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StatusFilesFragment fragment;

    public StatusFilesRefreshListener(StatusFilesFragment statusFilesFragment) {
        this.fragment = statusFilesFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.files.clear();
        fragment.rv_fileList.getAdapter().notifyDataSetChanged();
        // Clearing is required because loadFiles appends. The reload comes 10 ms later, and the
        // spinner is hidden here since loadFiles never hides it.
        new Handler().postDelayed(new StatusFilesRefreshRunnable(fragment), 10L);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
