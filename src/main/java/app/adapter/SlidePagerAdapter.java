/*
 * Pages through a list of files one slide at a time for a ViewPager. Each slide shows the file
 * through Glide and carries play, share and delete buttons. The buttons' handlers get this adapter
 * and the page index, and the adapter holds the FullViewBusiness screen for them to reach. Because
 * getItemPosition always returns POSITION_NONE, every notifyDataSetChanged destroys and rebuilds
 * all live slides from the current files list.
 */
package app.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import pk.garteno.allvideodownloader.Activity.FullViewBusiness;
import pk.garteno.allvideodownloader.R;

public class SlidePagerAdapter extends PagerAdapter {
    public Context context;
    public FullViewBusiness fullViewActivity;
    public LayoutInflater inflater;
    public ArrayList<File> files;


    public SlidePagerAdapter(Context context, ArrayList<File> files, FullViewBusiness fullViewActivity) {
        this.context = context;
        this.files = files;
        this.fullViewActivity = fullViewActivity;
        // The inflater is built once from the constructor's context, not lazily from the parent.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the slide view itself as the page key, so a page matches only
        // its own view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int index) {
        View slide = this.inflater.inflate(R.layout.item_slide_layout, viewGroup, false);
        ImageView fullViewImage = (ImageView) slide.findViewById(R.id.im_fullViewImage);
        ImageView play = (ImageView) slide.findViewById(R.id.im_vpPlay);
        ImageView share = (ImageView) slide.findViewById(R.id.im_share);
        ImageView delete = (ImageView) slide.findViewById(R.id.im_delete);
        Glide.with(context).load(this.files.get(index).getPath()).into(fullViewImage);
        viewGroup.addView(slide, 0);
        // The extension is taken from the last dot in the name, so clip.v2.mp4 gives .mp4 and
        // shows the button. The comparison is case-sensitive, so clip.MP4 hides it.
        if (this.files.get(index).getName().substring(this.files.get(index).getName().lastIndexOf(".")).equals(".mp4")) {
            play.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.GONE);
        }
        // The handlers get the page index rather than the File object.
        play.setOnClickListener(new ViewerPlayListener(this, index));
        delete.setOnClickListener(new ViewerDeleteListener(this, index));
        share.setOnClickListener(new ViewerShareListener(this, index));

        return slide;

    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int index, Object obj) {
        // The key object is the slide view from instantiateItem, so it can be removed directly.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getItemPosition(Object obj) {
        // Every current page is reported as changed, so the pager re-instantiates all of them from
        // files after a data change.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Saves no adapter state, so the pager has nothing of the adapter's to restore later.
        return null;
    }
}
