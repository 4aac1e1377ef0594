package app.apps;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class WhatsAppSavedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsAppSavedFragment fragment;

    public WhatsAppSavedRefreshListener(WhatsAppSavedFragment whatsAppSavedFragment) {
        this.fragment = whatsAppSavedFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.files.clear();
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
        // Empties the list now; WhatsAppSavedRefreshRunnable reloads saved files 100 ms later, after the
        // spinner is already hidden.
        new Handler().postDelayed(new WhatsAppSavedRefreshRunnable(fragment), 100L);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
