/*
 * Receives the callbacks of a Dexter multiple-permission request made for MainActivity.
 */
package app.listeners;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import pk.garteno.allvideodownloader.Activity.MainActivity;

/**
 * Only the rationale case is handled. It shows a toast and asks for the permissions again.
 */
public class MainPermissionListener implements MultiplePermissionsListener {
    public final MainActivity activity;

    public MainPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The toast uses activity.mainActivity as its context.
        Toast.makeText(activity.mainActivity, "Permission not Granted. Please Give us the Permission.", Toast.LENGTH_SHORT).show();
        // continuePermissionRequest tells Dexter to go on to the system permission prompt instead
        // of stopping at the rationale.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
    }
}
