package com.drabevan.module.camera;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.ICamera;
import com.drabevan.camera.log.AppLog;
import com.drabevan.commonui.dialog.CustomAlertDialog;
import com.drabevan.module.camera.autopause.AutoPauseManager;
import com.drabevan.module.camera.component.AssociateDeviceGuideDialog;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.doorbell.DoorbellIncomingCoordinator;
import com.drabevan.module.camera.popup.ArrowPopupWindow;
import com.drabevan.module.camera.ui.CameraPasswordFullScreenDialogFragment;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.camera.ui.PtzRoundControlView;
import com.drabevan.module.camera.ui.dialog.DoorbellDisconnectDialogFragment;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.camera.viewmodel.ControllerViewModel;
import com.drabevan.module.camera.viewmodel.IntercomViewModel;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.player.CameraPlayer3;

import app.playback.PasswordController;

import app.error.ErrorInfo2;

import reactive.Disposable;
import java.util.List;

import kotlin.Unit;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Camera page fragment. isFullScreen and fullScreenFlag are separate switches: methods here test
 * isFullScreen first, and fullScreenFlag only selects a layout within the non-full-screen branch.
 */
public class CameraFragment extends BaseZoomCameraFragment implements View.OnClickListener, CameraPlayerControllerView.ControllerOnclickListener {
    @Nullable
    public PasswordController passwordChecker;
    public DoorbellDisconnectDialogFragment disconnectDialog;
    public ComponentViewEntity componentEntity;
    public LinearLayout leftControlLayout;
    public boolean backBlocked;
    @Nullable
    public AutoPauseManager autoPauseManager;
    public TextView playbackIndicatorText;
    public boolean controlsShown;
    public boolean isFullScreen;
    public boolean playbackPaused;
    public View componentsView;
    public DetectTouchFrameLayout timeWidgetLayout;
    public TextView playbackIndicatorOnTopText;
    public View bottomBar;
    public CameraPlayerControllerView landscapeController;
    public FrameLayout componentsLayout;
    public PtzRoundControlView ptzControlView;
    public FrameLayout videoFrameLayout;
    public View blackView;
    public ConstraintLayout rootConstraintLayout;
    public SwitchCompat audioSwitch;
    public ArrowPopupWindow tipPopup;
    public CameraPlayerControllerView playerController;
    public TextView liveIndicatorText;
    public ImageView abnormalIcon;
    public TextView abnormalText;
    public int buttonState;
    public Disposable downloadDisposable;
    public DetectTouchFrameLayout bottomPanelFrame;
    public TextView errorSubtitle;
    public TextView btnText;
    public boolean controllerShowing;
    public TextView errorDetailText;
    public LinearLayout errorContainer;
    public CustomAlertDialog lockTipDialog;
    public boolean isDisconnected;
    public DoorbellIncomingCoordinator doorbellCoordinator;
    public CustomAlertDialog alertDialog2;
    public boolean isConnected;
    public CameraPlayer3 player;
    public CameraViewModel cameraViewModel;
    public IntercomViewModel intercomViewModel;
    public ControllerViewModel controllerViewModel;
    public String deviceId = "";
    public boolean initialized = false;
    public int currentIndex = 0;
    public CameraPageConfigEntity pageConfig = null;
    public CameraEntity cameraEntity = null;
    public ComponentViewEntity currentComponentEntity = null;
    public boolean hasPendingSwitch = false;
    public boolean isAllowUseFlow;
    public int originNav;
    public boolean isGroupProtected;
    public boolean isDeviceBusy;
    public boolean isFlipped;
    public PasswordController.PasswordState passwordState;
    public boolean videoOff;
    public boolean isChangingMode;
    public CameraPasswordFullScreenDialogFragment passwordDialog;
    public boolean fullScreenFlag;

    /**
     * Shows the tip popup only when it isn't already showing and the anchor is on screen, so
     * repeated calls never stack popups. The x offset is px20 to the left of the anchor.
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
     * True when no password controller exists or the state is NO_PWD or a verified password. A
     * null state counts as not verified.
     */
    public final boolean isNoPasswordOrVerified() {
        if (passwordChecker == null) {
            return true;
        }
        PasswordController.PasswordState state = passwordChecker.getStateLive().getValue();
        return state == PasswordController.PasswordState.NO_PWD || state == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_AND_IS_RIGHT;
    }

    /**
     * Only acts while backBlocked is set. The player is detached before the activity's back
     * handling runs.
     */
    public final void handlePendingBack() {
        if (backBlocked) {
            detachPlayer();
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * If hideZoomViews() returns true, the tap only closes the zoom views and no panel is toggled.
     */
    public final void toggleControllerVisibility(View view) {
        if (hideZoomViews()) {
            return;
        }
        if ((controllerShowing || isChangingMode) && !isFullScreen) {
            toggleTopPanel();
        }
        if (!isFullScreen && !fullScreenFlag) {
            togglePanelTranslation();
        } else {
            toggleBottomPanel();
        }
    }

    /**
     * Posted rather than shown at once so the anchor view has been laid out by the time the popup
     * measures it.
     */
    public final void showPopupTipDelayed(@NonNull String tipText, View anchorView) {
        post(() -> showTipPopup(tipText, anchorView));
    }

    /**
     * Visibility is changed only when the config shows the portrait bottom controller; otherwise
     * it is left as it was.
     */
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

    /**
     * Rebuilds the root constraints for one of three modes: doorbell, fullScreenFlag, or normal.
     * If the space below the components view is 0 (for example, before layout), it returns early
     * and onLayoutFinished is never run.
     */
    public final void applyLayoutConstraints(Runnable onLayoutFinished) {
        if (!isDeviceBusy) {
            defaultTransition();
        }
        int topHeight = 0;
        if (!fullScreenFlag) {
            topHeight = componentsView.getHeight();
        }
        // Example: root 2000px with a components view of 400px gives bottomHeight 1600 and
        // videoHeight 720. In fullScreenFlag mode topHeight stays 0, so bottomHeight is the whole
        // root height.
        int bottomHeight = getRootLayout().getHeight() - topHeight;
        if (bottomHeight == 0) {
            return;
        }
        int videoHeight = (int) (bottomHeight * 0.45f);
        // Lower bound for the bottom area, applied to videoHeight in the fullScreenFlag and normal
        // modes and as a min height in doorbell mode.
        int minComponentHeight = getResources().getDimensionPixelSize(R.dimen.px240);

        ConstraintSet rootSet = new ConstraintSet();
        rootSet.clone(getRootLayout());
        // A null promote-call value counts as showing doorbell mode; only an explicit FALSE turns
        // it off.
        boolean showDoorbell = doorbellCoordinator != null && !Boolean.FALSE.equals(intercomViewModel.getPromoteCall().getValue())  ;
        if(showDoorbell){
            playerController.setRootBackgroundColor(R.color.lm_camera_transparent);
            String ratio = pageConfig.getDimensionRatio();
            // Height 0 means match constraints, so the video's height comes from the config ratio
            // and its width.
            rootSet.constrainHeight(R.id.layout_video_out, 0);
            rootSet.setDimensionRatio(R.id.layout_video_out, ratio);
            rootSet.connect(R.id.layout_video_out, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            rootSet.clear(R.id.layout_video_out, ConstraintSet.BOTTOM);
            rootSet.clear(R.id.portrait_bottom_layout_controller, ConstraintSet.BOTTOM);
            rootSet.connect(R.id.portrait_bottom_layout_controller, ConstraintSet.TOP,R.id.layout_video_out, ConstraintSet.BOTTOM);
            rootSet.connect(R.id.portrait_bottom_layout_controller, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            rootSet.connect(R.id.portrait_bottom_layout_controller, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

            // Components take whatever space is left between the controller and ll_sw, but never
            // less than minComponentHeight.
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

            // Video fills from the top down to the components area, which has a fixed videoHeight.
            // The controller is pinned to the video's bottom edge, so it overlays the video.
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
            playerController.setRootBackgroundColor(R.color.black);
            videoHeight = Math.max(videoHeight, minComponentHeight);

            rootSet.constrainHeight(R.id.layout_video_out, 0);
            rootSet.connect(R.id.layout_video_out, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            rootSet.connect(R.id.layout_video_out, ConstraintSet.BOTTOM, R.id.portrait_bottom_layout_controller, ConstraintSet.TOP);

            rootSet.clear(R.id.portrait_bottom_layout_controller, ConstraintSet.TOP);
            rootSet.connect(R.id.portrait_bottom_layout_controller, ConstraintSet.TOP, R.id.layout_video_out, ConstraintSet.BOTTOM);
            rootSet.connect(R.id.portrait_bottom_layout_controller, ConstraintSet.BOTTOM, R.id.fl_components, ConstraintSet.TOP);

            // Components get videoHeight minus the controller's current height, floored at 0.
            // Example: 720 - 200 = 520. If the controller is taller than videoHeight, the result
            // is 0.
            int componentHeight = videoHeight - playerController.getHeight();
            if (componentHeight < 0) {
                componentHeight = 0;
            }
            rootSet.constrainHeight(R.id.fl_components, componentHeight);
            rootSet.connect(R.id.fl_components, ConstraintSet.TOP, R.id.portrait_bottom_layout_controller, ConstraintSet.BOTTOM);
            rootSet.connect(R.id.fl_components, ConstraintSet.BOTTOM, R.id.ll_sw, ConstraintSet.TOP);
        }
        rootSet.applyTo(getRootLayout());

        // The surface container is stretched to all four parent edges with its ratio cleared, so
        // it follows whatever size the video area was given above.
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

        // In fullScreenFlag mode the components stay visible only when disconnected or in doorbell
        // mode.
        if (fullScreenFlag) {
            componentsLayout.setVisibility((isDisconnected || doorbellCoordinator != null) ? View.VISIBLE : View.GONE);
        } else {
            componentsLayout.setVisibility(View.VISIBLE);
        }
        onLayoutFinished.run();
    }

    /**
     * If video is off, it is resumed. Otherwise TLP state is queried (V2 when supported), or video
     * is paused when TLP isn't supported.
     */
    public final void queryTlpState() {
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


    public final void pauseAutoPauseManager() {
        if (autoPauseManager != null) {
            autoPauseManager.pause();
        }
    }

    /**
     * The guide is disabled right after showing, so it appears at most once while the enable flag
     * stays off.
     */
    public final void showAssociateDeviceGuide() {
        if (isNoPasswordOrVerified() && pageConfig.isSupportAssociate() && shouldShowAssociateGuide() && !isFullScreen) {
            new AssociateDeviceGuideDialog()
                    .setCancelClickListener(this::showAssociateSecondGuide)
                    .setConfirmClickListener(this::openAssociateCardList)
                    .show(getChildFragmentManager(), null);
            setAssociateDeviceGuideEnable(false);
        }
    }

    /**
     * Toolbar is hidden in any of the full-screen or controls-shown states. A null toolbar is
     * ignored.
     */
    public final void updateToolbarVisibility() {
        if (getToolbar() != null) {
            if (controlsShown || isFullScreen || fullScreenFlag) {
                getToolbar().setVisibility(View.GONE);
            } else {
                getToolbar().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Direction codes 1 to 4 map to right, left, down, up. Other values do nothing. Ignored when
     * PTZ isn't supported.
     */
    public final void changePtzDirectionHorizontal(int direction) {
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

    /**
     * Clears the re-entry guard set in requestFloatingWindowPermission. Resumes playback only if
     * it was playing before the request, then leaves the page.
     */
    public final Unit onFloatingWindowPermissionResult(boolean wasPlaying, List allGranted) {
        isFlipped = false;
        if (wasPlaying) {
            player.getController().resumePlay();
        }
        exitByBack();
        return null;
    }

    /**
     * Portrait devices go straight to landscape. When initialized, the video view is released and
     * a separate camera activity is opened with orientation locked to landscape; otherwise only
     * this screen's orientation changes.
     */
    public void performFullScreenAction2() {
        AppLog.INSTANCE.i(CameraFragment.class, "GROUP_CAMERA_PLAYER", " performFullScreenAction() isLockOrientation=" + initialized);
        if (pageConfig.isPortraitDevice()) {
            enterLandscape();
            return;
        }
        if (isDefaultPlayRecordEnabled()) {
            return;
        }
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
            changeScreenOrientation(2);
        }
    }


    /**
     * Three modes. isFullScreen shows the landscape controller and PTZ when supported.
     * fullScreenFlag hides every panel. Normal shows the bottom panel and live indicator.
     */
    public final void updateControlVisibility() {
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
        cameraViewModel.writeSelectArea(left, right, bottom);
        return null;
    }

    /**
     * Clears the re-entry guard so a later request can be made.
     */
    public final Unit onFloatingWindowPermissionDenied(List denied) {
        isFlipped = false;
        return null;
    }

    /**
     * Error state and the video-off flag are set before the code-specific handling below.
     */
    public final void handlePlayerError(ErrorInfo2 errorInfo) {
        setErrorState(errorInfo);
        setVideoOff(errorInfo.getErrorCode() == 700003);
        switch (errorInfo.getErrorCode()) {
            case 700006:
                // Setting originNav to 1 here makes the fall-through below skip the reset and
                // report the error directly.
                if (Integer.valueOf(errorInfo.subCode).intValue() == 917) {
                    originNav =  1;
                }
            // Reached directly or by falling through from 700006. originNav counts resets, so a
            // second error is reported.
            case 700004:
                // Reset the player once before reporting the error
                if (originNav < 1) {
                    player.reset();
                    originNav++;
                    break;
                }
                showPlayerError();
                break;
            // Marks the reset as used so a later 700004 reports immediately.
            case 700008:
                originNav = 1;
                showPlayerError();
                break;
            default:
                showPlayerError();
                break;
        }
    }

    public final void showErrorView() {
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

    /**
     * Only the paths that break out of the switch dismiss the password dialog; every path that
     * returns keeps or shows it.
     */
    public final void handlePasswordState() {
        switch (passwordState) {
            case HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK:
                if (passwordDialog != null && passwordDialog.isVisible()) {
                    boolean isPasswordError = passwordState == PasswordController.PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR;
                    showPasswordDialog(isPasswordError);
                    return;
                }
                break;
            // Clears the typed password, then falls through to the not-input handling.
            case HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR:
                if (passwordDialog != null) {
                    passwordDialog.clearPassword();
                }
            case HAS_PWD_AND_HAS_NOT_INPUT:
                if (alertDialog2 != null) alertDialog2.cancel();
                // A locked device shows the lock dialog and password dialog only when not
                // group-protected and no lock tip is already showing; otherwise it takes the
                // general path below.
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
                    // The fail count is reset once the lock is stored, so the count starts again
                    // from zero on the next attempts.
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

    /**
     * isFlipped blocks a second request while one is pending. Both result callbacks clear it.
     */
    public final void requestFloatingWindowPermission() {
        if (isFlipped) {
            return;
        }
        isFlipped = true;
        // Captured before the permission UI appears, so the result callback knows whether to
        // resume.
        boolean playing = player.getController().isPlaying();

        PermissionsManagerKt.requestFloatingWindowsPermission(_mActivity,
                granted -> onFloatingWindowPermissionResult(playing, granted),
                denied -> onFloatingWindowPermissionDenied(denied));
    }


    /**
     * When isConnected is true this stops the MP4 recording. Otherwise media permission is
     * requested before recording starts.
     */
    public final void recordVideo() {
        if (isConnected) {
            stopRecordMp4();
        }else{
            PermissionsManagerKt.requestPermission(_mActivity, getMediaPermission(),
            granted-> onRecordPermissionGranted(granted),
                    denied->discardListResult(denied));
        }
    }

    public final void showDoorbellDisconnectDialog() {
        // One dialog instance is created lazily and reused for later shows.
        if (disconnectDialog == null) {
            disconnectDialog = new DoorbellDisconnectDialogFragment();
        }
        disconnectDialog.show(getChildFragmentManager(), null);
    }


    /**
     * The align-right setting places the indicator at the parent's top. In full screen it is tied
     * to both sides, centring it horizontally. Otherwise the left link is cleared, so it hugs the
     * right edge. Margins are set for the current mode either way.
     */
    public final void updatePlaybackIndicatorLayout() {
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
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) leftControlLayout.getLayoutParams();
        if (isFullScreen) {
            params.setMargins(0, (int) getResources().getDimension(R.dimen.px25), 0, 0);
        } else {
            params.setMargins(0, (int) getResources().getDimension(R.dimen.px8), (int) getResources().getDimension(R.dimen.px10), 0);
        }
        leftControlLayout.setLayoutParams(params);
    }


    /**
     * Direction codes 1 to 4 map to up, right, down, left, a different order from the horizontal
     * variant. Other values do nothing. No PTZ support check is made here.
     */
    public final void changePtzDirectionVertical(int direction) {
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
}
