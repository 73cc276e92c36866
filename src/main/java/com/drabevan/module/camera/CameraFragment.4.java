package com.drabevan.module.camera;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import c1.i_2;
import com.drabevan.camera.log.AppLog;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.module.camera.autopause.AutoPauseManager;
import com.drabevan.module.camera.component.PresetPositionListDialogFragment;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.VideoResolutionEntity;
import com.drabevan.module.camera.doorbell.DoorbellIncomingCoordinator;
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus;
import com.drabevan.module.camera.model.entity.PresetPositionEntity;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.camera.viewmodel.ControllerViewModel;
import com.drabevan.module.camera.viewmodel.IntercomViewModel;
import com.drabevan.module.camera.viewmodel.ModeViewModel;
import com.drabevan.module.camera.viewmodel.PlaybackViewModel;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.player.BasePlayer;
import com.drabevan.module.player.CameraPlayer3;

import app.error.ErrorInfo2;
import app.playback.PasswordController;

import fo.c_2;

import io.reactivex.b0_2;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CameraFragment extends BaseZoomCameraFragment implements View.OnClickListener, CameraPlayerControllerView.ControllerOnclickListener {
    public static int currentResolutionType;
    public ImageView ivCover;
    public PresetPositionListDialogFragment presetPositionDialog;
    public LinearLayout detailLayout;
    public ComponentViewEntity componentEntity;
    public LinearLayout threadTipLayout;
    public ImageView ivRecord;
    public CustomAlertDialog alertDialog;
    @Nullable
    public AutoPauseManager autoPauseManager;
    public TextView recordIndicatorLandscape;
    public boolean isFullScreen;
    public ImageView ivLive;
    public TextView recordIndicatorPortrait;
    public View floatButton;
    public CameraPlayerControllerView landscapeController;
    public ObjectAnimator recordIconAnimator;
    public View blackView;
    public ConstraintLayout rootConstraintLayout;
    public long seekTimeMillis;
    public ImageView iconImage;
    public SwitchCompat audioSwitch;
    public CameraPlayerControllerView playerController;
    public c_2 deviceInfoHolder;
    public TextView resolutionLabel;
    public TextView doubleSpeedText;
    public ImageView abnormalIcon;
    public ImageView iconView;
    public TextView abnormalText;
    public int buttonState;
    public ObjectAnimator animator;
    public TextView errorSubtitle;
    public TextView btnText;
    public boolean controllerShowing;
    public View bottomBar;
    public TextView errorDetailText;
    public int streamType;
    public TextView landscapeVideoHdText;
    public LinearLayout errorContainer;
    public TextView landscapeDoubleSpeedText;
    public boolean isDisconnected;
    public ImageView muteIcon;
    public DoorbellIncomingCoordinator doorbellCoordinator;
    public DetectTouchFrameLayout componentsLayout2;
    public boolean isConnected;
    public CameraPlayer3 player;
    public ImageView ivSnapshot;
    public CameraViewModel cameraViewModel;
    public IntercomViewModel intercomViewModel;
    public ControllerViewModel controllerViewModel;
    public FrameLayout flBottom;
    public PlaybackViewModel playbackViewModel;
    public TextView level4Text;
    public ModeViewModel modeViewModel;
    public TextView level3Text;
    public TextView level2Text;
    public TextView level1Text;
    public FrameLayout doubleSpeedLayout;
    public String deviceId = "";
    public String deviceModel = "";
    public boolean isLoaded = false;
    public boolean initialized = false;
    public boolean isInitialized = false;
    public CameraPageConfigEntity pageConfig = null;
    public String lastPlayMode2;
    public boolean isFirstLoad;
    public long lastTimestamp;
    public int originNav;
    public int fullScreenUiFlags;
    public int normalUiFlags;
    public final i_2 configProvider;
    public final Handler handler;
    public BasePlayer.RecordCallback playerCallback;
    public boolean isPlaying;
    public int pageHeight;
    public int pageWidth;
    public boolean isCruising;
    public boolean isPageVisible;
    public int lastPlayMode;
    public PasswordController.PasswordState passwordState;
    public boolean isSleeping;
    public boolean hasAudioStream;
    public int videoWidth;
    public int videoHeight;
    public ErrorInfo2 errorInfo;
    public boolean isPanoramaMode;
    public boolean isSupportPtz;
    public boolean isImmersive;

    /**
     * 根据当前直播/回放模式刷新清晰度选项及选中状态
     */
    private void updateResolutionViews() {
        List<VideoResolutionEntity> resolutionList;
        // The playback list is used when either the current streamType or the pending lastPlayMode
        // is 1. The live list is used only when neither is 1.
        if (streamType != 1 && lastPlayMode != 1) {
            resolutionList = pageConfig.getLiveResolutionList();
        } else {
            resolutionList = pageConfig.getPlaybackResolutionList();
        }
        // Hide all four level views first, so a level missing from the chosen list stays hidden.
        // Only types 1 to 4 have a view; any other type is skipped.
        level4Text.setVisibility(View.GONE);
        level3Text.setVisibility(View.GONE);
        level2Text.setVisibility(View.GONE);
        level1Text.setVisibility(View.GONE);
        for (VideoResolutionEntity entity : resolutionList) {
            int nameResId = entity.getNameResId();
            // In HomeKit mode the label comes from the HomeKit name resource instead of the normal
            // one.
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
        // Clear every level before marking one, so at most one level ends up selected.
        level4Text.setSelected(false);
        level3Text.setSelected(false);
        level2Text.setSelected(false);
        level1Text.setSelected(false);
        // 默认选中第一项，若有与当前视频尺寸一致的清晰度则选中它
        VideoResolutionEntity selected = resolutionList.isEmpty() ? null : resolutionList.get(0);
        // A match on either the normal or the HomeKit size wins, and the first match stops the
        // search. For a 1920x1080 video, an entry whose width and height (or HomeKit width and
        // height) are 1920 and 1080 is chosen. With no match the first entry stays selected. An
        // empty list changes no label and leaves currentResolutionType as it was.
        for (VideoResolutionEntity entity : resolutionList) {
            if ((entity.getWidth() == videoWidth && entity.getHeight() == videoHeight)
                    || (entity.getHomeKitWidth() == videoWidth && entity.getHomeKitHeight() == videoHeight)) {
                selected = entity;
                break;
            }
        }
        if (selected != null) {
            int nameResId = selected.getNameResId();
            if (cameraViewModel.isHomekitMode()) {
                nameResId = selected.getHomeKitNameResId();
            }
            landscapeVideoHdText.setText(nameResId);
            resolutionLabel.setText(nameResId);
            // currentResolutionType is static, so every instance of this fragment shares the last
            // value written here.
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

    private void updateSleepIcon() {
        Drawable drawable;
        if (isSleeping) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_sleep_on);
            setSleepSwitchChecked(true);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.lm_camera_sleep_off_icon);
            setSleepSwitchChecked(false);
        }
        iconImage.setImageDrawable(drawable);
    }

    private void updateControlsEnabled3() {
        // Controls are enabled only when the error code is not 700001 and both isDisconnected and
        // isConnected are false. setRecording stores the recording state in isConnected, so
        // recording also disables these controls.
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
        // Does nothing until a player exists.
        if (player != null) {
            updatePreparing(true);
            startAutoPauseTimer();
        }
    }

    public static void onBlankClick(View view) {
    }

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

    private void onOrientationChange(int orientation) {
        // Once initialized, the orientation argument is ignored. The page is landscape only if
        // isInitialized is set and the page config is not a portrait device.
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
        // The player is refreshed in every branch, after the landscape state has been applied.
        refreshPlayer();
    }

    /**
     * View 高度加上下外边距
     */
    public static int getHeightWithMargins(@NonNull View view) {
        // Margins are added only for MarginLayoutParams; other params give the bare height.
        // Example: height 100, top 8, bottom 12 gives 120.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int height = getViewHeight(view);
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            height += params.topMargin + params.bottomMargin;
        }
        return height;
    }

    private void processVoiceCall() {
        // When not disconnected, the record permission is requested and the result goes to the
        // granted or denied handler. Otherwise the running voice call is stopped.
        if (!isDisconnected) {
            PermissionsManagerKt.requestRecordPermission(_mActivity, list -> onRecordPermissionGranted(list),
                    list -> onRecordPermissionDenied(list));
        } else {
            player.getPlayerCore().stopVoiceCall();
        }
    }

    /**
     * 未完成布局时取测量高度
     */
    public static int getViewHeight(@NonNull View view) {
        // A height of 0 is taken as "not laid out yet", so a view laid out at 0 also falls back to
        // its measured height.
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
        // buttonState 3 marks the sleep view.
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
        if (isLoaded) {
            this.btnText.setVisibility(View.GONE);
        } else {
            this.btnText.setVisibility(View.VISIBLE);
            this.btnText.setText(R.string.camera_wake_up);
        }

    }

    private void setDraggingTimeBar(boolean b) {
        // isCruising holds the time-bar dragging state here; the hint is hidden while dragging.
        this.isCruising = b;
        if (b) {
            hideHintView();
        }
        updateSeekTimeView();
    }

    private void setPendingStreamType(int streamType) {
        // updateResolutionViews reads lastPlayMode to choose between the live and playback lists.
        this.lastPlayMode = streamType;
    }

    private void setRendering(boolean controlsVisible) {
        this.controllerShowing = controlsVisible;
        // The tip and the over-video controller run only while isSupportPtz is true. The flag is
        // cleared right after, so they run once until it is set again.
        if (this.controllerShowing) {
            if (isSupportPtz) {
                // The quality tip applies only to models agl003 and agl004, and only when the
                // wifi_signal_tip component is configured.
                if ((deviceModel.equals("lumi.camera.agl003") || deviceModel.equals("lumi.camera.agl004")) && hasComponent("wifi_signal_tip")) {
                    showDelayedPopup(getString(R.string.app_camera_video_quality_tip), resolutionLabel);
                }
                showOverVideoController();
            }
            isSupportPtz = false;

            if (pageConfig.isSupportPTZ) {
                setupTouchOverlay();
            }
            originNav = 0;
        } else {
            hideHintView();
            if (pageConfig.isSupportPTZ) {
                hideVoiceChangeView();
            }
        }
        // Only hiding touches the bottom bar and the speed layout; showing leaves them as they
        // are.
        if (!this.controllerShowing) {
            flBottom.setVisibility(View.GONE);
            doubleSpeedLayout.setVisibility(View.GONE);
        }
        updateTitleText();
        updateControlsEnabled();
        updateControlsEnabled2();
        updateHumanTrackingUi();
    }

    private void showBlackTitleBar() {

        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            showTransparentStatusBar();
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // Clearing the light-status-bar flag makes the status bar icons draw light over the
            // black bar.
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
        // The translucent flags are cleared first. While they are set, the status bar colour below
        // has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 第二步：确保 FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS 存在以允许背景绘制
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 第三步：将状态栏设置为完全透明
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    private void startPlayer() {
        // Starts only when isFirstLoad is set. A lastTimestamp of 0 means no pending seek. Any
        // other value is sought once and then reset to 0, so later starts do not seek again.
        if (isFirstLoad) {
            player.getPlayerCore().start();
            if (lastTimestamp != 0) {
                player.getPlayerCore().seek(new SeekParameter(this.lastTimestamp));
                this.lastTimestamp = 0;
            }
        }

    }

    private void updateStatusBarAndNavigationBarStyle() {
        // The window is changed only while this fragment is visible. Full screen or immersive uses
        // fullScreenUiFlags, FLAG_FULLSCREEN and a transparent navigation bar. Otherwise
        // normalUiFlags are used, FLAG_FULLSCREEN is cleared and the navigation bar is black.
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

    private void updateVolButtonVisibility() {
        // The volume and voice-call buttons show only when there is an audio stream and voice call
        // is supported.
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
        // Adds the left margin only for MarginLayoutParams. Example: width 200 with left margin 16
        // gives 216.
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
        // Stores true under key s in the "share_data" store; the fragment argument is not used.
        SPUtils.put(s, Boolean.TRUE, "share_data");
    }

    public final void triggerAutoPause() {
        AppLog.INSTANCE.d(CameraFragment.class, "GROUP_CAMERA_PLAYER", "触发自动暂停");
        player.getPlayerCore().setPaused(true);
    }

    public final void handleCloudStorageStatus(CloudStorageServiceStatus storageStatus) {
        long time = storageStatus.getExpireTime();
        // An expire time of 0 means none. When the time changes, both expiry guides are re-enabled
        // and the new time is saved, so the tips can show again for the new period.
        if (time != 0 && getStorageExpireTimestamp() != time) {
            setGuideEnabled("in_expire", true);
            setGuideEnabled("will_expire", true);
            saveStorageExpireTime(time);
        }

        // For the FREE service the tip is anchored to componentEntity.tabBtn, so the method
        // returns early without a componentEntity.
        if ("FREE".equals(storageStatus.getServiceType())) {
            if (componentEntity == null) {
                return;
            }
            if (storageStatus.getHasExpireServiceInSevenDays()) {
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
            // The tip shows only for a time in the future and less than 3 days away. Example: 2
            // days left shows it; an expired time or 3 or more days shows nothing.
            if (expireTime > 0 && expireTime < TimeUnit.DAYS.toMillis(3)) {
                lastPlayMode2 = "will_expire";
                if (hasComponent("will_expire")) {
                    // The day count is wrapped in a red font tag before it is put into the string.
                    showPopupTipDelayed(getString(R.string.camera_cloud_due, "<font color=\"#FF4036\">" + calcDaysLeft(storageStatus.getExpireTime()) + "</font>"), componentEntity.tabBtn);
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

    public final void onRefreshView() {
        // autoPauseManager is nullable, so the timer is stopped only when a manager exists.
        AutoPauseManager manager = autoPauseManager;
        if (manager != null) {
            manager.stop();
            AppLog.INSTANCE.d(CameraFragment.class, "GROUP_CAMERA_PLAYER", "自动暂停计时已停止");
        }
    }

    public final void resumePlayback() {
        AppLog.INSTANCE.d(CameraFragment.class, "GROUP_CAMERA_PLAYER", "恢复播放");
        player.getPlayerCore().setPaused(false);
    }

    public final void onLoadingStateChanged(Boolean loading) {
        if (loading) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    public final Unit updateRefreshing(Boolean refreshing) {
        // The dialog receives the negation of refreshing.
        this.presetPositionDialog.updateRefreshing(!refreshing);
        return null;
    }

    @SuppressLint("AutoDispose")
    public void setRecording(boolean isRecording) {
        // isConnected holds the recording state; updateControlsEnabled3 reads it.
        this.isConnected = isRecording;
        if (isRecording) {
            flBottom.setVisibility(View.GONE);
            // Only one ticker subscription exists at a time. Stopping disposes it and sets it to
            // null, so the next start creates a new one.
            if (deviceInfoHolder == null) {
                // 每 500ms 刷新一次录制指示
                deviceInfoHolder = b0_2.interval(500, java.util.concurrent.TimeUnit.MILLISECONDS)
                        .observeOn(co.a.c())
                        .subscribe(aLong -> updateRecordIndicator(aLong));
            }
            // recordIndicatorType 1 shows fixed recording text. Other types start at
            // formatDuration(0), and the 500 ms ticker then drives updateRecordIndicator.
            if (pageConfig.recordIndicatorType == 1) {
                recordIndicatorLandscape.setText(R.string.melnovik_camera_acn003_camera_recording);
                recordIndicatorPortrait.setText(R.string.melnovik_camera_acn003_camera_recording);
            } else {
                recordIndicatorLandscape.setText(formatDuration(0));
                recordIndicatorPortrait.setText(formatDuration(0));
            }
            // Each icon fades 0 to 1 over 500 ms and then reverses, without end, which gives a 1 s
            // blink cycle. A new animator is built on every start.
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
            // The null checks allow stopping before any recording was started.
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

        // Both the portrait and landscape controllers get the same recording state.
        playerController.setVideoRecording(isConnected);
        landscapeController.setVideoRecording(isConnected);

        refreshHeaderVisibility();

        updateControlsEnabled3();

        updateTitleText();

        updateControlsEnabled2();
        updateRecordingVisibility();
    }

    public final void updateThreadTipVisibility(Boolean show) {
        // The thread tip shows only when it is requested and the thread_tip component is
        // configured.
        if (show && hasComponent("thread_tip")) {
            threadTipLayout.setVisibility(View.VISIBLE);
        } else {
            threadTipLayout.setVisibility(View.GONE);
        }
    }

    public final Unit refreshPresetPositions() {
        // updateRefreshing receives each refreshing state from the list update.
        controllerViewModel.updatePresetPositionList(refreshing -> updateRefreshing(refreshing));
        return null;
    }
}
