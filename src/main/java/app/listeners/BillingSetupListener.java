/*
 * Runs when billing setup reports back. When the result's a field is 0, it scans the in-app
 * purchases for activity.productId and, on a match, sets the basic plan through networkHelper.
 * Whatever the result, it then starts MainActivity from the held activity.
 */
package app.listeners;

import android.content.Intent;

import com.android.billingclient.api.Purchase;

import java.util.List;

import pk.garteno.allvideodownloader.Activity.MainActivity;

public final class BillingSetupListener implements e.a.a.a.b {
    /**
     * The screen whose billing client, product id and network helper this callback reads and
     * writes.
     */
    public final MainActivity activity;

    @Override
    public final void a(e.a.a.a.g_2 result) {
        MainActivity activity = this.activity;
        if (result.a == 0) {
            // The product counts as owned only if a matching in-app purchase exists.
            List<Purchase> purchases = activity.billingClient.c("inapp").a;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.b().equals(activity.productId)) {
                        activity.networkHelper.setBasicPlan(Boolean.TRUE);
                        break;
                    }
                }
            }
        }
        // Reached on every outcome, so MainActivity starts even when the result is nonzero or no
        // purchase matched.
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }
}
