package app.listeners;

import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.apache.commons.io.FileUtils;

import pk.garteno.allvideodownloader.Activity.FullView;
import pk.garteno.allvideodownloader.R;

public final class FullViewSaveListener implements View.OnClickListener {
    public final FullView fullView;

    @Override
    public final void onClick(View view) {
        FullView fullView2 = this.fullView;
        Objects.requireNonNull(fullView2);
        // Existence is checked on folderPath + fileName. If that file exists, only "Already
        // Downloaded" is shown.
        if (!new File(fullView2.folderPath + fullView2.fileName).exists()) {
            String path = fullView2.files.get(fullView2.position).getPath();
            String substring = path.substring(path.lastIndexOf("/") + 1);
            File file = new File(path);
            File file2 = new File(fullView2.folderPath);


            // An IOException from copyFileToDirectory is printed and shown as a failure, and
            // nothing more is done.
            try {
                FileUtils.copyFileToDirectory(file, file2);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(fullView2.activity, "Failed! Please Try Again", Toast.LENGTH_LONG).show();
                return;
            }
            // The saved name drops the first 12 characters of the source name, so source names
            // must be at least 12 characters long.
            String substring2 = substring.substring(12);
            File file3 = new File(fullView2.folderPath + substring2);
            String str = "image/*";
            if (fullView2.files.get(fullView2.position).getName().endsWith(".mp4")) {
                str = "video/*";
            }
            // The scan is requested for the final name before the rename below runs.
            MediaScannerConnection.scanFile(fullView2.activity, new String[]{file3.getAbsolutePath()}, new String[]{str}, new FullViewMediaScanListener(fullView2));
            File file4 = new File(fullView2.folderPath, substring);
            File file5 = new File(fullView2.folderPath, substring2);

            file4.renameTo(file5);
            fullView2.deleteButton.setImageResource(R.drawable.ic_saved);
            Toast.makeText(fullView2.activity, "Saved!", Toast.LENGTH_LONG).show();
            return;
        }

        Toast.makeText(this.fullView.activity, "Already Downloaded", Toast.LENGTH_SHORT).show();
    }

    public FullViewSaveListener(FullView fullView2) {
        this.fullView = fullView2;
    }
}
