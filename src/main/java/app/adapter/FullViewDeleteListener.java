/*
 * Handles the delete button on one full-view page: it deletes the file at the captured position
 * from disk. Only if File.delete() returns true does it tell the adapter's FullView to drop that
 * position.
 */
package app.adapter;

import android.view.View;

public final class FullViewDeleteListener implements View.OnClickListener {
    public final FullViewPagerAdapter adapter;
    public final int position;

    public FullViewDeleteListener(FullViewPagerAdapter fullViewPagerAdapter, int position) {
        this.adapter = fullViewPagerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.files.get(position).delete()) {
            adapter.fullView.deleteFile(position);
        }
    }
}
