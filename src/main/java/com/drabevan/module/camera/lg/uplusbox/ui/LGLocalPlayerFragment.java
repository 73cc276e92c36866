/*
 * Shows one gallery item either as a still image or as a video that MediaPlayer plays onto a
 * zoomable VideoView. For a local item with no remote data, initView hides the video view and
 * loads the path into snapshotView with Glide. For video, initPlayer (or prepareVideo) builds the
 * player, and setPlayerListeners then starts async preparation and wires the player callbacks. The
 * render view's surface callback and handlePrepared share the surface field, so the player draws
 * on the latest surface. The playing flag tracks state across pause, replay, completion and stop,
 * and zoomLayout stays shown as a cover until the first video frame renders.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.GallerySetData;
import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.utils.GalleryDownloader;
import com.drabevan.module.player.surface.VideoView;
import com.drabevan.module.player.surface.RenderView;
import com.drabevan.module.player.zoomlayout.ZoomLayout;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;

/**
 * Built from either remote item data plus a device id, or from local file data; whichever is
 * non-null decides the file source in initPlayer and the image path in initView.
 */
public class LGLocalPlayerFragment extends Fragment {

    public VideoView videoView;
    public ImageView snapshotView;
    public ZoomLayout zoomLayout;
    /**
     * local file data
     */
    public LocalGalleryData localData;

    /**
     * remote device file data
     */
    public GallerySetData gallerySetData;
    /**
     * When non-null it takes priority over localData: the video comes from the downloader's cache
     * instead of a local path, and no still image is loaded.
     */
    public GalleryData galleryData;

    public String deviceId;

    /**
     * Cached play state: set true by handlePrepared, replay and reset, and false by pause,
     * handleCompletion and initView; isPlaying can raise it from the player but never lowers it
     * while a player exists.
     */
    public boolean playing;
    public MediaPlayer player;
    /**
     * Latest surface handed over by the render view; handlePrepared attaches it again once
     * preparation ends.
     */
    public Surface surface;
    /**
     * Set by initPlayer to the file being played; null until then.
     */
    public File currentFile;
    public View.OnClickListener clickListener;

    /**
     * Registered on both views so the outer listener can be swapped later through
     * setOnClickListener without registering again; clicks are dropped while clickListener is
     * null.
     */
    public View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    };

    /**
     * Copies the five connection fields of the given set data into a new GallerySetData instead of
     * keeping the caller's object, so the argument must be non-null.
     */
    public LGLocalPlayerFragment(String deviceId, GallerySetData gallerySetData, GalleryData data) {
        this.gallerySetData = new GallerySetData(gallerySetData.getAwsAccessKey(),
                gallerySetData.getAwsSecretKey(),
                gallerySetData.getSessionToken(),
                gallerySetData.getBucketName(),
                gallerySetData.getRegion());
        this.galleryData = data;
        this.deviceId = deviceId;
    }

    /**
     * Local-only mode: galleryData stays null, so initPlayer opens localData's path directly and
     * initView shows it as an image.
     */
    public LGLocalPlayerFragment(LocalGalleryData info) {
        this.localData = info;
    }

    /**
     * Needs the views that onCreateView looks up; both zoomable views are limited to 1x through 3x
     * with over-pinch turned off.
     */
    private void initView() {
        videoView.setMinZoom(1.0f, 0);
        videoView.setMaxZoom(3.0f, 0);
        videoView.setOverPinchable(false);
        videoView.setOnClickListener(defaultClickListener);

        zoomLayout.setMinZoom(1.0f, 0);
        zoomLayout.setMaxZoom(3.0f, 0);
        zoomLayout.setOverScrollVertical(false);
        zoomLayout.setOverScrollHorizontal(false);
        zoomLayout.setOverPinchable(false);
        zoomLayout.setOnClickListener(defaultClickListener);

        //set image data
        if (galleryData == null && localData != null) {
            videoView.setVisibility(View.GONE);
            Glide.with(getActivity())
                    .load(localData.getPath())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The fragment's view may be gone by the time Glide delivers, so the
                            // target view is checked before use.
                            if (snapshotView != null) {
                                snapshotView.setImageDrawable(resource);
                            }
                        }
                    });
        }

        // Drops any leftover player and shows the zoom layout as a cover, so each view starts in
        // the stopped state.
        stop();
        playing = false;
    }

    /**
     * Requests lasting focus on the music stream without a change listener; returns true only when
     * the request is granted, and false for a null context or a missing service.
     */
    private boolean requestAudioFocus(Context context) {
        if (context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return false;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public GallerySetData getGallerySetData() {
        return gallerySetData;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three views must be assigned before initView runs, because it uses them without null
        // checks.
        View root = inflater.inflate(R.layout.lm_camera_fragment_lg_local_player, container, false);
        videoView = root.findViewById(R.id.surface_view);
        snapshotView = root.findViewById(R.id.iv_snapshot);
        zoomLayout = root.findViewById(R.id.zoom_iv);
        initView();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the render view is released here; the MediaPlayer is released through stop.
        videoView.releaseRenderView();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
        playing = false;
    }

    public boolean replay() {
        if (player != null) {
            player.start();
            playing = true;
            return true;
        }
        return false;
    }

    /**
     * With a player, it stops and resets the instance, keeping it for reuse, and returns true.
     * With no player, it resets zoom and shows the zoom layout cover, then returns false.
     */
    public boolean reset() {
        if (player != null) {
            player.stop();
            player.reset();
            playing = true;
            return true;
        }
        resetZoom();
        zoomLayout.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * Either view may still be null before onCreateView, so each one is checked separately.
     */
    public void resetZoom() {
        if (zoomLayout != null) {
            zoomLayout.getEngine().resetZoom();
        }
        if (videoView != null) {
            videoView.getEngine().resetZoom();
        }
    }

    /**
     * Takes a position in milliseconds, as MediaPlayer.seekTo expects; does nothing when there is
     * no player.
     */
    public void seekTo(int progress) {
        if (player != null) {
            player.seekTo(progress);
        }
    }

    /**
     * Needs a player already built by initPlayer, because prepareAsync is called on it directly.
     */
    public void setPlayerListeners(final MediaPlayer.OnPreparedListener preparedListener,
                                   final MediaPlayer.OnCompletionListener completionListener,
                                   final MediaPlayer.OnErrorListener errorListener) {
        videoView.getRenderView().setOnSurfaceListener(new RenderView.SurfaceListener() {
            @Override
            public void onSurfaceAvailable(SurfaceTexture surfaceTexture) {

            }

            @Override
            public void onSurfaceCreate(Surface surface) {
                // The surface is stored for handlePrepared and is attached right away only when a
                // player exists.
                if (player != null) {
                    setSurface(LGLocalPlayerFragment.this, surface);
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

            }
        });

        player.prepareAsync();
        player.setOnCompletionListener(player -> handleCompletion(completionListener, player));
        player.setOnVideoSizeChangedListener((player, width, height) -> handleVideoSizeChanged(player, width, height));
        player.setOnPreparedListener(player -> handlePrepared(preparedListener, player));
        player.setOnInfoListener((player, what, extra) -> handleInfo(player, what, extra));
        player.setOnErrorListener(errorListener);
    }

    /**
     * Clears playing before forwarding, so the outer listener already sees isPlaying return false.
     */
    public final void handleCompletion(MediaPlayer.OnCompletionListener completionListener, MediaPlayer mp) {
        playing = false;
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    /**
     * Hands the new video dimensions to the view so it can size its render area.
     */
    public final void handleVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoView.applyVideoSize(width, height);
    }

    /**
     * Attaches the stored surface, which is still null if the render view has not created one yet,
     * and starts playback at once; the outer listener runs after playing is set.
     */
    public final void handlePrepared(MediaPlayer.OnPreparedListener preparedListener, MediaPlayer mp) {
        player.setSurface(surface);
        player.start();
        playing = true;
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
    }

    /**
     * At the first rendered frame, asks for audio focus (the result is ignored) and hides the zoom
     * layout cover so the video shows; returning false marks the info as not handled.
     */
    public final boolean handleInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            requestAudioFocus(getContext());
            zoomLayout.setVisibility(View.GONE);
        }
        return false;
    }

    public static View.OnClickListener getClickListener(LGLocalPlayerFragment fragment) {
        return fragment.clickListener;
    }

    /**
     * Static setter that the anonymous surface callback uses to store the surface on its fragment.
     */
    public static void setSurface(LGLocalPlayerFragment fragment, Surface surface) {
        fragment.surface = surface;
    }

    /**
     * Synchronous version of preparation: returns false, with no player built, whenever initPlayer
     * fails.
     */
    public boolean prepareVideo() throws IOException {
        if (initPlayer()) {
            player.prepare();
            return true;
        }
        return false;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public GalleryData getCurData() {
        return galleryData;
    }

    public File getCurFile() {
        return currentFile;
    }

    /**
     * Milliseconds from the player, or 0 when no player exists; getDuration follows the same rule.
     */
    public int getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    public LocalGalleryData getCurLocalData() {
        return localData;
    }

    /**
     * Shows the video view and releases any previous player first. The file is the downloader's
     * cached copy for remote data (null when absent), or else localData's path. Returns false when
     * there is no activity, the file is null, or the file is missing (with a toast). Otherwise a
     * new player holds the file as its data source but is not yet prepared.
     */
    public boolean initPlayer() throws IOException {
        videoView.setVisibility(View.VISIBLE);
        stop();
        if (getActivity() == null) {
            return false;
        }
        if (galleryData != null) {
            currentFile = GalleryDownloader.getInstance().getCachedFile(getActivity(),
                    galleryData.getPath(), galleryData.getVideoName());
        } else {
            currentFile = new File(localData.getPath());
        }

        if (currentFile == null) {
            return false;
        } else if (!currentFile.exists()) {
            Toast.makeText(AppManagerKt.getApp(), getText(R.string.camera_lg_local_gallery_video_is_deleted), Toast.LENGTH_SHORT).show();
            return false;
        }

        player = new MediaPlayer();
        player.setScreenOnWhilePlaying(true);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        player.setDataSource(currentFile.getAbsolutePath());
        return true;
    }

    /**
     * No player forces false. A paused or finished player leaves whatever pause or
     * handleCompletion stored, so only a running player can raise the flag.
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

    /**
     * Stops and releases the player, then nulls the field so later calls see no player. Any
     * exception is printed and swallowed, and the steps after the failing one are skipped.
     */
    public void stop() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            zoomLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
