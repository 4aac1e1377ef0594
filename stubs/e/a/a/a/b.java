// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (shrunk name).
package e.a.a.a;

public interface b {
    void a(g_2 result);
}
