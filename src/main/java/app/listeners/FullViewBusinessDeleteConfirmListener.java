package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertController;

import pk.garteno.allvideodownloader.Activity.FullViewBusiness;
import pk.garteno.allvideodownloader.R;

/**
 * Asks for confirmation before deleting. Only the "Yes" button reaches
 * FullViewBusinessDeleteListener.
 */
public final class FullViewBusinessDeleteConfirmListener implements View.OnClickListener {
    public final FullViewBusiness fullView;

    @Override
    public final void onClick(View view) {
        FullViewBusiness fullView2 = this.fullView;
        d.b.c.g_2.a aVar = new d.b.c.g_2.a(this.fullView.activity);
        FullViewBusinessDeleteListener fullViewDeleteListener = new FullViewBusinessDeleteListener(fullView2);
        AlertController.b bVar = aVar.a;
        bVar.g = "Yes";
        bVar.h = fullViewDeleteListener;
        // "No" uses the shared stateless instance, which just cancels the dialog.
        FullViewBusinessCancelListener fullViewCancelListener = FullViewBusinessCancelListener.INSTANCE;
        AlertController.b bVar2 = aVar.a;
        bVar2.i = "No";
        bVar2.j = fullViewCancelListener;
        final d.b.c.g_2 create = aVar.create();
        // The title is applied after create() and before show().
        create.setTitle("Are you sure to delete it?");
        create.n.f(R.drawable.ic_launcher_background);
        create.show();
    }

    public FullViewBusinessDeleteConfirmListener(FullViewBusiness fullViewBusiness) {
        this.fullView = fullViewBusiness;
    }
}
