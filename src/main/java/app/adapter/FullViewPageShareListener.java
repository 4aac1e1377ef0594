/*
 * Click handler for the share button on one page of the full-view pager. At click time it looks up
 * the file at its stored position in the adapter's list, then passes that file's path and the
 * adapter's context to AppUtils as either a video share or an image share.
 */
package app.adapter;

import android.view.View;

import app.util.AppUtils;

public final class FullViewPageShareListener implements View.OnClickListener {
    public final FullViewPagerAdapter adapter;
    /**
     * Index into adapter.files, fixed when the page was built and read again on every click.
     */
    public final int position;

    public FullViewPageShareListener(FullViewPagerAdapter fullViewPagerAdapter, int position) {
        this.adapter = fullViewPagerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Only text after the last dot counts, and the match is case-sensitive: "a.mp4" is shared
        // as video, "a.MP4" as an image.
        if (adapter.files.get(position).getName()
                .substring(adapter.files.get(position).getName().lastIndexOf("."))
                .equals(".mp4")) {
            AppUtils.shareVideo(adapter.context, adapter.files.get(position).getPath());
        } else {
            AppUtils.shareImage(adapter.context, adapter.files.get(position).getPath());
        }
    }
}
