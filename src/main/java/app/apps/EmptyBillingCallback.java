package app.apps;

/**
 * The initialization status is ignored, and the owner argument is not kept.
 */
public class EmptyBillingCallback extends e.c.b.b.a.c_2 {
    public EmptyBillingCallback(@SuppressWarnings("unused") AppsFragment owner) {
    }

    @Override
    public void c(e.c.b.b.a.j_2 initializationStatus) {
    }
}
