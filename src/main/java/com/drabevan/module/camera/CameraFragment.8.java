package com.drabevan.module.camera;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.position.ISupportPosition;
import com.drabevan.common.service.device.IDeviceSettings;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.camera.melnovik.album.AlbumFragment;
import com.drabevan.module.camera.melnovik.album.entity.LimitEntity;
import com.drabevan.module.camera.component.FullScreenListDialog;
import com.drabevan.module.camera.component.presetposition.PresetPositionListFragment;
import com.drabevan.module.camera.config.AlbumConfigEntity;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.ComponentEntity;
import com.drabevan.module.camera.doorbell.DoorbellIncomingCoordinator;
import com.drabevan.module.camera.event.CameraNameChangedEvent;
import com.drabevan.module.camera.lg.uplusbox.ui.LGLocalGalleryPlayActivity;
import com.drabevan.module.camera.popup.ArrowPopupWindow;
import com.drabevan.module.camera.setting.spanorama.PanoramaViewModel;
import com.drabevan.module.camera.ui.CameraPasswordFullScreenDialogFragment;
import com.drabevan.module.camera.ui.CameraPasswordLayout;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.camera.utils.OrientationUtils;
import com.drabevan.module.camera.utils.CameraUtils2;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.camera.viewmodel.ControllerViewModel;
import com.drabevan.module.camera.viewmodel.DeviceCardViewModel;
import com.drabevan.module.camera.viewmodel.IntercomViewModel;
import com.drabevan.module.camera.viewmodel.ModeViewModel;
import com.drabevan.module.camera.viewmodel.PlaybackViewModel;
import com.drabevan.module.camera.widget.SelectAreaView;
import com.drabevan.module.p2p.P2pManager;
import com.drabevan.module.player.CameraPlayer3;
import com.drabevan.module.player.surface.CameraVideoView;

import rx.Disposable;

import eventbus.Subscribe;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class CameraFragment extends BaseZoomCameraFragment implements View.OnClickListener, CameraPlayerControllerView.ControllerOnclickListener {
    public static final Map<String, Boolean> configFlags;
    public LimitEntity limitEntity;
    public LinearLayout detailLayout;
    public TextView detailTitle;
    public boolean backBlocked;
    public TextView recordIndicatorPortrait;
    public boolean showLandscape;
    public TextView recordIndicatorLandscape;
    public View bottomBar;
    public SwitchCompat audioSwitch;
    public CameraPlayerControllerView playerController;
    public ArrowPopupWindow dialogPopup;
    public Disposable deviceInfoHolder;
    public TextView landscapeDoubleSpeedText;
    public CameraPasswordLayout passwordLayout;
    public FrameLayout flPassword;
    public int buttonState;
    public DetectTouchFrameLayout bottomPanelFrame;
    public TextView landscapeNetworkSpeedText;
    public boolean controllerShowing;
    public View floatButton;
    public int streamState;
    public TextView liveIndicatorText;
    public TextView landscapeVideoHdText;
    public DoorbellIncomingCoordinator doorbellCoordinator;
    public CameraPlayer3 player;
    public CameraViewModel cameraViewModel;
    public ImageView iconView;
    public IntercomViewModel intercomViewModel;
    public ControllerViewModel controllerViewModel;
    public FrameLayout flBottom;
    public PlaybackViewModel playbackViewModel;
    public ModeViewModel modeViewModel;
    public DeviceCardViewModel deviceCardViewModel;
    public PanoramaViewModel panoramaViewModel;
    public TextView cameraNameView;
    public View floatOnVideoController;
    public OrientationUtils orientationHelper;
    public FrameLayout doubleSpeedLayout;
    public String deviceId = "";
    public String deviceModel = "";
    public String cameraName = "";
    public boolean isLoaded = false;
    public boolean initialized = false;
    public CameraPageConfigEntity pageConfig = null;
    public CameraEntity cameraEntity = null;
    public boolean cruiseMode = false;
    public boolean detectingTouch;
    public final Handler handler;
    public boolean isStopped;
    public int cameraMode;
    public int playbackSpeed;
    public int batteryLevel2;
    public int signalLevel;
    public boolean isPanoramaMode;
    public CameraPasswordFullScreenDialogFragment passwordDialog;
    public final Runnable hideControllerTask;
    public final Runnable hideBarTask;
    public boolean fullScreenFlag;

    /**
     * Any running slide is cancelled before sliding back in. The pending hide is removed and
     * reposted, so the panel hides 3 s after the most recent call.
     */
    public final void showBottomPanel() {
        bottomPanelFrame.animate().cancel();
        bottomPanelFrame.animate().translationY(0.0F);
        bottomPanelFrame.removeCallbacks(hideBarTask);
        bottomPanelFrame.postDelayed(hideBarTask, 3000L);
    }

    /**
     * pageConfig must be set before this runs, because it is dereferenced below. PanoramaViewModel
     * is scoped to the activity. The other view models use the owner from CameraUtils2, so they
     * may be shared beyond this fragment.
     */
    @Override
    public void initViewModel() {
        super.initViewModel();
        cameraViewModel.initViewModel(deviceId, deviceModel, isLoaded);
        cameraViewModel.querySpecialBabyPoint();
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
        // The timeline flag is set before initViewModel, so initialisation runs with it.
        playbackViewModel.setSupportTimelineEvent(pageConfig.isSupportTimelineEvent);
        playbackViewModel.initViewModel(deviceId);
        deviceCardViewModel = new ViewModelProvider(CameraUtils2.getViewModelStoreOwner(this)).get(DeviceCardViewModel.class);
        ISupportPosition position = (ISupportPosition) ARouter.getInstance().build("/position/PositionSupportService")
                .navigation();
        // With no position service registered, home changes are not observed. Observing uses the
        // view lifecycle, so the view must already exist.
        if (position != null) {
            position.getCurrentHomeId().observe(getViewLifecycleOwner(), homeId -> onHomeIdChanged(homeId));
        }
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    /**
     * Defaults to true until false is stored under this key.
     */
    public final boolean shouldShowAssociateDeviceGuide() {
        return Prefer.INSTANCE.getBoolean("camera_associate_device_guide", true, "camera_device_sp");
    }

    /**
     * Showing the controller first restarts its auto-hide while the mode dialog is open.
     */
    public final void onCameraModeClick(View view) {
        showOverVideoController();
        showCameraModeDialog();
    }

    /**
     * selected is unboxed, so it must not be null. Zoom and touch stay disabled for as long as
     * area selection is active.
     */
    public final void onAreaSelectChanged(SelectAreaView areaView, View header, Boolean selected) {
        if (selected) {
            disableZoomAndTouch();
            areaView.setVisibility(View.VISIBLE);
            showSelectAreaGuideIfNeeded(header);
            showToast(getString(R.string.oQifAtQb5d066));
        } else {
            enableZoomAndTouch();
            hideBottomPanel();
            areaView.setVisibility(View.GONE);
            showToast(getString(R.string.j4vheFNs3U064));
        }
    }

    public void setCruiseMode(boolean cruiseMode) {
        this.cruiseMode = cruiseMode;
        updateControlState();
        updateMenuState();
    }

    /**
     * Only when the page config allows it. Each call restarts the 5 s auto-hide.
     */
    public final void showOverVideoController() {
        if (pageConfig.isShowOverVideoController()) {
            floatOnVideoController.setVisibility(View.VISIBLE);
            floatOnVideoController.removeCallbacks(hideControllerTask);
            floatOnVideoController.postDelayed(hideControllerTask, 5000L);
        }
    }

    /**
     * Pending handler messages with what == 1 are dropped, and the detail views are hidden before
     * leaving the page.
     */
    public final void jumpToGallery(String filePath) {
        handler.removeMessages(1);
        detailLayout.setVisibility(View.GONE);
        detailTitle.setVisibility(View.GONE);
        // The pageConfig flag routes to a separate local gallery player. All other devices open
        // the album's local player.
        if (pageConfig.isLGCamera()) {
            LGLocalGalleryPlayActivity.launch(getContext(), deviceId,
                    getString(R.string.camera_title_gallery_screenshot_video), filePath);
        } else {
            AlbumConfigEntity entity = new AlbumConfigEntity(deviceId, deviceModel, filePath, isLoaded,
                    initialized || pageConfig.isPortraitDevice());
            entity.setShowLandscape(showLandscape);
            AlbumFragment.Companion.launchLocalPlayer(this, entity);
        }
    }

    /**
     * Stored per device under deviceId + "sound". Defaults to true when nothing is saved.
     */
    public final boolean isSoundEnabled() {
        return (Boolean) SPUtils.get(getContext(), deviceId + "sound", Boolean.TRUE, "share_data");
    }

    /**
     * The last decoded frame is stored only while the controller is showing and a video view
     * exists.
     */
    public final void openDeviceSettings() {
        if (controllerShowing) {
            CameraVideoView videoView = player.getVideoView(this);
            if (videoView != null) {
                P2pManager.getInstance().setLastFrame(videoView.getBitmapOfSource());
            }
        }
        // When both checks pass, settings open through the routed IDeviceSettings service. If the
        // routed object is not an IDeviceSettings, nothing opens.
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
     * No-op until a player exists. Indicator type 1 shows a fixed recording label; any other type
     * shows the elapsed recording duration.
     */
    public final void updateRecordTime(Long tick) throws Exception {
        CameraPlayer3 currentPlayer = player;
        if (currentPlayer != null) {
            if (pageConfig.recordIndicatorType == 1) {
                int recordingText = R.string.melnovik_camera_acn003_camera_recording;
                recordIndicatorPortrait.setText(recordingText);
                recordIndicatorLandscape.setText(recordingText);
            } else {
                recordIndicatorPortrait.setText(formatDuration(currentPlayer.getController().getRecordDuration()));
                recordIndicatorLandscape.setText(formatDuration(player.getController().getRecordDuration()));
            }
        }
    }

    /**
     * Callers must pass the new value here. layoutChanged is computed from the previous
     * streamState, so it has to run before the assignment below. Examples: 0→1 or 2→0 refresh the
     * layout, while 1→2, 0→0 and 0→3 do not.
     */
    public void setStreamState(int currentStreamState) {
        // the layout is refreshed when the stream starts from or falls back to state 0
        boolean layoutChanged = currentStreamState == 0
                ? streamState != 0
                : (currentStreamState == 1 || currentStreamState == 2) && streamState == 0;
        getActivityViewModel().getStreamStateLiveData().setValue(currentStreamState);
        // The new state is stored before the update calls below run. The layout refresh still sees
        // the comparison made against the old value.
        streamState = currentStreamState;
        if (layoutChanged) {
            updateFullScreenLayout();
        }
        updateResolutionViews();
        updateControlState();
        updateStreamViews();
        updateStreamButtons();
        updateStreamHints();
        updateMenuState();
    }

    /**
     * Removes the pending hide without reposting it. The controller stays visible until something
     * reschedules or runs hideControllerTask.
     */
    public final void keepOverVideoControllerShown() {
        if (pageConfig.isShowOverVideoController()) {
            floatOnVideoController.setVisibility(View.VISIBLE);
            floatOnVideoController.removeCallbacks(hideControllerTask);
        }
    }

    /**
     * The key is deviceId followed by tag. Returns null when no flag is stored for that pair.
     */
    public Boolean getConfigFlag(String tag) {
        return configFlags.get(deviceId + tag);
    }

    public final void onSettingsClick(View view) {
        cameraViewModel.isNeedBlockTheOperation(getActivity(), () -> openDeviceSettings());
    }

    public final void onLayoutComplete() {
        runAfterPortraitLayout(() -> updateComponentsVisibility());
    }

    /**
     * Expects two integer parts separated by ':', for example "3:2" sets batteryLevel2 = 3 and
     * signalLevel = 2. Any other number of parts leaves both fields unchanged but still refreshes
     * the views. A non-numeric part throws NumberFormatException.
     */
    public void setVideoResolution(String s) {
        String[] split = s.split(":");
        if (split.length == 2) {
            batteryLevel2 = Integer.parseInt(split[0]);
            signalLevel = Integer.parseInt(split[1]);
        }
        updateResolutionViews();
    }

    public final void openPresetPositionList() {
        Bundle bundle = new Bundle();
        bundle.putString("did", cameraViewModel.getDid());
        bundle.putString("model", cameraViewModel.getModel());
        bundle.putString("title", getString(R.string.device_acpartner_control_add));
        PresetPositionListFragment fragment = new PresetPositionListFragment();
        fragment.setArguments(bundle);
        start(fragment);
    }

    /**
     * Returns whole days, rounded up from whole hours. toHours truncates first: 25 h left gives
     * ceil(25/24.0) = 2, and 23 h 59 min counts as 23 h, giving 1. A past timestamp gives zero or
     * a negative count, for example -25 h gives -1.
     */
    public final int getDaysUntil(long targetTimestamp) {
        long remaining = targetTimestamp - System.currentTimeMillis();
        return (int) Math.ceil(TimeUnit.MILLISECONDS.toHours(remaining) / 24.0);
    }

    public final boolean isShowLandscape() {
        return showLandscape;
    }

    public void setVideoSpeed(int currentVideoSpeed) {
        playbackSpeed = currentVideoSpeed;
        updateSpeedViews();
    }

    public final void showPasswordLayout(boolean showPwdErrorHint) {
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

    /**
     * In player mode, the player component is preferred, falling back to the general default when
     * it is null.
     */
    public final ComponentEntity getDefaultComponent() {
        if (isPlayerMode()) {
            ComponentEntity defaultPlayerComponent = pageConfig.defaultPlayerComponent;
            if (defaultPlayerComponent != null) {
                return defaultPlayerComponent;
            }
        }
        return pageConfig.defaultComponent;
    }

    public final void restartWithSource(String source) {
        player.getController().setSource(source);
        player.reset();
    }

    public final void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void setScreenStatus(int status) {
        cameraMode = status;
        updateBatteryAndSignalViews();
        updateSignalTip();
    }

    /**
     * Does nothing while detached or not visible. The dialog is created once and reused, so its
     * listeners are attached only at creation.
     */
    public final void showPasswordDialog(boolean showPwdErrorHint) {
        FragmentActivity activity = getActivity();
        if (activity != null && isSupportVisible()) {
            if (passwordDialog == null) {
                passwordDialog = new CameraPasswordFullScreenDialogFragment();
                passwordDialog.setOnConfirmListener(password -> onPasswordEntered(password));
                passwordDialog.setOnDismissListener(dialog -> onPasswordDialogDismissed(activity, dialog));
            }
            // Adding the same fragment instance twice throws IllegalStateException, so a dialog
            // that is already shown is only updated.
            if (!passwordDialog.isAdded() && !passwordDialog.isVisible()) {
                passwordDialog.showNow(getChildFragmentManager(), "passwordFullScreenDialog");
            }
            // Title and hint are refreshed on every call, including when the dialog was already
            // showing.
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

    /**
     * The flag is stored before error handling and the view refresh run.
     */
    public void setStopped(boolean onStop) {
        isStopped = onStop;
        handlePlayerError();
        updateStoppedViews();
    }

    /**
     * The light status bar bit is OR-ed in, so other system UI flags are preserved.
     */
    public final void applyPasswordWindowStyle() {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = getActivity().getWindow();
            showTransparentStatusBar();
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
        orientationHelper = new OrientationUtils(getActivity());
    }

    @Override
    public void onAllCameraClick() {
        cameraViewModel.isNeedBlockTheOperation(getActivity(), () -> showAllCameras());
    }

    @Override
    public void onClick(View v) {
        // Speed panel toggles are ignored while the controller is hidden.
        if (v.getId() == R.id.landscape_tv_double_speed) {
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
            // If the resolution panel is open, this click only closes it.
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
            player.getController().setMute(!isPanoramaMode);
        } else if (v.getId() == R.id.fl_video_resolution || v.getId() == R.id.tv_video_hd || v.getId() == R.id.landscape_tv_video_hd) {
            PopupWindow popup = dialogPopup;
            if (popup != null) {
                popup.dismiss();
                updateFullScreenLayout();
                setGuideEnabled("wifi_signal_tip", false);
            }
            // If the speed panel is open, this click only closes it instead of opening the
            // resolution panel.
            if (doubleSpeedLayout.getVisibility() == View.VISIBLE) {
                doubleSpeedLayout.setVisibility(View.GONE);
                return;
            }
            flBottom.setVisibility(flBottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            toggleViewPanel(flBottom);
        } else if (v.getId() == R.id.tv_level4) {
            applyResolutionType(4);
        } else if (v.getId() == R.id.tv_level3) {
            applyResolutionType(3);
        } else if (v.getId() == R.id.tv_level2) {
            applyResolutionType(2);
        } else if (v.getId() == R.id.tv_level1) {
            applyResolutionType(1);
        } else if (v.getId() != R.id.sw_sleep && v.getId() != R.id.iv_video_switch) {
            if (v.getId() == R.id.landscape_nav_return) {
                if (getActivity() == null) return;
                getActivity().onBackPressed();
            } else if (v.getId() == R.id.iv_fullscreen) {
                cameraViewModel.getFullScreenLiveEvent().postValue(Boolean.TRUE);
            } else if (v.getId() == R.id.layout_surface_view_contain) {
            } else if (v.getId() == R.id.tv_btn) {
                // buttonState 1 marks touch detection before resetting. 3 resumes, 5 asks about
                // the doorbell disconnect, and any other value resets and re-checks for player
                // errors.
                if (buttonState == 1) {
                    detectingTouch = true;
                    player.reset();
                    handlePlayerError();
                } else if (buttonState == 3) {
                    resumeVideo();
                } else if (buttonState == 5) {
                    showDoorbellDisconnectDialog();
                } else {
                    player.reset();
                    handlePlayerError();
                }
            } else if (v.getId() == R.id.iv_float) {
                cameraViewModel.isNeedBlockTheOperation(getActivity(), this::requestFloatingWindowPermission);
            } else if (v.getId() == R.id.landscape_preset_position_list) {
                FullScreenListDialog fullScreenListDialog = new FullScreenListDialog();
                fullScreenListDialog.setTitle(getString(R.string.camera_common_location));
                fullScreenListDialog.setOnDismissListener(dialogFragment -> onDialogStyleRefresh(dialogFragment));
                controllerViewModel.updatePresetPositionList(aBoolean -> onPresetListUpdated(aBoolean));
                fullScreenListDialog.show(getChildFragmentManager(), null);
            }
        } else {
            cameraViewModel.isNeedBlockTheOperation(getActivity(), () -> onSleepSwitchClicked());
        }

    }

    /**
     * Order of precedence: the child back stack first, then the doorbell coordinator, then leaving
     * full screen, then rotating back to portrait, and finally the block check. Returning true
     * consumes the back press.
     */
    @Override
    public boolean onBackPressedSupport() {
        FragmentManager fm = getChildFragmentManager();
        int backStackEntryCount = fm.getBackStackEntryCount();
        if (backStackEntryCount >= 1) {
            popChild();
            // Popping the last child entry leaves the child stack empty, so the page switches mode
            // back.
            if (backStackEntryCount == 1) {
                changeMode();
            }
            return true;
        }
        // While a coordinator exists, the full-screen and orientation checks below are never
        // reached. With no active call, the press is not consumed.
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

            if (!initialized && fullScreenFlag) {
                cameraViewModel.getFullScreenLiveEvent().postValue(false);
                return true;
            }

            if (!initialized && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            // The block check's result decides whether back is consumed. The pending back is
            // handed over as the callback.
            backBlocked = false;
            backBlocked = cameraViewModel.isNeedBlockTheOperation(getActivity(), () -> this.handlePendingBack());
            return backBlocked;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCameraName(CameraNameChangedEvent event) {
        // Null or empty names are ignored, keeping the current title.
        if (TextUtils.isEmpty(event.getNewName())) {
            return;
        }
        cameraName = event.getNewName();
        cameraNameView.setText(cameraName);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChange(newConfig.orientation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }
}
