/*
 * Click handler for the share button of one page in the slide pager. At click time it reads the
 * file at its stored position from SlidePagerAdapter's list, then passes the path and the
 * adapter's context to AppUtils as a video share or an image share.
 */
package app.adapter;

import android.view.View;

import app.util.AppUtils;

public final class ViewerShareListener implements View.OnClickListener {
    public final SlidePagerAdapter adapter;
    /**
     * Index into adapter.files, fixed when the page was built.
     */
    public final int position;

    public ViewerShareListener(SlidePagerAdapter slidePagerAdapter, int position) {
        this.adapter = slidePagerAdapter;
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
