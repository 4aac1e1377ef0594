/*
 * Handles a click on one media row: it holds the adapter, position and File captured at bind time
 * and passes them unchanged to the adapter's FileCallback when the row is tapped.
 */
package app.adapter;

import android.view.View;

import java.io.File;

public final class WhatsAppItemClickListener implements View.OnClickListener {
    public final WhatsAppAdapter adapter;
    public final File file;
    public final int position;

    public WhatsAppItemClickListener(WhatsAppAdapter whatsAppAdapter, int position, File file) {
        this.adapter = whatsAppAdapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onResult(this.position, this.file);
    }
}
