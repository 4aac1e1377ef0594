/*
 * Keeps the FullView screen in step with its pager. On each page selection it stores the position
 * and file name, then picks the delete button's icon from whether that file exists under
 * folderPath and from isStatus.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import pk.garteno.allvideodownloader.Activity.FullView;
import pk.garteno.allvideodownloader.R;

public class FullViewPageListener implements ViewPager.OnPageChangeListener {
    public final FullView fullView;

    @Override
    public void onPageSelected(int position) {
        FullView fullView = this.fullView;
        fullView.position = position;
        // Drops the first 12 characters of the file name, so a 20-character name keeps its last 8;
        // a name shorter than 12 characters makes substring throw.
        fullView.fileName = fullView.files.get(position).getName().substring(12);
        int iconId;
        // Reads back the position just set to the selected page. isStatus 0 gives ic_saved or
        // ic_download depending on whether the file exists; any other value gives
        // ic_delete_black_24dp.
        if (new File(this.fullView.folderPath + this.fullView.files.get(this.fullView.position).getName().substring(12)).exists()) {
            if (this.fullView.isStatus == 0) {
                iconId = R.drawable.ic_saved;
            } else {
                iconId = R.drawable.ic_delete_black_24dp;
            }
        } else {
            if (this.fullView.isStatus == 0) {
                iconId = R.drawable.ic_download;
            } else {
                iconId = R.drawable.ic_delete_black_24dp;
            }
        }
        this.fullView.deleteButton.setImageResource(iconId);
    }

    public FullViewPageListener(FullView fullView) {
        this.fullView = fullView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
