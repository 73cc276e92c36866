/*
 * Backs a curve chart for one device resource: it builds a display config from the service type,
 * keeps the queried time window, and fetches raw logs (units 0 and 1) or summary logs (units 2 and
 * 3) through ChartRepository, publishing results as LiveData. Windows live as three
 * CurveDataEntity slots in a deque. preSetCacheArray rebuilds them from startTime, endTime and
 * interval, loadDeviceLogs or loadDeviceSummaryLogs sends one request per slot, and each response
 * is stored in its matching slot and pushed to the chart only if that slot still exists.
 * initViewModel must run first, since it sets serviceType, the unit flags, config and the first
 * window.
 */
package com.drabevan.module.chart.viewmodel

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.util5.DateUtils2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.DeviceLogRequestBody
import com.drabevan.module.chart.api.DeviceProp
import com.drabevan.module.chart.api.DevicePropRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.api.SummaryData
import com.drabevan.module.chart.bean.CurveDataEntity
import com.drabevan.module.chart.utils.ChartUtils
import com.drabevan.module.chart.utils.DateUtils
import com.drabevan.module.chart.repository.ChartRepository
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import autodispose.AutoDisposeHelper
import axis.AxisTimeFormat
import java.util.ArrayDeque
import java.util.Date
import kotlin.math.log10

/**
 * Every date-changing method sets startTime and endTime before calling preSetCacheArray, because
 * the cached slots and the summary query are both derived from those two fields.
 */
class CurveChartViewModel : BaseChartViewModel() {
    // 图表配置
    lateinit var config: CurveChartConfig

    // 当前范围的结束时间
    var rangeTime = 0L

    // 查询的结束时间
    var endTime = 0L
        /**
         * Written only by the date-changing methods of this class; getLogEndTime returns it and
         * inCurrentTimeRange compares it with now.
         */
        private set

    // 查询的开始时间
    var startTime = 0L
        /**
         * Written only by the date-changing methods; preSetCacheArray uses it to lay out the
         * cached slots, and it is published through selectedStartTimeLiveData after changeDate and
         * changeDateByNature.
         */
        private set

    // 开始结束时间的区间长度
    var interval = 86400000L
    /**
     * Receives the point list of whichever cached slot a response matched, so the chart shows one
     * slot at a time; it is set to null when a request fails or errors.
     */
    val curveChartEntityListLiveData =
        MutableLiveData<List<SingleCurveEntity<SingleCurveEntity.TimeRange>?>?>(ArrayList())
    /**
     * Filled only by updateSummary with the summary items sorted by timeStamp, or null when that
     * request fails.
     */
    val curveSummaryListLiveData = MutableLiveData<List<DeviceSummaryLogRespondItem>?>(ArrayList())
    /**
     * Set only on the first day-unit response for the slot ending at rangeTime, to the y of the
     * last point that is not an offline log.
     */
    val curveLatestLogValueLiveData = MutableLiveData<Float>()
    /**
     * Every emission of each log and summary request is posted here before its status is checked,
     * loading states included.
     */
    val loadStateLiveData = MutableLiveData<ApiResponseWithJava<*>>()
    /**
     * Threshold line value, set by retrieveSensitiveLevel, setSensitiveLevel or
     * setDefaultLimitValue; services with no branch there never set it.
     */
    val limitLineValueLiveData = MutableLiveData<Float>()
    /**
     * Posted after the new window's requests have been started, so observers read the start that
     * the slots were built from.
     */
    val selectedStartTimeLiveData = MutableLiveData<Long>()
    /**
     * Ordered oldest window first. preSetCacheArray always leaves exactly three slots, and
     * loadDeviceLogWithOffset removes one slot for each slot it adds, so the count stays at three.
     */
    private val cachedArray = ArrayDeque<CurveDataEntity>(3)
    /**
     * Subscription of the Observable that walks the slots; it is disposed before a new walk
     * starts.
     */
    private var disposable: Disposable? = null
    private val repository = ChartRepository()

    /**
     * Picks the aggregation types in loadDeviceSummaryLogData: 0 gives [1, 2], 1 gives [3], 2
     * gives [2], anything else [1]. When it is 1, items with a zero timeStamp are kept and each
     * point is placed at the middle of its period.
     */
    var typeIndex = 1
    /**
     * Picks the summary dimension in loadDeviceSummaryLogData: 0 gives "4h", 1 "6h", 2 "12h",
     * anything else "1d"; the human-count service ignores it and always uses "1d".
     */
    var sampleIndex = 1
    /**
     * Cleared by the first day-unit response for the slot ending at rangeTime, so
     * curveLatestLogValueLiveData is filled at most once per view model.
     */
    private var ifFirstLoad = true
    /**
     * Property key requested by retrieveSensitiveLevel and read back from its parsed response.
     */
    val PROP_SENSITY_LEVEL = "density_level"
    /**
     * Keyed by the request body's hashCode(); a request whose body gives the same hash replaces
     * the earlier entry. Only cancelPreviousRequest disposes and clears these.
     */
    private var disposableMap = HashMap<Int, Disposable>()
    /**
     * Copied from the chart config in initViewModel; picks the temperature unit string and y-axis
     * range in createCurveConfig.
     */
    var ifTempInCel = true
    /** A Matter device's resource reports its values unscaled (the others ×100); none is marked as one here. */
    var isMatterResource = false
    /**
     * Copied from the chart config in initViewModel; picks the pressure unit and y-axis max, and
     * the fixed limit line in retrieveSensitiveLevel.
     */
    var isKpa = true
    /**
     * Copied from the chart config in initViewModel; picks the TVOC unit and a y-axis max of 10000
     * or 25.
     */
    var isPPB = true
    /**
     * Posted by updateSummary as (summary start, earlier of summary end and rangeTime), even when
     * the summary request is then skipped.
     */
    val timeInScreenLiveData = MutableLiveData<Pair<Long, Long>>()

    /**
     * True when the window reaches now or later, meaning it holds the present; preSetCacheArray
     * then caches only this window and the two before it.
     */
    private fun inCurrentTimeRange(): Boolean {
        return endTime >= DateUtils2.now()
    }

    /**
     * 缓存网络返回的数据至双向列表中，并返回是否刷新数据至图表
     */
    private fun cashNetRequestData(
        startTime: Long,
        endTime: Long,
        list: List<SingleCurveEntity<SingleCurveEntity.TimeRange>?>?
    ): Boolean {
        // A null list caches nothing and returns false, so the chart keeps whatever it showed.
        if (list == null) {
            return false
        }
        var ifRefreshChart = false
        // The slot gets its own copy, so the stored list is a different object from the one the
        // caller then posts to the LiveData.
        val tempData: MutableList<SingleCurveEntity<SingleCurveEntity.TimeRange>?> =
            ArrayList<SingleCurveEntity<SingleCurveEntity.TimeRange>?>(list)
        Log.e(
            "cashNet",
            "调用时区    =====>>>  start time :" + DateUtils2.formatDateTime(startTime) + " end time : " + DateUtils2.formatDateTime(endTime)
        )
        // Both bounds must match exactly. A slot dropped by scrolling or by a window reset before
        // the response arrived finds no match, so the response is discarded and false is returned.
        for (curveDataEntity in cachedArray) {
            if (curveDataEntity.startTime == startTime && curveDataEntity.endTime == endTime) {
                ifRefreshChart = true
                curveDataEntity.data = tempData
            }
        }
        // True when at least one cached slot matched, which tells the caller to push the same data
        // to the chart.
        return ifRefreshChart
    }

    /**
     * Fields a branch does not set keep CurveChartConfig's defaults. Illumination and any other
     * unlisted type reach the else branch and only get 6 y-axis labels.
     */
    private fun createCurveConfig() {
        val curveChartConfig = CurveChartConfig()
        when (serviceType) {
            "S_SENSOR_TEMPERATURE" -> {
                // Fahrenheit gets its own unit string here and a wider y-axis range below.
                if (ifTempInCel) {
                    curveChartConfig.unitSuffixId = R.string.common_unit_temperature_C
                } else {
                    curveChartConfig.unitSuffixId = R.string.common_unit_temperature_f
                }
                curveChartConfig.mFadeId = R.drawable.fade_temperature
                curveChartConfig.mColorId = R.color.temperature_color
                curveChartConfig.chartColorId=R.color.temperature_color
                curveChartConfig.mDetailId = R.string.curve_temp_detail_with_colon
                curveChartConfig.mDateLastValueId = R.string.curve_current_temperature
                curveChartConfig.mDateAverageValueId = R.string.curve_avg_temperature
                curveChartConfig.mNowWeekAverId = R.string.curve_avg_temperature_thisweek
                curveChartConfig.mPrevWeekAverId = R.string.curve_avg_temperature_lastweek
                // Example: a non-Matter Celsius sensor gets a range of -6000 to 10000 in raw
                // values, and the Matter variant gets -60 to 100 for the same span.
                curveChartConfig.yAxisMin =
                    if (isMatterResource) (if (ifTempInCel) -60f else -80f) else (if (ifTempInCel) -6000f else -8000f)
                curveChartConfig.yAxisMax =
                    if (isMatterResource) (if (ifTempInCel) 100f else 240f) else (if (ifTempInCel) 10000f else 24000f)
                curveChartConfig.mYAxisLabelCount = 5
                curveChartConfig.showRightInfo = true
                curveChartConfig.forceAverage = true
            }

            "S_SENSOR_HUMIDITY" -> {
                curveChartConfig.unitSuffixId = R.string.common_unit_percent_sign
                curveChartConfig.mFadeId = R.drawable.fade_humidity
                curveChartConfig.mColorId = R.color.humidity_color
                curveChartConfig.chartColorId=R.color.humidity_color
                curveChartConfig.mDetailId = R.string.curve_humidity_detail_with_colon
                curveChartConfig.mDateLastValueId = R.string.curve_current_humidity
                curveChartConfig.mDateAverageValueId = R.string.curve_avg_humidity
                curveChartConfig.mNowWeekAverId = R.string.curve_avg_humidity_thisweek
                curveChartConfig.mPrevWeekAverId = R.string.curve_avg_humidity_lastweek
                curveChartConfig.yAxisMin = 0f
                // Humidity uses the same ×100 split: 0 to 10000 raw, or 0 to 100 for a Matter
                // resource.
                curveChartConfig.yAxisMax =
                    if (isMatterResource) 100f else 10000f
                curveChartConfig.mYAxisLabelCount = 5
                curveChartConfig.showRightInfo = true
                curveChartConfig.forceAverage = false
            }

            "S_SENSOR_CO2" -> {
                curveChartConfig.mFadeId = R.drawable.fade_co2_value
                curveChartConfig.mColorId = R.color.chart_co2_color
                curveChartConfig.chartColorId=R.color.chart_co2_color
                curveChartConfig.mPrevWeekAverId
                // CO2 uses a fixed range of 0 to 10000, with no dependence on isMatterResource.
                curveChartConfig.yAxisMax = 10000f
                curveChartConfig.yAxisMin = 0f
                curveChartConfig.mYAxisLabelCount = 5
                curveChartConfig.unitSuffixId = R.string.common_unit_ppm
                curveChartConfig.mDetailId = R.string.curve_co2_density
                curveChartConfig.mDateLastValueId = R.string.curve_current_co2
                curveChartConfig.mDateAverageValueId = R.string.curve_avg_co2
                curveChartConfig.mNowWeekAverId = R.string.curve_avg_co2
                curveChartConfig.mPrevWeekAverId = R.string.curve_avg_co2_lastweek
                curveChartConfig.showRightInfo = true
                curveChartConfig.forceAverage = false
            }

            "S_SENSOR_NATGAS" -> {
                curveChartConfig.unitSuffixId = R.string.common_unit_lel
                curveChartConfig.mFadeId = R.drawable.fade_natural_gas
                curveChartConfig.mColorId = R.color.natural_gas_color
                curveChartConfig.chartColorId=R.color.natural_gas_color
                curveChartConfig.mDetailId = R.string.curve_gas_density
                curveChartConfig.mDateLastValueId = R.string.curve_current_gas
                curveChartConfig.mDateAverageValueId = R.string.curve_avg_gas
                curveChartConfig.mNowWeekAverId = R.string.curve_avg_gas_thisweek
                curveChartConfig.mPrevWeekAverId = R.string.curve_avg_gas_lastweek
                curveChartConfig.yAxisMin = 0f
                curveChartConfig.yAxisMax = 100f
                curveChartConfig.mYAxisLabelCount = 5
                curveChartConfig.showRightInfo = true
                curveChartConfig.forceAverage = false
            }

            "S_SENSOR_PM25" -> {
                curveChartConfig.mFadeId = R.drawable.fade_pm25_value
                curveChartConfig.mColorId = R.color.chart_pm25_color
                curveChartConfig.chartColorId=R.color.chart_pm25_color
                curveChartConfig.mPrevWeekAverId
                curveChartConfig.yAxisMax = 1000f
                curveChartConfig.yAxisMin = 0f
                curveChartConfig.mYAxisLabelCount = 5
                curveChartConfig.unitSuffixId = R.string.common_unit_ugm3
                curveChartConfig.mDetailId = R.string.curve_pm25_density
                curveChartConfig.mDateLastValueId = R.string.curve_lasest_pm25_density
                curveChartConfig.mDateAverageValueId = R.string.curve_avg_pm25
                curveChartConfig.mNowWeekAverId = R.string.curve_avg_pm25
                curveChartConfig.mPrevWeekAverId = R.string.curve_avg_pm25_lastweek
                curveChartConfig.showRightInfo = true
                curveChartConfig.forceAverage = false
            }

            "S_SENSOR_PM10" -> {
                curveChartConfig.mFadeId = R.drawable.fade_pm10_value
                curveChartConfig.mColorId = R.color.chart_pm10_color
                curveChartConfig.chartColorId=R.color.chart_pm10_color
                curveChartConfig.mPrevWeekAverId
                curveChartConfig.yAxisMax = 500f
                curveChartConfig.yAxisMin = 0f
                curveChartConfig.mYAxisLabelCount = 5
                curveChartConfig.unitSuffixId = R.string.common_unit_ugm3
                curveChartConfig.mDetailId = R.string.home_chart_pm10_density
                curveChartConfig.mDateLastValueId = R.string.home_chart_current_pm10
                curveChartConfig.mDateAverageValueId = R.string.home_chart_avg_pm10
                curveChartConfig.mNowWeekAverId = R.string.home_chart_avg_pm10
                curveChartConfig.mPrevWeekAverId = R.string.home_chart_avg_pm10_lastweek
                curveChartConfig.showRightInfo = true
                curveChartConfig.forceAverage = false
            }

            "S_SENSOR_PM100" -> {
                curveChartConfig.mFadeId = R.drawable.fade_pm100_value
                curveChartConfig.mColorId = R.color.chart_pm100_color
                curveChartConfig.chartColorId=R.color.chart_pm100_color
                curveChartConfig.mPrevWeekAverId
                curveChartConfig.yAxisMax = 1000f
                curveChartConfig.yAxisMin = 0f
                curveChartConfig.mYAxisLabelCount = 5
                curveChartConfig.unitSuffixId = R.string.common_unit_ugm3
                curveChartConfig.mDetailId = R.string.home_chart_pm100_density
                curveChartConfig.mDateLastValueId = R.string.home_chart_current_pm100
                curveChartConfig.mDateAverageValueId = R.string.home_chart_avg_pm100
                curveChartConfig.mNowWeekAverId = R.string.home_chart_avg_pm100
                curveChartConfig.mPrevWeekAverId = R.string.home_chart_avg_pm100_lastweek
                curveChartConfig.showRightInfo = true
                curveChartConfig.forceAverage = false
            }

            "S_SENSOR_TVOC" -> {
                curveChartConfig.unitSuffixId =
                    if (isPPB) R.string.common_unit_ppb else R.string.common_unit_mgm3
                curveChartConfig.mFadeId = R.drawable.fade_voc_value
                curveChartConfig.mColorId = R.color.voc_color
                curveChartConfig.chartColorId=R.color.voc_color
                curveChartConfig.mDetailId = R.string.device_voc_value
                curveChartConfig.mDateLastValueId = R.string.curve_current_voc_value
                // TVOC also fills the formatted string fields by inserting "TVOC" into app string
                // resources read through AppManager, beside the resource ids.
                curveChartConfig.mDateLastValueStr = String.format(
                    AppManager.instance.app.getString(R.string.curve_latest),
                    "TVOC"
                )
                curveChartConfig.mDateAverageValueId = R.string.curve_avg_smoke
                curveChartConfig.mDateAverageValueStr = String.format(
                    AppManager.instance.app.getString(R.string.common_average),
                    "TVOC"
                )
                curveChartConfig.mNowWeekAverId = R.string.curve_avg_smoke
                curveChartConfig.mNowWeekAverStr = String.format(
                    AppManager.instance.app.getString(R.string.common_average),
                    "TVOC"
                )
                curveChartConfig.mPrevWeekAverId = R.string.curve_avg_smoke_lastweek
                curveChartConfig.mPrevWeekAverStr = String.format(
                    AppManager.instance.app.getString(R.string.curve_common_lastweek_average),
                    "TVOC"
                )
                curveChartConfig.yAxisMin = 0f
                // The y-axis max follows the unit picked above: 10000 for ppb, 25 for mg/m³.
                curveChartConfig.yAxisMax = if (isPPB) 10000f else 25f
                curveChartConfig.mYAxisLabelCount = 5
                curveChartConfig.showRightInfo = true
                curveChartConfig.forceAverage = false
            }

            "S_SENSOR_PRESSURE" -> {
                curveChartConfig.unitSuffixId =
                    if (isKpa) R.string.common_unit_kpa else R.string.common_unit_mmhg
                curveChartConfig.mFadeId = R.drawable.fade_atmospheric
                curveChartConfig.mColorId = R.color.atmospheric_color
                curveChartConfig.chartColorId=R.color.atmospheric_color
                curveChartConfig.mDetailId = R.string.curve_atmospheric_detail_with_colon
                curveChartConfig.mDateLastValueId = R.string.curve_current_pressure
                curveChartConfig.mDateAverageValueId = R.string.curve_avg_pressure
                curveChartConfig.mNowWeekAverId = R.string.curve_avg_pressure_thisweek
                curveChartConfig.mPrevWeekAverId = R.string.curve_avg_pressure_lastweek
                curveChartConfig.yAxisMin = 0f
                // The y-axis max follows the unit picked above: 120000 in kPa mode, 900000
                // otherwise.
                curveChartConfig.yAxisMax = if (isKpa) 120000f else 900000f
                curveChartConfig.mYAxisLabelCount = 5
                curveChartConfig.showRightInfo = true
                curveChartConfig.forceAverage = true
            }

            "S_SENSOR_SMOKE" -> {
                curveChartConfig.unitSuffixId = R.string.common_unit_obs_ft
                curveChartConfig.mFadeId = R.drawable.fade_smoke_intensity
                curveChartConfig.mColorId = R.color.smoke_intensity_color
                curveChartConfig.chartColorId=R.color.smoke_intensity_color
                curveChartConfig.mDetailId = R.string.curve_smoke_density
                curveChartConfig.mDateLastValueId = R.string.curve_current_smoke
                curveChartConfig.mDateAverageValueId = R.string.curve_avg_smoke
                curveChartConfig.mNowWeekAverId = R.string.curve_avg_smoke
                curveChartConfig.mPrevWeekAverId = R.string.curve_avg_smoke_lastweek
                curveChartConfig.yAxisMin = 0f
                curveChartConfig.yAxisMax = 6f
                curveChartConfig.mYAxisLabelCount = 5
                curveChartConfig.showRightInfo = true
                curveChartConfig.forceAverage = false
            }

            "S_SENSOR_AMPERE" -> {
                curveChartConfig.mPrevWeekAverId
                curveChartConfig.yAxisMax = 300f
                curveChartConfig.yAxisMin = 0f
                curveChartConfig.mYAxisLabelCount = 5
                curveChartConfig.mDateAverageValueId = R.string.curve_type_average_2
                curveChartConfig.unitSuffixId = R.string.common_unit_A
                curveChartConfig.mDetailId = R.string.curve_ampere_value2
                curveChartConfig.mDateLastValueId = R.string.curve_latest_ampere
                curveChartConfig.mNowWeekAverId = R.string.curve_type_average_2
                // The ampere chart turns off showRightInfo, unlike the other sensor branches
                // except human count.
                curveChartConfig.showRightInfo = false
                curveChartConfig.forceAverage = false
            }

            "S_SENSOR_POWER", "S_CONTROL_SWITCH" -> {
                curveChartConfig.mPrevWeekAverId
                // A control switch shares this power config, with a range of 0 to 4400 and the W
                // unit.
                curveChartConfig.yAxisMax = 4400f
                curveChartConfig.yAxisMin = 0f
                curveChartConfig.mYAxisLabelCount = 5
                curveChartConfig.mDateAverageValueId = R.string.curve_type_average_2
                curveChartConfig.unitSuffixId = R.string.common_unit_W
                curveChartConfig.mDetailId = R.string.curve_power_value
                curveChartConfig.mDateLastValueId = R.string.curve_latest_power
                curveChartConfig.mNowWeekAverId = R.string.curve_type_average_2
                curveChartConfig.showRightInfo = true
                curveChartConfig.forceAverage = false
            }

            "S_SENSOR_VARIATION_HUMAN_COUNT" -> {
                curveChartConfig.unitSuffixId = R.string.device_human_unit
                curveChartConfig.mFadeId = R.drawable.fade_huaman_count
                curveChartConfig.mColorId = R.color.human_count_color
                curveChartConfig.chartColorId=R.color.human_count_color
                curveChartConfig.mDetailId = R.string.app_device_sensor_number_people
                curveChartConfig.mDateLastValueId = R.string.app_device_sensor_time_number_people
                curveChartConfig.mDateAverageValueId = R.string.device_accumulat_number
                curveChartConfig.yAxisMax = 10f
                curveChartConfig.yAxisMin = 0f
                // Human count uses only two y-axis labels over a range of 0 to 10.
                curveChartConfig.mYAxisLabelCount = 2
                curveChartConfig.showRightInfo = false
                curveChartConfig.forceAverage = false
            }

            else -> curveChartConfig.mYAxisLabelCount = 6
        }
        // Responses read config.detailString while mapping points, so this must run before any
        // load; initViewModel keeps that order.
        config = curveChartConfig
    }

    /**
     * 曝光时，按照当前时间范围刷新数据
     */
    fun loadDataByCurrentRange(unit: Int) {
        // Units 0 and 1 load raw logs for every cached slot, units 2 and 3 load summary logs, and
        // any other value loads nothing. The slots themselves are not rebuilt here.
        when (unit) {
            0 -> {
                loadDeviceLogs(unit)
            }

            1 -> {
                loadDeviceLogs(unit)
            }

            2 -> {
                loadDeviceSummaryLogs(unit)
            }
            3 -> {
                loadDeviceSummaryLogs(unit)

            }
        }
    }

    /**
     * 根据点击周期，重置查询的时间范围
     */
    fun changeDate(startTimeSelect: Long) {
        when (currentChartTimeUnitLiveData.value) {
            0 -> {
                // Day unit: the window is the 24 hours from the start of the chosen day's period.
                startTime = DateUtils2.startOfPeriod(startTimeSelect, 0)
                endTime = startTime + 86400000L
            }
            1 -> {
                // 与当前日相差不足6天时取本周，否则取所选日期所在的周
                val referenceDate = if ((DateUtils2.dayNumber(
                        System.currentTimeMillis(),
                        0
                    ) - DateUtils2.dayNumber(startTimeSelect, 0)) < 518400000L
                )
                    // 518400000 ms is six days, matching the note above. A recent pick snaps to
                    // the current week and an older one to the week holding the pick.
                    DateUtils2.startOfWeek(Date(), 1)
                else
                    DateUtils2.startOfWeek(Date(startTimeSelect), 1)
                // The window ends 12 hours after the week start and lasts 7 days. Example: with a
                // week start T, the window is [T + 12h - 7d, T + 12h).
                endTime = referenceDate + 43200000L
                startTime = endTime - 604800000L

            }
            2 -> {
                // Unit 2 window: 30 days (2592000000 ms) ending at DateUtils2.startOfPeriod(pick,
                // 3).
                endTime = DateUtils2.startOfPeriod(startTimeSelect, 3)
                startTime = endTime - 2592000000L
            }
            3 -> {
                // Unit 3 window: 360 days (31104000000 ms) ending at the end of the picked month.
                endTime =
                    DateUtils.endOfMonthTime(startTimeSelect)
                startTime = endTime - 31104000000L
            }
        }
        // Rebuilding the slots here also refreshes the summary for the new window through
        // updateSummary.
        preSetCacheArray()

        // Raw logs are requested for each slot whatever the unit is; then the new start is
        // published.
        loadDeviceLogs(currentChartTimeUnitLiveData.value ?: 0)
        selectedStartTimeLiveData.value = startTime

    }

    /**
     * 按自然日、周、月切换
     */
    fun changeDateByNature(jumpTime: Long, daySelect: Long, diffDay: Int) {
        when (currentChartTimeUnitLiveData.value) {
            0 -> {
                // Works from the start of the current window's day; jumpTime bounds backward
                // moves.
                var tmpTime = DateUtils2.startOfPeriod(startTime, 0)
                // When the shown day starts before jumpTime, a negative diffDay leaves tmpTime
                // unchanged, so the same day is set again and reloaded; only forward moves apply.
                if (tmpTime < jumpTime) {
                    //当前已是第一天，不可以往前翻
                    if (diffDay >= 0) {
                        tmpTime += 86400000L
                        // A step that would go past the start of today returns early, leaving the
                        // window, the cache and the requests untouched.
                        if (tmpTime > DateUtils2.startOfPeriod(
                                System.currentTimeMillis(),
                                0
                            )
                        ) {
                            return
                        }
                    }
                } else {
                    // From jumpTime onward, diffDay's sign alone picks one day back or one day
                    // forward; its size is not used.
                    if (diffDay < 0) {
                        tmpTime -= 86400000L
                    } else {
                        tmpTime += 86400000L
                        if (tmpTime > DateUtils2.startOfPeriod(
                                System.currentTimeMillis(),
                                0
                            )
                        ) {
                            return
                        }
                    }
                }
                startTime = tmpTime
                endTime = startTime + 86400000L

            }
            1 -> {

                // The new week start comes from DateUtils2.getLatestSunday with diffDay; a start
                // after now ends the call with no change.
                val tmpTime = DateUtils2.getLatestSunday(startTime, diffDay).toLong()
                if (tmpTime > System.currentTimeMillis()) {
                    return
                }
                startTime = tmpTime
                endTime = startTime + 604800000L
            }

            2 -> {
                // The month step uses DateUtils2.getFirstDayOfMonth, and the window is a fixed 30
                // days from that start; a start after now ends the call with no change.
                val tmpTime = DateUtils2.getFirstDayOfMonth(startTime, diffDay).toLong()
                if (tmpTime > System.currentTimeMillis()) {
                    return
                }
                startTime = tmpTime
                endTime = startTime + 2592000000L
            }
        }
        // Units other than 0, 1 and 2 keep their window, yet the slots are still rebuilt and
        // reloaded here.
        preSetCacheArray()

        loadDeviceLogs(currentChartTimeUnitLiveData.value ?: 0)
        selectedStartTimeLiveData.value = startTime

    }

    /**
     * 切换时间单位时，重置开始结束时间，并按要求重置数据显示
     */
    fun changeDateType(chartTimeUnit: Int) {
        when (chartTimeUnit) {
            0 -> {
                // Example: if startOfHour gives 14:00 today, end becomes 15:00 today and start
                // 15:00 yesterday, a 24-hour window that ends at the next full hour.
                startTime = DateUtils2.startOfHour(Date().time, 0)
                endTime = startTime + 3600000L
                startTime += -82800000L
                // rangeTime keeps the end of the latest window; the first-load check and
                // timeInScreenLiveData compare against it.
                rangeTime = endTime
                // interval equals the window length, so neighbouring slots touch without overlap
                // or gaps.
                interval = 86400000L
                preSetCacheArray()
                loadDeviceLogs(chartTimeUnit)
            }

            1 -> {
                val referenceDate =
                    DateUtils2.startOfWeek(Date(), 1)
                // With a week start R, end is R + 12h and start is R - 6.5d, a 7-day window;
                // interval is set to match.
                endTime = referenceDate + 43200000L

                startTime = referenceDate - 561600000L
                rangeTime = endTime //记录的当前本周的结束时间
                interval = 604800000L
                preSetCacheArray()
                loadDeviceLogs(chartTimeUnit)
            }

            2 -> {
                // Unit 2 window: 30 days ending at DateUtils2.startOfPeriod(now, 3), loaded as
                // summary logs.
                endTime = DateUtils2.startOfPeriod(System.currentTimeMillis(), 3)
                startTime = endTime - 2592000000L
                interval = 2592000000L
                rangeTime = endTime
                preSetCacheArray()
                loadDeviceSummaryLogs(chartTimeUnit)
            }

            3 -> {
                // Unit 3 window: 360 days ending at the current month's end, loaded as summary
                // logs.
                endTime = DateUtils.endOfMonthTime(System.currentTimeMillis())
                startTime = endTime - 31104000000L  //月视图返回12个月的数据
                interval = 31104000000L
                rangeTime = endTime
                preSetCacheArray()
                loadDeviceSummaryLogs(chartTimeUnit)
            }

        }
    }

    /**
     * 切换图表的时间单位，单位变化时重置时间范围
     */
    fun changeTimeUnit(chartTimeUnit: Int) {
        // Choosing the unit already shown does nothing; a new unit resets the window to the
        // current period and reloads.
        if (currentChartTimeUnitLiveData.value != chartTimeUnit) {
            currentChartTimeUnitLiveData.value = chartTimeUnit
            changeDateType(chartTimeUnit)
        }
    }

    //获取缓存中最后一个时区的结束时间
    val preloadEndTime: Long get() {
        // End of the newest cached slot, or endTime when the deque is empty.
        return if (cachedArray.size > 0) cachedArray.last.endTime else endTime
    }

    /**
     * Start of the oldest cached slot, or startTime when empty; responses copy it into
     * AxisTimeFormat.preloadStartTime before mapping their points.
     */
    val preloadStartTime: Long get() {
        return if (cachedArray.size > 0) cachedArray.first.startTime else startTime
    }

    /**
     * Returns the current window's end, not the end of the newest cached slot.
     */
    override fun getLogEndTime(): Long {
        return endTime
    }

    /** Loads the range shown again. */
    fun refresh() {
        // Rebuilds the slots from the current window, which also re-queries the summary, then
        // reloads every slot for the current unit.
        preSetCacheArray()
        loadDataByCurrentRange(currentChartTimeUnitLiveData.value ?: 0)
    }

    /** Goes back to the current period of the time unit (loading it) and gives its start. */
    fun moveToCurrent(): Long {
        // The start returned is the one changeDateType has just computed for the current unit.
        changeDateType(currentChartTimeUnitLiveData.value ?: 0)
        return startTime
    }

    /**
     * 布局需要的 initialization
     *
     * @param title                  标题文字
     * @param did                    设备id
     * @param model                  设备型号
     * @param serviceType                service 的 type
     */
    override fun initViewModel(
        title: String,
        defaultDimension: String?,
        did: String,
        model: String,
        serviceType: String,
        onlineResourceId: String,
        offlineId: String?,
        protocol: String?
    ) {

        this.title = title
        this.did = did
        this.model = model
        this.defaultDimension = defaultDimension
        this.serviceType = serviceType
        // Listed types are kept. Any other type is stored as "S_SENSOR_ILLUMINATION", which then
        // gets the log10 value mapping and only the default label count from createCurveConfig.
        when (serviceType) {
            "S_SENSOR_ILLUMINATION", "S_SENSOR_TEMPERATURE", "S_SENSOR_SMOKE", "S_SENSOR_HUMIDITY", "S_SENSOR_NATGAS", "S_SENSOR_PRESSURE", "S_SENSOR_CO2", "S_SENSOR_PM25", "S_SENSOR_PM10", "S_SENSOR_PM100", "S_SENSOR_TVOC" -> this.serviceType =
                serviceType

            "S_SENSOR_AMPERE", "S_SENSOR_POWER", "S_CONTROL_SWITCH" -> this.serviceType = serviceType
            "S_SENSOR_VARIATION_HUMAN_COUNT" -> this.serviceType = serviceType
            else -> this.serviceType = "S_SENSOR_ILLUMINATION"
        }
        this.onlineResourceId = onlineResourceId
        offlineResourceId = offlineId
        privateProtocol = protocol
        // Each flag is true only when the chart config exists and its getter returns true; with no
        // config all three are false.
        isKpa = LumiChartManager.instance.chartConfig?.getIsPressureInKpa() == true
        ifTempInCel = LumiChartManager.instance.chartConfig?.getIsTempInCel() == true
        isPPB = LumiChartManager.instance.chartConfig?.getIsPPBUnit() == true
        // The flags must be set before createCurveConfig reads them, and config must exist before
        // changeDateType starts requests whose responses read it.
        createCurveConfig()
        // Requires currentChartTimeUnitLiveData to already hold a unit; a null value throws here.
        changeDateType(currentChartTimeUnitLiveData.value!!)
    }

    /**
     * 获取设备日志
     */

    fun loadDeviceLogData(chartTimeUnit: Int, cashStartTime: Long, cashEndTime: Long) {
        // A slot starting after now sends no request, so its cached data stays null.
        if (cashStartTime > System.currentTimeMillis()) {
            return
        }
        val body = DeviceLogRequestBody()
        val list: MutableList<String> = ArrayList()
        // The online resource goes first and the offline resource is added only when set; logs
        // whose attr equals the offline id are flagged as offline points.
        list.add(onlineResourceId)
        val offlineResourceId = offlineResourceId
        if (offlineResourceId != null) {
            list.add(offlineResourceId)
        }

        body.resourceIds = list
        body.subjectId = did
        body.startTime = cashStartTime
        // The request end is clipped to now, so the current slot asks only for logs up to the
        // present.
        body.endTime =
            if (cashEndTime > System.currentTimeMillis()) System.currentTimeMillis() else cashEndTime
        // The hash is taken after the body is filled and becomes the key under which the
        // subscription is stored.
        val requestHash = body.hashCode()
        val disposable = repository.getDeviceLogEntityWithDB(body)
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({
                loadStateLiveData.value = it
                if (ApiResponseWithJava.Status.SUCCESS == it.status) {
                    // Responses for a unit other than the one now shown are dropped without
                    // touching the cache or the chart.
                    if (chartTimeUnit == currentChartTimeUnitLiveData.value) {

                        val logList = it.data

                        AxisTimeFormat.preloadStartTime = preloadStartTime
                        // Logs are sorted by timestamp, and x is the timestamp in seconds after
                        // ChartUtils.convertTime.
                        val data: MutableList<SingleCurveEntity<SingleCurveEntity.TimeRange>>? =
                            if (logList != null) logList.sortedBy { log -> log.timestamp }
                                .map { deviceLogEntity ->
                                    val x =
                                        ChartUtils.convertTime(deviceLogEntity.timestamp / MILLISECONDS).toFloat()
                                    val timeRange =
                                        SingleCurveEntity.TimeRange.builder().withCurrentTime(deviceLogEntity.timestamp).build()
                                    // Illumination is drawn on a log scale: values below 1 plot as
                                    // 0, exactly 1 as 0.1, and above that as log10. Example: 1000
                                    // plots as 3.0 and 0.5 plots as 0.
                                    if (serviceType == "S_SENSOR_ILLUMINATION") {
                                        if (deviceLogEntity.valueFloat < 1.0f) {
                                            SingleCurveEntity(
                                                x,
                                                0f,
                                                timeRange,
                                                config.detailString,
                                                isOfflineStatusLog(deviceLogEntity.attr)
                                            )
                                        } else {
                                            if (deviceLogEntity.valueFloat == 1.0f) {
                                                SingleCurveEntity(
                                                    x,
                                                    0.1f,
                                                    timeRange,
                                                    config.detailString,
                                                    isOfflineStatusLog(deviceLogEntity.attr)
                                                )
                                            } else {
                                                SingleCurveEntity(
                                                    x,
                                                    log10(deviceLogEntity.valueFloat.toDouble()).toFloat(),
                                                    timeRange,
                                                    config.detailString,
                                                    isOfflineStatusLog(deviceLogEntity.attr)
                                                )
                                            }
                                        }
                                    } else {
                                        SingleCurveEntity(
                                            x,
                                            deviceLogEntity.valueFloat,
                                            timeRange,
                                            config.detailString,
                                            isOfflineStatusLog(deviceLogEntity.attr)

                                            )
                                    }
                                }.toMutableList() else null

                        // Only the first day-unit response for the slot ending at rangeTime, the
                        // newest window, sets the latest value and may extend the line.
                        if (chartTimeUnit == 0 && ifFirstLoad && cashEndTime == rangeTime) {
                            ifFirstLoad = false
                            // The loop ends on the last online point, so offline entries never
                            // become the latest value; if every entry is offline the LiveData
                            // keeps its old value.
                            data?.forEach { singleCurveEntity ->
                                //不显示Offline的数据，所以不能直接取list的最后一项，需要循环过滤Offline
                                if (!singleCurveEntity.isOffline) {
                                    curveLatestLogValueLiveData.value = singleCurveEntity.y
                                }
                            }
                            if (serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT" && data != null) {
                                var lastSingleEntity = data?.last()
                                if (lastSingleEntity != null) {
                                    val lastUpdateTime = lastSingleEntity.orgData.currentTime
                                    val currentTime = System.currentTimeMillis()
                                    // If the last log is over one minute (60000 ms) old, a copy of
                                    // it is added at the current time. Example: last log at 10:00
                                    // and now 10:05 adds a point at 10:05 with the same y, so the
                                    // line reaches the present.
                                    if ((currentTime - lastUpdateTime) > 60000L) {
                                        data.add(
                                            SingleCurveEntity(
                                                ChartUtils.convertTime(
                                                    currentTime
                                                            / MILLISECONDS
                                                ).toFloat(),
                                                lastSingleEntity.y,
                                                SingleCurveEntity.TimeRange.builder().withCurrentTime(
                                                    currentTime
                                                ).build(), lastSingleEntity.desc, lastSingleEntity.isOffline
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        // The data is cached into its slot first, then pushed to the chart only if
                        // a slot with these exact bounds was still cached.
                        val ifRefreshCurrentData =
                            cashNetRequestData(cashStartTime, cashEndTime, data)

                        if (ifRefreshCurrentData) {
                            curveChartEntityListLiveData.value = data
                        }

                    }
                }else if (it.isApiError() || it.isNetworkError() || it.isNetworkError()) {
                    // Errors clear the chart list and show the response message as a short toast.
                    curveChartEntityListLiveData.setValue(null)
                    Toast.makeText(AppManager.instance.app, it.message, Toast.LENGTH_SHORT).show()
                }
            }, { throwable ->
                curveChartEntityListLiveData.value = null
                // A stream error also clears the chart list; no toast is shown on this path.
                throwable.printStackTrace()
            })

        // Stored so that cancelPreviousRequest can dispose it later.
        disposableMap[requestHash] = disposable
    }

    /**
     * 获取设备的汇总日志
     */
    fun loadDeviceSummaryLogData(chartTimeUnit: Int, cashStartTime: Long, cashEndTime: Long) {
        val body = DeviceSummaryLogRequestBody()
        val list: MutableList<String> = ArrayList()
        // Only the online resource is summarised; the offline id is not part of summary requests.
        list.add(onlineResourceId)
        val summaryData = SummaryData()
        summaryData.did = did
        // The human-count service always asks for aggregation type 6, whatever typeIndex holds.
        summaryData.aggrTypes = if (serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            mutableListOf(6)
        } else {
            when (typeIndex) {
                0 -> mutableListOf(1, 2)
                1 -> mutableListOf(3)
                2 -> mutableListOf(2)
                else -> mutableListOf(1)
            }
        }
        summaryData.resourceIds = list
        body.summaryDataList = mutableListOf(summaryData)
        body.dimension = if (serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            "1d"
        } else {
            when (sampleIndex) {
                0 -> "4h"
                1 -> "6h"
                2 -> "12h"
                else -> "1d"
            }
        }
        body.startTime = cashStartTime
        // As with raw logs, the request end is clipped to now.
        body.endTime =
            if (cashEndTime > System.currentTimeMillis()) System.currentTimeMillis() else cashEndTime
        val requestHash = body.hashCode()
        val disposable = repository.getDeviceLogSummary(body)
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({
                loadStateLiveData.value = it
                if (ApiResponseWithJava.Status.SUCCESS == it.status) {
                    if (chartTimeUnit == currentChartTimeUnitLiveData.value) {
                        val summaryList = it.data
                        AxisTimeFormat.preloadStartTime = preloadStartTime
                        // Unless typeIndex is 1, items with a zero timeStamp are dropped. Example
                        // of the midpoint below: a period from 00:00 to 06:00 is plotted at 03:00.
                        val data: List<SingleCurveEntity<SingleCurveEntity.TimeRange>>? = summaryList
                            ?.filter { item -> typeIndex == 1 || item.timeStamp != 0L }
                            ?.map { item ->
                                // 按时间段统计时取时间段的中点
                                val time = if (typeIndex == 1) (item.endTimeZone + item.startTimeZone) / 2 else item.timeStamp
                                val x = ChartUtils.convertTime(time / MILLISECONDS).toFloat()
                                var value = item.value.toFloat()
                                // Same log-scale mapping as raw illumination logs: above 1 gives
                                // log10, exactly 1 gives 0.1, and lower values give 0.
                                if (serviceType == "S_SENSOR_ILLUMINATION") {
                                    value = if (value > 1.0f) {
                                        log10(value.toDouble()).toFloat()
                                    } else if (value == 1.0f) {
                                        0.1f
                                    } else {
                                        0f
                                    }
                                }
                                // The TimeRange keeps the plotted time and the period bounds, so a
                                // point can show its whole period.
                                SingleCurveEntity(
                                    x,
                                    value,
                                    SingleCurveEntity.TimeRange(time, item.startTimeZone, item.endTimeZone),
                                    config.detailString,
                                    isOfflineStatusLog(item.attr)
                                )
                            }

                        val ifRefreshCurrentData =
                            cashNetRequestData(cashStartTime, cashEndTime, data)

                        if (ifRefreshCurrentData) {
                            curveChartEntityListLiveData.value = data
                        }
                    }
                } else if (it.isApiError() || it.isNetworkError() || it.isNetworkError() || it.isEmpty()) {
                    // Unlike the raw-log path, an empty response here also clears the chart, and
                    // no toast is shown.
                    curveChartEntityListLiveData.setValue(null)
                }
            }, { throwable ->
                curveChartEntityListLiveData.value = null
                throwable.printStackTrace()
            })

        disposableMap[requestHash] = disposable
    }

    /**
     * 取消之前所有的请求
     */
    private fun cancelPreviousRequest() {
        // Disposes every tracked request and empties the map, so late responses of those requests
        // are never delivered.
        for ((_, disposable) in disposableMap) {
            disposable.dispose()
        }
        disposableMap.clear()
    }

    /**
     * 按请求的 chartTimeUnit（请求的页签）加载缓存的各时区日志，并停止之前的加载
     */
    private fun loadDeviceLogs(chartTimeUnit: Int) {
        // Only the previous walk over the slots is disposed; raw-log requests already started keep
        // running, and their responses are still filtered by unit and by slot match.
        if (disposable != null) {
            disposable!!.dispose()
        }
        // Iterates over a copy of the deque, oldest slot first, and starts one request per slot;
        // map is used only to run each call.
        disposable = Observable.fromIterable(ArrayList(cachedArray))
            .map { curveDataEntity: CurveDataEntity ->
                loadDeviceLogData(
                    chartTimeUnit,
                    curveDataEntity.startTime,
                    curveDataEntity.endTime
                )
            }
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe()
    }

    /**
     * 取消之前的请求，并按缓存的各时区加载汇总日志
     */
    private fun loadDeviceSummaryLogs(chartTimeUnit: Int) {
        if (disposable != null) {
            disposable!!.dispose()
        }
        // Summary loads also cancel every request still in flight before starting new ones.
        cancelPreviousRequest()
        disposable = Observable.fromIterable(ArrayList(cachedArray))
            .map { curveDataEntity: CurveDataEntity ->
                loadDeviceSummaryLogData(
                    chartTimeUnit,
                    curveDataEntity.startTime,
                    curveDataEntity.endTime
                )
            }
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe()
    }

    private fun setDefaultLimitValue() {
        // Default thresholds for smoke, gas and pressure; other services leave the limit line
        // unchanged.
        when (serviceType) {
            "S_SENSOR_SMOKE" -> {
                limitLineValueLiveData.value = 2f
            }

            "S_SENSOR_NATGAS" -> {
                limitLineValueLiveData.value = 4f
            }

            "S_SENSOR_PRESSURE" -> {
                limitLineValueLiveData.value = 101300f
            }
        }
    }

    /**
     * 烟雾、燃气按灵敏度设置红色阈值
     */
    private fun setSensitiveLevel(deviceProp: String?) {
        // A value other than "1", "2" or "3" gives the middle value, the same as
        // setDefaultLimitValue. Services other than smoke and gas are left unchanged.
        when (serviceType) {
            "S_SENSOR_SMOKE" -> {
                limitLineValueLiveData.value = when (deviceProp) {
                    "1" -> {
                        1.5f
                    }

                    "2" -> {
                        2f
                    }

                    "3" -> {
                        2.5f
                    }

                    else -> {
                        2f
                    }
                }
            }

            "S_SENSOR_NATGAS" -> {
                limitLineValueLiveData.value = when (deviceProp) {
                    "1" -> {
                        1f
                    }

                    "2" -> {
                        4f
                    }

                    "3" -> {
                        7f
                    }

                    else -> {
                        4f
                    }
                }
            }
        }
    }

    fun retrieveAllLog(): List<SingleCurveEntity<SingleCurveEntity.TimeRange>> {
        var perItem: MutableList<SingleCurveEntity<SingleCurveEntity.TimeRange>?> = ArrayList()
        // Joins the data of every cached slot, skipping slots not loaded yet, and sorts the result
        // by orgData.currentTime; a null element in any slot list would throw at the !!.
        for (curveDataEntity in ArrayList(cachedArray)) {
            curveDataEntity.data?.let {
                perItem.addAll(it)
            }
        }
        return perItem.sortedBy { it!!.orgData.currentTime  }.map { it!! }
    }

    fun isOfflineStatusLog(attr: String): Boolean {
        // True only when attr equals offlineResourceId; with no offline id set, no log counts as
        // offline.
        return TextUtils.equals(attr, offlineResourceId)
    }

    /**
     * 根据偏移量，格式化对应的时间，并在相应时间执行数据加载
     */
    fun loadDeviceLogWithOffset(offset: Int) {
        //根据改变后的偏移量记录新的数据时间信息，并将offset超过时间范围的节点删除，插入顶头
        val cashStartTime: Long
        val cashEndTime: Long
        // Only the sign of offset is used: a negative value adds a slot one interval before the
        // oldest and drops the newest, and zero or positive does the reverse. Example: day slots
        // [D-2, D-1, D] with offset -1 become [D-3, D-2, D-1]. The deque must not be empty.
        if (offset < 0) {
            cashStartTime = cachedArray.first.startTime - interval
            cashEndTime = cachedArray.first.endTime - interval
            cachedArray.pollLast()
            cachedArray.addFirst(CurveDataEntity(cashStartTime, cashEndTime, null))
        } else {
            cashStartTime = cachedArray.last.startTime + interval
            cashEndTime = cachedArray.last.endTime + interval
            cachedArray.pollFirst()
            cachedArray.addLast(CurveDataEntity(cashStartTime, cashEndTime, null))
        }
        Log.d(
            TAG, "xAxis cached array startTime: " + DateUtils2.formatTime(
                cachedArray.first.startTime
            ) + "  endTime:" + DateUtils2.formatTime(cachedArray.last.endTime)
        )
        // Only the newly added slot is requested, as summary logs for units 2 and 3 and raw logs
        // otherwise; a null unit throws at the !!.
        if (2 == currentChartTimeUnitLiveData.value || 3 == currentChartTimeUnitLiveData.value) {
            loadDeviceSummaryLogData(
                currentChartTimeUnitLiveData.value!!,
                cashStartTime,
                cashEndTime
            )
        } else {
            loadDeviceLogData(currentChartTimeUnitLiveData.value!!, cashStartTime, cashEndTime)
        }
    }

    /**
     * 按当前时区重置双端队列中缓存的时区：当前时区在最新范围内时缓存当前及之前的两个时区，否则缓存当前及前后各1个时区
     */
    private fun preSetCacheArray() {
        // Rebuilds the slots from the current window; any data cached earlier is dropped, and
        // pending responses for old bounds find no match.
        cachedArray.clear()
        // addFirst leaves the deque ordered oldest first. Example: a current day window [15:00
        // yesterday, 15:00 today) caches it plus the two 24-hour windows before it.
        if (inCurrentTimeRange()) {
            cachedArray.addFirst(CurveDataEntity(startTime, endTime, null))
            cachedArray.addFirst(
                CurveDataEntity(
                    startTime - interval,
                    endTime - interval,
                    null
                )
            )
            cachedArray.addFirst(
                CurveDataEntity(
                    startTime - 2 * interval,
                    endTime - 2 * interval,
                    null
                )
            )
        } else {
            // A past window is cached with one neighbour on each side: previous, current, next.
            cachedArray.add(CurveDataEntity(startTime, endTime, null))
            cachedArray.addFirst(CurveDataEntity(startTime - interval, endTime - interval, null))
            cachedArray.addLast(CurveDataEntity(startTime + interval, endTime + interval, null))
        }
        // The summary for the window is queried again on every rebuild.
        updateSummary(startTime, endTime, currentChartTimeUnitLiveData.value ?: 0)
    }

    fun updateSummary(startTime: Long, endTime: Long, chartTimeUnit: Int) {
        var startTime = startTime
        var endTime = endTime
        var ifValidResource = false
        // Illumination gets no summary for the day unit. For units 2 and 3 it also gets none,
        // because ifValidResource stays false and the branch below returns.
        if (serviceType == "S_SENSOR_ILLUMINATION") {
            if (currentChartTimeUnitLiveData.value == 0) return@updateSummary
            ifValidResource = false
        } else if (serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            // Human count gets summaries for units 2 and 3 only; other services get none for those
            // units and return here.
            ifValidResource = (chartTimeUnit == 2 || chartTimeUnit == 3)
        } else if (chartTimeUnit == 2 || chartTimeUnit == 3) {
            return
        }
        //根据开始结束时间，获取包括当前天的所有数据值，周、月做按天查询，天查按检索条件查询
        val startDay = DateUtils2.startOfPeriod(startTime, 0)
        // A start that is not at a day boundary moves to the next midnight. Example: a day window
        // starting 15:00 yesterday gives a summary starting 00:00 today.
        if (startDay != startTime) {
            startTime = startDay + 86400000L
        }
        // An end before the adjusted start skips the summary. When they are equal, start moves
        // back one day for unit 0, or one week otherwise.
        if (endTime < startTime) {
            return
        } else if (endTime == startTime) {
            startTime -= if (chartTimeUnit == 0) 86400000L else 604800000L
        }
        when (chartTimeUnit) {
            0 -> {
                // A day start after now is clamped to the start of today; the summary then covers
                // that whole day, ending 1 ms before the next midnight.
                if (startTime > System.currentTimeMillis()) {
                    startTime = DateUtils2.startOfPeriod(
                        System.currentTimeMillis(),
                        0
                    )
                }
                endTime = startTime + 86400000L - 1
            }

            1 -> {
                // The week summary covers seven days from the adjusted start, ending 1 ms before
                // the eighth day.
                endTime = startTime + 604800000L - 1
            }

            2, 3 -> {
                if (!ifValidResource) {
                    return
                }
                //结束时间是在DAY1，00：00：00 取值错误，需要延时至day1  24：00：00
                val endDay = DateUtils2.startOfPeriod(endTime, 0)
                if (endDay != endTime) {
                    endTime = endDay + 86400000L
                }
            }

            else -> {
                // Any other unit sets end to 0, which ends the call just below.
                endTime = 0
            }
        }
        if (endTime == 0L && endTime == 0L) {
            return
        }
        val body = DeviceSummaryLogRequestBody()
        val summaryData = SummaryData()
        val list: MutableList<String> = ArrayList()
        // Illumination asks for type 2 in the week unit and type 3 otherwise; human count asks for
        // 6, and every other service for 3.
        summaryData.aggrTypes = if (serviceType == "S_SENSOR_ILLUMINATION") {
            if (currentChartTimeUnitLiveData.value == 1) {
                mutableListOf(2)
            } else {
                mutableListOf(3)
            }
        } else {
            if (serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                mutableListOf<Int>(
                    6
                )
            } else {
                mutableListOf(3)
            }
        }

        list.add(onlineResourceId)

        summaryData.did = did
        summaryData.resourceIds = list
        body.summaryDataList = mutableListOf(summaryData)
        body.dimension = if (serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            "1d"
        } else {
            // The day unit summarises by "1h" and the others by "3H"; human count always uses
            // "1d".
            if (currentChartTimeUnitLiveData.value == 0) "1h" else "3H"
        }

        body.startTime = startTime
        body.endTime =
            if (endTime > System.currentTimeMillis()) System.currentTimeMillis() else endTime
        // The visible span is published before the request, with its end capped at rangeTime.
        timeInScreenLiveData.value = Pair(body.startTime,
            if (endTime > rangeTime) rangeTime else endTime)
        // When the clipped end falls before the start, as for a start after now, no request is
        // sent.
        if(body.endTime < body.startTime){
            return
        }
        repository.getDeviceLogSummary(body)
            .`as`(
                AutoDisposeHelper.autoDisposable(
                    this
                )
            )
            .subscribe({
                loadStateLiveData.value = it
                // Loading emissions leave the summary list as it is. Success for the unit still
                // shown sets the sorted list, and every other status clears it.
                if (ApiResponseWithJava.Status.LOADING != it.status) {
                    if (ApiResponseWithJava.Status.SUCCESS == it.status) {
                        if (chartTimeUnit == currentChartTimeUnitLiveData.value) {
                            val responseList = it.data?.sortedBy { item -> item.timeStamp }
                            curveSummaryListLiveData.value = responseList
                        }
                    } else {
                        curveSummaryListLiveData.setValue(null)
                    }
                }
            }, { throwable ->
                throwable.printStackTrace()
                curveSummaryListLiveData.setValue(null)
            })
    }

    /**
     * 获取灵敏度数据
     * 1.低 1.5,2. 中 2,3.高 2.5
     * 2.低1  中 4 高7
     */
    fun retrieveSensitiveLevel() {
        // Pressure uses a fixed threshold chosen by unit and sends no request.
        if (serviceType == "S_SENSOR_PRESSURE") {
            limitLineValueLiveData.value = if (isKpa) 101300f else 759800f
            return
        }

        // Queries only the sensitivity property of this device.
        val list = listOf<DeviceProp>(DeviceProp(did, listOf(PROP_SENSITY_LEVEL)))
        val body = DevicePropRequestBody(list)
        repository.queryDeviceProp(body).`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe({
                if (ApiResponseWithJava.Status.SUCCESS == it.status) {
                    // The response data is parsed as a JSON array of objects with attr and value,
                    // collected by attr; only the sensitivity entry is then read. Any parse error
                    // goes to onFailure.
                    runCatching {
                        val deviceProp: JSONObject? = JSONObject()
                        val parseArray = JSON.parseArray(it.data)
                        for (k in 0 until parseArray.size) {
                            val any = parseArray.getJSONObject(k)
                            val attr = any.getString("attr")
                            deviceProp?.put(attr, any.getString("value"))
                            if ("device_lqi" == attr) {
                                deviceProp?.put(
                                    "device_lqi_timeStamp",
                                    "" + any.getLong("timeStamp").toLong()
                                )
                            }
                        }
                        deviceProp?.getString(PROP_SENSITY_LEVEL)
                    }.onSuccess {
                        // A value that DateUtils2.isValidString accepts goes through the level
                        // mapping; anything else, like a failure, gets the default threshold.
                        if (DateUtils2.isValidString(it)) {
                            setSensitiveLevel(it)
                        } else {
                            setDefaultLimitValue()
                        }
                    }.onFailure {
                        setDefaultLimitValue()
                    }

                }
            }, { throwable ->
                setDefaultLimitValue()
                // A stream error also falls back to the default threshold.
                throwable.printStackTrace()
            })
    }

    companion object {
        /**
         * Log tag used when loadDeviceLogWithOffset prints the cached range.
         */
        val TAG = CurveChartViewModel::class.simpleName
    }

    /**
     * Divides millisecond timestamps to seconds before ChartUtils.convertTime computes the x
     * value.
     */
    private val MILLISECONDS = 1000
}
