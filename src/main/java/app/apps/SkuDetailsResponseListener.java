/*
 * Handles a list of SkuDetails from a callback. When the result's a field is 0, it finds each
 * entry whose a() equals the fragment's productId and checks the inapp purchases from
 * billingClient for the same id. An owned product sets the basic plan flag and hides the crown and
 * ad views. Otherwise the details are stored on the fragment and the flag is cleared.
 */
package app.apps;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Iterator;
import java.util.List;

public final class SkuDetailsResponseListener implements e.a.a.a.j_2 {
   public final AppsFragment fragment;

   @Override
   public final void a(e.a.a.a.g_2 result, List detailsList) {
      AppsFragment host = this.fragment;
      // A non-zero code or an empty list leaves every flag and view unchanged.
      if(result.a == 0 && !detailsList.isEmpty()) {
         Iterator detailsIterator = detailsList.iterator();

         while(detailsIterator.hasNext()) {
            SkuDetails details = (SkuDetails)detailsIterator.next();
            if((details.a()).equals(host.productId)) {
               List<Purchase> purchases = host.billingClient.c("inapp").a;
               boolean purchased = false;
               // A null purchase list counts as not purchased.
               if(purchases != null) {
                  Iterator purchaseIterator = purchases.iterator();

                  while(true) {
                     if(!purchaseIterator.hasNext()) {
                        break;
                     }

                     // The search stops at the first purchase whose b() matches productId.
                     if(((Purchase)purchaseIterator.next()).b().equals(host.productId)) {
                        purchased = true;
                        break;
                     }
                  }
               }

               if(purchased) {
                  host.premiumChecker.setBasicPlan(Boolean.TRUE);
                  // 8 is View.GONE, so both views are removed from the layout.
                  host.crownLayout.setVisibility(8);
                  host.adPlaceholder.setVisibility(8);
               }

               if(!purchased) {
                  host.skuDetails = details;
                  host.premiumChecker.setBasicPlan(Boolean.FALSE);
               }
            }
         }
      }

   }

   public SkuDetailsResponseListener(AppsFragment fragment) {
      this.fragment = fragment;
   }
}
