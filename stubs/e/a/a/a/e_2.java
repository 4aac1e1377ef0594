// Stand-in for Play Billing's BillingClientStateListener (shrunk name).
package e.a.a.a;

public interface e_2 {
    void a(g_2 result);

    void b();
}
