// Stand-in for Play Billing's ProxyBillingActivity: never started, since the purchase flow ends before it.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
