// Stand-in for Play Billing's BillingFlowParams (shrunk name).
package e.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class f_2 {
    public boolean a;
    public String b;
    public String e;
    public String c;
    public String d;
    public int f;
    public ArrayList<SkuDetails> g;
    public boolean h;
}
