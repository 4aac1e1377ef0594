package app.apps;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListenerC implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsAppSavedFragment fragment;

    public RefreshListenerC(WhatsAppSavedFragment whatsAppSavedFragment) {
        this.fragment = whatsAppSavedFragment;
    }

    @Override
    public final void onRefresh() {
        WhatsAppSavedFragment whatsAppSavedFragment = this.fragment;
        whatsAppSavedFragment.files.clear();
        whatsAppSavedFragment.recyclerView.getAdapter().notifyDataSetChanged();
        // Empties the list now; RefreshRunnableC reloads saved files 100 ms later, after the
        // spinner is already hidden.
        new Handler().postDelayed(new RefreshRunnableC(whatsAppSavedFragment), 100L);
        whatsAppSavedFragment.swipeRefresh.setRefreshing(false);
    }
}
