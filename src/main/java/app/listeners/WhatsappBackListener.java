/*
 * Click listener that forwards any click to the Whatsapp activity's onBackPressed, so a view in
 * the layout acts like the system back button.
 */
package app.listeners;

import android.view.View;

import pk.garteno.allvideodownloader.Activity.Whatsapp;

public final class WhatsappBackListener implements View.OnClickListener {
    private final Whatsapp whatsapp;

    public WhatsappBackListener(Whatsapp whatsapp) {
        this.whatsapp = whatsapp;
    }

    @Override
    public final void onClick(View view) {
        this.whatsapp.onBackPressed();
    }
}
