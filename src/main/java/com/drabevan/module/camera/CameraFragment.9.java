package com.drabevan.module.camera;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.common.service.device.IDevice;
import com.drabevan.external.utils.DeviceUtilsKt;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.camera.component.AssociateCardListFragment;
import com.drabevan.module.camera.component.AssociateDeviceSecondGuideDialog;
import com.drabevan.module.camera.component.CameraComponentMarker;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.config.ComponentEntity;
import com.drabevan.module.camera.doorbell.DoorbellIncomingRegistry;
import com.drabevan.module.camera.event.DevicePropChangeEvent;
import com.drabevan.module.camera.popup.ArrowPopupWindow;
import com.drabevan.module.camera.ui.dialog.SelectAreaGuideDialog;
import com.drabevan.module.camera.utils.PreferUtils;
import com.drabevan.module.camera.utils.PrefUtils;
import com.drabevan.module.camera.utils.OrientationUtils;
import com.drabevan.module.camera.utils.CameraUtils2;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.camera.viewmodel.DeviceCardViewModel;
import com.drabevan.module.camera.viewmodel.IntercomViewModel;
import com.drabevan.module.camera.viewmodel.ModeViewModel;
import com.drabevan.module.p2p.P2pCameraManager;
import com.drabevan.module.p2p.SwitchState;
import com.drabevan.module.permission.DialogUIStrategy;
import com.drabevan.module.permission.PermissionsManagerKt;
import com.drabevan.module.player.CameraPlayer;
import com.drabevan.module.player.PlayerController;
import com.drabevan.module.player.PlayerSession;

import autodispose.AutoDisposeHelper;

import events.PasswordChangeEvent;

import eventbus.EventBus;
import eventbus.Subscribe;

import io.ResultConsumer;
import io.reactivex.b0_2;

import lifecyclescope.LifecycleScopes;

import app.camera.player.CameraFloatManager;
import app.camera.player.PlayerManager;

import app.playback.PasswordController.PasswordState;
import app.playback.SleepController;

import reactive.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class CameraFragment extends BaseZoomCameraFragment implements
        View.OnClickListener, CameraPlayerControllerView.ControllerOnclickListener {

    public static final String TAG;

    /**
     * The field is static, so all CameraFragment instances share one resolution value.
     */
    public static int currentResolutionType;

    @Nullable
    public SleepController primaryComponent;
    public ComponentViewEntity componentEntity;
    public int currentTabIndex;
    public ComponentViewEntity componentViewC;
    public boolean selectAreaGuideDisabled;
    public boolean exitRequested;
    public View componentsView;
    public List<String> devicePropKeys;
    public View hintView;
    public ImageView iv1;
    public ComponentEntity aiComponent;
    public ArrowPopupWindow mTipPopup;
    public ComponentEntity detailComponent;
    public ArrowPopupWindow mDialogPopup;
    public ImageView iv3;
    public Disposable mDownloadDisposable;
    public boolean isDisconnected;
    //播放器
    public CameraPlayer player;
    public CameraViewModel cameraViewModel;
    public ImageView iv2;
    public IntercomViewModel mIntercomViewModel;
    public ModeViewModel mModeViewModel;
    public DeviceCardViewModel mDeviceCardViewModel;
    public TextView tvTitle;
    public OrientationUtils orientationHelper;

    public String mDid = "";
    public String mModel = "";
    public String mDeviceName = "";

    public boolean isShared = false;
    public boolean initialized = false;
    public boolean isInitialized = false;
    public int dataSourceType = 0;
    public CameraPageConfigEntity pageConfig = null;
    public CameraEntity mCameraEntity = null;
    public ComponentViewEntity currentComponent = null;
    public boolean mIsHumanTracking = false;
    public boolean isCatDogTracking = false;
    public boolean isFirstLaunch = true;
    public String lastPlayMode2;
    public boolean isAllowUseFlow;
    public boolean isSignalTip;
    public CameraPlayer.OwnerReleaseListener onPlayerState;
    public long timestamp;
    public int lastPlayMode;
    public boolean isFlipped;
    public PasswordState passwordState;
    public boolean isP2pConnected;
    public List<String> ptzKeys;
    public final List<ComponentViewEntity> componentList;
    @Nullable
    public ComponentViewEntity componentViewEntity;
    public boolean isPreviewing;

    @Override
    public void onDestroy() {
        super.onDestroy();
        P2pCameraManager.getInstance().releaseFrameBuffer();
        if (mDownloadDisposable != null) {
            mDownloadDisposable.dispose();
        }
        if (player != null) {
            player.getSession().setPlayListener(null);
            player.getSession().setStatusListener(null);
            // On an exit request the player is detached without auto release and kept alive. It is
            // handed to the floating window with a copy of the camera entity.
            if (exitRequested) {
                detachVideoView();
                player.detachOwner(this, false);
                CameraEntity cameraEntity = new CameraEntity(mCameraEntity);
                CameraFloatManager.getInstance().startFloat3(getActivity(), cameraEntity);
                exitRequested = false;
            } else {
                detachVideoView();
                boolean autoRelease = true;
                player.detachOwner(this, autoRelease);
                // The session is unbound and reset when nothing is playing or the password is
                // missing, wrong or unchecked. This keeps the next owner from picking up an
                // unverified stream.
                if (!player.isPlaying() || passwordState == PasswordState.HAS_PWD_AND_HAS_NOT_INPUT ||
                        passwordState == PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR ||
                        passwordState == PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_NOT_CHECK) {
                    player.getSession().setDeviceId(null);
                    player.reset();
                }
                if (player instanceof PlayerController) {
                    boolean autoRelease2 = false;
                    ((PlayerController) player).setAutoRelease(autoRelease2);
                }
            }
            PlayerManager.decrementUse(getPlayerKey());
            // onDestroyView runs before onDestroy, so its own player null check still sees the
            // player; only later code finds it null.
            player = null;
        }
        // The play-mode guide and the signal tip are turned off only when they were set for this
        // page.
        if (!TextUtils.isEmpty(lastPlayMode2) && isAllowUseFlow) {
            setGuideEnabled(lastPlayMode2, false);
        }
        if (isSignalTip) {
            setGuideEnabled("wifi_signal_tip", false);
        }
    }

    @Override
    public void onDestroyView() {
        detachPlayer();
        cleanupAutoPauseManager();
        super.onDestroyView();
        // This pairs with the register call in onViewCreated. The same devicePropKeys that were
        // subscribed are unsubscribed.
        EventBus.getDefault().unregister(this);
        DoorbellIncomingRegistry.setIncomingInactive(mDid);
        this.cameraViewModel.unsubscribeDeviceProp(this.devicePropKeys);
        cameraViewModel.setMediaCodecPlayer(null);
        if (this.player != null) {
            this.player.removeOwnerListener(this.onPlayerState);
        }
    }

    @Override
    public void onPause() {
        isPreviewing = true;
        super.onPause();
        pauseAutoPauseManager();
        // The resolution is saved per device on every pause so the next opening can restore it.
        PreferUtils.INSTANCE.setVideoResolution(mDid, currentResolutionType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DevicePropChangeEvent event) {
        // Only events for this device are handled. Each attribute triggers one matching re-query,
        // and unknown attributes are ignored.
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
                // Any single mode toggle refreshes the whole mode set.
                case "ptz_cruise_enable":
                case "face_detect_enable":
                case "humans_track_enable":
                case "gesture_detect_enable":
                case "pets_track_enable":
                    this.mModeViewModel.queryAllMode();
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
        // Any disabled voice channel stops talking, whatever device sent it.
        if (!event.getEnabled()) {
            player.getSession().stopTalk();
        }
    }


    @Override
    public void onScreenShotClick() {
        processScreenshot();
    }

    @Override
    public void onVideoPauseClick() {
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
        if (isFlipped) {
            isFlipped = false;
        }
        this.mModeViewModel.queryAllMode();
        onOrientationChange(getResources().getConfiguration().orientation);
        refreshPlayer();
        refreshOrientationLayout();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_LAST_PLAY_MODE", lastPlayMode);
        outState.putInt("KEY_LAST_PLAY_TIMESTAMP", currentTabIndex);
        outState.putInt("KEY_ORIGIN_NAV", currentTabIndex);
        if (componentViewEntity != null) {
            outState.putParcelable("KEY_SELECT_TAB", componentViewEntity.componentEntity);
        }
    }

 
    @SuppressLint("AutoDispose")
    @Override
    public void onStart() {
        // Bluetooth connect permission is requested on every start, with the rationale dialog
        // enabled.
        super.onStart();
        PermissionsManagerKt.requestPermission(requireContext(),
                new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                list -> onBluetoothPermissionGranted(list),
                list -> onBluetoothPermissionDenied(list),
                () -> onBluetoothPermissionFinished(),
                DialogUIStrategy.Builder.ifShow(true).build(), null);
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
        setStopped(true);
        onPageVisibilityChanged(true);
        detachVideoView();
        // The view is detached without auto release, so the player survives while the page is
        // hidden.
        player.detachOwner(this, false);
        orientationHelper.disable();
        if (mTipPopup != null) {
            mTipPopup.dismiss();
        }
        hideTipPopup();
        if (!isDisconnected) {
            DoorbellIncomingRegistry.setIncomingInactive(mDid);
        }
     }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        boolean isLandscape = getActivity().getResources().getConfiguration().orientation == 2;
        boolean orientation = true;
        // Landscape is wanted only when the page config asks for landscape (isInitialized) and the
        // device is not portrait-only. Tablets never get a forced change.
        if (!(isInitialized && !pageConfig.isPortraitDevice())) {
            orientation = false;
        }
        if (!DeviceUtilsKt.isTablet()) {
            if (orientation != isLandscape) {
                changeScreenOrientation(orientation ? 2 : 1);
            }
        }
        if (isInitialized && pageConfig.isPortraitDevice()) {
            cameraViewModel.getFullScreenLiveEvent().setValue(true);
        }
        // The condition reduces to !initialized && !isPortraitDevice(). The sensor helper follows
        // rotation only when the page does not lock orientation and the device is not
        // portrait-only.
        if (!(!initialized ? pageConfig.isPortraitDevice() : true)) {
            orientationHelper.enable();
        } else {
            orientationHelper.disable();
        }
        if (getActivity() != null) {
            // This is the same condition as above. -1 is SCREEN_ORIENTATION_UNSPECIFIED and lets
            // the system rotate; 14 is SCREEN_ORIENTATION_LOCKED and keeps the current
            // orientation.
            if(!(initialized ? true : pageConfig.isPortraitDevice())) {
                getActivity().setRequestedOrientation(-1);
            } else {
                getActivity().setRequestedOrientation(14);
            }
        }
        attachVideoView();
        setStopped(false);
        if (this.primaryComponent != null) {
            this.primaryComponent.loadSleepState(this.mDid);
        }
        if (pageConfig.isG4DoorBell() || pageConfig.isG4Pro()) {
            cameraViewModel.wakeUpDoorBell(this.mDid);
            cameraViewModel.queryWorkMode(this.mDid);
            cameraViewModel.querySignalLevel(this.mDid);
            cameraViewModel.queryDoorbellConnectStatus(this.mDid);
            cameraViewModel.queryBattery(mDid);
            cameraViewModel.queryDisconnect(this.mDid);
        }
        if ((pageConfig.isSupportAssociate() || pageConfig.isSupportAssociateV2())) {
            this.mDeviceCardViewModel.queryRelateDeviceCard(this.mDid);
        }
        // The tip is placed on the current component's tab only when it exists for the last play
        // mode.
        if (mTipPopup != null && !TextUtils.isEmpty(lastPlayMode2) && hasComponent(lastPlayMode2)) {
            showPopupAt(componentEntity.tabBtn);
        }
        hideTipPopup();
        refreshPlayer();
        updateStatusBarAndNavigationBarStyle();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Saved state is read before super.onViewCreated and uses the same keys
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            lastPlayMode = savedInstanceState.getInt("KEY_LAST_PLAY_MODE");
            currentTabIndex = savedInstanceState.getInt("KEY_LAST_PLAY_TIMESTAMP");
        }
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        final Activity activity = getActivity();
        isInitialized = false;

        mIntercomViewModel = new ViewModelProvider(CameraUtils2.findRootFragment(this)).get(IntercomViewModel.class);
        // Both view models are scoped to the root fragment, so sibling fragments under it share
        // the same instances.
        cameraViewModel = mCameraViewModel = new ViewModelProvider(CameraUtils2.findRootFragment(this)).get(CameraViewModel.class);

        //解析arguments
        if (arguments != null && arguments.containsKey("config")) {
            mCameraEntity = arguments.getParcelable("config");
            if (mCameraEntity != null) {
                // The special-tab jump is used once. It is copied to dataSourceType, zeroed and
                // written back into the arguments, so a recreated view does not jump again.
                dataSourceType = mCameraEntity.getJumpSpecialTab();
                mCameraEntity.setJumpSpecialTab(0);
                arguments.putParcelable("config", mCameraEntity);
                pageConfig = new CameraPageConfigEntity(mCameraEntity);
                if (mCameraEntity.isDoorbellIncoming()) {
                    // An incoming doorbell call gets a unique id built from the current time, e.g.
                    // "Doorbell-1700000000000".
                    mCameraEntity.setId("Doorbell-" + System.currentTimeMillis());
                }
                cameraViewModel.isDefaultPlayRecord().setValue(mCameraEntity.isDefaultPlayRecord());
                // mModel is still "" here on the first view creation because it is assigned below.
                // When the view is recreated on the same instance it already holds the model, so
                // the default component is set only the first time.
                if ("".equals(this.mModel) && mCameraEntity.isDefaultPlayRecord()) {
                    pageConfig.setDefaultComponent();
                }
                CameraPageConfigEntity pageConfig = this.pageConfig;
                this.mDid = pageConfig.did;
                this.mModel = pageConfig.model;
                this.mDeviceName = pageConfig.deviceName;
                this.isShared = pageConfig.isShared;
                this.initialized = pageConfig.isLockOrientation();
                setTitle(this.mDeviceName);
                isInitialized = this.pageConfig.isLandscape;
                boolean isDeviceOnline = this.pageConfig.isDeviceOnline;
                this.timestamp = this.pageConfig.playbackTs;
                if (activity != null) {
                    // The playback timestamp has already been copied from the page config. The
                    // intent extra is zeroed so a later read of it does not replay the same
                    // moment.
                    activity.getIntent().putExtra("camera_timestamp", 0L);
                }
            }
        }
        Log.i(TAG, "isShared: " + this.isShared);
        super.onViewCreated(view, savedInstanceState);
        if (activity != null) {
            // -16777216 is 0xFF000000, opaque black.
            activity.getWindow().setNavigationBarColor(-16777216);
        }
        refreshPlayer();
        initMediaCodecPlayer();
        initView(view);
        attachVideoView();
        initAutoPause(view);
        // Search and AI tabs are appended after the configured components. This happens only when
        // the list is not empty and never for Ys cameras; AI is added only for devices that are
        // not shared.
        if (!pageConfig.getComponentList().isEmpty()) {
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
                ComponentViewEntity viewEntity = new ComponentViewEntity(componentData);
                // Get the fragment class for the component
                Class<?> fragmentClass = viewEntity.componentEntity.getFragmentClass();
                // When several components match, the last one in list order wins for
                // currentComponent and componentViewC.
                if (fragmentClass != null && CameraComponentMarker.class.isAssignableFrom(fragmentClass)) {
                    currentComponent = viewEntity;
                }
                else if (fragmentClass != null && CameraPlaybackFragment.class.isAssignableFrom(fragmentClass)) {
                    componentViewC = viewEntity;
                }
                if (!componentData.getVisible()) {
                    viewEntity.rootView.setVisibility(View.GONE);
                }
                // When detailComponent or aiComponent is null, equals returns false and no extra
                // listener is set.
                if (componentData.equals(detailComponent)) {
                    viewEntity.tabBtn.setOnClickListener(CameraFragment.this::onSearchClick);
                } else if (componentData.equals(aiComponent)) {
                    viewEntity.tabBtn.setOnClickListener(CameraFragment.this::onAiClick);
                }
                componentList.add(viewEntity);
            }

            if (savedInstanceState == null) {
                resetSelectedComponent();
            } else {
                // With no tab saved (componentViewEntity was null when the state was saved), the
                // default component is selected.
                ComponentEntity parcelable = savedInstanceState.getParcelable("KEY_SELECT_TAB");
                if (parcelable == null) {
                    selectComponent(getDefaultComponent());
                } else {
                    selectComponent(parcelable);
                }
            }
        }
        int visibleCount = 0;
        for (ComponentEntity componentData : pageConfig.getComponentList()) {
            if (componentData.getVisible()) {
                visibleCount++;
            }
        }
        // The count includes the appended search and AI tabs. The tab bar is hidden when at most
        // one tab would show.
        if (visibleCount <= 1) {
            componentsView.setVisibility(View.GONE);
        }
        if (pageConfig.isSupportPTZ) {
            iv2.setVisibility(View.VISIBLE);
        } else {
            iv2.setVisibility(View.GONE);
        }
        showBlackTitleBar();
        onOrientationChange(getResources().getConfiguration().orientation);
        this.devicePropKeys = new ArrayList<>();
        if (pageConfig.isSupportControlSleep) {
            this.devicePropKeys.add("set_video");
        }
        if (pageConfig.isSupportPTZ) {
            this.devicePropKeys.addAll(this.ptzKeys);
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
        b0_2.interval(0L, 480L, TimeUnit.SECONDS).as(AutoDisposeHelper.autoDispose(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(new ResultConsumer<Long>() {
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
        // Since the query needs !isShared, the first clause reduces to
        // !isSupportFamilyProtectPlan(). So this runs only for non-shared devices with paid
        // storage and no family protect plan.
        if ((!pageConfig.isSupportFamilyProtectPlan() || this.isShared) && pageConfig.isSupportPayStorage() && !this.isShared) {
            this.cameraViewModel.queryCloudStorageServiceStatus(this.mDid);
        }
        try {
            // keeps the checked exception of the catch below reachable
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // navigation() can yield null when no provider is registered, so the dialog is shown
            // only for a found device service and the listed models.
            final IDevice iDevice = (IDevice) ARouter.getInstance().build("/device/IDevice").navigation();
            if (iDevice != null && (pageConfig.isG5() || pageConfig.isG350() || pageConfig.isG100() || pageConfig.isG4Pro())) {
                iDevice.showDeviceMatterDialog(this.mModel, this.mDid, this);
            }
        } catch (ClassNotFoundException ex) {
        }
        initZoomView();
    }
    @Override
    public void onVoiceCallClick() {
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
        // Closing the tip also turns off the guide for the current play mode, so it is not offered
        // again.
        setGuideEnabled(lastPlayMode2, false);
    }

    public void setConnected(boolean connect) {
        isP2pConnected = connect;
        updateControllerViews();
    }

    public final void showHintView() {
        hintView.setVisibility(View.VISIBLE);
    }

    public final void processScreenshot() {
        PermissionsManagerKt.requestPermission(_mActivity, getMediaPermission(),
                list -> onScreenshotPermissionGranted(list),
                list -> onScreenshotPermissionDenied(list));
    }

    public final void onPwdStateChanged(PasswordState state) {
        applyPwdState(state);
        refreshPwdTip();
        showAssociateDeviceGuide();
        refreshTabs();
    }

    public final void showTipPopup(String tip, View anchor) {
        // Nothing is shown for an empty tip or an anchor that is not on screen.
        if (!TextUtils.isEmpty(tip) && anchor.isShown()) {
            PopupWindow tipPopup = this.mTipPopup;
            // a popup showing another text is replaced
            if (tipPopup != null && !Objects.equals(tip,
                    ((TextView) tipPopup.getContentView().findViewById(R.id.tip_text)).getText().toString())) {
                this.mTipPopup.dismiss();
                this.mTipPopup = null;
            }
            if (this.mTipPopup == null) {
                this.mTipPopup = ArrowPopupWindow.create(getContext(),
                        R.layout.lm_camera_popup_content_layout,
                        (int) getResources().getDimension(R.dimen.px20),
                        clicked -> onTipClick(tip, clicked),
                        null);
                ((ImageView) this.mTipPopup.getContentView().findViewById(R.id.iv_close))
                        .setOnClickListener(CameraFragment.this::onTipCloseClick);
            }
            showPopupAt(anchor);
        }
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
            // The flag is written before the dialog is shown, so the guide appears at most once
            // even if showing fails.
            PrefUtils.putBoolean(root.getContext(), "KEY_FIRST_OPEN_SELECT_AREA", true);
            showSelectAreaGuide();
        }
    }

    public final void openAssociateCardList(DialogFragment dialog) {
        start(AssociateCardListFragment.Companion.newInstance(mDid));
        dialog.dismissAllowingStateLoss();
    }

    public void onPageVisibilityChanged(boolean goToOtherPage) {
        // isFirstLaunch starts true, so the first call with false refreshes the controller views.
        // Later refreshes happen only on a return from another page.
        boolean wasOnOtherPage = isFirstLaunch;
        isFirstLaunch = goToOtherPage;
        if (!goToOtherPage && wasOnOtherPage) {
            updateControllerViews();
        }
    }

    public final void showSelectAreaGuide() {
        new SelectAreaGuideDialog().show(getChildFragmentManager(), "select_area");
    }

    public final boolean isNewIconEnabled(String key) {
        // The key is per device and per item. For did "abc" and key "ptz" it is
        // "abc_ptz_new_icon_enable", and it defaults to true when unset.
        return Prefer.INSTANCE.getBoolean(cameraViewModel.getDid() + "_" + key + "_new_icon_enable", true, "camera_device_sp");
    }

    public final void switchPlayerDevice(String did) {
        PlayerSession session = player.getSession();
        // A null did or the device already bound is ignored. Only a real change rebinds the
        // session and resets the player.
        if (did != null && session != null && !Objects.equals(session.getDeviceId(), did)) {
            player.getSession().setDeviceId(did);
            player.reset();
        }
    }

    public final void showAssociateSecondGuide(DialogFragment dialog) {
        new AssociateDeviceSecondGuideDialog().show(getChildFragmentManager(), null);
    }

    public void setHumanTrackingMode(boolean humanTrackingMode) {
        mIsHumanTracking = humanTrackingMode;
        refreshTrackingState();
        refreshModeViews();
    }

}
