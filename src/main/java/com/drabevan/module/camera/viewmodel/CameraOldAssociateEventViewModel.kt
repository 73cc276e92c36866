/*
 * Keeps the camera playback timeline's event data in sync with the server and drives jumping
 * between events. queryEventData fetches whole days of events, page by page, into a per-day cache.
 * updateEventInfoList and addEventList then keep only events inside the recorded time slots and
 * index them by second; the result is published as validEventInfoList. The pop-ups read the
 * per-second index and the card list. The previous and next buttons search validEventInfoList,
 * eventTimelineList and videoInfoList, then seek playback to the nearest result. Those searches
 * assume each list is sorted ascending by time.
 */
package com.drabevan.module.camera.viewmodel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import schedulers.AppSchedulers
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.melnovik.album.entity.TabEntity
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo
import com.drabevan.module.camera.widget.scheduletimeruler.model.CardModel
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.p2p.entity.TimeSlot
import app.util5.DateUtils2
import schedulers.IoScheduler
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.Single
import com.uber.autodispose.autoDispose
import com.drabevan.external.http.exception.ApiException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Semaphore

/**
 * Times in this class are in seconds unless a name or comment says milliseconds;
 * TimelineEventInfo.time and the CardModel times are in milliseconds and are divided by 1000
 * before comparing.
 */
class CameraOldAssociateEventViewModel : BaseViewModel() {

    // 查询的锁对象
    private val lock = Semaphore(1)

    // 分页查询每页的数量
    val EVENT_INFO_PAGE_SIZE = 300

    /**
     * A semaphore with one permit. It is held for the whole paging chain of one day and released
     * only when the last page arrives or a page fails, so only one day is fetched at a time.
     */
    private var showEventData = false

    /**
     * 将所有的事件都放在查询到那天
     */
    var cameraEventList = mutableListOf<TimelineEventInfo>()

    // 将查询的数据按照时间戳放到对应的秒
    private var timeLineMap = ConcurrentHashMap<Long, MutableList<TimelineEventInfo>>()

    // 将查询到的事件按照天进行缓存
    private val dateTimelineMap = ConcurrentHashMap<String, MutableList<TimelineEventInfo>>()

    // 经过查询条件处理后的事件集合
    private var validEventInfoList = mutableListOf<TimelineEventInfo>()
    /**
     * This list is replaced rather than mutated, sorted ascending, and searched by
     * binaryFindLatestEvent.
     */
    val validEventInfoListLiveData = MutableLiveData<MutableList<TimelineEventInfo>>()

    // 最近一次请求事件数据的时间
    private var latestRequestTime = 0L

    //当前已显示的类型
    val currentTypeLiveData = MutableLiveData<Set<Int>>(setOf(0))
    /**
     * The setter mirrors each assignment into currentTypeLiveData through value, so it must be
     * assigned on the main thread.
     */
    var currentType = setOf(0)
        set(value) {
            field = value
            currentTypeLiveData.value = value
        }


    // 时间段集合
    var timelineList = mutableListOf<TimeSlot>()
    /**
     * Searched by binaryFindLatestSDCardEvent, which assumes the slots are sorted and do not
     * overlap.
     */
    var eventTimelineList = mutableListOf<TimeSlot>()
    var tabList = emptyList<TabEntity>()


    /**
     * Searched by showVideoPop's binary search, so cards with an earlier endTime must come first.
     */
    var videoInfoList = mutableListOf<CardModel>()

    //已经过滤的类型
    val currentFilterTypeLiveData = MutableLiveData<Set<Int>>(emptySet())
    /**
     * An empty set, a set containing 0, or a set equal to all tab types all mean no filtering; see
     * isShowAllEvent.
     */
    var currentFilterType = emptySet<Int>()
        set(value) {
            field = value
            currentFilterTypeLiveData.value = value
        }


    private val cameraRepository: CameraRepository by lazy { CameraRepository() }

    var did = ""

    // 日期形式的时间轴
    var recordBeanDateWrappers = mutableListOf<RecordBeanDateWrapper>()


    // 分页查询的游标
    var scrollId: String? = null

    // 是否支持旧的时间轴事件
    var isSupportOldTimelineEvent: Boolean = false

    private var currentPlayTime = 0L

    /**
     * The second of the last event shown in the pop-up, or -1 if none has been shown.
     * skipEventStep compares it with currentPlayTime.
     */
    var lastEventTimestamp: Long = -1L

    /**
     * Within this many seconds after the last shown event, a click skips one extra event.
     */
    private val EVENT_TIME_INTERVAL = 60L

    // 向前跳转事件时提前的秒数
    val TIME_PREVIOUS_SECONDS = 3


    /**
     * 选中的事件包类型
     */
    var eventSelectedPackageTypeList = mutableSetOf<Int>()

    /**
     * A SingleLiveEvent, so each list is delivered once rather than replayed to new observers.
     */
    val showEventInfoListLiveData: MutableLiveData<MutableList<TimelineEventInfo>> = SingleLiveEvent<MutableList<TimelineEventInfo>>()

    val showVideoInfoListLiveData: MutableLiveData<MutableList<CardModel>> = SingleLiveEvent<MutableList<CardModel>>()

    // 按事件跳转的播放位置（毫秒）
    val playbackSeekByEventLiveData: MutableLiveData<Long> = SingleLiveEvent<Long>()

    val preBtnEnableLiveData = MutableLiveData<Boolean>(false)

    val nextBtnEnableLiveData = MutableLiveData<Boolean>(false)

    var emptyVideoInfoLiveData: MutableLiveData<Boolean> = SingleLiveEvent<Boolean>()

    /**
     * A new search disposes this one, so a fast run of clicks leaves only the latest seek in
     * flight.
     */
    var findEventSubscribe: Disposable? = null

    val showSwitchEventData: MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * 第一个时间段的开始时间
     */
    fun getFirstTimeSlotStartTimeSecond() = if (timelineList.isNotEmpty()) timelineList[0].startTimeSecond else 0L

    /**
     * 请求事件数据，更新事件信息
     */
    fun queryEventData(timeStamp: Long) {
        // timeStamp is in seconds; the day helpers and the cache keys work from milliseconds.
        val currentSelectTime = timeStamp * 1000

        // 查询当前天的事件数据长度
        val currentEventInfoList = dateTimelineMap[TimeFormatUtils.toDateStringWithoutHour(currentSelectTime)]

        // 当前天没有事件数据或者 60s 请求一次
        if (currentEventInfoList.isNullOrEmpty()) {
            // The day is missing from the cache, so it is fetched now, whenever the last request
            // happened.
            latestRequestTime = timeStamp
            queryEventInfoByDaySync(did, DateUtils2.startOfDay(currentSelectTime), DateUtils2.endOfDay(currentSelectTime))
        } else {
            // 刷新数据周期为 60 秒
            if (timeStamp - latestRequestTime >= 60) {
                // The day is already cached, so it is fetched again only once 60 seconds have
                // passed. For example, with latestRequestTime 1000, a call at 1059 does nothing
                // and a call at 1060 reloads the day.
                queryEventInfoByDaySync(did, DateUtils2.startOfDay(currentSelectTime), DateUtils2.endOfDay(currentSelectTime))
                latestRequestTime = timeStamp
            }
        }

        // 检查下一天的事件数据，没有则发送请求
        findDateNearby(timeStamp, 1).let {
            // findDateNearby returns -1 when there is no next recorded day. The lookup key is then
            // computed from -1, but the request is skipped by the check below.
            val nextDayTimeStamp = it
            val nextEventInfoList = dateTimelineMap[TimeFormatUtils.toDateStringWithoutHour(nextDayTimeStamp * 1000)]
            if (nextDayTimeStamp != -1L && nextEventInfoList.isNullOrEmpty())  {
                Log.d(TAG, "request next event")
                queryEventInfoByDaySync(did, DateUtils2.startOfDay(nextDayTimeStamp * 1000), DateUtils2.endOfDay(nextDayTimeStamp * 1000))
            }
        }

        // 检查前一天的事件数据，没有则发送请求
        findDateNearby(timeStamp, -1).let {
            // The neighbouring days are only fetched once, when uncached; they are never refreshed
            // on the 60-second cycle.
            val previousDayTimeStamp = it
            val previousEventInfoList = dateTimelineMap[TimeFormatUtils.toDateStringWithoutHour(previousDayTimeStamp * 1000)]
            if (previousDayTimeStamp != -1L && previousEventInfoList.isNullOrEmpty()) {
                Log.d(TAG, "request previous event")
                queryEventInfoByDaySync(did, DateUtils2.startOfDay(previousDayTimeStamp * 1000), DateUtils2.endOfDay(previousDayTimeStamp * 1000))
            }
        }

    }

    // 点击显示对应的事件数据
    fun showEventPop(timestamp: Long) {
        // The map is keyed by whole seconds, so timestamp must be in seconds to find anything.
        val eventList = timeLineMap[timestamp]

        if (eventList.isNullOrEmpty()) return

        lastEventTimestamp = timestamp
        // A copy is sent, so a later replacement of timeLineMap does not alter what the pop-up
        // shows.
        showEventInfoListLiveData.value = eventList.toMutableList()
    }

    fun showRelativeInfoPop(timestamp: Long) {
        // The event pop-up and the card pop-up are filled for the same second.
        showEventPop(timestamp)
        showVideoPop(timestamp)
    }

    // 显示的视频信息
    fun showVideoPop(timestamp: Long) {
        // Cards are compared in milliseconds.
        val timestampInMs = timestamp.times(1000)
        // endIndex is the first card whose endTime is after the instant. Only cards before it can
        // have endTime <= instant, so the filter below looks at fewer cards.
        val endIndex = videoInfoList.upperBound { it.endTime <= timestampInMs }
        // 需要展示的
        val list = videoInfoList.subList(0, endIndex).filter {
            // A card is kept when the instant lies between its endTime and its startTime,
            // inclusive. For example, endTime 5000 and startTime 9000 match the instant 7000.
            it.endTime <= timestampInMs && timestampInMs <= it.startTime
        }.toMutableList()
        showVideoInfoListLiveData.value = list
    }

    // 返回第一个不满足条件的元素索引
    private fun <T> List<T>.upperBound(predicate: (T) -> Boolean): Int {
        // A binary search over a list where predicate is true for a leading run and false after
        // it. For example, endTimes [1, 2, 5, 9] with predicate endTime <= 5 give 3; an empty list
        // gives 0.
        var low = 0
        var high = size
        while (low < high) {
            // ushr keeps the midpoint non-negative even if low + high overflows Int.
            val mid = (low + high) ushr 1
            if (predicate(this[mid])) {
                low = mid + 1
            } else {
                high = mid
            }
        }
        return low
    }


    fun updateEventListForFilterType() {
        // Events from every cached day go through the current filter again, for use after the
        // filter type changes.
        val eventList = mutableListOf<TimelineEventInfo>()
        // 汇总所有已缓存的事件列表
        dateTimelineMap.forEach { entry ->
            eventList.addAll(entry.value)
        }
        addEventList(eventList)
    }


    /**
     * 查询某一天的数据, 但是会有可能超过一页，具体数据多少需要服务端下发，所以使用循环查询
     */
    fun queryEventInfoByDaySync(observerSubjectId: String, startTime: Long, endTime: Long) {
        // unsafeCreate never signals its observer; it is only used to run the blocking acquire on
        // an IO thread. A second day's request waits there until the first day's chain releases
        // the permit.
        Single.unsafeCreate<Any> {

            val result = kotlin.runCatching { lock.acquire() }

            if (result.isFailure) {
                lock.release()
            }

            if (result.isSuccess) {
                if (scrollId.isNullOrEmpty()) {
                    // An empty cursor means a fresh query, so pages left from the previous day are
                    // dropped. A non-empty cursor keeps accumulating from where paging stopped.
                    cameraEventList.clear()
                }
                queryEventInfoByDay(observerSubjectId, startTime, endTime, scrollId)
            }

        }.subscribeOn(IoScheduler.io())
            .autoDispose(this)
            .subscribe()
    }


    @SuppressLint("AutoDispose", "CheckResult")
    internal fun queryEventInfoByDay(observerSubjectId: String, startTime: Long, endTime: Long, scrollId: String?) {
        // Each page request is subscribed separately. This method calls itself once per page until
        // the server returns an empty scrollId.
        queryEventInfoByPage(observerSubjectId, startTime, endTime, scrollId)
            .onTerminateDetach()
            .observeOn(AppSchedulers.mainThread())
            .subscribeOn(IoScheduler.io())
            .subscribe({
                // This key is stored in dateTimelineMap. It must equal what
                // TimeFormatUtils.toDateStringWithoutHour gives for the same day, because
                // queryEventData and updateEventInfoList look days up that way.
                val startTimeFormat = DateUtils2.formatDate(startTime)
                // A null page of data adds nothing, but its cursor is still taken.
                it.second?.let { cameraEventList.addAll(it) }
                this.scrollId = it.first
                if (this.scrollId.isNullOrEmpty()) {
                    // 刷新时间轴上的点
                    updateEventInfoList(hashMapOf(Pair(startTimeFormat, ArrayList(cameraEventList))))

                    // The permit is released only here or in the error handler. Any other exit
                    // would leave later days blocked in acquire.
                    lock.release()
                } else {
                    // The next page is requested first, then the partial day is published, so the
                    // timeline fills in as pages arrive.
                    queryEventInfoByDay(observerSubjectId, startTime, endTime, this.scrollId)
                    updateEventInfoList(hashMapOf(Pair(startTimeFormat, ArrayList(cameraEventList))))
                }

            }, { lock.release() })
    }



    /**
     * 分页查询某一天的事件日志
     *
     * 每页最多返回 EVENT_INFO_PAGE_SIZE 个日志
     */
    @SuppressLint("AutoDispose", "CheckResult")
    private fun queryEventInfoByPage(observerSubjectId: String, startTime: Long, endTime: Long, scrollId: String?): Single<Pair<String, MutableList<TimelineEventInfo>>> {
        // Turns the repository's status stream into a single result of (next cursor, page).
        // LOADING emissions are skipped, and the first SUCCESS or failure ends the Single.
        return Single.create { emitter ->
            cameraRepository.queryCameraEventInfo(observerSubjectId, startTime, endTime, scrollId, EVENT_INFO_PAGE_SIZE)
                .subscribe {
                    when (it.status) {
                        ApiResponseWithJava.Status.LOADING -> {}
                        ApiResponseWithJava.Status.SUCCESS -> {
                            emitter.onSuccess(Pair(it.data.scrollId, it.data.data))
                        }
                        else -> emitter.onError(ApiException(it.errorCode, it.message))
                    }
                }
        }
    }

    /**
     * 更新事件数据
     */
    internal fun updateEventInfoList(map: HashMap<String, MutableList<TimelineEventInfo>>) {
        // Only the first key is read, so callers pass a map with exactly one day. An empty map
        // would throw from next().
        val keys = map.keys


        val key = keys.iterator().next()

        map[key]?.let {
            dateTimelineMap[key] = it
        }



        // Without record days there are no slots to match events against. The day is cached but
        // nothing is published.
        if (recordBeanDateWrappers.isEmpty()) {
            return
        }

        val eventList = mutableListOf<TimelineEventInfo>()

        // 上一个已处理的日期
        var firstRecordBean: String? = null

        // A day is skipped when its start is 0 or when it repeats the day just before it.
        // Non-adjacent repeats are added twice.
        recordBeanDateWrappers.forEachIndexed { _ , recordBeanDateWrapper ->
            if (recordBeanDateWrapper.startDateSecond != 0L) {
                val key = TimeFormatUtils.toDateStringWithoutHour(recordBeanDateWrapper.startDateSecond * 1000)
                if (key != firstRecordBean) {
                    // 查询该天的事件列表
                    val allEventInfoList = dateTimelineMap[key]
                    if (allEventInfoList != null) {
                        eventList.addAll(allEventInfoList)
                    }
                    firstRecordBean = key
                }
            }
        }
        // Only events from days that have recordings reach the filtering step.
        addEventList(eventList)
    }

    /**
     * 将天轴的数据添加到秒轴
     */
    private fun addEventList(timelineEventInfoList: MutableList<TimelineEventInfo>?) {
        // When some event types are filtered out, all events are cleared; see the else branch
        // below.
        if (isShowAllEvent()) {

            // 所有的时间段
            val timelineList = mutableListOf<TimeSlot>()

            // All slots of all record days are flattened into one list, searched per event from
            // the last slot back.
            recordBeanDateWrappers.forEachIndexed { index, recordBeanDateWrapper ->
                timelineList.addAll(recordBeanDateWrapper.recordBeans)
            }
            Logs.e("timelineList timelineList.size:${timelineList.size}")

            if (!timelineEventInfoList.isNullOrEmpty()) {

                // 经过筛选用于展示的事件数据
                val tempValidEventInfoList = mutableListOf<TimelineEventInfo>()

                // 按照秒的方式将查询到数据放入到数组
                val tempTimeLineMap = ConcurrentHashMap<Long, MutableList<TimelineEventInfo>>()

                // Runs on the IO thread. The temporary list and map are swapped in only on
                // completion, so readers never see half-built state.
                Observable.fromIterable<TimelineEventInfo>(timelineEventInfoList).flatMap {

                    // 判断当前事件是不是在时间段内
                    for (timeSlotIndex in (timelineList.size - 1) downTo 0) {

                        val timeSlot = timelineList[timeSlotIndex]
                        // 事件在时间段内
                        if (!(it.time / 1000 < timeSlot.startTimeSecond || it.time / 1000 > timeSlot.endTimeSecond)) {
                            tempValidEventInfoList.add(it)

                            // 添加到每秒的数据中
                            var eventList = tempTimeLineMap[it.time / 1000]

                            if (eventList != null) {
                                eventList.add(it)
                            } else {
                                eventList = mutableListOf<TimelineEventInfo>()
                                eventList.add(it)
                            }
                            // Several events in the same second share one list under that second.
                            tempTimeLineMap[it.time / 1000] = eventList
                            // An event is counted once, in the first matching slot found from the
                            // end, even when slots overlap.
                            break
                        }
                    }

                    // Sorting here keeps the list ordered by TimelineEventInfo's natural ordering,
                    // which the binary searches rely on.
                    tempValidEventInfoList.sort()
                    Observable.just(it)
                }.observeOn(AppSchedulers.mainThread())
                    .subscribeOn(IoScheduler.io())
                    .autoDispose(this).subscribe({

                        Logs.e("timelineList return it")
                    }, {

                        Logs.e("timelineList e $it")

                    }, {

                        Logs.e("timelineList event size valid ${validEventInfoList.size}")

                        // Runs on the main thread because of observeOn. The pop-up index and the
                        // valid list are replaced together.
                        this@CameraOldAssociateEventViewModel.timeLineMap = tempTimeLineMap
                        this@CameraOldAssociateEventViewModel.setValidEventInfoList(tempValidEventInfoList)
                    })

            } else {
                // No events were given, so an empty list is published.
                validEventInfoList.clear()
                setValidEventInfoList(validEventInfoList)
            }
        } else {

            // 将所有的事件数据置空
            setValidEventInfoList(mutableListOf<TimelineEventInfo>())
            // With a type filter active, the pop-up index is emptied as well.
            timeLineMap.clear()
        }
    }

    private fun setValidEventInfoList(timelineEventInfoList: MutableList<TimelineEventInfo>) {
        // The list passed in becomes the live list itself, not a copy.
        validEventInfoList = timelineEventInfoList
        // isShowSwitchEvent sets LiveData.value, which Android only allows on the main thread.
        isShowSwitchEvent()

        validEventInfoListLiveData.postValue(timelineEventInfoList)

    }

    /**
     * Called with the playback position in seconds. Also records it as the start point for
     * performFindEvent.
     */
    fun updateEventOperationViewStatus(timeStamp: Long) {

        currentPlayTime = timeStamp

        // 不存在事件的情况下，禁止前后跳跃
        if (validEventInfoList.isEmpty() && videoInfoList.isEmpty()) {
            preBtnEnableLiveData.value = false
            nextBtnEnableLiveData.value = false
            return
        }



        // 最前面
        preBtnEnableLiveData.value = !(validEventInfoList.none {
            it.time / 1000 < timeStamp
        } && (videoInfoList.none {
            it.endTime / 1000 < timeStamp
        }))





        // 当前事件播放的是否是最后一秒的事件
        val finalEvent = run {
            // Events still ahead of the position, in seconds.
            val roomEvent = validEventInfoList.filter {
                it.time / 1000 > timeStamp
            }.toMutableList()
            val cloudEvent = videoInfoList.filter {
                it.endTime / 1000 > timeStamp
            }.toMutableList()

            (roomEvent.isEmpty() && cloudEvent.isEmpty()) || (roomEvent.size == 1 && roomEvent[0].time / 1000 - timeStamp  <= 3) || (cloudEvent.size == 1 && cloudEvent[0].endTime / 1000 - timeStamp <= 3)
        }


        // 最后面
        nextBtnEnableLiveData.value = !finalEvent
    }

    /**
     * 双击
     */
    fun doubleClicked(isNext: Boolean) {
        // skipEventStep returns 0 or -1, so next gives -2 or -3 and previous gives 2. Whether a
        // step counts toward earlier or later events is set by the search methods.
        performFindEvent(if (isNext) skipEventStep() - 2 else 2 )
    }

    /**
     * 单击
     */
    fun singleClicked(isNext: Boolean) {
        // Next gives -1 or -2 and previous gives 1. A negative step takes the latest earlier
        // candidate, a positive step the earliest later one.
        performFindEvent(if (isNext) skipEventStep() - 1 else 1  )
    }



    /**
     * 返回下一次需要跳的节点的步数
     * - 前面
     * + 后面
     */
    private fun skipEventStep(): Int {
        // The seconds since the last event shown in the pop-up. For example, play at 130 and event
        // at 100 give 30, which is within 60, so -1 is returned.
        val gap =  currentPlayTime - lastEventTimestamp

        if (gap <= 0 || gap >= EVENT_TIME_INTERVAL) return 0

        return -1
    }


    /**
     *
     * 二分查找给定时间戳的最近事件。
     *
     * @param timestamps 以UTC为基础的时间戳
     * @param direction 距离当前时间的位置，正数代表往右，负数代表往左 正1之后
     *
     */
    private fun binaryFindLatestEvent(timestamps: Long, direction: Int): Long {

        // Relies on validEventInfoList being sorted ascending by time.
        if (validEventInfoList.isEmpty()) return -1L

        var leftIdx = 0
        var rightIdx = validEventInfoList.size - 1

        while (leftIdx <= rightIdx) {
            val midIdx = (rightIdx - leftIdx) / 2 + leftIdx
            val midEvent = validEventInfoList[midIdx]

            // 负数时候向左索引
            if (direction < 0) {
                // For a negative direction, find the first event at or after timestamps, then step
                // back by |direction|. For example, events at 10, 20, 30 s, t = 25 and direction
                // -1 give 20; direction -2 gives 10; t = 5 gives -1.
                if (timestamps <= (midEvent.time / 1000)) {
                    rightIdx = midIdx - 1
                } else if (timestamps > (midEvent.time / 1000)) {
                    for (index in midIdx + 1 until validEventInfoList.size) {
                        if (timestamps <= (validEventInfoList[index].time / 1000)) {
                            // An index before the start is clamped to the first event.
                            return (if (index + direction < 0) validEventInfoList[0] else validEventInfoList[index + direction]).time / 1000
                        }
                    }
                    // No event is at or after timestamps, so the step counts back from the end of
                    // the list. Direction -1 gives the last event.
                    val index = if (validEventInfoList.size + direction >= 0) validEventInfoList.size + direction else 0
                    return validEventInfoList[index].time / 1000
                }
                continue
            }

            // 正数时候向右索引
            if (timestamps < (midEvent.time / 1000)) {
                // For a positive direction, find the last event at or before timestamps, then step
                // forward. For example, events at 10, 20, 30 s with t = 15 and direction 1 give
                // 20. A step past the end is clamped to the last event.
                for (index in midIdx - 1 downTo 0) {
                    if (timestamps >= (validEventInfoList[index].time / 1000)) {
                        return (if (index + direction >= validEventInfoList.size) validEventInfoList[validEventInfoList.size - 1] else validEventInfoList[index + direction]).time / 1000
                    }
                }
                // timestamps is before every event, so the first event is returned.
                return validEventInfoList[0].time / 1000
            } else if (timestamps >= (midEvent.time / 1000)) {
                leftIdx = midIdx + 1
            }
        }
        // Reached when timestamps is at or after every event in the positive direction.
        return -1L
    }

    /**
     * 返回 sd 卡的事件
     *
     * @see timestamps 以 UTC 为基准的时间戳
     * @see direction 距离当前时间的位置，正数代表往右，负数代表往左，正 1 之后
     */
    private fun binaryFindLatestSDCardEvent(timestamps: Long, direction: Int): Long {

        if (eventTimelineList.isEmpty()) return -1L

        var leftIdx = 0
        var rightIdx = eventTimelineList.size - 1

        // The index of the nearest slot wholly before timestamps (negative direction) or wholly
        // after it (positive direction), or -1.
        var bound = -1

        while (leftIdx <= rightIdx) {
            val midIdx = (rightIdx - leftIdx) / 2 + leftIdx
            val timeSlot = eventTimelineList[midIdx]

            // The slot containing timestamps is never a result. The search moves past it in the
            // requested direction.
            if (timestamps in timeSlot.startTimeSecond..timeSlot.endTimeSecond) {
                // 当前时间在事件段内
                if (direction == 0) return -1L
                if (direction > 0) {
                    leftIdx = midIdx + 1
                } else {
                    rightIdx = midIdx - 1
                }
            } else if (timeSlot.startTimeSecond < timestamps) {
                if (direction < 0) bound = midIdx
                leftIdx = midIdx + 1
            } else {
                if (direction > 0) bound = midIdx
                rightIdx = midIdx - 1
            }

        }

        // The slot's start is returned. For example, with slots 10–20 and 40–50 and t = 30,
        // direction 1 gives 40 and direction -1 gives 10.
        return if (bound  == -1) -1L else eventTimelineList[bound].startTimeSecond
    }

    /**
     * 返回视频侧边云端告警
     */
    fun binaryFindLatestVideoInfo(timestamps: Long, direction: Int): Long {

        if (videoInfoList.isEmpty()) return -1L

        // A sorted copy; videoInfoList keeps its own order.
        val tempList = videoInfoList.sortedBy { it.endTime }

        if ( direction < 0) {
            var leftIdx = 0
            var rightIdx = tempList.size - 1


            var bound = -1
            while (leftIdx <= rightIdx) {
                 val midIdx = (leftIdx + rightIdx) / 2

                // bound ends at the last card whose end is at or before timestamps.
                if (tempList[midIdx].endTime / 1000 <= timestamps )  {
                    leftIdx = midIdx + 1
                    bound = midIdx
                } else {
                    rightIdx = midIdx - 1

                }

            }

            return if (bound == -1) {
                -1L
            } else {
                // 距离当前时间点不超过 3 秒
                if (timestamps - tempList[bound].endTime / 1000 <= 3) {
                    // 提前去查询前一个
                    if (--bound >= 0) {
                        tempList[bound].endTime / 1000
                    } else {
                        -1L
                    }

                } else {
                    tempList[bound].endTime / 1000
                }
            }

        } else {

            var leftIdx = 0
            var rightIdx = tempList.size - 1

            var bound = -1
            while (leftIdx <= rightIdx) {
                val midIdx = (leftIdx + rightIdx) / 2

                // For a zero or positive direction, bound ends at the first card whose end is at
                // or after timestamps, including one ending exactly at it.
                if (tempList[midIdx].endTime / 1000 >= timestamps ) {
                    rightIdx = midIdx - 1
                     bound = midIdx
                } else  {

                    leftIdx = midIdx + 1
                }
            }
            return if (bound == -1) -1L else tempList[bound].endTime / 1000

        }




    }


    /**
     *
     * 判断给定时间戳是否落在可搜索的时间段内，是则返回该时间戳，否则返回 -1
     */
    private fun binaryFindTimeSlot(timestamp: Long): Long {

        // Only slots of types other than 0, 1 and 21 limit where an event jump may land.
        val findTimeSlotList = mutableListOf<TimeSlot>()

        timelineList.forEach {
            if (it.type != 0 && it.type != 1 && it.type != 21) {
                findTimeSlotList.add(it)
            }
        }

        // 没有时间段
        if (findTimeSlotList.isEmpty()) return timestamp


        // 时间戳需在第一个时间段开始与当前时间之间
        val currentSecond  = System.currentTimeMillis() / 1000

        // The lower limit comes from the first slot of the full timelineList, not the filtered
        // list. The upper limit is the device's current time.
        if (timestamp < getFirstTimeSlotStartTimeSecond() || timestamp > currentSecond) return -1L

        var low = 0
        var high = findTimeSlotList.size - 1


        while (low <= high) {

            val mid = (low + high) / 2

            // Assumes the filtered slots are sorted and do not overlap. A timestamp in a gap
            // between slots gives -1.
            if (timestamp < findTimeSlotList[mid].startTimeSecond) {
                high = mid - 1
            } else if (timestamp > findTimeSlotList[mid].endTimeSecond){
                low = mid + 1
            } else {
                return timestamp
            }
        }
        return -1L
    }

    /**
     * 通过给定时间戳获取最近一天的记录日期
     */
    private fun findDateNearby(timestamp: Long, nextIndex: Int): Long {

        // Returns a day's start in seconds, or -1 when there are no record days or the step leaves
        // the list.
        if (recordBeanDateWrappers.isEmpty()) return -1L

        var index = 0

        for (recordWrapper in recordBeanDateWrappers) {
            if (TimeFormatUtils.toDateStringWithoutHour(timestamp * 1000) == TimeFormatUtils.toDateStringWithoutHour(recordWrapper.startDateSecond * 1000)) {
                break
            }
            index ++
        }

        // If no record day matches the timestamp's day, index is already the list size. A step of
        // -1 then gives the last day, and +1 gives -1.
        index += nextIndex

        return if (index < 0 || index > recordBeanDateWrappers.size - 1) -1L else recordBeanDateWrappers[index].startDateSecond

    }


    // 查找对应事件并跳转播放
    private fun performFindEvent(nextStep: Int) {

        // A previous search still running is dropped.
        findEventSubscribe?.dispose()

        // subscribeOn uses the main thread, so all three searches run there. They read the lists
        // without locking.
        findEventSubscribe = Single.fromCallable<Long> {


            var latestEvent = binaryFindLatestEvent(currentPlayTime, nextStep)
            var latestSDCardEvent = binaryFindLatestSDCardEvent(currentPlayTime, nextStep)
            var latestVideoEvent = binaryFindLatestVideoInfo(currentPlayTime, nextStep)

            // 如果查到到将事件向前推移多少秒才开始播放
            if (latestEvent != -1L) {
                if (nextStep < 0) {
                    // Backward jumps land 3 seconds before the event so it is seen from its start.
                    latestEvent -= TIME_PREVIOUS_SECONDS
                }
                // 计算最小时间段，从时间段中取事件
                latestEvent = binaryFindTimeSlot(latestEvent)
            }

            Logs.e(TAG, "find latest times: event=$latestEvent, sdcard=$latestSDCardEvent, video=$latestVideoEvent")

            // Going backward, the closest earlier candidate is the largest one; going forward, the
            // smallest. For example, event 117, SD card 100 and no card with step -1 give 117,
            // seeking to 117000 ms.
            listOf(latestEvent, latestSDCardEvent, latestVideoEvent)
                .filter { it != -1L}
                .let { results ->
                    if (results.isEmpty()) return@fromCallable -1L
                    if (nextStep < 0) {
                        results.maxOrNull() ?: -1L
                    } else {
                        results.minOrNull() ?: -1L
                    }
                }

        }.observeOn(AppSchedulers.mainThread())
            .subscribeOn(AppSchedulers.mainThread())
            .autoDispose(this)
            .subscribe({
                if (it != -1L) {
                    Logs.e(TAG, "find latest times: event=$it  currentplayTime=$currentPlayTime")
                    // The seek position is sent in milliseconds.
                    playbackSeekByEventLiveData.value = it.times(1000)
                }
            })
    }

    // 是否显示所有的事件内容
    fun isShowAllEvent(): Boolean {
        // tabList.map { it.typeIds }.toSet() is compared with the filter by set equality, so
        // choosing every tab counts as showing all.
        return currentFilterType.isEmpty() || currentFilterType == tabList.map { it.typeIds }.toSet() || currentFilterType.contains(0)
    }

    fun isShowSwitchEvent() {
            // The switch is visible when there is any filtered event or any card.
            showSwitchEventData.value = validEventInfoList.isNotEmpty() || videoInfoList.isNotEmpty()
    }

    companion object {
        const val TAG = "CameraOldAssociateEventViewModel"
    }
}
