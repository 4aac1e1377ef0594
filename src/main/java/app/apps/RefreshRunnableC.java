package app.apps;

/**
 * Posted by RefreshListenerC. Reloads saved files into the list that listener cleared.
 */
public final class RefreshRunnableC implements Runnable {
    public final WhatsAppSavedFragment fragment;

    public RefreshRunnableC(WhatsAppSavedFragment whatsAppSavedFragment) {
        this.fragment = whatsAppSavedFragment;
    }

    @Override
    public final void run() {
        WhatsAppSavedFragment whatsAppSavedFragment = this.fragment;
        int i = WhatsAppSavedFragment.initialIndex;
        whatsAppSavedFragment.loadSavedFiles();
    }
}
