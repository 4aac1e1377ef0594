/*
 * Saves the file FullView is showing by copying it into fullView.folderPath, renaming the copy and
 * registering it with the media scanner. The existence check on folderPath + fileName gates the
 * whole save. If that file is present, only an Already Downloaded toast appears. After a save,
 * deleteButton shows the ic_saved image.
 */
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
        FullView fullView = this.fullView;
        Objects.requireNonNull(fullView);
        if (!new File(fullView.folderPath + fullView.fileName).exists()) {
            String path = fullView.files.get(fullView.position).getPath();
            // Keeps the last path segment, e.g. /a/b/clip.mp4 gives clip.mp4.
            String name = path.substring(path.lastIndexOf("/") + 1);
            File file = new File(path);
            File folder = new File(fullView.folderPath);


            // An IOException from copyFileToDirectory is printed and shown as a failure, and
            // nothing more is done.
            try {
                FileUtils.copyFileToDirectory(file, folder);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(fullView.activity, "Failed! Please Try Again", Toast.LENGTH_LONG).show();
                return;
            }
            // Drops the first 12 characters of the copied name, e.g. 123456789012clip.mp4 becomes
            // clip.mp4. A name shorter than 12 characters makes substring throw.
            String savedName = name.substring(12);
            File scannedFile = new File(fullView.folderPath + savedName);
            String mimeType = "image/*";
            // Only names ending in .mp4 are scanned as video. Every other name is scanned as an
            // image.
            if (fullView.files.get(fullView.position).getName().endsWith(".mp4")) {
                mimeType = "video/*";
            }
            // scanFile returns at once and reports completion later through
            // FullViewMediaScanListener.
            MediaScannerConnection.scanFile(fullView.activity, new String[]{scannedFile.getAbsolutePath()}, new String[]{mimeType}, new FullViewMediaScanListener(fullView));
            File copiedFile = new File(fullView.folderPath, name);
            File savedFile = new File(fullView.folderPath, savedName);

            // The boolean from renameTo is not checked, so the Saved! toast follows either way.
            copiedFile.renameTo(savedFile);
            fullView.deleteButton.setImageResource(R.drawable.ic_saved);
            Toast.makeText(fullView.activity, "Saved!", Toast.LENGTH_LONG).show();
            return;
        }

        Toast.makeText(this.fullView.activity, "Already Downloaded", Toast.LENGTH_SHORT).show();
    }

    public FullViewSaveListener(FullView fullView) {
        this.fullView = fullView;
    }
}
