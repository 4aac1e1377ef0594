/*
 * Lists the png, jpg and mp4 files in the Wp folder under AppUtils.rootPath, after sorting them
 * with SavedFilesRecencyComparator. onCreateView binds the views, creates an empty files list and
 * calls loadFiles, which fills that list and attaches a new SavedStatusAdapter with this fragment
 * as its FileCallback. onResult opens FullView on the whole list at the given position, with
 * isStatus set to 1.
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.SavedStatusAdapter;
import app.callback.FileCallback;
import app.util.AppUtils;
import pk.garteno.allvideodownloader.Activity.FullView;
import pk.garteno.allvideodownloader.R;

public class SavedFilesFragment extends Fragment implements FileCallback {
    public static final int MODE_NONE;
    public ArrayList<File> files;
    public TextView tv_NoResult;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView rv_fileList;

    @Override
    public void onResult(int position, File file) {
        Intent intent = new Intent(getActivity(), FullView.class);
        // The whole list goes as a Serializable extra, so Position must index this same list in
        // its current order.
        intent.putExtra("ImageDataFile", this.files);
        intent.putExtra("isStatus", 1);
        intent.putExtra("Position", position);
        startActivity(intent);
    }

    static {
        MODE_NONE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        this.tv_NoResult = (TextView) view.findViewById(R.id.tv_NoResult);
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        this.rv_fileList = (RecyclerView) view.findViewById(R.id.rv_fileList);
        // The list must exist before loadFiles, which only appends to it.
        ArrayList<File> arrayList = new ArrayList<>();
        this.files = arrayList;
        // Runs after the three views are bound, because loadFiles touches each of them.
        loadFiles();
        this.swipeRefresh.setOnRefreshListener(new SavedFilesRefreshListener(this));
        return view;
    }

    /**
     * Appends to files without clearing it, so SavedFilesRefreshListener clears first. A missing or
     * unreadable folder gives a null listing and an empty adapter.
     */
    public final void loadFiles() {
        this.swipeRefresh.setRefreshing(true);
        File[] listFiles = new File(AppUtils.rootPath + "Wp/").listFiles();
        // When the listing is null, tv_NoResult keeps whatever visibility it already had.
        if (listFiles != null) {
            try {
                Arrays.sort(listFiles, SavedFilesRecencyComparator.INSTANCE);
                for (int i = 0; i < listFiles.length; i++) {
                    File file = listFiles[i];
                    // The test is on the end of the file URI and is case-sensitive, so a.jpg is
                    // kept while a.JPG and a.jpeg are skipped.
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
                // After a failure, control still falls through to build the adapter from whatever
                // was added before the exception.
                this.swipeRefresh.setRefreshing(false);
            }
        }
        // A new adapter is built on every call, over the same list object.
        this.rv_fileList.setAdapter(new SavedStatusAdapter(getActivity(), this.files, this));
        this.swipeRefresh.setRefreshing(false);
    }
}
