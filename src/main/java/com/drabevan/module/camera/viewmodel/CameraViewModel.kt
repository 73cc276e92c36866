/*
 * Holds one camera's live-page state and reaches the device through CameraRepository on the
 * camera's behalf. initViewModel has to run first, because did, model and isShared are set only
 * there, and most reads and writes send the stored did as they find it. Panels observe the
 * LiveData fields. Each query reads device attrs, drops loading emissions and, only on success,
 * parses a value into its LiveData, while errors are only printed. Writes send attr maps, and a
 * few change local state only once the write succeeds. Every subscription is scoped through
 * AutoDisposeHelper.autoDisposable(this).
 */
package com.drabevan.module.camera.viewmodel

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import autodispose.AutoDisposeHelper
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.R
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.QuickReplyFileInfoItem
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.PrefUtils
import com.drabevan.module.camera.utils.VersionComparator
import com.drabevan.module.lock.entity.DeviceInfo
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.drabevan.module.player.CameraPlayer3
import io.reactivex.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The live page's state of one camera, shared (through the root page, see
 * CameraUtils2.getRootFragment) by its panels: the camera and its page config, the player, the
 * page's orientation and full-screen states, the buttons' enabled states, and the device attrs
 * the page shows (battery, signal, work mode, doorbell, cloud storage...).
 */
open class CameraViewModel : BaseViewModel() {

    @JvmField
    val TAG = "CameraViewModel"

    /**
     * Empty until initViewModel. The read-based queries and all writes send this value, while the
     * methods built on readFlowable send the did argument they are given.
     */
    var did: String = ""
        private set
    var model: String = ""
        private set
    var isShared: Boolean = false
        private set

    /**
     * Built on first use and then reused for the life of this view model.
     */
    val cameraRepository: CameraRepository by lazy { CameraRepository() }

    var configEntity: CameraPageConfigEntity? = null
    var cameraEntity: CameraEntity? = null
    /**
     * lastFrame reads through this player, so while it is null there is no last frame.
     */
    var mediaCodecPlayer: CameraPlayer3? = null
    /**
     * Set only by getDeviceInfo, and only when the call succeeds.
     */
    var deviceInfo: DeviceInfo? = null
        private set

    /** The last frame shown, for a preset position's picture: the player's video view's picture. */
    val lastFrame: Bitmap?
        get() = mediaCodecPlayer?.videoView?.bitmapOfSource

    /** The playback list's latest playable second (the timeline's end). */
    var lastPlaybackAbleTs: Long = 0
    var skipInitialAutoUpdate: Boolean = false
    /**
     * Null until queryP2pCaptureStatus finds the attr or an updateP2pCaptureStatus write succeeds;
     * null means not known yet.
     */
    var p2pCaptureEnable: Boolean? = null
        private set
    /**
     * Stays false until supportP2PCmd gets a non-empty version; a null or empty version keeps the
     * earlier answer.
     */
    var isFirmVersionSupport = false
        private set

    /** The page is drawn in landscape; setting it tells isLandscapeLiveData. */
    var isLandscape: Boolean = false
        set(value) {
            field = value
            // This is LiveData.setValue, so isLandscape must be set on the main thread.
            isLandscapeLiveData.value = value
        }
    /**
     * Starts false to match the backing field's default.
     */
    val isLandscapeLiveData = MutableLiveData(false)

    // The PTZ lens state the select-area move reads (WriteSelectAreaCallback).
    var handStandEnable = false
    var ldcMode = false

    /**
     * takeScreenshot runs this; while it is null a screenshot request does nothing.
     */
    private var screenshotService: Runnable? = null
    private var followHands = false

    val fullScreenLiveEvent = SingleLiveEvent<Boolean>()
    /**
     * Starts at Normal so that togglePortraitClear always finds a state to switch from.
     */
    val portraitFullScreenStateLiveData = MutableLiveData<PortraitFullScreenState>(PortraitFullScreenState.Normal)
    val currentPanelOpenStatusLiveData = MutableLiveData<Boolean>()
    val openClosePanelLiveEvent = SingleLiveEvent<Boolean>()
    val showPresetPositionListPageLiveData = SingleLiveEvent<Boolean>()
    val pwdStrLiveData = MutableLiveData<String>()
    val isDefaultPlayRecord = MutableLiveData<Boolean>()
    val timelineListLiveData = MutableLiveData<List<RecordBeanDateWrapper>>()

    /**
     * The button states start enabled, and panels turn them off as the stream requires.
     */
    val screenshotBtnEnableStateLiveData = MutableLiveData(true)
    val videoRecordBtnEnableStateLiveData = MutableLiveData(true)
    val voiceCallingBtnEnableStateLiveData = MutableLiveData(true)
    val videoPauseBtnEnableStateLiveData = MutableLiveData(true)
    /**
     * isNeedBlockTheOperation reads this to decide whether an action must first end the talk.
     */
    val voiceCallingStateLiveData = MutableLiveData(false)

    /**
     * The device attr fields below stay unset until their query succeeds and the value parses; a
     * failed read or an unparsable value leaves the last value in place.
     */
    val batteryLiveData = MutableLiveData<Int>()
    val signalLevelLiveData = MutableLiveData<Int>()
    val workModeLiveData = MutableLiveData<Int>()
    val doorbellConnectStatusLiveData = MutableLiveData<Int>()
    /**
     * Set by queryDisconnect: true when the doorbell's last report is under 60 seconds old.
     */
    val g4ConnectLiveData = MutableLiveData<Boolean>()
    val powerConnectionStatusLiveData = MutableLiveData<Boolean>()
    val myGuardStatusLiveData = MutableLiveData<Int>()
    val tlpStatusLiveData = MutableLiveData<Boolean>()
    val faceLimitLiveData = MutableLiveData<LimitEntity>()
    val cloudStorageServiceStatusLiveData = MutableLiveData<CloudStorageServiceStatus>()
    val cloudStorageServiceStatusV2LiveData = MutableLiveData<CloudStorageServiceStatusV2>()
    val assetTipsLiveData = MutableLiveData<CloudStorageServiceStatusV2>()
    /**
     * True when the thread_network attr is missing or empty.
     */
    val noThreadNetworkLiveData = MutableLiveData<Boolean>()
    val supportSdcardDownloadLiveData = MutableLiveData<Boolean>()
    val homekitLiveData = MutableLiveData<Boolean>()
    val p2pCaptureStatusLiveData = MutableLiveData<Boolean>()
    val oneKeyCalibrationLiveData = MutableLiveData<Boolean>()
    val specialBabyPointLiveData = MutableLiveData<String>()

    /** A doorbell ring's answer from its page (1 reject, 2 answer, 3 quick reply). */
    val doorbellIncomingActionEventLiveData = SingleLiveEvent<Int>()

    /**
     * Only stores the values; it checks nothing, and calling it again points the later queries at
     * the new camera.
     */
    fun initViewModel(did: String, model: String, isShared: Boolean) {
        this.did = did
        this.model = model
        this.isShared = isShared
    }

    fun setScreenshotService(service: Runnable?) {
        screenshotService = service
    }

    fun setFollowHands(followHands: Boolean) {
        this.followHands = followHands
    }

    /**
     * A null password is passed on as a null value.
     */
    fun setPwdStr(pwd: String?) {
        pwdStrLiveData.value = pwd
    }

    fun emitDoorbellIncomingAction(type: Int) {
        doorbellIncomingActionEventLiveData.value = type
    }

    fun showPresetPositionListPager() {
        showPresetPositionListPageLiveData.value = true
    }

    /**
     * A null context counts as portrait. An undefined configuration orientation is returned
     * unchanged, which isUiLandscape treats as not landscape.
     */
    fun uiOrientation(context: Context?): Int =
        context?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT

    /**
     * Reads the context's configuration, not the isLandscape field, so the two can differ.
     */
    fun isUiLandscape(context: Context?): Boolean = uiOrientation(context) == Configuration.ORIENTATION_LANDSCAPE

    fun enterPortraitFullScreen() {
        portraitFullScreenStateLiveData.value = PortraitFullScreenState.PortraitFull
    }

    fun exitPortraitFullScreen() {
        portraitFullScreenStateLiveData.value = PortraitFullScreenState.Normal
    }

    /** In portrait full screen, hides or shows the controls over the picture. */
    fun togglePortraitClear() {
        // Only PortraitFull and PortraitClear swap. From Normal or null the same value is set
        // again, and LiveData still notifies its observers.
        portraitFullScreenStateLiveData.value = when (portraitFullScreenStateLiveData.value) {
            PortraitFullScreenState.PortraitFull -> PortraitFullScreenState.PortraitClear
            PortraitFullScreenState.PortraitClear -> PortraitFullScreenState.PortraitFull
            else -> portraitFullScreenStateLiveData.value
        }
    }

    fun isHomekitMode(): Boolean = homekitLiveData.value == true

    /**
     * An operation that would end a talk in progress is asked about first: true means it is held
     * (a dialog asks, and [onContinue] runs once the user agrees to end the talk); false means
     * nothing holds it and [onContinue] has run.
     */
    fun isNeedBlockTheOperation(activity: Activity?, onContinue: Runnable): Boolean {
        // A null activity, or one that is not a FragmentActivity, skips the dialog even during a
        // talk, so the operation goes ahead at once.
        if (voiceCallingStateLiveData.value == true && activity is androidx.fragment.app.FragmentActivity) {
            showVoiceCallingExitDialog(Runnable {
                // The talk state is cleared before onContinue runs, so onContinue already sees no
                // talk.
                voiceCallingStateLiveData.value = false
                onContinue.run()
            }, activity)
            // The operation runs later, from the dialog's confirm. If the user never confirms,
            // onContinue is never run.
            return true
        }
        onContinue.run()
        return false
    }

    fun showVoiceCallingExitDialog(onExit: Runnable, activity: Activity?) {
        showExitDialog(activity, R.string.camera_exit_hint_when_calling, onExit)
    }

    fun showDoorbellExitDialog(onExit: Runnable, activity: Activity?) {
        showExitDialog(activity, R.string.camera_exit_hint_when_calling, onExit)
    }

    private fun showExitDialog(activity: Activity?, message: Int, onExit: Runnable) {
        // Without a FragmentActivity no dialog is shown and onExit never runs.
        val host = activity as? androidx.fragment.app.FragmentActivity ?: return
        SecondaryConfirmationDialog()
            .setContentInfo(host.getString(message))
            .setConfirmClickListener(listener = object : OnClickListener {
                // Only a confirm listener is set here, so onExit runs only after confirm. It runs
                // after the dismiss.
                override fun onClick(mDialog: androidx.fragment.app.DialogFragment, secondEdit: String?) {
                    mDialog.dismiss()
                    onExit.run()
                }
            })
            .show(host.supportFragmentManager, "exitDialog")
    }

    /** Switches the device view model that the tabs share, after the page changed camera. */
    fun changeDeviceViewModel(fragment: Fragment) {
        // ViewModelProvider(fragment) scopes ModeViewModel to the fragment passed in, so the
        // caller's choice of fragment decides which tabs share it. It copies the current did and
        // model, so call it after initViewModel has switched camera.
        ViewModelProvider(fragment).get(ModeViewModel::class.java).initViewModel(did, model)
    }

    private fun read(attrs: List<String>, onRead: (List<ReadResourceRespondEntity>) -> Unit) {
        // Uses the stored did. Success with null data reaches onRead as an empty list, and an
        // unsuccessful response calls nothing.
        cameraRepository.readResource(did, attrs)
            .filter { !it.isLoading }
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({ if (it.isSuccess) onRead(it.data ?: emptyList()) }, { it.printStackTrace() })
    }

    /**
     * The first entry with a matching attr wins over any duplicates; no match gives null.
     */
    private fun List<ReadResourceRespondEntity>.value(attr: String): String? = firstOrNull { it.attr == attr }?.value

    /**
     * The same handling as read, for a flow the repository has already built for one attr.
     */
    private fun readFlowable(flow: Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>, onRead: (List<ReadResourceRespondEntity>) -> Unit) {
        flow.filter { !it.isLoading }
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({ if (it.isSuccess) onRead(it.data ?: emptyList()) }, { it.printStackTrace() })
    }

    /**
     * Takes the first entry without checking its attr name; a non-numeric value leaves the battery
     * level unchanged.
     */
    fun queryBattery(did: String) = readFlowable(cameraRepository.queryBattery(did)) { list ->
        list.firstOrNull()?.value?.toIntOrNull()?.let { batteryLiveData.value = it }
    }

    fun queryWorkMode(did: String) = readFlowable(cameraRepository.queryWorkMode(did)) { list ->
        list.firstOrNull()?.value?.toIntOrNull()?.let { workModeLiveData.value = it }
    }

    /** The doorbell's last report (seconds ago); a report is due each minute, so an older one is a lost link. */
    fun queryDisconnect(did: String) = readFlowable(cameraRepository.queryDisconnect(did)) { list ->
        list.firstOrNull()?.value?.toLongOrNull()?.let { g4ConnectLiveData.value = it < 60 }
    }

    fun querySignalLevel(did: String) = read(listOf(ATTR_SIGNAL)) { list ->
        list.value(ATTR_SIGNAL)?.toIntOrNull()?.let { signalLevelLiveData.value = it }
    }

    /**
     * The did argument is not used; the read goes out with the stored did.
     */
    fun queryDoorbellConnectStatus(did: String) = read(listOf(ATTR_DOORBELL_STATUS)) { list ->
        list.value(ATTR_DOORBELL_STATUS)?.toIntOrNull()?.let { doorbellConnectStatusLiveData.value = it }
    }

    /**
     * Only "1" means connected. Any other value means not connected, and a missing attr changes
     * nothing.
     */
    fun queryPowerConnectionStatus(did: String) = read(listOf(ATTR_POWER_CONNECTION)) { list ->
        list.value(ATTR_POWER_CONNECTION)?.let { powerConnectionStatusLiveData.value = it == "1" }
    }

    /**
     * isHomekitMode reads the value this sets.
     */
    fun queryHomeKit() = read(listOf(ATTR_HOMEKIT)) { list ->
        list.value(ATTR_HOMEKIT)?.let { homekitLiveData.value = it == "1" }
    }

    fun queryOneKeyCalibration() = read(listOf(ATTR_CALIBRATION)) { list ->
        list.value(ATTR_CALIBRATION)?.let { oneKeyCalibrationLiveData.value = it == "1" }
    }

    fun queryMyGuardStatus() = read(listOf(ATTR_MY_GUARD)) { list ->
        list.value(ATTR_MY_GUARD)?.toIntOrNull()?.let { myGuardStatusLiveData.value = it }
    }

    /**
     * Unlike the other reads, every successful response sets a value, true when the attr is absent
     * or empty.
     */
    fun queryThreadNetwork() = read(listOf(ATTR_THREAD_NETWORK)) { list ->
        noThreadNetworkLiveData.value = list.value(ATTR_THREAD_NETWORK).isNullOrEmpty()
    }

    /** Downloading from the SD card needs a card that is in and working (sdcard_status 0). */
    fun querySupportSdcardDownload() = read(listOf(ATTR_SDCARD_STATUS)) { list ->
        supportSdcardDownloadLiveData.value = list.value(ATTR_SDCARD_STATUS) == "0"
    }

    /**
     * Passed on as the raw string, with no parsing.
     */
    fun querySpecialBabyPoint() = read(listOf(ATTR_BABY_POINT)) { list ->
        list.value(ATTR_BABY_POINT)?.let { specialBabyPointLiveData.value = it }
    }

    fun queryP2pCaptureStatus() = read(listOf(ATTR_P2P_CAPTURE)) { list ->
        list.value(ATTR_P2P_CAPTURE)?.let {
            // Kept in both the field and the LiveData, so code without an observer can read it
            // directly.
            p2pCaptureEnable = it == "1"
            p2pCaptureStatusLiveData.value = it == "1"
        }
    }

    /**
     * The attr is written as 1 or 0. Local state changes only when the write succeeds, so a failed
     * write leaves the previous state.
     */
    fun updateP2pCaptureStatus(enable: Boolean) {
        cameraRepository.writeResource(did, mapOf(ATTR_P2P_CAPTURE to if (enable) 1 else 0))
            .filter { !it.isLoading }
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({
                if (it.isSuccess) {
                    p2pCaptureEnable = enable
                    p2pCaptureStatusLiveData.value = enable
                }
            }, { it.printStackTrace() })
    }

    /**
     * An empty response sets false rather than leaving the value unchanged; queryTlpV2 works the
     * same way on a different repository call.
     */
    fun queryTlp() = readFlowable(cameraRepository.queryTLP(did)) { list ->
        tlpStatusLiveData.value = list.firstOrNull()?.value == "1"
    }

    fun queryTlpV2() = readFlowable(cameraRepository.queryTLPV2(did)) { list ->
        tlpStatusLiveData.value = list.firstOrNull()?.value == "1"
    }

    /**
     * Fire and forget: the response is ignored and no loading emissions are filtered out.
     */
    fun wakeUpDoorBell(did: String) {
        cameraRepository.updateDoorBellWakeUpState(did)
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({}, { it.printStackTrace() })
    }

    /**
     * A successful response with null data sets null.
     */
    fun queryCloudStorageServiceStatus(did: String) {
        cameraRepository.queryCloudStorageServiceStatus(did)
            .filter { !it.isLoading }
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({ if (it.isSuccess) cloudStorageServiceStatusLiveData.value = it.data }, { it.printStackTrace() })
    }

    fun queryCloudStorageServiceStatusV2(did: String) {
        cameraRepository.queryCloudStorageServiceStatusV2(did)
            .filter { !it.isLoading }
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({ if (it.isSuccess) cloudStorageServiceStatusV2LiveData.value = it.data }, { it.printStackTrace() })
    }

    fun queryAssetTips(did: String) {
        cameraRepository.queryAssetTips(did)
            .filter { !it.isLoading }
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({ if (it.isSuccess) assetTipsLiveData.value = it.data }, { it.printStackTrace() })
    }

    /**
     * Fire and forget, like unsubscribeDeviceProp; only errors are printed.
     */
    fun subscribeDeviceProp(attrs: List<String>) {
        cameraRepository.subscribeDeviceProp(did, attrs)
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({}, { it.printStackTrace() })
    }

    fun unsubscribeDeviceProp(attrs: List<String>) {
        cameraRepository.unsubscribeDeviceProp(did, attrs)
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({}, { it.printStackTrace() })
    }

    /** The camera's firmware and other details from the cloud (kept in deviceInfo). */
    suspend fun getDeviceInfo(): DeviceInfo? {
        // Runs on the caller's context, since no dispatcher switch comes before it.
        val result = cameraRepository.getDeviceInfo(did)
        // The assignment happens on the main thread. A failed call returns the earlier deviceInfo,
        // which may be null. Only the first item of the data list is kept.
        return withContext(Dispatchers.Main) {
            if (result.isSuccess) deviceInfo = result.data?.firstOrNull()
            deviceInfo
        }
    }

    /** P2P commands (the talk and PTZ over the session) need firmware 4.5.20 or later. */
    fun supportP2PCmd(firmwareVersion: String?) {
        // A null or empty version leaves isFirmVersionSupport as it was.
        if (!firmwareVersion.isNullOrEmpty()) {
            isFirmVersionSupport = VersionComparator.compareVersion("4.5.20", firmwareVersion) <= 0
        }
    }

    fun sendRingtoneCmd2Device(type: String, id: String) {
        // The value joins both parts with a comma, so type "1" and id "23" send "1,23".
        cameraRepository.writeResource(did, mapOf(ATTR_RINGTONE to "$type,$id"))
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({}, { it.printStackTrace() })
    }

    /** The doorbell's quick replies (preset voices and the user's recordings) a visitor can be answered with. */
    suspend fun queryQuickReplyList(): List<QuickReplyFileInfoItem> {
        // Nothing here catches an exception thrown by this call, so it reaches the caller.
        val result = cameraRepository.mManager.obtainRetrofitService(CameraApi::class.java)
            .queryQuickReplyFileInfo(did, needDefault = true)
        // A failed result and a null list both come back as an empty list.
        return if (result.isSuccess) result.data ?: emptyList() else emptyList()
    }

    fun reportZoomLevel(scale: Float, onWritten: () -> Unit) {
        // The zoom is written as text, so 2.5f becomes "2.5"; onWritten runs only on success.
        cameraRepository.writeResource(did, mapOf(ATTR_ZOOM to scale.toString()))
            .filter { !it.isLoading }
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({ if (it.isSuccess) onWritten() }, { it.printStackTrace() })
    }

    /** The PTZ keeps moving (true) or stops (false) while the user zooms by pinching. */
    fun needMove(move: Boolean) {
        // Sends 1 or 0; the result is ignored.
        cameraRepository.writeResource(did, mapOf(ATTR_PTZ_MOVE to if (move) 1 else 0))
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({}, { it.printStackTrace() })
    }

    fun changeCameraZoom(zoom: Float, x: Float, y: Float) {
        // Zoom and position go out in one write; for example Coord(0.5f, -0.2f) becomes
        // {"x":0.5,"y":-0.2}.
        cameraRepository.writeResource(did, mapOf(ATTR_ZOOM to zoom.toString(), "ptz_position" to Coord(x, y).toJson()))
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({}, { it.printStackTrace() })
    }

    /** Turns to the picked spot (x, y in the picture, -1..1) at the view's scale. */
    fun writeSelectArea(x: Float?, y: Float?, scale: Float?) {
        // Reads the current zoom and position first, then hands the whole response, successful or
        // not, to WriteSelectAreaCallback. A null x or y counts as 0 and a null scale as 1.
        cameraRepository.readResource(did, listOf(ATTR_ZOOM, "ptz_position"))
            .filter { !it.isLoading }
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({ WriteSelectAreaCallback(x ?: 0f, y ?: 0f, this, scale ?: 1f)(it) }, { it.printStackTrace() })
    }

    /**
     * Called back from the select-area flow once the new position and zoom are worked out.
     */
    internal fun writeSelectAreaInner(x: Float, y: Float, zoom: Float) {
        cameraRepository.writeResource(did, mapOf("ptz_position" to Coord(x, y).toJson(), ATTR_ZOOM to zoom.toString()))
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({}, { it.printStackTrace() })
    }

    /** The PTZ's travel for a move across the whole picture, horizontally, at a zoom (narrower as it zooms in). */
    fun getMoveH(scale: Float): Float = PTZ_FIELD_H / scale.coerceAtLeast(1f)

    /**
     * Scales below 1 count as 1. For example scale 2 gives 0.5 / 2 = 0.25, and scale 0.5 gives
     * 0.5.
     */
    fun getMoveV(scale: Float): Float = PTZ_FIELD_V / scale.coerceAtLeast(1f)

    /**
     * Clamps to -1..1, so 1.3 becomes 1 and -2 becomes -1; getDeviceY does the same vertically.
     */
    fun getDeviceX(x: Float): Float = x.coerceIn(-PTZ_RANGE_H, PTZ_RANGE_H)

    fun getDeviceY(y: Float): Float = y.coerceIn(-PTZ_RANGE_V, PTZ_RANGE_V)

    /**
     * Does nothing when no screenshot service has been set.
     */
    fun takeScreenshot() {
        screenshotService?.run()
    }

    /** The PTZ position as ptz_position holds it. */
    data class Coord(var x: Float = 0f, var y: Float = 0f) {
        /**
         * A new Gson each call serialises both fields.
         */
        fun toJson(): String = com.google.gson.Gson().toJson(this)
    }

    /** How the page shows the picture in portrait: as is, full screen, or full screen without the controls. */
    sealed class PortraitFullScreenState {
        object Normal : PortraitFullScreenState()
        object PortraitFull : PortraitFullScreenState()
        object PortraitClear : PortraitFullScreenState()
    }

    /** A tip about the camera's paid storage (its status note) that the user has not closed yet. */
    class AssetTipsStatus(private val context: Context, val did: String, val note: CloudStorageServiceStatusV2, val closed: Boolean) {
        /** An expired service's tip stays until the user acts on it; the others may be closed. */
        fun showCloseButton(): Boolean = note.status != CloudStorageServiceStatusV2.STATUS_EXPIRED

        /**
         * closed is read once, in create. A later onCloseClick does not change this instance's
         * answer, only what create returns next time.
         */
        fun hasPromptBeenDismissed(): Boolean = closed

        /** The tip stays closed for this camera from now on. */
        fun onCloseClick() = PrefUtils.putBoolean(context, key(did), true)

        companion object {
            // Keyed per did, so closing a tip for one camera leaves the other cameras' tips alone.
            private fun key(did: String) = "asset_tips_closed_$did"

            // The instance keeps the application context, not the context passed in.
            @JvmStatic
            fun create(context: Context, did: String, note: CloudStorageServiceStatusV2): AssetTipsStatus =
                AssetTipsStatus(context.applicationContext, did, note, PrefUtils.getBoolean(context, key(did)))
        }
    }

    companion object {
        private const val ATTR_SIGNAL = "network_signal"
        private const val ATTR_DOORBELL_STATUS = "doorbell"
        private const val ATTR_POWER_CONNECTION = "power_connection_status"
        private const val ATTR_HOMEKIT = "access_homekit_status"
        private const val ATTR_CALIBRATION = "ptz_calibration"
        private const val ATTR_MY_GUARD = "my_guard_status"
        private const val ATTR_THREAD_NETWORK = "thread_network"
        private const val ATTR_SDCARD_STATUS = "sdcard_status"
        private const val ATTR_BABY_POINT = "special_baby_point"
        private const val ATTR_P2P_CAPTURE = "p2p_capture_enable"
        private const val ATTR_RINGTONE = "ringtone_cmd"
        private const val ATTR_ZOOM = "zoom_magnification_1x_9x"
        private const val ATTR_PTZ_MOVE = "ptz_move"
        /**
         * The horizontal and vertical travel per full-picture move at zoom 1, divided by the zoom
         * in getMoveH and getMoveV.
         */
        private const val PTZ_FIELD_H = 0.5f
        private const val PTZ_FIELD_V = 0.5f
        /**
         * The bounds getDeviceX and getDeviceY clamp to, on each side of zero.
         */
        private const val PTZ_RANGE_H = 1f
        private const val PTZ_RANGE_V = 1f
    }
}
