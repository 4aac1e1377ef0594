/*
 * Handles the purchase button in a dialog owned by AppsFragment. It first checks the owner's
 * premium state, connectivity and loaded SkuDetails, then runs a Play Billing launch sequence
 * written out in line against the owner's billingClient. That sequence wraps the single SkuDetails
 * in a list, fills a flow parameter object, checks client flags one at a time and builds a request
 * Bundle. It runs the request through a Future with a 5000 ms wait and, on a zero code, starts
 * ProxyBillingActivity with the returned BUY_INTENT. Error results go to client.d.b.a_4.f with
 * null purchases, and the dialog is cancelled after whichever branch ends normally.
 */
package app.apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import e.a.a.a.f0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the fragment whose activity, premiumChecker, skuDetails and billingClient are read on each
 * click, and the dialog to close afterwards.
 */
public class PurchaseClickListener implements View.OnClickListener {
    public final AppsFragment owner;
    public final AlertDialog dialog;

    public PurchaseClickListener(AppsFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A user who already has the basic plan only sees a toast, and no billing call is made.
        if (owner.premiumChecker.getBasicPlan()) {
            Toast.makeText(owner.activity, "This App is already purchased", Toast.LENGTH_SHORT).show();
        } else {
            if (owner.hasInternetConnection()) {
                SkuDetails skuDetails = owner.skuDetails;
                // skuDetails stays null until the owner has product details. In that case only the
                // error toast further down is shown.
                if (skuDetails != null) {
                    // the billing flow is launched inline; every outcome is reported to the purchases listener
                    launch:
                    {
                        // The list always holds exactly this one non-null SkuDetails, so the empty
                        // and null checks pass. Inside the launch block, break launch leaves
                        // without the shared failure report; break request ends at that report.
                        ArrayList<SkuDetails> skuList = new ArrayList<>();
                        skuList.add(skuDetails);
                        if (skuList.isEmpty()) {
                            throw new IllegalArgumentException("SkuDetails must be provided.");
                        }
                        int size = skuList.size();
                        for (int i = 0; i < size; i++) {
                            if (skuList.get(i) == null) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                        }
                        // These are the multi-item rules: every SKU must match the first one's b()
                        // type and c() package, unless either side is play_pass_subs. With a
                        // single item this block does not run.
                        if (skuList.size() > 1) {
                            SkuDetails first = skuList.get(0);
                            String firstType = first.b();
                            int typeCount = skuList.size();
                            for (int i = 0; i < typeCount; i++) {
                                SkuDetails item = skuList.get(i);
                                if (!firstType.equals("play_pass_subs") && !item.b().equals("play_pass_subs")
                                        && !firstType.equals(item.b())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                            String firstPackage = first.c();
                            int packageCount = skuList.size();
                            for (int i = 0; i < packageCount; i++) {
                                SkuDetails item = skuList.get(i);
                                if (!firstType.equals("play_pass_subs") && !item.b().equals("play_pass_subs")
                                        && !firstPackage.equals(item.c())) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }
                        e.a.a.a.f_2 flowParams = new e.a.a.a.f_2();
                        // a is true when the first SKU's c() string is non-empty. That alone can
                        // make the extra-parameter check further on require client.k.
                        flowParams.a = !skuList.get(0).c().isEmpty();
                        flowParams.b = null;
                        flowParams.e = null;
                        flowParams.c = null;
                        flowParams.d = null;
                        flowParams.f = 0;
                        flowParams.g = skuList;
                        flowParams.h = false;
                        e.a.a.a.c_2 billingClient = owner.billingClient;
                        Activity activity = owner.activity;
                        // The cast requires owner.billingClient to be an e.a.a.a.d_2. Any other
                        // c_2 throws ClassCastException here, before the dialog is cancelled.
                        e.a.a.a.d_2 client = (e.a.a.a.d_2) billingClient;
                        e.a.a.a.g_2 billingResult;
                        // When client.b() is false, s.l is reported and nothing is launched.
                        if (!client.b()) {
                            billingResult = e.a.a.a.s.l;
                            client.d.b.a_4.f(billingResult, null);
                        } else {
                            ArrayList<SkuDetails> selected = new ArrayList<>();
                            selected.addAll(flowParams.g);
                            SkuDetails details = selected.get(0);
                            String skuType = details.b();
                            // Only items whose type is subs depend on client.h. When client.h is
                            // false, the log line is written and s.n is reported.
                            if (skuType.equals("subs") && !client.h) {
                                e.c.b.b.e.e.a.b("BillingClient", "Current client doesn't support subscriptions.");
                                billingResult = e.a.a.a.s.n;
                                client.d.b.a_4.f(billingResult, null);
                            } else {
                                String oldSku = flowParams.c;
                                if (oldSku != null && !client.i) {
                                    e.c.b.b.e.e.a.b("BillingClient",
                                            "Current client doesn't support subscriptions update.");
                                    billingResult = e.a.a.a.s.o;
                                    client.d.b.a_4.f(billingResult, null);
                                } else if (!(!flowParams.h && flowParams.b == null && flowParams.e == null
                                        && flowParams.f == 0 && !flowParams.a) && !client.k) {
                                    // This branch runs when any of h, b, e, f or a is set and
                                    // client.k is false. For example, c() = "pkg" makes a true, so
                                    // without client.k the result s.g is reported. An empty c()
                                    // sets none of the five and passes.
                                    e.c.b.b.e.e.a.b("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    billingResult = e.a.a.a.s.g;
                                    client.d.b.a_4.f(billingResult, null);
                                } else if (selected.size() <= 1 || client.p) {
                                    // Joins String.valueOf of each SkuDetails, with ", " only
                                    // between items: items A and B give "A, B". The result is used
                                    // only in log text.
                                    String skuNames = "";
                                    for (int i = 0; i < selected.size(); i++) {
                                        String prefix = String.valueOf(skuNames);
                                        String item = String.valueOf(selected.get(i));
                                        skuNames = new StringBuilder(prefix.length() + item.length())
                                                .append(prefix).append(item).toString();
                                        if (i < selected.size() - 1) {
                                            skuNames = String.valueOf(skuNames).concat(", ");
                                        }
                                    }
                                    int namesLength = String.valueOf(skuNames).length();
                                    int typeLength = skuType.length();
                                    // 41 is the length of the two literals (28 plus 13), so the
                                    // builder's starting capacity fits the whole message.
                                    e.c.b.b.e.e.a.a("BillingClient",
                                            new StringBuilder(namesLength + 41 + typeLength)
                                                    .append("Constructing buy intent for ").append(skuNames)
                                                    .append(", item type: ").append(skuType).toString());
                                    e.a.a.a.g_2 failure;
                                    // Each break request sets failure first and then reaches the
                                    // single report after this block.
                                    request:
                                    {
                                        Callable callable;
                                        // client.k selects the Bundle-based request built below;
                                        // otherwise a callable without a Bundle is used.
                                        if (client.k) {
                                            boolean pendingPurchasesSupported = client.l;
                                            boolean pendingPurchasesEnabled = client.q;
                                            String libraryVersion = client.b;
                                            Bundle bundle = new Bundle();
                                            // The library version string is always sent. Each
                                            // optional key after it is added only when its value
                                            // is non-empty or non-zero.
                                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                                            int prorationMode = flowParams.f;
                                            if (prorationMode != 0) {
                                                bundle.putInt("prorationMode", prorationMode);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.b)) {
                                                bundle.putString("accountId", flowParams.b);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.e)) {
                                                bundle.putString("obfuscatedProfileId", flowParams.e);
                                            }
                                            if (flowParams.h) {
                                                bundle.putBoolean("vr", true);
                                            }
                                            if (!TextUtils.isEmpty(flowParams.c)) {
                                                bundle.putStringArrayList("skusToReplace",
                                                        new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
                                            }
                                            if (!TextUtils.isEmpty(flowParams.d)) {
                                                bundle.putString("oldSkuPurchaseToken", flowParams.d);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("oldSkuPurchaseId", null);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("paymentsPurchaseParams", null);
                                            }
                                            // The enablePendingPurchases key needs both client.l
                                            // and client.q to be true.
                                            if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                                bundle.putBoolean("enablePendingPurchases", true);
                                            }
                                            // The three offer lists get one entry per item, even
                                            // an empty one, so their indexes line up with
                                            // selected. skuDetailsTokens keeps only the non-empty
                                            // tokens.
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            ArrayList<String> offerIds = new ArrayList<>();
                                            ArrayList<Integer> offerTypes = new ArrayList<>();
                                            int count = selected.size();
                                            boolean hasOfferIdToken = false;
                                            boolean hasOfferId = false;
                                            boolean hasOfferType = false;
                                            for (int i = 0; i < count; i++) {
                                                SkuDetails item = selected.get(i);
                                                if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                                    skuDetailsTokens.add(item.b.optString("skuDetailsToken"));
                                                }
                                                String originalJson = item.a;
                                                String offerIdToken = "";
                                                // offer_id_token is read by parsing the raw string
                                                // in item.a, not through item.b. Malformed JSON
                                                // leaves it as "".
                                                try {
                                                    offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                                } catch (JSONException ex) {
                                                    // malformed json leaves the token empty
                                                }
                                                String offerId = item.b.optString("offer_id");
                                                int offerType = item.b.optInt("offer_type");
                                                offerIdTokens.add(offerIdToken);
                                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                offerIds.add(offerId);
                                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                                offerTypes.add(offerType);
                                                hasOfferType |= offerType != 0;
                                            }
                                            // Each list key is added only when some item had a
                                            // value. For example, offer_type 0 on every item
                                            // leaves SKU_OFFER_TYPE_LIST out.
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }
                                            if (hasOfferIdToken) {
                                                // An offer id token with client.n false ends the
                                                // request with s.h, which is reported after the
                                                // request block.
                                                if (!client.n) {
                                                    failure = e.a.a.a.s.h;
                                                    break request;
                                                }
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            }
                                            if (hasOfferId) {
                                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                            }
                                            if (hasOfferType) {
                                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                            }
                                            boolean hasSkuPackage;
                                            // hasSkuPackage records whether details.c() was
                                            // non-empty, and only it feeds the API level choice
                                            // below.
                                            if (!TextUtils.isEmpty(details.c())) {
                                                bundle.putString("skuPackageName", details.c());
                                                hasSkuPackage = true;
                                            } else {
                                                hasSkuPackage = false;
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("accountName", null);
                                            }
                                            // The first item is passed separately as details, so
                                            // the extra SKUs start at index 1 and the lists are
                                            // sized one smaller.
                                            if (selected.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(selected.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(selected.size() - 1);
                                                for (int i = 1; i < selected.size(); i++) {
                                                    additionalSkus.add(selected.get(i).a());
                                                    additionalSkuTypes.add(selected.get(i).b());
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                            // A PROXY_PACKAGE extra on the hosting activity's
                                            // intent is copied along with that package's
                                            // versionName. If the package is not installed, the
                                            // version text becomes "package not found".
                                            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                                String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                                bundle.putString("proxyPackage", proxyPackage);
                                                try {
                                                    bundle.putString("proxyPackageVersion",
                                                            client.e_3.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                } catch (PackageManager.NameNotFoundException ex) {
                                                    bundle.putString("proxyPackageVersion", "package not found");
                                                }
                                            }
                                            // Picks 15 when client.o is set and a package name was
                                            // added; otherwise 9 when client.l is set; otherwise 7
                                            // when flowParams.h is true; otherwise 6. For example,
                                            // o false and l true give 9. Because h is false here,
                                            // the last fallback is 6.
                                            int apiVersion = client.o && hasSkuPackage ? 15 : client.l ? 9 : flowParams.h ? 7 : 6;
                                            callable = new e.a.a.a.e0(client, apiVersion, details, skuType, flowParams, bundle);
                                        } else {
                                            // flowParams.c is null in this listener, so k_2 is
                                            // built here. f0 is chosen only when a replaced SKU is
                                            // set.
                                            callable = oldSku != null ? new f0(client, flowParams, details)
                                                    : new e.a.a.a.k_2(client, details, skuType);
                                        }
                                        // Passes 5000L to client.h. get then blocks this click
                                        // handler's thread for at most 5000 ms.
                                        Future future = client.h(callable, 5000L, null);
                                        try {
                                            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            // The int from a.d is compared with 0: zero goes on to
                                            // launch, and any other value is wrapped in a new g_2
                                            // and reported.
                                            int responseCode = e.c.b.b.e.e.a.d(response, "BillingClient");
                                            e.c.b.b.e.e.a.e(response, "BillingClient");
                                            if (responseCode != 0) {
                                                // 52 covers the 41-character literal plus up to 11
                                                // characters for an int such as -2147483648.
                                                e.c.b.b.e.e.a.b("BillingClient",
                                                        new StringBuilder(52)
                                                                .append("Unable to buy item, Error response code: ")
                                                                .append(responseCode).toString());
                                                e.a.a.a.g_2 errorResult = new e.a.a.a.g_2();
                                                errorResult.a = responseCode;
                                                client.d.b.a_4.f(errorResult, null);
                                                // The error has already been reported, so leaving
                                                // launch skips the failure report below.
                                                break launch;
                                            }
                                            // The BUY_INTENT PendingIntent from the response is
                                            // forwarded to ProxyBillingActivity, which is started
                                            // from the owner's activity.
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT",
                                                    (PendingIntent) response.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent);
                                        } catch (TimeoutException | CancellationException ex) {
                                            // A timeout or cancellation maps to s.m. 68 is the
                                            // combined length of the two literals around skuNames.
                                            int skuNamesLength = String.valueOf(skuNames).length();
                                            e.c.b.b.e.e.a.b("BillingClient",
                                                    new StringBuilder(skuNamesLength + 68)
                                                            .append("Time out while launching billing flow: ; for sku: ")
                                                            .append(skuNames).append("; try to reconnect").toString());
                                            failure = e.a.a.a.s.m;
                                            break request;
                                        } catch (Exception ex) {
                                            // Any other failure of get, such as an
                                            // ExecutionException or an interruption, maps to s.l.
                                            // 69 fits these literals, which are one character
                                            // longer than the timeout message.
                                            int skuNamesLength = String.valueOf(skuNames).length();
                                            e.c.b.b.e.e.a.b("BillingClient",
                                                    new StringBuilder(skuNamesLength + 69)
                                                            .append("Exception while launching billing flow: ; for sku: ")
                                                            .append(skuNames).append("; try to reconnect").toString());
                                            failure = e.a.a.a.s.l;
                                            break request;
                                        }
                                        // After a started intent this leaves through break launch,
                                        // so no result is sent to client.d.b.a_4.f from this path.
                                        e.a.a.a.g_2 ok = e.a.a.a.s.k;
                                        break launch;
                                    }
                                    // Reached only through break request, with failure set to s.h,
                                    // s.m or s.l.
                                    client.d.b.a_4.f(failure, null);
                                } else {
                                    e.c.b.b.e.e.a.b("BillingClient",
                                            "Current client doesn't support multi-item purchases.");
                                    billingResult = e.a.a.a.s.p;
                                    client.d.b.a_4.f(billingResult, null);
                                }
                            }
                        }
                    }
                } else {
                    // Shown when no SkuDetails were loaded; nothing is launched.
                    Toast.makeText(owner.activity, "Something went wrong , Please try again later", Toast.LENGTH_SHORT).show();
                }
            } else {
                // hasInternetConnection false stops here, before any billing client call.
                Toast.makeText(owner.activity, "No Network", Toast.LENGTH_SHORT).show();
            }
        }

        // The dialog closes after every branch that returns normally, including those that
        // reported a billing error.
        dialog.cancel();
    }
}
