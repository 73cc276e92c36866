/*
 * Plays back recorded video from a P2P camera inside a hosting page. It takes a shared player from
 * PlayerManager by key, moves that player's video view into its own surface container, and mirrors
 * the player's LiveData (errors, rendering, seeking, pause, recording, resolution, speed) into the
 * top control bars. Whether the player may run is decided in one place, updatePlayerState, which
 * weighs the error code, mobile-network protection, the stop, pause and playback-shown flags, and
 * whether this page currently holds the view. Seeks requested through the shared
 * CameraPlaybackViewModel are parked in pendingSeekTs until the player reports prepared. Call
 * order matters: onCreate builds the event view model, onViewCreated fills pageConfig before
 * initMediaCodecPlayer, initView and attachVideoView, and onDestroy either hands the player to a
 * floating window or releases it.
 */
package com.drabevan.module.camera.melnovik.album.playback;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import imageoptions.GlideRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.error.ErrorInfo2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.drabevan.api.camera.BaseCameraEntity;
import com.drabevan.api.camera.CameraConfig;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.camera.log.AppLog;
import com.drabevan.common.service.device.IDevice;
import com.drabevan.commonui.dialog.CalendarDialogFragment;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.melnovik.album.AlbumFragment;
import com.drabevan.module.facemanager.model.entity.result.LimitEntity;
import com.drabevan.module.camera.melnovik.album.entity.TabEntity;
import com.drabevan.module.camera.config.AlbumConfigEntity;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.VideoResolutionEntity;
import com.drabevan.module.camera.event.CameraNameChangedEvent;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.drabevan.module.camera.floatui.P2pFloatView;
import com.drabevan.module.camera.lg.uplusbox.ui.LGLocalGalleryPlayActivity;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.camera.ui.CameraPasswordFullScreenDialogFragment;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.camera.ui.ScreenOrientationListener;
import com.drabevan.module.camera.ui.dialog.LowBatteryAlertDialogFragment;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.NetworkUtils2;
import com.drabevan.module.camera.utils.CameraUtils2;
import com.drabevan.module.camera.utils.PageSkipUtils;
import com.drabevan.module.camera.viewmodel.CameraOldAssociateEventViewModel;
import com.drabevan.module.camera.viewmodel.CameraP2pPlaybackViewModel;
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.camera.viewmodel.PlaybackViewModel;
import com.drabevan.module.camera.widget.BaseCameraFragment;
import com.drabevan.module.p2p.P2pCameraManager;
import com.drabevan.module.p2p.SwitchState;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.permission.DialogUIStrategy;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.player.BasePlayer;
import com.drabevan.module.player.CameraPlayer3;
import com.drabevan.module.player.CameraPlayer;
import com.drabevan.module.player.PlayerController;
import com.drabevan.module.player.surface.CameraVideoView;

import app.playback.PasswordController;
import app.playback.SleepController;
import app.playback.VisibilityController;

import app.camera.player.CameraFloatManager;
import app.camera.player.PlayerManager;

import app.media2.MediaStoreUtils;

import schedulers.AppSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.disposables.Disposable;

import autodispose.AutoDisposeHelper;

import lifecyclescope.LifecycleScopes;

import events.PasswordChangeEvent;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Field;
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
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Implements View.OnClickListener so the speed, resolution, mute, back, fullscreen, thumbnail and
 * action views registered in initView all go through the single onClick dispatcher, which branches
 * on the view id.
 */
public class CompoundP2pPlaybackTopFragment extends BaseCameraFragment implements View.OnClickListener {

    /**
     * Resolution level types. updateResolutionButtons matches them against
     * VideoResolutionEntity.getType(), and the tv_level1..tv_level4 clicks pass them to
     * selectVideoResolution.
     */
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_FOUR = 4;
    public static final int LEVEL_FIVE = 5;
    public static final String TAG = "CompoundP2pPlaybackTopFragment";
    public static final String IS_FIRST_LOAD_APP_KEY = "is_first_load_app";
    public static final String SELECT_TAB_KEY = "KEY_SELECT_TAB";
    /**
     * Written by onSaveInstanceState and read back into streamType by onViewCreated when a saved
     * state exists.
     */
    public static final String LAST_PLAY_MODE_KEY = "KEY_LAST_PLAY_MODE";//上次的播放视频流种类
    public static final String LAST_PLAY_TIMESTAMP_KEY = "KEY_LAST_PLAY_TIMESTAMP";//上次的播放时间戳
    public static final String ORIGIN_NAV_KEY = "KEY_ORIGIN_NAV";
    public static final String SELECT_PANEL_KEY = "KEY_SELECT_PANEL";
    public static final String ALLOW_USE_FLOW_KEY = "is_allow_use_flow";
    public static final String SIGNAL_TIP_KEY = "signal_tip";
    public static final String CONFIG_KEY = "config";
    public static final int BASE_MODE = 1;
    /**
     * These six property names form defaultPropList, which onViewCreated adds to deviceProps when
     * the page config supports PTZ.
     */
    public static final String PETS_TRACK_ENABLE_KEY = "pets_track_enable";
    public static final String PTZ_CRUISE_ENABLE_KEY = "ptz_cruise_enable";
    public static final String HUMANS_TRACK_ENABLE_KEY = "humans_track_enable";
    public static final String FACE_DETECT_ENABLE_KEY = "face_detect_enable";
    public static final String GESTURE_DETECT_ENABLE_KEY = "gesture_detect_enable";
    public static final String PTZ_CALIBRATION_KEY = "ptz_calibration";
    /**
     * onViewCreated adds these keys to deviceProps only for the G4 doorbell, G4 Pro and G400
     * configs, and onReceiveEvent maps each of them to its query on the view model.
     */
    public static final String DEVICE_BATTERY_POWER_KEY = "device_battery_power";
    public static final String WIFI_LEVEL_KEY = "wifi_level";
    public static final String REPORT_STATUS_SEC_KEY = "report_status_sec";
    public static final String SDCARD_STATUS_KEY = "sdcard_status";
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final Map<String, Boolean> PROP_STATE_MAP = new HashMap<>();

    /**
     * Device identity fields, filled from the CameraPageConfigEntity in onViewCreated before
     * super.onViewCreated runs. Until then they hold their empty defaults.
     */
    public String did = "";
    public String model = "";
    public String deviceName = "";
    public boolean shared = false;
    public boolean lockOrientation = false;
    public boolean landscape = false;
    public int jumpSpecialTab = 0;
    public CameraPageConfigEntity pageConfig = null;
    public CameraEntity cameraEntity = null;
    public CameraPlayer3 player;
    public CameraPlaybackViewModel playbackViewModel;
    public CameraP2pPlaybackViewModel p2pPlaybackViewModel;
    public CameraViewModel cameraViewModel;
    public PlaybackViewModel playbackPageViewModel;
    public boolean playerReady = false;
    /**
     * Starts true, so updatePlayerState posts no play or stop decision until attachVideoView has
     * put the video view in this fragment and called setOtherPage(false). onSupportInvisible sets
     * it back to true.
     */
    public boolean otherPage = true;
    public LimitEntity limitEntity;
    @Nullable
    public SleepController doorbellManager;
    @Nullable
    public PasswordController passwordStateManager;
    @Nullable
    public VisibilityController doorbellStatusViewModel;
    public LowBatteryAlertDialogFragment lowBatteryDialog;
    public final String serviceStatus = "service";
    public final String freeStatus = "free";
    public final String inExpireStatus = "in_expire";
    public final String willExpireStatus = "will_expire";
    public String playbackStatus = "";
    public boolean hasPlayed = false;
    public CameraOldAssociateEventViewModel oldAssociateEventViewModel;
    /**
     * Registered with player.addUnlockListener in initMediaCodecPlayer and removed in
     * onDestroyView. When the listener reports an owner other than this fragment,
     * onPlayerSurfaceChanged reclaims the video view through attachVideoView.
     */
    public CameraPlayer3.OwnerReleaseListener playerCallback = owner -> onPlayerSurfaceChanged(owner);
    /**
     * Installed as the controller's prepare listener by applyCanPlay. Its callback goes through
     * onPlayerPrepared, which defers the work with post before marking the player prepared.
     */
    public final BasePlayer.PrepareListener playerListener = basePlayer -> onPlayerPrepared(basePlayer);
    public List<String> deviceProps;
    public boolean canPlay = false;
    public boolean prepared = false;
    /**
     * -1 means no seek is waiting. seekToTimestamp stores here the first timestamp requested while
     * the player is unprepared, and startPlayer hands it back to the view model once playback
     * starts.
     */
    public long pendingSeekTs = -1;
    public long recordStartTs;
    public long playTimestamp;
    /**
     * Set from pageConfig.playbackTs in onViewCreated. 0 means nothing is pending; startPlayer
     * seeks to it once and then resets it to 0.
     */
    public long pendingPlayTs = 0;
    /**
     * Counts the silent player resets done for errors 700004 and 700006 in onPlayerError. It is
     * capped at one before the error panel is shown, and setRendering resets it to 0 when frames
     * arrive.
     */
    public int recoverCount = 0;
    /**
     * Records which abnormal panel was last shown, so the tv_btn click can act on it. The show
     * methods set 1 for not-Wi-Fi, 2 for network or limit, 3 for sleep, 4 for cloud and 5 for
     * broken link.
     */
    public int viewState;
    /**
     * Set when the user taps the action button on the not-Wi-Fi panel (viewState 1).
     * isProtectedEnabled then returns false, so updatePlayerState stops showing that panel for the
     * rest of this fragment's life.
     */
    public boolean protectedDenied = false;
    public CalendarDialogFragment calendarDialog;
    public ScreenOrientationListener orientationListener;
    /**
     * Applied to the decor view in landscape by updateStatusBarAndNavigationBarStyle. It hides the
     * status and navigation bars with sticky immersive behaviour.
     */
    public int immersiveFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_IMMERSIVE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    /**
     * Decor-view flags used in portrait: content is laid out behind the status bar, but both bars
     * stay visible.
     */
    public int normalFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    /**
     * Formats seek previews in showSeekTime using the device's default time zone. Locale.US keeps
     * the digits ASCII.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    public ObjectAnimator recordAlphaAnimator;
    public ObjectAnimator recordDotAnimator;
    public int savedTimestamp;
    public Disposable recordTimer;
    public Disposable disposable;
    /**
     * Default Glide options for the recording thumbnail: centre-cropped and loaded at low
     * priority.
     */
    public RequestOptions requestOptions = new GlideRequestOptions().centerCrop().priority(Priority.LOW);

    /**
     * Message what 1 hides the recording thumbnail. showScreenshotThumb schedules it after 5000
     * ms, and jumpToGallery and the thumbnail click cancel it. The same handler also carries the
     * hide-controls runnable and the posted play decision.
     */
    public final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                thumbnailLayout.setVisibility(View.GONE);
                return true;
            }
            return false;
        }
    });

    /**
     * Registered on the controller in attachVideoView and cleared in onDestroy. Failure and
     * success are posted to the handler so the toast and the Glide load run on the handler's
     * thread, not on the caller's.
     */
    public BasePlayer.RecordCallback playerEventListener = new BasePlayer.RecordCallback() {

        @Override
        public void onStartRecord() {
            //开始录制无UI回调,业务层自定义
        }

        @Override
        public void onFailRecord(int code, String msg) {
            handler.post(() -> showShortDurationHint(code));
        }

        @Override
        public void onSuccessRecord(String videoPath) {
            handler.post(() -> showScreenshotThumb(videoPath));
        }

        // Only failure code 1 produces the too-short toast, and it is suppressed once the page is
        // stopped.
        private void showShortDurationHint(int code) {
            if (code == 1 && !stopped) {
                Toast toast = Toast.makeText(getContext(), R.string.device_record_mp4_duration_too_short, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

        // Skips all UI work when the activity is gone or destroyed, because Glide.with on a view
        // of a destroyed activity cannot load.
        private void showScreenshotThumb(String videoPath) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            Glide.with(thumbnailView)
                    .setDefaultRequestOptions(requestOptions)
                    .load(videoPath)
                    .transition(new GenericTransitionOptions<>().transition(R.anim.lm_camera_show_fade))
                    .into(thumbnailView);
            thumbnailText.setText(R.string.common_view);
            thumbnailLayout.setVisibility(View.VISIBLE);
            thumbnailLayout.setOnClickListener(v -> {
                // Opening the gallery goes through isNeedBlockTheOperation with jumpToGallery as
                // the deferred action. When that call returns true, the thumbnail is hidden here
                // straight away and its timeout is cancelled.
                if (p2pPlaybackViewModel.isNeedBlockTheOperation(getActivity(), () -> jumpToGallery(videoPath))) {
                    handler.removeMessages(1);
                    thumbnailLayout.setVisibility(View.GONE);
                }
            });
            // Removing any earlier timeout before scheduling a new one restarts the 5000 ms
            // window. A second recording that finishes within the first window therefore keeps its
            // thumbnail for the full five seconds.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 5000);
        }
    };

    public TextView networkSpeed;
    public TextView networkSpeedPortrait;
    public TextView videoHd;
    public TextView videoHdPortrait;
    public TextView speedText;
    public ImageView muteButton;
    public ImageView mutePortrait;
    public ImageView fullScreen;
    public TextView landscapeNetworkSpeed;
    public TextView videoHdLandscape;
    public TextView speedLandscape;
    public ImageView muteLandscape;
    public ImageView backButton;
    public FrameLayout seekTimeLayout;
    public FrameLayout resolutionLayout;
    public TextView resolutionLevel4;
    public TextView resolutionLevel3;
    public TextView resolutionLevel2;
    public TextView resolutionLevel1;
    public TextView speedNormal;
    public TextView speedX2;
    public TextView speedX4;
    public TextView speedX8;
    public TextView speedX16;
    public FrameLayout speedPanel;
    public ImageView thumbnailView;
    public TextView thumbnailText;
    public LinearLayout thumbnailLayout;
    public LinearLayout recordTimeAndPlaybackLayout;
    public LinearLayout recordTimeLayout;
    public ImageView recordTimePoint;
    public TextView recordTimeText;
    public View recordDivider;
    public TextView playbackIndicator;
    public ImageView playLandscape;
    public ImageView playButton;
    public ImageView screenshotButton;
    public ImageView screenshotLandscape;
    public ImageView recordButton;
    public ImageView recordLandscape;
    public ImageView fullScreenPortrait;
    public ImageView backPortrait;
    public LinearLayout recordTimeLandscapeLayout;
    public LinearLayout recordTimeOnTopLayout;
    public ImageView recordTimePointOnTop;
    public TextView recordTimeTextOnTop;
    public View recordDividerOnTop;
    public TextView playbackIndicatorOnTop;
    public View recordLoading;
    public View coverView;
    public ImageView abnormalIcon;
    public TextView abnormalText;
    public TextView notWifiHint;
    public TextView actionButton;
    public TextView privacyHint;
    public LinearLayout abnormalLayout;
    public View landscapeFullScreenLayout;
    public ImageView panelToggleIcon;
    public View portraitTopControls;
    public View landscapeTopControls;
    public View portraitBottomControls;
    public View landscapeBottomControls;
    public DetectTouchFrameLayout topControlLayout;
    public DetectTouchFrameLayout bottomControlLayout;
    public View portraitFullTopControls;
    public CustomAlertDialog lockTipsDialog;
    public CustomAlertDialog lockDialog;
    public CustomAlertDialog passwordDialog;
    public LinearLayout loadingLayout;
    public LinearLayout emptyLayout;
    public FrameLayout surfaceContainer;
    public View blackView;
    public ConstraintLayout videoLayout;
    public ConstraintLayout fixedLayout;
    public TextView recordTimeView;

    public int myGuardStatus = -1;
    public boolean seekingDisplay = false;
    public boolean hasWifi = false;
    public boolean stopped = false;
    public boolean playbackShown = false;
    public boolean toolbarHidden;
    public boolean isLandscape;
    /**
     * streamType 1 and streamState 1 select the playback resolution list in
     * handleVideoResolutionLevel and updateResolutionButtons; other values select the live list.
     * onSaveInstanceState saves it and onViewCreated restores it.
     */
    public int streamType = 2;
    public boolean startFloatOnExit;
    public boolean permissionPending = false;
    public PasswordController.PasswordState pwdState = PasswordController.PasswordState.UNKNOWN;
    public boolean videoOff = false;
    public int privacyState = 0;
    public int signalLevel = -1;
    public int badStateCode = -1;
    public boolean connected = true;
    public int monitorStatus = -1;
    public boolean paused = false;
    public boolean firstSeek = false;
    public int playbackSpeed = 1;
    public boolean hasAudio = true;
    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * updatePlayerState, onPendingSeekTsChanged and updateLoadingLayoutVisibility treat code
     * 700000 as the no-error case, so this default lets playback start.
     */
    public ErrorInfo2 errorState = new ErrorInfo2(700000, "");
    public boolean muted = false;
    public boolean firstRender = true;
    public boolean isRendering;
    public int streamState;
    public boolean seeking = false;
    public boolean voiceCalling;
    public boolean isRecording;
    public CameraPasswordFullScreenDialogFragment passwordDialogFragment = null;
    public List<String> singleTypeList = Collections.singletonList("set_video");
    public List<String> defaultPropList = Arrays.asList(PETS_TRACK_ENABLE_KEY, PTZ_CRUISE_ENABLE_KEY, HUMANS_TRACK_ENABLE_KEY, FACE_DETECT_ENABLE_KEY, GESTURE_DETECT_ENABLE_KEY, PTZ_CALIBRATION_KEY);
    public boolean networkHintShown = false;
    public boolean backBlocked;
    /**
     * Posted 3000 ms after the controls are shown or released from touch, and removed whenever a
     * newer schedule or a manual toggle replaces it.
     */
    public final Runnable hideControlsRunnable = () -> hideControls();
    public final List<Animation> animations = new ArrayList<>();
    // 0: idle, 1: hiding animation running, 2: showing animation running
    public int controlsState = 0;

    /**
     * Stores the entity under CONFIG_KEY. onViewCreated reads it back, clears its jump tab and
     * writes it again into the same arguments.
     */
    public static CompoundP2pPlaybackTopFragment newInstance(CameraEntity cameraEntity) {
        CompoundP2pPlaybackTopFragment fragment = new CompoundP2pPlaybackTopFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CONFIG_KEY, cameraEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * All four view models come from the owner returned by CameraUtils2.getViewModelStoreOwner, so
     * other fragments using that owner share these instances. The method reads did, model, shared
     * and pageConfig, so it expects onViewCreated to have filled them; pageConfig is dereferenced
     * directly.
     */
    @Override
    public void initViewModel() {
        super.initViewModel();

        playbackViewModel = new ViewModelProvider(CameraUtils2.getViewModelStoreOwner(this)).get(CameraPlaybackViewModel.class);
        playbackViewModel.setCalendarEnable(true);

        p2pPlaybackViewModel = new ViewModelProvider(CameraUtils2.getViewModelStoreOwner(this)).get(CameraP2pPlaybackViewModel.class);
        p2pPlaybackViewModel.initViewModel(did, model, shared);
        p2pPlaybackViewModel.setConfigEntity(pageConfig);
        // The view model calls captureScreenshot whenever it needs a frame, so screenshots come
        // from this fragment's locked video view.
        p2pPlaybackViewModel.setScreenshotService(this::captureScreenshot);

        playbackPageViewModel = new ViewModelProvider(CameraUtils2.getViewModelStoreOwner(this)).get(PlaybackViewModel.class);
        playbackPageViewModel.setSupportTimelineEvent(pageConfig.isSupportTimelineEvent);
        playbackPageViewModel.initViewModel(did);

        cameraViewModel = new ViewModelProvider(CameraUtils2.getViewModelStoreOwner(this)).get(CameraViewModel.class);
    }

    private void onPlayerSurfaceChanged(Object owner) {
        if (owner != this) {
            attachVideoView();
        }
    }

    /**
     * The prepare callback may arrive from the player's side, so the state change is deferred
     * through post before it touches UI state.
     */
    private void onPlayerPrepared(BasePlayer basePlayer) {
        post(() -> onPlayerInitialized());
    }

    /**
     * Checks player because onDestroy sets it to null, and a posted callback can still run
     * afterwards.
     */
    private void onPlayerInitialized() {
        if (player != null) {
            onPrepareChanged(true);
        }
    }

    private void onPrepareChanged(boolean isPrepared) {
        prepared = isPrepared;
        updatePlayerState();
    }

    /**
     * lockVideoView(this) claims the shared view for this fragment. The view is re-parented only
     * when it is not already in surfaceContainer, so repeated calls from onSupportVisible or the
     * unlock listener do not reconfigure it. Index 0 puts it below the overlays in the container,
     * and setOtherPage(false) re-runs updatePlayerState when this fragment has just taken the view
     * back.
     */
    private void attachVideoView() {
        CameraVideoView videoView = player.lockVideoView(this);
        if (videoView != null && videoView.getParent() != surfaceContainer) {
            videoView.setOutLoading(true);
            videoView.getZoomLayout().setZoomEnabled(true);
            videoView.getZoomLayout().setOverPinchable(false);
            videoView.getZoomLayout().setTouchEnable(true);
            videoView.setLoadingType(true, 0);
            videoView.setOnClickListener(v -> onVideoViewClick(v));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
            setOtherPage(false);
            surfaceContainer.addView(videoView, 0, params);
            player.getController().setRecordCallback(playerEventListener);
        }
    }

    /**
     * Clears the click and scroll listeners before removing the view, so a view later attached
     * elsewhere keeps no references to this fragment.
     */
    private void detachVideoView() {
        CameraVideoView videoView = player.lockVideoView(this);
        if (videoView != null) {
            videoView.setOnClickListener(null);
            videoView.setOnScrollDirectionListener(null);
            surfaceContainer.removeView(videoView);
        }
    }

    public final void onVideoViewClick(View v) {
        toggleControlsVisibility();
    }

    /**
     * connected chooses between the network-error panel and the broken-link panel for errors
     * 700004 and 700006 in updatePlayerState.
     */
    public void onG4ConnectChanged(boolean connect) {
        connected = connect;
        updatePlayerState();
    }

    /**
     * -1 marks "no position", so neither the seek preview nor the camera entity's playback
     * timestamp is refreshed for it.
     */
    public final void onPlayTsChanged(Long curPlayTs) {
        if (curPlayTs != -1) {
            updateSeekTimeView();
            updatePlaybackTimestamp();
        }
    }

    /**
     * Decides whether a pending seek can run given the current error. 700000 seeks directly.
     * 700003 first wakes the device and then falls through to the player reset shared by 700001,
     * 700004, 700006 and 700008. Any other code returns and leaves the request in the live data.
     * Example: error 700004 with timestamp T resets the player, clears the live data to -1 and
     * calls seekToTimestamp(T).
     */
    public final void onPendingSeekTsChanged(Long timeStamp) {
        if (timeStamp != -1) {
            Logs.e(new Object[]{"GROUP_CAMERA_PLAYER_P2pCameraTAG", "|errorState.getErrorCode()=" + errorState.getErrorCode()});
            switch (errorState.getErrorCode()) {
                case 700000:
                    break;
                case 700003:
                    wakeUpDevice();
                case 700001:
                case 700004:
                case 700006:
                case 700008:
                    player.reset();
                    break;
                default:
                    return;
            }
            // Clearing to -1 before seeking means the observer's next delivery hits the -1 guard
            // instead of starting a second seek.
            playbackViewModel.getPendingP2pSeekingTsLiveData().postValue(-1L);
            seekToTimestamp(timeStamp);
        }
    }

    /**
     * Shows the record-time strip above the video only while recording in portrait; landscape uses
     * the combined strip managed by updateTimeLayoutVisibility.
     */
    private void updateLandscapeRecordLayout() {
        if (isRecording && !isLandscape) {
            recordTimeOnTopLayout.setVisibility(View.VISIBLE);
        } else {
            recordTimeOnTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The combined record/playback strip appears only in landscape and only when at least one of
     * its children is visible. The divider between them needs both children visible.
     */
    private void updateTimeLayoutVisibility() {
        if (recordTimeLayout.getVisibility() == View.VISIBLE || playbackIndicator.getVisibility() == View.VISIBLE) {
            if (isLandscape) {
                recordTimeAndPlaybackLayout.setVisibility(View.VISIBLE);
            } else {
                recordTimeAndPlaybackLayout.setVisibility(View.GONE);
            }
        } else {
            recordTimeAndPlaybackLayout.setVisibility(View.GONE);
        }
        if (recordTimeLayout.getVisibility() == View.VISIBLE && playbackIndicator.getVisibility() == View.VISIBLE) {
            recordDivider.setVisibility(View.VISIBLE);
        } else {
            recordDivider.setVisibility(View.GONE);
        }
    }

    private void updateRecordIndicator() {
        if (isRecording) {
            recordTimeLayout.setVisibility(View.VISIBLE);
        } else {
            recordTimeLayout.setVisibility(View.GONE);
        }
        updateControlsEnabled();
        updateTimeLayoutVisibility();
    }

    /**
     * Shows the pending seek timestamp from the view model, not playTimestamp, while either the
     * timeline drag (seekingDisplay) or the player (seeking) reports a seek.
     */
    private void updateSeekTimeView() {
        if (seekingDisplay || seeking) {
            showSeekTime(playbackViewModel.getPendingP2pSeekingTs());
        } else {
            hideSeekTime();
        }
    }

    /**
     * The timestamp is taken as milliseconds since the epoch, as the Date constructor expects.
     */
    private void showSeekTime(long timeStamp) {
        String time = timeFormat.format(new Date(timeStamp));
        seekTimeLayout.setVisibility(View.VISIBLE);
        recordTimeView.setText(time);
    }

    private void hideSeekTime() {
        seekTimeLayout.setVisibility(View.GONE);
        recordTimeView.setText("");
    }

    /**
     * In the Normal state the standard portrait top bar is restored and the bottom bar uses the
     * px40 height. PortraitFull keeps the toggle icon at 0 degrees, the remaining state rotates it
     * 180, and both use the taller px56 bottom bar.
     */
    public final void updatePortraitFullScreenUI(@NotNull CameraViewModel.PortraitFullScreenState state) {
        if (state.equals(CameraViewModel.PortraitFullScreenState.Normal.INSTANCE)) {
            fullScreenPortrait.setVisibility(View.GONE);
            portraitFullTopControls.setVisibility(View.GONE);
            portraitTopControls.setVisibility(View.VISIBLE);
            portraitBottomControls.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.px40);
        } else {
            fullScreenPortrait.setVisibility(View.VISIBLE);
            portraitTopControls.setVisibility(View.GONE);
            fullScreenPortrait.setRotation(state == CameraViewModel.PortraitFullScreenState.PortraitFull.INSTANCE ? 0 : 180);
            portraitFullTopControls.setVisibility(View.VISIBLE);
            portraitBottomControls.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.px56);
        }
    }

    /**
     * In portrait the full-screen state decides which of the two top bars shows, and the network
     * speed label is hidden with the regular bar. In landscape both portrait-only views are
     * hidden.
     */
    private void updateOrientationLayout() {
        boolean portraitFull = isPortraitFullScreen();
        if (isLandscape) {
            networkSpeed.setVisibility(View.GONE);
            portraitFullTopControls.setVisibility(View.GONE);
        } else {
            networkSpeed.setVisibility(portraitFull ? View.GONE : View.VISIBLE);
            portraitFullTopControls.setVisibility(portraitFull ? View.VISIBLE : View.GONE);
            portraitTopControls.setVisibility(portraitFull ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Hides the toolbar first and then switches the system bars to the light style.
     */
    private void enterImmersivePassword(boolean wrongPassword) {
        if (getActivity() != null) {
            setToolbarHidden(true);
            applyImmersiveBars();
        }
    }

    /**
     * Adds the light-status-bar flag only when it is missing, so other decor-view flags already
     * set are kept.
     */
    private void applyImmersiveBars() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = getActivity().getWindow();
        showTransparentStatusBar();
        int uiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
        if ((uiFlags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0) {
            activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        window.setNavigationBarColor(Color.parseColor("#3F3F3F"));
    }

    /**
     * Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed before
     * setStatusBarColor takes effect.
     */
    private void showTransparentStatusBar() {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Undoes enterImmersivePassword: shows the toolbar, hides the keyboard left open by password
     * entry and returns to the dark bar style.
     */
    private void restoreFullscreenState() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            setToolbarHidden(false);
            hideKeyboard(activity);
            showBlackTitleBar();
        }
    }

    /**
     * Removes only the light-status-bar bit, so the status icons draw light on the dark page while
     * the other flags stay as they are.
     */
    private void showBlackTitleBar() {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            showTransparentStatusBar();
            View decorView = window.getDecorView();
            int uiFlags = decorView.getSystemUiVisibility();
            uiFlags &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            decorView.setSystemUiVisibility(uiFlags);
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    /**
     * Builds the dialog once and reuses it until it is dismissed. showNow is skipped while the
     * dialog is already added, but the title and message are set on every call. A repeated call
     * with isError true therefore switches an open dialog to the error text.
     */
    private void showPasswordDialog(boolean isError) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (passwordDialogFragment == null) {
                passwordDialogFragment = new CameraPasswordFullScreenDialogFragment();

                passwordDialogFragment.setPasswordListener((s) -> onPasswordSubmitted(s));
                passwordDialogFragment.setOnDismissListener((di) -> onPasswordDialogDismissed(activity, di));
            }
            if (!passwordDialogFragment.isAdded() && !passwordDialogFragment.isVisible()) {
                passwordDialogFragment.showNow(getChildFragmentManager(), "passwordFullScreenDialogForPlayback");
            }

            passwordDialogFragment.setTitle(getString(R.string.camera_verify_password));
            if (isError) {
                passwordDialogFragment.setWrongInfo(getString(R.string.camera_password_error_prompt));
            } else {
                passwordDialogFragment.setNormalInfo(getString(R.string.other_please_enter_pwd));
            }
        }
    }

    /**
     * The entered password becomes the controller's data source, followed by a reset. Storing it
     * in cameraViewModel triggers onPwdStrChanged, which finds the same data source and so does
     * not reset a second time.
     */
    public final void onPasswordSubmitted(String p) {
        CameraPlayer3 player = this.player;
        if (player != null) {
            player.getController().setDataSource(p);
            cameraViewModel.setPwdStr(p);
            player.reset();
        }
    }

    /**
     * Closing the dialog while a password is still pending (not entered, wrong or unchecked)
     * leaves the page through onBackPressed. The reference is cleared in every case, so the next
     * showPasswordDialog builds a fresh dialog.
     */
    public final void onPasswordDialogDismissed(FragmentActivity activity, DialogInterface dialogInterface) {
        if (player != null && (pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_NOT_INPUT || pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR || pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK)) {
            activity.onBackPressed();
        }
        passwordDialogFragment = null;
    }

    private void dismissPasswordDialog() {
        if (getActivity() != null) {
            if (passwordDialogFragment != null) {
                passwordDialogFragment.dismiss();
                passwordDialogFragment = null;
            }
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lm_camera_fragment_melnovik_camera_playback_top;
    }

    /**
     * Needs player and pageConfig already set, which is why onViewCreated calls
     * initMediaCodecPlayer first: the plugins and several config flags are read here. The
     * observers are bound to the view lifecycle, so they stop delivering after onDestroyView.
     */
    private void initView(View rootView) {
        networkSpeed = rootView.findViewById(R.id.tv_network_speed);
        networkSpeedPortrait = rootView.findViewById(R.id.tv_network_speed_portrait);
        networkSpeed.setVisibility(View.GONE);
        videoHd = rootView.findViewById(R.id.tv_video_hd);
        videoHdPortrait = rootView.findViewById(R.id.tv_video_hd_portrait);
        speedText = rootView.findViewById(R.id.tv_speed);
        muteButton = rootView.findViewById(R.id.iv_mute);
        mutePortrait = rootView.findViewById(R.id.iv_mute_portrait);
        boolean isSupportFloatingWindow = pageConfig.isSupportFloatingWindow;

        landscapeNetworkSpeed = rootView.findViewById(R.id.landscape_tv_network_speed);
        videoHdLandscape = rootView.findViewById(R.id.tv_video_hd_landscape);
        speedLandscape = rootView.findViewById(R.id.tv_speed_landscape);
        muteLandscape = rootView.findViewById(R.id.iv_mute_landscape);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        backButton = rootView.findViewById(R.id.iv_back);
        recordLoading = rootView.findViewById(R.id.record_loading);
        resolutionLayout = rootView.findViewById(R.id.fl_video_resolution);
        resolutionLevel4 = rootView.findViewById(R.id.tv_level4);
        resolutionLevel3 = rootView.findViewById(R.id.tv_level3);
        resolutionLevel2 = rootView.findViewById(R.id.tv_level2);
        resolutionLevel1 = rootView.findViewById(R.id.tv_level1);
        speedPanel = rootView.findViewById(R.id.fl_double_speed);
        speedNormal = rootView.findViewById(R.id.tv_speed_normal);
        speedX2 = rootView.findViewById(R.id.tv_speed_x2);
        speedX4 = rootView.findViewById(R.id.tv_speed_x4);
        speedX8 = rootView.findViewById(R.id.tv_speed_x8);
        speedX16 = rootView.findViewById(R.id.tv_speed_x16);
        fullScreen = rootView.findViewById(R.id.iv_fullscreen);
        recordTimeAndPlaybackLayout = rootView.findViewById(R.id.lly_record_time_and_playback);
        recordTimeLayout = recordTimeAndPlaybackLayout.findViewById(R.id.lly_record_time);
        recordTimePoint = recordTimeAndPlaybackLayout.findViewById(R.id.iv_record_time_point);
        recordTimeText = recordTimeAndPlaybackLayout.findViewById(R.id.tv_record_time);
        recordDivider = recordTimeAndPlaybackLayout.findViewById(R.id.divide_record_time_and_playback);
        playbackIndicator = recordTimeAndPlaybackLayout.findViewById(R.id.tv_playback_indicator);
        recordTimeOnTopLayout = rootView.findViewById(R.id.lly_record_time_on_top);
        recordTimePointOnTop = rootView.findViewById(R.id.iv_record_time_point_on_top);
        recordTimeTextOnTop = rootView.findViewById(R.id.tv_record_time_on_top);
        recordDividerOnTop = rootView.findViewById(R.id.divide_record_time_and_playback_on_top);
        playbackIndicatorOnTop = rootView.findViewById(R.id.tv_playback_indicator_on_top);
        recordTimeView = rootView.findViewById(R.id.tv_record_move_time);
        seekTimeLayout = rootView.findViewById(R.id.fl_record_move_time);
        surfaceContainer = rootView.findViewById(R.id.layout_surface_view_contain);
        blackView = rootView.findViewById(R.id.black_view);
        videoLayout = rootView.findViewById(R.id.layout_video);
        fixedLayout = rootView.findViewById(R.id.fixed_layout);
        thumbnailView = rootView.findViewById(R.id.iv_thumbnail);
        thumbnailText = rootView.findViewById(R.id.tv_thumbnail);
        thumbnailLayout = rootView.findViewById(R.id.lly_thumbnail);
        playLandscape = rootView.findViewById(R.id.iv_play_landscape);
        playButton = rootView.findViewById(R.id.iv_play);
        screenshotButton = rootView.findViewById(R.id.iv_screenshot);
        screenshotLandscape = rootView.findViewById(R.id.iv_landscape_video_screenshot);
        recordButton = rootView.findViewById(R.id.iv_record_video);
        recordLandscape = rootView.findViewById(R.id.iv_landscape_video_record);
        fullScreenPortrait = rootView.findViewById(R.id.iv_full_screen_portrait);
        backPortrait = rootView.findViewById(R.id.iv_back_portrait);
        playButton.setOnClickListener(v -> onPlayClick(v));
        playLandscape.setOnClickListener(v -> onLandscapePlayClick(v));
        screenshotButton.setOnClickListener(v -> onScreenshotClick(v));
        screenshotLandscape.setOnClickListener(v -> onLandscapeScreenshotClick(v));
        recordButton.setOnClickListener(v -> onRecordClick(v));
        recordLandscape.setOnClickListener(v -> onLandscapeRecordClick(v));

        landscapeTopControls = rootView.findViewById(R.id.top_control_layout_landscape);
        landscapeBottomControls = rootView.findViewById(R.id.bottom_control_layout_landscape);
        portraitTopControls = rootView.findViewById(R.id.top_control_layout_portrait);
        portraitBottomControls = rootView.findViewById(R.id.bottom_control_layout_portrait);
        portraitFullTopControls = rootView.findViewById(R.id.top_control_layout_portrait_full);

        panelToggleIcon = rootView.findViewById(R.id.iv_open_close_panel);
        panelToggleIcon.setOnClickListener(v -> onPanelToggleClick(v));
        abnormalLayout = rootView.findViewById(R.id.rl_abnormal_layout);
        abnormalIcon = rootView.findViewById(R.id.iv_abnormal_icon);
        abnormalText = rootView.findViewById(R.id.tv_abnormal);
        notWifiHint = rootView.findViewById(R.id.tv_not_wifi_hint);
        actionButton = rootView.findViewById(R.id.tv_btn);
        privacyHint = rootView.findViewById(R.id.tv_privacy_hint);

        // One listener serves both bars. A finger down cancels the auto-hide, and lifting it
        // schedules a hide 3000 ms later.
        DetectTouchFrameLayout.OnDispatchTouchListener listener = touching -> onTouchStateChanged(touching);
        topControlLayout = (DetectTouchFrameLayout) rootView.findViewById(R.id.top_control_layout);
        bottomControlLayout = (DetectTouchFrameLayout) rootView.findViewById(R.id.bottom_control_layout);
        topControlLayout.setOnDispatchTouchListener(listener);
        bottomControlLayout.setOnDispatchTouchListener(listener);

        if (pageConfig.isNeedCheckHasAudioStream) {
            updateVolButtonVisibility();
        }
        pageConfig.isShowRightTopMoreBtn();
        speedText.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        videoHd.setOnClickListener(this);
        resolutionLevel4.setOnClickListener(this);
        resolutionLevel3.setOnClickListener(this);
        resolutionLevel2.setOnClickListener(this);
        resolutionLevel1.setOnClickListener(this);
        resolutionLayout.setOnClickListener(this);

        speedNormal.setOnClickListener(this);
        speedX2.setOnClickListener(this);
        speedX4.setOnClickListener(this);
        speedX8.setOnClickListener(this);
        speedX16.setOnClickListener(this);
        speedNormal.setVisibility(View.GONE);
        speedX2.setVisibility(View.GONE);
        speedX4.setVisibility(View.GONE);
        speedX8.setVisibility(View.GONE);
        speedX16.setVisibility(View.GONE);
        // Every speed option starts hidden and is shown only if its value appears in the config
        // list. Values other than 1, 2, 4, 8 and 16 show nothing.
        for (int speedLevel : pageConfig.getPlaybackSpeedList()) {
            switch (speedLevel) {
                case 1:
                    speedNormal.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    speedX2.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    speedX4.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    speedX8.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    speedX16.setVisibility(View.VISIBLE);
                    break;
            }
        }
        speedPanel.setOnClickListener(this);
        fullScreen.setOnClickListener(this);
        fullScreenPortrait.setOnClickListener(v -> onPortraitFullClick(v));
        backPortrait.setOnClickListener(v -> onPortraitBackClick(v));
        mutePortrait.setOnClickListener(this);
        videoHdLandscape.setOnClickListener(this);
        speedLandscape.setOnClickListener(this);
        muteLandscape.setOnClickListener(this);
        backButton.setOnClickListener(this);
        thumbnailLayout.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        // Each plugin lookup may return null (the fields are @Nullable), so the password observer
        // is registered only when the password controller exists.
        doorbellManager = player.getPlugin(SleepController.class);
        passwordStateManager = player.getPlugin(PasswordController.class);
        doorbellStatusViewModel = player.getPlugin(VisibilityController.class);
        if (passwordStateManager != null) {
            passwordStateManager.getStateLive().observe(getViewLifecycleOwner(), (s) -> onPasswordStateChanged(s));
        }
        cameraViewModel.getCurrentPanelOpenStatusLiveData().observe(getViewLifecycleOwner(), (isOpen) -> onPanelOpenChanged(isOpen));
        cameraViewModel.getPwdStrLiveData().observe(getViewLifecycleOwner(), (s) -> onPwdStrChanged(s));
        playbackViewModel.getPendingP2pSeekingTsLiveData().observe(getViewLifecycleOwner(), (ts) -> onPendingSeekTsChanged(ts));
        playbackViewModel.isSeekingLiveData().observe(getViewLifecycleOwner(), (isSeeking) -> onSeekingChanged(isSeeking));
        playbackViewModel.getCurrentP2pPlayTsLiveData().observe(getViewLifecycleOwner(), (curPlayTs) -> onPlayTsChanged(curPlayTs));
        p2pPlaybackViewModel.getMyGuardStatusLiveData().observe(getViewLifecycleOwner(), this::setMyGuardStatus);
        p2pPlaybackViewModel.getShowPresetPositionListPageLiveData().observe(getViewLifecycleOwner(), CompoundP2pPlaybackTopFragment::onPresetPageVisible);
        p2pPlaybackViewModel.getScreenshotBtnEnableStateLiveData().observe(getViewLifecycleOwner(), (isEnable) -> onScreenshotEnableChanged(isEnable));
        p2pPlaybackViewModel.getVideoRecordBtnEnableStateLiveData().observe(getViewLifecycleOwner(), (isEnable) -> onVideoRecordEnableChanged(isEnable));
        p2pPlaybackViewModel.getVoiceCallingBtnEnableStateLiveData().observe(getViewLifecycleOwner(), CompoundP2pPlaybackTopFragment::onVoiceCallingEnableChanged);
        p2pPlaybackViewModel.getVideoPauseBtnEnableStateLiveData().observe(getViewLifecycleOwner(), CompoundP2pPlaybackTopFragment::onVideoPauseEnableChanged);
        cameraViewModel.getFullScreenLiveEvent().observe(getViewLifecycleOwner(), this::onFullScreenChanged);
        cameraViewModel.getPortraitFullScreenStateLiveData().observe(getViewLifecycleOwner(), (state) -> updatePortraitFullScreenUI(state));
        playbackPageViewModel.getPendingStreamTypeLiveData().observe(getViewLifecycleOwner(), (type) -> setPendingStreamType(type));
        playbackPageViewModel.getPendingStartRecordTsLiveData().observe(getViewLifecycleOwner(), (ts) -> onSeekTsChanged(ts));
        // oldAssociateEventViewModel is created in onCreate, so it already exists when this
        // observer is registered.
        oldAssociateEventViewModel.getCurrentFilterTypeLiveData().observe(getViewLifecycleOwner(), this::onFilterTypeChanged);
    }

    public final void onTouchStateChanged(boolean touching) {
        if (touching) {
            handler.removeCallbacks(hideControlsRunnable);
        } else {
            handler.postDelayed(hideControlsRunnable, 3000L);
        }
    }

    public final void onPortraitFullClick(View v) {
        cameraViewModel.togglePortraitClear();
    }

    public final void onPortraitBackClick(View v) {
        getActivity().onBackPressed();
    }

    public final void onPasswordStateChanged(PasswordController.PasswordState state) {
        setPwdState(state);
    }

    public final void onPanelOpenChanged(Boolean isOpen) {
        if (isOpen) {
            panelToggleIcon.setImageResource(R.drawable.lm_camera_playback_top_close_panel);
        } else {
            panelToggleIcon.setImageResource(R.drawable.lm_camera_playback_top_open_panel);
        }
    }

    /**
     * Compares the string with the controller's current data source, so a password already applied
     * by onPasswordSubmitted does not cause a second reset.
     */
    public final void onPwdStrChanged(String s) {
        BasePlayer basePlayer = player.getController();
        if (s != null && basePlayer != null && !Objects.equals(basePlayer.getDataSource(), s)) {
            player.getController().setDataSource(s);
            player.reset();
        }
    }

    public final void onSeekingChanged(Boolean isSeeking) {
        seekingDisplay = isSeeking;
        updateSeekTimeView();
    }

    /**
     * Ignores the delivered value and re-reads the live data in updateScreenshotButtons, because
     * the pause state also decides whether the buttons are enabled.
     */
    public final void onScreenshotEnableChanged(Boolean isEnable) {
        updateScreenshotButtons();
    }

    public final void onVideoRecordEnableChanged(Boolean isEnable) {
        recordButton.setEnabled(isEnable);
        recordLandscape.setEnabled(isEnable);
    }

    public final void onPlayClick(View v) {
        togglePlayPauseRequest();
    }

    public final void onLandscapePlayClick(View v) {
        togglePlayPauseRequest();
    }

    public final void onScreenshotClick(View v) {
        processScreenshot();
    }

    public final void onLandscapeScreenshotClick(View v) {
        processScreenshot();
    }

    public final void onRecordClick(View v) {
        processRecord();
    }

    public final void onLandscapeRecordClick(View v) {
        processRecord();
    }

    public final void onPanelToggleClick(View v) {
        cameraViewModel.getOpenClosePanelLiveEvent().setValue(true);
    }

    /**
     * controlsState 1 means a hide is already running, so repeated calls do nothing. Running
     * animations have their listeners removed before cancel, so a cancelled show cannot reset the
     * state afterwards. Only the top bar's visibility is checked; the bottom bar and the portrait
     * full-screen bar follow it.
     */
    public final void hideControls() {
        if (controlsState == 1) {
            return;
        }
        for (Animation animation : animations) {
            animation.setAnimationListener(null);
            animation.cancel();
        }
        animations.clear();
        controlsState = 0;

        if (topControlLayout.getVisibility() == View.VISIBLE) {
            controlsState = 1;
            animateAndControl(topControlLayout, 0, 0, 0, (float) -topControlLayout.getHeight(), true);
            animateAndControl(bottomControlLayout, 0, 0, 0, (float) bottomControlLayout.getHeight(), true);
            if (isPortraitFullScreen() && portraitFullTopControls.getVisibility() == View.VISIBLE) {
                animateAndControl(portraitFullTopControls, 0, 0, 0, (float) -portraitFullTopControls.getHeight(), true);
            }
        }
    }

    /**
     * Mirror of hideControls. A running show (state 2) is not restarted, and each bar slides in
     * from its own height beyond the screen edge.
     */
    public final void showControls() {
        if (controlsState == 2) {
            return;
        }
        for (Animation animation : animations) {
            animation.setAnimationListener(null);
            animation.cancel();
        }
        animations.clear();
        controlsState = 0;

        if (topControlLayout.getVisibility() != View.VISIBLE) {
            controlsState = 2;
            animateAndControl(topControlLayout, 0, 0, (float) -topControlLayout.getHeight(), 0, false);
            animateAndControl(bottomControlLayout, 0, 0, (float) bottomControlLayout.getHeight(), 0, false);
            if (isPortraitFullScreen() && portraitFullTopControls.getVisibility() != View.VISIBLE) {
                animateAndControl(portraitFullTopControls, 0, 0, (float) -portraitFullTopControls.getHeight(), 0, false);
            }
        }
    }

    /**
     * Removing the callback before posting keeps at most one hide pending and restarts the 3000 ms
     * countdown on each call.
     */
    public final void showControlsThenAutoHide() {
        showControls();
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 3000L);
    }

    /**
     * A manual hide also drops the scheduled auto-hide, so it cannot fire later against controls
     * the user shows again.
     */
    public final void toggleControlsVisibility() {
        if (topControlLayout.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideControlsRunnable);
            hideControls();
        } else {
            showControlsThenAutoHide();
        }
    }

    /**
     * The view is made VISIBLE before the animation starts so that hide animations can be seen
     * too; hides set GONE only in onAnimationEnd. Each animation goes into animations so the next
     * show or hide can cancel it. Example: hiding a 120 px top bar translates Y from 0 to -120
     * over 300 ms and then sets it GONE.
     */
    public final void animateAndControl(final View view, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, final boolean isHide) {
        Animation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        animations.add(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {
                if (isHide) {
                    view.setVisibility(View.GONE);
                }
                animations.remove(anim);
                // The first of the two or three animations to finish resets controlsState to idle,
                // and the others clear themselves from the list as they end.
                controlsState = 0;
            }

            @Override
            public void onAnimationRepeat(Animation anim) {

            }
        });
        anim.setDuration(300L);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(anim);
    }

    public void setToolbarHidden(boolean hidden) {
        toolbarHidden = hidden;
        updateToolbarVisibility();
    }

    public static void onPresetPageVisible(Boolean isShow) {
        isShow.booleanValue();
    }

    public static void onVoiceCallingEnableChanged(Boolean isEnable) {
    }

    public static void onVideoPauseEnableChanged(Boolean isEnable) {
    }

    /**
     * Hidden in landscape and whenever toolbarHidden is set. Without a toolbar there is nothing to
     * change.
     */
    private void updateToolbarVisibility() {
        if (getToolbar() == null) {
            return;
        }
        getToolbar().setVisibility(toolbarHidden || isLandscape ? View.GONE : View.VISIBLE);
    }

    /**
     * Counts as verified when no password plugin exists. Otherwise only NO_PWD and
     * HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT pass, and a null state fails.
     */
    private boolean isPasswordVerified() {
        boolean verified = true;
        if (passwordStateManager != null) {
            PasswordController.PasswordState state = passwordStateManager.getStateLive().getValue();
            verified = state == PasswordController.PasswordState.NO_PWD || state == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT;
        }
        return verified;
    }

    private void ensureGestureGuide() {
        isGestureGuideShown();
    }

    /**
     * Stored in the "camera_device_sp" preference file; a missing key reads as true.
     */
    private boolean isGestureGuideShown() {
        return Prefer.INSTANCE.getBoolean("camera_gesture_guide", true, "camera_device_sp");
    }

    private void saveGestureGuide(boolean isShown) {
        Prefer.INSTANCE.putBoolean("camera_gesture_guide", isShown, "camera_device_sp");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showGestureGuide() {
        isGestureGuideShown();
    }

    public final void onPlayDelayed(boolean canPlay) {
        applyCanPlay(canPlay);
    }

    private void updateSeekingLayout() {
        if (seeking) {
            showRecordLoading();
        } else {
            hideRecordLoading();
        }
    }

    private void showRecordLoading() {
        recordLoading.setVisibility(View.VISIBLE);
    }

    private void hideRecordLoading() {
        recordLoading.setVisibility(View.GONE);
    }

    /**
     * Error codes come first. The known error cases show their panel and leave canPlayNow true
     * only so that abnormalShown records that a panel is showing; 700002 and unknown codes set
     * false, so the panel gets hidden. Any error then forces canPlayNow to false. Example: 700004
     * while connected shows the network panel, keeps it, and posts onPlayDelayed(false), which
     * stops the player.
     */
    private void updatePlayerState() {
        boolean canPlayNow = true;
        boolean abnormalShown = false;
        if (errorState.getErrorCode() != 700000) {
            switch (errorState.getErrorCode()) {
                //云服务异常
                case 700001:
                    showCloudError();
                    break;
                case 700002:
                    updatePasswordState();
                    canPlayNow = false;
                    break;
                case 700003:
                    showSleepState();
                    break;
                case 700004:
                case 700006:
                    if (connected) {
                        showNetworkError();
                    } else {
                        showBrokenLinkState();
                    }
                    break;
                case 700005:
                    showNetworkError();
                    break;
                //指令限制
                case 700008:
                    showLimitError();
                    break;
                default:
                    canPlayNow = false;
                    break;
            }
            abnormalShown = canPlayNow;
            canPlayNow = false;
        } else if (pageConfig.isSupportGrpsProtected && isProtectedEnabled()
                && NetworkUtils2.getNetworkType(AppManager.getInstance().getApp()) == 3) {
            showNotWifiState();
            abnormalShown = true;
            canPlayNow = false;
        } else if ((stopped || paused || playbackShown) && (!startFloatOnExit || paused)) {
            canPlayNow = false;
        }
        // The decision is posted only while this fragment holds the video view. Hidden pages
        // (otherPage true) leave the shared player to whoever owns it.
        if (!otherPage) {
            boolean play = canPlayNow;
            handler.post(() -> onPlayDelayed(play));
        }
        if (!abnormalShown) {
            hideAbnormalLayout();
        }
    }

    private void hideAbnormalLayout() {
        abnormalLayout.setVisibility(View.GONE);
        blackView.setVisibility(View.GONE);
    }

    private void showCloudError() {
        viewState = 4;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHint.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        privacyHint.setVisibility(View.GONE);

        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);

        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon2);
        abnormalText.setText(R.string.other_cloud_error_602);
    }

    /**
     * The tv_btn click returns early for viewState 5, so on this panel the action button causes no
     * player reset.
     */
    private void showBrokenLinkState() {
        viewState = 5;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHint.setVisibility(View.GONE);

        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.common_try_again);

        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon2);
        abnormalText.setText(R.string.camera_video_broken_link_state);
        actionButton.setText(R.string.notification_more_details);
        privacyHint.setVisibility(View.GONE);
    }

    private void showLimitError() {
        viewState = 2;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHint.setVisibility(View.GONE);

        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.common_try_again);

        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon2);
        abnormalText.setText(R.string.camera_control_current_limit_tip);
        actionButton.setText(R.string.common_try_again);
        privacyHint.setVisibility(View.GONE);
    }

    private void showNetworkError() {
        viewState = 2;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHint.setVisibility(View.GONE);

        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.common_try_again);

        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon2);
        abnormalText.setText(R.string.common_network_error);
        actionButton.setText(R.string.common_try_again);
        privacyHint.setVisibility(View.GONE);
    }

    /**
     * Shared users get no continue button. Otherwise tapping it sets protectedDenied and resets
     * the player through onClick.
     */
    private void showNotWifiState() {
        viewState = 1;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        abnormalIcon.setVisibility(View.GONE);
        abnormalText.setVisibility(View.VISIBLE);
        notWifiHint.setVisibility(View.GONE);

        if (shared) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.camera_continue_play);
            privacyHint.setVisibility(View.GONE);
        }
        abnormalText.setText(R.string.camera_not_wifi_hint);
    }

    /**
     * With viewState 3, the tv_btn click calls wakeUpDevice and returns, without a player reset.
     */
    private void showSleepState() {
        viewState = 3;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.GONE);
        notWifiHint.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon3);
        if (pageConfig.isSupportMyGuard) {
            privacyHint.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.camera_wake_up);
        }

        if (shared) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.camera_wake_up);
        }
    }

    private boolean isProtectedEnabled() {
        return NetworkUtils2.isGprsProtectEnabled() && !protectedDenied;
    }

    /**
     * The network-switch toast for -1001 is shown once per fragment instance through
     * networkHintShown. The resolution-switch tip for -1002 appears only during a recording.
     */
    private void showBadState(int state) {
        if (state == -1001) {
            if (!networkHintShown) {
                networkHintShown = true;
                showToast(getString(R.string.camera_control_network_switch));
            }
        } else if (state == -1002 && isRecording) {
            showToast(getString(R.string.camera_control_resolution_switch_tip));
        }
    }

    /**
     * Receives the player's speed-text live data (see initMediaCodecPlayer) and writes it into the
     * three network-speed labels at once.
     */
    public final void setRecordTimeText(String recordTime) {
        networkSpeed.setText(recordTime);
        networkSpeedPortrait.setText(recordTime);
        landscapeNetworkSpeed.setText(recordTime);
    }

    /**
     * Only the change from another page back to this one re-runs updatePlayerState. Moving away
     * needs no decision, because updatePlayerState stops posting once otherPage is true.
     */
    public void setOtherPage(boolean otherPage) {
        boolean previous = this.otherPage;
        this.otherPage = otherPage;
        if (!otherPage && previous) {
            updatePlayerState();
        }
    }

    /**
     * Portrait-only devices turn the full-screen request into the portrait full-screen state;
     * other devices rely on the orientation change. Both then refresh the orientation-dependent
     * bars.
     */
    public void onFullScreenChanged(boolean fullScreen) {
        if (pageConfig != null && pageConfig.isPortraitDevice()) {
            if (fullScreen) {
                cameraViewModel.enterPortraitFullScreen();
            } else {
                cameraViewModel.exitPortraitFullScreen();
            }
        }
        updateOrientationLayout();
    }

    /**
     * The live data value is unboxed, so it must hold a value before this runs. Screenshots are
     * disabled while paused, even when the view model allows them.
     */
    public final void updateScreenshotButtons() {
        if (!p2pPlaybackViewModel.getScreenshotBtnEnableStateLiveData().getValue() || paused) {
            screenshotButton.setEnabled(false);
            screenshotLandscape.setEnabled(false);
        } else {
            screenshotButton.setEnabled(true);
            screenshotLandscape.setEnabled(true);
        }
    }

    public void setMyGuardStatus(int state) {
        myGuardStatus = state;
    }

    /**
     * permissionPending blocks a second request while one is showing; onResume also clears it. The
     * current playing state is captured first so that onSystemAlertGranted can restart playback
     * that the prompt interrupted.
     */
    public final void requestOverlayPermission() {
        if (permissionPending) {
            return;
        }
        permissionPending = true;
        boolean previousState = player.getController().isPlaying();
        PermissionsManagerKt.requestPermission(_mActivity, new String[]{"android.permission.SYSTEM_ALERT_WINDOW"}, (list) -> onSystemAlertGranted(previousState, list), (list) -> onSystemAlertDenied(list));
    }

    /**
     * Kotlin Unit callback; returning null is how the Java side finishes it. Granting restarts
     * playback if it was running and then leaves the page with startFloatOnExit set, so onDestroy
     * opens the floating window.
     */
    public final Unit onSystemAlertGranted(boolean wasPlaying, List list) {
        permissionPending = false;
        if (wasPlaying) {
            player.getController().start();
        }
        exitToFloat();
        return null;
    }

    public final Unit onSystemAlertDenied(List list) {
        permissionPending = false;
        return null;
    }

    /**
     * The flag is read by onDestroy, which then starts the float instead of releasing the player,
     * and by updatePlayerState, which keeps playback allowed while the page closes.
     */
    private void exitToFloat() {
        startFloatOnExit = true;
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Reads the settings action name through reflection and opens it in a new, cleared task for
     * this package's URI. The reflection exceptions are passed on to the caller.
     */
    private static void openOverlayPermissionSettings(Context context) throws NoSuchFieldException, IllegalAccessException {
        Field declaredField = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(declaredField.get(null).toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        PageSkipUtils.startActivity(context, intent);
    }

    /**
     * The speed button needs rendering or seeking. Mute is disabled while a voice call runs, or
     * when the stream can neither play nor is paused.
     */
    private void updateControlsEnabled() {
        if (!isRendering && !seeking) {
            speedText.setEnabled(false);
            speedLandscape.setEnabled(false);
        } else {
            speedText.setEnabled(true);
            speedLandscape.setEnabled(true);
        }
        if ((!canPlay && !paused) || voiceCalling) {
            muteButton.setEnabled(false);
            muteLandscape.setEnabled(false);
            mutePortrait.setEnabled(false);
        } else {
            muteButton.setEnabled(true);
            muteLandscape.setEnabled(true);
            mutePortrait.setEnabled(true);
        }
    }

    /**
     * All options are deselected first, so at most one stays selected. A speed outside 1, 2, 4, 8
     * and 16 leaves none selected and the label unchanged.
     */
    private void updatePlaybackSpeedUi() {
        speedNormal.setSelected(false);
        speedX2.setSelected(false);
        speedX4.setSelected(false);
        speedX8.setSelected(false);
        speedX16.setSelected(false);
        switch (playbackSpeed) {
            case 1:
                speedText.setText(R.string.lm_camera_playback_one_speed);
                speedLandscape.setText(R.string.lm_camera_playback_one_speed);
                speedNormal.setSelected(true);
                break;
            case 2:
                speedText.setText(R.string.camera_speed_2x);
                speedLandscape.setText(R.string.camera_speed_2x);
                speedX2.setSelected(true);
                break;
            case 4:
                speedText.setText(R.string.camera_speed_4x);
                speedLandscape.setText(R.string.camera_speed_4x);
                speedX4.setSelected(true);
                break;
            case 8:
                speedText.setText("8x");
                speedLandscape.setText("8x");
                speedX8.setSelected(true);
                break;
            case 16:
                speedText.setText("16x");
                speedLandscape.setText("16x");
                speedX16.setSelected(true);
                break;
        }
    }

    /**
     * Only sends the rate to the player. The label and selection change later, when
     * getVideoSpeedLiveData delivers it to onVideoSpeedChanged.
     */
    private void changePlaybackSpeed(int videoRate) {
        speedPanel.setVisibility(View.GONE);
        player.getController().setSpeed(videoRate);
    }

    /**
     * The panel closes even when a recording blocks the change, so the tap still dismisses it.
     */
    private void selectVideoResolution(int level) {
        resolutionLayout.setVisibility(View.GONE);
        if (isRecording) {
            return;
        }
        handleVideoResolutionLevel(level);
    }

    /**
     * Nothing changes unless setLevel returns true. The new width and height are then pushed
     * through onResolutionChanged so the labels update before the player reports them. Example:
     * level 2 mapped to 1280x720 sends "1280:720", which sets videoWidth to 1280 and reselects the
     * level-2 button.
     */
    private void handleVideoResolutionLevel(int level) {
        boolean changed = player.getController().setLevel(level);
        if (!changed) {
            return;
        }
        VideoResolutionEntity target = null;
        final List<VideoResolutionEntity> entities = (streamState == 1 || streamType == 1) ? pageConfig.getPlaybackResolutionList() : pageConfig.getLiveResolutionList();
        for (VideoResolutionEntity entity : entities) {
            if (entity.getType() == level) {
                target = entity;
                break;
            }
        }
        if (target != null) {
            onResolutionChanged(target.getWidth() + ":" + target.getHeight());
        }
    }

    /**
     * Landscape drops the aspect ratio and pins the thumbnail to the start edge. Portrait-only
     * devices stretch the surface to all four parent edges. Other portrait layouts keep the
     * config's ratio and pin the thumbnail to the end edge.
     */
    private void updateVideoLayout() {
        if (isLandscape) {
            ConstraintSet set = new ConstraintSet();
            set.clone(videoLayout);
            set.clear(R.id.lly_thumbnail, ConstraintSet.END);
            set.connect(R.id.lly_thumbnail, ConstraintSet.START,
                    ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.START, (int) getResources().getDimension(R.dimen.px33));
            set.setDimensionRatio(R.id.layout_surface_view_contain, null);
            set.applyTo(videoLayout);
        } else if (pageConfig.isPortraitDevice()) {
            ConstraintSet set = new ConstraintSet();
            set.clone(videoLayout);
            set.constrainWidth(R.id.layout_surface_view_contain, 0);
            set.constrainHeight(R.id.layout_surface_view_contain, 0);
            set.setDimensionRatio(R.id.layout_surface_view_contain, null);
            set.connect(R.id.layout_surface_view_contain, ConstraintSet.TOP,
                    ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
            set.connect(R.id.layout_surface_view_contain, ConstraintSet.BOTTOM,
                    ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM);
            set.connect(R.id.layout_surface_view_contain, ConstraintSet.START,
                    ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.START);
            set.connect(R.id.layout_surface_view_contain, ConstraintSet.END,
                    ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.END);
            set.applyTo(videoLayout);
        } else {
            ConstraintSet set = new ConstraintSet();
            set.clone(videoLayout);
            set.clear(R.id.lly_thumbnail, ConstraintSet.START);
            set.connect(R.id.lly_thumbnail, ConstraintSet.END,
                    ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.END, (int) getResources().getDimension(R.dimen.px15));
            set.setDimensionRatio(R.id.layout_surface_view_contain, pageConfig.getDimensionRatio());
            set.applyTo(videoLayout);
        }
    }

    private void updateVolButtonVisibility() {
        // Mute buttons need both an audio stream and the stored per-device sound flag.
        if (hasAudio && isSoundEnabled()) {
            muteLandscape.setVisibility(View.VISIBLE);
            muteButton.setVisibility(View.VISIBLE);
            mutePortrait.setVisibility(View.VISIBLE);
        } else {
            muteLandscape.setVisibility(View.GONE);
            muteButton.setVisibility(View.GONE);
            mutePortrait.setVisibility(View.GONE);
        }
    }

    /**
     * Stored under did + "sound" in the "share_data" file; a missing value reads as true.
     */
    private boolean isSoundEnabled() {
        return (Boolean) SPUtils.get(getContext(), did + "sound", true, "share_data");
    }

    private void saveSoundEnabled(boolean available) {
        SPUtils.put(getContext(), did + "sound", available, "share_data");
    }

    /**
     * The tick value is not used; every interval subscribes the whole deviceProps list again.
     */
    public final void subscribeDeviceProps(Long l) throws Exception {
        this.p2pPlaybackViewModel.subscribeDeviceProp(deviceProps);
    }

    /**
     * The player is shared through PlayerManager under getPlayerKey, so a floating window may
     * already hold it. A float showing this same player is stopped with false, and any other float
     * with the default call. setAutoRelease(false) keeps the player alive for this page; onDestroy
     * turns it back on unless the page leaves to the float.
     */
    @SuppressLint("AutoDispose")
    private void initMediaCodecPlayer() {
        PlayerKey key = getPlayerKey();
        AppLog.INSTANCE.i(CompoundP2pPlaybackTopFragment.class, "GROUP_CAMERA_PLAYER", "initMediaCodecPlayer() ");
        // Reused when the view is recreated, since only onDestroy sets player back to null.
        if (player == null) {
            player = PlayerManager.getOrCreatePlayer(getContext(), cameraEntity.getProtocolType(), key);
            if (player instanceof PlayerController) {
                CameraConfig.Companion companion = CameraConfig.Companion;
                if (companion.isG4Camera(cameraEntity.getModel()) || companion.isG4ProCamera(cameraEntity.getModel()) || companion.isG400Camera(cameraEntity.getModel())) {
                    ((PlayerController) player).setEventsEnabled(false);
                }
            }
            PlayerManager.getUseCount(getPlayerKey());
        }
        if (player instanceof PlayerController) {
            ((PlayerController) player).setAutoRelease(false);
            Log.i("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|CompoundP2pPlaybackTopFragment()|setLoadMode(Player.LOAD_MODE_TIMELINE) ");
            // The log text names mode 3 the timeline mode; seekToTimestamp later switches to mode
            // 1, which the log names the playback stream mode.
            player.getController().setLoadMode(3);
        }
        player.addUnlockListener(playerCallback);

        P2pFloatView floatView = CameraFloatManager.getInstance().getFloatView();
        if (floatView != null && CameraFloatManager.getInstance().isFloating()) {
            if (floatView.getCameraPlayer() == player) {
                CameraFloatManager.getInstance().stopFloat(false);
            } else {
                CameraFloatManager.getInstance().stopFloat();
            }
        }
        // Configs without pause support start unpaused. The others start paused unless auto-start
        // is configured.
        if (!pageConfig.isSupportPlayerPause) {
            player.getController().setPaused(false);
        } else {
            player.getController().setPaused(!pageConfig.isAutoStart);
        }

        //初始化直播分辨率
        List<VideoResolutionEntity> list = pageConfig.getLiveResolutionList();
        // Builds type-to-value maps for the live and playback resolution lists. An empty list
        // leaves the player's map untouched.
        if (!list.isEmpty()) {
            Map<Integer, Integer> liveResolutionMap = new HashMap<>();
            for (VideoResolutionEntity entity : list) {
                liveResolutionMap.put(entity.getType(), entity.getValue());
            }
            player.getController().setTrackMap(liveResolutionMap);
        }

        //初始化回放分辨率
        list = pageConfig.getPlaybackResolutionList();
        if (!list.isEmpty()) {
            Map<Integer, Integer> playbackResolutionMap = new HashMap<>();
            for (VideoResolutionEntity entity : list) {
                playbackResolutionMap.put(entity.getType(), entity.getValue());
            }
            player.getController().setTrackMapRaw(playbackResolutionMap);
        }

        p2pPlaybackViewModel.setMediaCodecPlayer(player);
        getArguments();

        player.getStateLiveData().observe(getViewLifecycleOwner(), (error) -> onPlayerError(error));
        player.getStateHolder().getSpeedTextLive().observe(getViewLifecycleOwner(), (speed) -> setRecordTimeText(speed));
        player.getStateHolder().getRenderingLiveData().observe(getViewLifecycleOwner(), (isRendering) -> setRendering(isRendering));
        player.getStateHolder().getSeekingLiveData().observe(getViewLifecycleOwner(), (isSeeking) -> setSeeking(isSeeking));
        player.getStateHolder().getAudioLiveData().observe(getViewLifecycleOwner(), (isMuted) -> onMuteChanged(isMuted));
        player.getStateHolder().getVideoSpeedLiveData().observe(getViewLifecycleOwner(), (speed) -> onVideoSpeedChanged(speed));
        player.getStateHolder().getHasAudioStreamLiveData().observe(getViewLifecycleOwner(), (hasAudioStream) -> setHasAudioStream(hasAudioStream));
        player.getStateHolder().getVideoResolutionLiveData().observe(getViewLifecycleOwner(), (resolution) -> onResolutionChanged(resolution));
        player.getStateHolder().getBufferingStateLive().observe(getViewLifecycleOwner(), (state) -> onStreamStateChanged(state));
        player.getStateHolder().getVoiceCallingLiveData().observe(getViewLifecycleOwner(), (isCalling) -> setVoiceCalling(isCalling));
        player.getStateHolder().getRecordingLive().observe(getViewLifecycleOwner(), (status) -> onRecordingMp4Changed(status));
        player.getStateHolder().getPausedLive().observe(getViewLifecycleOwner(), (isPaused) -> setPlayerOnPause(isPaused));
        player.getStateHolder().getPositionLive().observe(getViewLifecycleOwner(), (timeStamp) -> onSeekTsChanged(timeStamp));
        oldAssociateEventViewModel.getEmptyVideoInfoLiveData().observe(getViewLifecycleOwner(), (isEmpty) -> onEmptyVideoChanged(isEmpty));

        // Connection state is tracked only for the G4 doorbell, G4 Pro and G400 configs, where it
        // drives onG4ConnectChanged.
        if (pageConfig.isG4DoorBell() || pageConfig.isG4Pro() || pageConfig.isG400()) {
            p2pPlaybackViewModel.getG4ConnectLiveData().observe(getViewLifecycleOwner(), (connect) -> onG4ConnectChanged(connect));
        }

        player.getStateHolder().getBadStateLiveData().observe(getViewLifecycleOwner(), (badState) -> showBadState(badState));
    }

    /**
     * An empty video result hides the surface (INVISIBLE keeps its space), marks the page paused
     * and not rendering, and stops playback.
     */
    public final void onEmptyVideoChanged(boolean isEmpty) {
        this.surfaceContainer.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        setPlayerOnPause(isEmpty);
        setRendering(!isEmpty);
        applyCanPlay(!isEmpty);
    }

    /**
     * When playback is allowed but the player is not yet prepared, it calls
     * getPlayerContextFactory and waits for the prepare listener. That listener runs
     * onPrepareChanged(true) and then updatePlayerState, which comes back here with prepared set
     * and reaches startPlayer.
     */
    private void applyCanPlay(boolean isCanPlay) {
        canPlay = isCanPlay;
        if (isCanPlay) {
            player.getController().setPrepareListener(playerListener);
            if (!prepared) {
                player.getController().getPlayerContextFactory();
            } else {
                startPlayer();
            }
        } else {
            stopPlayback();
        }
        updateControlsEnabled();
        updateOrientationLayout();
    }

    /**
     * pendingPlayTs is sought once, with the current event-type filter unless all events are
     * shown. A deferred pendingSeekTs is not sought here: it is written into both view-model
     * timestamps, and the pending live data then reaches onPendingSeekTsChanged, which finds the
     * player prepared and seeks.
     */
    private void startPlayer() {
        if (canPlay) {
            player.getController().start();
            if (pendingPlayTs != 0L) {
                if (oldAssociateEventViewModel.isShowAllEvent()) {
                    player.getController().seek(new SeekParameter(pendingPlayTs));
                } else {
                    player.getController().seek(new SeekParameter(pendingPlayTs, new ArrayList(oldAssociateEventViewModel.getCurrentType())));
                }
                pendingPlayTs = 0L;
            }
            long seekTs = pendingSeekTs;
            if (seekTs != -1L) {
                pendingSeekTs = -1L;
                playbackViewModel.setCurrentP2pPlayTs(seekTs);
                playbackViewModel.setPendingP2pSeekingTs(seekTs);
            }
        }
    }

    /**
     * First marks the page stopped, then gives up ownership before detaching the view. The video
     * view lock is released with false here; onDestroy's normal path uses true.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onStopStateChanged(true);
        setOtherPage(true);
        detachVideoView();
        player.unlockVideoView2(this, false);
        cameraViewModel.setMediaCodecPlayer(null);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A config that asks for landscape while the UI is portrait requests full screen again
        // each time the page becomes visible.
        boolean isLandscapeUi = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape && !isLandscapeUi) {
            changeScreenOrientation(0);
        }
        attachVideoView();
        onStopStateChanged(false);
        SleepController sleepController = this.doorbellManager;
        if (sleepController != null) {
            sleepController.loadSleepState(did);
        }
        // For the doorbell-style models, the device is woken and its work mode, signal,
        // connection, battery and disconnect state are queried on each return to the page.
        if (pageConfig.isG4DoorBell() || pageConfig.isG4Pro() || pageConfig.isG400()) {
            p2pPlaybackViewModel.wakeUpDoorBell(did);
            p2pPlaybackViewModel.queryWorkMode(did);
            p2pPlaybackViewModel.querySignalLevel(did);
            p2pPlaybackViewModel.queryDoorbellConnectStatus(did);
            p2pPlaybackViewModel.queryBattery(did);
            p2pPlaybackViewModel.queryDisconnect(did);
        }
        cameraViewModel.setMediaCodecPlayer(player);
    }

    /**
     * 700003 turns the video off, which stops playback. 700008 sets recoverCount to 1 and shows
     * its panel. 700006 with subcode 917 also sets it to 1 and falls into the 700004 branch, so it
     * goes straight to the panel. Otherwise the first 700004 or 700006 silently resets the player,
     * and a second one before rendering resumes shows the panel.
     */
    private void onPlayerError(ErrorInfo2 errorInfo) {
        setErrorState(errorInfo);
        if (errorInfo.getErrorCode() == 700003) {
            setVideoOff(true);
        } else {
            setVideoOff(false);
        }
        switch (errorInfo.getErrorCode()) {
            case 700008:
                recoverCount = 1;
                updatePlayerState();
                updateLoadingLayoutVisibility();
                break;
            case 700006:
                if (Integer.valueOf(errorInfo.subCode) == 917) {
                    recoverCount = 1;
                }
            case 700004:
                if (recoverCount < 1) {
                    player.reset();
                    recoverCount += 1;
                } else {
                    updatePlayerState();
                    updateLoadingLayoutVisibility();
                }
                break;
            default:
                updatePlayerState();
                updateLoadingLayoutVisibility();
                break;
        }
    }

    private void setErrorState(ErrorInfo2 error) {
        errorState = error;
    }

    private void setPendingStreamType(int type) {
        streamType = type;
    }

    /**
     * Stopping re-evaluates playback and the password dialog, since updatePasswordState will not
     * open the lock dialog while stopped.
     */
    public void onStopStateChanged(boolean isStop) {
        stopped = isStop;
        updatePlayerState();
        updatePasswordState();
    }

    public void setPlaybackShown(boolean isCameraPlaybackIsShow) {
        playbackShown = isCameraPlaybackIsShow;
        updatePlayerState();
        updatePasswordState();
    }

    /**
     * Loading shows only with no error while neither rendering, seeking nor paused.
     * updateEmptyLayout reads the loading view's result, so it must run after this.
     */
    public final void updateLoadingLayoutVisibility() {
        if (errorState.getErrorCode() == 700000 && !isRendering && !seeking && !paused) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
        updateEmptyLayout();
    }

    /**
     * The empty view appears only when paused with the loading view hidden, so it never overlaps
     * the loading indicator.
     */
    public final void updateEmptyLayout() {
        if (loadingLayout.getVisibility() == View.GONE && paused) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only asks the controller. paused and the button icons change when getPausedLive reports back
     * to setPlayerOnPause.
     */
    public final void togglePlayPause() {
        player.getController().setPaused(!paused);
    }

    private void togglePlayPauseRequest() {
        p2pPlaybackViewModel.isNeedBlockTheOperation(getActivity(), () -> togglePlayPause());
    }

    private void stopPlayback() {
        player.getController().stop();
    }

    private void wakeUpDevice() {
        SleepController sleepController = this.doorbellManager;
        if (sleepController != null) {
            sleepController.stopSleep();
        }
    }

    public void setPwdState(PasswordController.PasswordState state) {
        pwdState = state;
        updatePasswordState();
    }

    /**
     * NOT_CHECK refreshes the dialog if it is visible and otherwise dismisses it. IS_ERROR clears
     * the typed text and falls into the NOT_INPUT handling. A device already locked shows the lock
     * dialog unless the page is stopped or the tips dialog is open. Five or more failures lock the
     * device, show the tips and reset the count. Every NOT_INPUT path ends by showing the password
     * dialog; RIGHT and other states dismiss it.
     */
    private void updatePasswordState() {
        switch (pwdState) {
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
                if (passwordDialogFragment != null && passwordDialogFragment.isVisible()) {
                    showPasswordDialog(pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
                    return;
                }
                break;
            case HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR://输入密码错误
                if (passwordDialogFragment != null) {
                    passwordDialogFragment.clearPassword();
                }
            case HAS_PWD_AND_HAS_NOT_INPUT:
                if (passwordDialog != null) {
                    passwordDialog.cancel();
                }
                if (CameraLocalStoreUtil.isLocked(getContext(), did)) {
                    if (!stopped && (lockTipsDialog == null || !lockTipsDialog.isShowing())) {
                        showDeviceLockDialog();
                        showPasswordDialog(pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
                        return;
                    }
                } else if (passwordStateManager != null && passwordStateManager.getFailCount() >= 5) {
                    CameraLocalStoreUtil.setLocked(getContext(), did, true);
                    showLockTipsDialog();
                    passwordStateManager.setFailCount(0);
                    showPasswordDialog(pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
                    return;
                }
                isSupportVisible();
                showPasswordDialog(pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR);
                return;
            case HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT:
                if (passwordDialogFragment != null) {
                    passwordDialogFragment.clearPassword();
                }
                break;
            default:
                break;
        }
        dismissPasswordDialog();
    }

    /**
     * Built once and reused. Its OK button presses back, leaving the locked page.
     */
    private void showLockTipsDialog() {
        if (lockTipsDialog == null) {
            lockTipsDialog = new CustomAlertDialog.Builder(getActivity())
                    .title(getString(R.string.common_tips))
                    .content(getString(R.string.camera_lock_more_than_five_tips))
                    .contentGravity(Gravity.CENTER)
                    .addOkListener(getString(R.string.common_got_it),
                            (v) -> onBackDialogClick(v))
                    .build();
        }
        lockTipsDialog.show();
    }

    public final void onBackDialogClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * When nothing has focus, a new View supplies the window token passed to
     * hideSoftInputFromWindow.
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        if (null == view) {
            view = new View(context);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Built once per fragment; OK leaves the page through the activity's back press.
     */
    private void showDeviceLockDialog() {
        FragmentActivity activity = getActivity();
        if (lockDialog == null && activity != null) {
            lockDialog = new CustomAlertDialog.Builder(activity)
                    .title(getString(R.string.device_camera_has_lock_tips))
                    .addOkListener(getString(R.string.common_got_it),
                            (v) -> onDialogBackPressed(activity, v))
                    .build();
        }
        if (lockDialog != null) {
            lockDialog.show();
        }
    }

    public static void onDialogBackPressed(FragmentActivity activity, View v) {
        activity.onBackPressed();
    }

    /**
     * Requests full screen through the full-screen live event, which this fragment also observes
     * in onFullScreenChanged.
     */
    private void changeScreenOrientation(int screenOrientation) {
        cameraViewModel.getFullScreenLiveEvent().setValue(true);
    }

    /**
     * The event view model is created here, before the view exists, because initMediaCodecPlayer
     * and initView register observers on it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        oldAssociateEventViewModel = new ViewModelProvider(CameraUtils2.getViewModelStoreOwner(this)).get(CameraOldAssociateEventViewModel.class);
    }

    /**
     * Everything read from the arguments is assigned before super.onViewCreated, so the base class
     * and initViewModel see the real device. EventBus registration is paired with the unregister
     * in onDestroyView.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            streamType = savedInstanceState.getInt(LAST_PLAY_MODE_KEY);
            savedTimestamp = savedInstanceState.getInt(LAST_PLAY_TIMESTAMP_KEY);
        }
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        Activity activity = getActivity();
        landscape = false;
        if (arguments != null) {
            cameraEntity = arguments.getParcelable(CONFIG_KEY);
            // The jump tab is consumed once. Zeroing it in the entity and writing it back to the
            // arguments keeps a recreated fragment from jumping again.
            jumpSpecialTab = cameraEntity.getJumpSpecialTab();
            cameraEntity.setJumpSpecialTab(0);
            arguments.putParcelable(CONFIG_KEY, cameraEntity);
            CameraPageConfigEntity entity = new CameraPageConfigEntity(cameraEntity);
            pageConfig = entity;
            did = entity.did;
            model = entity.model;
            deviceName = entity.deviceName;
            shared = entity.isShared;
            lockOrientation = entity.isLockOrientation();
            setTitle(deviceName);
            landscape = pageConfig.isLandscape;
            boolean isDeviceOnline = pageConfig.isDeviceOnline;
            pendingPlayTs = pageConfig.playbackTs;
            if (activity != null) {
                // Resets the activity's camera_timestamp extra to 0 after its value has been taken
                // through the page config.
                activity.getIntent().putExtra("camera_timestamp", 0L);
            }
        }
        Log.i(TAG, "isShared: " + shared);
        super.onViewCreated(view, savedInstanceState);
        if (activity != null) {
            activity.getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Order matters: the player must exist before initView reads its plugins, and
        // attachVideoView needs surfaceContainer from initView.
        initMediaCodecPlayer();
        initView(view);
        attachVideoView();
        showBlackTitleBar();
        onOrientationChange(cameraViewModel.uiOrientation(requireContext()));
        deviceProps = new ArrayList<>();
        if (pageConfig.isSupportControlSleep) {
            deviceProps.add("set_video");
        }
        if (pageConfig.isSupportPTZ) {
            deviceProps.addAll(defaultPropList);
        }
        if (pageConfig.isG4DoorBell() || pageConfig.isG4Pro() || pageConfig.isG400()) {
            deviceProps.add("work_mode");
            deviceProps.add(DEVICE_BATTERY_POWER_KEY);
            deviceProps.add(WIFI_LEVEL_KEY);
            deviceProps.add(REPORT_STATUS_SEC_KEY);
        }
        // Subscribes the device properties at once and then every 480 seconds. The subscription is
        // disposed when the fragment reaches ON_DESTROY.
        Observable.interval(0L, 480L, TimeUnit.SECONDS)
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(tick -> subscribeDeviceProps(tick));
        p2pPlaybackViewModel.queryOneKeyCalibration();
        if (pageConfig.isSupportMyGuard) {
            p2pPlaybackViewModel.queryMyGuardStatus();
        }
        pageConfig.isSupportPayStorage();
        IDevice device = (IDevice) ARouter.getInstance().build("/device/IDevice").navigation();
        if (device != null) {
            device.showDeviceMatterDialog(model, did, this);
        }
        // Card-view entries carry the playback time in seconds, converted here to milliseconds.
        // Example: 1000 s becomes 1,000,000 ms, which is set as the current and pending seek time;
        // a value of 0 or less leaves the method early.
        if (cameraEntity.getTimestampFrom() == BaseCameraEntity.TIMESTAMP_FROM_CARD_VIEW) {
            long ts = cameraEntity.getPlaybackTimestamp() * 1000L;
            if (ts <= 0L) {
                return;
            }
            p2pPlaybackViewModel.setLastPlaybackAbleTs(ts);
            playbackViewModel.setCurrentP2pPlayTs(ts);
            playbackViewModel.setPendingP2pSeekingTs(ts);
            p2pPlaybackViewModel.setSkipInitialAutoUpdate(true);
        }
    }

    /**
     * The same landscape check as onSupportVisible, using the orientation reported by the view
     * model.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean isLandscapeUi = cameraViewModel.uiOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape && !isLandscapeUi) {
            changeScreenOrientation(0);
        }
    }

    /**
     * Requests Bluetooth connect with the explanatory dialog turned off (ifShow(false)). The
     * static callbacks return null for Kotlin's Unit.
     */
    @Override
    @SuppressLint("AutoDispose")
    public void onStart() {
        super.onStart();
        PermissionsManagerKt.requestPermission(requireContext(), new String[]{"android.permission.BLUETOOTH_CONNECT"}, (list) -> onBluetoothGranted(list), (list) -> onBluetoothDenied(list), () ->
                onBluetoothDismissed(), DialogUIStrategy.Builder.ifShow(false).build(), null);
    }

    /**
     * Returning from a permission screen clears the pending flag, so the overlay permission can be
     * requested again. The orientation is then re-applied.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (permissionPending) {
            permissionPending = false;
        }
        onOrientationChange(cameraViewModel.uiOrientation(requireContext()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The last timestamp is written under both LAST_PLAY_TIMESTAMP_KEY and ORIGIN_NAV_KEY;
     * onViewCreated reads back only the first.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(LAST_PLAY_MODE_KEY, streamType);
        outState.putInt(LAST_PLAY_TIMESTAMP_KEY, savedTimestamp);
        outState.putInt(ORIGIN_NAV_KEY, savedTimestamp);
    }

    /**
     * Undoes the view-scoped setup: EventBus, the property subscription, the view model's player
     * reference and the unlock listener.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        p2pPlaybackViewModel.unsubscribeDeviceProp(deviceProps);
        p2pPlaybackViewModel.setMediaCodecPlayer(null);
        player.removeUnlockListener(playerCallback);
    }

    /**
     * When leaving to the float, the view is released with false and a copy of the entity starts
     * the float. Otherwise the view is released with true, a pending password clears the data
     * source and resets the player, and auto-release is switched back on. Both paths decrement the
     * use count under the same key and drop the reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        P2pCameraManager.getInstance().releaseFrameBuffer();
        if (disposable != null) {
            disposable.dispose();
        }
        if (player != null) {
            player.getController().setRecordCallback(null);
            if (startFloatOnExit) {
                detachVideoView();
                player.unlockVideoView2(this, false);
                CameraEntity entity = new CameraEntity(cameraEntity);
                CameraFloatManager.getInstance().startFloat3(getActivity(), entity);
                startFloatOnExit = false;
            } else {
                detachVideoView();
                player.unlockVideoView2(this, true);
                if (player.getController().isPasswordRequired()
                        || pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_NOT_INPUT
                        || pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR
                        || pwdState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK) {
                    player.getController().setDataSource(null);
                    player.reset();
                }
                if (player instanceof PlayerController) {
                    ((PlayerController) player).setAutoRelease(true);
                }
            }
            PlayerManager.decrementUse(getPlayerKey());
            player = null;
        }
    }

    /**
     * Back first pops child fragments, calling changeMode when the last one goes. It then turns an
     * unlocked non-portrait screen back through changeScreenOrientation. Finally, backBlocked is
     * reset before isNeedBlockTheOperation runs, so exitIfRequested, if called, presses back only
     * after a block was reported.
     */
    @Override
    public boolean onBackPressedSupport() {
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount >= 1) {
            popChild();
            if (backStackEntryCount == 1) {
                changeMode();
            }
            return true;
        }
        if (!lockOrientation && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            changeScreenOrientation(1);
            return true;
        }
        backBlocked = false;
        return backBlocked = p2pPlaybackViewModel.isNeedBlockTheOperation(getActivity(), () -> exitIfRequested());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChange(newConfig.orientation);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    /**
     * The speed and resolution panels exclude each other: tapping one while the other is open just
     * closes the other. The speed controls react only while rendering.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_speed_landscape) {
            if (!isRendering) {
                return;
            }
            speedPanel.setVisibility(speedPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.fl_double_speed) {
            if (!isRendering) {
                return;
            }
            speedPanel.setVisibility(speedPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tv_speed) {
            if (!isRendering) {
                return;
            }
            if (resolutionLayout.getVisibility() == View.VISIBLE) {
                resolutionLayout.setVisibility(View.GONE);
                return;
            }
            speedPanel.setVisibility(speedPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tv_speed_normal) {
            changePlaybackSpeed(1);
        } else if (id == R.id.tv_speed_x2) {
            changePlaybackSpeed(2);
        } else if (id == R.id.tv_speed_x4) {
            changePlaybackSpeed(4);
        } else if (id == R.id.tv_speed_x8) {
            changePlaybackSpeed(8);
        } else if (id == R.id.tv_speed_x16) {
            changePlaybackSpeed(16);
        } else if (id == R.id.iv_mute || id == R.id.iv_mute_landscape || id == R.id.iv_mute_portrait) {
            player.getController().setAudioEnabled(!muted);
        } else if (id == R.id.fl_video_resolution || id == R.id.tv_video_hd || id == R.id.tv_video_hd_landscape) {
            if (speedPanel.getVisibility() == View.VISIBLE) {
                speedPanel.setVisibility(View.GONE);
                return;
            }
            resolutionLayout.setVisibility(resolutionLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tv_level4) {
            selectVideoResolution(4);
        } else if (id == R.id.tv_level3) {
            selectVideoResolution(3);
        } else if (id == R.id.tv_level2) {
            selectVideoResolution(2);
        } else if (id == R.id.tv_level1) {
            selectVideoResolution(1);
        } else if (id == R.id.sw_sleep || id == R.id.iv_video_switch) {
            p2pPlaybackViewModel.isNeedBlockTheOperation(getActivity(), () -> handleVideoSwitch());
        } else if (id == R.id.iv_back) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (id == R.id.iv_fullscreen) {
            cameraViewModel.getFullScreenLiveEvent().setValue(true);
        } else if (id == R.id.layout_surface_view_contain) {
            // nothing to do
        } else if (id == R.id.tv_btn) {
            // The action button depends on the panel showing. Not-Wi-Fi accepts mobile data and
            // then resets, sleep wakes the device, broken link does nothing, and the rest reset
            // the player and re-run updatePlayerState.
            if (viewState == 1) {
                protectedDenied = true;
            } else if (viewState == 3) {
                wakeUpDevice();
                return;
            } else if (viewState == 5) {
                return;
            }
            player.reset();
            updatePlayerState();
        } else if (id == R.id.iv_float) {
            p2pPlaybackViewModel.isNeedBlockTheOperation(getActivity(), () -> requestOverlayPermission());
        }
    }

    /**
     * A video that is off is woken. Otherwise a TLP query is sent only when the config supports
     * it, using the V2 query when the config says so.
     */
    public final void handleVideoSwitch() {
        if (videoOff) {
            wakeUpDevice();
        } else {
            CameraPageConfigEntity config = this.pageConfig;
            if (config.isSupportTlp) {
                if (config.supportTlpV2()) {
                    p2pPlaybackViewModel.queryTlpV2();
                } else {
                    p2pPlaybackViewModel.queryTlp();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCameraName(CameraNameChangedEvent event) {
        if (TextUtils.isEmpty(event.getNewName())) {
            return;
        }
        deviceName = event.getNewName();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DevicePropChangeEvent event) {
        if (event.getDid().equals(did)) {
            switch (event.getAttr()) {
                case PTZ_CALIBRATION_KEY:
                    p2pPlaybackViewModel.queryOneKeyCalibration();
                    break;
                case DEVICE_BATTERY_POWER_KEY:
                    p2pPlaybackViewModel.queryBattery(did);
                    break;
                case WIFI_LEVEL_KEY:
                    p2pPlaybackViewModel.querySignalLevel(did);
                    break;
                case REPORT_STATUS_SEC_KEY:
                    p2pPlaybackViewModel.queryDoorbellConnectStatus(did);
                    break;
                case "set_video":
                    SleepController sleepController = this.doorbellManager;
                    if (sleepController != null) {
                        sleepController.loadSleepState(did);
                    }
                    break;
                case "work_mode":
                    p2pPlaybackViewModel.queryWorkMode(did);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePwdChangeEvent(PasswordChangeEvent event) {
        did.equals(event.getDid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVoiceChannelEvent(SwitchState channelEvent) {
        if (!channelEvent.getEnabled()) {
            player.getController().stopVoiceCall();
        }
    }

    /**
     * Locked orientation ignores the reported value and uses the config's landscape flag, except
     * on portrait-only devices.
     */
    private void onOrientationChange(int orientation) {
        if (lockOrientation) {
            boolean isLandscape = landscape && !pageConfig.isPortraitDevice();
            setLandscape(isLandscape);
            p2pPlaybackViewModel.setLandscape(isLandscape);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setLandscape(false);
            p2pPlaybackViewModel.setLandscape(false);
        } else {
            setLandscape(true);
            p2pPlaybackViewModel.setLandscape(true);
        }
    }

    /**
     * The bar style, toolbar, layouts and title are refreshed before the bars are swapped, and
     * each step reads the new isLandscape.
     */
    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
        updateStatusBarAndNavigationBarStyle();
        updateToolbarVisibility();
        updateOrientationLayout();
        updateTimeRecordLayout();
        updateTimeLayoutVisibility();
        updateLandscapeRecordLayout();
        updateVideoLayout();
        updateTitle();
        if (isLandscape) {
            landscapeTopControls.setVisibility(View.VISIBLE);
            landscapeBottomControls.setVisibility(View.VISIBLE);
            portraitTopControls.setVisibility(View.GONE);
            portraitBottomControls.setVisibility(View.GONE);
        } else {
            landscapeTopControls.setVisibility(View.GONE);
            landscapeBottomControls.setVisibility(View.GONE);
            portraitTopControls.setVisibility(View.VISIBLE);
            portraitBottomControls.setVisibility(View.VISIBLE);
        }
        CameraVideoView videoView = player.lockVideoView(this);
        if (videoView != null) {
            videoView.getZoomLayout().getEngine().i0();
        }
    }

    /**
     * Runs only while this fragment is visible, so a hidden page does not change the activity's
     * system bars.
     */
    private void updateStatusBarAndNavigationBarStyle() {
        if (isSupportVisible()) {
            if (isLandscape) {
                if (getActivity() != null) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(immersiveFlags);
                    getActivity().getWindow().setNavigationBarColor(Color.TRANSPARENT);
                }
            } else if (getActivity() != null) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(normalFlags);
                getActivity().getWindow().setNavigationBarColor(Color.BLACK);
            }
        }
    }

    public static Unit onBluetoothGranted(List list) {
        return null;
    }

    public static Unit onBluetoothDenied(List list) {
        return null;
    }

    public static Unit onBluetoothDismissed() {
        return null;
    }

    /**
     * Called back by isNeedBlockTheOperation; it presses back only when onBackPressedSupport
     * recorded a block.
     */
    public final void exitIfRequested() {
        if (backBlocked && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void stopRecordMp4() {
        player.getController().stopRecording();
    }

    /**
     * buildVideoPath is handed to the controller before recording starts, so each recording gets a
     * fresh timestamped path.
     */
    private void starRecordMp4() {
        player.getController().setPasswordProvider(this::buildVideoPath);
        player.getController().startRecording();
    }

    public final String buildVideoPath() {
        return pageConfig.videoSaveDir + File.separator + CameraLocalStoreUtil.getTimeStamp() + ".mp4";
    }

    /**
     * Callers get an empty string when MediaStoreUtils.saveJpeg reports failure.
     */
    public final String saveBitmapToFile(Context mContext, Bitmap bitmap) {
        String path = pageConfig.photoSaveDir + File.separator + CameraLocalStoreUtil.getTimeStamp() + ".jpg";
        if (MediaStoreUtils.saveJpeg(mContext, bitmap, path)) {
            return path;
        }
        return "";
    }

    /**
     * Serves the screenshot service installed in initViewModel. It returns null when lockVideoView
     * gives no view.
     */
    public final Bitmap captureScreenshot() {
        CameraVideoView videoView = player.lockVideoView(this);
        if (videoView != null) {
            return videoView.getBitmapOfSource();
        }
        return null;
    }

    /**
     * The 500 ms timer is created only when none exists and is disposed when recording ends, so
     * repeated true values do not stack timers. The calendar is disabled while recording, and
     * indicator type 1 shows a fixed text instead of elapsed time.
     */
    @SuppressLint("AutoDispose")
    public void onRecordingMp4Changed(boolean recordingMp4) {
        isRecording = recordingMp4;
        playbackViewModel.setCalendarEnable(!recordingMp4);
        if (isRecording) {
            resolutionLayout.setVisibility(View.GONE);
            if (recordTimer == null) {
                recordTimer = Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(AppSchedulers.mainThread()).subscribe((timeStamp) -> updateRecordTimeText(timeStamp));
            }
            if (pageConfig.recordIndicatorType == 1) {
                recordTimeText.setText(R.string.melnovik_camera_acn003_camera_recording);
                recordTimeTextOnTop.setText(R.string.melnovik_camera_acn003_camera_recording);
            } else {
                recordTimeText.setText(formatDuration(0));
                recordTimeTextOnTop.setText(formatDuration(0));
            }
            recordAlphaAnimator = ObjectAnimator.ofFloat(recordTimePoint, "alpha", 0f, 1f);
            recordAlphaAnimator.setRepeatCount(-1);
            recordAlphaAnimator.setDuration(500);
            recordAlphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
            recordAlphaAnimator.start();
            recordDotAnimator = ObjectAnimator.ofFloat(recordTimePointOnTop, "alpha", 0f, 1f);
            recordDotAnimator.setRepeatCount(-1);
            recordDotAnimator.setDuration(500);
            recordDotAnimator.setRepeatMode(ValueAnimator.REVERSE);
            recordDotAnimator.start();
        } else {
            if (recordAlphaAnimator != null) {
                recordAlphaAnimator.cancel();
            }
            if (recordDotAnimator != null) {
                recordDotAnimator.cancel();
            }
            if (recordTimer != null) {
                recordTimer.dispose();
                recordTimer = null;
            }
        }
        setVideoRecording(isRecording);
        updateRecordIndicator();
        updateLandscapeRecordLayout();
        updateTitle();
        updateResolutionEnabled();
    }

    /**
     * Passes getDuration straight to formatDuration, which reads it as seconds. The timer may tick
     * after onDestroy, hence the null check.
     */
    private void updateRecordTimeText(Long time) throws Exception {
        if (player == null) {
            return;
        }
        if (pageConfig.recordIndicatorType == 1) {
            recordTimeText.setText(R.string.melnovik_camera_acn003_camera_recording);
            recordTimeTextOnTop.setText(R.string.melnovik_camera_acn003_camera_recording);
        } else {
            recordTimeText.setText(formatDuration(player.getController().getDuration()));
            recordTimeTextOnTop.setText(formatDuration(player.getController().getDuration()));
        }
    }

    public void setVideoRecording(boolean show) {
        Drawable icon;
        if (show) {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_record_selected);
        } else {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_record_icon);
        }
        recordButton.setImageDrawable(icon);
        recordLandscape.setImageDrawable(icon);
    }

    private void updateTitle() {
        final String title = !seeking && !isRendering && (!paused || videoOff) || streamState != 1
                ? "" : getString(R.string.camera_playback);
        TextUtils.isEmpty(title);
        updateTimeLayoutVisibility();
    }

    private void updateVolumeIcons() {
        final Drawable icon;
        if (muted) {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_vol_off_selector);
        } else {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_vol_on_selector);
        }
        muteLandscape.setImageDrawable(icon);
        muteButton.setImageDrawable(icon);
        mutePortrait.setImageDrawable(icon);
    }

    public final void updatePlayButtonIcon() {
        Drawable icon;
        if (paused) {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_playback_top_play);
        } else {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_playback_top_pause);
        }
        playButton.setImageDrawable(icon);
        playLandscape.setImageDrawable(icon);
    }

    private void updateRecordTimePoint() {
    }

    /**
     * Hours are not capped. Example: 3725 gives 01:02:05 and 360000 gives 100:00:00.
     */
    private String formatDuration(long seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * A live stream always shows the resolution label. Playback shows it only when the config
     * lists playback resolutions.
     */
    private void updateResolutionVisibility() {
        if (streamState != 1 && streamType != 1) {
            videoHd.setVisibility(View.VISIBLE);
            videoHdLandscape.setVisibility(View.VISIBLE);
        } else if (pageConfig != null && !pageConfig.getPlaybackResolutionList().isEmpty()) {
            videoHd.setVisibility(View.VISIBLE);
            videoHdLandscape.setVisibility(View.VISIBLE);
        } else {
            videoHd.setVisibility(View.GONE);
            videoHdLandscape.setVisibility(View.GONE);
        }
    }

    private void updateResolutionEnabled() {
        // Reads as (not rendering, not seeking and stream state 0) or recording. A recording
        // disables the resolution buttons in every stream state.
        if (!isRendering && !seeking && streamState == 0 || isRecording) {
            videoHd.setEnabled(false);
            videoHdPortrait.setEnabled(false);
            videoHdLandscape.setEnabled(false);
        } else {
            videoHd.setEnabled(true);
            videoHdPortrait.setEnabled(true);
            videoHdLandscape.setEnabled(true);
        }
    }

    /**
     * Levels not in the current list stay hidden. The highlighted level defaults to the first
     * entry and is replaced by the entry whose width equals videoWidth. Example: entries [level 4
     * at 1920, level 2 at 1280] with videoWidth 1280 select level 2.
     */
    private void updateResolutionButtons() {
        List<VideoResolutionEntity> list;
        if (streamState == 1 || streamType == 1) {
            list = pageConfig.getPlaybackResolutionList();
        } else {
            list = pageConfig.getLiveResolutionList();
        }
        resolutionLevel4.setVisibility(View.GONE);
        resolutionLevel3.setVisibility(View.GONE);
        resolutionLevel2.setVisibility(View.GONE);
        resolutionLevel1.setVisibility(View.GONE);
        for (VideoResolutionEntity entity : list) {
            switch (entity.getType()) {
                case LEVEL_FOUR:
                    resolutionLevel4.setText(entity.getNameResId());
                    resolutionLevel4.setVisibility(View.VISIBLE);
                    break;
                case LEVEL_THREE:
                    resolutionLevel3.setText(entity.getNameResId());
                    resolutionLevel3.setVisibility(View.VISIBLE);
                    break;
                case LEVEL_TWO:
                    resolutionLevel2.setText(entity.getNameResId());
                    resolutionLevel2.setVisibility(View.VISIBLE);
                    break;
                case LEVEL_ONE:
                    resolutionLevel1.setText(entity.getNameResId());
                    resolutionLevel1.setVisibility(View.VISIBLE);
                    break;
            }
        }
        resolutionLevel4.setSelected(false);
        resolutionLevel3.setSelected(false);
        resolutionLevel2.setSelected(false);
        resolutionLevel1.setSelected(false);
        VideoResolutionEntity defaultLevel = list.size() > 0 ? list.get(0) : null;
        for (VideoResolutionEntity entity : list) {
            if (entity.getWidth() == videoWidth) {
                defaultLevel = entity;
                break;
            }
        }
        if (defaultLevel != null) {
            videoHdLandscape.setText(defaultLevel.getNameResId());
            videoHd.setText(defaultLevel.getNameResId());
            videoHdPortrait.setText(defaultLevel.getNameResId());
            switch (defaultLevel.getType()) {
                case LEVEL_FOUR:
                    resolutionLevel4.setSelected(true);
                    break;
                case LEVEL_THREE:
                    resolutionLevel3.setSelected(true);
                    break;
                case LEVEL_TWO:
                    resolutionLevel2.setSelected(true);
                    break;
                case LEVEL_ONE:
                    resolutionLevel1.setSelected(true);
                    break;
            }
        }
    }

    /**
     * The storage or image permission is requested only to start a recording; stopping needs none.
     */
    private void processRecord() {
        //根据录制状态，判断开始停止
        if (isRecording) {
            stopRecordMp4();
        } else {
            PermissionsManagerKt.requestImagePermissionsKt(getActivity(), (list) -> onRecordPermissionGranted(list), (list) -> onStorageDenied(list), false);
        }
    }

    private void processVoiceCall() {
        if (!voiceCalling) {
            //检测录音权限
            PermissionsManagerKt.requestPermission(_mActivity, new String[]{"android.permission.RECORD_AUDIO"},
                    (list) -> onVoiceCallGranted(list), (list) -> onVoiceCallDenied(list));
        } else {
            player.getController().stopVoiceCall();
        }
    }

    private void processScreenshot() {
        PermissionsManagerKt.requestImagePermissionsKt(_mActivity, (list) -> onScreenshotPermissionGranted(list), (list) -> onImageDenied(list), false);
    }

    public final Unit onRecordPermissionGranted(List list) {
        starRecordMp4();
        return null;
    }

    public static Unit onStorageDenied(List list) {
        return null;
    }

    public static Unit onImageDenied(List list) {
        return null;
    }

    /**
     * The enable flag is checked again, because it may have changed while the permission prompt
     * was open.
     */
    public final Unit onScreenshotPermissionGranted(List strings) {
        if (!p2pPlaybackViewModel.getScreenshotBtnEnableStateLiveData().getValue()) {
            return null;
        }
        new CoverLoaderThread(this).start();
        return null;
    }

    public final boolean isPortraitFullScreen() {
        CameraViewModel.PortraitFullScreenState portraitFullScreenState = cameraViewModel.getPortraitFullScreenStateLiveData().getValue();
        return portraitFullScreenState == CameraViewModel.PortraitFullScreenState.PortraitFull.INSTANCE || portraitFullScreenState == CameraViewModel.PortraitFullScreenState.PortraitClear.INSTANCE;
    }

    /**
     * The timestamp is in seconds. When paused, outside stream state 2, or on stream type 1, the
     * player jumps to live and that moment is saved as the pending start; the player is then
     * resumed.
     */
    public final Unit onVoiceCallGranted(List strings) {
        long timestamp = System.currentTimeMillis() / 1000;
        if (paused || streamState != 2 || streamType == 1) {
            playbackPageViewModel.setPendingStartRecordTs(timestamp);
            player.getController().seekToLive();
        }
        player.getController().resume();
        return null;
    }

    public final Unit onVoiceCallDenied(List list) {
        String onlyAudioHint = getString(R.string.other_speaker_permission_denied_alarm);
        Toast.makeText(getApplicationContext(), onlyAudioHint, Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * Resolution buttons, title and enable states all depend on streamState, so they are
     * recomputed together.
     */
    public void onStreamStateChanged(int currentStreamState) {
        streamState = currentStreamState;
        updateResolutionButtons();
        updateTitle();
        updateResolutionVisibility();
        updateResolutionEnabled();
        updateRecordTimePoint();
    }

    /**
     * Expects "width:height". Other shapes keep the old size but still refresh the buttons, and
     * non-numeric parts make parseInt throw.
     */
    public void onResolutionChanged(String resolution) {
        String[] parts = resolution.split(":");
        if (parts.length == 2) {
            videoWidth = Integer.parseInt(parts[0]);
            videoHeight = Integer.parseInt(parts[1]);
        }
        updateResolutionButtons();
    }

    public void onVideoSpeedChanged(int currentVideoSpeed) {
        playbackSpeed = currentVideoSpeed;
        updatePlaybackSpeedUi();
    }

    public void onMuteChanged(boolean mute) {
        muted = mute;
        updateVolumeIcons();
    }

    /**
     * Stores the reported position, then refreshes the seek preview.
     */
    private void onSeekTsChanged(long playTs) {
        playTimestamp = playTs;
        updateSeekTimeView();
    }

    /**
     * null means no type filter when all events are shown. Only the CameraPlayer accepts a
     * filter.
     */
    public final void onFilterTypeChanged(Set set) {
        ArrayList list = oldAssociateEventViewModel.isShowAllEvent() ? null : new ArrayList<>(set);
        if (player.getController() instanceof CameraPlayer) {
            ((CameraPlayer) player.getController()).setSeekPoints(list);
        }
    }

    /**
     * The camera entity gets 0 when no player or controller exists.
     */
    public final void updatePlaybackTimestamp() {
        CameraViewModel viewModel = cameraViewModel;
        if (viewModel != null && viewModel.getCameraEntity() != null) {
            CameraPlayer3 player = this.player;
            long ts = player != null && player.getController() != null ? player.getController().getCurrentPosition() : 0L;
            cameraViewModel.getCameraEntity().setPlaybackTimestamp(ts);
        }
    }

    /**
     * time is in milliseconds and the player seeks in seconds. An unprepared player keeps only the
     * first request. Times past the last playable second are clamped. Example: 5,000,000 ms with
     * last playable 4000 s becomes 4,000,000 ms, a seek to 4000 s.
     */
    public final void seekToTimestamp(long time) {
        if (!prepared) {
            if (pendingSeekTs == -1) {
                pendingSeekTs = time;
            }
            return;
        }
        long lastPlaybackAbleTs = p2pPlaybackViewModel.getLastPlaybackAbleTs();
        if (lastPlaybackAbleTs < time / 1000) {
            time = lastPlaybackAbleTs * 1000;
        }
        Log.i("GROUP_CAMERA_PLAYER_P2pCameraTAG", "|CompoundP2pPlaybackTopFragment()|setLoadMode(Player.LOAD_MODE_PLAYBACK_AV_STREAM)");
        player.getController().setLoadMode(1);
        // An empty selection or one equal to every tab's type ids seeks without a filter; any
        // other selection passes its types.
        if (oldAssociateEventViewModel.getCurrentType().isEmpty() || oldAssociateEventViewModel.getCurrentType().equals(oldAssociateEventViewModel.getTabList().stream().flatMap(CompoundP2pPlaybackTopFragment::getTypeIdStream).collect(Collectors.toSet()))) {
            player.getController().seek(new SeekParameter(time / 1000, new ArrayList()));
        } else {
            player.getController().seek(new SeekParameter(time / 1000, new ArrayList(oldAssociateEventViewModel.getCurrentType())));
        }
        playbackPageViewModel.setPendingStartRecordTs(time / 1000);
    }

    /**
     * Right-aligned configs re-anchor the strip to the parent's top and right, also pinning left
     * in landscape. Its margins are then set for the current orientation.
     */
    private void updateTimeRecordLayout() {
        if (pageConfig.isPlaybackIndicatorAlignRight()) {
            if (isLandscape) {
                ConstraintSet set = new ConstraintSet();
                set.clone(videoLayout);
                set.connect(R.id.lly_record_time_and_playback, ConstraintSet.TOP,
                        ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
                set.connect(R.id.lly_record_time_and_playback, ConstraintSet.RIGHT,
                        ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.RIGHT);
                set.connect(R.id.lly_record_time_and_playback, ConstraintSet.LEFT,
                        ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.LEFT);
                set.applyTo(videoLayout);
            } else {
                ConstraintSet set = new ConstraintSet();
                set.clone(videoLayout);
                set.clear(R.id.lly_record_time_and_playback, ConstraintSet.LEFT);
                set.connect(R.id.lly_record_time_and_playback, ConstraintSet.TOP,
                        ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
                set.connect(R.id.lly_record_time_and_playback, ConstraintSet.RIGHT,
                        ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.RIGHT);
                set.applyTo(videoLayout);
            }
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recordTimeAndPlaybackLayout.getLayoutParams();
        if (isLandscape) {
            layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.px25), 0, 0);
        } else {
            layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.px8), (int) getResources().getDimension(R.dimen.px10), 0);
        }
        recordTimeAndPlaybackLayout.setLayoutParams(layoutParams);
    }

    /**
     * LG configs open their own gallery player. Others launch the album through the grandparent
     * fragment, and only when it is a BaseSupportFragment.
     */
    public final void jumpToGallery(String filePath) {
        handler.removeMessages(1);
        thumbnailLayout.setVisibility(View.GONE);
        if (pageConfig.isLGCamera()) {
            LGLocalGalleryPlayActivity.startLocalPlayerForPath(getContext(), did,
                    getString(R.string.camera_title_gallery_screenshot_video), filePath);
        } else {
            AlbumConfigEntity entity = new AlbumConfigEntity(did, model, filePath, shared, lockOrientation);
            entity.setShowLandscape(isLandscape);
            if (getParentFragment().getParentFragment() instanceof BaseSupportFragment) {
                AlbumFragment.Companion.launchLocalPlayer((BaseSupportFragment) getParentFragment().getParentFragment(), entity);
            }
        }
    }

    /**
     * With audio checking on, the stream's audio presence is saved as the per-device sound flag
     * that isSoundEnabled reads.
     */
    public void setHasAudioStream(boolean hasAudioStream) {
        hasAudio = hasAudioStream;
        if (pageConfig.isNeedCheckHasAudioStream) {
            saveSoundEnabled(hasAudioStream);
            updateVolButtonVisibility();
        }
    }

    /**
     * Repeated values return early. A real change refreshes controls, playback, resolution, icon,
     * loading and screenshot state.
     */
    public void setPlayerOnPause(boolean playerOnPause) {
        if (paused == playerOnPause) {
            return;
        }
        paused = playerOnPause;
        updateControlsEnabled();
        updatePlayerState();
        updateResolutionEnabled();
        updatePlayButtonIcon();
        updateLoadingLayoutVisibility();
        updateScreenshotButtons();
    }

    /**
     * The first frames show the controls with auto-hide and reset recoverCount. Losing frames
     * closes the resolution and speed panels.
     */
    public void setRendering(boolean rendering) {
        isRendering = rendering;
        if (rendering) {
            showControlsThenAutoHide();
            firstRender = false;
            if (pageConfig.isSupportPTZ) {
                showGestureGuide();
            }
            recoverCount = 0;
        } else if (pageConfig.isSupportPTZ) {
            ensureGestureGuide();
        }
        if (!isRendering) {
            resolutionLayout.setVisibility(View.GONE);
            speedPanel.setVisibility(View.GONE);
        }
        updateTitle();
        updateControlsEnabled();
        updateResolutionEnabled();
        updateLoadingLayoutVisibility();
    }

    public void setSeeking(boolean isSeeking) {
        seeking = isSeeking;
        updateSeekingLayout();
        updateSeekTimeView();
        updateTitle();
        updateControlsEnabled();
        updateResolutionEnabled();
        updateLoadingLayoutVisibility();
    }

    /**
     * Turning video off also stops the player.
     */
    public void setVideoOff(boolean off) {
        videoOff = off;
        if (off) {
            stopPlayback();
        }
        updateTitle();
    }

    public void setVoiceCalling(boolean calling) {
        voiceCalling = calling;
        updateControlsEnabled();
    }

    /**
     * Built from did and "playback_" plus the entity id. initMediaCodecPlayer and onDestroy use
     * the same key, so the creation and the decrement refer to one player entry.
     */
    private PlayerKey getPlayerKey() {
        return new PlayerKey(cameraEntity.getDid(), "playback_" + cameraEntity.getId());
    }

    /**
     * Used by seekToTimestamp to flatten every tab's type ids into one set for comparison with the
     * current selection.
     */
    public static Stream getTypeIdStream(TabEntity o) {
        return o.getTypeIds().stream();
    }
}
