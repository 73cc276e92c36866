/*
 * Shows one album entry, either a cloud item (curData) or a local file (curLocalData), first as a
 * still image and then, on request, as video in an IjkMediaPlayer. onCreateView looks up the
 * video, snapshot and zoom views, and initView sets them up: it loads the still through Glide and
 * saves the render surface once its texture appears. Playback needs initPlayer to pick the file
 * and build the player, then startPlay to wire the listeners and prepare asynchronously.
 * onPlayerPrepared then attaches the saved surface and starts playback. The playing flag, the
 * player reference and the window's keep-screen-on flag are shared state that pause, replay, stop
 * and the player callbacks update.
 */
package com.drabevan.module.camera.melnovik.album;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.utils.CameraUtils2;
import com.drabevan.module.camera.utils.OperationCallback;
import com.drabevan.module.player.surface.RenderView;
import com.drabevan.module.player.surface.VideoView;
import com.drabevan.module.player.zoomlayout.ZoomEngine;
import com.drabevan.module.player.zoomlayout.ZoomLayout;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.fetch.S3Model;

public class AlbumPlayerFragment extends Fragment {
    /**
     * These two mode values are handed to k and e on both the video view and the zoom layout in
     * initView.
     */
    public int scaleModeFit = 1;
    public int scaleModeFill = 2;
    public AlbumViewModel viewModel;
    /**
     * Reads clickListener at click time, so a listener set through setOnClickListener after the
     * views are wired still receives taps on the video view and the zoom layout.
     */
    public View.OnClickListener clickProxy = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    };
    public View.OnClickListener clickListener;
    public VideoView videoView;
    public ImageView snapshotView;
    public ZoomLayout zoomLayout;
    public Surface surface;
    public File curFile;
    /**
     * Cloud entry, filled from the "data" argument in initView. When it is non-null it wins over
     * curLocalData for both the still image and the video file.
     */
    public GalleryData curData;
    /**
     * Local entry given to the one-argument constructor; it is read only when curData is null.
     */
    public LocalGalleryData curLocalData;
    /**
     * Created in initPlayer, and released and set back to null by stop.
     */
    public IjkMediaPlayer player;
    /**
     * Set true when playback starts or resumes, and false on pause, on completion and in initView;
     * isPlaying reads it.
     */
    public boolean playing;
    public ZoomEngine.ZoomListener zoomEngineListener;

    public AlbumPlayerFragment(){}

    public AlbumPlayerFragment(LocalGalleryData curData) {
        this.curLocalData = curData;
    }

    public IjkMediaPlayer getPlayer() {
        return player;
    }

    public GalleryData getCurData() {
        return curData;
    }

    public LocalGalleryData getCurLocalData() {
        return curLocalData;
    }

    /**
     * Both this getter and getDuration narrow the player's long value to int and report 0 while
     * there is no player.
     */
    public int getCurrentPosition() {
        if (player != null) {
            return (int) player.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (player != null) {
            return (int) player.getDuration();
        }
        return 0;
    }

    /**
     * With no player this also clears the flag. Otherwise a player that reports playing sets the
     * flag, and the stored flag is returned either way, so it stays true until pause or completion
     * clears it even while the player itself is not playing.
     */
    public boolean isPlaying() {
        if (player == null) {
            playing = false;
            return false;
        }
        if (player.isPlaying()) {
            playing = true;
        }
        return playing;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the render view, then clears keep-screen-on for the window.
        videoView.releaseRenderView();
        setKeepScreenOn(false);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * Builds an S3Model from the folder path joined to the snapshot name, plus the key and AWS
     * spec, and has Glide fit it inside the view. Needs curData to be set; initView calls it only
     * in that case. snapshotView is checked in the callback because findViewById leaves it null
     * when the layout lacks iv_snapshot.
     */
    public final void loadCloudImg() {
        if(getActivity() == null){
            return;
        }
        S3Model s3Model = new S3Model(curData.getPath() + curData.getSnapshotName(), curData.getKey(), curData.getAwsSpec());
        Glide.with(getActivity())
                .setDefaultRequestOptions(new RequestOptions().fitCenter())
                .load(s3Model)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (snapshotView != null) {
                            snapshotView.setImageDrawable(resource);
                        }
                    }
                });
    }

    /**
     * Asks the shared AWS manager to download the video named by curData into its path, and hands
     * callback along. When downloadAws returns -2, onSuccess is called here at once with -2; other
     * return values trigger nothing here. Does nothing when curData is null.
     */
    public void loadCloudVideo(OperationCallback callback) {
        if (curData == null) {
            return;
        }
        int result = viewModel.getAwsManager().downloadAws(getActivity(), curData.getAwsSpec(), curData.getPath(), curData.getVideoName(), curData.getKey(), callback);
        if (result == -2) {
            callback.onSuccess(result);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three views are looked up before initView, which sets them up.
        View view = inflater.inflate(getResLayoutId(), container, false);
        videoView = view.findViewById(R.id.surface_view);
        snapshotView = view.findViewById(R.id.iv_snapshot);
        zoomLayout = view.findViewById(R.id.zoom_iv);
        initView();
        return view;
    }

    /**
     * Public and non-final so another layout can be used; that layout must still hold
     * surface_view, iv_snapshot and zoom_iv.
     */
    public int getResLayoutId() {
        return R.layout.lm_camera_fragment_lg_local_player;
    }

    private void initView() {
        // 获取fragment传递过来参数
        Bundle arguments = getArguments();
        // A "data" parcelable argument replaces any curData already set.
        if (arguments != null) {
            curData = (GalleryData) arguments.getParcelable("data");
        }
        // Scoping to the root fragment lets every fragment below that root share one
        // AlbumViewModel and its AWS manager.
        viewModel = new ViewModelProvider(CameraUtils2.findRootFragment(this)).get(AlbumViewModel.class);

        videoView.k(scaleModeFit, 0);
        videoView.e(scaleModeFill, 0);
        videoView.setOverPinchable(false);
        videoView.setOnClickListener(clickProxy);
        videoView.getRenderView().setOnSurfaceListener(new RenderView.SurfaceListener() {
            @Override
            public void onSurfaceAvailable(SurfaceTexture st) {
                // Kept until onPlayerPrepared hands it to the player; it is replaced each time the
                // texture becomes available.
                surface = new Surface(st);
            }

            @Override
            public void onSurfaceCreate(Surface createSurface) {

            }

            @Override
            public void onSurfaceTextureDestroyed(SurfaceTexture st) {

            }
        });

        zoomLayout.k(scaleModeFit, 0);
        zoomLayout.e(scaleModeFill, 0);
        zoomLayout.setOverScrollVertical(false);
        zoomLayout.setOverScrollHorizontal(false);
        zoomLayout.setOverPinchable(false);
        zoomLayout.setOnClickListener(clickProxy);
        // A listener set before the views existed is attached now.
        if (zoomEngineListener != null) {
            setZoomEngineListener(zoomEngineListener);
        }
        // Cloud entries show their snapshot. Local entries hide the video view and show the file
        // at curLocalData's path as the still.
        if (curData != null) {
            loadCloudImg();
        } else {
            if (curLocalData != null) {
                videoView.setVisibility(View.GONE);
                Glide.with(getActivity())
                        .load(curLocalData.getPath())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (snapshotView != null) {
                                    snapshotView.setImageDrawable(resource);
                                }
                            }
                        });
            }
        }
        // Leaves no earlier player behind, shows the zoom layout again and clears the flag.
        stop();
        playing = false;
    }

    public File getCurFile() {
        return curFile;
    }

    /**
     * Returns true once the player is built and given the file. Returns false with no activity or
     * view, with no cached file, or when the file is gone, and the last case also shows a toast.
     * Any older player is released first. Needs curLocalData when curData is null. setDataSource
     * may throw IOException to the caller, and player stays assigned in that case.
     */
    public boolean initPlayer() throws IOException {
        if (getActivity() == null || videoView == null) {
            return false;
        }
        videoView.setVisibility(View.VISIBLE);
        stop();
        if (curData != null) {
            // A null result from the manager's cache ends with false below.
            curFile = viewModel.getAwsManager().getCachedFile(getActivity(), curData.getPath(), curData.getVideoName());
        } else {
            curFile = new File(curLocalData.getPath());
        }
        if (curFile == null) {
            return false;
        }
        if (!curFile.exists()) {
            Toast.makeText(AppManagerKt.getApp(), getText(R.string.camera_lg_local_gallery_video_is_deleted), Toast.LENGTH_SHORT).show();
            return false;
        }
        player = new IjkMediaPlayer();
        player.setScreenOnWhilePlaying(true);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        player.setDataSource(curFile.getAbsolutePath());
        return true;
    }

    /**
     * Call only after initPlayer returned true, because this uses player directly. Each listener
     * goes through a private handler that updates this fragment's state before forwarding.
     * Playback begins in onPlayerPrepared once prepareAsync finishes.
     */
    public void startPlay(final IMediaPlayer.OnPreparedListener preparedListener, final IMediaPlayer.OnCompletionListener completionListener, final IMediaPlayer.OnErrorListener errorListener) {
        player.setOnInfoListener((player, i, i2) -> onPlayerInfo(player, i, i2));
        player.setOnCompletionListener(player -> onPlayerCompletion(completionListener, player));
        player.setOnVideoSizeChangedListener((iMediaPlayer, i, i2, i3, i4) -> onVideoSizeChanged(iMediaPlayer, i, i2, i3, i4));
        player.setOnPreparedListener(player -> onPlayerPrepared(preparedListener, player));
        player.setOnErrorListener((player, i, i2) -> onPlayerError(errorListener, player, i, i2));
        player.prepareAsync();
    }

    private boolean onPlayerInfo(IMediaPlayer mp, int what, int extra) {
        // At the first rendered video frame the zoom layout is hidden and the screen kept on; the
        // audio focus result is not used. Returning false leaves the event unhandled here.
        if (what == IjkMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            requestAudioFocus(getContext());
            if (zoomLayout != null) {
                zoomLayout.setVisibility(View.GONE);
                setKeepScreenOn(true);
            }
        }
        return false;
    }

    private void setKeepScreenOn(boolean on) {
        Activity activity = getActivity();
        if (activity != null) {
            if (on) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * The flag is cleared before the caller's listener runs, so isPlaying already reports false
     * inside it.
     */
    private void onPlayerCompletion(final IMediaPlayer.OnCompletionListener completionListener, IMediaPlayer mp) {
        playing = false;
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
        setKeepScreenOn(false);
    }

    private void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i2, int i3, int i4) {
        // Only the first two values, width and height, are passed on; the other two are ignored.
        videoView.applyVideoSize(i, i2);
    }

    private void onPlayerPrepared(final IMediaPlayer.OnPreparedListener preparedListener, IMediaPlayer mp) {
        // Attaches the surface saved by the render-view listener before start. The flag is set
        // before the caller's listener runs, so isPlaying returns true there.
        player.setSurface(surface);
        player.start();
        playing = true;
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
    }

    /**
     * The caller's listener decides whether the error is handled; without one, false is returned.
     */
    private boolean onPlayerError(final IMediaPlayer.OnErrorListener errorListener, IMediaPlayer mp, int what, int extra) {
        setKeepScreenOn(false);
        if (errorListener != null) {
            return errorListener.onError(mp, what, extra);
        }
        return false;
    }

    /**
     * Requests lasting focus on the music stream with no change listener. Returns true only when
     * focus is granted, and false with no context or no AudioManager.
     */
    private boolean requestAudioFocus(Context context) {
        if (context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * With a player, stops it without releasing it and returns true, leaving zoom and keep-screen
     * state as they are. Without a player, resets zoom, shows the zoom layout again and returns
     * false.
     */
    public boolean reset() {
        if (player != null) {
            player.stop();
            playing = true;
            return true;
        }
        resetZoom();
        if (zoomLayout != null) {
            zoomLayout.setVisibility(View.VISIBLE);
            setKeepScreenOn(false);
        }
        return false;
    }

    /**
     * Restarts the existing player; returns false when there is none.
     */
    public boolean replay() {
        if (player != null) {
            player.start();
            setKeepScreenOn(true);
            playing = true;
            return true;
        }
        return false;
    }

    public void pause() {
        if (player != null) {
            player.pause();
            setKeepScreenOn(false);
        }
        // The flag is cleared even when there is no player.
        playing = false;
    }

    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void stop() {
        // Any exception is printed and swallowed, so the later steps in the block are skipped when
        // an earlier one throws.
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            if (zoomLayout != null) {
                zoomLayout.setVisibility(View.VISIBLE);
            }
            setKeepScreenOn(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both views are null-checked, so this can run before onCreateView.
     */
    public void resetZoom() {
        if (zoomLayout != null) {
            zoomLayout.getEngine().i0();
        }
        if (videoView != null) {
            videoView.getEngine().i0();
        }
    }

    /**
     * Any earlier listener is removed from both engines before the new one is stored. The new
     * one is added only once videoView exists; until then initView picks it up.
     */
    public void setZoomEngineListener(ZoomEngine.ZoomListener listener) {
        if (zoomEngineListener != null) {
            videoView.getEngine().removeListener(zoomEngineListener);
            zoomLayout.getEngine().removeListener(zoomEngineListener);
        }
        this.zoomEngineListener = listener;
        if (videoView != null && listener != null) {
            videoView.getEngine().addListener(listener);
            zoomLayout.getEngine().addListener(listener);
        }
    }
}
