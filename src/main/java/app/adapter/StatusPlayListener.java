/*
 * Click handler for a status row's play control. It builds an explicit intent from the adapter's
 * context, so only VideoPlay receives the file's path and name.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import java.io.File;

import pk.garteno.allvideodownloader.Activity.VideoPlay;

/**
 * Opens VideoPlay for a file fixed when the row was bound, with extras keyed "path" (absolute
 * path) and "name".
 */
public final class StatusPlayListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final File file;

    public StatusPlayListener(StatusAdapter statusAdapter, File file) {
        this.adapter = statusAdapter;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, VideoPlay.class);
        intent.putExtra("path", file.getAbsolutePath());
        intent.putExtra("name", file.getName());
        // Calls startActivity on adapter.context without a new-task flag, so that context has to
        // be an Activity.
        adapter.context.startActivity(intent);
    }
}
