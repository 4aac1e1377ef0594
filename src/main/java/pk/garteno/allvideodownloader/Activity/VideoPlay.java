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
import android.util.Log;
import android.util.Rational;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.appcompat.app.AppCompatActivity;

import e.c.b.a.c2;
import e.c.b.a.d1;
import e.c.b.a.d2;
import e.c.b.a.f1;
import e.c.b.a.f2;
import e.c.b.a.g2;
import e.c.b.a.h2.g1;
import e.c.b.a.i0;
import e.c.b.a.l1;
import e.c.b.a.l2.t;
import e.c.b.a.l2.y;
import e.c.b.a.m0;
import e.c.b.a.m2.f_2;
import e.c.b.a.o1;
import e.c.b.a.p2.a0;
import e.c.b.a.p2.f0;
import e.c.b.a.p2.k0;
import e.c.b.a.p2.v;
import e.c.b.a.s2.o;
import e.c.b.a.t2.r;
import e.c.b.a.u1;
import e.c.b.a.u2.e0;
import e.c.b.a.u2.h0;
import e.c.b.a.u2.p;
import e.c.b.a.u2.s;
import e.c.b.a.w0;
import e.c.b.a.y0;
import e.c.b.a.z0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.listeners.PictureInPictureClickListener;
import app.listeners.VideoPlayBackListener;

import pk.garteno.allvideodownloader.R;

public class VideoPlay extends AppCompatActivity {
    public ImageView backButton;
    public ImageView pipButton;
    public TextView videoNameView;
    public Activity hostActivity;
    public PictureInPictureParams.Builder pipParamsBuilder;
    public Boolean shouldRestart = false;
    public String videoPath;
    public PlayerView playerView;
    public ProgressBar loadingProgress;
    public c2 exoPlayer;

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
            this.videoPath = launchIntent.getStringExtra("path");
        }

        this.preparePlayer();
        this.backButton.setOnClickListener(new VideoPlayBackListener(this));
        this.pipButton.setOnClickListener(new PictureInPictureClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        this.releasePlayer();
    }

    @Override
    public void onNewIntent(Intent intent) {

        intent.getStringExtra("Video");
        this.videoPath = intent.getStringExtra("path");
        releasePlayer();
        preparePlayer();
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode()) {
            Rational ratio = new Rational(this.playerView.getWidth(), playerView.getHeight());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
        if (exoPlayer == null && shouldRestart) {
            preparePlayer();
        }
    }


    public final void preparePlayer() {
        videoNameView.setText("Video");
        ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        Uri videoUri = Uri.parse(videoPath);
        playerView.setControllerShowTimeoutMs(0);
        playerView.setCameraDistance(30);
        // the player builder may only be used once
        c2.b playerBuilder = new c2.b(this);
        o.g(!playerBuilder.s);
        playerBuilder.s = true;
        exoPlayer = new c2(playerBuilder);
        playerView.setPlayer(exoPlayer);
        String versionName = "?";
        try {
            String packageName = this.getPackageName();
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        String userAgent = new StringBuilder().append("app").append("/").append(versionName).append(" (Linux;Android ").append(Build.VERSION.RELEASE).append(") ").append("ExoPlayerLib/2.15.0").toString();
        r dataSourceFactory = new r(this, userAgent);

        f_2 extractorsFactory = new f_2();
        e.c.b.a.p2.j_2 mediaSourceFactory = new e.c.b.a.p2.j_2(extractorsFactory);
        t trackSelector = new t();
        e.c.b.a.t2.t loadControl = new e.c.b.a.t2.t();
        f1.c_2 builder = new f1.c_2(); // MediaItem.Builder
        builder.b = videoUri; // setUri
        f1 build = builder.a(); // build
        o.h(build.b);
        Object tag = build.b.h;

        // DRM session manager for the media item
        f1.e_2 drmConfiguration = build.b.c;
        y drmSessionManager;
        if (drmConfiguration != null && h0.a_4 >= 18) {
            synchronized (trackSelector.a_4) {
                if (!h0.a(drmConfiguration, trackSelector.b)) {
                    trackSelector.b = drmConfiguration;
                    trackSelector.c = trackSelector.a(drmConfiguration);
                }
                drmSessionManager = trackSelector.c;
                Objects.requireNonNull(drmSessionManager);
            }
        } else {
            drmSessionManager = y.a;
        }

        a0 mediaSource = new f0(build, dataSourceFactory, mediaSourceFactory, drmSessionManager, loadControl, 1048576, null);
        c2 player = exoPlayer;
        player.m0();
        List<a0> mediaSources = Collections.singletonList(mediaSource);
        player.m0();

        // replace the playlist with the new media source
        w0 internalPlayer = player.e_3;
        internalPlayer.f0();
        internalPlayer.S();
        internalPlayer.w++;
        if (!internalPlayer.l.isEmpty()) {
            internalPlayer.m0(0, internalPlayer.l.size());
        }
        ArrayList<l1.c_2> holders = new ArrayList<>();
        for (int i = 0; i < mediaSources.size(); i++) {
            l1.c_2 holder = new l1.c_2(mediaSources.get(i), internalPlayer.m);
            holders.add(holder);
            Object uid = holder.b;
            v.a timeline = holder.a.n;
            internalPlayer.l.add(i, new w0.a(uid, timeline));
        }
        k0 shuffleOrder = internalPlayer.A = internalPlayer.A.d(0, holders.size());
        u1 playlistTimeline = new u1(internalPlayer.l, shuffleOrder);
        if (!playlistTimeline.q() && -1 >= playlistTimeline.e) {
            throw new d1(playlistTimeline, -1, -9223372036854775807L);
        }
        int firstWindowIndex = playlistTimeline.a(internalPlayer.v);
        o1 playbackInfo = internalPlayer.j0(internalPlayer.D, playlistTimeline, internalPlayer.g0(playlistTimeline, firstWindowIndex, -9223372036854775807L));
        int playbackState = playbackInfo.e_3;
        if (firstWindowIndex != -1 && playbackState != 1) {
            if (!playlistTimeline.q() && firstWindowIndex < playlistTimeline.e) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        o1 newPlaybackInfo = playbackInfo.f(playbackState);
        y0 internalHandler = internalPlayer.h;
        long startPositionUs = m0.b(-9223372036854775807L);
        k0 currentShuffleOrder = internalPlayer.A;
        ((e0.b) internalHandler.r_2.g(17, new y0.a(holders, currentShuffleOrder, firstWindowIndex, startPositionUs, null))).b();
        internalPlayer.p0(newPlaybackInfo, 0, 1, false, !internalPlayer.D.b.a.equals(newPlaybackInfo.b.a) && !internalPlayer.D.a.q(), 4, internalPlayer.e0(newPlaybackInfo), -1);

        exoPlayer.c();
        c2 player2 = exoPlayer;
        player2.m0();
        int playerCommand = player2.o_2.e(true, player2.o());
        player2.l0(true, playerCommand, c2.f0(true, playerCommand));
        loadingProgress.setVisibility(View.GONE);

    }

    public final void releasePlayer() {
        if (exoPlayer != null) {
            c2 player = exoPlayer;
            player.m0();
            if (h0.a_4 < 21 && player.t != null) {
                player.t.release();
                player.t = null;
            }
            e.c.b.a.h0 wakeLockManager = player.n;
            wakeLockManager.a(false);
            d2 streamVolumeManager = player.p_2;
            d2.c_2 receiver = streamVolumeManager.e_3;
            if (receiver != null) {
                try {
                    streamVolumeManager.a.unregisterReceiver(receiver);
                } catch (RuntimeException e) {
                    s.c("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                }
                streamVolumeManager.e_3 = null;
            }
            f2 wakeLockManager2 = player.q;
            wakeLockManager2.d = false;
            wakeLockManager2.a();
            g2 wakeLockManager3 = player.r;
            wakeLockManager3.d = false;
            wakeLockManager3.a();
            i0 audioFocusManager = player.o_2;
            audioFocusManager.c = null;
            audioFocusManager.a();
            w0 internalPlayer = player.e_3;
            String systemHexString = Integer.toHexString(System.identityHashCode(internalPlayer));
            String version = h0.e_3;
            HashSet<String> hashSet = z0.a;
            String registeredModules;
            synchronized (z0.class) {
                registeredModules = z0.b;
            }
            StringBuilder sb = new StringBuilder(registeredModules.length() + version.length() + systemHexString.length() + 36);
            sb.append("Release " + systemHexString + " [" + "ExoPlayerLib/2.15.0" + "" + version + "" + registeredModules + "]");
            Log.i("ExoPlayerImpl", sb.toString());
            y0 exoPlayerImplInternal = internalPlayer.h;
            boolean released;
            synchronized (exoPlayerImplInternal) {
                if (!exoPlayerImplInternal.J && exoPlayerImplInternal.s_2.isAlive()) {
                    exoPlayerImplInternal.r_2.d(7);
                    long msToWaitForRelease = exoPlayerImplInternal.F;
                    synchronized (exoPlayerImplInternal) {
                        boolean interrupted = false;
                        long deadline = exoPlayerImplInternal.A.a() + msToWaitForRelease;
                        for (Boolean valueOf = Boolean.valueOf(exoPlayerImplInternal.J); msToWaitForRelease > 0 && !valueOf.booleanValue(); valueOf = Boolean.valueOf(exoPlayerImplInternal.J)) {
                            try {
                                exoPlayerImplInternal.A.d();
                                exoPlayerImplInternal.wait(msToWaitForRelease);
                            } catch (InterruptedException ignored) {
                                interrupted = true;
                            }
                            msToWaitForRelease = deadline - exoPlayerImplInternal.A.a();
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    released = exoPlayerImplInternal.J;
                } else {
                    released = true;
                }
            }
            if (!released) {
                e.c.b.a.u2.r listeners = internalPlayer.i;
                listeners.b(11, e.c.b.a.s.a);
                listeners.a();
            }
            internalPlayer.i.c();
            internalPlayer.f.h(null);
            e.c.b.a.h2.f1 analyticsCollector = internalPlayer.o_2;
            if (analyticsCollector != null) {
                internalPlayer.q.b(analyticsCollector);
            }
            o1 placeholder = internalPlayer.D.f(1);
            internalPlayer.D = placeholder;
            o1 resetPlaybackInfo = placeholder.a(placeholder.b);
            internalPlayer.D = resetPlaybackInfo;
            resetPlaybackInfo.q = resetPlaybackInfo.s;
            internalPlayer.D.r_2 = 0;
            e.c.b.a.h2.f1 playerAnalyticsCollector = player.m;
            g1.a eventTime = playerAnalyticsCollector.i0();
            playerAnalyticsCollector.p.put(1036, eventTime);
            e.c.b.a.h2.y releaseEvent = new e.c.b.a.h2.y(eventTime);
            playerAnalyticsCollector.p.put(1036, eventTime);
            e.c.b.a.u2.r analyticsListeners = playerAnalyticsCollector.q;
            analyticsListeners.b(1036, releaseEvent);
            analyticsListeners.a();
            p handler = playerAnalyticsCollector.s_2;
            o.h(handler);
            handler.i(new e.c.b.a.h2.v(playerAnalyticsCollector));
            player.h0();
            Surface surface = player.v;
            if (surface != null) {
                surface.release();
                player.v = null;
            }
            if (player.K) {
                throw null;
            }
            player.H = Collections.emptyList();
            exoPlayer = null;
            shouldRestart = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode()) {
            releasePlayer();
        }
    }

}
