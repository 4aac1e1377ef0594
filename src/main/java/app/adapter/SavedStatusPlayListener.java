/*
 * Click handler for a saved-status row's play control. It builds an explicit intent from the
 * adapter's context, so no other component can receive the file path.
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
public final class SavedStatusPlayListener implements View.OnClickListener {
    public final SavedStatusAdapter adapter;
    public final File file;

    public SavedStatusPlayListener(SavedStatusAdapter savedStatusAdapter, File file) {
        this.adapter = savedStatusAdapter;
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
