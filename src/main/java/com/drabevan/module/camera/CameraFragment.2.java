package com.drabevan.module.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import com.drabevan.api.camera.CameraConfig;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.camera.log.AppLog;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.ComponentEntity;
import com.drabevan.module.camera.config.VideoResolutionEntity;
import com.drabevan.module.camera.floatui.P2pFloatView;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.camera.popup.ArrowPopupWindow;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.camera.utils.PreferUtils;
import com.drabevan.module.camera.utils.NetworkUtils2;
import com.drabevan.module.camera.utils.PageSkipUtils;
import com.drabevan.module.camera.utils.OrientationUtils;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.camera.viewmodel.ControllerViewModel;
import com.drabevan.module.camera.viewmodel.DeviceCardViewModel;
import com.drabevan.module.camera.viewmodel.IntercomViewModel;
import com.drabevan.module.camera.viewmodel.ModeViewModel;
import com.drabevan.module.camera.viewmodel.PlaybackViewModel;
import com.drabevan.module.player.CameraPlayer;
import com.drabevan.module.player.CameraPlayer3;
import com.drabevan.module.player.IPlayerController;
import com.drabevan.module.player.PlayerController;

import reactive.Disposable;
import app.error.ErrorInfo2;
import app.camera.player.PlayerManager;
import app.camera.player.CameraFloatManager;
import lumi.module.core.PlayerType;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Camera page fragment. It turns player error codes and network state into error overlays and
 * decides whether the shared player may play.
 */
public class CameraFragment extends BaseZoomCameraFragment implements View.OnClickListener, CameraPlayerControllerView.ControllerOnclickListener {

    /**
     * Static, so the last chosen resolution type is shared by every instance of this fragment. It
     * is written only by switchVideoResolution.
     */
    public static int currentResolutionType;
    public ComponentViewEntity componentEntity;
    public boolean allowPlayWhenBlocked;
    public DetectTouchFrameLayout timeWidgetLayout;
    public View blackView;
    public List<String> devicePropKeys;
    public View errorView;
    public SwitchCompat modeSwitch;
    public ArrowPopupWindow dialogPopup;
    public Disposable deviceInfoHolder;
    public TextView resolutionLabel;
    public TextView doubleSpeedText;
    public ImageView abnormalIcon;
    public ImageView muteIcon;
    public TextView abnormalText;
    /**
     * Records which overlay is showing: 1 for the no-Wi-Fi hint, 2 for the network error and 4 for
     * the abnormal error, as set by those methods.
     */
    public int buttonState;
    public TextView errorDetailText;
    public TextView actionText;
    public boolean isDeviceOnline;
    public View doubleSpeedView;
    public TextView secondaryActionText;
    /**
     * When either this or lastPlayMode is 1, the playback resolution list is used instead of the
     * live one.
     */
    public int playMode;
    public TextView landscapeVideoHdText;
    public LinearLayout errorContainer;
    public TextView landscapeDoubleSpeedText;
    public boolean isVoiceCalling;
    public ImageView landscapeMuteIcon;
    public boolean isChangingMode;
    public CameraPlayer3 player;
    public CameraViewModel cameraViewModel;
    public ImageView landscapeDoubleSpeedIcon;
    public IntercomViewModel intercomViewModel;
    public ControllerViewModel controllerViewModel;
    public FrameLayout flBottom;
    public PlaybackViewModel playbackViewModel;
    public ModeViewModel modeViewModel;
    public DeviceCardViewModel deviceCardViewModel;
    public LinearLayout bottomBar2;
    public OrientationUtils orientationHelper;
    //设备唯一id
    public String deviceId = "";
    //设备的model
    public String deviceModel = "";
    public String cameraName = "";
    public boolean isLoaded = false;
    public boolean initialized = false;
    public int dataSourceType = 0;
    public CameraPageConfigEntity pageConfig = null;
    public CameraEntity cameraEntity = null;
    public ComponentViewEntity currentComponent = null;
    public boolean cruiseMode = false;
    public boolean humanTracking = false;
    public boolean hasPendingSwitch = false;
    public boolean isFirstLaunch = true;
    public CameraPlayer3.UnlockListener onPlayerState;
    public final IPlayerController.PrepareListener playerListener;
    public boolean canPlay;
    public boolean isPrepared;
    public boolean isMobileDataAllowed;
    public boolean hasUserInteracted;
    public int selectedIndex;
    public boolean isDisconnected;
    public boolean isDeviceBusy;
    public int lastPlayMode;
    public boolean isNetworkError;
    public boolean isOfflinePlayback;
    public ErrorInfo2 errorInfo;
    public boolean hasCloudStorage;
    public final Runnable autoHideRunnable;

    public static void setSelectedIndex(CameraFragment fragment, int selectedIndex) {
        fragment.selectedIndex = selectedIndex;
    }

    public static void setHasUserInteracted(CameraFragment fragment, boolean hasUserInteracted) {
        fragment.hasUserInteracted = hasUserInteracted;
    }

    /**
     * The message is parsed as HTML, so markup in msg is rendered rather than shown as text.
     */
    public static void setTipText(String msg, View view) {
        TextView tipText = (TextView) view.findViewById(R.id.tip_text);
        tipText.setText(Html.fromHtml(msg));
    }

    public static void callOnSwitchCheckedChanged(CameraFragment fragment, boolean isChecked) {
        fragment.onSwitchCheckedChanged(isChecked);
    }

    /**
     * Decides from the current error code whether an error view is shown and whether playing may go on.
     */
    private void applyPlayerErrorState() {
        int errorCode = errorInfo.getCode();
        // in the error branch this first records whether an error view was shown
        boolean canPlay = true;
        boolean errorShown = false;
        // 700000 is the only code that goes on to the network and blocking checks; every other
        // code ends with canPlay false.
        if (errorCode != 700000) {
            switch (errorInfo.getCode()) {
                case 700001:
                    showAbnormalError();
                    break;
                case 700002:
                    showDeviceSleepError();
                    // 700002 and unknown codes clear canPlay here, so errorShown stays false for
                    // them below.
                    canPlay = false;
                    break;
                case 700003:
                    showOfflineError();
                    break;
                case 700004:
                case 700006:
                    if (isNetworkError) {
                        showNetworkError();
                        break;
                    }
                    showConnectFailedError();
                    break;
                case 700005:
                    showNetworkError();
                    break;
                case 700008:
                    showPlaybackError();
                    break;
                default:
                    canPlay = false;
                    break;
            }
            // canPlay is still true only for cases that left an error view up. Copy it into
            // errorShown before it is forced to false.
            errorShown = canPlay;
            canPlay = false;
        } else if (!pageConfig.isSupportGrpsProtected || !isMobileDataProtected()
                || NetworkUtils2.getNetworkType(AppManager.getInstance().getApp()) != 3) {
            // Being disconnected, busy or in offline playback blocks playing unless
            // allowPlayWhenBlocked is set. Even then, offline playback stays blocked.
            if (isDisconnected || isOfflinePlayback || isDeviceBusy) {
                if (allowPlayWhenBlocked) {
                    canPlay = !isOfflinePlayback;
                } else {
                    canPlay = false;
                }
            }
        } else {
            // Mobile-data protection applies only when the page supports it, the user has not
            // allowed mobile data and the network type is 3.
            showNoWifiHint();
            errorShown = canPlay;
            canPlay = false;
        }
        // On first launch the player is neither prepared nor stopped from here. Only the error
        // view is updated.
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

    private void showNoWifiHint() {
        buttonState = 1;
        errorView.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
        abnormalIcon.setVisibility(View.GONE);
        abnormalText.setVisibility(View.VISIBLE);
        errorDetailText.setVisibility(View.GONE);
        // The continue-play action is offered only before the stream has loaded once.
        if (isLoaded) {
            actionText.setVisibility(View.GONE);
        } else {
            actionText.setVisibility(View.VISIBLE);
            actionText.setText(R.string.camera_continue_play);
            secondaryActionText.setVisibility(View.GONE);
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

    private boolean isMobileDataProtected() {
        // Both must hold: the global switch is on and the user has not allowed mobile data on this
        // page.
        return NetworkUtils2.isGprsProtectEnabled() && !isMobileDataAllowed;
    }

    public static CameraFragment newInstance2(CameraEntity entity) {
        AppLog.INSTANCE.i(CameraFragment.class, "GROUP_CAMERA_LIFE", " newInstance() ");
        CameraFragment fragment = new CameraFragment();
        final Bundle args = new Bundle();
        // The entity is stored under "config", and readers of the arguments must use the same key.
        args.putParcelable("config", entity);
        fragment.setArguments(args);
        return fragment;
    }

    public static void callApplyMute(CameraFragment fragment, boolean mute) {
        fragment.applyMute(mute);
    }

    public static void callPauseVideo(CameraFragment fragment) {
        fragment.pauseVideo();
    }

    public static void callResumeVideo(CameraFragment fragment) {
        fragment.resumeVideo();
    }

    private void showAbnormalError() {
        buttonState = 4;
        errorView.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
        errorDetailText.setVisibility(View.GONE);
        actionText.setVisibility(View.GONE);
        secondaryActionText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon2);
        abnormalText.setText(R.string.other_cloud_error_602);
    }

    public static void callShowOverVideoController(CameraFragment fragment) {
        fragment.showOverVideoController();
    }

    public static void callHideOverVideoController(CameraFragment fragment) {
        fragment.hideOverVideoController();
    }

    public static Context getFragmentContext(CameraFragment fragment) {
        return fragment.getApplicationContext();
    }

    private void checkBlockedOperation() {
        cameraViewModel.isNeedBlockTheOperation(getActivity(), this::toggleRecordMode);
    }

    public static Unit onBooleanResult(Boolean result) {
        return null;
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

    private void switchVideoResolution(int videoResolutionType) {
        // The bottom panel is hidden even when a mode change makes this return early.
        flBottom.setVisibility(View.GONE);
        if (isChangingMode) {
            return;
        }
        dismissPopups();
        // The label is updated only if the controller accepts the change. currentResolutionType is
        // set either way.
        if (player.getController().changeResolution(videoResolutionType)) {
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
            // If no entity has this type, the label keeps its old text. Otherwise it becomes
            // width:height, e.g. 1920 and 1080 give "1920:1080".
            if (selected != null) {
                setVideoResolution(selected.getWidth() + ":" + selected.getHeight());
            }
        }
        currentResolutionType = videoResolutionType;
    }

    public static Unit onListChanged(List list) {
        return null;
    }

    private void changeScreenOrientation(int screenOrientationLandscape) {
        // toggleOrientation flips the current state, so it must only run when the orientation
        // differs from the requested one.
        if (getResources().getConfiguration().orientation == screenOrientationLandscape) {
            return;
        }
        orientationHelper.toggleOrientation();
    }

    public static void openOverlayPermissionSettings(Context context) throws NoSuchFieldException, IllegalAccessException {
        // The action name is read by reflection. This throws NoSuchFieldException where the
        // constant does not exist, and the caller must handle it.
        Field declaredField = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(declaredField.get(null).toString());
        // NEW_TASK is needed because context may not be an Activity. Combined with CLEAR_TASK, it
        // clears the task the settings screen starts in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The package URI opens the overlay setting for this app instead of the general list.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        PageSkipUtils.startActivity(context, intent);
    }

    private void updateControlsEnabled() {
        // Speed controls are disabled only when all three hold: the device is offline, there is no
        // cloud storage and this is not offline playback.
        if (!isDeviceOnline && !hasCloudStorage && !isOfflinePlayback) {
            doubleSpeedView.setEnabled(false);
            doubleSpeedText.setEnabled(false);
            landscapeDoubleSpeedText.setEnabled(false);
            landscapeDoubleSpeedIcon.setEnabled(false);
        } else {
            doubleSpeedView.setEnabled(true);
            doubleSpeedText.setEnabled(true);
            landscapeDoubleSpeedText.setEnabled(true);
            landscapeDoubleSpeedIcon.setEnabled(true);
        }
        // Read as (!canPlay && !isOfflinePlayback) || isVoiceCalling. A voice call always disables
        // mute.
        if (!canPlay && !isOfflinePlayback || isVoiceCalling) {
            muteIcon.setEnabled(false);
            landscapeMuteIcon.setEnabled(false);
        } else {
            muteIcon.setEnabled(true);
            landscapeMuteIcon.setEnabled(true);
        }
    }

    public static Unit onListRefreshed(List list) {
        return null;
    }

    public static List getDevicePropKeys(CameraFragment fragment) {
        return fragment.devicePropKeys;
    }

    private void setCanPlay(boolean canPlay) {
        // Assigned first because updateControlsEnabled and updatePlayButton read the field.
        this.canPlay = canPlay;
        if (canPlay) {
            player.getController().addPrepareListener(playerListener);
            // The first play prepares the controller. Later plays start the already prepared
            // player.
            if (!isPrepared) {
                player.getController().prepare();
            } else {
                startPlayer();
            }
        } else {
            stopPlayer();
        }
        updateControlsEnabled();
        updatePlayButton();
        // Popups tied to playback are closed whenever playing is turned off.
        if (!this.canPlay) {
            dismissPopups();
        }
    }

    public static Runnable getAutoHideRunnable(CameraFragment fragment) {
        return fragment.autoHideRunnable;
    }

    private void showNetworkError() {
        buttonState = 2;
        errorView.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
        errorDetailText.setVisibility(View.GONE);
        abnormalIcon.setVisibility(View.VISIBLE);
        abnormalText.setVisibility(View.VISIBLE);
        actionText.setVisibility(View.VISIBLE);
        actionText.setText(R.string.common_try_again);
        abnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon2);
        abnormalText.setText(R.string.common_network_error);
        actionText.setText(R.string.common_try_again);
        secondaryActionText.setVisibility(View.GONE);
    }

    public static CameraViewModel getCameraViewModel(CameraFragment fragment) {
        return fragment.cameraViewModel;
    }

    private void setConnected(boolean isConnected) {
        // Does nothing unless connected with a player present. Ys cameras keep their own
        // resolution.
        if (isConnected && player != null) {
            CameraPageConfigEntity config = pageConfig;
            if (config != null && config.isYsCamera()) {
                return;
            }
            Object[] logArgs = new Object[1];
            // Restores the resolution saved for this deviceId when the connection comes up.
            int videoResolution = PreferUtils.INSTANCE.getVideoResolution(deviceId);
            logArgs[0] = "setConnected resolution=" + videoResolution;
            Logs.d(logArgs);
            player.getController().changeResolution(videoResolution);
        }
    }

    private void updateResolutionVisibility() {
        // Live mode always shows the resolution label. Playback shows it only if the page config
        // has playback resolutions.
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
        PlayerKey playerKey = getPlayerKey();
        // The player is created only once per fragment. Later calls reuse it and only re-attach
        // listeners and observers.
        if (player == null) {
            AppLog.INSTANCE.i(CameraFragment.class, "GROUP_CAMERA_PLAYER", "initMediaCodecPlayer() model" + cameraEntity.getModel());
            PlayerType playerType = PlayerType.PLAYER_DEFAULT;
            // These two models get the V3 player. All others use the default type.
            if ("lumi.camera.acn016".equalsIgnoreCase(cameraEntity.getModel()) || "lumi.camera.agl005".equalsIgnoreCase(cameraEntity.getModel())) {
                playerType = PlayerType.PLAYER_V3;
            }
            player = PlayerManager.getOrCreatePlayerOfType(getContext(), cameraEntity.getProtocolType(), playerKey, playerType);
            // No player exists for this protocol and key. The page closes, and the return keeps
            // the code below from dereferencing null.
            if (player == null) {
                showToast(getResources().getString(R.string.other_not_supprot_device_hint));
                requireActivity().finish();
                return;
            }
            IPlayerController playerController = player.getController();
            // Load mode 0 is set only when the controller is a CameraPlayer.
            if (playerController instanceof CameraPlayer) {
                playerController.setLoadMode(0);
            }

            if (player instanceof PlayerController) {
                // G4, G4 Pro and G400 models run with events disabled.
                if (CameraConfig.Companion.isG4Camera(cameraEntity.getModel()) || CameraConfig.Companion.isG4ProCamera(cameraEntity.getModel()) || CameraConfig.Companion.isG400Camera(cameraEntity.getModel())) {
                    ((PlayerController) player).setEventsEnabled(false);
                }
            }
            PlayerManager.getUseCount(getPlayerKey());
        }
        // Runs on every call, including for a reused player. Auto-release stays off while this
        // page owns it.
        if (player instanceof PlayerController) {
            ((PlayerController) player).setAutoRelease(false);
        }
        player.addUnlockListener(onPlayerState);
        P2pFloatView floatView = CameraFloatManager.getInstance().getFloatView();
        if (floatView != null && CameraFloatManager.getInstance().isFloating()) {
            CameraPlayer3 floatPlayer = floatView.getCameraPlayer();
            // If the floating window shows this same player, floating stops without dismissing it.
            // A different floating player is dismissed instead.
            if (floatPlayer == player) {
                CameraFloatManager.getInstance().stopFloat(false);
            } else {
                CameraFloatManager.getInstance().dismissFloat();
            }
        }
        // Without pause support the player never waits for a manual start. Otherwise manual start
        // is the inverse of isAutoStart.
        if (!pageConfig.isSupportPlayerPause) {
            player.getController().setManualStart(false);
        } else {
            player.getController().setManualStart(!pageConfig.isAutoStart);
        }
        List<VideoResolutionEntity> liveResolutionList = pageConfig.getLiveResolutionList();
        // Maps resolution type to track value. A repeated type keeps the last entry, and an empty
        // list leaves the live track map unset.
        if (!liveResolutionList.isEmpty()) {
            Map<Integer, Integer> trackList = new HashMap<>();
            for (VideoResolutionEntity resolutionEntity : liveResolutionList) {
                trackList.put(resolutionEntity.getType(), resolutionEntity.getValue());
            }
            player.getController().setTrackMap(trackList);
        }
        List<VideoResolutionEntity> playbackResolutionList = pageConfig.getPlaybackResolutionList();
        // Same mapping for playback, passed through setTrackMapRaw.
        if (!playbackResolutionList.isEmpty()) {
            Map<Integer, Integer> trackList = new HashMap<>();
            for (VideoResolutionEntity resolutionEntity : playbackResolutionList) {
                trackList.put(resolutionEntity.getType(), resolutionEntity.getValue());
            }
            player.getController().setTrackMapRaw(trackList);
        }
        cameraViewModel.setMediaCodecPlayer(player);
        controllerViewModel.setMediaCodecPlayer(player);
        getArguments();
        // Observers are bound to the view lifecycle, so this must run between view creation and
        // view destruction. They are removed when the view is destroyed.
        player.getStateLiveData().observe(getViewLifecycleOwner(), this::handlePlayerError);
        player.getStateHolder().getTitleLiveData().observe(getViewLifecycleOwner(), this::setTitleText);
        player.getStateHolder().getRenderingLiveData().observe(getViewLifecycleOwner(), this::setRendering);
        player.getStateHolder().getSeekingLiveData().observe(getViewLifecycleOwner(), this::setSeeking);
        player.getStateHolder().getMuteLiveData().observe(getViewLifecycleOwner(), this::onMuteChanged);
        player.getStateHolder().getVideoSpeedLiveData().observe(getViewLifecycleOwner(), this::setVideoSpeed);
        player.getStateHolder().getHasAudioStreamLiveData().observe(getViewLifecycleOwner(), this::setHasAudioStream);
        player.getStateHolder().getVideoResolutionLiveData().observe(getViewLifecycleOwner(), this::setVideoResolution);
        player.getStateHolder().getStreamStateLiveData().observe(getViewLifecycleOwner(), this::onStreamStateChanged);
        player.getStateHolder().getVoiceCallingLiveData().observe(getViewLifecycleOwner(), this::setVoiceCalling);
        player.getStateHolder().getRecordingLiveData().observe(getViewLifecycleOwner(), this::setRecording);
        player.getStateHolder().getPlayerOnPauseLiveData().observe(getViewLifecycleOwner(), this::setPlayerOnPause);
        player.getStateHolder().getPlayTsLiveData().observe(getViewLifecycleOwner(), this::setPlayTimestamp);
        // Work mode, signal, doorbell status, Wi-Fi and battery are observed only on G4 doorbell
        // and G4 Pro pages.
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
        player.getStateHolder().getStatusLiveData().observe(getViewLifecycleOwner(), this::onStatusChanged);
    }

}
