package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertController;

import pk.garteno.allvideodownloader.Activity.FullView;
import pk.garteno.allvideodownloader.R;

/**
 * Asks for confirmation before deleting. Only the "Yes" button reaches FullViewDeleteListener.
 */
public final class FullViewDeleteConfirmListener implements View.OnClickListener {
    public final FullView fullView;

    @Override
    public final void onClick(View view) {
        FullView fullView2 = this.fullView;
        d.b.c.g_2.a aVar = new d.b.c.g_2.a(this.fullView.activity);
        FullViewDeleteListener fullViewDeleteListener = new FullViewDeleteListener(fullView2);
        AlertController.b bVar = aVar.a;
        bVar.g = "Yes";
        bVar.h = fullViewDeleteListener;
        // "No" uses the shared stateless instance, which just cancels the dialog.
        FullViewCancelListener fullViewCancelListener = FullViewCancelListener.INSTANCE;
        AlertController.b bVar2 = aVar.a;
        bVar2.i = "No";
        bVar2.j = fullViewCancelListener;
        final d.b.c.g_2 create = aVar.create();
        // The title is applied after create() and before show().
        create.setTitle("Are you sure to delete it?");
        create.n.f(R.drawable.ic_launcher_background);
        create.show();
    }

    public FullViewDeleteConfirmListener(FullView fullView2) {
        this.fullView = fullView2;
    }
}
