/*
 * Adapter for the download popup list. It shows one TextView per MediaModel and, on a tap, turns
 * that item into a DownloadManager request. items is the caller's list itself, so later changes to
 * it appear after a notify call. Each row's click handler captures the item it was bound to, so a
 * tap always downloads what that row currently shows.
 */
package app.download.popup;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.MediaModel;

/**
 * Rows of the browser's download popup, one per offered file, labelled with its name and type. A
 * tap queues that file with DownloadManager into Downloads/All Video Downloader.
 */
public class DownloadPopupAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<MediaModel> items;

    public class PopupViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public PopupViewHolder(TextView view) {
            super(view);
            label = view;
        }
    }

    public DownloadPopupAdapter(Context context, ArrayList<MediaModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No row layout exists, so each row is a plain TextView built here.
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16 dp converted to pixels and truncated: density 2.0 gives 32 px, and 1.5 gives 24.
        int padding = (int) (16 * parent.getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return new PopupViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MediaModel item = items.get(position);
        PopupViewHolder rowHolder = (PopupViewHolder) holder;
        // type holds the format ("mp4", or a format_id from the lookup service); a single-video
        // reply has none.
        rowHolder.label.setText(item.type == null ? item.name : item.name + " (" + item.type + ")");
        // Set again on every bind, replacing the handler a recycled row had for its earlier item.
        rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * extension is "mp4", or the lookup service's ext; without one, "mp4" is used. The name is made
     * at least 12 characters long, because FullView drops the first 12 characters of a name.
     */
    public void download(MediaModel item) {
        // These checks run before any request is built, so a bad URL only produces a toast. The
        // literal "Null" is rejected along with null and empty.
        if (item.url == null || item.url.isEmpty() || item.url.equals("Null")) {
            Toast.makeText(context, "Invalid URL", Toast.LENGTH_SHORT).show();
            return;
        }
        String extension = item.extension == null ? "mp4" : item.extension;
        // The characters \ / : * ? " < > | become underscores. For example, "a/b" becomes "a_b",
        // and then "a_b.mp4" once the extension is added.
        String fileName = item.name.replaceAll("[\\\\/:*?\"<>|]", "_");
        if (!fileName.endsWith("." + extension)) {
            fileName = fileName + "." + extension;
        }
        // "a_b.mp4" has 7 characters, so it becomes the current epoch milliseconds, an underscore,
        // and a_b.mp4.
        if (fileName.length() < 12) {
            fileName = System.currentTimeMillis() + "_" + fileName;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(item.url));
        request.setTitle(fileName);
        request.setDescription(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        // The file goes to the public Downloads folder under the All Video Downloader subfolder.
        // The notification stays visible after the download finishes.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/All Video Downloader/" + fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue only queues the transfer, so the toast appears before any data has arrived.
        manager.enqueue(request);
        Toast.makeText(context, "Download Started", Toast.LENGTH_SHORT).show();
    }
}
