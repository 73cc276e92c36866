/*
 * Runs a camera's live and playback page. The page gets a player shared under a PlayerKey, puts
 * that player's video view into its own container, and watches the player's and view models'
 * LiveData to update its views. The page's order of setup is fixed: onViewCreated parses the
 * CameraEntity argument into pageConfig and the device fields, and only then runs
 * initMediaCodecPlayer, initView, attachVideoView and initAutoPause and builds the component tabs.
 * Most player state ends in applyPlayerErrorState, which reads errorInfo, the network and blocking
 * flags and isFirstLaunch, shows one error overlay and decides through setCanPlay whether the
 * player runs. onSupportVisible and onSupportInvisible attach and release the video view as the
 * page is shown and hidden. onDestroy hands the player to the floating window or clears its
 * session, then gives back its use count.
 */
package com.drabevan.module.camera;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.commonui.dialog.CalendarDialogFragment;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.module.facemanager.model.entity.result.LimitEntity;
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
import com.drabevan.module.camera.databinding.LmCameraTabButtonBinding;
import com.drabevan.module.player.CameraPlayer3;
import com.drabevan.module.player.VideoPlayer;

import app.playback.PasswordController;
import app.playback.SleepController;
import app.playback.VisibilityController;

import io.reactivex.disposables.Disposable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import com.drabevan.api.camera.CameraConfig;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.camera.log.AppLog;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.camera.config.VideoResolutionEntity;
import com.drabevan.module.camera.floatui.P2pFloatView;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.camera.utils.PreferUtils;
import com.drabevan.module.camera.utils.NetworkUtils2;
import com.drabevan.module.camera.utils.PageSkipUtils;
import com.drabevan.module.player.CameraPlayer;
import com.drabevan.module.player.PlayerController;
import app.error.ErrorInfo2;
import app.camera.player.PlayerManager;
import app.camera.player.CameraFloatManager;
import lumi.module.core.PlayerType;
import java.lang.reflect.Field;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import com.drabevan.external.LumiCoreManager;
import com.drabevan.module.camera.doorbell.DoorbellIncomingRegistry;
import com.drabevan.module.player.BasePlayer;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.request.RequestOptions;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus;
import com.drabevan.module.camera.model.entity.PresetPositionEntity;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.permission.PermissionsManagerKt;
import io.reactivex.Observable;
import java.util.concurrent.TimeUnit;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.PopupWindow;
import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import imageoptions.GlideRequestOptions;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.camera.autopause.AutoPauseConfig;
import com.drabevan.module.camera.component.CameraDoorBellStatusDialog;
import com.drabevan.module.camera.component.VoiceCallFragment;
import com.drabevan.module.camera.utils.JumpToPageUtil;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.player.surface.CameraVideoView;
import java.io.File;
import java.util.Objects;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.ICamera;
import com.drabevan.api.camera.RouterHub;
import com.drabevan.module.camera.component.AssociateDeviceGuideDialog;
import me.yokeyword.fragmentation.ISupportFragment;
import android.graphics.PointF;
import android.view.ViewParent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.drabevan.api.camera.IThread;
import com.drabevan.module.camera.event.CameraPageResultEvent;
import com.drabevan.module.camera.setting.spanorama.PanoramaManager;
import com.drabevan.module.camera.utils.AnimUtils;
import com.drabevan.module.camera.widget.SelectAreaView;
import com.drabevan.module.player.zoomlayout.SimpleSelectAreaView;
import com.drabevan.module.player.zoomlayout.ZoomEngine;
import app.media2.MediaStoreUtils;
import kotlin.jvm.functions.Function3;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import androidx.lifecycle.ViewModelProvider;
import com.drabevan.api.position.ISupportPosition;
import com.drabevan.common.service.device.IDeviceSettings;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.module.camera.melnovik.album.AlbumFragment;
import com.drabevan.module.camera.component.FullScreenListDialog;
import com.drabevan.module.camera.component.presetposition.PresetPositionListFragment;
import com.drabevan.module.camera.config.AlbumConfigEntity;
import com.drabevan.module.camera.event.CameraNameChangedEvent;
import com.drabevan.module.camera.lg.uplusbox.ui.LGLocalGalleryPlayActivity;
import com.drabevan.module.camera.utils.CameraUtils2;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.Manifest;
import androidx.lifecycle.Lifecycle;
import com.drabevan.common.service.device.IDevice;
import com.drabevan.external.utils.DeviceUtilsKt;
import com.drabevan.module.camera.component.AssociateCardListFragment;
import com.drabevan.module.camera.component.AssociateDeviceSecondGuideDialog;
import com.drabevan.module.camera.component.CameraComponentMarker;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;
import com.drabevan.module.camera.ui.dialog.SelectAreaGuideDialog;
import com.drabevan.module.camera.utils.PrefUtils;
import com.drabevan.module.p2p.P2pCameraManager;
import com.drabevan.module.p2p.SwitchState;
import com.drabevan.module.permission.DialogUIStrategy;
import autodispose.AutoDisposeHelper;
import events.PasswordChangeEvent;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Consumer;
import lifecyclescope.LifecycleScopes;
import app.playback.PasswordController.PasswordState;

/**
 * Both the portrait and the landscape controller bars report their button taps here through
 * ControllerOnclickListener; View.OnClickListener serves the toolbar, popup and error-view taps
 * that initView registers.
 */
public class CameraFragment extends BaseZoomCameraFragment implements View.OnClickListener,
        CameraPlayerControllerView.ControllerOnclickListener {
    public static final int TAB_LIVE = 1;
    public static final int TAB_PLAYBACK = 2;
    public static final int TAB_ALBUM = 3;
    public static final int TAB_SETTING = 4;
    public static final int TAB_DEVICE = 5;
    public static final String TAG;
    /**
     * onSaveInstanceState and onViewCreated write and read these saved-state keys as string
     * literals of the same text; KEY_CONFIG is the argument name under which newInstance2 stores
     * the CameraEntity.
     */
    public static final String KEY_SELECT_TAB = "KEY_SELECT_TAB";
    public static final String KEY_LAST_PLAY_MODE = "KEY_LAST_PLAY_MODE";
    public static final String KEY_LAST_PLAY_TIMESTAMP = "KEY_LAST_PLAY_TIMESTAMP";
    public static final String KEY_ORIGIN_NAV = "KEY_ORIGIN_NAV";
    public static final String KEY_IS_ALLOW_USE_FLOW = "is_allow_use_flow";
    public static final String KEY_SIGNAL_TIP = "signal_tip";
    public static final String KEY_CONFIG = "config";
    /**
     * The message number that both handlers treat as a request to hide the recorded-video preview;
     * showRecordSuccessTip sends it 5 s after a recording is saved.
     */
    public static final int MSG_HIDE_TIP = 1;
    /**
     * Device property names; the same strings appear as literals in switchPropertyKeys, in the
     * devicePropKeys list that is subscribed every 480 s, and in the switch of onReceiveEvent.
     */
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
    /**
     * Static, so one value is shared by every instance of the page; the static block starts it at
     * 1, the value of TAB_LIVE.
     */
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
    /**
     * Set by setDraggingTimeBar from the player's seeking LiveData and from the playback view
     * model: true while the time bar is dragged, which makes updateSeekTimeView show the time
     * under the finger.
     */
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
    /**
     * The player shared under this camera's PlayerKey; null until initMediaCodecPlayer runs, and
     * set back to null by onDestroy once its use count has been given back.
     */
    public CameraPlayer3 player;
    public ImageView zoomIcon;
    public ForceUpgradeDialogFragment forceUpgradeDialog;
    public CameraViewModel cameraViewModel;
    public ImageView fullScreenIcon;
    public IntercomViewModel intercomViewModel;
    public DetectTouchFrameLayout bottomPanelFrame;   //竖屏顶部控制栏
    public ImageButton leftButton;
    public ControllerViewModel controllerViewModel;
    public DetectTouchFrameLayout timeWidgetLayout;  //时间控件布局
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
    /**
     * The special tab the page was opened on, copied from CameraEntity.getJumpSpecialTab:
     * resetSelectedComponent reads 1 as componentViewB and 2 or 3 as the playback tab, and sets it
     * back to 0 once that tab is chosen.
     */
    public int dataSourceType = 0;
    /**
     * Built in onViewCreated from the CameraEntity argument; most methods here read it without a
     * null check, so they may run only after that parsing.
     */
    public CameraPageConfigEntity pageConfig = null;
    public CameraEntity cameraEntity = null;
    public ComponentViewEntity currentComponent = null;
    public boolean isPlaying = false;
    public boolean isPaused = false;
    public boolean isRecording = false;
    public boolean isTalking = false;
    /**
     * startPlayer starts the player and does its pending seek only while this is true, and
     * hideTipBar returns early when it is false.
     */
    public boolean isFirstLoad = true;
    public final String statusFree;
    public final String statusInExpire;
    public final String statusWillExpire;
    public final String tipThread;
    public final String tipWifiSignal;
    public String currentTipType;
    public boolean isTipClosed;
    public boolean isUpgradeTipClosed;
    public BasePlayer.PrepareListener playerEventListener;
    public final CameraPlayer3.OwnerReleaseListener playerChangeListener;
    public boolean isSeeking;
    public boolean isSwitchingTab;
    public long lastPlayTimestamp;
    /**
     * Stream type from the playback view model's pending LiveData; 1 makes the resolution code
     * read the playback list instead of the live list, and the value is kept across recreation
     * under KEY_LAST_PLAY_MODE.
     */
    public int lastPlayMode;
    public boolean isFlowTipShown;
    // System UI visibility flags for immersive full screen and for the normal layout
    public int fullScreenUiFlags;
    public int normalUiFlags;
    /**
     * Formats the dragged playback time for recordMoveTimeText; Locale.US keeps the digits ASCII,
     * and the time zone is the device's default.
     */
    public final SimpleDateFormat timeFormat;
    /**
     * Low-priority Glide options for the recording thumbnail; the constructor also stores the same
     * object in configProvider.
     */
    public final RequestOptions thumbnailOptions;
    /**
     * Built with the constructor that takes no Looper, so it posts to the looper of the thread
     * that constructs the fragment; recordListener posts its tips here.
     */
    public final Handler uiHandler;
    /**
     * Its record-button updates go to both controller bars together, so portrait and landscape
     * always show the same state.
     */
    public VideoPlayer.OnRecordEnableListener recordEnableListener;
    /**
     * Becomes the controller's record callback in attachVideoView; it turns recording results into
     * a toast or a thumbnail preview with a timed hide.
     */
    public BasePlayer.RecordCallback recordListener;
    public int selectedPresetIndex;
    public boolean isPresetEditing;
    public boolean isDirectionLongPressing;
    /**
     * Counts direction buttons being long-pressed; the stop command is sent only when it falls
     * back to 0, so lifting one of two pressed fingers keeps the camera moving.
     */
    public int directionPressCount;
    public int lastOrientation;
    public boolean isPtzSupported;
    public boolean isPanoramaSupported;
    public boolean isIntercomOn;
    public int intercomMode;
    public boolean isSleeping;
    /**
     * Starts UNKNOWN; setPasswordState stores each state the password plugin reports, and
     * handlePasswordState and onDestroy read it.
     */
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
    /**
     * Starts at code 700000, the code applyPlayerErrorState treats as no error; handlePlayerError
     * replaces it with each error the player reports.
     */
    public ErrorInfo2 errorInfo;
    public boolean isErrorShown;
    public boolean isControllerVisible;
    public boolean isPasswordRequired;
    public CameraPasswordFullScreenDialogFragment passwordDialog;
    /**
     * Serves the sleep switch; the constructor also stores it in onCheckedListener, which
     * setSwitchCheckedSilently takes off and puts back.
     */
    public final CompoundButton.OnCheckedChangeListener tlpCheckedChangeListener;
    public final Runnable hideControllerRunnable;
    public final Runnable hidePtzRunnable;
    public final Runnable hideTipRunnable;
    public List<String> videoSettingKeys;
    public List<String> switchPropertyKeys;
    /**
     * The same list object as componentList; the tabs are added in the order of pageConfig's
     * component list, and onSaveInstanceState stores the selected tab's index in it.
     */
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
        PROPERTY_STATES = new HashMap<>();
        configFlags = new HashMap<>();
        lastSelectTab = 1;
    }

    /**
     * The page's final fields get their values here, including several the class declares further
     * down (handler, the hide tasks, the button listeners, componentList); field initialisers such
     * as deviceId = "" have already run before this body.
     */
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
        // Becomes the player's prepare listener in setCanPlay; onPauseReached posts
        // refreshPlayerState, which marks the player prepared and runs the play decision again.
        playerEventListener = basePlayer -> fragment.onPauseReached(basePlayer);
        // addUnlockListener registers it in initMediaCodecPlayer and onDestroyView removes it;
        // onPlayerChanged puts the video view back here when another owner gives it up.
        playerChangeListener = owner -> fragment.onPlayerChanged(owner);
        isSeeking = false;
        isSwitchingTab = false;
        lastPlayTimestamp = 0L;
        lastPlayMode = 0;
        isFlowTipShown = false;
        fullScreenUiFlags = 7942;
        normalUiFlags = 1280;
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        thumbnailOptions = GlideRequestOptions.create().priority(Priority.LOW);
        uiHandler = new Handler(new Handler.Callback() {
            // Returning false lets Handler dispatch go on to its own handleMessage, which does
            // nothing on a plain Handler, so the callback alone decides what message 1 does; 8 is
            // View.GONE.
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Hides the recorded video tip
                if (msg.what == 1) {
                    CameraFragment.this.detailLayout.setVisibility(8);
                    CameraFragment.getRecordTipText(CameraFragment.this).setVisibility(8);
                }
                return false;
            }
        });
        // Turning the record buttons on depends on canPlay, so a player held by an error or a
        // block does not light them; turning them off does not depend on it.
        recordEnableListener = new VideoPlayer.OnRecordEnableListener() {
            @Override
            public void onRecordEnable() {
                if (CameraFragment.this.canPlay) {
                    CameraFragment.getBottomController(CameraFragment.this).setRecordVideoEnable(true);
                    CameraFragment.this.playerController.setRecordVideoEnable(true);
                }
            }

            @Override
            public void onRecordDisable() {
                CameraFragment.getBottomController(CameraFragment.this).setRecordVideoEnable(false);
                CameraFragment.this.playerController.setRecordVideoEnable(false);
            }
        };
        recordListener = new BasePlayer.RecordCallback() {
            // Only code 1 gets a toast, and only while the page is visible; 0 is
            // Toast.LENGTH_SHORT and gravity 17 is Gravity.CENTER.
            public final void showRecordFailedTip(int code) {
                if (code == 1 && CameraFragment.this.isSupportVisible()) {
                    Toast toast = Toast.makeText(CameraFragment.this.getContext(),
                            com.drabevan.module.camera.R.string.device_record_mp4_duration_too_short, 0);
                    toast.setGravity(17, 0, 0);
                    toast.show();
                }
            }

            public final void openVideo(String videoPath) {
                CameraFragment.navigateToGallery(CameraFragment.this, videoPath);
            }

            // The opening of the video goes to isNeedBlockTheOperation as its action; when that
            // call returns true the preview and its tip are hidden at once and their pending timed
            // hide is dropped.
            public final void onViewVideoClick(String videoPath, View view) {
                if (CameraFragment.getCameraViewModel(CameraFragment.this)
                        .isNeedBlockTheOperation(CameraFragment.this.getActivity(), () -> openVideo(videoPath))) {
                    CameraFragment.this.uiHandler.removeMessages(1);
                    CameraFragment.this.detailLayout.setVisibility(8);
                    CameraFragment.getRecordTipText(CameraFragment.this).setVisibility(8);
                }
            }

            // Runs from a post, so the activity may be gone by then and is checked first. The
            // thumbnail and its click are set only without a doorbell coordinator, while the tip
            // text is shown in either case.
            public final void showRecordSuccessTip(String videoPath) {
                Activity activity = CameraFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }
                if (CameraFragment.this.doorbellCoordinator == null) {
                    Glide.with(CameraFragment.this.ivSnapshot)
                            .applyDefaultRequestOptions(CameraFragment.this.thumbnailOptions).load(videoPath)
                            .transition(new GenericTransitionOptions<>().transition(com.drabevan.module.camera.R.anim.lm_camera_show_fade))
                            .into(CameraFragment.this.ivSnapshot);
                    CameraFragment.getViewVideoText(CameraFragment.this).setText(com.drabevan.module.camera.R.string.common_view);
                    CameraFragment.this.detailLayout.setVisibility(0);
                    CameraFragment.this.detailLayout.setOnClickListener(view -> onViewVideoClick(videoPath, view));
                }
                CameraFragment.getRecordTipText(CameraFragment.this)
                        .setText(com.drabevan.module.camera.R.string.device_control_video_keep_tip);
                CameraFragment.getRecordTipText(CameraFragment.this).setVisibility(0);
                // Removing message 1 before sending it again restarts the 5 s hide: two recordings
                // saved 3 s apart keep the preview until 5 s after the second.
                CameraFragment.this.uiHandler.removeMessages(1);
                CameraFragment.this.uiHandler.sendEmptyMessageDelayed(1, 5000L);
            }

            @Override
            public void onFailRecord(int code, String msg) {
                // Both results are posted, so the tip runs on uiHandler's looper whatever thread
                // the player calls from.
                CameraFragment.this.uiHandler.post(() -> showRecordFailedTip(code));
            }

            @Override
            public void onStartRecord() {}

            @Override
            public void onSuccessRecord(String videoPath) {
                CameraFragment.this.uiHandler.post(() -> showRecordSuccessTip(videoPath));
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
        errorInfo = new ErrorInfo2(700000, "");
        isErrorShown = false;
        isControllerVisible = true;
        isPasswordRequired = false;
        passwordDialog = null;
        // The sleep switch's listener: the switch has already flipped when it runs, and the work
        // happens in applyTlpSwitch, handed to isNeedBlockTheOperation as its action.
        tlpCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            // A disabled switch is put back to isSleeping. With the picture off, a flip wakes the
            // camera and unchecks the switch; otherwise a camera with time-lapse support is asked
            // whether one is running (answered in handleTlpPromptResult), and any other camera
            // goes to sleep.
            public final void applyTlpSwitch() {
                if (!CameraFragment.this.audioSwitch.isEnabled()) {
                    CameraFragment.this.setSwitchCheckedSilently(CameraFragment.this.isSleeping);
                } else {
                    if (CameraFragment.this.videoOff) {
                        CameraFragment.this.resumeVideo();
                        CameraFragment.this.setSwitchCheckedSilently(false);
                        return;
                    }
                    if (CameraFragment.this.pageConfig.isSupportTlp) {
                        if (CameraFragment.this.pageConfig.supportTlpV2()) {
                            CameraFragment.getCameraViewModel(CameraFragment.this).queryTlpV2();
                        } else {
                            CameraFragment.getCameraViewModel(CameraFragment.this).queryTlp();
                        }
                    } else {
                        CameraFragment.this.pauseVideo();
                    }
                }
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (CameraFragment.getCameraViewModel(CameraFragment.this)
                        .isNeedBlockTheOperation(CameraFragment.this.getActivity(), () -> applyTlpSwitch())) {
                    CameraFragment fragment1 = CameraFragment.this;
                    // Setting the opposite of the switch's current state undoes the user's flip
                    // without calling this listener again.
                    fragment1.setSwitchCheckedSilently(!fragment1.audioSwitch.isChecked());
                }
            }
        };
        hideControllerRunnable = () -> fragment.hideHintView();
        hidePtzRunnable = () -> fragment.hideTipBar();
        hideTipRunnable = () -> fragment.hideTipLayout();
        // Message 1 on this handler hides the screenshot preview (ScreenshotSaveThread posts it).
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                detailLayout.setVisibility(View.GONE);
                detailTitle.setVisibility(View.GONE);
            }
            return false;
        });
        // The over-video controller's hide task goes under two names; both run hideHintView.
        hideControllerTask = hideControllerRunnable;
        autoHideRunnable = hideControllerRunnable;
        // The sleep switch's listener is the TLP check above.
        onCheckedListener = tlpCheckedChangeListener;
        // The top control bar's auto-hide; the direction listeners, the PTZ round menu and the
        // touch dispatchers post it 3000 ms ahead or remove it.
        hideBarTask = hidePtzRunnable;
        videoSettingKeys = Collections.singletonList("set_video");
        // The six PTZ-related properties that onViewCreated adds to devicePropKeys when the camera
        // supports PTZ; onReceiveEvent reacts to five of them with queryAllMode and to
        // ptz_calibration with queryOneKeyCalibration.
        switchPropertyKeys = Arrays.asList(new String[]{"pets_track_enable", "ptz_cruise_enable", "humans_track_enable",
                "face_detect_enable", "gesture_detect_enable", "ptz_calibration"});
        componentViews = new ArrayList<>();
        // The component tabs, in the order the page config lists them.
        componentList = componentViews;
        freeStatus = statusFree;
        configProvider = thumbnailOptions;
        selectedComponent = null;
        // Each tap restarts the 3000 ms hide of the top bar and sends one step in the button's
        // direction: taps at 0 s and 2 s hide the bar at 5 s.
        directionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomPanelFrame.removeCallbacks(hideBarTask);
                bottomPanelFrame.postDelayed(hideBarTask, 3000L);
                if (v.getId() == com.drabevan.module.camera.R.id.left_btn) {
                    CameraFragment.this.controllerViewModel.changeCameraDirection("left");
                } else if (v.getId() == com.drabevan.module.camera.R.id.right_btn) {
                    CameraFragment.this.controllerViewModel.changeCameraDirection("right");
                } else if (v.getId() == com.drabevan.module.camera.R.id.top_btn) {
                    CameraFragment.this.controllerViewModel.changeCameraDirection("up");
                } else if (v.getId() == com.drabevan.module.camera.R.id.bottom_btn) {
                    CameraFragment.this.controllerViewModel.changeCameraDirection("down");
                }
            }
        };
        // A long press starts continuous movement with the _always commands and holds the bar's
        // auto-hide; returning true marks the long click handled, so no tap step is sent when the
        // finger is lifted.
        directionLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CameraFragment.this.isDirectionLongPressing = true;
                CameraFragment fragment = CameraFragment.this;
                fragment.directionPressCount = fragment.directionPressCount + 1;
                CameraFragment.this.bottomPanelFrame.removeCallbacks(CameraFragment.this.hideBarTask);
                if (v.getId() == com.drabevan.module.camera.R.id.left_btn) {
                    CameraFragment.this.controllerViewModel.changeCameraDirection("left_always");
                } else if (v.getId() == com.drabevan.module.camera.R.id.right_btn) {
                    CameraFragment.this.controllerViewModel.changeCameraDirection("right_always");
                } else if (v.getId() == com.drabevan.module.camera.R.id.top_btn) {
                    CameraFragment.this.controllerViewModel.changeCameraDirection("up_always");
                } else if (v.getId() == com.drabevan.module.camera.R.id.bottom_btn) {
                    CameraFragment.this.controllerViewModel.changeCameraDirection("down_always");
                }
                return true;
            }
        };
        // Runs before the click and long-click handling and returns false, so those still see
        // every event; it acts only after a long press has begun.
        directionTouchListener = new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                if (CameraFragment.this.isDirectionLongPressing) {
                    int action = event.getAction();
                    // Stops continuous movement when the finger is lifted or the gesture is cancelled
                    if (action == 1 || action == 3) {
                        CameraFragment fragment = CameraFragment.this;
                        fragment.directionPressCount = fragment.directionPressCount - 1;
                        // Once the last pressed button is released the camera gets stop and the
                        // 3000 ms hide restarts.
                        if (CameraFragment.this.directionPressCount == 0) {
                            CameraFragment.this.isDirectionLongPressing = false;
                            bottomPanelFrame.removeCallbacks(hideBarTask);
                            bottomPanelFrame.postDelayed(hideBarTask, 3000L);
                            CameraFragment.this.controllerViewModel.changeCameraDirection("stop");
                        }
                    }
                }
                return false;
            }
        };
        // The PTZ buttons' listeners under the names initView uses.
        buttonClickListener = directionClickListener;
        buttonLongClickListener = directionLongClickListener;
        buttonTouchListener = directionTouchListener;
        isCameraModeDialogShowing = false;
        isDoorbellDisconnectShown = false;
        isDoorbellWarningShown = false;
        isLowBatteryAlerted = false;
        isForceUpgradeShown = false;
    }

    /**
     * The static accessors in this class each return or set one field. Several return a field
     * whose name differs from the method's: getBottomController returns landscapeController,
     * getViewVideoText thumbnailText and getRecordTipText detailTitle.
     */
    public static PanoramaViewModel getPanoramaViewModel(CameraFragment fragment) {
        return fragment.panoramaViewModel;
    }

    public static CameraPlayerControllerView getBottomController(CameraFragment fragment) {
        return fragment.landscapeController;
    }

    /**
     * startPlayer starts the player only while isFirstLoad holds, so this stop can leave the
     * player stopped.
     */
    private void restartPlayer() {
        player.getController().stop();
        startPlayer();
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

    /**
     * An observer for Boolean LiveData whose values the page ignores; onBooleanUnit below does the
     * same where a Kotlin lambda wants a Unit result and gets null.
     */
    public static void onBooleanResult(Boolean bool) {}

    public static Unit onBooleanUnit(Boolean bool) {
        return null;
    }

    public static TextView getViewVideoText(CameraFragment fragment) {
        return fragment.thumbnailText;
    }

    /**
     * With nothing focused a new, unattached View is used; it has no window token, so the call is
     * made with null. "input_method" is the name of the input method service.
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager systemService = (InputMethodManager) activity.getSystemService("input_method");
        View currentFocus = activity.getCurrentFocus();
        systemService.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus)
                .getWindowToken(), 0);
    }

    public static TextView getRecordTipText(CameraFragment fragment) {
        return fragment.detailTitle;
    }

    public static void setDataSourceType(CameraFragment fragment, int type) {
        fragment.dataSourceType = type;
    }

    /**
     * Static, so shared by all instances of the page; switchVideoResolution and
     * updateResolutionViews set it, and onPause saves it for the device through PreferUtils.
     */
    public static int currentResolutionType;

    public ComponentViewEntity componentEntity;

    public boolean allowPlayWhenBlocked;

    public List<String> devicePropKeys;

    public View errorView;

    public SwitchCompat modeSwitch;

    public ArrowPopupWindow dialogPopup;

    public Disposable deviceInfoHolder;

    public TextView resolutionLabel;

    public TextView doubleSpeedText;

    public ImageView muteIcon;

    /**
     * The action of the error view's button, set by each error view: 1 no Wi-Fi, 2 network or
     * limit error, 3 sleep, 4 abnormal, 5 broken link; onClick reads it when tv_btn is tapped.
     */
    public int buttonState;

    public TextView actionText;

    /**
     * Besides switching the speed buttons in updateControlsEnabled, applyPortraitLayout sets it
     * true when it enlarges the landscape top bar and false when it restores the saved height.
     */
    public boolean isDeviceOnline;

    public View doubleSpeedView;

    public TextView secondaryActionText;

    /**
     * 1 selects the playback resolution list in switchVideoResolution and
     * updateResolutionVisibility.
     */
    public int playMode;

    public TextView landscapeVideoHdText;

    public LinearLayout errorContainer;

    public TextView landscapeDoubleSpeedText;

    public boolean isVoiceCalling;

    public ImageView landscapeMuteIcon;

    public boolean isChangingMode;

    public ImageView landscapeDoubleSpeedIcon;

    public FrameLayout flBottom;

    public LinearLayout bottomBar2;

    public OrientationUtils orientationHelper;

    /**
     * pageConfig.isLockOrientation(): when true, orientation changes no longer decide landscape;
     * isInitialized does, and performFullScreenAction2 opens a new page instead of rotating.
     */
    public boolean initialized = false;

    public boolean cruiseMode = false;

    public boolean humanTracking = false;

    public boolean hasPendingSwitch = false;

    /**
     * Starts true; onPageVisibilityChanged sets it. While it is true, applyPlayerErrorState works
     * out its decision but does not call setCanPlay.
     */
    public boolean isFirstLaunch = true;

    public boolean canPlay;

    /**
     * Set once the player has called its prepare listener; setCanPlay starts the player only when
     * this is true and otherwise waits for that callback.
     */
    public boolean isPrepared;

    /**
     * Set by the no-Wi-Fi hint's button; once true, isMobileDataProtected is false for the rest of
     * the page's life.
     */
    public boolean isMobileDataAllowed;

    public boolean hasUserInteracted;

    public int selectedIndex;

    /**
     * updateVoiceCallState keeps the voice-call flag in this field; processVoiceCall, the doorbell
     * callbacks and the layout code read it as "a call is on".
     */
    public boolean isDisconnected;

    public boolean isDeviceBusy;

    /**
     * onWifiConnectionChanged stores the G4 connection LiveData's value here; for codes 700004 and
     * 700006 it selects the network error view over the broken-link view.
     */
    public boolean isNetworkError;

    public boolean isOfflinePlayback;

    public boolean hasCloudStorage;

    public final Runnable autoHideRunnable;

    public static void setSelectedIndex(CameraFragment fragment, int selectedIndex) {
        fragment.selectedIndex = selectedIndex;
    }

    public static void setHasUserInteracted(CameraFragment fragment, boolean hasUserInteracted) {
        fragment.hasUserInteracted = hasUserInteracted;
    }

    /**
     * Html.fromHtml lets a tip carry markup, such as the red day count of the will_expire tip.
     */
    public static void setTipText(String msg, View view) {
        TextView tipText = (TextView) view.findViewById(R.id.tip_text);
        tipText.setText(Html.fromHtml(msg));
    }

    /**
     * Runs the sleep switch's listener directly with the switch's current state; the switch itself
     * is not flipped.
     */
    public static void callOnSwitchCheckedChanged(CameraFragment fragment, boolean isChecked) {
        fragment.tlpCheckedChangeListener.onCheckedChanged(fragment.audioSwitch, isChecked);
    }

    /**
     * Decides from the current error code whether an error view is shown and whether playing may go on.
     */
    private void applyPlayerErrorState() {
        int errorCode = errorInfo.getErrorCode();
        // in the error branch this first records whether an error view was shown
        boolean canPlay = true;
        boolean errorShown = false;
        // An error code is set: each known code shows its view and playing stops.
        if (errorCode != 700000) {
            switch (errorInfo.getErrorCode()) {
                case 700001:
                    showAbnormalError();
                    break;
                case 700002:
                    handlePasswordState();
                    canPlay = false;
                    break;
                case 700003:
                    showSleepView();
                    break;
                case 700004:
                case 700006:
                    if (isNetworkError) {
                        showNetworkError();
                        break;
                    }
                    showErrorView();
                    break;
                case 700005:
                    showNetworkError();
                    break;
                case 700008:
                    showLimitError();
                    break;
                default:
                    canPlay = false;
                    break;
            }
            // Worked: 700001 leaves canPlay true, so errorShown becomes true and the abnormal view
            // stays; 700002 or an unknown code set canPlay false first, so errorShown is false and
            // hideErrorView runs below. canPlay ends false in every case.
            errorShown = canPlay;
            canPlay = false;
        } else if (!pageConfig.isSupportGrpsProtected || !isMobileDataProtected()
                || NetworkUtils2.getNetworkType(AppManager.getInstance().getApp()) != 3) {
            if (isDisconnected || isOfflinePlayback || isDeviceBusy) {
                // allowPlayWhenBlocked lets a disconnected or busy camera play, but not offline
                // playback.
                if (allowPlayWhenBlocked) {
                    canPlay = !isOfflinePlayback;
                } else {
                    canPlay = false;
                }
            }
        } else {
            // The mobile-data guard applies while NetworkUtils2 reports network type 3: the
            // no-Wi-Fi hint is shown and playing stops until its button is tapped.
            showNoWifiHint();
            errorShown = canPlay;
            canPlay = false;
        }
        // While isFirstLaunch holds, the decision is made but the player is neither started nor
        // stopped.
        if (!isFirstLaunch) {
            setCanPlay(canPlay);
        }
        if (!errorShown) {
            hideErrorView();
        }
    }

    public static void callTriggerAutoPause(CameraFragment fragment) {
        fragment.triggerAutoPause();
    }

    public static void callResumePlayback(CameraFragment fragment) {
        fragment.resumePlayback();
    }

    public static void navigateToGallery(CameraFragment fragment, String filePath) {
        fragment.jumpToGallery(filePath);
    }

    /**
     * buttonState 1 makes the button set isMobileDataAllowed, reset the player and decide again;
     * the button is offered only when isLoaded is false.
     */
    private void showNoWifiHint() {
        buttonState = 1;
        blackView.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
        abnormalIcon.setVisibility(View.GONE);
        abnormalText.setVisibility(View.VISIBLE);
        errorDetailText.setVisibility(View.GONE);
        if (isLoaded) {
            btnText.setVisibility(View.GONE);
        } else {
            btnText.setVisibility(View.VISIBLE);
            btnText.setText(R.string.camera_continue_play);
            errorSubtitle.setVisibility(View.GONE);
        }
        abnormalText.setText(R.string.camera_not_wifi_hint);
    }

    public static void callProcessVoiceCall(CameraFragment fragment) {
        fragment.processVoiceCall();
    }

    public static void noOp() {}

    public static void callSelectComponent(CameraFragment fragment, ComponentEntity entity) {
        fragment.selectComponent(entity);
    }

    /**
     * True while the global GPRS guard is on and this page has not been allowed mobile data.
     */
    private boolean isMobileDataProtected() {
        return NetworkUtils2.isGprsProtectEnabled() && !isMobileDataAllowed;
    }

    /**
     * A tab of the component row (tab_btn_layout): its button shows the component's icon and name
     * and selects the component when tapped.
     */
    public class ComponentViewEntity {
        public final ComponentEntity componentEntity;
        public final View rootView;
        public final Button tabBtn;

        /**
         * The tab is inflated without attaching and added with width 0 and weight 1, so visible
         * tabs share the bar equally (four visible tabs get a quarter each); a GONE tab takes no
         * share.
         */
        public ComponentViewEntity(ComponentEntity componentEntity) {
            this.componentEntity = componentEntity;
            LmCameraTabButtonBinding binding = LmCameraTabButtonBinding.inflate(getLayoutInflater(), bottomBar2, false);
            rootView = binding.getRoot();
            tabBtn = binding.tabButton;
            binding.tabIcon.setImageResource(componentEntity.getIconResId());
            tabBtn.setText(componentEntity.getTextResId());
            tabBtn.setOnClickListener(v -> selectComponent(componentEntity));
            bottomBar2.addView(rootView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * The entity goes under "config", the key onViewCreated reads it back from.
     */
    public static CameraFragment newInstance2(CameraEntity entity) {
        AppLog.INSTANCE.i(CameraFragment.class, "GROUP_CAMERA_LIFE", " newInstance() ");
        CameraFragment fragment = new CameraFragment();
        final Bundle args = new Bundle();
        args.putParcelable("config", entity);
        fragment.setArguments(args);
        return fragment;
    }

    public static void callApplyMute(CameraFragment fragment, boolean mute) {
        fragment.setMuted(mute);
    }

    public static void callPauseVideo(CameraFragment fragment) {
        fragment.pauseVideo();
    }

    public static void callResumeVideo(CameraFragment fragment) {
        fragment.resumeVideo();
    }

    private void showAbnormalError() {
        // buttonState 4; the button is hidden here, so this view offers no action.
        buttonState = 4;
        blackView.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
        errorDetailText.setVisibility(View.GONE);
        btnText.setVisibility(View.GONE);
        errorSubtitle.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon2);
        abnormalText.setText(R.string.other_cloud_error_602);
    }

    private void showLimitError() {
        // buttonState 2: the button resets the player and decides again.
        buttonState = 2;
        blackView.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
        errorSubtitle.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        btnText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon2);
        abnormalText.setText(R.string.camera_control_current_limit_tip);
        btnText.setText(R.string.common_try_again);
    }

    private void hideErrorView() {
        errorContainer.setVisibility(View.GONE);
        blackView.setVisibility(View.GONE);
    }

    /**
     * Plays or stops as the current error state allows; nothing to do before the player and the
     * error views (looked up in initView after its first call) exist.
     */
    private void refreshPlayer() {
        if (player != null && errorContainer != null) {
            applyPlayerErrorState();
        }
    }

    /**
     * The player is prepared: it plays now if nothing holds it.
     */
    private void refreshPlayerState() {
        isPrepared = true;
        applyPlayerErrorState();
    }

    public static void callShowOverVideoController(CameraFragment fragment) {
        fragment.showOverVideoController();
    }

    public static void callHideOverVideoController(CameraFragment fragment) {
        fragment.hideHintView();
    }

    public static Context getFragmentContext(CameraFragment fragment) {
        return fragment.getApplicationContext();
    }

    private void checkBlockedOperation() {
        cameraViewModel.isNeedBlockTheOperation(getActivity(), this::recordVideo);
    }

    public static Unit onListLoaded(List list) {
        return null;
    }

    public static Unit onListUpdated(List list) {
        return null;
    }

    public static Unit onComplete() {
        return null;
    }

    /**
     * The popup closes at once. While isChangingMode is set the method stops there and keeps
     * currentResolutionType as it was.
     */
    private void switchVideoResolution(int videoResolutionType) {
        flBottom.setVisibility(View.GONE);
        if (isChangingMode) {
            return;
        }
        dismissPopups();
        // When the controller takes the new level, the entry of that type in the live or playback
        // list gives the size: level 2 sized 1280×720 becomes setVideoResolution("1280:720").
        if (player.getController().setLevel(videoResolutionType)) {
            List<VideoResolutionEntity> resolutionList = playMode != 1 && lastPlayMode != 1
                    ? pageConfig.getLiveResolutionList()
                    : pageConfig.getPlaybackResolutionList();
            VideoResolutionEntity selected = null;
            for (VideoResolutionEntity entity : resolutionList) {
                if (entity.getType() == videoResolutionType) {
                    selected = entity;
                    break;
                }
            }
            if (selected != null) {
                setVideoResolution(selected.getWidth() + ":" + selected.getHeight());
            }
        }
        // Stored even when setLevel refused the level; onPause saves this value as the device's
        // resolution.
        currentResolutionType = videoResolutionType;
    }

    public static Unit onListChanged(List list) {
        return null;
    }

    /**
     * Compares with the Configuration orientation, where 1 is portrait and 2 landscape; when the
     * screen already has it nothing happens, otherwise orientationHelper.updateOrientation() is
     * called, which takes no argument.
     */
    private void changeScreenOrientation(int screenOrientationLandscape) {
        if (getResources().getConfiguration().orientation == screenOrientationLandscape) {
            return;
        }
        orientationHelper.updateOrientation();
    }

    /**
     * The action constant is read by reflection and the Intent is given NEW_TASK and CLEAR_TASK
     * plus a package: URI naming this app; a missing field throws, and the caller must handle
     * that.
     */
    public static void openOverlayPermissionSettings(Context context) throws NoSuchFieldException, IllegalAccessException {
        Field declaredField = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(declaredField.get(null).toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        PageSkipUtils.startActivity(context, intent);
    }

    private void updateControlsEnabled() {
        // The speed buttons work while the camera is online, has cloud storage, or plays offline.
        if (!isDeviceOnline && !hasCloudStorage && !isOfflinePlayback) {
            doubleSpeedText.setEnabled(false);
            landscapeDoubleSpeedText.setEnabled(false);
        } else {
            doubleSpeedText.setEnabled(true);
            landscapeDoubleSpeedText.setEnabled(true);
        }
        // Parsed as (!canPlay && !isOfflinePlayback) || isVoiceCalling: mute works while something
        // plays and no voice call runs.
        if (!canPlay && !isOfflinePlayback || isVoiceCalling) {
            muteIcon.setEnabled(false);
            iconView.setEnabled(false);
        } else {
            muteIcon.setEnabled(true);
            iconView.setEnabled(true);
        }
    }

    public static Unit onListRefreshed(List list) {
        return null;
    }

    public static List getDevicePropKeys(CameraFragment fragment) {
        return fragment.devicePropKeys;
    }

    /**
     * When playing is allowed the prepare listener is set; an unprepared player is asked for
     * getPlayerContextFactory and waits, and its prepare callback comes back through
     * refreshPlayerState to this method with isPrepared true, which then calls startPlayer.
     */
    private void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
        if (canPlay) {
            player.getController().setPrepareListener(playerEventListener);
            if (!isPrepared) {
                player.getController().getPlayerContextFactory();
            } else {
                startPlayer();
            }
        } else {
            stopPlayer();
        }
        updateControlsEnabled();
        updatePlayButton();
        // Reads the field after the update; the popups close whenever playing is not allowed.
        if (!this.canPlay) {
            dismissPopups();
        }
    }

    public static Runnable getAutoHideRunnable(CameraFragment fragment) {
        return fragment.autoHideRunnable;
    }

    private void showNetworkError() {
        // buttonState 2: the button resets the player and decides again.
        buttonState = 2;
        blackView.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
        errorDetailText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        btnText.setVisibility(View.VISIBLE);
        btnText.setText(R.string.common_try_again);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon2);
        abnormalText.setText(R.string.common_network_error);
        btnText.setText(R.string.common_try_again);
        errorSubtitle.setVisibility(View.GONE);
    }

    public static CameraViewModel getCameraViewModel(CameraFragment fragment) {
        return fragment.cameraViewModel;
    }

    /**
     * onStatusChanged calls this with true on load status 3; the device's saved resolution
     * (written in onPause) goes back to the controller, except on a Ys camera.
     */
    public void setConnected(boolean isConnected) {
        if (isConnected && player != null) {
            CameraPageConfigEntity config = pageConfig;
            if (config != null && config.isYsCamera()) {
                return;
            }
            Object[] logArgs = new Object[1];
            int videoResolution = PreferUtils.INSTANCE.getVideoResolution(deviceId);
            logArgs[0] = "setConnected resolution=" + videoResolution;
            Logs.d(logArgs);
            player.getController().setLevel(videoResolution);
        }
    }

    /**
     * Live mode always shows the resolution labels; playback shows them only when the config lists
     * playback resolutions.
     */
    private void updateResolutionVisibility() {
        if (playMode != 1 && lastPlayMode != 1) {
            resolutionLabel.setVisibility(View.VISIBLE);
            landscapeVideoHdText.setVisibility(View.VISIBLE);
        } else {
            CameraPageConfigEntity config = pageConfig;
            if (config != null && !config.getPlaybackResolutionList().isEmpty()) {
                resolutionLabel.setVisibility(View.VISIBLE);
                landscapeVideoHdText.setVisibility(View.VISIBLE);
            } else {
                resolutionLabel.setVisibility(View.GONE);
                landscapeVideoHdText.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("AutoDispose")
    private void initMediaCodecPlayer() {
        // The same key gives the same shared player, so a card or floating window showing this
        // camera hands its player to this page.
        PlayerKey playerKey = getPlayerKey();
        // Only the first call builds the player; later calls reuse it and only attach listeners
        // and observers again.
        if (player == null) {
            AppLog.INSTANCE.i(CameraFragment.class, "GROUP_CAMERA_PLAYER", "initMediaCodecPlayer() model" + cameraEntity.getModel());
            PlayerType playerType = PlayerType.PLAYER_DEFAULT;
            // These two models use the V3 player type; every other model uses the default type.
            if ("lumi.camera.acn016".equalsIgnoreCase(cameraEntity.getModel()) || "lumi.camera.agl005".equalsIgnoreCase(cameraEntity.getModel())) {
                playerType = PlayerType.PLAYER_V3;
            }
            player = PlayerManager.getOrCreatePlayerOfType(getContext(), cameraEntity.getProtocolType(), playerKey, playerType);
            // A protocol with no player ends the page: a toast is shown and the activity is
            // finished.
            if (player == null) {
                showToast(getResources().getString(R.string.other_not_supprot_device_hint));
                requireActivity().finish();
                return;
            }
            BasePlayer playerController = player.getController();
            if (playerController instanceof CameraPlayer) {
                playerController.setLoadMode(0);
            }

            if (player instanceof PlayerController) {
                // G4, G4 Pro and G400 cameras get their player's events turned off.
                if (CameraConfig.Companion.isG4Camera(cameraEntity.getModel()) || CameraConfig.Companion.isG4ProCamera(cameraEntity.getModel()) || CameraConfig.Companion.isG400Camera(cameraEntity.getModel())) {
                    ((PlayerController) player).setEventsEnabled(false);
                }
            }
            PlayerManager.getUseCount(getPlayerKey());
        }
        // Automatic release is off while this page holds the player; onDestroy asks for release
        // when it unlocks the video view.
        if (player instanceof PlayerController) {
            ((PlayerController) player).setAutoRelease(false);
        }
        player.addUnlockListener(playerChangeListener);
        P2pFloatView floatView = CameraFloatManager.getInstance().getFloatView();
        // A floating window showing this same player is stopped with false; one showing another
        // player is stopped with the no-argument call.
        if (floatView != null && CameraFloatManager.getInstance().isFloating()) {
            CameraPlayer3 floatPlayer = floatView.getCameraPlayer();
            if (floatPlayer == player) {
                CameraFloatManager.getInstance().stopFloat(false);
            } else {
                CameraFloatManager.getInstance().stopFloat();
            }
        }
        // Without pause support the player runs at once; with it, the player starts paused unless
        // the config asks for auto start.
        if (!pageConfig.isSupportPlayerPause) {
            player.getController().setPaused(false);
        } else {
            player.getController().setPaused(!pageConfig.isAutoStart);
        }
        List<VideoResolutionEntity> liveResolutionList = pageConfig.getLiveResolutionList();
        // Type-to-value maps for the controller: live types {1, 2} with values {a, b} become {1=a,
        // 2=b}; a repeated type keeps the later entry.
        if (!liveResolutionList.isEmpty()) {
            Map<Integer, Integer> trackList = new HashMap<>();
            for (VideoResolutionEntity resolutionEntity : liveResolutionList) {
                trackList.put(resolutionEntity.getType(), resolutionEntity.getValue());
            }
            player.getController().setTrackMap(trackList);
        }
        List<VideoResolutionEntity> playbackResolutionList = pageConfig.getPlaybackResolutionList();
        if (!playbackResolutionList.isEmpty()) {
            Map<Integer, Integer> trackList = new HashMap<>();
            for (VideoResolutionEntity resolutionEntity : playbackResolutionList) {
                trackList.put(resolutionEntity.getType(), resolutionEntity.getValue());
            }
            player.getController().setTrackMapRaw(trackList);
        }
        // Both view models act on the same shared player.
        cameraViewModel.setMediaCodecPlayer(player);
        controllerViewModel.setMediaCodecPlayer(player);
        getArguments();
        // Observers are bound to the view's lifecycle, which exists only after onCreateView; they
        // stop when the view is destroyed.
        player.getStateLiveData().observe(getViewLifecycleOwner(), this::handlePlayerError);
        player.getStateHolder().getSpeedTextLive().observe(getViewLifecycleOwner(), this::setTitleText);
        player.getStateHolder().getRenderingLiveData().observe(getViewLifecycleOwner(), this::setRendering);
        player.getStateHolder().getSeekingLiveData().observe(getViewLifecycleOwner(), this::setDraggingTimeBar);
        player.getStateHolder().getAudioLiveData().observe(getViewLifecycleOwner(), this::onMuteChanged);
        player.getStateHolder().getVideoSpeedLiveData().observe(getViewLifecycleOwner(), this::setVideoSpeed);
        player.getStateHolder().getHasAudioStreamLiveData().observe(getViewLifecycleOwner(), this::setHasAudioStream);
        player.getStateHolder().getVideoResolutionLiveData().observe(getViewLifecycleOwner(), this::setVideoResolution);
        player.getStateHolder().getBufferingStateLive().observe(getViewLifecycleOwner(), this::setStreamState);
        player.getStateHolder().getVoiceCallingLiveData().observe(getViewLifecycleOwner(), this::updateVoiceCallState);
        player.getStateHolder().getRecordingLive().observe(getViewLifecycleOwner(), this::setRecording);
        player.getStateHolder().getPausedLive().observe(getViewLifecycleOwner(), this::setStopped);
        player.getStateHolder().getPositionLive().observe(getViewLifecycleOwner(), this::setPlayTimestamp);
        // The work mode, signal, connection, Wi-Fi and battery feeds are observed only for G4
        // doorbells and G4 Pros, the models onSupportVisible queries them for.
        if (pageConfig.isG4DoorBell() || pageConfig.isG4Pro()) {
            cameraViewModel.getWorkModeLiveData().observe(getViewLifecycleOwner(), this::setWorkMode);
            cameraViewModel.getSignalLevelLiveData().observe(getViewLifecycleOwner(), this::setSpeedLevel);
            cameraViewModel.getDoorbellConnectStatusLiveData().observe(getViewLifecycleOwner(), this::setScreenStatus);
            cameraViewModel.getG4ConnectLiveData().observe(getViewLifecycleOwner(), this::onWifiConnectionChanged);
            cameraViewModel.getBatteryLiveData().observe(getViewLifecycleOwner(), this::setBatteryLevel);
        }
        // 充电
        cameraViewModel.getPowerConnectionStatusLiveData().observe(getViewLifecycleOwner(), this::onPowerConnectionChanged);
        player.getStateHolder().getBadStateLiveData().observe(getViewLifecycleOwner(), this::showBadStateToast);
        player.getStateHolder().getLoadStatusLiveData().observe(getViewLifecycleOwner(), this::onStatusChanged);
    }

    public BasePlayer.PlaybackCallback mediaCodecListener;

    public TextView cameraNameView;          //菜单栏标题

    public ImageView ivBatteryIcon;           //菜单栏电池电量icon

    public TextView toolbarBatteryText;                  //副标题：电量

    public ImageView ivSetting;                   //副标题：信号图标

    public ImageView doorbellRedDot;    //副标题红点

    public ImageView arrowRightImage;   //箭头

    public TextView pointerText;

    public TextView pointerText2;

    public TextView debugInfoText;        //调试信息

    public Flow flowControls;            //副标题 Flow 布局

    public FrameLayout componentsLayout;

    public DetectTouchFrameLayout componentsLayout2; //横屏顶部控制栏

    public View componentsView;

    public View bottomBar;               //横屏变声布局

    public ImageView ivMute;            //模式图标

    public CameraPlayerControllerView landscapeController; //横屏功能列表

    public LinearLayout leftControlLayout;               //录制时间与回看布局

    public LinearLayout llBottomExtra;                     //录制时间布局

    public ImageView ivRecord;                       //录制时间红点

    public View recordDivider;                       //录制时间与回看分隔符

    public LinearLayout bottomPanelLayout;  //顶部控制栏内的录制时间与回看布局

    public LinearLayout llSidePanel;     //顶部录制时间布局

    public ImageView ivLive;         //顶部录制时间红点

    public View bottomDivider;       //顶部录制时间与回看分隔符

    public TextView playbackIndicatorOnTopText;  //顶部回看标识

    public PtzRoundControlView ptzControlView; //ptz云台

    public TextView loadingText;   //加载中

    public LinearLayout llCruise; //加载布局

    public TextView recordMoveTimeText;  //拖动时间提示

    public FrameLayout flSeekTimeContainer;  //拖动时间容器

    public ImageView iconImage;        //视频开关按钮

    public ImageView ivCover;         //省电模式图标

    public SwitchCompat audioSwitch;        //休眠开关

    public View bottomBarView;          //录制加载中

    /**
     * View--缩略图
     */
    public ImageView ivSnapshot;    //缩略图

    public TextView thumbnailText;   //缩略图文字

    public TextView detailTitle;           //提示 toast

    public FrameLayout flPassword;

    /**
     * View--手势操作
     */
    public View floatButton; //悬浮窗按钮

    public View floatOnVideoController;  //视频上的悬浮控制

    public View guideGestureLayout;

    public ImageButton btnLeft;

    public ImageButton btnZoom;

    public ImageButton btnDown;

    public ImageButton btnRight2;

    public ImageView iconView;            //声音图标

    //清晰度选择
    public TextView level4Text;   //4级

    public TextView level3Text;   //3级

    public TextView level2Text;   //2级

    public TextView level1Text;   //1级

    //倍速选择
    public FrameLayout doubleSpeedLayout;

    public TextView speedDoubleText;

    public TextView speed2xText;

    public TextView speed4xText;

    public TextView speed8xText;

    public TextView speed16xText;

    //横屏
    public TextView landscapeNetworkSpeedText;  //横屏网速

    public ImageView audioIcon;                  //横屏返回按钮

    public TextView errorSubtitle;  //非 Wi-Fi 提示

    public TextView btnText;        //按钮

    public ImageView iconView2;       //横屏预置位列表

    /**
     * data
     */
    public final Handler handler;

    public final CompoundButton.OnCheckedChangeListener onCheckedListener;

    public final View.OnClickListener buttonClickListener;

    public final View.OnLongClickListener buttonLongClickListener;

    public final View.OnTouchListener buttonTouchListener;

    /**
     * The player's SleepController plugin: pauseVideo and resumeVideo start and stop its sleep,
     * and a player without the plugin makes both calls do nothing.
     */
    @Nullable
    public SleepController primaryComponent;

    /**
     * The player's PasswordController plugin; its state LiveData feeds onPwdStateChanged and its
     * fail count drives the five-attempt lock.
     */
    @Nullable
    public PasswordController passwordChecker;

    @Nullable
    public VisibilityController deviceState;

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View rootView) {

        initId(rootView);

        cameraNameView = rootView.findViewById(R.id.public_toolbar_title);
        ivBatteryIcon = rootView.findViewById(R.id.public_toolbar_subtitle_battery_icon);
        toolbarBatteryText = rootView.findViewById(R.id.public_toolbar_subtitle_battery);
        ivSetting = rootView.findViewById(R.id.public_toolbar_subtitle_signal_icon);
        titleText = rootView.findViewById(R.id.public_toolbar_subtitle_signal);
        doorbellRedDot = rootView.findViewById(R.id.sub_title_red_point);
        arrowRightImage = rootView.findViewById(R.id.cell_arrow_right);
        flowControls = rootView.findViewById(R.id.cl_flow_subtitle);
        pointerText = rootView.findViewById(R.id.tv_pointer);
        pointerText2 = rootView.findViewById(R.id.tv_pointer2);
        ivCover = rootView.findViewById(R.id.iv_save_mode);
        threadTipLayout = rootView.findViewById(R.id.ll_thread_tip);
        ImageView threadCloseIcon = threadTipLayout.findViewById(R.id.iv_thread_close);
        // Only G350 cameras get the area-selection view.
        if (cameraViewModel.getConfigEntity() != null && cameraViewModel.getConfigEntity().isG350()) {
            setupSelectAreaView(rootView);
        }
        threadTipLayout.setOnClickListener(this::onThreadTipClick);
        threadCloseIcon.setOnClickListener(this::onThreadTipDismiss);

        signalTipLayout = rootView.findViewById(R.id.ll_signal_tip);
        ImageView closeIcon = signalTipLayout.findViewById(R.id.iv_close);
        TextView solutionText = signalTipLayout.findViewById(R.id.tv_signal_solution);
        closeIcon.setOnClickListener(this::onSignalTipDismiss);
        solutionText.setOnClickListener(this::onDoorbellStatusClicked);
        debugInfoText = rootView.findViewById(R.id.tv_debug_info);
        // The title's tap toggles the debug text in debug builds only.
        if (LumiCoreManager.Companion.getInstance().getDebuggable()) {
            cameraNameView.setOnClickListener(this::toggleHelpTip);
        }

        componentsLayout = rootView.findViewById(R.id.fl_components);

        bottomBar2 = rootView.findViewById(R.id.tab_btn_layout);

        View rightToolbar = rootView.findViewById(R.id.ll_toolbar_right);
        liveIndicatorText = rootView.findViewById(R.id.tv_network_speed);
        resolutionLabel = rootView.findViewById(R.id.tv_video_hd);
        doubleSpeedText = rootView.findViewById(R.id.tv_double_speed);
        iconView = rootView.findViewById(R.id.iv_vol);
        floatButton = rootView.findViewById(R.id.iv_float);
        // The float button becomes visible only when the config supports floating windows.
        if (pageConfig.isSupportFloatingWindow) {
            floatButton.setVisibility(View.VISIBLE);
        }

        /***************** 横屏 *****************/

        landscapeNetworkSpeedText = rootView.findViewById(R.id.landscape_tv_network_speed);
        landscapeVideoHdText = rootView.findViewById(R.id.landscape_tv_video_hd);
        landscapeDoubleSpeedText = rootView.findViewById(R.id.landscape_tv_double_speed);
        muteIcon = rootView.findViewById(R.id.landscape_iv_vol);
        audioIcon = rootView.findViewById(R.id.landscape_nav_return);
        bottomBarView = rootView.findViewById(R.id.record_loading);
        flBottom = rootView.findViewById(R.id.fl_video_resolution);
        level4Text = rootView.findViewById(R.id.tv_level4);
        level3Text = rootView.findViewById(R.id.tv_level3);
        level2Text = rootView.findViewById(R.id.tv_level2);
        level1Text = rootView.findViewById(R.id.tv_level1);
        doubleSpeedLayout = rootView.findViewById(R.id.fl_double_speed);
        speedDoubleText = rootView.findViewById(R.id.tv_speed_normal);
        speed2xText = rootView.findViewById(R.id.tv_speed_x2);
        speed4xText = rootView.findViewById(R.id.tv_speed_x4);
        speed8xText = rootView.findViewById(R.id.tv_speed_x8);
        speed16xText = rootView.findViewById(R.id.tv_speed_x16);
        ImageView liveButton = rootView.findViewById(R.id.iv_fullscreen);

        bottomPanelFrame = rootView.findViewById(R.id.portrait_top_control);
        // The three control bars report touch start and end, which hold and restart the 3000 ms
        // auto-hide through onTouchStateChanged.
        bottomPanelFrame.setOnDispatchTouchListener(this::onTouchStateChanged);
        ivMute = rootView.findViewById(R.id.iv_mode);
        componentsLayout2 = rootView.findViewById(R.id.landscape_top_control);
        componentsLayout2.setOnDispatchTouchListener(this::onTouchStateChanged);
        componentsView = rootView.findViewById(R.id.ll_sw);
        // errorContainer is looked up further down, so on a fresh view this call finds it null and
        // does nothing.
        refreshPlayer();
        timeWidgetLayout = rootView.findViewById(R.id.fl_time_widget);
        timeWidgetLayout.setOnDispatchTouchListener(this::onTouchStateChanged);

        bottomBar = rootView.findViewById(R.id.fl_landscape_voice_change_layout);
        leftControlLayout = rootView.findViewById(R.id.lly_record_time_and_playback);
        llBottomExtra = leftControlLayout.findViewById(R.id.lly_record_time);
        ivRecord = leftControlLayout.findViewById(R.id.iv_record_time_point);
        recordIndicatorLandscape = leftControlLayout.findViewById(R.id.tv_record_time);
        recordDivider = leftControlLayout.findViewById(R.id.divide_record_time_and_playback);
        playbackIndicatorText = leftControlLayout.findViewById(R.id.tv_playback_indicator);
        bottomPanelLayout = rootView.findViewById(R.id.lly_record_time_and_playback_in_top_control);
        llSidePanel = rootView.findViewById(R.id.lly_record_time_on_top);
        ivLive = rootView.findViewById(R.id.iv_record_time_point_on_top);
        recordIndicatorPortrait = rootView.findViewById(R.id.tv_record_time_on_top);
        bottomDivider = rootView.findViewById(R.id.divide_record_time_and_playback_on_top);
        playbackIndicatorOnTopText = rootView.findViewById(R.id.tv_playback_indicator_on_top);
        loadingText = rootView.findViewById(R.id.tv_loading);
        llCruise = rootView.findViewById(R.id.ll_loading);
        recordMoveTimeText = rootView.findViewById(R.id.tv_record_move_time);
        flSeekTimeContainer = rootView.findViewById(R.id.fl_record_move_time);
        iconImage = rootView.findViewById(R.id.iv_video_switch);
        audioSwitch = rootView.findViewById(R.id.sw_sleep);
        TextView privateProtectText = rootView.findViewById(R.id.tv_private_protect);
        //支持守护时显示开关，否则显示视频开关按钮
        if (pageConfig.isSupportMyGuard) {
            iconImage.setVisibility(View.GONE);
            audioSwitch.setVisibility(View.VISIBLE);
            privateProtectText.setVisibility(View.VISIBLE);
        } else {
            iconImage.setVisibility(View.VISIBLE);
            audioSwitch.setVisibility(View.GONE);
            privateProtectText.setVisibility(View.GONE);
        }
        //是否支持睡眠模式
        if (!pageConfig.isSupportControlSleep) {
            // Without sleep control the switch, its label and the video switch are hidden,
            // whatever the guard check above chose.
            iconImage.setVisibility(View.GONE);
            audioSwitch.setVisibility(View.GONE);
            privateProtectText.setVisibility(View.GONE);
        }
        playerController = rootView.findViewById(R.id.portrait_bottom_layout_controller);
        // The cast chooses the overload that takes ControllerOnclickListener, since this page is
        // also a View.OnClickListener.
        playerController.setOnClickListener((CameraPlayerControllerView.ControllerOnclickListener) this);
        landscapeController = rootView.findViewById(R.id.landscape_lly_function_list);
        landscapeController.setOnClickListener((CameraPlayerControllerView.ControllerOnclickListener) this);
        ptzControlView = rootView.findViewById(R.id.landscape_ptz_round_menu);
        // Runs after ptzControlView is looked up; initPtzControl returns at once when the layout
        // has no round menu.
        initPtzControl();
        playerController.setVisibility(View.GONE);
        videoContainer = rootView.findViewById(R.id.layout_surface_view_contain);
        blackView = rootView.findViewById(R.id.black_view);
        rootConstraintLayout = rootView.findViewById(R.id.layout_video);
        ivSnapshot = rootView.findViewById(R.id.iv_thumbnail);
        thumbnailText = rootView.findViewById(R.id.tv_thumbnail);
        detailLayout = rootView.findViewById(R.id.lly_thumbnail);
        detailTitle = rootView.findViewById(R.id.tv_view_tips_toast);
        passwordLayout = rootView.findViewById(R.id.cl_pwd_input_layout);
        flPassword = rootView.findViewById(R.id.fl_input_pwd);
        //视频上的控制按钮
        floatOnVideoController = rootView.findViewById(R.id.float_on_video_controller);
        // The field names differ from the ids: btnRight2 holds top_btn, btnDown mode_btn and
        // btnZoom position_btn; the four direction buttons share one click, long-click and touch
        // listener.
        btnLeft = rootView.findViewById(R.id.left_btn);
        ImageButton btnRight = rootView.findViewById(R.id.right_btn);
        btnRight2 = rootView.findViewById(R.id.top_btn);
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        btnDown = rootView.findViewById(R.id.mode_btn);
        btnZoom = rootView.findViewById(R.id.position_btn);
        btnLeft.setOnClickListener(directionClickListener);
        btnLeft.setOnLongClickListener(directionLongClickListener);
        btnLeft.setOnTouchListener(directionTouchListener);

        btnRight.setOnClickListener(directionClickListener);
        btnRight.setOnLongClickListener(directionLongClickListener);
        btnRight.setOnTouchListener(directionTouchListener);

        btnRight2.setOnClickListener(directionClickListener);
        btnRight2.setOnLongClickListener(directionLongClickListener);
        btnRight2.setOnTouchListener(directionTouchListener);

        bottomButton.setOnClickListener(directionClickListener);
        bottomButton.setOnLongClickListener(directionLongClickListener);
        bottomButton.setOnTouchListener(directionTouchListener);
        btnZoom.setOnClickListener(view -> openPresetPositionList());
        btnDown.setOnClickListener(this::onCameraModeClick);
        guideGestureLayout = rootView.findViewById(R.id.ll_guide_gesture);
        View gestureGuideView = rootView.findViewById(R.id.iv_gesture_guide_view);
        // The gesture guide pulses from transparent to opaque and back, 800 ms each way, without
        // end.
        Animation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(800);
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(Animation.REVERSE);
        gestureGuideView.setAnimation(alpha);

        errorContainer = rootView.findViewById(R.id.rl_abnormal_layout);
        abnormalIcon = rootView.findViewById(R.id.iv_abnormal_icon);
        abnormalText = rootView.findViewById(R.id.tv_abnormal);
        errorSubtitle = rootView.findViewById(R.id.tv_not_wifi_hint);
        btnText = rootView.findViewById(R.id.tv_btn);
        errorDetailText = rootView.findViewById(R.id.tv_privacy_hint);
        iconView2 = rootView.findViewById(R.id.landscape_preset_position_list);


        // Cameras whose audio stream must be checked start with the mute and talk buttons hidden
        // until setHasAudioStream reports one.
        if (pageConfig.isNeedCheckHasAudioStream) {
            updateVolButtonVisibility();

        }
        if (pageConfig.isShowRightTopMoreBtn()) {
            rightToolbar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the more button's space in the toolbar.
            rightToolbar.setVisibility(View.INVISIBLE);
        }
        if (pageConfig.isSupportPlayerPause) {
            playerController.setVideoPauseVisibility(View.VISIBLE);
            landscapeController.setVideoPauseVisibility(View.VISIBLE);
        } else {
            playerController.setVideoPauseVisibility(View.GONE);
            landscapeController.setVideoPauseVisibility(View.GONE);
        }



        rightToolbar.setOnClickListener(this::onSettingsClick);
        doubleSpeedText.setOnClickListener(this);
        floatButton.setOnClickListener(this);
        iconView.setOnClickListener(this);
        resolutionLabel.setOnClickListener(this);
        level4Text.setOnClickListener(this);
        level3Text.setOnClickListener(this);
        level2Text.setOnClickListener(this);
        level1Text.setOnClickListener(this);
        flBottom.setOnClickListener(this);
        speedDoubleText.setOnClickListener(this);
        speed2xText.setOnClickListener(this);
        speed4xText.setOnClickListener(this);
        speed8xText.setOnClickListener(this);
        speed16xText.setOnClickListener(this);

        //先隐藏全部倍速，再按配置的倍速列表显示
        speedDoubleText.setVisibility(View.GONE);
        speed2xText.setVisibility(View.GONE);
        speed4xText.setVisibility(View.GONE);
        speed8xText.setVisibility(View.GONE);
        speed16xText.setVisibility(View.GONE);
        // Worked: a speed list of [1, 2, 4] shows normal, 2x and 4x; values other than 1, 2, 4, 8
        // and 16 are ignored.
        for (Integer integer : pageConfig.getPlaybackSpeedList()) {
            switch (integer) {
                case 1:
                    speedDoubleText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    speed2xText.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    speed4xText.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    speed8xText.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    speed16xText.setVisibility(View.VISIBLE);
                    break;
            }
        }

        doubleSpeedLayout.setOnClickListener(this);
        liveButton.setOnClickListener(this);
        iconImage.setOnClickListener(this);
        // setSwitchCheckedSilently takes this same listener off and puts it back around a
        // programmatic change.
        audioSwitch.setOnCheckedChangeListener(onCheckedListener);
        landscapeNetworkSpeedText.setOnClickListener(this);
        landscapeVideoHdText.setOnClickListener(this);
        landscapeDoubleSpeedText.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        audioIcon.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        btnText.setOnClickListener(this);
        iconView2.setOnClickListener(this);
        // Giving the password overlay a click listener makes it take taps on its blank area, so
        // they do not reach the video below.
        flPassword.setOnClickListener(view -> onBlankClick(view));
        passwordLayout.setListener(this::setPassword);


        // In isLoaded mode the more button and the video switch are hidden.
        if (isLoaded) {
            rightToolbar.setVisibility(View.GONE);
            iconImage.setVisibility(View.GONE);
        }
        controllerViewModel.getCurrentPresetPositionListLiveData().observe(getViewLifecycleOwner(), list -> onPresetListLoaded(list));

        // Without a player the plugins, the remaining observers and the doorbell setup are
        // skipped.
        if (player == null) {
            return;
        }
        primaryComponent = player.getPlugin(SleepController.class);
        passwordChecker = player.getPlugin(PasswordController.class);
        deviceState = player.getPlugin(VisibilityController.class);
        if (deviceState != null) {
            // A change of the page's visibility makes the play decision run again.
            deviceState.getVisibleLive().observe(getViewLifecycleOwner(), this::onPlaybackEnabled);
        }
        if (passwordChecker != null) {
            passwordChecker.getStateLive().observe(getViewLifecycleOwner(), this::onPwdStateChanged);
        }
        controllerViewModel.getLoadingForPresetPosLiveData().observe(getViewLifecycleOwner(), entity -> onPresetPositionClicked(entity));
        cameraViewModel.getMyGuardStatusLiveData().observe(getViewLifecycleOwner(), this::setMyGuardStatus);


        cameraViewModel.getPwdStrLiveData().observe(getViewLifecycleOwner(), this::restartWithSource);

        cameraViewModel.getShowPresetPositionListPageLiveData().observe(getViewLifecycleOwner(), this::handlePlaybackChange);
        cameraViewModel.getTlpStatusLiveData().observe(getViewLifecycleOwner(), this::handleTlpPromptResult);


        if (panoramaViewModel != null) {
            panoramaViewModel.getPhotoShotLiveEvent().observe(getViewLifecycleOwner(), this::captureAndSavePanorama);
        }

        cameraViewModel.getScreenshotBtnEnableStateLiveData().observe(getViewLifecycleOwner(), this::updateScreenshotEnable);
        cameraViewModel.getVideoRecordBtnEnableStateLiveData().observe(getViewLifecycleOwner(), this::updateRecordVideoEnable);
        cameraViewModel.getVoiceCallingBtnEnableStateLiveData().observe(getViewLifecycleOwner(), this::updateVoiceCallEnable);
        cameraViewModel.getVideoPauseBtnEnableStateLiveData().observe(getViewLifecycleOwner(), this::updateVideoPauseEnable);
        cameraViewModel.getFaceLimitLiveData().observe(getViewLifecycleOwner(), this::updateLimitEntity);
        cameraViewModel.getCloudStorageServiceStatusLiveData().observe(getViewLifecycleOwner(), this::handleCloudStorageStatus);
        cameraViewModel.getFullScreenLiveEvent().observe(getViewLifecycleOwner(), this::handleRendering);
        cameraViewModel.getNoThreadNetworkLiveData().observe(getViewLifecycleOwner(), this::updateThreadTipVisibility);
        cameraViewModel.getSupportSdcardDownloadLiveData().observe(getViewLifecycleOwner(), b1 -> onBooleanResult(b1));
        cameraViewModel.getHomekitLiveData().observe(getViewLifecycleOwner(), this::onCallStateChanged);


        // A doorbell-incoming page starts its coordinator at once, hides the control icons and
        // marks the device's incoming call as active.
        if (pageConfig != null && pageConfig.isDoorbellIncoming) {
            doorbellCoordinator = new DoorbellIncomingCoordinator(
                    this,
                    cameraViewModel,
                    R.id.fl_landscape_voice_change_layout,
                    R.id.fl_components,
                    this::switchPanelFragment,
                    this::refreshLayoutLater,
                    this::isShowLandscape,
                    this::goBack,
                    Boolean.TRUE.equals(mIntercomViewModel.getPromoteCall().getValue()),
                    new DoorbellIncomingCoordinator.VoiceCallActions() {
                        @Override
                        public boolean isVoiceCalling() {
                            // isDisconnected is the page's voice-call flag, set by
                            // updateVoiceCallState.
                            return CameraFragment.this.isDisconnected;
                        }

                        @Override
                        public void setVoiceCallMicMuted(boolean muted) {
                            CameraFragment.this.setMuted(muted);
                        }

                        @Override
                        public void startVoiceCall() {
                            CameraFragment.this.processVoiceCall();
                        }
                    }
            );
            doorbellCoordinator.start(true);
            hideControlIcons();
            DoorbellIncomingRegistry.setIncomingActive(deviceId, getActivity());
        }

        // The playback view model's pending stream type and dragged time go to the same fields the
        // player's own LiveData feed.
        playbackViewModel.getPendingStreamTypeLiveData().observe(getViewLifecycleOwner(), this::setPendingStreamType);
        playbackViewModel.getDraggingTimeBarLiveData().observe(getViewLifecycleOwner(), this::setDraggingTimeBar);
        playbackViewModel.getPendingStartRecordTsLiveData().observe(getViewLifecycleOwner(), this::setPlayTimestamp);

        modeViewModel.getCurrentCruiseMode().observe(getViewLifecycleOwner(), this::setCruiseMode);
        modeViewModel.getCurrentHumanTrackingMode().observe(getViewLifecycleOwner(), this::setHumanTrackingMode);
        modeViewModel.getCurrentPetTrackingMode().observe(getViewLifecycleOwner(), this::setCatDogTrackingMode);
        // The LDC and handstand modes are observed with a sink that does nothing.
        modeViewModel.getCurrentLDCMode().observe(getViewLifecycleOwner(), CameraFragment::onBooleanResult);
        modeViewModel.getHandStandEnable().observe(getViewLifecycleOwner(), CameraFragment::onBooleanResult);
        modeViewModel.getViewZoomMode().observe(getViewLifecycleOwner(), this::setFollowHands);
    }

    public CustomAlertDialog alertDialog;

    public ObjectAnimator recordIconAnimator;

    public long seekTimeMillis;

    public ObjectAnimator animator;

    public boolean controllerShowing;

    public int streamType;

    public boolean isConnected;

    public boolean isInitialized = false;

    public String lastPlayMode2;

    public long lastTimestamp;

    public int originNav;

    public final RequestOptions configProvider;

    public BasePlayer.RecordCallback playerCallback;

    public int pageHeight;

    public int pageWidth;

    public boolean isPageVisible;

    public boolean hasAudioStream;

    public int videoWidth;

    public int videoHeight;

    public boolean isPanoramaMode;

    public boolean isSupportPtz;

    public boolean isImmersive;

    /**
     * 根据当前直播/回放模式刷新清晰度选项及选中状态
     */
    private void updateResolutionViews() {
        List<VideoResolutionEntity> resolutionList;
        // Like switchVideoResolution, a stream type or pending mode of 1 selects the playback
        // list.
        if (streamType != 1 && lastPlayMode != 1) {
            resolutionList = pageConfig.getLiveResolutionList();
        } else {
            resolutionList = pageConfig.getPlaybackResolutionList();
        }
        level4Text.setVisibility(View.GONE);
        level3Text.setVisibility(View.GONE);
        level2Text.setVisibility(View.GONE);
        level1Text.setVisibility(View.GONE);
        // All four levels start hidden; each entry shows the level of its type, with the HomeKit
        // name while in HomeKit mode.
        for (VideoResolutionEntity entity : resolutionList) {
            int nameResId = entity.getNameResId();
            if (cameraViewModel.isHomekitMode()) {
                nameResId = entity.getHomeKitNameResId();
            }
            switch (entity.getType()) {
                case 1:
                    level1Text.setText(nameResId);
                    level1Text.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    level2Text.setText(nameResId);
                    level2Text.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    level3Text.setText(nameResId);
                    level3Text.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    level4Text.setText(nameResId);
                    level4Text.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        level4Text.setSelected(false);
        level3Text.setSelected(false);
        level2Text.setSelected(false);
        level1Text.setSelected(false);
        // 默认选中第一项，若有与当前视频尺寸一致的清晰度则选中它
        VideoResolutionEntity selected = resolutionList.isEmpty() ? null : resolutionList.get(0);
        for (VideoResolutionEntity entity : resolutionList) {
            if ((entity.getWidth() == videoWidth && entity.getHeight() == videoHeight)
                    || (entity.getHomeKitWidth() == videoWidth && entity.getHomeKitHeight() == videoHeight)) {
                selected = entity;
                break;
            }
        }
        // With an empty list nothing is selected and the labels keep their old text.
        if (selected != null) {
            int nameResId = selected.getNameResId();
            if (cameraViewModel.isHomekitMode()) {
                nameResId = selected.getHomeKitNameResId();
            }
            landscapeVideoHdText.setText(nameResId);
            resolutionLabel.setText(nameResId);
            currentResolutionType = selected.getType();
            switch (selected.getType()) {
                case 1:
                    level1Text.setSelected(true);
                    break;
                case 2:
                    level2Text.setSelected(true);
                    break;
                case 3:
                    level3Text.setSelected(true);
                    break;
                case 4:
                    level4Text.setSelected(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The switch is set silently, so keeping it in step with isSleeping does not start another
     * sleep query.
     */
    private void updateSleepIcon() {
        Drawable drawable;
        if (isSleeping) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_sleep_on);
            setSwitchCheckedSilently(true);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_sleep_off_icon);
            setSwitchCheckedSilently(false);
        }
        iconImage.setImageDrawable(drawable);
    }

    private void updateControlsEnabled3() {
        // The video switch, the sleep switch and the pause buttons work only while the error code
        // is not 700001, no voice call runs (isDisconnected) and nothing records (isConnected).
        if (this.errorInfo.getErrorCode() != 700001 && !this.isDisconnected && !this.isConnected) {
            this.iconImage.setEnabled(true);
            this.audioSwitch.setEnabled(true);
            this.playerController.setVideoPauseEnable(true);
            this.landscapeController.setVideoPauseEnable(true);
            return;
        }
        this.iconImage.setEnabled(false);
        this.audioSwitch.setEnabled(false);
        this.playerController.setVideoPauseEnable(false);
        this.landscapeController.setVideoPauseEnable(false);
    }

    private void prepareAndStartAutoPause() {
        if (player != null) {
            onLoadingStateChanged(true);
            startAutoPauseTimer();
        }
    }

    public static void onBlankClick(View view) {
    }

    /**
     * isPanoramaMode is the mute flag here: true shows the sound-off icon in both orientations.
     */
    private void updateVolumeIcons() {
        final Context context = getContext();
        if (context == null) return;
        Drawable drawable;
        if (isPanoramaMode) {
            drawable = ContextCompat.getDrawable(context, R.drawable.lm_camera_vol_off_selector);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.lm_camera_vol_on_selector);
        }
        muteIcon.setImageDrawable(drawable);
        iconView.setImageDrawable(drawable);
    }

    public static void onPresetListLoaded(List list) {
    }

    public static void bindTipText(String s, View view) {
        ((TextView) view.findViewById(R.id.tip_text)).setText(Html.fromHtml(s));
    }

    /**
     * With locked orientation the landscape state comes from isInitialized (the config's
     * isLandscape) on devices that are not portrait, whatever the argument; otherwise 1 means
     * portrait and any other value, 0 included, landscape.
     */
    private void onOrientationChange(int orientation) {
        if (this.initialized) {
            boolean isLandscape = isInitialized && !pageConfig.isPortraitDevice();
            setLandscape(isLandscape);
            cameraViewModel.setLandscape(isLandscape);
        } else if (orientation == 1) {
            // 1: portrait
            setLandscape(false);
            cameraViewModel.setLandscape(false);
        } else {
            setLandscape(true);
            cameraViewModel.setLandscape(true);
        }
        refreshPlayer();
    }

    /**
     * View 高度加上下外边距
     */
    public static int getHeightWithMargins(@NonNull View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int height = getViewHeight(view);
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            height += params.topMargin + params.bottomMargin;
        }
        return height;
    }

    /**
     * Without a call on (isDisconnected false) the microphone permission is asked for first and a
     * grant resumes the controller; during a call the call is stopped.
     */
    private void processVoiceCall() {
        if (!isDisconnected) {
            PermissionsManagerKt.requestRecordPermission(_mActivity, list -> onRecordPermissionGranted(list),
                    list -> onRecordPermissionDenied(list));
        } else {
            player.getController().stopVoiceCall();
        }
    }

    /**
     * 未完成布局时取测量高度
     */
    public static int getViewHeight(@NonNull View view) {
        int height = view.getHeight();
        return height == 0 ? view.getMeasuredHeight() : height;
    }

    /**
     * 未完成布局时取测量宽度
     */
    public static int getViewWidth(@NonNull View view) {
        int width = view.getWidth();
        return width == 0 ? view.getMeasuredWidth() : width;
    }

    public static void onPresetPositionClicked(PresetPositionEntity entity) {
    }

    private void showSleepView() {
        // buttonState 3: the button resumes the picture.
        this.buttonState = 3;
        this.blackView.setVisibility(View.VISIBLE);
        this.errorContainer.setVisibility(View.VISIBLE);
        this.abnormalText.setVisibility(View.GONE);
        this.errorSubtitle.setVisibility(View.GONE);
        this.abnormalIcon.setVisibility(View.VISIBLE);
        this.abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon3);
        if (pageConfig.isSupportMyGuard) {
            this.errorDetailText.setVisibility(View.VISIBLE);
            this.btnText.setVisibility(View.GONE);
        } else {
            this.btnText.setVisibility(View.VISIBLE);
            this.btnText.setText(R.string.camera_wake_up);
        }
        // This check runs last and decides the button: hidden when isLoaded, otherwise shown with
        // the wake-up text, whatever the guard branch chose.
        if (isLoaded) {
            this.btnText.setVisibility(View.GONE);
        } else {
            this.btnText.setVisibility(View.VISIBLE);
            this.btnText.setText(R.string.camera_wake_up);
        }

    }

    private void setDraggingTimeBar(boolean b) {
        // isCruising holds the dragging state; the over-video controls hide while the time bar is
        // dragged.
        this.isCruising = b;
        if (b) {
            hideHintView();
        }
        updateSeekTimeView();
    }

    private void setPendingStreamType(int streamType) {
        this.lastPlayMode = streamType;
    }

    /**
     * Rendering starting or stopping comes in as controlsVisible and is kept in controllerShowing,
     * which also gates the screenshot and speed buttons.
     */
    private void setRendering(boolean controlsVisible) {
        this.controllerShowing = controlsVisible;
        if (this.controllerShowing) {
            // isSupportPtz works as a one-shot: the Wi-Fi quality tip (for two models) and the
            // over-video controls appear on the first rendering after it is set, and it is cleared
            // right after.
            if (isSupportPtz) {
                if ((deviceModel.equals("lumi.camera.agl003") || deviceModel.equals("lumi.camera.agl004")) && hasComponent("wifi_signal_tip")) {
                    showPopupTipDelayed(getString(R.string.app_camera_video_quality_tip), resolutionLabel);
                }
                showOverVideoController();
            }
            isSupportPtz = false;

            if (pageConfig.isSupportPTZ) {
                setupTouchOverlay();
            }
            // originNav counts player resets in handlePlayerError; a rendered frame lets the next
            // 700004 error reset once again.
            originNav = 0;
        } else {
            hideHintView();
            if (pageConfig.isSupportPTZ) {
                hideVoiceChangeView();
            }
        }
        // Losing the picture closes the resolution and speed popups.
        if (!this.controllerShowing) {
            flBottom.setVisibility(View.GONE);
            doubleSpeedLayout.setVisibility(View.GONE);
        }
        updateTitleText();
        updateControlsEnabled();
        updateControlsEnabled2();
        updateHumanTrackingMode();
    }

    private void showBlackTitleBar() {

        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            showTransparentStatusBar();
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives light status-bar icons over the dark
            // page; the navigation bar is set black.
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(systemUiVisibility);
            window.setNavigationBarColor(android.graphics.Color.BLACK);
        }
    }

    /**
     * 设置透明状态栏
     */
    private void showTransparentStatusBar() {
        Activity act = getActivity();
        if (act == null) return;
        Window window = act.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 第二步：确保 FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS 存在以允许背景绘制
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 第三步：将状态栏设置为完全透明
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    private void startPlayer() {
        if (isFirstLoad) {
            player.getController().start();
            // A pending timestamp means the page opened at a moment in the past: the first start
            // seeks there and clears it, so a later start plays live.
            if (lastTimestamp != 0) {
                player.getController().seek(new SeekParameter(this.lastTimestamp));
                this.lastTimestamp = 0;
            }
        }

    }

    /**
     * Acts only while the page is visible: normal mode restores normalUiFlags and the black
     * navigation bar, and landscape or immersive mode sets fullScreenUiFlags, FLAG_FULLSCREEN and
     * a transparent navigation bar.
     */
    private void updateStatusBarAndNavigationBarStyle() {
        if (isSupportVisible()) {
            if (!isFullScreen && !isImmersive) {
                if (getActivity() != null) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(normalUiFlags);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().getWindow().setNavigationBarColor(android.graphics.Color.BLACK);
                }
            } else if (getActivity() != null) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(fullScreenUiFlags);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);
            }
        }
    }

    public final void onMuteChanged(Boolean muted) {
        // isPanoramaMode is the flag updateVolumeIcons reads as muted.
        isPanoramaMode = muted;
        updateVolumeIcons();
    }

    public final void setHasAudioStream(Boolean hasAudio) {
        hasAudioStream = hasAudio;
        updateVolButtonVisibility();
    }

    private void updateVolButtonVisibility() {
        // The mute icons and the talk buttons are shown or hidden together, and both need
        // hasAudioStream, which is false until setHasAudioStream first runs.
        if (hasAudioStream && isVoiceCallSupported()) {
            muteIcon.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            playerController.setVoiceCallVisibility(View.VISIBLE);
            landscapeController.setVoiceCallVisibility(View.VISIBLE);
        } else {
            muteIcon.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            playerController.setVoiceCallVisibility(View.GONE);
            landscapeController.setVoiceCallVisibility(View.GONE);
        }
    }

    public static int getTopMargin(@NonNull View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
        }
        return 0;
    }

    public static int getWidthWithLeftMargin(@NonNull View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int width = getViewWidth(view);
        return layoutParams instanceof ViewGroup.MarginLayoutParams
                ? width + ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin : width;
    }

    private void setPlayTimestamp(long recordTimestamp) {
        this.seekTimeMillis = recordTimestamp;
        updateSeekTimeView();
    }

    public static int getWidthWithRightMargin(@NonNull View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int width = getViewWidth(view);
        return layoutParams instanceof ViewGroup.MarginLayoutParams
                ? width + ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin : width;
    }

    public static void goBack(FragmentActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void markTipShown(String s, DialogFragment fragment) {
        SPUtils.put(s, Boolean.TRUE, "share_data");
    }

    /**
     * Called by the auto-pause manager when its time runs out; pausing the controller leaves the
     * session set up.
     */
    public final void triggerAutoPause() {
        AppLog.INSTANCE.d(CameraFragment.class, "GROUP_CAMERA_PLAYER", "触发自动暂停");
        player.getController().setPaused(true);
    }

    public final void handleCloudStorageStatus(CloudStorageServiceStatus storageStatus) {
        long time = storageStatus.getExpireTime();
        // A new expiry time turns the two expiry tips on again for this device and is saved, so
        // each new term can warn once more.
        if (time != 0 && getStorageExpireTimestamp() != time) {
            setGuideEnabled("in_expire", true);
            setGuideEnabled("will_expire", true);
            saveStorageExpireTime(time);
        }

        // FREE service: the tip is anchored at componentEntity's tab, so nothing is shown without
        // one; in_expire wins over free when a paid term ends within seven days.
        if ("FREE".equals(storageStatus.getServiceType())) {
            if (componentEntity == null) {
                return;
            }
            if (storageStatus.getHasExpireServiceInSevenDays()) {
                // lastPlayMode2 keeps the key of the tip last chosen; onDestroy and
                // onTipCloseClick turn that tip off.
                lastPlayMode2 = "in_expire";
                if (hasComponent("in_expire")) {
                    showPopupTipDelayed(getString(R.string.camera_cloud_storage_expired_hint_text), componentEntity.tabBtn);
                }
            } else {
                lastPlayMode2 = "free";
                if (hasComponent("free")) {
                    showPopupTipDelayed(storageStatus.getLabelText(), componentEntity.tabBtn);
                }
            }
        } else if (storageStatus.getExpireTime() != 0) {
            // 剩余不足 3 天时提示即将到期
            long expireTime = storageStatus.getExpireTime() - System.currentTimeMillis();
            if (expireTime > 0 && expireTime < TimeUnit.DAYS.toMillis(3)) {
                lastPlayMode2 = "will_expire";
                if (hasComponent("will_expire")) {
                    // Worked: 2.2 days left is 52.8 h, which toHours truncates to 52, and 52 /
                    // 24.0 rounds up to 3, so the tip says 3 days in red.
                    showPopupTipDelayed(getString(R.string.camera_cloud_due, "<font color=\"#FF4036\">" + getDaysUntil(storageStatus.getExpireTime()) + "</font>"), componentEntity.tabBtn);
                }
            }
        }
    }

    public final void cancelAlertDialog(View view) {
        alertDialog.cancel();
    }

    public void setPasswordState(PasswordController.PasswordState pwdState) {
        this.passwordState = pwdState;
        handlePasswordState();
    }

    /**
     * Stops the auto-pause count; its name does not say so.
     */
    public final void onRefreshView() {
        AutoPauseManager manager = autoPauseManager;
        if (manager != null) {
            manager.stop();
            AppLog.INSTANCE.d(CameraFragment.class, "GROUP_CAMERA_PLAYER", "自动暂停计时已停止");
        }
    }

    public final void resumePlayback() {
        AppLog.INSTANCE.d(CameraFragment.class, "GROUP_CAMERA_PLAYER", "恢复播放");
        player.getController().setPaused(false);
    }

    public final void onLoadingStateChanged(Boolean loading) {
        if (loading) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    /**
     * The dialog gets the negation of the flag it is given.
     */
    public final Unit updateRefreshing(Boolean refreshing) {
        this.presetPositionDialog.updateRefreshing(!refreshing);
        return null;
    }

    @SuppressLint("AutoDispose")
    public void setRecording(boolean isRecording) {
        this.isConnected = isRecording;
        if (isRecording) {
            flBottom.setVisibility(View.GONE);
            // Only one 500 ms ticker runs; a second start while recording keeps the first, and
            // stopping disposes it and clears the field.
            if (deviceInfoHolder == null) {
                // 每 500ms 刷新一次录制指示
                deviceInfoHolder = Observable.interval(500, java.util.concurrent.TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(aLong -> updateRecordTime(aLong));
            }
            // Indicator type 1 shows a fixed recording text; other types start at
            // formatDuration(0), "00:00:00", and updateRecordTime moves it on.
            if (pageConfig.recordIndicatorType == 1) {
                recordIndicatorLandscape.setText(R.string.melnovik_camera_acn003_camera_recording);
                recordIndicatorPortrait.setText(R.string.melnovik_camera_acn003_camera_recording);
            } else {
                recordIndicatorLandscape.setText(formatDuration(0));
                recordIndicatorPortrait.setText(formatDuration(0));
            }
            // Two dots blink between transparent and opaque every 500 ms, one in the landscape
            // indicator and one in the portrait top indicator.
            recordIconAnimator = ObjectAnimator.ofFloat(ivRecord, "alpha", 0, 1);
            recordIconAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            recordIconAnimator.setDuration(500);
            recordIconAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            recordIconAnimator.start();
            animator = ObjectAnimator.ofFloat(ivLive, "alpha", 0, 1);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setDuration(500);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
        } else {
            if (recordIconAnimator != null) {
                recordIconAnimator.cancel();
            }
            if (animator != null) {
                animator.cancel();
            }
            if (deviceInfoHolder != null) {
                deviceInfoHolder.dispose();
                deviceInfoHolder = null;
            }

        }

        // Each controller bar and indicator is then refreshed from isConnected.
        playerController.setVideoRecording(isConnected);
        landscapeController.setVideoRecording(isConnected);

        refreshHeaderVisibility();

        updateControlsEnabled3();

        updateTitleText();

        updateControlsEnabled2();
        updateRecordingVisibility();
    }

    public final void updateThreadTipVisibility(Boolean show) {
        // The thread tip appears when the camera reports no Thread network and the device's
        // thread_tip flag is still on.
        if (show && hasComponent("thread_tip")) {
            threadTipLayout.setVisibility(View.VISIBLE);
        } else {
            threadTipLayout.setVisibility(View.GONE);
        }
    }

    public final Unit refreshPresetPositions() {
        // The dialog's refreshing state follows the update through updateRefreshing.
        controllerViewModel.updatePresetPositionList(refreshing -> updateRefreshing(refreshing));
        return null;
    }

    public ImageView trackingModeIcon;

    public boolean controlsShown;

    public boolean playbackPaused;

    public View redLayout;

    public TextView statusText;

    public TextView speedValueLinear;

    public boolean isStreaming;

    public int cameraMode2;

    public TextView speedValueFull;

    public CustomAlertDialog alertDialog2;

    public TextView countdownText;

    public boolean humanTrackingMode = false;

    public boolean petTrackingMode = false;

    public boolean soundTrackingMode = false;

    public boolean videoOff;

    public int workMode;

    public int lastPresetIndex;

    public int playbackSpeed;

    public boolean isPreviewReady;

    public final Runnable hideControllerTask;

    public final Runnable hideBarTask;

    @Nullable
    public ComponentViewEntity componentViewEntity;

    public boolean isVoiceChangePanelShown;

    /**
     * lastPresetIndex stores the signal level; updateBatteryAndSignalViews draws it and
     * updateSignalTip checks it.
     */
    public void setSpeedLevel(int level) {
        lastPresetIndex = level;
        updateBatteryAndSignalViews();
        updateSignalTip();
    }

    public final void hideVoiceChangeView() {
        // The gesture guide is hidden only while its first-use preference is still on.
        if (!shouldShowGestureGuide()) {
            return;
        }
        guideGestureLayout.setVisibility(View.GONE);
    }

    public final void pauseVideo() {
        if (primaryComponent != null) {
            // Sleep starts through the player's plugin, so a player without SleepController
            // ignores the call.
            primaryComponent.startSleep();
        }
    }

    public final void resumeVideo() {
        if (primaryComponent != null) {
            primaryComponent.stopSleep();
        }
    }

    public final void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public final void exitLandscapeMode() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            setControlsShown(false);
            hideSoftInput(activity);
            showBlackTitleBar();
            flPassword.setVisibility(View.VISIBLE);
            // The overlay is shown and then hidden in the same call; it ends hidden.
            flPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Closing the arrow popup also turns the Wi-Fi tip off for this device and brings the control
     * bar back.
     */
    public final void onWifiTipCloseClicked(View view) {
        dialogPopup.dismiss();
        setGuideEnabled("wifi_signal_tip", false);
        updateFullScreenLayout();
    }

    public final boolean isShowLandscape() {
        return isFullScreen;
    }

    public final void refreshLayoutLater() {
        // On portrait devices the tab row is updated after applyLayoutConstraints has sized the
        // page.
        runAfterPortraitLayout(() -> updateComponentsVisibility());
    }

    /**
     * An empty or null id does nothing; the relation query uses the page's deviceId, not the
     * argument.
     */
    public final void initDeviceCard(String deviceId) {
        if (deviceId == null || deviceId.equals("")) {
            return;
        }
        deviceCardViewModel.initViewModel(deviceId);
        if (pageConfig.isSupportAssociate() || pageConfig.isSupportAssociateV2()) {
            deviceCardViewModel.queryRelateDeviceCard(this.deviceId);
        }
    }

    public final void jumpToAllFragment() {
        JumpToPageUtil.Companion.jumpToCameraAllFragment(cameraViewModel.getDid(), deviceCardViewModel.getPositionId());
    }

    public final void showComponentFragment(Class<? extends Fragment> fragmentClass) {
        showFragment(fragmentClass, R.id.fl_components);
    }

    public final void showFragment(Class<? extends Fragment> fragmentClass, @IdRes int containerId) {
        switchPanelFragment(fragmentClass, containerId);
    }

    public final void initAutoPause(View rootView) {
        if (getContext() == null) {
            return;
        }
        // Worked: the pause threshold is 180 000 ms (3 min) and the warning threshold 160 000 ms
        // (2 min 40 s), 20 s apart.
        long pauseThreshold = 3 * 60 * 1000L;
        long warningThreshold = 2 * 60 * 1000L + 40 * 1000L;
        AutoPauseConfig config = new AutoPauseConfig(pauseThreshold, warningThreshold);
        autoPauseManager = new AutoPauseManager(getContext(), deviceId, config);
        autoPauseManager.setCallback(new AutoPauseManager.Callback() {
            @Override
            public void onPauseTriggered() {
                CameraFragment.callTriggerAutoPause(CameraFragment.this);
            }

            @Override
            public void onCountdownHintVisibilityChanged(boolean visible) {
                if (visible) {
                    AppLog.INSTANCE.d(CameraFragment.class, "GROUP_CAMERA_PLAYER", "自动暂停倒计时提示已显示");
                } else {
                    AppLog.INSTANCE.d(CameraFragment.class, "GROUP_CAMERA_PLAYER", "自动暂停倒计时提示已隐藏");
                }
            }

            @Override
            public void onResumePlaying() {
                CameraFragment.callResumePlayback(CameraFragment.this);
            }
        });
        // The manager watches the video container and takes touches on the root first, so user
        // activity can reset its count.
        if (videoContainer != null) {
            autoPauseManager.attachToView(videoContainer);
        }
        if (rootView instanceof ViewGroup) {
            autoPauseManager.setupTouchIntercept((ViewGroup) rootView);
        }
        // The answer arrives at onPowerConnectionChanged, which tells the manager whether the
        // camera is on power.
        cameraViewModel.queryPowerConnectionStatus(deviceId);
    }

    /**
     * Another owner gave the shared video view back: it is put into this page again.
     */
    public final void onPlayerChanged(Object owner) {
        if (owner != this) {
            attachVideoView();
        }
    }

    public final void onPauseReached(BasePlayer basePlayer) {
        CameraFragment fragment = this;
        // refreshPlayerState runs later through the page's post, not inside the player's callback.
        post(() -> fragment.refreshPlayerState());
    }

    public final boolean isDefaultPlayRecordEnabled() {
        CameraViewModel viewModel = cameraViewModel;
        if (viewModel != null) {
            LiveData defaultPlayRecord = viewModel.isDefaultPlayRecord();
            return Boolean.TRUE.equals(defaultPlayRecord.getValue());
        }
        return false;
    }

    public final void stopIncomingCall() {
        doorbellCoordinator.stop();
    }

    public final void startDoorbellIncoming() {
        // null counts as promoting the call here, while initView counts only TRUE.
        boolean promoteCall = !Boolean.FALSE.equals(mIntercomViewModel.getPromoteCall().getValue());
        if (doorbellCoordinator == null) {
            doorbellCoordinator = new DoorbellIncomingCoordinator(this, this.cameraViewModel, R.id.fl_landscape_voice_change_layout, R.id.fl_components, (fragmentClass, containerId) -> switchPanelFragment(fragmentClass, containerId), this::onLayoutComplete, this::isShowLandscape, this::goBack, promoteCall, new DoorbellIncomingCoordinator.VoiceCallActions() {
                @Override
                public void startVoiceCall() {
                    CameraFragment.this.processVoiceCall();
                }

                @Override
                public void setVoiceCallMicMuted(boolean muted) {
                    CameraFragment.this.setMuted(muted);
                }

                @Override
                public boolean isVoiceCalling() {
                    return CameraFragment.this.isDisconnected;
                }
            });
        }
        doorbellCoordinator.start(true);
        if (promoteCall) {
            hideControlIcons();
        }
    }

    public final void setMuted(boolean isMuted) {
        if (player != null) {
            // The flag goes to setAudioEnabled unchanged.
            player.getController().setAudioEnabled(isMuted);
        }
    }

    public final void handlePlayerState(Object object) {
        if (object != this) {
            attachVideoView();
        }
    }

    public final void hideControlIcons() {
        audioIcon.setVisibility(View.GONE);
        playerController.setVideoPauseVisibility(View.GONE);
        playerController.setVoiceCallVisibility(View.GONE);
        iconImage.setVisibility(View.GONE);
    }

    public final void selectComponent(ComponentEntity componentEntity) {
        actualSetSelectPanel(componentEntity);
    }

    public final void initPtzControl() {
        if (ptzControlView == null) {
            return;
        }
        // The round menu reports directions 1 to 4: a tap sends one step, a long press continuous
        // movement, and direction -1 on touch sends stop.
        ptzControlView.setOnDirectionClickListener(this::changePtzDirectionVertical);
        ptzControlView.setOnDirectionLongClickListener(this::applyCameraDirection);
        ptzControlView.setOnDirectionTouchListener(this::onScrollStop);
        ptzControlView.setOnTouchStateListener(new PtzRoundControlView.OnTouchStateListener() {
            @Override
            public void onTouchStart() {
                // The top bar stays up while the round menu is touched and hides 3000 ms after
                // release.
                CameraFragment.this.bottomPanelFrame.removeCallbacks(CameraFragment.this.hideBarTask);
            }

            @Override
            public void onTouchEnd() {
                CameraFragment.this.bottomPanelFrame.removeCallbacks(CameraFragment.this.hideBarTask);
                CameraFragment.this.bottomPanelFrame.postDelayed(CameraFragment.this.hideBarTask, 3000);
            }
        });
    }

    public final void setPassword(final String pwd) {
        CameraPlayer3 playerInstance = player;
        if (playerInstance != null) {
            // The session still trying the last password is stopped, so the new one starts one of its own.
            playerInstance.getController().refreshWithDelay();
            // The typed password becomes the data source and is stored in the view model before
            // the player is reset to try it.
            playerInstance.getController().setDataSource(pwd);
            cameraViewModel.setPwdStr(pwd);
            playerInstance.reset();
        }
    }

    public final void setSubTitleRedPointEnabled(boolean enabled) {
        Prefer.INSTANCE.putBoolean("sub_title_red_point_enable", enabled, "camera_device_sp");
    }

    public final void updateOrientationLayout() {
        // Landscape: the doorbell coordinator places its own panels; otherwise during a voice call
        // (playbackPaused) the voice panel shows, else the current component's fragment goes into
        // the time-widget frame.
        if (isFullScreen) {
            if (doorbellCoordinator != null) {
                doorbellCoordinator.onOrientationChanged();
                return;
            }
            if (playbackPaused) {
                bottomBar.setVisibility(View.VISIBLE);
                switchPanelFragment(VoiceCallFragment.class, R.id.fl_landscape_voice_change_layout);
            } else if (currentComponent != null) {
                timeWidgetLayout.setVisibility(View.VISIBLE);
                switchPanelFragment(currentComponent.componentEntity.getFragmentClass(), R.id.fl_time_widget);
            }
        } else {
            // Portrait: the landscape frames close, and the voice panel, the doorbell panels or
            // the selected tab take the component area.
            timeWidgetLayout.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.GONE);
            if (doorbellCoordinator != null) {
                doorbellCoordinator.onOrientationChanged();
            } else if (playbackPaused) {
                showFragment(VoiceCallFragment.class, R.id.fl_components);
            } else if (componentViewEntity != null) {
                selectComponent(componentViewEntity.componentEntity);
            }
        }
    }

    public final void hideTipBar() {
        // Returns while cameraMode2 is 0 or isFirstLoad is false, and while the arrow popup is
        // showing, so the bar it points at stays in place.
        if (cameraMode2 == 0 || !isFirstLoad) {
            return;
        }
        if (dialogPopup != null && dialogPopup.isShowing()) {
            return;
        }
        bottomPanelFrame.removeCallbacks(hideBarTask);
        bottomPanelFrame.animate().cancel();
        // The bar slides up by its height less one: a 120 px bar goes to -119, leaving one pixel
        // on screen.
        bottomPanelFrame.animate().translationY(-bottomPanelFrame.getHeight() + 1);
    }

    public final void stopDoorbellCoordinator() {
        doorbellCoordinator.stop();
    }

    public void updateVoiceCallState(boolean voiceCalling) {
        // A repeated state is ignored; otherwise isDisconnected takes the call state and the view
        // model, the incoming registry and both controller bars follow it.
        if (this.isDisconnected == voiceCalling) {
            return;
        }
        this.isDisconnected = voiceCalling;
        cameraViewModel.getVoiceCallingStateLiveData().postValue(voiceCalling);
        if (voiceCalling) {
            DoorbellIncomingRegistry.setIncomingActive(deviceId, getActivity());
        } else {
            DoorbellIncomingRegistry.setIncomingInactive(deviceId);
        }
        playerController.setVoiceCalling(this.isDisconnected);
        landscapeController.setVoiceCalling(this.isDisconnected);
        updateControlsEnabled3();
        updateControlsEnabled();
        // With voice change support a call swaps the component area for the voice panel, and
        // ending the call brings back the component that was showing, or the default one.
        if (pageConfig.isSupportVoiceChange) {
            playbackPaused = voiceCalling;
            if (isFullScreen) {
                if (voiceCalling) {
                    timeWidgetLayout.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    switchPanelFragment(VoiceCallFragment.class, R.id.fl_landscape_voice_change_layout);
                } else {
                    bottomBar.setVisibility(View.GONE);
                    if (currentComponent != null) {
                        timeWidgetLayout.setVisibility(View.VISIBLE);
                        switchPanelFragment(currentComponent.componentEntity.getFragmentClass(), R.id.fl_time_widget);
                    }
                }
            } else if (voiceCalling) {
                showComponentFragment(VoiceCallFragment.class);
            } else if (componentViewEntity != null) {
                selectComponent(componentViewEntity.componentEntity);
            } else {
                selectComponent(getDefaultComponent());
            }
        }
        // When the call ends the doorbell coordinator is stopped.
        if (!this.isDisconnected) {
            if (doorbellCoordinator != null) {
                doorbellCoordinator.stop();
            }
        }
        refreshLayoutLater();
    }

    public void setControlsShown(boolean shown) {
        controlsShown = shown;
        updateToolbarVisibility();
    }

    /**
     * Runs again every second while the countdown text is visible; with no player the text is
     * cleared first.
     */
    public final void refreshCountdown() {
        if (player == null) {
            countdownText.setText("");
        }
        if (countdownText.getVisibility() == View.VISIBLE) {
            cameraNameView.postDelayed(() -> refreshCountdown(), 1000);
        }
    }

    public final void onPasswordDialogDismissed(FragmentActivity activity, DialogInterface dialog) {
        if (player != null) {
            PasswordController.PasswordState state = passwordState;
            // Closing the dialog while a password is still needed, wrong or unchecked leaves the
            // page; in every case the field is cleared so the next show builds a new dialog.
            if (state == PasswordController.PasswordState.HAS_PWD_AND_HAS_NOT_INPUT
                    || state == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR
                    || state == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK) {
                activity.onBackPressed();
            }
        }
        passwordDialog = null;
    }

    public final void updateComponentsVisibility() {
        // Landscape shows the landscape top bar and hides the tab row. In portrait the tab row
        // stays hidden with at most one visible tab (three tabs, one visible: hidden) and during a
        // call or voice panel on voice-change cameras.
        if (isFullScreen) {
            componentsLayout2.setVisibility(View.VISIBLE);
            componentsView.setVisibility(View.GONE);
        } else {
            componentsLayout2.setVisibility(isVoiceChangePanelShown ? View.VISIBLE : View.GONE);
            int visibleCnt = 0;
            for (ComponentEntity componentEntity : pageConfig.getComponentList()) {
                if (componentEntity.getVisible()) {
                    visibleCnt++;
                }
            }
            if (visibleCnt <= 1) {
                componentsView.setVisibility(View.GONE);
            } else if (pageConfig.isSupportVoiceChange && (isDisconnected || isVoiceChangePanelShown)) {
                componentsView.setVisibility(View.GONE);
            } else {
                componentsView.setVisibility(View.VISIBLE);
                refreshPlayer();
            }
        }
    }

    public final void updateThumbnailLayout() {
        // Landscape pins the preview to the start with px33 and removes the video's ratio so it
        // fills; portrait pins it to the end with px15 and applies the config's ratio.
        if (isFullScreen) {
            ConstraintSet set = new ConstraintSet();
            set.clone(rootConstraintLayout);
            set.clear(R.id.lly_thumbnail, ConstraintSet.END);
            int marginForPix = (int) getResources().getDimension(R.dimen.px33);
            set.connect(R.id.lly_thumbnail, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, marginForPix);
            set.setDimensionRatio(R.id.layout_surface_view_contain, null);
            set.applyTo(rootConstraintLayout);
        } else {
            ConstraintSet set = new ConstraintSet();
            set.clone(rootConstraintLayout);
            set.clear(R.id.lly_thumbnail, ConstraintSet.START);
            int marginForPix = (int) getResources().getDimension(R.dimen.px15);
            set.connect(R.id.lly_thumbnail, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, marginForPix);
            set.setDimensionRatio(R.id.layout_surface_view_contain, pageConfig.getDimensionRatio());
            set.applyTo(rootConstraintLayout);
        }
    }

    public final void hideHintView() {
        floatOnVideoController.setVisibility(View.GONE);
        floatOnVideoController.removeCallbacks(hideControllerTask);
    }

    /**
     * Worked: did "abc" and key "thread_tip" give the key "abc_thread_tip_enable" in
     * camera_device_sp; hasComponent reads the same key with default true.
     */
    public final void setGuideEnabled(String key, boolean enabled) {
        Prefer.INSTANCE.putBoolean(cameraViewModel.getDid() + "_" + key + "_tip_enable", enabled, "camera_device_sp");
    }

    public final void onDoorbellStatusClicked(View view) {
        setSubTitleRedPointEnabled(false);
        doorbellRedDot.setVisibility(View.GONE);
        new CameraDoorBellStatusDialog().show(this.getChildFragmentManager(), null);
    }

    public final void onDismissDialogClicked(View view) {
        alertDialog2.cancel();
        if (getActivity() != null) {
            pauseVideo();
        }
    }

    public final void onVideoOffClicked(View view) {
        // setVideoOff gets the current videoOff value, so the flag does not change here.
        setVideoOff(videoOff);
        alertDialog2.cancel();
    }

    public final void hideRedLayout() {
        redLayout.setVisibility(View.GONE);
    }

    public final void saveStorageExpireTime(long ts) {
        Prefer.INSTANCE.putLong(cameraViewModel.getDid() + "_storage_expire_ts", ts, "camera_device_sp");
    }

    public final void onControlsStateChanged(Boolean state) {
        updateControlVisibility();
    }

    public final void hideOverlayView() {
        setComponentPanelVisible(false);
    }

    public void setSoundTrackingMode(boolean soundTrackingMode) {
        this.soundTrackingMode = soundTrackingMode;
        refreshModeViews();
        updateHumanTrackingMode();
    }

    /**
     * The frame is read from the video view this page holds; when lockVideoView gives none, null
     * is returned.
     */
    public final Bitmap getVideoBitmap() {
        CameraVideoView view = player.lockVideoView(this);
        if (view != null) {
            return view.getBitmapOfSource();
        }
        return null;
    }

    public final void dismissPasswordDialog() {
        if (getActivity() != null) {
            DialogFragment dialog = this.passwordDialog;
            if (dialog != null) {
                dialog.dismiss();
                this.passwordDialog = null;
            }
        }
    }

    public final void showTipPopup(String tip, View anchorView) {
        // Empty tips and anchors that are not on screen show nothing.
        if (!TextUtils.isEmpty(tip) && anchorView.isShown()) {
            PopupWindow popup = dialogPopup;
            // A popup showing another tip is replaced by a new one.
            if (popup != null && !Objects.equals(tip,
                    ((TextView) popup.getContentView().findViewById(R.id.tip_text)).getText().toString())) {
                dialogPopup.dismiss();
                dialogPopup = null;
                updateFullScreenLayout();
            }
            // A new popup fills its text through setTipText; its close button runs
            // onWifiTipCloseClicked.
            if (dialogPopup == null) {
                CameraFragment fragment = this;
                dialogPopup = ArrowPopupWindow.createArrowPopup(getContext(), R.layout.lm_camera_popup_content_layout,
                        (int) getResources().getDimension(R.dimen.px20), tipView -> setTipText(tip, tipView), null);
                ((ImageView) dialogPopup.getContentView().findViewById(R.id.iv_close))
                        .setOnClickListener(tipView -> fragment.onWifiTipCloseClicked(tipView));
            }
            showDialogPopup(anchorView);
        }
    }

    public final void updateHumanTrackingMode() {
        // Without a preview, a stream or playing picture the mode icon is hidden.
        if (!isPreviewReady && !isStreaming && (!isPlaying || videoOff)) {
            ivMute.setVisibility(View.GONE);
            return;
        }
        // In portrait with cameraMode2 not 1, the icon's image follows cruise first, then human
        // tracking, then pets; sound tracking alone shows the icon with its current image.
        if (cameraMode2 != 1 && !isFullScreen) {
            boolean cruiseMode = this.cruiseMode;
            if (!cruiseMode && !petTrackingMode && !soundTrackingMode && !humanTrackingMode) {
                ivMute.setVisibility(View.GONE);
            } else {
                if (cruiseMode) {
                    ivMute.setImageResource(R.drawable.lm_camera_cruise_mode);
                } else if (humanTrackingMode) {
                    ivMute.setImageResource(R.drawable.lm_camera_human_tracking_mode);
                } else if (petTrackingMode) {
                    ivMute.setImageResource(R.drawable.lm_camera_playback_top_pet);
                }
                ivMute.setVisibility(View.VISIBLE);
            }
            return;
        }
        ivMute.setVisibility(View.GONE);
    }

    /**
     * Worked: videoSaveDir "/x" gives "/x/<time stamp>.mp4"; startRecordMp4 hands this method to
     * the controller.
     */
    public final String buildVideoSavePath() {
        return pageConfig.videoSaveDir + File.separator + CameraLocalStoreUtil.getTimeStamp() + ".mp4";
    }

    public void setWorkMode(int workMode) {
        Log.i(TAG, "workMode: " + workMode);
        this.workMode = workMode;
        updateBatteryAndSignalViews();
        refreshModeViews();
    }

    @SuppressLint("SetTextI18n")
    public final void updateSpeedSelection() {
        speedDoubleText.setSelected(false);
        speed2xText.setSelected(false);
        speed4xText.setSelected(false);
        speed8xText.setSelected(false);
        speed16xText.setSelected(false);
        int speed = playbackSpeed;
        if (speed == 1) {
            doubleSpeedText.setText(R.string.camera_speed_double_speed);
            landscapeDoubleSpeedText.setText(R.string.camera_speed_double_speed);
            speedDoubleText.setSelected(true);
        } else if (speed == 2) {
            doubleSpeedText.setText(R.string.camera_speed_2x);
            landscapeDoubleSpeedText.setText(R.string.camera_speed_2x);
            speed2xText.setSelected(true);
        } else if (speed == 4) {
            doubleSpeedText.setText(R.string.camera_speed_4x);
            landscapeDoubleSpeedText.setText(R.string.camera_speed_4x);
            speed4xText.setSelected(true);
        } else if (speed == 8) {
            doubleSpeedText.setText("8x");
            landscapeDoubleSpeedText.setText("8x");
            speed8xText.setSelected(true);
        } else if (speed == 16) {
            doubleSpeedText.setText("16x");
            landscapeDoubleSpeedText.setText("16x");
            speed16xText.setSelected(true);
        }
    }

    public DoorbellDisconnectDialogFragment disconnectDialog;

    public boolean backBlocked;

    public FrameLayout videoFrameLayout;

    public ArrowPopupWindow tipPopup;

    public Disposable downloadDisposable;

    public CustomAlertDialog lockTipDialog;

    public int currentIndex = 0;

    public ComponentViewEntity currentComponentEntity = null;

    public boolean isGroupProtected;

    public boolean isFlipped;

    public boolean fullScreenFlag;

    /**
     * Shows tipPopup once when it exists, is not showing and its anchor is on screen;
     * isAllowUseFlow is set true then.
     */
    public final void showPopupAt(View v) {
        if (tipPopup != null && !tipPopup.isShowing()) {
            if (v.isShown()) {
                isAllowUseFlow = true;
                tipPopup.showArrowPopup(v, (int) -getResources().getDimension(R.dimen.px20),0);
            }
        }
    }

    public final void updateTitleText() {
        String playbackTitle = "";
        if (TextUtils.isEmpty(playbackTitle)) {
            playbackIndicatorText.setVisibility(View.GONE);
            playbackIndicatorOnTopText.setVisibility(View.GONE);
        } else {
            playbackIndicatorText.setText(playbackTitle);
            playbackIndicatorText.setVisibility(View.VISIBLE);
            playbackIndicatorOnTopText.setText(playbackTitle);
            playbackIndicatorOnTopText.setVisibility(View.VISIBLE);
        }
        updateBottomPanelVisibility();
    }

    /**
     * With no password plugin the camera counts as open; otherwise only NO_PWD and a right
     * password do.
     */
    public final boolean isNoPasswordOrVerified() {
        if (passwordChecker == null) {
            return true;
        }
        PasswordController.PasswordState state = passwordChecker.getStateLive().getValue();
        return state == PasswordController.PasswordState.NO_PWD || state == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT;
    }

    public final void handlePendingBack() {
        // Runs as the action that onBackPressedSupport hands to isNeedBlockTheOperation; the video
        // view is detached before the activity goes back.
        if (backBlocked) {
            detachPlayer();
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    public final void toggleControllerVisibility(View view) {
        // Zoom views take the tap first; if one was hidden nothing else happens.
        if (hideZoomViews()) {
            return;
        }
        // In portrait, while rendering or changing mode, the over-video controller is toggled.
        if ((controllerShowing || isChangingMode) && !isFullScreen) {
            toggleTopPanel();
        }
        // Portrait slides the top bar; landscape or full-screen flag slides the landscape top bar.
        if (!isFullScreen && !fullScreenFlag) {
            togglePanelTranslation();
        } else {
            toggleBottomPanel();
        }
    }

    public final void showPopupTipDelayed(@NonNull String tipText, View anchorView) {
        // The tip is shown later, through the page's post.
        post(() -> showTipPopup(tipText, anchorView));
    }

    public final void updatePortraitControllerVisibility() {
        if (isFullScreen) {
            if(pageConfig.isShowPortraitBottomController()){
                playerController.setVisibility(View.GONE);
            }
        } else {
            if(pageConfig.isShowPortraitBottomController()){
                playerController.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void applyLayoutConstraints(Runnable onLayoutFinished) {
        // Without a busy device, the constraint changes below are animated.
        if (!isDeviceBusy) {
            defaultTransition();
        }
        int topHeight = 0;
        if (!fullScreenFlag) {
            topHeight = componentsView.getHeight();
        }
        // Worked: root 2000 px and tab row 150 px leave 1850 px, so videoHeight is 832 (832.5 cut
        // down) and is then raised to at least px240. A bottom height of 0 returns without running
        // onLayoutFinished.
        int bottomHeight = getRootLayout().getHeight() - topHeight;
        if (bottomHeight == 0) {
            return;
        }
        int videoHeight = (int) (bottomHeight * 0.45f);
        int minComponentHeight = getResources().getDimensionPixelSize(R.dimen.px240);

        ConstraintSet rootSet = new ConstraintSet();
        rootSet.clone(getRootLayout());
        boolean showDoorbell = doorbellCoordinator != null && !Boolean.FALSE.equals(mIntercomViewModel.getPromoteCall().getValue())  ;
        // A promoted doorbell call puts the video at the top with the config's ratio, the
        // controller bar under it and the component area between the bar and the tab row, at least
        // px240 tall.
        if(showDoorbell){
            playerController.setRootBackgroundColor(R.color.lm_camera_transparent);
            String ratio = pageConfig.getDimensionRatio();
            rootSet.constrainHeight(R.id.layout_video_out, 0);
            rootSet.setDimensionRatio(R.id.layout_video_out, ratio);
            rootSet.connect(R.id.layout_video_out, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            rootSet.clear(R.id.layout_video_out, ConstraintSet.BOTTOM);
            rootSet.clear(R.id.portrait_bottom_layout_controller, ConstraintSet.BOTTOM);
            rootSet.connect(R.id.portrait_bottom_layout_controller, ConstraintSet.TOP,R.id.layout_video_out, ConstraintSet.BOTTOM);
            rootSet.connect(R.id.portrait_bottom_layout_controller, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            rootSet.connect(R.id.portrait_bottom_layout_controller, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

            rootSet.constrainHeight(R.id.fl_components, 0);
            rootSet.constrainMinHeight(R.id.fl_components, minComponentHeight);
            rootSet.connect(R.id.fl_components, ConstraintSet.TOP, R.id.portrait_bottom_layout_controller, ConstraintSet.BOTTOM);
            rootSet.connect(R.id.fl_components, ConstraintSet.BOTTOM, R.id.ll_sw, ConstraintSet.TOP);
        }else if (fullScreenFlag) {
            playerController.setRootBackgroundColor(R.color.lm_camera_transparent);
            if (isDisconnected == true) {
                videoHeight += topHeight;
            }
            videoHeight = Math.max(videoHeight, minComponentHeight);

            rootSet.constrainHeight(R.id.layout_video_out, 0);
            rootSet.connect(R.id.layout_video_out, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            rootSet.connect(R.id.layout_video_out, ConstraintSet.BOTTOM, R.id.fl_components, ConstraintSet.TOP);

            rootSet.constrainHeight(R.id.fl_components, videoHeight);
            rootSet.connect(R.id.fl_components, ConstraintSet.TOP, R.id.layout_video_out, ConstraintSet.BOTTOM);
            rootSet.connect(R.id.fl_components, ConstraintSet.BOTTOM, R.id.ll_sw, ConstraintSet.TOP);

            rootSet.clear(R.id.portrait_bottom_layout_controller, ConstraintSet.TOP);
            rootSet.clear(R.id.portrait_bottom_layout_controller, ConstraintSet.BOTTOM);
            rootSet.connect(R.id.portrait_bottom_layout_controller, ConstraintSet.BOTTOM, R.id.layout_video_out, ConstraintSet.BOTTOM);
            rootSet.connect(R.id.portrait_bottom_layout_controller, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            rootSet.connect(R.id.portrait_bottom_layout_controller, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            // Normal portrait: video, controller bar, then the components, which get videoHeight
            // less the bar's height, never below 0: 832 and a 120 px bar give 712.
            playerController.setRootBackgroundColor(R.color.black);
            videoHeight = Math.max(videoHeight, minComponentHeight);

            rootSet.constrainHeight(R.id.layout_video_out, 0);
            rootSet.connect(R.id.layout_video_out, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            rootSet.connect(R.id.layout_video_out, ConstraintSet.BOTTOM, R.id.portrait_bottom_layout_controller, ConstraintSet.TOP);

            rootSet.clear(R.id.portrait_bottom_layout_controller, ConstraintSet.TOP);
            rootSet.connect(R.id.portrait_bottom_layout_controller, ConstraintSet.TOP, R.id.layout_video_out, ConstraintSet.BOTTOM);
            rootSet.connect(R.id.portrait_bottom_layout_controller, ConstraintSet.BOTTOM, R.id.fl_components, ConstraintSet.TOP);

            int componentHeight = videoHeight - playerController.getHeight();
            if (componentHeight < 0) {
                componentHeight = 0;
            }
            rootSet.constrainHeight(R.id.fl_components, componentHeight);
            rootSet.connect(R.id.fl_components, ConstraintSet.TOP, R.id.portrait_bottom_layout_controller, ConstraintSet.BOTTOM);
            rootSet.connect(R.id.fl_components, ConstraintSet.BOTTOM, R.id.ll_sw, ConstraintSet.TOP);
        }
        rootSet.applyTo(getRootLayout());

        // The surface container is stretched to all four edges of the video frame with no ratio.
        ConstraintSet containerSet = new ConstraintSet();
        containerSet.clone(rootConstraintLayout);
        containerSet.constrainWidth(R.id.layout_surface_view_contain, 0);
        containerSet.constrainHeight(R.id.layout_surface_view_contain, 0);
        containerSet.setDimensionRatio(R.id.layout_surface_view_contain, null);
        containerSet.connect(R.id.layout_surface_view_contain, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        containerSet.connect(R.id.layout_surface_view_contain, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        containerSet.connect(R.id.layout_surface_view_contain, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        containerSet.connect(R.id.layout_surface_view_contain, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        containerSet.applyTo(rootConstraintLayout);

        if (fullScreenFlag) {
            // With the full-screen flag the component frame shows only during a call or with a
            // doorbell coordinator.
            componentsLayout.setVisibility((isDisconnected || doorbellCoordinator != null) ? View.VISIBLE : View.GONE);
        } else {
            componentsLayout.setVisibility(View.VISIBLE);
        }
        onLayoutFinished.run();
    }

    public final void queryTlpState() {
        // With the picture off it wakes the camera; otherwise a camera with time-lapse support is
        // asked first, and any other camera goes to sleep.
        if (videoOff) {
            resumeVideo();
        } else {
            if (pageConfig.isSupportTlp) {
                if (pageConfig.supportTlpV2()) {
                    cameraViewModel.queryTlpV2();
                } else {
                    cameraViewModel.queryTlp();
                }
            } else {
                pauseVideo();
            }
        }
    }

    /**
     * The answer to queryTlpState: while a time-lapse runs the picture stays on (the switch goes
     * back and the user is told); otherwise the camera goes to sleep.
     */
    public final void handleTlpPromptResult(Boolean tlpOn) {
        if (Boolean.TRUE.equals(tlpOn)) {
            // The switch goes back to isSleeping without calling its listener.
            setSwitchCheckedSilently(isSleeping);
            showToast(getString(R.string.camera_video_off_on_tlp_on_tips));
        } else {
            pauseVideo();
        }
    }

    public final void onWifiConnectionChanged(Boolean connected) {
        // The G4 connection value goes into isNetworkError before the decision runs again.
        isNetworkError = connected;
        applyPlayerErrorState();
    }

    public final void setBatteryLevel(Integer level) {
        batteryLevel = level;
        updateBatteryAndSignalViews();
    }

    public final void onPowerConnectionChanged(Boolean connected) {
        isPowerConnected = connected;
        // The power state also redraws the toolbar subtitle.
        updateBatteryAndSignalViews();
        // Auto-pause counts only while the camera is not on power.
        if (autoPauseManager != null) {
            autoPauseManager.updatePowerStatus(Boolean.TRUE.equals(connected));
        }
    }

    /**
     * The toolbar's subtitle: the battery's icon level and percent, and the signal level that
     * setSpeedLevel keeps in lastPresetIndex.
     */
    private void updateBatteryAndSignalViews() {
        ivBatteryIcon.setImageLevel(batteryLevel);
        toolbarBatteryText.setText(String.format(Locale.US, "%d%%", batteryLevel));
        ivSetting.setImageLevel(lastPresetIndex);
    }

    /**
     * -1001: the network changed (told once); -1002: the resolution changed while recording.
     */
    public final void showBadStateToast(Integer state) {
        // -1001 toasts once per page, held by isHintDisplayed; -1002 toasts only while isRecording
        // is true.
        if (state == -1001) {
            if (!isHintDisplayed) {
                isHintDisplayed = true;
                showToast(getString(R.string.camera_control_network_switch));
            }
        } else if (state == -1002 && isRecording) {
            showToast(getString(R.string.camera_control_resolution_switch_tip));
        }
    }

    public final void onSignalTipDismiss(View view) {
        setGuideEnabled("signal_tip", false);
        signalTipLayout.setVisibility(View.GONE);
    }

    /**
     * Debug builds: a tap on the title shows or hides the debug info.
     */
    public final void toggleHelpTip(View view) {
        debugInfoText.setVisibility(debugInfoText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * While a finger is on a control bar its auto-hide is held; lifting it hides the bar 3 s later.
     */
    public final void onTouchStateChanged(boolean touching) {
        bottomPanelFrame.removeCallbacks(hideBarTask);
        if (!touching) {
            bottomPanelFrame.postDelayed(hideBarTask, 3000L);
        }
    }

    /**
     * The page became visible or hidden: playing is decided again.
     */
    public final void onPlaybackEnabled(Boolean visible) {
        refreshPlayer();
    }

    public final void setMyGuardStatus(Integer status) {
        // Status 1 checks the guard switch; any other value unchecks it, silently.
        setSwitchCheckedSilently(status == 1);
    }

    public final void handlePlaybackChange(Boolean show) {
        if (Boolean.TRUE.equals(show)) {
            openPresetPositionList();
        }
    }

    /**
     * A panorama stop was reached: its picture is saved as panorama_<stop>.jpg.
     */
    public final void captureAndSavePanorama(String stop) {
        savePanoramaImage(getContext(), getVideoBitmap(), stop);
    }

    public final void updateScreenshotEnable(Boolean enable) {
        playerController.setScreenshotEnable(enable);
        landscapeController.setScreenshotEnable(enable);
    }

    public final void updateRecordVideoEnable(Boolean enable) {
        playerController.setRecordVideoEnable(enable);
        landscapeController.setRecordVideoEnable(enable);
    }

    public final void updateVoiceCallEnable(Boolean enable) {
        playerController.setVoiceCallEnable(enable);
        landscapeController.setVoiceCallEnable(enable);
    }

    public final void updateVideoPauseEnable(Boolean enable) {
        playerController.setVideoPauseEnable(enable);
        landscapeController.setVideoPauseEnable(enable);
    }

    public final void updateLimitEntity(LimitEntity entity) {
        limitEntity = entity;
    }

    private void startRecordMp4() {
        // buildVideoSavePath is handed to the controller before recording starts.
        player.getController().setPasswordProvider(this::buildVideoSavePath);
        player.getController().startRecording();
    }

    private void stopRecordMp4() {
        player.getController().stopRecording();
    }

    /**
     * The microphone may be used: the talk starts.
     */
    private Unit onRecordPermissionGranted(List<String> granted) {
        // The granted microphone resumes the controller; processVoiceCall asks for it only when no
        // call is on.
        player.getController().resume();
        return Unit.INSTANCE;
    }

    private Unit onRecordPermissionDenied(List<String> denied) {
        showToast(getString(R.string.other_perm_pls_access_microphone));
        return Unit.INSTANCE;
    }

    private void stopPlayer() {
        player.getController().stop();
    }

    private void updatePlayButton() {
        // The pause buttons show paused exactly when canPlay is false.
        playerController.setVideoPause(!canPlay);
        landscapeController.setVideoPause(!canPlay);
    }

    private void dismissPopups() {
        if (dialogPopup != null) {
            dialogPopup.dismiss();
        }
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
    }

    /**
     * The live page shares its player with the camera's card and the floating window.
     */
    private PlayerKey getPlayerKey() {
        return new PlayerKey(cameraEntity.getDid(), cameraEntity.getId());
    }

    public final void handleRendering(Boolean fullScreen) {
        // True goes to performFullScreenAction2; false asks for portrait, 1 being the
        // Configuration value for it.
        if (Boolean.TRUE.equals(fullScreen)) {
            performFullScreenAction2();
        } else {
            changeScreenOrientation(1);
        }
    }

    public final void onCallStateChanged(Boolean homekit) {
        // 1 for HomeKit, 0 otherwise.
        homekitStatus = Boolean.TRUE.equals(homekit) ? 1 : 0;
    }

    public final void setCatDogTrackingMode(Boolean tracking) {
        isCatDogTracking = tracking;
        refreshTrackingState();
    }

    /**
     * The tracking icon shows the modes the camera reports (people, pets).
     */
    private void refreshTrackingState() {
        // The two tracking flags are copied from the fields the mode observers set before the icon
        // is redrawn.
        humanTrackingMode = mIsHumanTracking;
        petTrackingMode = isCatDogTracking;
        updateHumanTrackingMode();
    }

    private void startAutoPauseTimer() {
        if (autoPauseManager != null) {
            autoPauseManager.start();
        }
    }

    /**
     * The manager is cleaned up and dropped in onDestroyView; pause and resume calls after that do
     * nothing.
     */
    private void cleanupAutoPauseManager() {
        if (autoPauseManager != null) {
            autoPauseManager.cleanup();
            autoPauseManager = null;
        }
    }

    private void setLandscape(boolean landscape) {
        isFullScreen = landscape;
        refreshOrientationLayout();
    }

    private void refreshOrientationLayout() {
        // The order matters: the control bars and the thumbnail move first, the panels are
        // rearranged next, and the toolbar and system bars follow.
        updateControlVisibility();
        updatePortraitControllerVisibility();
        updateThumbnailLayout();
        updateOrientationLayout();
        updateToolbarVisibility();
        updateStatusBarAndNavigationBarStyle();
    }

    /**
     * While the time bar is dragged (isCruising holds it), the time under the finger is shown.
     */
    private void updateSeekTimeView() {
        if (isCruising) {
            // Worked: seekTimeMillis is formatted as HH:mm:ss in the device's time zone, so
            // 09:15:30 local shows as "09:15:30".
            recordMoveTimeText.setText(timeFormat.format(seekTimeMillis));
            flSeekTimeContainer.setVisibility(View.VISIBLE);
        } else {
            flSeekTimeContainer.setVisibility(View.GONE);
        }
    }

    private void showLoadingView() {
        llCruise.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        llCruise.setVisibility(View.GONE);
    }

    /**
     * A tip is shown while its per-device flag (setGuideEnabled) is on; every tip starts on.
     */
    public final boolean hasComponent(String key) {
        return Prefer.INSTANCE.getBoolean(cameraViewModel.getDid() + "_" + key + "_tip_enable", true, "camera_device_sp");
    }

    public final long getStorageExpireTimestamp() {
        // 0 when nothing is saved, which handleCloudStorageStatus reads as a new expiry time
        // whenever the service reports one.
        return Prefer.INSTANCE.getLong(cameraViewModel.getDid() + "_storage_expire_ts", 0L, "camera_device_sp");
    }

    /**
     * The flag is global, not per device: after one guide it stays off for all cameras.
     */
    public final void setAssociateDeviceGuideEnable(boolean enable) {
        Prefer.INSTANCE.putBoolean("camera_associate_device_guide", enable, "camera_device_sp");
    }

    /**
     * The picture is off (the camera sleeps): playing stops.
     */
    public final void setVideoOff(boolean off) {
        videoOff = off;
        if (off) {
            stopPlayer();
        }
        updateSleepIcon();
    }

    private void setErrorState(ErrorInfo2 error) {
        // Only stores the error; handlePlayerError decides what to do with it.
        errorInfo = error;
    }

    /**
     * A portrait camera's full screen stays portrait.
     */
    private void enterLandscape() {
        cameraViewModel.enterPortraitFullScreen();
    }

    private void detachVideoView() {
        // The view this page holds is taken out of its container and loses its click handler; the
        // player keeps it for its next owner.
        CameraVideoView videoView = player.lockVideoView(this);
        if (videoView != null) {
            videoView.setOnClickListener(null);
            videoContainer.removeView(videoView);
        }
    }

    private void detachPlayer() {
        if (player != null) {
            detachVideoView();
        }
    }

    private void defaultTransition() {
        // The next constraint change of the video frame is animated.
        android.transition.TransitionManager.beginDelayedTransition(rootConstraintLayout);
    }

    /**
     * Its only button leaves the page; handlePasswordState posts it when the device is already
     * locked.
     */
    private void showCameraLockedDialog() {
        lockTipDialog = new CustomAlertDialog.Builder(getActivity())
                .title(getString(R.string.device_camera_has_lock_tips))
                .addOkListener(getString(R.string.common_got_it), v -> goBack())
                .build();
        lockTipDialog.show();
    }

    /**
     * Shown through a post after the fifth wrong password, which locks the device; its button
     * leaves the page.
     */
    private void showLockMoreThanFiveDialog() {
        lockTipDialog = new CustomAlertDialog.Builder(getActivity())
                .title(getString(R.string.common_tips))
                .content(getString(R.string.camera_lock_more_than_five_tips))
                .contentGravity(Gravity.CENTER)
                .addOkListener(getString(R.string.common_got_it), v -> goBack())
                .build();
        lockTipDialog.show();
    }

    /**
     * A tap on the gesture guide closes it for good.
     */
    private boolean onTouchHideBar(View view, MotionEvent event) {
        view.setVisibility(View.GONE);
        setGestureGuideEnabled(false);
        return false;
    }

    /**
     * Full screen: the top control bar slides in, or out above the screen.
     */
    private void setComponentPanelVisible(boolean visible) {
        componentsLayout2.animate().cancel();
        componentsLayout2.animate().translationY(visible ? 0.0F : -componentsLayout2.getHeight());
    }

    private void showDialogPopup(View anchorView) {
        if (!dialogPopup.isShowing()) {
            dialogPopup.showArrowPopup(anchorView, (int) -getResources().getDimension(R.dimen.px20), 0);
        }
    }

    /**
     * The page belongs to the home it was opened in: switching to another home leaves it.
     */
    private void onHomeIdChanged(String id) {
        if (currentHomeId != null && !currentHomeId.equals(id)) {
            goBack();
        }
        currentHomeId = id;
    }

    private String currentHomeId;

    /**
     * One dialog instance is made and reused on later taps.
     */
    private void showCameraModeDialog() {
        if (cameraModeDialog == null) {
            cameraModeDialog = new CameraModeDialogFragment();
        }
        cameraModeDialog.show(getChildFragmentManager(), "CameraModeDialogFragment");
    }

    /**
     * While an area is picked, the picture neither zooms nor takes taps.
     */
    private void disableZoomAndTouch() {
        // Pinch zoom is turned off while the select-area switch is on; enableZoomAndTouch turns it
        // back on.
        CameraVideoView videoView = player.lockVideoView(this);
        if (videoView != null) {
            videoView.getZoomLayout().setZoomEnabled(false);
        }
    }

    private void enableZoomAndTouch() {
        CameraVideoView videoView = player.lockVideoView(this);
        if (videoView != null) {
            videoView.getZoomLayout().setZoomEnabled(true);
        }
    }

    private void setPasswordViewShown(boolean shown) {
        flPassword.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private void hideTipPopup() {
        if (mTipPopup != null) {
            mTipPopup.dismiss();
        }
    }

    private void showTip() {
        tipLayout.setVisibility(View.VISIBLE);
        tipMask.setVisibility(View.VISIBLE);
    }

    /**
     * The frame is saved off the main thread, then its preview is shown (ScreenshotSaveThread).
     */
    private void takeScreenshot() {
        new ScreenshotSaveThread(this).start();
    }

    /**
     * The view model takes the screenshot after the media permission is granted.
     */
    private Unit onScreenshotPermissionGranted(List<String> granted) {
        cameraViewModel.takeScreenshot();
        return Unit.INSTANCE;
    }

    /**
     * The mode icon is marked while a mode that steers the camera runs.
     */
    private void refreshModeViews() {
        // The icon is marked while any of human tracking, pet tracking, cruise or sound tracking
        // is on.
        ivMute.setSelected(mIsHumanTracking || isCatDogTracking || cruiseMode || soundTrackingMode);
    }

    /**
     * The camera's zoom moved by more than a tick: the zoom texts show it.
     */
    @Override
    public void zoomChange(float zoomValue) {
        setZoomValue(zoomValue);
    }

    /**
     * The zoom the camera is at, as the picture's own zoom while it is not pinched further.
     */
    @Override
    public void updateDeviceZoomValue(float zoomValue) {
        // No player or no held video view leaves the picture's zoom as it is.
        CameraVideoView videoView = player == null ? null : player.lockVideoView(this);
        if (videoView != null) {
            videoView.getZoomLayout().getEngine().zoomTo(zoomValue);
        }
    }

    /**
     * The screenshot button works while the picture is drawn and the camera allows it.
     */
    private void updateControlsEnabled2() {
        // null counts as allowed; only an explicit false from the view model turns the button off
        // while rendering.
        boolean enable = controllerShowing && !Boolean.FALSE.equals(cameraViewModel.getScreenshotBtnEnableStateLiveData().getValue());
        playerController.setScreenshotEnable(enable);
        landscapeController.setScreenshotEnable(enable);
    }

    /**
     * Talk needs a camera that answers it: one with an audio stream that the page checks, or any
     * other camera.
     */
    private boolean isVoiceCallSupported() {
        return !pageConfig.isNeedCheckHasAudioStream || hasAudioStream;
    }

    /**
     * The page was opened to play back (at a time), so its player tab comes first.
     */
    private boolean isPlayerMode() {
        return cameraEntity.getPlaybackTimestamp() > 0;
    }

    /**
     * The force-upgrade dialog's cancel stops the player and leaves the page.
     */
    private void stopAndDismissDialog(DialogFragment dialog) {
        stopPlayer();
        dialog.dismissAllowingStateLoss();
        goBack();
    }

    /**
     * The force-upgrade dialog's confirm opens the device settings.
     */
    private void openFirmwareUpgrade(DialogFragment dialog) {
        dialog.dismissAllowingStateLoss();
        openDeviceSettings();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lm_camera_fragment_melnovik_camera_main;
    }

    /**
     * Outside the home app (SDK use), the camera's own settings page opens with the camera.
     */
    private void startCameraSettings() {
        ARouter.getInstance().build(RouterHub.CAMERA_MELNOVIK_LOCAL_SETTING_ACTIVITY)
                .withParcelable("config", cameraEntity)
                .navigation(getContext());
    }

    public final void pauseAutoPauseManager() {
        if (autoPauseManager != null) {
            autoPauseManager.pause();
        }
    }

    public final void showAssociateDeviceGuide() {
        // Shown once ever (the flag is then turned off), only after the password check passes, on
        // cameras that support association, and not in landscape.
        if (isNoPasswordOrVerified() && pageConfig.isSupportAssociate() && shouldShowAssociateDeviceGuide() && !isFullScreen) {
            new AssociateDeviceGuideDialog()
                    .setCancelClickListener(this::showAssociateSecondGuide)
                    .setConfirmClickListener(this::openAssociateCardList)
                    .show(getChildFragmentManager(), null);
            setAssociateDeviceGuideEnable(false);
        }
    }

    public final void updateToolbarVisibility() {
        if (getToolbar() != null) {
            // The toolbar hides while the controls are shown, in landscape and with the
            // full-screen flag.
            if (controlsShown || isFullScreen || fullScreenFlag) {
                getToolbar().setVisibility(View.GONE);
            } else {
                getToolbar().setVisibility(View.VISIBLE);
            }
        }
    }

    public final void changePtzDirectionHorizontal(int direction) {
        // The video's scroll codes map 1 right, 2 left, 3 down, 4 up; changePtzDirectionVertical
        // maps the same numbers differently, so the two sources must keep their own methods.
        if (!pageConfig.isSupportPTZ) {
            return;
        }
        switch (direction) {
            case 1:
                controllerViewModel.changeCameraDirection("right");
                break;
            case 2:
                controllerViewModel.changeCameraDirection("left");
                break;
            case 3:
                controllerViewModel.changeCameraDirection("down");
                break;
            case 4:
                controllerViewModel.changeCameraDirection("up");
                break;
        }
    }

    public final Unit onFloatingWindowPermissionResult(boolean wasPlaying, List allGranted) {
        // isFlipped is cleared so another request may start; a player that was playing before the
        // request starts again.
        isFlipped = false;
        if (wasPlaying) {
            player.getController().start();
        }
        // Leaving with the float granted: onDestroy hands the player to the floating window.
        exitRequested = true;
        goBack();
        return null;
    }

    public void performFullScreenAction2() {
        // A portrait device enters its portrait full screen; a page opened for default record
        // playback does nothing.
        AppLog.INSTANCE.i(CameraFragment.class, "GROUP_CAMERA_PLAYER", " performFullScreenAction() isLockOrientation=" + initialized);
        if (pageConfig.isPortraitDevice()) {
            enterLandscape();
            return;
        }
        if (isDefaultPlayRecordEnabled()) {
            return;
        }
        // With locked orientation the video view is released without freeing the player, and a
        // copy of the entity marked landscape and locked opens a new page on the same player.
        if (initialized) {
            onPageVisibilityChanged(true);
            detachVideoView();
            player.unlockVideoView2(this, false);
            ICamera impl = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
            CameraEntity newEntity = new CameraEntity(cameraEntity);
            newEntity.setCameraMainPagePath("/lm_camera/MELNOVIK_CAMERA_ACTIVITY");
            newEntity.setLockOrientation(true);
            newEntity.setShowLandscape(true);
            ISupportFragment cameraFragment = impl.getMelnovikCameraFragment(newEntity);
            ARouter.getInstance().build(newEntity.getCameraMainPagePath())
                    .with(((Fragment) cameraFragment).getArguments())
                    .withString("router_fragment_target_path", "/lm_camera/MELNOVIK_CAMERA_FRAGMENT").navigation();
        } else {
            // Without lock the screen is asked to turn landscape, 2 being the Configuration value
            // for it.
            changeScreenOrientation(2);
        }
    }

    public final void updateControlVisibility() {
        // Landscape shows the landscape controller and, on PTZ cameras, the round menu; portrait
        // with the full-screen flag shows neither bar; normal portrait shows the top bar and the
        // speed text.
        if (isFullScreen) {
            changeLayout(true);
            landscapeController.setVisibility(View.VISIBLE);
            bottomPanelFrame.setVisibility(View.GONE);
            liveIndicatorText.setVisibility(View.GONE);
            if (pageConfig.isSupportPTZ && ptzControlView != null) {
                ptzControlView.setVisibility(View.VISIBLE);
            }
        } else {
            if (fullScreenFlag) {
                changeLayout(false);
                landscapeController.setVisibility(View.GONE);
                bottomPanelFrame.setVisibility(View.GONE);
                liveIndicatorText.setVisibility(View.GONE);
                if (ptzControlView != null) {
                    ptzControlView.setVisibility(View.GONE);
                }
            } else {
                changeLayout(false);
                landscapeController.setVisibility(View.GONE);
                bottomPanelFrame.setVisibility(View.VISIBLE);
                liveIndicatorText.setVisibility(View.VISIBLE);
                if (ptzControlView != null) {
                    ptzControlView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final Void saveSelectArea(Float left, Float right, Float bottom) {
        // The three edges of a drawn area go to the view model, which writes them to the camera.
        cameraViewModel.writeSelectArea(left, right, bottom);
        return null;
    }

    public final Unit onFloatingWindowPermissionDenied(List denied) {
        isFlipped = false;
        return null;
    }

    public final void handlePlayerError(ErrorInfo2 errorInfo) {
        // The error is stored, and code 700003 turns the picture off, before the switch below.
        setErrorState(errorInfo);
        setVideoOff(errorInfo.getErrorCode() == 700003);
        switch (errorInfo.getErrorCode()) {
            case 700006:
                // Sub-code 917 sets the retry count to 1 and falls into 700004, so no reset is
                // tried.
                if (Integer.valueOf(errorInfo.subCode).intValue() == 917) {
                    originNav =  1;
                }
            case 700004:
                // Reset the player once before reporting the error
                if (originNav < 1) {
                    player.reset();
                    originNav++;
                    break;
                }
                applyPlayerErrorState();
                break;
            // A limit error also uses up the reset, so a following 700004 shows its error at once.
            case 700008:
                originNav = 1;
                applyPlayerErrorState();
                break;
            default:
                applyPlayerErrorState();
                break;
        }
    }

    public final void showErrorView() {
        // buttonState 5: the button opens the doorbell disconnect dialog.
        buttonState = 5;
        blackView.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
        errorSubtitle.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        btnText.setVisibility(View.VISIBLE);
        btnText.setText(R.string.common_try_again);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon2);
        abnormalText.setText(R.string.camera_video_broken_link_state);
        btnText.setText(R.string.notification_more_details);
        errorDetailText.setVisibility(View.GONE);
    }

    public final void handlePasswordState() {
        switch (passwordState) {
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
                // An unchecked password refreshes a visible dialog without the error hint; with no
                // visible dialog the method ends by dismissing it.
                if (passwordDialog != null && passwordDialog.isVisible()) {
                    boolean isPasswordError = passwordState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR;
                    showPasswordDialog(isPasswordError);
                    return;
                }
                break;
            case HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR:
                // A wrong password clears the typed text and then falls into the not-typed case.
                if (passwordDialog != null) {
                    passwordDialog.clearPassword();
                }
            case HAS_PWD_AND_HAS_NOT_INPUT:
                if (alertDialog2 != null) alertDialog2.cancel();
                // A locked device shows the locked dialog with the password dialog, unless the
                // group guard is on or that dialog is already up; the password dialog is still
                // shown after the checks.
                if (CameraLocalStoreUtil.isLocked(getContext(), deviceId)) {
                    if (!isGroupProtected && (lockTipDialog == null || !lockTipDialog.isShowing())) {
                        post(this::showCameraLockedDialog);
                        boolean isPasswordError = passwordState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR;
                        showPasswordDialog(isPasswordError);
                        return;
                    }
                } else if (passwordChecker != null && passwordChecker.getFailCount() >= 5) {
                    // Lock the camera after five failed attempts
                    CameraLocalStoreUtil.setLocked(getContext(), deviceId, true);
                    post(this::showLockMoreThanFiveDialog);
                    passwordChecker.setFailCount(0);
                    boolean isPasswordError = passwordState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR;
                    showPasswordDialog(isPasswordError);
                    return;
                }
                isSupportVisible();
                boolean isPasswordError = passwordState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR;
                showPasswordDialog(isPasswordError);
                return;
            // A right password clears the typed text and closes the dialog.
            case HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT:
                if (passwordDialog != null) {
                    passwordDialog.clearPassword();
                }
                break;
            default:
                break;
        }
        dismissPasswordDialog();
    }

    public final void refreshLayoutAndControls() {
        updateFullScreenLayout();
        updateComponentsVisibility();
    }

    public final void requestFloatingWindowPermission() {
        // isFlipped holds off repeated requests; the result, a denial and onResume clear it.
        if (isFlipped) {
            return;
        }
        isFlipped = true;
        boolean playing = player.getController().isPlaying();

        PermissionsManagerKt.requestFloatingWindowsPermission(_mActivity,
                granted -> onFloatingWindowPermissionResult(playing, granted),
                denied -> onFloatingWindowPermissionDenied(denied));
    }

    public final void recordVideo() {
        // isConnected is the recording flag: a second tap stops; otherwise recording starts once
        // the media permission is granted.
        if (isConnected) {
            stopRecordMp4();
        }else{
            PermissionsManagerKt.requestPermission(_mActivity, getMediaPermission(),
            granted -> {
                        startRecordMp4();
                        return Unit.INSTANCE;
                    },
                    denied -> onListChanged(denied));
        }
    }

    public final void showDoorbellDisconnectDialog() {
        // One dialog instance is made and reused.
        if (disconnectDialog == null) {
            disconnectDialog = new DoorbellDisconnectDialogFragment();
        }
        disconnectDialog.show(getChildFragmentManager(), null);
    }

    public final void updatePlaybackIndicatorLayout() {
        // When the config aligns the indicator right, landscape spans the full width at the top
        // and portrait pins it to the right edge.
        if (pageConfig.isPlaybackIndicatorAlignRight()) {
            if (isFullScreen) {
                ConstraintSet set = new ConstraintSet();
                set.clone(rootConstraintLayout);
                set.connect(R.id.lly_record_time_and_playback, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(R.id.lly_record_time_and_playback, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                set.connect(R.id.lly_record_time_and_playback, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                set.applyTo(rootConstraintLayout);
            } else {
                ConstraintSet set = new ConstraintSet();
                set.clone(rootConstraintLayout);
                set.clear(R.id.lly_record_time_and_playback, ConstraintSet.LEFT);
                set.connect(R.id.lly_record_time_and_playback, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(R.id.lly_record_time_and_playback, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                set.applyTo(rootConstraintLayout);
            }
        }
        // The margins differ by orientation: px25 at the top in landscape; px8 at the top and px10
        // at the right in portrait.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) leftControlLayout.getLayoutParams();
        if (isFullScreen) {
            params.setMargins(0, (int) getResources().getDimension(R.dimen.px25), 0, 0);
        } else {
            params.setMargins(0, (int) getResources().getDimension(R.dimen.px8), (int) getResources().getDimension(R.dimen.px10), 0);
        }
        leftControlLayout.setLayoutParams(params);
    }

    public final void changePtzDirectionVertical(int direction) {
        // The round menu's tap codes map 1 up, 2 right, 3 down, 4 left.
        switch (direction) {
            case 1:
                controllerViewModel.changeCameraDirection("up");
                break;
            case 2:
                controllerViewModel.changeCameraDirection("right");
                break;
            case 3:
                controllerViewModel.changeCameraDirection("down");
                break;
            case 4:
                controllerViewModel.changeCameraDirection("left");
                break;
        }
    }

    public final void onDialogStyleRefresh(DialogFragment dialog) {
        updateStatusBarAndNavigationBarStyle();
    }

    private static final String DURATION_FORMAT = "%02d:%02d:%02d";

    @Deprecated
    public ComponentViewEntity componentViewB;

    public ComponentViewEntity componentViewC;

    public View floatBottomController;

    public ImageView monitorView;

    public final String freeStatus;

    public boolean detectingTouch;

    public int hashSeed;

    public int originalPanelHeight;

    public boolean isPlaybackMode;

    public int cameraMode;

    public boolean isDoorbellMode;

    public final List<ComponentViewEntity> componentList;

    public boolean isDirectionSending;

    public boolean isResultEventSent;

    public final void showForceUpgradeDialog() {
        // The dialog and its listeners are made once; cancel leaves the page and confirm opens the
        // settings.
        if (forceUpgradeDialog == null) {
            forceUpgradeDialog = new ForceUpgradeDialogFragment();
            forceUpgradeDialog.setCancelListener(dialogFragment -> stopAndDismissDialog(dialogFragment));
            forceUpgradeDialog.setConfirmListener(dialogFragment -> openFirmwareUpgrade(dialogFragment));
        }
        forceUpgradeDialog.show(getChildFragmentManager(), "forceUpgradeDialogFragment");
    }

    public final void updateBottomPanelVisibility() {
        // The indicator panels show when recording or playback is marked: in portrait the side
        // layout hides and the top panel shows; with nothing marked both hide.
        int extraVisibility = llBottomExtra.getVisibility();
        int playbackVisibility = playbackIndicatorText.getVisibility();
        if (extraVisibility == View.VISIBLE || playbackVisibility == View.VISIBLE) {
            if (isFullScreen) {
                leftControlLayout.setVisibility(View.VISIBLE);
            } else {
                leftControlLayout.setVisibility(View.GONE);
            }
            bottomPanelLayout.setVisibility(View.VISIBLE);
        } else {
            leftControlLayout.setVisibility(View.GONE);
            bottomPanelLayout.setVisibility(View.GONE);
        }
        int extraVisibilityUpdated = llBottomExtra.getVisibility();
        // The dividers show only when both the recording time and the playback mark are visible.
        if (extraVisibilityUpdated == View.VISIBLE && playbackIndicatorText.getVisibility() == View.VISIBLE) {
            recordDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            recordDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        }
    }

    public final void actualSetSelectPanel(ComponentEntity component) {
        // True when the selection moves to another component
        final boolean changed = this.componentViewEntity == null || !this.componentViewEntity.componentEntity.equals(component);
        Log.e("GROUP_CAMERA_PLAYER", "actualSetSelectPanel()   size= " + this.componentList.size() + "  change=" + changed);
        // Every tab is visited: the matching one is selected and remembered, the rest deselected;
        // with no match the previous selection stays in componentViewEntity.
        for (ComponentViewEntity entity : this.componentList) {
            if (entity.componentEntity.equals(component)) {
                this.componentViewEntity = entity;
                entity.tabBtn.setSelected(true);
            } else {
                entity.tabBtn.setSelected(false);
            }
        }

        if (this.componentViewEntity != null) {
            Class fragmentClass = this.componentViewEntity.componentEntity.getFragmentClass();
            if (fragmentClass != null) {
                // True when the tab's class is CameraPlaybackFragment or a supertype of it; that
                // fragment goes into the full fragment container, and a change of tab clears the
                // view model's player.
                if (fragmentClass.isAssignableFrom(CameraPlaybackFragment.class)) {
                    if (changed) {
                        cameraViewModel.setMediaCodecPlayer(null);
                    }
                    this.showFragment(CameraPlaybackFragment.class, R.id.fl_fragments_container);
                } else {
                    // Other tabs go into the component frame and give the view model the page's
                    // player back.
                    this.showComponentFragment(fragmentClass);
                    if (this.player != null) {
                        this.cameraViewModel.setMediaCodecPlayer(this.player);
                    }
                }
            }
        }
        updateComponentsVisibility();
    }

    public final void applyCameraDirection(int direction) {
        // Codes 1 to 4 start continuous movement and mark isDirectionSending; 0 sends nothing but
        // leaves the mark set, and other codes clear it.
        isDirectionSending = true;
        switch (direction) {
            case 0:
                break;
            case 1:
                controllerViewModel.changeCameraDirection("up_always");
                break;
            case 2:
                controllerViewModel.changeCameraDirection("right_always");
                break;
            case 3:
                controllerViewModel.changeCameraDirection("down_always");
                break;
            case 4:
                controllerViewModel.changeCameraDirection("left_always");
                break;
            default:
                isDirectionSending = false;
                break;
        }
    }

    public final void resumeAutoPause() {
        AutoPauseManager manager = autoPauseManager;
        if (manager != null) {
            manager.resume();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchOverlay() {
        // The guide appears while its preference is on, except on G350 cameras; a touch on it
        // closes it for good.
        if (shouldShowGestureGuide()) {
            if (!CameraConfig.Companion.isG350Camera(deviceModel)) {
                View view = guideGestureLayout;
                view.setVisibility(View.VISIBLE);
                view.setOnTouchListener((hideView, event) -> onTouchHideBar(hideView, event));
            }
        }
    }

    public final void refreshHeaderVisibility() {
        // The recording time shows while isConnected is true, and the over-video controls hide
        // whenever this runs.
        boolean connected = isConnected;
        if (connected) {
            llBottomExtra.setVisibility(View.VISIBLE);
        } else {
            llBottomExtra.setVisibility(View.GONE);
        }
        hideHintView();
        updateBottomPanelVisibility();
    }

    public final void switchPanelFragment(Class<? extends Fragment> componentFragmentClass, @IdRes int containerId) {
        Fragment newFragment = null;

        FragmentManager fragmentManager = this.getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // An instance of exactly this class already in the child fragment manager is reused.
        for (Fragment f : fragments) {
            if (f.getClass().equals(componentFragmentClass)) {
                newFragment = f;
                break;
            }
        }

        if (newFragment == null) {
            try {
                // A new instance needs a public no-argument constructor; the selected tab's
                // arguments are given only when that tab's class is the one asked for, and a
                // failure to create returns without a change.
                newFragment = componentFragmentClass.newInstance();
                if (componentViewEntity != null) {
                    if (componentViewEntity.componentEntity != null && componentViewEntity.componentEntity.getFragmentClass() == componentFragmentClass) {
                        newFragment.setArguments(this.componentViewEntity.componentEntity.getFragmentArgument());
                    }
                }
            } catch (IllegalAccessException | java.lang.InstantiationException e) {
                e.printStackTrace();
                return;
            }
        }

        // A fragment attached to another container is removed before it is shown again
        int rawViewId = newFragment.getId();
        // A fragment in another container is removed and the removal run at once, so the add below
        // can put it into the new container.
        if (rawViewId != 0 && rawViewId != containerId) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(newFragment);
            transaction.commit();
            fragmentManager.executePendingTransactions();
        }

        boolean succeed = false;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> openedFragments = fragmentManager.getFragments();
        // The fragment of the class is shown and every other visible fragment tagged "Panel" is
        // hidden; when none was found it is added under that tag.
        for (Fragment f : openedFragments) {
            if (componentFragmentClass.isInstance(f)) {
                transaction.show(newFragment);
                succeed = true;
            } else {
                if (!f.isHidden()) {
                    if ("Panel".equals(f.getTag())) {
                        transaction.hide(f);
                    }
                }
            }
        }
        if (!succeed) {
            transaction.add(containerId, newFragment, "Panel");
        }
        transaction.commit();
        // Running the transaction at once lets the next call find the fragment in getFragments.
        fragmentManager.executePendingTransactions();
        this.isPlaybackMode = CameraPlaybackFragment.class.isAssignableFrom(componentFragmentClass);
    }

    public final void onScrollStop(MotionEvent motionEvent, int direction) {
        // Stop is sent only for the -1 touch code and only after a long press started movement.
        if (direction == -1 && isDirectionSending) {
            isDirectionSending = false;
            controllerViewModel.changeCameraDirection("stop");
        }
    }

    public final String savePanoramaImage(Context context, Bitmap bitmap, String suffix) {
        String savePanoramaPath = PanoramaManager.INSTANCE.getSavePanoramaPath(modeViewModel.getDid(), getApplicationContext());
        // Worked: suffix "3" gives "<panorama dir>panorama_3.jpg"; a failed save returns the empty
        // string.
        String filePath = savePanoramaPath + "panorama_" + suffix + ".jpg";
        boolean success = MediaStoreUtils.saveJpeg(context, bitmap, filePath);
        return success ? filePath : "";
    }

    public final void toggleBottomPanel() {
        // A non-zero offset means the landscape top bar is slid away, so it slides back; otherwise
        // it slides out.
        if (componentsLayout2.getTranslationY() != 0.0f) {
            showComponentPanel();
        } else {
            setComponentPanelVisible(false);
        }
    }

    public final void updateRecordingVisibility() {
        // The portrait top recording time shows while recording in portrait only.
        if (isConnected && !isFullScreen) {
            llSidePanel.setVisibility(View.VISIBLE);
        } else {
            llSidePanel.setVisibility(View.GONE);
        }
    }

    public final void applyPortraitLayout() {
        // The landscape top bar's first height is saved once; the full-screen flag grows it by
        // px44, and leaving that mode brings back the saved height.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) componentsLayout2.getLayoutParams();
        if (fullScreenFlag) {
            if (originalPanelHeight <= 0) {
                originalPanelHeight = params.height;
            }
            int paddingVerticalInPixels = getResources().getDimensionPixelSize(R.dimen.px44);
            params.topMargin = 0;
            params.height = originalPanelHeight + paddingVerticalInPixels;
            componentsLayout2.setLayoutParams(params);
            isDeviceOnline = true;
            return;
        }
        params.topMargin = 0;
        if (isDeviceOnline && originalPanelHeight > 0) {
            params.height = originalPanelHeight;
        }
        componentsLayout2.setLayoutParams(params);
        isDeviceOnline = false;
    }

    public final void setTitleText(String text) {
        // The network-speed text goes to both orientation labels.
        liveIndicatorText.setText(text);
        landscapeNetworkSpeedText.setText(text);
    }

    public final String savePhotoToFile(Context context, Bitmap bitmap, boolean savePng) {
        // PNG or JPEG is chosen by savePng, but the name always ends in ".jpg"; a failed save
        // returns the empty string.
        String filePath = pageConfig.photoSaveDir + File.separator + CameraLocalStoreUtil.getTimeStamp() + ".jpg";
        boolean saved = savePng ? MediaStoreUtils.savePng(context, bitmap, filePath) : MediaStoreUtils.saveJpeg(context, bitmap, filePath);
        return saved ? filePath : "";
    }

    public final void toggleViewPanel(View view) {
        // Callers toggle the popup first; a popup that is now open hides the bar for that
        // orientation and a closed one brings it back.
        if (isFullScreen) {
            if (view.getVisibility() == View.VISIBLE) {
                setComponentPanelVisible(false);
            } else {
                showComponentPanel();
            }
        } else {
            if (view.getVisibility() == View.VISIBLE) {
                hideTipBar();
            } else {
                showBottomPanel();
            }
        }
    }

    public final void toggleFullScreenState() {
        // In doorbell mode the loading view is shown instead of hiding the bar.
        if (isDoorbellMode) {
            showLoadingView();
            return;
        }
        hideTipBar();
    }

    public final void runAfterPortraitLayout(Runnable runnable) {
        // Non-portrait devices run the work at once; portrait devices post it so the root has its
        // heights when applyLayoutConstraints reads them.
        if (!pageConfig.isPortraitDevice()) {
            runnable.run();
            return;
        }
        getRootLayout().post(() -> applyLayoutConstraints(runnable));
    }

    public final void onStatusChanged(Integer status) {
        // Status 3 means the camera is connected
        setConnected(status.intValue() == 3);
    }

    public final String formatDuration(long seconds) {
        // Worked: 3725 s gives 01:02:05; hours are not capped, so 90000 s gives 25:00:00.
        long h = seconds / 3600L;
        long m = seconds % 3600L / 60L;
        long s = seconds % 60L;
        return String.format(Locale.ENGLISH, DURATION_FORMAT, h, m, s);
    }

    public final void togglePanelTranslation() {
        // Offset 0 means the top bar is showing, so the tap hides it; otherwise it comes back.
        if (bottomPanelFrame.getTranslationY() == 0.0F) {
            hideTipBar();
        } else {
            showBottomPanel();
        }
    }

    public final void resetSelectedComponent() {
        ComponentEntity component;
        // The default tab is used unless the page was opened on a special tab that exists.
        component = getDefaultComponent();

        switch (dataSourceType) {
            case 1:
                // Type 1 picks componentViewB when it is visible and clears the type.
                if (componentViewB != null && componentViewB.rootView.getVisibility() == View.VISIBLE) {
                    component = componentViewB.componentEntity;
                    dataSourceType = 0;
                }
                break;
            case 2:
            case 3:
                // Types 2 and 3 pick the playback tab; 3 stores 1 and 2 stores 0 as the device's
                // playback data source before the type is cleared.
                if (componentViewC != null) {
                    component = componentViewC.componentEntity;
                    boolean b = dataSourceType == 3;
                    SPUtils.put(getContext(), deviceId + "camera_playback_data_source_type", Integer.valueOf(b ? 1 : 0), "share_data");
                    dataSourceType = 0;
                }
                break;
        }

        selectComponent(component);
    }

    public final void setVideoRate(int rate) {
        // The speed popup closes and the control bar comes back before the controller changes
        // speed.
        doubleSpeedLayout.setVisibility(View.GONE);
        updateFullScreenLayout();
        player.getController().setSpeed(rate);
    }

    public final void onThreadTipClick(View view) {
        // The thread page opens through the router when that service exists; either way the tip
        // closes and stays off for this device.
        IThread iThread = (IThread) ARouter.getInstance()
                .build("/lm_camera_thread/module/thread")
                .navigation();
        if (iThread != null) {
            iThread.jumpToThreadConfigPage(deviceId, deviceModel);
        }

        setGuideEnabled("thread_tip", false);
        threadTipLayout.setVisibility(View.GONE);
    }

    public final void onSearchClick(View view) {
        JumpToPageUtil.Companion.jumpToSearchPage(deviceId);
    }

    public final void setupSelectAreaView(View view) {
        SelectAreaView selectArea = (SelectAreaView) view.findViewById(R.id.select_view);
        // The select-area switch shows or hides the area view; a drawn area is written through
        // saveSelectArea.
        modeViewModel.getSelectAreaSwitch().observe(getViewLifecycleOwner(), it -> {
            onAreaSelectChanged(selectArea, view, it);
        });

        selectArea.setOnSelectionEnded((startX, startY, endX) -> saveSelectArea(startX, startY, endX));
    }

    public final void toggleTopPanel() {
        if (floatOnVideoController.getVisibility() == View.VISIBLE) {
            hideHintView();
        } else {
            showOverVideoController();
        }

    }

    public final void updateFullScreenLayout() {
        // Normal portrait shows the top bar; landscape or the full-screen flag shows the landscape
        // top bar.
        if (!isFullScreen && !fullScreenFlag) {
            showBottomPanel();
        } else {
            showComponentPanel();
        }
    }

    public final void setSwitchCheckedSilently(boolean isChecked) {
        // The listener is taken off while setting, so a programmatic change neither starts a sleep
        // query nor is undone by the block check.
        audioSwitch.setOnCheckedChangeListener(null);
        audioSwitch.setChecked(isChecked);
        audioSwitch.setOnCheckedChangeListener(onCheckedListener);
    }

    public final void onThreadTipDismiss(View view) {
        setGuideEnabled("thread_tip", false);
        threadTipLayout.setVisibility(View.GONE);
    }

    public final void onAiClick(View view) {
        JumpToPageUtil.Companion.jumpToAiPage(deviceId, deviceModel, cameraName);
    }

    public final void sendPageResultEvent() {
        String sourceId = cameraEntity.getSourceId();
        // No source id means no caller waits for a result, so nothing is sent.
        if (TextUtils.isEmpty(sourceId)) {
            AppLog.INSTANCE.d(CameraFragment.class, "GROUP_CAMERA_PLAYER",
                    "sourceId \u4e3a\u7a7a\uff0c\u65e0\u9700\u53d1\u9001\u8fd4\u56de\u4e8b\u4ef6");
            return;
        }
        // The result event is sent only once
        if (isResultEventSent) {
            AppLog.INSTANCE.d(CameraFragment.class, "GROUP_CAMERA_PLAYER",
                    "\u4e8b\u4ef6\u5df2\u53d1\u9001\uff0c\u8df3\u8fc7\u91cd\u590d\u53d1\u9001");
            return;
        }
        boolean playback = isPlaybackMode;
        // The playback timestamp goes with the event only while a playback panel is showing;
        // otherwise 0.
        long playbackTimestamp = playback ? cameraViewModel.getCameraEntity().getPlaybackTimestamp() : 0L;
        CameraPageResultEvent event = new CameraPageResultEvent(deviceId, sourceId, playback, playbackTimestamp);
        AppLog.INSTANCE.i(CameraFragment.class, "GROUP_CAMERA_PLAYER",
                "\u53d1\u9001\u8fd4\u56de\u4e8b\u4ef6: " + String.valueOf(event));
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        isResultEventSent = true;
    }

    public final void showComponentPanel() {
        setComponentPanelVisible(true);
    }

    public final void updateSignalTip() {
        // Worked: cameraMode 1 (from setScreenStatus) with signal level 1 or 2 and no signal_tip
        // entry for this device in the static configFlags shows the tip; level 0 or 3 hides it.
        Boolean thread = getConfigFlag("signal_tip");
        if (cameraMode == 1 && (lastPresetIndex >= 1 && lastPresetIndex <= 2) && thread == null) {
            signalTipLayout.setVisibility(View.VISIBLE);
        } else {
            signalTipLayout.setVisibility(View.GONE);
        }
    }

    public final void attachVideoView() {
        // No player, no held video view, or a view already in this container leaves things as they
        // are.
        if (player == null) {
            return;
        }

        CameraVideoView cameraVideoView = player.lockVideoView(this);
        if (cameraVideoView == null) {
            return;
        }

        ViewParent parent = cameraVideoView.getParent();
        if (parent == videoContainer) {
            return;
        }

        // The view is set up for this page: pinch zoom inside its bounds, touches taken, taps
        // toggling the controls, scrolls turned into PTZ steps.
        cameraVideoView.getZoomLayout().setZoomEnabled(true);
        cameraVideoView.getZoomLayout().setOverPinchable(false);
        cameraVideoView.getZoomLayout().setTouchEnable(true);
        cameraVideoView.setLoadingType(true, 0);
        cameraVideoView.setOnClickListener((viewClick) -> toggleControllerVisibility(viewClick));
        rootConstraintLayout.setOnClickListener((view) -> toggleControllerVisibility(view));
        cameraVideoView.setOnScrollDirectionListener((direction) -> changePtzDirectionHorizontal(direction));

        // G350 cameras also get area selection and zoom forwarding to the camera.
        if (CameraPageConfigEntity.Companion.isG350(deviceModel)) {

            cameraVideoView.getZoomLayout().getEngine().setSelectAreaEnabled(true);
            cameraVideoView.getZoomLayout().getEngine().setOnSelectAreaEnd((Function3<Float, Float, Float, Void>) (startX, startY, endX) -> {
                return saveSelectArea(startX, startY, endX);
            });
            cameraVideoView.getZoomLayout().getEngine().setSelectAreaListener(new ZoomEngine.SelectAreaListener() {
                // The drawing view found in onSelectBegin, kept for the move and end callbacks.
                public SimpleSelectAreaView selectArea;

                @Override
                public void onSelectStart(@NonNull PointF point) {
                    SimpleSelectAreaView area = selectArea;
                    if (area != null) {
                        area.setStartPoint(point);
                    }
                }

                @Override
                public void onSelectStateChanged(int state) {
                    // State 0 checks the select-area switch, with
                    // setOnlyChangeSelectAreaSwitchState(true) set before the check; state 1
                    // unchecks it and then sets that flag false.
                    if (getSelectAreaSwitch() != null) {
                        if (state == 0) {
                            setOnlyChangeSelectAreaSwitchState(true);
                        }
                        getSelectAreaSwitch().setChecked(state == 0);
                        if (state == 1) {
                            setOnlyChangeSelectAreaSwitchState(false);
                        }
                    }
                }

                @Override
                public void onSelectAnimate(@NonNull FrameLayout frame, @NonNull MotionEvent event, @NonNull PointF downPoint, @NonNull PointF point) {
                    AnimUtils.INSTANCE.playSelectAreaAnim(frame, event, downPoint, point);
                }

                @Override
                public void onSelectEnd(@NonNull MotionEvent event) {
                    View area = selectArea;
                    if (area != null) {
                        area.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSelectBegin(@NonNull FrameLayout frame, @NonNull MotionEvent event) {
                    SimpleSelectAreaView area = (SimpleSelectAreaView) frame.findViewById(com.drabevan.module.player.R.id.select_area);
                    selectArea = area;
                    if (area != null) {
                        area.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSelectMove(@NonNull PointF point) {
                    SimpleSelectAreaView area = selectArea;
                    if (area != null) {
                        area.setEndPoint(point);
                    }
                }
            });

            cameraVideoView.getZoomLayout().getEngine().setZoomListener(new ZoomEngine.ZoomListener() {
                // Time of the last zoom sent to the camera, for the 200 ms throttle below.
                public long lastChangeZoomTime = 0L;

                @Override
                public void onZoomBegin(float zoom, float coordX, float coordY) {
                    // While pinching, the camera is told not to move and the zoom text is hidden;
                    // both return on zoom end.
                    getCameraViewModel(CameraFragment.this).needMove(false);
                    setZoomVisible(View.GONE);
                }

                @Override
                public void onZoomEnd(float zoom) {
                    setZoomVisible(View.VISIBLE);
                    getCameraViewModel(CameraFragment.this).needMove(true);
                }

                @Override
                public void onZoom(float zoom, float coordX, float coordY) {
                    setZoomValue(zoom);
                    // Zoom commands to the camera are throttled to one per 200 ms
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastChangeZoomTime > 200L) {
                        getCameraViewModel(CameraFragment.this).changeCameraZoom(zoom, coordX, coordY);
                        lastChangeZoomTime = currentTime;
                    }
                }
            });
        }

        // -1 is MATCH_PARENT for both sides.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);

        ViewGroup viewGroup = (ViewGroup) cameraVideoView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(cameraVideoView);
        }

        // Marks the page as back in front, which lets applyPlayerErrorState call setCanPlay again
        // and refreshes the layout.
        this.onPageVisibilityChanged(false);
        if (cameraVideoView.getParent() != null) {
            ((ViewGroup) cameraVideoView.getParent()).removeView(cameraVideoView);
        }

        // Index 0 puts the video under every overlay in the container, and the recording callback
        // is moved to this page.
        videoContainer.addView(cameraVideoView, 0, layoutParams);
        player.getController().setRecordCallback(recordListener);
        player.getController().updateState(mediaCodecListener);
    }

    /**
     * Static and keyed by did plus tag with no separator; getConfigFlag reads it and
     * updateSignalTip treats a missing entry as tip allowed.
     */
    public static final Map<String, Boolean> configFlags;

    public boolean showLandscape;

    public int streamState;

    public boolean isStopped;

    public int batteryLevel2;

    public final void showBottomPanel() {
        // The top bar slides back and its 3000 ms auto-hide restarts.
        bottomPanelFrame.animate().cancel();
        bottomPanelFrame.animate().translationY(0.0F);
        bottomPanelFrame.removeCallbacks(hideBarTask);
        bottomPanelFrame.postDelayed(hideBarTask, 3000L);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Reads deviceId, pageConfig and cameraEntity, so onViewCreated's argument parsing must
        // have run.
        cameraViewModel.initViewModel(deviceId, deviceModel, isLoaded);
        cameraViewModel.querySpecialBabyPoint();
        // The panorama view model is scoped to the activity; the mode, controller, playback and
        // card view models use the store CameraUtils2 picks.
        panoramaViewModel = new ViewModelProvider(requireActivity()).get(PanoramaViewModel.class);
        panoramaViewModel.init(deviceId);
        cameraViewModel.setConfigEntity(pageConfig);
        cameraViewModel.setCameraEntity(cameraEntity);
        cameraViewModel.setScreenshotService(() -> takeScreenshot());
        modeViewModel = new ViewModelProvider(CameraUtils2.getViewModelStoreOwner(this)).get(ModeViewModel.class);
        modeViewModel.initViewModel(deviceId, deviceModel, cameraName);
        controllerViewModel = new ViewModelProvider(CameraUtils2.getViewModelStoreOwner(this)).get(ControllerViewModel.class);
        controllerViewModel.initViewModel(deviceId, deviceModel);
        playbackViewModel = new ViewModelProvider(CameraUtils2.getViewModelStoreOwner(this)).get(PlaybackViewModel.class);
        playbackViewModel.setSupportTimelineEvent(pageConfig.isSupportTimelineEvent);
        playbackViewModel.initViewModel(deviceId);
        deviceCardViewModel = new ViewModelProvider(CameraUtils2.getViewModelStoreOwner(this)).get(DeviceCardViewModel.class);
        ISupportPosition position = (ISupportPosition) ARouter.getInstance().build("/position/PositionSupportService")
                .navigation();
        if (position != null) {
            // Each home id goes to onHomeIdChanged, which leaves the page when the home changes.
            position.getCurrentHomeId().observe(getViewLifecycleOwner(), homeId -> onHomeIdChanged(homeId));
        }
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    public final boolean shouldShowAssociateDeviceGuide() {
        return Prefer.INSTANCE.getBoolean("camera_associate_device_guide", true, "camera_device_sp");
    }

    public final void onCameraModeClick(View view) {
        // The mode tap also keeps the over-video controls up for another 5 s.
        showOverVideoController();
        showCameraModeDialog();
    }

    public final void onAreaSelectChanged(SelectAreaView areaView, View header, Boolean selected) {
        // Switching on freezes zoom, shows the area view and may show its first-use guide;
        // switching off does the opposite and hides the top bar.
        if (selected) {
            disableZoomAndTouch();
            areaView.setVisibility(View.VISIBLE);
            checkSelectAreaGuide(header);
            showToast(getString(R.string.oQifAtQb5d066));
        } else {
            enableZoomAndTouch();
            hideTipBar();
            areaView.setVisibility(View.GONE);
            showToast(getString(R.string.j4vheFNs3U064));
        }
    }

    public void setCruiseMode(boolean cruiseMode) {
        // Cruise changes the bars and the toolbar; the mode icon is refreshed elsewhere.
        this.cruiseMode = cruiseMode;
        updateControlVisibility();
        updateToolbarVisibility();
    }

    public final void showOverVideoController() {
        // Only configs with the over-video controller show it; each call restarts its 5000 ms
        // hide.
        if (pageConfig.isShowOverVideoController()) {
            floatOnVideoController.setVisibility(View.VISIBLE);
            floatOnVideoController.removeCallbacks(hideControllerTask);
            floatOnVideoController.postDelayed(hideControllerTask, 5000L);
        }
    }

    public final void jumpToGallery(String filePath) {
        // Any pending preview hide is dropped and the preview closes before the gallery opens.
        handler.removeMessages(1);
        detailLayout.setVisibility(View.GONE);
        detailTitle.setVisibility(View.GONE);
        // LG cameras open their local player; others open the album with the file, landscape if
        // the orientation is locked or the device is portrait.
        if (pageConfig.isLGCamera()) {
            LGLocalGalleryPlayActivity.startLocalPlayerForPath(getContext(), deviceId,
                    getString(R.string.camera_title_gallery_screenshot_video), filePath);
        } else {
            AlbumConfigEntity entity = new AlbumConfigEntity(deviceId, deviceModel, filePath, isLoaded,
                    initialized || pageConfig.isPortraitDevice());
            entity.setShowLandscape(showLandscape);
            AlbumFragment.Companion.launchLocalPlayer(this, entity);
        }
    }

    public final boolean isSoundEnabled() {
        // The per-device sound setting; true when none is saved.
        return (Boolean) SPUtils.get(getContext(), deviceId + "sound", Boolean.TRUE, "share_data");
    }

    public final void openDeviceSettings() {
        // While rendering, the current frame is handed to P2pCameraManager before the settings
        // open.
        if (controllerShowing) {
            CameraVideoView videoView = player.lockVideoView(this);
            if (videoView != null) {
                P2pCameraManager.getInstance().renderBitmap(videoView.getBitmapOfSource());
            }
        }
        // The home channel outside SDK use opens the app's settings service; other cases open this
        // module's settings page.
        if (LumiConfigWrapper.isMelnovikHomeChannel() && CameraSDKManager.Companion.isNotSDK()) {
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                if ((IDeviceSettings) ARouter.getInstance().navigation(IDeviceSettings.class) != null) {
                    Logs.e(new Object[]{"IDeviceSettings !=null"});
                } else {
                    Logs.e(new Object[]{"IDeviceSettings ==null"});
                }
                Object service = ARouter.getInstance().build("/app/IDeviceSettings").navigation();
                if (service instanceof IDeviceSettings) {
                    ((IDeviceSettings) service).startDeviceSettingsActivity(deviceModel, deviceId, cameraName);
                }
            } catch (ClassNotFoundException e) {
                Logs.e(new Object[]{"IDeviceSettings not found"});
            }
        } else {
            startCameraSettings();
        }
    }

    /**
     * The tick count is ignored; the text comes from the controller's duration, or the fixed text
     * for indicator type 1.
     */
    public final void updateRecordTime(Long tick) throws Exception {
        CameraPlayer3 currentPlayer = player;
        if (currentPlayer != null) {
            if (pageConfig.recordIndicatorType == 1) {
                int recordingText = R.string.melnovik_camera_acn003_camera_recording;
                recordIndicatorPortrait.setText(recordingText);
                recordIndicatorLandscape.setText(recordingText);
            } else {
                recordIndicatorPortrait.setText(formatDuration(currentPlayer.getController().getDuration()));
                recordIndicatorLandscape.setText(formatDuration(player.getController().getDuration()));
            }
        }
    }

    public void setStreamState(int currentStreamState) {
        // the layout is refreshed when the stream starts from or falls back to state 0
        boolean layoutChanged = currentStreamState == 0
                ? streamState != 0
                : (currentStreamState == 1 || currentStreamState == 2) && streamState == 0;
        // Each state goes to the activity's view model before the views update.
        getActivityViewModel().getStreamStateLiveData().setValue(currentStreamState);
        streamState = currentStreamState;
        // Worked: 0→1 and 2→0 refresh the bars; 1→2 does not.
        if (layoutChanged) {
            updateFullScreenLayout();
        }
        updateResolutionViews();
        updateControlVisibility();
        updateResolutionVisibility();
        updateControlsEnabled();
        updateTitleText();
        updateToolbarVisibility();
    }

    public final void keepOverVideoControllerShown() {
        // Shows the controls without the 5000 ms hide, so they stay until hidden.
        if (pageConfig.isShowOverVideoController()) {
            floatOnVideoController.setVisibility(View.VISIBLE);
            floatOnVideoController.removeCallbacks(hideControllerTask);
        }
    }

    public Boolean getConfigFlag(String tag) {
        return configFlags.get(deviceId + tag);
    }

    public final void onSettingsClick(View view) {
        cameraViewModel.isNeedBlockTheOperation(getActivity(), () -> openDeviceSettings());
    }

    public final void onLayoutComplete() {
        runAfterPortraitLayout(() -> updateComponentsVisibility());
    }

    public void setVideoResolution(String s) {
        // Worked: "1920:1080" stores 1920 in batteryLevel2 and 1080 in signalLevel; any other
        // count of parts stores nothing, and a part that is not a number throws.
        String[] split = s.split(":");
        if (split.length == 2) {
            batteryLevel2 = Integer.parseInt(split[0]);
            signalLevel = Integer.parseInt(split[1]);
        }
        updateResolutionViews();
    }

    public final void openPresetPositionList() {
        // The list opens with the camera's did and model and the add title.
        Bundle bundle = new Bundle();
        bundle.putString("did", cameraViewModel.getDid());
        bundle.putString("model", cameraViewModel.getModel());
        bundle.putString("title", getString(R.string.device_acpartner_control_add));
        PresetPositionListFragment fragment = new PresetPositionListFragment();
        fragment.setArguments(bundle);
        start(fragment);
    }

    public final int getDaysUntil(long targetTimestamp) {
        // The remaining time is cut to whole hours and then rounded up to days; a past time gives
        // 0 or less.
        long remaining = targetTimestamp - System.currentTimeMillis();
        return (int) Math.ceil(TimeUnit.MILLISECONDS.toHours(remaining) / 24.0);
    }

    public void setVideoSpeed(int currentVideoSpeed) {
        // playbackSpeed feeds updateSpeedSelection's label and highlight.
        playbackSpeed = currentVideoSpeed;
        updateSpeedSelection();
    }

    public final void showPasswordLayout(boolean showPwdErrorHint) {
        // Only with an activity: the overlay shows with the window styled for it, titled, and with
        // the error hint or the normal prompt.
        if (getActivity() != null) {
            setPasswordViewShown(true);
            applyPasswordWindowStyle();
            passwordLayout.setTitle(getString(R.string.camera_verify_password));
            if (showPwdErrorHint) {
                passwordLayout.setWrongInfo(getString(R.string.camera_password_error_prompt));
            } else {
                passwordLayout.setNormalInfo(getString(R.string.other_please_enter_pwd));
            }
            flPassword.setVisibility(View.VISIBLE);
        }
    }

    public final ComponentEntity getDefaultComponent() {
        // A page opened at a playback time prefers the config's player tab when there is one.
        if (isPlayerMode()) {
            ComponentEntity defaultPlayerComponent = pageConfig.defaultPlayerComponent;
            if (defaultPlayerComponent != null) {
                return defaultPlayerComponent;
            }
        }
        return pageConfig.defaultComponent;
    }

    public final void restartWithSource(String source) {
        // A password from the view model becomes the data source and the player resets to try it.
        player.getController().setDataSource(source);
        player.reset();
    }

    public void setScreenStatus(int status) {
        // cameraMode stores the doorbell connect status that updateSignalTip reads.
        cameraMode = status;
        updateBatteryAndSignalViews();
        updateSignalTip();
    }

    public final void showPasswordDialog(boolean showPwdErrorHint) {
        FragmentActivity activity = getActivity();
        // Only while the page is visible; the dialog is built once with its listeners, and showNow
        // adds it at once so the title and hint below reach a live dialog.
        if (activity != null && isSupportVisible()) {
            if (passwordDialog == null) {
                passwordDialog = new CameraPasswordFullScreenDialogFragment();
                passwordDialog.setPasswordListener(password -> setPassword(password));
                passwordDialog.setOnDismissListener(dialog -> onPasswordDialogDismissed(activity, dialog));
            }
            // A dialog already added is not shown twice.
            if (!passwordDialog.isAdded() && !passwordDialog.isVisible()) {
                passwordDialog.showNow(getChildFragmentManager(), "passwordFullScreenDialog");
            }
            passwordDialog.setTitle(getString(R.string.camera_verify_password));
            if (showPwdErrorHint) {
                passwordDialog.setWrongInfo(getString(R.string.camera_password_error_prompt));
            } else {
                passwordDialog.setNormalInfo(getString(R.string.other_please_enter_pwd));
            }
        }
    }

    public void setFollowHands(boolean isFollowHands) {
        cameraViewModel.setFollowHands(isFollowHands);
    }

    public final boolean shouldShowGestureGuide() {
        return Prefer.INSTANCE.getBoolean("camera_gesture_guide", true, "camera_device_sp");
    }

    public void setStopped(boolean onStop) {
        // isStopped is stored before the play decision and the pause buttons update.
        isStopped = onStop;
        applyPlayerErrorState();
        updatePlayButton();
    }

    public final void applyPasswordWindowStyle() {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = getActivity().getWindow();
            showTransparentStatusBar();
            // The status bar gets dark icons over the password screen; the navigation bar is set
            // to #3F3F3F.
            int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            // 0x2000: light status bar
            if ((systemUiVisibility & 0x2000) == 0) {
                activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | 0x2000);
            }
            window.setNavigationBarColor(Color.parseColor("#3F3F3F"));
        }
    }

    @Override
    public void onActivityCreated(@org.jetbrains.annotations.Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // The orientation helper needs the activity, so it is built here; onSupportVisible and
        // onSupportInvisible turn it on and off.
        orientationHelper = new OrientationUtils(getActivity());
    }

    @Override
    public void onAllCameraClick() {
        cameraViewModel.isNeedBlockTheOperation(getActivity(), () -> jumpToAllFragment());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.landscape_tv_double_speed) {
            // The speed popups open only while the picture is rendering.
            if (controllerShowing == false) {
                return;
            }
            doubleSpeedLayout.setVisibility(doubleSpeedLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            toggleViewPanel(doubleSpeedLayout);
        } else if (v.getId() == R.id.fl_double_speed) {
            if (controllerShowing == false) {
                return;
            }
            doubleSpeedLayout.setVisibility(doubleSpeedLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            toggleViewPanel(doubleSpeedLayout);
        } else if (v.getId() == R.id.tv_double_speed) {
            if (controllerShowing == false) {
                return;
            }
            // An open resolution popup is closed by this tap instead of opening the speed popup.
            if (flBottom.getVisibility() == View.VISIBLE) {
                flBottom.setVisibility(View.GONE);
                return;
            }
            doubleSpeedLayout.setVisibility(doubleSpeedLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            toggleViewPanel(doubleSpeedLayout);
        } else if (v.getId() == R.id.tv_speed_normal) {
            setVideoRate(1);
        } else if (v.getId() == R.id.tv_speed_x2) {
            setVideoRate(2);
        } else if (v.getId() == R.id.tv_speed_x4) {
            setVideoRate(4);
        } else if (v.getId() == R.id.tv_speed_x8) {
            setVideoRate(8);
        } else if (v.getId() == R.id.tv_speed_x16) {
            setVideoRate(16);
        } else if (v.getId() == R.id.landscape_iv_vol || v.getId() == R.id.iv_vol) {
            // isPanoramaMode is the mute flag, so the tap flips the audio.
            player.getController().setAudioEnabled(!isPanoramaMode);
        } else if (v.getId() == R.id.fl_video_resolution || v.getId() == R.id.tv_video_hd || v.getId() == R.id.landscape_tv_video_hd) {
            // The Wi-Fi tip, if up, closes and stays off for this device; an open speed popup is
            // closed instead of opening the resolution popup.
            PopupWindow popup = dialogPopup;
            if (popup != null) {
                popup.dismiss();
                updateFullScreenLayout();
                setGuideEnabled("wifi_signal_tip", false);
            }
            if (doubleSpeedLayout.getVisibility() == View.VISIBLE) {
                doubleSpeedLayout.setVisibility(View.GONE);
                return;
            }
            flBottom.setVisibility(flBottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            toggleViewPanel(flBottom);
        } else if (v.getId() == R.id.tv_level4) {
            switchVideoResolution(4);
        } else if (v.getId() == R.id.tv_level3) {
            switchVideoResolution(3);
        } else if (v.getId() == R.id.tv_level2) {
            switchVideoResolution(2);
        } else if (v.getId() == R.id.tv_level1) {
            switchVideoResolution(1);
        } else if (v.getId() != R.id.sw_sleep && v.getId() != R.id.iv_video_switch) {
            if (v.getId() == R.id.landscape_nav_return) {
                if (getActivity() == null) return;
                getActivity().onBackPressed();
            } else if (v.getId() == R.id.iv_fullscreen) {
                cameraViewModel.getFullScreenLiveEvent().postValue(Boolean.TRUE);
            } else if (v.getId() == R.id.layout_surface_view_contain) {
            } else if (v.getId() == R.id.tv_btn) {
                // buttonState 1 allows mobile data on this page before resetting. 3 resumes, 5 asks
                // about the doorbell disconnect, and any other value resets and re-checks for player
                // errors.
                if (buttonState == 1) {
                    isMobileDataAllowed = true;
                    player.reset();
                    applyPlayerErrorState();
                } else if (buttonState == 3) {
                    resumeVideo();
                } else if (buttonState == 5) {
                    showDoorbellDisconnectDialog();
                } else {
                    player.reset();
                    applyPlayerErrorState();
                }
            } else if (v.getId() == R.id.iv_float) {
                // The floating window needs the overlay permission; the request runs after the
                // block check.
                cameraViewModel.isNeedBlockTheOperation(getActivity(), this::requestFloatingWindowPermission);
            } else if (v.getId() == R.id.landscape_preset_position_list) {
                // The landscape preset list refreshes its positions while the dialog opens;
                // closing it restores the bar styles.
                FullScreenListDialog fullScreenListDialog = new FullScreenListDialog();
                fullScreenListDialog.setTitle_2(getString(R.string.camera_common_location));
                fullScreenListDialog.setOnDismissListener(dialogFragment -> onDialogStyleRefresh(dialogFragment));
                controllerViewModel.updatePresetPositionList(aBoolean -> onBooleanUnit(aBoolean));
                fullScreenListDialog.show(getChildFragmentManager(), null);
            }
        } else {
            cameraViewModel.isNeedBlockTheOperation(getActivity(), () -> queryTlpState());
        }

    }

    @Override
    public boolean onBackPressedSupport() {
        FragmentManager fm = getChildFragmentManager();
        int backStackEntryCount = fm.getBackStackEntryCount();
        // A child page on the back stack is popped first; popping the last one also switches the
        // mode back.
        if (backStackEntryCount >= 1) {
            popChild();
            if (backStackEntryCount == 1) {
                changeMode();
            }
            return true;
        }
        // With a doorbell coordinator, back during an incoming call or a call asks to confirm
        // leaving; otherwise the host handles back.
        if (doorbellCoordinator != null) {
            if (doorbellCoordinator.getIncomingActive()) {
                cameraViewModel.showDoorbellExitDialog(() -> stopDoorbellCoordinator(), getActivity());
                return true;
            }
            if (doorbellCoordinator.getScenarioActive()) {
                cameraViewModel.showVoiceCallingExitDialog(() -> stopIncomingCall(), getActivity());
                return true;
            }
            return false;
        } else {

            // Without locked orientation, the full-screen flag is left first, then landscape is
            // turned to portrait.
            if (!initialized && fullScreenFlag) {
                cameraViewModel.getFullScreenLiveEvent().postValue(false);
                return true;
            }

            if (!initialized && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            // Otherwise back goes to the block check, with handlePendingBack as the action.
            backBlocked = false;
            backBlocked = cameraViewModel.isNeedBlockTheOperation(getActivity(), () -> this.handlePendingBack());
            return backBlocked;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCameraName(CameraNameChangedEvent event) {
        // Empty names are ignored; the title shows the new name.
        if (TextUtils.isEmpty(event.getNewName())) {
            return;
        }
        cameraName = event.getNewName();
        cameraNameView.setText(cameraName);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each configuration change runs the landscape decision again.
        onOrientationChange(newConfig.orientation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ARouter fills this fragment's injected fields.
        ARouter.getInstance().inject(this);
    }

    public int currentTabIndex;

    public boolean selectAreaGuideDisabled;

    public boolean exitRequested;

    public View hintView;

    public ImageView iv1;

    public ComponentEntity aiComponent;

    public ArrowPopupWindow mTipPopup;

    public ComponentEntity detailComponent;

    public ArrowPopupWindow mDialogPopup;

    public ImageView iv3;

    public Disposable mDownloadDisposable;

    public ImageView iv2;

    public IntercomViewModel mIntercomViewModel;

    public ModeViewModel mModeViewModel;

    public DeviceCardViewModel mDeviceCardViewModel;

    public TextView tvTitle;

    public String mDid = "";

    public String mModel = "";

    public String mDeviceName = "";

    public boolean isShared = false;

    public CameraEntity mCameraEntity = null;

    public boolean mIsHumanTracking = false;

    public boolean isCatDogTracking = false;

    public long timestamp;

    public boolean isP2pConnected;

    public boolean isPreviewing;

    @Override
    public void onDestroy() {
        super.onDestroy();
        P2pCameraManager.getInstance().releaseFrameBuffer();
        if (mDownloadDisposable != null) {
            mDownloadDisposable.dispose();
        }
        if (player != null) {
            // The prepare and state listeners are cleared so the shared player no longer calls
            // this page.
            player.getController().setPrepareListener(null);
            player.getController().setStateListener(null);
            // exitRequested comes from a granted float permission: the video view is released
            // without freeing and the floating window starts with a copy of the entity.
            if (exitRequested) {
                detachVideoView();
                player.unlockVideoView2(this, false);
                CameraEntity cameraEntity = new CameraEntity(mCameraEntity);
                CameraFloatManager.getInstance().startFloat3(getActivity(), cameraEntity);
                exitRequested = false;
            } else {
                detachVideoView();
                boolean autoRelease = true;
                player.unlockVideoView2(this, autoRelease);
                // A player that is not playing, or whose password is still needed, wrong or
                // unchecked, loses its source and is reset, so the next owner starts fresh.
                if (!player.getController().isPlaying() || passwordState == PasswordState.HAS_PWD_AND_HAS_NOT_INPUT ||
                        passwordState == PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR ||
                        passwordState == PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK) {
                    player.getController().setDataSource(null);
                    player.reset();
                }
                if (player instanceof PlayerController) {
                    boolean autoRelease2 = false;
                    ((PlayerController) player).setAutoRelease(autoRelease2);
                }
            }
            // The page's use of the shared player ends under the same key used to get it.
            PlayerManager.decrementUse(getPlayerKey());
            player = null;
        }
        // The cloud tip last chosen is turned off for this device when isAllowUseFlow is set; a
        // shown Wi-Fi tip is turned off too.
        if (!TextUtils.isEmpty(lastPlayMode2) && isAllowUseFlow) {
            setGuideEnabled(lastPlayMode2, false);
        }
        if (isSignalTip) {
            setGuideEnabled("wifi_signal_tip", false);
        }
    }

    @Override
    public void onDestroyView() {
        // The video view leaves the container before the view is destroyed.
        detachPlayer();
        cleanupAutoPauseManager();
        super.onDestroyView();
        // Undoes the registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
        DoorbellIncomingRegistry.setIncomingInactive(mDid);
        // Stops the property feed the 480 s subscription started and drops the view model's
        // player.
        this.cameraViewModel.unsubscribeDeviceProp(this.devicePropKeys);
        cameraViewModel.setMediaCodecPlayer(null);
        if (this.player != null) {
            this.player.removeUnlockListener(this.playerChangeListener);
        }
    }

    @Override
    public void onPause() {
        // isPreviewing marks the page as paused; onResume clears it.
        isPreviewing = true;
        super.onPause();
        pauseAutoPauseManager();
        // The device's current resolution is saved; setConnected reads it back.
        PreferUtils.INSTANCE.setVideoResolution(mDid, currentResolutionType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DevicePropChangeEvent event) {
        // Events for other devices are ignored; each property starts the query that refreshes its
        // LiveData.
        if (event.getDid().equals(this.mDid)) {
            switch (event.getAttr()) {
                case "work_mode":
                    cameraViewModel.queryWorkMode(this.mDid);
                    return;

                case "access_homekit_status":
                    cameraViewModel.queryHomeKit();
                    return;

                case "power_connection_status":
                    cameraViewModel.queryPowerConnectionStatus(this.mDid);
                    return;

                case "ptz_calibration":
                    cameraViewModel.queryOneKeyCalibration();
                    return;

                case "device_battery_power":
                    this.cameraViewModel.queryBattery(mDid);
                    return;
                case "set_video":
                    // Sleep state reloads through the player's plugin when there is one.
                    if (this.primaryComponent != null) {
                        this.primaryComponent.loadSleepState(this.mDid);
                        return;
                    }
                    return;
                case "wifi_level":
                    this.cameraViewModel.querySignalLevel(mDid);
                    return;
                case "report_status_sec":
                    this.cameraViewModel.queryDoorbellConnectStatus(mDid);
                    return;
                case "ptz_cruise_enable":
                case "face_detect_enable":
                case "humans_track_enable":
                case "gesture_detect_enable":
                case "pets_track_enable":
                    this.modeViewModel.queryAllMode();
                    return;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePwdChangeEvent(PasswordChangeEvent event) {
        if (mDid.equals(event.getDid())) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVoiceChannelEvent(SwitchState event) {
        // Switching the voice channel off stops a running call.
        if (!event.getEnabled()) {
            player.getController().stopVoiceCall();
        }
    }

    @Override
    public void onScreenShotClick() {
        processScreenshot();
    }

    @Override
    public void onVideoPauseClick() {
        // Goes to checkBlockedOperation, whose action is recordVideo.
        checkBlockedOperation();
    }

    @Override
    public void onRecordVideoClick() {
        recordVideo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        isPreviewing = false;
        super.onResume();
        // A float request that never answered is cleared so another can start.
        if (isFlipped) {
            isFlipped = false;
        }
        this.modeViewModel.queryAllMode();
        // The orientation decision, play decision and layout run again on each resume.
        onOrientationChange(getResources().getConfiguration().orientation);
        refreshPlayer();
        refreshOrientationLayout();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both KEY_LAST_PLAY_TIMESTAMP and KEY_ORIGIN_NAV carry currentTabIndex; onViewCreated
        // reads the first back.
        outState.putInt("KEY_LAST_PLAY_MODE", lastPlayMode);
        outState.putInt("KEY_LAST_PLAY_TIMESTAMP", currentTabIndex);
        outState.putInt("KEY_ORIGIN_NAV", currentTabIndex);
        // The selected tab's index in componentList; onViewCreated checks its range before using
        // it.
        if (componentViewEntity != null) {
            outState.putInt("KEY_SELECT_TAB", componentList.indexOf(componentViewEntity));
        }
    }

    @SuppressLint("AutoDispose")
    @Override
    public void onStart() {
        super.onStart();
        // The Bluetooth connect permission is asked for each time the page starts, with the
        // permission dialog shown.
        PermissionsManagerKt.requestPermission(requireContext(),
                new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                list -> onListLoaded(list),
                list -> onListUpdated(list),
                () -> onComplete(),
                DialogUIStrategy.Builder.ifShow(true).build(), null);
        // Shows the password dialog without the error hint if one is due, then decides playing.
        showPasswordDialog(false);
        refreshPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
     }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Playing is marked stopped, the page marked away (isFirstLaunch), and the video view
        // released without freeing the player for its next owner.
        setStopped(true);
        onPageVisibilityChanged(true);
        detachVideoView();
        player.unlockVideoView2(this, false);
        orientationHelper.disable();
        if (mTipPopup != null) {
            mTipPopup.dismiss();
        }
        hideTipPopup();
        // The incoming-call flag is cleared unless a call is running.
        if (!isDisconnected) {
            DoorbellIncomingRegistry.setIncomingInactive(mDid);
        }
     }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The wanted orientation is landscape when the config asks for it on a non-portrait
        // device; phones turn to it, tablets stay as they are.
        boolean isLandscape = getActivity().getResources().getConfiguration().orientation == 2;
        boolean orientation = true;
        if (!(isInitialized && !pageConfig.isPortraitDevice())) {
            orientation = false;
        }
        if (!DeviceUtilsKt.isTablet()) {
            if (orientation != isLandscape) {
                changeScreenOrientation(orientation ? 2 : 1);
            }
        }
        // A portrait device asked for landscape enters its portrait full screen instead.
        if (isInitialized && pageConfig.isPortraitDevice()) {
            cameraViewModel.getFullScreenLiveEvent().setValue(true);
        }
        // The sensor helper runs only without locked orientation on non-portrait devices.
        if (!(!initialized ? pageConfig.isPortraitDevice() : true)) {
            orientationHelper.enable();
        } else {
            orientationHelper.disable();
        }
        if (getActivity() != null) {
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED for the same case; 14 is
            // SCREEN_ORIENTATION_LOCKED otherwise.
            if(!(initialized ? true : pageConfig.isPortraitDevice())) {
                getActivity().setRequestedOrientation(-1);
            } else {
                getActivity().setRequestedOrientation(14);
            }
        }
        // The video view comes back before playing is marked not stopped.
        attachVideoView();
        setStopped(false);
        if (this.primaryComponent != null) {
            this.primaryComponent.loadSleepState(this.mDid);
        }
        // G4 doorbells and G4 Pros are woken and their work mode, signal, status, battery and
        // disconnect are asked for again.
        if (pageConfig.isG4DoorBell() || pageConfig.isG4Pro()) {
            cameraViewModel.wakeUpDoorBell(this.mDid);
            cameraViewModel.queryWorkMode(this.mDid);
            cameraViewModel.querySignalLevel(this.mDid);
            cameraViewModel.queryDoorbellConnectStatus(this.mDid);
            cameraViewModel.queryBattery(mDid);
            cameraViewModel.queryDisconnect(this.mDid);
        }
        if ((pageConfig.isSupportAssociate() || pageConfig.isSupportAssociateV2())) {
            this.deviceCardViewModel.queryRelateDeviceCard(this.mDid);
        }
        // A cloud tip still on for this device is shown again at its tab.
        if (mTipPopup != null && !TextUtils.isEmpty(lastPlayMode2) && hasComponent(lastPlayMode2)) {
            showPopupAt(componentEntity.tabBtn);
        }
        hideTipPopup();
        refreshPlayer();
        updateStatusBarAndNavigationBarStyle();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The saved play mode and tab index return before the arguments are read.
        if (savedInstanceState != null) {
            lastPlayMode = savedInstanceState.getInt("KEY_LAST_PLAY_MODE");
            currentTabIndex = savedInstanceState.getInt("KEY_LAST_PLAY_TIMESTAMP");
        }
        // unregister runs in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        final Activity activity = getActivity();
        isInitialized = false;

        // The intercom and camera view models come from the root fragment, so child panels share
        // them.
        mIntercomViewModel = new ViewModelProvider(CameraUtils2.findRootFragment(this)).get(IntercomViewModel.class);
        cameraViewModel = mCameraViewModel = new ViewModelProvider(CameraUtils2.findRootFragment(this)).get(CameraViewModel.class);

        //解析arguments
        if (arguments != null && arguments.containsKey("config")) {
            cameraEntity = mCameraEntity = arguments.getParcelable("config");
            if (mCameraEntity != null) {
                // The special tab is read once and cleared in the stored argument, so recreating
                // the page does not jump to it again.
                dataSourceType = mCameraEntity.getJumpSpecialTab();
                mCameraEntity.setJumpSpecialTab(0);
                arguments.putParcelable("config", mCameraEntity);
                pageConfig = new CameraPageConfigEntity(mCameraEntity);
                // A doorbell-incoming entity gets an id with the current time, so its PlayerKey
                // differs from the camera's usual one.
                if (mCameraEntity.isDoorbellIncoming()) {
                    mCameraEntity.setId("Doorbell-" + System.currentTimeMillis());
                }
                cameraViewModel.isDefaultPlayRecord().setValue(mCameraEntity.isDefaultPlayRecord());
                if ("".equals(this.mModel) && mCameraEntity.isDefaultPlayRecord()) {
                    pageConfig.setDefaultComponent();
                }
                CameraPageConfigEntity pageConfig = this.pageConfig;
                this.deviceId = this.mDid = pageConfig.did;
                this.deviceModel = this.mModel = pageConfig.model;
                this.cameraName = this.mDeviceName = pageConfig.deviceName;
                this.isShared = pageConfig.isShared;
                this.initialized = pageConfig.isLockOrientation();
                setTitle(this.mDeviceName);
                isInitialized = this.pageConfig.isLandscape;
                boolean isDeviceOnline = this.pageConfig.isDeviceOnline;
                this.timestamp = this.pageConfig.playbackTs;
                if (activity != null) {
                    // The activity's camera_timestamp extra is set to 0 once read.
                    activity.getIntent().putExtra("camera_timestamp", 0L);
                }
            }
        }
        Log.i(TAG, "isShared: " + this.isShared);
        super.onViewCreated(view, savedInstanceState);
        if (activity != null) {
            // -16777216 is Color.BLACK.
            activity.getWindow().setNavigationBarColor(-16777216);
        }
        // No player exists yet, so this call does nothing.
        refreshPlayer();
        // The player, the views, the video view and auto-pause are set up in this order; each step
        // uses what the one before it made.
        initMediaCodecPlayer();
        initView(view);
        attachVideoView();
        initAutoPause(view);
        if (!pageConfig.getComponentList().isEmpty()) {
            // Non-Ys cameras get a search tab and, for owners, an AI tab, appended to the config's
            // list.
            if (!pageConfig.isYsCamera()) {
                detailComponent = new ComponentEntity();
                detailComponent.setIconResId(R.drawable.lm_camera_tabbar_search_icon);
                detailComponent.setTextResId(R.string.common_search);
                pageConfig.getComponentList().add(detailComponent);
                if (!isShared) {
                    aiComponent = new ComponentEntity();
                    aiComponent.setIconResId(R.drawable.lm_camera_tabbar_ai_icon);
                    aiComponent.setTextResId(R.string.ugtJboCXeW185);
                    pageConfig.getComponentList().add(aiComponent);
                }
            }
            // Iterate through the component list
            for (ComponentEntity componentData : pageConfig.getComponentList()) {
                // Each entity builds its tab; a CameraComponentMarker fragment becomes
                // currentComponent and a playback fragment componentViewC.
                ComponentViewEntity viewEntity = new ComponentViewEntity(componentData);
                // Get the fragment class for the component
                Class<?> fragmentClass = viewEntity.componentEntity.getFragmentClass();
                if (fragmentClass != null && CameraComponentMarker.class.isAssignableFrom(fragmentClass)) {
                    currentComponent = viewEntity;
                }
                else if (fragmentClass != null && CameraPlaybackFragment.class.isAssignableFrom(fragmentClass)) {
                    componentViewC = viewEntity;
                }
                if (!componentData.getVisible()) {
                    viewEntity.rootView.setVisibility(View.GONE);
                }
                // The search and AI tabs open pages instead of selecting a panel.
                if (componentData.equals(detailComponent)) {
                    viewEntity.tabBtn.setOnClickListener(CameraFragment.this::onSearchClick);
                } else if (componentData.equals(aiComponent)) {
                    viewEntity.tabBtn.setOnClickListener(CameraFragment.this::onAiClick);
                }
                componentList.add(viewEntity);
            }

            // A fresh page picks its tab from the special tab or default; a recreated one restores
            // the saved index, or the default when it is out of range.
            if (savedInstanceState == null) {
                resetSelectedComponent();
            } else {
                int selectedTab = savedInstanceState.getInt("KEY_SELECT_TAB", -1);
                if (selectedTab < 0 || selectedTab >= componentList.size()) {
                    selectComponent(getDefaultComponent());
                } else {
                    selectComponent(componentList.get(selectedTab).componentEntity);
                }
            }
        }
        int visibleCount = 0;
        for (ComponentEntity componentData : pageConfig.getComponentList()) {
            if (componentData.getVisible()) {
                visibleCount++;
            }
        }
        // One visible tab or none hides the tab row.
        if (visibleCount <= 1) {
            componentsView.setVisibility(View.GONE);
        }
        if (pageConfig.isSupportPTZ) {
            iconView2.setVisibility(View.VISIBLE);
        } else {
            iconView2.setVisibility(View.GONE);
        }
        showBlackTitleBar();
        onOrientationChange(getResources().getConfiguration().orientation);
        // The property list depends on the camera's features; every camera gets the power
        // connection status.
        this.devicePropKeys = new ArrayList<>();
        if (pageConfig.isSupportControlSleep) {
            this.devicePropKeys.add("set_video");
        }
        if (pageConfig.isSupportPTZ) {
            this.devicePropKeys.addAll(this.switchPropertyKeys);
        }
        if (pageConfig.isG4DoorBell() || pageConfig.isG4Pro()) {
            this.devicePropKeys.add("work_mode");
            this.devicePropKeys.add("device_battery_power");
            this.devicePropKeys.add("wifi_level");
            this.devicePropKeys.add("report_status_sec");
        }
        this.devicePropKeys.add("power_connection_status");
        if (pageConfig.isG4Pro() || pageConfig.isG400()) {
            this.devicePropKeys.add("access_homekit_status");
        }
        //每8分钟，需要一次订阅
        Observable.interval(0L, 480L, TimeUnit.SECONDS).as(AutoDisposeHelper.autoDispose(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                cameraViewModel.subscribeDeviceProp(devicePropKeys);
            }
        });
        if (pageConfig.isSupportPTZ) {
            this.cameraViewModel.queryOneKeyCalibration();
        }
        if (pageConfig.isSupportMyGuard) {
            this.cameraViewModel.queryMyGuardStatus();
        }
        if (pageConfig.isSupportThread) {
            this.cameraViewModel.queryThreadNetwork();
        }
        if (pageConfig.isSupportLocalVideo) {
            this.cameraViewModel.querySupportSdcardDownload();
        }
        if (pageConfig.isG4Pro() || pageConfig.isG100() || pageConfig.isG400()) {
            this.cameraViewModel.queryHomeKit();
        }
        this.cameraViewModel.queryAssetTips(this.mDid);
        this.cameraViewModel.queryCloudStorageServiceStatusV2(this.mDid);
        // Worked: a camera that is not shared, supports paid storage and has no family protection
        // plan gets the paid storage status query.
        if ((!pageConfig.isSupportFamilyProtectPlan() || this.isShared) && pageConfig.isSupportPayStorage() && !this.isShared) {
            this.cameraViewModel.queryCloudStorageServiceStatus(this.mDid);
        }
        try {
            // keeps the checked exception of the catch below reachable
            if (false) {
                throw (ClassNotFoundException) null;
            }
            final IDevice iDevice = (IDevice) ARouter.getInstance().build("/device/IDevice").navigation();
            // G5, G350, G100 and G4 Pro cameras may show the device Matter dialog.
            if (iDevice != null && (pageConfig.isG5() || pageConfig.isG350() || pageConfig.isG100() || pageConfig.isG4Pro())) {
                iDevice.showDeviceMatterDialog(this.mModel, this.mDid, this);
            }
        } catch (ClassNotFoundException ex) {
        }
        initZoomView();
    }

    @Override
    public void onVoiceCallClick() {
        // A tapped call is no longer a promoted doorbell call before the call starts.
        mIntercomViewModel.getPromoteCall().setValue(false);
        processVoiceCall();
    }

    public final void onShowTipChanged(Boolean show) {
        if (show) {
            showTip();
        }
    }

    public final void onTipCloseClick(View view) {
        mTipPopup.dismiss();
        setGuideEnabled(lastPlayMode2, false);
    }

    public final void showHintView() {
        hintView.setVisibility(View.VISIBLE);
    }

    public final void processScreenshot() {
        PermissionsManagerKt.requestPermission(_mActivity, getMediaPermission(),
                list -> onScreenshotPermissionGranted(list),
                list -> onListRefreshed(list));
    }

    public final void onPwdStateChanged(PasswordState state) {
        // The state is stored and handled, then the association guide and the tab row are checked
        // against it.
        setPasswordState(state);
        handlePasswordState();
        showAssociateDeviceGuide();
        updateComponentsVisibility();
    }

    public final void setGestureGuideEnabled(boolean enable) {
        Prefer.INSTANCE.putBoolean("camera_gesture_guide", enable, "camera_device_sp");
    }

    public final void checkSelectAreaGuide(View root) {
        if (selectAreaGuideDisabled) {
            return;
        }
        // the guide is shown only on the first opening
        if (!PrefUtils.getBoolean(root.getContext(), "KEY_FIRST_OPEN_SELECT_AREA")) {
            PrefUtils.putBoolean(root.getContext(), "KEY_FIRST_OPEN_SELECT_AREA", true);
            showSelectAreaGuide();
        }
    }

    public final void openAssociateCardList(DialogFragment dialog) {
        start(AssociateCardListFragment.Companion.newInstance(mDid));
        dialog.dismissAllowingStateLoss();
    }

    public void onPageVisibilityChanged(boolean goToOtherPage) {
        // Only a return from another page (true to false) refreshes the layout and controls.
        boolean wasOnOtherPage = isFirstLaunch;
        isFirstLaunch = goToOtherPage;
        if (!goToOtherPage && wasOnOtherPage) {
            refreshLayoutAndControls();
        }
    }

    public final void showSelectAreaGuide() {
        new SelectAreaGuideDialog().show(getChildFragmentManager(), "select_area");
    }

    public final boolean isNewIconEnabled(String key) {
        // Per-device flag, true when not saved.
        return Prefer.INSTANCE.getBoolean(cameraViewModel.getDid() + "_" + key + "_new_icon_enable", true, "camera_device_sp");
    }

    public final void switchPlayerDevice(String did) {
        // The session is the P2P controller, bound to its camera's did.
        BasePlayer session = player.getController();
        // A P2P controller bound to another did is moved to this one and the player is reset; the
        // same did does nothing.
        if (did != null && session instanceof CameraPlayer && !Objects.equals(((CameraPlayer) session).deviceId, did)) {
            ((CameraPlayer) session).deviceId = did;
            player.reset();
        }
    }

    public final void showAssociateSecondGuide(DialogFragment dialog) {
        new AssociateDeviceSecondGuideDialog().show(getChildFragmentManager(), null);
    }

    public void setHumanTrackingMode(boolean humanTrackingMode) {
        // The human-tracking flag feeds the tracking icon and the mode icon's marked state.
        mIsHumanTracking = humanTrackingMode;
        refreshTrackingState();
        refreshModeViews();
    }
}
