/*
 * Pull-to-refresh handler for WhatsAppBusinessStatusFragment. It writes the fragment's files,
 * recyclerView and swipeRefresh directly. recyclerView must already hold an adapter, because
 * getAdapter() is dereferenced with no check. The reload runs later as a
 * WhatsAppBusinessStatusRefreshRunnable.
 */
package app.apps;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class WhatsAppBusinessStatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsAppBusinessStatusFragment fragment;

    public WhatsAppBusinessStatusRefreshListener(WhatsAppBusinessStatusFragment whatsAppBusinessStatusFragment) {
        this.fragment = whatsAppBusinessStatusFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.files.clear();
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
        // Clears the list, then WhatsAppBusinessStatusRefreshRunnable reloads it 10 ms later, not 100 as in the
        // other listeners. The spinner is hidden before that reload.
        new Handler().postDelayed(new WhatsAppBusinessStatusRefreshRunnable(fragment), 10L);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
