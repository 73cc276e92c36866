/*
 * Builds time windows for an electricity chart from a reference timestamp, loads either raw device
 * logs or aggregated summary logs for that window through ChartRepository, and publishes the
 * converted points through LiveData. changeTimeUnit, changeDate, nextPeriod and prePeriod all
 * funnel into the private changeDate. It sets startTime and endTime, cancels the previous
 * subscriptions and then starts one load, chosen by serviceType. Both loads turn values into
 * UICostEnergyEntity points divided by 1000 and sorted by time. A separate property query reads
 * the device signal value and maps it to a good, middle or poor label.
 */
package com.drabevan.module.chart.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.DeviceLogRequestBody
import com.drabevan.module.chart.api.DeviceProp
import com.drabevan.module.chart.api.DevicePropRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.api.SummaryData
import com.evririo.melnovik.device.bean.UICostEnergyEntity
import com.drabevan.module.chart.bean.UITotalCostEnergy
import com.drabevan.module.chart.database.DeviceLogEntity
import com.drabevan.module.chart.repository.ChartRepository
import app.util5.DateUtils2
import io.reactivex.disposables.Disposable
import com.uber.autodispose.AutoDispose
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

class EletricChartViewModel : BaseChartViewModel() {

    /**
     * The private setter also pushes the value into currentSignalLevelLiveData, so only this class
     * changes it; LiveData.setValue must run on the main thread.
     */
    var currentSignalLevel: String = ""
        private set(value) {
            field = value
            currentSignalLevelLiveData.value = value
        }
    
    val currentSignalLevelLiveData = MutableLiveData<String>("")
    
    var currentSignalValue: Int = 0
        private set(value) {
            field = value
            currentSignalValueLiveData.value = value
        }
    
    val currentSignalValueLiveData = MutableLiveData<Int>()
    /**
     * The attribute key sent in loadDeviceLqi and matched against each returned entry's "attr".
     */
    val PROP_ZIGBEE_LEVEL = "device_lqi"
    
    /**
     * 一天少一毫秒
     */
    val DAY_CONST = (24 * 60 * 60 * 1000L - 1)
    
    val curveSummaryListLiveData = MutableLiveData<List<DeviceSummaryLogRespondItem>>(ArrayList())
    
    val chartDeviceLogEntityListLiveData = MutableLiveData<List<DeviceLogEntity>>(ArrayList())
    
    /**
     * Reference instant of the window; the private setter mirrors it to currentTimestampLiveData
     * so observers see every period change.
     */
    var currentTimestamp: Long = 0L
        private set(value) {
            field = value
            currentTimestampLiveData.value = value
        }
    
    val currentTimestampLiveData = MutableLiveData<Long>()
    
    /**
     * Window bounds sent to the loads: start is inclusive and end exclusive in the response
     * filters.
     */
    var startTime: Long = 0
        private set
    var endTime: Long = 0
        private set
    var summaryStartTime: Long = 0
        private set
    var summaryEndTime: Long = 0
        private set
    var offsetStartTime: Long = 0
        private set
    var offsetEndTime: Long = 0
        private set
    
    /**
     * Set to endTime - startTime on every changeDate and used as the step for nextPeriod and
     * prePeriod.
     */
    var duration: Long = 0
    var rangeTime: Long = 0
    
    /**
     * -1L is shown as "--"; any other value, null included, is shown through toString.
     */
    var preSummaryCount: Long? = 0L
        private set(value) {
            field = value
            if (value == null || value != -1L) {
                preSummaryCountLiveData.value = value.toString()
            } else {
                preSummaryCountLiveData.value = "--"
            }
        }

    var preSummaryCountLiveData: MutableLiveData<String> = MutableLiveData()

    var chartSummaryLogList: UITotalCostEnergy = UITotalCostEnergy()
        private set(value) {
            field = value
            chartSummaryLogListLiveData.value = value
        }
    var chartSummaryLogListLiveData = MutableLiveData<UITotalCostEnergy>()

    var chartDeviceLogList: UITotalCostEnergy = UITotalCostEnergy()
        private set(value) {
            field = value
            chartDeviceLogListLiveData.value = value
        }
    var chartDeviceLogListLiveData = MutableLiveData<UITotalCostEnergy>()

    /**
     * Holds the whole summary response before filtering, so observers see the raw status as well
     * as the data.
     */
    val loadDeviceSummaryRespondLiveData = MutableLiveData<ApiResponseWithJava<List<DeviceSummaryLogRespondItem>>>()
    val loadPerPeriodSummaryLogLiveData = MutableLiveData<ApiResponseWithJava<*>>()

    private val repository = ChartRepository()


    private val MILLISECONDS = 1000

    /**
     * dimension is the summary granularity: changeDate sets "1d" for unit 1 and "month" for unit
     * 3, while units 0 and 2 keep whichever value was set last.
     */
    var typeIndex = 1
    var dimension = "1d"
    
    /**
     * Subscriptions from the latest load, disposed at the start of each changeDate so a late
     * response for an old window cannot overwrite newer data.
     */
    private var disposableList = mutableListOf<Disposable>()
    
    /**
     * An unparsable value becomes 0. A finite value is divided by 1000, so "2500" gives 2.5, and
     * an infinite result is replaced by a fixed large constant; the point's time is startTimeZone.
     */
    private fun convert(entity: DeviceSummaryLogRespondItem): UICostEnergyEntity {
        val costEnergy = UICostEnergyEntity()
        val cee = try {
            entity.value.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
        if (!cee.isInfinite()) {
            costEnergy.value = cee / 1000f
        } else {
            costEnergy.value = 3.4028234E35f
        }
        
        costEnergy.timeStamp = entity.startTimeZone

        return costEnergy
    }
    
    /**
     * Moves forward only when startTime + duration, which equals endTime, is not after now, so a
     * window that reaches into the future cannot advance.
     */
    fun nextPeriod() {
        if (startTime + duration <= System.currentTimeMillis()) {
            changeDate(currentChartTimeUnit, currentTimestamp + duration)
        }
    
    }
    
    /**
     * Moves back by one window length with no lower bound.
     */
    fun prePeriod() {
        changeDate(currentChartTimeUnit, currentTimestamp - duration)
    }
    
    /**
     * Adds 86,400,000 ms to the given timestamp before building the window, so the chosen date
     * becomes the reference plus one day.
     */
    fun changeDate(currentTimestamp: Long) {
        changeDate(currentChartTimeUnit, currentTimestamp + 1000 * 60 * 60 * 24)
    }
    
    private fun changeDate(currentChartTimeUnit: Int, currentTimestamp: Long) {
        this.currentTimestamp = currentTimestamp
        // Day start plus DAY_CONST is the last millisecond of the same day; summaryStartTime and
        // summaryEndTime are derived from it for units 1 and 0 only.
        var summaryCurrentTimestamp = DateUtils2.getDayStart(currentTimestamp) + DAY_CONST
        // Unit 1 uses day offsets -6 and 1, unit 2 uses -29 and 1, unit 3 goes 11 months back from
        // a month start and spans 12 months, and unit 0 uses day offsets -1 and 0. Any other unit
        // keeps the previous bounds.
        when (currentChartTimeUnit) {
            1 -> {
                startTime = DateUtils2.getDayStartWithOffset(Date(currentTimestamp), -6)
                endTime = DateUtils2.getDayStartWithOffset(Date(currentTimestamp), 1)
                summaryStartTime = DateUtils2.getDayStartWithOffset(Date(summaryCurrentTimestamp), -6)
                summaryEndTime = DateUtils2.getDayStartWithOffset(Date(summaryCurrentTimestamp), 1)
                dimension = "1d"
            }
            2 -> {
                startTime = DateUtils2.getDayStartWithOffset(Date(currentTimestamp), -29)
                endTime = DateUtils2.getDayStartWithOffset(Date(currentTimestamp), 1)
            }
            3 -> {
                var now = DateUtils2.getMonthDayStart(Date(currentTimestamp), 1)
                startTime = DateUtils2.addMonths(Date(now), -11)
                endTime = DateUtils2.addMonths(Date(startTime), 12)
                dimension = "month"
            }
            0 -> {
                startTime = DateUtils2.getDayOffsetTime(currentTimestamp, -1)
                endTime = DateUtils2.getDayOffsetTime(currentTimestamp, 0)
                summaryStartTime = DateUtils2.getDayOffsetTime(summaryCurrentTimestamp, -1)
                summaryEndTime = DateUtils2.getDayOffsetTime(summaryCurrentTimestamp, 0)
            }
        }
    
        // Cancelling before the new request keeps only one load per type alive.
        for (disposable in disposableList) {
            disposable.dispose()
        }
        disposableList.clear()
    
        duration = endTime - startTime
        // The raw log path is used only for this service type; every other type loads summaries
        // with dimension.
        if (serviceType == "ELECTRIC_LOG_LATEST_SINGLE_WEEK") {
            loadDeviceLogData(currentChartTimeUnit, startTime, endTime)
        } else {
            loadDeviceSummaryLogData(dimension, startTime, endTime)
        }
    }

    /**
     * A null value counts as 0; scaling and the infinity cap match the summary overload, and the
     * time comes from timestamp.
     */
    private fun convert(entity: DeviceLogEntity): UICostEnergyEntity {
        val costEnergy = UICostEnergyEntity()
        val cee = try {
            entity.value?.toFloat() ?: 0f
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
        if (!cee.isInfinite()) {
            costEnergy.value = cee / 1000f
        } else {
            costEnergy.value = 3.4028234E35f
        }
    
        costEnergy.timeStamp = entity.timestamp
        return costEnergy
    }

    /**
     * Always recentres the window on the current time, whatever the previous reference was.
     */
    fun changeTimeUnit(type: Int) {
        currentChartTimeUnit = type
        changeDate(type, System.currentTimeMillis())
    }
    
    /**
     * Skips reloading when the unit is already selected.
     */
    fun changeTimeUnitNotRepeat(type: Int) {
        if (currentChartTimeUnit != type) {
            changeTimeUnit(type)
        }
    }
    
    
    /**
     * 请求设备日志数据，只保留onlineResourceId且在时间范围内的记录
     */
    private fun loadDeviceLogData(
        type: Int,
        originStart: Long,
        originEnd: Long
    ) {
        // A null body means the window starts in the future, so no request is made and nothing is
        // published.
        var deviceListRequestBody = generateRequestBody(originStart, originEnd) ?: return
        repository.getDeviceLogEntity(deviceListRequestBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                /**
                 * 更新设备日志记录
                 */
                chartDeviceLogEntityListLiveData.value = it.data
                // The unfiltered list is published before this check. A response for a unit that
                // is no longer current is then dropped without touching chartDeviceLogList.
                if (it.isSuccess() || it.isEmpty) {
                    if (type != currentChartTimeUnit) {
                        return@subscribe
                    }
                    var list = it.data
                        .filter {
                            val timestamp = it.timestamp
                            // Offline records may be requested but are dropped here; only
                            // onlineResourceId entries inside [originStart, originEnd) survive.
                            it.attr == onlineResourceId && originStart <= timestamp && timestamp < originEnd
                        }
                        .map { convert(it) }
                        .toMutableList()
                        .apply {
                            // Points are sorted by ascending timestamp before they reach the
                            // chart.
                            if (this.size > 1) {
                                this.sortBy { it.timeStamp }
                            }
                        }
                    var totalCos = UITotalCostEnergy().apply {
                        // On this path the list is reduced to one point per calendar day.
                        if (serviceType == "ELECTRIC_LOG_LATEST_SINGLE_WEEK") {
                            setCurList(getLastTimestampOfEachDay(list))
                        } else {
                            setCurList(list)
                        }
                    }
                    chartDeviceLogList = totalCos
                } else if (it.isError) {
                    chartDeviceLogList = UITotalCostEnergy()
                }
            }, {
                // A stream failure empties the raw list but leaves chartDeviceLogList unchanged.
                chartDeviceLogEntityListLiveData.value = ArrayList()
            })
            .apply {
                disposableList.add(this)
            }
    }
    
    /**
     * 请求设备汇总日志
     */
    private fun loadDeviceSummaryLogData(dimension: String, originStart: Long, originEnd: Long) {
        // Requests one SummaryData for did with the online resource and aggregation type 0. The
        // end is clamped to now, while the response filter still uses the unclamped originEnd.
        val requestBody = DeviceSummaryLogRequestBody()
        val sourceIds = mutableListOf<String>()
        sourceIds.add(onlineResourceId)
        val summaryData = SummaryData()
        summaryData.did = this.did
        summaryData.aggrTypes = mutableListOf(0)
        summaryData.resourceIds = sourceIds
        requestBody.summaryDataList = mutableListOf(summaryData)
        requestBody.dimension = dimension
        requestBody.startTime = originStart
        requestBody.endTime = if (originEnd > System.currentTimeMillis()) {
            System.currentTimeMillis()
        } else originEnd

        repository
            .getDeviceLogSummary(requestBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                loadDeviceSummaryRespondLiveData.value = it
                // Buckets are kept only when their startTimeZone lies in [originStart, originEnd).
                if (it.isSuccess || it.isEmpty) {
                    var list = it.data
                        .filter { originStart <= it.startTimeZone && it.startTimeZone < originEnd }
                        .map { convert(it) }
                        .toMutableList()
                        .apply {
                            if (this.size > 1) {
                                this.sortBy { it.timeStamp }
                            }
                        }
                    var totalCos = UITotalCostEnergy().apply {
                        setCurList(list)
                    }
                    chartSummaryLogList = totalCos
                } else if (it.isError) {
                    chartSummaryLogList = UITotalCostEnergy()
                }
            }, {
                // A stream failure clears the summary chart.
                chartSummaryLogList = UITotalCostEnergy()
            })
                .apply {
                    disposableList.add(this)
                }
    }
    
    
    /**
     * Groups by local calendar date and keeps the latest point of each day. For 09:00 and 21:00 on
     * one day, only the 21:00 point is kept. The !! cannot fail because groupBy never yields empty
     * groups, and days keep their first-appearance order.
     */
    fun getLastTimestampOfEachDay(entities: List<UICostEnergyEntity>): List<UICostEnergyEntity> {
        // 定义一个 SimpleDateFormat 实例，用于将时间戳转换为日期字符串
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        
        // 使用 groupBy 将实体列表按日期分组
        return entities.groupBy {
            // 将时间戳转换为日期字符串作为分组的 key
            dateFormat.format(Date(it.timeStamp))
        }.map { (_, entitiesOnSameDay) ->
            // 在每一天的实体列表中，找到时间戳最大的实体
            entitiesOnSameDay.maxByOrNull { it.timeStamp }!!
        }
        // 返回当天时间戳最大的实体
    }
    
    fun isToday(): Boolean {
        // True only when endTime falls strictly between DateUtils2.getTodayStartMillis() and one day after it.
        return endTime > DateUtils2.getTodayStartMillis() && endTime < DateUtils2.getTodayStartMillis() + 1000 * 60 * 60 * 24
    }
    
    /**
     * Builds the request from onlineResourceId plus offlineResourceId when present. It returns
     * null if originStart is after now and clamps the end to now.
     */
    private fun generateRequestBody(originStart: Long, originEnd: Long): DeviceLogRequestBody? {
        if (originStart > System.currentTimeMillis()) {
            return null
        }
        val deviceListRequestBody = DeviceLogRequestBody()
        val sourceIds = mutableListOf<String>()
        sourceIds.add(this.onlineResourceId)
        offlineResourceId?.let {
            sourceIds.add(it)
        }

        deviceListRequestBody.resourceIds = sourceIds
        deviceListRequestBody.subjectId = this.did
        deviceListRequestBody.startTime = originStart
        deviceListRequestBody.endTime = if (originEnd > System.currentTimeMillis()) {
            System.currentTimeMillis()
        } else originEnd
        return deviceListRequestBody
    }

    // 获取日志结束时间戳
    override fun getLogEndTime() = endTime
    
    /**
     * 根据信号值区间返回当前等级：好、中、差
     */
    private fun getSignalLevel(signal: Int): String {
        // 96..254 is good, 60..95 is middle, anything below 60 is poor, and 255 or more gives an
        // empty label. For example, 100 is good and 95 is middle.
        return when {
            signal in 96..254 -> AppManager.getInstance().app.getString(R.string.curve_unit_good)
            signal in 60..95 -> AppManager.getInstance().app.getString(R.string.device_zigbee_signal_middle)
            signal < 60 -> AppManager.getInstance().app.getString(R.string.common_poor)
            else -> ""
        }
    }
    
    fun loadDeviceLqi() {
        val list = listOf(DeviceProp(did, listOf(PROP_ZIGBEE_LEVEL)))
        val devicePropRequestBody = DevicePropRequestBody(list)
        repository.queryDeviceProp(devicePropRequestBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // The data is read as a JSON array of objects with "attr" and "value". runCatching
                // swallows parse and toInt failures, so a non-numeric value leaves the previous
                // signal; this subscription is not added to disposableList.
                if (ApiResponseWithJava.Status.SUCCESS == it.status) {
                    runCatching {
                        val map = JSONObject()
                        var arr = JSON.parseArray(it.data)
                        for (i in 0 until arr.size) {
                            val obj = arr.getJSONObject(i)
                            val keyAlias = obj.getString("attr")
                            val value = obj.getString("value")
                            map[keyAlias] = value
                            if (PROP_ZIGBEE_LEVEL == keyAlias) {
                                currentSignalValue = value.toInt()
                                currentSignalLevel = getSignalLevel(currentSignalValue)
                            }
                        }
                    }
                }
            },{
            })
        
    }

    //自定义排序规则
    private fun sortCEE(list: List<DeviceSummaryLogRespondItem>) {
        // Sorts in descending order of value. The float difference is truncated to Int, so 2.7 and
        // 2.2 compare as equal, and an unparsable value compares equal to anything; the list must
        // be mutable.
        Collections.sort(list) { v1, v2 ->
            try {
                (v2.value.toFloat() - v1.value.toFloat()).toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }
    }
    
    companion object {
        /**
         * Simple class name, usable as a log tag.
         */
        val TAG: String? = EletricChartViewModel::class.simpleName
    }


}
