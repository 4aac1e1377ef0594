/*
 * Handles the play button on a SlidePagerAdapter page. On click it reads the file at the captured
 * position from the adapter's list and starts VideoPlay from the adapter's context. The file's
 * absolute path goes in the "path" extra and its name in "name".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import pk.garteno.allvideodownloader.Activity.VideoPlay;

public final class ViewerPlayListener implements View.OnClickListener {
    public final SlidePagerAdapter adapter;
    public final int position;

    public ViewerPlayListener(SlidePagerAdapter slidePagerAdapter, int position) {
        this.adapter = slidePagerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, VideoPlay.class);
        intent.putExtra("path", adapter.files.get(position).getAbsolutePath());
        intent.putExtra("name", adapter.files.get(position).getName());
        adapter.context.startActivity(intent);
    }
}
