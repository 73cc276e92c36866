/*
 * A camera card that embeds a shared live player inside a host screen and turns the player's state
 * into overlays and controls. The card is its own LifecycleOwner and ViewModelStoreOwner.
 * Attaching it to a window creates its lifecycle, binds view models and the player looked up by
 * device id and card id, and moves the player's video view into the card. LiveData from the player
 * feeds setters that update flags, and refreshPlayerState then picks one overlay from the
 * float-window flag, the away flag and the last error code. A posted Handler drives the auto-hide
 * timeout, the lock retry and the picture timing text. Detaching destroys the lifecycle, releases
 * the shared player and clears pending callbacks, so setCameraEntity must run before attach for
 * the card to bind anything.
 */
package com.drabevan.module.camera;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.widget.Button;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drabevan.api.camera.BaseCameraEntity;
import com.drabevan.api.camera.CameraConfig;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.ICamera;
import com.drabevan.camera.log.AppLog;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.camera.component.TimelineView;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.VideoResolutionEntity;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.JumpToPageUtil;
import com.drabevan.module.camera.utils.NetworkUtils2;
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
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.playback.PasswordController;
import app.playback.SleepController;
import app.playback.VisibilityController;

import app.camera.player.CameraFloatManager;
import app.camera.player.PlayerManager;

import jp.wasabeef.glide.transformations.BlurTransformation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view's lifecycle follows its window: ON_CREATE on attach, ON_RESUME or ON_STOP when
 * visibility or the away flag changes, and ON_DESTROY on detach. Observers and timers registered
 * against it therefore end with each attach cycle.
 */
public class MelnovikCameraImageCardView extends ConstraintLayout implements View.OnClickListener, LifecycleOwner, ViewModelStoreOwner {
    public static final String TAG = MelnovikCameraImageCardView.class.getSimpleName();
    /**
     * Values of viewState. STATE_IDLE means no overlay is shown, and each other value is set by
     * one show…State method. onClick and the visibility helpers branch on these values.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_NETWORK_ERROR = 2;

    public static final int STATE_SLEEP = 3;
    public static final int STATE_CLOUD_ERROR = 4;
    public static final int STATE_LOCKED = 5;
    public static final int STATE_FLOATING = 6;
    public static final int STATE_ENCRYPTED = 7;
    public static final int STATE_NO_DEVICE = 8;
    public static final int SPEED_NORMAL = 0;
    public static final int RESOLUTION_LEVEL_1 = 1;
    public static final int RESOLUTION_LEVEL_2 = 2;

    public static final int STREAM_TYPE_LIVE = 1;
    public static final int STREAM_TYPE_PLAYBACK = 2;
    public static final int STREAM_TYPE_3 = 3;
    public static final int STREAM_TYPE_4 = 4;
    /**
     * Device property names. KEY_P2P_CAPTURE_STATUS is part of devicePropKeys, and a change event
     * for it triggers a fresh capture-status query in onReceiveEvent.
     */
    public static final String KEY_P2P_CAPTURE_STATUS = "P2P_capture_status";
    public static final String KEY_PETS_TRACK_ENABLE = "pets_track_enable";
    public static final String KEY_PTZ_CRUISE_ENABLE = "ptz_cruise_enable";
    public static final String KEY_HUMANS_TRACK_ENABLE = "humans_track_enable";
    public static final String KEY_FACE_DETECT_ENABLE = "face_detect_enable";
    public static final String KEY_GESTURE_DETECT_ENABLE = "gesture_detect_enable";
    public static final String KEY_PTZ_CALIBRATION = "ptz_calibration";
    /**
     * Code 700000 is the baseline that refreshPlayerState treats as playable unless the device is
     * locked. onDetachedFromWindow puts playerError back to this instance so the next attach
     * starts clean.
     */
    public static final ErrorInfo2 DEFAULT_PLAYER_ERROR = new ErrorInfo2(700000, "");

    private View targetView;
    /**
     * Told to unbind the player key when the card navigates away and to bind it again when the
     * card returns, in setGoToOtherPage.
     */
    private PlayerKeyBinding startEventListener;
    private SleepController cloudPlayer;
    private PasswordController passwordController;
    private VisibilityController cloudStatusController;
    private CustomAlertDialog lockDialog;
    private CustomAlertDialog maxRetryDialog;


    private Disposable recordTimer;
    private long pendingStartRecordTs;


    private int streamType = 0;

    /**
     * Overlay currently shown. It is written by the show…State methods and returned to STATE_IDLE
     * only by resetViewState.
     */
    private int viewState;

    private PasswordController.PasswordState pwdState = PasswordController.PasswordState.UNKNOWN;

    /**
     * Shared by the six clickable children set up in initViews. It returns the action listener's
     * answer, or true, which consumes the long press, when no listener is set.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (actionListener != null) {
                return actionListener.onLongClick(v);
            }
            return true;
        }
    };

    /**
     * Mirrors the device capture status delivered to onP2pCaptureChanged. When true the card
     * reloads the live picture on a timer and shows seconds since the last frame. When false it
     * shows the cached snapshot with its saved time.
     */
    private boolean autoRefreshImage = false;


    /**
     * Gates showPlaybackTimeline; when false the timeline is never made visible by this class.
     */
    private boolean playbackEnabled = false;

    private boolean fullScreenEnabled = false;

    private boolean storageStateEnabled = true;

    /**
     * When true, updateBottomController hides the bottom bar once the auto-hide timeout has fired
     * while connected and playing.
     */
    private boolean autoHideBottomCtrl = false;

    /**
     * Backs getViewModelStore and is cleared on every detach, so view models obtained through
     * ViewModelProvider(this) are recreated on the next attach.
     */
    private ViewModelStore viewModelStore = new ViewModelStore();

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Owns the password dialog; opened in onAttachedToWindow, reset on detach, and told by
     * setAutoShowPwdInputDialog whether to pop up after a failed check.
     */
    private CameraPwdDialogController dialogHelper = new CameraPwdDialogController();
    private String deviceId = "";

    private String deviceModel = "";

    private String deviceName = "";
    private FrameLayout surfaceContainer;
    private boolean isShared = false;

    private CameraViewModel cameraViewModel;
    private PlaybackViewModel playbackViewModel;
    private CameraEntity cameraEntity;
    /**
     * Null until bindCameraEntity builds it from cameraEntity. setConnected, setHasAudioStream,
     * refreshResolution and showSleepState read it without a null check, so they depend on binding
     * having run.
     */
    private CameraPageConfigEntity configEntity = null;
    private boolean needPlaceholder = false;
    private boolean retryPending = false;
    private boolean recordingDetected = false;
    private boolean snapshotRequested = false;
    private boolean goToOtherPage;
    private boolean lastPauseState = false;
    private boolean needRecreatePlayer = false;
    private boolean stopPlayOnDetached = false;
    private boolean autoPauseWhenGoBack = false;
    private boolean prepared = false;
    /**
     * Invoked when an owner releases the shared video view. If that owner was some other view, the
     * card pulls the video view back into its own container and waits for a new first frame.
     */
    private CameraPlayer3.OwnerReleaseListener playerCallback = owner -> handlePlayerSwitch(owner);
    private CameraPlayer3 player;
    /**
     * onPrepared posts to the UI thread, and that post posts again. player is rechecked at each
     * step because onDetachedFromWindow sets it to null, and only then setPrepare(true) runs and
     * reruns refreshPlayerState.
     */
    private BasePlayer.PrepareListener playerListener = new BasePlayer.PrepareListener() {
        private void applyPrepared() {
            if (MelnovikCameraImageCardView.this.player != null) {
                setPrepare(true);
            }
        }

        private void postPrepared() {
            if (MelnovikCameraImageCardView.this.player == null) {
                return;
            }
            post(() -> applyPrepared());
        }

        @Override
        public void onPrepared(BasePlayer player) {
            post(() -> postPrepared());
        }
    };

    /**
     * Registered with CameraFloatManager on attach and removed on detach; a float-window change
     * reruns refreshPlayerState through setShowingFloatWindow.
     */
    private CameraFloatManager.FloatStatusListener floatWindowListener = this::setShowingFloatWindow;
    /**
     * Written only by setCanPlay. It becomes true only when refreshPlayerState finds error code
     * 700000, the device not locked and the player not paused.
     */
    private boolean canPlay = false;
    /**
     * Posted by showLockState for the remaining lock time, so playback is retried as soon as the
     * lock expires.
     */
    private final Runnable retryRunnable = () -> retryPlayback();

    /**
     * Posted 2000 ms ahead by scheduleLoadingDismiss; it enables the loading spinner, which shows
     * only if frames still are not rendering by then.
     */
    private final Runnable loadingRunnable = () -> showLoadingDelayed();

    /**
     * Posted 20000 ms ahead by scheduleImageRefresh while auto refresh is on and frames render, to
     * reload the live picture.
     */
    private final Runnable refreshRunnable = () -> resumeLiveView();

    /**
     * Ticks every 500 ms in auto-refresh mode to update the "seconds since last frame" text. It
     * stops itself when nothing plays, the card is away or it is detached. Removing callbacks
     * before re-posting keeps at most one tick pending, even though setPlaying and
     * refreshImageState post it too.
     */
    private Runnable imageRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!playing || goToOtherPage || !isAttachedToWindow()) {
                return;
            }
            refreshTimingText();
            if (autoRefreshImage) {
                handler.removeCallbacks(imageRefreshRunnable);
                handler.postDelayed(imageRefreshRunnable, 500);
            }
        }
    };
    /**
     * Playback start time from the config. resumePlayback seeks to it once and then sets it to 0,
     * so later resumes start live.
     */
    private long pendingPlaybackTs = 0;
    /**
     * Allows one automatic player.reset after errors 700004 or 700006 and is reset to 0 when a
     * frame renders. Setting it to 1 beforehand, as for subCode 917 or code 700008, skips that
     * retry.
     */
    private int retryCount = 0;
    private boolean imageDecodeFailed = false;
    /**
     * Player position of the last frame captured by loadSnapshotImage. -1 means none, which forces
     * the next capture.
     */
    private long lastSnapshotId = -1;
    private boolean imageDecodeDisabled = false;
    /**
     * timeFormat labels the drag or seek target time; dateTimeFormat labels the time of the cached
     * snapshot.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
    private long pendingRecordTs = -1;
    /**
     * Together with currentStreamState, selects the resolution list in refreshResolution: the
     * playback list if either equals 1, otherwise the live list.
     */
    private int pendingStreamType = 2;
    private boolean draggingTimeBar = false;
    private Disposable devicePropTimer;
    private int currentStreamState;
    private int goToPageType = 0;
    private boolean loadingEnabled = false;
    private boolean playing = false;
    private boolean connected = false;
    private boolean videoOff = false;
    private boolean playerPaused = false;
    private int videoSpeed = 1;
    private boolean hasAudioStream = true;
    private boolean audioStreamEnabled = true;
    private int resolutionType = RESOLUTION_LEVEL_2;
    private int videoWidth = 0;
    private int videoHeight = 0;
    private ErrorInfo2 playerError = DEFAULT_PLAYER_ERROR;
    private boolean muted = false;
    /**
     * True until a frame renders after attach, pause or entity change. While true the countdown
     * text is hidden.
     */
    private boolean firstRender = true;
    private boolean recordingMp4;
    private boolean rendering;
    /**
     * Wall-clock ms when rendering last started. 0 means unknown, and refreshTimingText then shows
     * an empty string.
     */
    private long lastRenderTime = 0;
    private boolean seeking = false;
    private boolean voiceCalling;
    private ObjectAnimator recordBlinkAnimator, recordBlinkAnimatorLandscape;
    private boolean hideWhenDelayReach = false;
    /**
     * Handler callbacks run on the thread that created the view. handleMessage acts only on what
     * == 4, the auto-hide timeout.
     */
    private final Handler handler = new Handler((message) -> handleMessage(message));
    /**
     * Properties subscribed every 480 s and unsubscribed on detach. Arrays.asList is fixed-size,
     * so callers copy it into an ArrayList before handing it on.
     */
    private List<String> devicePropKeys = Arrays.asList("set_video", KEY_P2P_CAPTURE_STATUS);
    private boolean autoShowPwdInputDialog = true;
    private boolean floatWindowShowing = false;
    private View bottomController;
    private View blackView;
    private ConstraintLayout videoLayout;
    private ConstraintLayout fixedLayout;
    private Button autoRefreshButton;
    private ImageView moreIcon;
    private ConstraintLayout moreLayout;
    private ImageView playPauseIcon;
    private TextView cameraNameText;
    private TextView countdownText;
    private FrameLayout loadingLayout;
    private ImageView videoBackground;

    private View recordLoadingView;
    private ImageView playOnDisconnectIcon;
    private FrameLayout playOnDisconnectLayout;
    private ImageView blurBackground;
    private ImageView fullScreenIcon;
    private ImageView storageStateIcon;
    private TimelineView timelineView;
    private ConstraintLayout videoContainer;
    private LinearLayout recordTimeLayout;
    private LinearLayout recordTimeContainer;
    private ImageView recordTimePoint;
    private TextView recordTimeText;
    private View recordTimeDivider;
    private TextView playbackIndicatorText;
    private LinearLayout recordTimeContainerLandscape;
    private ImageView recordTimePointLandscape;
    private TextView recordTimeTextLandscape;
    private View recordTimeDividerLandscape;
    private TextView playbackIndicatorTextLandscape;
    private TextView recordMoveTimeText;
    private FrameLayout recordMoveTimeLayout;
    private ConstraintLayout surfaceContainerLayout;
    private LinearLayout abnormalLayout;
    private ImageView abnormalIcon;
    private TextView abnormalText;
    private TextView notWifiHintText;
    private TextView actionButtonText;
    private TextView privacyHintText;

    public MelnovikCameraImageCardView(@NonNull Context context) {
        this(context, null);
    }

    public MelnovikCameraImageCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MelnovikCameraImageCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Inflation comes first because the attribute setters below reach into bottomController. A
     * missing height attribute gives 0, which a ConstraintLayout child reads as match-constraints.
     * The TypedArray is recycled once all values are read.
     */
    public MelnovikCameraImageCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MelnovikCameraCardView);
        @ColorInt int bottomCtrlBackGroundColor = ta.getColor(R.styleable.MelnovikCameraCardView_bottom_controller_background, Color.parseColor("#FF1C2131"));
        float bottomControllerHeight = ta.getDimension(R.styleable.MelnovikCameraCardView_bottom_controller_height, 0);
        boolean overlayVideoView = ta.getBoolean(R.styleable.MelnovikCameraCardView_overlayVideoView, false);
        setBottomCtrlBackgroundColor(bottomCtrlBackGroundColor);
        setBottomCtrlHeight((int) bottomControllerHeight);
        // video view 是否在 bottom controller 的上层
        setBottomCtrlOverlayVideoView(overlayVideoView);
        ta.recycle();
    }

    /**
     * Runs on every attach while cameraEntity is set, and cameraEntity must not be null.
     * configEntity has to exist before applyAspectRatio reads its model. The device fields are
     * copied before initViewModels passes them on, and initViewModels precedes bindViewModels
     * because the latter hands the player to cameraViewModel.
     */
    public void bindCameraEntity(View view, @Nullable Bundle savedInstanceState) {
        setAutoShowPwdInputDialog(false);
        this.configEntity = new CameraPageConfigEntity(cameraEntity);
        applyAspectRatio(surfaceContainerLayout, surfaceContainer);
        updateCardRatio();
        this.deviceId = configEntity.did;
        this.deviceModel = configEntity.model;
        this.deviceName = configEntity.deviceName;
        this.isShared = configEntity.isShared;
        this.pendingPlaybackTs = configEntity.playbackTs;
        Log.i(TAG, "isShared: " + isShared);
        initViewModels();
        bindViewModels();
        setTvCameraName(cameraEntity.getCardName());

        // Only when the config asks for the audio-stream check does the stored per-device audio
        // flag replace the default of true.
        if (configEntity.isNeedCheckHasAudioStream) {
            this.audioStreamEnabled = getAudioStreamEnable();
            updateControlVisibility();
        }
        // These observers use the card's own lifecycle, so they are removed when
        // onDetachedFromWindow moves it to DESTROYED.
        playbackViewModel.getPendingStreamTypeLiveData().observe(getViewLifecycleOwner(), streamType -> setPendingStreamType(streamType));
        playbackViewModel.getDraggingTimeBarLiveData().observe(getViewLifecycleOwner(), draggingTimeBar -> setDraggingTimeBar(draggingTimeBar));
        playbackViewModel.getPendingStartRecordTsLiveData().observe(getViewLifecycleOwner(), playTs -> setPendingStartRecordTs(playTs));
        // 订阅更多事件
        List<String> attrList = new ArrayList<>(devicePropKeys);
        // Disposing any earlier timer keeps a rebind from stacking a second subscription loop.
        if (devicePropTimer != null) {
            devicePropTimer.dispose();
        }
        // interval(0, 480 s) subscribes immediately and then every eight minutes. AutoDispose ends
        // the stream at this view's ON_DESTROY, so no manual dispose is needed on detach.
        devicePropTimer = Observable.interval(0, 480, TimeUnit.SECONDS)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(aLong -> subscribeDeviceProps(attrList, aLong));

        // The drawing rect can carry scroll offsets, so the outline is rebuilt at origin 0,0 with
        // the same width and height and rounded by the px8 dimension.
        timelineView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                outline.setRoundRect(new Rect(0, 0, rect.right - rect.left, rect.bottom - rect.top), getResources().getDimension(com.drabevan.module.player.R.dimen.px8));
            }
        });
        timelineView.setClipToOutline(true);
        // This only triggers refreshImageState when the flag was true, for example left over from
        // an earlier attach; the capture-status LiveData sets the real value later.
        setAutoRefreshImage(false);
    }

    /**
     * The tick count is ignored; each tick re-sends the subscription for the same property list.
     */
    private void subscribeDeviceProps(List<String> attrList, Long aLong) throws Exception {
        // 订阅功能开关
        cameraViewModel.subscribeDeviceProp(attrList);
    }

    private void handlePlayerSwitch(Object owner) {
        if (owner != this) {
            attachVideoView();
            setFirstRender(true);
        }
    }

    /**
     * Example: code 700006 with subCode "917" sets retryCount to 1, so the check below skips the
     * reset and refreshes the overlays. With subCode "5" and retryCount 0, the player resets once
     * and retryCount becomes 1, so a second identical error refreshes instead. Integer.valueOf
     * throws NumberFormatException for a non-numeric subCode.
     */
    private void handlePlayerError(ErrorInfo2 errorInfo) {
        setErrorState(errorInfo);
        // Code 700003 marks the video as off, which stops playback. Any other code clears the flag
        // without restarting anything.
        if (errorInfo.getErrorCode() == 700003) {
            setVideoOff(true);
        } else {
            setVideoOff(false);
        }
        switch (errorInfo.getErrorCode()) {
            case 700004:
                break;
            case 700006:
                int subCode = Integer.valueOf(errorInfo.subCode);
                if (subCode == -1) {
                    player.getController().getLoadMode();
                } else if (subCode == 917) {
                    retryCount = 1;
                }
                break;
            // 700008 never gets the automatic reset; it goes straight to the retry-limit overlay.
            case 700008:
                retryCount = 1;
                refreshPlayerState();
                return;
            default:
                refreshPlayerState();
                return;
        }
        if (retryCount < 1) {
            player.reset();
            retryCount++;
            return;
        }
        refreshPlayerState();
    }

    /**
     * Picks the overlay by precedence: float window first, then the away flag, then the error
     * code. stopRefresh stays true when an overlay was shown and must remain. When it is false the
     * overlay is cleared, unless a password entry is pending. Example: code 700000 with the device
     * unlocked and the player unpaused gives canRender true and clears the overlay. While away,
     * setCanPlay is not called, so playback is left as it is. The controls are refreshed in every
     * case.
     */
    private void refreshPlayerState() {
        boolean stopRefresh = true;
        if (floatWindowShowing) {
            showFloatWindowState();
        } else if (goToOtherPage) {
            stopRefresh = false;
        } else {
            boolean canRender = false;
            switch (playerError.getErrorCode()) {
                case 700000:
                    // A local lock overrides the no-error code, so a locked device shows the lock
                    // overlay even when the player reports no error.
                    if (CameraLocalStoreUtil.isLocked(getContext(), deviceId)) {
                        showLockState();
                    } else {
                        canRender = !this.playerPaused;
                        stopRefresh = false;
                    }
                    break;
                case 700001:
                    showCloudErrorState();
                    break;
                case 700002:
                    refreshPwdState();
                    break;
                case 700003:
                    showSleepState();
                    break;
                case 700004:
                case 700005:
                case 700006:
                    showNetworkErrorState();
                    break;
                case 700008:
                    showRetryLimitState();
                    break;
                default:
                    stopRefresh = false;
                    break;
            }
            setCanPlay(canRender);
        }
        if (!stopRefresh) {
            // A pending password entry keeps the current overlay instead of falling back to
            // STATE_IDLE.
            if (passwordController == null || !passwordController.isPasswordPending()) {
                resetViewState();
            }
        }
        refreshAllViews();
        updateImageHintVisibility();
    }

    /**
     * A copy of the entity is edited so the card's own entity stays unchanged. Playback opens by
     * default when the timeline holds a timestamp above 0. Auto start mirrors whether the card was
     * playing.
     */
    private void jumpToCameraActivity() {
        ICamera camera = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
        CameraEntity entity = new CameraEntity(cameraEntity);
        entity.setLockOrientation(true);
        entity.setShowLandscape(true);
        if (timelineView != null) {
            entity.setDefaultPlayRecord(timelineView.getPlaybackTimestamp() > 0);
            entity.setPlaybackTimestamp(timelineView.getPlaybackTimestamp());
        }
        entity.setTimestampFrom(BaseCameraEntity.TIMESTAMP_FROM_CARD_VIEW);
        entity.setAutoStart(!playerPaused);
        camera.jumpToMelnovikCameraActivity(entity);
    }

    private void setVideoSpeed(int videoSpeed) {
        player.getController().setSpeed(videoSpeed);
    }

    /**
     * Level changes are ignored while an MP4 recording runs.
     */
    private void setVideoResolution(int resolutionLevel) {
        if (recordingMp4) {
            return;
        }
        player.getController().setLevel(resolutionLevel);
    }

    /**
     * Stored per device under the key deviceId + "sound" in the "share_data" file;
     * getAudioStreamEnable reads it back with true as default.
     */
    private void setAudioStreamEnable(boolean enable) {
        SPUtils.put(getContext(), deviceId + "sound", enable, "share_data");
    }


    /**
     * When connected and playing, this brings the auto-hidden controls back; they hide again when
     * message 4 fires.
     */
    public void updateHideWhenDelay() {
        if (connected && !playerPaused) {
            setHideWhenDelayReach(false);
        }
    }


    private void stopPlayback() {
        player.getController().stop();
    }

    /**
     * In auto-refresh mode the countdown shows only while playing and after the first frame. In
     * snapshot mode it shows after the first frame whether or not the player plays.
     */
    public final void updateTimingVisibility() {
        if (autoRefreshImage) {
            if (playing) {
                if (firstRender) {
                    countdownText.setVisibility(View.GONE);
                } else {
                    countdownText.setVisibility(View.VISIBLE);
                }
            } else {
                countdownText.setVisibility(View.GONE);
            }
        } else {
            if (firstRender) {
                countdownText.setVisibility(View.GONE);
            } else {
                countdownText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void pauseCloudLive() {
        if (cloudPlayer != null) {
            cloudPlayer.startSleep();
        }
    }

    /**
     * The record callback and the listeners that point back at this card are cleared before the
     * view is removed and its lock handed back.
     */
    private void detachVideoView() {
        player.getController().setRecordCallback(null);
        CameraVideoView videoView = player.lockVideoView(this);
        if (videoView != null) {
            videoView.setOnClickListener(null);
            videoView.setOnScrollDirectionListener(null);
            surfaceContainer.removeView(videoView);
            player.unlockVideoView2(this, true);
        }
    }

    private void resumeCloudLive() {
        if (cloudPlayer != null) {
            cloudPlayer.stopSleep();
        }
    }

    /**
     * Reached through loadingRunnable. updateLoadingVisibility still requires playing and not
     * rendering, so a stream that already renders shows no spinner.
     */
    private void showLoadingDelayed() {
        setLoadingEnable(true);
    }

    /**
     * Scheduled when a lock expires. The guard skips it if the card was detached, since detach
     * sets player to null.
     */
    private void retryPlayback() {
        if (player != null && isAttachedToWindow()) {
            player.reset();
            refreshImageState();
        }
    }

    /**
     * Does nothing when the shared view already sits in this container. Otherwise the view is
     * removed from its old parent first, because a View can have only one parent and addView would
     * throw. It is inserted at index 0 so the card's overlays draw above it, with touch zoom
     * disabled. Timing and first-render state reset, and the away flag is cleared, which rebinds
     * the player key.
     */
    private void attachVideoView() {
        CameraVideoView videoView = player.lockVideoView(this);
        if (videoView != null && videoView.getParent() != surfaceContainer) {
            videoView.setLoadingType(false, 2);
            videoView.getZoomLayout().setTouchEnable(false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
            surfaceContainer.addView(videoView, 0, layoutParams);
            lastRenderTime = 0;
            setFirstRender(true);
            setGoToOtherPage(false);
            post(() -> onLayoutRefresh());
        }
    }

    private void onLayoutRefresh() {
    }

    /**
     * The timestamp is in seconds and is multiplied by 1000 for Date; the label uses the device's
     * default time zone.
     */
    private void updateRecordTime(long currentTimeStampSec) {
        String timeStr = timeFormat.format(new Date(currentTimeStampSec * 1000));
        recordMoveTimeLayout.setVisibility(View.VISIBLE);
        recordMoveTimeText.setText(timeStr);
    }

    private void showRecordLoading() {
        recordLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideRecordLoading() {
        recordLoadingView.setVisibility(View.GONE);
    }

    /**
     * Called from initViews before configEntity exists, which gives 16:9, and again from
     * bindCameraEntity, where models matching isG410Camera get "16:12". The ratio is applied to
     * the frame layout through a cloned ConstraintSet.
     */
    private void applyAspectRatio(ConstraintLayout clSurfaceViewContain, FrameLayout layoutSurfaceViewContain) {
        if (clSurfaceViewContain != null && layoutSurfaceViewContain != null) {
            ConstraintSet set = new ConstraintSet();
            set.clone(clSurfaceViewContain);
            String ratioValue = "16:9";
            if (this.configEntity != null) {
                if (CameraConfig.Companion.isG410Camera(this.configEntity.model)) {
                    ratioValue = "16:12";
                } else {
                    ratioValue = "16:9";
                }
            }
            set.setDimensionRatio(layoutSurfaceViewContain.getId(), ratioValue);
            set.applyTo(clSurfaceViewContain);
        }
    }

    /**
     * Reuses the player registered under this card's key and creates one only when none exists.
     * After setCameraEntity raises needRecreatePlayer, an idle player's pause state follows the
     * entity's auto-start flag, and the flag is then cleared either way. For PlayerController
     * players auto release is turned off, and onDetachedFromWindow calls
     * PlayerManager.decrementUse instead.
     */
    private CameraPlayer3 createPlayer() {
        CameraPlayer3 player = PlayerManager.getPlayer(getPlayerKey());
        AppLog.INSTANCE.i(MelnovikCameraImageCardView.class, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ");
        if (player == null) {
            player = PlayerManager.getOrCreatePlayer(getContext(), cameraEntity.getProtocolType(), getPlayerKey());
        }
        if (needRecreatePlayer && !player.getController().isPlaying()) {
            player.getController().setPaused(!cameraEntity.isAutoStart());
        }
        needRecreatePlayer = false;
        if (player instanceof PlayerController) {
            PlayerController pc = (PlayerController) player;
            pc.setAutoRelease(false);
            // For these models the controller's events are switched off before the load mode is
            // set.
            if (CameraConfig.Companion.isG4Camera(cameraEntity.getModel()) || CameraConfig.Companion.isG4ProCamera(cameraEntity.getModel()) || CameraConfig.Companion.isG400Camera(cameraEntity.getModel())) {
                pc.setEventsEnabled(false);
            }
            player.getController().setLoadMode(2);
        }
        return player;
    }

    /**
     * Each plugin lookup may return null, and the sleep and password observers are then skipped.
     * All observers use this view's lifecycle, so they stop receiving values on ON_STOP and are
     * removed on ON_DESTROY.
     */
    @SuppressLint("AutoDispose")
    private void bindViewModels() {
        player = createPlayer();
        PlayerManager.getUseCount(getPlayerKey());
        cameraViewModel.setMediaCodecPlayer(player);
        cloudPlayer = player.getPlugin(SleepController.class);
        passwordController = player.getPlugin(PasswordController.class);
        cloudStatusController = player.getPlugin(VisibilityController.class);


        // Resolution entries become a type-to-value map; a later entry with the same type replaces
        // an earlier one.
        List<VideoResolutionEntity> liveVideoResolutionList = configEntity.getLiveResolutionList();
        if (!liveVideoResolutionList.isEmpty()) {
            Map<Integer, Integer> map = new HashMap<>();
            for (VideoResolutionEntity entity : liveVideoResolutionList) {
                map.put(entity.getType(), entity.getValue());
            }
            player.getController().setTrackMap(map);
        }
        List<VideoResolutionEntity> playbackVideoResolutionList = configEntity.getPlaybackResolutionList();
        if (!playbackVideoResolutionList.isEmpty()) {
            Map<Integer, Integer> map = new HashMap<>();
            for (VideoResolutionEntity entity : playbackVideoResolutionList) {
                map.put(entity.getType(), entity.getValue());
            }
            player.getController().setTrackMapRaw(map);
        }
        if (cloudPlayer != null) {
            cloudPlayer.getSleepingLive().observe(getViewLifecycleOwner(), this::setVideoOff);
        }
        if (passwordController != null) {
            passwordController.getStateLive().observe(getViewLifecycleOwner(), this::setPwdState);
        }
        player.getStateHolder().getPausedLive().observe(getViewLifecycleOwner(), this::setPlayerOnPause);
        player.getStateLiveData().observe(getViewLifecycleOwner(), error -> handlePlayerError(error));
        player.getStateHolder().getRenderingLiveData().observe(getViewLifecycleOwner(), rendering -> setRendering(rendering));
        player.getStateHolder().getPlayingLive().observe(getViewLifecycleOwner(), this::setPlaying);
        player.getStateHolder().getSeekingLive().observe(getViewLifecycleOwner(), this::setSeeking);
        player.getStateHolder().getAudioLiveData().observe(getViewLifecycleOwner(), this::setMute);
        player.getStateHolder().getVideoSpeedLiveData().observe(getViewLifecycleOwner(), this::setCurrentVideoSpeed);
        player.getStateHolder().getHasAudioStreamLiveData().observe(getViewLifecycleOwner(), this::setHasAudioStream);
        player.getStateHolder().getVideoResolutionLiveData().observe(getViewLifecycleOwner(), this::setCurrentVideoResolution);
        player.getStateHolder().getBufferingStateLive().observe(getViewLifecycleOwner(), this::setCurrentStreamState);
        player.getStateHolder().getVoiceCallingLiveData().observe(getViewLifecycleOwner(), this::setVoiceCalling);
        player.getStateHolder().getRecordingLive().observe(getViewLifecycleOwner(), this::setRecordingMp4);
        player.getStateHolder().getPositionLive().observe(getViewLifecycleOwner(), ts -> setPendingStartRecordTs(ts));
        // A load status of 3 counts as connected in onConnectionStateChanged; any other value
        // means disconnected.
        player.getStateHolder().getLoadStatusLiveData().observe(getViewLifecycleOwner(), (state) -> onConnectionStateChanged(state));
    }

    /**
     * Does nothing unless canPlay. The spinner is turned off and re-armed to appear after 2000 ms
     * if frames are still missing. Load mode 2 is set before start, and a pending playback time is
     * consumed by a single seek.
     */
    private void resumePlayback() {
        if (canPlay) {
            setLoadingEnable(false);
            scheduleLoadingDismiss();
            player.getController().setLoadMode(2);
            player.getController().start();
            if (pendingPlaybackTs != 0) {
                player.getController().seek(new SeekParameter(pendingPlaybackTs));
                pendingPlaybackTs = 0;
            }
        }
    }

    private boolean isImageDecodeAllowed() {
        return NetworkUtils2.isGprsProtectEnabled() && !imageDecodeDisabled;
    }

    /**
     * Captures only when the shared view sits in this card and the player position differs from
     * the last capture. lastSnapshotId advances only on a successful capture, so a failed one is
     * retried at the next position check. The Glide lookup reads from cache only, keyed by
     * deviceId and position. If the key is missing, onLoadFailed blurs the freshly captured bitmap
     * instead, with radius 25 and sampling 2.
     */
    private void loadSnapshotImage() {
        if (player != null && player.getVideoView() != null) {

            CameraVideoView videoView = player.getVideoView();
            if (videoView.getParent() == surfaceContainer && player.getController().getCurrentPosition() != lastSnapshotId) {
                Bitmap bitmap = videoView.getBitmapOfView();
                if (bitmap != null) {
                    lastSnapshotId = player.getController().getCurrentPosition();
                    imageDecodeFailed = false;
                } else {
                    imageDecodeFailed = true;
                }
                Glide.with(getContext()).load(new BitmapImageUrl(deviceId + "_" + player.getController().getCurrentPosition(), null)).onlyRetrieveFromCache(true)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                Glide.with(getContext()).load(resource).transform(new BlurTransformation(25, 2)).into(blurBackground);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (bitmap != null) {
                                    Glide.with(getContext()).load(bitmap).transform(new BlurTransformation(25, 2)).into(blurBackground);
                                }
                            }
                        });
            }

        }
    }

    private void hideBlurBackground() {
        blurBackground.setVisibility(View.INVISIBLE);
    }

    /**
     * The spinner needs all three: the stream plays, no frame renders yet, and loading is enabled.
     */
    private void updateLoadingVisibility() {
        if (playing && !rendering && loadingEnabled) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resetting lastSnapshotId makes the next loadSnapshotImage capture even at an unchanged
     * position.
     */
    private void clearImageCache() {
        lastSnapshotId = -1;
        blurBackground.setImageDrawable(null);
    }

    /**
     * Only in snapshot mode and only when the cached jpg exists. The saved value is in
     * milliseconds under deviceId + "_last_image_stream_ts"; 0 blanks the text.
     */
    public final void restoreLastImageTime() {
        if (!autoRefreshImage) {
            long lastSnapshotTime = Prefer.INSTANCE.getLong(deviceId + "_last_image_stream_ts", 0, "camera_device_sp");
            if (hasCachedImage()) {
                if (lastSnapshotTime != 0) {
                    countdownText.setText(dateTimeFormat.format(new Date(lastSnapshotTime)));
                } else {
                    countdownText.setText("");
                }
            }

        }
    }

    /**
     * The data source is cleared only when set, and it is kept when the current error code is
     * 700002, the code refreshPlayerState routes to the password overlay.
     */
    private void clearPlayerPassword() {
        if (!TextUtils.isEmpty(player.getController().getDataSource())) {
            if (player.getState().errorCode != 700002) {
                player.getController().setDataSource(null);
            }
        }
    }

    /**
     * Seeking drives both the record-loading spinner and the time label shown by
     * updateTimeDisplay.
     */
    private void setSeeking(boolean seeking) {
        this.seeking = seeking;
        updateSeekingState();
        updateTimeDisplay();
    }

    private void updateSeekingState() {
        if (seeking) {
            showRecordLoading();
        } else {
            hideRecordLoading();
        }
    }

    /**
     * Each show…State method sets viewState and shows the black cover and the abnormal layout. The
     * action button's behaviour then comes from viewState in onClick; here STATE_CLOUD_ERROR opens
     * the offline help page through the action listener.
     */
    private void showCloudErrorState() {
        viewState = STATE_CLOUD_ERROR;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        privacyHintText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon_card);
        abnormalText.setText(R.string.other_cloud_error_602);
        actionButtonText.setText(R.string.device_dialog_service_diagnosis);
    }

    /**
     * With the float window active the button calls CameraPlayHelper, which detaches the video
     * view from this card, and then resets the player.
     */
    private void showFloatWindowState() {
        viewState = STATE_FLOATING;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        privacyHintText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon_card);
        abnormalText.setText(R.string.device_card_camera_window_float);
        actionButtonText.setText(R.string.device_card_camera_float_btn);
    }

    /**
     * The button's tap calls resumeCloudLive. Its final visibility and text follow isShared,
     * because that block runs after the isSupportMyGuard block.
     */
    private void showSleepState() {
        viewState = STATE_SLEEP;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setText(R.string.device_card_camera_sleep_hint);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon_card);
        if (configEntity.isSupportMyGuard) {
            privacyHintText.setVisibility(View.VISIBLE);
            actionButtonText.setVisibility(View.GONE);
        } else {
            actionButtonText.setVisibility(View.VISIBLE);
            actionButtonText.setText(R.string.camera_wake_up);
        }
        if (isShared) {
            actionButtonText.setVisibility(View.GONE);
        } else {
            actionButtonText.setVisibility(View.VISIBLE);
            actionButtonText.setText(R.string.camera_wake_up);
        }
    }

    /**
     * This overlay's button falls into onClick's default branch: reset the player, then refresh
     * the image state.
     */
    private void showNetworkErrorState() {
        viewState = STATE_NETWORK_ERROR;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        actionButtonText.setVisibility(View.VISIBLE);
        actionButtonText.setText(R.string.common_try_again);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_card);
        abnormalText.setText(R.string.common_network_error);
        actionButtonText.setText(R.string.common_try_again);
        privacyHintText.setVisibility(View.GONE);
    }


    /**
     * Built on first use and reused afterwards; the OK action only dismisses it.
     */
    private void showMaxRetryDialog() {
        if (maxRetryDialog == null) {
            maxRetryDialog = new CustomAlertDialog.Builder(getContext())
                    .title(getContext().getString(R.string.common_tips))
                    .content(getContext().getString(R.string.camera_lock_more_than_five_tips))
                    .contentGravity(Gravity.CENTER)
                    .addOkListener(getContext().getString(R.string.common_got_it),
                            v -> onMaxRetryDialogOk(v))
                    .build();
        }
        maxRetryDialog.show();
    }

    /**
     * Uses STATE_NETWORK_ERROR, so taps and visibility rules treat the retry limit like a network
     * error; only the message differs.
     */
    private void showRetryLimitState() {
        viewState = STATE_NETWORK_ERROR;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        actionButtonText.setVisibility(View.VISIBLE);
        actionButtonText.setText(R.string.common_try_again);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_card);
        abnormalText.setText(R.string.camera_control_current_limit_tip);
        actionButtonText.setText(R.string.common_try_again);
        privacyHintText.setVisibility(View.GONE);
    }

    private void showLockDialog() {
        if (lockDialog == null) {
            lockDialog = new CustomAlertDialog.Builder(getContext())
                    .title(getContext().getString(R.string.device_camera_has_lock_tips))
                    .addOkListener(getContext().getString(R.string.common_got_it),
                            v -> onLockDialogOk(v))
                    .build();
        }
        lockDialog.show();
    }

    /**
     * In STATE_IDLE this toggles pause and resets the player before resuming. A locked device only
     * shows the lock dialog, and the encrypted state reopens the password dialog. Any other
     * overlay resets the player and unpauses it. Both play paths re-enable the automatic password
     * dialog.
     */
    private void togglePlayPause() {
        if (viewState == STATE_IDLE) {
            boolean paused = playerPaused;
            if (paused) {
                player.reset();
            }
            player.getController().setPaused(!paused);
            setAutoShowPwdInputDialog(true);
        } else if (CameraLocalStoreUtil.isLocked(getContext(), deviceId)) {
            showLockDialog();
        } else if (viewState == STATE_ENCRYPTED) {
            dialogHelper.updateDialog(true);
        } else {
            player.reset();
            player.getController().setPaused(false);
            setAutoShowPwdInputDialog(true);
        }
    }

    /**
     * Any earlier retry is removed so only one stays pending. A remaining time of 0 or less
     * schedules none, and the lock overlay stays until something else refreshes the state.
     */
    private void showLockState() {
        viewState = STATE_LOCKED;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        privacyHintText.setVisibility(View.GONE);
        actionButtonText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_card);
        abnormalText.setText(R.string.device_card_camera_lock_hint);
        handler.removeCallbacks(retryRunnable);
        long remainingTime = CameraLocalStoreUtil.getRemainingLockTime(getContext(), deviceId);
        if (remainingTime > 0) {
            handler.postDelayed(retryRunnable, remainingTime);
        }
    }

    /**
     * For the three states that still need a correct password, a local lock or 5 or more failed
     * attempts show the lock overlay. Otherwise the encrypted overlay appears. For other states,
     * an encrypted overlay is cleared. Example: fail count 5 with no local lock shows the lock
     * overlay.
     */
    private void refreshPwdState() {
        switch (pwdState) {
            case HAS_PWD_AND_HAS_NOT_INPUT:
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
            case HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR:
                if (CameraLocalStoreUtil.isLocked(getContext(), deviceId)) {
                    showLockState();
                } else {
                    if (passwordController != null && passwordController.getFailCount() >= 5) {
                        showLockState();
                    } else {
                        showEncryptedState();
                    }
                    return;
                }
                break;
            default:
                break;
        }
        if (viewState == STATE_ENCRYPTED) {
            resetViewState();
        }
    }

    private void showEncryptedState() {
        viewState = STATE_ENCRYPTED;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        privacyHintText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        actionButtonText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon_card);
        abnormalText.setText(R.string.camera_card_encrypted);
        actionButtonText.setText(R.string.camera_card_password);
    }

    /**
     * Shown on attach when no camera entity is set; the button asks the action listener to open
     * the config page.
     */
    private void showNullDeviceState() {
        viewState = STATE_NO_DEVICE;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHintText.setVisibility(View.GONE);
        privacyHintText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_card);
        abnormalText.setText(R.string.device_card_camera_null_hint);
        actionButtonText.setText(R.string.device_card_camera_set);
    }


    private void updatePlayIcon() {
        Drawable drawable;
        drawable = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_play_icon);
        playPauseIcon.setImageDrawable(drawable);

    }

    private void updateMuteIcon() {
        Drawable drawable;
        if (muted) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_vol_off_selector);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_vol_on_selector);
        }
    }

    /**
     * The view tree is given this card as its ViewModelStoreOwner before inflation, so inflated
     * children can resolve view models from it. The layout is inflated straight into this
     * ConstraintLayout.
     */
    private void inflateLayout(Context context) {
        ViewTreeUtils.setViewModelStoreOwner(this, this);
        View rootView = LayoutInflater.from(context).inflate(R.layout.lm_camera_card_view_sb_img, this);
        initViews(rootView);
    }

    /**
     * The layout is inflated into this view, so findViewById on this and on rootView search the
     * same tree.
     */
    private void initViews(View rootView) {
        bottomController = findViewById(R.id.v_bottom_controller);
        blackView = rootView.findViewById(R.id.black_view);
        videoLayout = rootView.findViewById(R.id.layout_video);
        fixedLayout = rootView.findViewById(R.id.fixed_layout);
        autoRefreshButton = rootView.findViewById(R.id.btn_switch_auto_refresh);
        moreIcon = rootView.findViewById(R.id.iv_more);
        moreLayout = rootView.findViewById(R.id.ll_more);
        playPauseIcon = rootView.findViewById(R.id.iv_video_pause);
        cameraNameText = rootView.findViewById(R.id.tv_camera_name);
        countdownText = rootView.findViewById(R.id.tv_countdown);
        loadingLayout = rootView.findViewById(R.id.fl_loading);
        videoBackground = rootView.findViewById(R.id.iv_video_bg);
        recordLoadingView = rootView.findViewById(R.id.record_loading);
        playOnDisconnectIcon = rootView.findViewById(R.id.iv_play_on_disconnect);
        playOnDisconnectLayout = rootView.findViewById(R.id.fl_play_on_disconnect);
        blurBackground = rootView.findViewById(R.id.iv_blur_bg);
        fullScreenIcon = rootView.findViewById(R.id.iv_full_screen);
        storageStateIcon = rootView.findViewById(R.id.iv_storage_state);
        timelineView = rootView.findViewById(R.id.fl_time_widget);
        videoContainer = rootView.findViewById(R.id.layout_video_container);


        // The record-time views share ids in two places, so each set is looked up inside its own
        // parent: recordTimeLayout for the portrait set and videoLayout for the landscape set.
        recordTimeLayout = rootView.findViewById(R.id.lly_record_time_and_playback);
        recordTimeContainer = this.recordTimeLayout.findViewById(R.id.lly_record_time);
        recordTimePoint = this.recordTimeLayout.findViewById(R.id.iv_record_time_point);
        recordTimeText = this.recordTimeLayout.findViewById(R.id.tv_record_time);
        recordTimeDivider = this.recordTimeLayout.findViewById(R.id.divide_record_time_and_playback);
        playbackIndicatorText = this.recordTimeLayout.findViewById(R.id.tv_playback_indicator);

        recordTimeContainerLandscape = this.videoLayout.findViewById(R.id.lly_record_time);
        recordTimePointLandscape = this.videoLayout.findViewById(R.id.iv_record_time_point);
        recordTimeTextLandscape = this.videoLayout.findViewById(R.id.tv_record_time);
        recordTimeDividerLandscape = this.videoLayout.findViewById(R.id.divide_record_time_and_playback);
        playbackIndicatorTextLandscape = this.videoLayout.findViewById(R.id.tv_playback_indicator);

        recordMoveTimeText = rootView.findViewById(R.id.tv_record_move_time);
        recordMoveTimeLayout = rootView.findViewById(R.id.fl_record_move_time);
        surfaceContainer = rootView.findViewById(R.id.layout_surface_view_contain);
        surfaceContainerLayout = rootView.findViewById(R.id.cl_surface_view_contain);
        applyAspectRatio(surfaceContainerLayout, surfaceContainer);
        abnormalLayout = rootView.findViewById(R.id.rl_abnormal_layout);
        abnormalIcon = rootView.findViewById(R.id.iv_abnormal_icon);
        abnormalText = rootView.findViewById(R.id.tv_abnormal);
        notWifiHintText = rootView.findViewById(R.id.tv_not_wifi_hint);
        actionButtonText = rootView.findViewById(R.id.tv_btn);
        privacyHintText = rootView.findViewById(R.id.tv_privacy_hint);

        // Taps on these six views go to onClick, which dispatches on view id; long presses go to
        // the shared longClickListener.
        videoLayout.setOnClickListener(this);
        cameraNameText.setOnClickListener(this);
        playOnDisconnectIcon.setOnClickListener(this);
        playPauseIcon.setOnClickListener(this);
        fullScreenIcon.setOnClickListener(this);
        actionButtonText.setOnClickListener(this);

        videoLayout.setOnLongClickListener(longClickListener);
        cameraNameText.setOnLongClickListener(longClickListener);
        playOnDisconnectIcon.setOnLongClickListener(longClickListener);
        playPauseIcon.setOnLongClickListener(longClickListener);
        fullScreenIcon.setOnLongClickListener(longClickListener);
        actionButtonText.setOnLongClickListener(longClickListener);

        autoRefreshButton.setOnClickListener(v -> onCaptureSwitchClick(v));
        moreLayout.setOnClickListener(v -> onMoreLayoutClick(v));
        moreIcon.setOnClickListener(v -> onMoreToggleClick(v));
    }

    private static void onMoreLayoutClick(View v) {
    }

    /**
     * Requests the opposite of the current mode. The switch icon and mode change only when the
     * status LiveData reaches onP2pCaptureChanged.
     */
    private void onCaptureSwitchClick(View v) {
        cameraViewModel.updateP2pCaptureStatus(!autoRefreshImage);
        moreLayout.setVisibility(View.GONE);
    }

    private void onMoreToggleClick(View v) {
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
        } else {
            moreLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setBottomCtrlBackground(Drawable background) {
        bottomController.setBackground(background);
    }

    /**
     * A height of 0 makes the bar match its constraints.
     */
    public void setBottomCtrlHeight(int height) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) bottomController.getLayoutParams();
        lp.height = height;
        bottomController.setLayoutParams(lp);
    }

    /**
     * With overlay true the bar loses its top constraint and the video layout ends at the bar's
     * top. With false the bar sits below the video container and the video layout ends at the
     * container's bottom.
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

    public void setBottomCtrlBackgroundColor(@ColorInt int bgColor) {
        bottomController.setBackgroundColor(bgColor);
    }

    public boolean isLoadingEnabled() {
        return loadingEnabled;
    }

    /**
     * Visibility is recomputed at once, but the spinner also needs a playing stream without
     * rendered frames.
     */
    public void setLoadingEnable(boolean loadingEnable) {
        this.loadingEnabled = loadingEnable;
        updateLoadingVisibility();
    }

    /**
     * configEntity must already be set, since it is dereferenced while connected and playing.
     * Every connect or disconnect refreshes the controls, full-screen button and timeline and
     * hides the blurred background.
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
        if (connected && !playerPaused) {
            configEntity.isYsCamera();
        }

        updateHideWhenDelay();
        refreshAllViews();
        updateFullScreenButton();
        updateTimelineVisibility();
        hideBlurBackground();
    }

    /**
     * Starting playback kicks the timing ticker; imageRefreshRunnable removes duplicates itself,
     * so repeated posts do not multiply ticks.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (this.playing) {
            handler.post(imageRefreshRunnable);
        }
        updateImageHintVisibility();
        updateTimingVisibility();
        updateLoadingVisibility();
        updateStorageIcon();
        updateFullScreenButton();
    }

    /**
     * The audio flag is stored and applied only when the config asks for the audio-stream check;
     * otherwise it only updates hasAudioStream.
     */
    public void setHasAudioStream(boolean hasAudio) {
        hasAudioStream = hasAudio;
        if (configEntity.isNeedCheckHasAudioStream) {
            this.setAudioStreamEnable(hasAudio);
            this.audioStreamEnabled = hasAudio;
            updateControlVisibility();
        }
    }

    public void setCurrentVideoSpeed(int speed) {
        videoSpeed = speed;
        updateVideoSpeedViews();
    }

    public void setCurrentStreamState(int currentStreamState) {
        this.currentStreamState = currentStreamState;
        refreshResolution();
    }

    /**
     * Expects "width:height". "1920:1080" sets width 1920 and height 1080; a value without exactly
     * one colon keeps the old size. A non-numeric part throws NumberFormatException.
     */
    public void setCurrentVideoResolution(String resolution) {
        String[] paramsStr = resolution.split(":");
        if (paramsStr.length == 2) {
            this.videoWidth = Integer.parseInt(paramsStr[0]);
            this.videoHeight = Integer.parseInt(paramsStr[1]);
        }
        this.refreshResolution();
    }

    /**
     * Picks the playback list when the buffering state or the pending stream type equals 1, then
     * finds the entry whose type equals resolutionType.
     */
    private void refreshResolution() {
        List<VideoResolutionEntity> playList;
        if (currentStreamState != 1 && pendingStreamType != 1) {
            playList = configEntity.getLiveResolutionList();
        } else {
            playList = configEntity.getPlaybackResolutionList();
        }
        for (VideoResolutionEntity resolutionEntity : playList) {
            resolutionEntity.getType();
        }
        VideoResolutionEntity videoResolutionEntity = null;
        for (VideoResolutionEntity resolutionEntity : playList) {
            if (resolutionEntity.getType() == resolutionType) {
                videoResolutionEntity = resolutionEntity;
                break;
            }
        }
        if (videoResolutionEntity != null) {
            videoResolutionEntity.getType();
        }
    }

    /**
     * Ignored while no player is bound. Becoming playable registers the prepare listener. Before
     * preparation the player context is requested. Once playerListener reports prepared,
     * setPrepare reruns refreshPlayerState, which calls this again and now reaches resumePlayback.
     * Becoming unplayable stops the controller.
     */
    private void setCanPlay(boolean canPlay) {
        if (player == null) {
            return;
        }
        this.canPlay = canPlay;
        if (this.canPlay) {
            player.getController().setPrepareListener(playerListener);
            if (!prepared) {
                player.getController().getPlayerContextFactory();
            } else {
                resumePlayback();
            }
        } else {
            stopPlayback();
        }
        updateControlVisibility();
    }


    /**
     * On a rendering frame the blur is cleared, the start time is recorded and, in load mode 2,
     * the cached image and its time are restored. First render ends and the retry budget resets.
     * The 20 s refresh is re-armed or cancelled on every call.
     */
    private void setRendering(boolean active) {
        rendering = active;
        if (rendering) {
            clearImageCache();
            lastRenderTime = System.currentTimeMillis();
            if (player.getController().getLoadMode() == 2) {
                loadCachedImage();
                restoreLastImageTime();
            }
            setFirstRender(false);
            retryCount = 0;
        }
        scheduleImageRefresh();
        updateImageHintVisibility();
        hideBlurBackground();
        updateLoadingVisibility();
        updateControlVisibility();
        updateExtraControls();
    }

    public boolean isAutoPauseWhenGoBackFromDetailPage() {
        return autoPauseWhenGoBack;
    }

    public void setAutoPauseWhenGoBackFromDetailPage(boolean autoPauseWhenGoBack) {
        this.autoPauseWhenGoBack = autoPauseWhenGoBack;
    }

    public void setVoiceCalling(boolean voiceCalling) {
        this.voiceCalling = voiceCalling;
        updateControlVisibility();
    }

    /**
     * The 500 ms timer is created only when none is running and is dropped on stop, so the next
     * recording makes a fresh one. It updates both duration labels on the main thread. Portrait
     * and landscape dots each blink from alpha 0 to 1 and back, 500 ms per half cycle.
     */
    @SuppressLint("AutoDispose")
    public void setRecordingMp4(boolean recordingMp4) {
        this.recordingMp4 = recordingMp4;
        if (recordingMp4) {
            if (recordTimer == null) {
                recordTimer = Observable.interval(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((time) -> updateRecordDuration(time));
            }
            recordTimeText.setText(formatDuration(0));
            recordTimeTextLandscape.setText(formatDuration(0));
            recordBlinkAnimator = ObjectAnimator.ofFloat(recordTimePoint, "alpha", 0f, 1f);
            recordBlinkAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            recordBlinkAnimator.setDuration(500);
            recordBlinkAnimator.setRepeatMode(ValueAnimator.REVERSE); // 闪烁
            recordBlinkAnimator.start();

            recordBlinkAnimatorLandscape = ObjectAnimator.ofFloat(recordTimePointLandscape, "alpha", 0f, 1f);
            recordBlinkAnimatorLandscape.setRepeatCount(ObjectAnimator.INFINITE);
            recordBlinkAnimatorLandscape.setDuration(500);
            recordBlinkAnimatorLandscape.setRepeatMode(ValueAnimator.REVERSE); // 闪烁
            recordBlinkAnimatorLandscape.start();
        } else {
            if (recordBlinkAnimator != null) {
                recordBlinkAnimator.cancel();
            }
            if (recordBlinkAnimatorLandscape != null) {
                recordBlinkAnimatorLandscape.cancel();
            }
            if (recordTimer != null) {
                recordTimer.dispose();
                recordTimer = null;
            }
        }
        updateRecordingVisibility();
    }

    /**
     * Seconds to HH:mm:ss without wrapping hours: 3725 gives "01:02:05" and 90000 gives
     * "25:00:00".
     */
    private String formatDuration(long duration) {
        long h = duration / 3600;
        long m = duration % 3600 / 60;
        long s = duration % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s);
    }

    public void setFirstRender(boolean first) {
        firstRender = first;
        updateTimingVisibility();
    }

    private void setErrorState(ErrorInfo2 error) {
        playerError = error;
    }

    /**
     * Pausing restores the first-render state so the countdown hides until frames return. The data
     * source is cleared unless the password code is active, and then overlays and controls are
     * recomputed.
     */
    public void setPlayerOnPause(boolean pause) {
        playerPaused = pause;
        if (playerPaused) {
            setFirstRender(true);
        }
        updateHideWhenDelay();
        clearPlayerPassword();
        updateControlVisibility();
        refreshPlayerState();
        updatePlayIcon();
        refreshAllViews();
    }

    public void setMute(boolean mute) {
        muted = mute;
        updateMuteIcon();
    }

    /**
     * Marking prepared reruns refreshPlayerState, and through setCanPlay that starts playback when
     * allowed.
     */
    private void setPrepare(boolean prepare) {
        prepared = prepare;
        refreshPlayerState();
    }

    private void setTvCameraName(String name) {
        if (TextUtils.isEmpty(name)) {
            cameraNameText.setVisibility(View.INVISIBLE);
        } else {
            cameraNameText.setText(name);
            cameraNameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turning video off stops the controller; turning it back on does not restart anything by
     * itself.
     */
    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
        if (videoOff) {
            stopPlayback();
        }
    }

    public void setStartEventListener(PlayerKeyBinding startEventListener) {
        this.startEventListener = startEventListener;
    }


    private void setPendingStreamType(int type) {
        pendingStreamType = type;
        refreshResolution();
    }

    public void setPwdState(PasswordController.PasswordState state) {
        pwdState = state;
        refreshPwdState();
    }

    private void onPwdHintPlaceholder(boolean hasError) {
    }

    private void prepareExtraViews() {
    }

    private void hideRecordTime() {
        recordMoveTimeLayout.setVisibility(View.GONE);
        recordMoveTimeText.setText("");
    }

    private void setDraggingTimeBar(boolean dragging) {
        draggingTimeBar = dragging;
        updateTimelineVisibility();
        updateTimeDisplay();
    }

    /**
     * Fed by both the playback view model and the player's position LiveData; the label only shows
     * while dragging or seeking.
     */
    private void setPendingStartRecordTs(long ts) {
        pendingStartRecordTs = ts;
        updateTimeDisplay();
    }


    private void updateTimeDisplay() {
        if (draggingTimeBar || seeking) {
            updateRecordTime(pendingStartRecordTs);
        } else {
            hideRecordTime();
        }
    }


    private void updateExtraControls() {
    }

    private void updateVideoSpeedViews() {
    }


    private void releaseExtraViews() {
    }

    /**
     * Without a camera entity only the flag changes; with one, every control that depends on the
     * auto-hide state is recomputed.
     */
    public void setHideWhenDelayReach(boolean hide) {
        hideWhenDelayReach = hide;
        if (cameraEntity != null) {
            updateControlVisibility();

            updateExtraControls();
            updateStorageIcon();
            updateFullScreenButton();
            updateTimelineVisibility();
            updateBottomController();
        }
    }

    /**
     * In STATE_IDLE, with audio available and enabled and the player either playing or connected,
     * the auto-hide timeout is re-armed. The exception is when the controls are already
     * auto-hidden with the bar set to hide. The four error overlays cancel message 3 instead.
     */
    private void updateControlVisibility() {
        switch (viewState) {
            case STATE_IDLE:
                if (hasAudioStream && audioStreamEnabled && (!playerPaused || connected)) {
                    if (connected && !playerPaused && hideWhenDelayReach && autoHideBottomCtrl) {
                        return;
                    }
                    scheduleHideWhenDelay();
                }
                break;
            case STATE_NETWORK_ERROR:
            case STATE_SLEEP:
            case STATE_CLOUD_ERROR:
            case STATE_LOCKED:
                handler.removeMessages(3);
                break;
        }
    }


    private boolean getAudioStreamEnable() {
        return (boolean) SPUtils.get(getContext(), deviceId + "sound", true, "share_data");
    }

    /**
     * refreshImageState runs only when the value changes, so repeated LiveData values cause no
     * reload.
     */
    private void setAutoRefreshImage(boolean b) {
        boolean hasChanged = this.autoRefreshImage != b;
        this.autoRefreshImage = b;
        if (hasChanged) {
            refreshImageState();
        }
    }

    public void setPlaybackEnable(boolean enable) {
        playbackEnabled = enable;
    }

    public void setFullScreenEnable(boolean enable) {
        fullScreenEnabled = enable;
        if (fullScreenIcon != null) {
            updateFullScreenButton();
        }
    }

    public void setStorageStateEnable(boolean enable) {
        storageStateEnabled = enable;
        if (storageStateIcon != null) {
            updateStorageIcon();
        }
    }

    public void setAutoHideBottomCtrl(boolean autoHide) {
        autoHideBottomCtrl = autoHide;
    }

    /**
     * && binds tighter than ||, so the button hides when an overlay is shown, no player is bound,
     * or the player is neither playing nor holding buffered data. When shown, the auto-hide timer
     * is re-armed.
     */
    private void updateFullScreenButton() {
        if (viewState != STATE_IDLE || player == null || !player.getController().isPlaying()
                && player.getStateHolder().getBufferCount() == 0) {
            fullScreenIcon.setVisibility(View.GONE);
            return;
        }
        if (!playerPaused && hideWhenDelayReach) {
            fullScreenIcon.setVisibility(View.GONE);
        } else if (fullScreenEnabled) {
            fullScreenIcon.setVisibility(View.VISIBLE);
            scheduleHideWhenDelay();
        } else {
            fullScreenIcon.setVisibility(View.GONE);
        }
    }

    private void updateRecordingVisibility() {
        if (recordingMp4) {
            recordTimeContainer.setVisibility(View.VISIBLE);
            recordTimeContainerLandscape.setVisibility(View.VISIBLE);
        } else {
            recordTimeContainer.setVisibility(View.GONE);
            recordTimeContainerLandscape.setVisibility(View.GONE);
        }
        updateControlVisibility();
    }

    /**
     * The float-window flag has top precedence in refreshPlayerState, so this switches straight to
     * or away from the float overlay.
     */
    public void setShowingFloatWindow(boolean isShowingFloatWindow) {
        this.floatWindowShowing = isShowingFloatWindow;
        refreshPlayerState();
        refreshAllViews();
    }

    private void showPlaybackTimeline() {
        if (playbackEnabled) {
            timelineView.setVisibility(View.VISIBLE);
        }
    }

    private void hideTimeline() {
        timelineView.setVisibility(View.GONE);
    }

    /**
     * Uses the same guard as updateFullScreenButton. The auto-hide timer is re-armed even when the
     * storage icon is disabled.
     */
    private void updateStorageIcon() {
        if (viewState != STATE_IDLE || player == null || !player.getController().isPlaying() && player.getStateHolder().getBufferCount() == 0) {
            storageStateIcon.setVisibility(View.GONE);
            return;
        }
        if (!playerPaused && hideWhenDelayReach) {
            storageStateIcon.setVisibility(View.GONE);
        } else {
            if (storageStateEnabled) {
                AppLog.INSTANCE.d(MelnovikCameraImageCardView.class, "GROUP_TEMP_TEST", "   ivStorageState.setVisibility(View.VISIBLE)  ");
                storageStateIcon.setVisibility(View.VISIBLE);
            }
            scheduleHideWhenDelay();
        }
    }

    /**
     * The play-on-disconnect hint shows only in STATE_IDLE while frames render in snapshot mode.
     */
    public final void updateImageHintVisibility() {
        switch (viewState) {
            case STATE_IDLE:
                if (rendering && !autoRefreshImage) {
                    playOnDisconnectLayout.setVisibility(View.VISIBLE);
                } else {
                    playOnDisconnectLayout.setVisibility(View.GONE);
                }
                break;
            default:
                playOnDisconnectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only in STATE_IDLE while connected and, through showPlaybackTimeline, only when
     * playback is enabled. Dragging keeps it up without arming the auto-hide timer.
     */
    private void updateTimelineVisibility() {
        if (cameraEntity == null) {
            hideTimeline();
            return;
        }
        switch (viewState) {
            case STATE_IDLE:
                if (connected) {
                    if (draggingTimeBar) {
                        showPlaybackTimeline();
                    } else if (playerPaused || !hideWhenDelayReach) {
                        showPlaybackTimeline();
                        scheduleHideWhenDelay();
                    } else {
                        hideTimeline();
                    }
                } else {
                    hideTimeline();
                }
                break;
            default:
                hideTimeline();
                break;
        }
    }

    /**
     * Restarts the 3000 ms timeout only while connected and playing. Example: taps at 0 s and 2 s
     * hide the controls at 5 s.
     */
    private void scheduleHideWhenDelay() {
        if (connected && !playerPaused) {
            handler.removeMessages(4);
            handler.sendEmptyMessageDelayed(4, 3000);
        }
    }

    /**
     * The bar hides only when all four conditions hold; otherwise it stays visible and re-arms the
     * timeout.
     */
    private void updateBottomController() {
        switch (viewState) {
            case STATE_IDLE:
                if (connected
                        && !playerPaused
                        && hideWhenDelayReach
                        && autoHideBottomCtrl) {
                    bottomController.setVisibility(View.INVISIBLE);
                } else {
                    bottomController.setVisibility(View.VISIBLE);
                    scheduleHideWhenDelay();
                }
                break;
            default:
                bottomController.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * ON_STOP while away or not shown pauses LiveData delivery to the card's observers. ON_RESUME
     * resumes it and refreshes the overlays.
     */
    private void updateLifecycleState() {
        if (cameraEntity != null && isShown()) {
            if (goToOtherPage) {
                // 不刷新相关数据
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            } else {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                refreshPlayerState();
            }
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    /**
     * Returns to no overlay; the controls are not recomputed here and callers do that.
     */
    private void resetViewState() {
        viewState = STATE_IDLE;
        abnormalLayout.setVisibility(View.GONE);
        blackView.setVisibility(View.GONE);
    }

    /**
     * Leaving unbinds the player key. On return the key is bound again, and a return from the
     * detail page (type 1) with auto-pause set pauses the player. Lifecycle and overlays are then
     * recomputed.
     */
    public void setGoToOtherPage(boolean goToOtherPage) {
        boolean lastGoToOtherPage = this.goToOtherPage;
        this.goToOtherPage = goToOtherPage;
        if (goToOtherPage) {
            if (startEventListener != null) {
                startEventListener.unbind(getPlayerKey());
            }
        } else {
            if (lastGoToOtherPage && goToPageType == 1 && autoPauseWhenGoBack) {
                player.getController().setPaused(true);
            }
            if (startEventListener != null) {
                startEventListener.bind(getPlayerKey());
            }
        }
        updateLifecycleState();
        refreshPlayerState();
    }

    private void refreshAllViews() {
        updateBottomController();
        updateControlVisibility();
        updateExtraControls();
        updatePlayIcon();
        updateFullScreenButton();
        updateStorageIcon();
    }

    private void resetExtraViews() {
    }

    /**
     * Built from the entity's did and id on each call, so cameraEntity must not be null.
     */
    private PlayerKey getPlayerKey() {
        return new PlayerKey(cameraEntity.getDid(), cameraEntity.getId());
    }

    /**
     * Returning true tells Handler the message is handled, including unknown codes.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                setHideWhenDelayReach(true);
                break;
        }
        return true;
    }

    /**
     * formatDuration treats the controller's duration as seconds.
     */
    private void updateRecordDuration(Long aLong) throws Exception {
        if (player != null) {
            recordTimeText.setText(formatDuration(player.getController().getDuration()));
            recordTimeTextLandscape.setText(formatDuration(player.getController().getDuration()));
        }
    }

    /**
     * Stored here and forwarded to the dialog controller, which uses it to decide whether to show
     * the dialog after a failed check.
     */
    public void setAutoShowPwdInputDialog(boolean autoShow) {
        autoShowPwdInputDialog = autoShow;
        dialogHelper.setShowDialogOnFail(autoShow);
    }

    /**
     * Checks cacheDir/imageDecoder/<deviceId>.jpg.
     */
    public final boolean hasCachedImage() {
        File imageCacheDir = new File(getContext().getCacheDir(), "imageDecoder");
        File bitmapFile = new File(imageCacheDir, deviceId + ".jpg");
        return bitmapFile.exists();
    }

    public final void scheduleImageRefresh() {
        handler.removeCallbacks(refreshRunnable);
        if (autoRefreshImage && rendering) {
            handler.postDelayed(refreshRunnable, 20000);
        }
    }

    /**
     * Replaces any pending post, so the spinner turns on 2000 ms after the latest call.
     */
    public final void scheduleLoadingDismiss() {
        handler.removeCallbacks(loadingRunnable);
        handler.postDelayed(loadingRunnable, 2000);
    }

    /**
     * Skipped when detached or away. Load mode 4 is set before refreshPlayerState; if that leads
     * into resumePlayback, the mode is set to 2 again before start.
     */
    public final void resumeLiveView() {
        if (!isAttachedToWindow() || goToOtherPage) {
            return;
        }
        refreshTimingText();
        player.getController().setLoadMode(4);
        refreshPlayerState();
    }

    /**
     * Example: a frame started 12 500 ms ago gives 12 500 / 1000 = 12, so "12s" is inserted into
     * the string resource.
     */
    public final void refreshTimingText() {
        if (autoRefreshImage) {
            if (playing && lastRenderTime != 0) {
                countdownText.setText(getContext().getString(R.string.app_camera_home_card_picture_timing, (System.currentTimeMillis() - lastRenderTime) / 1000 + "s"));
            } else {
                countdownText.setText("");
            }
        }
    }

    /**
     * Both Glide caches are bypassed, so a file rewritten at the same path is read fresh.
     */
    public final void loadCachedImage() {
        if (hasCachedImage()) {
            File imageCacheDir = new File(getContext().getCacheDir(), "imageDecoder");
            Glide.with(getContext()).load(new File(imageCacheDir, deviceId + ".jpg")).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(videoBackground);
        }
    }

    private void onMaxRetryDialogOk(View view) {
        maxRetryDialog.dismiss();
    }

    private void onLockDialogOk(View view) {
        lockDialog.dismiss();
    }

    /**
     * A null capture status triggers a query first. Auto mode restarts timing and the live reload.
     * Snapshot mode restores the saved time and cancels the 20 s reload.
     */
    public final void refreshImageState() {
        if (cameraViewModel.getP2pCaptureEnable() == null) {
            cameraViewModel.queryP2pCaptureStatus();
        }
        if (autoRefreshImage) {
            lastRenderTime = 0;
            setFirstRender(true);
            resumeLiveView();
        } else {
            restoreLastImageTime();
            handler.removeCallbacks(refreshRunnable);
        }
        handler.post(imageRefreshRunnable);
        updateTimingVisibility();
        updateImageHintVisibility();
    }

    /**
     * ViewModelProvider(this) uses the card's own store, which detach clears, so each attach gets
     * new view models. The cloud storage query runs only for non-shared devices with pay storage
     * support.
     */
    public void initViewModels() {
        cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        cameraViewModel.initViewModel(deviceId, deviceModel, isShared);
        cameraViewModel.setConfigEntity(configEntity);
        cameraViewModel.getCloudStorageServiceStatusLiveData().observe(getViewLifecycleOwner(), cloudStorageServiceStatus -> onCloudStatusChanged(cloudStorageServiceStatus));
        cameraViewModel.getP2pCaptureStatusLiveData().observe(getViewLifecycleOwner(), autoRefresh -> onP2pCaptureChanged(autoRefresh));
        if (configEntity.isSupportPayStorage() && !isShared) {
            cameraViewModel.queryCloudStorageServiceStatus(deviceId);
        }
        cameraViewModel.queryP2pCaptureStatus();
        playbackViewModel = new ViewModelProvider(this).get(PlaybackViewModel.class);
        playbackViewModel.initViewModel(deviceId);
        playbackViewModel.setSupportTimelineEvent(configEntity.isSupportTimelineEvent);
        loadCachedImage();
    }

    /**
     * Icon levels: "FREE" with a service expiring within seven days gives 3, "FREE" otherwise 1,
     * another type with a non-zero expire time 2. Any other status leaves the level unchanged.
     * Each status also sets the click handler to the storage pay page.
     */
    private void onCloudStatusChanged(CloudStorageServiceStatus status) {
        if (status != null) {
            storageStateIcon.setOnClickListener((view) -> jumpToStoragePay(view));
            if ("FREE".equals(status.getServiceType())) {
                if (status.getHasExpireServiceInSevenDays()) {
                    storageStateIcon.setImageLevel(3);
                } else {
                    storageStateIcon.setImageLevel(1);
                }
            } else if (status.getExpireTime() != 0) {
                storageStateIcon.setImageLevel(2);
            }
        }
    }

    public static void jumpToStoragePay(View view) {
        JumpToPageUtil.Companion.jumpToStoragePayPage();
    }

    /**
     * The lifecycle restarts from INITIALIZED to CREATED on every attach. Without an entity the
     * card only shows the no-device overlay. With one, it binds the player, takes the video view
     * and applies the float-window state, and plays through CameraPlayHelper when floating with
     * auto start.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        EventBus.getDefault().register(this);
        if (cameraEntity != null) {
            bindCameraEntity(this, null);
            dialogHelper.open(getContext(), this, cameraEntity, new CameraPwdDialogController.PwdCheckListener() {
                @Override
                public void onPwdPass() {
                }

                @Override
                public void onDismiss() {
                    // Closing the dialog while a password is still needed clears the data source
                    // and resets the player.
                    if (player != null && (pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_NOT_INPUT
                            || pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR
                            || pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK
                    )) {
                        player.getController().setDataSource(null);
                        player.reset();
                    }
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


            });

            // player was set by bindCameraEntity above, so the listener and attachVideoView have a
            // player to work on.
            player.addUnlockListener(playerCallback);
            CameraFloatManager.getInstance().addStatusListener(floatWindowListener);
            attachVideoView();
            boolean isFloating = CameraFloatManager.getInstance().isFloating();
            setShowingFloatWindow(isFloating);
            if (isFloating && cameraEntity.isAutoStart()) {
                CameraPlayHelper.playWithListener(getContext(), this, cameraEntity, () -> detachVideoView());
            }
        } else {
            setTvCameraName(null);
            showNullDeviceState();
            playOnDisconnectLayout.setVisibility(GONE);
            timelineView.setVisibility(GONE);
        }
    }

    /**
     * ON_DESTROY removes all LiveData observers and ends the AutoDispose timer. The player is
     * paused only when requested and neither a float window nor another page holds it. Its use
     * count drops, the video view is released and player is set to null. Every pending Handler
     * callback and message is removed last.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewModelStore.clear();
        EventBus.getDefault().unregister(this);
        if (cameraEntity != null) {
            player.removeUnlockListener(playerCallback);
            CameraFloatManager.getInstance().removeStatusListener(floatWindowListener);
            List<String> attrList = new ArrayList<>(devicePropKeys);
            cameraViewModel.unsubscribeDeviceProp(attrList);
            P2pCameraManager.getInstance().releaseFrameBuffer();
            dialogHelper.reset();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            playerError = DEFAULT_PLAYER_ERROR;
            lastSnapshotId = -1;
            imageDecodeFailed = false;
            if (player != null) {
                if (stopPlayOnDetached && !floatWindowShowing && !goToOtherPage) {
                    player.getController().setPaused(true);
                }
                PlayerManager.decrementUse(getPlayerKey());
                detachVideoView();
                player = null;
            }
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Delivered on the main thread by EventBus; events for other devices are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DevicePropChangeEvent event) {
        if (!event.getDid().equals(deviceId)) {
            return;
        }
        switch (event.getAttr()) {
            case "set_video":
                if (cloudPlayer != null) {
                    cloudPlayer.loadSleepState(deviceId);
                }
                break;
            case KEY_P2P_CAPTURE_STATUS:
                if (cameraViewModel != null) {
                    cameraViewModel.queryP2pCaptureStatus();
                }
                break;

        }
    }

    private void onConnectionStateChanged(Integer state) {
        setConnected(state == 3);
    }

    /**
     * Uses the config's dimension ratio for the background image, and 16:9 when there is no config
     * or the model matches isG410Camera.
     */
    public void updateCardRatio() {
        ConstraintSet set = new ConstraintSet();
        set.clone(videoContainer);
        if (this.configEntity != null && !CameraConfig.Companion.isG410Camera(this.configEntity.model)) {
            set.setDimensionRatio(R.id.iv_video_bg, this.configEntity.getDimensionRatio());
        } else {
            set.setDimensionRatio(R.id.iv_video_bg, "16:9");
        }
        set.applyTo(videoContainer);
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }


    /**
     * The card itself is returned, so "view lifecycle" observers follow the same registry as
     * getLifecycle.
     */
    public LifecycleOwner getViewLifecycleOwner() {
        return this;
    }

    @Override
    @NonNull
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    /**
     * An equal entity is a no-op. A playing player is paused unless a float window holds it. When
     * attached, removing and re-adding the card runs a full detach and attach with the new entity.
     * The fields are set in between so onAttachedToWindow sees the new entity. addView without an
     * index puts the card last among its parent's children.
     */
    public void setCameraEntity(CameraEntity cameraEntity) {
        if (Objects.equals(this.cameraEntity, cameraEntity)) {
            return;
        }
        if (player != null && !floatWindowShowing) {
            player.getController().setPaused(true);
        }
        if (isAttachedToWindow()) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
            needRecreatePlayer = true;
            this.cameraEntity = cameraEntity;
            this.prepared = false;
            parent.addView(this);
        } else {
            needRecreatePlayer = true;
            this.cameraEntity = cameraEntity;
            this.prepared = false;
        }
        setFirstRender(true);
    }

    public boolean isStopPlayOnDetachedFromWindow() {
        return stopPlayOnDetached;
    }

    public void setStopPlayOnDetachedFromWindow(boolean stopPlayOnDetachedFromWindow) {
        this.stopPlayOnDetached = stopPlayOnDetachedFromWindow;
    }


    /**
     * Dispatches on view id. Speed and resolution ids go to the controller, and the volume id asks
     * the controller to set audio to the opposite of the muted flag. The action button acts by
     * viewState. Full screen and the camera name mark the card away, clear the picture and release
     * the video view before navigating. A tap on the video area toggles auto-hide while connected
     * and playing.
     */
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
            setVideoSpeed(1);
        } else if (id == R.id.tv_speed_x2) {
            setVideoSpeed(2);
        } else if (id == R.id.tv_speed_x4) {
            setVideoSpeed(4);
        } else if (id == R.id.landscape_iv_vol || id == R.id.iv_vol) {
            player.getController().setAudioEnabled(!muted);
        } else if (id == R.id.fl_video_resolution || id == R.id.tv_video_hd || id == R.id.landscape_tv_video_hd) {
            return;
        } else if (id == R.id.tv_level3) {
            setVideoResolution(3);
        } else if (id == R.id.tv_level2) {
            setVideoResolution(2);
        } else if (id == R.id.tv_level1) {
            setVideoResolution(1);
        } else if (id == R.id.sw_sleep || id == R.id.iv_video_switch) {
            if (videoOff) {
                resumeCloudLive();
            }
        } else if (id == R.id.layout_surface_view_contain) {
            return;
        } else if (id == R.id.tv_btn) {
            Log.i(TAG, "tv btn click");
            switch (viewState) {
                case STATE_SLEEP:
                    resumeCloudLive();
                    break;
                case STATE_FLOATING:
                    CameraPlayHelper.playWithListener(getContext(), MelnovikCameraImageCardView.this, cameraEntity, () -> detachVideoView());
                    player.reset();
                    break;
                case STATE_NO_DEVICE:
                    if (actionListener != null) {
                        actionListener.onGoToCameraConfigPage();
                    }
                    break;
                case STATE_ENCRYPTED:
                    dialogHelper.updateDialog(true);
                    break;
                case STATE_CLOUD_ERROR:
                    if (actionListener != null) {
                        actionListener.onGoToOfflineHelpPage();
                    }
                    break;
                default:
                    player.reset();
                    refreshImageState();
                    break;
            }
        } else if (id == R.id.iv_full_screen) {
            goToPageType = 2;
            setGoToOtherPage(true);
            clearImageCache();
            detachVideoView();
            jumpToCameraActivity();
        } else if (id == R.id.tv_camera_name) {
            if (cameraEntity == null) {
                return;
            }

            CameraEntity entity = new CameraEntity(cameraEntity);
            entity.setAutoStart(true);
            entity.setLockOrientation(LumiRouterManager.getInstance().isTablet());

            if (actionListener == null || !actionListener.onGoToDetailPage(entity)) {
                goToPageType = 1;
                setGoToOtherPage(true);
                clearImageCache();
                detachVideoView();
                String cameraMainPagePath = entity.getCameraMainPagePath();
                if (TextUtils.isEmpty(cameraMainPagePath)) {
                    cameraMainPagePath = "/lm_camera/MELNOVIK_CAMERA_ACTIVITY";
                }
                ARouter.getInstance().build(cameraMainPagePath).withString("router_fragment_target_path", "/lm_camera/MELNOVIK_CAMERA_FRAGMENT").withParcelable("config", entity).navigation();
            }
        } else if (id == R.id.iv_video_pause) {
            AppLog.INSTANCE.i(MelnovikCameraImageCardView.class, "GROUP_CAMERA_PLAYER", "iv_video_pause  Click");
            if (actionListener != null) {
                actionListener.onVideoPauseClick();
            }
        } else if (id == R.id.iv_play_on_disconnect) {
            resumeLiveView();
            handler.removeCallbacks(() -> scheduleLoadingDismiss());
            setLoadingEnable(true);
        } else if (id != R.id.iv_close && id == R.id.layout_video && connected && !playerPaused) {
            setHideWhenDelayReach(!hideWhenDelayReach);
        }
    }

    /**
     * Sets the mode and swaps the switch icon between the on and off drawables.
     */
    private void onP2pCaptureChanged(Boolean aBoolean) {
        setAutoRefreshImage(aBoolean);
        if (aBoolean) {
            autoRefreshButton.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(R.drawable.public_switch_on), null, null);
        } else {
            autoRefreshButton.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getDrawable(R.drawable.public_switch_off), null, null);
        }
    }

    /**
     * Visibility changes of this view or an ancestor move the lifecycle between RESUMED and
     * STOPPED.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateLifecycleState();
        post(() -> onLayoutRefresh());
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Host hooks. onGoToDetailPage returns true to take over navigation, and onLongClick's result
     * decides whether the long press is consumed.
     */
    public interface CardActionListener {
        boolean onGoToDetailPage(CameraEntity entity);

        void onGoToCameraConfigPage();

        void onGoToOfflineHelpPage();

        void onVideoPauseClick();

        boolean onLongClick(View v);
    }

    private CardActionListener actionListener = null;

    public void setActionListener(CardActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
