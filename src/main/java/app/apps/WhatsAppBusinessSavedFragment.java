/*
 * Lists the media in the folder at AppUtils.rootPath + "BsWp/" and opens a tapped item in
 * FullView. onCreateView binds the views, then calls loadSavedFiles. That method keeps the
 * folder's .png, .jpg and .mp4 files, sorted by WhatsAppBusinessSavedRecencyComparator, and hands
 * the shared files list to a new SavedStatusAdapter whose taps return through onResult.
 * Pull-to-refresh clears files and calls loadSavedFiles again.
 */
package app.apps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SavedStatusAdapter;
import app.callback.FileCallback;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import pk.garteno.allvideodownloader.Activity.FullView;
import pk.garteno.allvideodownloader.R;

public class WhatsAppBusinessSavedFragment extends Fragment implements FileCallback {
    /**
     * The same list object is shared with the adapter and sent whole to FullView. loadSavedFiles
     * only appends to it, so it has to be cleared before any reload.
     */
    public ArrayList<File> files;
    public TextView noResultText;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_whatsapp_businesssavedfragment, container, false);
        this.noResultText = (TextView) inflate.findViewById(R.id.tv_NoResult);
        this.swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.swiperefresh);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_fileList);
        this.files = new ArrayList<>();
        // Runs before the refresh listener is attached. It needs swipeRefresh, recyclerView and
        // files, so they are all assigned above it.
        loadSavedFiles();
        this.swipeRefresh.setOnRefreshListener(new WhatsAppBusinessSavedRefreshListener(this));
        return inflate;
    }

    public final void loadSavedFiles() {
        this.swipeRefresh.setRefreshing(true);
        int i = 0;
        // listFiles returns null when the folder is missing or unreadable. In that case files and
        // noResultText are left as they were, but an adapter over the current files is still set.
        File[] listFiles = new File(AppUtils.rootPath+"BsWp/").listFiles();
        if (listFiles != null) {
            try {
                Arrays.sort(listFiles, WhatsAppBusinessSavedRecencyComparator.INSTANCE);

                while (i < listFiles.length) {
                    File file = listFiles[i];
                    // The match is made on the end of the file URI and is case-sensitive, so
                    // "a.JPG" is skipped.
                    if (Uri.fromFile(file).toString().endsWith(".png") || Uri.fromFile(file).toString().endsWith(".jpg") ||
                            Uri.fromFile(file).toString().endsWith(".mp4")) {
                        this.files.add(file);
                    }
                    i++;
                }
                if (this.files.size() > 0) {
                    this.noResultText.setVisibility(View.GONE);
                } else {
                    this.noResultText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.swipeRefresh.setRefreshing(false);
            }
        }
        // A new adapter is built on every load, so recyclerView always has one once onCreateView
        // returns.
        this.recyclerView.setAdapter(new SavedStatusAdapter(getActivity(), this.files, this));
        this.swipeRefresh.setRefreshing(false);
    }

    public static final int initialIndex = 0;
    @Override
    public void onResult(int position, File file) {
        Intent intent = new Intent(getActivity(), FullView.class);
        intent.putExtra("ImageDataFile", this.files);
        // initialIndex is 0, so isStatus is always 1.
        intent.putExtra("isStatus", initialIndex + 1);
        intent.putExtra("Position", position);
        startActivity(intent);
    }
}
