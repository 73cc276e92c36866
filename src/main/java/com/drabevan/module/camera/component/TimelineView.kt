package com.drabevan.module.camera.component

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.camera.log.AppLog
import com.drabevan.commonui.dialog.CalendarDialogFragment
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RecordDateAdapter
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordFragment
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.popup.EventCardPopupWindow
import com.drabevan.module.camera.popup.EventDetailsPopupWindow
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.utils.ViewTreeUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.PlaybackViewModel
import com.drabevan.module.camera.widget.ruler.RulerView
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.p2p.entity.SeekParameter
import com.drabevan.module.p2p.entity.TimeSlot
import com.drabevan.module.player.CameraPlayer3
import com.drabevan.module.router.LumiRouterManager
import app.playback.SleepController
import app.util5.DateUtils2
import app.util6.DateFormatter
import player.timebar.TimeBarListener
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import com.uber.autodispose.AutoDispose
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Implements OnClickListener for the calendar, entrance and previous/next buttons, and
 * OnMoreClickListener for the event card. The LifecycleOwner side lets LiveData observers and
 * AutoDispose scopes be tied to this view.
 */
class TimelineView

    : FrameLayout,

    LifecycleOwner,

    CameraComponentMarker,

    View.OnClickListener, EventCardPopupWindow.OnMoreClickListener {



    // Both view models are looked up from the view tree's ViewModelStoreOwner in onViewCreated.
    // They stay null when no owner is found, and then every ?. call through them does nothing.
    private var cameraViewModel: CameraViewModel? = null

    private var playbackViewModel: PlaybackViewModel? = null



    // These views are bound in onViewCreated, so any method that touches them before the view is
    // attached throws UninitializedPropertyAccessException.
    private lateinit var btnCalendar: ImageView

    private lateinit var recyclerViewDate: RecyclerView

    private lateinit var timelineView: RulerView

    private lateinit var timeWidgetLayout: RelativeLayout

    private lateinit var divideRulerView: View

    private lateinit var divideTimeShift: View

    private lateinit var viewDisableTimeWidget: View

    private lateinit var ivEntrance: ImageView

    private lateinit var ivPrevious: ImageView

    private lateinit var ivNext: ImageView



    // datelineAdapter holds the RecordBeanDateWrapper days shown in recyclerViewDate, including
    // the trailing type-2 entry that updateTimeWidgetData appends. recordDateViewBinder draws each
    // day and keeps track of the selected one.
    private lateinit var datelineAdapter: MultiTypeAdapter

    private lateinit var recordDateViewBinder: RecordDateAdapter

    // A new dialog is created on every calendar button press in showCalendarDialog.
    private lateinit var dialogFragment: CalendarDialogFragment



    /**

     * timestamp of the current playback in seconds, 0 when playing live

     */

    var playbackTimestamp: Long = 0



    // Mirrored into PlaybackViewModel on every set. Each ruler drag callback sets it to true, and
    // a drag finish sets it back to false. While it is true, updateProgressPosition stops moving
    // the ruler and showEventPop shows nothing.
    var draggingTimeBar = false

        set(value) {

            field = value

            playbackViewModel?.draggingTimeBar = field

        }



    // Mirrored into PlaybackViewModel. It is true between the ruler's action-down and action-up
    // callbacks, and during that time the progress tick leaves the ruler alone.
    var touchingTimeBar = false

        set(value) {

            field = value

            playbackViewModel?.touchingTimeBar = field

        }



    // Fed from the player's lockedLive state. Together with seeking, it decides whether the
    // progress runnable runs and whether the time widget is shown.
    var rendering = false

        set(value) {

            field = value

            updateProgressBarState()

            updateTimeWidgetVisibility()

        }



    // Fed from the player's playingLive state. While it is true, the progress runnable is stopped
    // so the ruler does not move under a seek.
    var seeking = false

        set(value) {

            field = value

            updateProgressBarState()

            updateTimeWidgetVisibility()

        }



    // Wall-clock milliseconds of the last drag finish or ruler click. Progress updates are skipped
    // for two seconds after it, so the ruler does not jump back before the seek takes effect.
    private var lastDragFinishTs = 0L



    // Cached from cameraViewModel in onViewCreated; the progress runnable reads isPlaying through
    // it.
    private var mediaCodecPlayer: CameraPlayer3? = null



    // Fed from loadingLive. Either this flag or isVideoRecording shows the overlay that covers and
    // disables the time widget.
    var isVoiceCalling = false

        set(value) {

            field = value

            updateTimeWidgetEnableState()

        }



    // Fed from snapshotLive. It keeps the widget visible while the player is paused, even when
    // nothing is rendering.
    var isPlayerOnPause = false

        set(value) {

            field = value

            updateTimeWidgetVisibility()

        }



    // Fed from SleepController's sleepingLive. While it is true, the time widget is hidden
    // whatever the other flags say.
    var isVideoOff = false

        set(value) {

            field = value

            updateTimeWidgetVisibility()

        }



    // Fed from seekingLive; it shares the disabling overlay with isVoiceCalling.
    var isVideoRecording = false

        set(value) {

            field = value

            updateTimeWidgetEnableState()

        }



    // Set from isLandscapeLiveData. Each change restyles both the dateline and the time widget
    // container.
    var isLandscape = false

        set(value) {

            field = value

            updateDatelineStyle()

            updateTimeWidgetStyle()

        }



    // The record days as last passed to updateTimeWidgetData, without the appended type-2 entry.
    // It is null until the first delivery, and several methods dereference it with !!, so they
    // must run after that delivery.
    private var recordBeanDateWrappers: List<RecordBeanDateWrapper>? = null



    // timestamp of the last record

    private var lastRecordTs = 0L



    // Fixed at 1, so every displayMode branch in this class takes its first arm: the ruler divider
    // is hidden, the buttons get portrait backgrounds, the details popup gets a fixed style and
    // isLandscape is forced to true.
    private val displayMode = 1



    // Set by updateTimeWidgetVisibility; showEventPop shows a card only while the widget is on
    // screen.
    private var timeShiftVisibleInScreen = false



    // Inflates the layout into this FrameLayout. Every constructor path calls it exactly once, and
    // the views it creates are bound later, in onViewCreated.
    fun initView() {

        LayoutInflater.from(context).inflate(R.layout.lm_camera_time_line_layout, this)

    }



    val TAG: String = TimelineView::class.java.simpleName



    // Driven by hand from onAttachedToWindow, onVisibilityChanged and onDetachedFromWindow rather
    // than by a host screen.
    override val lifecycle: LifecycleRegistry = LifecycleRegistry(this)



    // The pending 400 ms click-counting timer for the previous/next buttons. While it is live,
    // further presses only raise clickTimes.
    private var clickDisposable: Disposable? = null



    // All TimeSlots of all dateline days, flattened in dateline order. The RulerView draws them,
    // and addEventList keeps only events that fall inside one of them.
    private val timelineList: MutableList<TimeSlot> = mutableListOf()



    // Events keyed by their time in whole seconds. Several events in the same second share one
    // list, and showEventPop looks up a card here by exact second.
    private val timeLineMap = ConcurrentHashMap<Long, MutableList<TimelineEventInfo>>()



    // date -> all event info, under this date

    private val dateTimelineMap = ConcurrentHashMap<String, List<TimelineEventInfo>>()



    // The events that passed addEventList, kept sorted. binaryFindLatestEvent searches this list,
    // and updateEventOperationViewStatus reads its first and last entries.
    private val validEventInfoList = mutableListOf<TimelineEventInfo>()



    private val DELAY_IGNORE = 1



    // current play time, measured in seconds

    private var currentPlayTime = 0L

    // The playback second of the last event request for the current day. queryEventData refreshes
    // a cached day only once playback is at least EVENT_TIME_INTERVAL past this value.
    private var latestRequestTime = 0L



    // At most one card and one details popup are kept; each new one dismisses the previous one
    // before replacing it.
    private var eventPopupWindow: EventCardPopupWindow? = null

    private var eventDetailsPopupWindow: EventDetailsPopupWindow? = null

    // Mirrors PlaybackViewModel.pendingStreamType through setPendingStreamType. Paths that select
    // a record day or seek into a recording set it to 1; paths that go live, move past the last
    // record or hide the widget set it to 2.
    private var pendingStreamType: Int = 2

    // The second of the last event whose card was shown, or -1 until a card appears; skipEventStep
    // measures from it.
    private var lastEventTimestamp = -1L

    // Used both as the refresh gap in queryEventData and as the window in which skipEventStep
    // treats playback as still sitting on the last shown event.
    private val EVENT_TIME_INTERVAL = 60L // the minimum interval of 1 minute



    constructor(context: Context) : super(context) {

        initView()

    }



    // The attribute constructors chain down to the four-argument one, which inflates the layout;
    // none of them binds views.
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(

        context, attrs, defStyleAttr, 0

    )



    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {

        initView()

    }



    // The last second for which updateDatelineSelectedDate refreshed the event buttons and card,
    // so repeated ticks within one second do no extra work.
    private var lastFrameTimeSeconds = 0L



    // Selects the dateline day that contains the given second and returns its adapter index, or -1
    // when no day matches. Any second after lastRecordTs selects the last entry, which is the
    // appended type-2 entry, and sets pending type 2. Any other second is matched against each
    // day's MM.dd short date and sets pending type 1. Example: with lastRecordTs 1000, timestamp
    // 1001 selects the last index, while 900 searches by short date.
    private fun updateDatelineSelectedDate(timestampSeconds: Long, forceScroll: Boolean = false): Int {

        val formatDate = "MM.dd"

        val shortDate = DateFormatter.formatMillis(formatDate, timestampSeconds * 1000)

        val list = datelineAdapter.items as List<RecordBeanDateWrapper>



        var index: Int = -1



        if (list.isNotEmpty() && timestampSeconds > lastRecordTs) {

            index = list.size - 1

            recordDateViewBinder.setSelectedDate(list[index])

            datelineAdapter.notifyDataSetChanged()

            updateEventOperationViewStatus(timestampSeconds)

            setPendingStreamType(2)

        } else {

            // The event buttons and the card are refreshed only when the second has moved by at
            // least one since the last refresh.
            if (abs(timestampSeconds - lastFrameTimeSeconds) >= 1) {

                lastFrameTimeSeconds = timestampSeconds

                updateEventOperationViewStatus(timestampSeconds)

                showEventPop(timestampSeconds)

            }

            // Matching uses MM.dd alone, so the first day in the list with that month and day
            // wins.
            for (i in list.indices) {

                val record = list[i]

                if (record.shortDate == shortDate) {

                    index = i

                    recordDateViewBinder.setSelectedDate(record)

                    datelineAdapter.notifyDataSetChanged()

                    setPendingStreamType(1)

                    break

                }

            }

        }



        // The list scrolls only during a user drag or when forced, so periodic progress updates do
        // not disturb the user's scroll position.
        if (index != -1 && (draggingTimeBar || forceScroll)) {

            recyclerViewDate.scrollToPosition(index)

        }



        return index

    }



    private var mIsStartProgress = false

    // Posts the progress runnable once; the flag stops a second call from starting a parallel
    // loop.
    fun startProgress() {

        if (mIsStartProgress) return

        post(mShowProgress)

        mIsStartProgress = true

    }



    // Removes any pending tick. The view's handler is null when the view is detached; in that case
    // nothing is removed, but the flag is still cleared.
    fun stopProgress() {

        if (!mIsStartProgress) return

        handler?.removeCallbacks(mShowProgress)

        mIsStartProgress = false

    }



    // Updates the ruler once a second while the player reports that it is playing. The first tick
    // that finds it not playing ends the loop and clears mIsStartProgress, so startProgress can
    // restart the loop later.
    var mShowProgress: Runnable = object : Runnable {

        override fun run() {

            if (mediaCodecPlayer?.controller?.isPlaying() == true) {

                updateProgressPosition()

                handler?.postDelayed(this, 1000)

            } else {

                mIsStartProgress = false

            }

        }

    }



    private fun showCalendarDialog(

        selectedDate: RecordBeanDateWrapper, recordBeans: List<RecordBeanDateWrapper>

    ) {

        // When a date is selected, its local midnight is converted to seconds, playback seeks
        // there and that day's events are requested.
        dialogFragment = CalendarDialogFragment()

        dialogFragment.onDateSelectedListener = object : CalendarDialogFragment.OnDateSelectedListener {

            override fun onDateSelected(

                widget: MaterialCalendarView, date: CalendarDay, selected: Boolean

            ) {

                val calendar = Calendar.getInstance()

                // clear() before set() leaves the hour, minute and second at zero. date.month is
                // treated as one-based and shifted to Calendar's zero-based month.
                calendar.clear()

                calendar.set(date.year, date.month - 1, date.day)

                val timeInSecond = calendar.timeInMillis / 1000

                switchStreamTypeToPlayback(timeInSecond)

                queryEventData(timeInSecond)

            }



            override fun onDialogDateLive() {

            }

        }

        // The type-2 entry is left out of the highlighted days, and each remaining start second is
        // converted to milliseconds.
        var highLightDates = mutableListOf<Long>()

        recordBeans.forEach {

            if (it.type == 2) return@forEach

            highLightDates.add(it.startDateSecond * 1000)

        }



    }



    // Rebuilds validEventInfoList from the given events, adds each kept event to timeLineMap and
    // hands the result to the ruler. Null or empty input clears the marks at once. Otherwise only
    // events whose day matches a record day and that fall inside a recorded slot are kept, and the
    // ruler is updated only when the stream completes.
    private fun addEventList(eventInfoList: List<TimelineEventInfo>?) {

        if (eventInfoList == null || eventInfoList.isEmpty()) {

            this.validEventInfoList.clear()

            timelineView.setEventLine(this.validEventInfoList)

            return

        }



        this.validEventInfoList.clear()

        // The filter runs on the io scheduler. Because observeOn comes before flatMap, the slot
        // matching, the list mutation and the sort run on the main thread. AutoDispose ends the
        // chain at ON_DESTROY.
        Observable.fromIterable(eventInfoList).filter(this::addEventListFilter)

            .observeOn(AndroidSchedulers.mainThread()) // ui thread

            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).flatMap { eventTimeInfo ->

                for (index in timelineList.size - 1 downTo 0) {

                    // Slots are scanned from the newest. The event's milliseconds are cut to
                    // seconds, and both slot bounds count as inside. Example: an event at 150500
                    // ms is second 150 and fits a slot from 100 to 150.
                    val timeSlot = timelineList[index]

                    if (eventTimeInfo.time / 1000 >= timeSlot.startTimeSecond && eventTimeInfo.time / 1000 <= timeSlot.endTimeSecond) {



                        validEventInfoList.add(eventTimeInfo)

                        addToTimelineMap(eventTimeInfo)

                        break

                    }

                }



                // The list is sorted after every addition, so it is in order when the completion
                // callback hands it to the ruler.
                validEventInfoList.sort()

                Observable.just(eventTimeInfo)

            }.`as`(

                AutoDispose.autoDisposable(

                    com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(

                        this,

                        Lifecycle.Event.ON_DESTROY

                    )

                )

            ).subscribe(this::addEventListOnNext, this::addEventListOnError) {

                Log.d(TAG, "event size valid ${validEventInfoList.size}")

                timelineView.setEventLine(validEventInfoList)

            }

    }



    // Appends to the existing list for that second or starts a new one; storing the list back is
    // needed only when it is new. Duplicate events are not filtered here.
    private fun addToTimelineMap(eventTimeInfo: TimelineEventInfo) {

        var result = timeLineMap[eventTimeInfo.time / 1000]

        if (null != result) {

            result.add(eventTimeInfo)

        } else {

            result = ArrayList()

            result.add(eventTimeInfo)

        }



        timeLineMap[eventTimeInfo.time / 1000] = result

    }



    // Finds the event second to jump to from targetTimeStampSecond, offset events away. A negative
    // offset steps back from the first event at or after the target; a positive offset steps
    // forward from the last event at or before it. Indexes are clamped to the list. Returns -1
    // when the list is empty, when a negative offset meets a target at or before every event, or
    // when a positive offset meets a target at or after every event.
    private fun binaryFindLatestEvent(targetTimeStampSecond: Long, offset: Int): Long {

        if (validEventInfoList.isEmpty()) {

            return -1L

        }



        var l = 0

        var r: Int = validEventInfoList.size - 1

        while (l <= r) {

            val mid = l + (r - l) / 2

            val midVal: TimelineEventInfo = validEventInfoList[mid]

            // Example with events at 100, 200 and 300 s, target 250 and offset -1: mid is 200 and
            // the target is past it, so the forward scan stops at 300 (index 2) and index 1
            // returns 200. Offset -2 would return 100.
            if (offset < 0) {

                if (targetTimeStampSecond <= midVal.time / 1000) {

                    r = mid - 1

                } else {

                    if (targetTimeStampSecond > midVal.time / 1000) {

                        for (index in mid + 1 until validEventInfoList.size) {

                            if (targetTimeStampSecond <= validEventInfoList[index].time / 1000) {

                                return (if (index + offset < 0) {

                                    validEventInfoList[0]

                                } else {

                                    validEventInfoList[index + offset]

                                }).time / 1000

                            }

                        }



                        // When no later event exists, the step counts back from the end, so offset
                        // -1 yields the last event. An offset reaching past the start of the list
                        // clamps to the first event.
                        return validEventInfoList[if (validEventInfoList.size + offset < 0) 0 else validEventInfoList.size + offset].time / 1000

                    }

                }

            } else {

                // Example with events at 100, 200 and 300 s, target 150 and offset 1: mid is 200
                // and the target is before it, so the backward scan stops at 100 (index 0) and
                // index 1 returns 200.
                if (targetTimeStampSecond < midVal.time / 1000) {

                    for (index in mid - 1 downTo 0) {

                        if (targetTimeStampSecond >= validEventInfoList[index].time / 1000) {

                            return (if (index + offset >= validEventInfoList.size) {
                                validEventInfoList[validEventInfoList.size - 1]
                            } else {
                                validEventInfoList[index + offset]
                            }).time / 1000

                        }

                    }

                    // The target is earlier than every event from mid down, so the first event is
                    // returned.
                    return validEventInfoList[0].time / 1000

                }

                // The target is at or past mid, so the search continues to the right; running off
                // the end returns -1.
                if (targetTimeStampSecond >= midVal.time / 1000) {

                    l = mid + 1

                }

            }

        }

        return -1L

    }



    // Disposes a pending click timer and clears the reference, so the next press starts a new
    // count.
    private fun cancelDoubleClickEvent() {

        if (clickDisposable != null && clickDisposable?.isDisposed == false) {

            clickDisposable?.dispose()

            clickDisposable = null

        }



    }



    // Drops the cached per-day events, the per-second lookup and the valid list. The ruler's marks
    // stay until addEventList runs again.
    private fun clearData() {

        dateTimelineMap.clear()

        timeLineMap.clear()

        validEventInfoList.clear()

    }



    // Previous steps two events back, or three when skipEventStep reports that playback still sits
    // on the last shown event. Next steps two events forward.
    private fun doubleClicked(ifPrevious: Boolean) {

        var offset = if (ifPrevious) skipEventStep() - 2 else 2

        performFindEvent(offset)

    }



    // Returns the start second of the record day that lies sign positions away from the day
    // containing the target. Returns -1 when the list is empty or the neighbour is out of range.
    // Example with three days and a target on the middle day: sign 1 gives the third day and sign
    // -1 gives the first. When no day matches, sign -1 gives the last day and sign 1 gives -1.
    private fun findDateNearby(targetTimeStampSecond: Long, sign: Int): Long {

        if (recordBeanDateWrappers.isNullOrEmpty()) return -1L



        // stays at size when no date matches

        var indexOf: Int = recordBeanDateWrappers!!.size

        for (index in 0 until recordBeanDateWrappers!!.size) {

            val wrapper = recordBeanDateWrappers!![index]

            val formatDate = TimeFormatUtils.toDateStringWithoutHour(targetTimeStampSecond * 1000)

            val wrapperFormatDate = TimeFormatUtils.toDateStringWithoutHour(wrapper.startDateSecond * 1000)

            if (formatDate == wrapperFormatDate) {

                indexOf = index

                break

            }

        }



        if (indexOf + sign in 0..recordBeanDateWrappers!!.size - 1) {

            return recordBeanDateWrappers!![indexOf + sign].startDateSecond

        }



        return -1L

    }



    // Runs the event search on the io scheduler and seeks to the result on the main thread. For
    // backward steps, the seek point is moved lookBehindSeconds before the event, then clampToSlot
    // fits it into a recording; if that gives -1, the raw event second is used. If the search
    // itself returns -1, playback is left untouched.
    private fun performFindEvent(offset: Int) {

        Single.fromCallable {

            val latestEvenTime = binaryFindLatestEvent(currentPlayTime, offset)



            Log.e(TAG, "find latestEvenTime timestamp $latestEvenTime")



            if (latestEvenTime == -1L) {

                return@fromCallable latestEvenTime

            }



            val fit = if (offset < 0) {

                latestEvenTime - timelineView.lookBehindSeconds

            } else {

                latestEvenTime

            }.let {

                timelineView.clampToSlot(it)

            }



            Log.e(TAG, "find latestEvenTime timestamp fit$fit")



            if (fit != -1L) {

                return@fromCallable fit

            }



            latestEvenTime

        }.observeOn(AndroidSchedulers.mainThread()) // ui thread

            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).`as`(

                AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this))

            ).subscribe { timestamp ->

                if (timestamp == -1L) return@subscribe



                switchStreamTypeToPlayback(timestamp)

            }



    }



    // Starts the 400 ms window that decides between a single and a double press. Each press inside
    // the window raises clickTimes. When the window ends, two or more presses reset the count and
    // run doubleClicked; otherwise singleClicked runs. Example: two presses 200 ms apart give
    // clickTimes 2 and a two-event jump.
    private fun postDoubleClickEvent(ifPrevious: Boolean) {

        clickDisposable =

            Single.timer(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()) // ui thread

                .`as`(

                    AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this))

                ).subscribe {

                    if (clickTimes >= 2) {

                        clickTimes = 0

                        doubleClicked(ifPrevious)

                        if (null != clickDisposable && clickDisposable?.isDisposed == false) {

                            clickDisposable?.dispose()

                        }

                    } else {

                        singleClicked(ifPrevious)

                    }

                }



    }



    // Asks PlaybackViewModel for the events of the timestamp's day and of its neighbouring record
    // days, using dateTimelineMap as a cache. Nothing is requested when timeline events are
    // unsupported or the dateline is empty.
    private fun queryEventData(timeStampSeconds: Long) {

        // nothing to request when timeline events are not supported

        if (playbackViewModel?.isSupportTimelineEvent == false) return



        if (datelineAdapter.items.size == 0) {

            return

        }



        // Seconds are converted to milliseconds because the day-key and day-bound helpers take
        // milliseconds.
        val dayWithUtcTimestampList = timeStampSeconds * 1000



        val eventInfoList = dateTimelineMap[TimeFormatUtils.toDateStringWithoutHour(dayWithUtcTimestampList)]



        // A cached day is refreshed only while live is pending and at least EVENT_TIME_INTERVAL
        // after the last request. Example: with latestRequestTime 1000, timestamp 1030 skips the
        // refresh and 1060 requests again.
        if (!eventInfoList.isNullOrEmpty()) {

            if (timeStampSeconds - latestRequestTime >= EVENT_TIME_INTERVAL && pendingStreamType == 2) {

                cameraViewModel?.did?.let {

                    playbackViewModel?.queryEventInfoByDaySync(

                        it,

                        DateUtils2.startOfDay(dayWithUtcTimestampList),

                        DateUtils2.endOfDay(dayWithUtcTimestampList)

                    )

                }

                latestRequestTime = timeStampSeconds

            }



        } else {

            // An uncached day is always requested and becomes the new latestRequestTime.
            Log.d(TAG, "request event")

            latestRequestTime = timeStampSeconds

            cameraViewModel?.did?.let {

                playbackViewModel?.queryEventInfoByDaySync(

                    it,

                    DateUtils2.startOfDay(dayWithUtcTimestampList),

                    DateUtils2.endOfDay(dayWithUtcTimestampList)

                )

            }

        }

        // A neighbouring day is fetched only when it exists and is not cached yet; an empty cached
        // list counts as not cached.
        val rightTimeStamp = findDateNearby(timeStampSeconds, 1)

        val rightTimestamp = rightTimeStamp * 1000

        val eventInfoRightList = dateTimelineMap[TimeFormatUtils.toDateStringWithoutHour(rightTimestamp)]

        if (rightTimeStamp != -1L && (eventInfoRightList.isNullOrEmpty())) {

            Log.d(TAG, "request next event")

            cameraViewModel?.did?.let {

                playbackViewModel?.queryEventInfoByDaySync(

                    it,

                    DateUtils2.startOfDay(rightTimestamp),

                    DateUtils2.endOfDay(rightTimestamp)

                )

            }

        }



        val leftTimeStamp = findDateNearby(timeStampSeconds, -1)

        val leftTimestamp = leftTimeStamp * 1000

        val eventInfoLeftList = dateTimelineMap[TimeFormatUtils.toDateStringWithoutHour(leftTimestamp)]

        if (leftTimeStamp != -1L && (eventInfoLeftList.isNullOrEmpty())) {

            Log.d(TAG, "request previous event")

            cameraViewModel?.did?.let {

                playbackViewModel?.queryEventInfoByDaySync(

                    it,

                    DateUtils2.startOfDay(leftTimestamp),

                    DateUtils2.endOfDay(leftTimestamp)

                )

            }

        }



    }



    // Clears the cache and requests the day under the ruler again.
    private fun reloadData() {

        Log.d(TAG, "reload data")

        clearData()

        queryEventData(timelineView.currentTimeSecond)

    }



    // Keeps the local copy and the view model's copy in step.
    private fun setPendingStreamType(streamType: Int) {

        pendingStreamType = streamType

        playbackViewModel?.pendingStreamType = streamType

    }



    // Shows the event card for the events recorded at exactly that second. Nothing is shown while
    // the ruler is being dragged, while the widget is hidden or when no event sits at that second.
    // Any card still showing is dismissed first, and lastEventTimestamp records the second for
    // skipEventStep.
    private fun showEventPop( eventTimestamp: Long) {

        if (draggingTimeBar) return

        if (!timeShiftVisibleInScreen) return

        val withinList = timeLineMap[eventTimestamp]

        if (withinList.isNullOrEmpty()) {

            return

        }



        eventPopupWindow?.takeIf { it.isShowing }?.dismiss()



        lastEventTimestamp = eventTimestamp

        eventPopDisposable?.dispose()

        val context = context

        eventPopupWindow = context?.let {

            // The list passes through a HashSet so equal events collapse into one card entry; the
            // order then follows the set, not time.
            EventCardPopupWindow(

                it, timeWidgetLayout,

                ArrayList(HashSet(withinList)),

                if (cameraViewModel?.isLandscape == true) 2

                else 1

            )

        }



        Log.e(TAG, "show event pop, context:$context, eventPopupWindow: ${eventPopupWindow}")

        eventPopupWindow?.let {

            it.setMoreClickListener(this)

            it.showAsDropDown(

                divideTimeShift,

                0,

                resources.getDimensionPixelSize(R.dimen.pxf55),

                1

            )

        }

        // Every three seconds the current card is dismissed if it is still showing. The previous
        // timer was disposed above, so only one timer runs, and it keeps ticking until the next
        // card appears or ON_DESTROY arrives.
        eventPopDisposable =

            Observable.interval(3L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread()) // ui thread

                .`as`(

                    AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))

                ).subscribe {

                    eventPopupWindow?.takeIf { window -> window.isShowing }?.dismiss()

                }

    }



    // Cancels the pending timer, then steps one event forward, or one or two events back depending
    // on skipEventStep.
    private fun singleClicked(ifPrevious: Boolean) {

        cancelDoubleClickEvent()



        var offset = if (ifPrevious) skipEventStep() - 1 else 1

        performFindEvent(offset)



    }



    // Returns -1 when playback is between 0 and 59 seconds after the last shown event, so a
    // backward step skips that event instead of landing on it again; otherwise returns 0. Example:
    // with the event at 1000, position 1030 gives -1, while 1070 or 990 gives 0.
    private fun skipEventStep(): Int {

        val time = currentPlayTime - lastEventTimestamp

        return if (time >= 0 && time < EVENT_TIME_INTERVAL) -1 else 0

    }



    // Going live skips the record search and always seeks to live at the current wall-clock
    // second.
    private fun switchPushStreamToLive() {

        var timestamp = System.currentTimeMillis() / 1000

        switchStreamTypeByTs(timestamp, false)

    }



    private var eventPopDisposable: Disposable? = null



    // Ruler drags pass userSelected false because the ruler already shows the chosen second, so
    // the ruler and dateline are not moved a second time.
    private fun switchStreamTypeToPlayback(timeSecond: Long, userSelected: Boolean = true) {

        switchStreamTypeByTs(timeSecond, true, userSelected)

    }



    // Chooses between seeking into a recording and going live. With needJudgeRecordTs, the slots
    // of every dateline day are walked in order, type 1 slots are skipped, and the first slot that
    // ends after the timestamp wins; a timestamp in a gap snaps to that slot's start. Example with
    // slots 100..200 and 300..400: 150 plays at 150, 250 plays at 300, and 450 finds nothing and
    // goes live.
    private fun switchStreamTypeByTs(

        timestamp: Long, needJudgeRecordTs: Boolean, userSelected: Boolean = true

    ) {

        var isPlayback = false

        var playTs: Long = timestamp

        if (needJudgeRecordTs) {

            // The label lets the search break out of both loops once a slot is found.
            label@ for (dateWrapper in datelineAdapter.items as List<RecordBeanDateWrapper>) {

                for (recordBean in dateWrapper.recordBeans) {

                    if (recordBean.type != 1) {

                        playTs = timestamp

                        if (recordBean.endTimeSecond > timestamp) {

                            if (recordBean.startTimeSecond >= timestamp) {

                                playTs = recordBean.startTimeSecond

                            }

                            isPlayback = true

                            break

                        }

                    }

                }

                if (isPlayback) {

                    break@label

                }

            }

        }



        if (isPlayback) {

            playbackViewModel?.pendingStartRecordTs = playTs

            playbackTimestamp = playTs

            AppLog.d(

                TimelineView::class.java, "GROUP_CAMERA_PLAYER", "startPlayLive type playTs=$playTs"

            )

            if (userSelected) {

                timelineView.setCurrentTimeSecond(playTs)

                updateDatelineSelectedDate(playTs, true)

            }

            // While the live stream is still loading, the seek is skipped and the seek point is
            // kept only in pendingStartRecordTs.
            val loadingLive = cameraViewModel?.mediaCodecPlayer?.stateHolder?.loadingLive

            if (loadingLive?.value != true) {

                setPendingStreamType(1)

                cameraViewModel?.mediaCodecPlayer?.controller?.seek(SeekParameter(playTs))

            }

        } else {

            // The live branch moves the ruler to now, resets playbackTimestamp to 0 and asks the
            // player to seek to live.
            val current = System.currentTimeMillis() / 1000

            playTs = current

            playbackTimestamp = 0

            AppLog.d(

                TimelineView::class.java, "GROUP_CAMERA_PLAYER", "startPlayLive type playTs=$playTs"

            )

            playbackViewModel?.pendingStartRecordTs = playTs

            if (userSelected) {

                timelineView.setCurrentTimeSecond(playTs)

                updateDatelineSelectedDate(playTs, true)

            }

            setPendingStreamType(2)

            cameraViewModel?.mediaCodecPlayer?.controller?.seekToLive()

        }

    }



    // Re-binds the dateline so the day items redraw with the binder's landscape flag set.
    private fun updateDatelineStyle() {

        recordDateViewBinder.setLandscape(true)

        datelineAdapter.notifyDataSetChanged()

    }



    // Stores the position used by event navigation and decides whether the previous/next buttons
    // are enabled. With no valid events, both are disabled at once; otherwise the decision runs on
    // the io scheduler and is applied on the main thread.
    private fun updateEventOperationViewStatus(timestampSeconds: Long) {

        currentPlayTime = timestampSeconds



        if (validEventInfoList.isEmpty()) {

            ivPrevious.isEnabled = false

            ivNext.isEnabled = false

            return

        }



        val today = TimeFormatUtils.toDateStringWithoutHour(timestampSeconds * 1000)

        Single.just(today).flatMap { dayTimeStamp ->

            val recordList = recordBeanDateWrappers?.toList() ?: emptyList()

            var map = false

            var map1 = false

            // The first pair records whether the position's day is the first record day and
            // whether it is the last.
            if (recordList.isNotEmpty()) {

                val indexOf = recordList.first()

                map = TimeFormatUtils.toDateStringWithoutHour(indexOf.startDateSecond * 1000) == dayTimeStamp



                val last = recordList.last()

                map1 = TimeFormatUtils.toDateStringWithoutHour(last.startDateSecond * 1000) == dayTimeStamp

            }



            return@flatMap Single.just(Pair<Boolean, Boolean>(map, map1))

        }.flatMap { pair ->

            val localTimestampSecond = timestampSeconds



            val data = recordBeanDateWrappers?.toList() ?: emptyList()



            // Compares the number of cached days with one less than the record day count, or with
            // 0 when no days are set.
            val allHasRecords = dateTimelineMap.size == (if (recordBeanDateWrappers == null) 0 else data.size - 1)



            // Previous stays enabled while the position is not on the first day and not all days
            // are cached, or when the earliest known event is at or before the position. Next
            // mirrors this with the last day and the latest event. Example: with events from 100
            // to 300 and position 250, both buttons are enabled.
            val needPrevious =

                (!pair.first && !allHasRecords) || (validEventInfoList.size > 0 && validEventInfoList[0].time / 1000 <= localTimestampSecond)



            val needNext =
                (!pair.second && !allHasRecords) || (validEventInfoList.size > 0 && validEventInfoList[validEventInfoList.size - 1].time / 1000 >= localTimestampSecond)



            return@flatMap Single.just(Pair<Boolean, Boolean>(needPrevious, needNext))

        }

            .observeOn(AndroidSchedulers.mainThread()) // ui thread

            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).`as`(

                AutoDispose.autoDisposable(

                    com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)

                )

            ).subscribe { pair ->

                ivPrevious.isEnabled = pair.first

                ivNext.isEnabled = pair.second

            }

    }



    // The number of presses counted inside the current 400 ms window.
    private var clickTimes = 0



    // The progress loop runs only while rendering and not seeking.
    private fun updateProgressBarState() {

        if (rendering && !seeking) {

            startProgress()

        } else {

            stopProgress()

        }

    }



    // Moves the ruler and dateline to the player's position and returns that position in seconds.
    // A position of 0 is replaced by the current wall-clock second. The UI is left alone while the
    // ruler is touched or dragged, while seeking, and for two seconds after a drag ends. Example:
    // a tick 1.5 s after a drag finish only returns the position.
    private fun updateProgressPosition(): Long {



        val timestampSeconds = cameraViewModel?.mediaCodecPlayer?.controller?.currentPosition ?: 0L

        var localTimestampSecond = if (timestampSeconds == 0L) {

            System.currentTimeMillis() / 1000

        } else {

            timestampSeconds

        }



        if (draggingTimeBar || touchingTimeBar || seeking || System.currentTimeMillis() - lastDragFinishTs <= TimeUnit.SECONDS.toMillis(

                2L

            )

        ) {

            return localTimestampSecond

        }



        timelineView.setCurrentTimeSecond(localTimestampSecond)

        updateDatelineSelectedDate(localTimestampSecond)



        return localTimestampSecond

    }



    // Collects the cached events of every record day and rebuilds the event marks from them. Days
    // with start second 0 are skipped, and a day equal to the one before it is read only once,
    // which catches consecutive repeats only. Requires recordBeanDateWrappers to be set.
    private fun updateRecordEvent() {

        val eventPlayerViewList = mutableListOf<TimelineEventInfo>()



        var lastDate: String? = null



        val size = recordBeanDateWrappers!!.size

        for (i in 0 until size) {

            if (recordBeanDateWrappers!![i].startDateSecond != 0L) {

                val today = TimeFormatUtils.toDateStringWithoutHour(recordBeanDateWrappers!![i].startDateSecond * 1000)

                if (today != lastDate) {



                    dateTimelineMap[today]?.let {

                        eventPlayerViewList.addAll(it)

                    }

                    lastDate = today

                }

            }

        }

        addEventList(eventPlayerViewList)

    }



    private var firstUpdateRecordDate = true



    // Takes new record days. The list is stored, then copied with a trailing type-2 entry stamped
    // with the current second unless one is already last, and the copy is shown in the dateline.
    // Its slots are flattened into timelineList, and lastRecordTs becomes the end of the final
    // slot. The order of the remaining calls matters: updateProgressPosition moves the ruler
    // before queryEventData reads currentTimeSecond from it.
    internal fun updateTimeWidgetData(

        recordBeanDateWrappers: List<RecordBeanDateWrapper>

    ) {

        this.recordBeanDateWrappers = recordBeanDateWrappers

        val recordBeans = mutableListOf<RecordBeanDateWrapper>()

        this.recordBeanDateWrappers?.let { recordBeans.addAll(it) }



        // 视频末端添加默认播放点，加上默认的回放点

        if (!recordBeans.isNullOrEmpty()) {

            if (recordBeans.last().type != 2) {



                // This type-2 entry is the one the dateline click handler treats as live, and
                // updateDatelineSelectedDate selects it for any second after lastRecordTs.
                val out = RecordBeanDateWrapper(2)

                out.startDateSecond = System.currentTimeMillis() / 1000

                recordBeans.add(out)

            }

        }



        datelineAdapter.items = recordBeans

        datelineAdapter.notifyDataSetChanged()



        timelineList.clear()

        recordBeans.forEach {

            timelineList.addAll(it.recordBeans)

        }



        // When no slot exists, lastRecordTs keeps its previous value.
        if (!timelineList.isNullOrEmpty()) {

            lastRecordTs = timelineList.last().endTimeSecond

            Log.d(TAG, "last record ts = $lastRecordTs")

        }



        // Only on the first delivery, and only while live is pending, the dateline jumps to the
        // last entry; lastRecordTs + 1 is always past the last record.
        if (firstUpdateRecordDate) {

            if (pendingStreamType == 2) {

                updateDatelineSelectedDate(lastRecordTs + 1, true)

            }

            firstUpdateRecordDate = false

        }



        timelineView.setVideoTimeSlot(timelineList)



        updateTimeWidgetVisibility()



        updateProgressPosition()



        queryEventData(timelineView.currentTimeSecond)



        updateRecordEvent()

    }



    private fun updateTimeWidgetEnableState() {

        AppLog.d(

            MelnovikCameraCardView::class.java,

            "GROUP_TEMP_TEST",

            " updateTimeWidgetEnableState  isVoiceCalling=${isVoiceCalling} isVideoRecording=${isVideoRecording}"

        )



        // Either flag covers the widget with the disabling overlay; clearing both removes it.
        if (isVoiceCalling || isVideoRecording) {

            viewDisableTimeWidget.visibility = View.VISIBLE

        } else {

            viewDisableTimeWidget.visibility = View.GONE

        }

    }



    // Landscape gets the rounded, clipped background and hides the ruler divider and the calendar
    // button. Portrait shows both and drops the clipping. The time-shift divider is hidden in both
    // orientations.
    private fun updateTimeWidgetStyle() {

        if (isLandscape) {

            timeWidgetLayout.clipToOutline = true

            timeWidgetLayout.setBackgroundResource(R.drawable.lm_camera_lg_time_shift_with_corner_background)

            if (displayMode == 1) {

                timelineView.setBackgroundColor(Color.parseColor("#B3000000"))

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

                timelineView.setBackgroundColor(Color.parseColor("#B3000000"))

            } else {

                timelineView.setBackgroundColor(Color.parseColor("#00000000"))

            }

            divideRulerView.visibility = View.VISIBLE

            divideTimeShift.visibility = View.GONE

            btnCalendar.visibility = View.VISIBLE

        }

    }



    // The widget is hidden when video is off, when no dates exist, or when the player is neither
    // rendering, seeking nor paused. Hiding also stops event cards and sets pending type 2.
    private fun updateTimeWidgetVisibility() {

        if (isVideoOff || (datelineAdapter.items.size <= 0) ||

            (!rendering && !seeking && !(isPlayerOnPause && !isVideoOff))

        ) {

            timeWidgetLayout.visibility = View.GONE

            timeShiftVisibleInScreen = false

            setPendingStreamType(2)

        } else {

            timeWidgetLayout.visibility = View.VISIBLE

            timeShiftVisibleInScreen = true

        }

    }



    // On attach, the registry is set to INITIALIZED before ON_CREATE, then onViewCreated binds the
    // views and registers the observers. Layout previews skip all of this.
    override fun onAttachedToWindow() {

        super.onAttachedToWindow()

        if (isInEditMode) return

        lifecycle.currentState = Lifecycle.State.INITIALIZED

        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

        onViewCreated(this, null)

    }



    // LiveData observers registered with this owner receive values only once ON_RESUME has moved
    // it to started or later, so a hidden view gets no updates. Hiding sends ON_STOP, which drops
    // the owner back to created.
    override fun onVisibilityChanged(changedView: View, visibility: Int) {

        super.onVisibilityChanged(changedView, visibility)

        if (changedView == this) {

            if (visibility == VISIBLE) {

                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

            } else {

                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

            }

        }

    }



    // ON_DESTROY ends every AutoDispose chain tied to this owner and removes the LiveData
    // observers; the cached events are cleared first.
    override fun onDetachedFromWindow() {

        super.onDetachedFromWindow()

        if (isInEditMode) return

        clearData()

        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)



        eventPopupWindow?.takeIf { it.isShowing }?.dismiss()

    }



    // Asks the parent on every touch not to intercept, so a scrolling parent does not take over
    // drags on the ruler and dateline.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        parent.requestDisallowInterceptTouchEvent(true)

        return super.onInterceptTouchEvent(ev)

    }



    // Replaces the card with a details popup for the given events. With displayMode fixed at 1,
    // the style argument is always 2.
    override fun onMoreClick(eventInfoList: List<TimelineEventInfo>) {

        eventPopupWindow?.takeIf { it.isShowing }?.dismiss()

        eventDetailsPopupWindow?.takeIf { it.isShowing }?.dismiss()

        if (displayMode == 1) {

            val context = context

            eventDetailsPopupWindow = if (context != null) EventDetailsPopupWindow(

                context,

                eventInfoList,

                2

            ) else null

        } else {

            val context = context

            eventDetailsPopupWindow = if (context != null) EventDetailsPopupWindow(

                context,

                eventInfoList,

                if (cameraViewModel?.isLandscape == true) 2 else 1

            ) else null

        }

        eventDetailsPopupWindow?.show()

    }



    // The calendar needs loaded record days; previous and next share the click-window logic.
    override fun onClick(v: View?) {

        when (v?.id ?: 0) {

            R.id.iv_calendar -> {

                recordBeanDateWrappers?.let {

                    val recordBeanDateWrapper: RecordBeanDateWrapper =

                        recordDateViewBinder.getSelectedDate()

                    showCalendarDialog(

                        recordBeanDateWrapper,

                        it

                    )

                }

            }



            R.id.iv_entrance -> {



                val args = Bundle()

                args.putString(Constants.INTENT_KEY_DEVICE_ID, cameraViewModel?.did)

                args.putString(Constants.INTENT_KEY_DEVICE_MODEL, cameraViewModel?.model)



                // Landscape on a tablet goes through the router's dialog container, passing the
                // target fragment path together with the device arguments.
                if (cameraViewModel?.isLandscape == true && LumiRouterManager.getInstance().isTablet()) {

                    // pad

                    val ARouterPath = "/app/PadBaseDialogContainer"

                    val TargetPath: String = "/lm_camera/CAMERA_MELNOVIK_CONNECT_EVENT_RECORD_FRAGMENT"

                    ARouter.getInstance().build(ARouterPath)

                        .with(args)

                        .withString("router_fragment_target_path", TargetPath)

                        .navigation()

                } else {

                    val fragment = ConnectEventRecordFragment()

                    fragment.setArguments(args)

                }

            }



            // The first press in a window resets the count, starts the timer and counts itself;
            // later presses before the timer fires only add to the count.
            R.id.iv_previous ->                 if (null == clickDisposable || clickDisposable?.isDisposed == true) {

                clickTimes = 0

                postDoubleClickEvent(true)

                clickTimes++

            } else {

                clickTimes++

            }



            R.id.iv_next -> if (null == clickDisposable || clickDisposable?.isDisposed == true) {

                clickTimes = 0

                postDoubleClickEvent(false)

                clickTimes++

            } else {

                clickTimes++

            }

        }



    }



    // Binds the view models and views, sets up button visibility and listeners, the dateline
    // adapter and the ruler callbacks, and registers the LiveData observers that feed the state
    // flags and data. It runs from onAttachedToWindow after ON_CREATE, so the observers start
    // receiving values once the view is resumed.
    fun onViewCreated(

        view: View, savedInstanceState: Bundle?

    ) {

        val owner: ViewModelStoreOwner? = ViewTreeUtils.getViewModelStoreOwner(this)

        if (owner != null) {

            cameraViewModel = ViewModelProvider(

                owner

            )[CameraViewModel::class.java]

            playbackViewModel = ViewModelProvider(

                owner

            )[PlaybackViewModel::class.java]

        }

        if (displayMode == 1) {

            val vewRuler = view.findViewById<View>(R.id.vew_ruler)

            vewRuler.visibility = View.GONE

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



        AppLog.d(

            timelineView::class.java,

            "GROUP_CAMERA_PLAYER",

            "  vewRuler.visibility = " + playbackViewModel?.isSupportTimelineEvent

        )



        // When the capability is false, the entrance and navigation buttons are removed; a null
        // view model leaves them visible.
        if (playbackViewModel?.isSupportTimelineEvent == false) {

            ivEntrance.setVisibility(View.GONE)

            ivPrevious.setVisibility(View.GONE)

            ivNext.setVisibility(View.GONE)

        } else {

            ivEntrance.setVisibility(View.VISIBLE)

            ivPrevious.setVisibility(View.VISIBLE)

            ivNext.setVisibility(View.VISIBLE)

        }

        // Navigation starts disabled until updateEventOperationViewStatus finds events.
        ivPrevious.setEnabled(false)

        ivNext.setEnabled(false)



        btnCalendar.setOnClickListener(this)

        ivEntrance.setOnClickListener(this)



        if (cameraViewModel?.isShared == true) { // 共享设备隐藏跳转按钮

            ivEntrance.visibility = INVISIBLE

        }



        ivPrevious.setOnClickListener(this)

        ivNext.setOnClickListener(this)



        if (displayMode == 1) {

            ivPrevious.setBackgroundResource(R.drawable.lm_camera_card_previous_portrait_bg)

            ivNext.setBackgroundResource(R.drawable.lm_camera_card_next_portrait_bg)

        }



        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        recyclerViewDate.layoutManager = linearLayoutManager

        datelineAdapter = MultiTypeAdapter()

        recordDateViewBinder = RecordDateAdapter()



        // Each day item carries its wrapper as the view tag. The type-2 entry goes live and other
        // days seek to their start; the day's events are requested either way.
        recordDateViewBinder.setOnClickListener { dateView: View ->

            val tag = dateView.tag as RecordBeanDateWrapper

            if (tag.type == 2) {

                switchPushStreamToLive()

            } else {

                switchStreamTypeToPlayback(tag.startDateSecond)

            }

            queryEventData(tag.startDateSecond)

        }

        datelineAdapter.register(RecordBeanDateWrapper::class.java, recordDateViewBinder)

        recyclerViewDate.adapter = datelineAdapter



        timelineView.setOnTimeBarDragListener(object : TimeBarListener {

            // During a drag, only the dateline follows and the view model records the target; the
            // player does not seek until the drag finishes.
            override fun onDragTimeBar(fromUser: Boolean, timestampSeconds: Long) {

                updateDatelineSelectedDate(timestampSeconds)

                playbackViewModel?.pendingStartRecordTs = timestampSeconds

                draggingTimeBar = true

            }



            // Stamps the finish time so progress ticks hold off for two seconds, then seeks
            // without moving the ruler again.
            override fun onDragTimeBarFinish(timestampSeconds: Long) {

                lastDragFinishTs = System.currentTimeMillis()

                switchStreamTypeToPlayback(timestampSeconds, false)

                draggingTimeBar = false



                queryEventData(timestampSeconds)

            }



            override fun onTimeBarActionDown() {

                touchingTimeBar = true

            }



            override fun onTimeBarActionUp() {

                touchingTimeBar = false

            }



            override fun onTimeBarClick(timestampMillis: Long) {

                showEventPop(timestampMillis)

                lastDragFinishTs = System.currentTimeMillis()

                switchStreamTypeToPlayback(timestampMillis, false)

                draggingTimeBar = false

                queryEventData(timestampMillis)

            }



        })



        // The ruler gets the shared timelineList up front; updateTimeWidgetData fills it later.
        timelineView.setVideoTimeSlot(timelineList)



        cameraViewModel?.isLandscapeLiveData?.observe(

            this

        ) { isLandscape: Boolean ->

            val portrait = 1

            if (displayMode == portrait) {

                this.isLandscape = true

            } else {

                this.isLandscape = isLandscape

            }

        }



        // Only the first key of each emitted map is read, and an empty map would throw from
        // next(). A null list leaves the cache unchanged, and the marks are rebuilt only once
        // record days exist.
        playbackViewModel?.cameraEventLiveData?.observe(

            this

        ) { dateEventList ->

            val day = dateEventList.keys.iterator().next()

            val eventInfoList = dateEventList[day]



            if (eventInfoList != null) {

                dateTimelineMap[day] = eventInfoList

            }



            if (!recordBeanDateWrappers.isNullOrEmpty()) {

                updateRecordEvent()

            }

        }



        // Each player state below is copied into one of the flags above, and each flag's setter
        // refreshes the widget.
        mediaCodecPlayer = cameraViewModel?.mediaCodecPlayer



        mediaCodecPlayer?.getPlugin(SleepController::class.java)?.sleepingLive?.observe(

            this

        ) { sleeping: Boolean ->

            isVideoOff = sleeping

        }



        mediaCodecPlayer?.getStateHolder()?.snapshotLive?.observe(

            this

        ) { aBoolean: Boolean ->

            isPlayerOnPause = aBoolean

        }



        mediaCodecPlayer?.getStateHolder()?.loadingLive?.observe(

            this

        ) { loading: Boolean ->

            isVoiceCalling = loading

        }



        mediaCodecPlayer?.getStateHolder()?.seekingLive?.observe(

            this

        ) { isVideoRecording: Boolean ->

            this.isVideoRecording = isVideoRecording

        }



        mediaCodecPlayer?.getStateHolder()?.playingLive?.observe(

            this

        ) { playing: Boolean ->

            seeking = playing

        }

        mediaCodecPlayer?.getStateHolder()?.lockedLive?.observe(

            this

        ) { playing: Boolean ->

            rendering = playing

        }



        val recordDatesLiveData = mediaCodecPlayer?.getStateHolder()?.recordDatesLive

        // Compares the current MM.dd list with the new dates cut to MM.dd. When they differ, it
        // builds type-0 wrappers from the sorted dates and then removes itself, so later changes
        // are not picked up; equal lists leave it registered.
        recordDatesLiveData?.observe(

            this,

            object : Observer<List<RecordBeanDateWrapper?>> {

                override fun onChanged(recordDates: List<RecordBeanDateWrapper?>) {

                    val paths = recordBeanDateWrappers?.let {

                        recordBeanDateWrappers?.map {

                            it.shortDate

                        } ?: mutableListOf()

                    } ?: mutableListOf()



                    var newPaths = recordDates.map { it -> reFormatDate(it?.getDate() ?: "") }

                    if (paths != newPaths) {

                        val recordDateWrappers: MutableList<RecordBeanDateWrapper> =

                            java.util.ArrayList<RecordBeanDateWrapper>()



                            try {

                                // Dates are sorted as strings, which is chronological when they
                                // are zero-padded yyyy.MM.dd. Empty dates are skipped, and a
                                // ParseException stops the loop but still passes on the wrappers
                                // built so far.
                                val sortedRecordDates = recordDates.sortedBy {
                                    it?.getDate() ?: ""
                                }

                                val count = sortedRecordDates.size

                                for (i in 0 until count) {

                                    // Entries must be non-null here; the catch below handles only
                                    // ParseException.
                                    val date = sortedRecordDates[i]!!.getDate()

                                    if (!TextUtils.isEmpty(date)) {

                                        val recordBeanDateWrapper = RecordBeanDateWrapper(0)

                                        recordBeanDateWrapper.setStartDateSecond(

                                            convertV3StringDateToTimestamp(

                                                date

                                            ) / 1000

                                        )

                                        recordDateWrappers.add(recordBeanDateWrapper)

                                    }

                                }

                                Log.i(TAG, "onChanged: " + sortedRecordDates.size)

                            } catch (e: ParseException) {

                                e.printStackTrace()

                            }

                            updateTimeWidgetData(recordDateWrappers)

                            recordDatesLiveData?.removeObserver(this)

                    }

                }

            })

    }



    // A day's record date ("yyyy.MM.dd", the player's showTime) in the dateline's short form "MM.dd".
    private fun reFormatDate(date: String): String {

        // Text without a dot comes back unchanged, since substringAfter then returns the whole
        // string.
        return date.substringAfter('.')

    }



    // The start of a record date's day ("yyyy.MM.dd") in milliseconds.
    private fun convertV3StringDateToTimestamp(date: String): Long {

        // Parsed in the device's default time zone, so the result is local midnight. Unparsable
        // text throws ParseException, which the caller catches.
        return SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).parse(date)!!.time

    }



    // Returns up to i elements of the ascending list ret that are closest to target, as a sublist
    // view. A target at or below the first element yields the first i; at or above the last, it
    // yields the last i. Otherwise a window around the binary-search insertion point shrinks from
    // the farther end, and ties drop the upper end. Example: [1,3,5,7,9] with i 2 and target 6
    // gives insertion point 3 and window 1..4; 9 is dropped on a 3-3 tie, then 3 is dropped,
    // leaving [5,7].
    fun <T : Comparable<T>> findClosestElements(

        ret: List<T>,

        i: Int,

        target: T,

        distanceCalculator: DistanceCalculator<T>

    ): List<T> {

        val size = ret.size

        return if (ret.isEmpty()) {

            listOf()

        } else if (ret[0] >= target) {

            ret.subList(0, Math.min(size, i))

        } else if (ret[size - 1] <= target) {

            ret.subList(Math.max(0, size - i), size)

        } else {

            var index = Collections.binarySearch(ret, target)

            // A miss returns -(insertion point) - 1; this line recovers the insertion point.
            if (index < 0) index = -index - 1



            var start = Math.max(0, index - i)

            var end = Math.min(ret.size - 1, index + i - 1)



            while (end - start > i - 1) {

                if (distanceCalculator.calculator(

                        target,

                        ret[start]

                    ) <= distanceCalculator.calculator(target, ret[end])

                ) {

                    end--

                } else {

                    start++

                }

            }



            ret.subList(start, end + 1)

        }



    }



    // The distance is supplied by the caller; a smaller value means closer.
    interface DistanceCalculator<T> {

        fun calculator(target: T, element: T): Long

    }



    // Keeps an event whose day, taken from its milliseconds, equals a record day's day. Requires
    // recordBeanDateWrappers to be set.
    private fun addEventListFilter(eventTimeInfo: TimelineEventInfo): Boolean {

        val found = recordBeanDateWrappers!!.find {

            TimeFormatUtils.toDateStringWithoutHour(eventTimeInfo.time) == TimeFormatUtils.toDateStringWithoutHour(it.startDateSecond * 1000)

        }

        return found != null

    }



    // Per-item results are only logged; the marks are pushed in the completion callback.
    private fun addEventListOnNext(result: TimelineEventInfo) {

        Log.d(TAG, "event onNext ${result}")

    }



    // An error ends the stream without completion, so the ruler keeps its previous marks.
    private fun addEventListOnError(throwable: Throwable) {

        Log.d(TAG, "event onError ${throwable.message}")

    }



}
