/*
 * Runs on the looper thread after the delay and calls loadSavedFiles. That method appends the
 * folder's media and then installs a fresh SavedStatusAdapter.
 */
package app.apps;

/**
 * Posted by WhatsAppBusinessSavedRefreshListener. Reloads saved files into the list that listener cleared.
 */
public final class WhatsAppBusinessSavedRefreshRunnable implements Runnable {
    public final WhatsAppBusinessSavedFragment fragment;

    public WhatsAppBusinessSavedRefreshRunnable(WhatsAppBusinessSavedFragment whatsAppBusinessSavedFragment) {
        this.fragment = whatsAppBusinessSavedFragment;
    }

    @Override
    public final void run() {
        fragment.loadSavedFiles();
    }
}
