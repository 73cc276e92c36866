/*
 * Drives a stacked bar chart for one device. It turns a selected date and time unit (0 to 3) into
 * a chart window and a summary window, requests device logs and an aggregated summary for them,
 * and publishes the results through LiveData. The public entry points changeTimeUnit, changeDate,
 * nextPeriod and prePeriod all go through the private changeDate. That method sets the window
 * bounds, disposes subscriptions still held in disposableList, records duration and starts both
 * requests. setBarChartStyle must run before any response arrives, because the handlers read the
 * lateinit barChartStyle.
 */
package com.drabevan.module.chart.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.chart.R
import com.drabevan.module.chart.StackedBarChartConfig
import com.drabevan.module.chart.api.DeviceLogRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.api.SummaryData
import com.drabevan.module.chart.bean.BarChartDataEntity
import com.drabevan.module.chart.bean.BarChartDataFactory
import com.drabevan.module.chart.bean.CurveDataEntity
import com.drabevan.module.chart.database.DeviceLogEntity
import com.drabevan.module.chart.repository.ChartRepository
import com.drabevan.module.chart.router.api.BarChartStyle
import app.util5.DateUtils2
import io.reactivex.disposables.Disposable
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import org.json.JSONObject
import com.uber.autodispose.AutoDispose

class StackedBarChartViewModel : BaseChartViewModel() {

    /**
     * Assigned only by setBarChartStyle; reading it before that call throws
     * UninitializedPropertyAccessException, and both response handlers read it.
     */
    private lateinit var barChartStyle: BarChartStyle
    /**
     * Built from the style's labels and colors in createStackedBarConfig; like barChartStyle it is
     * unset until setBarChartStyle runs.
     */
    lateinit var config: StackedBarChartConfig

    companion object {
        val TAG = StackedBarChartViewModel::class.simpleName
    }

    /**
     * Bar data keyed by Long, replaced on each log response for the current unit. It starts as an
     * empty LinkedHashMap and is set to null when the log request ends with a thrown error rather
     * than an API error.
     */
    val chartEntityListLiveData =
        MutableLiveData<Map<Long, List<BarChartDataEntity>>>(LinkedHashMap())


    val curveSummaryListLiveData = MutableLiveData<List<DeviceSummaryLogRespondItem>>(
        ArrayList()
    )


    val currentTimestampLiveData = MutableLiveData<Long>()
    /**
     * Reference point of the window in milliseconds. The private setter mirrors every change into
     * currentTimestampLiveData, so it must be assigned on the main thread, as
     * MutableLiveData.setValue requires.
     */
    var currentTimestamp : Long = 0
        private set(value) {
            field = value
            currentTimestampLiveData.value = value
        }

    /**
     * 设备日志加载结果
     */
    val loadDeviceLogLiveData: MutableLiveData<ApiResponseWithJava<List<DeviceLogEntity>>> =
        MutableLiveData()

    val loadPerPeriodSummaryLogLiveData: MutableLiveData<ApiResponseWithJava<*>> =
        MutableLiveData()

    private val cachedArray = ArrayDeque<CurveDataEntity>(3)


    private val repository = ChartRepository()

    /**
     * 图表开始时间
     */
    var startTime: Long = 0L
        private set
    /**
     * 图表结束时间
     */
    var endTime: Long = 0L
        private set

    /**
     * 总数统计范围内的开始时间
     */
    var summaryStartTime: Long = 0L
        private set

    /**
     * 总数统计范围内的结束时间
     */
    var summaryEndTime: Long = 0L
        private set

    /**
     *  毫秒换算单位
     */
    private val MILLISECONDS = 1000


    var typeIndex: Int = 1

    /**
     * Sent unchanged as the dimension of every summary request.
     */
    var dimension: String = "1d"

    /**
     * Public entry for a picked day. It adds one day minus one millisecond, so a day-start
     * timestamp becomes the last millisecond of the same day (midnight turns into 23:59:59.999),
     * then reloads with the current unit.
     */
    fun changeDate(timestamp: Long){
        changeDate(getCurrentChartTimeUnit(), timestamp + TimeUnit.DAYS.toMillis(1)-1)
    }

    /**
     * Computes startTime/endTime for the chart and summaryStartTime/summaryEndTime for the totals,
     * choosing the branch by unit and, for units 0 and 2, by service type; an unknown unit leaves
     * all bounds unchanged but still reloads.
     */
    private fun changeDate(unitPos: Int, timestamp: Long) {
        currentTimestamp = timestamp
        // Last millisecond of the timestamp's day: day start plus DAY_CONST (86_399_999). For
        // 15:00 on some day this is 23:59:59.999 of that day; the summary bounds of units 0 and 1
        // are derived from it.
        val tsDateEnd = DateUtils2.getDayStart(timestamp) + DAY_CONST
        when (unitPos) {
            0 -> {
                when(getServiceType()){
                    "S_SENSOR_STATICS_HUMAN_COUNT","S_SENSOR_MOVING_DISTANCE"->{
                        // For these two service types the chart covers exactly the calendar day
                        // that contains timestamp, from its start to its last millisecond.
                        startTime = DateUtils2.getDayStart(timestamp)
                        endTime= tsDateEnd
                        summaryStartTime = DateUtils2.getDayOffsetTime(tsDateEnd, -1)
                        summaryEndTime = DateUtils2.getDayOffsetTime(tsDateEnd, 0) - 1
                    }else -> {
                    // Other services build the chart window from day offsets of the raw timestamp,
                    // not of its day start.
                    startTime = DateUtils2.getDayOffsetTime(timestamp, -1)
                    endTime = DateUtils2.getDayOffsetTime(timestamp, 0)


                    summaryStartTime = DateUtils2.getDayOffsetTime(tsDateEnd, -1)
                    summaryEndTime = DateUtils2.getDayOffsetTime(tsDateEnd, 0) - 1
                }
                }
            }
            1 -> { //***Week
                // Chart and summary windows both use day offsets -6 to +1. The summary one is
                // anchored on tsDateEnd and ends one millisecond earlier than that boundary.
                startTime = DateUtils2.getDayStartWithOffset(Date(timestamp), -6)
                endTime = DateUtils2.getDayStartWithOffset(Date(timestamp), 1)

                summaryStartTime = DateUtils2.getDayStartWithOffset(Date(tsDateEnd), -6)
                summaryEndTime = DateUtils2.getDayStartWithOffset(Date(tsDateEnd), 1) - 1
            }
            2 -> {
                when(getServiceType()){
                    "S_SENSOR_MOVING_DISTANCE","S_SENSOR_STATICS_HUMAN_COUNT","S_SENSOR_AVG_REMAIN_TIME"->{
                        // For these three services the chart follows the calendar month of
                        // timestamp. The summary reuses the same start and ends DAY_CONST minus
                        // one, that is 86_399_998 ms, after endTime.
                        startTime =  DateUtils2.getMonthDayStart(Date(timestamp),1)
                        endTime = DateUtils2.getMonthEndDay(Date(timestamp))
                        summaryStartTime = startTime
                        summaryEndTime = endTime + DAY_CONST - 1
                    }
                    else ->{
                        // Other services get a rolling window from day offsets -29 to +1; the
                        // summary bounds are not assigned here and keep whatever the previous
                        // reload left.
                        startTime = DateUtils2.getDayStartWithOffset(Date(timestamp), -29)
                        endTime = DateUtils2.getDayStartWithOffset(Date(timestamp), 1)
                    }
                }


            }
            3 -> {
                // Twelve calendar months: start is midnight on the first of the month eleven
                // months back, end is midnight on the first of the month after timestamp. A
                // timestamp in March gives April 1 of the previous year up to April 1 of this
                // year. Summary bounds are not assigned in this branch.
                val c = Calendar.getInstance()
                c.timeInMillis = timestamp
                c[Calendar.DAY_OF_MONTH] = 1
                c[Calendar.HOUR_OF_DAY] = 0
                c[Calendar.MINUTE] = 0
                c[Calendar.SECOND] = 0
                c[Calendar.MILLISECOND] = 0
                c.add(Calendar.MONTH, -11)

                startTime = c.timeInMillis
                // The same Calendar is reset to the original timestamp before the end is derived,
                // otherwise the -11 month shift would carry into it.
                c.timeInMillis = timestamp
                c[Calendar.DAY_OF_MONTH] = 1
                c[Calendar.HOUR_OF_DAY] = 0
                c[Calendar.MINUTE] = 0
                c[Calendar.SECOND] = 0
                c[Calendar.MILLISECOND] = 0
                c.add(Calendar.MONTH, 1)
                endTime = c.timeInMillis


            }
            else -> {
            }
        }
        // Cancel the requests of the previous window so a late response cannot overwrite data for
        // the new one.
        disposableList.forEach { it.dispose() }
        disposableList.clear()
        // Step size for nextPeriod and prePeriod. Month windows differ in length, so a step by
        // duration is not always exactly one month or one year.
        duration = endTime - startTime
        // The log and summary requests run independently, so either may finish first.
        loadDeviceLogData(unitPos, startTime, endTime)


        loadDeviceSummaryLogData(summaryStartTime, summaryEndTime)
    }

    /**
     * Maps unit 0..3 to the factory's granularity 1..4 and builds the bar map; any other unit
     * yields an empty LinkedHashMap without calling the factory.
     */
    private fun convertToSparseList(style: BarChartStyle, type: Int, startTime: Long, endTime: Long, deviceLogList: List<DeviceLogEntity>): Map<Long, List<BarChartDataEntity>>{
        return  when (type) {
            0 -> {
                BarChartDataFactory.buildChartData(getServiceType(), 1, deviceLogList, startTime, endTime, style)
            }
            1 -> {
                BarChartDataFactory.buildChartData(getServiceType(), 2, deviceLogList, startTime, endTime, style)

            }
            2 -> {
                BarChartDataFactory.buildChartData(getServiceType(), 3, deviceLogList, startTime, endTime, style)
            }
            3 ->{
                BarChartDataFactory.buildChartData(getServiceType(), 4, deviceLogList, startTime, endTime, style)
            }
            else -> {
                LinkedHashMap()
            }
        }
    }


    /**
     * 一天的毫秒数减一
     */
    val DAY_CONST = 24 * 60 * 60 * 1000 - 1L

    /**
     * Switches unit and reloads around the current time, dropping any date the user had moved to.
     */
    fun changeTimeUnit(unit: Int) {
        setCurrentChartTimeUnit(unit)
        changeDate(unit, System.currentTimeMillis())
    }

    /**
     * Same as changeTimeUnit but returns early when the unit is already selected, so the same
     * requests are not sent again.
     */
    fun changeTimeUnitNotRepeat(unit: Int) {
        if (getCurrentChartTimeUnit() == unit) return
        changeTimeUnit(unit)
    }

    var rangeTime: Long = 0L
    /**
     * Set on every reload to endTime minus startTime; 0 until the first reload.
     */
    var duration: Long = 0L

    /**
     * 当前时间段内的数量
     */
    var currentSummaryCount : Long? =0
        /**
         * Besides the text in currentSummaryCountLiveData (-1 shows "-", null shows the text
         * null), every assignment rebuilds the caption in currentSummaryCountDesLiveData from the
         * unit, service type and summary bounds current at that moment.
         */
        private set(value) {
            field = value
            if (value == -1L) {
                currentSummaryCountLiveData.value = "-"
            } else {
                currentSummaryCountLiveData.value = value.toString()
            }
            // Captions for units 0 and 2 depend on the service type; units 1 and 3 always use the
            // curve_event_trigger_1 template with a start-end range.
            val des = when (getCurrentChartTimeUnit()) {
                0 -> {
                    when(getServiceType()) {
                        "S_SENSOR_STATICS_HUMAN_COUNT"->{
                            // Titled captions put the formatted date on a second line after the
                            // localized title.
                            DateUtils2.timeFormatByDiffLanguage(summaryStartTime,true).let {
                                AppManager.getInstance().app.getString(R.string.sensor_device_today_visits) + "\n$it"
                            }
                        }
                        "S_SENSOR_MOVING_DISTANCE"->{
                            DateUtils2.timeFormatByDiffLanguage(summaryStartTime,true).let {
                                AppManager.getInstance().app.getString(R.string.app_distance_traveled_daily) + "\n$it"
                            }
                        }
                        else -> {
                            val time = DateUtils2.timeFormatWidthFormat(summaryStartTime, "MM/dd")
                            if (time.isNotEmpty()) {
                                AppManager.getInstance().app.getString(R.string.curve_event_trigger_1, time)
                            } else {
                                time
                            }
                        }
                    }

                }
                1 -> {
                    val time = DateUtils2.formatMonthDay(summaryStartTime) + "-" +  DateUtils2.formatMonthDay(summaryEndTime)
                    if (time.isNotEmpty()) {
                        AppManager.getInstance().app.getString(R.string.curve_event_trigger_1, time)
                    } else {
                        time
                    }
                }
                2 -> {
                    when(getServiceType()) {
                        "S_SENSOR_STATICS_HUMAN_COUNT"->{
                            (DateUtils2.timeFormatByDiffLanguage(summaryStartTime,true)+"-"+ DateUtils2.timeFormatByDiffLanguage(summaryEndTime,true)).let {
                                AppManager.getInstance().app.getString(R.string.sensor_device_total_visits) + "\n$it"
                            }
                        }
                        "S_SENSOR_MOVING_DISTANCE"->{
                            (DateUtils2.timeFormatByDiffLanguage(summaryStartTime,true)+"-"+ DateUtils2.timeFormatByDiffLanguage(summaryEndTime,true)).let {
                                AppManager.getInstance().app.getString(R.string.app_distance_traveled_month) + "\n$it"
                            }
                        }
                        "S_SENSOR_AVG_REMAIN_TIME"->{
                            ""
                        }
                        else->{
                            val time = DateUtils2.formatMonthDay(summaryStartTime) + "-" + DateUtils2.formatMonthDay(summaryEndTime)
                            if (time.isNotEmpty()) {
                                AppManager.getInstance().app.getString(R.string.curve_event_trigger_1, time)
                            } else {
                                time
                            }
                        }
                    }

                }
                3 -> {
                    val time = DateUtils2.formatYearMonth(summaryStartTime) + "-" + DateUtils2.formatYearMonth(summaryEndTime)
                    if (time.isNotEmpty()) {
                        AppManager.getInstance().app.getString(R.string.curve_event_trigger_1, time)
                    } else {
                        time
                    }
                }
                else -> ""
            }
            // Posted even when the caption is empty, which replaces any earlier text.
            currentSummaryCountDesLiveData.value = des
        }
    var currentSummaryCountLiveData = MutableLiveData<String>()

    /**
     * 当前时间段内的数量
     */
    var preSummaryCount: Long? =0
        /**
         * Only updates the text in preSummaryCountLiveData, with the same -1 to "-" rule; unlike
         * currentSummaryCount it leaves the caption alone.
         */
        private set(value) {
            field = value
            if (value == -1L) {
                preSummaryCountLiveData.value = "-"
            } else {
                preSummaryCountLiveData.value = value.toString()
            }
        }
    var preSummaryCountLiveData = MutableLiveData<String>()
    /**
     * 当前时间段内的平均数
     */
    var currentSummaryAvgCount  : Long? =0
        /**
         * Set right after currentSummaryCount from the same summary response; -1 shows as "-".
         */
        private set(value) {
            field = value
            if (value == -1L) {
                currentSummaryAvgCountLiveData.value = "-"
            } else {
                currentSummaryAvgCountLiveData.value = value.toString()
            }

        }
    var currentSummaryAvgCountLiveData = MutableLiveData<String>()

    /**
     * 当前时间段
     */
    var currentSummaryCountDesLiveData = MutableLiveData<String>()


    /**
     * Subscriptions of the current window's requests; changeDate disposes and clears them before
     * new ones are added.
     */
    private val disposableList : ArrayList<Disposable> = ArrayList()

    /**
     * Returns null when the window starts in the future; the caller then sends nothing and the
     * previous data stays. The end is clamped to now, so a window ending tomorrow is queried only
     * up to the present.
     */
    private fun generateRequestBody(startTime: Long, endTime: Long): DeviceLogRequestBody?{
        if (startTime > System.currentTimeMillis()) return null // 判断请求的时间
        val body = DeviceLogRequestBody()
        val resourceIds = ArrayList<String>()
        resourceIds.add(getOnlineResourceId())
        //加载在线数据
        when(getServiceType()) {
            "S_SENSOR_AVG_REMAIN_TIME","S_SENSOR_STATICS_HUMAN_COUNT","S_SENSOR_MOVING_DISTANCE"->{}
            else ->{
                // The offline resource is added only for services outside the list above, and only
                // when one exists.
                getOfflineResourceId()?.let {
                    resourceIds.add(it)
                }
            }
        }
        body.resourceIds = resourceIds
        body.subjectId = getDid()
        body.startTime = startTime
        body.endTime =
            if (endTime > System.currentTimeMillis()) System.currentTimeMillis() else endTime
        return body
    }


    /**
     * type is the unit the request was made for and is compared with the current unit when the
     * response arrives. The raw response is always posted to loadDeviceLogLiveData first, whatever
     * the unit.
     */
    private fun loadDeviceLogData(type: Int, startTime: Long, endTime: Long){
        val body = generateRequestBody(startTime, endTime)?: return

        repository.getDeviceLogEntity(body)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<DeviceLogEntity>>>(this))
            .subscribe(
                { response: ApiResponseWithJava<List<DeviceLogEntity>> ->
                    loadDeviceLogLiveData.value = response
                    // Empty responses are treated like success, so the chart is rebuilt from
                    // response.data.
                    if (response.isSuccess || response.isEmpty) {
                        // Drop the result if the unit changed since the request, so bars of the
                        // wrong granularity are not drawn.
                        if (type != getCurrentChartTimeUnit()){
                            return@subscribe
                        }
                        val spareList  =  convertToSparseList(barChartStyle, type, startTime, endTime, response.data)
                        chartEntityListLiveData.value = spareList

                    } else if (response.isError) {
                        // On an API error the chart is still rebuilt from an empty list, giving
                        // empty buckets instead of the previous bars, and the message is shown as
                        // a toast.
                        val spareList= convertToSparseList(barChartStyle, type, startTime, endTime, ArrayList())
                        chartEntityListLiveData.value = (spareList)
                        Toast.makeText(AppManager.getInstance().app, response.message, Toast.LENGTH_SHORT).show()
                    }
                },
                { throwable: Throwable ->
                    chartEntityListLiveData.value = null
                    throwable.printStackTrace()
                })
            .let { disposableList.add(it) }

    }

    private fun loadDeviceLogs(type: Int, startTime: Long, endTime: Long){
        loadDeviceLogData(type,startTime,endTime)
    }

    /**
     * Requests the aggregated summary for the summary window. The aggregation type code is chosen
     * by service type, and the end is clamped to now as in the log query.
     */
    private fun loadDeviceSummaryLogData(startTime: Long, endTime: Long){
        val teduDiviceSummaryLogBean = DeviceSummaryLogRequestBody()
        val resourceIds = ArrayList<String>()
        resourceIds.add(getOnlineResourceId())
        val summaryData  =SummaryData()
        summaryData.did = getDid()
        when(getServiceType()){
            "S_SENSOR_AVG_REMAIN_TIME"->{
                summaryData.aggrTypes = mutableListOf<Int>(3)
            }
            "S_SENSOR_STATICS_HUMAN_COUNT" ,"S_SENSOR_MOVING_DISTANCE"->{
                summaryData.aggrTypes = mutableListOf<Int>(6)
            } else -> {
                summaryData.aggrTypes = mutableListOf<Int>(4)
            }

        }
        summaryData.resourceIds=resourceIds
        teduDiviceSummaryLogBean.summaryDataList = mutableListOf(summaryData)

        teduDiviceSummaryLogBean.dimension = dimension
        teduDiviceSummaryLogBean.startTime = startTime
        teduDiviceSummaryLogBean.endTime = if(endTime > System.currentTimeMillis()) System.currentTimeMillis()  else endTime

        repository.getDeviceLogSummary(teduDiviceSummaryLogBean)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List< DeviceSummaryLogRespondItem>>>(this))
            .subscribe({ response: ApiResponseWithJava<List<DeviceSummaryLogRespondItem>> ->
                when {
                    // Success and empty responses are both summed; an empty list gives a total of
                    // 0.
                    response.isSuccess || response.isEmpty -> {
                        // 累计当前范围的总数
                        val list = response.data
                        // Each item yields one number. For the two counting services its value is
                        // a decimal string rounded to a Long ("3.6" gives 4, unparsable text gives
                        // 0). For the others it is a JSON object whose integer fields are added
                        // only for keys the style recognises as events of the online resource, so
                        // {"a":2,"b":5} with only a recognised gives 2.
                        val currentComu = list.map {
                            var comulative = 0L
                            val value = it.value
                            when (getServiceType()) {
                                "S_SENSOR_STATICS_HUMAN_COUNT","S_SENSOR_MOVING_DISTANCE"->{

                                    comulative =
                                        it.value.toFloatOrNull()?.roundToLong()?: 0L
                                }
                                else -> {
                                    val jsonObj = JSONObject(value)
                                    val iterator = jsonObj.keys()
                                    while (iterator.hasNext()){
                                        val keyItem = iterator.next()
                                        when {
                                            barChartStyle.isContainThisEvent(getOnlineResourceId() , keyItem )  -> {
                                                comulative += jsonObj.getInt(keyItem).toLong()
                                                }
                                        }
                                    }
                                }

                            }
                            comulative
                        }.sumOf { it}

                        // Setting the total first also refreshes the caption. The average is the
                        // integer quotient of the total by the item count: items giving 4 and 2
                        // produce a total of 6 and an average of 3.
                        currentSummaryCount = currentComu

                        currentSummaryAvgCount = currentComu / list.size
                    }
                    response.isError -> {
                        // Only the total is marked unavailable; the average keeps its previous
                        // value.
                        currentSummaryCount = -1
                    }
                }
            }, { _: Throwable ->
            })
            .let { disposableList.add(it)
            }

    }

    /**
     * Fetches logs for a window through getDeviceLogEntityWithDB and reduces them to
     * preSummaryCount. Unlike loadDeviceLogData, an empty response changes nothing here.
     */
    private fun loadPerPeriodSummary(type: Int, startTime: Long, endTime: Long){

        val body = generateRequestBody(startTime, endTime)?: return

       repository.getDeviceLogEntityWithDB(body)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<DeviceLogEntity>>>(this))
            .subscribe(
                { response: ApiResponseWithJava<List<DeviceLogEntity>> ->
                    val oldRespond: ApiResponseWithJava<*>? = loadPerPeriodSummaryLogLiveData.value
                    if (response.isSuccess) {
                        if (type != getCurrentChartTimeUnit()){
                            return@subscribe
                        }
                        val spareList  =  convertToSparseList(barChartStyle, type, startTime, endTime, response.data)
                        // Only the first bucket of the built map is counted (see getCounts); a
                        // null result sets preSummaryCount to null.
                        val count = getCounts(spareList)?.toLong()
                        preSummaryCount = count
                    }else if (response.isError){
                        preSummaryCount = -1
                        Toast.makeText(AppManager.getInstance().app, response.message, Toast.LENGTH_SHORT).show()
                    }
                },
                { _: Throwable ->
                })
            .let { disposableList.add(it) }

    }


    /**
     * Sums, as Int, the values of every entity in the first bucket only, and returns null for a
     * null or empty map. A first bucket holding entities with values [1, 2] and [3] gives 6.
     */
    private fun getCounts(spareList: Map<Long, List<BarChartDataEntity>>?): Int? {
        var counts = 0
        if (spareList.isNullOrEmpty()) return null
        val values = spareList.values.first()
        values?.forEach {
            it.values.forEach {
                counts += it.toInt()
            }
        }
        return counts

    }

    /**
     * Must be called before any reload: it sets barChartStyle, which the log and summary handlers
     * read, and rebuilds config from it.
     */
    fun setBarChartStyle(barChartStyle: BarChartStyle) {
        this.barChartStyle = barChartStyle
        createStackedBarConfig(barChartStyle)
    }

    /**
     * 在config阶段确定叠加样式
     */

    private fun createStackedBarConfig(style: BarChartStyle) {
        // A new config object replaces the previous one on every style change.
        var config = StackedBarChartConfig()
        val labels = style.getLabels()
        config.stackLabels = labels
        val colors = style.getColors()
        config.colors = colors
        this.config = config
    }

    /**
     * Moves forward by duration from currentTimestamp. Because startTime + duration equals
     * endTime, the condition is the same as requiring that the window end is not in the future.
     */
    fun nextPeriod() {
        // The chart moves forward only while the current window has already ended.
        if (startTime + duration <= System.currentTimeMillis()) {
            changeDate(getCurrentChartTimeUnit(), currentTimestamp + duration)
        }
    }

    /**
     * Steps back by duration with no lower limit.
     */
    fun prePeriod() {
        changeDate(getCurrentChartTimeUnit(), currentTimestamp - duration)
    }

    /**
     * Returns the chart window end last computed by changeDate.
     */
    override fun getLogEndTime(): Long {

        return endTime
    }

}
