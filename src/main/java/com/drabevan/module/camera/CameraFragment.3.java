package com.drabevan.module.camera;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.external.LumiCoreManager;
import com.drabevan.module.camera.config.CameraPageConfigEntity;
import com.drabevan.module.camera.doorbell.DoorbellIncomingCoordinator;
import com.drabevan.module.camera.doorbell.DoorbellIncomingRegistry;
import com.drabevan.module.camera.setting.spanorama.PanoramaViewModel;
import com.drabevan.module.camera.ui.CameraPasswordLayout;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.camera.ui.PtzRoundControlView;
import com.drabevan.module.camera.utils.OrientationUtils;
import com.drabevan.module.camera.viewmodel.CameraViewModel;
import com.drabevan.module.camera.viewmodel.ControllerViewModel;
import com.drabevan.module.camera.viewmodel.DeviceCardViewModel;
import com.drabevan.module.camera.viewmodel.IntercomViewModel;
import com.drabevan.module.camera.viewmodel.ModeViewModel;
import com.drabevan.module.camera.viewmodel.PlaybackViewModel;
import com.drabevan.module.player.BasePlayer;
import com.drabevan.module.player.CameraPlayer3;

import app.playback.PasswordController;
import app.playback.VisibilityController;
import app.playback.SleepController;

/**
 * Camera页面
 */
public class CameraFragment extends BaseZoomCameraFragment implements View.OnClickListener,
        CameraPlayerControllerView.ControllerOnclickListener {


    /**
     * Created only in initView for incoming doorbell pages that have a player; otherwise it stays
     * null.
     */
    public DoorbellIncomingCoordinator doorbellCoordinator;

    public String deviceId = "";                //did
    public boolean isLoaded = false;
    public boolean initialized = false;
    public BasePlayer.PlaybackCallback mediaCodecListener;
    public CameraPageConfigEntity pageConfig = null;
    public CameraEntity cameraEntity = null;


    /**
     * View
     */
    public OrientationUtils orientationHelper;
    public TextView cameraNameView;          //菜单栏标题
    public ImageView ivBatteryIcon;           //菜单栏电池电量icon
    public TextView toolbarBatteryText;                  //副标题：电量
    public ImageView ivSetting;                   //副标题：信号图标
    public LinearLayout signalTipLayout;   //信号提示框
    public TextView titleText;          //副标题：信号
    public ImageView doorbellRedDot;    //副标题红点
    public ImageView arrowRightImage;   //箭头
    public TextView pointerText;
    public TextView pointerText2;
    public TextView debugInfoText;        //调试信息
    public LinearLayout threadTipLayout;   //Thread 网络提示
    public Flow flowControls;            //副标题 Flow 布局
    public FrameLayout componentsLayout;
    public DetectTouchFrameLayout bottomPanelFrame;   //竖屏顶部控制栏
    public DetectTouchFrameLayout componentsLayout2; //横屏顶部控制栏
    public View componentsView;
    public DetectTouchFrameLayout timeWidgetLayout;  //时间控件布局
    public View bottomBar;               //横屏变声布局
    public LinearLayout bottomBar2; //标签按钮布局
    public ImageView ivMute;            //模式图标
    public CameraPlayerControllerView playerController;  //竖屏情况下底部操作栏
    public CameraPlayerControllerView landscapeController; //横屏功能列表
    public LinearLayout leftControlLayout;               //录制时间与回看布局
    public LinearLayout llBottomExtra;                     //录制时间布局
    public ImageView ivRecord;                       //录制时间红点
    public TextView recordIndicatorLandscape;                    //录制时间
    public View recordDivider;                       //录制时间与回看分隔符
    public TextView playbackIndicatorText;                   //回看标识
    public LinearLayout bottomPanelLayout;  //顶部控制栏内的录制时间与回看布局
    public LinearLayout llSidePanel;     //顶部录制时间布局
    public ImageView ivLive;         //顶部录制时间红点
    public TextView recordIndicatorPortrait;     //顶部录制时间
    public View bottomDivider;       //顶部录制时间与回看分隔符
    public TextView playbackIndicatorOnTopText;  //顶部回看标识
    public PtzRoundControlView ptzControlView; //ptz云台
    public FrameLayout videoContainer;  //视频容器
    public View blackView;            //黑色占位图

    public ConstraintLayout rootConstraintLayout; //视频布局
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
    public LinearLayout detailLayout;    //缩略图布局
    public TextView detailTitle;           //提示 toast
    public CameraPasswordLayout passwordLayout;//密码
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
    public ImageButton bottomButton;


    public TextView resolutionLabel;  //清晰度
    public TextView liveIndicatorText;     //网速
    public TextView doubleSpeedText;     //观看倍速
    public ImageView iconView;            //声音图标

    //清晰度选择
    public TextView level4Text;   //4级
    public TextView level3Text;   //3级
    public TextView level2Text;   //2级
    public TextView level1Text;   //1级
    public FrameLayout flBottom;

    //倍速选择
    public FrameLayout doubleSpeedLayout;
    public TextView speedDoubleText;
    public TextView speed2xText;
    public TextView speed4xText;
    public TextView speed8xText;
    public TextView speed16xText;

    //横屏
    public TextView landscapeNetworkSpeedText;  //横屏网速
    public TextView landscapeVideoHdText;       //横屏清晰度
    public TextView landscapeDoubleSpeedText;   //横屏观看倍速
    public ImageView muteIcon;                   //横屏声音
    public ImageView audioIcon;                  //横屏返回按钮

    public LinearLayout errorContainer;  //异常（观看异常）
    public ImageView abnormalIcon;       //异常图标
    public TextView abnormalText;  //异常提示语
    public TextView errorSubtitle;  //非 Wi-Fi 提示
    public TextView btnText;        //按钮
    public TextView errorDetailText;  //隐私提示
    public ImageView iconView2;       //横屏预置位列表
    /**
     * data
     */
    public final Handler handler;
    /**
     * Listens on the sleep switch.
     */
    public final CompoundButton.OnCheckedChangeListener onCheckedListener;
    /**
     * Shared by the four direction buttons on the video; final, so it is assigned once when the
     * fragment is constructed.
     */
    public final View.OnClickListener buttonClickListener;
    public final View.OnLongClickListener buttonLongClickListener;
    public final View.OnTouchListener buttonTouchListener;

    /**
     * ViewModel
     */
    public CameraViewModel cameraViewModel;
    public IntercomViewModel intercomViewModel;
    public CameraPlayer3 player;
    /**
     * Filled in initView from the player; null when there is no player or the player lacks this
     * component.
     */
    @Nullable
    public SleepController primaryComponent;
    @Nullable
    public PasswordController passwordChecker;
    @Nullable
    public VisibilityController deviceState;
    public PlaybackViewModel playbackViewModel;
    public ModeViewModel modeViewModel;
    public DeviceCardViewModel deviceCardViewModel;
    public ControllerViewModel controllerViewModel;
    public PanoramaViewModel panoramaViewModel;

    /**
     * Binds views, wires listeners and subscribes observers for one created view. cameraViewModel,
     * controllerViewModel and pageConfig are read without null checks, so they must be set before
     * this runs. The lint suppression covers the touch listeners on the direction buttons.
     */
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
        // Looked up inside the tip layout, so the close icon must be a child of it, not just
        // anywhere in the root view.
        ImageView threadCloseIcon = threadTipLayout.findViewById(R.id.iv_thread_close);
        // The select-area view is set up only when a config entity exists and reports isG350; a
        // null config skips it.
        if (cameraViewModel.getConfigEntity() != null && cameraViewModel.getConfigEntity().isG350()) {
            setupSelectAreaView(rootView);
        }
        threadTipLayout.setOnClickListener(this::onThreadTipClick);
        threadCloseIcon.setOnClickListener(this::onThreadTipDismiss);

        signalTipLayout = rootView.findViewById(R.id.ll_signal_tip);
        // Both children are searched for in the signal tip layout only.
        ImageView closeIcon = signalTipLayout.findViewById(R.id.iv_close);
        TextView solutionText = signalTipLayout.findViewById(R.id.tv_signal_solution);
        closeIcon.setOnClickListener(this::onSignalTipDismiss);
        solutionText.setOnClickListener(this::onSignalLevelClick);
        debugInfoText = rootView.findViewById(R.id.tv_debug_info);
        // Only debuggable builds get the title tap that toggles the help tip.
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
        // Only ever turns the button on; when floating windows are unsupported it keeps the
        // visibility the layout gives it.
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
        bottomPanelFrame.setOnDispatchTouchListener(this::updateTouchLayout);
        ivMute = rootView.findViewById(R.id.iv_mode);
        componentsLayout2 = rootView.findViewById(R.id.landscape_top_control);
        componentsLayout2.setOnDispatchTouchListener(this::updateSecondaryTouch);
        componentsView = rootView.findViewById(R.id.ll_sw);
        // Called before the views below are looked up, so it cannot rely on any field assigned
        // after this line for this root view.
        refreshPlayer();
        timeWidgetLayout = rootView.findViewById(R.id.fl_time_widget);
        timeWidgetLayout.setOnDispatchTouchListener(this::resetSecondaryTouch);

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
            iconImage.setVisibility(View.GONE);
            audioSwitch.setVisibility(View.GONE);
            privateProtectText.setVisibility(View.GONE);
        }
        playerController = rootView.findViewById(R.id.portrait_bottom_layout_controller);
        // The fragment implements both View.OnClickListener and ControllerOnclickListener, so the
        // cast is what picks the controller callback overload; without it the call is ambiguous.
        playerController.setOnClickListener((CameraPlayerControllerView.ControllerOnclickListener) this);
        landscapeController = rootView.findViewById(R.id.landscape_lly_function_list);
        landscapeController.setOnClickListener((CameraPlayerControllerView.ControllerOnclickListener) this);
        ptzControlView = rootView.findViewById(R.id.landscape_ptz_round_menu);
        initPtzControl();
        // The portrait controller starts hidden regardless of the layout.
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
        btnLeft = rootView.findViewById(R.id.left_btn);
        ImageButton btnRight = rootView.findViewById(R.id.right_btn);
        btnRight2 = rootView.findViewById(R.id.top_btn);
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        btnDown = rootView.findViewById(R.id.mode_btn);
        btnZoom = rootView.findViewById(R.id.position_btn);
        // Left, right, top and bottom buttons share one set of click, long-click and touch
        // handlers; the right button is only kept as a local.
        btnLeft.setOnClickListener(buttonClickListener);
        btnLeft.setOnLongClickListener(buttonLongClickListener);
        btnLeft.setOnTouchListener(buttonTouchListener);

        btnRight.setOnClickListener(buttonClickListener);
        btnRight.setOnLongClickListener(buttonLongClickListener);
        btnRight.setOnTouchListener(buttonTouchListener);

        btnRight2.setOnClickListener(buttonClickListener);
        btnRight2.setOnLongClickListener(buttonLongClickListener);
        btnRight2.setOnTouchListener(buttonTouchListener);

        bottomButton.setOnClickListener(buttonClickListener);
        bottomButton.setOnLongClickListener(buttonLongClickListener);
        bottomButton.setOnTouchListener(buttonTouchListener);
        // These two get their own handlers instead of the shared ones.
        btnZoom.setOnClickListener(this::onPresetPositionClick);
        btnDown.setOnClickListener(this::onModeClick);
        guideGestureLayout = rootView.findViewById(R.id.ll_guide_gesture);
        View gestureGuideView = rootView.findViewById(R.id.iv_gesture_guide_view);
        // Fades in over 800 ms, then REVERSE fades back out, so one full pulse takes 1600 ms and
        // repeats until the animation is cleared.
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


        // The volume button visibility is updated only when the config asks to check for an audio
        // stream.
        if (pageConfig.isNeedCheckHasAudioStream) {
            updateVolButtonVisibility();

        }
        // INVISIBLE keeps the button's space so the toolbar layout does not shift.
        if (pageConfig.isShowRightTopMoreBtn()) {
            rightToolbar.setVisibility(View.VISIBLE);
        } else {
            rightToolbar.setVisibility(View.INVISIBLE);
        }
        // The pause button is kept in the same state in the portrait and landscape controllers.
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
        // The list must not be null, and a null element would throw when unboxed for the switch.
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
        audioSwitch.setOnCheckedChangeListener(onCheckedListener);
        landscapeNetworkSpeedText.setOnClickListener(this);
        landscapeVideoHdText.setOnClickListener(this);
        landscapeDoubleSpeedText.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        audioIcon.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        btnText.setOnClickListener(this);
        iconView2.setOnClickListener(this);
        // Setting a click listener makes the container clickable, so taps on it are consumed
        // instead of reaching the views underneath.
        flPassword.setOnClickListener(view -> ignoreView(view));
        passwordLayout.setListener(this::setPlayerUrl);


        // Must stay after the visibility setup above, since a loaded page overrides it; GONE here
        // also drops the space that INVISIBLE kept.
        if (isLoaded) {
            rightToolbar.setVisibility(View.GONE);
            iconImage.setVisibility(View.GONE);
        }
        // Observers use the view lifecycle owner, so they are dropped when the view is destroyed
        // and a recreated view does not stack duplicates. This one is registered even when there
        // is no player.
        controllerViewModel.getCurrentPresetPositionListLiveData().observe(getViewLifecycleOwner(), list -> ignoreList(list));

        // Everything below needs a player. Without one, no components, observers or doorbell
        // coordinator are set up, and the three nullable component fields stay as they were.
        if (player == null) {
            return;
        }
        // Each lookup may return null when the player has no such component; only the non-null
        // ones are observed below.
        primaryComponent = player.getComponent(SleepController.class);
        passwordChecker = player.getComponent(PasswordController.class);
        deviceState = player.getComponent(VisibilityController.class);
        if (deviceState != null) {
            deviceState.getEnabledLiveData().observe(getViewLifecycleOwner(), this::onPlaybackEnabled);
        }
        if (passwordChecker != null) {
            passwordChecker.getStateLiveData().observe(getViewLifecycleOwner(), this::onPwdStateChanged);
        }
        controllerViewModel.getLoadingForPresetPosLiveData().observe(getViewLifecycleOwner(), entity -> ignorePresetEntity(entity));
        cameraViewModel.getMyGuardStatusLiveData().observe(getViewLifecycleOwner(), this::setMyGuardStatus);


        cameraViewModel.getPwdStrLiveData().observe(getViewLifecycleOwner(), this::switchPlayerSource);

        cameraViewModel.getShowPresetPositionListPageLiveData().observe(getViewLifecycleOwner(), this::handlePlaybackChange);
        cameraViewModel.getTlpStatusLiveData().observe(getViewLifecycleOwner(), this::handleTlpPromptResult);


        // Panorama capture is observed only when that view model exists.
        if (panoramaViewModel != null) {
            panoramaViewModel.getPhotoShotLiveEvent().observe(getViewLifecycleOwner(), this::captureAndSavePanorama);
        }

        cameraViewModel.getScreenshotBtnEnableStateLiveData().observe(getViewLifecycleOwner(), this::updateScreenshotEnable);
        cameraViewModel.getVideoRecordBtnEnableStateLiveData().observe(getViewLifecycleOwner(), this::updateRecordVideoEnable);
        cameraViewModel.getVoiceCallingBtnEnableStateLiveData().observe(getViewLifecycleOwner(), this::updateVoiceCallEnable);
        cameraViewModel.getVideoPauseBtnEnableStateLiveData().observe(getViewLifecycleOwner(), this::updateVideoPauseEnable);
        cameraViewModel.getFaceLimitLiveData().observe(getViewLifecycleOwner(), this::updateLimitEntity);
        cameraViewModel.getCloudStorageServiceStatusLiveData().observe(getViewLifecycleOwner(), this::updateCloudStorageStatus);
        cameraViewModel.getFullScreenLiveEvent().observe(getViewLifecycleOwner(), this::handleRendering);
        cameraViewModel.getNoThreadNetworkLiveData().observe(getViewLifecycleOwner(), this::updateThreadTip);
        cameraViewModel.getSupportSdcardDownloadLiveData().observe(getViewLifecycleOwner(), b1 -> onBooleanResult(b1));
        cameraViewModel.getHomekitLiveData().observe(getViewLifecycleOwner(), this::onCallStateChanged);


        // Doorbell handling is set up only for incoming doorbell pages, and only when a player
        // exists.
        if (pageConfig != null && pageConfig.isDoorbellIncoming) {
            // The promote-call flag is read once here; a null value counts as false, and later
            // changes do not reach the coordinator.
            doorbellCoordinator = new DoorbellIncomingCoordinator(
                    this,
                    cameraViewModel,
                    R.id.fl_landscape_voice_change_layout,
                    R.id.fl_components,
                    this::switchPanelFragment,
                    this::refreshLayoutLater,
                    this::isLandscape,
                    this::goBack,
                    Boolean.TRUE.equals(intercomViewModel.getPromoteCall().getValue()),
                    new DoorbellIncomingCoordinator.VoiceCallActions() {
                        // Each voice call action is routed to the fragment's static helpers with
                        // this fragment as the target.
                        @Override
                        public boolean isVoiceCalling() {
                            return CameraFragment.isVoiceCallingActive(CameraFragment.this);
                        }

                        @Override
                        public void setVoiceCallMicMuted(boolean muted) {
                            CameraFragment.triggerMute(CameraFragment.this, muted);
                        }

                        @Override
                        public void startVoiceCall() {
                            CameraFragment.triggerVoiceCall(CameraFragment.this);
                        }
                    }
            );
            doorbellCoordinator.start(true);
            hideControlIcons();
            DoorbellIncomingRegistry.setIncomingActive(deviceId, getActivity());
        }

        // These observers come after the early return, so they are also missing when there is no
        // player.
        playbackViewModel.getPendingStreamTypeLiveData().observe(getViewLifecycleOwner(), this::setPendingStreamType);
        playbackViewModel.getDraggingTimeBarLiveData().observe(getViewLifecycleOwner(), this::setDraggingTimeBar);
        playbackViewModel.getPendingStartRecordTsLiveData().observe(getViewLifecycleOwner(), this::setPlayTimestamp);

        modeViewModel.getCurrentCruiseMode().observe(getViewLifecycleOwner(), this::setCruiseMode);
        modeViewModel.getCurrentHumanTrackingMode().observe(getViewLifecycleOwner(), this::setHumanTrackingMode);
        modeViewModel.getCurrentPetTrackingMode().observe(getViewLifecycleOwner(), this::setCatDogTrackingMode);
        modeViewModel.getCurrentLDCMode().observe(getViewLifecycleOwner(), this::applyLdcMode);
        modeViewModel.getHandStandEnable().observe(getViewLifecycleOwner(), this::applyHandStandEnable);
        modeViewModel.getViewZoomMode().observe(getViewLifecycleOwner(), this::setFollowHands);
    }

}
