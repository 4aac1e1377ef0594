// Stand-in for Play Billing's BillingClientImpl (shrunk name): answers unpaid; it never reports a purchase.
package e.a.a.a;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public class d_2 extends c_2 {
    public String b = "";
    public Context e_3;
    public boolean h;
    public boolean i;
    public boolean k;
    public boolean l;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;
    public Relay d = new Relay();

    public d_2(String version, Context context, h_2 purchasesListener) {
        this.e_3 = context;
        this.d.b.a_4 = purchasesListener;
    }

    // Setup always succeeds.
    public void e(e_2 listener) {
        // The listener runs before e returns, on the caller's thread; the real client calls back
        // later, once bound to Play.
        listener.a(ok());
    }

    @Override
    public boolean b() {
        // Ready even before e is called, unlike the real client, which is ready only once
        // connected.
        return true;
    }

    // Every asked product exists, with the asked type.
    @Override
    public void d(i_2 params, j_2 listener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String id : params.b) {
                details.add(new SkuDetails(new JSONObject().put("productId", id).put("type", params.a).toString()));
            }
        } catch (JSONException x) {
            throw new IllegalArgumentException(x);
        }
        listener.a(ok(), details);
    }

    // Nothing is ever owned.
    @Override
    public Purchase.PurchasesResult c(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<Purchase>());
    }

    @Override
    public void a(a params, b listener) {
        listener.a(ok());
    }

    // Runs the request at once; the request answers no bundle.
    public Future<?> h(Callable<?> request, long timeoutMs, Runnable onTimeout) {
        // timeoutMs and onTimeout are ignored, so the timeout path never runs.
        FutureTask<?> task = new FutureTask<>(request);
        task.run();
        return task;
    }

    private static g_2 ok() {
        g_2 result = new g_2();
        result.a = 0;
        return result;
    }

    public static class Relay {
        public Slot b = new Slot();
    }

    public static class Slot {
        public h_2 a_4;
    }
}
