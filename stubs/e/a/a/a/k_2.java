// Stand-in for a Play Billing buy-intent request (shrunk name): it answers no bundle, so no purchase starts.
package e.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class k_2 implements Callable<Object> {

    public k_2(d_2 client, SkuDetails details, String skuType) {
    }

    @Override
    public Object call() {
        return null;
    }
}
