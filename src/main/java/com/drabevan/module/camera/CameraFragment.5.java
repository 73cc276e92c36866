package com.drabevan.module.camera;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import image.GlideRequestOptions;
import com.drabevan.camera.log.AppLog;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.camera.autopause.AutoPauseConfig;
import com.drabevan.module.camera.autopause.AutoPauseManager;
import com.drabevan.module.camera.component.CameraDoorBellStatusDialog;
import com.drabevan.module.camera.component.VoiceCallFragment;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.ComponentEntity;
import com.drabevan.module.camera.doorbell.DoorbellIncomingCoordinator;
import com.drabevan.module.camera.doorbell.DoorbellIncomingRegistry;
import com.drabevan.module.camera.popup.ArrowPopupWindow;
import com.drabevan.module.camera.ui.CameraPasswordFullScreenDialogFragment;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.camera.ui.PtzRoundControlView;
import com.drabevan.module.camera.utils.JumpToPageUtil;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.camera.viewmodel.DeviceCardViewModel;
import com.drabevan.module.camera.viewmodel.IntercomViewModel;
import com.drabevan.module.player.BasePlayer;
import com.drabevan.module.player.CameraPlayer3;
import com.drabevan.module.player.surface.CameraVideoView;

import app.playback.PasswordController;
import app.playback.SleepController;

import java.io.File;
import java.util.Objects;

public class CameraFragment extends BaseZoomCameraFragment implements View.OnClickListener, CameraPlayerControllerView.ControllerOnclickListener {

    public static final String TAG;
    public ImageView doorbellRedDot;
    @Nullable
    public SleepController primaryComponent;
    public ImageView trackingModeIcon;
    @Nullable
    public AutoPauseManager autoPauseManager;
    public boolean controlsShown;
    public boolean isFullScreen;
    public boolean playbackPaused;
    public View componentsView;
    public DetectTouchFrameLayout timeWidgetLayout;
    public View bottomBar;
    public CameraPlayerControllerView landscapeController;
    public PtzRoundControlView ptzControlView;
    public FrameLayout videoContainer;
    public View redLayout;
    public ConstraintLayout rootConstraintLayout;
    public ImageView iconImage;
    public View guideGestureLayout;
    public SwitchCompat audioSwitch;
    public CameraPlayerControllerView playerController;
    public ArrowPopupWindow dialogPopup;
    public TextView statusText;
    public FrameLayout flPassword;
    public TextView speedValueLinear;
    public DetectTouchFrameLayout bottomPanelFrame;
    public boolean isStreaming;
    public int cameraMode2;
    public TextView speedValueFull;
    public boolean isDisconnected;
    public DoorbellIncomingCoordinator doorbellCoordinator;
    public DetectTouchFrameLayout componentsLayout2;
    public CustomAlertDialog alertDialog2;
    public CameraPlayer3 player;
    public ImageView audioIcon;
    public CameraViewModel cameraViewModel;
    public IntercomViewModel intercomViewModel;
    public DeviceCardViewModel deviceCardViewModel;
    public TextView cameraNameView;
    public TextView speedDoubleText;
    public TextView countdownText;
    public TextView speed2xText;
    public TextView speed4xText;
    public TextView speed8xText;
    public View floatOnVideoController;
    public TextView speed16xText;
    public String deviceId = "";
    public String deviceModel = "";
    public boolean initialized = false;
    public CameraPageConfigEntity pageConfig = null;
    public ComponentViewEntity currentComponent = null;
    public boolean cruiseMode = false;
    public boolean humanTrackingMode = false;
    public boolean petTrackingMode = false;
    public boolean soundTrackingMode = false;
    public boolean isFirstLoad;
    public final GlideRequestOptions configProvider;
    public final Handler handler;
    public BasePlayer.PlaybackCallback mediaCodecListener;
    public PasswordController.PwdState passwordState;
    public boolean videoOff;
    public int workMode;
    public int lastPresetIndex;
    public boolean isPlaying;
    public int playbackSpeed;
    public boolean isPreviewReady;
    public CameraPasswordFullScreenDialogFragment passwordDialog;
    public final Runnable hideControllerTask;
    public final Runnable hideBarTask;
    @Nullable
    public ComponentViewEntity componentViewEntity;
    public boolean isVoiceChangePanelShown;

    public void setSpeedLevel(int level) {
        lastPresetIndex = level;
        updateBatteryAndSignalViews();
        updateSignalTip();
    }

    public final void hideVoiceChangeView() {
        if (!shouldShowGestureGuide()) {
            return;
        }
        guideGestureLayout.setVisibility(View.GONE);
    }

    public final void pauseVideo() {
        if (primaryComponent != null) {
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
            hideKeyboard(activity);
            showBlackTitleBar();
            flPassword.setVisibility(View.VISIBLE);
            flPassword.setVisibility(View.GONE);
        }
    }

    public final void onWifiTipCloseClicked(View view) {
        dialogPopup.dismiss();
        // Closing the tip turns off the wifi signal guide for this device before the layout is
        // updated.
        setGuideEnabled("wifi_signal_tip", false);
        updateFullScreenLayout();
    }

    public final boolean isShowLandscape() {
        return isFullScreen;
    }

    public final void refreshLayoutLater() {
        runAfterPortraitLayout(() -> updateComponentsVisibility());
    }

    public final void initDeviceCard(String deviceId) {
        // A null or empty id leaves the device card uninitialised.
        if (deviceId == null || deviceId.equals("")) {
            return;
        }
        deviceCardViewModel.initViewModel(deviceId);
        // Related device cards are queried only when associate or associate V2 is supported.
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

    /**
     * Without a context no manager is created and autoPauseManager stays null.
     */
    public final void initAutoPause(View rootView) {
        if (getContext() == null) {
            return;
        }
        // The pause threshold is 180000 ms (3 min) and the warning threshold is 160000 ms (2 min
        // 40 s), so the two limits are 20000 ms apart.
        long pauseThreshold = 3 * 60 * 1000L;
        long warningThreshold = 2 * 60 * 1000L + 40 * 1000L;
        AutoPauseConfig config = new AutoPauseConfig(pauseThreshold, warningThreshold);
        autoPauseManager = new AutoPauseManager(getContext(), deviceId, config);
        autoPauseManager.setCallback(new AutoPauseManager.Callback() {
            @Override
            public void onPauseTriggered() {
                CameraFragment.onAutoPauseTriggered(CameraFragment.this);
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
                CameraFragment.onAutoPauseResumed(CameraFragment.this);
            }
        });
        // The manager is attached to the video container only when it exists, and touch
        // interception is set up only when the root is a ViewGroup.
        if (videoContainer != null) {
            autoPauseManager.attachToView(videoContainer);
        }
        if (rootView instanceof ViewGroup) {
            autoPauseManager.setupTouchIntercept((ViewGroup) rootView);
        }
        cameraViewModel.queryPowerConnectionStatus(deviceId);
    }

    public final void onPauseReached(BasePlayer basePlayer) {
        CameraFragment fragment = this;
        // The refresh is posted rather than run inside the player callback.
        post(() -> fragment.refreshPlayerState());
    }

    public final boolean isDefaultPlayRecordEnabled() {
        CameraViewModel viewModel = cameraViewModel;
        if (viewModel != null) {
            LiveData defaultPlayRecord = viewModel.isDefaultPlayRecord();
            // Returns false when there is no view model or the value has not been set.
            return Boolean.TRUE.equals(defaultPlayRecord.getValue());
        }
        return false;
    }

    public final void stopIncomingCall() {
        doorbellCoordinator.stop();
    }

    public final void startDoorbellIncoming() {
        // Only an explicit FALSE turns promotion off; a null value, as before the LiveData has
        // been set, counts as promoting the call.
        boolean promoteCall = !Boolean.FALSE.equals(intercomViewModel.getPromoteCall().getValue());
        // The coordinator is built once and reused, so promoteCall is passed only at creation;
        // later changes to the LiveData do not reach an existing coordinator.
        if (doorbellCoordinator == null) {
            doorbellCoordinator = new DoorbellIncomingCoordinator(this, this.cameraViewModel, R.id.fl_landscape_voice_change_layout, R.id.fl_components, (fragmentClass, containerId) -> switchPanelFragment(fragmentClass, containerId), this::onLayoutComplete, this::isInLandscape, this::goBack2, promoteCall, new DoorbellIncomingCoordinator.VoiceCallActions() {
                @Override
                public void startVoiceCall() {
                    CameraFragment.triggerVoiceCall(CameraFragment.this);
                }

                @Override
                public void setVoiceCallMicMuted(boolean muted) {
                    CameraFragment.triggerMute(CameraFragment.this, muted);
                }

                @Override
                public boolean isVoiceCalling() {
                    return CameraFragment.isVoiceCallingActive(CameraFragment.this);
                }
            });
        }
        doorbellCoordinator.start(true);
        // The control icons are hidden only when the call is promoted.
        if (promoteCall) {
            hideControlIcons();
        }
    }

    public final void setMuted(boolean isMuted) {
        if (player != null) {
            player.getPlayOptions().setMute(isMuted);
        }
    }

    public final void handlePlayerState(Object object) {
        // The video view is reattached only when the event came from another owner.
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
        setSelectedComponent(componentEntity);
    }

    public final void initPtzControl() {
        if (ptzControlView == null) {
            return;
        }
        ptzControlView.setOnDirectionClickListener(this::changePtzDirectionVertical);
        ptzControlView.setOnDirectionLongClickListener(this::applyCameraDirection);
        ptzControlView.setOnDirectionTouchListener(this::onScrollStop);
        ptzControlView.setOnTouchStateListener(new PtzRoundControlView.OnTouchStateListener() {
            @Override
            public void onTouchStart() {
                // Pending hide requests are cancelled while the PTZ pad is touched, so the bar
                // stays visible during control.
                CameraFragment.getBottomPanelFrame(CameraFragment.this).removeCallbacks(CameraFragment.getHideBarTask(CameraFragment.this));
            }

            @Override
            public void onTouchEnd() {
                // Removing before posting keeps only one hide task queued; the bar hides 3000 ms
                // after the last touch ends.
                CameraFragment.getBottomPanelFrame(CameraFragment.this).removeCallbacks(CameraFragment.getHideBarTask(CameraFragment.this));
                CameraFragment.getBottomPanelFrame(CameraFragment.this).postDelayed(CameraFragment.getHideBarTask(CameraFragment.this), 3000);
            }
        });
    }

    /**
     * Does nothing without a player. The password is set on the play options and the view model
     * before restart, so the restarted player sees it.
     */
    public final void setPassword(final String pwd) {
        CameraPlayer3 playerInstance = player;
        if (playerInstance != null) {
            playerInstance.getPlayOptions().setPassword(pwd);
            cameraViewModel.setPwdStr(pwd);
            playerInstance.restart();
        }
    }

    public final void setSubTitleRedPointEnabled(boolean enabled) {
        // This flag is not prefixed with a device id, so it is shared by all devices.
        Prefer.INSTANCE.putBoolean("sub_title_red_point_enable", enabled, "camera_device_sp");
    }

    public final void updateOrientationLayout() {
        if (isFullScreen) {
            // While a doorbell coordinator exists it handles the orientation change in landscape,
            // and the voice-call and component panels are not switched here.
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
            // Landscape-only widgets are hidden before the portrait panel is chosen.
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
        // Nothing is hidden when cameraMode2 is 0, when this is not the first load, or while a tip
        // popup is showing.
        if (cameraMode2 == 0 || !isFirstLoad) {
            return;
        }
        if (dialogPopup != null && dialogPopup.isShowing()) {
            return;
        }
        bottomPanelFrame.removeCallbacks(hideBarTask);
        bottomPanelFrame.animate().cancel();
        // This translates the bar up by one pixel less than its height; with a height of 120 px it
        // moves to -119, leaving 1 px on screen.
        bottomPanelFrame.animate().translationY(-bottomPanelFrame.getHeight() + 1);
    }

    public final void stopDoorbellCoordinator() {
        doorbellCoordinator.stop();
    }

    public void updateVoiceCallState(boolean voiceCalling) {
        // isDisconnected holds the voice-calling flag here; the early return means the registry,
        // the LiveData and the controllers change only when the state actually flips.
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
        // With voice change supported, playbackPaused follows the call state, and the call panel
        // replaces the selected component until the call ends.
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
                // With no component chosen before the call, the default component is selected when
                // it ends.
                selectComponent(getDefaultComponent());
            }
        }
        // The doorbell coordinator is stopped only when the call ends; it stays alive for the
        // whole call.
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

    public final void refreshCountdown() {
        if (player == null) {
            countdownText.setText("");
        }
        if (countdownText.getVisibility() == View.VISIBLE) {
            // Re-posts itself every 1000 ms while the countdown is visible, and stops once the
            // view is no longer VISIBLE.
            cameraNameView.postDelayed(() -> refreshCountdown(), 1000);
        }
    }

    /**
     * Leaving the page on dismissal applies only while a password is still required: not entered,
     * entered wrongly or not yet checked. The dialog reference is cleared in every case.
     */
    public final void onPasswordDialogDismissed(FragmentActivity activity, DialogInterface dialog) {
        if (player != null) {
            PasswordController.PwdState state = passwordState;
            if (state == PasswordController.PwdState.HAS_PWD_AND_HAS_NOT_INPUT
                    || state == PasswordController.PwdState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR
                    || state == PasswordController.PwdState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK) {
                activity.onBackPressed();
            }
        }
        passwordDialog = null;
    }

    public final void updateComponentsVisibility() {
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
            // The component bar is pointless with zero or one visible component, so it is hidden.
            if (visibleCnt <= 1) {
                componentsView.setVisibility(View.GONE);
            } else if (pageConfig.isSupportVoiceChange && (isDisconnected || isVoiceChangePanelShown)) {
                componentsView.setVisibility(View.GONE);
            } else {
                componentsView.setVisibility(View.VISIBLE);
                // The player is refreshed only when the component bar is shown.
                refreshPlayer();
            }
        }
    }

    public final void updateThumbnailLayout() {
        if (isFullScreen) {
            ConstraintSet set = new ConstraintSet();
            set.clone(rootConstraintLayout);
            // The opposite side is cleared first so the thumbnail is not constrained to both edges
            // at once.
            set.clear(R.id.lly_thumbnail, ConstraintSet.END);
            int marginForPix = (int) getResources().getDimension(R.dimen.px33);
            set.connect(R.id.lly_thumbnail, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, marginForPix);
            // A null ratio lets the video surface fill the landscape screen; portrait uses the
            // ratio from the page config.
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
        // Any pending auto-hide of the controller is dropped as well.
        floatOnVideoController.removeCallbacks(hideControllerTask);
    }

    public final void setGuideEnabled(String key, boolean enabled) {
        // Guide flags are stored per device; for did "abc" and key "wifi_signal_tip" the key is
        // "abc_wifi_signal_tip_tip_enable".
        Prefer.INSTANCE.putBoolean(cameraViewModel.getDid() + "_" + key + "_tip_enable", enabled, "camera_device_sp");
    }

    public final void onDoorbellStatusClicked(View view) {
        setSubTitleRedPointEnabled(false);
        // Opening the status dialog clears the red dot both in preferences and on screen.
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
        setVideoOff(videoOff);
        alertDialog2.cancel();
    }

    public final void hideRedLayout() {
        redLayout.setVisibility(View.GONE);
    }

    public final void saveStorageExpireTime(long ts) {
        // Stored per device under "<did>_storage_expire_ts".
        Prefer.INSTANCE.putLong(cameraViewModel.getDid() + "_storage_expire_ts", ts, "camera_device_sp");
    }

    public final void onControlsStateChanged(Boolean state) {
        refreshPlayerControls();
    }

    public final void hideOverlayView() {
        setOverlayVisible(false);
    }

    public void setSoundTrackingMode(boolean soundTrackingMode) {
        this.soundTrackingMode = soundTrackingMode;
        updateWorkModeViews();
        updateHumanTrackingMode();
    }

    public final Bitmap getVideoBitmap() {
        // player must be non-null here. Returns null when the player has no video view for this
        // fragment.
        CameraVideoView view = player.getVideoView(this);
        if (view != null) {
            return view.getBitmapOfSource();
        }
        return null;
    }

    public final void dismissPasswordDialog() {
        if (getActivity() != null) {
            DialogFragment dialog = this.passwordDialog;
            if (dialog != null) {
                // The reference is cleared only after a dialog was actually dismissed, and only
                // while attached to an activity.
                dialog.dismiss();
                this.passwordDialog = null;
            }
        }
    }

    public final void showTipPopup(String tip, View anchorView) {
        // Nothing is shown for an empty tip or an anchor that is not on screen.
        if (!TextUtils.isEmpty(tip) && anchorView.isShown()) {
            PopupWindow popup = dialogPopup;
            // A popup showing another tip is replaced by a new one.
            if (popup != null && !Objects.equals(tip,
                    ((TextView) popup.getContentView().findViewById(R.id.tip_text)).getText().toString())) {
                dialogPopup.dismiss();
                dialogPopup = null;
                updateFullScreenLayout();
            }
            // A popup that is already showing the same tip is reused and only re-anchored.
            if (dialogPopup == null) {
                CameraFragment fragment = this;
                dialogPopup = ArrowPopupWindow.create(getContext(), R.layout.lm_camera_popup_content_layout,
                        (int) getResources().getDimension(R.dimen.px20), tipView -> onTipClicked(tip, tipView), null);
                ((ImageView) dialogPopup.getContentView().findViewById(R.id.iv_close))
                        .setOnClickListener(tipView -> fragment.onWifiTipCloseClicked(tipView));
            }
            showDialogPopup(anchorView);
        }
    }

    public final void updateHumanTrackingMode() {
        // The icon is hidden unless the preview is ready, the stream is running, or video is
        // playing with video not turned off.
        if (!isPreviewReady && !isStreaming && (!isPlaying || videoOff)) {
            trackingModeIcon.setVisibility(View.GONE);
            return;
        }
        // It is shown only in portrait and when cameraMode2 is not 1.
        if (cameraMode2 != 1 && !isFullScreen) {
            boolean cruiseMode = this.cruiseMode;
            if (!cruiseMode && !petTrackingMode && !soundTrackingMode && !humanTrackingMode) {
                trackingModeIcon.setVisibility(View.GONE);
            } else {
                // The icon follows a fixed priority: cruise first, then human tracking, then pet
                // tracking.
                if (cruiseMode) {
                    trackingModeIcon.setImageResource(R.drawable.lm_camera_cruise_mode);
                } else if (humanTrackingMode) {
                    trackingModeIcon.setImageResource(R.drawable.lm_camera_human_tracking_mode);
                } else if (petTrackingMode) {
                    trackingModeIcon.setImageResource(R.drawable.lm_camera_playback_top_pet);
                }
                trackingModeIcon.setVisibility(View.VISIBLE);
            }
            return;
        }
        trackingModeIcon.setVisibility(View.GONE);
    }

    public final String buildVideoSavePath() {
        // Example: dir "/x/video" gives "/x/video/<generated name>.mp4".
        return pageConfig.videoSaveDir + File.separator + CameraLocalStoreUtil.generateFileName() + ".mp4";
    }

    public void setWorkMode(int workMode) {
        // The new mode refreshes both the battery/signal views and the work mode views.
        Log.i(TAG, "workMode: " + workMode);
        this.workMode = workMode;
        updateBatteryAndSignalViews();
        updateWorkModeViews();
    }

    @SuppressLint("SetTextI18n")
    public final void updateSpeedSelection() {
        // All speed options are cleared first, so at most one stays selected.
        speedDoubleText.setSelected(false);
        speed2xText.setSelected(false);
        speed4xText.setSelected(false);
        speed8xText.setSelected(false);
        speed16xText.setSelected(false);
        int speed = playbackSpeed;
        // Only 1, 2, 4, 8 and 16 are handled; any other value leaves every option unselected and
        // keeps the previous label text.
        if (speed == 1) {
            speedValueLinear.setText(R.string.camera_speed_double_speed);
            speedValueFull.setText(R.string.camera_speed_double_speed);
            speedDoubleText.setSelected(true);
        } else if (speed == 2) {
            speedValueLinear.setText(R.string.camera_speed_2x);
            speedValueFull.setText(R.string.camera_speed_2x);
            speed2xText.setSelected(true);
        } else if (speed == 4) {
            speedValueLinear.setText(R.string.camera_speed_4x);
            speedValueFull.setText(R.string.camera_speed_4x);
            speed4xText.setSelected(true);
        } else if (speed == 8) {
            // The 8x and 16x labels are literal text rather than string resources.
            speedValueLinear.setText("8x");
            speedValueFull.setText("8x");
            speed8xText.setSelected(true);
        } else if (speed == 16) {
            speedValueLinear.setText("16x");
            speedValueFull.setText("16x");
            speed16xText.setSelected(true);
        }
    }
}
