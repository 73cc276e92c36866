/*
 * Shows one camera's video inside a card and overlays a state panel for sleep, lock, encryption,
 * service or network errors, limits, the floating window or the case with no camera. On attach,
 * the card builds a CameraPageConfigEntity from cameraEntity and creates a CameraViewModel in its
 * own ViewModelStore. It then gets a shared CameraPlayer3 from PlayerManager by PlayerKey and
 * observes the player's LiveData, using this view as the lifecycle owner. Each observed value
 * updates a field such as errorState, playerOnPause or connected, and refreshViewState and
 * refreshControls then recompute viewState, the overlay, the play button and a 3-second hide
 * timer. The CameraVideoView is shared: the card takes it with lockVideoView, moves it into
 * surfaceContainer, retries through a handler while another owner holds it, and hands it back with
 * unlockVideoView2 on detach. setCameraEntity forces a full detach and attach by removing the card
 * from its parent and adding it again.
 */
package com.drabevan.module.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.drabevan.api.camera.CameraConfig;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.camera.log.AppLog;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.VideoResolutionEntity;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.utils.ViewTreeUtils;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.p2p.P2pCameraManager;
import com.drabevan.module.player.PlayerController;
import com.drabevan.module.player.BasePlayer;
import com.drabevan.module.player.CameraPlayer3;
import com.drabevan.module.player.surface.CameraVideoView;

import app.error.ErrorInfo2;
import app.playback.PasswordController;
import app.playback.SleepController;

import app.camera.player.CameraFloatManager;
import app.camera.player.PlayerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 摄像头页面上的视频View，包装了CameraPlayer，并管理播放、状态、view
 */
public class VideoCardView extends ConstraintLayout implements View.OnClickListener, LifecycleOwner, ViewModelStoreOwner {
    /**
     * Created in initViewModel2 through this card's own viewModelStore, so it lasts until
     * onDetachedFromWindow clears that store; bindPlayer needs it to exist already.
     */
    public CameraViewModel viewModel;
    // 当前的播放的实体类
    public CameraEntity cameraEntity;

    //进行显隐控制切换的根view
    public View blackView;
    public FrameLayout loadingLayout;//加载widget
    public FrameLayout playOnDisconnectLayout; //点击进行播放的布局
    public FrameLayout surfaceContainer; //VideoView的容器
    public LinearLayout abnormalLayout;// 状态的根view
    public ImageView abnormalIcon;//状态icon
    public TextView abnormalText;//状态文字
    public TextView notWifiHint;//wifi文字提示
    public TextView actionButton;//状态按钮
    public TextView privacyHint;//隐私文字提示

    /**
     * Set from the player's plugins in bindPlayer and null when the player has no SleepController,
     * so every use checks for null first.
     */
    @Nullable
    public SleepController videoHelper; //休眠
    /**
     * Set the same way from the PasswordController plugin; updatePasswordState reads its fail
     * count only when it is present.
     */
    @Nullable
    public PasswordController pwdStateHelper; //密码

    /**
     * Built on the first showLockDialog call and then reused; onOkClick dismisses it.
     */
    public CustomAlertDialog lockDialog; //锁定状态的弹窗

    public final static String TAG = "VideoCardView";

    /**
     * ==========================================常量==============================================
     */
    public final static int STREAM_LIVE = 0;
    /**
     * Stream types that updateResolutionList compares against currentStreamState and
     * pendingStreamType to choose the playback or the live resolution list.
     */
    public final static int STREAM_PLAYBACK = 1;
    /**
     * Values of viewState. Each show*State method writes one of them and hideBottomControlsState
     * writes STATE_NORMAL; showNetworkErrorState also writes STATE_LIMIT, so onClick treats both
     * panels the same.
     */
    public final static int STATE_NORMAL = 0; //正常播放状态
    public final static int STATE_LIMIT = 2; //音视频限制
    public final static int STATE_SLEEP = 3; //休眠
    public final static int STATE_SERVICE_ERROR = 4; //服务异常
    public final static int STATE_LOCKED = 5; //锁定中
    public final static int STATE_FLOAT_WINDOW = 6; //float
    public final static int STATE_NO_CAMERA = 8; //未添加设备
    /**
     * Message codes for handler; onHandleMessage acts only on MSG_HIDE_CONTROLS, which
     * scheduleHideControls sends after 3000 ms.
     */
    public final static int MSG_SHOW_CONTROLS = 3;

    public final static int MSG_HIDE_CONTROLS = 4;

    /**
     * Feature keys added after baseKeys to the permission list built in bindCameraEntity and
     * onDetachedFromWindow when the config reports PTZ support.
     */
    public static final String KEY_PETS_TRACK_ENABLE = "pets_track_enable";
    public static final String KEY_PTZ_CRUISE_ENABLE = "ptz_cruise_enable";

    public static final String KEY_HUMANS_TRACK_ENABLE = "humans_track_enable";
    public static final String KEY_FACE_DETECT_ENABLE = "face_detect_enable";
    public static final String KEY_GESTURE_DETECT_ENABLE = "gesture_detect_enable";
    public static final String KEY_PTZ_CALIBRATION = "ptz_calibration";
    //加密状态
    public final static int STATE_ENCRYPTED = 7;

    //无状态码，默认状态，用来区别播放器返回的错误码
    public final static ErrorInfo2 NO_ERROR = new ErrorInfo2(700000, "");
    public final CardActionListener actionListener = null;

    public final boolean isInitialized = false;
    /**
     * Returned from getViewModelStore and cleared in onDetachedFromWindow, which ends the
     * CameraViewModel created in initViewModel2.
     */
    public final ViewModelStore viewModelStore = new ViewModelStore();
    /**
     * Lifecycle handed to every LiveData observer in bindPlayer. Attach moves it to CREATED,
     * updateLifecycleByVisibility moves it to RESUMED or back, and detach destroys it, so
     * observers receive values only while the card is shown.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Copied from the config in bindCameraEntity; did also keys the local lock check and the
     * per-device sound preference.
     */
    public String did = "";
    public String model = "";
    public boolean isShared = false; //是否是分享设备
    /**
     * Null until bindCameraEntity runs. showSleepState, updateResolutionList and setHasAudioStream
     * read it without a check, so they need a bound camera.
     */
    public CameraPageConfigEntity configEntity = null;
    public boolean fullScreenEnable = true; //是否支持全屏
    public boolean storageStateEnable = true; //存储状态
    /**
     * When true, applyDimensionRatio2 sizes the video container from the config's ratio and the
     * parent's size; when false, it uses a fixed 16:9 ratio.
     */
    public boolean supportAdaptiveDimensionRatio = false;
    // player 资源
    public CameraPlayer3 player;
    /**
     * Set by setCameraEntity and read once in createPlayerIfNeed2, where it lets a player that is
     * not playing take its paused state from isAutoStart; it is cleared right after.
     */
    public boolean pendingAttach = false;
    // 支持外部控制是否自动附加videoView
    public boolean autoAttachEnabled = true;
    // 当前播放器资源的prepare状态
    public boolean prepared = false;
    //播放器回调listener
    public CameraPlayer3.OwnerReleaseListener playerErrorListener = o -> onPlayerChanged(o);
    /**
     * Registered as the prepare listener by setCanPlay. onPrepared posts postMarkPrepared, which
     * posts markPrepared, so setPrepare(true) runs two message-queue turns later on the UI thread,
     * and only if player is still non-null at each step.
     */
    public final BasePlayer.PrepareListener playerListener = new BasePlayer.PrepareListener() {
        // The null check skips the update when onDetachedFromWindow has already cleared player
        // before this posted call ran.
        private void markPrepared() {
            if (player != null) {
                setPrepare(true);
            }
        }

        // The early return stops the second post for a card that was detached between the two
        // posts.
        private void postMarkPrepared() {
            if (player == null) {
                return;
            }
            post(this::markPrepared);
        }

        // The player argument shadows the card's field; the posted methods read the field, not
        // this parameter.
        @Override
        public void onPrepared(BasePlayer player) {
            post(this::postMarkPrepared);
        }
    };
    /**
     * Added to and removed from CameraFloatManager together with the attach and detach of this
     * card, so the overlay follows the floating window.
     */
    public CameraFloatManager.FloatStatusListener floatWindowListener = this::setShowingFloatWindow;
    public PlayerKeyBinding startEventListener;//播放启动事件监听器
    /**
     * Written only by setCanPlay, which refreshViewState calls with a locally computed value;
     * resumeSeekPosition returns early while this is false.
     */
    public boolean canPlay = false; //当前是否可以播放
    /**
     * Loaded from configEntity.playbackTs in bindCameraEntity and used once by resumeSeekPosition,
     * which zeroes it so a later start does not seek again.
     */
    public long seekPosition = 0L;
    /**
     * Limits handlePlayerError to one player reset per error run. setRendering zeroes it when
     * frames appear. For example, two network errors with no frames in between reset the player at
     * count 0 and show the error panel at count 1.
     */
    public int retryCount = 0;
    //是否有正在渲染，有正在显示图像
    public boolean rendering;
    /**
     * -1 means no frame is cached; updateVideoBitmapCache stores the player's current position
     * once it gets a bitmap for it, and setRendering and detach reset it to -1.
     */
    public long lastBitmapId = -1L;
    /**
     * Starts at 2, which equals neither STREAM_LIVE nor STREAM_PLAYBACK, so until
     * setPendingStreamType is called only currentStreamState decides the list in
     * updateResolutionList.
     */
    public int pendingStreamType = 2;

    public final int initialState = STATE_NORMAL;
    /**
     * Last value from the password plugin's LiveData; updatePasswordState acts only on
     * HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK.
     */
    public PasswordController.PasswordState pwdState = PasswordController.PasswordState.UNKNOWN;
    // 是否正在播放
    public boolean playing = false;
    // 是否已连接
    public boolean connected = false;
    //视频是否关闭
    public boolean videoOff = false;
    public boolean playerOnPause = false; //是否手动暂停
    public int videoSpeed = 1; //倍速
    /**
     * Starts at 0, which is STATE_NORMAL; most control helpers act only while it is STATE_NORMAL.
     */
    public int viewState; //当前view状态

    public final int maxRetryCount = 2;
    /**
     * Holds the last player state and is reset to NO_ERROR on detach; refreshViewState switches on
     * its code to choose the panel.
     */
    public ErrorInfo2 errorState = NO_ERROR; //当前错误状态

    /**
     * Fed by the buffering-state LiveData; each change recomputes the resolution list.
     */
    public int currentStreamState; //流的状态
    /**
     * Set true by the delayed hide message and toggled by taps on layout_video. While it is true
     * and the player is not paused, scheduleHideIfPlaying and updateStorageState do nothing.
     */
    public boolean hideWhenDelayReach = false; //延时隐藏的时间是否已到
    // 隐藏消息
    public final Handler handler = new Handler(message -> onHandleMessage(message));

    /**
     * Starting list of permission keys; optionalKeys are appended to a copy when PTZ is supported,
     * so this list itself is never changed.
     */
    public List<String> baseKeys = Collections.singletonList("set_video");
    public List<String> optionalKeys = Arrays.asList( //支持ptz时追加的key
            KEY_PETS_TRACK_ENABLE,
            KEY_PTZ_CRUISE_ENABLE,
            KEY_HUMANS_TRACK_ENABLE,
            KEY_FACE_DETECT_ENABLE,
            KEY_GESTURE_DETECT_ENABLE,
            KEY_PTZ_CALIBRATION
    );
    /**
     * When true, refreshViewState shows the floating-window panel ahead of any error state.
     */
    public boolean showingFloatWindow = false; //标记是否正在显示浮窗

    /**
     * Applied to the video view only in attachVideoView2, so setCornerRadius takes effect on the
     * next attach; detach sets the view's radius back to 0.
     */
    public float cornerRadius = 16f; //默认圆角值

    /**
     * When true, refreshViewState hides the overlay, updateLifecycleByVisibility stops the
     * lifecycle and setGoToOtherPage unbinds startEventListener; attachVideoView2 sets it back to
     * false.
     */
    public boolean goToOtherPage; //是否跳转到了其他页面


    // 构造函数
    public VideoCardView(@NonNull Context context) {
        // All shorter constructors pass zeros and nulls on to the four-argument constructor, so
        // inflation happens in one place.
        this(context, null, 0, 0);
    }

    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflates the layout and finds the child views right away, so every view field is set
        // before onAttachedToWindow or any setter can touch it.
        initInjection(context);
        // The styled attributes are obtained and recycled at once, so no XML attribute changes the
        // card.
        context.obtainStyledAttributes(attrs, R.styleable.VideoCardView).recycle();
    }

    /**
     * Called when the VideoView owner of the player is released.
     * <p>
     * If the owner is not this card view and auto-attach is enabled,
     * the video view is attached again.
     *
     * @param o The released owner
     */
    private void onPlayerChanged(Object o) {
        // Only a release by some other owner brings the video view back; when this card releases
        // it itself in detachVideoView, the view is not pulled back here.
        if (o != VideoCardView.this) {
            if (autoAttachEnabled) {
                attachVideoView2();
            }
        }
    }

    /**
     * Handles player errors and updates the UI accordingly.
     * <p>
     * This method processes different types of error codes and updates the UI state,
     * resets the player once when appropriate, and handles specific error conditions.
     *
     * @param playerError The error information from the player
     */
    private void handlePlayerError(ErrorInfo2 playerError) {
        // The error is stored first so that the refreshViewState calls below, or the player's
        // later callbacks, see it.
        setErrorState(playerError);
        // Only the code that refreshViewState shows as the sleep panel marks video off, which
        // stops the player through setVideoOff; any other code, including NO_ERROR, clears the
        // flag.
        setVideoOff(playerError.getErrorCode() == 700003);

        // Codes 700004 and 700006 fall through to the single reset attempt below. 700008 and every
        // other code, NO_ERROR included, redraw at once without a reset.
        switch (playerError.getErrorCode()) {
            case 700004:
                break;
            case 700006:
                // subCode must hold digits: Integer.valueOf throws NumberFormatException on any
                // other text. Subcode 917 marks the retry as used, so this error goes straight to
                // the panel.
                if (Integer.valueOf(playerError.subCode) == 917) {
                    retryCount = 1;
                }
                break;
            case 700008:
                // Marks the retry as used, so a following 700004 or 700006 also skips the reset
                // until setRendering zeroes the count.
                retryCount = 1;
                refreshViewState();
                return;
            default:
                refreshViewState();
                return;
        }
        // 重置播放器重试一次
        if (retryCount < 1) {
            player.reset();
            retryCount++;
            return;
        }
        refreshViewState();
    }

    /**
     * Handles click events on the play button for disconnected cameras.
     * <p>
     * This method toggles between play/pause states and handles various camera states
     * including locked state and normal playback control.
     */
    private void onPlayOnDisconnectClick() {
        // In the normal state the tap toggles. setPaused gets the negated pause flag, so a
        // paused player is reset and unpaused, and a playing one is paused.
        if (viewState == STATE_NORMAL) {
            // The existing comment covers the toggle. Outside the normal state, a locally locked
            // device opens the lock dialog, the encrypted state ignores the tap, and any other
            // state resets the player and unpauses it.
            boolean playWhenReady = !playerOnPause;
            if (playerOnPause) {
                player.reset();
            }
            player.getController().setPaused(playWhenReady);
        } else if (CameraLocalStoreUtil.isLocked(getContext(), did)) {
            showLockDialog();
        } else if (viewState != STATE_ENCRYPTED) {
            player.reset();
            player.getController().setPaused(false);
        }
    }

    /**
     * 显示悬浮窗状态
     */
    private void showFloatWindowState() {
        // The action button's visibility is left as the previous state set it; only its text
        // changes here.
        viewState = STATE_FLOAT_WINDOW;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHint.setVisibility(View.GONE);
        privacyHint.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon_card);
        abnormalText.setText(R.string.device_card_camera_window_float);
        actionButton.setText(R.string.device_card_camera_float_btn);
    }

    /**
     * The action button is hidden, so on this panel only the play overlay's tap, through
     * onPlayOnDisconnectClick, leads anywhere, and it leads to the lock dialog.
     */
    private void showLockedState() {
        viewState = STATE_LOCKED;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHint.setVisibility(View.GONE);
        privacyHint.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_card);
        abnormalText.setText(R.string.device_card_camera_lock_hint);
    }

    /**
     * 显示服务异常的状态
     */
    private void showServiceErrorState() {
        // Like the floating-window panel, this sets the button text but leaves its visibility as
        // the previous state set it; onClick sends a tap to actionListener.onGoToOfflineHelpPage.
        viewState = STATE_SERVICE_ERROR;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHint.setVisibility(View.GONE);
        privacyHint.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon_card);
        abnormalText.setText(R.string.other_cloud_error_602);
        actionButton.setText(R.string.device_dialog_service_diagnosis);
    }

    /**
     * The dialog is built once with onOkClick as its OK action and shown again on later calls.
     */
    private void showLockDialog() {
        if (lockDialog == null) {
            lockDialog = new CustomAlertDialog.Builder(getContext())
                    .title(getContext().getString(R.string.device_camera_has_lock_tips))
                    .addOkListener(getContext().getString(R.string.common_got_it), this::onOkClick)
                    .build();
        }
        lockDialog.show();
    }

    /**
     * 显示限制状态
     */
    private void showLimitState() {
        // Shares STATE_LIMIT with the network error panel, so the action button's tap falls into
        // onClick's default branch and resets the player.
        viewState = STATE_LIMIT;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHint.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.common_try_again);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_card);
        abnormalText.setText(R.string.camera_control_current_limit_tip);
        actionButton.setText(R.string.common_try_again);
        privacyHint.setVisibility(View.GONE);
    }

    private void showEncryptedState() {
        // The button text asks for a password, but onClick has no STATE_ENCRYPTED case, so a tap
        // goes to the default branch and resets the player.
        viewState = STATE_ENCRYPTED;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHint.setVisibility(View.GONE);
        privacyHint.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon_card);
        abnormalText.setText(R.string.camera_card_encrypted);
        actionButton.setText(R.string.camera_card_password);
    }

    /**
     * 显示网络错误状态
     */
    private void showNetworkErrorState() {
        // Used for codes 700004, 700005 and 700006. It sets viewState to STATE_LIMIT, not a state
        // of its own, so it behaves like the limit panel apart from its text.
        viewState = STATE_LIMIT;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHint.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.common_try_again);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_card);
        abnormalText.setText(R.string.common_network_error);
        actionButton.setText(R.string.common_try_again);
        privacyHint.setVisibility(View.GONE);
    }

    private void showNoCameraState() {
        // Also shown from onAttachedToWindow when no camera is set; the button tap goes to
        // actionListener.onGoToCameraConfigPage.
        viewState = STATE_NO_CAMERA;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        notWifiHint.setVisibility(View.GONE);
        privacyHint.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_card);
        abnormalText.setText(R.string.device_card_camera_null_hint);
        actionButton.setText(R.string.device_card_camera_set);
    }

    /**
     * The second check below decides the button's final visibility: a shared device always hides
     * it, and any other device shows it with the wake-up text even when isSupportMyGuard is true.
     * The first check only adds the privacy hint.
     */
    private void showSleepState() {
        viewState = STATE_SLEEP;
        blackView.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        notWifiHint.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setText(R.string.device_card_camera_sleep_hint);
        abnormalIcon.setImageResource(R.drawable.lm_camera_picture_sleep_icon_card);
        if (configEntity.isSupportMyGuard) {
            privacyHint.setVisibility(View.VISIBLE);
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


    public final void onOkClick(View v) {
        // Dismisses the dialog that showLockDialog created; lockDialog is non-null whenever this
        // listener can fire.
        lockDialog.dismiss();
    }


    /**
     * 三秒后隐藏顶部和底部
     */
    private void scheduleHideControls() {
        // Only runs while connected and not manually paused. Removing the pending message first
        // makes repeated calls restart the 3000 ms countdown instead of queuing several hide
        // messages.
        if (connected && !playerOnPause) {
            handler.removeMessages(MSG_HIDE_CONTROLS);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000);
        }
    }

    /**
     * 可以播放时开始播放，并恢复seek位置
     */
    private void resumeSeekPosition() {
        // Guarded by canPlay, so a call that arrives after refreshViewState has turned playback
        // off does not start the player.
        if (!canPlay) {
            return;
        }
        // Sets load mode 0 before start; any pending seek is issued after start.
        player.getController().setLoadMode(0);
        player.getController().start();
        if (seekPosition != 0L) {
            player.getController().seek(new SeekParameter(seekPosition));
            seekPosition = 0L; //及时重置
        }
    }

    /**
     * 暂停播放
     */
    private void pausePlayer() {
        // Stops the controller rather than pausing it; the caller must have a bound player, as
        // handlePlayerError and setVideoOff do.
        player.getController().stop();
    }

    /**
     * 尝试唤醒休眠的摄像头
     */
    private void onTryWakeUp() {
        if (videoHelper != null) {
            videoHelper.stopSleep();
        }
    }

    // 更新bitmap
    private void updateVideoBitmapCache() {
        // Each guard ensures the player's video view exists and is currently inside this card's
        // surfaceContainer before its bitmap is read.
        if (player == null) return;
        if (player.getVideoView() == null) return;
        final CameraVideoView videoView = player.getVideoView();
        if (videoView.getParent() != surfaceContainer) return;
        // The id moves to the current position only when the view returns a bitmap, so a failed
        // capture is tried again on the next call.
        if (player.getController().getCurrentPosition() != lastBitmapId) {
            if (videoView.getBitmapOfView() != null) {
                lastBitmapId = player.getController().getCurrentPosition();
            }
        }
    }

    private void cancelHideControls() {
        // Only in the normal state is the hide timer restarted; error panels keep the controls as
        // they are.
        if (viewState == STATE_NORMAL) {
            scheduleHideControls();
        }
    }

    /**
     * Precedence: the floating window wins, then being on another page, then the error code.
     * Example: errorState NO_ERROR, not locked and not paused gives canPlay true, hides the
     * overlay and starts or resumes playback.
     */
    private void refreshViewState() {
        boolean controlsVisible = true;
        if (showingFloatWindow) {
            showFloatWindowState();
        } else if (goToOtherPage) {
            controlsVisible = false;
        } else {
            // The local variable shadows the field and defaults to false, so every error panel
            // also stops the player through setCanPlay(false).
            boolean canPlay = false;
            switch (errorState.getErrorCode()) {
                case 700000:
                    if (CameraLocalStoreUtil.isLocked(getContext(), did)) {
                        showLockedState();
                    } else {
                        // A manual pause keeps the player stopped even with no error, while the
                        // overlay is still hidden.
                        canPlay = !playerOnPause;
                        controlsVisible = false;
                    }
                    break;
                case 700001:
                    showServiceErrorState();
                    break;
                case 700002:
                    // The password code may show the locked panel or leave the overlay as it was,
                    // since updatePasswordState handles only one state.
                    updatePasswordState();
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
                    showLimitState();
                    break;
                default:
                    controlsVisible = false;
            }
            // Not reached in the floating or other-page branches, so there the player keeps
            // whatever play state it had.
            setCanPlay(canPlay);
        }
        // Resets viewState to STATE_NORMAL and hides the panel whenever the branch above chose no
        // panel.
        if (!controlsVisible) {
            hideBottomControlsState();
        }
        // Runs after viewState is final, because each control helper checks it.
        refreshControls();
    }

    // 正常状态、播放器已启动且允许全屏时，延时隐藏控制布局
    private void scheduleHideIfPlaying() {
        // Same three guards as updateStorageState: normal state only, the player must be playing
        // or have buffers, and the controls must not already be hidden by the delay.
        if (viewState != STATE_NORMAL) {
            return;
        }
        if (player == null || (!player.getController().isPlaying() && player.getStateHolder().getBufferCount() == 0)) {
            return;
        }
        if (!playerOnPause && hideWhenDelayReach) {
            return;
        }
        if (fullScreenEnable) {
            scheduleHideControls();
        }
    }


    // 根据可见性更新生命周期状态
    private void updateLifecycleByVisibility() {
        // RESUMED makes the observers from bindPlayer active, and LiveData then delivers the
        // latest values; STOP makes them inactive, so a hidden card ignores player updates.
        if (cameraEntity != null && isShown() && !goToOtherPage) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            refreshViewState();
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    /**
     * 更新加载中view的显示状态
     * 当播放并且没有渲染帧时显示加载中
     */
    private void updateRenderingView() {
        // The loading spinner shows only between the start of playback and the first rendered
        // frame.
        if (playing && !rendering) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a bound player whenever viewState is normal, because the second check reads its state
     * holder.
     */
    private void updateDisconnectLayout() {
        if (viewState != STATE_NORMAL) {
            playOnDisconnectLayout.setVisibility(View.GONE);
            return;
        }
        // The play button shows only when the paused flag is TRUE, so a null value counts as not
        // paused, and the buffer count is not 3; otherwise the button hides and the hide timer
        // restarts.
        if (!Boolean.TRUE.equals(player.getStateHolder().getPausedLive().getValue()) || player.getStateHolder().getBufferCount() == 3) {
            playOnDisconnectLayout.setVisibility(View.GONE);
            scheduleHideControls();
            return;
        }
        playOnDisconnectLayout.setVisibility(View.VISIBLE);
        // Posted so the bitmap is read after the current layout pass has placed the video view.
        post(this::updateVideoBitmapCache);
    }

    private void refreshSpeedView() {
    }

    private boolean getAudioStreamEnable() {
        // Read from the "share_data" preferences under did + "sound", default true;
        // setAudioStreamEnable writes the same key.
        return (boolean) SPUtils.get(getContext(), did + "sound", true, "share_data");
    }

    private PlayerKey getPlayerKey() {
        // Builds a new key on each call from the entity's did and id, so it throws if cameraEntity
        // is null.
        return new PlayerKey(cameraEntity.getDid(), cameraEntity.getId());
    }

    private void refreshControls() {
        // Order matters: the hide timer and the play button are updated before the checks that
        // read hideWhenDelayReach.
        cancelHideControls();
        updateDisconnectLayout();
        scheduleHideIfPlaying();
        updateStorageState();
    }

    private void updatePasswordState() {
        // Only the state where a password was entered but not yet checked is handled. A locally
        // locked device, or five or more failed attempts (for example a fail count of 5, but not
        // 4), shows the locked panel; other states leave the overlay unchanged.
        switch (pwdState) {
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
                if (CameraLocalStoreUtil.isLocked(getContext(), did)) {
                    showLockedState();
                } else {
                    if (pwdStateHelper != null && pwdStateHelper.getFailCount() >= 5) {
                        showLockedState();
                    }
                }
                break;
        }
    }

    private void updateStorageState() {
        // The guards match scheduleHideIfPlaying; when they pass, the hide timer is restarted
        // whether or not storageStateEnable is set.
        if (viewState != STATE_NORMAL) {
            return;
        }
        if (player == null || (!player.getController().isPlaying() && player.getStateHolder().getBufferCount() == 0)) {
            return;
        }
        if (!playerOnPause && hideWhenDelayReach) {
            return;
        }
        if (storageStateEnable) {
            // With storageStateEnable set, this only writes a log entry; no storage view is
            // changed here.
            AppLog.INSTANCE.e(VideoCardView.class, "GROUP_TEMP_TEST", "   ivStorageState.setVisibility(View.VISIBLE)  ");
        }
        scheduleHideControls();
    }

    /**
     * Attaches the video view of the player to the given card view.
     */
    public static void detachPlayerView(VideoCardView videoCardView) {
        videoCardView.attachVideoView2();
    }

    private void hideTopBottomControls() {
        // Without a camera this only logs. With one, the hide timer restarts in the normal,
        // connected state when the player is paused or the controls are still shown.
        if (cameraEntity == null) {
            AppLog.INSTANCE.e(VideoCardView.class, "GROUP_CAMERA_PLAYER", "hideTopBottomControlLayoutByTranslationY() GONE  cameraEntity == null");
        } else if (viewState == STATE_NORMAL && connected && (playerOnPause || !hideWhenDelayReach)) {
            scheduleHideControls();

        }
    }

    public static void setPrepareOf(VideoCardView videoCardView, boolean b) {
        // Static wrapper that runs setPrepare, and with it a full refreshViewState, on the given
        // card.
        videoCardView.setPrepare(b);
    }

    //分辨率
    private void updateResolutionList() {
        List<VideoResolutionEntity> resolutionEntityList;
        // The playback list is used when either the current or the pending stream type is
        // STREAM_PLAYBACK; configEntity must be set.
        if (currentStreamState == STREAM_PLAYBACK || pendingStreamType == STREAM_PLAYBACK) {
            resolutionEntityList = configEntity.getPlaybackResolutionList();
        } else {
            resolutionEntityList = configEntity.getLiveResolutionList();
        }

        for (VideoResolutionEntity video : resolutionEntityList) {
            video.getType();
        }

        VideoResolutionEntity selected = null;
        // Picks the first entry whose type is 2; an empty list leaves selected null.
        for (VideoResolutionEntity video : resolutionEntityList) {
            if (video.getType() == 2) {
                selected = video;
                break;
            }
        }
        if (selected != null) {
            selected.getType();
        }
    }

    // 把videoview附加到这个view，显示出来
    private void attachVideoView2() {
        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "attachVideoView() called");
        
        // Checked first so that releaseVideoViewOwnership2 keeps both the unlock callback and the
        // retry runnable from pulling the view back.
        if (!autoAttachEnabled) {
            AppLog.INSTANCE.d(VideoCardView.class, "GROUP_CAMERA_PLAYER", "auto-attach disabled, skip attach");
            return;
        }
        
        // lockVideoView may release the current owner and may start timed retries; a null result
        // here ends this call, and a later retry may attach instead.
        CameraVideoView videoView = lockVideoView();
        if (videoView == null || videoView.getParent() == surfaceContainer) {
            AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "attachVideoView() early return - videoView null or already attached");
            return;
        }
        videoView.setCornerRadius(cornerRadius);
        // Card mode: loading type 2 and pinch zoom off, so touches on the video view do not zoom
        // the picture.
        videoView.setLoadingType(false, 2);
        videoView.getZoomLayout().setTouchEnable(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A view that still has a parent cannot be added to another one (ViewGroup.addView throws
        // IllegalStateException), so it is removed from its old container first; the second check
        // reads the parent again after that removal.
        final ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) parent.removeView(videoView);
        if (videoView.getParent() != null) ((ViewGroup) videoView.getParent()).removeView(videoView);

        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "adding videoView to layoutSurfaceViewContain");
        // Index 0 places the video beneath any other children of the container.
        surfaceContainer.addView(videoView, 0, layoutParams);
        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "videoView added successfully");
        
        // Attaching counts as returning to this page: it rebinds startEventListener, resumes the
        // lifecycle if the card is shown, and redraws.
        setGoToOtherPage(false);
    }


    private void setVideoSpeed(int speed) {
        // Passes the speed factor (1, 2 or 4 from onClick) to the controller; the speed LiveData
        // then reports it back through setCurrentVideoSpeed.
        player.getController().setSpeed(speed);
    }

    /**
     * Sets the video resolution.
     * <p>
     * This method sets the video resolution using the player instance.
     *
     * @param value The resolution value to set
     */
    private void setVideoResolution(int value) {
        player.getController().setLevel(value);
    }

    private void resetBitmapId() {
        lastBitmapId = -1;
    }

    private void checkPlayerState() {
        // Restarts the controller only when it has no buffers, is not paused and is not in the
        // password state 700002, so a password prompt is not restarted over. Needs a bound player.
        if (player.getStateHolder().getBufferCount() == 0 && !player.getController().isPaused() && player.getState().errorCode != 700002) {
            player.getController().start();
        }
    }
    
    private CameraPlayer3 createPlayerIfNeed2() {
        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ");
        // Reuses the player already registered for this camera's key and creates one with the
        // entity's protocol type only when none exists.
        CameraPlayer3 cameraPlayer = PlayerManager.getPlayer(getPlayerKey());
        if (cameraPlayer == null) {
            cameraPlayer = PlayerManager.getOrCreatePlayer(getContext(), cameraEntity.getProtocolType(), getPlayerKey());
        }
        // Only after setCameraEntity and only for a player that is not playing: auto-start cameras
        // are unpaused and others are paused. A shared player that is already playing keeps
        // playing.
        if (pendingAttach && !cameraPlayer.getController().isPlaying()) {
            cameraPlayer.getController().setPaused(!cameraEntity.isAutoStart());
        }
        pendingAttach = false;
        
        // Applies only to the PlayerController type: auto-release is turned on, and for the three
        // camera models checked through CameraConfig events are turned off.
        if (cameraPlayer instanceof PlayerController) {
            PlayerController mediaCodecPlayer = (PlayerController) cameraPlayer;
            mediaCodecPlayer.setAutoRelease(true);
            if (CameraConfig.Companion.isG4Camera(cameraEntity.getModel()) || CameraConfig.Companion.isG4ProCamera(cameraEntity.getModel()) || 
                    CameraConfig.Companion.isG400Camera(cameraEntity.getModel())) {
                mediaCodecPlayer.setEventsEnabled(false);
            }
        }
        return cameraPlayer;
    }

    private void detachVideoView() {
        // 通过 player 管理 videoView
        if (player == null) return;
        
        // The record callback is cleared before the view is released.
        player.getController().setRecordCallback(null);
        // The video view is locked for this card first, so the card owns it while it clears the
        // view's radius and listeners and takes it out of the container.
        CameraVideoView videoView = player.lockVideoView(this);

        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "detachVideoView|lockVideoView ");
        if (videoView != null) {
            videoView.setCornerRadius(0);
            videoView.setOnClickListener(null);
            videoView.setOnScrollDirectionListener(null);
            surfaceContainer.removeView(videoView);
        }
        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "waitForVideoViewRelease|unlockVideoView ");
        // Releases ownership with true; registered unlock listeners, including other cards'
        // onPlayerChanged, can then reattach the view elsewhere.
        player.unlockVideoView2(this, true);
    }

    private void setAudioStreamEnable(boolean enable) {
        SPUtils.put(getContext(), did + "sound", enable, "share_data");
    }

    private void setCanPlay(boolean canPlay) {
        // Without a player nothing changes, not even the canPlay field, so calls before bindPlayer
        // have no effect.
        if (this.player != null) {
            this.canPlay = canPlay;
            if (canPlay) {
                // The prepare listener is set again on each call. After onPrepared,
                // setPrepare(true) redraws, refreshViewState calls this method again, and the
                // prepared branch starts playback.
                player.getController().setPrepareListener(playerListener);
                if (prepared) {
                    resumeSeekPosition();
                } else {
                    // Not yet prepared: this only reads the controller's context factory; playback
                    // starts later, after the prepare callback.
                    this.player.getController().getPlayerContextFactory();
                }
            } else {
                pausePlayer();
            }

        }
    }

    private void setErrorState(ErrorInfo2 errorState) {
        this.errorState = errorState;
    }

    private void setPendingStreamType(int newStreamType) {
        // Changing the pending type can switch updateResolutionList between the live and playback
        // lists.
        pendingStreamType = newStreamType;
        updateResolutionList();
    }

    private void setPrepare(boolean prepare) {
        // Example: prepared becomes true with errorState NO_ERROR; refreshViewState then calls
        // setCanPlay(true), which reaches resumeSeekPosition, starts playback and applies any
        // pending seek.
        this.prepared = prepare;
        refreshViewState();
    }

    private void setRendering(boolean rendering) {
        this.rendering = rendering;
        // The first rendered frame clears the cached bitmap id and the retry count, so the next
        // error again gets one player reset.
        if (rendering) {
            resetBitmapId();
            retryCount = 0;
        }
        updateRenderingView();
    }

    private void hideBottomControlsState() {
        // Clears the panel and sets viewState to STATE_NORMAL, which lets the control helpers run
        // again.
        viewState = STATE_NORMAL;
        abnormalLayout.setVisibility(View.GONE);
        blackView.setVisibility(View.GONE);
    }

    // 获取播放器并订阅播放器的状态
    @SuppressLint("AutoDispose")
    private void bindPlayer() {
        // 创建或获取 CameraPlayer3
        player = createPlayerIfNeed2();

        PlayerManager.getUseCount(getPlayerKey());
        // Copied to a local so that one reference is null-checked and used; it is bound only while
        // this card is not on another page.
        PlayerKeyBinding eventsListener = startEventListener;
        if (eventsListener != null && !goToOtherPage) {
            eventsListener.bind(getPlayerKey());
        }

        // Needs viewModel, which bindCameraEntity creates in initViewModel2 before calling this
        // method.
        viewModel.setMediaCodecPlayer(player);
        
        // 初始化 videoHelper 和 pwdStateHelper
        videoHelper = player.getPlugin(SleepController.class);
        
        pwdStateHelper = player.getPlugin(PasswordController.class);

        // Each list becomes a map from resolution type to value; a later entry with the same type
        // replaces an earlier one. Live resolutions go to setTrackMap, playback ones to
        // setTrackMapRaw, and an empty list leaves that map as the controller had it.
        if (!configEntity.getLiveResolutionList().isEmpty()) {
            Map<Integer, Integer> preferredTrack = new HashMap<>();
            for (VideoResolutionEntity videoDefinition : configEntity.getLiveResolutionList()) {
                preferredTrack.put(videoDefinition.getType(), videoDefinition.getValue());
            }
            player.getController().setTrackMap(preferredTrack);
        }
        if (!configEntity.getPlaybackResolutionList().isEmpty()) {
            Map<Integer, Integer> preferredTrack = new HashMap<>();
            for (VideoResolutionEntity videoDefinition : configEntity.getPlaybackResolutionList()) {
                preferredTrack.put(videoDefinition.getType(), videoDefinition.getValue());
            }
            player.getController().setTrackMapRaw(preferredTrack);
        }

        // 订阅休眠和密码状态
        if (videoHelper != null) {
            // Every observer is tied to this card's lifecycle, so values arrive only after
            // updateLifecycleByVisibility resumes it, and all observers are removed on ON_DESTROY
            // in onDetachedFromWindow.
            videoHelper.getSleepingLive().observe(getViewLifecycleOwner(), this::setVideoOff);
        }
        if (pwdStateHelper != null) {
            pwdStateHelper.getStateLive().observe(getViewLifecycleOwner(), this::setPwdState);
        }

        // Each state stream feeds one setter, and most setters redraw; the paused flag and the
        // error state drive refreshViewState directly.
        player.getStateHolder().getPausedLive().observe(getViewLifecycleOwner(), this::setPlayerOnPause);
        player.getStateLiveData().observe(getViewLifecycleOwner(), this::handlePlayerError);
        player.getStateHolder().getRenderingLiveData().observe(getViewLifecycleOwner(), this::setRendering);

        player.getStateHolder().getPlayingLive().observe(getViewLifecycleOwner(), this::setPlaying);
        player.getStateHolder().getVideoSpeedLiveData().observe(getViewLifecycleOwner(), this::setCurrentVideoSpeed);
        player.getStateHolder().getHasAudioStreamLiveData().observe(getViewLifecycleOwner(), this::setHasAudioStream);
        player.getStateHolder().getVideoResolutionLiveData().observe(getViewLifecycleOwner(), this::setCurrentVideoResolution);
        player.getStateHolder().getBufferingStateLive().observe(getViewLifecycleOwner(), this::setCurrentStreamState);
        // The load status feeds onConnectedChanged, which treats 3 as connected.
        player.getStateHolder().getLoadStatusLiveData().observe(getViewLifecycleOwner(), this::onConnectedChanged);
    }

    private void initViews(View view) {
        // Finds views in the inflated layout; the play icon and the action button are the only
        // ones given this card as their click listener here.
        blackView = view.findViewById(R.id.black_view);
        loadingLayout = view.findViewById(R.id.fl_loading);
        ImageView ivPlayOnDisconnect = view.findViewById(R.id.iv_play_on_disconnect);
        playOnDisconnectLayout = view.findViewById(R.id.fl_play_on_disconnect);
        surfaceContainer = view.findViewById(R.id.layout_surface_view_contain);
        abnormalLayout = view.findViewById(R.id.rl_abnormal_layout);
        abnormalIcon = view.findViewById(R.id.iv_abnormal_icon);
        abnormalText = view.findViewById(R.id.tv_abnormal);
        notWifiHint = view.findViewById(R.id.tv_not_wifi_hint);
        actionButton = view.findViewById(R.id.tv_btn);
        privacyHint = view.findViewById(R.id.tv_privacy_hint);
        ivPlayOnDisconnect.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    private void initInjection(Context context) {
        // Registers this card as the view tree's ViewModelStoreOwner before inflating, so the
        // inflated children can find its store.
        ViewTreeUtils.setViewModelStoreOwner(this, this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this card as root attaches the layout's views to it, and initViews then
        // finds them there.
        initViews(inflater.inflate(R.layout.lm_camera_card_view_video, this));
    }


    // 连接状态为3时视为已连接
    public final void onConnectedChanged(Integer videoConnectState) {
        // Any value other than 3 counts as disconnected; a null Integer would throw when unboxed
        // for the comparison.
        setConnected(videoConnectState == 3);
    }


    /**
     * 判断是否需要隐藏播放器控制布局
     *
     * @param msg 消息
     * @return 是否处理该消息
     */
    public final boolean onHandleMessage(Message msg) {
        // Returns true for every message, so each one is consumed here; only MSG_HIDE_CONTROLS
        // marks the delay as reached.
        if (msg.what == MSG_HIDE_CONTROLS) {
            setHideWhenDelayReach(true);
        }
        return true;
    }


    /**
     * Called when the view is attached to a window.
     * <p>
     * Binds the camera entity and the player, and attaches the video view.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach moves the lifecycle to CREATED; observers added by bindPlayer stay inactive
        // until the card is shown and updateLifecycleByVisibility resumes it.
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (cameraEntity != null) {
            // Sets player, which the listener registration right after needs; everything below is
            // skipped when no camera is set.
            bindCameraEntity();

            // detach的时候，也需要对应的进行unregister
            player.addUnlockListener(playerErrorListener);
            CameraFloatManager.getInstance().addStatusListener(floatWindowListener);
            attachVideoView2();

            // Applies the current floating state now, which redraws the overlay, because the
            // status listener only reports later changes.
            boolean floating = CameraFloatManager.getInstance().isFloating();
            setShowingFloatWindow(floating);
            // Floating with auto-start: play through CameraPlayHelper, which gets detachVideoView
            // as its callback.
            if (floating && cameraEntity.isAutoStart()) {
                AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "onAttachedToWindow|cameraEntity.isAutoStart() ");
                CameraPlayHelper.playWithListener(getContext(), this, cameraEntity, this::detachVideoView);
            }
            // Posted so that the dimension ratio is applied after layout, once the parent has a
            // width and height.
            post(this::onPostAttach);
        } else {
            // With no camera, only the no-camera panel is shown and the play overlay is hidden; no
            // player or listener is set up.
            showNoCameraState();
            playOnDisconnectLayout.setVisibility(GONE);
        }
    }

    public final void onPostAttach() {
        if (supportAdaptiveDimensionRatio) {
            applyDimensionRatio2();
        }
    }

    public void bindCameraEntity() {
        // Order matters: the config fields come first, initViewModel2 needs did, model, isShared
        // and configEntity, and bindPlayer needs viewModel.
        CameraPageConfigEntity cameraPageConfigEntity = new CameraPageConfigEntity(cameraEntity);
        configEntity = cameraPageConfigEntity;
        did = cameraPageConfigEntity.did;
        model = cameraPageConfigEntity.model;
        isShared = cameraPageConfigEntity.isShared;
        // A stored playback timestamp becomes the seek position that resumeSeekPosition applies
        // once playback first starts.
        seekPosition = configEntity.playbackTs;
        Log.i(TAG, "isShared: " + isShared);

        initViewModel2();
        bindPlayer();
        // The list starts as a copy of baseKeys, so adding optionalKeys never changes baseKeys
        // itself.
        List<String> permissionList = new ArrayList<>(baseKeys);
        if (configEntity.isSupportPTZ) {
            permissionList.addAll(optionalKeys);
        }

        // Runs once here, while the parent may not yet have a size; onPostAttach runs it again
        // after layout when the adaptive ratio is on.
        applyDimensionRatio2();
    }

    /**
     * 释放VideoView控制权，并禁用自动附加
     */
    public void releaseVideoViewOwnership2() {
        // Auto-attach is turned off before the view is released, so this card's unlock callback
        // and its pending retries do not pull the view straight back.
        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "releaseVideoViewOwnership() called");
        
        // 禁用自动附加
        autoAttachEnabled = false;
        
        // 释放VideoView控制权
        if (player != null) {
            detachVideoView();
        }
    }

    public final CameraVideoView lockVideoView() {
        // Needs a bound player. Any current owner, which may be another card, is released first so
        // that this card can take the view.
        boolean hasOwner = player.hasOwner2();
        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "current VideoView owner status: " + (player.hasOwner2() ? "LOCKED" : "FREE"));
        
        if (hasOwner) {
            player.releaseOwner();
        }
        
        // Returns null if the view could not be locked, for example when another owner took it
        // between the release and this call.
        CameraVideoView videoView = player.lockVideoView(this);
        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "first lockVideoView result: " + String.valueOf(videoView));
        
        // When the lock fails and an owner is still present, timed retries start; this call still
        // returns null, and a successful retry attaches the view later.
        if (videoView == null && player.hasOwner2()) {
            // 如果是因为其他VideoView占用，等待后重试
            AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "VideoView locked by another owner, waiting for release...");
            waitForVideoViewRelease();
        }
        
        return videoView;
    }
    
    /**
     * 等待VideoView释放的重试机制
     */
    public final void waitForVideoViewRelease() {
        // One-element array, so the anonymous Runnable can change the counter from inside run.
        final int[] retryCount = {0};
        // 20 tries at 50 ms apart means the card waits for about one second before giving up
        // without further action.
        final int maxRetries = 20; // 最多重试20次
        final int retryDelay = 50; // 每次重试间隔50ms
        
        // Created on the calling thread, which must have a Looper; here that is the UI thread that
        // runs attachVideoView2.
        Handler retryHandler = new Handler();
        Runnable retryRunnable = new Runnable() {

            private void postAttach() {
                detachPlayerView(VideoCardView.this);
            }

            @Override
            public void run() {
                retryCount[0]++;
                // Stops retrying once onDetachedFromWindow has cleared player.
                if (player == null) return;
                // A lock is tried only while the view has no owner; on success the attach is
                // posted and no further retry is scheduled.
                if (!player.hasOwner2()){
                    AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "waitForVideoViewRelease|lockVideoView ");
                    CameraVideoView videoView = player.lockVideoView(VideoCardView.this);
                    if (videoView != null) {
                        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "VideoView released, lock successful");
                        post(this::postAttach);
                        return;
                    }
                }
                
                // Below 20 tries the same runnable is posted again; after that the chain ends.
                if (retryCount[0] < maxRetries) {
                    // 继续重试
                    retryHandler.postDelayed(this, retryDelay);
                }
            }
        };
        
        // 开始重试
        retryHandler.postDelayed(retryRunnable, retryDelay);
    }

    /**
     * Applies the dimension ratio to the video container based on configuration.
     * <p>
     * This method sets the aspect ratio of the video container and optionally
     * adjusts dimensions to fit within the parent view while maintaining the aspect ratio.
     */
    public void applyDimensionRatio2() {
        ConstraintSet constraintSet = new ConstraintSet();
        // Starts from the card's current constraints, so only the video container's ratio and
        // sizes change.
        constraintSet.clone(this);
        if (supportAdaptiveDimensionRatio && configEntity != null) {
            String dimensionRatio = configEntity.getDimensionRatio();
            int videoContainerId = R.id.layout_video_container;
            constraintSet.setDimensionRatio(videoContainerId, dimensionRatio);
            final ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                int parentWidth = parent.getWidth();
                int parentHeight = parent.getHeight();
                // Sizing needs a measured parent and a ratio of the form w:h; otherwise only the
                // ratio string is applied.
                if (parentWidth > 0 && parentHeight > 0 && dimensionRatio != null && dimensionRatio.contains(":")) {
                    String[] split = dimensionRatio.split(":");
                    if (split.length == 2) {
                        try {
                            // Example: "16:9" gives about 1.78. With a 1080x500 parent, height 500
                            // gives width 888, which fits. "9:16" gives 0.5625: width 1080 gives
                            // height 1920, which is too tall, so height 500 and width 281 are
                            // used.
                            float ratio = Float.parseFloat(split[0]) / Float.parseFloat(split[1]);
                            int finalWidth, finalHeight;
                            // A ratio of exactly 1 takes the else branch and is sized from the
                            // parent's width first.
                            if (ratio > 1) {
                                // 横屏：优先以最大高度为基准
                                finalHeight = parentHeight;
                                finalWidth = (int) (finalHeight * ratio);
                                if (finalWidth > parentWidth) {
                                    finalWidth = parentWidth;
                                    finalHeight = (int) (finalWidth / ratio);
                                }
                            } else {
                                // 竖屏或正方形：优先以最大宽度为基准
                                finalWidth = parentWidth;
                                finalHeight = (int) (finalWidth / ratio);
                                if (finalHeight > parentHeight) {
                                    finalHeight = parentHeight;
                                    finalWidth = (int) (finalHeight * ratio);
                                }
                            }
                            // Maximum and exact sizes are both set, so the container gets exactly
                            // the computed size.
                            constraintSet.constrainMaxWidth(videoContainerId, finalWidth);
                            constraintSet.constrainMaxHeight(videoContainerId, finalHeight);
                            constraintSet.constrainWidth(videoContainerId, finalWidth);
                            constraintSet.constrainHeight(videoContainerId, finalHeight);
                        } catch (NumberFormatException e) {
                            // 比例格式错误，最大尺寸限制为父布局尺寸
                            constraintSet.constrainMaxWidth(videoContainerId, parentWidth);
                            constraintSet.constrainMaxHeight(videoContainerId, parentHeight);
                        }
                    }
                }
            }
        } else {
            // 保持默认比例
            int videoContainerId = R.id.layout_video_container;
            // With adaptive sizing off or no config, the container keeps a 16:9 ratio and no size
            // limits are set.
            constraintSet.setDimensionRatio(videoContainerId, "16:9");
        }
        // Writes the changed constraints back to this layout; this takes effect on the next layout
        // pass.
        constraintSet.applyTo(this);
    }

    public void cancelHideDelay() {
        // Shows the controls again only while connected and not paused; setHideWhenDelayReach then
        // redraws the controls.
        if (connected && !playerOnPause) {
            setHideWhenDelayReach(false);
        }
    }

    public CameraEntity getCameraEntity() {
        return cameraEntity;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        // Returns the card itself, so every LiveData observation follows this card's
        // lifecycleRegistry.
        return this;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public void initViewModel2() {
        // ViewModelProvider(this) uses this card's own store, so the same CameraViewModel comes
        // back until the store is cleared on detach.
        viewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        viewModel.initViewModel(did, model, isShared);
        viewModel.setConfigEntity(configEntity);
        //分享设备不获取存储
        if (configEntity.isSupportPayStorage() && !isShared) {
            viewModel.queryCloudStorageServiceStatus(did);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the store first ends the view model before the player is let go.
        viewModelStore.clear();
        if (cameraEntity != null) {
            // With a camera set, player was bound on attach; the unlock and float listeners are
            // removed so a detached card does not react to them.
            player.removeUnlockListener(playerErrorListener);
            CameraFloatManager.getInstance().removeStatusListener(floatWindowListener);
            List<String> permissionList = new ArrayList<>(baseKeys);
            if (configEntity.isSupportPTZ) {
                permissionList.addAll(optionalKeys);
            }

            P2pCameraManager.getInstance().releaseFrameBuffer();

            // ON_DESTROY removes every observer added in bindPlayer before the player is released.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            errorState = NO_ERROR;//回到正常状态
            lastBitmapId = -1;
            if (player != null) {
                // The use count is lowered and the video view handed back before player is
                // cleared; posted callbacks that check player then stop.
                PlayerManager.decrementUse(getPlayerKey());
                detachVideoView();
                player = null;
            }
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        // 移除消息回调
        handler.removeMessages(MSG_HIDE_CONTROLS);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes of this card or its ancestors resume or stop the lifecycle, which
        // turns the player observers on or off.
        updateLifecycleByVisibility();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public boolean isSupportAdaptiveDimensionRatio() {
        return supportAdaptiveDimensionRatio;
    }

    @Override
    public void onClick(View v) {
        // Many of these ids belong to speed and resolution views; only the play icon and tv_btn
        // get this listener in initViews.
        final int viewId = v.getId();
        if (viewId == R.id.fl_double_speed) {

        } else if (viewId == R.id.tv_double_speed) {
            return;
        } else if (viewId == R.id.tv_speed_normal) {
            setVideoSpeed(1);
        } else if (viewId == R.id.tv_speed_x2) {
            setVideoSpeed(2);
        } else if (viewId == R.id.tv_speed_x4) {
            setVideoSpeed(4);
        } else if (viewId == R.id.fl_video_resolution || viewId == R.id.tv_video_hd || viewId == R.id.landscape_tv_video_hd) {

        } else if (viewId == R.id.tv_level3) {
            setVideoResolution(3);
        } else if (viewId == R.id.tv_level2) {
            setVideoResolution(2);
        } else if (viewId == R.id.tv_level1) {
            setVideoResolution(1);
        } else if (viewId == R.id.sw_sleep || viewId == R.id.iv_video_switch) {
            if (videoOff) {
                onTryWakeUp();
            }
        } else if (viewId == R.id.tv_btn) {
            // The action button acts by viewState. Limit, network error, encrypted and locked
            // states fall into the default branch and reset the player.
            switch (viewState) {
                case STATE_SLEEP:
                    onTryWakeUp();
                    break;
                case STATE_SERVICE_ERROR:
                    if (actionListener != null) {
                        actionListener.onGoToOfflineHelpPage();
                    }
                    break;
                case STATE_FLOAT_WINDOW:
                    // Leaving the floating window: CameraPlayHelper plays here with
                    // detachVideoView as its callback, then the player is reset.
                    CameraPlayHelper.playWithListener(getContext(), this, cameraEntity, this::detachVideoView);
                    // The reset comes after the play request; the existing comment describes the
                    // floating-window hand-off.
                    player.reset();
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
        } else if (viewId == R.id.iv_play_on_disconnect) {
            onPlayOnDisconnectClick();
        } else if (viewId == R.id.layout_video) {
            // A tap toggles the hidden state of the controls while connected and not paused; the
            // setter redraws.
            if (connected && !playerOnPause) {
                setHideWhenDelayReach(!hideWhenDelayReach);
            }
        }
    }

    /**
     * 设置要播放的摄像头
     *
     * @param bean 摄像头实体
     */
    public void setCameraEntity(CameraEntity bean) {
        // An entity equal to the current one does nothing, so the player is neither paused nor
        // rebound.
        if (Objects.equals(this.cameraEntity, bean)) {
            return;
        }

        // The old camera's player is paused unless it is showing in the floating window, where it
        // must keep playing.
        if (player != null && !showingFloatWindow) {
            player.getController().setPaused(true);
        }
        // Removing and adding the card back runs onDetachedFromWindow with the old entity, so the
        // old key's use count is lowered, and then onAttachedToWindow with the new one. That is
        // why the entity is replaced only between the two calls.
        if (isAttachedToWindow()) {
            // 重新添加到父布局，触发detach和attach
            final ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
            pendingAttach = true;
            this.cameraEntity = bean;
            prepared = false;
            parent.addView(this);
        } else {
            // Not attached: the new entity is stored and bound on the next onAttachedToWindow.
            pendingAttach = true;
            this.cameraEntity = bean;
            prepared = false;
        }
    }

    public void setConnected(boolean connected) {
        // The player must already be bound, since checkPlayerState reads it; a connect may restart
        // playback and restarts the hide timer.
        this.connected = connected;
        cancelHideDelay();
        checkPlayerState();

        refreshControls();
        scheduleHideIfPlaying();
        hideTopBottomControls();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setCurrentStreamState(int state) {
        // Each stream state change recomputes the resolution list.
        currentStreamState = state;
        updateResolutionList();
    }

    public void setCurrentVideoResolution(String definition) {
        // The definition value is not stored; the call only recomputes the resolution list.
        updateResolutionList();
    }

    public void setCurrentVideoSpeed(int speed) {
        // Stores the speed the player reports.
        videoSpeed = speed;
        refreshSpeedView();
    }


    public void setFullScreenEnable(boolean enable) {
        // When false, scheduleHideIfPlaying no longer starts the hide timer.
        fullScreenEnable = enable;
    }

    public void setGoToOtherPage(boolean goToOtherPage) {
        // Leaving the page unbinds startEventListener for this camera's key and coming back binds
        // it again; both paths then update the lifecycle and redraw.
        this.goToOtherPage = goToOtherPage;
        if (goToOtherPage) {
            PlayerKeyBinding eventsListener = startEventListener;
            if (eventsListener != null) {
                eventsListener.unbind(getPlayerKey());
            }
        } else {
            PlayerKeyBinding eventsListener = startEventListener;
            if (eventsListener != null) {
                eventsListener.bind(getPlayerKey());
            }
        }

        updateLifecycleByVisibility();

        refreshViewState();
    }

    public void setHasAudioStream(boolean hasAudioStream) {
        // The audio flag is stored in the per-device preference only when the config asks for that
        // check.
        if (configEntity.isNeedCheckHasAudioStream) {
            setAudioStreamEnable(hasAudioStream);
        }
    }

    public void setHideWhenDelayReach(boolean hideWhenDelayReach) {
        // The flag is always stored, but the controls are refreshed only when a camera is set,
        // because the helpers need its player.
        this.hideWhenDelayReach = hideWhenDelayReach;
        if (cameraEntity != null) {
            updateDisconnectLayout();
            updateStorageState();
            scheduleHideIfPlaying();
            hideTopBottomControls();
            cancelHideControls();
        }
    }

    /**
     * 是否在手动暂停播放回调
     *
     * @param playerOnPause 暂停播放标记变量
     */
    public void setPlayerOnPause(boolean playerOnPause) {
        // A manual pause cancels the hide delay, lets checkPlayerState decide on a restart, and
        // redraws so that refreshViewState stops or starts playback.
        this.playerOnPause = playerOnPause;
        cancelHideDelay();
        checkPlayerState();
        refreshViewState();
        refreshControls();
    }

    /**
     * 当前摄像头播放状态回调
     *
     * @param playing 当前播放状态标记
     */
    public void setPlaying(boolean playing) {
        // Updates the loading spinner and the hide timer; the playing flag has no effect on
        // viewState.
        this.playing = playing;
        updateRenderingView();
        updateStorageState();
        scheduleHideIfPlaying();
    }

    public void setPwdState(PasswordController.PasswordState pwdState) {
        // Only the password state changes here; updatePasswordState may show the locked panel.
        this.pwdState = pwdState;
        updatePasswordState();
    }

    /**
     * 更新是否正在显示浮窗
     */
    public void setShowingFloatWindow(boolean showingFloatWindow) {
        // Also the CameraFloatManager callback; the full redraw puts the floating-window panel in
        // place or removes it.
        this.showingFloatWindow = showingFloatWindow;
        refreshViewState();
        refreshControls();
    }

    public void setStartEventListener(PlayerKeyBinding startEventListener) {
        // Stored for the next bind; an existing binding is not moved to the new listener.
        this.startEventListener = startEventListener;
    }

    public void setStorageStateEnable(boolean enable) {
        // Read only by updateStorageState.
        storageStateEnable = enable;
    }

    public void setSupportAdaptiveDimensionRatio(boolean supportAdaptiveDimensionRatio) {
        // Applied at once, so a card that is already laid out resizes without waiting for a new
        // attach.
        this.supportAdaptiveDimensionRatio = supportAdaptiveDimensionRatio;
        applyDimensionRatio2();
    }

    /**
     * 摄像头视频关闭状态回调
     *
     * @param videoOff 视频是否关闭
     */
    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
        // Turning video off stops the player; clearing the flag does not restart it, which is left
        // to the next refreshViewState.
        if (videoOff) {
            pausePlayer();
        }
    }


    /**
     * 启用videoView的自动附加
     */
    public void enableAutoAttach2() {
        // Only sets the flag; the view is attached on the next attachVideoView2 call, for example
        // from the unlock listener or a new attach.
        AppLog.INSTANCE.i(VideoCardView.class, "GROUP_CAMERA_PLAYER", "enableAutoAttach() called");
        autoAttachEnabled = true;
    }

    /**
     * Interface for handling card view actions.
     * <p>
     * This interface defines callbacks for various card actions such as navigation
     * to configuration pages and help pages, as well as long click events.
     */
    public interface CardActionListener {

        /**
         * Called from onClick when the action button is tapped on the no-camera panel.
         */
        void onGoToCameraConfigPage();

        /**
         * Called from onClick when the action button is tapped on the service error panel.
         */
        void onGoToOfflineHelpPage();

        boolean onLongClick(View view);
    }
}
