// Stand-in for Play Billing's BillingClient (shrunk name); d_2 is the one implementation.
package e.a.a.a;

import com.android.billingclient.api.Purchase;

public abstract class c_2 {

    public abstract void a(a params, b listener);

    public abstract boolean b();

    public abstract Purchase.PurchasesResult c(String skuType);

    public abstract void d(i_2 params, j_2 listener);
}
