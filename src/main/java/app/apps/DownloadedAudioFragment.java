/*
 * Shows the .mp3 files found in the Audio folder under AppUtils.rootPath as a vertical list and
 * opens VideoPlay for the one tapped. onCreateView finds the three views, sets the layout manager
 * and creates the files list before it calls loadAudioFiles, because that method uses all of them.
 * loadAudioFiles fills files and toggles the empty-state text. It then hands a new AudioAdapter
 * that same list, with this fragment as its FileCallback, so taps come back through onResult.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.AudioAdapter;
import app.callback.FileCallback;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import pk.garteno.allvideodownloader.Activity.VideoPlay;
import pk.garteno.allvideodownloader.R;

public class DownloadedAudioFragment extends Fragment implements FileCallback {


    /**
     * Shared with the adapter. loadAudioFiles appends to it, so it must exist before the first
     * load.
     */
    public ArrayList<File> files;

    public TextView noResultView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView fileList;

    public static final int START_INDEX = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded_audio, container, false);

        noResultView = view.findViewById(R.id.tv_NoResult);
        swipeRefresh = view.findViewById(R.id.swiperefresh);
        fileList = view.findViewById(R.id.rv_fileList);

        fileList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        files = new ArrayList<>();

        loadAudioFiles();

        // SwipeRefreshLayout calls this listener when the user pulls to refresh, and the listener
        // is given this fragment.
        swipeRefresh.setOnRefreshListener(new DownloadedAudioRefreshListener(this));


        return view;
    }

    public final void loadAudioFiles() {
        swipeRefresh.setRefreshing(true);
        String targetPath = AppUtils.rootPath + "/Url Video Downloader/Audio";
        File targetDirectory = new File(targetPath);

        // listFiles gives null for a missing or unreadable folder. In that case the sort, the
        // filter and the empty-text toggle are skipped, but an adapter is still set on the current
        // list below.
        File[] files = targetDirectory.listFiles();



        if (files != null) {
            try {
                // Sorting comes before filtering, so the kept files follow the comparator's order.
                Arrays.sort(files, DownloadedAudioRecencyComparator.INSTANCE);
                for (int i = 0; i < files.length; i++) {
                    File mfile = files[i];
                    // The suffix test on the file URI is case-sensitive: song.mp3 is kept, while
                    // song.MP3 and song.m4a are not.
                    if (Uri.fromFile(mfile).toString().endsWith(".mp3")) {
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
        AudioAdapter audioAdapter = new AudioAdapter(getActivity(), this.files, this);
        fileList.setAdapter(audioAdapter);
        // Turns off the spinner started at the top, on both the normal path and the exception
        // path.
        swipeRefresh.setRefreshing(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResult(int position, File result) {

        // position is not used. For song.mp3, "name" is song.mp3 and "path" is its absolute path.
        Intent full = new Intent(getContext(), VideoPlay.class);

        full.putExtra("path", result.getAbsolutePath());
        full.putExtra("name", result.getName());

        startActivity(full);

    }
}
