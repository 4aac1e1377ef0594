// Stand-in for Play Billing's BillingResult (shrunk name): a is the response code, 0 for OK.
package e.a.a.a;

public class g_2 {
    public int a;
}
