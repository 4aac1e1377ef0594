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
        WhatsAppBusinessStatusFragment whatsAppBusinessStatusFragment = this.fragment;
        whatsAppBusinessStatusFragment.files.clear();
        whatsAppBusinessStatusFragment.recyclerView.getAdapter().notifyDataSetChanged();
        // Clears the list, then WhatsAppBusinessStatusRefreshRunnable reloads it 10 ms later, not 100 as in the
        // other listeners. The spinner is hidden before that reload.
        new Handler().postDelayed(new WhatsAppBusinessStatusRefreshRunnable(whatsAppBusinessStatusFragment), 10L);
        whatsAppBusinessStatusFragment.swipeRefresh.setRefreshing(false);
    }
}
