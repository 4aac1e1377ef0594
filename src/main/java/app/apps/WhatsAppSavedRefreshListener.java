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
        WhatsAppSavedFragment whatsAppSavedFragment = this.fragment;
        whatsAppSavedFragment.files.clear();
        whatsAppSavedFragment.recyclerView.getAdapter().notifyDataSetChanged();
        // Empties the list now; WhatsAppSavedRefreshRunnable reloads saved files 100 ms later, after the
        // spinner is already hidden.
        new Handler().postDelayed(new WhatsAppSavedRefreshRunnable(whatsAppSavedFragment), 100L);
        whatsAppSavedFragment.swipeRefresh.setRefreshing(false);
    }
}
