/*
 * Lists audio files in a RecyclerView, one row per File showing its name and absolute path. The
 * inflater is created from the first parent it sees and reused after that. Each bound row gets an
 * AudioItemClickListener, which hands that row's position and File back through the FileCallback
 * given to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;

import pk.garteno.allvideodownloader.R;

public class AudioAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's list reference, read by index on each bind; a null list counts as zero
     * rows.
     */
    public ArrayList<File> files;
    public FileCallback listener;
    public LayoutInflater inflater;

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView path;

        public AudioViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.audio_name);
            path = (TextView) view.findViewById(R.id.audio_path);
        }
    }

    public AudioAdapter(Context context, ArrayList<File> list, FileCallback callback) {
        listener = callback;
        this.files = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is built once on the first create call and then reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new AudioViewHolder(inflater.inflate(R.layout.audio_itemlist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioViewHolder audioHolder = (AudioViewHolder) holder;
        File file = files.get(position);
        audioHolder.name.setText(file.getName());
        audioHolder.path.setText(file.getAbsolutePath());
        // A new listener is made on every bind and captures this position and file, so a recycled
        // row reports whatever it was last bound to.
        audioHolder.itemView.setOnClickListener(new AudioItemClickListener(this, position, file));
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }
}
