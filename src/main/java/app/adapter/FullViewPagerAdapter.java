/*
 * Pages through a list of files in a ViewPager, one full-size view per file. instantiateItem
 * inflates a page, loads the file into it with Glide and shows a play button only for names ending
 * in .mp4. It wires the play, delete and share buttons to listener objects that hold this adapter
 * and the page position. Those listeners read the public context, files and fullView fields when
 * clicked.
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

import pk.garteno.allvideodownloader.Activity.FullView;
import pk.garteno.allvideodownloader.R;

public class FullViewPagerAdapter extends PagerAdapter
{
    public Context context;
    public ArrayList<File> files;
    public LayoutInflater inflater;
    public FullView fullView;

    public FullViewPagerAdapter(Context context, ArrayList<File> files, FullView fullView)
    {
        this.context = context;
        this.files = files;
        this.fullView = fullView;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Each page object is the inflated view itself, so the view and the returned object match
        // only when they are the same view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = inflater.inflate(R.layout.item_slide_layout, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.im_fullViewImage);
        ImageView ivSavePlay = (ImageView) view.findViewById(R.id.im_vpPlay);
        ImageView ivShare = (ImageView) view.findViewById(R.id.im_share);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.im_delete);
        Glide.with(context).load(files.get(position).getPath()).into(imageView);
        container.addView(view, 0);

        // The extension is the text from the last dot onward, so "clip.final.mp4" gives ".mp4" and
        // shows play, while "photo.jpg" gives ".jpg" and hides it; the match is case-sensitive.
        if (files.get(position).getName()
                .substring(files.get(position).getName().lastIndexOf("."))
                .equals(".mp4"))
        {
            ivSavePlay.setVisibility(View.VISIBLE);
        } else
        {
            ivSavePlay.setVisibility(View.GONE);
        }

        // Each listener captures the position of this page, and the play and delete listeners look
        // the file up in files when clicked.
        ivSavePlay.setOnClickListener(new FullViewPlayListener(this, position));
        ivDelete.setOnClickListener(new FullViewDeleteListener(this, position));
        ivShare.setOnClickListener(new FullViewPageShareListener(this, position));

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object ptr)
    {
        // Removes the same view that instantiateItem returned for this page.
        container.removeView((View) ptr);
    }

    @Override
    public int getItemPosition(Object ptr)
    {
        // Always rebuild the pages when the data changes
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState()
    {
        // Returning null means the pager keeps no adapter state across a save and restore.
        return null;
    }
}
