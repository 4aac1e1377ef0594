/*
 * Deletes the app's internal and external cache directories on a background thread while
 * Settings.clearingDialog is shown. onPreExecute shows the dialog on the UI thread, and
 * doInBackground does the deleting. onPostExecute then dismisses the dialog and toasts the
 * cache_cleared string.
 */
package app.listeners;

import android.os.AsyncTask;
import android.widget.Toast;

import org.apache.commons.io.FileUtils;

import pk.garteno.allvideodownloader.Activity.Settings;
import pk.garteno.allvideodownloader.R;

public class SettingsClearCacheTask extends AsyncTask {
    public final Settings settings;


    public SettingsClearCacheTask(Settings settings) {
        this.settings = settings;
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        try {
            // deleteQuietly swallows failures and accepts null, which getExternalCacheDir can
            // return when external storage is unavailable.
            FileUtils.deleteQuietly(settings.getCacheDir());
            FileUtils.deleteQuietly(settings.getExternalCacheDir());
            return null;
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        // doInBackground returns null on every path, so this cast always receives null.
        String str = (String) obj;
        settings.clearingDialog.dismiss();
        Toast.makeText(settings, settings.getString(R.string.cache_cleared), Toast.LENGTH_SHORT).show();
        super.onPostExecute(str);
    }

    @Override
    public void onPreExecute() {
        settings.clearingDialog.show();
        super.onPreExecute();
    }
}
