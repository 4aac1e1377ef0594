/*
 * Lists the images and videos in a status folder, shows them through StatusAdapter, and opens
 * FullViewBusiness when a row is tapped. onCreateView finds the views, creates an empty files list
 * and calls loadStatuses. loadStatuses picks the folder, appends the matching files, toggles the
 * no-result text and attaches a new adapter. Swipes go to WhatsAppBusinessStatusRefreshListener,
 * and onResult is the FileCallback that the adapter's rows report to.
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

import app.adapter.StatusAdapter;
import app.callback.FileCallback;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

import pk.garteno.allvideodownloader.Activity.FullViewBusiness;
import pk.garteno.allvideodownloader.R;

public class WhatsAppBusinessStatusFragment extends Fragment implements FileCallback {

    /**
     * The field is static, so the folder chosen by one loadStatuses call is seen by every instance
     * and outlives the fragment.
     */
    public static File statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "WhatsApp Business/Media/.Statuses");
    public StatusAdapter adapter;
    public ArrayList<File> files;
    public TextView noResultText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_whatsapp_business_status, container, false);
        this.noResultText = (TextView) inflate.findViewById(R.id.tv_NoResult);
        this.swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.swiperefresh);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_fileList);
        // The list must exist before loadStatuses, which only appends to it and never clears it.
        this.files = new ArrayList<>();
        loadStatuses();
        this.swipeRefresh.setOnRefreshListener(new WhatsAppBusinessStatusRefreshListener(this));
        return inflate;
    }

    public final void loadStatuses() {
        // On API 29 and newer, the folder under Android/media is tried first and the top-level
        // folder is the fallback. Both branches do the same thing. Below API 29, statusDir keeps
        // whatever path it already holds.
        if (Build.VERSION.SDK_INT >= 30) {
            statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
            if (!statusDir.exists()) {
                statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "WhatsApp Business/Media/.Statuses");
            }
        } else if (Build.VERSION.SDK_INT >= 29) {
            statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
            if (!statusDir.exists()) {
                statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "WhatsApp Business/Media/.Statuses");
            }
        }

        // listFiles returns null when the folder is missing or unreadable. In that case the list
        // is left as it was and the no-result text keeps its current visibility.
        File[] listFiles = statusDir.listFiles();
        int i = 0;
        if (listFiles != null) {
            try {
                while (i < listFiles.length) {
                    File file = listFiles[i];
                    // Matches on the file URI's ending. For example, a.jpg and b.mp4 are kept,
                    // while .nomedia and upper-case endings such as .JPG are skipped.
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
            }
        }
        // A new adapter is made on every call and replaces whatever the recycler view held before.
        this.adapter = new StatusAdapter(getActivity(), this.files, this);
        AppUtils.setupRecyclerView(this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);

    }

    @Override
    public void onResult(int position, File file) {
        Intent intent = new Intent(getActivity(), FullViewBusiness.class);
        // The whole list travels as a Serializable extra, since ArrayList is Serializable, along
        // with the tapped position.
        intent.putExtra("ImageDataFile", this.files);
        intent.putExtra("isStatus", 0);
        intent.putExtra("Position", position);
        startActivity(intent);
    }

}
