package com.drabevan.module.camera;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import imageload.ImageRequestOptions;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.commonui.dialog.CalendarDialogFragment;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.module.camera.melnovik.album.entity.LimitEntity;
import com.drabevan.module.camera.autopause.AutoPauseManager;
import com.drabevan.module.camera.component.CameraModeDialogFragment;
import com.drabevan.module.camera.component.PresetPositionListDialogFragment;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.ComponentEntity;
import com.drabevan.module.camera.doorbell.DoorbellIncomingCoordinator;
import com.drabevan.module.camera.popup.ArrowPopupWindow;
import com.drabevan.module.camera.setting.spanorama.PanoramaViewModel;
import com.drabevan.module.camera.ui.CameraPasswordFullScreenDialogFragment;
import com.drabevan.module.camera.ui.CameraPasswordLayout;
import com.drabevan.module.camera.ui.CameraTipView;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.camera.ui.PtzRoundControlView;
import com.drabevan.module.camera.ui.dialog.DoorbellDisconnectDialogFragment;
import com.drabevan.module.camera.ui.dialog.DoorbellWarningDialogFragment;
import com.drabevan.module.camera.ui.dialog.ForceUpgradeDialogFragment;
import com.drabevan.module.camera.ui.dialog.LowBatteryAlertDialogFragment;
import com.drabevan.module.camera.utils.OrientationUtils;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.camera.viewmodel.ControllerViewModel;
import com.drabevan.module.camera.viewmodel.DeviceCardViewModel;
import com.drabevan.module.camera.viewmodel.IntercomViewModel;
import com.drabevan.module.camera.viewmodel.ModeViewModel;
import com.drabevan.module.camera.viewmodel.PlaybackViewModel;
import com.drabevan.module.player.CameraPlayer3;
import com.drabevan.module.player.VideoPlayer;

import app.playback.PasswordController;
import app.playback.SleepController;
import app.playback.VisibilityController;

import reactive.Disposable;
import status.ErrorStatus;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

/**
 * Camera screen fragment. It holds the player, both controller views, the PTZ direction panel, the
 * record tips and the TLP switch, and handles their clicks through View.OnClickListener and
 * CameraPlayerControllerView.ControllerOnclickListener.
 */
public class CameraFragment extends BaseZoomCameraFragment implements View.OnClickListener,
        CameraPlayerControllerView.ControllerOnclickListener {
    /**
     * Tab ids start at 1, and lastSelectTab holds one of these values.
     */
    public static final int TAB_LIVE = 1;
    public static final int TAB_PLAYBACK = 2;
    public static final int TAB_ALBUM = 3;
    public static final int TAB_SETTING = 4;
    public static final int TAB_DEVICE = 5;
    public static final String TAG;
    public static final String KEY_SELECT_TAB = "KEY_SELECT_TAB";
    public static final String KEY_LAST_PLAY_MODE = "KEY_LAST_PLAY_MODE";
    public static final String KEY_LAST_PLAY_TIMESTAMP = "KEY_LAST_PLAY_TIMESTAMP";
    public static final String KEY_ORIGIN_NAV = "KEY_ORIGIN_NAV";
    public static final String KEY_IS_ALLOW_USE_FLOW = "is_allow_use_flow";
    public static final String KEY_SIGNAL_TIP = "signal_tip";
    public static final String KEY_CONFIG = "config";
    public static final int MSG_HIDE_TIP = 1;
    public static final String PROP_PETS_TRACK_ENABLE = "pets_track_enable";
    public static final String PROP_PTZ_CRUISE_ENABLE = "ptz_cruise_enable";
    public static final String PROP_HUMANS_TRACK_ENABLE = "humans_track_enable";
    public static final String PROP_FACE_DETECT_ENABLE = "face_detect_enable";
    public static final String PROP_GESTURE_DETECT_ENABLE = "gesture_detect_enable";
    public static final String PROP_PTZ_CALIBRATION = "ptz_calibration";
    public static final String PROP_DEVICE_BATTERY_POWER = "device_battery_power";
    public static final String PROP_WIFI_LEVEL = "wifi_level";
    public static final String PROP_REPORT_STATUS_SEC = "report_status_sec";
    public static final String PROP_ACCESS_HOMEKIT_STATUS = "access_homekit_status";
    public static final String PROP_POWER_CONNECTION_STATUS = "power_connection_status";
    public static final Map<String, Boolean> PROPERTY_STATES;
    public static int lastSelectTab;
    public ImageView thumbnailImage;
    public ImageView cruiseIcon;
    public PresetPositionListDialogFragment presetPositionDialog;
    public LimitEntity limitEntity;
    public TextView viewVideoText;
    public ImageView cruiseArrowIcon;
    @Nullable
    public SleepController sleepController;
    public LinearLayout recordTipLayout;
    public LinearLayout cruiseLayout;
    public CameraModeDialogFragment cameraModeDialog;
    @Nullable
    public PasswordController passwordController;
    public TextView recordTipText;
    public TextView cruiseText;
    public DoorbellDisconnectDialogFragment doorbellDisconnectDialog;
    @Nullable
    public VisibilityController visibilityController;
    public TextView cruiseStatusText;
    public DoorbellWarningDialogFragment doorbellWarningDialog;
    public LowBatteryAlertDialogFragment lowBatteryDialog;
    public ImageView signalIcon;
    public ComponentViewEntity tlpTipView;
    public int panelHeight;
    public LinearLayout threadTipLayout;
    public LinearLayout signalTipLayout;
    @Deprecated
    public ComponentViewEntity expireTipView;
    public LinearLayout detailLayout;
    public ImageView flowIcon;
    public boolean isDoorbellDialogShowing;
    public ComponentViewEntity upgradeTipView;
    public ImageView abnormalIcon;
    public CustomAlertDialog offlineDialog;
    @Nullable
    public AutoPauseManager autoPauseManager;
    public TextView abnormalText;
    public View abnormalDivider;
    public TextView abnormalActionText;
    public LinearLayout abnormalLayout;
    public boolean isCruising;
    public LinearLayout errorLayout;
    public boolean isCruiseSupported;
    public ImageView errorIcon;
    public boolean isViewCreated;
    public TextView errorTitle;
    public boolean isFlowAllowed;
    public View rootView;
    public View errorDivider;
    public DetectTouchFrameLayout videoTouchLayout;
    public TextView errorDetailText;
    public View toolbarView;
    public CameraPlayerControllerView playerController;
    public FrameLayout videoContainer;
    public PtzRoundControlView ptzRoundControl;
    public List<String> ptzKeys;
    public FrameLayout playerLayout;
    public View ptzPanel;
    public CameraTipView cameraTipView;
    public ObjectAnimator fadeInAnimator;
    public View tipMask;
    public TextView ptzTipText;
    public ConstraintLayout rootConstraintLayout;
    public LinearLayout presetLayout;
    public long lastClickTime;
    public TextView titleText;
    public View presetDivider;
    public ImageView backIcon;
    public View modeEntry;
    public SwitchCompat tlpSwitch;
    public ComponentEntity tlpComponent;
    public ArrowPopupWindow arrowPopupWindow;
    public CameraPlayerControllerView bottomController;
    public ComponentEntity modeComponent;
    public ArrowPopupWindow dialogPopupWindow;
    public Disposable statusDisposable;
    public TextView batteryText;
    public CameraPasswordLayout passwordLayout;
    public TextView wifiText;
    public FrameLayout passwordContainer;
    public TextView liveIndicatorText;
    public ImageView doorbellIcon;
    public ImageView moreIcon;
    public TextView doorbellText;
    public int retryCount;
    public ObjectAnimator fadeOutAnimator;
    public Disposable timerDisposable;
    public DetectTouchFrameLayout landscapeTouchLayout;
    public TextView signalTipText;
    public TextView playbackIndicatorText;
    public TextView threadTipText;
    public boolean isPasswordDialogShowing;
    public View blackView;
    public TextView flowTipText;
    public int lastErrorCode;
    public TextView recordIndicatorLandscape;
    public LinearLayout tipLayout;
    public TextView recordIndicatorPortrait;
    public CustomAlertDialog upgradeDialog;
    public boolean isUpgradeChecked;
    public ImageView snapshotIcon;
    public CustomAlertDialog flowDialog;
    public DoorbellIncomingCoordinator doorbellCoordinator;
    public DetectTouchFrameLayout portraitTouchLayout;
    public CustomAlertDialog batteryDialog;
    public boolean isLowBatteryShown;
    public CameraPlayer3 player;
    public ImageView zoomIcon;
    public ForceUpgradeDialogFragment forceUpgradeDialog;
    public CameraViewModel cameraViewModel;
    public ImageView fullScreenIcon;
    public IntercomViewModel intercomViewModel;
    public FrameLayout bottomPanelFrame;
    public ImageButton leftButton;
    public ControllerViewModel controllerViewModel;
    public FrameLayout timeWidgetLayout;
    public ImageButton rightButton;
    public PlaybackViewModel playbackViewModel;
    public TextView playbackTimeText;
    public ImageButton topButton;
    public ModeViewModel modeViewModel;
    public TextView playbackDateText;
    public ImageButton bottomButton;
    public DeviceCardViewModel deviceCardViewModel;
    public CalendarDialogFragment calendarDialog;
    public TextView speedText;
    public ImageButton centerButton;
    public PanoramaViewModel panoramaViewModel;
    public TextView resolutionText;
    public TextView presetText;
    public TextView storageText;
    public TextView modeText;
    public TextView offlineText;
    public ImageView modeIcon;
    public TextView offlineTimeText;
    public TextView deviceCardTitle;
    public LinearLayout containerLayout;
    public TextView retryText;
    public ImageView deviceCardIcon;
    public View statusBarView;
    public TextView helpText;
    public TextView deviceCardDesc;
    public OrientationUtils orientationUtils;
    public FrameLayout componentContainer;
    public Flow componentFlow;
    //进入sdk携带的关键信息
    public String deviceId = "";
    public String deviceModel = "";
    public String cameraName = "";
    public boolean isHintDisplayed = false;
    public boolean isLoaded = false;
    public boolean isFullScreen = false;
    public int dataSourceType = 0;
    public CameraPageConfigEntity pageConfig = null;
    public CameraEntity cameraEntity = null;
    public ComponentViewEntity currentComponent = null;
    public boolean isPlaying = false;
    public boolean isPaused = false;
    public boolean isRecording = false;
    public boolean isTalking = false;
    public boolean isFirstLoad = true;
    public final String statusFree;
    public final String statusInExpire;
    public final String statusWillExpire;
    public final String tipThread;
    public final String tipWifiSignal;
    public String currentTipType;
    public boolean isTipClosed;
    public boolean isUpgradeTipClosed;
    public CameraPlayer3.EventListener playerEventListener;
    public final VideoPlayer.OnPlayerChangeListener playerChangeListener;
    public boolean isSeeking;
    public boolean isSwitchingTab;
    public long lastPlayTimestamp;
    public int lastPlayMode;
    public boolean isFlowTipShown;
    // System UI visibility flags for immersive full screen and for the normal layout
    public int fullScreenUiFlags;
    public int normalUiFlags;
    public final SimpleDateFormat timeFormat;
    public final ImageRequestOptions thumbnailOptions;
    public final Handler uiHandler;
    public VideoPlayer.OnRecordEnableListener recordEnableListener;
    public VideoPlayer.OnRecordListener recordListener;
    public int selectedPresetIndex;
    public boolean isPresetEditing;
    public boolean isDirectionLongPressing;
    public int directionPressCount;
    public int lastOrientation;
    public boolean isPtzSupported;
    public boolean isPanoramaSupported;
    public boolean isIntercomOn;
    public int intercomMode;
    public boolean isSleeping;
    public PasswordController.PasswordState passwordState;
    public boolean isSignalTip;
    public int signalLevel;
    public int batteryLevel;
    public int wifiLevel;
    public boolean isPowerConnected;
    public int homekitStatus;
    public boolean isReportTimerRunning;
    public int resolutionType;
    public boolean isAllowUseFlow;
    public int reportStatusSec;
    public int deviceCardCount;
    public ErrorStatus errorInfo;
    public boolean isErrorShown;
    public boolean isControllerVisible;
    public boolean isPasswordRequired;
    public CameraPasswordFullScreenDialogFragment passwordDialog;
    public final CompoundButton.OnCheckedChangeListener tlpCheckedChangeListener;
    public final Runnable hideControllerRunnable;
    public final Runnable hidePtzRunnable;
    public final Runnable hideTipRunnable;
    public List<String> videoSettingKeys;
    public List<String> switchPropertyKeys;
    public final List<ComponentViewEntity> componentViews;
    @Nullable
    public ComponentViewEntity selectedComponent;
    public final View.OnClickListener directionClickListener;
    public final View.OnLongClickListener directionLongClickListener;
    public final View.OnTouchListener directionTouchListener;
    public boolean isCameraModeDialogShowing;
    public boolean isDoorbellDisconnectShown;
    public boolean isDoorbellWarningShown;
    public boolean isLowBatteryAlerted;
    public boolean isForceUpgradeShown;

    static {
        TAG = "CameraFragment";
        // PROPERTY_STATES and lastSelectTab are static, so every CameraFragment instance in the
        // process shares them. lastSelectTab starts at 1, which is TAB_LIVE.
        PROPERTY_STATES = new HashMap<>();
        lastSelectTab = 1;
    }

    public CameraFragment() {
        statusFree = "free";
        statusInExpire = "in_expire";
        statusWillExpire = "will_expire";
        tipThread = "thread_tip";
        tipWifiSignal = "wifi_signal_tip";
        currentTipType = "";
        isTipClosed = false;
        isUpgradeTipClosed = false;
        CameraFragment fragment = this;
        // The listeners are created in the constructor and delegate to instance methods, so they
        // exist before any view is built and always reach this fragment.
        playerEventListener = event -> fragment.onPlayerEvent(event);
        playerChangeListener = videoPlayer -> fragment.onPlayerChanged(videoPlayer);
        isSeeking = false;
        isSwitchingTab = false;
        lastPlayTimestamp = 0L;
        lastPlayMode = 0;
        isFlowTipShown = false;
        // Both values are sums of View.SYSTEM_UI_FLAG_* constants. 7942 = HIDE_NAVIGATION (2) +
        // FULLSCREEN (4) + LAYOUT_STABLE (256) + LAYOUT_HIDE_NAVIGATION (512) + LAYOUT_FULLSCREEN
        // (1024) + IMMERSIVE (2048) + IMMERSIVE_STICKY (4096). This hides both bars while the
        // layout keeps a stable size. 1280 = LAYOUT_STABLE (256) + LAYOUT_FULLSCREEN (1024), which
        // draws under the status bar but leaves both bars visible.
        fullScreenUiFlags = 7942;
        normalUiFlags = 1280;
        // Locale.US keeps the digits ASCII whatever the device locale is, and HH gives 24-hour
        // time.
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        thumbnailOptions = new ImageRequestOptions().defaultConfig().priority(Priority.LOW);
        uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Hides the recorded video tip
                if (msg.what == 1) {
                    // Message what 1 matches MSG_HIDE_TIP, and 8 is View.GONE. Both the layout and
                    // the text are hidden, because showRecordSuccessTip shows the text even when
                    // the layout stays hidden.
                    CameraFragment.getRecordTipLayout(CameraFragment.this).setVisibility(8);
                    CameraFragment.getRecordTipText(CameraFragment.this).setVisibility(8);
                }
                return false;
            }
        });
        recordEnableListener = new VideoPlayer.OnRecordEnableListener() {
            @Override
            public void onRecordEnable() {
                // Enabling is gated by isRecordDisabled, but disabling is not. Both controllers
                // can therefore be switched off at any time, but back on only while recording is
                // allowed. Both are always updated together.
                if (!CameraFragment.isRecordDisabled(CameraFragment.this)) {
                    CameraFragment.getBottomController(CameraFragment.this).setRecordVideoEnable(true);
                    CameraFragment.getPlayerController(CameraFragment.this).setRecordVideoEnable(true);
                }
            }

            @Override
            public void onRecordDisable() {
                CameraFragment.getBottomController(CameraFragment.this).setRecordVideoEnable(false);
                CameraFragment.getPlayerController(CameraFragment.this).setRecordVideoEnable(false);
            }
        };
        recordListener = new VideoPlayer.OnRecordListener() {
            public final void showRecordFailedTip(int code) {
                // Only code 1, the too-short-duration case, shows a toast; every other failure
                // code is silent. Gravity 17 is Gravity.CENTER and duration 0 is
                // Toast.LENGTH_SHORT.
                if (code == 1 && !CameraFragment.isRecordToastSuppressed(CameraFragment.this)) {
                    Toast toast = Toast.makeText(CameraFragment.this.getContext(),
                            com.drabevan.module.camera.R.string.device_record_mp4_duration_too_short, 0);
                    toast.setGravity(17, 0, 0);
                    toast.show();
                }
            }

            public final void openVideo(String videoPath) {
                CameraFragment.openRecordedVideo(CameraFragment.this, videoPath);
            }

            public final void onViewVideoClick(String videoPath, View view) {
                // When isNeedBlockTheOperation returns true, the pending hide message is removed
                // and the tip is hidden at once. openVideo is handed over as the callback.
                if (CameraFragment.getCameraViewModel(CameraFragment.this)
                        .isNeedBlockTheOperation(CameraFragment.this.getActivity(), () -> openVideo(videoPath))) {
                    CameraFragment.getHandler(CameraFragment.this).removeMessages(1);
                    CameraFragment.getRecordTipLayout(CameraFragment.this).setVisibility(8);
                    CameraFragment.getRecordTipText(CameraFragment.this).setVisibility(8);
                }
            }

            public final void showRecordSuccessTip(String videoPath) {
                Activity activity = CameraFragment.this.getActivity();
                // Glide rejects loads for a destroyed activity, so both checks return before the
                // thumbnail is touched.
                if (activity == null) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }
                // The thumbnail and its view action are set up only when doorbellCoordinator is
                // null. Otherwise only the keep-tip text is shown.
                if (CameraFragment.getDoorbellCoordinator(CameraFragment.this) == null) {
                    Glide.with(CameraFragment.getThumbnailView(CameraFragment.this))
                            .N(CameraFragment.getThumbnailOptions(CameraFragment.this)).load(videoPath)
                            .transition(new GenericTransitionOptions<>().transition(com.drabevan.module.camera.R.anim.lm_camera_show_fade))
                            .into(CameraFragment.getThumbnailView(CameraFragment.this));
                    CameraFragment.getViewVideoText(CameraFragment.this).setText(com.drabevan.module.camera.R.string.common_view);
                    CameraFragment.getRecordTipLayout(CameraFragment.this).setVisibility(0);
                    // The listener captures this recording's path, so a tap opens the file just
                    // saved, not an earlier one.
                    CameraFragment.getRecordTipLayout(CameraFragment.this).setOnClickListener(view -> onViewVideoClick(videoPath, view));
                }
                CameraFragment.getRecordTipText(CameraFragment.this)
                        .setText(com.drabevan.module.camera.R.string.device_control_video_keep_tip);
                CameraFragment.getRecordTipText(CameraFragment.this).setVisibility(0);
                // Any pending hide is dropped before the 5000 ms post. A second recording within 5
                // s therefore keeps its tip for a full 5 s instead of being hidden early by the
                // earlier message.
                CameraFragment.getHandler(CameraFragment.this).removeMessages(1);
                CameraFragment.getHandler(CameraFragment.this).sendEmptyMessageDelayed(1, 5000L);
            }

            @Override
            public void onFailRecord(int code, String msg) {
                // Recorder callbacks are posted to uiHandler, so the tip is changed on that
                // handler's looper whatever thread the player calls from.
                CameraFragment.getHandler(CameraFragment.this).post(() -> showRecordFailedTip(code));
            }

            @Override
            public void onStartRecord() {}

            @Override
            public void onSuccessRecord(String videoPath) {
                // Same hand-off as onFailRecord: the success tip is built on uiHandler's looper.
                CameraFragment.getHandler(CameraFragment.this).post(() -> showRecordSuccessTip(videoPath));
            }
        };
        selectedPresetIndex = -1;
        isPresetEditing = false;
        isDirectionLongPressing = false;
        directionPressCount = 0;
        lastOrientation = -1;
        isPtzSupported = false;
        isPanoramaSupported = false;
        isIntercomOn = false;
        intercomMode = 2;
        isSleeping = false;
        passwordState = PasswordController.PasswordState.UNKNOWN;
        isSignalTip = false;
        signalLevel = 0;
        batteryLevel = -1;
        wifiLevel = -1;
        isPowerConnected = true;
        homekitStatus = -1;
        isReportTimerRunning = false;
        resolutionType = 1;
        isAllowUseFlow = true;
        reportStatusSec = 0;
        deviceCardCount = 0;
        errorInfo = new ErrorStatus(700000, "");
        isErrorShown = false;
        isControllerVisible = true;
        isPasswordRequired = false;
        passwordDialog = null;
        tlpCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            public final void applyTlpSwitch() {
                // A locked switch is restored rather than acted on. A TLP status of 1 closes TLP
                // and unchecks the switch without any query. Otherwise, devices with isSupportTlp
                // query first, using V2 or V1 as the page config says, and all others toggle
                // directly.
                if (CameraFragment.isTlpSwitchLocked(CameraFragment.this)) {
                    CameraFragment.restoreTlpSwitch(CameraFragment.this);
                } else {
                    if (CameraFragment.getTlpStatus(CameraFragment.this) == 1) {
                        CameraFragment.this.closeTlp();
                        CameraFragment.setTlpSwitchChecked(CameraFragment.this, false);
                        return;
                    }
                    if (CameraFragment.getPageConfig(CameraFragment.this).isSupportTlp) {
                        if (CameraFragment.getPageConfig(CameraFragment.this).supportTlpV2()) {
                            CameraFragment.getCameraViewModel(CameraFragment.this).queryTlpV2();
                        } else {
                            CameraFragment.getCameraViewModel(CameraFragment.this).queryTlp();
                        }
                    } else {
                        CameraFragment.toggleTlp(CameraFragment.this);
                    }
                }
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When isNeedBlockTheOperation returns true, the switch is set to the opposite of
                // its current state, which undoes the user's flip. applyTlpSwitch is handed over
                // as the callback.
                if (CameraFragment.getCameraViewModel(CameraFragment.this)
                        .isNeedBlockTheOperation(CameraFragment.this.getActivity(), () -> applyTlpSwitch())) {
                    CameraFragment fragment1 = CameraFragment.this;
                    CameraFragment.setTlpSwitchChecked(fragment1, !CameraFragment.getTlpSwitch(fragment1).isChecked());
                }
            }
        };
        // These runnables are final fields, so the same instance can be removed from a handler
        // later to cancel a pending hide.
        hideControllerRunnable = () -> fragment.hideController();
        hidePtzRunnable = () -> fragment.hidePtzPanel();
        hideTipRunnable = () -> fragment.hideTips();
        // singletonList is immutable and Arrays.asList is fixed-size. Calling add or remove on
        // either list throws UnsupportedOperationException, so assign a new list instead.
        videoSettingKeys = Collections.singletonList("set_video");
        // These keys repeat the PROP_* constant values as literals, so renaming a constant does
        // not change this list.
        switchPropertyKeys = Arrays.asList(new String[]{"pets_track_enable", "ptz_cruise_enable", "humans_track_enable",
                "face_detect_enable", "gesture_detect_enable", "ptz_calibration"});
        componentViews = new ArrayList<>();
        selectedComponent = null;
        directionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap restarts the PTZ panel auto-hide timer before the one-step move is
                // sent.
                CameraFragment.schedulePtzPanelHide(CameraFragment.this);
                if (v.getId() == com.drabevan.module.camera.R.id.left_btn) {
                    CameraFragment.getControllerViewModel(CameraFragment.this).changeCameraDirection("left");
                } else if (v.getId() == com.drabevan.module.camera.R.id.right_btn) {
                    CameraFragment.getControllerViewModel(CameraFragment.this).changeCameraDirection("right");
                } else if (v.getId() == com.drabevan.module.camera.R.id.top_btn) {
                    CameraFragment.getControllerViewModel(CameraFragment.this).changeCameraDirection("up");
                } else if (v.getId() == com.drabevan.module.camera.R.id.bottom_btn) {
                    CameraFragment.getControllerViewModel(CameraFragment.this).changeCameraDirection("down");
                }
            }
        };
        directionLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CameraFragment.setDirectionLongPressing(CameraFragment.this, true);
                CameraFragment fragment = CameraFragment.this;
                CameraFragment.setDirectionPressCount(fragment, CameraFragment.getDirectionPressCount(fragment) + 1);
                // The PTZ panel auto-hide is cancelled while the camera moves continuously. It is
                // scheduled again only when the last held button is released.
                CameraFragment.cancelPtzPanelHide(CameraFragment.this);
                if (v.getId() == com.drabevan.module.camera.R.id.left_btn) {
                    CameraFragment.getControllerViewModel(CameraFragment.this).changeCameraDirection("left_always");
                } else if (v.getId() == com.drabevan.module.camera.R.id.right_btn) {
                    CameraFragment.getControllerViewModel(CameraFragment.this).changeCameraDirection("right_always");
                } else if (v.getId() == com.drabevan.module.camera.R.id.top_btn) {
                    CameraFragment.getControllerViewModel(CameraFragment.this).changeCameraDirection("up_always");
                } else if (v.getId() == com.drabevan.module.camera.R.id.bottom_btn) {
                    CameraFragment.getControllerViewModel(CameraFragment.this).changeCameraDirection("down_always");
                }
                // Returning true consumes the long press, so the view does not also deliver
                // onClick on release. Without it, a one-step move would follow the continuous one.
                return true;
            }
        };
        directionTouchListener = new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                if (CameraFragment.isLongPressingDirection(CameraFragment.this)) {
                    int action = event.getAction();
                    // Stops continuous movement when the finger is lifted or the gesture is cancelled
                    if (action == 1 || action == 3) {
                        CameraFragment fragment = CameraFragment.this;
                        // Each long press adds one to directionPressCount. Only the release that
                        // brings the count back to zero sends "stop" and restarts the panel hide
                        // timer, so lifting one finger while another direction button is still
                        // held keeps the camera moving.
                        CameraFragment.setDirectionPressCount(fragment, CameraFragment.getDirectionPressCount(fragment) - 1);
                        if (CameraFragment.getDirectionPressCount(CameraFragment.this) == 0) {
                            CameraFragment.setDirectionLongPressing(CameraFragment.this, false);
                            CameraFragment.schedulePtzPanelHide(CameraFragment.this);
                            CameraFragment.getControllerViewModel(CameraFragment.this).changeCameraDirection("stop");
                        }
                    }
                }
                // Returning false leaves the event to the view, so its own click and long-click
                // handling still runs.
                return false;
            }
        };
        isCameraModeDialogShowing = false;
        isDoorbellDisconnectShown = false;
        isDoorbellWarningShown = false;
        isLowBatteryAlerted = false;
        isForceUpgradeShown = false;
    }

    public static PanoramaViewModel getPanoramaViewModel(CameraFragment fragment) {
        return fragment.panoramaViewModel;
    }

    public static CameraPlayerControllerView getBottomController(CameraFragment fragment) {
        return fragment.bottomController;
    }

    private void restartPlayer() {
        // The current play is stopped before startPlay runs.
        player.getVideoPlayer().stopPlay();
        startPlay();
    }

    public static SwitchCompat getTlpSwitch(CameraFragment fragment) {
        return fragment.tlpSwitch;
    }

    private void hideTipLayout() {
        tipLayout.setVisibility(8);
        tipMask.setVisibility(8);
    }

    public static LinearLayout getContainerLayout(CameraFragment fragment) {
        return fragment.containerLayout;
    }

    public static void onBooleanResult(Boolean bool) {}

    public static Unit onBooleanUnit(Boolean bool) {
        return null;
    }

    public static TextView getViewVideoText(CameraFragment fragment) {
        return fragment.viewVideoText;
    }

    public static void hideSoftInput(Activity activity) {
        // "input_method" is Context.INPUT_METHOD_SERVICE. When no view has focus, a new View
        // stands in, so getWindowToken is never called on null.
        InputMethodManager systemService = (InputMethodManager) activity.getSystemService("input_method");
        View currentFocus = activity.getCurrentFocus();
        systemService.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus)
                .getWindowToken(), 0);
    }

    public static TextView getRecordTipText(CameraFragment fragment) {
        return fragment.recordTipText;
    }

    public static void setDataSourceType(CameraFragment fragment, int type) {
        fragment.dataSourceType = type;
    }
}
