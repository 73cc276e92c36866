/*
 * Shows one sensor statistic as a stacked bar chart, with a portrait header and a landscape header
 * that mirror each other. The view model drives it: initViewModel observes the time unit, the
 * summary texts and a map of entity lists keyed by level. updateBarCharByDate stores that map,
 * sorts the keys largest first and draws the largest level. Pinch or double-tap zoom posts
 * checkScaleRunnable, which switches to a smaller key as the horizontal scale grows, and
 * updateChartData rebuilds the entries from the current key. The X formatter, the left axis and
 * the marker all read the shared listSparseArray, entityLevel and currentListUnit, so these must
 * be set before the chart is invalidated.
 */
package com.drabevan.module.chart.fragment

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.utils.Utils
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.R
import com.drabevan.module.chart.barchart.StackedWithSpaceBarEntry
import com.drabevan.module.chart.barchart.StackedWithSpaceMarkerView
import com.drabevan.module.chart.bean.BarChartDataEntity
import com.drabevan.module.chart.formatalgorithm.HumanStaticsValueFormatter
import com.drabevan.module.chart.utils.WebUtils
import com.drabevan.module.chart.viewmodel.StackedBarChartViewModel
import com.drabevan.module.chart.web.SettingWebActivity
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio
import app.chart.YAxisGridRenderer
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import app.chart2.SuffixValueFormatter
import app.model.JumpTarget
import app.util5.DateUtils2
import app.util2.FontUtils
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import com.github.mikephil.charting.formatter.StackedValueFormatter

/**
 * Implements ChartCallback so the host can push date, style and Y-axis mode changes; of these only
 * onDateChanged acts.
 */
class StackedBarChartFragment : BaseChartFragment(), ChartCallback {
    private var chartSample: View? = null
    private var divider: View? = null
    private var radioContainer: LinearLayout? = null
    private var chartRightInfoLayout: View? = null

    private var tvContentThis: TextView? = null
    private var tvTitleThis: TextView? = null
    private var tvTitleLast: TextView? = null
    private var tvContentLast: TextView? = null
    private var tvUnitRight: TextView? = null
    private var tvUnitLeft: TextView? = null
    private var btnRight: ImageButton? = null
    private var btnLeft: ImageButton? = null
    private var ivRotate: View? = null
    private var ivSetting: View? = null
    private var titleBarLeft: View? = null
    private var landscapeChartSample: View? = null
    private var landscapeDateRadio: DatePeriodRadio? = null
    private var dateRadio: DatePeriodRadio? = null
    private var landscapeChartRightInfoLayout: View? = null
    private var layoutTop: RelativeLayout? = null
    private var layoutLandscapeTop: LinearLayout? = null
    private var tvLandscapeTitle: TextView? = null
    private var landscapeDivider: View? = null
    private var landscapeChatSummarize: View? = null
    private var tvLandscapeContentThis: TextView? = null
    private var tvLandscapeTitleThis: TextView? = null
    private var tvLandscapeTitleLast: TextView? = null
    private var tvLandscapeContentLast: TextView? = null
    private var tvLandscapeUnitLeft: TextView? = null
    private var tvLandscapeUnitRight: TextView? = null
    private var groupNoData: View? = null
    private var chartSummarize: View? = null
    /**
     * Assigned only at the end of initViewModel; until then every null-safe call on it does
     * nothing.
     */
    private var mChartViewModel: StackedBarChartViewModel? = null
    private var ivLandscapeTitleBarLeft: ImageView? = null
    private var chart: BarChart? = null
    private var tvTimeZone: TextView? = null
    private var isNeedResetScale:Boolean = false;
    //数据类型
    private var currentListUnit: Int = 0

    /**
     * Entity lists keyed by level. A larger key is a coarser level: maxEntityLevel divided by the
     * zoom scale picks the key, and the marker compares the key with one day in milliseconds.
     */
    private var listSparseArray: Map<Long, List<BarChartDataEntity>> = LinkedHashMap()
    /**
     * Keys of listSparseArray sorted largest first, so index 0 is the coarsest level and the last
     * index the finest.
     */
    private val entityAllLevelList: MutableList<Long> = arrayListOf()
    private var entityLevel: Long = 0L
    private var maxEntityLevel: Long = 0L
    /**
     * Coarsest key divided by finest key, plus one; used as the maximum horizontal zoom.
     */
    private var maxScale: Int = 0

    /**
     * X label count applied by the next updateBarCharByDate; it stays 7 until the time-unit
     * observer sets it.
     */
    private var labelCount = 7
    /**
     * Reused buffer for the touch matrix values, so getScaleX allocates nothing on each gesture.
     */
    private val matrixBuffer: FloatArray = FloatArray(9)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On tablets orientation changes are ignored, and the header chosen in onViewCreated
        // stays.
        if (!isPadModel) {
            onOrientationChange(newConfig.orientation)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        val viewModel = getViewModel(StackedBarChartViewModel::class.java)
        // Only the dialog handling of the device log load is wired; every result callback is
        // empty.
        viewModel.loadDeviceLogLiveData.handleResultWithDialog(
            { },
            { _, _ -> },
            { },
            true
        )

        viewModel.currentChartTimeUnitLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // Touch stays off until updateChartData finds a nonzero maximum and turns it back
                // on.
                setCurrentListUnit(it)
                //筛选的过程中禁止左右滑动
                chart?.isTouchEnabled = false
                // Units outside 0..3 leave labelCount and the comparison caption unchanged.
                when (it) {
                    0 -> {
                        //最新一天的 小时数据
                        labelCount = 6
                        tvContentLast?.setText(R.string.curve_event_trigger_yesterday)
                        tvLandscapeContentLast?.setText(R.string.curve_event_trigger_yesterday)
                    }
                    1 -> {
                        // The week view allows 25 label slots, but the formatter still blanks
                        // every bar that is not at midnight.
                        labelCount = 25
                        tvContentLast?.setText(R.string.curve_event_trigger_lastweek)
                        tvLandscapeContentLast?.setText(R.string.curve_event_trigger_lastweek)
                    }
                    2 -> {
                        //最新一个月的 日数据
                        labelCount = 6
                        tvContentLast?.setText(R.string.curve_event_trigger_lastmonth)
                        tvLandscapeContentLast?.setText(R.string.curve_event_trigger_lastmonth)
                    }
                    3 -> {
                        labelCount = 12
                        tvContentLast?.setText(R.string.curve_event_trigger_lastyear)
                        tvLandscapeContentLast?.setText(R.string.curve_event_trigger_lastyear)
                    }

                }
            }
        }
        viewModel.switchFullYAxis.observe(_mActivity) {

        }

        // Each new map resets zoom and highlight, then draws from the coarsest level.
        viewModel.chartEntityListLiveData.observe(
            viewLifecycleOwner,
            Observer {
                updateBarCharByDate(it)
            })

        viewModel.currentSummaryCountLiveData.observe(viewLifecycleOwner) {
            tvLandscapeTitleThis?.text = it
            tvTitleThis?.text = it
        }
        viewModel.currentSummaryAvgCountLiveData.observe(viewLifecycleOwner) {
            updateAvgDataString(it)
        }
        viewModel.currentSummaryCountDesLiveData.observe(viewLifecycleOwner) {
            tvContentThis?.text = it
            tvLandscapeContentThis?.text = it
        }
        viewModel.preSummaryCountLiveData.observe(viewLifecycleOwner) {
            tvLandscapeTitleLast?.text = it
            tvTitleLast?.text = it
        }
        // Stored only after all observers are registered; the switchRadio call below needs it set
        // to reach the view model.
        mChartViewModel = viewModel
        // 初始化时默认今天
        switchRadio(0)
    }

    override fun onChartStyleChanged(style: String) {
    }

    override fun isDarkMode(): Boolean = true

    override fun onYAxisModeChanged(fullMode: Boolean) {
    }

    /**
     * Forwards the host's chosen time; the new data comes back through chartEntityListLiveData.
     */
    override fun onDateChanged(time: Long) {
        mChartViewModel?.changeDate(time)
    }

    override fun getResLayoutId(): Int = R.layout.chart_fragment_stacked_bar_chart_panel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvLandscapeTitle = view.findViewById(R.id.tv_landscape_title)
        tvTimeZone = view.findViewById(R.id.tv_time_zone)
        dateRadio = view.findViewById(R.id.date_radio)
        divider = view.findViewById(R.id.divider)
        radioContainer = view.findViewById(R.id.radio_container)
        layoutTop = view.findViewById(R.id.include_top)
        layoutLandscapeTop = view.findViewById(R.id.include_landscape_top)
        btnLeft = view.findViewById(R.id.btn_left)
        btnRight = view.findViewById(R.id.btn_right)
        groupNoData = view.findViewById(R.id.group_no_data)
        ivRotate = view.findViewById(R.id.iv_rotate)
        ivSetting = view.findViewById(R.id.iv_setting)

        tvUnitRight = view.findViewById(R.id.tv_unit_right)
        tvUnitLeft = view.findViewById(R.id.tv_unit_left)
        titleBarLeft = view.findViewById(R.id.public_toolbar_back)
        ivLandscapeTitleBarLeft = view.findViewById(R.id.iv_landscape_title_bar_left)
        landscapeDateRadio = view.findViewById(R.id.landscape_date_radio)
        chart = view.findViewById(R.id.chart)

        // If mChartViewModel is still null at this point, both checks take the else branch and
        // hide the rotate and setting buttons.
        if (mChartViewModel?.isSupportRotate() == true) {
            ivRotate?.visibility = View.VISIBLE
        } else {
            ivRotate?.visibility = View.GONE
        }
        if (mChartViewModel?.isSupportSetting() == true) {
            ivSetting?.visibility = View.VISIBLE
        } else {
            ivSetting?.visibility = View.GONE
        }
        // Both headers include the same summary layout, so each id is looked up in both to get a
        // portrait and a landscape copy of each view.
        val topView = layoutTop
        val landscapeTopView = layoutLandscapeTop
        chartSummarize = topView?.findViewById(R.id.layout_chart_summarize)
        landscapeChatSummarize = landscapeTopView?.findViewById(R.id.layout_landscape_chart_summarize)

        landscapeDivider = landscapeTopView?.findViewById(R.id.divider)
        landscapeDivider?.visibility = View.GONE

        chartSample = topView?.findViewById(R.id.layout_chart_simple)
        chartSample?.visibility = View.GONE
        landscapeChartSample = landscapeTopView?.findViewById(R.id.layout_landscape_chart_sample)
        landscapeChartSample?.visibility = View.GONE

        chartRightInfoLayout = topView?.findViewById(R.id.right_info_layout)
        landscapeChartRightInfoLayout = landscapeTopView?.findViewById(R.id.right_info_layout)
        chartRightInfoLayout?.visibility = View.GONE
        landscapeChartRightInfoLayout?.visibility = View.GONE

        tvTitleThis = topView?.findViewById(R.id.tv_summarize_title_left)
        tvTitleLast = topView?.findViewById(R.id.tv_summarize_title_right)
        tvLandscapeTitleThis = landscapeTopView?.findViewById(R.id.tv_summarize_title_left)
        tvLandscapeTitleLast = landscapeTopView?.findViewById(R.id.tv_summarize_title_right)
        FontUtils.setDinFont(tvTitleThis) //TODO 字体适配
        FontUtils.setDinFont(tvTitleLast) //TODO 字体适配
        FontUtils.setDinFont(tvLandscapeTitleThis) //TODO 字体适配
        FontUtils.setDinFont(tvLandscapeTitleLast) //TODO 字体适配
        tvContentThis = topView?.findViewById(R.id.tv_content_left)
        tvLandscapeContentThis = landscapeTopView?.findViewById(R.id.tv_content_left)
        tvContentLast = topView?.findViewById(R.id.tv_content_right)
        tvLandscapeContentLast = landscapeTopView?.findViewById(R.id.tv_content_right)

        tvLandscapeUnitLeft = landscapeTopView?.findViewById(R.id.tv_unit_left)
        tvLandscapeUnitRight = landscapeTopView?.findViewById(R.id.tv_unit_right)

        // All four unit labels show the same service-type unit.
        tvLandscapeUnitLeft?.text = getUnitByServerType()
        tvLandscapeUnitRight?.text = getUnitByServerType()

        tvUnitLeft?.text = getUnitByServerType()
        tvUnitRight?.text = getUnitByServerType()

        // Rotation is only requested when the base class has a rotation helper.
        ivRotate?.setOnClickListener {
            if (rotationUtil != null) {
                rotationUtil?.updateOrientation()
            }
        }
        setTitle(mChartViewModel?.getTitle() ?: "")
        tvLandscapeTitle?.text = mChartViewModel?.getTitle()
        // The setting button only posts a JumpTarget event to the default EventBus; navigation is
        // left to whatever subscriber handles it.
        ivSetting?.setOnClickListener {
            org.greenrobot.eventbus.EventBus.getDefault().post(JumpTarget(101, ""))
        }
        titleBarLeft?.setOnClickListener {
            activity?.onBackPressed()
        }
        ivLandscapeTitleBarLeft?.setOnClickListener {
            activity?.onBackPressed()
        }

        // The arrows only ask the view model to step the period; the new data and summaries come
        // back through the observers.
        btnLeft?.setOnClickListener {
            mChartViewModel?.prePeriod()
        }
        btnRight?.setOnClickListener {
            mChartViewModel?.nextPeriod()
        }

        // Each radio mirrors its selection onto the other before calling switchRadio, which keeps
        // both headers on the same period.
        landscapeDateRadio?.setOnRadioSelectedListener {
            dateRadio?.onRadioSelected(it, false)
            switchRadio(it)
        }

        dateRadio?.setOnRadioSelectedListener {
            landscapeDateRadio?.onRadioSelected(it, false)
            switchRadio(it)
        }

        // Average dwell time hides the radios and the summary. Human count and moving distance
        // show only slots 0 and 2 of the four radio slots.
        when (mChartViewModel?.getServiceType()) {
            "S_SENSOR_AVG_REMAIN_TIME" -> { //平均滞留时长
                dateRadio?.setRadioCount(4)
                landscapeDateRadio?.setRadioCount(4)
                dismissTopInfo()
            }
            "S_SENSOR_STATICS_HUMAN_COUNT", "S_SENSOR_MOVING_DISTANCE" -> { // 有人移动，只有今天和本月
                dateRadio?.setRadioCount(4)
                dateRadio?.setRadioVisibilityIndex(mutableListOf(0, 2))

                landscapeDateRadio?.setRadioCount(4)
                landscapeDateRadio?.setRadioVisibilityIndex(mutableListOf(0, 2))
            }
        }

        val viewModel = mChartViewModel
        // Both branches stop any fling first. Tablets not in RN mode get the landscape header, and
        // everything else starts in portrait.
        if (isPadModel && viewModel?.isRnModel() == false) {
            stopChartDeceleration()
            layoutLandscapeTop?.visibility = View.VISIBLE
            layoutTop?.visibility = View.GONE
        } else {
            stopChartDeceleration()
            layoutLandscapeTop?.visibility = View.GONE
            layoutTop?.visibility = View.VISIBLE
        }
        // Chart setup runs last, after the view model checks, because axis and marker setup read
        // the service type.
        initTimeZone()
        initChartView()
    }

    /**
     * Stops the fling before swapping headers, so the chart does not keep scrolling through the
     * layout change.
     */
    private fun onOrientationChange(orientation: Int) {
        stopChartDeceleration()
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutLandscapeTop?.visibility = View.VISIBLE
            layoutTop?.visibility = View.GONE
        } else {
            layoutLandscapeTop?.visibility = View.GONE
            layoutTop?.visibility = View.VISIBLE
        }
    }


    private fun initTimeZone(){
        // With no chart config the time-zone text is left untouched; an empty time zone clears it
        // to an empty string.
        LumiChartManager.instance.chartConfig?.let {
            //动态显示时区
            val timeZone = it.getTimeZone()
            val desc = if (!TextUtils.isEmpty(timeZone)) {
                String.format(
                    getString(
                        R.string.other_timezone_current
                    ), DateUtils2.formatTimeZone(timeZone)
                )
            } else {
                ""
            }
            tvTimeZone?.text = desc
        }
    }

    /**
     * Called only while the chart has no data. Later refreshes reuse this set and only replace its
     * entries, so stack labels and colors are applied once.
     */
    private fun createNewBarData(yVals1: ArrayList<BarEntry>): BarData {
        val set1 = BarDataSet(yVals1, "Stacked Bar")
        set1.setDrawIcons(false)
        set1.setDrawValues(false)
        set1.setStackLabels( mChartViewModel?.config?.stackLabels)
        // Falls back to a single color when the config gives none.
        val colors = mChartViewModel?.config?.colors ?: intArrayOf(0xFFFFFF)
        set1.setColors(*colors)
        val dataSets = arrayListOf<IBarDataSet>()
        dataSets.add(set1)

        val dataRight = BarData(dataSets)
        dataRight.setValueFormatter(StackedValueFormatter(false, "", 1))
        dataRight.setValueTextColor(Color.WHITE)
        return dataRight
    }

    private fun dismissTopInfo() {
        chartSample?.visibility = View.GONE
        chartSummarize?.visibility = View.GONE
        dateRadio?.visibility = View.GONE
        landscapeDateRadio?.visibility = View.GONE
    }

    /**
     * fitScreen resets zoom and pan to scale 1, so the next checkScaleRunnable run picks the
     * coarsest key.
     */
    private fun resetScale() {
        chart?.fitScreen()
    }

    // Picks the finest data level that still fits the current horizontal zoom
    private val checkScaleRunnable = Runnable {
        val oldLevel = entityLevel
        val scale = getScaleX()
        // Example: keys 3600000, 900000 and 300000 at scale 4 give a target of 900000. The loop
        // walks the keys largest first and overwrites entityLevel on each match, so it ends on
        // 900000, the smallest key not below the target. If no key reaches the target, entityLevel
        // keeps its old value.
        val targerLevel = (maxEntityLevel / scale).toLong()
        for (index in entityAllLevelList) {
            if (targerLevel <= index) {
                entityLevel = index
            }
        }
        // Redraws only when the level really changed, so a scale event within the same level costs
        // nothing.
        if (oldLevel != entityLevel) {
            updateChartData()
        }
    }

    /**
     * Reads the X scale from the touch matrix; with no chart the buffer keeps its previous values.
     */
    private fun getScaleX(): Float {
        chart?.viewPortHandler?.matrixTouch?.getValues(matrixBuffer)
        return matrixBuffer[Matrix.MSCALE_X]
    }


    private fun updateAvgDataString(str: String) {
    }

    /**
     * One-time chart setup. Zoom is capped at 1 here, so the chart cannot zoom until
     * updateBarCharByDate raises the cap to maxScale.
     */
    private fun initChartView() {
        chart?.description?.setEnabled(false)
        chart?.setNoDataText("")
        chart?.setPinchZoom(false)
        chart?.isScaleYEnabled = false
        chart?.setKeepPositionOnRotation(true)
        chart?.setDrawGridBackground(false)
        chart?.setDrawBarShadow(false)
        chart?.setDrawValueAboveBar(false)
        chart?.setHighlightFullBarEnabled(false)
        chart?.viewPortHandler?.setMaximumScaleX(1F)
        chart?.setExtraOffsets(0f, 1f, 40f, 25f)
        chart?.minOffset = 0F
        chart?.setFitBars(true)
        chart?.setDoubleTapToZoomEnabled(false)
        // Only scale and double-tap gestures matter. Both post checkScaleRunnable, so the level
        // check runs after the chart has applied the new matrix.
        chart?.setOnChartGestureListener(object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
            }

            override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
            }

            override fun onChartLongPressed(me: MotionEvent) {
            }

            override fun onChartDoubleTapped(me: MotionEvent) {
                chart?.post(checkScaleRunnable)
            }

            override fun onChartSingleTapped(me: MotionEvent) {
            }

            override fun onChartFling(
                me1: MotionEvent,
                me2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ) {
            }

            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                chart?.post(checkScaleRunnable)
            }

            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {
            }

        })
        // Marker and left axis are set up before any data arrives; updateBarCharByDate sets up the
        // left axis again once the maximum is known.
        updateMarkerView()
        updateLeftAxisLabelCount()
        val rightAxis = chart?.axisRight
        rightAxis?.setEnabled(false)
        val xAxis = chart?.getXAxis()
        xAxis?.setGranularity(1f)
        xAxis?.setDrawGridLines(false)
        xAxis?.setDrawAxisLine(false)
        xAxis?.setLabelCount(25)
        xAxis?.setYOffset(15.0f)
        xAxis?.setTextColor(AppManager.getInstance().app.getResources().getColor(R.color.item_content_text_color))
        xAxis?.setTextSize(11.0f)
        xAxis?.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // A label is found by rounding the X value into the current level's list; values
                // past the last index, a missing level or an empty map give an empty label.
                if (listSparseArray.isEmpty()) {
                    return ""
                }
                val curList = listSparseArray[entityLevel] ?: return ""
                if (value > curList.size - 1) return ""
                var data = ""
                val entity = listSparseArray[entityLevel]!![value.roundToInt()]
                val time = entity.getTimeStamp()
                when (currentListUnit) {
                    0 -> {
                        // Hourly view: the first and last bars show the time over the date on two
                        // lines, and the bars between show only HH:mm.
                        if (value == 0F || value == (curList.size - 1).toFloat()) {
                        data = """
                            ${DateUtils2.timeFormatWidthFormat(time, "HH:mm")}
                            ${DateUtils2.timeFormatWidthFormat(time, "MM/dd")}
                        """.trimIndent()
                        } else {
                            data = DateUtils2.timeFormatWidthFormat(time, "HH:mm")
                        }
                    }
                    1 -> {
                        val curTimeString = DateUtils2.timeFormatWidthFormat(time, "HH:mm")
                        // Week view labels only bars at midnight, with MM/dd; if such a bar is
                        // first or last it adds the full date on a second line. All other bars
                        // stay blank.
                        if (curTimeString == "00:00") {
                            data = DateUtils2.timeFormatWidthFormat(time, "MM/dd")
                            if (value == 0F || value == (curList.size - 1).toFloat()) {
                                data = """
                                ${data}
                                ${DateUtils2.formatDate(Date(time))}
                            """.trimIndent()
                            }
                        }
                    }
                    2 -> {
                        data = DateUtils2.timeFormatWidthFormat(time, "MM/dd")
                    }
                    3 -> {

                        //最新12个月
                        val calendar: Calendar = Calendar.getInstance()
                        calendar.setTimeInMillis(time)
                        // Calendar.MONTH counts from zero, so month == 0 is January, which gets
                        // the year on a second line; the name itself comes from the 1-based M
                        // pattern.
                        val month: Int = calendar.get(Calendar.MONTH) //月份
                        val curMonth = DateUtils2.timeFormatWidthFormat(time, "M")
                        data = getMonthByValue(curMonth)
                        if (month == 0) {
                            data += """
                            
                            ${calendar.get(Calendar.YEAR)}
                            """.trimIndent()
                        }
                    }
                }
                return data
            }
        })
        xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM)
        val legend = chart?.legend
        legend?.setEnabled(false)
    }

    /**
     * Maps "1".."12" to the common_months array, for example "3" to index 2; the input must parse
     * as an int in that range.
     */
    private fun getMonthByValue(value: String): String {
        val index = value.toInt()
        val res = AppManager.getInstance().app.getResources()
        val monthShortNames = res.getStringArray(R.array.common_months)
        return monthShortNames[index - 1]
    }


    /**
     * Largest single value across all entities of the current level. It starts at 0, so a missing
     * level, empty lists or only values at or below zero give 0.
     */
    private fun getMaxYValue(): Float {
        var maxValue = 0F
        listSparseArray[entityLevel]?.forEach {
            run {
                val dataList = it.getValues()
                dataList?.forEach {
                    maxValue = kotlin.math.max(maxValue, it)
                }
            }
        }
        return maxValue
    }

    /**
     * The service type picks a unit suffix; unknown types fall back to the generic times string.
     */
    private fun getUnitByServerType(): String {
        return when (mChartViewModel?.getServiceType()) {
            "S_SENSOR_AVG_REMAIN_TIME" -> { //平均滞留时长
                "min"
            }
            "S_SENSOR_STATICS_HUMAN_COUNT" -> {
                getString(R.string.sensor_device_today_visits_count)
            }
            "S_SENSOR_MOVING_DISTANCE" -> {
                "m"
            }
            else -> {
                getString(R.string.common_unit_times)
            }
        }
    }

    /**
     * Two setups. The three sensor types get a custom grid renderer, an axis from 0 to the data
     * maximum and exactly two forced labels. Other types get grid lines, a K suffix and one label
     * per stack label plus one, so 3 stack labels give 4 labels.
     */
    private fun updateLeftAxisLabelCount() {
        val leftAxis = chart?.axisLeft
        leftAxis?.let {
            it.setMinWidth(40F)
            it.setSpaceTop(0F)
            it.setGridColor(Color.parseColor("#DDDDDD"))
            it.enableGridDashedLine(Utils.convertDpToPixel(5F),Utils.convertDpToPixel(5F),0F)
            it.setDrawAxisLine(false)

            when (mChartViewModel?.getServiceType()) {
                "S_SENSOR_AVG_REMAIN_TIME", "S_SENSOR_STATICS_HUMAN_COUNT", "S_SENSOR_MOVING_DISTANCE" -> {
                    // Top extra offset grows from 1 to 20 for these three types.
                    chart?.setExtraOffsets(0f, 20f, 40f, 25f)
                    val renderer2 = YAxisGridRenderer(
                        chart?.getViewPortHandler(),
                        chart?.getAxisLeft(),
                        chart?.getTransformer(YAxis.AxisDependency.LEFT)
                    )
                    renderer2?.paintAxisLabels?.setTextSize(getResources().getDimension(R.dimen.sp11))
                    renderer2?.paintAxisLabels?.setColor(getResources().getColor(R.color.item_content_text_color))
                    // With no data the maximum is 0, so the top grid line is skipped and the axis
                    // spans 0 to 0.
                    renderer2?.setDrawTopGridLine((getMaxYValue()) != 0f)
                    renderer2?.setDrawBottomGridLine(true)
                    renderer2?.setTotalLimitedLine(true)
                    chart?.setRendererLeftYAxis(renderer2)
                    it.setDrawGridLines(false)
                    it.setAxisMinimum(0f)
                    it.setAxisMaximum(getMaxYValue())
                    it.setYOffset(-10f)
                    it.setValueFormatter(HumanStaticsValueFormatter(" ${getUnitByServerType()}"))
                    it.setLabelCount(2, true)
                }
                else -> {
                    it.setDrawGridLines(true)
                    it.setValueFormatter(SuffixValueFormatter("K"))
                    it.setAxisMinimum(0f)
                    mChartViewModel?.let { viewModel ->
                        it.setLabelCount(viewModel.config.stackLabels.size + 1, true)
                    }
                }
            }
        }
    }

    /**
     * The callback fills tvContent for the highlighted segment. A whole-bar highlight has
     * stackIndex below 0 and falls back to segment 0.
     */
    private fun updateMarkerView() {
        val markerView = StackedWithSpaceMarkerView(
            AppManager.getInstance().app
        ) { e, highlight, tvContent ->
            if (e is StackedWithSpaceBarEntry<*>) {
                val dataEntity = e.getBarChartDataEntity() as BarChartDataEntity
                var targetIndex = if (highlight.stackIndex >= 0) {
                    highlight.stackIndex
                } else {
                    0
                }
                // A zero segment hides the text instead of showing a zero reading.
                if (e.getYVals()[targetIndex] == 0f) {
                    tvContent.visibility = View.GONE
                } else {
                    // Time and date keys get a trailing space except in languages written without
                    // spaces.
                    val des = StringBuilder()
                    //设置文案
                    val key = StringBuilder(AppManager.getInstance().app.getString(R.string.sensor_device_title_time))
                        .append(if (DateUtils2.isNoSpaceLanguage()) "" else " ").toString()
                    val key2 = StringBuilder(AppManager.getInstance().app.getString(R.string.sensor_device_date))
                        .append(if (DateUtils2.isNoSpaceLanguage()) "" else " ").toString()
                    when (mChartViewModel?.getServiceType()) {
                        "S_SENSOR_AVG_REMAIN_TIME" -> { //平均滞留时长
                            des.append(
                                StringBuilder(AppManager.getInstance().app.getString(R.string.app_average_resident_duration))
                                    .append(if (DateUtils2.isNoSpaceLanguage()) "" else " ").toString()
                            )
                                .append("${e.getYVals()[targetIndex].roundToInt()} ${getUnitByServerType()}\n")
                                .append(key2)
                                .append(dataEntity.getTimeDateWithYear(true))
                            tvContent.text = des.toString()
                            tvContent.visibility = View.VISIBLE
                            return@StackedWithSpaceMarkerView
                        }
                        "S_SENSOR_STATICS_HUMAN_COUNT" -> {
                            des.append(
                                StringBuilder(AppManager.getInstance().app.getString(R.string.sensor_device_visits_count))
                                    .append(if (DateUtils2.isNoSpaceLanguage()) "" else " ").toString()
                            )
                                .append("${e.getYVals()[targetIndex].roundToInt()} ${getUnitByServerType()}\n")
                                .append(key2)
                                .append(dataEntity.getTimeDateWithYear(true))
                            // Time range is added only in the hourly unit, where each bar covers
                            // part of a day.
                            if (currentListUnit == 0) {
                                des.append("\n")
                                des.append(key).append(dataEntity.getTimeRange())
                            }
                            tvContent.text = des.toString()
                            tvContent.visibility = View.VISIBLE
                            return@StackedWithSpaceMarkerView
                        }
                        "S_SENSOR_MOVING_DISTANCE" -> {
                            des.append(
                                StringBuilder(AppManager.getInstance().app.getString(R.string.app_travel_distance))
                                    .append(if (DateUtils2.isNoSpaceLanguage()) "" else " ").toString()
                            )
                                .append("${e.getYVals()[targetIndex].roundToInt()} ${getUnitByServerType()}\n")
                                .append(key2)
                                .append(dataEntity.getTimeDateWithYear(true))
                            if (currentListUnit == 0) {
                                des.append("\n")
                                des.append(key).append(dataEntity.getTimeRange())
                            }
                            tvContent.text = des.toString()
                            tvContent.visibility = View.VISIBLE
                            return@StackedWithSpaceMarkerView
                        }
                        else -> {

                        }
                    }

                    // Other service types reach this generic text. The period range appears only
                    // when the level key is below 24·60·60·1000 = 86,400,000.
                    if (entityLevel < 24 * 60 * 60 * 1000L) {
                        des.append(AppManager.getInstance().app.getString(R.string.curve_period_time))
                        des.append(dataEntity.getTimeRange())
                        des.append("\n")
                    }
                    // The yearly unit names the month, so a March timestamp gives
                    // common_months[2]; every other unit shows getMd().
                    if (currentListUnit == 3) { // 最新1年按照月份
                        val curMonth = DateUtils2.timeFormatWidthFormat(dataEntity.getTimeStamp(), "M")
                        des.append(AppManager.getInstance().app.getString(R.string.curve_zigbee_time)).append(
                            getMonthByValue(
                                curMonth
                            )
                        )
                            .append("\n")
                    } else {  //按照天显示
                        des.append(AppManager.getInstance().app.getString(R.string.curve_date))
                            .append(dataEntity.getMd()).append("\n")
                    }
                    des.append(
                        AppManager.getInstance().app.getString(R.string.curve_tirgger)
                    )
                    des.append(
                        AppManager.getInstance().app.getString(
                            R.string.other_times,
                            e.getYVals()[targetIndex].roundToInt().toString()
                        )
                    )
                    des.append("\n")
                    // The text ends with the stack label at the highlighted segment's index, so
                    // stackLabels needs at least as many entries as there are segments.
                    mChartViewModel?.let { des.append(it.config.stackLabels[targetIndex]) }
                    tvContent.text = des.toString()
                    tvContent.visibility = View.VISIBLE
                }
            }
        }
        markerView.setChartView(chart)
        chart?.setMarker(markerView)
    }

    /**
     * Resets label count, highlight and zoom before storing the new map. An empty map returns
     * before anything is replaced, so the previous entries stay drawn.
     */
    fun updateBarCharByDate(listSparseArray: Map<Long, List<BarChartDataEntity>>) {
        //重置label个数
        switchChartXLabelCount(labelCount)
        chart?.highlightValue(null)
        resetScale()
        if (listSparseArray.isEmpty()) {
            return
        }
        this.listSparseArray = listSparseArray
        entityAllLevelList.clear()
        entityAllLevelList.addAll(listSparseArray.keys)
        // Descending sort: index 0 becomes the largest key.
        entityAllLevelList.sortWith { a, b -> if (a == b) 0 else if (a < b) 1 else -1 }
        if (entityAllLevelList.size > 0) {
            maxEntityLevel = entityAllLevelList[0]
            entityLevel = maxEntityLevel
            // Example: keys 3600000 and 300000 give 12 + 1 = 13 as the maximum zoom. Integer
            // division truncates, so keys that do not divide evenly round down before the +1.
            maxScale = (maxEntityLevel / entityAllLevelList[entityAllLevelList.size - 1]).toInt() + 1
        }
        chart?.viewPortHandler?.setMaximumScaleX(maxScale.toFloat())
        //重置label
        updateLeftAxisLabelCount()
        updateChartData()
    }

    private fun stopChartDeceleration() {
        // Stops any momentum scroll still running from a fling; this relies on the chart's touch
        // listener being the library's BarLineChartTouchListener.
        val listener = chart?.getOnTouchListener() as BarLineChartTouchListener

        listener.stopDeceleration()
    }

    private fun switchChartXLabelCount(labelCount: Int){

        val xAxis = chart?.getXAxis()
        xAxis?.setLabelCount(labelCount)
    }

    /**
     * Maps a radio index to a time unit, with overrides. For average dwell time index 0 loads unit
     * 2, and for human count or moving distance index 1 loads unit 2. Indexes outside 0..3 do
     * nothing.
     */
    private fun switchRadio(index: Int) {
        when (index) {
            0 -> {
                if (mChartViewModel?.getServiceType() == "S_SENSOR_AVG_REMAIN_TIME") {
                    mChartViewModel?.changeTimeUnit(2)
                } else {
                    mChartViewModel?.changeTimeUnit(0)
                }
            }
            1 -> {
                if (mChartViewModel?.getServiceType() == "S_SENSOR_STATICS_HUMAN_COUNT" || mChartViewModel?.getServiceType() == "S_SENSOR_MOVING_DISTANCE") {
                    mChartViewModel?.changeTimeUnit(2)
                } else {
                    mChartViewModel?.changeTimeUnit(1)
                }
            }
            2 -> {
                mChartViewModel?.changeTimeUnit(2)
            }
            3 -> {
                mChartViewModel?.changeTimeUnit(3)
            }
        }
    }

    /**
     * Rebuilds the entries from the current level, then refreshes the no-data state, the highlight
     * style and, for moving distance, the average line.
     */
    private fun updateChartData() {
        var max = 0f
        var average = 0f
        val dataList = ArrayList<BarEntry>()
        if (!listSparseArray.isEmpty()) {
            val data: List<BarChartDataEntity>? = listSparseArray[entityLevel]
            // The maximum divided by 0.9 is passed to every entry, so a peak of 90 gives 100; an
            // empty or all-zero level gives 0.
            max = getMaxYValue() / 0.9f
            var total = 0f
            data?.let {
                val size = it.size
                for (i in 0 until size) {
                    val barEntry =
                        StackedWithSpaceBarEntry(i.toFloat(), it[i], it[i].getValues(), max)
                    dataList.add(barEntry)
                    total += barEntry.getY()
                }
                // The average is the sum of each entry's getY() divided by the entry count.
                average = total / it.size
            }
        }

        // A zero maximum counts as no data: the overlay shows and touch stays off. Otherwise touch
        // is re-enabled, which undoes the disable set by the time-unit observer.
        if (max == 0f) {
            groupNoData?.visibility = View.VISIBLE
            chart?.isTouchEnabled = false
        } else {
            groupNoData?.visibility = View.GONE
            chart?.isTouchEnabled = true
        }

        // BarData is created only on the first call; after that the existing first set just
        // receives new entries.
        if (chart?.getData() == null) {
            chart?.clear()
            val newBarData = createNewBarData(dataList)
            chart?.setData(newBarData)
        }
        val set: BarDataSet? = chart?.data?.getDataSetByIndex(0) as BarDataSet
        set?.setEntries(dataList)
        set?.setDrawIcons(false)
        set?.setDrawValues(false)
        when(mChartViewModel?.getServiceType()){
            "S_SENSOR_AVG_REMAIN_TIME", "S_SENSOR_STATICS_HUMAN_COUNT", "S_SENSOR_MOVING_DISTANCE" ->{
                // A highlight alpha of 51 out of 255 gives a faint white overlay on the three
                // sensor types.
                set?.setHighLightColor(Color.WHITE)
                set?.setHighLightAlpha(51)
            }
            else -> {

            }
        }
        // Moving distance draws an average line only in the daily month view (unit 2), labelled
        // with the rounded value in meters: bars of 10, 20 and 30 give 20m. Other units remove the
        // limit lines.
        if(mChartViewModel?.getServiceType() == "S_SENSOR_MOVING_DISTANCE"){
        // 画平均线
            if (currentListUnit == 2) {
                val yLimitLine = LimitLine(average, AppManager.getInstance().app
                    .getString(R.string.app_average) + "\n" + average.roundToInt() + "m")
                yLimitLine.setLineWidth(0.5f)
                yLimitLine.enableDashedLine(Utils.convertDpToPixel(5f),Utils.convertDpToPixel(5f),0f)
                yLimitLine.disableDashedLine()
                yLimitLine.setLineColor(AppManager.getInstance().app
                    .getResources().getColor(R.color.chart_color_6680FF))
                yLimitLine.setTextColor(AppManager.getInstance().app
                    .getResources().getColor(R.color.chart_color_6680FF))
                yLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP)
                chart?.axisLeft?.removeAllLimitLines()
                chart?.axisLeft?.addLimitLine(yLimitLine)
            } else {
                chart?.axisLeft?.removeAllLimitLines()
            }
        }
        // Both the data and the chart are notified, so bounds are recomputed before invalidate
        // redraws.
        chart?.getData()?.notifyDataChanged()
        chart?.notifyDataSetChanged()
        chart?.invalidate()
    }

    /**
     * Opens the web history page through ARouter with the device fields, the online resource id
     * and endTime, which is 0 when missing.
     */
    @Deprecated("use PageJumpEvent to replace")
    private fun loadWithTablet(did: String, model: String, deviceName: String) {
        val bundle = Bundle()
        val resourceBundle = Bundle()
        resourceBundle.putStringArray(
            "resourceIds",
            arrayOf(mChartViewModel?.getOnlineResourceId())
        )

        bundle.putBoolean("other_module", true)
        bundle.putString("other_aiot_type", "device_history")
        bundle.putString("did", did)
        bundle.putString("model", model)
        bundle.putString("deviceName", deviceName)
        bundle.putBundle("resourceIds", resourceBundle)
        bundle.putLong("endTime", mChartViewModel?.endTime ?: 0)
        bundle.putBoolean("hideRight", true)
        bundle.putString("router_pad_container_path", "/app/PadBaseDialogContainer")
        bundle.putBoolean("ignoreFitContent", true)
        ARouter.getInstance()
            .build("/web/WebActivity")
            .with(bundle)
            .navigation()
    }

    /**
     * Auto rotation only when the view model supports rotation and the device is not a tablet.
     */
    override fun enableAutoRotation(): Boolean {
        val supportRotate = mChartViewModel?.isSupportRotate() ?: false
        return if (supportRotate) {
            !isPadModel
        } else {
            false
        }
    }

    /**
     * Public setter; the formatter and the marker read the new value on their next draw.
     */
    fun setCurrentListUnit(currentListUnit: Int) {
        this.currentListUnit = currentListUnit
    }

    companion object {
        private val TAG = StackedBarChartFragment::class.java.simpleName
    }

    /**
     * Tablets open the details through loadWithTablet and phones through SettingWebActivity. A
     * missing resource id becomes an empty string, and a missing endTime becomes 0.
     */
    @Deprecated("use PageJumpEvent to replace")
    override fun showDataDetails(did: String, model: String, deviceName: String) {
        if (isPadModel) {
            loadWithTablet(did, model, deviceName)
        } else {
            SettingWebActivity.startWebActivityWithTitle(
                activity,
                WebUtils.assembleWebParams(
                    did,
                    model,
                    arrayOf<String>(mChartViewModel?.getOnlineResourceId() ?: ""),
                    mChartViewModel?.endTime ?: 0
                ),
                deviceName
            )
        }
    }

}
