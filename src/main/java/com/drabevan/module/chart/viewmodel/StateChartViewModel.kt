/*
 * Turns a device's state log into MPAndroidChart data for a day, week, 30-day or 12-month window.
 * Each public period call (changeDate, nextPeriod, prePeriod, changeTimeUnit) goes through the
 * private changeDate. That method computes startTime/endTime and the padded axis edges, sets
 * AxisTimeFormat.BASE_TIME, disposes earlier requests and calls loadDeviceLogData, whose filtered
 * response replaces mLogEntities and is posted to chartLogEntityListLiveData. getChartData is
 * called separately: it pulls padding entries out of the list, adds temporary boundary entries at
 * the window start and end, builds a bar or stepped line data set, and removes the temporary
 * entries again. The code treats index 0 of mLogEntities as the newest entry and the last index as
 * the oldest.
 */
package com.drabevan.module.chart.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.chart.DeviceChartUtils
import com.drabevan.module.chart.api.DeviceLogRequestBody
import com.drabevan.module.chart.bean.LogEntity
import com.drabevan.module.chart.repository.ChartRepository
import com.drabevan.module.chart.router.api.StateChartStyle
import chart.statechart.StateChartHelper
import app.util5.DateUtils2
import io.reactivex.disposables.Disposable
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import autodispose.AutoDisposeHelper
import axis.AxisTimeFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

open class StateChartViewModel: BaseChartViewModel() {

    companion object {
        val TAG: String? = StateChartViewModel::class.simpleName
    }

      /**
       * 86,399,999 ms, one day minus one millisecond.
       */
      val DAY_CONST: Long = 60 * 60 * 24 * 1000 - 1L

    val currentTimestampLiveData: MutableLiveData<Long> = MutableLiveData<Long>()
    /**
     * The setter publishes with setValue, which LiveData allows only on the main thread, so
     * changeDate and every caller of it must run there.
     */
    var currentTimestamp: Long = 0L
        private set(value) {
            field = value
            currentTimestampLiveData.value = value
        }
    /**
     * Moves the given time forward by one day minus 1 ms, so a date at 00:00 becomes 23:59:59.999
     * of that day, then reloads with the current unit.
     */
    fun changeDate(date:Long){
        changeDate(currentChartTimeUnit, date + 86400000 - 1)
    }


      var rangeTime: Long = 0
      var startTime: Long = 0
          private set
      var endTime: Long = 0
          private set

      /**
       * Visible axis range: the data window widened by a margin on each side for the day and week
       * units.
       */
      var offsetStartTime: Long = 0
          private set
      var offsetEndTime: Long = 0
          private set
      /**
       * Set by changeDate to endTime - startTime; nextPeriod and prePeriod shift currentTimestamp
       * by this amount.
       */
      var duration: Long = 0

    /**
     * Axis values are offsets from BASE_TIME, which changeDate sets to offsetStartTime, so right
     * after a change xMinimum is 0; for today's day view xMaximum is 32 hours (24 h plus 4 h on
     * each side).
     */
    val xMaximum: Long
        get() = offsetEndTime - AxisTimeFormat.BASE_TIME

    val xMinimum: Long
        get() = offsetStartTime - AxisTimeFormat.BASE_TIME

    /**
     * Gives the base class endTime as the end of the log range.
     */
    override fun getLogEndTime(): Long {
        return endTime
    }

    /**
     * Unit codes: 0 day, 1 week, 2 thirty days, 3 twelve months. Every call ends by cancelling
     * pending loads and requesting the new window.
     */
    private fun changeDate(type:Int, date:Long){
        currentTimestamp = date
        var currentCalendar:Calendar?

        when(type){
            //天
            0 ->{
                // With absoluteTotalDate set, the window is instead computed from date with
                // offsets of 0 and 1 day.
                startTime = DateUtils2.addDays(date, -1)
                endTime = DateUtils2.addDays(date, 0)
                if (stateChartStyle != null && stateChartStyle!!.absoluteTotalDate) {
                    startTime = DateUtils2.addDaysToDate(Date(date), 0)
                    endTime = DateUtils2.addDaysToDate(Date(date), 1)
                }
                // 14,400,000 ms is a four-hour margin on each side; for today the right edge is
                // start + 24 h, so the axis shows the whole day although data stop at the current
                // time.
                offsetStartTime = startTime - 14400000L
                offsetEndTime = if (isToday()) startTime + 86400000 else endTime
                offsetEndTime += 14400000L

            }
            //周
            1 ->{
                // Seven-day window; the margin is one day on each side, and for today the right
                // edge is start + 7 days (604,800,000 ms).
                startTime = DateUtils2.addDaysToDate(Date(date), -6)
                endTime = DateUtils2.addDaysToDate(Date(date), 1)
                offsetStartTime = startTime - 86400000L
                offsetEndTime = if (isToday()) startTime + 604800000 else endTime
                offsetEndTime += 86400000L
            }
            //月
            2 ->{
                // Units 2 and 3 do not recompute offsetStartTime or offsetEndTime, so those and
                // BASE_TIME keep the values from the last day or week change.
                startTime = DateUtils2.addDaysToDate(Date(date), -29)
                endTime = DateUtils2.addDaysToDate(Date(date), 1)
            }

            3 ->{
                // Twelve calendar months: start is the first of the month eleven months before
                // date's month, end is the first of the following month; a date in March gives
                // April 1 of the previous year to April 1 of this year, both at 00:00 local time.
                currentCalendar = Calendar.getInstance()
                currentCalendar.timeInMillis = date
                currentCalendar[Calendar.DAY_OF_MONTH] = 1
                currentCalendar[Calendar.HOUR_OF_DAY] = 0
                currentCalendar[Calendar.MINUTE] = 0
                currentCalendar[Calendar.SECOND] = 0
                currentCalendar[Calendar.MILLISECOND] = 0
                currentCalendar.add(Calendar.MONTH, -11)
                startTime = currentCalendar.timeInMillis
                currentCalendar.timeInMillis = date
                currentCalendar[Calendar.DAY_OF_MONTH] = 1
                currentCalendar[Calendar.HOUR_OF_DAY] = 0
                currentCalendar[Calendar.MINUTE] = 0
                currentCalendar[Calendar.SECOND] = 0
                currentCalendar[Calendar.MILLISECOND] = 0
                currentCalendar.add(Calendar.MONTH, 1)
                endTime = currentCalendar.timeInMillis
            }

        }
        AxisTimeFormat.BASE_TIME = offsetStartTime
        // Disposing earlier requests keeps a slower response for an old window from replacing
        // mLogEntities after the new request has been sent.
        for (disposable in disposableList){
            disposable.dispose()
        }
        disposableList.clear()
        duration = endTime - startTime

        loadDeviceLogData(type, startTime, endTime)
    }

    var mLogEntities: MutableList<LogEntity> = mutableListOf()
        /**
         * Uses postValue so the list can be replaced from the subscriber thread; observers receive
         * the same list object that getChartData later changes in place.
         */
        private set(value) {
            field = value
            chartLogEntityListLiveData.postValue(field)
        }

    val logEntities: List<LogEntity>
        get() = mLogEntities

    val chartLogEntityListLiveData: MutableLiveData<List<LogEntity>> = MutableLiveData(mutableListOf())


    /**
     * Entry shown as the current state. getChartData fills it only while it is null, and
     * resetLogEntity clears it only when the window ends today, so for past windows an earlier
     * choice is kept.
     */
    var mLatestEntity:LogEntity? = null
    private var startTimeEntity:LogEntity? = null
    private var endTimeEntity:LogEntity? = null

    var paddingEntity: LogEntity? = null
    /**
     * Padding entries older than startTime, split by checkoutPaddingEntity into state and offline
     * kinds; they carry the state in force when the window opens.
     */
    private var startTimeStatePaddingEntity:LogEntity? = null
    private var startTimeOfflinePaddingEntity:LogEntity? = null
    private var latestStartTimePaddingEntity:LogEntity? = null

    var mChartData: ChartData<*>? = null
        /**
         * Uses setValue, so it must be assigned on the main thread.
         */
        private set(value) {
            field = value
            chartDataLiveData.value = field
        }
    val chartDataLiveData: MutableLiveData<ChartData<*>?> = MutableLiveData()


    /**
     * Trims the loaded list and picks the entry that represents the state at startTime. It must
     * run before any boundary entries are added, because it inspects the first and last positions.
     */
    private fun checkoutPaddingEntity(){
        repeat(2){
            // Drops at most two newest entries whose timestamp is after endTime.
            if (mLogEntities.isNotEmpty() && mLogEntities.first().timeStamp > endTime) {
                mLogEntities.removeAt(0)
            }
        }
        // Only the offline padding is cleared here; the state padding is cleared by resetLogEntity
        // before each load.
        startTimeOfflinePaddingEntity = null
        // Checks the oldest entry up to twice: any padding entry leaves the list, but only those
        // before startTime are kept as start padding.
        repeat(2){
            if (mLogEntities.isNotEmpty()){
                val lastEntity = mLogEntities.last()
                if (lastEntity.isPadding && lastEntity.timeStamp < startTime) {
                    if (isOfflineEntity(lastEntity)) {
                        startTimeOfflinePaddingEntity = lastEntity
                    } else {
                        startTimeStatePaddingEntity = lastEntity
                    }
                }
                if (lastEntity.isPadding) {
                    mLogEntities.remove(lastEntity)
                }
            }
        }

        // With no start padding, latestStartTimePaddingEntity keeps its value, which is null after
        // resetLogEntity.
        if (startTimeStatePaddingEntity == null && startTimeOfflinePaddingEntity == null) {
            return
        }

        // Example: offline padding at t=100 with value "1" and state padding at t=50: the offline
        // one is later but not "0", so the state padding is used; with value "0" the offline
        // padding is used. Otherwise the later padding, or the only one, is used.
        val latestStartTimePaddingEntity: LogEntity? = if (startTimeOfflinePaddingEntity == latestPaddingEntity) {
            if (isOffline(startTimeOfflinePaddingEntity!!)) {
                latestPaddingEntity
            } else {
                startTimeStatePaddingEntity
            }
        } else {
            latestPaddingEntity
        }

        this.latestStartTimePaddingEntity = latestStartTimePaddingEntity
    }

    private fun isOfflineEntity(logEntity: LogEntity): Boolean {
        // TextUtils.equals treats two nulls as equal, so a null resourceId matches when
        // offlineResourceId is null.
        return DeviceChartUtils.offlineStatusAttr == logEntity.attr || TextUtils.equals(offlineResourceId, logEntity.resourceId)
    }

    private fun isOffline(logEntity: LogEntity): Boolean {
        return "0" == logEntity.value
    }

    /**
     * True only when endTime lies strictly between today's start and the next day's start.
     */
    private fun isToday(): Boolean {
        return endTime > DateUtils2.getTodayStartMillis() && endTime < DateUtils2.getTodayStartMillis() + 86400000
    }

    /**
     * Clone of the given entry stamped at endTime or the current time, whichever is earlier, so a
     * window ending in the future stops at now.
     */
    private fun createEndTimeEntity(logEntity: LogEntity): LogEntity {
        val currentMillis = DateUtils2.getCurrentMillis()
        val endTime = if (this.endTime < currentMillis) this.endTime else currentMillis
        val clone = logEntity.copyEntity()
        clone.timeStamp = endTime
        return clone
    }

    /**
     * Clears per-load state before a request; startTimeOfflinePaddingEntity is reset in
     * checkoutPaddingEntity instead.
     */
    private fun resetLogEntity() {
        if(endTime > DateUtils2.getTodayStartMillis() && endTime < DateUtils2.getTodayStartMillis() + 86400000){
            mLatestEntity = null
        }
        startTimeEntity = null
        endTimeEntity = null
        paddingEntity = null
        startTimeStatePaddingEntity = null
        latestStartTimePaddingEntity = null
    }


    /**
     * Builds chart data from mLogEntities and returns the list to its trimmed form afterwards.
     * Fields set while building (state, endTimeStamp, supplementEntityValue, isShowHighlight)
     * remain on the real entries.
     */
    fun getChartData(chartStyle:String): ChartData<*>? {
        checkoutPaddingEntity()
        var chartData:ChartData<*>? = null
        if (mLogEntities.size > 0){
            val latestEntity = mLogEntities[0]
            latestEntity.isLatestEntity = true
            //设置最新的设备日志实体
            if (mLatestEntity == null) {
                // If the newest entry comes from the offline source and reads "0", it becomes the
                // latest. Otherwise the newest non-offline entry is used, falling back to the
                // state padding and then to the offline padding.
                if (isOfflineEntity(latestEntity)) {
                    if (isOffline(latestEntity)) {
                        mLatestEntity = latestEntity
                    } else {
                        for (entity in mLogEntities) {
                            if (!isOfflineEntity(entity)) {
                                mLatestEntity = entity
                                break
                            }
                        }
                        if (mLatestEntity == null) {
                            mLatestEntity = latestDisplayStatePaddingEntity
                        }
                    }
                } else {
                    mLatestEntity = latestEntity
                }
            }

            //与开始时间补点
            if (latestStartTimePaddingEntity != null) {
                val startEntity: LogEntity? = latestStartTimePaddingEntity!!.copyEntity()
                startTimeEntity = startEntity
                if (startEntity != null) {
                    startEntity.timeStamp = startTime
                    mLogEntities.add(startEntity)
                }
            }

            //与结束时间补点
            val endEntity = createEndTimeEntity(latestEntity)
            endTimeEntity = endEntity
            mLogEntities.add(0, endEntity)
        } else if (latestStartTimePaddingEntity != null) {

            val latestEntity = latestStartTimePaddingEntity

            //设置最新的设备日志实体
            if (mLatestEntity == null) {
                mLatestEntity = latestDisplayStatePaddingEntity
            }

            paddingEntity = latestEntity!!.copyEntity()
            paddingEntity?.setTimeStamp(startTime)
            paddingEntity?.endTimeStamp = endTime
            paddingEntity?.let { mLogEntities.add(it) }

            //与结束时间补点
            val endEntity = createEndTimeEntity(latestStartTimePaddingEntity!!)
            endTimeEntity = endEntity
            mLogEntities.add(0, endEntity)
        }
        // Only "style_1" (bars) and "style_2" (stepped line) build data; any other style returns
        // null, but the temporary entries are still removed.
        if(chartStyle == "style_1"){
            chartData = setBarChartData()
        } else if(chartStyle == "style_2"){
            chartData = setLineChartData()
        }

        if (startTimeEntity != null) {
            mLogEntities.remove(startTimeEntity)
        }

        if (endTimeEntity != null) {
            mLogEntities.remove(endTimeEntity)
        }

        if (paddingEntity != null) {
            mLogEntities.remove(paddingEntity)
        }

        return chartData
    }

    /**
     * Copy of the list with both start paddings added back, sorted newest first.
     */
    val fullLogEntities: List<LogEntity>
        get() {
            val list = ArrayList(mLogEntities)
            if (startTimeStatePaddingEntity != null) {
                list.add(startTimeStatePaddingEntity!!)
            }
            if (startTimeOfflinePaddingEntity != null) {
                list.add(startTimeOfflinePaddingEntity!!)
            }
            return list.sortedByDescending { it.timeStamp }
        }

    /**
     * Draws one unit-height bar per state change, colored by state.
     */
    private fun setBarChartData(): ChartData<*>? {
        val values: MutableList<BarEntry?> = ArrayList()
        val colors: MutableList<Int?> = ArrayList()

        var currentPaddingEntity = startTimeStatePaddingEntity

        var entity: LogEntity
        var nextEntity: LogEntity? = null
        // Walks from oldest to newest; nextEntity is the entry processed just before, so of two
        // adjacent entries with the same timestamp only the one at the higher index gets a bar.
        for (i in mLogEntities.size - 1 downTo 0) {
            entity = mLogEntities[i]
            if (i < mLogEntities.size - 1) {
                nextEntity = mLogEntities[i + 1]
            }
            if (nextEntity != null && nextEntity.getTimeStamp() == entity.getTimeStamp()) {
                continue
            }

            val isOfflineStage: Boolean
            if (isOfflineEntity(entity)) {
                // Offline entries get state valueInt + 2 unless it is already above 1: value 0
                // gives 2, value 1 gives 3, and state 3 marks an offline stage here.
                entity.state = if (entity.state > 1) entity.state else entity.valueInt + 2
                isOfflineStage = (entity.state == 3)
            } else {
                isOfflineStage = false
                // Remembers the last non-offline entry so a following offline stage can be drawn
                // in that state's color.
                currentPaddingEntity = entity
            }

            // Each bar runs until the timestamp of the next newer entry; the newest entry keeps
            // whatever endTimeStamp it already had.
            if (i > 0) {
                entity.endTimeStamp = mLogEntities[i - 1].getTimeStamp()
            }

            // x is the entry's short timestamp, and the entity is attached as the entry's data.
            values.add(BarEntry(entity.timeStampShort.toFloat(), 1f, entity))

            var color: Int
            if (isOfflineStage && currentPaddingEntity != null) {
                color = stateChartStyle?.getOnlineColorByEventKey(currentPaddingEntity.value) ?: 0
                entity.supplementEntityValue = currentPaddingEntity.value
            } else if (isOfflineStage) {
                entity.isShowHighlight = 0
                // 0xFFFFFF is an Android color int with zero alpha.
                color = 0xFFFFFF
            } else {
                // Entries from onlineResourceId use online colors and others use offline colors; a
                // missing style or unknown key yields 0.
                color = if (entity.resourceId.equals(onlineResourceId)) stateChartStyle?.getOnlineColorByEventKey(entity.value) ?: 0 else stateChartStyle?.getOfflineColorByEventKey(entity.value) ?: 0
            }
            // A color of 0 falls back to the helper's status color for serviceType and state.
            if (color == 0) {
                color = StateChartHelper.getStatusColor(serviceType, entity.state)
            }
            colors.add(color)
        }

        val set = BarDataSet(values, "")
        set.label = ""
        set.setDrawValues(false)
        set.isHighlightEnabled = false
        set.valueTextColor = AxisTimeFormat.defaultTextColor
        // Keeps the color list non-empty when there are no entries.
        if(colors.size == 0){
            colors.add(0xFFFFFF)
        }
        set.setColors(colors)

        val dataSets: ArrayList<IBarDataSet?> = ArrayList()
        dataSets.add(set)
        val data = BarData(dataSets)
        // Bar width is in x-axis units.
        data.setBarWidth(10f)
        return data
    }

    /**
     * Open so subclasses can replace it. It draws a stepped line whose y value is the entry's
     * valueInt.
     */
    open fun setLineChartData(): ChartData<*>? {
        val values: MutableList<Entry?> = ArrayList()
        val colors: MutableList<Int?> = ArrayList()
        var currentPaddingEntity = startTimeStatePaddingEntity
        var i = mLogEntities.size - 1
        var entity: LogEntity
        var nextEntity: LogEntity? = null
        while (i >= 0) {
            entity = mLogEntities[i]
            if (i < mLogEntities.size - 2) {
                nextEntity = mLogEntities[i + 1]
            }

            if (nextEntity != null && nextEntity.getTimeStamp() == entity.getTimeStamp()) {
                i--
                continue
            }

            val isOfflineStage: Boolean
            if (isOfflineEntity(entity)) {
                isOfflineStage = true
                entity.state = if (entity.state > 1) entity.state else entity.valueInt + 2
                // Offline entries in state 3 get drawDash 0; other offline entries get 1.
                entity.setDrawDash(if (entity.state == 3) 0 else 1)
            } else {
                isOfflineStage = false
                currentPaddingEntity = entity
            }

            if (i > 0) {
                // Segments end 1000 ms after the next newer entry's timestamp.
                entity.endTimeStamp = mLogEntities[i - 1].getTimeStamp() + 1000
            }

             // An offline stage after a state entry holds that state's level on y, so the line
             // does not drop; BarEntry is an Entry subclass, so it fits the line set.
             if (isOfflineStage && currentPaddingEntity != null) {
                values.add(BarEntry(entity.timeStampShort.toFloat(), currentPaddingEntity.valueInt.toFloat(), entity))
                entity.supplementEntityValue = currentPaddingEntity.value
            } else {
                values.add(BarEntry(entity.timeStampShort.toFloat(), entity.valueInt.toFloat(), entity))
            }



            var color = 0
            if (isOfflineStage && currentPaddingEntity == null) {
                entity.isShowHighlight = 0
                color = 0xFFFFFF
            } else {
                // Every colored segment uses the online color for key "1"; a result of 0 falls
                // back to the helper's status icon color.
                color = stateChartStyle?.getOnlineColorByEventKey("1") ?: 0
            }
            if (color == 0) {
                color = StateChartHelper.getStatusIconColor(serviceType, entity.state)
            }
            colors.add(color)
            i--
        }
        val set = LineDataSet(values, "")
        set.setDrawCircles(false)
        set.label = ""
        set.axisDependency = YAxis.AxisDependency.LEFT
        // STEPPED mode keeps each value flat until the next point.
        set.setMode(LineDataSet.Mode.STEPPED)
        if(colors.size == 0){
            colors.add(0xFFFFFF)
        }
        set.setColors(colors)
        set.valueTextColor = AxisTimeFormat.defaultTextColor

        set.lineWidth = 1f
        set.setDrawFilled(false)
        set.setDrawCircleHole(false)
        set.isHighlightEnabled = false
        set.setDrawValues(false)
        set.circleRadius = (2f)

        val dataSets: ArrayList<ILineDataSet?> = ArrayList()
        dataSets.add(set)
        return LineData(dataSets)
    }

    var typeIndex: Int = 1


      var stateChartStyle: StateChartStyle? = null


      private val repository:ChartRepository = ChartRepository()
    /**
     * Receives every raw response, before the unit check and the filter.
     */
    val loadDeviceLogResponseLiveData = MutableLiveData<ApiResponseWithJava<List<LogEntity>>>()
    var dimension:String = "1d"

    private val disposableList: MutableList<Disposable> = mutableListOf()

    private val MILLISECONDS:Int = 1000





    private fun loadDeviceLogData(type:Int, start: Long, end:Long) {
        val requestBody = generateRequestBody(start, end)

        // A window starting in the future sends no request and leaves the previous state in place.
        requestBody?: return

        resetLogEntity()


        // AutoDispose ties the subscription to this view model; the disposable is also stored so
        // changeDate can cancel it.
        val disposable = repository.getLogEntity(requestBody)
                .`as`(AutoDisposeHelper.autoDisposable(this))
                .subscribe({
                    loadDeviceLogResponseLiveData.value = it
                    if (it.isSuccess||it.isEmpty){
                        // A response for a unit that is no longer current is dropped.
                        if(type != currentChartTimeUnit){ return@subscribe }
                        // Keeps only entries for which the style gives non-empty event text; with
                        // no stateChartStyle every entry is dropped, since TextUtils.isEmpty(null)
                        // is true.
                        val entities = it.data.filter {data ->
                            !TextUtils.isEmpty(stateChartStyle?.getEventTextByEventKey(data.resourceId, data.value))

                        }
                        mLogEntities = entities.toMutableList()
                    }else if(it.isError){
                        mLogEntities = mutableListOf()
                    }

                },{
                    // A stream error clears the list.
                    mLogEntities = mutableListOf()

                })

        disposableList.add(disposable)

    }

    /**
     * Requests the online resource and, if set, the offline one, both for the log and for padding,
     * clamping the end to now. Example: end at 23:59:59.999 today with now at 15:00 sends 15:00 as
     * endTime.
     */
    private fun generateRequestBody(start:Long, end:Long): DeviceLogRequestBody? {
        val currentTimeMillis = System.currentTimeMillis()
        if (start > currentTimeMillis) {
            return null
        }

        val deviceLogRequestBody = DeviceLogRequestBody()

        val resourceIDList = mutableListOf<String>()
        resourceIDList.add(onlineResourceId)
        if ( offlineResourceId != null) {
            resourceIDList.add(offlineResourceId!!)
        }

        deviceLogRequestBody.resourceIds = (resourceIDList)
        deviceLogRequestBody.paddingResourceIds = resourceIDList
        deviceLogRequestBody.subjectId = (did)
        deviceLogRequestBody.startTime = (start)
        deviceLogRequestBody.endTime = (
                if (end > System.currentTimeMillis()) System.currentTimeMillis() else end
                )
        return deviceLogRequestBody
    }


    /**
     * Prefers the state padding, falling back to the offline padding.
     */
    private val latestDisplayStatePaddingEntity: LogEntity?
        get() = startTimeStatePaddingEntity ?: startTimeOfflinePaddingEntity

    /**
     * Returns whichever padding exists, or the later of the two; on equal timestamps the offline
     * padding wins.
     */
    private val latestPaddingEntity: LogEntity?
        get() {
            if (startTimeOfflinePaddingEntity == null || startTimeStatePaddingEntity == null) {
                return if (startTimeStatePaddingEntity != null) startTimeStatePaddingEntity else startTimeOfflinePaddingEntity
            }
            return if (startTimeOfflinePaddingEntity!!.timeStamp < startTimeStatePaddingEntity!!.timeStamp) startTimeStatePaddingEntity else startTimeOfflinePaddingEntity
        }


    fun nextPeriod() {
        // startTime + duration equals endTime, so this moves forward only once the current window
        // has ended.
        if (startTime + duration <= System.currentTimeMillis()) {
            changeDate(currentChartTimeUnit, currentTimestamp + duration)
        }
    }

    fun prePeriod() {
        // No lower bound; each step moves back by the current duration.
        changeDate(currentChartTimeUnit, currentTimestamp - duration)
    }

    /**
     * Always restarts from the current time, even when the unit is unchanged.
     */
    fun changeTimeUnit(type:Int){
        currentChartTimeUnit = type
        changeDate(type, System.currentTimeMillis())
    }

    /**
     * Skips the reload when the unit is already current.
     */
    fun changeTimeUnitNotRepeat(type:Int) {
        if (currentChartTimeUnit != type) {
            changeTimeUnit(type)
        }
    }
}
