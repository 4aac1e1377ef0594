/*
 * Receives product details for MainActivity. When the result's a field is 0 and the list is
 * non-empty, it finds the entries whose a() equals productId. For each such entry it scans the
 * in-app purchases and sets networkHelper's basic plan to TRUE on a match, or to FALSE otherwise.
 */
package app.listeners;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import pk.garteno.allvideodownloader.Activity.MainActivity;

public final class PurchaseQueryListener implements e.a.a.a.j_2 {
    public final MainActivity activity;

    @Override
    public final void a(e.a.a.a.g_2 result, List list) {
        MainActivity activity = this.activity;
        // A nonzero result or an empty list leaves the plan untouched, whereas a purchase list
        // with no match sets it to FALSE.
        if (result.a == 0 && !list.isEmpty()) {
            for (SkuDetails details : (List<SkuDetails>) list) {
                if (details.a().equals(activity.productId)) {
                    // The product counts as owned only if a matching in-app purchase exists.
                    List<Purchase> purchases = activity.billingClient.c("inapp").a;
                    boolean owned = false;
                    if (purchases != null) {
                        for (Purchase purchase : purchases) {
                            if (purchase.b().equals(activity.productId)) {
                                owned = true;
                                activity.networkHelper.setBasicPlan(Boolean.TRUE);
                                break;
                            }
                        }
                    }
                    // owned records whether the loop broke on a match; a null purchase list leaves
                    // it false, so the plan is set to FALSE.
                    if (!owned) {
                        activity.networkHelper.setBasicPlan(Boolean.FALSE);
                    }
                }
            }
        }
    }

    public PurchaseQueryListener(MainActivity activity) {
        this.activity = activity;
    }
}
