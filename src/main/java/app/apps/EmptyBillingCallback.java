/*
 * An AdListener whose constructor and onAdFailedToLoad do nothing, so ad load failures pass
 * silently.
 */
package app.apps;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class EmptyBillingCallback extends AdListener {
    public EmptyBillingCallback(@SuppressWarnings("unused") AppsFragment owner) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError initializationStatus) {
    }
}
