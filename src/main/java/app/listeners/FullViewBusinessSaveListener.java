/*
 * Save action for FullViewBusiness. It reads the activity's files, position, folderPath and
 * fileName at click time and copies the file with Commons IO. It then starts a media scan, strips
 * the first 12 characters from the copy's name, and switches deleteButton to the saved icon. If
 * the copy fails, a retry toast is shown and nothing after the copy runs.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.apache.commons.io.FileUtils;

import pk.garteno.allvideodownloader.Activity.FullViewBusiness;
import pk.garteno.allvideodownloader.R;

/**
 * Save button in the full view. It copies the current file into folderPath and renames the copy.
 */
public final class FullViewBusinessSaveListener implements View.OnClickListener {
    private final FullViewBusiness fullView;

    public FullViewBusinessSaveListener(FullViewBusiness fullView) {
        this.fullView = fullView;
    }

    @Override
    public final void onClick(View view) {
        FullViewBusiness fullViewBusiness = this.fullView;
        // Throws NullPointerException straight away if the listener was built with no activity.
        Objects.requireNonNull(fullViewBusiness);
        // Existence is checked against folderPath + fileName. When that file is present nothing is
        // copied and "Already Downloaded" is shown.
        if (!new File(fullViewBusiness.folderPath + fullViewBusiness.fileName).exists()) {
            String path = fullViewBusiness.files.get(fullViewBusiness.position).getPath();
            // The text after the last slash: "/x/y/abc.jpg" gives "abc.jpg".
            String name = path.substring(path.lastIndexOf("/") + 1);
            File file = new File(path);
            try {
                FileUtils.copyFileToDirectory(file, new File(fullViewBusiness.folderPath));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(fullViewBusiness.activity, "Failed! Please Try Again", Toast.LENGTH_LONG).show();
                return;
            }
            // the saved copy drops the first 12 characters of the original name
            String savedName = name.substring(12);
            String mimeType = "image/*";
            // Only names ending in ".mp4" are scanned as video; everything else is scanned as an
            // image.
            if (fullViewBusiness.files.get(fullViewBusiness.position).getName().endsWith(".mp4")) {
                mimeType = "video/*";
            }
            // FullViewBusinessMediaScanListener receives the scan result. The path handed to the
            // scanner is folderPath + savedName.
            MediaScannerConnection.scanFile(fullViewBusiness.activity, new String[]{new File(fullViewBusiness.folderPath + savedName).getAbsolutePath()}, new String[]{mimeType}, new FullViewBusinessMediaScanListener(fullViewBusiness));
            // The copy still carries the original name, so it is renamed inside folderPath. For
            // example, "123456789012abc.jpg" becomes "abc.jpg".
            new File(fullViewBusiness.folderPath, name).renameTo(new File(fullViewBusiness.folderPath, savedName));
            // The icon change marks the current file as saved on screen.
            fullViewBusiness.deleteButton.setImageResource(R.drawable.ic_saved);
            Toast.makeText(fullViewBusiness.activity, "Saved!", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(fullViewBusiness.activity, "Already Downloaded", Toast.LENGTH_SHORT).show();
    }
}
