package com.drabevan.module.camera;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import image.GlideRequestOptions;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.CameraConfig;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.IThread;
import com.drabevan.camera.log.AppLog;
import com.drabevan.external.utils.SPUtils;
import com.drabevan.module.camera.autopause.AutoPauseManager;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.ComponentEntity;
import com.drabevan.module.camera.event.CameraPageResultEvent;
import com.drabevan.module.camera.popup.ArrowPopupWindow;
import com.drabevan.module.camera.setting.spanorama.PanoramaManager;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.camera.ui.dialog.ForceUpgradeDialogFragment;
import com.drabevan.module.camera.utils.AnimUtils;
import com.drabevan.module.camera.utils.JumpToPageUtil;
import com.drabevan.module.camera.utils.CameraLocalStoreUtil;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.camera.viewmodel.ControllerViewModel;
import com.drabevan.module.camera.viewmodel.IntercomViewModel;
import com.drabevan.module.camera.viewmodel.ModeViewModel;
import com.drabevan.module.camera.viewmodel.PlaybackViewModel;
import com.drabevan.module.camera.widget.SelectAreaView;
import com.drabevan.module.player.CameraPlayer3;
import com.drabevan.module.player.PlaybackCallback;
import com.drabevan.module.player.RecordCallback;
import com.drabevan.module.player.surface.CameraVideoView;
import com.drabevan.module.player.zoomlayout.SimpleSelectAreaView;
import com.drabevan.module.player.zoomlayout.ZoomEngine;

import app.media2.MediaStoreUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.functions.Function3;

public class CameraFragment extends BaseZoomCameraFragment implements View.OnClickListener, CameraPlayerControllerView.ControllerOnclickListener {

    private static final String DURATION_FORMAT = "%02d:%02d:%02d";

    public LinearLayout signalTipLayout;
    public LinearLayout leftControlLayout;
    public LinearLayout threadTipLayout;
    @Deprecated
    public ComponentViewEntity componentViewB;
    public LinearLayout llBottomExtra;
    public ComponentViewEntity componentViewC;
    @Nullable
    public AutoPauseManager autoPauseManager;
    public View recordDivider;
    public TextView playbackIndicatorText;
    public LinearLayout bottomPanelLayout;
    public LinearLayout llSidePanel;
    public boolean isFullScreen;
    public View bottomDivider;
    public FrameLayout videoContainer;
    public View floatBottomController;
    public ConstraintLayout rootConstraintLayout;
    public TextView recordMoveTimeText;
    public ImageView iconView;
    public View guideGestureLayout;
    public SwitchCompat audioSwitch;
    public CameraPlayerControllerView playerController;
    public ArrowPopupWindow dialogPopup;
    public TextView liveIndicatorText;
    public TextView doubleSpeedText;
    public ImageView monitorView;
    public ObjectAnimator animator;
    public DetectTouchFrameLayout bottomPanelFrame;
    public TextView landscapeNetworkSpeedText;
    public DetectTouchFrameLayout componentsLayout2;
    public boolean isConnected;
    public CameraPlayer3 player;
    public ForceUpgradeDialogFragment forceUpgradeDialog;
    public CameraViewModel cameraViewModel;
    public IntercomViewModel intercomViewModel;
    public ControllerViewModel controllerViewModel;
    public PlaybackViewModel playbackViewModel;
    public ModeViewModel modeViewModel;
    public View floatOnVideoController;
    public FrameLayout doubleSpeedLayout;
    public String deviceId = "";
    public String deviceModel = "";
    public String cameraName = "";
    public boolean isLoaded = false;
    public boolean initialized = false;
    public int dataSourceType = 0;
    public CameraPageConfigEntity pageConfig = null;
    public CameraEntity cameraEntity = null;
    public boolean hasPendingSwitch = false;
    public final String freeStatus;
    public boolean detectingTouch;
    public int hashSeed;
    public final GlideRequestOptions configProvider;
    public PlaybackCallback mediaCodecListener;
    public RecordCallback playerCallback;
    public int originalPanelHeight;
    public boolean isDeviceOnline;
    public boolean isPlaybackMode;
    public int lastPresetIndex;
    public int cameraMode;
    public boolean isDoorbellMode;
    public final CompoundButton.OnCheckedChangeListener onCheckedListener;
    public final List<ComponentViewEntity> componentList;
    @Nullable
    public ComponentViewEntity componentViewEntity;
    public boolean isDirectionSending;
    public boolean fullScreenFlag;
    public boolean isResultEventSent;

    public final void showForceUpgradeDialog() {
        // The dialog and its listeners are created once and reused on later calls.
        if (forceUpgradeDialog == null) {
            forceUpgradeDialog = new ForceUpgradeDialogFragment();
            forceUpgradeDialog.setCancelListener(dialogFragment -> stopAndDismissDialog(dialogFragment));
            forceUpgradeDialog.setConfirmListener(dialogFragment -> openFirmwareUpgrade(dialogFragment));
        }
        forceUpgradeDialog.show(getChildFragmentManager(), "forceUpgradeDialogFragment");
    }

    public final void updateBottomPanelVisibility() {
        int extraVisibility = llBottomExtra.getVisibility();
        int playbackVisibility = playbackIndicatorText.getVisibility();
        // The panel is shown while either the extra row or the playback indicator is visible, and
        // the left controls appear only in full screen.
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
        // Dividers appear only when both rows are visible.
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
                if (fragmentClass.isAssignableFrom(CameraPlaybackFragment.class)) {
                    // The decoder player is cleared only when the selection moves onto playback;
                    // other panels get the live player back.
                    if (changed) {
                        cameraViewModel.setMediaCodecPlayer(null);
                    }
                    this.showFragment(CameraPlaybackFragment.class, R.id.fl_fragments_container);
                } else {
                    this.showComponentFragment(fragmentClass);
                    if (this.player != null) {
                        this.cameraViewModel.setMediaCodecPlayer(this.player);
                    }
                }
            }
        }
        updateComponentVisibility();
    }

    /**
     * Values 1 to 4 send up, right, down and left; any value outside 0 to 4 clears the sending
     * flag.
     */
    public final void applyCameraDirection(int direction) {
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
        // The gesture guide is never shown on G350 models.
        if (shouldShowGestureGuide()) {
            if (!CameraConfig.Companion.isG350Camera(deviceModel)) {
                View view = guideGestureLayout;
                view.setVisibility(View.VISIBLE);
                view.setOnTouchListener((hideView, event) -> onTouchHideBar(hideView, event));
            }
        }
    }

    public final void refreshHeaderVisibility() {
        boolean connected = isConnected;
        if (connected) {
            llBottomExtra.setVisibility(View.VISIBLE);
        } else {
            llBottomExtra.setVisibility(View.GONE);
        }
        hideHintView2();
        updateBottomPanelVisibility();
    }

    public final void switchPanelFragment(Class<? extends Fragment> componentFragmentClass, @IdRes int containerId) {
        Fragment newFragment = null;

        FragmentManager fragmentManager = this.getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment f : fragments) {
            if (f.getClass().equals(componentFragmentClass)) {
                newFragment = f;
                break;
            }
        }

        if (newFragment == null) {
            // If reflection fails, nothing is shown or hidden and the playback flag is left
            // unchanged.
            try {
                newFragment = componentFragmentClass.newInstance();
                if (componentViewEntity != null) {
                    // Arguments are attached only when the requested class is the selected
                    // component's own fragment class.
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
        // getId() is the container id the fragment was added to, or 0 if it was never added to
        // one, so only a fragment sitting in a different container is removed.
        if (rawViewId != 0 && rawViewId != containerId) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(newFragment);
            transaction.commit();
            // The removal is executed at once so the add below does not find the fragment still
            // attached.
            fragmentManager.executePendingTransactions();
        }

        boolean succeed = false;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> openedFragments = fragmentManager.getFragments();
        for (Fragment f : openedFragments) {
            // isInstance also matches subclasses, while the lookup above needs the exact class.
            if (componentFragmentClass.isInstance(f)) {
                transaction.show(newFragment);
                succeed = true;
            } else {
                // Only visible fragments tagged "Panel" are hidden; child fragments with other
                // tags stay as they are.
                if (!f.isHidden()) {
                    if ("Panel".equals(f.getTag())) {
                        transaction.hide(f);
                    }
                }
            }
        }
        // The new fragment is added with the "Panel" tag so a later switch can find and hide it.
        if (!succeed) {
            transaction.add(containerId, newFragment, "Panel");
        }
        transaction.commit();
        // Transactions run at once so the playback flag below matches what is on screen when this
        // method returns.
        fragmentManager.executePendingTransactions();
        this.setCameraPlaybackShown(CameraPlaybackFragment.class.isAssignableFrom(componentFragmentClass));
    }

    public final void onScrollStop(MotionEvent motionEvent, int direction) {
        // Stop is sent only after a direction was sent, and the flag is cleared first so it is
        // sent once.
        if (direction == -1 && isDirectionSending) {
            isDirectionSending = false;
            controllerViewModel.changeCameraDirection("stop");
        }
    }

    public final String savePanoramaImage(Context context, Bitmap bitmap, String suffix) {
        String savePanoramaPath = PanoramaManager.INSTANCE.getSavePanoramaPath(modeViewModel.getDid(), getApplicationContext());
        String filePath = savePanoramaPath + "panorama_" + suffix + ".jpg";
        boolean success = MediaStoreUtils.saveJpeg(context, bitmap, filePath);
        // Returns "" when saving fails, so callers test for an empty path. Suffix "1" gives
        // "panorama_1.jpg" after the directory path.
        return success ? filePath : "";
    }

    public final void toggleBottomPanel() {
        // A non-zero translation means the panel is moved out of view, so it is brought back.
        if (componentsLayout2.getTranslationY() != 0.0f) {
            showComponentPanel();
        } else {
            hideOverlay();
        }
    }

    public final void updateRecordingVisibility() {
        if (isConnected && !isFullScreen) {
            llSidePanel.setVisibility(View.VISIBLE);
        } else {
            llSidePanel.setVisibility(View.GONE);
        }
    }

    public final void applyPortraitLayout() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) componentsLayout2.getLayoutParams();
        if (fullScreenFlag) {
            // The base height is captured only once, so repeated full-screen calls do not keep
            // adding px44 to it.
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
        // The height is restored only if the full-screen branch enlarged it, which is tracked by
        // isDeviceOnline.
        if (isDeviceOnline && originalPanelHeight > 0) {
            params.height = originalPanelHeight;
        }
        componentsLayout2.setLayoutParams(params);
        isDeviceOnline = false;
    }

    public final void setTitleText(String text) {
        liveIndicatorText.setText(text);
        landscapeNetworkSpeedText.setText(text);
    }

    public final String savePhotoToFile(Context context, Bitmap bitmap, boolean savePng) {
        String filePath = pageConfig.photoSaveDir + File.separator + CameraLocalStoreUtil.getTimeStamp() + ".jpg";
        boolean saved = savePng ? MediaStoreUtils.savePng(context, bitmap, filePath) : MediaStoreUtils.saveJpeg(context, bitmap, filePath);
        // Returns "" when saving fails; the name is the store timestamp under photoSaveDir.
        return saved ? filePath : "";
    }

    public final void toggleViewPanel(View view) {
        if (isFullScreen) {
            if (view.getVisibility() == View.VISIBLE) {
                hideOverlay();
            } else {
                showComponentPanel();
            }
        } else {
            if (view.getVisibility() == View.VISIBLE) {
                hideTipBar();
            } else {
                resetHideDelay();
            }
        }
    }

    public final void toggleFullScreenState() {
        if (isDoorbellMode) {
            showLoading2();
            return;
        }
        hideBottomView();
    }

    public final void runAfterPortraitLayout(Runnable runnable) {
        // Non-portrait devices run the runnable at once on the calling thread; portrait devices
        // post it so it runs after the root layout pass.
        if (!pageConfig.isPortraitDevice()) {
            runnable.run();
            return;
        }
        getRootLayout().post(() -> applyLayoutConstraints(runnable));
    }

    public final void onStatusChanged(Integer status) {
        // Status 3 means the camera is connected
        applyConnectedResolution(status.intValue() == 3);
    }

    /**
     * Formats whole seconds as hours, minutes and seconds, for example 3725 as "01:02:05". Hours
     * do not wrap, so 90000 gives "25:00:00".
     */
    public final String formatDuration(long seconds) {
        long h = seconds / 3600L;
        long m = seconds % 3600L / 60L;
        long s = seconds % 60L;
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.ENGLISH, DURATION_FORMAT, h, m, s);
    }

    public final void togglePanelTranslation() {
        if (bottomPanelFrame.getTranslationY() == 0.0F) {
            hideTipBar();
        } else {
            resetHideDelay();
        }
    }

    public final void resetSelectedComponent() {
        ComponentEntity component;
        component = getDefaultComponent();

        // Type 1 picks component B only while its view is visible; types 2 and 3 pick component C.
        // If the view is missing, the type is kept and the default component is used.
        switch (dataSourceType) {
            case 1:
                if (componentViewB != null && componentViewB.rootView.getVisibility() == View.VISIBLE) {
                    component = componentViewB.componentEntity;
                    dataSourceType = 0;
                }
                break;
            case 2:
            case 3:
                if (componentViewC != null) {
                    component = componentViewC.componentEntity;
                    boolean b = dataSourceType == 3;
                    // Type 3 stores 1 and type 2 stores 0 under a per-device key; the type is then
                    // reset so the preset applies once.
                    SPUtils.put(getContext(), deviceId + "camera_playback_data_source_type", Integer.valueOf(b ? 1 : 0), "share_data");
                    dataSourceType = 0;
                }
                break;
        }

        selectComponent(component);
    }

    public final void setVideoRate(int rate) {
        doubleSpeedLayout.setVisibility(View.GONE);
        updateFullScreenLayout();
        // player must be non-null here.
        player.getController().setRate(rate);
    }

    public final void onThreadTipClick(View view) {
        IThread iThread = (IThread) ARouter.getInstance()
                .build("/lm_camera_thread/module/thread")
                .navigation();
        // navigation() can return null when no route is registered; the tip is dismissed and
        // disabled either way.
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
        modeViewModel.getSelectAreaSwitch().observe(getViewLifecycleOwner(), it -> {
            onAreaSelectChanged(selectArea, view, it);
        });

        selectArea.setOnSelectionEnded((startX, startY, endX) -> onSelectAreaChanged(startX, startY, endX));
    }

    public final void toggleTopPanel() {
        if (floatOnVideoController.getVisibility() == View.VISIBLE) {
            hideHintView();
        } else {
            showOverVideoController();
        }

    }

    public final void updateFullScreenLayout() {
        // The hide timer restarts only in the normal layout; in either full-screen state the
        // component panel is shown instead.
        if (!isFullScreen && !fullScreenFlag) {
            resetHideDelay();
        } else {
            showComponentPanel();
        }
    }

    public final void setSwitchCheckedSilently(boolean isChecked) {
        // The listener is detached so a change made by code does not reach onCheckedListener.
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
        // TextUtils.isEmpty treats null and "" alike, so no event is built without a source id.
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
        // The timestamp is read only in playback mode; live mode always reports 0.
        long playbackTimestamp = playback ? cameraViewModel.getCameraEntity().getPlaybackTimestamp() : 0L;
        CameraPageResultEvent event = new CameraPageResultEvent(deviceId, sourceId, playback, playbackTimestamp);
        AppLog.INSTANCE.i(CameraFragment.class, "GROUP_CAMERA_PLAYER",
                "\u53d1\u9001\u8fd4\u56de\u4e8b\u4ef6: " + String.valueOf(event));
        fs.c_2.f().q(event);
        // The flag is set only after posting, so a failed post leaves it unset.
        isResultEventSent = true;
    }

    public final void showComponentPanel() {
        setComponentPanelVisible(true);
    }

    public final void updateSignalTip() {
        Boolean thread = getConfigFlag("signal_tip");
        // The tip shows only in mode 1 with preset 1 or 2, and only while no "signal_tip" flag has
        // been stored.
        if (cameraMode == 1 && (lastPresetIndex >= 1 && lastPresetIndex <= 2) && thread == null) {
            signalTipLayout.setVisibility(View.VISIBLE);
        } else {
            signalTipLayout.setVisibility(View.GONE);
        }
    }

    public final void attachVideoView() {
        if (player == null) {
            return;
        }

        CameraVideoView cameraVideoView = player.lockVideoView(this);
        if (cameraVideoView == null) {
            return;
        }

        ViewParent parent = cameraVideoView.getParent();
        // Already attached here: the listeners and callbacks below are not set up a second time.
        if (parent == videoContainer) {
            return;
        }

        cameraVideoView.getZoomLayout().setZoomEnabled(true);
        cameraVideoView.getZoomLayout().setOverPinchable(false);
        cameraVideoView.getZoomLayout().setTouchEnable(true);
        cameraVideoView.setLoadingType(true, 0);
        cameraVideoView.setOnClickListener((viewClick) -> toggleControllerVisibility(viewClick));
        rootConstraintLayout.setOnClickListener((view) -> toggleControllerVisibility(view));
        cameraVideoView.setOnScrollDirectionListener((direction) -> changePtzDirectionHorizontal(direction));

        // Area selection and camera-side zoom are wired only for G350 models.
        if (CameraPageConfigEntity.Companion.isG350(deviceModel)) {

            cameraVideoView.getZoomLayout().getEngine().setSelectAreaEnabled(true);
            cameraVideoView.getZoomLayout().getEngine().setOnSelectAreaEnd((Function3<Float, Float, Float, Void>) (startX, startY, endX) -> {
                return saveSelectArea(startX, startY, endX);
            });
            cameraVideoView.getZoomLayout().getEngine().setSelectAreaListener(new ZoomEngine.SelectAreaListener() {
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
                    if (getSelectAreaSwitch() != null) {
                        // For state 0 the flag is set before setChecked and cleared after it for
                        // state 1. Other states change the checked state without touching the
                        // flag.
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
                public long lastChangeZoomTime = 0L;

                @Override
                public void onZoomBegin(float zoom, float coordX, float coordY) {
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
                    // The first event always passes because lastChangeZoomTime starts at 0. With
                    // events at 0, 150 and 250 ms, only 0 and 250 are sent, since the gap must
                    // exceed 200.
                    if (currentTime - lastChangeZoomTime > 200L) {
                        getCameraViewModel(CameraFragment.this).changeCameraZoom(zoom, coordX, coordY);
                        lastChangeZoomTime = currentTime;
                    }
                }
            });
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);

        // A View can have only one parent, so it is detached from any earlier container before
        // addView.
        ViewGroup viewGroup = (ViewGroup) cameraVideoView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(cameraVideoView);
        }

        this.onPageVisibilityChanged(false);
        // The parent is checked again after onPageVisibilityChanged so the view has no parent when
        // it is added.
        if (cameraVideoView.getParent() != null) {
            ((ViewGroup) cameraVideoView.getParent()).removeView(cameraVideoView);
        }

        // Index 0 places the video below the container's other children so overlays stay on top;
        // -1 is MATCH_PARENT.
        videoContainer.addView(cameraVideoView, 0, layoutParams);
        player.getController().setRecordCallback(playerCallback);
        player.getController().updateState(mediaCodecListener);
    }
}
