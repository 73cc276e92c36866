/*
 * Drives a camera playback timeline: per-day recording lists from the player's state holder become
 * a horizontal date strip and a ruler of recorded slots. Per-day event lists from the playback
 * view model are merged into a sorted list of events that fall inside recorded slots. Ruler drags
 * and taps, date taps and calendar picks all go through switchStreamTypeByTs, which either seeks
 * to the first recorded second at or after the chosen time or restarts live. While the player
 * renders, a handler loop reads the position once a second to move the ruler, select the matching
 * date and show event popups. Several player flags are mirrored into properties whose setters
 * touch lateinit views, so they must not be set before onViewCreated has bound those views.
 */
package com.drabevan.module.camera.component

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.dialog.CalendarDialogFragment
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RecordDateAdapter
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordFragment
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.popup.EventDetailsPopupWindow
import com.drabevan.module.camera.popup.EventPopupWindow
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.PlaybackViewModel
import com.drabevan.module.camera.widget.ruler.RulerView
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.p2p.entity.SeekParameter
import com.drabevan.module.p2p.entity.TimeSlot
import com.drabevan.module.player.CameraPlayer3
import com.drabevan.module.router.LumiRouterManager
import app.util6.DateFormatter
import app.util5.DateUtils2
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.Single
import me.drakeet.multitype.MultiTypeAdapter
import app.playback.SleepController
import player.core.DateSelectionListener
import player.timebar.TimeBarListener
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Timeline component, mainly displays recording timelines and events
 */
class TimelineFragment
/**
 * displayMode 1 selects the card layout: the ruler divider is hidden, landscape styling is forced,
 * previous/next use portrait backgrounds and the details popup always uses style 2; any other
 * value follows the device orientation.
 */
@JvmOverloads constructor(private val displayMode: Int = 0) : BaseFragment(),
    CameraComponentMarker, View.OnClickListener, EventPopupWindow.OnMoreClickListener {

    // Both view models are resolved against the root fragment from CameraUtils2, so every
    // component under the same root reads and writes the same instances.
    private val cameraViewModel: CameraViewModel by viewModels(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })

    private val playbackViewModel: PlaybackViewModel by viewModels(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })

    // Event lists keyed by the day string from TimeFormatUtils.toDateStringWithoutHour; a null or
    // empty entry tells queryEventData that the day still has to be requested.
    private val dateTimelineMap: ConcurrentHashMap<String, List<TimelineEventInfo>> =
        ConcurrentHashMap()

    // Events keyed by their time in whole seconds; showEventPop looks up the exact second, so a
    // popup appears only when the position lands on an event's second. Only reloadData clears it,
    // so repeated addEventList calls can add the same event again, which showEventPop removes with
    // a HashSet.
    private val timeLineMap: ConcurrentHashMap<Long, MutableList<TimelineEventInfo>> = ConcurrentHashMap()

    private val DELAY_IGNORE = 1
    // The callback returns false, so messages fall through to the default handling; the handler is
    // used only to post and remove mShowProgress on the looper of the thread that built the
    // fragment.
    private val handler: Handler = Handler {
        false
    }

    private lateinit var datelineAdapter: MultiTypeAdapter
    private lateinit var recordDateViewBinder: RecordDateAdapter

    private lateinit var btnCalendar: ImageView
    private lateinit var recyclerViewDate: RecyclerView
    private lateinit var timelineView: RulerView
    private lateinit var timeWidgetLayout: RelativeLayout
    private lateinit var ivEntrance: ImageView
    private lateinit var ivPrevious: ImageView
    private lateinit var ivNext: ImageView
    private lateinit var divideTimeShift: View
    private lateinit var divideRulerView: View
    private lateinit var dialogFragment: CalendarDialogFragment
    private lateinit var viewDisableTimeWidget: View

    // Mirrors whether timeWidgetLayout is visible; showEventPop refuses to open a popup while it
    // is false.
    private var timeShiftVisibleInScreen: Boolean = false

    /**
     * recorded time slots
     */
    private val timelineList: MutableList<TimeSlot> = ArrayList()

    // Last list from recordDatesLive, without the live entry that updateTimeWidgetData appends to
    // the adapter copy. A wrapper of type 1 counts as having playback in hasPlaybackTimestamp, and
    // type 2 marks the live entry.
    private var recordBeanDateWrappers: List<RecordBeanDateWrapper>? = null

    // Second at which the current day's events were last requested; a cached day is re-requested
    // only 60 s or more after it.
    private var latestRequestTime: Long = 0
    // End second of the last recorded slot; any time after it is treated as live by
    // updateDatelineSelectedDate.
    private var lastRecordTs: Long = 0
    // While the finger is on the ruler, updateProgressPosition stops moving it; the value is also
    // mirrored into the shared view model.
    var touchingTimeBar: Boolean = false
        set(value) {
            field = value
            playbackViewModel.touchingTimeBar = field
        }

    var draggingTimeBar: Boolean = false
        set(value) {
            field = value
            playbackViewModel.draggingTimeBar = field
        }

    // Lets the widget stay visible while paused, unless the video is off.
    var isPlayerOnPause: Boolean = false
        set(value) {
            field = value
            updateTimeWidgetVisibility()
        }

    var isVideoOff: Boolean = false
        set(value) {
            field = value
            updateTimeWidgetVisibility()
        }

    // Each change restyles the date strip and the time widget, so it must not be set before the
    // views are bound.
    var isLandscape: Boolean = false
        set(value) {
            field = value
            updateDatelineStyle()
            updateTimeWidgetStyle()
        }

    // Together with isVideoRecording, decides whether viewDisableTimeWidget covers the widget.
    var isVoiceCalling: Boolean = false
        set(value) {
            field = value
            updateTimeWidgetEnableState()
        }

    var isVideoRecording: Boolean = false
        set(value) {
            field = value
            updateTimeWidgetEnableState()
        }

    private var mediaCodecPlayer: CameraPlayer3? = null

    // The polling loop runs only while rendering is true and seeking is false; both setters
    // recompute that and the widget visibility.
    var rendering: Boolean = false
        set(value) {
            field = value
            updateProgressBarState()
            updateTimeWidgetVisibility()
        }

    var seeking: Boolean = false
        set(value) {
            field = value
            updateProgressBarState()
            updateTimeWidgetVisibility()
        }

    private var ysCameraPlayer: DateSelectionListener? = null


    // Set to 1 when a playback position is chosen and to 2 for live, per switchStreamTypeByTs. It
    // is mirrored into the view model, and queryEventData re-requests a cached day only while it
    // is 2.
    private var pendingStreamType: Int = 2
        set(value) {
            field = value
            playbackViewModel.pendingStreamType = field
        }

    // Last second for which the event buttons and popup were refreshed, so the one-second loop
    // refreshes them once per distinct second.
    private var lastFrameTimeSeconds: Long = 0L

    // Wall-clock milliseconds of the last drag finish or ruler tap; progress polling leaves the
    // ruler alone for 2 s after it.
    private var lastDragFinishTs = 0L

    // Second of the last event whose popup opened, or -1 before any; skipEventStep measures the
    // distance from currentPlayTime to it.
    private var lastEventTimestamp = -1L

    // Width in seconds of the window after lastEventTimestamp within which a backward jump steps
    // one event further.
    private val EVENT_TIME_INTERVAL = 60L

    private var eventDetailsPopupWindow: EventDetailsPopupWindow? = null

    private var eventPopupWindow: EventPopupWindow? = null

    private var eventPopDisposable: Disposable? = null

    private var clickDisposable: Disposable? = null

    // Taps on previous/next counted while the 400 ms timer from postDoubleClickEvent is pending;
    // two or more mean a double tap.
    private var clickTimes: Int = 0

    /**
     * Covers the time widget while voice calling or recording
     */
    private fun updateTimeWidgetEnableState() {
        if (isVoiceCalling || isVideoRecording) {
            viewDisableTimeWidget.visibility = View.VISIBLE
        } else {
            viewDisableTimeWidget.visibility = View.GONE
        }
    }

    /**
     * Current play time in seconds
     */
    private var currentPlayTime: Long = 0

    @SuppressLint("SetTextI18n")
    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_time_line_layout
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    // 线程轮询线程
    private var mIsStartProgress = false
    // Reschedules itself every second while the controller reports playing. Once playback stops it
    // clears mIsStartProgress without rescheduling, so a later startProgress can start it again.
    var mShowProgress: Runnable = object : Runnable {
        override fun run() {
            if (mediaCodecPlayer?.controller?.isPlaying == true) {
                updateProgressPosition()
                handler.postDelayed(this, 1000L)
                return
            }
            mIsStartProgress = false
        }
    }

    fun startProgress() {
        // The flag keeps a second copy of the runnable from being queued while one loop is already
        // active.
        if (mIsStartProgress) return
        post(mShowProgress)
        mIsStartProgress = true
    }

    fun stopProgress() {
        if (!mIsStartProgress) return
        handler.removeCallbacks(mShowProgress)
        mIsStartProgress = false
    }

    private fun updateProgressBarState() {
        // For example, rendering true and seeking false starts polling; when a seek begins,
        // seeking turns true and the pending tick is removed until the seek ends.
        if (rendering && !seeking) {
            startProgress()
        } else {
            stopProgress()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; a cancelled event screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            Constants.REQUEST_START_ACTIVITY -> {
                // The event screen opened from iv_entrance reports edits this way, and every event
                // cache is then dropped and requested again.
                if (data?.getBooleanExtra(Constants.INTENT_KEY_EVENT_IS_UPDATE, false) == true) {
                    reloadData()
                }
            }
            else -> {

            }
        }

    }

    private fun updateDatelineStyle() {

        recordDateViewBinder.landscape = true

        datelineAdapter.notifyDataSetChanged()


    }

    private var firstUpdateRecordDate: Boolean = true

    /**
     * Updates the time widget style for landscape or portrait
     */
    private fun updateTimeWidgetStyle() {

        // In landscape the widget gets a rounded, clipped background and hides both dividers and
        // the calendar button; in portrait it shows the ruler divider and calendar button. The
        // time-shift divider stays hidden in both, yet it is still the anchor for the event popup.
        if (isLandscape) {
            timeWidgetLayout.clipToOutline = true

            timeWidgetLayout.setBackgroundResource(R.drawable.lm_camera_lg_time_shift_with_corner_background)
            if (displayMode == 1) {
                timelineView.setBackgroundColor(
                    Color.parseColor(
                        "#B3000000"
                    )
                )
            } else {
                timelineView.setBackgroundColor(Color.parseColor("#00000000"))
            }
            divideRulerView.visibility = View.GONE
            divideTimeShift.visibility = View.GONE
            btnCalendar.visibility = View.GONE
        } else {
            timeWidgetLayout.clipToOutline = false
            timeWidgetLayout.setBackgroundResource(R.drawable.lm_camera_lg_time_shift_no_corner_background)

            if (displayMode == 1) {
                timelineView.setBackgroundColor(
                    Color.parseColor(
                        "#B3000000"
                    )
                )
            } else {
                timelineView.setBackgroundColor(Color.parseColor("#00000000"))
            }

            divideRulerView.visibility = View.VISIBLE
            divideTimeShift.visibility = View.GONE
            btnCalendar.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the time widget only when playback is available and the player is active
     */
    @SuppressLint("SetTextI18n")
    private fun updateTimeWidgetVisibility() {
        // For a YS camera the widget counts as available when the SD card is present even without
        // playback days, for example sdcardUnpluged false with no type-1 wrapper; other cameras
        // need at least one type-1 wrapper.
        val cameraPageConfigEntity = cameraViewModel.configEntity
        val isAvailable = if (cameraPageConfigEntity?.isYsCamera() == true) {
            !playbackViewModel.sdcardUnpluged || hasPlaybackTimestamp()
        } else {
            hasPlaybackTimestamp()
        }
        // Availability alone is not enough: the player must be rendering, seeking, or paused with
        // video still on.
        if (isAvailable && (rendering || seeking || (isPlayerOnPause && !isVideoOff))) {
            timeWidgetLayout.visibility = View.VISIBLE
            timeShiftVisibleInScreen = true


        } else {
            timeWidgetLayout.visibility = View.GONE
            timeShiftVisibleInScreen = false
            // Hiding the widget resets the pending stream type to live.
            pendingStreamType = 2
        }

    }

    private fun hasPlaybackTimestamp(): Boolean {
        // A missing wrapper list counts as no playback.
        return recordBeanDateWrappers?.any {
            it.type == 1
        } ?: false
    }

    /**
     * Get the data of the event
     */
    private fun queryEventData(requestTime: Long) {
        // Devices without timeline events never request them, so the event caches stay empty.
        if (!playbackViewModel.isSupportTimelineEvent) return
        // Times are kept in seconds and the formatter takes milliseconds, hence the factor of 1000
        // here and in each day-bound call below.
        val current: String = TimeFormatUtils.toDateStringWithoutHour(requestTime * 1000)

        // A day with nothing cached is always requested, and the request time is stored for the 60
        // s throttle below.
        if (dateTimelineMap[current].isNullOrEmpty()) {
            Log.d(TAG, "request event")
            latestRequestTime = requestTime
            playbackViewModel.queryEventInfoByDaySync(
                cameraViewModel.did,
                DateUtils2.startOfDay(requestTime * 1000),
                DateUtils2.endOfDay(requestTime * 1000)
            )
        } else {
            // A cached day is refreshed only in live mode and only after the throttle: with
            // latestRequestTime 1000, a request at 1059 does nothing and one at 1060 re-queries.
            if ((requestTime - latestRequestTime >= 60L) && pendingStreamType == 2) {
                playbackViewModel.queryEventInfoByDaySync(
                    cameraViewModel.did,
                    DateUtils2.startOfDay(requestTime * 1000),
                    DateUtils2.endOfDay(requestTime * 1000)
                )
                latestRequestTime = requestTime
            }
        }

        // The neighbouring days are taken from the order of the wrapper list, not the calendar,
        // and are requested only when they have no cached events. findDateNearby returns -1 at
        // either end of the list, and the -1 checks skip the request then.
        val nextDayTime = findDateNearby(requestTime, 1)

        val nextDayTimeEvent = dateTimelineMap[TimeFormatUtils.toDateStringWithoutHour(nextDayTime * 1000)]
        if (nextDayTime != -1L && nextDayTimeEvent.isNullOrEmpty()) {
            Log.d(TAG, "request next event")
            playbackViewModel.queryEventInfoByDaySync(
                cameraViewModel.did,
                DateUtils2.startOfDay(nextDayTime * 1000),
                DateUtils2.endOfDay(nextDayTime * 1000)
            )
        }

        val previousDayTime = findDateNearby(requestTime, -1)
        val previousDayTimeEvent =
            dateTimelineMap[TimeFormatUtils.toDateStringWithoutHour(previousDayTime * 1000)]
        if (previousDayTime != -1L && previousDayTimeEvent.isNullOrEmpty()) {
            Log.d(TAG, "request previous event")
            playbackViewModel.queryEventInfoByDaySync(
                cameraViewModel.did,
                DateUtils2.startOfDay(previousDayTime * 1000),
                DateUtils2.endOfDay(previousDayTime * 1000)
            )
        }
    }

    // Polling and drag callbacks use this form, which scrolls the date strip only while the ruler
    // is being dragged.
    private fun updateDatelineSelectedDate(timeStamp: Long): Int {
        return updateDatelineSelectedDate(timeStamp, false)
    }

    /**
     * Update item selection state
     *
     * @return -1： not found
     */
    private fun updateDatelineSelectedDate(timeStamp: Long, jump: Boolean): Int {
        // The MM.dd format has to match RecordBeanDateWrapper.shortDate; it has no year, so the
        // first wrapper with the same month and day is chosen.
        val formatDate = DateFormatter.formatMillis("MM.dd", timeStamp * 1000)
        val itemCount = datelineAdapter.items as List<RecordBeanDateWrapper?>
        var index = -1
        // Past the last recorded second, the last adapter item is selected and live mode set;
        // after updateTimeWidgetData that item is the appended live entry. This branch skips the
        // event popup.
        if (itemCount.isNotEmpty() && timeStamp > lastRecordTs) {
            index = itemCount.size - 1
            recordDateViewBinder.selectedDate = itemCount[index]
            datelineAdapter.notifyDataSetChanged()
            updateEventOperationViewStatus(timeStamp)
            pendingStreamType = 2
        } else {
            // Event buttons and the popup refresh at most once per distinct second: polling at
            // 500, 500 and 501 refreshes at 500 and 501 only.
            if (abs(timeStamp - lastFrameTimeSeconds) >= 1) {
                lastFrameTimeSeconds = timeStamp
                updateEventOperationViewStatus(timeStamp)
                showEventPop(timeStamp)
            }

            // Selecting a recorded day switches the pending type to playback; when no wrapper
            // matches, index stays -1 and nothing is selected.
            for ((i, dateWrapper) in itemCount.withIndex()) {
                if (dateWrapper?.shortDate == formatDate) {
                    recordDateViewBinder.selectedDate = dateWrapper
                    datelineAdapter.notifyDataSetChanged()
                    pendingStreamType = 1
                    index = i
                    break
                }
            }


        }


        // Scrolling happens only for drags and explicit jumps, so the one-second poll does not
        // move a date strip the user has scrolled.
        if (index != -1 && (draggingTimeBar || jump)) {
            recyclerViewDate.scrollToPosition(index)
        }

        return index
    }

    // Starts a 400 ms timer tied to the view lifecycle. onClick increments clickTimes after this
    // call, so when it fires a count of 1 means a single tap and 2 or more a double tap.
    private fun postDoubleClickEvent(ifPrevious: Boolean) {
        clickDisposable =
            Single.timer(400, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).`as`(
                com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(viewLifecycleOwner))
            ).subscribe { _ ->
                if (clickTimes >= 2) {
                    clickTimes = 0
                    doubleClicked(ifPrevious)
                    if (clickDisposable?.isDisposed == false) {
                        clickDisposable?.dispose()
                    }
                } else {
                    singleClicked(ifPrevious)
                }
            }

    }

    private fun doubleClicked(isPrevious: Boolean) {
        // A double tap moves two events: next uses step 2, previous uses skipEventStep() - 2, so
        // -2 or -3.
        performFindEvent(if (isPrevious) skipEventStep() - 2 else 2)
    }

    private fun singleClicked(isPrevious: Boolean) {
        cancelDoubleClickEvent()
        // A single tap moves one event: next uses step 1, previous uses skipEventStep() - 1, so -1
        // or -2.
        performFindEvent(if (isPrevious) skipEventStep() - 1 else 1)
    }

    private fun cancelDoubleClickEvent() {
        if (clickDisposable != null) {
            if (!clickDisposable!!.isDisposed) {
                clickDisposable!!.dispose()
                clickDisposable = null
            }
        }
    }

    // With lastEventTimestamp 1000 and currentPlayTime 1030, the difference 30 lies in [0, 60) and
    // -1 is returned, so a single previous tap searches with step -2. A difference of 60, or a
    // negative one, returns 0.
    private fun skipEventStep(): Int {
        val diffTimeStampSeconds = currentPlayTime - lastEventTimestamp
        return if (diffTimeStampSeconds >= 0 && diffTimeStampSeconds < EVENT_TIME_INTERVAL) {
            -1
        } else {
            0
        }
    }

    // The search runs on the io scheduler and the result is handled on the main thread, bound to
    // this fragment's lifecycle. A found time is moved into a recorded slot by the ruler, and a -1
    // from clampToSlot keeps the raw event time.
    private fun performFindEvent(step: Int) {
        Single.fromCallable {
            var latestEvenTime = binaryFindLatestEvent(currentPlayTime, step)

            Log.e(TAG, "find latestEvenTime timestamp $latestEvenTime")
            if (latestEvenTime != -1L) {
                val fit = timelineView.clampToSlot(
                    if (step < 0) latestEvenTime - timelineView.lookBehindSeconds else latestEvenTime
                )
                Log.e(TAG, "find latestEvenTime timestamp fit$fit")
                if (fit != -1L) {
                    latestEvenTime = fit
                }
            }

            latestEvenTime
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).`as`(
            com.uber.autodispose.AutoDispose.autoDisposable(
                com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)
            )
        ).subscribe { it ->
            if (it == -1L) {
                // No event in the requested direction shows a hint and leaves playback where it
                // is.
                showToast(getString(R.string.camera_no_event_hint))
            } else {
                switchStreamTypeToPlayback(it)
            }
        }
    }

    private fun isToday(timestamp: Long) {
        DateUtils.isToday(timestamp)
    }

    /**
     * 二分法查找最靠近的event
     *
     * @param currentTs   当前点击ts
     * @param skipMinutes 跳2分钟还是一分钟
     */
    private fun binaryFindLatestEvent(currentTs: Long, skipMinutes: Int): Long {

        // validEventInfoList is kept sorted ascending by time in milliseconds; every comparison
        // below is done in whole seconds.
        if (validEventInfoList.isEmpty()) {
            return -1L
        }

        // 二分的下标
        var start = 0
        var end: Int = validEventInfoList.size - 1
        var key: Int = (end - start) / 2 + start
        while (start <= end) {
            key = (end - start) / 2 + start
            // 如果不是-，就是+，从当前点后面加
            if (skipMinutes < 0) {
                // Backward search: events at or after the current second send the search left; the
                // first event before it starts a linear scan forward.
                if (currentTs <= validEventInfoList[key].time / 1000) {
                    end = key - 1
                } else if (currentTs > validEventInfoList[key].time / 1000) {
                    // The scan finds the first event at or after currentTs and steps back by
                    // skipMinutes. With events at 100, 200 and 300 s, currentTs 250 and step -1,
                    // key 1 (200) is passed, key 2 (300) matches, and index 1 returns 200. An
                    // index below 0 is clamped to the first event.
                    key += 1
                    while (key < validEventInfoList.size) {
                        if (currentTs <= validEventInfoList[key].time / 1000) {
                            return if (key + skipMinutes < 0) {
                                validEventInfoList[0].time / 1000
                            } else {
                                validEventInfoList[key + skipMinutes].time / 1000
                            }
                        }
                        key += 1
                    }
                    // skipMinutes就是跳的分钟数
                    return if (validEventInfoList.size + skipMinutes >= 0) {
                        validEventInfoList[validEventInfoList.size + skipMinutes].time / 1000
                    } else {
                        validEventInfoList[0].time / 1000
                    }
                }
            } else {
                // Forward search: an event after the current second starts a linear scan backward
                // for the last event at or before it, then steps forward. With events 100, 200,
                // 300 and currentTs 150, step 1 gives key 0 (100) and index 1, so 200; an index
                // past the end is clamped to the last event.
                if (currentTs < validEventInfoList[key].time / 1000) {
                    key -= 1
                    while (key > -1) {
                        if (currentTs >= validEventInfoList[key].time / 1000) {
                            return if (key + skipMinutes >= validEventInfoList.size) {
                                validEventInfoList[validEventInfoList.size - 1].time / 1000
                            } else {
                                validEventInfoList[key + skipMinutes].time / 1000
                            }
                        }
                        key -= 1
                    }
                    // When the current second is before every event, the first event is returned
                    // whatever the step.
                    return validEventInfoList[0].time / 1000

                } else if (currentTs >= validEventInfoList[key].time / 1000) {
                    // An event at or before the current second sends the search right. If
                    // currentTs is at or after the last event (300 in the example), start runs
                    // past end and -1 is returned.
                    start = key + 1
                }
            }
        }

        return -1L
    }

    /**
     * 根据当前时间找到该天或者附近有video的时间，用来请求event或者timeslot
     *
     * @param dateSeconds 当前时间
     *
     * @param step        前一天或后一天
     *
     * @return 该天或附件有video时间
     */
    private fun findDateNearby(dateSeconds: Long, step: Int): Long {
        // The loop finds the wrapper whose start day equals the given day. When none matches, i
        // ends at the list size, so step -1 yields the last wrapper and step 1 yields -1. For
        // example, three wrappers and no match give index 2 for step -1 and index 4, out of range,
        // for step 1.
        val dateList = recordBeanDateWrappers
        if (dateList.isNullOrEmpty()) {
            return -1L
        }
        val currentDateString = TimeFormatUtils.toDateStringWithoutHour(dateSeconds * 1000)
        var i = 0
        for (wrapper in dateList) {
            if (currentDateString == TimeFormatUtils.toDateStringWithoutHour(wrapper.startDateSecond * 1000)) {
                break
            }
            i++
        }
        val index = i + step
        return if (index in 0..dateList.size - 1) {
            dateList[index].startDateSecond
        } else {
            -1L
        }
    }


    // Events that fall inside a recorded slot, sorted ascending by time in milliseconds; it feeds
    // the event search, the previous/next enable state and the ruler's event markers.
    private val validEventInfoList = mutableListOf<TimelineEventInfo>()

    private fun addEventList(events: List<TimelineEventInfo>?) {
        // Null or empty input clears the ruler's event markers at once.
        if (events == null || events.isEmpty()) {
            validEventInfoList.clear()
            timelineView.setEventLine(validEventInfoList)
            return
        }
        // The list is cleared and refilled. Items are emitted on the io scheduler, but observeOn
        // sits before flatMap, so the additions, the sort and the completion callback all run on
        // the main thread.
        validEventInfoList.clear()
        Observable.fromIterable(events)
            .filter { event -> event.time / 1000 >= 0L }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap { timelineEventInfo ->
                for (i in timelineList.indices.reversed()) {
                    // Slots are scanned from the newest and both ends are inclusive; the break
                    // adds each event once per call, even if slots overlap.
                    if (timelineEventInfo.time / 1000 >= timelineList[i].startTimeSecond && timelineEventInfo.time / 1000 <= timelineList[i].endTimeSecond) {
                        validEventInfoList.add(timelineEventInfo)
                        addToTimelineMap(timelineEventInfo)
                        break
                    }
                }
                // Sorting after every addition keeps the list ordered for binaryFindLatestEvent,
                // even if the sequence stops early.
                validEventInfoList.sortBy { it.time }
                Observable.just(timelineEventInfo)
            }
            .`as`(
                com.uber.autodispose.AutoDispose.autoDisposable(mScopeProvider)
            ).subscribe({ }, {
            }, {
                // Only completion hands the filtered list to the ruler; errors are swallowed and
                // leave the markers unchanged.
                Log.d(TAG, "event size valid " + validEventInfoList.size)
                timelineView.setEventLine(validEventInfoList)
            })
    }

    /**
     * 根据ts添加到timeLineMap中
     */
    private fun addToTimelineMap(eventInfo: TimelineEventInfo) {
        // Milliseconds are cut to whole seconds, so events at 5123 ms and 5900 ms share key 5 and
        // appear in the same popup.
        val key = eventInfo.time / 1000
        var list = timeLineMap[key]
        if (list != null) {
            list.add(eventInfo)
        } else {
            list = mutableListOf()
            list.add(eventInfo)
        }
        timeLineMap[key] = list
    }
    // A picked day becomes local midnight of that date, then goes through
    // switchStreamTypeToPlayback, which moves forward to the first recorded slot ending after it
    // or falls back to live, and events for that day are requested. The offered dates exclude the
    // live entry.
    private fun showCalendarDialog(
        value: RecordBeanDateWrapper,
        dateList: List<RecordBeanDateWrapper>
    ) {
        dialogFragment = CalendarDialogFragment()
        dialogFragment.onDateSelectedListener =
            object : CalendarDialogFragment.OnDateSelectedListener {
                override fun onDialogDateLive() {

                }

                override fun onDateSelected(
                    widget: MaterialCalendarView,
                    date: CalendarDay,
                    selected: Boolean
                ) {
                    val calendarInstance = Calendar.getInstance()
                    calendarInstance.clear()
                    // Calendar months are zero-based, hence date.month - 1; clear() zeroes the
                    // time fields first, so the result is midnight.
                    calendarInstance[date.year, date.month - 1] = date.day
                    val selectTimestamp = calendarInstance.timeInMillis / 1000

                    switchStreamTypeToPlayback(selectTimestamp)
                    queryEventData(selectTimestamp)
                }
            }
        val dateRange = ArrayList<Long>()
        for (wrapper in dateList) {
            if (wrapper.type == 2) continue
            dateRange.add(wrapper.startDateSecond * 1000)
        }
        // The pad-compatible dialog setup is applied only when this fragment is nested in a
        // parent.
        if (parentFragment != null) {
            DialogUtils.INSTANCE.compatPadDialog(
                dialogFragment,
                CameraUtils2.getRootFragment(this),
                DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
            )
        }
        dialogFragment.show(childFragmentManager, dateRange, value.startDateSecond * 1000)
    }

    // Returns the k elements of an ascending list nearest to target. For [1, 3, 5, 7, 9], k 2 and
    // target 6, binarySearch gives -4, so index 3, left 1 and right 4. Equal distances 3 and 3
    // drop the right end, giving [3, 5, 7]; then 3 is farther than 1, so left moves and [5, 7] is
    // returned.
    fun <T : Comparable<T>> findClosestElements(
        ret: List<T>,
        k: Int,
        target: T,
        distanceCalculator: DistanceCalculator<T>
    ): List<T> {
        val size = ret.size

        // 输入的子序列为空，直接返回
        if (ret.isEmpty()) {
            return emptyList()
        }

        // 如果数组在范围之前，直接返回开头k个数字
        return if (ret[0].compareTo(target) >= 0) {
            // A target at or before the first element yields the first k elements, or all of them
            // if there are fewer.
            ret.subList(0, min(size, k))

            // 如果数组在范围之后，直接返回末尾k个元素
        } else if (ret[size - 1].compareTo(target) <= 0) {
            // A target at or after the last element yields the last k elements.
            ret.subList(max(0, size - k), size)

            // 如果数组在子序列之间
        } else {
            // 二分查找法, 记录左右两个下标，从中间往两边进行逼近
            val idx = Collections.binarySearch(ret, target)
            // A negative binarySearch result encodes -(insertionPoint) - 1; converting it gives
            // the first element greater than target.
            val index = if (idx < 0) -idx - 1 else idx

            // 因为k个元素的范围为[index-k, index+k-1], 所以要-1
            var left = max(0, index - k)

            // 与上面同理，+1-1，抵消了
            var right = min(ret.size - 1, index + k - 1)

            // The window shrinks from whichever end is farther; on a tie the right end goes, so
            // lower elements win ties.
            while (right - left > k - 1) {
                // 如果left对tar的贡献比较大，right左移
                if (distanceCalculator.calculator(target, ret[left])
                    <= distanceCalculator.calculator(target, ret[right])
                ) {
                    right--

                    // 如果right对tar的贡献比较大，left右移
                } else {
                    left++
                }
            }

            // 返回待选区间
            ret.subList(left, right + 1)
        }
    }

    // Distances are returned as Long and only compared, so any monotonic measure works.
    interface DistanceCalculator<T> {
        fun calculator(tar: T, ele: T): Long
    }

    // Stores the new position for event searches, then works out the previous/next enable state
    // off the main thread. With no valid events both buttons are disabled at once.
    private fun updateEventOperationViewStatus(timestampInSeconds: Long) {
        currentPlayTime = timestampInSeconds
        if (validEventInfoList.isEmpty()) {
            ivPrevious.isEnabled = false
            ivNext.isEnabled = false
            return
        }

        // The first stage checks whether the position falls on the first or the last wrapper's
        // day.
        Single.just(TimeFormatUtils.toDateStringWithoutHour(timestampInSeconds * 1000)).flatMap { s ->
            val dateWrappers = recordBeanDateWrappers ?: emptyList()
            val mainThread = dateWrappers.isNotEmpty()
            val firstDayForList =
                mainThread && TimeFormatUtils.toDateStringWithoutHour(dateWrappers.first().startDateSecond * 1000) == s
            val lastDayForList =
                mainThread && TimeFormatUtils.toDateStringWithoutHour(dateWrappers.last().startDateSecond * 1000) == s
            Single.just(Pair(firstDayForList, lastDayForList))
        }.flatMap { booleanBooleanPair ->
            val dateWrappers = recordBeanDateWrappers ?: emptyList()
            // The flag is true when the event cache holds exactly one day fewer than the wrapper
            // list; with no wrapper list it compares against 0.
            val eventsLoadedHalf =
                dateTimelineMap.size == (recordBeanDateWrappers?.run { dateWrappers.size - 1 } ?: 0)
            // Previous stays enabled when the position is not on the first day and that flag is
            // false, or when the earliest valid event is at or before the position; next mirrors
            // this with the last day and latest event.
            val moreInBefore =
                (!booleanBooleanPair.first && !eventsLoadedHalf) || (validEventInfoList.size > 0 && validEventInfoList[0].time / 1000 <= timestampInSeconds)
            val moreInAfter =
                (!booleanBooleanPair.second && !eventsLoadedHalf) || (validEventInfoList.size > 0 && validEventInfoList[validEventInfoList.size - 1].time / 1000 >= timestampInSeconds)
            Single.just(Pair(moreInBefore, moreInAfter))
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .`as`(com.uber.autodispose.AutoDispose.autoDisposable(mScopeProvider)).subscribe { p: Pair<Boolean, Boolean> ->
                ivPrevious.isEnabled = p.first
                ivNext.isEnabled = p.second
            }
    }

    // Uses the current wall-clock second without the slot check, so the else branch of
    // switchStreamTypeByTs restarts live.
    private fun switchPushStreamToLive() {
        switchStreamTypeByTs(System.currentTimeMillis() / 1000, false)
    }

    /**
     * @param ts    seek ts
     * @param check force live or seek
     * @param seek data is inner play back progress not seek
     */
    private fun switchStreamTypeByTs(ts: Long, check: Boolean, seek: Boolean = true) {
        // With check set, ts moves to the first slot that is not type 1 and ends after it. With
        // slots [100, 200] and [300, 400], ts 250 skips the first, matches the second and becomes
        // 300; ts 350 stays 350. With no match, live is started.
        var ts = ts
        var state = false
        if (check) {
            // force check available
            val itemCount = datelineAdapter.items as List<RecordBeanDateWrapper>
            dates@ for (i in itemCount.indices) {
                val timeSlots = itemCount[i].recordBeans
                for (k in timeSlots.indices) {
                    if (timeSlots[k].type == 1) {
                        continue
                    }
                    if (timeSlots[k].endTimeSecond > ts) {
                        if (timeSlots[k].startTimeSecond >= ts) {
                            ts = timeSlots[k].startTimeSecond
                        }
                        state = true
                        break@dates
                    }
                }
            }
        }
        // Playback branch: the view model receives the start time, and the ruler and date strip
        // move only when seek is true, since drag callbacks have already moved the ruler.
        if (state) {
            // 有playback
            playbackViewModel.pendingStartRecordTs = ts
            if (seek) {
                timelineView.setCurrentTimeSecond(ts)
                updateDatelineSelectedDate(ts, true)
            }

            // While loadingLive is true no seek is issued and the pending stream type keeps its
            // old value.
            var playerLoading = cameraViewModel.mediaCodecPlayer?.stateHolder?.loadingLive?.value == true
            if (!playerLoading) {
                pendingStreamType = 1
                cameraViewModel.mediaCodecPlayer?.controller?.seek(SeekParameter(ts))
            }
        } else {
            // 没playback，切live
            val ts = System.currentTimeMillis() / 1000
            playbackViewModel.pendingStartRecordTs = ts
            if (seek) {
                timelineView.setCurrentTimeSecond(ts)
                updateDatelineSelectedDate(ts, true)
            }

            pendingStreamType = 2
            cameraViewModel.mediaCodecPlayer?.controller?.start()
        }
    }

    private fun switchStreamTypeToPlayback(ts: Long, seek: Boolean = true) {
        switchStreamTypeByTs(ts, true, seek)
    }

    // Reads the controller position as seconds, falling back to the wall clock when it is 0. The
    // ruler and date strip follow it only when no drag, touch or seek is active and over 2 s have
    // passed since the last drag finish; a poll 1500 ms after a drag does nothing.
    private fun updateProgressPosition(): Long {

        var time = cameraViewModel.mediaCodecPlayer?.controller?.currentPosition ?: 0L
        if (time == 0L) {
            time = System.currentTimeMillis() / 1000
        }
        if (!draggingTimeBar && !touchingTimeBar && !seeking && System.currentTimeMillis() - lastDragFinishTs > TimeUnit.SECONDS.toMillis(
                2
            )
        ) {
            timelineView.setCurrentTimeSecond(time)
            updateDatelineSelectedDate(time)
        }


        return time
    }

    // Opens the event summary for an exact second. It skips while dragging or while the widget is
    // hidden, and does nothing when no event maps to that second.
    private fun showEventPop(eventTs: Long) {

        if (draggingTimeBar) return

        if (!timeShiftVisibleInScreen) return

        val events = timeLineMap[eventTs]
        if (events.isNullOrEmpty()){
            return
        }
        // Only one summary popup exists at a time; any open one is closed and its dismiss timer
        // disposed before the new one replaces it.
        if (eventPopupWindow?.isShowing == true) {
            eventPopupWindow?.dismiss()
        }
        lastEventTimestamp = eventTs
        eventPopDisposable?.dispose()

        eventPopupWindow = activity?.let {
            // 清除相同的消息
            val newList = mutableListOf<TimelineEventInfo>().apply {
                // Copying through a HashSet removes repeated events according to TimelineEventInfo
                // equality and hashCode, but does not keep their order.
                addAll(HashSet(events))
            }
            EventPopupWindow(
                it,
                timeWidgetLayout,
                newList,
                if (cameraViewModel.isLandscape) 2 else 1
            )
        }
        Log.e(
            TAG,
            "show event pop, activity:$activity, eventPopupWindow: $eventPopupWindow"
        )
        eventPopupWindow?.setMoreClickListener(this)
        // The popup hangs from the time-shift divider, centred and offset down by the pxf55
        // dimension.
        eventPopupWindow?.showAsDropDown(
            divideTimeShift,
            0,
            resources.getDimensionPixelSize(R.dimen.pxf55),
            Gravity.CENTER_HORIZONTAL
        )

        // 显示3s后隐藏
        eventPopDisposable = Observable.interval(3, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(com.uber.autodispose.AutoDispose.autoDisposable(mScopeProvider))
            .subscribe {
                // The interval first fires after 3 s and keeps firing every 3 s until the next
                // popup or the scope disposes it; each tick dismisses the popup only if it is
                // showing.
                eventPopupWindow?.run {
                    if (isShowing) {
                        dismiss()
                    }
                }
            }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The calendar opens only when a date is selected and wrappers exist; a controller
            // implementing DateSelectionListener gets the YS variant.
            R.id.iv_calendar -> {
                val currentItem = recordDateViewBinder.selectedDate
                if (currentItem != null) {
                    if (ysCameraPlayer == null) {
                        recordBeanDateWrappers?.apply {
                            showCalendarDialog(currentItem, this)
                        }
                    } else {
                        recordBeanDateWrappers?.apply {
                            showCalendarDialogForYsCamera(currentItem, this)
                        }
                    }

                }
            }
            R.id.iv_entrance -> {
                val bundle = Bundle()
                bundle.putString(Constants.INTENT_KEY_DEVICE_ID, cameraViewModel.did)
                bundle.putString(Constants.INTENT_KEY_DEVICE_MODEL, cameraViewModel.model)

                // Tablet landscape opens the event screen inside a pad dialog container by route;
                // the other path pushes ConnectEventRecordFragment on the root fragment.
                if (cameraViewModel.isLandscape && LumiRouterManager.instance.isTablet) {
                    ARouter.getInstance().build("/app/PadBaseDialogContainer")
                        .with(bundle)
                        .withString(
                            "router_fragment_target_path",
                            "/lm_camera/CAMERA_MELNOVIK_CONNECT_EVENT_RECORD_FRAGMENT"
                        )
                        .navigation()
                } else {
                    //如果是遥控全屏，先退回到竖屏状态
                    if (!LumiRouterManager.instance.isTablet && cameraViewModel.configEntity?.isLockOrientation == false && cameraViewModel.isLandscape) {
                        activity?.onBackPressed()
                    }
                    ConnectEventRecordFragment().let {
                        it.arguments = bundle
                        val topFragment = CameraUtils2.getRootFragment(this)
                        if (topFragment is BaseFragment) {
                            // The request code brings the result back through onActivityResult,
                            // which reloads events after an edit.
                            topFragment.startForResult(it, Constants.REQUEST_START_ACTIVITY)
                        }
                    }
                }
            }
            R.id.iv_previous -> {
                // The first tap of a burst resets the count and starts the 400 ms timer; each tap
                // then increments. Two taps inside 400 ms leave clickTimes at 2 when the timer
                // fires.
                if (clickDisposable == null || clickDisposable?.isDisposed == true) {
                    clickTimes = 0
                    postDoubleClickEvent(true)
                }
                clickTimes++

            }

            R.id.iv_next -> {
                if (clickDisposable == null || clickDisposable?.isDisposed == true) {
                    clickTimes = 0
                    postDoubleClickEvent(false)
                }
                clickTimes++
            }
        }
    }

    // Swaps the summary popup for the details popup with the full list. Style 2 is used in card
    // mode or landscape, style 1 in portrait.
    override fun onMoreClick(list: List<TimelineEventInfo>) {
        if (eventPopupWindow?.isShowing == true) {
            eventPopupWindow?.dismiss()
        }
        if (eventDetailsPopupWindow?.isShowing == true) {
            eventDetailsPopupWindow?.dismiss()
        }

        eventDetailsPopupWindow = if (displayMode == 1) {
            activity?.let {
                EventDetailsPopupWindow(
                    it,
                    list,
                    2
                )
            }
        } else {
            activity?.let {
                EventDetailsPopupWindow(
                    it,
                    list,
                    if (!cameraViewModel.isLandscape) 1 else 2
                )
            }
        }

        eventDetailsPopupWindow?.show()
    }

    val TAG = TimelineFragment::class.java.simpleName
    @SuppressLint("CheckResult", "AutoDispose")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (displayMode == 1) {
            view.findViewById<View>(R.id.vew_ruler).visibility = View.GONE
        }

        btnCalendar = view.findViewById(R.id.iv_calendar)
        recyclerViewDate = view.findViewById(R.id.recycler_view_date)
        timelineView = view.findViewById(R.id.ruler_view)
        timeWidgetLayout = view.findViewById(R.id.layout_time_shift_controller)
        divideTimeShift = view.findViewById(R.id.time_shift_divide)
        divideRulerView = view.findViewById(R.id.ruler_view_divide)
        viewDisableTimeWidget = view.findViewById(R.id.view_disable_time_shift)

        ivEntrance = view.findViewById(R.id.iv_entrance)
        ivPrevious = view.findViewById(R.id.iv_previous)
        ivNext = view.findViewById(R.id.iv_next)
        // Without timeline event support the entrance and previous/next buttons are hidden.
        val supportTimeline = playbackViewModel.isSupportTimelineEvent
        if (!supportTimeline) {
            ivEntrance.visibility = View.GONE
            ivPrevious.visibility = View.GONE
            ivNext.visibility = View.GONE
        }
        // Both buttons stay disabled until updateEventOperationViewStatus finds valid events.
        ivPrevious.isEnabled = false
        ivNext.isEnabled = false



        btnCalendar.setOnClickListener(this)

        ivEntrance.setOnClickListener(this)
        // On a shared device the entrance is made INVISIBLE, so it still takes up its space.
        if (cameraViewModel.isShared) {
            ivEntrance.visibility = View.INVISIBLE
        }


        ivPrevious.setOnClickListener(this)
        ivNext.setOnClickListener(this)

        if (displayMode == 1) {
            ivPrevious.setBackgroundResource(R.drawable.lm_camera_card_previous_portrait_bg)
            ivNext.setBackgroundResource(R.drawable.lm_camera_card_next_portrait_bg)
        }


        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerViewDate.layoutManager = layoutManager
        datelineAdapter = MultiTypeAdapter()

        // The live entry restarts live, while any other date goes to playback at the start of its
        // day, which moves on to its first recorded slot; events are requested for that day in
        // both cases.
        recordDateViewBinder = RecordDateAdapter().apply {
            setOnClickListener {
                val wrapper = it.tag as RecordBeanDateWrapper
                wrapper.apply {
                    if (type == 2) {
                        switchPushStreamToLive()
                    } else {
                        switchStreamTypeToPlayback(startDateSecond)
                    }
                    queryEventData(startDateSecond)

                }
            }
        }
        datelineAdapter.register(
            RecordBeanDateWrapper::class.java,
            recordDateViewBinder
        )


        recyclerViewDate.adapter = datelineAdapter

        timelineView.apply {
            setOnTimeBarDragListener(object : TimeBarListener {
                // During a drag only the date strip and the pending start time follow the finger;
                // the stream switches when the drag finishes.
                override fun onDragTimeBar(fromUser: Boolean, timeSeconds: Long) {
                    updateDatelineSelectedDate(timeSeconds)
                    playbackViewModel.pendingStartRecordTs = timeSeconds
                    draggingTimeBar = true
                }

                // The finish time starts the 2 s quiet period, and seek false keeps the ruler
                // where the user left it.
                override fun onDragTimeBarFinish(timeSeconds: Long) {
                    lastDragFinishTs = System.currentTimeMillis()
                    switchStreamTypeToPlayback(timeSeconds, false)
                    draggingTimeBar = false
                    queryEventData(timeSeconds)
                }

                override fun onTimeBarActionDown() {
                    touchingTimeBar = true
                }

                override fun onTimeBarActionUp() {
                    touchingTimeBar = false
                }

                // A tap acts like a drag finish, but first tries to open the popup for the tapped
                // second.
                override fun onTimeBarClick(timeSeconds: Long) {
                    showEventPop(timeSeconds)
                    lastDragFinishTs = System.currentTimeMillis()
                    switchStreamTypeToPlayback(timeSeconds, false)
                    draggingTimeBar = false
                    queryEventData(timeSeconds)
                }

            })
            setVideoTimeSlot(timelineList)
        }


        cameraViewModel.isLandscapeLiveData.observe(
            viewLifecycleOwner
        ) {
            // Card mode always uses the landscape style, whatever the device orientation.
            isLandscape = if (displayMode == 1) {
                true
            } else it
        }


        playbackViewModel.sdcardUnplugedLiveData.observe(
            viewLifecycleOwner
        ) {
            updateTimeWidgetVisibility()
        }


        playbackViewModel.cameraEventLiveData.observe(
            viewLifecycleOwner
        ) {
            // Only the first key of the emitted map is cached. The list is then rebuilt across
            // every wrapper's day in list order, so events from all cached days reach
            // addEventList.
            val day = it.keys.iterator().next()
            it[day]?.run {
                dateTimelineMap[day] = this
            }

            if (recordBeanDateWrappers == null || recordBeanDateWrappers.isNullOrEmpty()) return@observe
            val list = mutableListOf<TimelineEventInfo>()

            var searchingDay: String? = null
            for (index in recordBeanDateWrappers!!.indices) {
                if (recordBeanDateWrappers!![index].startDateSecond == 0L) continue
                val reportDay =
                    TimeFormatUtils.toDateStringWithoutHour(recordBeanDateWrappers!![index].startDateSecond * 1000)
                // Consecutive wrappers on the same day add that day's events once; wrappers with a
                // zero start are skipped.
                if (reportDay != searchingDay) {
                    dateTimelineMap[reportDay]?.run {
                        list.addAll(this)
                    }
                    searchingDay = reportDay
                }
            }
            addEventList(list)
        }


        mediaCodecPlayer = cameraViewModel.mediaCodecPlayer

        // A controller that also implements DateSelectionListener selects the YS calendar and
        // stops event queries from reloadData and updateTimeWidgetData.
        if (mediaCodecPlayer?.controller is DateSelectionListener) {
            ysCameraPlayer = (mediaCodecPlayer?.controller as? DateSelectionListener)
        }

        mediaCodecPlayer?.apply {
            getPlugin(SleepController::class.java)?.sleepingLive?.observe(
                viewLifecycleOwner
            ) {
                isVideoOff = it
            }

            stateHolder.snapshotLive.observe(
                viewLifecycleOwner
            ) {
                isPlayerOnPause = it
            }

            stateHolder.loadingLive.observe(
                viewLifecycleOwner
            ) {
                isVoiceCalling = it
            }

            stateHolder.seekingLive.observe(
                viewLifecycleOwner
            ) {
                isVideoRecording = it
            }

            stateHolder.playingLive.observe(
                viewLifecycleOwner
            ) {
                    seeking = it
                }

            stateHolder.lockedLive.observe(
                viewLifecycleOwner
            ) {
                    rendering = it
                }

            // Every recording-date update goes through updateTimeWidgetData.
            stateHolder.recordDatesLive.observe(
                viewLifecycleOwner,
                this@TimelineFragment::updateTimeWidgetData
            )
        }

    }

    // Drops every event cache; the query for the ruler's current second runs only when the
    // controller is not a DateSelectionListener.
    private fun reloadData() {
        Log.d(TAG, "reload data")
        dateTimelineMap.clear()
        timeLineMap.clear()
        validEventInfoList.clear()
        if (ysCameraPlayer == null) {
            queryEventData(timelineView.currentTimeSecond)
        }
    }

    // Copies the wrappers and appends a live entry of type 2 stamped with the current second
    // unless the last one is already type 2. The slots are then flattened for the ruler, and
    // lastRecordTs is taken from the last slot.
    private fun updateTimeWidgetData(newData: List<RecordBeanDateWrapper>) {
        recordBeanDateWrappers = newData
        Logs.iTag(TAG, "newDate update time")
        val dataList = mutableListOf<RecordBeanDateWrapper>()
        recordBeanDateWrappers?.run {
            dataList.addAll(this)
        }
        if (dataList.isNotEmpty()) {
            if (dataList.last().type != 2) {
                dataList.add(RecordBeanDateWrapper(2).let {
                    it.startDateSecond = System.currentTimeMillis() / 1000
                    it
                })
            }
        }

        datelineAdapter.setItems(dataList)
        datelineAdapter.notifyDataSetChanged()

        timelineList.clear()
        for (wrapper in dataList) {
            timelineList.addAll(wrapper.recordBeans)
        }
        if (timelineList.isNotEmpty()) {
            lastRecordTs = timelineList.last().endTimeSecond
            Log.d(TAG, "last record ts = $lastRecordTs")
        }
        // On the first non-empty update in live mode, lastRecordTs + 1 lies past the last record,
        // so the live entry is selected and scrolled to.
        if (firstUpdateRecordDate && timelineList.isNotEmpty()) {
            if (pendingStreamType == 2) {
                updateDatelineSelectedDate(lastRecordTs + 1, true)
            }
            firstUpdateRecordDate = false
        }

        timelineView.setVideoTimeSlot(timelineList)

        updateTimeWidgetVisibility()
        // Moves the ruler to the player position right away instead of waiting for the next poll.
        updateProgressPosition()
        if (ysCameraPlayer == null) {
            queryEventData(timelineView.currentTimeSecond)
        }
    }

    // The YS calendar offers every date from 0 to now and passes the picked local midnight to the
    // controller as a Date, without seeking or requesting events here.
    private fun showCalendarDialogForYsCamera(
        value: RecordBeanDateWrapper,
        recordBeanDateWrappers: List<RecordBeanDateWrapper>
    ) {
        dialogFragment = CalendarDialogFragment()
        dialogFragment.onDateSelectedListener =
            object : CalendarDialogFragment.OnDateSelectedListener {
                override fun onDateSelected(
                    widget: MaterialCalendarView,
                    date: CalendarDay,
                    selected: Boolean
                ) {
                    val calendarInstance = Calendar.getInstance()
                    calendarInstance.clear()
                    calendarInstance[date.year, date.month - 1] = date.day
                    val selectTimestamp = calendarInstance.timeInMillis / 1000
                    ysCameraPlayer?.onDateSelected(Date(selectTimestamp * 1000), true)
                }

                override fun onDialogDateLive() {
                }
            }
        if (parentFragment != null) {
            DialogUtils.INSTANCE.compatPadDialog(
                dialogFragment,
                CameraUtils2.getRootFragment(this),
                DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
            )
        }
        dialogFragment.show(
            childFragmentManager,
            Pair<Long, Long>(0, System.currentTimeMillis()),
            value.startDateSecond * 1000
        )
    }


}
