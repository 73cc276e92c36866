/*
 * Drives the bottom panel of P2P playback: a time ruler built from recorded time slots, info
 * popups for events and videos, previous and next event buttons, and the loading, empty and
 * SD-card tips. Record data arrives from the player's stateHolder LiveData into
 * recordBeanDateWrappers, and updateTimeWidgetData rebuilds the ruler cards from it. The same
 * method copies the filtered lists into CameraOldAssociateEventViewModel. When the user scrolls
 * the ruler, the chosen time goes back to cameraPlaybackViewModel.pendingP2pSeekingTs. The setters
 * of rendering, seeking, isPlayerOnPause and isSdcardUnplugged re-evaluate the dependent views on
 * every assignment, so the overlays always follow the latest combination of player state, error
 * state and data.
 */
package com.drabevan.module.camera.melnovik.album.playback

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.databinding.LmCameraP2pPlaybackBottomFragmentBinding
import com.drabevan.module.camera.special_baby.SpecialBabyPointManager
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraOldAssociateEventViewModel
import com.drabevan.module.camera.viewmodel.CameraP2pPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.camera.viewmodel.PlaybackViewModel
import com.drabevan.module.camera.widget.eventruler.entity.RulerItemEntity
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo
import com.drabevan.module.camera.widget.scheduletimeruler.ScaleTimeRulerEntity
import com.drabevan.module.camera.widget.scheduletimeruler.TimeRulerView
import com.drabevan.module.camera.widget.scheduletimeruler.model.CardModel
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.p2p.entity.TimeSlot
import app.error.ErrorInfo2
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.TimeUnit
import java.util.Calendar

/**
 * Ruler timestamps are in milliseconds, while time slots and most view-model queries use seconds,
 * so values are multiplied or divided by 1000 at each boundary.
 */
class CompoundP2pPlaybackBottomFragment : BaseFragment() {
    private val TAG = "javaClass"

    /**
     * All four view models take CameraUtils2.getRootFragment(this) as their owner. Every fragment
     * that resolves the same owner therefore gets the same instances, which is how cursor, seek
     * and event state are shared.
     */
    private val cameraViewModel: CameraP2pPlaybackViewModel by viewModels({ CameraUtils2.getRootFragment(this) })
    private val cameraPlaybackViewModel: CameraPlaybackViewModel by viewModels({ CameraUtils2.getRootFragment(this) })
    private val cameraOldAssociateEventViewModel: CameraOldAssociateEventViewModel by viewModels({ CameraUtils2.getRootFragment(this) })
    private val playbackViewModel: PlaybackViewModel by viewModels({ CameraUtils2.getRootFragment(this) })
    /**
     * Inflated lazily on first access; initView returns its root, so the view comes from the
     * binding and not from a layout id.
     */
    private val binding by lazy {
        LmCameraP2pPlaybackBottomFragmentBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Bound to the main looper, so dismissRunnable and mShowProgress run on the UI thread and may
     * touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * showEventInfo removes and re-posts this runnable on every call, so the event popup hides 3 s
     * after the most recent event was shown.
     */
    private val dismissRunnable = Runnable {
        binding.eventInfoLayout.visibility = View.GONE
    }


    /**
     * Only affects tvSdcardTips; the tip shows only while there is no record data and nothing is
     * loading.
     */
    var isSdcardUnplugged = false
        set(value) {
            field = value
            updateTvSdcardTipsVisibility()
        }
    private var isLoading = false
    /**
     * Fed from lockedLive; together with seeking it decides whether progress polling runs and
     * whether the loading layout shows.
     */
    var rendering = false
        set(value) {
            field = value
            updateProgressBarState()
            updateLoadingLayoutVisibility()
        }
    /**
     * Fed from playingLive; a true value stops progress polling and hides the loading layout.
     */
    var seeking = false
        set(value) {
            field = value
            updateProgressBarState()
            updateLoadingLayoutVisibility()
        }
    var isPlayerOnPause = false
        set(value) {
            field = value
            updateLoadingLayoutVisibility()
        }
    /**
     * Wall-clock time in ms when a ruler drag ended; updateProgressPosition ignores player
     * positions for 2 s after it, so the cursor is not pulled back while the new seek takes
     * effect.
     */
    private var lastDragFinishTs = 0L

    override fun getNavigationBgColor(): Int {
        return android.R.color.black
    }

    override fun getResLayoutId(): Int {
        return 0
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onBackPressedSupport(): Boolean {
        return super.onBackPressedSupport()
    }

    /**
     * Re-queries SD-card info every time the page resumes; a null configEntity counts as not a Ys
     * camera, so the query runs then too.
     */
    override fun onResume() {
        super.onResume()
        if (cameraViewModel.configEntity?.isYsCamera() != true) {
            playbackViewModel.querySdcardInfo()
        }
    }


    /**
     * endTs is in seconds. The target lies 120 s before it, converted to ms, then snapped to a
     * recorded slot. Example: endTs 5000 gives (5000-120)*1000 = 4880000 ms. The jump is made once
     * per arming of needAutoScroll.
     */
    private fun autoScrollInNeed(endTs: Long) {
        // Skip the automatic jump while the initial auto update is suppressed.
        if (cameraViewModel.skipInitialAutoUpdate) {
            needAutoScroll = false
            return
        }
        if (needAutoScroll) {
            val targetTs = findNearestValidTs((endTs - 3 * 40) * 1000)
            // Queued rather than run inline, so the ruler has already received its new data and
            // range when the cursor moves.
            post {
                binding.timeRuler.cursorTimeValue = targetTs
                cameraPlaybackViewModel.pendingP2pSeekingTs = targetTs
            }

            needAutoScroll = false
        }
    }

    private var maxTimestamp = 0L
    private var timelineList = ArrayList<TimeSlot>()
    private var secondTimelineList = ArrayList<TimeSlot>()
    /**
     * Stays null until recordDatesLive first emits; a null value is one of the conditions that
     * keeps the loading layout visible.
     */
    private var recordBeanDateWrappers: List<RecordBeanDateWrapper>? = null


    /**
     * Armed at start and re-armed on every filter change unless skipInitialAutoUpdate is set;
     * autoScrollInNeed clears it after one jump.
     */
    private var needAutoScroll = true
    /**
     * All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again if the view is recreated.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a connect event, event data is queried again for the cursor position, converted
        // from ms to seconds.
        LiveEventBus.get("ConnectEvent", Boolean::class.java).observe(viewLifecycleOwner) {
            cameraOldAssociateEventViewModel.queryEventData(binding.timeRuler.cursorTimeValue / 1000)
        }


        // The event view model needs the device id before any queryEventData call made by the
        // observers below.
        cameraOldAssociateEventViewModel.did = cameraViewModel.did

        // While the player is seeking, the button stays disabled whatever the emitted value is. It
        // only becomes enabled again on a later emission.
        cameraOldAssociateEventViewModel.preBtnEnableLiveData.observe(viewLifecycleOwner) {
            if (cameraViewModel.mediaCodecPlayer?.stateHolder?.seekingLive?.value == true) {
                binding.preBtn.isEnabled = false
            } else {
                binding.preBtn.isEnabled = it
            }

        }

        cameraOldAssociateEventViewModel.showSwitchEventData.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }

            // 根据isShowSwitchEvent的值控制switchEventBtn的可见性
            binding.switchEventBtn.visibility = if (it) View.VISIBLE else View.GONE
        }

        cameraOldAssociateEventViewModel.nextBtnEnableLiveData.observe(viewLifecycleOwner) {
            if (cameraViewModel.mediaCodecPlayer?.stateHolder?.seekingLive?.value == true) {
                binding.nextBtn.isEnabled = false
            } else {
                binding.nextBtn.isEnabled = it
            }

        }

        cameraOldAssociateEventViewModel.showEventInfoListLiveData.observe(viewLifecycleOwner) {

            showEventInfo(it)
        }

        cameraOldAssociateEventViewModel.showVideoInfoListLiveData.observe(viewLifecycleOwner) { data ->
            showVideoInfo(data)
        }

        // An event jump moves the cursor and the pending seek to the same ms value, then refreshes
        // the button states with seconds.
        cameraOldAssociateEventViewModel.playbackSeekByEventLiveData.observe(viewLifecycleOwner) {
            binding.timeRuler.cursorTimeValue = it
            cameraPlaybackViewModel.pendingP2pSeekingTs = it
            cameraOldAssociateEventViewModel.updateEventOperationViewStatus(it / 1000)
        }

        // Each event becomes a zero-length card, with start and end both at its time. A colour
        // string that cannot be parsed falls back to white, and the list is reversed before it
        // goes to the ruler.
        cameraOldAssociateEventViewModel.validEventInfoListLiveData.observe(viewLifecycleOwner) { data ->
            binding.timeRuler.setEventData(data.map {
                CardModel(
                    "",
                    "",
                    it.time,
                    it.time,
                    bgColor = try {
                        Color.parseColor(it.color)
                    } catch (e: Exception) {
                        e.message
                        Color.WHITE
                    })
            }.reversed())
        }




        // Disables ruler dragging while seeking. When seeking ends, the buttons are not re-enabled
        // here but by the next emission of the pre or next LiveData.
        cameraViewModel.mediaCodecPlayer?.stateHolder?.seekingLive?.observe(viewLifecycleOwner) {
            binding.timeRuler.disable = it

            if (it) {
                binding.preBtn.isEnabled = false
                binding.nextBtn.isEnabled = false
            }
        }

        // Every emission of recorded dates rebuilds the whole ruler through updateTimeWidgetData
        // with event queries enabled.
        cameraViewModel.mediaCodecPlayer?.stateHolder?.recordDatesLive?.observe(viewLifecycleOwner) {
            this.recordBeanDateWrappers = it
            updateTimeWidgetData()
        }

        cameraViewModel.mediaCodecPlayer?.stateHolder?.playingLive?.observe(viewLifecycleOwner) {
            seeking = it
        }

        cameraViewModel.mediaCodecPlayer?.stateHolder?.lockedLive?.observe(viewLifecycleOwner) {
            rendering = it
        }

        cameraViewModel.mediaCodecPlayer?.stateLiveData?.observe(viewLifecycleOwner) {
            setErrorState(it)
        }

        cameraViewModel.mediaCodecPlayer?.stateHolder?.snapshotLive?.observe(viewLifecycleOwner) {
            isPlayerOnPause = it
        }



        // A pending seek re-queries timeline events around the new position, in seconds, but only
        // on devices that support timeline events.
        cameraPlaybackViewModel.pendingP2pSeekingTsLiveData.observe(viewLifecycleOwner) {
            if (it != -1L || it == null) {
                if (cameraViewModel.configEntity?.isSupportTimelineEvent == true) {
                    cameraOldAssociateEventViewModel.queryEventData(it / 1000)
                }
            }
        }

        // Player progress moves the cursor only while the ruler status is 0; onScrollStateChanged
        // treats any other status as seeking. This keeps playback updates from fighting a drag in
        // progress.
        cameraPlaybackViewModel.currentP2pPlayTsLiveData.observe(viewLifecycleOwner) {
            if (binding.timeRuler.status == 0) {
                binding.timeRuler.cursorTimeValue = it
                cameraOldAssociateEventViewModel.updateEventOperationViewStatus(it / 1000)
            }
        }


        playbackViewModel.sdcardUnplugedLiveData.observe(viewLifecycleOwner) {
            isSdcardUnplugged = it
        }


        // Runs only once record data exists. It hides both popups and rebuilds with updateDrawable
        // = false, which skips the event query and calls updateEventListForFilterType at the end
        // instead.
        cameraOldAssociateEventViewModel.currentFilterTypeLiveData.observe(viewLifecycleOwner) {
            if (!recordBeanDateWrappers.isNullOrEmpty()) {
                binding.videoInfoLayout.isVisible = false
                binding.eventInfoLayout.isVisible = false
                if (!cameraViewModel.skipInitialAutoUpdate) {
                    needAutoScroll = true
                }
                updateTimeWidgetData(updateDrawable = false)
            }


        }

        // G5 and G350 devices are marked as having the card present without a query; other non-Ys
        // devices query it, and Ys devices do neither.
        if (cameraViewModel.configEntity?.isG5() == true) {
            playbackViewModel.sdcardUnpluged = false
        } else if (cameraViewModel.configEntity?.isG350() == true) {
            playbackViewModel.sdcardUnpluged = false
        } else if (cameraViewModel.configEntity?.isYsCamera() != true) {
            playbackViewModel.querySdcardInfo()
        }

        // Maps ruler scale levels to a tick interval in ms and a pixel spacing; levels 1, 3, 4 and
        // 5 are defined, and level 5 also passes 2 as an extra argument.
        val entityMap = mutableMapOf<Int, ScaleTimeRulerEntity>()
        entityMap[1] = ScaleTimeRulerEntity(
            TimeUnit.MINUTES.toMillis(10),
            resources.getDimensionPixelSize(R.dimen.px120)
        )
        entityMap[3] = ScaleTimeRulerEntity(
            TimeUnit.MINUTES.toMillis(30),
            resources.getDimensionPixelSize(R.dimen.px120)
        )
        entityMap[4] = ScaleTimeRulerEntity(
            TimeUnit.MINUTES.toMillis(60),
            resources.getDimensionPixelSize(R.dimen.px60)
        )
        entityMap[5] = ScaleTimeRulerEntity(
            TimeUnit.MINUTES.toMillis(60),
            resources.getDimensionPixelSize(R.dimen.px30),
            2
        )
        binding.timeRuler.setLevelTimeValues(entityMap)

        binding.timeRuler.setEventHeight(resources.getDimensionPixelSize(R.dimen.px2))

        binding.timeRuler.scaleLevelMinutes = 1
        binding.timeRuler.setOnScrollListener(object : TimeRulerView.OnScrollListener {
            fun setPrevState(newPrevState: Int) {
                prevState = newPrevState
            }

            private var prevState = 0
            fun getPrevState() = prevState
            // prevState is compared before being overwritten, so the check below sees the
            // transition from the old state into state 0.
            override fun onScrollStateChanged(newState: Int) {
                if (newState == 0) {
                    // Only settling into state 0 from state 2 or 3 counts as a finished user move.
                    // It hides both popups, stamps lastDragFinishTs and requests a seek to the
                    // nearest valid time.
                    if (prevState == 2 || prevState == 3) {
                        binding.videoInfoLayout.isVisible = false
                        binding.eventInfoLayout.isVisible = false
                        lastDragFinishTs = System.currentTimeMillis();

                        Logs.e(
                            "nearest valid ts cursor:${binding.timeRuler.cursorTimeValue}   ${
                                TimeFormatUtils.formatYearMonthDayTime(binding.timeRuler.cursorTimeValue)
                            }"
                        )
                        cameraPlaybackViewModel.pendingP2pSeekingTs =
                            findNearestValidTs(binding.timeRuler.cursorTimeValue)

                        Logs.e(
                            "nearest valid ts find:${cameraPlaybackViewModel.pendingP2pSeekingTs}   ${
                                TimeFormatUtils.formatYearMonthDayTime(
                                    cameraPlaybackViewModel.pendingP2pSeekingTs
                                )
                            }"
                        )
                    }
                }

                // setSeeking is true for every non-zero ruler status; updateProgressPosition then
                // stops overwriting currentP2pPlayTs until the ruler is idle again.
                prevState = newState
                //手动拖动过，取消自动拖动更新
                cameraPlaybackViewModel.setSeeking(
                    binding.timeRuler.status != 0)
            }

            override fun onScrolled(dx: Int, dy: Int) {
                Logs.e(
                    "nearest valid ts scrolled:${binding.timeRuler.cursorTimeValue}   ${
                        TimeFormatUtils.formatYearMonthDayTime(binding.timeRuler.cursorTimeValue)
                    }"
                )
                // Mirrors the cursor, in ms, into the shared play position on every scroll step.
                cameraPlaybackViewModel.currentP2pPlayTs = binding.timeRuler.cursorTimeValue
                cameraOldAssociateEventViewModel.updateEventOperationViewStatus(binding.timeRuler.cursorTimeValue)
            }


        })

        // The previous button reports true and the next button reports false to singleClicked and
        // doubleClicked. onDown returns true so each detector keeps receiving the gesture, and a
        // single tap is confirmed only once no second tap follows.
        var singleClickGestureDetector = GestureDetector(context, object :
            GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean = true
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                cameraOldAssociateEventViewModel.singleClicked(true)
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                cameraOldAssociateEventViewModel.doubleClicked(true)
                return true
            }
        })

        var singleClickGestureDetector1 = GestureDetector(context, object :
            GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean = true
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                cameraOldAssociateEventViewModel.singleClicked(false)
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                cameraOldAssociateEventViewModel.doubleClicked(false)
                return true
            }

        })


        // The listener returns the detector result, so a consumed event does not reach the
        // button's own click handling.
        binding.preBtn.setOnTouchListener { view, event ->
            singleClickGestureDetector.onTouchEvent(event)
        }

        binding.nextBtn.setOnTouchListener { view, event ->
            singleClickGestureDetector1.onTouchEvent(event)
        }



        // Runs on Main.immediate within the view lifecycle. The tab list is built from did, model
        // and firmware version (which may be null), and the mutable list is handed to
        // ensureBabyTabs before it is assigned to tabList.
        viewLifecycleOwner.lifecycleScope.safeLaunch(Dispatchers.Main.immediate) {
            val deviceInfo = cameraViewModel.getDeviceInfo()
            cameraOldAssociateEventViewModel.tabList = AlbumStartUtils.p2pTypeList(
                cameraViewModel.did,
                cameraViewModel.model,
                deviceInfo?.firmwareVersion
            ).toMutableList().apply {
                AlbumStartUtils.ensureBabyTabs(
                    this,
                    SpecialBabyPointManager.getOrFetch(cameraViewModel.did)
                )
            }
        }




    }

    /**
     * ts is in ms and is returned unchanged unless the device is G2H and timelineList has slots. A
     * binary search over slots sorted by start returns ts if it falls inside a slot. Otherwise it
     * returns the start of the earliest slot found after it. Example: slots 100..200 and 300..400
     * with ts 250000 give target 250; the search goes right, then left, and returns 300000.
     */
    private fun findNearestValidTs(ts: Long): Long {
        if (timelineList.isEmpty() || cameraViewModel.configEntity?.isG2H() != true) return ts
        var lastFoundRecord: TimeSlot? = null
        val targetTs = ts / 1000
        var low = 0
        var high = timelineList.size - 1

        while (low <= high) {
            val mid = low + (high - low) / 2
            val record = timelineList[mid]
            // Both ends are inclusive, so a target exactly on a slot boundary keeps its own time.
            if (targetTs in record.startTimeSecond..record.endTimeSecond) {
                return ts
            } else if (targetTs < record.startTimeSecond) {
                high = mid - 1
                lastFoundRecord = record
            } else {
                low = mid + 1
            }
        }

        // Stays null when the target lies after every slot; in that case the original ts is
        // returned.
        if (lastFoundRecord != null) {
            return lastFoundRecord.startTimeSecond * 1000
        }


        return ts
    }

    private fun setErrorState(error: ErrorInfo2) {
        this.errorState = error
        updateLoadingLayoutVisibility()
    }

    /**
     * Starts with error code 700000; the loading layout can only appear while the current code
     * equals 700000.
     */
    private var errorState = ErrorInfo2(700000, "")

    /**
     * The loading layout shows only when the error code is 700000, none of rendering, seeking or
     * isPlayerOnPause is set and no record data has arrived. Any other case hides it.
     */
    private fun updateLoadingLayoutVisibility() {
        if (errorState.errorCode == 700000 && !rendering && !seeking && !isPlayerOnPause && recordBeanDateWrappers == null) {
            binding.loadingLayout.visibility = View.VISIBLE
            setLoading(true)
        } else {
            binding.loadingLayout.visibility = View.GONE
            setLoading(false)
        }
    }


    /**
     * Every change to isLoading also re-evaluates the SD-card tip, which stays hidden while
     * loading.
     */
    private fun setLoading(loading: Boolean) {
        isLoading = loading
        updateTvSdcardTipsVisibility()
    }

    private fun updateSwitchBtnState() {


    }

    /**
     * Polling runs only while rendering and not seeking, so it stops whenever either flag changes
     * that combination.
     */
    private fun updateProgressBarState() {
        if (rendering && !seeking) {
            startProgress()
        } else {
            stopProgress()
        }
    }

    /**
     * Guards against posting mShowProgress twice, which would double the polling rate.
     */
    private var mIsStartProgress = false

    /**
     * Starts tracking progress and updating the progress bar.
     */
    fun startProgress() {
        if (mIsStartProgress) {
            return
        }
        // post only queues the first run; the runnable reschedules itself every 500 ms after that.
        post(mShowProgress)
        mIsStartProgress = true
    }

    /**
     * Stops progress tracking and removes updates.
     */
    fun stopProgress() {
        if (!mIsStartProgress) {
            return
        }
        // Removing the callback keeps a queued run from firing after polling has been stopped.
        handler.removeCallbacks(mShowProgress)
        mIsStartProgress = false
    }

    /**
     * Reschedules itself only while the controller reports playing. Once it is not playing, the
     * flag is cleared and the loop ends, so a later startProgress can start it again.
     */
    var mShowProgress: Runnable = object : Runnable {
        override fun run() {
            if (cameraViewModel.mediaCodecPlayer?.controller?.isPlaying == true) {
                updateProgressPosition()
                handler.postDelayed(this, 500L)
            } else {
                mIsStartProgress = false
            }
        }
    }

    private fun updateTvTipsVisibility() {
        if (recordBeanDateWrappers.isNullOrEmpty() && !isLoading) {
            binding.tvTips.visibility = View.VISIBLE
        } else {
            binding.tvTips.visibility = View.GONE
        }
    }

    /**
     * Posts emptyVideoInfoLiveData through postValue, so observers get it asynchronously, while
     * the tip view updates at once. A loading state counts as not empty.
     */
    private fun updateTvTipsVisibilityByData(timelineList: List<TimeSlot>?) {
        if (!timelineList.isNullOrEmpty() || isLoading) {
            cameraOldAssociateEventViewModel.emptyVideoInfoLiveData.postValue(false)
            binding.tvTips.visibility = View.GONE
        } else {
            cameraOldAssociateEventViewModel.emptyVideoInfoLiveData.postValue(true)
            binding.tvTips.visibility = View.VISIBLE
        }
    }

    private fun updateTimelineVisibility(timelineList: List<TimeSlot>?) {
        if (!timelineList.isNullOrEmpty()) {
            binding.timeRuler.visibility = View.VISIBLE
        } else {
            binding.timeRuler.visibility = View.GONE
        }
    }

    /**
     * Reads the raw recordBeanDateWrappers; the ByData variant below checks the filtered slot list
     * instead.
     */
    private fun updateTvSdcardTipsVisibility() {
        if (isSdcardUnplugged && (recordBeanDateWrappers.isNullOrEmpty()) && !isLoading) {
            binding.tvSdcardTips.visibility = View.VISIBLE
        } else {
            binding.tvSdcardTips.visibility = View.GONE
        }
    }

    private fun updateTvSdcardTipsVisibilityByData(timelineList: List<TimeSlot>?) {
        if (isSdcardUnplugged && (timelineList.isNullOrEmpty()) && !isLoading) {
            binding.tvSdcardTips.visibility = View.VISIBLE
        } else {
            binding.tvSdcardTips.visibility = View.GONE
        }
    }


    /**
     * Maps a record type to its label; any type not listed gives an empty string, which
     * showVideoInfo filters out of the popup text.
     */
    fun getRecordDisplayMessage(type: Int): String = when (type) {
        4->getString(R.string.camera_record_automation)
        5->getString(R.string.camera_title_abnormal_sound_detection)
        6->getString(R.string.camera_title_mobile_sence)
        7->getString(R.string.app_camera_sd_event_face)
        8->getString(R.string.app_camera_event_human_recog)
        9->getString(R.string.app_camera_event_pet_recog)
        11->getString(R.string.camera_event_type_name_crying)
        12->getString(R.string.camera_control_visitor_stay)
        13->getString(R.string.device_control_visitor_ring_bell_writing)
        14->getString(R.string.device_control_visitor_dismantle_writing)
        18->getString(R.string.app_camera_filter_package_detected)
        19->getString(R.string.app_camera_event_lens_occlusion)
        20->getString(R.string.app_camera_sd_event_vehicle)
        23->getString(R.string.app_camera_detection_settings_ai_sound_aby_crying)
        24->getString(R.string.app_camera_detection_settings_ai_sound_alarm_sound)
        25->getString(R.string.app_camera_detection_settings_ai_sound_barking)
        26->getString(R.string.app_camera_detection_settings_ai_sound_coughing)
        27->getString(R.string.security_guard_title)
        28->getString(R.string.app_camera_filter_package_removed)


        else -> ""
    }


    private fun updateEventSwitchBtnVisibility() {
        if (!recordBeanDateWrappers.isNullOrEmpty() && !isLoading) {
            (binding.switchEventBtn).visibility = View.VISIBLE
        } else {
            (binding.switchEventBtn).visibility = View.GONE
        }
    }

    private fun updateEventSwitchBtnVisibilityByData(timelineList: List<TimeSlot>?) {


    }


    /**
     * The controller position is treated as seconds. A position of 0 is replaced by the current
     * time in seconds.
     */
    private fun updateProgressPosition(): Long {
        var current = cameraViewModel.mediaCodecPlayer?.controller?.currentPosition ?: 0L
        if (current == 0L) {
            current = System.currentTimeMillis() / 1000
        }


        // Nothing is published while the user is seeking or within 2 s of a finished drag.
        // Example: a drag ends at 10000 and now is 11500, so 1500 ≤ 2000 and the update is
        // skipped.
        if (cameraPlaybackViewModel.isSeeking() || System.currentTimeMillis() - lastDragFinishTs <= TimeUnit.SECONDS.toMillis(
                2
            )
        ) {
            return current;
        }

        // The shared play time is stored in ms, and the info popup is given seconds.
        cameraPlaybackViewModel.currentP2pPlayTs = current * 1000;
        cameraOldAssociateEventViewModel.showRelativeInfoPop(current)

        updateSwitchBtnState()

        return current
    }

    /**
     * Creates a new recordBeans list that holds the same TimeSlot objects, so clearing or
     * refilling the copy's list leaves the source wrapper's list intact.
     */
    fun RecordBeanDateWrapper.deepCopy(): RecordBeanDateWrapper {
        val copy = RecordBeanDateWrapper(type)
        copy.recordBeans = ArrayList()
        copy.recordBeans.addAll(recordBeans)
        copy.date = date
        copy.shortDate = shortDate
        copy.startDateSecond = startDateSecond
        return copy
    }

    /**
     * Rebuilds all ruler data: it filters, splits, sorts and publishes to the ruler and view
     * models, then handles auto-scroll. Pass updateDrawable = false to skip the event query and
     * refresh the filtered event list instead.
     */
    private fun updateTimeWidgetData(updateDrawable: Boolean = true) {
        updateLoadingLayoutVisibility()
        val showAll = cameraOldAssociateEventViewModel.isShowAllEvent();


        // With showAll, the wrappers are taken as they are. Otherwise each wrapper keeps only
        // slots whose type is in currentFilterType, and wrappers left with no slots are dropped.
        val mOldRecordBeanDateWrappers = ArrayList<RecordBeanDateWrapper>()
        recordBeanDateWrappers?.let {
            if (showAll) {
                mOldRecordBeanDateWrappers.addAll(it)
            } else {
                it.forEachIndexed { index, rbw ->

                    val tempRecords = ArrayList<TimeSlot>()
                    rbw.recordBeans.forEachIndexed { index, timeSlot ->
                        if (cameraOldAssociateEventViewModel.currentFilterType
                                .contains(timeSlot.type)
                        ) {
                            tempRecords.add(timeSlot)
                        }
                    }



                    if (tempRecords.isNotEmpty()) {
                        val tempRbw = rbw.deepCopy()
                        tempRbw.recordBeans.clear()
                        tempRbw.recordBeans.addAll(tempRecords)
                        mOldRecordBeanDateWrappers.add(tempRbw)
                    }
                }
            }
        }

        // If the last wrapper is not of type 2, a new type-2 wrapper starting now, in seconds, is
        // appended. This extra wrapper reaches the view model's recordBeanDateWrappers.
        mOldRecordBeanDateWrappers.let {
            if (it.isNotEmpty()) {
                if (it.last().type != 2) {
                    val rbw = RecordBeanDateWrapper(2)
                    rbw.startDateSecond = System.currentTimeMillis() / 1000
                    it.add(rbw)
                }
            }
        }

        // The fields are cleared first because they are appended to below. Types 0 and 21 go to
        // the main list, and every other type goes to the second list.
        this.timelineList.clear()
        this.secondTimelineList.clear()
        val timelineList = ArrayList<TimeSlot>()
        val secondTimelineList = ArrayList<TimeSlot>()
        mOldRecordBeanDateWrappers.forEach { r ->
            r.recordBeans.forEach { t ->
                if (t.type == 0 || t.type == 21) {
                    timelineList.add(t)
                } else {
                    secondTimelineList.add(t)
                }
            }
        }


        // The main field takes main-type slots when all events are shown, but the filtered
        // non-main slots otherwise, so findNearestValidTs then searches event slots.
        if (showAll) {
            this.timelineList.addAll(mergeOverlappingTimeSlots(timelineList));
        } else {
            this.timelineList.addAll(mergeOverlappingTimeSlots(secondTimelineList))
        }

        updateTvTipsVisibilityByData(this.timelineList)
        updateTimelineVisibility(this.timelineList)
        updateTvSdcardTipsVisibilityByData(this.timelineList)
        updateEventSwitchBtnVisibilityByData(this.timelineList)
        // Sorted by type, then by latest start first within a type.
        this.secondTimelineList.addAll(sortTimeSlots(secondTimelineList))
        if (!cameraViewModel.skipInitialAutoUpdate) {
            // The latest slot end in seconds, or 0 when there are no slots; left untouched while
            // the initial auto update is suppressed.
            cameraViewModel.lastPlaybackAbleTs = this.timelineList.maxOfOrNull { it.endTimeSecond } ?: 0
        }
        // Publishes the unfiltered wrappers, not the filtered copy.
        cameraViewModel.timelineListLiveData.value = recordBeanDateWrappers

        // Built from the local main-type list whatever the filter is, with end and start in ms,
        // and reversed so the latest slot comes first.
        val timelineCards = mergeOverlappingTimeSlots(timelineList).map {
            CardModel(
                "",
                "",
                it.endTimeSecond * 1000,
                it.startTimeSecond * 1000,
                getBgColorFromVideoType(it.type)
            )
        }.reversed()

        val secondTimelineCards = this.secondTimelineList.map {
            CardModel(
                "",
                "",
                it.endTimeSecond * 1000,
                it.startTimeSecond * 1000,
                getBgColorFromVideoType(it.type),
                type = it.type
            )
        }.reversed()
        // Video info keeps only non-main cards, excluding types 0, 1 and 21, in ascending time
        // order.
        cameraOldAssociateEventViewModel.videoInfoList =
            secondTimelineCards.filter { it.type != 0 && it.type != 1 && it.type != 21 }
                .sortedBy { it.time }.toMutableList()


        cameraOldAssociateEventViewModel.isShowSwitchEvent()


        // 获取当前日期的Calendar实例
        val calendar = Calendar.getInstance()


// 获取时间轴的最晚时间和最早时间
        var latestTimestamp = this.timelineList.lastOrNull()
        var earliestTimestamp = this.timelineList.firstOrNull()

        // The range runs from midnight of the earliest slot's day to the next midnight after now.
        // Setting HOUR_OF_DAY to 24 works because Calendar is lenient by default and rolls over to
        // 00:00 of the following day.
        if (latestTimestamp != null && earliestTimestamp != null) {


            // 获取当前日期的Calendar实例
            calendar.timeInMillis = System.currentTimeMillis()

// 设置为次日00:00:00.000
            calendar[Calendar.HOUR_OF_DAY] = 24
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
// 获取时间戳
            val endOfDayTimestamp = calendar.timeInMillis



            calendar.timeInMillis = earliestTimestamp.startTimeSecond * 1000


// 设置为当天00:00:00.000
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
// 获取时间戳
            val startOfDayTimestamp = calendar.timeInMillis

            // The later bound is passed first.
            binding.timeRuler.setRange(endOfDayTimestamp, startOfDayTimestamp);


        }

        binding.timeRuler.setData(timelineCards)

        binding.timeRuler.setSecondData(secondTimelineCards)



        // 更新viewmodel的数据
        cameraOldAssociateEventViewModel.recordBeanDateWrappers.clear()
        // The view model gets the filtered wrappers and both sorted slot lists, replacing its
        // previous contents.
        cameraOldAssociateEventViewModel.recordBeanDateWrappers.addAll(mOldRecordBeanDateWrappers);

        cameraOldAssociateEventViewModel.timelineList.clear()
        cameraOldAssociateEventViewModel.timelineList.addAll(this@CompoundP2pPlaybackBottomFragment.timelineList);

        cameraOldAssociateEventViewModel.eventTimelineList.clear()
        cameraOldAssociateEventViewModel.eventTimelineList.addAll(this@CompoundP2pPlaybackBottomFragment.secondTimelineList);

        // The event query takes the cursor in seconds and only runs when drawables are being
        // updated.
        if (cameraViewModel.configEntity?.isSupportTimelineEvent == true && updateDrawable) {
            cameraOldAssociateEventViewModel.queryEventData(binding.timeRuler.cursorTimeValue / 1000)
        }
        cameraOldAssociateEventViewModel.updateEventOperationViewStatus(binding.timeRuler.cursorTimeValue / 1000)


        // With no slots, SD-card info is queried again, the controller is told to auto-scroll with
        // no slice, and any pending skip of the initial auto update is dropped.
        if (this.timelineList.isEmpty()) {
            if (cameraViewModel.configEntity?.isYsCamera() != true) {
                playbackViewModel.querySdcardInfo()
            }
            cameraViewModel.mediaCodecPlayer?.controller?.setNeedAutoScrollNoSliceTs(true)
            if (cameraViewModel.skipInitialAutoUpdate) {
                cameraViewModel.skipInitialAutoUpdate = false
            }
        } else {
            // Otherwise the ruler jumps near the end of the latest slot, or, if the skip flag is
            // set, the flag is consumed once and auto-scroll is disabled.
            if (!cameraViewModel.skipInitialAutoUpdate) {
                this.timelineList.lastOrNull()?.let { autoScrollInNeed(it.endTimeSecond) }
            } else {
                cameraViewModel.skipInitialAutoUpdate = false
                this.needAutoScroll = false
            }
        }

        // isEmpty is only written while the fragment is visible, so a hidden fragment keeps the
        // last published value.
        if (isSupportVisible()) {
            cameraPlaybackViewModel.isEmpty = this.timelineList.isEmpty()
        }

        // Filter-driven rebuilds refresh the event list here instead of querying again.
        if (!updateDrawable) {
            cameraOldAssociateEventViewModel.updateEventListForFilterType()
        }
    }


    /**
     * Orders by type ascending, then by start time descending within each type.
     */
    private fun sortTimeSlots(timeSlots: List<TimeSlot>): List<TimeSlot> {
        return timeSlots.sortedWith(compareBy<TimeSlot> { it.type }.thenByDescending { it.startTimeSecond })
    }

    /**
     * Keeps the RGB channels and scales alpha by 0.3, truncating. Example: alpha 255 becomes 76.
     */
    @ColorInt
    private fun get30PercentColor(@ColorInt originalColor: Int): Int {
        // 获取原始颜色的Alpha通道值
        val alpha = Color.alpha(originalColor)
        // 计算30%的Alpha通道值
        val targetAlpha = (alpha * 0.3).toInt()
        // 提取RGB通道的值
        val red = Color.red(originalColor)
        val green = Color.green(originalColor)
        val blue = Color.blue(originalColor)

        // 构造新的颜色值
        return Color.argb(targetAlpha, red, green, blue)
    }

    /**
     * Each call restarts the 3 s dismiss timer and shows the popup; only the first entry is
     * displayed, and the device label is hidden when subjectName is null or empty.
     */
    private fun showEventInfo(eventTimelineInfo: List<TimelineEventInfo>) {
        handler.removeCallbacks(dismissRunnable)

        handler.postDelayed(dismissRunnable, 3000L)
        binding.eventInfoLayout.isVisible = true

        eventTimelineInfo.firstOrNull()?.let { it ->

            val color = Color.parseColor(it.color)
            binding.tvPositionDevice.isVisible = (it.subjectName?.length ?: 0) > 0
            binding.tvPositionDevice.text = it.subjectName
            binding.tvPositionDevice.setTextColor(color)


            val shapeDrawableBuilder = binding.viewBg.shapeDrawableBuilder
            val bgColor = get30PercentColor(color)
            // The background is rebuilt only when the tinted colour differs from the current one.
            if (bgColor != shapeDrawableBuilder.getSolidColor()) {
                shapeDrawableBuilder.setSolidColor(bgColor)
                shapeDrawableBuilder.intoBackground()
            }

            binding.tvEvent.text = it.eventName

        }
    }

    /**
     * A null or empty list hides the popup. Otherwise the caller's list is sorted in place by
     * type; the first entry picks the tinted background, and each non-empty label goes on its own
     * line.
     */
    private fun showVideoInfo(data: MutableList<CardModel>?) {

        if (data == null || data.isEmpty()) {
            binding.videoInfoLayout.isVisible = false
        } else {
            binding.videoInfoLayout.isVisible = true

            // 对数据进行排序
            if (data.size > 1) {
                data.sortBy { it.type }
            }

            data.firstOrNull()?.let { it ->
                val color = resources.getColor(it.getBackgroundResId())

                val shapeDrawableBuilder = binding.videoViewBg.shapeDrawableBuilder
                shapeDrawableBuilder.setSolidColor(get30PercentColor(color))
                shapeDrawableBuilder.intoBackground()
            }

            binding.tvVideoInfo.text =
                data.map { getRecordDisplayMessage(it.type) }.filter { it.isNotEmpty() }
                    .joinToString(
                        "\n"
                    )



        }
    }

    // Only sorts by start time; slots are not merged.
    private fun mergeOverlappingTimeSlots(timeSlots: List<TimeSlot>): List<TimeSlot> {
        val sortedList = timeSlots.sortedBy { it.startTimeSecond }

        return sortedList
    }

    /**
     * Returns a colour resource id, not a colour value. Types not listed fall back to the blue_1
     * resource.
     */
    private fun getBgColorFromVideoType(type: Int): Int {
        return when (type) {
            1, 6, 7, 9, 13, 18, 20, 26 -> R.color.lm_camera_timeline_p2p_blue_2
            5, 8, 11, 22, 23, 25, 28 -> R.color.lm_camera_color_ff8d03
            12, 14, 19, 24 -> R.color.lm_camera_color_ff4036
            else -> R.color.lm_camera_timeline_p2p_blue_1
        }
    }

    private fun getEmptyList(startTime: Long, endTime: Long): List<RulerItemEntity<*>> {
        if (startTime == endTime) {
            return emptyList()
        }
        val startCalendar = Calendar.getInstance()
        val timeList = mutableListOf<RulerItemEntity<*>>()
        var currentEndTime = startTime;
        while (currentEndTime > endTime) {

            startCalendar.setTimeInMillis(currentEndTime)
            startCalendar[Calendar.MILLISECOND] = 0
            startCalendar[Calendar.SECOND] = 0
            startCalendar[Calendar.MINUTE] = 0
            var start = startCalendar.timeInMillis
            if (start == currentEndTime) {
                start = currentEndTime - TimeUnit.HOURS.toMillis(1)
            }
            val maxDuration = currentEndTime - start;
            if (currentEndTime - endTime > maxDuration) {
                start = currentEndTime - maxDuration
            } else {
                start = endTime
            }
            timeList.add(RulerItemEntity(currentEndTime, start - 1, null))
            currentEndTime = start;

        }
        return timeList
    }


}
