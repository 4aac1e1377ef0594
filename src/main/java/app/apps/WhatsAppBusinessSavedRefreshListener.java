/*
 * Pull-to-refresh handler for WhatsAppBusinessSavedFragment, writing its fields directly.
 * getAdapter() cannot be null here, because onCreateView runs loadSavedFiles, which always sets an
 * adapter, before it attaches this listener. The reload is posted to the calling thread's looper.
 */
package app.apps;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class WhatsAppBusinessSavedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsAppBusinessSavedFragment fragment;

    public WhatsAppBusinessSavedRefreshListener(WhatsAppBusinessSavedFragment whatsAppBusinessSavedFragment) {
        this.fragment = whatsAppBusinessSavedFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.files.clear();
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
        // Empties the list now; WhatsAppBusinessSavedRefreshRunnable reloads saved files 100 ms later, after the
        // spinner is already hidden.
        new Handler().postDelayed(new WhatsAppBusinessSavedRefreshRunnable(fragment), 100L);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
