// Stand-in for Play Billing's AcknowledgePurchaseParams (shrunk name): a is the purchase token.
package e.a.a.a;

public class a {
    public String a;
}
