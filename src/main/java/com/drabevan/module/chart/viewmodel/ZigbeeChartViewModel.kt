/*
 * Computes the time windows for a Zigbee device chart, loads device logs for the current window
 * through ChartRepository, and reads the device's link-quality property. All navigation calls
 * (changeTimeUnit, the public changeDate, nextPeriod, prePeriod) end in the private changeDate. It
 * sets currentTimestamp and the request, summary and padded bounds, cancels pending log loads,
 * then starts loadDeviceLogData and loadDeviceLqi. Results reach the UI through LiveData fields,
 * and several property setters copy each assigned value into a matching LiveData. The window shape
 * depends on currentChartTimeUnit, which is inherited from the base class.
 */
package com.drabevan.module.chart.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import axis.AxisTimeFormat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.DeviceLogRequestBody
import com.drabevan.module.chart.api.DeviceProp
import com.drabevan.module.chart.api.DevicePropRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.database.DeviceLogEntity
import com.drabevan.module.chart.repository.ChartRepository
import java.util.Calendar
import java.util.Date
import autodispose.AutoDisposeHelper
import io.reactivex.disposables.Disposable
import com.drabevan.module.chart.utils.DateUtils

class ZigbeeChartViewModel : BaseChartViewModel() {

    companion object {
        val TAG = ZigbeeChartViewModel::class.simpleName
    }

    /**
     * Bounds of the log request window; only the private changeDate assigns them.
     */
    var startTime: Long = 0
        private set
    var endTime: Long = 0
        private set

    /**
     * Padded axis bounds. Only units 0 and 1 assign them, so units 2 and 3 keep the values left by
     * an earlier call.
     */
    var offsetEndTime: Long = 0
        private set
    var offsetStartTime: Long = 0
        private set

    /**
     * Each assignment, including the one in changeDate, is also pushed to
     * currentTimestampLiveData.
     */
    var currentTimestamp: Long = 0
        private set(value) {
            field = value
            currentTimestampLiveData.value = value
        }
    var rangeTime: Long = 0

    /**
     * Equal to endTime - startTime after each changeDate; nextPeriod and prePeriod step
     * currentTimestamp by this amount.
     */
    var duration: Long = 0

    /**
     * Used only to build the summary description text; only units 0 and 1 assign these bounds.
     */
    var summaryStartTime: Long = 0
        private set
    var summaryEndTime: Long = 0
        private set

    val PROP_ZIGBEE_LEVEL = "device_lqi"

    /**
     * 86,399,999 ms is 24 hours minus one millisecond; changeDate adds it to the getStartOfDay
     * result.
     */
    val DAY_CONST = 86399999L//一天的时间戳差值

    var currentSignalValue = 0
        private set(value) {
            field = value
            currentSignalValueLiveData.value = value
        }
    var currentSignalLevel: String = ""
        private set(value) {
            field = value
            currentSignalLevelLiveData.value = value
        }

    var preSummaryCountLiveData = MutableLiveData<String>()
    var preSummaryCount: Long? = 0
        /**
         * -1 is shown as "-"; any other value, null included, goes through the string template, so
         * null appears as "null".
         */
        private set(value) {
            field = value
            if (value == -1L) {
                preSummaryCountLiveData.value = "-"
            } else {
                preSummaryCountLiveData.value = "$value"
            }
        }
    var currentSummaryCountLiveData = MutableLiveData<String>()
    var currentSummaryCountDesLiveData = MutableLiveData<String>()//当前内容描述，4/25-4/26 内发生了多少次触发
    var currentSummaryCount: Long? = 0
        /**
         * Besides the count text, the setter builds a description from the summary bounds: unit 0
         * uses one MM/dd date, units 1 and 2 a getMonthDateTime range, unit 3 a getDayMonthTime
         * range, and any other unit gets an empty string.
         */
        private set(value) {
            field = value
            if (value == -1L) {
                currentSummaryCountLiveData.value = "-"
            } else {
                currentSummaryCountLiveData.value = "$value"
            }
            var timeRange = ""
            when (currentChartTimeUnit) {
                0 -> {
                    timeRange = DateUtils.getDateTime(summaryStartTime, "MM/dd")
                }
                1, 2 -> {
                    timeRange =
                        DateUtils.getMonthDateTime(summaryStartTime) + "-" + DateUtils.getMonthDateTime(
                            summaryEndTime
                        )
                }
                3 -> {
                    timeRange =
                        DateUtils.getDayMonthTime(summaryStartTime) + "-" + DateUtils.getDayMonthTime(
                            summaryEndTime
                        )
                }
            }
            // An empty range skips the string resource, so the description LiveData is set to "".
            if (timeRange.isNotEmpty()) {
                timeRange = AppManager.getInstance().app.getString(
                    R.string.curve_event_trigger_1, timeRange
                )
            }
            currentSummaryCountDesLiveData.value = timeRange
        }
    val currentSignalLevelLiveData = MutableLiveData<String>("")
    val currentSignalValueLiveData = MutableLiveData<Int>()
    val curveSummaryListLiveData = MutableLiveData<MutableList<DeviceSummaryLogRespondItem>>(mutableListOf())
    val chartDeviceLogEntityListLiveData = MutableLiveData<List<DeviceLogEntity>>(ArrayList())
    val currentTimestampLiveData = MutableLiveData<Long>()
    val loadDeviceLogLiveData = MutableLiveData<ApiResponseWithJava<List<DeviceLogEntity>>>()//加载设备日志
    val loadPerPeriodSummaryLogLiveData = MutableLiveData<ApiResponseWithJava<*>?>()//加载上一周期汇总日志

    var typeIndex:Int = 1
    var dimension = "1d"

    private val repository = ChartRepository()
    /**
     * Milliseconds per second; 4 * 1000 * 60 * 60 = 14,400,000 ms, which is four hours.
     */
    private val MILLISECONDS = 1000
    /**
     * Holds only log-load subscriptions. Each changeDate disposes and clears them, so a slow reply
     * for an old window can't overwrite the new one.
     */
    private val disposableList = mutableListOf<Disposable>()

    fun changeDate(timestamp: Long) {
        // Adds 86,400,000 ms (one day) before delegating with the current unit. For example, a
        // picked timestamp T is handled as T + 24 h.
        val summaryTime = timestamp + 86400000
        changeDate(currentChartTimeUnit, summaryTime)
    }

    @SuppressLint("CheckResult")
    private fun changeDate(changeType: Int, timestamp: Long) {
        currentTimestamp = timestamp
        val summaryTime = DateUtils.getStartOfDay(timestamp) + DAY_CONST
        when (changeType) {
            0 -> {
                startTime = DateUtils.offsetDay(timestamp, -1)
                endTime = DateUtils.offsetDay(timestamp, 0)

                summaryStartTime = DateUtils.offsetDay(summaryTime, -1)
                summaryEndTime = DateUtils.offsetDay(summaryTime, 0)

                // Pads four hours on each side. The isToday check reads endTime, which the line
                // above has just set, so the order of these steps matters.
                offsetStartTime = (startTime - 4 * MILLISECONDS * 60 * 60)//前移4小时
                offsetEndTime = (if (isToday()) {
                    startTime + 86400000
                } else {
                    endTime
                }) + 4 * MILLISECONDS * 60 * 60
            }
            1 -> {
                startTime = DateUtils.offsetDate(Date(timestamp), -6)
                endTime = DateUtils.offsetDate(Date(timestamp), 1)

                summaryStartTime = DateUtils.offsetDate(Date(summaryTime), -6)
                summaryEndTime = DateUtils.offsetDate(Date(summaryTime), 1)

                // Pads one day on each side. When isToday is true, the end is taken as startTime +
                // 604,800,000 ms (seven days) instead of endTime.
                offsetStartTime = startTime - 86400000
                offsetEndTime = (if (isToday()) {
                    startTime + 604800000
                } else {
                    endTime
                }) + 86400000
            }
            2 -> {
                startTime = DateUtils.offsetDate(Date(timestamp), -29)
                endTime = DateUtils.offsetDate(Date(timestamp), 1)
            }
            3 -> {
                // Truncates to the first of the month at midnight in the default time zone. The
                // window runs from 11 months earlier to the first of the next month. For example,
                // 15 March gives 1 April of the previous year to 1 April of this year.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timestamp
                calendar.set(Calendar.DATE, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                calendar.add(Calendar.MONTH, -11)
                startTime = calendar.timeInMillis

                calendar.timeInMillis = timestamp
                calendar.set(Calendar.DATE, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                calendar.add(Calendar.MONTH, 1)
                endTime = calendar.timeInMillis
            }
        }

        // The chart axis measures from the padded start.
        AxisTimeFormat.BASE_TIME = offsetStartTime
        disposableList.forEach {
            it.dispose()
        }
        disposableList.clear()

        duration = endTime - startTime
        // Local copies of the just-computed fields are passed to the loader.
        val endTime = endTime
        val startTime = startTime
        // changeType is passed along so the callback can drop data if the unit changes before the
        // reply arrives.
        loadDeviceLogData(changeType, startTime, endTime)
        loadDeviceLqi()
    }

    /**
     * Returns null when the window starts in the future, so no request is sent. The end is clamped
     * to the current time. The online resource id is always sent; the offline one is added only
     * when it is non-null.
     */
    private fun generateRequestBody(startTime: Long, endTime: Long): DeviceLogRequestBody? {
        if (startTime > System.currentTimeMillis()) {
            return null
        }
        val deviceLogRequestBody = DeviceLogRequestBody()
        val list = ArrayList<String>()
        list.add(onlineResourceId)
        offlineResourceId?.let {
            list.add(it)
        }
        deviceLogRequestBody.resourceIds = list
        deviceLogRequestBody.subjectId = did
        deviceLogRequestBody.startTime = startTime
        deviceLogRequestBody.endTime = if (endTime > System.currentTimeMillis()) {
            System.currentTimeMillis()
        } else {
            endTime
        }
        return deviceLogRequestBody
    }

    private fun getSignalLevel(lqi: Int): String {
        // 96..254 is good, 60..95 is middle, and anything below 60 (negatives included) is weak.
        // 255 and above give an empty string.
        return if (lqi in 96 until 255) {
            AppManager.getInstance().app.getString(R.string.curve_unit_good)
        }else if (lqi in 60 until 96) {
            AppManager.getInstance().app.getString(R.string.device_zigbee_signal_middle)
        }
        else if (lqi < 60) {
            AppManager.getInstance().app.getString(R.string.curve_zigbee_weak)
        }
        else {
            ""
        }
    }

    @SuppressLint("CheckResult")
    private fun loadDeviceLogData(changeType: Int, startTime: Long, endTime: Long) {
        // With no request body, neither LiveData changes.
        val requestBody = generateRequestBody(startTime, endTime) ?: return

        repository.getDeviceLogEntity(requestBody).`as`(AutoDisposeHelper.autoDisposable(this)).subscribe( {
            // Every reply reaches loadDeviceLogLiveData before any filtering.
            loadDeviceLogLiveData.value = it
            when {
                // Success and empty replies are posted only if the unit still matches. Error
                // replies post their data regardless of the unit.
                it.isSuccess || it.isEmpty -> {
                    if (changeType != currentChartTimeUnit) {
                        return@subscribe
                    }
                    chartDeviceLogEntityListLiveData.value = it.data
                }
                it.isError -> {

                    chartDeviceLogEntityListLiveData.value = it.data
                }
                else -> {
                }
            }
        }, {
            // A thrown failure clears the chart to an empty list.
            chartDeviceLogEntityListLiveData.value = mutableListOf()
        }).apply {
            disposableList.add(this)
        }
    }

    @SuppressLint("CheckResult")
    fun loadDeviceLqi() {
        // Asks for only the device_lqi property of device did.
        val deviceProps = listOf(DeviceProp(did,listOf(PROP_ZIGBEE_LEVEL)))
        val devicePropRequestBody = DevicePropRequestBody(deviceProps)
        repository.queryDeviceProp(devicePropRequestBody).`as`(AutoDisposeHelper.autoDisposable(this)).subscribe({
            if (ApiResponseWithJava.Status.SUCCESS == it.status) {
                // Expects a JSON array of objects with attr and value. Any exception, such as bad
                // JSON or a non-numeric value, is swallowed, and the signal fields keep their
                // previous values.
                runCatching {
                    val model = JSONObject()
                    val array = JSON.parseArray(it.data)
                    for (i in 0 until array.size) {
                        val item = array.getJSONObject(i)
                        val key = item.getString("attr")
                        val value = item.getString("value")
                        model[key] = value
                        if (PROP_ZIGBEE_LEVEL == key) {
                            currentSignalValue = value.toInt()
                            // The level is derived from the value assigned on the line above.
                            currentSignalLevel = getSignalLevel(currentSignalValue)
                        }
                    }
                }.onSuccess {
                }.onFailure {
                }
            }
        }, {
            // query failures are ignored
        })
    }

    override fun getLogEndTime(): Long {
        return endTime
    }

    fun nextPeriod() {
        // startTime + duration equals endTime, so the chart advances only when the current window
        // has fully ended. This keeps it from moving into the future.
        if (startTime + duration <= System.currentTimeMillis()) {
            changeDate(currentChartTimeUnit, currentTimestamp + duration)
        }
    }

    fun prePeriod() {
        // There is no lower bound; each call steps back by the current window's length.
        changeDate(currentChartTimeUnit, currentTimestamp - duration)
    }

    fun changeTimeUnit(timeUnit: Int) {
        // The unit is set before changeDate so the log callback's unit check matches this request.
        currentChartTimeUnit = timeUnit
        changeDate(timeUnit, System.currentTimeMillis())
    }

    fun changeTimeUnitNotRepeat(timeUnit: Int) {
        // Skips the reload when the unit is unchanged.
        if (currentChartTimeUnit != timeUnit) {
            changeTimeUnit(timeUnit)
        }
    }

    fun isToday(): Boolean {
        // Both bounds are strict, so the window counts as today only when endTime falls inside the
        // 24 hours after getToday().
        return endTime > DateUtils.getToday() && endTime < DateUtils.getToday() + 86400000
    }

}
