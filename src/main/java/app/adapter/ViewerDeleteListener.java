/*
 * Handles the delete button on a SlidePagerAdapter page: it deletes the file at the captured
 * position. Only when File.delete() returns true does it ask the adapter's fullViewActivity to
 * remove that position.
 */
package app.adapter;

import android.view.View;

public final class ViewerDeleteListener implements View.OnClickListener {
    public final SlidePagerAdapter adapter;
    public final int position;

    public ViewerDeleteListener(SlidePagerAdapter slidePagerAdapter, int position) {
        this.adapter = slidePagerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.files.get(position).delete()) {
            adapter.fullViewActivity.deleteFile(position);
        }
    }
}
