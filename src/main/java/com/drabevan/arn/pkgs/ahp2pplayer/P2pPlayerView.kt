/*
 * Embeds a shared camera player inside a React Native view and forwards its state to JavaScript as
 * events. initPlayer stores the device id, player type and password, then initMediaPlayer gets or
 * creates a player from PlayerManager, takes its video view, and subscribes observers to the
 * player's LiveData using this view as the LifecycleOwner. Each observer and callback goes through
 * PlayerCallback, which packs values into a WritableMap and emits them with the view's id. The
 * attrIsRelease flag gates almost every control method, so calls before initPlayer or after
 * releasePlayer do nothing. Moving the lifecycle to DESTROYED in stopPlay(false), releasePlayer or
 * on window detach drops all observers, and detachVideoView returns the shared player to
 * PlayerManager.
 */
package com.drabevan.arn.pkgs.ahp2pplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import app.error.ErrorInfo2
import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.google.gson.Gson
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.base.PadFullScreenContainerActivity
import com.drabevan.arn.utils.RnScreenUtil
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.camera.CameraPwdDialogController
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.camera.utils.OrientationUtils
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.p2p.entity.SeekParameter
import com.drabevan.module.player.BasePlayer
import com.drabevan.module.player.CameraPlayer3
import com.drabevan.module.player.PlayerController
import app.camera.player.CameraFloatManager
import app.camera.player.PlayerManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class P2pPlayerView(val themedReactContext: ThemedReactContext) :
    FrameLayout(themedReactContext), LifecycleOwner {

    /**
     * The TYPE values become the CameraEntity protocolType and select the player in PlayerManager.
     * The EVENT_PROP strings are the keys of the event maps sent to JavaScript.
     */
    companion object {
        const val TAG = "RNVP2pCameraPlayer"

        // player type
        const val TYPE_CAMERA = 1
        const val TYPE_LOCK_CAMERA = 2
        const val TYPE_RTSP_CAMERA = 3
        const val TYPE_YS_CAMERA = 4

        // view style
        const val VIEW_STYLE_DARK = 1
        const val VIEW_STYLE_LIGHT = 2

        // screen orientation
        const val SCREEN_ORIENTATION_PORTRAIT = 1
        const val SCREEN_ORIENTATION_LANDSCAPE_LEFT = 2
        const val SCREEN_ORIENTATION_LANDSCAPE_RIGHT = 3

        //event params propKey
        const val EVENT_PROP_ERROR_CODE = "errorCode"
        const val EVENT_PROP_NET_SPEED = "netSpeed"

        const val EVENT_PROP_IS_RENDER = "isRender"
        const val EVENT_PROP_CONNECT_STATE = "connectState"
        const val EVENT_PROP_IS_MUTE = "isMute"
        const val EVENT_PROP_STREAM_STATE = "streamState"
        const val EVENT_PROP_VOICE_CALL_STATE = "isOnVoiceCall"
        const val EVENT_PROP_VIDEO_RECORD_STATE = "isOnVideoRecord"
        const val EVENT_PROP_VIDEO_RESOLUTION = "videoResolution"
        const val EVENT_PROP_PLAY_SPEED = "playSpeed"
        const val EVENT_PROP_SEEKING_STATE = "isSeeking"
        const val EVENT_PROP_SEEK_TO_TIMESTAMP = "seekToTimestamp"
        const val EVENT_PROP_TOUCH_ACTION = "action"
        const val EVENT_PROP_TOUCH_POSITION_X = "positionX"
        const val EVENT_PROP_TOUCH_POSITION_Y = "positionY"
        const val EVENT_PROP_SCREEN_ORIENTATION = "orientation"
        const val EVENT_PROP_PWD_LOCKED_INFO = "pwdLockedInfo"
        const val EVENT_PROP_DIALOG_PASSED_PWD = "dialogPassedPwd"
        const val EVENT_PROP_SCREENSHOT_PATH = "screenShotPath"
        const val EVENT_PROP_VIDEO_RECORD_ERROR_CODE = "videoRecordErrorCode"
        const val EVENT_PROP_VIDEO_RECORD_ERROR_MSG = "videoRecordErrorMessage"
        const val EVENT_PROP_VIDEO_RECORD_PATH = "videoRecordPath"
        const val EVENT_PROP_VIDEO_RECORD_DURATION = "videoRecordDuration"
        const val EVENT_PROP_CAMERA_RECORD_DATA_JSON = "cameraRecordDataJson"

        const val SPEED_TYPE_X1 = 1
        const val SPEED_TYPE_X2 = 2
        const val SPEED_TYPE_X4 = 4

        const val STREAM_TYPE_FULL_HD = 0
        const val STREAM_TYPE_HD = 1
        const val STREAM_TYPE_SD = 2
    }

    /**
     * Each value is the event name passed to RCTEventEmitter.receiveEvent. It identifies the event
     * on the JavaScript side together with the view id.
     */
    enum class RNEvent(val value: String) {
        OnTouchEvent("onTouchEvent"),
        OnClickEvent("onClickEvent"),
        OnRenderStateChange("onRenderStateChange"),
        OnErrorCodeBack("onErrorCodeBack"),
        OnNetSpeedCallback("onNetSpeedCallback"),
        OnConnectStateChange("onConnectStateChange"),
        OnMuteStateChange("onMuteStateChange"),
        OnStreamStateChange("onStreamStateChange"),
        OnVoiceCallStateChange("onVoiceCallStateChange"),
        OnVideoRecordStateChange("onVideoRecordStateChange"),
        OnVideoRecordStart("onVideoRecordStart"),
        OnVideoRecordDuration("onVideoRecordDuration"),
        OnVideoRecordSuccess("onVideoRecordSuccess"),
        OnVideoRecordFail("onVideoRecordFail"),
        OnScreenshotSuccess("onScreenshotSuccess"),

        OnVideoResolutionChanged("onVideoResolutionChanged"),
        OnPlaySpeedChanged("onPlaySpeedChanged"),
        OnCameraRecordDataListBack("onCameraRecordDataListBack"),

        OnSeekStateChanged("onSeekStateChanged"),
        OnSeekToTimestamp("onSeekToTimestamp"),

        OnOrientationChanged("onOrientationChanged"),
        OnPwdDialogCheckPass("onPwdDialogCheckPass"),
        OnCameraPwdLocked("onCameraPwdLocked"),
    }

    /**
     * Set to true by the first rendering=true value and never cleared back to false within this
     * class.
     */
    private var hasRender = false
    private var p2pCameraPlayer: CameraPlayer3? = null

    private var restoreVoiceCall: Boolean = false
    private var restoreVideoRecord: Boolean = false
    private var rotationUtil: OrientationUtils? = null
    /**
     * Uses 2 core threads and a bounded queue of 2. Once both are busy and the queue is full, the
     * executor adds more threads, up to Int.MAX_VALUE. Extra threads stay alive for one idle day.
     * Screenshot saving and the recording-duration loops run here.
     */
    private var threadPoolExecutor: ThreadPoolExecutor =
        ThreadPoolExecutor(2, Int.MAX_VALUE, 1, TimeUnit.DAYS, LinkedBlockingDeque(2))

    /**
     * Starts as true, so every gated control is a no-op until initPlayer clears it. releasePlayer
     * sets it again.
     */
    private var attrIsRelease: Boolean = true
    private var attrDeviceId: String = ""
    private var attrPlayerType = TYPE_CAMERA

    /**
     * attrPwd comes from JavaScript through initPlayer. inputPwd is filled only when the password
     * dialog passes, and while it is non-empty initMediaPlayer no longer applies attrPwd.
     */
    private var attrPwd: String = ""
    private var inputPwd: String = ""
    private var attrPlayerCallback: PlayerCallback = PlayerCallback()

    /**
     * Starts at -1, so the first orientation value computed in onConfigurationChanged always
     * differs from it.
     */
    private var lastOrientation = -1

    private val gson = Gson()

    /**
     * The view is its own LifecycleOwner. The registry starts at INITIALIZED, goes to STARTED in
     * initMediaPlayer and to DESTROYED on detach, on stopPlay(false) and on release. Once
     * DESTROYED, LiveData removes the observers tied to this owner.
     */
    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry

    private var mLifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    private var checkPwdUtil: CameraPwdDialogController = CameraPwdDialogController()

    /**
     * Must be called before any other control has an effect, because it is the only place, apart
     * from startPlay, that clears attrIsRelease.
     */
    fun initPlayer(deviceId: String, playerType: Int, pwd: String) {
        Log.d(TAG, "initPlayer():$deviceId , $playerType")
        attrIsRelease = false
        attrDeviceId = deviceId
        attrPlayerType = playerType
        attrPwd = pwd
        initMediaPlayer()
    }

    /**
     * Holds the activity weakly so this view does not keep a finished activity alive.
     */
    private var activityReference: WeakReference<Activity?> = WeakReference(null)
    private val activity: Activity?
        get() {
            // A live cached reference wins. Otherwise the context's current activity is cached
            // again. If both are gone, the result is null.
            return if (activityReference.get() != null) {
                activityReference.get()
            } else if (themedReactContext.currentActivity != null) {
                WeakReference(themedReactContext.currentActivity!!).let {
                    activityReference = it
                    activityReference.get()
                }
            } else {
                activityReference.get()
            }
        }

    /**
     * The OrientationUtils instance is bound to whichever activity is current at attach time.
     * enableSystemOrientation does nothing while attrIsRelease is still true.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        activity?.let {
            rotationUtil = OrientationUtils(it)
            // do not follow system rotation by default
            enableSystemOrientation(false)
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops all LiveData delivery when the view leaves the window, even if the player was not
        // released.
        mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * modify video params and ensure view layouts
     */
    override fun requestLayout() {
        // Posting measureAndLayout runs a full measure and layout of this view and the player
        // views at the current size on a later turn of the main loop.
        super.requestLayout()
        post(measureAndLayout)
    }

    /**
     * Only rotations 90, 270 and 0 change the value. A 180 rotation keeps lastOrientation, so the
     * event repeats the previous value, or -1 if no value has been recorded yet.
     */
    public override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        newConfig ?: return
        val currentActivity = activity ?: return

        var orientation = lastOrientation
        // get window orientation by currentActivity
        when (currentActivity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> {
                orientation = SCREEN_ORIENTATION_LANDSCAPE_LEFT
            }
            Surface.ROTATION_270 -> {
                orientation = SCREEN_ORIENTATION_LANDSCAPE_RIGHT
            }
            Surface.ROTATION_0 -> {
                orientation = SCREEN_ORIENTATION_PORTRAIT
            }
        }
        // 目前只回调竖屏和横屏事件，忽视倒屏旋转角度
        attrPlayerCallback.onOrientationChanged(orientation)
        // The event above is sent on every configuration change, whether or not the orientation
        // changed.
        if (orientation != lastOrientation) {
            lastOrientation = orientation
        }
    }

    fun resetZoomState() {
        if (attrIsRelease) {
            return
        }
        // Scale 1 with the second argument 0 is passed before the engine's own reset.
        // measureAndLayout uses this whenever the video view's size no longer matches.
        p2pCameraPlayer?.videoView?.zoomLayout?.setScale(1f, 0)
        p2pCameraPlayer?.videoView?.zoomLayout?.engine?.resetZoom()
    }

    fun changePlaySpeed(speedType: Int) {
        if (attrIsRelease) {
            return
        }
        p2pCameraPlayer?.controller?.setSpeed(speedType)
    }

    /**
     * The observer is called directly, so JavaScript receives the resolution event right away
     * instead of waiting for a LiveData update.
     */
    fun changeVideoResolution(resolution: Int) {
        if (attrIsRelease) {
            return
        }
        p2pCameraPlayer?.controller?.selectStream(resolution)
        videoResolutionObserver.onChanged(resolution)
    }

    /**
     * Replaces the identity map from supportResolutionMap that initMediaPlayer installs. The
     * record variant below does the same through setTrackMapRaw.
     */
    fun setSupportLiveVideoResolution(videoResolutionMap: Map<Int, Int>) {
        if (attrIsRelease) {
            return
        }
        p2pCameraPlayer?.controller?.setTrackMap(videoResolutionMap)
    }

    fun setSupportRecordVideoResolution(videoResolutionMap: Map<Int, Int>) {
        if (attrIsRelease) {
            return
        }
        p2pCameraPlayer?.controller?.setTrackMapRaw(videoResolutionMap)
    }

    /**
     * Not gated by attrIsRelease. It works even before initPlayer and after release, as long as an
     * activity is available.
     */
    fun showNavigation(show: Boolean) {
        RnScreenUtil.setFullscreenStyle(activity, !show)
    }

    fun enableZoom(enable: Boolean) {
        if (attrIsRelease) {
            return
        }
        // The scale is reset to 1 before zoom is toggled, so disabling zoom never leaves the video
        // zoomed in.
        p2pCameraPlayer?.videoView?.zoomLayout?.setScale(1f, 0)
        p2pCameraPlayer?.videoView?.zoomLayout?.setZoomEnabled(enable)
    }

    fun enableSystemOrientation(enable: Boolean) {
        if (attrIsRelease) {
            return
        }
        // In pad mode, following the system rotation is always switched off, whatever value is
        // requested.
        if (ArnBridge.getInstance().isPadMode) {
            rotationUtil?.setRotateWithSystem(false)
            rotationUtil?.disable()
            return
        }
        rotationUtil?.setRotateWithSystem(enable)
        if (enable) {
            rotationUtil?.enable()
        } else {
            rotationUtil?.disable()
        }
    }

    fun showBlackView(show: Boolean) {
        if (attrIsRelease) {
            return
        }
        p2pCameraPlayer?.videoView?.setVideoPlaying(show)
    }

    /**
     * The value is stored in restoreMute first, so initMediaPlayer can apply it again to a newly
     * obtained player.
     */
    fun setMute(mute: Boolean) {
        if (attrIsRelease) {
            return
        }
        restoreMute = mute
        p2pCameraPlayer?.controller?.setAudioEnabled(mute)
    }

    /**
     * forceRefresh is not read here. The call always seeks the controller to live.
     */
    fun startPlayLive(forceRefresh: Boolean) {
        if (attrIsRelease) {
            return
        }
        p2pCameraPlayer?.controller?.seekToLive()
    }

    /**
     * The second count is wrapped in a SeekParameter and handed to the controller's seek.
     */
    fun startPlayRecord(second: Long) {
        if (attrIsRelease) {
            return
        }
        p2pCameraPlayer?.controller?.seek(SeekParameter(second))
    }

    /**
     * The player calls this when an owner unlocks the video view. If that owner is another view,
     * this view takes the video view back through attachVideoView.
     */
    private var onOwnerListener = CameraPlayer3.OwnerReleaseListener {
        if (this != it) {
            attachVideoView()
        }
    }

    /**
     * lockVideoView(this) returns null when this view cannot take the video view. In that case, or
     * when the view is already a child here, nothing is changed.
     */
    private fun attachVideoView() {
        val view = p2pCameraPlayer?.lockVideoView(this)
        if (view == null || view.parent == this) {
            return
        }

        view.setOutLoading(true)
        view.zoomLayout?.setZoomEnabled(true)
        view.zoomLayout?.setOverPinchable(false)

        // If another P2pPlayerView holds the video view, it is removed from that view first,
        // because a view can have only one parent. Then it is inserted at index 0 here, filling
        // this view.
        val group = p2pCameraPlayer?.videoView?.parent as P2pPlayerView?
        if (group != this) {
            group?.removeView(p2pCameraPlayer?.videoView)
            removeAllViews()
            addView(
                p2pCameraPlayer?.videoView, 0,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        } else {
            // When the video view already sits in this view, only a relayout is needed, and that
            // also posts measureAndLayout.
            requestLayout()
        }
    }

    /**
     * This reverses attachVideoView. Listeners are cleared, the view is removed and unlocked, and
     * the use count in PlayerManager is decremented. Then the reference is dropped, so later gated
     * calls reach no player until initMediaPlayer runs again.
     */
    private fun detachVideoView() {
        val view = p2pCameraPlayer?.lockVideoView(this)
        view?.let {
            it.setOnClickListener(null)
            it.setOnScrollDirectionListener(null)
            removeView(it)
        }
        p2pCameraPlayer?.unlockVideoView2(this, false)

        PlayerManager.decrementUse(getPlayerKey())
        p2pCameraPlayer = null
    }


    /**
     * Falls back to the bridge's application context when the activity is missing, finishing or
     * destroyed, so dialogs, scans and preference reads always get a context.
     */
    private fun getViewContext(): Context {
        val context = activity
        return if (context?.isFinishing == true || context?.isDestroyed == true) {
            ArnBridge.getInstance().context
        } else {
            context ?: ArnBridge.getInstance().context
        }
    }

    /**
     * The key depends only on the device id, so every view for the same device shares one player
     * from PlayerManager.
     */
    private fun getPlayerKey(): PlayerKey {
        return PlayerKey(attrDeviceId, "rn_player")
    }

    /**
     * The entity carries only the device id, the fixed id and the protocol type. The lock checks
     * and the password dialog read its did.
     */
    private fun getCameraEntity(): CameraEntity {
        val entity = CameraEntity(attrDeviceId, "", "")
        entity.id = "rn_player"
        entity.protocolType = attrPlayerType
        return entity
    }

    /**
     * Defaults to true and is applied through setMute on every initMediaPlayer.
     */
    private var restoreMute = true

    /**
     * Like the other property initializers, the observers, supportResolutionMap and
     * measureAndLayout declared below are created during construction, so they exist before
     * initPlayer can reach this method.
     */
    private fun initMediaPlayer() {
        if (attrIsRelease) {
            return
        }

        // An existing player is reused. A new one is requested only after detachVideoView has
        // cleared the reference or on the first call.
        if (p2pCameraPlayer == null) {
            p2pCameraPlayer = PlayerManager.getOrCreatePlayer(
                    getViewContext(),
                    attrPlayerType, getPlayerKey()
            )
            p2pCameraPlayer?.controller?.getPlayerContextFactory()
            PlayerManager.getUseCount(getPlayerKey())
        }

        Log.d(TAG, "init p2pPlayer[${p2pCameraPlayer?.hashCode() ?: 0}] , cameraPlayer[${this.hashCode()}]")

        (p2pCameraPlayer as? PlayerController)?.let {
            it.setAutoRelease(false)
        }
        // Registers for unlock notices, so this view can take the video view back when another
        // owner releases it.
        p2pCameraPlayer!!.addUnlockListener(onOwnerListener)

        // resume subscribe event
        mLifecycleRegistry.currentState = Lifecycle.State.STARTED

        // If a floating window is showing, it is stopped. For the same player, stopFloat receives
        // false; for any other player, the no-argument form is used.
        val floatView = CameraFloatManager.getInstance().floatView
        if (floatView != null && CameraFloatManager.getInstance().isFloating) {
            if (floatView.cameraPlayer == p2pCameraPlayer) {
                CameraFloatManager.getInstance().stopFloat(false)
            } else {
                CameraFloatManager.getInstance().stopFloat()
            }
        }

        // The player never starts by itself: playback begins only through startPlay, startPlayLive
        // or startPlayRecord.
        // A password that already passed the dialog is kept; attrPwd is applied only while
        // inputPwd is empty.
        if (inputPwd.isEmpty()) {
            p2pCameraPlayer!!.controller.setDataSource(attrPwd)
        }

        // Applies the same loading and zoom settings as attachVideoView, and reports taps on the
        // video view as click events.
        p2pCameraPlayer!!.videoView?.let {
            it.setOutLoading(true)
            it.zoomLayout?.setZoomEnabled(true)
            it.zoomLayout?.setOverPinchable(false)
            it.setOnClickListener {
                attrPlayerCallback.onClickEvent()
            }
        }

        // Both the live and the record track maps start as the identity map of the three stream
        // types. The set* methods can replace them later.
        p2pCameraPlayer!!.controller?.setTrackMap(supportResolutionMap)
        p2pCameraPlayer!!.controller?.setTrackMapRaw(supportResolutionMap)

        // Success and failure are posted to the main handler. onStartRecord emits on whatever
        // thread the player calls it from.
        p2pCameraPlayer!!.controller?.setRecordCallback(object :
            BasePlayer.RecordCallback {
            override fun onSuccessRecord(path: String?) {
                handler.post {
                    attrPlayerCallback.onVideoRecordSuccess(path)
                }
            }

            override fun onFailRecord(errorCode: Int, message: String?) {
                handler.post {
                    attrPlayerCallback.onVideoRecordFail(errorCode, message)
                }
            }

            override fun onStartRecord() {
                attrPlayerCallback.onVideoRecordStart()
            }
        })

        // The lifecycle is already STARTED at this point, so each observer becomes active at once
        // and receives the LiveData's current value, if one is set.
        p2pCameraPlayer!!.stateHolder?.renderingLiveData?.observe(this, renderingObserver)
        p2pCameraPlayer!!.stateLiveData?.observe(this, errorCodeObserver)
        p2pCameraPlayer!!.stateHolder?.let {
            it.speedTextLive?.observe(this, netSpeedObserver)
            it.readyLive?.observe(this, muteObserver)
            it.selectedIndexLive?.observe(this, connectionObserver)
            it.progressLive?.observe(this, streamStateObserver)
            it.loadingLive?.observe(this, voiceCallStateObserver)
            it.recordingLive?.observe(this, videoRecordObserver)
            it.scaleModeLive?.observe(this, playSpeedObserver)
            it.playingLive?.observe(this, seekingObserver)
            it.positionLive?.observe(this, seekingTimestampObserver)
            it.recordDatesLive?.observe(this, recordDataObserver)
        }

        // The view is attached after the observers are registered, so render and state events are
        // already wired when the video view appears.
        attachVideoView()
        setMute(restoreMute)

        // Voice call and recording states saved by earlier start and stop calls are applied again
        // to the player that was just obtained.
        if (restoreVoiceCall) {
            startVoiceCall()
        } else {
            stopVoiceCall()
        }

        if (restoreVideoRecord) {
            startVideoRecord(-1)
        } else {
            stopVideoRecord()
        }
    }

    /**
     * Returns early when the requested value equals lastOrientation, so a repeated request does
     * not reach the pad activity or rotationUtil.
     */
    fun changeOrientation(orientation: Int) {
        if (attrIsRelease) {
            return
        }

        if (orientation == lastOrientation) {
            // no need to change orientation
            return
        }

        var performChangeOrientation = false

        // In pad mode, landscape goes through the pad full-screen style, which reports the change
        // in its callback. Portrait stops that style and reports only if stopping succeeded.
        if (ArnBridge.getInstance().isPadMode) {
            if (orientation != SCREEN_ORIENTATION_PORTRAIT) {
                performChangeOrientation = PadFullScreenContainerActivity.startPadFullScreenStyle {
                    attrPlayerCallback.onOrientationChanged(orientation)
                }
            } else {
                performChangeOrientation = PadFullScreenContainerActivity.stopPadFullScreenStyle()
                if (performChangeOrientation) {
                    attrPlayerCallback.onOrientationChanged(orientation)
                }
            }
        }

        // Outside pad mode, or when the pad call returns false, the value is recorded and
        // rotationUtil applies it. After a successful pad change, lastOrientation is left as it
        // was.
        if (!performChangeOrientation) {
            lastOrientation = orientation
            rotationUtil?.updateOrientation()
        }
    }


    /**
     * Compares the layout params, not the measured size, with this view's current width and
     * height. A null view or missing params counts as not fitting.
     */
    private fun isFitLayout(view: View?): Boolean {
        val params = view?.layoutParams ?: return false

        return params.width == width
                && params.height == height
    }


    private val measureAndLayout = Runnable {
        val view = p2pCameraPlayer?.videoView?.zoomLayout
        // If either the zoom layout or the render view differs from this view's size, both get new
        // params of exactly width by height, and zoom is reset first.
        if (!isFitLayout(view) || !isFitLayout(p2pCameraPlayer?.videoView?.renderView?.view)) {
            Log.d(TAG, "change video view params : $width,$height")
            // reset video view params
            resetZoomState()
            val params = LayoutParams(width, height)
            p2pCameraPlayer?.videoView?.renderView?.view?.layoutParams = params
            p2pCameraPlayer?.videoView?.zoomLayout?.layoutParams = params
        }

        // ensure layouts
        Log.d(TAG, "measureAndLayout : $left,$top,$right,$bottom")
        // The exact measure specs, followed by layout at the current bounds and a global layout
        // dispatch, force the child views to take the new size immediately.
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)
        viewTreeObserver.dispatchOnGlobalLayout()
    }


    // *********************************** player control start ****************************************************

    // stop or pause the live/playback
    fun stopPlay(pause: Boolean) {
        if (attrIsRelease) {
            return
        }

        // pause=true keeps the video view and observers and only seeks the controller to -1.
        // pause=false stops event delivery and gives the player back, so initMediaPlayer is needed
        // before the next use.
        if (pause) {
            p2pCameraPlayer?.controller?.seekTo(-1L)
            p2pCameraPlayer?.controller?.seekTo(-1L)
        } else {
            mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
            detachVideoView()
        }
    }

    /**
     * Requires an initialized, unreleased view with a device id and a video view. Otherwise no
     * event is sent.
     */
    fun startScreenshot() {
        if (attrIsRelease || attrDeviceId.isEmpty()) {
            return
        }
        if (p2pCameraPlayer?.videoView == null) {
            return
        }
        // The bitmap is read and written on a pool thread, and only the success path is posted
        // back to the main thread. A null path from saving ends the task without any event.
        threadPoolExecutor.execute {
            val bitmap = p2pCameraPlayer?.videoView!!.getBitmapOfSource()
            val outPath = saveBitmapToFile(attrDeviceId, bitmap) ?: return@execute
            handler.post { attrPlayerCallback.onScreenshotSuccess(outPath) }
        }
    }



    /**
     * Writes to the device's photo directory as a timestamp-named .jpg file. Returns null if an
     * IOException occurs or the file does not exist after writing.
     */
    private fun saveBitmapToFile(deviceId: String, bitmap: Bitmap): String? {
        val dir = CameraLocalStoreUtil.getPhotoDir(deviceId)
        val displayName = CameraLocalStoreUtil.getTimeStamp() + ".jpg"
        val path: String = dir + File.separator + displayName

        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(path)
            // JPEG at quality 90. The stream is closed before the existence check and the media
            // scan read the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            fos.close()

            if (!File(path).exists()) {
                return null
            }

            // The media scan makes the new file visible to media queries. The path is returned
            // without waiting for the scan to finish.
            MediaScannerConnection.scanFile(getViewContext(),
                arrayOf(path), null, null)
        } catch (e: IOException) {
            return null
        }

        return path
    }

    // start play
    fun startPlay() {
        // The lock check runs before the release check, so a locked device reports its lock info
        // even when the view is released.
        if (CameraLocalStoreUtil.isLocked(getViewContext(), getCameraEntity().did)) {
            callbackLockedInfo()
            return
        }

        // On a released view, a known device id clears the release flag and the held player, if
        // any, is started. On an active view, the video view is attached again first.
        if (attrIsRelease) {
            if (attrDeviceId.isEmpty()) {
                return
            }
            attrIsRelease = false
            p2pCameraPlayer?.controller?.start()
        } else {
            attachVideoView()
            p2pCameraPlayer?.controller?.start()
        }
    }

    // start voice call
    fun startVoiceCall() {
        if (attrIsRelease) {
            return
        }
        // The flag is set before the controller call, so initMediaPlayer applies the voice call
        // again to a later player.
        restoreVoiceCall = true
        p2pCameraPlayer?.controller?.resume()
    }

    // stop voice call
    fun stopVoiceCall() {
        if (attrIsRelease) {
            return
        }
        restoreVoiceCall = false
        p2pCameraPlayer?.controller?.stopVoiceCall()
    }

    // start video record
    fun startVideoRecord(duration: Int) {
        if (attrIsRelease) {
            return
        }
        // The flag lets initMediaPlayer start recording again on a new player, which it does by
        // passing -1.
        restoreVideoRecord = true
        p2pCameraPlayer?.controller?.startRecording()

        val view = this
        // The provider is set after startRecording and returns a new timestamp-named .mp4 path in
        // the device's log directory each time it is called.
        p2pCameraPlayer?.controller?.setPasswordProvider {
            CameraLocalStoreUtil.getLgDir(view.attrDeviceId) + File.separator + CameraLocalStoreUtil.getTimeStamp() + ".mp4"
        }

        // report the record duration every 500ms while recording
        threadPoolExecutor.execute {
            // If recordingLive is not true 500 ms after this call, the loop never runs and no
            // duration is reported for this recording.
            SystemClock.sleep(500)
            while (p2pCameraPlayer?.stateHolder?.recordingLive?.value == true) {
                Log.d(
                    TAG,
                    "video recording : ${p2pCameraPlayer?.controller?.duration ?: 0L}"
                )
                // The duration is read again inside the posted block, so the reported value is the
                // one at delivery time on the main thread. It falls back to 0 when no controller
                // is present.
                handler.post {
                    attrPlayerCallback.onVideoRecordDuration(
                        p2pCameraPlayer?.controller?.duration ?: 0L
                    )
                }
                Thread.sleep(500)
            }
        }
    }

    fun stopVideoRecord() {
        if (attrIsRelease) {
            return
        }
        // Clears the flag first, so a later initMediaPlayer calls stopVideoRecord instead of
        // starting a recording.
        restoreVideoRecord = false
        p2pCameraPlayer?.controller?.stopRecording()
    }

    public fun checkPwdWithDialog() {
        // Not gated by attrIsRelease. The dialog uses the view context and the entity built from
        // the current device id.
        checkPwdUtil.open(getViewContext(), this, getCameraEntity(), object : CameraPwdDialogController.PwdCheckListener {
            override fun onPwdPass() {
                // The controller's data source at the time the check passes is stored as inputPwd,
                // which keeps initMediaPlayer from applying attrPwd again. It falls back to an
                // empty string without a player.
                inputPwd = p2pCameraPlayer?.controller?.dataSource ?: ""
                attrPlayerCallback.onPwdDialogCheckPass(inputPwd)
            }

            // Both hints return true after their own handling. The lock hint also emits the locked
            // info event.
            override fun onLockHint(): Boolean {
                callbackLockedInfo()
                return true
            }

            override fun onMaxRetryHint(): Boolean {
                return true
            }
        })
        // Refreshes the dialog opened just above.
        checkPwdUtil.refreshDialog()
    }

    fun callbackLockedInfo() {
        val config = PlayerConfig().apply {
            // The lock start time is read from the "camera_lock" preferences under the device id
            // and defaults to 0 when nothing is stored.
            val lockTime = (SPUtils.get(getViewContext(), getCameraEntity().did, 0L, "camera_lock") as Long?)
                ?: 0L
            startTime = lockTime
            // Worked example: a stored lock time of 1000 and a timeoutMillis of 60000 give
            // lastUpdateTime 61000. With no stored value both fall back to 0 and timeoutMillis.
            lastUpdateTime = lockTime + timeoutMillis
        }
        // The config is serialized with fastjson and becomes the pwdLockedInfo string sent to
        // JavaScript.
        val lockedInfo = JSON.toJSONString(config)
        Log.d(TAG, "lockedInfo = $lockedInfo")
        // The event is sent only while the device is still locked. Otherwise the JSON is built and
        // logged but not emitted.
        if (CameraLocalStoreUtil.isLocked(getApp(), getCameraEntity().did))
            attrPlayerCallback.onCameraPwdLocked(lockedInfo)
    }

    // release the player and detach its video view
    fun releasePlayer() {
        Log.d(TAG, "releasePlayer():p2pPlayer[${p2pCameraPlayer?.hashCode() ?: 0}] , cameraPlayer[${this.hashCode()}]")
        // The flag is set first, so every gated control becomes a no-op from here on. The
        // lifecycle then drops all observers.
        attrIsRelease = true
        mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        rotationUtil?.disable()
        // All children are removed before detachVideoView, so its removeView finds nothing, but
        // the unlock and the use-count decrement still run.
        removeAllViews()
        detachVideoView()
    }

    // *********************************** player control end ****************************************************

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every touch reaches JavaScript before normal dispatch, and the return value of the
        // normal dispatch is kept unchanged.
        event?.let {
            attrPlayerCallback.onTouchEvent(it)
        }
        return super.dispatchTouchEvent(event)
    }


    // *********************************** event emitter ****************************************************

    inner class PlayerCallback {
        /**
         * Fetched once, when the single PlayerCallback instance is created during view
         * construction.
         */
        private val mEventEmitter: RCTEventEmitter =
            themedReactContext.getJSModule(RCTEventEmitter::class.java)

        /**
         * Adds at most one entry. A null key or value, or a type other than the six handled ones,
         * gives an empty map, but the event is still sent.
         */
        private fun sendEvent(event: RNEvent, extraKey: String? = null, extraValue: Any? = null) {
            val map = Arguments.createMap()
            if (extraKey != null && extraValue != null) {
                // WritableMap has no long setter, so Long and Float are sent as Double. A duration
                // of 90061000 stays exact because it is well below 2^53.
                when (extraValue) {
                    is Boolean -> map.putBoolean(extraKey, extraValue)
                    is Int -> map.putInt(extraKey, extraValue)
                    is String -> map.putString(extraKey, extraValue)
                    is Float -> map.putDouble(extraKey, extraValue.toDouble())
                    is Long -> map.putDouble(extraKey, extraValue.toDouble())
                    is Double -> map.putDouble(extraKey, extraValue)
                }
            }
            sendEvent(event, map)
        }

        private fun sendEvent(event: RNEvent, writableMap: WritableMap) {
            Log.d(TAG, "send event[${event.value}] : $writableMap")
            // The view's id, which the React Native UI manager sets to the view's tag, tells
            // JavaScript which player view sent the event.
            mEventEmitter.receiveEvent(id, event.value, writableMap)
        }


        fun onTouchEvent(event: MotionEvent) {
            // event.action is compared without masking, so pointer-down and pointer-up events for
            // secondary fingers, as well as cancel, are reported as OTHERS.
            val actionString = when (event.action) {
                MotionEvent.ACTION_DOWN -> "DOWN"
                MotionEvent.ACTION_MOVE -> "MOVE"
                MotionEvent.ACTION_UP -> "UP"
                else -> "OTHERS"
            }
            Arguments.createMap().apply {
                putString(EVENT_PROP_TOUCH_ACTION, actionString)
                putDouble(EVENT_PROP_TOUCH_POSITION_X, event.x.toDouble())
                putDouble(EVENT_PROP_TOUCH_POSITION_Y, event.y.toDouble())
            }.let {
                sendEvent(RNEvent.OnTouchEvent, it)
            }
        }

        fun onClickEvent() {
            sendEvent(RNEvent.OnClickEvent)
        }

        fun onRenderStateChange(renderSuccess: Boolean) {
            sendEvent(RNEvent.OnRenderStateChange, EVENT_PROP_IS_RENDER, renderSuccess)
        }

        fun onErrorCodeBack(errorCode: Int) {
            sendEvent(
                RNEvent.OnErrorCodeBack,
                EVENT_PROP_ERROR_CODE,
                errorCode
            )
        }

        fun onNetSpeedCallback(netSpeed: String) {
            sendEvent(RNEvent.OnNetSpeedCallback, EVENT_PROP_NET_SPEED, netSpeed)
        }

        fun onConnectStateChange(connectState: Int) {
            sendEvent(RNEvent.OnConnectStateChange, EVENT_PROP_CONNECT_STATE, connectState)
        }

        fun onMuteStateChange(isMute: Boolean) {
            sendEvent(RNEvent.OnMuteStateChange, EVENT_PROP_IS_MUTE, isMute)
        }

        fun onStreamStateChange(streamState: Int) {
            sendEvent(RNEvent.OnStreamStateChange, EVENT_PROP_STREAM_STATE, streamState)
        }

        fun onVoiceCallStateChange(isOnVoiceCall: Boolean) {
            sendEvent(RNEvent.OnVoiceCallStateChange, EVENT_PROP_VOICE_CALL_STATE, isOnVoiceCall)
        }

        fun onVideoRecordStateChange(isOnVideoRecord: Boolean) {
            sendEvent(
                RNEvent.OnVideoRecordStateChange,
                EVENT_PROP_VIDEO_RECORD_STATE,
                isOnVideoRecord
            )
        }

        /**
         * A null message is still stored under its key, unlike the single-value path, where a null
         * value is dropped.
         */
        fun onVideoRecordFail(errorCode: Int, errorMsg: String?) {
            sendEvent(RNEvent.OnVideoRecordFail, Arguments.createMap().apply {
                putInt(EVENT_PROP_VIDEO_RECORD_ERROR_CODE, errorCode)
                putString(EVENT_PROP_VIDEO_RECORD_ERROR_MSG, errorMsg)
            })
        }

        fun onVideoRecordStart() {
            sendEvent(RNEvent.OnVideoRecordStart)
        }

        fun onVideoRecordDuration(recordDuration: Long) {
            sendEvent(RNEvent.OnVideoRecordDuration, EVENT_PROP_VIDEO_RECORD_DURATION, recordDuration)
        }

        /**
         * A null path sends the success event with an empty map.
         */
        fun onVideoRecordSuccess(recordPath: String?) {
            sendEvent(RNEvent.OnVideoRecordSuccess, EVENT_PROP_VIDEO_RECORD_PATH, recordPath)
        }

        fun onScreenshotSuccess(screenShotPath: String) {
            sendEvent(RNEvent.OnScreenshotSuccess, EVENT_PROP_SCREENSHOT_PATH, screenShotPath)
        }

        fun onPlaySpeedChanged(speedType: Int) {
            sendEvent(RNEvent.OnPlaySpeedChanged, EVENT_PROP_PLAY_SPEED, speedType)
        }

        fun onVideoResolutionChanged(streamType: Int) {
            sendEvent(RNEvent.OnVideoResolutionChanged, EVENT_PROP_VIDEO_RESOLUTION, streamType)
        }

        fun onSeekStateChanged(seeking: Boolean) {
            sendEvent(RNEvent.OnSeekStateChanged, EVENT_PROP_SEEKING_STATE, seeking)
        }

        /**
         * Sent as a Double by sendEvent, like every other Long value.
         */
        fun onSeekToTimestamp(seekToTimestamp: Long) {
            sendEvent(RNEvent.OnSeekToTimestamp, EVENT_PROP_SEEK_TO_TIMESTAMP, seekToTimestamp)
        }

        fun onCameraRecordDataListBack(cameraRecordDataJson: String) {
            sendEvent(
                RNEvent.OnCameraRecordDataListBack,
                EVENT_PROP_CAMERA_RECORD_DATA_JSON,
                cameraRecordDataJson
            )
        }

        fun onOrientationChanged(orientation: Int) {
            sendEvent(RNEvent.OnOrientationChanged, EVENT_PROP_SCREEN_ORIENTATION, orientation)
        }

        fun onPwdDialogCheckPass(pwd: String) {
            sendEvent(RNEvent.OnPwdDialogCheckPass, EVENT_PROP_DIALOG_PASSED_PWD, pwd)
        }

        fun onCameraPwdLocked(lockedInfoJson: String) {
            sendEvent(RNEvent.OnCameraPwdLocked, EVENT_PROP_PWD_LOCKED_INFO, lockedInfoJson)
        }

    }

    /**
     * The rendering state is sent on every change, including false. hasRender only records that
     * rendering was true at least once.
     */
    private val renderingObserver = Observer<Boolean> {
        if (it) {
            hasRender = true
        }
        attrPlayerCallback.onRenderStateChange(it)
    }

    /**
     * Only the remainder modulo 10000 is sent. For example, 120034 becomes 34, and a negative code
     * stays negative.
     */
    private val errorCodeObserver = Observer<ErrorInfo2> {
        attrPlayerCallback.onErrorCodeBack(it.errorCode % 10000)
    }
    private val netSpeedObserver = Observer<String> {
        attrPlayerCallback.onNetSpeedCallback(it)
    }
    private val muteObserver = Observer<Boolean> {
        attrPlayerCallback.onMuteStateChange(it)
    }
    private val connectionObserver = Observer<Int> {
        attrPlayerCallback.onConnectStateChange(it)
    }
    private val streamStateObserver = Observer<Int> {
        attrPlayerCallback.onStreamStateChange(it)
    }
    private val voiceCallStateObserver = Observer<Boolean> {
        attrPlayerCallback.onVoiceCallStateChange(it)
    }
    private val videoRecordObserver = Observer<Boolean> {
        attrPlayerCallback.onVideoRecordStateChange(it)
    }

    private val playSpeedObserver = Observer<Int> {
        attrPlayerCallback.onPlaySpeedChanged(it)
    }

    private val videoResolutionObserver = Observer<Int> {
        attrPlayerCallback.onVideoResolutionChanged(it)
    }

    private val seekingObserver = Observer<Boolean> {
        attrPlayerCallback.onSeekStateChanged(it)
    }

    private val seekingTimestampObserver = Observer<Long> {
        attrPlayerCallback.onSeekToTimestamp(it)
    }

    /**
     * The record date list is serialized with Gson and sent as one JSON string.
     */
    private val recordDataObserver = Observer<List<RecordBeanDateWrapper>> {
        attrPlayerCallback.onCameraRecordDataListBack(gson.toJson(it))
    }

    /**
     * Maps each stream type to itself (0→0, 1→1, 2→2). initMediaPlayer installs it as both the
     * live and the record track map.
     */
    private val supportResolutionMap = mapOf(
            STREAM_TYPE_FULL_HD to STREAM_TYPE_FULL_HD,
            STREAM_TYPE_HD to STREAM_TYPE_HD,
            STREAM_TYPE_SD to STREAM_TYPE_SD
    )
    // *********************************** event emitter end ****************************************************
}
