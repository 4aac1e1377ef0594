/*
 * Opens the billing dialog from the home screen's crown icon and checks its buttons. Purchase
 * closes the dialog without a toast, while the basic plan in PlanPreferences stays false and the
 * crown stays visible. Cancel only closes it. With no active network, purchase toasts "No Network"
 * and the plan still stays false. crownDialog asserts that each tap shows a dialog and returns it.
 */
package pk.garteno.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.download.PlanPreferences;
import pk.garteno.allvideodownloader.Activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @Test
    public void purchaseLeavesThePlanUnpaidCancelClosesAndNoNetworkSaysSo() {
        MainActivity home = WhatsappTest.home();
        int toasts = ShadowToast.shownToastCount();
        Dialog billing = crownDialog(home);
        billing.findViewById(R.id.purchase).performClick();
        assertFalse(billing.isShowing());
        // The toast count taken before opening is unchanged, so the purchase path showed no toast.
        assertEquals("the billing flow ran, no toast", toasts, ShadowToast.shownToastCount());
        assertFalse(new PlanPreferences(home).getBasicPlan());
        assertEquals(View.VISIBLE, home.findViewById(R.id.crownIcon).getVisibility());

        billing = crownDialog(home);
        billing.findViewById(R.id.cancle).performClick();
        assertFalse(billing.isShowing());

        // A null active network is how the no-network case is produced.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        crownDialog(home).findViewById(R.id.purchase).performClick();
        assertEquals("No Network", ShadowToast.getTextOfLatestToast());
        assertFalse(new PlanPreferences(home).getBasicPlan());
    }

    private static Dialog crownDialog(MainActivity home) {
        home.findViewById(R.id.crownIcon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
