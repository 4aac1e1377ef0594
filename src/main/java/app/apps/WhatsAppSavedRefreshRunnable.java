package app.apps;

/**
 * Posted by WhatsAppSavedRefreshListener. Reloads saved files into the list that listener cleared.
 */
public final class WhatsAppSavedRefreshRunnable implements Runnable {
    public final WhatsAppSavedFragment fragment;

    public WhatsAppSavedRefreshRunnable(WhatsAppSavedFragment whatsAppSavedFragment) {
        this.fragment = whatsAppSavedFragment;
    }

    @Override
    public final void run() {
        fragment.loadSavedFiles();
    }
}
