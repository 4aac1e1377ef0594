/*
 * Reacts to a callback result by setting the basic plan flag when the result's a field is 0, then
 * opening MainActivity.
 */
package app.apps;

import android.content.Intent;

import pk.garteno.allvideodownloader.Activity.MainActivity;

public final class BillingSetupListener implements e.a.a.a.b {
   public final AppsFragment fragment;

   @Override
   public final void a(e.a.a.a.g_2 result) {
      AppsFragment host = this.fragment;
      if(result.a == 0) {
         host.premiumChecker.setBasicPlan(Boolean.TRUE);
      }

      // This runs whatever the result was, so MainActivity opens even when the flag was not set.
      host.startActivity(new Intent(host.getActivity(), MainActivity.class));
   }

   public BillingSetupListener(AppsFragment fragment) {
      this.fragment = fragment;
   }
}
