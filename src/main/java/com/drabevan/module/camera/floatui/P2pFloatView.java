/*
 * Shows a live camera player in a floating window, with buttons to close it, pause or restart
 * playback, toggle audio and return to the detail page. Attaching to the window registers a screen
 * broadcast receiver, five forever-observers on the current CameraPlayer3 and a global layout
 * listener, and detaching removes them and calls unlockVideoView2 on the player. The play button
 * and the blurred last frame follow three flags: hasLayout (set by the first layout pass),
 * surfaceAvailable (from the player's mirror LiveData) and playing. They update only once the
 * first two are both true. Replacing the player while attached runs detach then attach, so the
 * observers move to the new player.
 */
package com.drabevan.module.camera.floatui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.bumptech.glide.request.RequestOptions;

import app.error.ErrorInfo2;

import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.permission.utils.BuildCompatUtilsKt;
import com.drabevan.module.player.BasePlayer;
import com.drabevan.module.player.CameraPlayer3;
import com.drabevan.module.player.surface.CameraVideoView;
import com.evririo.melnovik.statistics.Statistics;

import app.camera.player.CameraFloatManager;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class P2pFloatView extends FloatScaleView implements View.OnClickListener {

    public static final String TAG = "P2pFloatView";

    /**
     * On API 30 and above, the system bar insets are taken off the window bounds whether or not
     * the bars are showing; for example, bounds 2400 with a top inset of 80 and a bottom inset of
     * 48 give 2272. Older versions return the default display's heightPixels with no inset taken
     * off.
     */
    public static int getScreenHeight(@NonNull Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            Insets insets = metrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            return metrics.getBounds().height() - insets.top - insets.bottom;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        }
    }

    /**
     * Works like getScreenHeight on the horizontal axis: on API 30 and above, the left and right
     * system bar insets are taken off the bounds width.
     */
    public static int getScreenWidth(@NonNull Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            Insets insets = metrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            return metrics.getBounds().width() - insets.left - insets.right;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.widthPixels;
        }
    }

    /**
     * Registered on the application context in onAttachedToWindow and unregistered there in
     * onDetachedFromWindow. Turning the screen off pauses the player. A user-present broadcast
     * unpauses the player and calls start again.
     */
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                P2pFloatView.this.cameraPlayer.getController().setPaused(true);
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁事件
                P2pFloatView.this.cameraPlayer.getController().setPaused(false);
                P2pFloatView.this.cameraPlayer.getController().start();
            }
        }
    };

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; setCameraPlayer reads it to decide
     * whether observers must be moved to the new player.
     */
    public boolean attached;
    public boolean playing;
    public boolean surfaceAvailable = false;
    public boolean hasLayout = false;
    public boolean enableGoToDetail = true;
    /**
     * Set only by the go-back button and cleared on attach and on close; onDetachedFromWindow
     * passes its negation to unlockVideoView2.
     */
    public boolean goingToDetail;
    public ImageView lastImage;
    public FrameLayout videoContainer;
    public CameraVideoView videoView;
    public TextView errorHint;
    public ImageView goBackButton;
    public ImageView closeButton;
    public ImageView stopPlayButton;
    public ImageView voiceButton;
    public PlayerKey playerKey;
    public CameraPlayer3 cameraPlayer;
    /**
     * Holds the screen-off and user-present actions, and is built once in the constructor for
     * every registration.
     */
    public final IntentFilter receiverFilter;

    /**
     * Runs on every global layout, but setHasLayout refreshes the play button only on the first
     * change to true.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::updateAnchorHeight;

    public Observer<Boolean> surfaceObserver = this::setSurfaceAvailable;

    /**
     * Driven by the speaker LiveData. The chain starting at the close button is restyled before
     * the voice button is shown or hidden, so the remaining buttons are spread again.
     */
    public Observer<Boolean> videoPlayerObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            ConstraintLayout parent = (ConstraintLayout) voiceButton.getParent();
            if (aBoolean) {
                setHorizontalChainStyle(parent, closeButton.getId(), ConstraintSet.CHAIN_SPREAD_INSIDE);
                voiceButton.setVisibility(VISIBLE);
            }else {
                setHorizontalChainStyle(parent, closeButton.getId(), ConstraintSet.CHAIN_SPREAD);
                voiceButton.setVisibility(GONE);
            }
        }
    };

    /**
     * Any other error code shows the generic connect-fail text; the text is always the same
     * whatever the code.
     */
    public Observer<ErrorInfo2> errorObserver = new Observer<ErrorInfo2>() {
        @Override
        public void onChanged(ErrorInfo2 errorInfo) {
            // 700000 means there is no connection error to show
            if (errorInfo.errorCode == 700000) {
                errorHint.setVisibility(GONE);
            } else {
                errorHint.setVisibility(VISIBLE);
                errorHint.setText(R.string.other_feedback_state_connect_fail);
            }
        }
    };

    /**
     * A true audio value shows the vol_off icon and false shows vol_on; onClick reads the same
     * LiveData to toggle it.
     */
    public Observer<Boolean> volumeObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (aBoolean) {
                voiceButton.setImageResource(R.drawable.lm_camera_player_floating_window_vol_off);
            } else {
                voiceButton.setImageResource(R.drawable.lm_camera_player_floating_window_vol_on);
            }
        }
    };

    public Observer<Boolean> playingObserver = this::setPlaying;

    public P2pFloatView(@NonNull Context context) {
        super(context);
        this.attached = false;
        this.goingToDetail = false;
        // The landscape default applies only when the width from the base class is still negative,
        // so a width kept from an earlier window is not overwritten.
        if (getScreenHeight(context) < getScreenWidth(context) && lastWidth < 0) {
            // 横屏时初始化宽度
            lastWidth = (int) context.getResources().getDimension(R.dimen.px355);
        }
        setBounds(lastX, lastY, lastWidth, lastHeight);
        int margin = (int) context.getResources().getDimension(R.dimen.px10);
        // The second argument is zero and the other three sides use the px10 dimension.
        setEdgeMargins(margin, 0, margin, margin);
        // The window can be resized from the px205 dimension up to the full usable screen width
        // measured above.
        setWidthRange((int) context.getResources().getDimension(R.dimen.px205), getScreenWidth(context));

        this.receiverFilter = new IntentFilter();
        this.receiverFilter.addAction(Intent.ACTION_SCREEN_OFF);
        this.receiverFilter.addAction(Intent.ACTION_USER_PRESENT);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views directly to the float view, so
        // the findViewById calls below return them.
        inflater.inflate(R.layout.lm_camera_player_p2p_float_view_layout, this);
        this.lastImage = findViewById(R.id.iv_last_image);
        this.videoContainer = findViewById(R.id.video_container);
        this.errorHint = findViewById(R.id.tv_error_hint);
        this.goBackButton = findViewById(R.id.go_back_detail);
        this.closeButton = findViewById(R.id.close_btn);
        this.stopPlayButton = findViewById(R.id.stop_play_btn);
        this.voiceButton = findViewById(R.id.voice_btn);
        updateGoBackVisibility();
        goBackButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        stopPlayButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        // Runs last so the analytics tag applies to the fully inflated view.
        ignoreAutoTrack();
    }

    /**
     * The null check lets this run safely before inflation has set goBackButton.
     */
    public final void updateGoBackVisibility() {
        if (goBackButton != null) {
            if (enableGoToDetail) {
                goBackButton.setVisibility(VISIBLE);
            } else {
                goBackButton.setVisibility(GONE);
            }
        }
    }

    public final void updateAnchorHeight() {
        setHasLayout(true);
    }

    /**
     * Refreshes the play button only when the value actually changes, so repeated layout passes do
     * not reload the blurred image.
     */
    public void setHasLayout(boolean hasLayout) {
        boolean change = this.hasLayout != hasLayout;
        this.hasLayout = hasLayout;
        if (change) {
            updatePlayButton();
        }
    }

    public void setSurfaceAvailable(boolean surfaceAvailable) {
        this.surfaceAvailable = surfaceAvailable;
        updatePlayButton();
    }

    /**
     * Does nothing until layout and surface are both ready. When playing, the snapshot fades to
     * transparent over 300 ms to reveal the live video. When paused, the current frame is captured
     * from videoView, blurred by Glide with radius 25 and sampling 1, and shown fully opaque. If
     * no bitmap comes back, the old image stays.
     */
    public final void updatePlayButton() {
        if (this.hasLayout && this.surfaceAvailable) {
            if (playing) {
                stopPlayButton.setImageResource(R.drawable.lm_camera_player_floating_window_stop);
                lastImage.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
            } else {
                Bitmap bitmap = this.videoView.getBitmapOfView();
                if (bitmap != null) {
                    lastImage.animate().cancel();
                    // Any fade still running is cancelled first, so it cannot drive the alpha back
                    // to zero after it is set to 1 below.
                    com.bumptech.glide.Glide.with(getContext()).load(bitmap).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1)))
                            .into(lastImage);
                    lastImage.setAlpha(1f);
                }
                stopPlayButton.setImageResource(R.drawable.lm_camera_player_floating_window_play);
            }
        }
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        updatePlayButton();
    }

    /**
     * The new view is taken from its previous parent first, because a view with a parent cannot be
     * added to another group. Index 0 puts it first in drawing order, so later children of the
     * container draw over it.
     */
    public void setVideoView(CameraVideoView videoView) {
        videoContainer.removeView(this.videoView);
        ViewGroup oldParent = (ViewGroup) videoView.getParent();
        if (oldParent != null) {
            oldParent.removeView(videoView);
        }
        this.videoContainer.addView(videoView, 0);
        this.videoView = videoView;
    }

    public void removeVideoView() {
        videoContainer.removeView(this.videoView);
    }

    public PlayerKey getPlayerKey() {
        return playerKey;
    }

    public void setPlayerKey(PlayerKey playerKey) {
        this.playerKey = playerKey;
    }

    public CameraPlayer3 getCameraPlayer() {
        return cameraPlayer;
    }

    /**
     * Passing the current player returns at once. Otherwise, when attached, the detach hook
     * unregisters everything from the old player and releases it, and the attach hook then
     * registers the new one.
     */
    public void setCameraPlayer(CameraPlayer3 cameraPlayer) {
        if (cameraPlayer == this.cameraPlayer) {
            return;
        }
        if (this.attached) {
            onDetachedFromWindow();
            this.cameraPlayer = cameraPlayer;
            onAttachedToWindow();
        } else {
            this.cameraPlayer = cameraPlayer;
        }
    }

    public void setEnableGoToDetail(boolean enableGoToDetail) {
        this.enableGoToDetail = enableGoToDetail;
        updateGoBackVisibility();
    }

    /**
     * observeForever is not tied to a lifecycle, so each call needs the matching removal in
     * unregisterObservers. cameraPlayer must be set before this runs. An observer gets the current
     * value at once if the LiveData already holds one.
     */
    public final void registerObservers() {
        cameraPlayer.getStateLiveData().observeForever(errorObserver);
        cameraPlayer.getStateHolder().getPlayingLive().observeForever(playingObserver);
        cameraPlayer.getStateHolder().getAudioLiveData().observeForever(volumeObserver);
        cameraPlayer.getStateHolder().getMirrorLive().observeForever(surfaceObserver);
        cameraPlayer.getStateHolder().getSpeakerLiveData().observeForever(videoPlayerObserver);

    }

    public final void unregisterObservers() {
        cameraPlayer.getStateLiveData().removeObserver(errorObserver);
        cameraPlayer.getStateHolder().getPlayingLive().removeObserver(playingObserver);
        cameraPlayer.getStateHolder().getAudioLiveData().removeObserver(volumeObserver);
        cameraPlayer.getStateHolder().getMirrorLive().removeObserver(surfaceObserver);
        cameraPlayer.getStateHolder().getSpeakerLiveData().removeObserver(videoPlayerObserver);
    }

    /**
     * Any exception from the analytics call is logged at debug level and swallowed, so
     * construction still completes.
     */
    public final void ignoreAutoTrack() {
        try {
            Statistics.ignoreAutoTrackView(this, true);
        } catch (Exception e) {
            Logs.d(TAG, "Failed to disable SensorsData auto track: " + e.getMessage());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        this.goingToDetail = false;
        // When the helper reports at least T, the receiver is registered as not exported;
        // otherwise the plain two-argument overload is used.
        if (BuildCompatUtilsKt.isAtLeastTKt()) {
            getContext().getApplicationContext().registerReceiver(this.screenReceiver, receiverFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().getApplicationContext().registerReceiver(this.screenReceiver, receiverFilter);
        }
        registerObservers();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) { // float close
            CameraFloatManager.getInstance().stopFloat();
            goingToDetail = false;
        } else if (id == R.id.voice_btn) { // voice on off
            // A null audio value counts as off, so the first tap enables audio.
            if (Boolean.TRUE.equals(this.cameraPlayer.getStateHolder().getAudioLiveData().getValue())) {
                this.cameraPlayer.getController().setAudioEnabled(false);
            } else {
                this.cameraPlayer.getController().setAudioEnabled(true);
            }
        } else if (id == R.id.stop_play_btn) { // stop play
            // If playing, it only pauses. Otherwise the player is reset and onPlayerEvent becomes
            // the prepare listener, which unpauses and starts the controller when it is invoked.
            if (Boolean.TRUE.equals(this.cameraPlayer.getStateHolder().getPlayingLive().getValue())) {
                this.cameraPlayer.getController().setPaused(true);
            } else {
                this.cameraPlayer.reset();
                this.cameraPlayer.getController().setPrepareListener(this::onPlayerEvent);
                this.cameraPlayer.getController().getPlayerContextFactory();
            }
        } else if (id == R.id.go_back_detail) {
            // Set before stopFloat(false), so any detach caused by it passes false to
            // unlockVideoView2.
            this.goingToDetail = true;
            CameraFloatManager.getInstance().stopFloat(false);
            CameraFloatManager.getInstance().launchDetailPage();
        }
    }

    public final void onPlayerEvent(BasePlayer player) {
        // 恢复播放
        this.cameraPlayer.getController().setPaused(false);
        this.cameraPlayer.getController().start();
    }

    /**
     * Removes what onAttachedToWindow added, using the same application context and the same
     * observer and listener instances, so each removal matches its registration.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().getApplicationContext().unregisterReceiver(this.screenReceiver);
        unregisterObservers();
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // A normal close passes true here and a move to the detail page passes false.
        this.cameraPlayer.unlockVideoView2(CameraFloatManager.class, !this.goingToDetail);
        this.attached = false;
    }

    /**
     * Copies the layout's current constraints, changes the chain style on the chain headed by
     * startId, then applies the set back, leaving all other constraints unchanged.
     */
    public final void setHorizontalChainStyle(ConstraintLayout layout, int startId, int chainStyle) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.setHorizontalChainStyle(startId, chainStyle);
        constraintSet.applyTo(layout);
    }
}
