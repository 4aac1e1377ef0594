// Stand-in for Play Billing's PurchasesUpdatedListener (shrunk name).
package e.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void f(g_2 result, List<Purchase> purchases);
}
