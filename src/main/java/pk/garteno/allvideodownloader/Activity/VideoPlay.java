/*
 * Plays one video, whose path or URI arrives in the "path" intent extra, through ExoPlayer in a
 * PlayerView, and can shrink into picture-in-picture when the user leaves. preparePlayer builds
 * and starts a new player, while releasePlayer frees it, nulls the field and sets shouldRestart,
 * which onResume checks to rebuild. The player is released on pause unless picture-in-picture is
 * active, and on stop and destroy. onNewIntent switches to a new path by releasing and preparing
 * again.
 */
package pk.garteno.allvideodownloader.Activity;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Rational;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PictureInPictureClickListener;
import app.listeners.VideoPlayBackListener;

import pk.garteno.allvideodownloader.R;

public class VideoPlay extends AppCompatActivity {
    public ImageView backButton;
    public ImageView pipButton;
    public TextView videoNameView;
    public Activity hostActivity;
    public PictureInPictureParams.Builder pipParamsBuilder;
    /**
     * Becomes true after the first release and is never reset, so every later resume without a
     * player builds a new one.
     */
    public Boolean shouldRestart = false;
    public String videoPath;
    public PlayerView playerView;
    public ProgressBar loadingProgress;
    public SimpleExoPlayer exoPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        hostActivity = this;
        this.backButton = this.findViewById(R.id.back);
        this.videoNameView = this.findViewById(R.id.video_name);
        this.loadingProgress =  this.findViewById(R.id.loader);
        this.pipButton = this.findViewById(R.id.img_pictureinpicture);

        this.playerView = this.findViewById(R.id.video_view);
        Intent launchIntent = this.getIntent();

        if (launchIntent.getExtras() != null) {
            // preparePlayer needs a non-null path, since Uri.parse throws NullPointerException on
            // null.
            this.videoPath = launchIntent.getStringExtra("path");
        }

        // The player is prepared before the back and picture-in-picture listeners, both given this
        // activity, are attached.
        this.preparePlayer();
        this.backButton.setOnClickListener(new VideoPlayBackListener(this));
        this.pipButton.setOnClickListener(new PictureInPictureClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Released here in any mode: onPause keeps the player while in picture-in-picture, so this
        // is where it is freed once the activity is no longer visible.
        this.releasePlayer();
    }

    @Override
    public void onNewIntent(Intent intent) {

        intent.getStringExtra("Video");
        // The old player is released before the new one is built, so only one instance is attached
        // to the PlayerView.
        this.videoPath = intent.getStringExtra("path");
        releasePlayer();
        preparePlayer();
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releasePlayer ignores a null player, so repeating it after onStop does nothing.
        releasePlayer();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (isInPictureInPictureMode) {
            Toast.makeText(this.hostActivity, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUserLeaveHint() {
        // Needs Android 7 for isInPictureInPictureMode, and makes no request when already in that
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode()) {
            // The ratio is the view's current size; for example, 1080 by 608 pixels gives 135/76,
            // about 1.78.
            Rational ratio = new Rational(this.playerView.getWidth(), playerView.getHeight());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The params builder needs Android 8. enterPictureInPictureMode throws
                // IllegalArgumentException for a ratio outside the platform bounds, such as one
                // from a zero-height view, and that is caught and shown as a toast.
                try {
                    pipParamsBuilder = new PictureInPictureParams.Builder();
                    pipParamsBuilder.setAspectRatio(ratio).build();
                    enterPictureInPictureMode(pipParamsBuilder.build());
                } catch (Exception e) {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A player exists only between prepare and release; this rebuilds it on return after a
        // pause or stop released it.
        if (exoPlayer == null && shouldRestart) {
            preparePlayer();
        }
    }


    /**
     * Builds a fresh SimpleExoPlayer on each call, so callers release the old one first, as
     * onNewIntent does.
     */
    public final void preparePlayer() {
        videoNameView.setText("Video");
        ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        Uri videoUri = Uri.parse(videoPath);
        // A timeout of 0 keeps the playback controls from hiding on their own.
        playerView.setControllerShowTimeoutMs(0);
        playerView.setCameraDistance(30);
        exoPlayer = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(exoPlayer);
        // The "?" stays when the package lookup fails.
        String versionName = "?";
        try {
            String packageName = this.getPackageName();
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // For example, versionName 1.2 on Android 11 gives "app/1.2 (Linux;Android 11)
        // ExoPlayerLib/2.15.0".
        String userAgent = new StringBuilder().append("app").append("/").append(versionName).append(" (Linux;Android ").append(Build.VERSION.RELEASE).append(") ").append("ExoPlayerLib/2.15.0").toString();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);

        // A progressive source reads the file or stream as one container, with the format detected
        // by the default extractors.
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(videoUri));
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();
        // Playback starts as soon as enough is buffered.
        exoPlayer.setPlayWhenReady(true);
        // The spinner is hidden right after prepare, not when playback becomes ready.
        loadingProgress.setVisibility(View.GONE);

    }

    public final void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
            // Records that a player existed and was freed, which enables the rebuild in onResume.
            shouldRestart = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // In picture-in-picture the activity is paused but still visible, so the player is kept;
        // below Android 7 it is always released here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode()) {
            releasePlayer();
        }
    }

}
