/*
 * Shows .png, .jpg and .mp4 files from the All Video Downloader folder under AppUtils.rootPath and
 * opens FullView at the tapped item. onCreateView finds the three views and creates files before
 * loadVideoFiles runs, because that method uses all of them. loadVideoFiles appends the matching
 * files and toggles the empty-state text. It then gives a new WhatsAppAdapter the same list, with
 * this fragment as its FileCallback. onResult sends that whole list and the tapped index on to
 * FullView.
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

import app.adapter.WhatsAppAdapter;
import app.callback.FileCallback;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import pk.garteno.allvideodownloader.Activity.FullView;
import pk.garteno.allvideodownloader.R;

public class DownloadedVideosFragment extends Fragment implements FileCallback {


    /**
     * The adapter's list. Positions passed to onResult index into it, and FullView receives it
     * whole.
     */
    public ArrayList<File> files;

    public TextView noResultView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView fileList;

    public static final int START_INDEX = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded_videos_fragments, container, false);

        noResultView = view.findViewById(R.id.tv_NoResult);
        swipeRefresh = view.findViewById(R.id.swiperefresh);
        fileList = view.findViewById(R.id.rv_fileList);

        files = new ArrayList<>();

        loadVideoFiles();

        // SwipeRefreshLayout calls this listener when the user pulls to refresh, and the listener
        // is given this fragment.
        swipeRefresh.setOnRefreshListener(new DownloadedVideosRefreshListener(this));


        return view;
    }

    public final void loadVideoFiles() {
        swipeRefresh.setRefreshing(true);
        String targetPath = AppUtils.rootPath + "/All Video Downloader";
        File targetDirectory = new File(targetPath);

        // listFiles gives null for a missing or unreadable folder. Filtering and the empty-text
        // toggle are then skipped, but the adapter is still set below.
        File[] files = targetDirectory.listFiles();


        if (files != null) {
            try {
                // Sorting before filtering makes the kept files follow the comparator's order.
                Arrays.sort(files,DownloadedVideosRecencyComparator.INSTANCE);
                for (int i = 0; i < files.length; i++) {
                    File mfile = files[i];
                    // The suffix test is case-sensitive: clip.mp4 and shot.jpg are kept, while
                    // clip.MP4 and shot.jpeg are not.
                    if (Uri.fromFile(mfile).toString().endsWith(".png") || Uri.fromFile(mfile).toString().endsWith(".jpg") || Uri.fromFile(mfile).toString().endsWith(".mp4")) {
                        this.files.add(mfile);
                    }
                }
                // Visibility follows the count of the files kept above.
                if (this.files.size() > 0) {
                    noResultView.setVisibility(View.GONE);
                } else {
                    noResultView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                swipeRefresh.setRefreshing(false);
            }

        }
        WhatsAppAdapter whatsAppAdapter = new WhatsAppAdapter(getActivity(), this.files, this);
        fileList.setAdapter(whatsAppAdapter);
        // Turns off the spinner started at the top, whether or not the loop threw.
        swipeRefresh.setRefreshing(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResult(int position, File result) {
        Intent full = new Intent(getActivity(), FullView.class);
        // The ArrayList goes as a Serializable extra, so FullView gets every file, with Position
        // as the tapped index into it. isStatus is fixed at 1.
        full.putExtra("ImageDataFile", files);
        full.putExtra("isStatus", 1);
        full.putExtra("Position", position);
        startActivity(full);

    }


}
