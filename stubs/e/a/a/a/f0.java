// Stand-in for a Play Billing buy-intent request (shrunk name): it answers no bundle, so no purchase starts.
package e.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class f0 implements Callable<Object> {

    public f0(d_2 client, f_2 params, SkuDetails details) {
    }

    @Override
    public Object call() {
        return null;
    }
}
