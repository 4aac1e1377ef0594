/*
 * Static helpers shared by the screens: fixed Downloads locations, a toast, launching an installed
 * app and sharing one saved file. All three share methods build their send intent in shareIntent,
 * which turns the path into a FileProvider content uri with a read grant. shareVideo and
 * shareImage always show a chooser, while shareFile first targets one package and falls back to
 * the chooser.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

/**
 * Shared folders and small helpers: a short message, launching another app, sharing a saved file
 * and setting up a file grid.
 */
public class AppUtils {
    /**
     * The public Downloads folder, with a trailing separator, so "Wp/" and "BsWp/" are appended
     * directly. A path appended with a leading "/" gives "//", which File collapses.
     */
    public static final String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
    /**
     * The folder the video downloaders queue into: Downloads/All Video Downloader.
     */
    public static final File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "All Video Downloader");

    /**
     * Needs a thread with a looper, normally the main thread, like any Toast.
     */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the app's launcher screen, or shows a message when the package has none.
     */
    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null both when the package is missing and when it has
        // no launcher activity, so both cases show this message.
        if (intent == null) {
            showMessage(context, "App is not installed");
            return;
        }
        context.startActivity(intent);
    }

    /**
     * shareVideo and shareImage differ only in the MIME type, and both always go through a chooser
     * titled Share via.
     */
    public static void shareVideo(Context context, String path) {
        context.startActivity(Intent.createChooser(shareIntent(context, path, "video/*"), "Share via"));
    }

    public static void shareImage(Context context, String path) {
        context.startActivity(Intent.createChooser(shareIntent(context, path, "image/*"), "Share via"));
    }

    /**
     * Shares straight to WhatsApp. Without WhatsApp the same intent goes through the chooser.
     */
    public static void shareFile(Context context, String path, boolean isVideo) {
        Intent intent = shareIntent(context, path, isVideo ? "video/*" : "image/*");
        // Aims the intent at a single package; startActivity then throws ActivityNotFoundException
        // when that package cannot take it.
        intent.setPackage("com.whatsapp");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the package lets the chooser list every app that accepts the send.
            intent.setPackage(null);
            context.startActivity(Intent.createChooser(intent, "Share via"));
        }
    }

    /**
     * A send intent for one file. The file goes out as a content:// uri of the app's
     * FileProvider, because a file:// uri throws FileUriExposedException from API 24 on.
     */
    private static Intent shareIntent(Context context, String path, String mimeType) {
        // The authority must match the FileProvider declared with this package name plus
        // .provider; getUriForFile throws IllegalArgumentException for a path outside the
        // provider's configured folders.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Gives the receiving app read access to this one uri without any storage permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * The status lists set no layout manager of their own, so the thumbnails are laid out here,
     * two to a row.
     */
    public static void setupRecyclerView(RecyclerView recyclerView) {
        // Span count 2: items fill rows left to right, so the third item starts the second row.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
    }
}
