/*
 * Lists the png, jpg and mp4 files in a status folder on external storage, in the order the file
 * system returns them. onCreateView binds the views, creates an empty files list and calls
 * loadFiles. loadFiles picks the folder, fills the list and attaches a new SavedStatusAdapter that
 * reports back through this fragment's onResult. onResult opens FullView on the whole list at the
 * given position, with isStatus set to 0.
 */
package app.apps;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;

import app.adapter.SavedStatusAdapter;
import app.callback.FileCallback;
import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.FullView;
import pk.garteno.allvideodownloader.R;

public class StatusFilesFragment extends Fragment implements FileCallback {
    /**
     * Static, so one value is shared by all instances. loadFiles reassigns it on API 29 and above;
     * below that, this initial path is used as is.
     */
    public static File statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "WhatsApp/Media/.Statuses");
    public SavedStatusAdapter adapter;
    public ArrayList<File> files;
    public TextView tv_NoResult;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView rv_fileList;

    @Override
    public void onResult(int position, File file) {
        Intent intent = new Intent(getActivity(), FullView.class);
        intent.putExtra("ImageDataFile", this.files);
        // The two onResult methods differ only in this value: 0 here and 1 in SavedFilesFragment.
        intent.putExtra("isStatus", 0);
        intent.putExtra("Position", position);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        this.tv_NoResult = (TextView) view.findViewById(R.id.tv_NoResult);
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        this.rv_fileList = (RecyclerView) view.findViewById(R.id.rv_fileList);
        // Created before loadFiles, which appends to it without a null check.
        this.files = new ArrayList<>();
        loadFiles();
        this.swipeRefresh.setOnRefreshListener(new StatusFilesRefreshListener(this));
        return view;
    }

    /**
     * Appends to files without clearing, so StatusFilesRefreshListener clears first. Unlike
     * SavedFilesFragment, it never sets the refresh indicator.
     */
    public final void loadFiles() {
        // Newer Android versions keep statuses under Android/media; fall back to the old location if absent
        if (Build.VERSION.SDK_INT >= 30) {
            statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
            if (!statusDir.exists()) {
                statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "WhatsApp/Media/.Statuses");
            }
        } else if (Build.VERSION.SDK_INT >= 29) {
            statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
            if (!statusDir.exists()) {
                statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "WhatsApp/Media/.Statuses");
            }
        }
        // Unlike SavedFilesFragment, the listing is not sorted. A null listing skips the block and
        // leaves tv_NoResult as it was, yet an empty adapter is still attached.
        File[] listFiles = statusDir.listFiles();
        if (listFiles != null) {
            try {
                for (int i = 0; i < listFiles.length; i++) {
                    File file = listFiles[i];
                    // The test is on the URI ending and is case-sensitive, so a.mp4 is kept but
                    // a.MP4 is not.
                    if (Uri.fromFile(file).toString().endsWith(".png") || Uri.fromFile(file).toString().endsWith(".jpg") || Uri.fromFile(file).toString().endsWith(".mp4")) {
                        this.files.add(file);
                    }
                }
                if (this.files.size() > 0) {
                    // Only the files the extension filter kept count.
                    this.tv_NoResult.setVisibility(View.GONE);
                } else {
                    this.tv_NoResult.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A fresh adapter is built, and the RecyclerView set up again, on every call.
        this.adapter = new SavedStatusAdapter(getActivity(), this.files, this);
        AppUtils.setupRecyclerView(this.rv_fileList);
        this.rv_fileList.setAdapter(this.adapter);
    }
}
