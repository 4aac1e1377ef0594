/*
 * Shows a list of files in a RecyclerView, one items_whatsapp_view row per file. Glide draws each
 * file path into the row's thumbnail, and a play icon appears only for paths ending in .mp4. Taps
 * on the play icon and on the whole row go to SavedStatusPlayListener and
 * SavedStatusItemClickListener. Both receive this adapter, so they can reach its public fields
 * such as listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.FileCallback;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import pk.garteno.allvideodownloader.R;

public class SavedStatusAdapter extends RecyclerView.Adapter {

    /**
     * The constructor stores the caller's list reference, so later changes to that list show here
     * after a notify call. A null list counts as empty in getItemCount.
     */
    public ArrayList<File> files;
    /**
     * Created on the first onCreateViewHolder from the parent's context, then reused for every
     * later row.
     */
    public LayoutInflater inflater;
    public Context context;
    public FileCallback listener;

    public SavedStatusAdapter(Context context, ArrayList<File> files, FileCallback listener) {
        this.context = context;
        this.listener = listener;
        this.files = files;
    }

    @Override
    public int getItemCount() {
        ArrayList<File> arrayList = this.files;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        View view = this.inflater.inflate(R.layout.items_whatsapp_view, viewGroup, false);
        return new SavedStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SavedStatusViewHolder statusViewHolder = (SavedStatusViewHolder) holder;
        // RecyclerView only passes positions from 0 to getItemCount()-1, so binding never runs
        // while files is null.
        File currentFile = files.get(position);

        // Both branches set the visibility because holders are recycled. Without the else, a
        // holder last bound to a video would keep its play icon on an image row.
        if (currentFile.getAbsolutePath().endsWith(".mp4")) {
            statusViewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            statusViewHolder.playIcon.setVisibility(View.GONE);
        }


        Glide.with(context).load(currentFile.getAbsolutePath()).into(statusViewHolder.thumbnail);
        statusViewHolder.playIcon.setOnClickListener(new SavedStatusPlayListener(this, currentFile));
        // Listeners are replaced on every bind, so a recycled holder reports the position and file
        // it currently shows, not the ones it showed before.
        statusViewHolder.itemView.setOnClickListener(new SavedStatusItemClickListener(this, position, currentFile));

    }

    public class SavedStatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView playIcon;
        public ImageView thumbnail;

        public SavedStatusViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_image);
            this.playIcon = (ImageView) view.findViewById(R.id.iv_play);

        }
    }
}
