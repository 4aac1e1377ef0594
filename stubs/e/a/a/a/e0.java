// Stand-in for a Play Billing buy-intent request (shrunk name): it answers no bundle, so no purchase starts.
package e.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class e0 implements Callable<Object> {

    public e0(d_2 client, int apiVersion, SkuDetails details, String skuType, f_2 params, Bundle extras) {
    }

    @Override
    public Object call() {
        return null;
    }
}
