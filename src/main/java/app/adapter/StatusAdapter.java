/*
 * Lists files in a RecyclerView using the items_whatsapp_view layout, loading each path into the
 * row thumbnail with Glide. A play icon is shown only when the path ends in .mp4. Row taps go to
 * StatusItemClickListener with the bound position and file, and play-icon taps go to
 * StatusPlayListener. Both listeners get this adapter so they can use its public listener and
 * context.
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

public class StatusAdapter extends RecyclerView.Adapter {

    /**
     * This is the same list object the caller passed in, not a copy. A null list gives a count of
     * 0.
     */
    public ArrayList<File> files;
    /**
     * Filled from the first parent seen in onCreateViewHolder and kept for all later rows.
     */
    public LayoutInflater inflater;
    public Context context;
    public FileCallback listener;

    public StatusAdapter(Context context, ArrayList<File> files, FileCallback listener) {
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
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
        // This relies on files being non-null, which holds whenever getItemCount has reported any
        // rows.
        File currentFile = files.get(position);

        // Visibility is reset in both branches because holders are reused across rows of both
        // kinds.
        if (currentFile.getAbsolutePath().endsWith(".mp4")) {
            statusViewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            statusViewHolder.playIcon.setVisibility(View.GONE);
        }


        Glide.with(context).load(currentFile.getAbsolutePath()).into(statusViewHolder.thumbnail);
        statusViewHolder.playIcon.setOnClickListener(new StatusPlayListener(this, currentFile));
        // New listeners are set on each bind, so a reused holder never keeps the file it showed
        // earlier.
        statusViewHolder.itemView.setOnClickListener(new StatusItemClickListener(this, position, currentFile));

    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView playIcon;
        public ImageView thumbnail;

        public StatusViewHolder(View view) {
            super(view);

            this.thumbnail = (ImageView) view.findViewById(R.id.iv_image);
            this.playIcon = (ImageView) view.findViewById(R.id.iv_play);
        }
    }

}
