/*
 * Deferred step of the status pull-to-refresh. It holds the fragment and calls loadStatuses once,
 * when the handler runs it after the delay.
 */
package app.apps;

/**
 * Posted by WhatsAppBusinessStatusRefreshListener on the same thread. Reloads status files into the list it just
 * cleared.
 */
public final class WhatsAppBusinessStatusRefreshRunnable implements Runnable {
    public final WhatsAppBusinessStatusFragment fragment;

    public WhatsAppBusinessStatusRefreshRunnable(WhatsAppBusinessStatusFragment whatsAppBusinessStatusFragment) {
        this.fragment = whatsAppBusinessStatusFragment;
    }

    @Override
    public final void run() {
        fragment.loadStatuses();
    }
}
