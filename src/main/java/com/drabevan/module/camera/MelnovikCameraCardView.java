package com.drabevan.module.camera;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.error.ErrorInfo2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drabevan.api.camera.BaseCameraEntity;
import com.drabevan.api.camera.CameraConfig;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.ICamera;
import com.drabevan.camera.log.AppLog;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.module.camera.component.TimelineView;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.VideoResolutionEntity;
import com.drabevan.module.camera.event.CameraPageResultEvent;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus;
import com.drabevan.module.camera.utils.JumpToPageUtil;
import com.drabevan.module.camera.utils.NetworkUtils2;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.ViewTreeUtils;
import com.drabevan.module.camera.utils.image.BitmapImageUrl;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.camera.viewmodel.PlaybackViewModel;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.p2p.P2pCameraManager;
import com.drabevan.module.player.BasePlayer;
import com.drabevan.module.player.CameraPlayer3;
import com.drabevan.module.player.PlayerController;
import com.drabevan.module.player.surface.CameraVideoView;
import com.drabevan.module.router.LumiRouterManager;

import app.playback.PasswordController;
import app.playback.VisibilityController;
import app.playback.SleepController;

import io.reactivex.disposables.Disposable;

import app.camera.player.CameraFloatManager;
import app.camera.player.PlayerManager;

import jp.wasabeef.glide.transformations.BlurTransformation;

import io.reactivex.Observable;

import com.bumptech.glide.load.Transformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The card registers itself as the click listener of the seven children wired in initViews, so
 * onClick dispatches on the view id; the same children share longClickListener.
 */
public class MelnovikCameraCardView extends ConstraintLayout implements View.OnClickListener, LifecycleOwner, ViewModelStoreOwner {

    public static final String TAG = "MelnovikCameraCardView";

    /**
     * A null entity at attach time puts the card into STATE_NO_CAMERA with its controls hidden;
     * setCameraEntity replaces it and, if attached, forces a detach and attach so the new entity
     * goes through onViewCreated.
     */
    public CameraEntity cameraEntity;
    /**
     * The STATE_ constants are the values of displayState, and none of them is 1. Apart from the
     * field's default of 0, STATE_NORMAL is set only by hideAbnormalLayout, and each show…State
     * method sets one of the others together with the overlay.
     */
    public static final int STATE_NORMAL = 0;                  //正常状态
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;
    public static final int SLOT_4 = 4;
    /**
     * The six *_KEY strings make up ptzKeys, which onViewCreated and onDetachedFromWindow append
     * to a copy of baseKeys when cameraConfig.isSupportPTZ is true.
     */
    public static final String PETS_TRACK_KEY = "pets_track_enable";
    public static final String PTZ_CRUISE_KEY = "ptz_cruise_enable";
    public static final String HUMANS_TRACK_KEY = "humans_track_enable";
    public static final String FACE_DETECT_KEY = "face_detect_enable";
    public static final String GESTURE_DETECT_KEY = "gesture_detect_enable";
    public static final String PTZ_CALIBRATION_KEY = "ptz_calibration";

    public static final int STATE_ABNORMAL = 2;
    public static final int STATE_SLEEP = 3;                //待机中
    public static final int STATE_ERROR = 4;
    public static final int STATE_LOCK = 5;
    public static final int STATE_FLOAT = 6;
    public static final int STATE_ENCRYPTED = 7;
    public static final int STATE_NO_CAMERA = 8;

    public CameraViewModel cameraViewModel;
    public PlaybackViewModel playbackViewModel;
    public boolean isShared = false;
    /**
     * did, model, deviceName and isShared keep their empty or false defaults until onViewCreated
     * copies them from cameraConfig; did then keys the local lock lookup, the sound preference,
     * the blur cache key and the EventBus filter.
     */
    public String did = "";
    public String model = "";
    public String deviceName = "";

    /**
     * Null until onViewCreated runs on attach. applyRatioToLayout and applyDimensionRatio check
     * for null, but setHasAudioStream, setConnected, showSleepHint and updateResolutionFromList
     * read it directly, so they must run only after onViewCreated.
     */
    public CameraPageConfigEntity cameraConfig = null;

    /**
     * Set by setCameraEntity and consumed once by createPlayerIfNeed: a player that is not already
     * playing is paused or unpaused from the new entity's isAutoStart, then the flag is cleared.
     */
    public boolean pendingAutoStart = false;

    /**
     * When true, onDetachedFromWindow pauses the player, but not while a float window is showing
     * or another page has taken the player.
     */
    public boolean stopPlayOnDetached = false;
    /**
     * Read by setGoToOtherPage when the card comes back from the detail page (goToPageType 1):
     * true pauses the player on return.
     */
    public boolean autoPauseWhenGoBack = true;
    public boolean fullScreenEnable = true;
    public boolean playbackEnable = true;
    @Nullable
    public VisibilityController statusController;
    public boolean storageStateEnable = true;
    /**
     * Becomes true through playerEventListener and setPrepare, and setCameraEntity clears it.
     * While false, setCanPlay only asks the controller for its player context and waits for the
     * prepare callback instead of starting.
     */
    public boolean prepared = false;
    @Nullable
    public SleepController videoOffController;
    public boolean awaitingFirstRender = true;
    public boolean seeking = false;
    @Nullable
    public PasswordController passwordController;
    /**
     * The last value refreshPlayState passed to setCanPlay; it gates seekAndPlay and, in normal
     * state, keeps the volume icon disabled while the player is neither allowed to run nor paused.
     */
    public boolean canPlay = false;
    public CustomAlertDialog maxRetryDialog;
    /**
     * Holds the most recent state from the player's state LiveData. refreshPlayState branches on
     * its code, and onDetachedFromWindow resets it to DEFAULT_ERROR so a new attach starts on the
     * normal path.
     */
    public ErrorInfo2 playerError = DEFAULT_ERROR;
    /**
     * Playback position, taken from cameraConfig.playbackTs or from a returned page result.
     * seekAndPlay seeks to it once after start and then zeroes it; 0 means start live without
     * seeking.
     */
    public long seekTs = 0;
    public View blackView;
    /**
     * The 500 ms ticker that refreshes the recording time; created on the first true
     * setRecordingMp4, disposed and nulled on false.
     */
    public Disposable disposable;
    public LinearLayout abnormalLayout;
    public CustomAlertDialog lockTipsDialog;
    /**
     * Unbound from the player key while another page owns the player and bound again when the card
     * takes it back, in setGoToOtherPage.
     */
    public PlayerKeyBinding startEventListener;
    public View targetView;
    public boolean rendering;
    public FrameLayout surfaceContainer;
    public ConstraintLayout surfaceContainerLayout;
    public CameraPlayer3 player;
    /**
     * Allows one silent player.reset() for error codes 700004 and 700006 before the error overlay
     * appears; setRendering clears it when frames arrive, so a later failure gets its own retry.
     */
    public int retryCount = 0;
    public ImageView pauseIcon;
    public View bottomController;
    public TextView recordTimeText;
    public TextView videoRecordTimeText;
    public ObjectAnimator alphaAnimatorTop;
    public LinearLayout recordTimeContainer;
    public LinearLayout videoRecordTimeContainer;
    public LinearLayout recordTimeLayout;
    public ImageView recordTimePoint;
    public ImageView videoRecordTimePoint;
    public View recordDivider;
    public TextView playbackIndicatorText;
    public TimelineView timelineView;
    public boolean connected = false;
    public boolean videoOff = false;
    public int displayState;
    public PasswordController.PasswordState pwdState = PasswordController.PasswordState.UNKNOWN;
    public boolean playing = false;
    public FrameLayout loadingLayout;
    public boolean blurFallback = false;
    public FrameLayout moveTimeLayout;
    public TextView moveTimeText;
    public ImageView volumeIcon;
    public boolean voiceCalling;
    public boolean hasAudioStream = true;
    public ObjectAnimator alphaAnimatorBottom;
    public ImageView abnormalIcon;
    public TextView abnormalText;
    public TextView notWifiHintText;
    public TextView actionButton;
    public boolean autoShowPwdInput = true;
    public boolean draggingTimeBar = false;
    public boolean recordingMp4;

    /**
     * Player position of the frame last blurred into ivBlurBg. loadBlurBackground skips work when
     * the position has not changed, and -1 forces the next call to capture again.
     */
    public long lastBlurKey = -1;
    /**
     * 1 makes updateResolutionFromList use the playback resolution list; syncPageResult sets 1 for
     * playback results and 2 for live, and PlaybackViewModel can also set it.
     */
    public int pendingStreamType = 2;
    /**
     * Method references kept in fields so the same instance can be added on attach and removed on
     * detach from CameraFloatManager and from the player.
     */
    public CameraFloatManager.FloatStatusListener floatWindowListener = this::setShowingFloatWindow;

    public CameraPlayer3.OwnerReleaseListener playerStateListener = this::onPlayerChanged;
    /**
     * Mirrors the player's pausedLive through setPlayerOnPause; paused cards keep their controls
     * and skip the auto-hide timer.
     */
    public boolean playerOnPause = false;

    public int currentStreamState;
    /**
     * Set true by message 4 from delayHandler. Bottom bar, volume and pause icons hide on it only
     * when also connected, unpaused and autoHideControlWhenDelay is set; the full-screen icon,
     * storage icon and timeline hide on it without that last check.
     */
    public boolean hideWhenDelayReach = false;
    /**
     * Timestamp in seconds (showMoveTime multiplies by 1000), written both by the player's
     * position LiveData and by PlaybackViewModel; the last writer wins.
     */
    public long pendingStartRecordTs;

    /**
     * Parsed from the "width:height" string in setCurrentVideoResolution; they stay 0 until the
     * player reports a resolution in that form.
     */
    public int resolutionWidth = 0;
    public int resolutionHeight = 0;
    public int currentVideoSpeed = 1;

    public FrameLayout playOnDisconnectLayout;
    public ImageView playOnDisconnectIcon;
    public TextView tvCameraName;
    public ConstraintLayout videoLayout;
    public View recordLoadingView;
    public boolean muted = false;
    public ImageView ivFullScreen;
    public ImageView storageStateIcon;
    public ConstraintLayout fixedLayout;
    public ImageView ivBlurBg;
    public TextView privacy;

    /**
     * The store is cleared on detach, so a later attach gets new CameraViewModel and
     * PlaybackViewModel instances. The registry is moved to CREATED on attach, RESUMED or STOPPED
     * on visibility changes, and DESTROYED on detach.
     */
    public ViewModelStore viewModelStore = new ViewModelStore();
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public long seekBeginTime = -1L;
    public int hideCount = 0;

    public void setAutoPauseWhenGoBackFromDetailPage(boolean autoPause) {
        this.autoPauseWhenGoBack = autoPause;
    }

    /**
     * Host callbacks. onGoToDetailPage returning true means the host handled the tap, so the card
     * keeps its player and does not navigate; onPlayerOnPauseChanged is called from
     * setPlayerOnPause after every pause update.
     */
    public interface ActionListener {

        boolean onGoToDetailPage(CameraEntity card);

        void onGoToCameraConfigPage();

        void onGoToOfflineHelpPage();

        boolean onLongClick(View view);

        default void onPlayerOnPauseChanged(boolean pause) {

        }

    }

    /**
     * May stay null: every call through it is null-checked, and long clicks are then consumed with
     * no action.
     */
    public ActionListener actionListener = null;

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setPlaybackEnable(boolean enable) {
        this.playbackEnable = enable;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    /**
     * Called by the player when an owner unlocks its video view; if the releasing owner is not
     * this card, the card claims the view again through attachPlayerView.
     */
    private void onPlayerChanged(Object owner) {
        if (owner != this) {
            attachPlayerView();
        }
    }

    /**
     * Code 700000 is the value refreshPlayState treats as having no player error, sending it on to
     * the lock check and the normal play path.
     */
    public static final ErrorInfo2 DEFAULT_ERROR = new ErrorInfo2(700000, "");
    /**
     * True while another page has taken the player: refreshPlayState then hides the overlay
     * without touching canPlay, and updateLifecycleState keeps the card stopped. goToPageType
     * records which page was opened: 1 for the detail page, 2 for full screen.
     */
    public boolean goToOtherPage;
    public int goToPageType = 0;

    /**
     * Returning true consumes the long click even when no listener is set, so the view's click
     * does not also fire after a long press.
     */
    public final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (actionListener != null) {
                return actionListener.onLongClick(v);
            }
            return true;
        }
    };

    /**
     * The blurred last frame covers the video area whenever no frames are rendering; INVISIBLE
     * keeps its size in the layout.
     */
    public final void updateBlurVisibility() {
        if (rendering) {
            ivBlurBg.setVisibility(View.INVISIBLE);
        } else {
            ivBlurBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On the first rendered frame the stale blur is dropped and retryCount goes back to 0, then
     * blur, spinner and volume icon are updated from the new flag.
     */
    private void setRendering(boolean rendering) {
        this.rendering = rendering;
        if (rendering) {
            clearLastFrame();
            awaitingFirstRender = false;
            retryCount = 0;
        }
        updateBlurVisibility();

        updateLoadingVisibility();
        updateVolumeButton();
    }

    public final void clearLastFrame() {
        lastBlurKey = -1;
        ivBlurBg.setImageDrawable(null);
    }

    /**
     * The spinner appears only between a play request and the first rendered frame; a paused or
     * stopped player with no frames shows the blur without the spinner.
     */
    public final void updateLoadingVisibility() {
        if (playing && !rendering) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public MelnovikCameraCardView(@NonNull Context context) {
        this(context, null);
    }

    public MelnovikCameraCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MelnovikCameraCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * initLayout must run before the styled attributes are applied, because the bottom-controller
     * setters use views found by initViews. A missing height attribute gives 0, which
     * ConstraintLayout treats as a match-constraint size.
     */
    public MelnovikCameraCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MelnovikCameraCardView);
        int bottomCtrlBgColor = ta.getColor(R.styleable.MelnovikCameraCardView_bottom_controller_background, Color.parseColor("#FF1C2131"));
        float bottomCtrlHeight = ta.getDimension(R.styleable.MelnovikCameraCardView_bottom_controller_height, 0);
        boolean overlayVideoView = ta.getBoolean(R.styleable.MelnovikCameraCardView_overlayVideoView, false);
        setBottomCtrlBackgroundColor(bottomCtrlBgColor);
        setBottomCtrlHeight((int) bottomCtrlHeight);
        setBottomCtrlOverlayVideoView(overlayVideoView);
        ta.recycle();
    }
    /**
     * Random for each card instance and copied into every entity this card hands to another page.
     * onReceiveCameraPageResult acts only on results carrying it, so another card showing the same
     * did ignores them.
     */
    public final String sourceId = UUID.randomUUID().toString();

    /**
     * Formats wall-clock times in the default time zone for the drag label, unlike formatTime,
     * which formats elapsed seconds.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    public View videoRecordDivider;
    public TextView videoPlaybackIndicatorText;

    /**
     * Resolve what to do when the user taps the play control.
     * Based on {@link #displayState} and whether the player is currently paused.
     */
    private void onPauseClick() {
        // In normal state the tap toggles pause: resuming a paused player calls player.reset()
        // before unpausing, and pausing just sets the flag. Auto-showing the password dialog is
        // turned back on, so a later password prompt appears again.
        if (displayState == STATE_NORMAL) {
            boolean shouldPause = !playerOnPause;
            if (playerOnPause) {
                player.reset();
            }
            player.getController().setPaused(shouldPause);
            setAutoShowPwdInputDialog(true);
        } else {
            // Outside normal state a stored local lock takes priority and shows the lock dialog;
            // the encrypted state reopens the password dialog, and every other state resets and
            // unpauses the player.
            if (CameraLocalStoreUtil.isLocked(getContext(), did)) {
                showLockDialog();
            } else if (displayState == STATE_ENCRYPTED) {
                dialog2.updateDialog(true);
            } else {
                // Any other abnormal state: reset the player and resume playing.
                player.reset();
                player.getController().setPaused(false);
                setAutoShowPwdInputDialog(true);
            }
        }
    }

    /**
     * Format a duration in seconds as HH:mm:ss.
     */
    private String formatTime(long seconds) {
        // Example: 3725 s gives 1 h, 125 / 60 = 2 min, 5 s, so "01:02:05". Hours are not wrapped
        // at 24, so 90000 s gives "25:00:00".
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s);
    }

    /**
     * Static so it can serve as the storage icon's click handler without holding the card.
     */
    public static void onStoragePayClick(View view) {
        JumpToPageUtil.Companion.jumpToStoragePayPage();
    }

    /**
     * Does nothing unless refreshPlayState last allowed play. The pending seekTs is used once and
     * zeroed, so later starts play live unless a new timestamp is set.
     */
    private void seekAndPlay() {
        if (canPlay) {
            player.getController().setLoadMode(0);
            player.getController().start();
            if (seekTs != 0) {
                player.getController().seek(new SeekParameter(seekTs));
                seekTs = 0;
            }
        }
    }

    public boolean ignoreGprs = false;

    private boolean shouldCheckGprs() {
        return NetworkUtils2.isGprsProtectEnabled() && !ignoreGprs;
    }


    /**
     * Not-entered or wrong passwords show the encrypted overlay only when the dialog is not set to
     * show itself. Otherwise they fall through to the lock check, which shows the lock overlay
     * when the device is locked locally or the controller counts 5 or more failures. In the
     * remaining cases displayState is left as it was.
     */
    private void checkPassword() {
        switch (pwdState) {
            case HAS_PWD_AND_HAS_NOT_INPUT:
            case HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR:
                if (!autoShowPwdInput) {
                    showEncryptedState();
                    break;
                }
                // falls through when the password dialog shows itself
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
                if (CameraLocalStoreUtil.isLocked(getContext(), did)) {
                    showLockState();
                } else if (passwordController != null) {
                    if (passwordController.getFailCount() >= 5) {
                        showLockState();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used when play is no longer allowed and when the device reports video off; it calls the
     * controller's stop rather than setPaused.
     */
    private void pausePlayer() {
        player.getController().stop();
    }

    /**
     * Does nothing before setupViewModel or after detach, when player is null. If the player is
     * not yet prepared, the prepare listener is registered and the controller's player context is
     * requested; the callback later runs setPrepare(true), refreshPlayState and this method again,
     * and that second pass reaches seekAndPlay.
     */
    private void setCanPlay(boolean canPlay) {
        if (player == null) {
            return;
        }
        this.canPlay = canPlay;
        if (canPlay) {
            player.getController().setPrepareListener(playerEventListener);
            if (!prepared) {
                player.getController().getPlayerContextFactory();
            } else {
                seekAndPlay();
            }
        } else {
            pausePlayer();
        }
        updateVolumeButton();
    }

    /**
     * The recording timer exists twice, once in the card's record-time row and once inside the
     * video layout, and both toggle together.
     */
    private void updateRecordTimeVisibility() {
        if (recordingMp4) {
            recordTimeContainer.setVisibility(View.VISIBLE);
            videoRecordTimeContainer.setVisibility(View.VISIBLE);
        } else {
            recordTimeContainer.setVisibility(View.GONE);
            videoRecordTimeContainer.setVisibility(View.GONE);
        }

        updateVolumeButton();
    }


    /**
     * Shows the small loading view over the recording area while the player reports a seek in
     * progress.
     */
    private void updateSeekingLoading() {
        if (seeking) {
            showRecordLoading();
        } else {
            hideRecordLoading();
        }
    }

    private void showRecordLoading() {
        recordLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideRecordLoading() {
        recordLoadingView.setVisibility(View.GONE);
    }

    /**
     * While the user drags the time bar the timeline stays visible regardless of the hide timer,
     * and the label shows the dragged time.
     */
    private void setDraggingTimeBar(boolean draggingTimeBar) {
        this.draggingTimeBar = draggingTimeBar;
        updateTimelineVisibility();
        updateDragTime();
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
        updateSeekingLoading();
        updateDragTime();
        updateVolumeButton();
    }

    /**
     * The label shows pendingStartRecordTs while either dragging or seeking is active and clears
     * itself as soon as both end.
     */
    private void updateDragTime() {
        if (draggingTimeBar || seeking) {
            showMoveTime(pendingStartRecordTs);
        } else {
            hideMoveTime();
        }
    }

    private void hideMoveTime() {
        moveTimeLayout.setVisibility(View.GONE);
        moveTimeText.setText("");
    }


    /**
     * ts is in seconds. Example: 3600 becomes 3 600 000 ms and shows the time one hour after the
     * epoch in the device's time zone.
     */
    private void showMoveTime(long ts) {
        String text = timeFormat.format(new Date(ts * 1000));
        moveTimeLayout.setVisibility(VISIBLE);
        moveTimeText.setText(text);
    }

    private void setErrorState(ErrorInfo2 error) {
        playerError = error;
    }

    /**
     * playerError is stored first so refreshPlayState reads the new code. Only 700003 marks the
     * video off, and any other code clears that mark. 700008 sets retryCount to 1 and refreshes at
     * once.
     */
    private void onPlayerError(ErrorInfo2 it) {
        setErrorState(it);
        if (it.getErrorCode() == 700003) {
            setVideoOff(true);
        } else {
            setVideoOff(false);
        }
        int errorCode;
        switch (it.getErrorCode()) {
            case 700008:
                retryCount = 1;
                refreshPlayState();
                break;
            case 700006:
                // subCode must be numeric: Integer.valueOf throws NumberFormatException otherwise.
                // Sub-code 917 uses up the retry, so the fall-through below goes straight to
                // refreshPlayState.
                errorCode = Integer.valueOf(it.subCode);
                if (errorCode == 917) {
                    retryCount = 1;
                }
                // falls through to the retry handling
            case 700004:
                // Example: the first 700004 with retryCount 0 resets the player and raises the
                // count to 1; a second 700004 before any frame renders reaches refreshPlayState,
                // which shows the network error overlay.
                if (retryCount < 1) {
                    player.reset();
                    retryCount++;
                } else {
                    refreshPlayState();
                }
                break;
            default:
                refreshPlayState();
        }
    }

    /**
     * Called from the prepare callback; refreshPlayState then calls setCanPlay again, which now
     * starts playback because prepared is true.
     */
    private void setPrepare(boolean prepare) {
        this.prepared = prepare;
        refreshPlayState();
    }

    public final void clearPending() {
    }

    /**
     * Only load status 3 counts as connected; every other value goes through setConnected(false).
     */
    public final void onConnectionStateChanged(Integer state) {
        setConnected(state.intValue() == 3);
    }

    /**
     * Stops the SleepController's sleep; the controller is a player plugin and may be absent, in
     * which case nothing happens.
     */
    private void resumePlayback() {
        if (videoOffController != null) {
            videoOffController.stopSleep();
        }
    }


    /**
     * Starts the SleepController's sleep; onClick calls it for the sleep switch while the video is
     * off and for the STATE_SLEEP action button.
     */
    private void pausePlayback() {
        if (videoOffController != null) {
            videoOffController.startSleep();
        }
    }

    /**
     * Example: type "FREE" with a service expiring within seven days gives image level 3, "FREE"
     * otherwise gives 1, and any other type with a non-zero expire time gives 2. Another type with
     * expire time 0 keeps the current level, and a null status changes nothing, not even the click
     * listener.
     */
    public final void onCloudStorageStatus(CloudStorageServiceStatus status) {
        if (status != null) {
            storageStateIcon.setOnClickListener(view -> {
                onStoragePayClick(view);
            });
            if ("FREE".equals(status.getServiceType())) {
                if (status.getHasExpireServiceInSevenDays()) {
                    storageStateIcon.setImageLevel(3);
                } else {
                    storageStateIcon.setImageLevel(1);
                }
            } else {
                if (status.getExpireTime() != 0) {
                    storageStateIcon.setImageLevel(2);
                }
            }
        }
    }

    /**
     * The pause drawable appears only while the player is unpaused in normal state; every other
     * combination shows the play drawable.
     */
    public final void updatePlayPauseIcon() {
        Drawable pauseIconDrawable = !playerOnPause && displayState == STATE_NORMAL
                ? ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_pause_icon)
                : ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_play_icon);
        pauseIcon.setImageDrawable(pauseIconDrawable);
    }

    /**
     * Normal state: with no audio stream, audio disabled in settings, or paused while
     * disconnected, the icon turns INVISIBLE. It turns GONE when auto-hide applies. Otherwise it
     * is shown, disabled while play is not allowed and not paused or during a voice call, and the
     * hide timer restarts. STATE_ENCRYPTED and STATE_NO_CAMERA match no case, so the icon keeps
     * its last state there.
     */
    public final void updateVolumeButton() {
        switch (displayState) {
            case STATE_NORMAL:
                if (!hasAudioStream || !hasAudioStreamEnable || (playerOnPause && !connected)) {
                    volumeIcon.setVisibility(View.INVISIBLE);
                } else if (connected && !playerOnPause && hideWhenDelayReach && autoHideControlWhenDelay) {
                    volumeIcon.setVisibility(View.GONE);
                } else {
                    volumeIcon.setVisibility(View.VISIBLE);
                    if (!canPlay && !playerOnPause) {
                        volumeIcon.setEnabled(false);
                    } else {
                        volumeIcon.setEnabled(!voiceCalling);
                    }
                    scheduleHideControls();
                }
                break;
            case STATE_ABNORMAL:
            case STATE_SLEEP:
            case STATE_ERROR:
            case STATE_LOCK:
                delayHandler.removeMessages(3);
                volumeIcon.setVisibility(View.VISIBLE);
                volumeIcon.setEnabled(false);
                break;
            case STATE_FLOAT:
                volumeIcon.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Opened with the entity on attach and reset on detach; checkPassword and the encrypted-state
     * taps drive it.
     */
    public CameraPwdDialogController dialog2 = new CameraPwdDialogController();

    /**
     * Also decides the branch checkPassword takes for missing or wrong passwords: false shows the
     * encrypted overlay, true lets the dialog prompt by itself.
     */
    public void setAutoShowPwdInputDialog(boolean autoShowPwdInputDialog) {
        this.autoShowPwdInput = autoShowPwdInputDialog;
        dialog2.setShowDialogOnFail(autoShowPwdInputDialog);
    }

    /**
     * baseKeys starts each key list; onViewCreated and onDetachedFromWindow copy it so the
     * singleton list itself is never changed.
     */
    public List<String> baseKeys = Collections.singletonList("set_video");
    /**
     * The prepare callback may arrive off the main thread. The work is posted twice, and each hop
     * checks that the card still has a player, so a callback arriving after detach, when player is
     * null, is dropped.
     */
    public BasePlayer.PrepareListener playerEventListener = new BasePlayer.PrepareListener() {
        @Override
        public void onPrepared(BasePlayer player) {
            post(this::postPrepared);
        }

        private void postPrepared() {
            if (player == null) {
                return;
            }
            post(this::applyPrepared);
        }

        private void applyPrepared() {
            if (player != null) {
                setPrepare(true);
            }
        }
    };
    public List<String> ptzKeys = Arrays.asList(PETS_TRACK_KEY, PTZ_CRUISE_KEY, HUMANS_TRACK_KEY,
            FACE_DETECT_KEY, GESTURE_DETECT_KEY, PTZ_CALIBRATION_KEY);

    private void hideTimelineRecord() {
    }

    /**
     * Builds a copy for another page: auto start on, this card's sourceId, the timeline's playback
     * timestamp (a value above 0 also asks for recorded playback) and a marker that the timestamp
     * comes from the card view.
     */
    @NonNull
    private CameraEntity getCameraEntity() {
        CameraEntity cameraEntity = new CameraEntity(this.cameraEntity);
        cameraEntity.setAutoStart(true);
        cameraEntity.setSourceId(sourceId);
        if (timelineView != null) {
            cameraEntity.setDefaultPlayRecord(timelineView.getPlaybackTimestamp() > 0);
            cameraEntity.setPlaybackTimestamp(timelineView.getPlaybackTimestamp());
        }
        cameraEntity.setTimestampFrom(BaseCameraEntity.TIMESTAMP_FROM_CARD_VIEW);
        return cameraEntity;
    }

    private void onPwdErrorHint(boolean showPwdErrorHint) {
    }

    /**
     * Fed by the PasswordController's state LiveData; each change re-runs checkPassword with the
     * new state.
     */
    public void setPwdState(PasswordController.PasswordState pwdState) {
        this.pwdState = pwdState;
        checkPassword();
    }

    /**
     * Used for error code 700001. It sets displayState to STATE_ERROR, so the action button opens
     * the offline help page through onClick and the pause icon stays enabled.
     */
    private void showSleepState() {
        displayState = STATE_ERROR;
        blackView.setVisibility(VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        privacy.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon_card);
        abnormalText.setText(R.string.other_cloud_error_602);
        actionButton.setText(R.string.device_dialog_service_diagnosis);
    }

    // message 4 hides the controls once the delay is reached
    public final Handler delayHandler = new Handler(this::handleMessage);

    /**
     * Resolution changes are ignored while an MP4 recording is running; otherwise the requested
     * level goes straight to the controller.
     */
    private void setResolution(int type) {
        if (recordingMp4) {
            return;
        }
        player.getController().setLevel(type);
    }

    public void setCurrentVideoSpeed(int currentVideoSpeed) {
        this.currentVideoSpeed = currentVideoSpeed;
        onSpeedChanged();
    }

    public int defaultResolutionType = 2;

    /**
     * Uses the playback resolution list when either the buffering state or the pending stream type
     * is 1, otherwise the live list, and searches it for the entry whose type equals
     * defaultResolutionType.
     */
    private void updateResolutionFromList() {
        List<VideoResolutionEntity> resolutionList;
        if (currentStreamState == 1 || pendingStreamType == 1) {
            resolutionList = cameraConfig.getPlaybackResolutionList();
        } else {
            resolutionList = cameraConfig.getLiveResolutionList();
        }
        for (VideoResolutionEntity element : resolutionList) {
            element.getType();
        }
        VideoResolutionEntity matchedEntity = null;
        for (VideoResolutionEntity element : resolutionList) {
            if (element.getType() == defaultResolutionType) {
                matchedEntity = element;
                break;
            }
        }
        if (matchedEntity != null) {
            matchedEntity.getType();
        }
    }

    private void setPendingStreamType(int pendingStreamType) {
        this.pendingStreamType = pendingStreamType;
        updateResolutionFromList();
    }

    public void setCurrentStreamState(int currentStreamState) {
        this.currentStreamState = currentStreamState;
        updateResolutionFromList();
    }

    /**
     * Example: "1920:1080" sets width 1920 and height 1080. A string without exactly one colon
     * keeps the previous values, and a non-numeric part throws NumberFormatException.
     */
    public void setCurrentVideoResolution(String videoResolution) {
        String[] parts = videoResolution.split(":");
        if (parts.length == 2) {
            resolutionWidth = Integer.parseInt(parts[0]);
            resolutionHeight = Integer.parseInt(parts[1]);
        }
        updateResolutionFromList();
    }

    public boolean hasAudioStreamEnable = true;

    /**
     * hasAudioStream is always stored. Only when the config asks for the audio check is it also
     * saved under did + "sound" and copied to hasAudioStreamEnable, and the volume icon refreshed;
     * otherwise the new value shows at the next volume update.
     */
    public void setHasAudioStream(boolean hasAudioStream) {
        this.hasAudioStream = hasAudioStream;
        if (cameraConfig.isNeedCheckHasAudioStream) {
            setAudioStreamEnable(hasAudioStream);
            this.hasAudioStreamEnable = hasAudioStream;
            updateVolumeButton();
        }


    }

    /**
     * Normal state: the icon stays hidden until the player is playing or has buffered something,
     * and then shows only while paused or before the hide timer fires, and only if
     * fullScreenEnable is set. Any abnormal state hides it.
     */
    public final void updateFullScreenButton() {
        if (displayState == STATE_NORMAL) {
            if (player == null || (!player.getController().isPlaying() && player.getStateHolder().getBufferCount() == 0)) {
                ivFullScreen.setVisibility(GONE);
            } else {
                if (playerOnPause || !hideWhenDelayReach) {
                    if (fullScreenEnable) {
                        ivFullScreen.setVisibility(VISIBLE);
                        scheduleHideControls();
                    } else {
                        ivFullScreen.setVisibility(GONE);
                    }

                } else {
                    ivFullScreen.setVisibility(GONE);
                }
            }
        } else {
            ivFullScreen.setVisibility(GONE);
        }
    }

    /**
     * With playbackEnable false the timeline keeps its current visibility rather than being
     * hidden.
     */
    public final void showTimelineIfEnabled() {
        if (playbackEnable) {
            timelineView.setVisibility(VISIBLE);
        }
    }

    public final void hideTimeline() {
        timelineView.setVisibility(View.GONE);
    }

    /**
     * The timeline appears only in normal state while connected, and then while dragging, while
     * paused, or before the hide timer fires; every other case hides it.
     */
    public final void updateTimelineVisibility() {
        if (cameraEntity == null) {
            AppLog.INSTANCE.e(MelnovikCameraCardView.class, "GROUP_CAMERA_PLAYER", "hideTopBottomControlLayoutByTranslationY() GONE  cameraEntity == null");
            hideTimeline();
        } else {
            if (displayState == STATE_NORMAL) {
                if (connected) {
                    if (draggingTimeBar) {
                        showTimelineIfEnabled();
                    } else {
                        if (playerOnPause || !hideWhenDelayReach) {
                            showTimelineIfEnabled();
                            scheduleHideControls();
                        } else {
                            hideTimeline();
                        }
                    }

                } else {
                    hideTimeline();
                }
            } else {
                hideTimeline();
            }
        }
    }

    /**
     * Restarts the 3 s timer that hides the controls while connected and playing.
     */
    public final void scheduleHideControls() {
        // Removing before sending keeps at most one pending message 4, so each update call moves
        // the deadline 3 s later instead of stacking timers. When paused or disconnected nothing
        // is removed, so an earlier pending message still fires.
        if (connected && !playerOnPause) {
            delayHandler.removeMessages(4);
            delayHandler.sendEmptyMessageDelayed(4, 3_000);
        }
    }

    /**
     * Shows the controls again only while connected and playing; paused or disconnected cards keep
     * their controls visible through the update methods.
     */
    public void resetHideDelay() {
        if (connected && !playerOnPause) {
            setHideWhenDelayReach(false);
        }
    }

    /**
     * Finds the child views and registers click and long click listeners.
     */
    private void initViews(View view) {
        // bottomController is looked up on this card, which works because initLayout inflates the
        // layout into the card itself.
        bottomController = findViewById(R.id.v_bottom_controller);
        blackView = view.findViewById(R.id.black_view);
        videoLayout = view.findViewById(R.id.layout_video);
        // Assumes layout_video has a LayoutTransition; turning off parent-hierarchy animation
        // keeps its visibility changes from animating ancestor layouts.
        videoLayout.getLayoutTransition().setAnimateParentHierarchy(false);
        fixedLayout = view.findViewById(R.id.fixed_layout);
        volumeIcon = view.findViewById(R.id.iv_vol);
        pauseIcon = view.findViewById(R.id.iv_video_pause);
        tvCameraName = view.findViewById(R.id.tv_camera_name);
        loadingLayout = view.findViewById(R.id.fl_loading);
        recordLoadingView = view.findViewById(R.id.record_loading);
        playOnDisconnectIcon = view.findViewById(R.id.iv_play_on_disconnect);
        playOnDisconnectLayout = view.findViewById(R.id.fl_play_on_disconnect);
        ivBlurBg = view.findViewById(R.id.iv_blur_bg);
        ivFullScreen = view.findViewById(R.id.iv_full_screen);
        storageStateIcon = view.findViewById(R.id.iv_storage_state);
        timelineView = view.findViewById(R.id.fl_time_widget);
        recordTimeLayout = view.findViewById(R.id.lly_record_time_and_playback);
        // The record-time views appear twice with the same ids, once under recordTimeLayout and
        // once under videoLayout, so each lookup is scoped to its own parent to get distinct
        // instances.
        recordTimeContainer = recordTimeLayout.findViewById(R.id.lly_record_time);
        recordTimePoint = recordTimeLayout.findViewById(R.id.iv_record_time_point);
        recordTimeText = recordTimeLayout.findViewById(R.id.tv_record_time);
        recordDivider = recordTimeLayout.findViewById(R.id.divide_record_time_and_playback);
        playbackIndicatorText = recordTimeLayout.findViewById(R.id.tv_playback_indicator);
        videoRecordTimeContainer = videoLayout.findViewById(R.id.lly_record_time);
        videoRecordTimePoint = videoLayout.findViewById(R.id.iv_record_time_point);
        videoRecordTimeText = videoLayout.findViewById(R.id.tv_record_time);
        videoRecordDivider = videoLayout.findViewById(R.id.divide_record_time_and_playback);
        videoPlaybackIndicatorText = videoLayout.findViewById(R.id.tv_playback_indicator);

        moveTimeText = view.findViewById(R.id.tv_record_move_time);
        moveTimeLayout = view.findViewById(R.id.fl_record_move_time);

        surfaceContainer = view.findViewById(R.id.layout_surface_view_contain);

        surfaceContainerLayout = view.findViewById(R.id.cl_surface_view_contain);
        // On this first call cameraConfig is still null, so the ratio is not applied;
        // onViewCreated calls it again once the config exists.
        applyRatioToLayout(surfaceContainerLayout, surfaceContainer);
        abnormalLayout = view.findViewById(R.id.rl_abnormal_layout);
        abnormalIcon = view.findViewById(R.id.iv_abnormal_icon);
        abnormalText = view.findViewById(R.id.tv_abnormal);
        notWifiHintText = view.findViewById(R.id.tv_not_wifi_hint);
        actionButton = view.findViewById(R.id.tv_btn);
        privacy = view.findViewById(R.id.tv_privacy_hint);

        videoLayout.setOnClickListener(this);
        tvCameraName.setOnClickListener(this);
        playOnDisconnectIcon.setOnClickListener(this);
        volumeIcon.setOnClickListener(this);
        pauseIcon.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        videoLayout.setOnLongClickListener(longClickListener);
        tvCameraName.setOnLongClickListener(longClickListener);
        playOnDisconnectIcon.setOnLongClickListener(longClickListener);
        volumeIcon.setOnLongClickListener(longClickListener);
        pauseIcon.setOnLongClickListener(longClickListener);
        ivFullScreen.setOnLongClickListener(longClickListener);
        actionButton.setOnLongClickListener(longClickListener);
    }

    /**
     * change {@link #hideWhenDelayReach} value
     *
     * @param hideControls delay reach, and hide all views
     */
    public void setHideWhenDelayReach(boolean hideControls) {
        // Stores the flag but refreshes the controls only when an entity is set; the no-camera
        // card keeps the controls it hid on attach.
        this.hideWhenDelayReach = hideControls;
        if (cameraEntity != null) {
            updateVolumeButton();
            updatePauseButton();
            updateStorageState();
            updateFullScreenButton();
            updateTimelineVisibility();
            updateBottomVisibility();
        }
    }

    /**
     * Normal state hides the bar only when connected, playing, timed out and auto-hide is enabled,
     * using INVISIBLE so the video layout keeps its size. Abnormal states keep the bar visible.
     */
    public final void updateBottomVisibility() {
        if (displayState == STATE_NORMAL) {
            if (connected && !playerOnPause && hideWhenDelayReach && autoHideControlWhenDelay) {
                bottomController.setVisibility(INVISIBLE);
            } else {
                bottomController.setVisibility(VISIBLE);
                scheduleHideControls();
            }
        } else {
            bottomController.setVisibility(VISIBLE);
        }
    }

    /**
     * Requires a player in normal state. A player whose pausedLive is true and whose buffer count
     * is not 3 shows the play-on-disconnect overlay and posts a blur of the last frame. Otherwise
     * the pause icon follows the same auto-hide rule as the bottom bar.
     */
    public final void updatePauseButton() {
        switch (displayState) {
            case STATE_NORMAL:
                if (Boolean.TRUE.equals(player.getStateHolder().getPausedLive().getValue()) && player.getStateHolder().getBufferCount() != 3) {
                    playOnDisconnectLayout.setVisibility(View.VISIBLE);
                    pauseIcon.setVisibility(View.INVISIBLE);
                    post(this::loadBlurBackground);
                } else {
                    playOnDisconnectLayout.setVisibility(View.GONE);
                    if (connected && !playerOnPause && hideWhenDelayReach && autoHideControlWhenDelay) {
                        pauseIcon.setVisibility(View.INVISIBLE);
                    } else {
                        pauseIcon.setVisibility(View.VISIBLE);
                        pauseIcon.setEnabled(true);
                        scheduleHideControls();
                    }
                }
                break;
            case STATE_ABNORMAL:
            case STATE_SLEEP:
                pauseIcon.setVisibility(View.VISIBLE);
                pauseIcon.setEnabled(false);
                playOnDisconnectLayout.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
            case STATE_LOCK:
                pauseIcon.setVisibility(View.VISIBLE);
                pauseIcon.setEnabled(true);
                playOnDisconnectLayout.setVisibility(View.GONE);
                break;
            case STATE_FLOAT:
                pauseIcon.setVisibility(View.INVISIBLE);
                playOnDisconnectLayout.setVisibility(View.GONE);
                break;
            // STATE_ENCRYPTED and STATE_NO_CAMERA land here, hiding the overlay but leaving the
            // pause icon as it was.
            default:
                playOnDisconnectLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows a blurred copy of the last video frame behind the paused video.
     */
    public final void loadBlurBackground() {
        // Proceeds only while this card holds the video view. The player position serves as the
        // frame key, so repeated calls at the same position do no work.
        if (player == null || player.getVideoView() == null) {
            return;
        }
        CameraVideoView view = player.getVideoView();
        if (view.getParent() != surfaceContainer) {
            return;
        }
        long currentKey = player.getController().getCurrentPosition();
        if (currentKey == lastBlurKey) {
            return;
        }
        // A captured frame records its key; without one blurFallback is set and only a cached
        // image can be used.
        Bitmap bitmap = view.getBitmapOfView();
        if (bitmap != null) {
            lastBlurKey = currentKey;
            blurFallback = false;
        } else {
            blurFallback = true;
        }

        Transformation transformation;
        // Models for which isG410Camera is true are center-cropped before blurring; others are
        // blurred as captured.
        if (cameraConfig != null && CameraConfig.Companion.isG410Camera(cameraConfig.model)) {
            transformation = new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new BlurTransformation(25, 2));
        } else {
            transformation = new BlurTransformation(25, 2);
        }
        ((RequestBuilder) com.bumptech.glide.Glide.with(getContext()).load(new BitmapImageUrl(did + "_" + player.getController().getCurrentPosition(), null))
                .onlyRetrieveFromCache(true)).into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (bitmap != null) {
                            ((RequestBuilder) com.bumptech.glide.Glide.with(MelnovikCameraCardView.this.getContext()).load(bitmap).transform(transformation)).into(ivBlurBg);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        ((RequestBuilder) com.bumptech.glide.Glide.with(MelnovikCameraCardView.this.getContext()).load(resource).transform(transformation))
                                .into(ivBlurBg);
                    }
                });
    }

    /**
     * Same visibility rule as the full-screen icon, except that with storageStateEnable false the
     * icon keeps its current visibility while the hide timer is still restarted.
     */
    public final void updateStorageState() {
        if (displayState == STATE_NORMAL) {
            if (player == null || (!player.getController().isPlaying() && player.getStateHolder().getBufferCount() == 0)) {
                storageStateIcon.setVisibility(GONE);
            } else {
                if (playerOnPause || !hideWhenDelayReach) {
                    if (storageStateEnable) {
                        AppLog.INSTANCE.e(MelnovikCameraCardView.class, "GROUP_TEMP_TEST", "   ivStorageState.setVisibility(View.VISIBLE)  ");
                        storageStateIcon.setVisibility(VISIBLE);
                    }
                    scheduleHideControls();
                } else {
                    storageStateIcon.setVisibility(GONE);
                }
            }
        } else {
            storageStateIcon.setVisibility(GONE);
        }
    }

    /**
     * Stored per device under did + "sound" in the "share_data" preferences; the reader defaults
     * to true when nothing is stored.
     */
    private void setAudioStreamEnable(boolean audioEnabled) {
        SPUtils.put(getContext(), did + "sound", audioEnabled, "share_data");
    }

    private boolean getAudioStreamEnable() {
        return (Boolean) SPUtils.get(getContext(), did + "sound", Boolean.TRUE, "share_data");
    }

    @SuppressLint("AutoDispose")
    private void setupViewModel() {
        // Gets or reuses the player first, because the plugins, track maps and observers below all
        // hang off it. Any of the three plugins may be null.
        player = createPlayerIfNeed();
        PlayerManager.getUseCount(getPlayerKey());
        cameraViewModel.setMediaCodecPlayer(player);

        videoOffController = player.getPlugin(SleepController.class);
        passwordController = player.getPlugin(PasswordController.class);
        statusController = player.getPlugin(VisibilityController.class);
        List<VideoResolutionEntity> tracks = cameraConfig.getLiveResolutionList();
        // Example: live entries with types 1 and 2 give a map {1: value1, 2: value2}; a repeated
        // type keeps the last value. An empty list leaves the controller's map untouched.
        if (!tracks.isEmpty()) {
            Map<Integer, Integer> trackMap = new HashMap<>();
            for (VideoResolutionEntity track : tracks) {
                trackMap.put(track.getType(), track.getValue());
            }
            player.getController().setTrackMap(trackMap);
        }

        List<VideoResolutionEntity> playbackTracks = cameraConfig.getPlaybackResolutionList();
        if (!playbackTracks.isEmpty()) {
            Map<Integer, Integer> playbackTrackMap = new HashMap<>();
            for (VideoResolutionEntity track : playbackTracks) {
                playbackTrackMap.put(track.getType(), track.getValue());
            }
            player.getController().setTrackMapRaw(playbackTrackMap);
        }

        // Observers are tied to this card's lifecycle: they receive values only once
        // updateLifecycleState has resumed it, get the latest value on becoming active, and are
        // removed on ON_DESTROY at detach.
        if (videoOffController != null) {
            videoOffController.getSleepingLive().observe(getViewLifecycleOwner(), this::setVideoOff);
        }
        if (passwordController != null) {
            passwordController.getStateLive().observe(getViewLifecycleOwner(), this::setPwdState);
        }
        player.getStateHolder().getPausedLive().observe(getViewLifecycleOwner(), this::setPlayerOnPause);
        player.getStateLiveData().observe(getViewLifecycleOwner(), it -> {
            onPlayerError(it);
        });
        player.getStateHolder().getRenderingLiveData().observe(getViewLifecycleOwner(), isLoaded -> setRendering(isLoaded));
        player.getStateHolder().getPlayingLive().observe(getViewLifecycleOwner(), this::setPlaying);
        player.getStateHolder().getSeekingLive().observe(getViewLifecycleOwner(), this::setSeeking);
        player.getStateHolder().getAudioLiveData().observe(getViewLifecycleOwner(), this::setMute);
        player.getStateHolder().getVideoSpeedLiveData().observe(getViewLifecycleOwner(), this::setCurrentVideoSpeed);
        player.getStateHolder().getHasAudioStreamLiveData().observe(getViewLifecycleOwner(), this::setHasAudioStream);
        player.getStateHolder().getVideoResolutionLiveData().observe(getViewLifecycleOwner(), this::setCurrentVideoResolution);
        player.getStateHolder().getBufferingStateLive().observe(getViewLifecycleOwner(), this::setCurrentStreamState);
        player.getStateHolder().getVoiceCallingLiveData().observe(getViewLifecycleOwner(), this::setVoiceCalling);
        player.getStateHolder().getRecordingLive().observe(getViewLifecycleOwner(),
                this::setRecordingMp4);
        player.getStateHolder().getPositionLive().observe(getViewLifecycleOwner(), (ts) -> {
            setPendingStartRecordTs(ts);
        });
        player.getStateHolder().getLoadStatusLiveData().observe(getViewLifecycleOwner(), this::onConnectionStateChanged);
    }

    /**
     * ViewModelProvider(this) uses the card's own store, so these view models last until detach
     * clears it. Cloud storage status is queried only for devices that support paid storage and
     * are not shared.
     */
    public void initViewModels() {
        cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        cameraViewModel.initViewModel(did, model, isShared);
        cameraViewModel.setConfigEntity(cameraConfig);
        cameraViewModel.getCloudStorageServiceStatusLiveData().observe(getViewLifecycleOwner(), this::onCloudStorageStatus);
        if (cameraConfig.isSupportPayStorage() && !isShared) {
            cameraViewModel.queryCloudStorageServiceStatus(did);
        }

        playbackViewModel = new ViewModelProvider(this).get(PlaybackViewModel.class);
        playbackViewModel.initViewModel(did);
        playbackViewModel.setSupportTimelineEvent(cameraConfig.isSupportTimelineEvent);
    }

    /**
     * Built fresh on each call from the entity's did and id, so it requires a non-null
     * cameraEntity.
     */
    private PlayerKey getPlayerKey() {
        return new PlayerKey(cameraEntity.getDid(), cameraEntity.getId());
    }

    /**
     * An existing player for the key is reused; otherwise one is created for the entity's protocol
     * type. pendingAutoStart applies only to a player that is not already playing, so a stream
     * running elsewhere is not paused, and the flag is cleared either way.
     */
    public final CameraPlayer3 createPlayerIfNeed() {
        AppLog.INSTANCE.i(MelnovikCameraCardView.class, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ");
        CameraPlayer3 player = PlayerManager.getPlayer(getPlayerKey());
        if (player == null) {
            player = PlayerManager.getOrCreatePlayer(getContext(), cameraEntity.getProtocolType(), getPlayerKey());
        }

        if (pendingAutoStart && !player.getController().isPlaying()) {
            player.getController().setPaused(!cameraEntity.isAutoStart());

        }
        pendingAutoStart = false;

        if (player instanceof PlayerController) {
            PlayerController ctrl = (PlayerController) player;
            ctrl.setAutoRelease(true);
            // For models matching isG4Camera, isG4ProCamera or isG400Camera, events are turned off
            // on the controller.
            if (CameraConfig.Companion.isG4Camera(cameraEntity.getModel()) || CameraConfig.Companion.isG4ProCamera(cameraEntity.getModel()) || CameraConfig.Companion.isG400Camera(cameraEntity.getModel())) {
                ctrl.setEventsEnabled(false);
            }
        }
        return player;
    }

    public boolean showingFloatWindow = false;

    /**
     * isShown also requires every ancestor to be visible, so a card inside a hidden container
     * stops its lifecycle and its observers go inactive.
     */
    public final void updateLifecycleState() {
        if (cameraEntity != null && isShown() && !goToOtherPage) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            refreshPlayState();
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    public void setVoiceCalling(boolean voiceCalling) {
        this.voiceCalling = voiceCalling;
        updateVolumeButton();

    }

    /**
     * Leaving unbinds the start listener; returning rebinds it, and after a detail-page visit it
     * pauses the player when autoPauseWhenGoBack is set. Lifecycle and play state are then
     * recomputed, so leaving hides the overlay and returning restores the card.
     */
    public void setGoToOtherPage(boolean goToOtherPage) {
        boolean previous = this.goToOtherPage;
        this.goToOtherPage = goToOtherPage;
        if (goToOtherPage) {
            if (startEventListener != null) {
                startEventListener.unbind(getPlayerKey());
            }
        } else {
            if (previous && goToPageType == 1) {
                if (autoPauseWhenGoBack) {
                    player.getController().setPaused(true);
                }
            }
            if (startEventListener != null) {
                startEventListener.bind(getPlayerKey());
            }
        }
        updateLifecycleState();
        refreshPlayState();
    }

    /**
     * Shown while another window plays the camera; the action button reads as a prompt to bring
     * playback back into the card.
     */
    public final void showFloatWindowState() {
        displayState = STATE_FLOAT;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        privacy.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon_card);
        abnormalText.setText(R.string.device_card_camera_window_float);
        actionButton.setText(R.string.device_card_camera_float_btn);
    }

    /**
     * Order matters: the config must exist before the ratio, ids, view models and player setup
     * read it, and setupViewModel needs cameraViewModel from initViewModels.
     */
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        cameraConfig = new CameraPageConfigEntity(cameraEntity);
        applyRatioToLayout(surfaceContainerLayout, surfaceContainer);
        did = cameraConfig.did;
        model = cameraConfig.model;
        deviceName = cameraConfig.deviceName;
        isShared = cameraConfig.isShared;
        seekTs = cameraConfig.playbackTs;

        Log.i(TAG, "isShared: " + isShared);
        initViewModels();
        setupViewModel();
        setTvCameraName(cameraEntity.getCardName());
        // When the config asks for an audio check, the saved per-device preference decides whether
        // the volume icon is usable before the player reports its stream.
        if (cameraConfig.isNeedCheckHasAudioStream) {
            this.hasAudioStreamEnable = getAudioStreamEnable();
            updateVolumeButton();
        }
        playbackViewModel.getPendingStreamTypeLiveData().observe(getViewLifecycleOwner(), t -> {
            setPendingStreamType(t);
        });
        playbackViewModel.getDraggingTimeBarLiveData().observe(getViewLifecycleOwner(), t -> {
            setDraggingTimeBar(t);
        });
        playbackViewModel.getPendingStartRecordTsLiveData().observe(getViewLifecycleOwner(), ts -> {
            setPendingStartRecordTs(ts);
        });
        List<String> keys = new ArrayList<>(baseKeys);
        if (cameraConfig.isSupportPTZ) {
            keys.addAll(ptzKeys);
        }
        // Clips the timeline to a rectangle with rounded corners of radius px8; setClipToOutline
        // below is what applies the clip.
        timelineView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect mainRect = new Rect();
                view.getDrawingRect(mainRect);
                // The outline uses local coordinates of the view's size. Example: a drawing rect
                // of (10, 0, 310, 200) after scrolling gives (0, 0, 300, 200).
                Rect outlineRect = new Rect(0, 0, mainRect.right - mainRect.left, mainRect.bottom - mainRect.top);
                float radius = getResources().getDimension(com.drabevan.module.player.R.dimen.px8);
                outline.setRoundRect(outlineRect, radius);
            }
        });
        timelineView.setClipToOutline(true);
        applyDimensionRatio();
    }

    private void setPendingStartRecordTs(long ts) {
        this.pendingStartRecordTs = ts;
        updateDragTime();
    }

    /**
     * The icon reflects the player's audio LiveData. A tap sends setAudioEnabled(!muted), so the
     * toggle completes only when the player reports the new state back here.
     */
    public void setMute(boolean muted) {
        this.muted = muted;
        updateVolumeIcon();
    }

    private void updateVolumeIcon() {
        Drawable volumeIconDrawable = muted
                ? ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_vol_off_selector)
                : ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_vol_on_selector);
        volumeIcon.setImageDrawable(volumeIconDrawable);
    }

    /**
     * Built once and reused; onLockDialogOk dismisses it.
     */
    private void showMaxRetryDialog() {
        if (maxRetryDialog == null) {
            maxRetryDialog = new CustomAlertDialog.Builder(getContext())
                    .title(getContext().getString(R.string.common_tips))
                    .content(getContext().getString(R.string.camera_lock_more_than_five_tips))
                    .contentGravity(Gravity.CENTER)
                    .addOkListener(getContext().getString(R.string.common_got_it), this::onLockDialogOk)
                    .build();
        }
        maxRetryDialog.show();
    }

    private void showLockDialog() {
        if (lockTipsDialog == null) {
            lockTipsDialog = new CustomAlertDialog.Builder(getContext())
                    .title(getContext().getString(R.string.device_camera_has_lock_tips))
                    .addOkListener(getContext().getString(R.string.common_got_it), this::onPwdDialogOk)
                    .build();
        }
        lockTipsDialog.show();
    }

    public final void onPwdDialogOk(View view) {
        lockTipsDialog.dismiss();
    }

    public final void onLockDialogOk(View view) {
        maxRetryDialog.dismiss();
    }

    public void setStopPlayOnDetachedFromWindow(boolean stop) {
        this.stopPlayOnDetached = stop;
    }

    /**
     * Refreshes the control icons only; the timeline, blur and loading views are updated by their
     * own callers.
     */
    public final void updateAllViews() {
        updateBottomVisibility();
        updateVolumeButton();
        updatePauseButton();
        updatePlayPauseIcon();
        updateFullScreenButton();
        updateStorageState();

    }

    public boolean isAutoPauseWhenGoBack() {
        return autoPauseWhenGoBack;
    }

    public boolean isStopPlayOnDetached() {
        return stopPlayOnDetached;
    }

    public boolean isAdaptiveDimensionRatio() {
        return adaptiveDimensionRatio;
    }

    public final void onViewUpdated() {
    }

    /**
     * The video container ratio comes from the config only when adaptive ratio is enabled, the
     * config exists and the model does not match isG410Camera; otherwise it is "16:9". Example: a
     * config ratio of "4:3" gives the container a 4:3 shape.
     */
    public void applyDimensionRatio() {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        String dimensionRatio;
        if (adaptiveDimensionRatio && cameraConfig != null && !CameraConfig.Companion.isG410Camera(cameraConfig.model)) {
            dimensionRatio = cameraConfig.getDimensionRatio();
        } else {
            dimensionRatio = "16:9";
        }
        set.setDimensionRatio(R.id.layout_video_container, dimensionRatio);
        set.applyTo(this);
    }

    /**
     * Priority: float window, then navigation, then player error codes, then the local lock, then
     * normal play. Play is allowed only on the normal path while unpaused. Example: code 700004
     * shows the network overlay and setCanPlay(false) stops the player. An unlisted code hides the
     * overlay, yet play stays disallowed.
     */
    private void refreshPlayState() {
        boolean display = true;
        if (showingFloatWindow) {
            showFloatWindowState();
        } else if (goToOtherPage) {
            display = false;
        } else {
            boolean enablePlay = false;
            if (playerError.getErrorCode() != 700000) {
                switch (playerError.getErrorCode()) {
                    case 700001:
                        showSleepState();
                        break;
                    case 700002:
                        // The password check may leave the overlay and displayState as they were,
                        // and display stays true here, so the overlay is not hidden.
                        checkPassword();
                        break;
                    case 700003:
                        showSleepHint();
                        break;
                    case 700004:
                    case 700005:
                    case 700006:
                        showNetworkError();
                        break;
                    case 700008:
                        showLimitError();
                        break;
                    default:
                        display = false;
                        break;
                }
            } else if (CameraLocalStoreUtil.isLocked(getContext(), did)) {
                showLockState();
            } else {
                enablePlay = !playerOnPause;
                display = false;
            }
            setCanPlay(enablePlay);
        }
        if (!display) {
            hideAbnormalLayout();
        }
        updateAllViews();
    }

    /**
     * The lock overlay hides the action button; only the pause icon, which checks the lock, offers
     * a way forward.
     */
    public final void showLockState() {
        displayState = STATE_LOCK;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        privacy.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_card);
        abnormalText.setText(R.string.device_card_camera_lock_hint);
    }

    /**
     * Differs from showNetworkError only in its message; both are abnormal states whose action
     * button resets the player through onClick's default branch.
     */
    private void showLimitError() {
        displayState = STATE_ABNORMAL;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.common_try_again);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_card);
        abnormalText.setText(R.string.camera_control_current_limit_tip);
        actionButton.setText(R.string.common_try_again);
        privacy.setVisibility(View.GONE);
    }

    private void showNetworkError() {
        displayState = STATE_ABNORMAL;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.common_try_again);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_card);
        abnormalText.setText(R.string.common_network_error);
        actionButton.setText(R.string.common_try_again);
        privacy.setVisibility(View.GONE);
    }

    /**
     * The privacy hint appears when isSupportMyGuard is set. The isShared check runs last, so the
     * action button ends up hidden for shared devices and shows the wake-up text otherwise.
     */
    private void showSleepHint() {
        displayState = STATE_SLEEP;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setText(R.string.device_card_camera_sleep_hint);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon_card);
        if (cameraConfig.isSupportMyGuard) {
            privacy.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.camera_wake_up);
        }
        if (isShared) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.camera_wake_up);
        }
    }

    /**
     * Sets the password text on the action button but leaves its visibility as the previous state
     * left it; a tap reopens the password dialog.
     */
    public final void showEncryptedState() {
        displayState = STATE_ENCRYPTED;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        privacy.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon_card);
        abnormalText.setText(R.string.camera_card_encrypted);
        actionButton.setText(R.string.camera_card_password);
    }

    public final void showNoCameraState() {
        displayState = STATE_NO_CAMERA;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        privacy.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_card);
        abnormalText.setText(R.string.device_card_camera_null_hint);
        actionButton.setText(R.string.device_card_camera_set);
    }

    /**
     * The only place that restores STATE_NORMAL, apart from the field default.
     */
    private void hideAbnormalLayout() {
        displayState = STATE_NORMAL;
        abnormalLayout.setVisibility(View.GONE);
        blackView.setVisibility(View.GONE);
    }

    /**
     * Returning true marks every message handled; only message 4 does anything.
     */
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                setHideWhenDelayReach(true);
                break;
        }
        return true;
    }

    private void attachPlayerView() {
        // lockVideoView claims the shared view for this card. The view is moved only when it is
        // not already in surfaceContainer, and index 0 puts it under the container's other
        // children.
        CameraVideoView videoView = player.lockVideoView(this);
        if (videoView != null && videoView.getParent() != surfaceContainer) {
            videoView.setLoadingType(false, 2);
            videoView.getZoomLayout().setTouchEnable(false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup oldParent = (ViewGroup) videoView.getParent();
            if (oldParent != null) {
                oldParent.removeView(videoView);
            }
            ViewParent newParent = videoView.getParent();
            if (newParent != null) {
                ((ViewGroup) newParent).removeView(videoView);
            }
            surfaceContainer.addView(videoView, 0, layoutParams);
            // Taking the view back counts as returning from another page: events rebind and the
            // play state is recomputed.
            setGoToOtherPage(false);
            post(this::onViewUpdated);
        }
    }

    /**
     * Clears the listeners this card set and removes the view from its container before unlocking,
     * so the next owner gets a view with no parent and no stale callbacks.
     */
    private void releasePlayer() {
        player.getController().setRecordCallback(null);
        CameraVideoView videoView = player.lockVideoView(MelnovikCameraCardView.this);
        if (videoView != null) {
            videoView.setOnClickListener(null);
            videoView.setOnScrollDirectionListener(null);
            surfaceContainer.removeView(videoView);
            player.unlockVideoView2(MelnovikCameraCardView.this, true);
        }
    }

    public final void openFullScreen() {
        // The camera module is found through ARouter. Full screen opens in locked landscape and
        // starts playing only if the card was playing.
        ICamera camera = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
        CameraEntity cameraEntity = getCameraEntity();
        cameraEntity.setShowLandscape(true);
        cameraEntity.setLockOrientation(true);
        cameraEntity.setAutoStart(!playerOnPause);
        camera.jumpToMelnovikCameraActivity(cameraEntity);
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Returns the card itself, so every observe call in this class follows the card's own
     * lifecycle.
     */
    public LifecycleOwner getViewLifecycleOwner() {
        return this;
    }

    public final void initLayout(Context context) {
        // The card is registered as its tree's ViewModelStoreOwner before inflation, so inflated
        // children can use the card's store.
        ViewTreeUtils.setViewModelStoreOwner(this, this);
        View rootView = LayoutInflater.from(context).inflate(R.layout.lm_camera_card_view_sb, this);
        initViews(rootView);
    }

    /**
     * Called by CameraFloatManager's status listener and on attach; the float branch of
     * refreshPlayState wins over every other state.
     */
    public void setShowingFloatWindow(boolean showingFloatWindow) {
        this.showingFloatWindow = showingFloatWindow;
        refreshPlayState();
        updateAllViews();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The isRegistered check matters because EventBus rejects a second registration of the
        // same subscriber.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
            AppLog.INSTANCE.d(MelnovikCameraCardView.class, "GROUP_CAMERA_PLAYER",
                    "EventBus registered, did=" + did + ", sourceId=" + (sourceId != null ? sourceId.substring(0, 8) : "null"));
        }
        // The registry is forced back to INITIALIZED before ON_CREATE, so each attach starts a new
        // lifecycle after the previous detach destroyed it.
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        if (cameraEntity != null) {
            onViewCreated(this, null);
            dialog2.open(getContext(), this, cameraEntity, new CameraPwdDialogController.PwdCheckListener() {


                @Override
                public void onPwdPass() {

                }

                @Override
                public boolean onLockHint() {
                    showLockDialog();
                    return true;
                }

                @Override
                public boolean onMaxRetryHint() {
                    showMaxRetryDialog();
                    return true;
                }

                @Override
                public void onDismiss() {

                }
            });

            // Listeners go on before attachPlayerView, so the card also hears when another owner
            // later releases the view.
            player.addUnlockListener(playerStateListener);

            CameraFloatManager.getInstance().addStatusListener(floatWindowListener);
            attachPlayerView();
            // With a float window already showing, an auto-start entity starts through
            // CameraPlayHelper. This card's video view is handed back through releasePlayer.
            boolean shouldShowFloat = CameraFloatManager.getInstance().isFloating();
            // If a float window is already showing, the card takes the float state, and an
            // auto-start entity is played through CameraPlayHelper, which calls releasePlayer when
            // done.
            setShowingFloatWindow(shouldShowFloat);
            if (shouldShowFloat) {
                if (cameraEntity.isAutoStart()) {
                    CameraPlayHelper.playWithListener(getContext(), this, cameraEntity, this::releasePlayer);
                }
            }
        } else {
            // Without an entity the card shows only the no-camera overlay; the player-driven
            // controls are hidden because no player exists.
            setTvCameraName(null);
            showNoCameraState();
            playOnDisconnectLayout.setVisibility(GONE);
            timelineView.setVisibility(GONE);
            pauseIcon.setVisibility(GONE);
            volumeIcon.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.landscape_tv_double_speed) {
            return;
        }
        if (id == R.id.fl_double_speed) {
            return;
        }
        if (id == R.id.tv_double_speed) {
            return;
        }
        if (id == R.id.tv_speed_normal) {
            setPlaySpeed(1);
        } else if (id == R.id.tv_speed_x2) {
            setPlaySpeed(2);
        } else if (id == R.id.tv_speed_x4) {
            setPlaySpeed(4);
        } else if (id == R.id.landscape_iv_vol || id == R.id.iv_vol) {
            // Sends the opposite of the current mute state; setMute updates the icon once the
            // player confirms.
            player.getController().setAudioEnabled(!muted);
        } else if (id == R.id.fl_video_resolution || id == R.id.tv_video_hd || id == R.id.landscape_tv_video_hd) {
            // no action
        } else if (id == R.id.tv_level3) {
            setResolution(3);
        } else if (id == R.id.tv_level2) {
            setResolution(2);
        } else if (id == R.id.tv_level1) {
            setResolution(1);
        } else if (id == R.id.sw_sleep || id == R.id.iv_video_switch) {
            if (videoOff) {
                pausePlayback();
            }
        } else if (id == R.id.layout_surface_view_contain) {
            // no action
        } else if (id == R.id.tv_btn) {
            Log.i(TAG, "tv btn click");
            // the button's action depends on the abnormal state being shown
            switch (displayState) {
                case STATE_SLEEP:
                    pausePlayback();
                    break;
                case STATE_ERROR:
                    if (actionListener != null) {
                        actionListener.onGoToOfflineHelpPage();
                    }
                    break;
                case STATE_FLOAT:
                    CameraPlayHelper.playWithListener(getContext(), this, cameraEntity, this::releasePlayer);
                    player.reset();
                    break;
                case STATE_ENCRYPTED:
                    dialog2.updateDialog(true);
                    break;
                case STATE_NO_CAMERA:
                    if (actionListener != null) {
                        actionListener.onGoToCameraConfigPage();
                    }
                    break;
                default:
                    player.reset();
                    break;
            }
        } else if (id == R.id.iv_full_screen) {
            // The order matters: the card marks itself as away first, so refreshPlayState stops
            // treating it as the player's owner, then drops the stale blur and hands back the
            // video view before the new page opens.
            goToPageType = 2;
            setGoToOtherPage(true);
            clearLastFrame();
            releasePlayer();
            openFullScreen();
        } else if (id == R.id.tv_camera_name) {
            if (cameraEntity == null) {
                return;
            }
            // The host's onGoToDetailPage can veto navigation by returning true; only then does
            // the card keep its player. An empty main page path falls back to the default activity
            // route.
            CameraEntity entity = getCameraEntity();
            entity.setLockOrientation(LumiRouterManager.getInstance().isTablet());
            if (actionListener == null || !actionListener.onGoToDetailPage(entity)) {
                goToPageType = 1;
                setGoToOtherPage(true);
                clearLastFrame();
                releasePlayer();
                String cameraMainPagePath = entity.getCameraMainPagePath();
                String path = TextUtils.isEmpty(cameraMainPagePath) ? "/lm_camera/MELNOVIK_CAMERA_ACTIVITY" : cameraMainPagePath;
                ARouter.getInstance().build(path)
                        .withString("router_fragment_target_path", "/lm_camera/MELNOVIK_CAMERA_FRAGMENT")
                        .withParcelable("config", entity).navigation();
            }
        } else if (id == R.id.iv_video_pause) {
            onPauseClick();
        } else if (id == R.id.iv_play_on_disconnect) {
            onPauseClick();
        } else if (id != R.id.iv_close && id == R.id.layout_video && connected && !playerOnPause) {
            setHideWhenDelayReach(!hideWhenDelayReach);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Teardown order: unregister from EventBus, clear the view models, then, with an entity,
        // drop the listeners, release the frame buffer and dialog, destroy the lifecycle (which
        // removes every observer), reset the error and blur state, and finally release and null
        // the player.
        super.onDetachedFromWindow();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            AppLog.INSTANCE.d(MelnovikCameraCardView.class, "GROUP_CAMERA_PLAYER",
                    "EventBus unregistered, did=" + did + ", sourceId=" + (sourceId != null ? sourceId.substring(0, 8) : "null"));
        }
        viewModelStore.clear();
        if (cameraEntity != null) {
            player.removeUnlockListener(playerStateListener);
            CameraFloatManager.getInstance().removeStatusListener(floatWindowListener);
            List<String> keys = new ArrayList<>(baseKeys);
            if (cameraConfig.isSupportPTZ) {
                keys.addAll(ptzKeys);
            }
            P2pCameraManager.getInstance().releaseFrameBuffer();
            dialog2.reset();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            playerError = DEFAULT_ERROR;
            lastBlurKey = -1;
            blurFallback = false;
            if (player != null) {
                // The player is paused on detach only when requested and while neither a float
                // window nor another page is using it.
                if (stopPlayOnDetached && !showingFloatWindow && !goToOtherPage) {
                    player.getController().setPaused(true);
                }
                PlayerManager.decrementUse(getPlayerKey());
                releasePlayer();
                player = null;
            }
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        // Removes a pending hide message so it cannot fire on a detached card.
        delayHandler.removeMessages(4);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCameraPageResult(CameraPageResultEvent event) {
        // Results are delivered on the main thread. A different did is ignored first; a matching
        // did with a different sourceId belongs to another card for the same device and is also
        // ignored.
        if (!TextUtils.equals(event.getDid(), did)) {
            AppLog.INSTANCE.d(MelnovikCameraCardView.class, "GROUP_CAMERA_PLAYER",
                    "\u5ffd\u7565\u4e8b\u4ef6: event.did=" + event.getDid() + ", this.did=" + did);
            return;
        }
        if (sourceId != null && TextUtils.equals(event.getSourceId(), sourceId)) {
            AppLog.INSTANCE.i(MelnovikCameraCardView.class, "GROUP_CAMERA_PLAYER",
                    "\u6536\u5230\u8fd4\u56de\u7ed3\u679c: " + event.toString());
            syncPageResult(event);
            return;
        }
        AppLog.INSTANCE.d(MelnovikCameraCardView.class, "GROUP_CAMERA_PLAYER",
                "\u5ffd\u7565\u4e8b\u4ef6: sourceId \u4e0d\u5339\u914d");
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Each visibility change, including an ancestor's, re-evaluates the lifecycle; becoming
        // shown resumes observers and refreshes the play state.
        updateLifecycleState();
        post(this::onViewUpdated);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Applies the playback or live state returned from the camera page.
     */
    public final void syncPageResult(CameraPageResultEvent event) {
        // A playback result stores the position for the next seekAndPlay and the timeline, seeks
        // now if the card is playing, and selects the playback resolution list. A live result
        // clears all three back to live.
        if (event.isPlayback() && timelineView != null) {
            AppLog.INSTANCE.i(MelnovikCameraCardView.class, "GROUP_CAMERA_PLAYER",
                    "\u540c\u6b65\u56de\u653e\u65f6\u95f4: " + event.getPlaybackTimestamp());
            seekTs = event.getPlaybackTimestamp();
            timelineView.setPlaybackTimestamp(event.getPlaybackTimestamp());
            if (player != null && !playerOnPause) {
                // Posted so the seek runs after the current event handling, by which point attach
                // or visibility changes on the same pass have finished.
                post(() -> seekToEventTimestamp(event));
            }
            setPendingStreamType(1);
        } else {
            AppLog.INSTANCE.i(MelnovikCameraCardView.class, "GROUP_CAMERA_PLAYER", "\u540c\u6b65\u76f4\u64ad\u72b6\u6001");
            seekTs = 0;
            if (timelineView != null) {
                timelineView.setPlaybackTimestamp(0L);
            }
            setPendingStreamType(2);
        }
    }

    public final void seekToEventTimestamp(CameraPageResultEvent event) {
        if (player != null) {
            player.getController().seek(new SeekParameter(event.getPlaybackTimestamp()));
        }
    }

    /**
     * Resets a player that is unpaused but has buffered nothing, unless the last state code is
     * 700002.
     */
    public final void stopIfIdle() {
        if (player.getStateHolder().getBufferCount() == 0 && !player.getController().isPaused()
                && player.getState().errorCode != 700002) {
            player.reset();
        }
    }

    /**
     * The tick value is ignored; the label shows the controller's duration in seconds. The throws
     * clause fits RxJava's Consumer.
     */
    public final void updateRecordTime(Long tick) throws Exception {
        if (player != null) {
            recordTimeText.setText(formatTime(player.getController().getDuration()));
            videoRecordTimeText.setText(formatTime(player.getController().getDuration()));
        }
    }

    @SuppressLint("AutoDispose")
    public void setRecordingMp4(boolean recordingMp4) {
        this.recordingMp4 = recordingMp4;
        if (recordingMp4) {
            if (disposable == null) {
                // Only one ticker runs; a repeated true does not create a second subscription.
                disposable = Observable.interval(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateRecordTime);
            }
            recordTimeText.setText(formatTime(0L));
            videoRecordTimeText.setText(formatTime(0L));
            // Repeat count -1 is ValueAnimator.INFINITE and mode 2 is REVERSE, so both dots fade
            // in and out every 500 ms until recording stops.
            alphaAnimatorTop = ObjectAnimator.ofFloat(recordTimePoint, "alpha", 0.0F, 1.0F);
            alphaAnimatorTop.setRepeatCount(-1);
            alphaAnimatorTop.setDuration(500L);
            alphaAnimatorTop.setRepeatMode(2);
            alphaAnimatorTop.start();
            alphaAnimatorBottom = ObjectAnimator.ofFloat(videoRecordTimePoint, "alpha", 0.0F, 1.0F);
            alphaAnimatorBottom.setRepeatCount(-1);
            alphaAnimatorBottom.setDuration(500L);
            alphaAnimatorBottom.setRepeatMode(2);
            alphaAnimatorBottom.start();
        } else {
            Animator topAnimator = alphaAnimatorTop;
            if (topAnimator != null) {
                topAnimator.cancel();
            }
            Animator bottomAnimator = alphaAnimatorBottom;
            if (bottomAnimator != null) {
                bottomAnimator.cancel();
            }
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        }
        updateRecordTimeVisibility();
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
        // On connect a playing card asks for stream level 1, unless the config reports isYsCamera.
        // Needs both the config and the player.
        if (connected && !playerOnPause && !cameraConfig.isYsCamera()) {
            player.getController().setLevel(1);
        }
        resetHideDelay();
        stopIfIdle();
        updateAllViews();
        updateFullScreenButton();
        updateTimelineVisibility();
        updateBlurVisibility();
    }

    public void setStartEventListener(PlayerKeyBinding startEventListener) {
        this.startEventListener = startEventListener;
    }

    public void setCameraEntity(CameraEntity cameraEntity) {
        // An equal entity is ignored, so reapplying the same data does not restart the card.
        if (Objects.equals(this.cameraEntity, cameraEntity)) {
            return;
        }
        if (player != null && !showingFloatWindow) {
            player.getController().setPaused(true);
        }
        // Removing and re-adding an attached card runs onDetachedFromWindow and onAttachedToWindow
        // with the new entity. The card is re-added at the end of the parent's children with its
        // existing layout params.
        if (isAttachedToWindow()) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
            pendingAutoStart = true;
            this.cameraEntity = cameraEntity;
            prepared = false;
            parent.addView(this);
        } else {
            pendingAutoStart = true;
            this.cameraEntity = cameraEntity;
            prepared = false;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the name row's height when there is no name.
     */
    private void setTvCameraName(String cameraName) {
        if (TextUtils.isEmpty(cameraName)) {
            tvCameraName.setVisibility(INVISIBLE);
        } else {
            tvCameraName.setText(cameraName);
            tvCameraName.setVisibility(VISIBLE);
        }
    }

    /**
     * refreshPlayState must see the new flag, since it derives canPlay from it. The host hears
     * about the change last, after every view is updated.
     */
    public void setPlayerOnPause(boolean playerOnPause) {
        this.playerOnPause = playerOnPause;
        // 重置自动隐藏延迟定时器
        resetHideDelay();
        stopIfIdle();
        updateVolumeButton();
        refreshPlayState();
        updatePlayPauseIcon();
        updateAllViews();
        if (actionListener != null) {
            actionListener.onPlayerOnPauseChanged(playerOnPause);
        }

    }

    /**
     * playing drives the spinner together with rendering, and also unlocks the full-screen and
     * storage icons.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        updateLoadingVisibility();
        updateStorageState();
        updateFullScreenButton();
    }

    /**
     * Video off stops the player, but turning it back on does not restart it; refreshPlayState and
     * setCanPlay do that.
     */
    public void setVideoOff(boolean off) {
        videoOff = off;
        if (videoOff) {
            pausePlayer();
        }
    }

    private void onSpeedChanged() {

    }

    public final void setPlaySpeed(int speed) {
        player.getController().setSpeed(speed);
    }

    /**
     * The view check lets the setter run before the views exist; the flag still takes effect at
     * the next update.
     */
    public void setFullScreenEnable(boolean enable) {
        this.fullScreenEnable = enable;
        if (ivFullScreen != null) {
            updateFullScreenButton();
        }
    }

    public void setStorageStateEnable(boolean enable) {
        this.storageStateEnable = enable;
        if (storageStateIcon != null) {
            updateStorageState();
        }
    }

    public void setBottomCtrlBackground(Drawable drawable) {
        bottomController.setBackground(drawable);
    }

    public void setBottomCtrlBackgroundColor(@ColorInt int color) {
        bottomController.setBackgroundColor(color);
    }

    /**
     * A height of 0 makes ConstraintLayout size the bar from its constraints.
     */
    public void setBottomCtrlHeight(int height) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomController.getLayoutParams();
        layoutParams.height = height;
        bottomController.setLayoutParams(layoutParams);
    }

    /**
     * Overlay mode drops the bar's top constraint and ends the video at the bar's top. Otherwise
     * the bar sits below the video container and the video fills the container.
     */
    public void setBottomCtrlOverlayVideoView(boolean overlay) {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        if (overlay) {
            set.clear(bottomController.getId(), ConstraintSet.TOP);
            set.connect(R.id.layout_video, ConstraintSet.BOTTOM, R.id.v_bottom_controller, ConstraintSet.TOP);

        } else {
            set.connect(bottomController.getId(), ConstraintSet.TOP, R.id.layout_video_container, ConstraintSet.BOTTOM);
            set.connect(R.id.layout_video, ConstraintSet.BOTTOM, R.id.layout_video_container, ConstraintSet.BOTTOM);
        }
        set.applyTo(this);
    }

    public final void refreshGoToDetailPage() {

    }

    public boolean adaptiveDimensionRatio = false;

    /**
     * False by default, so the bottom bar, volume and pause icons stay visible after the hide
     * timer fires unless the host enables auto-hide.
     */
    public boolean autoHideControlWhenDelay = false;

    public void setAutoHideBottomCtrl(boolean autoHideControlWhenDelay) {
        this.autoHideControlWhenDelay = autoHideControlWhenDelay;
    }

    /**
     * The ratio is applied at once; with no config yet it falls back to "16:9", and onViewCreated
     * applies it again.
     */
    public void setSupportAdaptiveDimensionRatio(boolean adaptive) {
        this.adaptiveDimensionRatio = adaptive;
        applyDimensionRatio();

    }

    /**
     * Does nothing without both views and a config. Only models matching isG410Camera get the
     * config's ratio on the surface container; others keep the ratio set in the layout.
     */
    public final void applyRatioToLayout(ConstraintLayout parent, FrameLayout screenContainer) {
        if (parent == null || screenContainer == null || cameraConfig == null) {
            return;
        }
        if (CameraConfig.Companion.isG410Camera(cameraConfig.model)) {
            ConstraintSet set = new ConstraintSet();
            set.clone(parent);
            String dimensionRatio = cameraConfig.getDimensionRatio();
            set.setDimensionRatio(screenContainer.getId(), dimensionRatio);
            set.applyTo(parent);
        }
    }

}
