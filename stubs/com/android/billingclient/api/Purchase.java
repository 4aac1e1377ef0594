// Stand-in for Play Billing's Purchase: the billing stand-in never reports one; only a test builds one from JSON.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public JSONObject c;

    /**
     * The library's constructor also takes the purchase signature; this one takes only the JSON.
     */
    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    public String a() {
        return c.optString("purchaseToken", null);
    }

    public String b() {
        return c.optString("productId");
    }

    public static class PurchasesResult {
        public List<Purchase> a;

        public PurchasesResult(List<Purchase> purchases) {
            this.a = purchases;
        }
    }
}
