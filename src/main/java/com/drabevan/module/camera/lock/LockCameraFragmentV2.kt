/*
 * Shows a live camera stream for one device in a fragment, with controls for mute, voice talk, MP4
 * recording, screenshots and portrait or landscape layouts. It borrows a shared player from
 * PlayerManager under a key built from the device id and moves that player's video view into its
 * own container. It then follows the player's LiveData streams to drive the loading wave, the
 * button states and the error screens. Lifecycle callbacks and the retry button all go through
 * updateViewState, which either shows an error screen or starts, delays or stops playback. The
 * first rendered frame restores mute, talk and recording state and enables the action buttons. A
 * 60-second auto-quit timer restarts on each handled tap, and a weakly referenced Handler delivers
 * the delayed thumbnail hide and the delayed stop after pausing.
 */
package com.drabevan.module.camera.lock

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import imageoptions.GlideRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.drabevan.api.camera.LockCameraEntity
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.camera.log.AppLog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.AlbumFragment
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.event.LockCameraActionTypeEvent
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.OrientationUtils
import com.drabevan.module.lock.LockFastWeakUpHelper
import com.drabevan.module.lock.LockLogHelper
import com.drabevan.module.lock.utils.LockCameraTestUtils
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.requestRecordPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.player.PlayerController
import com.drabevan.module.player.BasePlayer
import com.drabevan.module.player.CameraPlayer3
import com.drabevan.module.player.ui.BitmapWave
import com.drabevan.module.player.utils.NetUtils
import schedulers.AppSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.disposables.Disposable
import app.camera.player.CameraFloatManager
import app.camera.player.PlayerManager
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under this path. The fullscreen branch of onClick passes the same string
 * as router_fragment_target_path when it opens a new activity for this fragment.
 */
@Route(path = "/lm_camera/LOCK_CAMERA_ACTIVITY/fragment")
class LockCameraFragmentV2 : BaseFragment(), View.OnClickListener, BitmapWave.ProgressListener {

    companion object {

        /**
         * The loading wave first animates from 0 to WAVE_PERCENT_ONE over WAVE_DURATION_ONE (0.85
         * in 8 s). onProgress then chains a second run to WAVE_PERCENT_TWO over WAVE_DURATION_TWO
         * (0.99 in 3 s). The shown code never animates it to 1.
         */
        private const val WAVE_DURATION_ONE = 8000L
        private const val WAVE_DURATION_TWO = 3000L
        private const val WAVE_PERCENT_ONE = 0.85f
        private const val WAVE_PERCENT_TWO = 0.99f

        /**
         * Message codes for MyHandler: MSG_THUMBNAIL fades out the thumbnail, and
         * MSG_ON_PAUSE_STOP calls stopPlay(true).
         */
        private const val MSG_THUMBNAIL = 1
        private const val MSG_ON_PAUSE_STOP = 3
        private const val RECORD_MIN_SECONDS = 5

        /**
         * How long a screenshot or recording thumbnail stays on screen. Each new thumbnail removes
         * the pending MSG_THUMBNAIL first, so the 5 s always count from the newest result.
         */
        private const val DISMISS_THUMBNAIL_DELAY = 5000L

        /**
         * Counted in ticks of the one-second interval in startTimer. The hint appears at tick
         * index 44 (the 45th second), and the screen closes at index 59, the last of the 60 ticks
         * that take() lets through.
         */
        private const val AUTO_WARN_TIME = 45L
        private const val AUTO_QUIT_TIME = 60L

        /**
         * Stored in abnormalType by the show* methods. Only TYPE_ALLOW_USE_FLOW is read back:
         * startPlay and the retry button use it to set isAllowUseFlow.
         */
        private const val TYPE_ALLOW_USE_FLOW = 1
        private const val TYPE_NO_NET_WORK = 2
        private const val TYPE_DEVICE_OFFLINE = 4
        private const val TYPE_SPECIAL_ERROR = 5

        //横屏的导航栏
        private const val hideNav: Int = 7428
        /**
         * Written whole to decorView.systemUiVisibility in onOrientationChange, so each one
         * replaces every flag set earlier instead of adding to them. showBlackTitleBar runs
         * afterwards and clears the light-status-bar bit again.
         */
        private const val showNav: Int = 1280

        /**
         * The entity travels as a Parcelable under the key lock_camera_entity. getIntentData reads
         * that key in onCreate, and the fullscreen branch of onClick writes it for the new screen.
         */
        fun newInstance(lockCameraEntity: LockCameraEntity): LockCameraFragmentV2 {
            val bundle = Bundle()
            bundle.putParcelable("lock_camera_entity", lockCameraEntity)
            val fragment = LockCameraFragmentV2()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Empty marker event. finish() posts it and onLockCameraQuitEvent turns it into forceQuitFlag,
     * so every subscribed instance, this one included, records that a camera screen was closed.
     */
    class LockCameraForceQuitEvent

    /**
     * Set in initMediaCodecPlayer from onCreateView. The methods that use !! on it depend on that
     * call having run first.
     */
    private var mediaCodecPlayer: CameraPlayer3? = null

    private lateinit var layoutSurfaceViewContain: LinearLayout
    private lateinit var layoutVideo: RelativeLayout

    private lateinit var titleBar: TitleBar
    private lateinit var tvNetworkSpeed: TextView
    private lateinit var ivVol: ImageView
    private lateinit var tvLandscapeNetworkSpeed: TextView
    private lateinit var ivLandscapeVol: ImageView
    private lateinit var ivLandscapeVoiceCall: ImageView
    private lateinit var ivLandscapeRecordVideo: ImageView
    private lateinit var ivLandscapeScreenshot: ImageView
    private lateinit var ivLandscapeNavReturn: ImageView

    private lateinit var ivFullscreen: ImageView
    private lateinit var portraitTopControl: ConstraintLayout
    private lateinit var landscapeTopControl: RelativeLayout
    private lateinit var landscapeLlyFunctionListView: LinearLayout
    private lateinit var ivRecordTimePoint: ImageView
    private lateinit var llyRecordTime: LinearLayout
    private lateinit var tvRecordTime: TextView
    private lateinit var ivLoadingWave: BitmapWave
    private lateinit var tvLoading: TextView
    private lateinit var llyLoading: LinearLayout
    private lateinit var ivVoiceCall: ImageView
    private lateinit var ivRecordVideos: ImageView
    private lateinit var ivVideoScreenshot: ImageView

    private lateinit var portraitBottomLayoutController: ConstraintLayout

    private lateinit var llyThumbnail: LinearLayout
    private lateinit var ivThumbnail: ImageView
    private lateinit var tvThumbnail: TextView

    private lateinit var mTvAutoBack: TextView

    private lateinit var rlAbnormalLayout: ConstraintLayout
    private lateinit var ivAbnormalIcon: ImageView
    private lateinit var tvAbnormal: TextView
    private lateinit var tvNotWifiHint: TextView
    private lateinit var tvBtn: TextView

    /**
     * Replaced by the parcelable from the arguments in getIntentData. The fields below copy its
     * values, so later code reads plain fields instead of the entity.
     */
    private var cameraEntity: LockCameraEntity = LockCameraEntity()

    private var did: String = ""
    private var model: String = ""
    private var deviceName: String = ""
    /**
     * When true, rotation is not followed. onOrientationChange derives the layout from
     * showLandscape alone, and the fullscreen and return buttons open or leave a separate screen
     * instead of rotating.
     */
    private var isLockOrientation: Boolean = false
    /**
     * Becomes true once the user taps through the mobile-data screen. From then on
     * isNeedShowFlowProtected returns false.
     */
    private var isAllowUseFlow: Boolean = false
    private var showLandscape: Boolean = false
    /**
     * Passed to setAudioEnabled on the first rendered frame when no readyLive value has been seen
     * yet (see checkDefaultStatus).
     */
    private var defaultMuted: Boolean = true
    private var defaultTalk: Boolean = false
    private var enableSystemOrientation: Boolean = true
    //是否显示全屏按钮
    private var enableFullscreen: Boolean = true
    /**
     * 是否修改配色方案
     */
    private var enableAlphaStyle: Boolean = false
    private var isFromLockCameraFragment = false

    /**
     * outDisableSystemOrientation is written by onDispatchEvent. Together with
     * systemOrientationPermission it feeds systemOrientationEnable.
     */
    private var outDisableSystemOrientation: Boolean = false
    private var systemOrientationPermission: Boolean = false

    /**
     * True from startPlay until stopPlay(true). It decides whether the loading wave shows and
     * which control bars updatePortraitTopControlVisibility reveals.
     */
    private var isCanPlay: Boolean = false
    /**
     * These flags are set by the player state observer and cleared by startPlay and by the retry
     * button. updateViewState checks them in a fixed order.
     */
    private var isNetworkError: Boolean = false
    private var isDeviceOffline: Boolean = false
    private var isSpecialError: Boolean = false
    // 1:流量保护  2:网络错误 4:设备离线 5:特殊错误
    private var abnormalType: Int = 0

    /**
     * True from onSupportInvisible until onSupportVisible. While it is true, the auto-quit timer
     * is off, and updateViewState queues a delayed stop instead of starting playback.
     */
    private var isOnPause: Boolean = false
    /**
     * Last readyLive value, or null until the first emission. checkDefaultStatus uses it to keep
     * the current audio state across re-renders instead of going back to defaultMuted.
     */
    private var currentIsMute: Boolean? = null

    /**
     * Filled by the state observer for the special-error codes and shown by showSpecialError. Each
     * keeps its last value until a later code overwrites it.
     */
    private var specialErrorText: String = ""
    private var specialGuideText: String = ""


    /**
     * Remember a talk or recording that must start once frames render. They are set when the user
     * asks before the first frame or when onPause interrupts an active one. checkRestoreStatus
     * consumes and clears them.
     */
    private var restoreRecord = false
    private var restoreTalk = false

    /**
     * Follows lockedLive. Only setIsRenderSurface writes it, so the loading view and the action
     * buttons stay in step with it.
     */
    private var isRenderSurface = false
    /**
     * Last progressLive value. Only its observer writes it.
     */
    private var currentStreamState = 0

    /**
     * Subscription of the auto-quit interval. startTimer replaces it and stopTimer disposes it.
     */
    private var mQuitTimerDispose: Disposable? = null

    /**
     * MyHandler holds this fragment only through a weak reference. onPause clears every pending
     * message and callback on it.
     */
    private val handler = MyHandler(this)

    /**
     * Stage reported by selectedIndexLive. updateLoadingText maps 2 and 3 to their own texts and
     * every other value to the initial one, including the 0 written on stop and destroy.
     */
    private var currentConnectState = 0
    /**
     * Set by onLockCameraQuitEvent and never cleared here. The next onSupportVisible then closes
     * the screen instead of playing.
     */
    private var forceQuitFlag: Boolean = false

    /**
     * Created in onCreateView. It is enabled or disabled according to isLockOrientation and
     * onDispatchEvent, and changeScreenOrientation goes through its updateOrientation.
     */
    private var rotationUtil: OrientationUtils? = null

    /**
     * Runs the recording-time polling loop and the screenshot saving off the calling thread. With
     * two core threads and a queue of only two, a fifth concurrent task gets a new thread, because
     * the maximum is Int.MAX_VALUE. Extra threads stay alive for up to one day when idle.
     */
    private var threadPoolExecutor = ThreadPoolExecutor(
        2, Int.MAX_VALUE,
        1L, TimeUnit.DAYS, LinkedBlockingDeque(2)
    )

    /**
     * Blinking alpha animation of the recording dot. updateRecordMp4State starts and cancels it.
     */
    private var recordHeadAnimator: ObjectAnimator? = null

    /**
     * Default Glide options for both thumbnail loads: dontAnimate and low priority. The visible
     * fade comes from the explicit transition added at each load.
     */
    private val defOptions: RequestOptions = GlideRequestOptions()
        .dontAnimate()
        .priority(Priority.LOW)

    /**
     * Written only by setLandscape, which onOrientationChange calls. The title bar, the control
     * bars and the retry button's visibility follow it.
     */
    private var isLandscape:Boolean = false

    /**
     * Posts the quit event before leaving, so other instances learn about it. It then finishes the
     * host when that is a LockCameraActivity; otherwise it pops only this fragment.
     */
    private fun finish() {
        EventBus.getDefault().post(LockCameraForceQuitEvent())
        if(activity is LockCameraActivity){
            activity?.finish()
        }else{
            pop()
        }
    }

    /**
     * Built on first use in showQuiteDialog and reused afterwards.
     */
    private var mQuiteDialog: CustomAlertDialog? = null


    /**
     * Registered in initMediaCodecPlayer. When the callback fires with a next owner other than
     * this fragment, attachVideoView pulls the video view back into this fragment's container.
     */
    private val onOwnerListener: CameraPlayer3.OwnerReleaseListener =
        CameraPlayer3.OwnerReleaseListener { nextOwner ->
            if (nextOwner !== this) {
                attachVideoView()
            }
        }


    /**
     * A null bundle leaves every default in place. A bundle without the parcelable yields a fresh
     * LockCameraEntity, so the fields take that entity's values.
     */
    private fun getIntentData(bundle: Bundle?) {
        bundle?.run {
            cameraEntity = getParcelable("lock_camera_entity") ?: LockCameraEntity()
            did = cameraEntity.did
            model = cameraEntity.model
            deviceName = cameraEntity.deviceName
            isLockOrientation = cameraEntity.isLockOrientation
            isAllowUseFlow = cameraEntity.enableUserFlow
            showLandscape = cameraEntity.showLandscape
            defaultMuted = cameraEntity.defaultMuted
            defaultTalk = cameraEntity.defaultTalk
            enableSystemOrientation = cameraEntity.enableSystemOrientation
            enableFullscreen = cameraEntity.enableFullscreen
            enableAlphaStyle = cameraEntity.enableAlphaStyle
            isFromLockCameraFragment = cameraEntity.isFromLockCameraFragment
        }
    }

    /**
     * Uses did for both parts. The same key creates the player and is later used by onDestroy to
     * decrement its use count, so did must not change in between.
     */
    private fun getPlayerKey() = PlayerKey(did, did)

    /**
     * Gets or creates the shared player for this device, turns off its auto release while this
     * fragment holds it, stops any floating window and wires the player's LiveData to the views.
     * The observers are bound to viewLifecycleOwner, so LiveData delivers to them only once the
     * view lifecycle is started. By then initViews has bound the lateinit views they touch.
     */
    private fun initMediaCodecPlayer() {
        AppLog.i(
            LockCameraFragmentV2::class.java,
            "GROUP_CAMERA_PLAYER",
            "initMediaCodecPlayer() "
        )
        // On a finishing or destroyed activity this returns early, and mediaCodecPlayer stays
        // null.
        if (!checkActivity()) {
            return
        }
        if (mediaCodecPlayer == null) {
            mediaCodecPlayer = PlayerManager.getOrCreatePlayer(
                _mActivity,
                2,
                getPlayerKey()
            ).apply {
                controller.getPlayerContextFactory()

                PlayerManager.getUseCount(getPlayerKey())
            }
        }
        (mediaCodecPlayer as? PlayerController)?.setAutoRelease(false)
        mediaCodecPlayer!!.addUnlockListener(onOwnerListener)
        CameraFloatManager.getInstance().floatView?.takeIf {
            CameraFloatManager.getInstance().isFloating
        }?.apply {
            // 关闭正在显示的浮窗
            if (cameraPlayer === mediaCodecPlayer) {
                CameraFloatManager.getInstance().stopFloat(false)
            } else {
                CameraFloatManager.getInstance().stopFloat()
            }
        }
        // 拉流后不自动播放
        mediaCodecPlayer!!.controller.setPaused(true)
        // Every lockedLive value updates isRenderSurface. A true value counts as the first
        // rendered frame and schedules doOnFirstFrameRender.
        mediaCodecPlayer!!.stateHolder.lockedLive.observe(viewLifecycleOwner) {
            setIsRenderSurface(it)
            if (it) {
                LockCameraTestUtils.get().onFirstRender()
                doOnFirstFrameRender()
            }
        }
        // Maps the player's error code to one flag and lets updateViewState pick the screen. Code
        // 700000 is ignored, and with network type 0 any other code becomes a network error. The
        // special-error codes format their number with the pattern 0000, so 701008 shows its text
        // with 0002. Any other code takes the else branch as a special error with the generic
        // network text. That branch does not touch specialGuideText, so the guide keeps whatever
        // it held.
        mediaCodecPlayer!!.stateLiveData.observe(viewLifecycleOwner) {
            if (it!!.errorCode == 700000) {
                return@observe
            }
            val networkType = NetUtils.getNetworkType(app)
            if (networkType == 0) {
                isNetworkError = true
                updateViewState()
                return@observe
            }

            val numberFormat: NumberFormat = DecimalFormat("0000")
            when (it.errorCode) {
                700001 -> {
                    isDeviceOffline = true
                }
                700005 -> {
                    isNetworkError = true
                }
                701007 -> {
                    isSpecialError = true
                    specialErrorText = getString(
                        R.string.doorlock_initialconnection_timeout_2,
                        numberFormat.format(1L)
                    )
                    specialGuideText = getString(R.string.doorlock_initialconnection_timeout_operate_guide)

                }
                701008 -> {
                    isSpecialError = true
                    specialErrorText = getString(
                        R.string.doorlock_encrypted_timeout,
                        numberFormat.format(2L)
                    )
                    specialGuideText = getString(R.string.doorlock_initialconnection_errcode_three_operate_guide)

                }
                701009 -> {
                    isSpecialError = true
                    specialErrorText = getString(
                        R.string.doorlock_encrypted_timeout,
                        numberFormat.format(3L)
                    )
                    specialGuideText = getString(R.string.doorlock_initialconnection_errcode_two_operate_guide)
                }
                else -> {
                    isSpecialError = true
                    specialErrorText = getString(R.string.common_network_error)
                }
            }
            updateViewState()
        }
        // Both the portrait and the landscape speed labels show the same text.
        mediaCodecPlayer!!.stateHolder.speedTextLive.observe(viewLifecycleOwner) {
            tvNetworkSpeed.text = it
            tvLandscapeNetworkSpeed.text = it
        }
        // A true readyLive shows the volume-off icon and is stored as currentIsMute. The volume
        // buttons in onClick read the same value to decide which way to toggle.
        mediaCodecPlayer!!.stateHolder.readyLive.observe(viewLifecycleOwner) {
            val volDrawableRes =
                if (it) R.drawable.lm_camera_detail_nav_vol_off else R.drawable.lm_camera_detail_nav_vol_on
            ivLandscapeVol.setImageResource(volDrawableRes)
            ivVol.setImageResource(volDrawableRes)
            currentIsMute = it
        }
        // Each new stage refreshes the loading view visibility and the stage text.
        mediaCodecPlayer!!.stateHolder.selectedIndexLive.observe(viewLifecycleOwner) {
            if (isForceReleasing) return@observe
            setCurrentConnectState(it)
            updateLoadingText()
        }
        mediaCodecPlayer?.stateHolder?.progressLive?.observe(viewLifecycleOwner) {
            currentStreamState = it
        }
        // loadingLive is read as the voice-call state (isVoiceCalling) and seekingLive as the
        // recording state (isRecordingMp4). Their observers refresh the matching buttons.
        mediaCodecPlayer?.stateHolder?.loadingLive?.observe(viewLifecycleOwner) {
            updateVoiceCallState()
        }
        mediaCodecPlayer?.stateHolder?.seekingLive?.observe(viewLifecycleOwner) {
            updateRecordMp4State()
        }
    }

    override fun useEventBus(): Boolean = true

    private var isForceReleasing: Boolean = false

    /**
     * All four conditions must hold: the entity allows it, the permission flag is set, nothing
     * outside has disabled it, and the orientation is not locked.
     */
    private fun systemOrientationEnable(): Boolean {
        return enableSystemOrientation && systemOrientationPermission && !outDisableSystemOrientation && !isLockOrientation
    }

    /**
     * Clears the listeners this fragment set on the player's video view and removes the view from
     * this container. onDestroy calls it before unlockVideoView2.
     */
    private fun detachVideoView() {
        val playerController = mediaCodecPlayer!!
        val babyVideoView = playerController.lockVideoView(this)
        if (babyVideoView != null) {
            babyVideoView.setOnClickListener(null)
            babyVideoView.setOnScrollDirectionListener(null)
            layoutSurfaceViewContain.removeView(babyVideoView)
        }
    }

    /**
     * 隐藏或显示横竖屏的控制栏
     */
    private fun showHideControlLayout() {
        // The portrait bar's translationY tells the state. Exactly 0 means the bars are shown, so
        // they are hidden. Any other value, including one mid-animation, shows both bars again.
        if (portraitTopControl.translationY == 0f) {
            hideTopBottomControlLayout()
        } else {
            showTopBottomControlLayout()
        }
    }


    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_lock_main
    }

    override fun getNavigationBgColor(): Int {
        return android.R.color.black
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData(arguments)
        LockFastWeakUpHelper.fastWeakUp(requireContext(), did)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Forces a black navigation bar before the layout exists.
        if (checkActivity()) {
            IntentFilter().addAction("android.net.conn.CONNECTIVITY_CHANGE")
            _mActivity.window.navigationBarColor = Color.BLACK
        }
        // Rotation follows the sensor only when the orientation is not locked. With showLandscape
        // set and a non-landscape configuration (orientation 2 is landscape), the screen is turned
        // at once.
        rotationUtil = OrientationUtils(_mActivity)
        if (isLockOrientation) {
            rotationUtil?.disable()
        } else {
            rotationUtil?.enable()
            val isLandscape = _mActivity.resources.configuration.orientation == 2
            if (showLandscape) {
                if (!isLandscape) {
                    changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                }
            }
        }
        // The calls below depend on their order. The title bar is bound before showBlackTitleBar
        // styles it. attachVideoView needs layoutSurfaceViewContain from initViews.
        // setIsRenderSurface(false) disables the action buttons until the first frame arrives.
        val view = inflater.inflate(R.layout.lm_camera_fragment_lock_main, container, false)
        titleBar = view.findViewById(R.id.title_bar)
        showBlackTitleBar()
        initMediaCodecPlayer()
        initViews(view)
        attachVideoView()
        setIsRenderSurface(false)
        return view
    }

    private fun initViews(view: View) {
        // Every touch on the root is also reported as a click, so onClick restarts the auto-quit
        // timer. Returning false lets the touch continue to normal handling.
        view.setOnTouchListener { _, _ ->
            view.performClick()
            false
        }
        view.setOnClickListener(this)

        tvNetworkSpeed = view.findViewById(R.id.tv_network_speed)
        ivVol = view.findViewById(R.id.iv_vol)
        tvLandscapeNetworkSpeed = view.findViewById(R.id.landscape_tv_network_speed)
        ivLandscapeVol = view.findViewById(R.id.landscape_iv_vol)
        ivLandscapeVoiceCall = view.findViewById(R.id.iv_landscape_voice_call)
        ivLandscapeRecordVideo = view.findViewById(R.id.iv_landscape_video_record)
        ivLandscapeScreenshot = view.findViewById(R.id.iv_landscape_video_screenshot)
        ivLandscapeNavReturn = view.findViewById(R.id.landscape_nav_return)

        ivFullscreen = view.findViewById(R.id.iv_fullscreen)
        portraitTopControl = view.findViewById(R.id.portrait_top_control)
        landscapeTopControl = view.findViewById(R.id.landscape_top_control)
        landscapeLlyFunctionListView = view.findViewById(R.id.landscape_lly_function_list)
        ivRecordTimePoint = view.findViewById(R.id.iv_record_time_point)
        tvRecordTime = view.findViewById(R.id.tv_record_time)
        llyRecordTime = view.findViewById(R.id.lly_record_time_and_playback)
        ivLoadingWave = view.findViewById(R.id.loading_img)
        tvLoading = view.findViewById(R.id.tv_loading)
        llyLoading = view.findViewById(R.id.ll_loading)
        ivVoiceCall = view.findViewById(R.id.iv_voice_call)
        ivRecordVideos = view.findViewById(R.id.iv_record_videos)
        ivVideoScreenshot = view.findViewById(R.id.iv_video_screenshot)
        portraitBottomLayoutController =
            view.findViewById(R.id.portrait_bottom_layout_controller)
        layoutSurfaceViewContain = view.findViewById(R.id.layout_surface_view_contain)
        layoutVideo = view.findViewById(R.id.layout_video)
        mTvAutoBack = view.findViewById(R.id.tv_auto_back)
        ivThumbnail = view.findViewById(R.id.iv_thumbnail)
        tvThumbnail = view.findViewById(R.id.tv_thumbnail)
        llyThumbnail = view.findViewById(R.id.lly_thumbnail)
        rlAbnormalLayout = view.findViewById(R.id.rl_abnormal_layout)
        ivAbnormalIcon = view.findViewById(R.id.iv_abnormal_icon)
        tvAbnormal = view.findViewById(R.id.tv_abnormal)
        tvNotWifiHint = view.findViewById(R.id.tv_not_wifi_hint)
        tvNotWifiHint.movementMethod = ScrollingMovementMethod.getInstance()
        tvBtn = view.findViewById(R.id.tv_btn)

        ivVol.setOnClickListener(this)
        ivFullscreen.setOnClickListener(this)
        ivVideoScreenshot.setOnClickListener(this)
        ivVideoScreenshot.setOnClickListener(this)
        ivVoiceCall.setOnClickListener(this)
        ivRecordVideos.setOnClickListener(this)
        tvLandscapeNetworkSpeed.setOnClickListener(this)
        ivLandscapeVol.setOnClickListener(this)
        ivLandscapeRecordVideo.setOnClickListener(this)
        ivLandscapeVoiceCall.setOnClickListener(this)
        ivLandscapeScreenshot.setOnClickListener(this)
        ivLandscapeNavReturn.setOnClickListener(this)
        llyThumbnail.setOnClickListener(this)
        layoutSurfaceViewContain.setOnClickListener(this)
        tvBtn.setOnClickListener(this)
        // The progress listener makes onProgress chain the second wave segment and refresh the
        // percentage text.
        ivLoadingWave.isCustomProgress = true
        ivLoadingWave.setProgressListener(this)
        if (enableAlphaStyle) {
            portraitBottomLayoutController.setBackgroundResource(R.drawable.lm_camera_bottom_alpha_background)
        } else {
            portraitBottomLayoutController.setBackgroundColor(resources.getColor(R.color.lm_camera_color_161616))
        }
        if (enableFullscreen) {
            ivFullscreen.visibility = View.VISIBLE
        } else {
            ivFullscreen.visibility = View.GONE
        }
        titleBar.setOnLongClickListener { false }
    }

    /**
     * Moves the player's video view into this fragment's container and sets its zoom, click and
     * recording callbacks. If the view already sits in this container, the method returns at once,
     * so repeated calls from startPlay and the owner listener leave it untouched. The view is
     * removed from any previous parent first, since an Android view can have only one parent. It
     * is inserted at index 0, so later children of the container draw over it.
     */
    private fun attachVideoView() {
        val playerController = mediaCodecPlayer!!
        val babyVideoView = playerController.lockVideoView(this)
        if (babyVideoView != null) {
            val parent: ViewParent? = babyVideoView.parent
            if (parent == layoutSurfaceViewContain) {
                return
            }

            babyVideoView.setOutLoading(true)
            babyVideoView.zoomLayout?.setZoomEnabled(true)
            babyVideoView.zoomLayout?.setOverPinchable(false)
            // Taps on the video go to the same onClick as the buttons. Once frames render, that
            // toggles the control bars.
            babyVideoView.setOnClickListener { onClick(it) }
            //初始化录制回调
            mediaCodecPlayer?.controller?.recordCallback = object : BasePlayer.RecordCallback {
                override fun onStartRecord() {}
                // Both record callbacks go through handler.post, so the views are touched on the
                // handler's looper. The thumbnail shows the recorded file, a tap opens it in the
                // album, and MSG_THUMBNAIL is re-armed so the thumbnail hides 5 s after the newest
                // result.
                override fun onSuccessRecord(videoPath: String?) {
                    handler.post {
                        if (!videoPath.isNullOrEmpty() && checkActivity()) {
                            Glide.with(ivThumbnail)
                                .applyDefaultRequestOptions(defOptions)
                                .load(videoPath)
                                .transition(
                                    GenericTransitionOptions<Drawable>()
                                        .transition(R.anim.lm_camera_show_fade)
                                )
                                .into(ivThumbnail)
                            tvThumbnail.setText(R.string.common_view)
                            llyThumbnail.visibility = View.VISIBLE
                            llyThumbnail.animate().alpha(1f)
                            llyThumbnail.setOnClickListener { jumpToGallery(videoPath) }

                            handler.removeMessages(MSG_THUMBNAIL)
                            handler.sendEmptyMessageDelayed(MSG_THUMBNAIL, DISMISS_THUMBNAIL_DELAY)
                        }
                    }
                }

                // Only error code 1 gives feedback, as a centred toast. Other codes show nothing.
                override fun onFailRecord(errCode: Int, msg: String?) {
                    handler.post {
                        // 1: 录像时长过短
                        if (errCode == 1 && checkActivity()) {
                            Toast.makeText(
                                context,
                                R.string.device_record_mp4_duration_too_short,
                                Toast.LENGTH_SHORT
                            ).apply { setGravity(Gravity.CENTER, 0, 0) }.show()
                        }
                    }
                }
            }
            (babyVideoView.parent as ViewGroup?)?.removeView(babyVideoView)
            layoutSurfaceViewContain.addView(
                babyVideoView,
                0,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    private fun setLandscape(landscape: Boolean) {
        isLandscape = landscape
        updateTitleBarVisibility()
        updatePortraitTopControlVisibility()
    }

    /**
     * Slides both top bars back to translation 0 and brings the landscape function list back in
     * from the right.
     */
    private fun showTopBottomControlLayout() {
        portraitTopControl.animate().translationY(0f).alpha(1f).start()
        landscapeTopControl.animate().translationY(0f).start()
        landscapeLlyFunctionListView.animate().translationX(0f).start()
    }

    /**
     * Moves each bar up by its height minus one pixel. A 120-pixel bar ends at -119, so
     * translationY never equals 0 while hidden and showHideControlLayout can tell the two states
     * apart. The function list moves right by its full width.
     */
    private fun hideTopBottomControlLayout() {
        portraitTopControl.animate()
            .translationY(-portraitTopControl.height.toFloat() + 1f).alpha(0f)
            .start()
        landscapeTopControl.animate()
            .translationY(-landscapeTopControl.height.toFloat() + 1f).start()
        landscapeLlyFunctionListView.animate()
            .translationX(landscapeLlyFunctionListView.width.toFloat()).start()
    }



    /**
     * Clears the pause flag. If a quit event arrived while the screen was hidden, it closes the
     * screen; otherwise it restarts the timer and playback.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        isOnPause = false
        if (forceQuitFlag) {
            finish()
        } else {
            startTimer()
            startPlay()
        }
    }

    /**
     * Resets the state before playing. A pending mobile-data screen counts as accepted, every
     * error flag clears, and any stop queued by stopPlay(false) is cancelled so it cannot stop the
     * stream starting now. The player is then reset, unpaused and started, in that order.
     */
    private fun startPlay() {
        LockLogHelper.logLockD("startPlay()")
        if (abnormalType == TYPE_ALLOW_USE_FLOW) {
            isAllowUseFlow = true
        }
        isNetworkError = false
        isDeviceOffline = false
        isSpecialError = false
        handler.removeMessages(MSG_ON_PAUSE_STOP)
        isCanPlay = true
        attachVideoView()
        updateLoadingViewVisibility()
        mediaCodecPlayer!!.reset()
        mediaCodecPlayer?.controller?.setPaused(false)
        mediaCodecPlayer?.controller?.start()
    }

    private fun startPause() {
        mediaCodecPlayer?.controller?.setPaused(true)
    }

    /**
     * stopPlay：停止播放
     *
     * @param fromUserClick true 立即停止，false 延迟 15 秒后停止
     */
    private fun stopPlay(fromUserClick: Boolean) {
        // With false, only MSG_ON_PAUSE_STOP is queued, and it comes back as stopPlay(true) 15000
        // ms later unless startPlay or onPause removes it first. With true, the method acts only
        // while the player's video view sits in this container; if it does not, nothing changes
        // here.
        if (!fromUserClick) {
            handler.sendEmptyMessageDelayed(
                MSG_ON_PAUSE_STOP, 15000
            )
        } else if (layoutSurfaceViewContain == mediaCodecPlayer?.videoView?.parent) {
            LockLogHelper.logLockD("stopPlay()")
            isCanPlay = false
            setCurrentConnectState(0)
            // The player's stop path, which also clears its running state, so startPlay can start it again.
            mediaCodecPlayer?.controller?.refreshWithDelay()

            updateLoadingViewVisibility()
        }
    }

    /**
     * Each progress tick refreshes the percentage text. When the wave sits exactly at 0.85, the
     * end of the first segment, the second segment toward 0.99 starts over 3 s.
     */
    override fun onProgress(percent: Float) {
        if (ivLoadingWave.currentProgress == 0.85f) {
            ivLoadingWave.animateTo(0.99f, WAVE_DURATION_TWO)
        }
        updateLoadingText()
    }

    override fun onClick(v: View?) {
        // Every handled tap first restarts the 60-second auto-quit timer.
        startTimer()
        when (v?.id) {
            R.id.iv_fullscreen -> {
                // With a locked orientation, a copy of the entity marked landscape, locked and
                // opened from this fragment starts a new LockCamera activity on this fragment's
                // route. Copying leaves cameraEntity untouched. Otherwise the current screen
                // rotates.
                if (isLockOrientation) {
                    val cloneEntity = cameraEntity.cloneEntity()
                    cloneEntity.showLandscape = true
                    cloneEntity.isLockOrientation = true
                    cloneEntity.isFromLockCameraFragment = true
                    val bundle = Bundle()
                    bundle.putParcelable("lock_camera_entity", cloneEntity)
                    ARouter.getInstance()
                        .build("/lm_camera/LOCK_CAMERA_ACTIVITY")
                        .with(bundle)
                        .withString(
                            "router_fragment_target_path",
                            "/lm_camera/LOCK_CAMERA_ACTIVITY/fragment"
                        )
                        .navigation()
                } else {
                    changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                }
            }
            R.id.landscape_nav_return -> {
                // Leaving landscape rotates back when rotation is free; with a locked orientation
                // the back press leaves this separate screen instead.
                if (!isLockOrientation) {
                    changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                } else {
                    activity?.onBackPressed()
                }
            }
            R.id.iv_video_screenshot, R.id.iv_landscape_video_screenshot -> {
                screenShot()
            }
            R.id.iv_voice_call,
            R.id.iv_landscape_voice_call -> {
                // The talk button toggles on isVoiceCalling, which reads loadingLive. The record
                // button below toggles on isRecordingMp4, which reads seekingLive.
                if (!isVoiceCalling()) {
                    startTalk(true)
                } else {
                    stopTak()
                }
            }
            R.id.iv_record_videos,
            R.id.iv_landscape_video_record -> {
                if (!isRecordingMp4()) {
                    starRecordMp4(true)
                } else {
                    stopRecordMp4()
                }
            }
            R.id.landscape_iv_vol, R.id.iv_vol -> {
                // A true readyLive turns audio off, and any other value, including null, turns it
                // on.
                if (mediaCodecPlayer?.stateHolder?.readyLive?.value == true) {
                    mediaCodecPlayer?.controller?.setAudioEnabled(false)
                } else {
                    mediaCodecPlayer?.controller?.setAudioEnabled(true)
                }
            }
            R.id.layout_surface_view_contain -> {
                // The control bars toggle only after the first frame renders.
                if (isRenderSurface) {
                    showHideControlLayout()
                }
            }
            R.id.tv_btn -> {
                // Retry clears every error flag and, on the mobile-data screen, accepts mobile
                // data. updateViewState then reaches startPlay unless the mobile-data check or a
                // pause still applies.
                if (abnormalType == TYPE_ALLOW_USE_FLOW) {
                    isAllowUseFlow = true
                }
                isNetworkError = false
                isDeviceOffline = false
                isSpecialError = false
                updateViewState()
            }
        }
    }


    override fun onBackPressedSupport(): Boolean {
        // Back first leaves landscape when rotation is free and consumes the press. Otherwise
        // checkQuitRemainStatus decides: during a voice call it shows the confirm dialog and keeps
        // the screen; otherwise it stops any recording and lets the back press go on.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (!isLockOrientation && isLandscape) {
            changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return true
        }
        return checkQuitRemainStatus(true)
    }

    /**
     * Called by the seekingLive observer. While recording, it starts a background loop that posts
     * the formatted duration to the time label every 500 ms. It also starts a blinking dot that
     * goes from alpha 0 to 1 and back, 500 ms each way, repeating without end.
     */
    private fun updateRecordMp4State() {
        val recordSelectedId: Drawable?
        if (isRecordingMp4()) {
            recordSelectedId =
                ContextCompat.getDrawable(applicationContext, R.drawable.lm_camera_record_selected)
        } else {
            recordSelectedId =
                ContextCompat.getDrawable(
                    applicationContext, R.drawable.lm_camera_record_icon
                )
        }

        ivRecordVideos.setImageDrawable(recordSelectedId)
        ivLandscapeRecordVideo.setImageDrawable(recordSelectedId)
        //绘制录制中头图标和时间
        if (isRecordingMp4()) {
            threadPoolExecutor.execute {
                // The loop re-reads seekingLive on each round, so it ends within about 500 ms of
                // the recording stopping.
                while (isRecordingMp4()) {
                    handler.post {
                        secondToHms(mediaCodecPlayer?.controller?.duration).let {
                            tvRecordTime.text = it
                        }
                    }
                    Thread.sleep(500)
                }
            }
            llyRecordTime.visibility = View.VISIBLE
            recordHeadAnimator = ObjectAnimator.ofFloat(ivRecordTimePoint, "alpha", 0f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 500
                repeatMode = ValueAnimator.REVERSE
                start()
            }
        } else {
            recordHeadAnimator?.cancel()
            llyRecordTime.visibility = View.GONE
            recordHeadAnimator?.cancel()
        }
    }

    /**
     * From a tap, it asks for image permissions. Once they are granted, it records at once if
     * frames render. Otherwise it sets restoreRecord and re-runs updateViewState, so
     * checkRestoreStatus starts the recording after the first frame. Without a tap it never
     * prompts and starts only when one of the two permission groups is already granted.
     */
    private fun starRecordMp4(isFromClick: Boolean) {
        if (isFromClick) {
            val activity = activity
            activity?.let { act ->
                act.requestImagePermissions({
                    if (isRenderSurface) {
                        starRecordMp4()
                    } else {
                        restoreRecord = true
                        updateViewState()
                    }
                })
            }
        } else {
            activity?.let {
                if (it.isGranted(PermissionUtils.PERMISSIONS_IMAGE) ||
                    it.isGranted(PermissionUtils.PERMISSIONS_WRITE_AND_READ_GROUP)) {
                    starRecordMp4()
                }
            }
        }
    }

    private fun starRecordMp4() {
        if (!checkActivity()) return
        // 录像文件保存路径
        mediaCodecPlayer?.controller?.let {
            // The lambda builds the path each time it is called, so the timestamp in the file name
            // comes from that call, not from this assignment.
            it.passwordProvider = BasePlayer.PasswordProvider {
                CameraLocalStoreUtil.getLgDir(did) + File.separator +
                        CameraLocalStoreUtil.getTimeStamp() + ".mp4"
            }
        }
        mediaCodecPlayer?.controller?.startRecording()
    }

    private fun stopRecordMp4() {
        if (!checkActivity()) return
        mediaCodecPlayer?.controller?.stopRecording()
    }

    /**
     * The confirm action stops the timer, the voice call and any recording, dismisses the dialog
     * and calls onBackPressed again.
     */
    private fun showQuiteDialog() {
        if (mQuiteDialog == null) {
            mQuiteDialog = CustomAlertDialog.Builder(_mActivity)
                .title(getString(R.string.camera_exit_hint_when_calling))
                .addLeftListener(
                    getString(R.string.common_cancel),
                    object : CustomAlertDialog.OnDialogLeftClickListener {
                        override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                            dialog?.dismiss()
                        }
                    })
                .addRightListener(
                    getString(R.string.camera_exit_calling),
                    object : CustomAlertDialog.OnDialogRightClickListener {
                        override fun onDialogRightClick(view: View?, dialog: Dialog?) {
                            stopTimer()
                            stopTak()
                            stopRecordMp4()
                            dialog?.dismiss()
                            activity?.onBackPressed()
                        }
                    }).build()
        }
        mQuiteDialog?.show()
    }

    private fun changeScreenOrientation(screenOrientation: Int) {
        rotationUtil?.updateOrientation()
    }

    /**
     * Drops the translucent flags and takes over drawing the system bar backgrounds. Without both,
     * the statusBarColor setting has no effect.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun showTransparentStatusBar() {
        if (!checkActivity()) return
        val window: Window = _mActivity.window
        //清除半透明状态栏和导航栏
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Styles the window and title bar for the dark screen. The status bar becomes transparent, and
     * clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR alone gives light status-bar icons. The back icon
     * and title turn white, and the background is either the alpha gradient or solid black, per
     * enableAlphaStyle. It runs on view creation and again after every orientation change, because
     * onOrientationChange overwrites systemUiVisibility.
     */
    private fun showBlackTitleBar() {
        if (!checkActivity()) return
        val window = _mActivity.window
        showTransparentStatusBar()

        var decorView = window.decorView
        decorView.systemUiVisibility =
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        //设置导航栏颜色
        window.navigationBarColor = Color.BLACK
        if (titleBar.ivLeft.drawable != null) {
            CameraUtils2.tintImage(titleBar.ivLeft, Color.WHITE)
        }
        if (enableAlphaStyle) {
            titleBar.setBackgroundColor(Color.TRANSPARENT)
            titleBar.setBarPanelBackgroundResource(R.drawable.lm_camera_top_alpha_background)
        } else {
            titleBar.setBackgroundColor(resources.getColor(R.color.lm_camera_black))
            titleBar.setBarPanelBackgrounfColor(resources.getColor(R.color.lm_camera_black))
        }
        titleBar.shadowLine.visibility = View.GONE
        titleBar.setTextCenter(deviceName)
        titleBar.setTextCenterColor(resources.getColor(R.color.lm_camera_white))
    }

    /**
     * Covers three cases. When frames render, the loading view hides and the wave stops. When
     * playing but not yet rendering, the loading view shows, and the first wave segment starts
     * only if the wave is still at 0, so repeated calls do not restart it. When not playing, the
     * loading view hides and the wave stops. Only the rendering case passes false to
     * setVideoPlaying.
     */
    private fun updateLoadingViewVisibility() {
        if (isRenderSurface) {
            mediaCodecPlayer?.videoView?.setVideoPlaying(false)
            llyLoading.visibility = View.GONE
            ivLoadingWave.stop()
        } else {
            if (isCanPlay) {
                mediaCodecPlayer?.videoView?.setVideoPlaying(true)
                llyLoading.visibility = View.VISIBLE
                if (ivLoadingWave.currentProgress == 0f) {
                    ivLoadingWave.animateTo(WAVE_PERCENT_ONE, WAVE_DURATION_ONE)
                }
            } else {
                mediaCodecPlayer?.videoView?.setVideoPlaying(true)
                llyLoading.visibility = View.GONE
                ivLoadingWave.stop()
            }
        }
    }

    /**
     * Joins the stage text with the truncated wave percentage. For example, stage 2 at progress
     * 0.427 gives the secure-connection text followed by 42 %.
     */
    private fun updateLoadingText() {
        val loadingText =
            (when (currentConnectState) {
                2 -> getString(R.string.camera_establish_a_secure_connection)
                3 -> getString(R.string.camera_ready_to_play)
                else -> getString(R.string.camera_ready_to_connect)
            }) + (ivLoadingWave.currentProgress * 100).toInt() + " %"
        tvLoading.text = loadingText
    }

    private fun setCurrentConnectState(state: Int) {
        currentConnectState = state
        updateLoadingViewVisibility()
    }

    /**
     * Restarts the auto-quit countdown from zero. The old subscription is disposed, then a
     * one-second interval limited to 60 ticks (indexes 0 to 59) drives it on
     * AppSchedulers.mainThread(). A tick while needTimer() is false ends the countdown, so it
     * keeps running only while frames render with no error or pause. Index 44 shows the auto-back
     * hint; index 59 stops recording and closes the screen.
     */
    @SuppressLint("AutoDispose")
    private fun startTimer() {
        stopTimer()
        mTvAutoBack.visibility = View.GONE
        if (mQuitTimerDispose != null && !mQuitTimerDispose!!.isDisposed) {
            mQuitTimerDispose!!.dispose()
        }
        Observable.interval(1, TimeUnit.SECONDS)
            .onTerminateDetach()
            .take(AUTO_QUIT_TIME)
            .observeOn(AppSchedulers.mainThread())
            .subscribe {
                if (!needTimer()) {
                    //不需要计时
                    stopTimer()
                    return@subscribe
                }
                if (it >= AUTO_QUIT_TIME - 1) {
                    mTvAutoBack.visibility = View.GONE
                    stopTimer()
                    stopRecordMp4()
                    finish()
                } else if (it >= AUTO_WARN_TIME - 1) {
                    mTvAutoBack.visibility = View.VISIBLE
                }
            }
            .let { mQuitTimerDispose = it }
    }

    /**
     * Hides the hint and disposes the current subscription, if any. Calling it again has no
     * further effect.
     */
    private fun stopTimer() {
        mTvAutoBack.visibility = View.GONE
        mQuitTimerDispose?.dispose()
    }

    /**
     * Holds the fragment weakly, so a queued delayed message does not keep it alive. Messages for
     * a collected fragment or a finishing activity are dropped.
     */
    class MyHandler(fragment: LockCameraFragmentV2) : Handler() {
        private val reference = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val lockCameraFragment = reference.get() ?: return
            if (!lockCameraFragment.checkActivity()) return
            when (msg.what) {
                MSG_THUMBNAIL -> {
                    // Fades the thumbnail to transparent, then removes it from the layout when the
                    // fade ends.
                    lockCameraFragment.llyThumbnail.animate().alpha(0f)
                        .withEndAction { lockCameraFragment.llyThumbnail.visibility = View.GONE }
                }
                MSG_ON_PAUSE_STOP -> lockCameraFragment.stopPlay(true)
            }
        }
    }

    /**
     * Each of these screens records its type and shows the abnormal layout. It also marks frames
     * as not rendering, which disables talk, record and screenshot. The retry button is set up
     * only in portrait; in landscape its visibility is left as it was.
     */
    private fun showNoNetWork() {
        abnormalType = TYPE_NO_NET_WORK
        updateLoadingViewVisibility()
        rlAbnormalLayout.visibility = View.VISIBLE
        ivAbnormalIcon.visibility = View.VISIBLE
        ivAbnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_dq1)
        tvAbnormal.setText(R.string.common_network_error)
        tvNotWifiHint.visibility = View.GONE
        if (!isLandscape) {
            tvBtn.visibility = View.VISIBLE
            tvBtn.setText(R.string.common_try_again)
        }
        setIsRenderSurface(false)
    }

    private fun showDeviceOffline() {
        abnormalType = TYPE_DEVICE_OFFLINE
        updateLoadingViewVisibility()
        rlAbnormalLayout.visibility = View.VISIBLE
        ivAbnormalIcon.visibility = View.VISIBLE
        ivAbnormalIcon.setImageResource(R.drawable.lm_camera_abnormal_icon_dq1)
        tvAbnormal.setText(R.string.other_cloud_error_602)
        tvNotWifiHint.visibility = View.GONE
        if (!isLandscape) {
            tvBtn.visibility = View.VISIBLE
            tvBtn.setText(R.string.common_try_again)
        }
        setIsRenderSurface(false)
    }

    /**
     * Shows the texts stored by the player state observer, with the icon hidden and the guide text
     * shown in its place.
     */
    private fun showSpecialError() {
        abnormalType = TYPE_SPECIAL_ERROR
        updateLoadingViewVisibility()
        rlAbnormalLayout.visibility = View.VISIBLE
        ivAbnormalIcon.visibility = View.GONE
        tvAbnormal.text = specialErrorText
        tvNotWifiHint.visibility = View.VISIBLE
        tvNotWifiHint.text = specialGuideText
        if (!isLandscape) {
            tvBtn.visibility = View.VISIBLE
            tvBtn.setText(R.string.common_try_again)
        }
        setIsRenderSurface(false)
    }

    /**
     * True only on a mobile network the user has not yet accepted, and when
     * NetUtils.getNetworkType reports 3.
     */
    private fun isNeedShowFlowProtected(): Boolean {
        return NetUtils.isMobileNetwork() && !isAllowUseFlow && NetUtils.getNetworkType(app) == 3
    }



    /**
     * Unlike the other screens, this one shows the continue button in both orientations.
     */
    private fun showAllowUseFlow() {
        abnormalType = TYPE_ALLOW_USE_FLOW
        updateLoadingViewVisibility()
        rlAbnormalLayout.visibility = View.VISIBLE
        ivAbnormalIcon.visibility = View.GONE
        tvAbnormal.visibility = View.VISIBLE
        tvAbnormal.setText(R.string.camera_not_wifi_hint)
        tvNotWifiHint.visibility = View.GONE
        tvBtn.visibility = View.VISIBLE
        tvBtn.setText(R.string.camera_continue_play)
        setIsRenderSurface(false)
    }

    /**
     * The only place the rendering state changes, so the loading view and the three action buttons
     * always follow it.
     */
    private fun setIsRenderSurface(isRenderSurface: Boolean) {
        this.isRenderSurface = isRenderSurface
        updateLoadingViewVisibility()
        setVoiceCallEnable(isRenderSurface)
        setRecordVideosEnable(isRenderSurface)
        setVideoScreenshotEnable(isRenderSurface)
    }

    private fun isVoiceCalling(): Boolean {
        return mediaCodecPlayer?.stateHolder?.loadingLive?.value == true
    }

    private fun isRecordingMp4(): Boolean {
        return mediaCodecPlayer?.stateHolder?.seekingLive?.value == true
    }

    /**
     * While talking, playback audio is also turned off. Ending the call does not turn it back on
     * here.
     */
    private fun updateVoiceCallState() {
        val voiceCallSelectedId: Drawable?
        if (isVoiceCalling()) {
            voiceCallSelectedId =
                ContextCompat.getDrawable(applicationContext, R.drawable.lm_camera_mic_selected)
        } else {
            voiceCallSelectedId =
                ContextCompat.getDrawable(applicationContext, R.drawable.lm_camera_mic_icon)
        }
        ivVoiceCall.setImageDrawable(voiceCallSelectedId)
        ivLandscapeVoiceCall.setImageDrawable(voiceCallSelectedId)
        if (isVoiceCalling()) {
            mediaCodecPlayer?.controller?.setAudioEnabled(false)
        }
    }

    private fun stopTak() {
        if (!checkActivity()) return
        mediaCodecPlayer?.controller?.stopVoiceCall()
    }

    /**
     * Works like starRecordMp4(isFromClick). A tap prompts for record permission and starts
     * talking through controller.resume() once frames render; before the first frame it defers the
     * call through restoreTalk instead. The non-tap path needs the audio group to be already
     * granted.
     */
    private fun startTalk(isFromClick: Boolean) {
        if (isFromClick) {
            activity?.let {
                it.requestRecordPermission({
                    if (isRenderSurface) {
                        mediaCodecPlayer?.controller?.resume()
                    } else {
                        restoreTalk = true
                        updateViewState()
                    }
                })
            }
        } else {
            activity?.let {
                if (it.isGranted(PermissionUtils.PERMISSIONS_AUDIO_GROUP)) {
                    mediaCodecPlayer?.controller?.resume()
                }
            }
        }
    }



    private fun updateTitleBarVisibility() {
        if (isLandscape) titleBar.visibility = View.GONE else titleBar.visibility = View.VISIBLE
    }

    /**
     * These *Enable helpers keep the portrait and landscape versions of each button in step.
     */
    private fun setVoiceCallEnable(enable: Boolean) {
        ivVoiceCall.setEnabled(enable)
        ivLandscapeVoiceCall.setEnabled(enable)
    }

    private fun setRecordVideosEnable(enable: Boolean) {
        ivRecordVideos.setEnabled(enable)
        ivLandscapeRecordVideo.setEnabled(enable)
    }

    private fun setVideoScreenshotEnable(enable: Boolean) {
        ivVideoScreenshot.setEnabled(enable)
        ivLandscapeScreenshot.setEnabled(enable)
    }

    private fun jumpToGallery(newVideoPath: String?) {
        // checkQuitRemainStatus(false) never shows the dialog and returns false, but it stops a
        // running recording first. A stop is then queued so the stream ends 15 s after the album
        // opens unless startPlay cancels it. The thumbnail and its pending hide are cleared.
        if (checkQuitRemainStatus(false) || !checkActivity()) return
        handler.sendEmptyMessageDelayed(MSG_ON_PAUSE_STOP, 15000)
        handler.removeMessages(MSG_THUMBNAIL)
        llyThumbnail.visibility = View.GONE
        val albumConfigEntity =
            AlbumConfigEntity(did, model, newVideoPath, false, isLockOrientation)
        albumConfigEntity.setShowLandscape(showLandscape)
        AlbumFragment.launchLocalPlayer(this, albumConfigEntity)
    }

    /**
     * Picks the screen in a fixed priority: device offline, then mobile-data protection, then
     * network error, then special error. Each of these stops playback and shows its screen, so
     * with both offline and network error set, offline wins. With no error, a paused screen that
     * is playing gets a delayed stop, and every other case starts playback. The abnormal layout is
     * hidden first, so only the chosen screen shows it again.
     */
    private fun updateViewState() {
        rlAbnormalLayout.visibility = View.GONE
        if (isDeviceOffline) {
            LockLogHelper.logLockD("showDeviceOffline()")
            stopPlay(true)
            showDeviceOffline()
        } else if (isNeedShowFlowProtected()) {
            LockLogHelper.logLockD("showAllowUseFlow()")
            stopPlay(true)
            showAllowUseFlow()
        } else if (isNetworkError) {
            LockLogHelper.logLockD("showNoNetWork()")
            stopPlay(true)
            showNoNetWork()
        } else if (isSpecialError) {
            LockLogHelper.logLockD("showSpecialError()")
            stopPlay(true)
            showSpecialError()
        } else if (isOnPause && isCanPlay) {
            stopPlay(false)
        } else {
            startPlay()
        }
        updatePortraitTopControlVisibility()
    }

    private fun updatePortraitTopControlVisibility() {
        // While playing, the layout shows the landscape function list or the portrait top bar.
        // Otherwise both stay hidden, and only the bars' positions are reset.
        if (isCanPlay) {
            if (isLandscape) {
                landscapeLlyFunctionListView.visibility = View.VISIBLE
                portraitTopControl.visibility = View.GONE
            } else {
                showTopBottomControlLayout()
                landscapeLlyFunctionListView.visibility = View.GONE
                portraitTopControl.visibility = View.VISIBLE
            }
        } else {
            showTopBottomControlLayout()
            landscapeLlyFunctionListView.visibility = View.GONE
            portraitTopControl.visibility = View.GONE
        }
    }

    /**
     * Because this task goes through handler, onPause's removeCallbacksAndMessages cancels it if
     * the screen pauses within those 5 ms. Defaults and pending actions are applied before
     * isRenderSurface turns true, and the auto-quit timer starts last, once needTimer can see
     * rendering.
     */
    private fun doOnFirstFrameRender() {
        handler.postDelayed({
            if (checkActivity()) {
                checkDefaultStatus()
                checkRestoreStatus()
                setIsRenderSurface(true)
                startTimer()
            }
        }, 5)
    }

    /**
     * On the first render, defaultMuted is passed to setAudioEnabled; later renders pass the last
     * readyLive value. Talk starts automatically only if defaultTalk is set and the audio
     * permission is already granted.
     */
    private fun checkDefaultStatus() {
        if (currentIsMute == null) {
            mediaCodecPlayer?.controller?.setAudioEnabled(defaultMuted)
        } else {
            mediaCodecPlayer?.controller?.setAudioEnabled(currentIsMute!!)
        }
        if (defaultTalk) {
            startTalk(false)
        }
    }

    /**
     * Starts, without prompting, the talk or recording that was pending. Each flag is cleared
     * first, so each action runs once. The orientation layout is then applied again.
     */
    private fun checkRestoreStatus() {
        if (restoreTalk) {
            restoreTalk = false
            startTalk(false)
        }
        if (restoreRecord) {
            restoreRecord = false
            starRecordMp4(false)
        }
        onOrientationChange(resources.configuration.orientation)
    }


    override fun onResume() {
        super.onResume()
        // Reapplies the orientation layout, keeps the screen on while visible, and lets
        // updateViewState start playback or show an error.
        onOrientationChange(resources.configuration.orientation)
        if (checkActivity()) {
            _mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        updateViewState()
    }

    override fun onPause() {
        // All queued handler work is cleared first: the thumbnail hide, the delayed stop and the
        // first-frame task. The active talk and recording are then saved into the restore flags.
        // updateViewState runs last, so a delayed stop it queues survives.
        super.onPause()
        if (checkActivity()) {
            _mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        mTvAutoBack.visibility = View.GONE
        stopTimer()
        handler.removeCallbacksAndMessages(null)
        restoreTalk = restoreTalk or isVoiceCalling()
        restoreRecord = restoreRecord or isRecordingMp4()
        updateViewState()
    }

    /**
     * @return 是否拦截本次退出
     */
    private fun checkQuitRemainStatus(fromUserAction: Boolean): Boolean {
        // Only a voice call during a user-started exit blocks the exit. In every other case an
        // active recording is stopped along with the timer, and the exit goes ahead.
        return if (isVoiceCalling() && fromUserAction) {
            showQuiteDialog()
            true
        } else {
            if (isRecordingMp4()) {
                stopTimer()
                stopRecordMp4()
            }
            false
        }
    }

    private fun needTimer(): Boolean {
        // The countdown runs only while visible, free of errors and rendering frames.
        if (isOnPause) {
            return false
        }
        return if (isDeviceOffline || isSpecialError || isNetworkError) {
            false
        } else {
            isRenderSurface
        }
    }

    /**
     * After image permission, a worker thread grabs the current frame and writes it as a JPEG. The
     * thumbnail is posted back through the handler. A missing video view or a failed save ends the
     * task without feedback.
     */
    private fun screenShot() {
        activity?.let { act ->
            act.requestImagePermissions({
                threadPoolExecutor.execute {
                    val videoView = mediaCodecPlayer?.videoView ?: return@execute
                    val bitmapOfSource = videoView.bitmapOfSource
                    val savePath = saveBitmapToFile(did, bitmapOfSource!!) ?: return@execute
                    if (checkActivity()) {
                        handler.post {
                            Glide.with(ivThumbnail)
                                .applyDefaultRequestOptions(defOptions)
                                .load(savePath)
                                .transition(
                                    GenericTransitionOptions<Drawable>().transition(R.anim.lm_camera_show_fade)
                                )
                                .into(ivThumbnail)
                            tvThumbnail.setText(R.string.camera_title_gallery_screenshot_video)
                            llyThumbnail.visibility = View.VISIBLE
                            llyThumbnail.setOnClickListener { jumpToGallery(savePath) }
                            llyThumbnail.animate().alpha(1f)
                            handler.removeMessages(MSG_THUMBNAIL)
                            handler.sendEmptyMessageDelayed(MSG_THUMBNAIL, DISMISS_THUMBNAIL_DELAY)
                        }
                    }
                }
            })
        }
    }

    /**
     * Writes a JPEG at quality 90, named by timestamp, under the device's directory, then asks the
     * media scanner to index it. Returns the path, or null when the file is missing after writing
     * or an IOException occurs.
     */
    private fun saveBitmapToFile(did: String, bitmap: Bitmap): String? {
        val lockCameraImgPath = CameraLocalStoreUtil.getMelnovikDir(did) + File.separator +
                CameraLocalStoreUtil.getTimeStamp() + ".jpg"
        try {
            val fos = FileOutputStream(lockCameraImgPath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            fos.close()
            if (!File(lockCameraImgPath).exists()) {
                return null
            }
            MediaScannerConnection.scanFile(app, arrayOf(lockCameraImgPath), null, null)
        } catch (e: IOException) {
            return null
        }
        return lockCameraImgPath
    }

    /**
     * Formats seconds as zero-padded hours, minutes and seconds with English digits. For example,
     * 3725 becomes 01:02:05. Hours are not capped, so 360000 gives 100:00:00. Null gives an empty
     * string.
     */
    private fun secondToHms(second: Long?): String {
        return if (second != null) {
            String.format(
                Locale.ENGLISH, "%02d:%02d:%02d",
                second / 3600, (second % 3600) / 60, second % 60
            )
        } else {
            ""
        }
    }

    /**
     * True while the host activity is neither finishing nor destroyed. Every view or window update
     * that may run late checks it first.
     */
    private fun checkActivity(): Boolean {
        return !_mActivity.isFinishing && !_mActivity.isDestroyed
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onOrientationChange(newConfig.orientation)
    }

    /**
     * 处理横竖屏切换事件
     * @param orientation 横竖屏
     */
    private fun onOrientationChange(orientation: Int) {
        // A locked orientation ignores the reported one: showLandscape picks 2 (landscape) or 1
        // (portrait), matching Configuration's constants. Any other value skips the layout switch
        // but still refits the zoom and restyles the title bar.
        val orientationValue = if (isLockOrientation) {
            if (showLandscape) 2 else 1
        } else {
            orientation
        }
        when (orientationValue) {
            Configuration.ORIENTATION_PORTRAIT -> {
                setLandscape(false)
                portraitBottomLayoutController.visibility = View.VISIBLE
                landscapeTopControl.visibility = View.GONE
                if (checkActivity()) {
                    _mActivity.window.decorView.systemUiVisibility = showNav
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                setLandscape(true)
                portraitBottomLayoutController.visibility = View.GONE
                landscapeTopControl.visibility = View.VISIBLE
                if (checkActivity()) {
                    _mActivity.window.decorView.systemUiVisibility = hideNav
                }
            }
        }
        // The zoom fits the video's new size again.
        mediaCodecPlayer?.videoView?.zoomLayout?.let { it.engine.V0(it.width.toFloat(), it.height.toFloat(), true) }
        showBlackTitleBar()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Marks the screen paused and stops the countdown; onSupportVisible clears the flag again.
        isOnPause = true
        stopTimer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDispatchEvent(lockCameraActionTypeEvent: LockCameraActionTypeEvent) {
        val currentType = lockCameraActionTypeEvent.actionType

        // Action 1 turns sensor rotation off. Action 2 marks rotation as disabled from outside and
        // turns it on only if systemOrientationEnable allows. Other values are ignored.
        when (currentType) {
            1 ->
            {
                outDisableSystemOrientation = false
                rotationUtil?.disable()
            }
            2 ->
            {
                outDisableSystemOrientation = true
                if (systemOrientationEnable()) {
                    rotationUtil?.enable()
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLockCameraQuitEvent(lockCameraForceQuitEvent: LockCameraForceQuitEvent) {
        // Only sets the flag; the screen closes on its next onSupportVisible.
        forceQuitFlag = true
    }

    override fun onDestroy() {
        // Tears down in order: connect state reset, record callback removed, stream stopped, view
        // detached and released. Only when the player has no other owner are its info listener
        // cleared and the player reset. Auto release is then turned back on, and the use count for
        // this key drops 5000 ms later on the main thread.
        super.onDestroy()
        if (mediaCodecPlayer != null) {
            setCurrentConnectState(0)
            mediaCodecPlayer!!.controller.setRecordCallback(null)
            mediaCodecPlayer!!.controller!!.stop()
            detachVideoView()
            mediaCodecPlayer!!.unlockVideoView2(this, true)
            if (!mediaCodecPlayer!!.hasOwner2()) {
                mediaCodecPlayer!!.controller.setInfoListener(null)
                mediaCodecPlayer!!.reset()
            }
            (mediaCodecPlayer as? PlayerController)?.setAutoRelease(true)
            MainLooperHelper.getInstance().runOnMainThread(
                {
                    PlayerManager.decrementUse(
                        getPlayerKey()
                    )
                }, 5000)
        }
        LockCameraTestUtils.get().release()
    }
}
