/*
 * Shows media files in a RecyclerView, each row a Glide-loaded preview with a play icon for .mp4
 * paths. Each row gets two click targets. The play icon opens VideoPlay directly through its own
 * listener. A tap on the whole row reports the row's position and File to the FileCallback. The
 * inflater is created from the first parent and reused, and a null file list counts as zero rows.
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

public class WhatsAppAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<File> files;
    public FileCallback listener;
    public LayoutInflater inflater;

    public class WhatsAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView playIcon;

        public WhatsAppViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_image);
            playIcon = (ImageView) view.findViewById(R.id.iv_play);
        }
    }

    public WhatsAppAdapter(Context context, ArrayList<File> files, FileCallback callback) {
        this.context = context;
        listener = callback;
        this.files = files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new WhatsAppViewHolder(inflater.inflate(R.layout.items_whatsapp_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WhatsAppViewHolder viewHolder = (WhatsAppViewHolder) holder;
        File file = files.get(position);
        // Only a path ending exactly in ".mp4" shows the icon, so "a.mp4" does while "a.MP4" and
        // "a.jpg" do not; GONE also frees the icon's space in the row.
        viewHolder.playIcon.setVisibility(file.getAbsolutePath().endsWith(".mp4") ? View.VISIBLE : View.GONE);
        Glide.with(context).load(file.getAbsolutePath()).into(viewHolder.image);
        // Both listeners capture the File bound now, so a tap reports or plays the file this
        // holder last showed, even after the holder is recycled.
        viewHolder.playIcon.setOnClickListener(new WhatsAppPlayListener(this, file));
        viewHolder.itemView.setOnClickListener(new WhatsAppItemClickListener(this, position, file));
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

}
