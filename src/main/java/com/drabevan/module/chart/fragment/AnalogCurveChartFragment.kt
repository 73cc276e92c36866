/*
 * Drives a single-sensor curve chart screen: it sets up a CurveChart, turns the view model's
 * device logs into one line data set, and keeps the Y range, the colored side bar, the summary
 * texts and the top marker in step with the visible window. initViewModel supplies viewModel
 * first; initData then binds the top layouts, builds the chart and registers LiveData observers.
 * Those observers feed setChartData, the time-unit reset and the full-scale switch. X values come
 * from ChartUtils.convertTime applied to milliseconds divided by 1000, while preloadStartTime and
 * preloadEndTime stay in milliseconds, so each path between them scales by 1000. The page listener
 * from setListener records the scrolled window and, at the end of a scroll, either loads an
 * adjacent range and widens the axis or recomputes the Y axis; yAxisValueFormatter, picked per
 * service type, converts and formats values when it implements ComputedValueProvider.
 */
package com.drabevan.module.chart.fragment

import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import axis.AxisTimeFormat
import axisrender.CurveXValueFormatter
import com.github.mikephil.charting.highlight.ChartHighlighter
import app.chart.ComputedValueProvider
import app.chart.CurveRenderer
import app.chart.LogYAxisRenderer
import app.chart.YAxisLabelRenderer
import charttouch.ScrollTouchListener
import com.github.mikephil.charting.charts.BarLineChartBase
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import com.drabevan.lib.chart.curvechart.SingleCurveEntity.TimeRange
import com.drabevan.lib.chart.curvechart.YAxisRendererColoredBar
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.utils.ChartUtils
import com.drabevan.module.chart.view.ChartSampleSelectDialog
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import app.util5.DateUtils2
import chart.ui.LoadingDialog
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.drabevan.external.utils.FormatUtils
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.jobs.ZoomJob
import com.github.mikephil.charting.utils.ObjectPool
import kotlin.math.max
import kotlin.math.roundToLong
import com.drabevan.module.chart.formatalgorithm.HumanVariationValueFormatter
import com.drabevan.module.chart.utils.ChartColorBarRangeUtils
import app.chart.axis.ConcentrationAxisFormatter
import app.chart.axis.DecimalAxisFormatter
import app.chart.axis.DecimalRangeAxisFormatter
import app.chart.axis.GroupedNumberAxisFormatter
import app.chart.axis.IntRangeAxisFormatter
import app.chart.axis.IntSuffixAxisFormatter
import app.chart.axis.LogAxisFormatter
import app.chart.axis.NumberAxisFormatter
import app.chart.axis.PressureAxisFormatter
import app.chart.axis.ScaledAxisFormatter
import app.chart.axis.TemperatureAxisFormatter
import app.chart.axis.ThousandsAxisFormatter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drabevan.lib.chart.curvechart.SingleCurveMarkerView
import com.drabevan.module.chart.utils.DateUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.highlight.Highlight
import axis.AxisTimeFormat.DateMode
import renderer.ArrowXAxisRenderer
import java.util.TreeMap
import androidx.core.content.ContextCompat
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio
import chart.statechart.StateChartHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.util2.FontUtils
import com.drabevan.module.chart.LumiChartManager
import android.content.res.Configuration
import org.greenrobot.eventbus.EventBus
import app.model.JumpTarget
import android.graphics.Matrix
import android.text.TextUtils
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.drabevan.external.http.ApiResponseWithJava
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.chart.utils.WebUtils
import com.drabevan.module.chart.web.SettingWebActivity

class AnalogCurveChartFragment : BaseChartFragment(), ChartCallback {
    /**
     * Tag for the Log.e and Log.d calls that trace axis windows and loaded data.
     */
    private val TAG: String = AnalogCurveChartFragment::class.java.simpleName

    /**
     * Milliseconds per second as a Long; divides millisecond timestamps before
     * ChartUtils.convertTime and multiplies restored x values back into milliseconds.
     */
    private val SECOND = 1000L
    /**
     * The same factor as an Int, used where view model intervals and preload bounds are scaled
     * into x-axis units.
     */
    private val MILLISECONDS = 1000
    /**
     * Chosen once per service type in initChartView; when it implements ComputedValueProvider it
     * also converts raw values into display units, so setChartData, getAdjustValue, the marker and
     * the summary texts all depend on it.
     */
    private lateinit var yAxisValueFormatter: ValueFormatter
    /**
     * Last text built by the marker's refreshMarker; onValueSelected shows it again in the top
     * bar, and an empty string means nothing is shown.
     */
    private var markerContent: String = ""
    /**
     * Handed to the log Y renderer by setYAxisInStandard; nothing in this class assigns it after
     * its initial false.
     */
    private var isForceAverage = false
    /**
     * Set by the switchFullYAxis observer; while true, updateLeftYAxis uses the configured min and
     * max instead of fitting the visible data.
     */
    private var isFullScale = false
    /**
     * Example: with an interval of 86,400,000 ms, the visible-range call gets 86,400 and 86,400 /
     * 20 = 4,320 x units.
     */
    private val scale = 20 // x 轴可见范围按区间划分的份数
    /**
     * Stays true until the first pageScrolled callback; until then getAdjustValue measures the
     * view model's start and end time instead of the visible x range.
     */
    private var firstInit = true

    /**
     * End of the last scrolled window in x-axis units; only read together with scrolledStartTime.
     */
    private var scrolledEndTime: Long = 0L
    /**
     * Start of the last scrolled window in x-axis units; 0 means no scroll position is kept, which
     * makes getAdjustValue and moveToScrolledX fall back to the preload range.
     */
    private var scrolledStartTime: Long = 0L

    /**
     * Portrait label for the selected sample interval; kept equal to tvSampleContentLand by every
     * writer.
     */
    lateinit var tvSampleContent: TextView
    /**
     * Portrait label for the selected statistic type; written together with tvTypeContentLand.
     */
    lateinit var tvTypeContent: TextView

    lateinit var tvSampleContentLand: TextView
    lateinit var tvTypeContentLand: TextView
    /**
     * Its min and max time and label interval are reset whenever the axis range or time unit
     * changes.
     */
    private lateinit var mLineChartXAxisRender: ArrowXAxisRenderer    //x轴渲染
    private lateinit var mCurveXValueFormatter: CurveXValueFormatter    //自定义的x轴值格式化
    private lateinit var mLineChartYAxisRender: LogYAxisRenderer    //自定义的Y轴的渲染器
    /**
     * Installed on the left axis in adaptive mode; mLineChartYAxisRender is installed for full
     * scale.
     */
    private lateinit var mOriginYAxisRenderer: YAxisLabelRenderer    //自定义的Y轴的渲染器
    /**
     * Built in initChartView and set as the chart's highlighter.
     */
    private lateinit var mHighLighter: ChartHighlighter<*>

    /**
     * Largest converted value of the last setChartData run.
     */
    private var mYAxisAdjustMax = 0f
    /**
     * Smallest converted value of the last setChartData run; both are reset from the first entry.
     */
    private var mYAxisAdjustMin = 0f

    /**
     * Found in initChartView; nearly every method touches it, so calling them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLineChart: CurveChart
    /**
     * Custom data renderer; resetGranularityAndDataRange sets its no-data range per time unit.
     */
    private var dataRenderer: CurveRenderer? = null
    /**
     * Right-axis renderer that draws the colored range bar; updateRightColoredBar hands it the
     * ranges.
     */
    private var yAxisRendererColoredBar: YAxisRendererColoredBar? = null
    /**
     * Created in initData when a context exists; any load status other than LOADING dismisses it.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Assigned in initViewModel; public so the static dialog listener classes can reach it through
     * their fragment reference.
     */
    lateinit var viewModel: CurveChartViewModel
    /**
     * The view model's chart config; supplies unit suffix, colors, label counts and the full-scale
     * range.
     */
    private lateinit var mConfig: CurveChartConfig
    /**
     * Created on first sample click and reused afterwards.
     */
    var sampleDialog: ChartSampleSelectDialog? = null
    /**
     * Created on first type click and reused afterwards.
     */
    var typeDialog: ChartSampleSelectDialog? = null

    /**
     * Portrait summary block; initTopLayout binds it and initSummary reads its children.
     */
    private lateinit var chatSummarize: View
    private lateinit var divider: View
    private lateinit var ivPadModelSettingView: ImageView
    private lateinit var landDivider: View
    private lateinit var landLeftView: View
    private lateinit var landRightView: View
    private lateinit var landscapeChatSummarize: View
    private lateinit var layoutLandscapeSample: View
    private lateinit var layoutLandscapeTop: View
    private lateinit var layoutSample: View
    private lateinit var layoutTop: View
    private lateinit var leftView: View
    private lateinit var rightView: View
    private lateinit var tvContentLeft: TextView
    private lateinit var tvContentRight: TextView
    private lateinit var tvLandContentLeft: TextView
    private lateinit var tvLandContentRight: TextView
    private lateinit var tvLandTitleLeft: TextView
    private lateinit var tvLandTitleRight: TextView
    private lateinit var tvLandUnitLeft: TextView
    private lateinit var tvLandUnitRight: TextView
    private lateinit var tvMarker: TextView
    private lateinit var tvMarkerLand: TextView
    private lateinit var tvTitleLeft: TextView
    private lateinit var tvTitleRight: TextView
    private lateinit var tvUnitLeft: TextView
    private lateinit var tvUnitRight: TextView
    private lateinit var viewSample: View
    private lateinit var viewSampleLand: View
    private lateinit var viewSummary: FrameLayout
    private lateinit var viewType: View
    private lateinit var viewTypeLand: View

    /**
     * On each click the dialog is reused, re-synced to viewModel.typeIndex and, if it is still
     * added, removed before show, because showing an already added fragment throws
     * IllegalStateException.
     */
    private var onTypeClickListener = View.OnClickListener {
        // A finishing activity cannot host a new dialog transaction, so the click is dropped.
        if (activity?.isFinishing == true) {
            return@OnClickListener
        }
        if (typeDialog == null) {
            // The same array later indexed by refreshTypeIndexUI, so dialog positions and label
            // text stay aligned.
            val typeResource = resources.getStringArray(R.array.chart_data_type)
            val query = getString(R.string.curve_statistic_type)
            typeDialog = ChartSampleSelectDialog.newInstance(typeResource, query)
            typeDialog!!.setChartSelectListener(TypeSelectListener(this@AnalogCurveChartFragment))
        }
        // Runs on every click so the dialog highlights the current type even after resetSampling
        // changed it.
        typeDialog?.setSelectedPosition(viewModel.typeIndex)
        if (typeDialog?.isAdded == true) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(typeDialog!!)?.commit()
        }
        activity?.supportFragmentManager?.let { typeDialog?.show(it, null) }
    }

    /**
     * Same flow as the type listener, driven by viewModel.sampleIndex and the sample interval
     * array.
     */
    private var onSampleClickListener = View.OnClickListener {
        if (activity?.isFinishing == true) {
            return@OnClickListener
        }
        if (sampleDialog == null) {
            val sampleResource = resources.getStringArray(R.array.chart_sample_interval)
            val query = getString(R.string.curve_statistical_period)
            sampleDialog = ChartSampleSelectDialog.newInstance(sampleResource, query)
            sampleDialog!!.setChartSelectListener(SampleSelectListener(this@AnalogCurveChartFragment))
        }
        // Re-syncs the highlighted row to the view model each time the dialog opens.
        sampleDialog?.setSelectedPosition(viewModel.sampleIndex)
        if (sampleDialog?.isAdded == true) {
            sampleDialog?.let { dialog ->
                activity?.supportFragmentManager?.beginTransaction()?.remove(dialog)?.commit()
            }
        }
        activity?.supportFragmentManager?.let { sampleDialog?.show(it, null) }
    }

    /**
     * Shared by the portrait toolbar back button and the landscape title bar back icon.
     */
    var onBackClickListener: View.OnClickListener = View.OnClickListener {
        activity?.onBackPressed()
    }


    /**
     * Shows the largest online value on the right; offline entries are skipped and the max starts
     * at 0, so all-negative values show as 0. Example: values 12, offline, 30 give "30"; an empty
     * list or only offline entries give "-".
     */
    private fun refreshLargestLight(list: List<DeviceSummaryLogRespondItem>?) {
        if (list == null || list.isEmpty()) {
            refreshLargestLight("-")
            return
        }
        var value = 0f
        var hasValidValue = false
        list.forEach {
            if (!viewModel.isOfflineStatusLog(it.attr)) {
                value = Math.max(value, it.value.toFloat())
                hasValidValue = true
            }
        }
        if (hasValidValue) refreshLargestLight(value) else refreshLargestLight("-")

    }

    /**
     * Formats without trailing zeros, so 30.0 appears as "30".
     */
    private fun refreshLargestLight(f: Float) {
        val str = FormatUtils.formatFloatWithoutZero(f)
        refreshRightValue(str)
    }

    /**
     * String overload used for the "-" placeholder.
     */
    private fun refreshLargestLight(s: String) {
        refreshRightValue(s)
    }

    /**
     * 设置辅助线
     */
    private fun addLimitLine(leftYAxis: YAxis, l: Float, string: String) {
        //先移除已有的辅助线
        if (leftYAxis.limitLines != null && leftYAxis.limitLines.size > 0) {
            // Removing first keeps at most one limit line, so each call replaces the previous
            // alert or standard line, including any average line setData added.
            leftYAxis.removeAllLimitLines()
        }
        val limitLine = LimitLine(l)
        limitLine.setLineWidth(0.5f)
        limitLine.enableDashedLine(10f, 10f, 0f)
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP)
        limitLine.setTextStyle(Paint.Style.FILL)
        limitLine.setTypeface(null)

        limitLine.setTextSize(10f)
        limitLine.setYOffset(8.5f)
        limitLine.setXOffset(14f)
        // Limit lines are drawn over the curve rather than behind it.
        leftYAxis.setDrawLimitLinesBehindData(false)
        leftYAxis.addLimitLine(limitLine)

        // The line is already added to the axis; its colors and label can still change here
        // because the axis holds the same object and invalidate redraws it afterwards.
        if (viewModel.serviceType == "S_SENSOR_PRESSURE") {
            limitLine.setTextColor(resources.getColor(R.color.chart_atmospheric_color))
            limitLine.setLineColor(resources.getColor(R.color.chart_atmospheric_color))
            // Pressure shows a fixed standard label and ignores the passed string.
            limitLine.setLabel(getString(R.string.curve_standard))
        } else {
            limitLine.setTextColor(resources.getColor(R.color.item_content_text_color))
            limitLine.setLineColor(resources.getColor(R.color.warning_line_color))
            limitLine.setLabel(string)
        }
        mLineChart.invalidate()
    }

    // 接近已加载区间的边缘时，加载相邻区间的数据并扩展 x 轴
    private fun calculateXAxis(startTime: Long, endTime: Long, xposition: Float): Boolean {
        // Returns true only when an adjacent range was requested and the x axis widened;
        // pageScrolledEnd then skips its own Y-axis update.
        var calculate = false
        // Backward load when the visible start is within one interval of the preload start and the
        // scroll value is not negative. Example: interval 1 day, preload start Monday 00:00,
        // visible start Monday 10:00: 10 h < 24 h, so offset -1 is loaded.
        if (startTime - viewModel.preloadStartTime < viewModel.interval && xposition >= 0f) {
            viewModel.loadDeviceLogWithOffset(-1)
            calculate = true
        } else {
            // Distance in ms from the visible end to the preload end.
            val delta = (viewModel.preloadEndTime - endTime).toFloat()
            // Forward load needs a negative scroll value, the visible end within one interval of
            // the preload end, and the preload end still short of rangeTime.
            if (delta < viewModel.interval.toFloat() && viewModel.preloadEndTime < viewModel.rangeTime && xposition < 0f) {
                // No forward load once the preload end has reached the current clock time.
                if (viewModel.preloadEndTime < System.currentTimeMillis()) {
                    viewModel.loadDeviceLogWithOffset(1)
                    calculate = true
                }
            }
        }
        if (calculate) {
            // The view model has already updated its preload bounds, so expandXAxis rebuilds the
            // axis from them and moves to the old visible start in x units.
            expandXAxis(ChartUtils.convertTime(startTime / MILLISECONDS).toFloat())
        }
        return calculate
    }

    /**
     * Maps an x value linearly onto the preloaded millisecond span. Example: span 172,800,000 ms,
     * x span 172,800, x = 3,600 gives preloadStartTime + 3,600,000; max(1f, ...) avoids dividing
     * by zero on an empty axis.
     */
    private fun convertXToTime(xPixel: Float): Long {
        val rangeX = mLineChart.getXChartMax() - mLineChart.getXChartMin()
        return ((viewModel.preloadEndTime - viewModel.preloadStartTime) * xPixel / max(1f, rangeX)).roundToLong() +
                viewModel.preloadStartTime
    }

    /**
     * handleOfflineData changes isOffline on the entries it gets, so setChartData passes these
     * copies and the view model's entities stay unchanged; orgData is shared between copy and
     * source.
     */
    private fun deepCopy(list: List<SingleCurveEntity<TimeRange>>): List<SingleCurveEntity<TimeRange>> {
        val dest = mutableListOf<SingleCurveEntity<TimeRange>>()
        for (e in list) {
            val newEntry = SingleCurveEntity(e.x, e.y, e.orgData, e.desc, e.isOffline)
            dest.add(newEntry)
        }
        return dest
    }

    /**
     * Returns the min and max of the online log values inside the current window, converted to
     * display units; an empty window returns the converted 0 for both.
     */
    private fun getAdjustValue(): DoubleArray {
        val range = mLineChart.getVisibleXValues()
        // Default window is the visible x range mapped back to milliseconds.
        var startTime = convertXToTime(range[0])
        var endTime = convertXToTime(range[1])
        // Before any scroll the visible range does not reflect the view model's window yet, so its
        // start and end time are used.
        if (firstInit) {
            startTime = viewModel.startTime
            endTime = viewModel.endTime
        }
        // A stored scroll window wins over both, turned back into milliseconds to compare with
        // currentTime.
        if (scrolledStartTime != 0L) {
            startTime = ChartUtils.restoreTime(scrolledStartTime) * SECOND
            endTime = ChartUtils.restoreTime(scrolledEndTime) * SECOND
        }

        var minY = 0f
        var maxY = 0f
        var start = true
        // The scan stops at the first entry after endTime, so it relies on retrieveAllLog
        // returning entries in ascending time order.
        for (e in viewModel.retrieveAllLog()) {
            if (e.isOffline) {
                continue
            }
            if (e.orgData.currentTime > endTime) {
                break
            }
            if (e.orgData.currentTime < startTime) continue

            // The first entry inside the window seeds both bounds, so a window of only negative
            // values does not keep a false 0 maximum.
            if (start) {
                minY = e.y
                maxY = e.y
                start = false
            } else {
                minY = Math.min(minY, e.y)
                maxY = Math.max(maxY, e.y)
            }
        }
        Log.e(
            TAG, "start time:" + DateUtils2.formatTime(startTime) + " end time:" + DateUtils2.formatTime(endTime) +
                    " minY:" + minY + " maxY:" + maxY
        )
        // Unchecked casts: a formatter that is not a ComputedValueProvider throws
        // ClassCastException here.
        return doubleArrayOf(
            (yAxisValueFormatter as ComputedValueProvider).handleValueByUnitAccordingly(minY).toDouble(),
            (yAxisValueFormatter as ComputedValueProvider).handleValueByUnitAccordingly(maxY).toDouble()
        )
    }

    /**
     * Rebuilds the x axis from the view model's preload range and moves the view to xPosition;
     * updateXAxis does the same setup but moves to the scrolled position instead.
     */
    private fun expandXAxis(xPosition: Float) {
        val xAxis = mLineChart.getXAxis()
        val startTime: Long =
            ChartUtils.convertTime(viewModel.preloadStartTime / MILLISECONDS)
        val endTime: Long =
            ChartUtils.convertTime(viewModel.preloadEndTime / MILLISECONDS)
        // AxisTimeFormat.startTime is a shared static field that the label code reads, so it must
        // change along with the axis minimum.
        AxisTimeFormat.startTime = startTime
        Log.e(
            TAG,
            "xAxis startTime: " + DateUtils2.formatTime(startTime) + "  endTime:" + DateUtils2.formatTime(
                endTime
            ) + "  xposition:" + xPosition
        )
        xAxis.setAxisMinimum(startTime.toFloat())
        xAxis.setAxisMaximum(endTime.toFloat())
        // The arrow renderer keeps its own bounds and would draw labels for the old range if these
        // were not updated.
        mLineChartXAxisRender.setMinTime(startTime)
        mLineChartXAxisRender.setMaxTime(endTime)
        val interval = (viewModel.interval / MILLISECONDS).toFloat()
        // Both range values are in x units. Example: interval 604,800,000 ms passes 604,800 and
        // 30,240.
        mLineChart.setVisibleXRange(interval, (viewModel.interval.toFloat() / MILLISECONDS / scale.toFloat()))
        mLineChart.moveViewToX(xPosition)
    }

    // 用新的对象池替换图表任务类静态字段中的旧对象池
    private fun fixChartMemoryLeaks() {
        // Replaces the static "pool" fields of MoveViewJob and ZoomJob by reflection with fresh
        // two-slot pools seeded by jobs holding null views, so pooled jobs from this chart are no
        // longer held; any reflection failure is ignored. onDestroyView calls it.
        try {
            val mPaintField = com.github.mikephil.charting.jobs.MoveViewJob::class.java.getDeclaredField("pool")
            mPaintField.isAccessible = true
            mPaintField.set(
                null,
                ObjectPool.create(2, com.github.mikephil.charting.jobs.MoveViewJob(null, 0.0f, 0.0f, null, null))
            )

            val mBufferField = ZoomJob::class.java.getDeclaredField("pool")
            mBufferField.isAccessible = true
            mBufferField.set(
                null,
                ObjectPool.create(
                    2, ZoomJob(
                        null, 0.0f, 0.0f, 0.0f,
                        0.0f, null, null, null
                    )
                )
            )
        } catch (e: Throwable) {
        }
    }

    /**
     * The ScrollTouchListener is built on the chart's touch matrix with 3f; the anonymous subclass
     * overrides nothing.
     */
    private fun getChartTouchListener(mLineChart: BarLineChartBase<*>): ScrollTouchListener {
        val vph = mLineChart.getViewPortHandler()
        val touchMatrix = vph.getMatrixTouch()
        return object : ScrollTouchListener(mLineChart, touchMatrix, 3f) {
        }
    }

    /*去掉前三天后按四天周期取余的偏移*/
    private fun getMonthOffset(): Long {
        // Example: a 10-day span is 864,000,000 ms; minus 259,200,000 gives 604,800,000, mod
        // 345,600,000 gives 259,200,000, divided by 1000 gives 259,200. Kotlin's % keeps the
        // dividend's sign, so spans under three days give a negative offset.
        val totalCycle = viewModel.endTime - viewModel.preloadStartTime
        return (totalCycle - 259200000L) % 345600000L / SECOND
    }

    /*y轴值单位*/
    private fun getYAxisValueFormatter(): ValueFormatter {
        // One formatter per service type, each given the unit suffix from mConfig, so mConfig must
        // be set first; unknown types fall back to LogAxisFormatter, the only one that takes the
        // full-scale extremum flag.
        val serviceType = viewModel.serviceType
        val last = mConfig
        val resources = resources
        val unitUnit = resources.getString(last.unitSuffixId)
        return when (serviceType) {
            "S_SENSOR_CO2" -> {
                NumberAxisFormatter(unitUnit)
            }
            "S_SENSOR_TEMPERATURE" -> {
                // Temperature also needs the Celsius flag and whether the resource is a Matter
                // resource.
                TemperatureAxisFormatter(unitUnit, viewModel.ifTempInCel, viewModel.isMatterResource)
            }
            "S_SENSOR_HUMIDITY" -> {
                ScaledAxisFormatter(unitUnit, viewModel.isMatterResource)
            }

            "S_SENSOR_PRESSURE" -> {
                PressureAxisFormatter(unitUnit, viewModel.isKpa)
            }

            "S_SENSOR_TVOC" -> {
                ConcentrationAxisFormatter(unitUnit, viewModel.isPPB)
            }

            "S_SENSOR_PM25",
            "S_SENSOR_PM100" -> {
                ThousandsAxisFormatter(unitUnit)
            }

            "S_SENSOR_PM10" -> {
                GroupedNumberAxisFormatter(unitUnit)
            }

            "S_SENSOR_POWER" -> {
                IntRangeAxisFormatter(unitUnit)
            }
            "S_SENSOR_AMPERE" -> {
                IntSuffixAxisFormatter(unitUnit)
            }
            "S_SENSOR_VARIATION_HUMAN_COUNT" -> {
                HumanVariationValueFormatter(unitUnit)
            }
            "S_SENSOR_NATGAS" -> {
                DecimalAxisFormatter(unitUnit)
            }
            "S_SENSOR_SMOKE" -> {
                DecimalRangeAxisFormatter(unitUnit)
            }
            else -> {
                LogAxisFormatter(unitUnit)
            }
        }
    }

    private fun handleOfflineData(
        curveChartEntityList: List<SingleCurveEntity<SingleCurveEntity.TimeRange>>
    ): ArrayList<SingleCurveEntity<SingleCurveEntity.TimeRange>> {
        // Keeps only online entries and marks an online entry offline when one or more offline
        // entries sat between it and the previous kept one. Example: A online, B offline, C online
        // returns A with false and C with true, since 2 - 0 > 1.
        val result = ArrayList<SingleCurveEntity<SingleCurveEntity.TimeRange>>()
        var lastNonOffIndex: Int = -1
        curveChartEntityList.sortedBy { it.x }
        curveChartEntityList.forEachIndexed { index, item ->
            if (!item.isOffline) {
                // The first kept entry is never flagged because lastNonOffIndex is still -1.
                item.isOffline = lastNonOffIndex >= 0 && (index - lastNonOffIndex) > 1
                result.add(item)
                lastNonOffIndex = index
            }
        }
        return result
    }

    private fun handleYColoredRangeByUnitAccording(
        serviceType: String,
        min: Float,
        max: Float
    ): ArrayList<YAxisRendererColoredBar.ColorBarEntity>? {
        // TVOC ranges come from a unit-dependent resource list built with the ppb flag and the
        // hosting activity.
        if ("S_SENSOR_TVOC" == serviceType) {
            return ChartColorBarRangeUtils.retrieveActualRangeByTVOC(
                ChartColorBarRangeUtils.getTvocResList(viewModel.isPPB, _mActivity),
                min,
                max
            )
        }
        // Fahrenheit values arrive in hundredths of a degree and are turned back into Celsius
        // hundredths to pick the bars. Example: 6800 means 68.00 °F, (68 - 32) / 1.8 = 20, giving
        // 2000.
        if ("S_SENSOR_TEMPERATURE" == serviceType && viewModel.ifTempInCel.not()) {
            val yAxisValueFormatter = this.yAxisValueFormatter
            if (yAxisValueFormatter is ComputedValueProvider) {
                // 华氏度范围换算回摄氏度后取色条，再按单位转换位置
                val res = ChartColorBarRangeUtils.retrieveActualRange(
                    serviceType,
                    ((min / 100f - 32f) / 1.8 * 100).toFloat(),
                    ((max / 100f - 32f) / 1.8 * 100).toFloat()
                )
                // Bar positions computed in Celsius are converted back into the displayed
                // Fahrenheit units so they line up with the left axis.
                res?.forEach {
                    it.position[0] = yAxisValueFormatter.handleValueByUnitAccordingly(it.position[0])
                    it.position[1] = yAxisValueFormatter.handleValueByUnitAccordingly(it.position[1])
                }
                return res
            }
        }
        // Every other case, and Fahrenheit without a ComputedValueProvider, uses the ranges for
        // the values as given.
        return ChartColorBarRangeUtils.retrieveActualRange(
            serviceType,
            min,
            max
        )
    }

    companion object {
        /**
         * Packs the device id, attributes, service type and optional scene mode into the arguments
         * bundle; attributeList must really be an ArrayList or the cast throws ClassCastException.
         */
        @JvmStatic
        fun newInstance(deviceId: String, attributeList: List<String>, resServiceType: String, sceneMode: String? = null): AnalogCurveChartFragment {
            return AnalogCurveChartFragment().apply {
                arguments = Bundle().apply {
                    putString(Constants.KEY_DEVICE_ID, deviceId)
                    putStringArrayList(Constants.KEY_ATTRIBUTE_NAME, attributeList as ArrayList<String>)
                    putString(Constants.KEY_SERVICE_TYPE, resServiceType)
                    putString(Constants.KEY_SCENE_MODE, sceneMode)
                }
            }
        }
    }

    /**
     * Inflates the chart layout without attaching it to the container.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return layoutInflater.inflate(R.layout.layout_acqi_line_chart_fragment, null)
    }

    /**
     * After the base setup, the chart is bound to the view model's config.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        bindChart()

    }

    private fun bindChart() {
        // The root's view model holds the config by now; initChartView reads it.
        mConfig = viewModel.config
        initChartView()
    }

    /**
     * The static chart job pools are cleared before the view goes away so they no longer reach
     * this view tree.
     */
    override fun onDestroyView() {
        fixChartMemoryLeaks()
        super.onDestroyView()
    }

    /**
     * Order matters: mLineChart must be found before the right bar renderer is built from its view
     * port, and yAxisValueFormatter must exist before the marker captures it.
     */
    private fun initChartView() {
        mLineChart = requireView().findViewById(R.id.lc_chart)

        mLineChart.clearAnimation()
        val rightYAxis = mLineChart.axisRight

        // Installs the colored bar renderer on the right axis before any data arrives.
        initRightColoredBar(rightYAxis)

        // Starts in day mode; the time-unit observer and setData switch the mode later.
        mCurveXValueFormatter = CurveXValueFormatter().apply { setDateMode(DateMode.DAY) }

        mLineChart.setBackgroundColor(Color.WHITE)
        mLineChart.setScaleXEnabled(true)
        // Selecting a value re-shows the last marker text; clearing the selection shows the
        // summary again.
        mLineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                if (!markerContent.isNullOrEmpty()) {
                    showMarkerInTop(true, markerContent)
                }
            }

            override fun onNothingSelected() {
                showMarkerInTop(false)
            }
        })

        mLineChart.description.setEnabled(false)
        mLineChart.setTouchEnabled(true)
        mLineChart.setNoDataText("")

        // Only horizontal dragging and X scaling remain enabled; Y drag, Y scale, pinch and
        // double-tap zoom are off.
        mLineChart.setKeepPositionOnRotation(true)
        mLineChart.setDragDecelerationEnabled(false)
        mLineChart.dragDecelerationFrictionCoef = 0.3f
        mLineChart.setDragYEnabled(false)
        mLineChart.setScaleYEnabled(false)
        mLineChart.setDoubleTapToZoomEnabled(false)
        mLineChart.setPinchZoom(false)
        mLineChart.setDrawGridBackground(false)

        // No upper limit on X zoom; updateGranularityByScaleX adjusts label density instead.
        mLineChart.viewPortHandler.setMaximumScaleX(Float.MAX_VALUE)

        // The custom touch listener replaces the chart's default one and works on the same touch
        // matrix that resetChart resets.
        val chartTouchListener = getChartTouchListener(mLineChart)
        mLineChart.setOnTouchListener(chartTouchListener)
        mHighLighter = ChartHighlighter(mLineChart)
        mLineChart.setHighlighter(mHighLighter)

        // Adds 20 px of room above and below the plot for limit line labels and the x labels.
        mLineChart.setExtraOffsets(0f, 20f, 0f, 20f)

        mLineChart.setMinOffset(0f)

        val xAxis = mLineChart.xAxis
        xAxis.setEnabled(true)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawLabels(true)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.setXOffset(30f)
        xAxis.setYOffset(15f)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.setValueFormatter(mCurveXValueFormatter)
        xAxis.setTextColor(resources.getColor(R.color.item_content_text_color))
        xAxis.setTextSize(11f)
        // Uses the left-axis transformer so x labels match the plotted values.
        mLineChartXAxisRender = ArrowXAxisRenderer(mLineChart.viewPortHandler, xAxis, mLineChart.getTransformer(YAxis.AxisDependency.LEFT))
        mLineChart.setXAxisRenderer(mLineChartXAxisRender)

        val leftAxis = mLineChart.axisLeft
        // Starting floor; updateYAxisRange overwrites it once data is known.
        leftAxis.setAxisMinimum(0f)
        leftAxis.setTextColor(resources.getColor(R.color.item_content_text_color))
        // Must come before the marker and any data, which all read this formatter.
        yAxisValueFormatter = getYAxisValueFormatter()
        leftAxis.setValueFormatter(yAxisValueFormatter)
        leftAxis.enableGridDashedLine(10f, 10f, 0f)


        leftAxis.setGridColor(Color.parseColor("#DDDDDD"))
        // Forces exactly the configured number of left labels.
        leftAxis.setLabelCount(mConfig.mYAxisLabelCount, true)

        leftAxis.setYOffset(-10f)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        leftAxis.setDrawLimitLinesBehindData(true)


        // Two left renderers are kept: this plain one for the adaptive range and the log renderer
        // below for full scale; updateLeftYAxis swaps between them.
        mOriginYAxisRenderer = YAxisLabelRenderer(mLineChart.viewPortHandler, mLineChart.axisLeft, mLineChart.getTransformer(YAxis.AxisDependency.LEFT))
        mOriginYAxisRenderer.paintAxisLabels.textSize = resources.getDimension(R.dimen.sp11)
        mOriginYAxisRenderer.paintAxisLabels.color = resources.getColor(R.color.item_content_text_color)
        mLineChartYAxisRender = LogYAxisRenderer(mLineChart.viewPortHandler, mLineChart.axisLeft, mLineChart.getTransformer(YAxis.AxisDependency.LEFT))
        // The log renderer draws its own labels only when this is enabled.
        mLineChartYAxisRender.setCustomRenderEnabled(true)
        mLineChartYAxisRender.paintAxisLabels.textSize = resources.getDimension(R.dimen.sp11)
        mLineChartYAxisRender.paintAxisLabels.color = resources.getColor(R.color.item_content_text_color)

        //图例
        mLineChart.legend.setEnabled(false)

        // Only formatters that can compute marker text are handed to the marker
        var algorithmFormatter: ComputedValueProvider? = null
        if (yAxisValueFormatter is ComputedValueProvider) {
            algorithmFormatter = yAxisValueFormatter as ComputedValueProvider
        }
        // The marker receives null when the formatter cannot compute values.
        val marker = SingleCurveMarkerView(context, algorithmFormatter)
        val unitString = getString(mConfig.unitSuffixId)
        marker.setSuffix(unitString)
        marker.setRefreshMarkerListener(object : SingleCurveMarkerView.RefreshMarkerListener {
            // Builds the top-bar text for the tapped entity, shows it, and returns it for the
            // marker; every branch uses algorithmFormatter!!, so a formatter without
            // ComputedValueProvider throws here.
            override fun refreshMarker(entity: SingleCurveEntity<*>?): String {
                if (entity == null) {
                    return ""
                }

                val title = resources.getString(R.string.curve_date)
                // The entity's orgData must be a SingleCurveEntity.TimeRange, or this cast throws.
                val timeRange = (entity.orgData as SingleCurveEntity.TimeRange)
                // People-count text: description and value, then the time label and date, with no
                // space between parts in Chinese and a year-first date there.
                if (viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                    markerContent = buildString {
                        append(entity.desc)
                        append(if (DateUtils2.isChinese()) "" else " ")
                        append(algorithmFormatter!!.getComputedString(entity.y))
                        append("\n")
                        append(resources.getString(R.string.curve_zigbee_time))
                        append(if(DateUtils2.isChinese()) "" else " ")
                        append(DateUtils2.formatTime(timeRange.currentTime, if (DateUtils2.isChinese()) "yyyy/MM/dd HH:mm" else "MM/dd/yyyy HH:mm"))
                    }
                    showMarkerInTop(true, markerContent)

                } else {
                    // Average statistic in month or year unit shows the averaged span; every other
                    // case shows one time point with the entity description.
                    markerContent = if (viewModel.typeIndex == 1
                        && viewModel.currentChartTimeUnitLiveData.value.let { it == 2 || it == 3 }
                    ) {
                        // Same-day spans print only the end time. Example: "03/05 10:00 - 12:00",
                        // while a span across midnight prints "03/05 22:00 - 03/06 02:00".
                        if (DateUtils.isTheSameDay(timeRange.startTimeZone, timeRange.endTimeZone)) {
                            // 日期相同
                            val mText = DateUtils2.formatTime(timeRange.startTimeZone, "MM/dd HH:mm")
                            val mOverText = DateUtils2.formatTime(timeRange.endTimeZone, "HH:mm")
                            val currentSelectedText = resources.getString(R.string.curve_type_average_1)

                            title + " $mText" + " - " + mOverText + " \n" + currentSelectedText + " " + algorithmFormatter!!.getComputedString(entity.y) + unitString
                        } else {
                            val mText = DateUtils2.formatTime(timeRange.startTimeZone, "MM/dd HH:mm")
                            val mOverText = DateUtils2.formatTime(timeRange.endTimeZone, "MM/dd HH:mm")
                            val currentSelectedText = resources.getString(R.string.curve_type_average_1)
                            title + " $mText" + " - " + mOverText + " \n" + currentSelectedText + " " + algorithmFormatter!!.getComputedString(entity.y) + unitString
                        }
                    } else {
                        val mText = DateUtils2.formatTime(timeRange.currentTime, "MM/dd HH:mm")
                        title + " $mText" + " \n" + entity.desc + " " + algorithmFormatter!!.getComputedString(entity.y) + unitString
                    }

                    showMarkerInTop(true, markerContent)
                }
                return markerContent
            }

            // Hiding the marker clears highlights and brings back the summary.
            override fun hideMarker() {
                showMarkerInTop(false)
            }
        })
        marker.setChartView(mLineChart)
        mLineChart.marker = marker

        // Custom renderer filled with the config color, white-stroked circles of radius 14.
        dataRenderer = CurveRenderer(mLineChart, mLineChart.animator, mLineChart.viewPortHandler)
        dataRenderer?.let {
            it.setFillColor(resources.getColor(mConfig.chartColorId))
            it.setStrokeColor(Color.WHITE)
            it.setCircleRadius(14f)
            it.setStrokeWidth(4f)
            // People counts are drawn as steps.
            if (viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                it.setStepped(true)
            }
        }

        mLineChart.setRenderer(dataRenderer)


        // The page listener must be set so scroll paging works; the sensitivity level is then
        // requested from the view model.
        setListener()
        viewModel.retrieveSensitiveLevel()
    }

    /**
     * Half-transparent gray for the kept band of the default right bar model.
     */
    @ColorInt
    private var keepColorBarColor: Int = 0x7FD5D5D5

    @ColorInt
    private var keepColor: Int = Color.RED

    /**
     * Color for the bands outside the kept range.
     */
    @ColorInt
    private var notKeepColor = Color.WHITE

    /**
     * Builds a default three-band model where each color call is followed by its range: kept color
     * for 30..50, the other color for 0..30 and 60..100; the right axis is then disabled and
     * unlabeled.
     */
    private fun initRightColoredBarModel(rightYAxis: YAxis) {
        val defaultColoredBarColor = YAxis.ColoredBarModel()
        defaultColoredBarColor.setColoredBarColor(keepColorBarColor)
        defaultColoredBarColor.setColoredBarColorRanges(IntRange(30, 50))
        defaultColoredBarColor.setColoredBarColor(notKeepColor)
        defaultColoredBarColor.setColoredBarColorRanges(IntRange(0, 30))
        defaultColoredBarColor.setColoredBarColor(notKeepColor)
        defaultColoredBarColor.setColoredBarColorRanges(IntRange(60, 100))
        rightYAxis.setBarModel(defaultColoredBarColor)
        rightYAxis.setLabelCount(3, true)
        rightYAxis.setEnabled(false)
        rightYAxis.setDrawZeroLine(false)
        rightYAxis.setDrawLabels(false)
        rightYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
    }

    /**
     * Rebuilds the chart from a labeled entity list: clears old data, derives labels from the time
     * unit, chooses a right bar model, sets both axis ranges and installs a CurveChartData window
     * over the labels.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> setData(
        newData: List<SingleCurveEntity<*>>?,
        chartTimeUnit: ChartTimeUnit?,
        minValue: Float,
        topValue: Float,
        beginValue: Float = Float.MIN_VALUE,
        double: Double = CurveChartStyle.ZORE_FLAT,
        color: Int? = null,
        data1: Double = CurveChartStyle.COLOR_BAR,
        data2: Int = CurveChartStyle.COLOR_BAR_STYLE
    ) {

        // Data is dropped and the chart cleared first so no old entries or highlights reach the
        // new layout.
        mLineChart.data = null
        mLineChart.notifyDataSetChanged()
        mLineChart.clear()
        // Throws on a null chartTimeUnit; writing the LiveData also fires the time-unit observer
        // in initData.
        viewModel.currentChartTimeUnitLiveData.value = chartTimeUnit!!.mCount
        // No data falls back to the month label format; the average type also passes the first and
        // last entities so labels can cover their span.
        val typeFormat: AxisTimeFormat =
            if (newData.isNullOrEmpty()) {
                AxisTimeFormat.TYPE_MONTH
            } else {
                if (viewModel.typeIndex == 1) {
                    AxisTimeFormat(chartTimeUnit, newData!!.size, newData!![0], newData!![newData.size - 1])
                } else {
                    AxisTimeFormat(chartTimeUnit, newData!!.size)
                }
            }
        // Float.MIN_VALUE is the smallest positive float, not the most negative one, so only that
        // exact value selects the default start of -0.5 and a begin value of 0 is kept as 0.
        val start: Float = if (beginValue == Float.MIN_VALUE) {
            -0.5f
        } else {
            beginValue
        }
        mCurveXValueFormatter.setDateMode(typeFormat.dateMode).setLabels(typeFormat.labels).updateZero(0f)
        // Label count after applying the config's countBigger rule; it also closes the color bar
        // ranges.
        val len: Int = typeFormat.countIfBiggerReset(mConfig.countBigger)
        //判断是否是颜色块图
        var colorBar = TreeMap<Int, Int>()
        val rightYAxis = mLineChart.axisRight
        // A custom color bar: the color starts at data1, white from data2 on and white again at
        // the end; nothing is added when color is null.
        if (data1 != CurveChartStyle.COLOR_BAR) {
            color?.let {
                colorBar[data1.toInt()] = color
                colorBar[data2] = Color.WHITE
                colorBar[len] = Color.WHITE
            }
            // Only the CO2 and PM2.5 variation types install a model in this branch; other types
            // keep the right axis model they had.
            when (viewModel.serviceType) {
                Res.ServiceType.S_SENSOR_VARIATION_CO2 -> {
                    rightYAxis.setBarModel(app.chart.axis.CO2YAxisModel().setColorBar(colorBar))
                }
                Res.ServiceType.S_SENSOR_VARIATION_PM25 -> {
                    rightYAxis.setBarModel(app.chart.axis.PM25YAxisModel().setColorBar(colorBar))
                }
            }
        } else {
            // The default model gets its three bar styles in order: data1, data2 and the label
            // count.
            var defaultColoredBarColor = YAxis.ColoredBarModel()
            defaultColoredBarColor.setColoredBarStyle(data1.toInt())
            defaultColoredBarColor.setColoredBarStyle(data2)
            defaultColoredBarColor.setColoredBarStyle(len)
            rightYAxis.setBarModel(defaultColoredBarColor)
        }
        val xAxis = mLineChart.xAxis
        // A 15-width line at x 0 is set as the x-axis grid line.
        val gridLimitLine = LimitLine(0f, "")
        gridLimitLine.mLineWidth = 15f
        xAxis.setGridLine(gridLimitLine)
        xAxis.setAxisMinValue(start)
        xAxis.setAxisMaximum(len.toFloat())
        var yMax: Float
        // An average line at the given value, labeled with that value's string form.
        val avgAttrLimitLine: LimitLine = LimitLine(double.toDouble().toFloat(), double.toString())
        // Outside day mode, a zero minimum with FfnPositive(topValue) true uses a top of 1;
        // otherwise topValue.
        if (typeFormat.dateMode != DateMode.DAY) {
            yMax = if (minValue == 0f && FfnPositive(topValue)) {
                1f
            } else {
                topValue
            }
        } else {
            yMax = topValue
            // Only day mode draws the average line, in a light color at width 1.5.
            avgAttrLimitLine.mLineColor = Color.parseColor("#C5EDED")
            avgAttrLimitLine.mLineWidth = 1.5f
            mLineChart.axisLeft.addLimitLine(avgAttrLimitLine)
        }

        val leftAxis = mLineChart.axisLeft
        leftAxis.setAxisMinimum(minValue)
        leftAxis.setAxisMinValue(yMax)
        leftAxis.enableGridDashedLine(0f, 0f, 0f)
        // Index of the first label within one unit after the start, or -1 if none; the size counts
        // every label from the start on.
        val showFrom = typeFormat.labels.indexOfFirst { it != null && it.rawX >= start && it.rawX <= (start + 1) }
        val size = typeFormat.labels.count { it != null && it.rawX >= start }
        mLineChart.data = CurveChartData(showFrom, size, newData as? List<Entry>)
        mLineChart.highlightValues(null)
        mLineChart.notifyDataSetChanged()
        mLineChart.invalidate()
        // FfnZero(newData) chooses between an XY animation and resetting the zoom.
        if (FfnZero(newData)) {
            mLineChart.animateXY(1000, 1000)
        } else {
            mLineChart.fitScreen()
        }

    }

    /**
     * Reloading is left to the view model; the LiveData observers redraw the chart.
     */
    fun onRefresh() {
        viewModel.refresh()
    }

    /**
     * Single line data set: linear, filled, no circles, line width 2, colored from the config
     * color.
     */
    private fun initDataSet(rawData: List<SingleCurveEntity<SingleCurveEntity.TimeRange>>): LineDataSet {
        val set = LineDataSet(rawData, "LineChart")
        set.setMode(LineDataSet.Mode.LINEAR)
        set.setDrawFilled(true)
        set.setDrawCircles(false)
        set.setLineWidth(2f)
        set.setCircleRadius(3f)
        set.setVisible(true)
        // The gradient runs from the config color down to white.
        set.setGradientColor(resources.getColor(mConfig.mColorId), Color.WHITE)

        set.setHighLightColor(resources.getColor(mConfig.mColorId))
        set.setHighlightLineWidth(1f)

        set.setCircleColor(Color.WHITE)
        set.setCircleHoleColor(Color.WHITE)

        set.setColor(resources.getColor(mConfig.mColorId))
        // The fill drawable is only set while attached to a context.
        context?.let {
            set.setFillDrawable(ContextCompat.getDrawable(it, mConfig.mFadeId))
        }

        // Only the vertical highlight line is drawn.
        set.setDrawHorizontalHighlightIndicator(false)

        return set
    }

    // Configures the given axis and installs the colored bar renderer on the right side of the chart
    private fun initRightColoredBar(yAxis: YAxis) {
        // Offsets the right axis like the left one so both share the same layout.
        yAxis.setYOffset(-10f)

        yAxis.setDrawLabels(false)
        yAxis.setEnabled(true)
        yAxis.setDrawGridLines(false)
        yAxis.setDrawGridLinesBehindData(true)

        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)

        val viewPortHandler = mLineChart.viewPortHandler
        // The bar is transformed with the left axis dependency, so bar positions follow the left
        // axis scale.
        val yAxisTransformer = mLineChart.getTransformer(mLineChart.axisLeft.axisDependency)

        yAxisRendererColoredBar = YAxisRendererColoredBar(viewPortHandler, yAxis, yAxisTransformer, mLineChart)
        // Replaces the chart's right-axis renderer; the config above stays on the axis itself.
        mLineChart.rendererRightYAxis = yAxisRendererColoredBar
    }

    /**
     * Binds selector views from both top layouts, so initTopLayout must have run; only the type
     * view is given a click listener here.
     */
    private fun initSampleSelect() {
        viewType = layoutTop.findViewById(R.id.view_type)
        viewSample = layoutTop.findViewById(R.id.view_sample)
        tvTypeContent = layoutTop.findViewById(R.id.tv_type_content)
        tvSampleContent = layoutTop.findViewById(R.id.tv_sample_content)
        tvMarker = layoutTop.findViewById(R.id.tv_marker)

        viewTypeLand = layoutLandscapeTop.findViewById(R.id.view_type)
        viewSampleLand = layoutLandscapeTop.findViewById(R.id.view_sample)
        tvTypeContentLand = layoutLandscapeTop.findViewById(R.id.tv_type_content)
        tvSampleContentLand = layoutLandscapeTop.findViewById(R.id.tv_sample_content)
        tvMarkerLand = layoutLandscapeTop.findViewById(R.id.tv_marker)
        // The landscape summary container that showMarkerInTop hides while a marker text is
        // visible.
        viewSummary = layoutLandscapeTop.findViewById(R.id.view_summarize)

        viewType.setOnClickListener(onTypeClickListener)
        viewTypeLand.setOnClickListener(onTypeClickListener)
    }

    // Syncs the landscape date radio and reloads the chart for the selected period
    private fun initDataLambda1(chartType:Int) {
        // Mirrors the new period on the landscape radio, then clears scroll, sampling, zoom and
        // marker before the view model reloads; view!! throws if there is no view.
        view!!.findViewById<DatePeriodRadio>(R.id.landscape_date_radio).selectRadio(chartType, false)
        // Clearing the scroll start lets getAdjustValue and moveToScrolledX fall back to the
        // preload range.
        scrolledStartTime = 0L
        resetSampling()
        resetChart()
        showMarkerInTop(false)
        // Day, week, month and year map to time units 0 to 3; any other date mode changes nothing.
        when(StateChartHelper.getDateMode(chartType)){
            DateMode.DAY -> viewModel.changeTimeUnit(0)
            DateMode.WEEK -> viewModel.changeTimeUnit(1)
            DateMode.MONTH -> viewModel.changeTimeUnit(2)
            DateMode.YEAR -> viewModel.changeTimeUnit(3)
            else -> {}
        }
    }

    // Syncs the portrait date radio and reloads the chart for the selected period
    private fun initDataLambda2(chartType:Int) {
        // Same as the landscape variant but syncs the portrait radio.
        view!!.findViewById<DatePeriodRadio>(R.id.date_radio).selectRadio(chartType, false)
        scrolledStartTime = 0L
        resetSampling()
        resetChart()
        showMarkerInTop(false)
        when(StateChartHelper.getDateMode(chartType)){
            DateMode.DAY -> viewModel.changeTimeUnit(0)
            DateMode.WEEK -> viewModel.changeTimeUnit(1)
            DateMode.MONTH -> viewModel.changeTimeUnit(2)
            DateMode.YEAR -> viewModel.changeTimeUnit(3)
            else -> {}
        }
    }

    /**
     * Binds both summary blocks, sets placeholders and units, then observes summaries, the newest
     * value and the on-screen time; chatSummarize must already be bound by initTopLayout.
     */
    private fun initSummary() {
        tvTitleLeft = chatSummarize.findViewById(R.id.tv_summarize_title_left)
        tvContentLeft = chatSummarize.findViewById(R.id.tv_content_left)
        tvUnitLeft = chatSummarize.findViewById(R.id.tv_unit_left)
        tvTitleRight = chatSummarize.findViewById(R.id.tv_summarize_title_right)
        tvContentRight = chatSummarize.findViewById(R.id.tv_content_right)
        tvUnitRight = chatSummarize.findViewById(R.id.tv_unit_right)
        divider = chatSummarize.findViewById(R.id.divider)
        leftView = chatSummarize.findViewById<ConstraintLayout>(R.id.cl_title_left_layout)
        rightView = chatSummarize.findViewById<ConstraintLayout>(R.id.right_info_layout)

        tvLandTitleLeft = landscapeChatSummarize.findViewById(R.id.tv_summarize_title_left)
        tvLandContentLeft = landscapeChatSummarize.findViewById(R.id.tv_content_left)
        tvLandUnitLeft = landscapeChatSummarize.findViewById(R.id.tv_unit_left)
        tvLandTitleRight = landscapeChatSummarize.findViewById(R.id.tv_summarize_title_right)
        tvLandContentRight = landscapeChatSummarize.findViewById(R.id.tv_content_right)
        tvLandUnitRight = landscapeChatSummarize.findViewById(R.id.tv_unit_right)
        landDivider = landscapeChatSummarize.findViewById(R.id.divider)
        landLeftView = landscapeChatSummarize.findViewById<ConstraintLayout>(R.id.cl_title_left_layout)
        landRightView = landscapeChatSummarize.findViewById<ConstraintLayout>(R.id.right_info_layout)

        FontUtils.setDinFont(tvTitleLeft)
        FontUtils.setDinFont(tvLandTitleLeft)
        FontUtils.setDinFont(tvTitleRight)
        FontUtils.setDinFont(tvLandTitleRight)

        // "-" stays until the first values arrive.
        tvTitleLeft.text = "-"
        tvTitleRight.text = "-"
        tvLandTitleLeft.text = "-"
        tvLandTitleRight.text = "-"
        tvUnitLeft.text = getString(mConfig.unitSuffixId)
        tvLandUnitLeft.text = getString(mConfig.unitSuffixId)
        tvUnitRight.text = getString(mConfig.unitSuffixId)
        tvLandUnitRight.text = getString(mConfig.unitSuffixId)

        // Non-illumination sensors show the average of the summary logs on the right.
        viewModel.curveSummaryListLiveData.observe(viewLifecycleOwner, Observer { summaryLogs ->
            if (viewModel.serviceType == "S_SENSOR_ILLUMINATION") {
                // Illumination only refreshes its largest value when the chart time unit is 1
                if (viewModel.getCurrentChartTimeUnitLiveData().value == 1) {
                    refreshLargestLight(summaryLogs)
                }
            } else {
                refreshAverageWithoutLight(summaryLogs)
            }
        })
        // Left caption is set once here and again with each newest value.
        refreshLeftContent()
        // The latest value goes to the left title.
        viewModel.curveLatestLogValueLiveData.observe(viewLifecycleOwner) { value ->
            refreshNewestValue(value)
        }
        // Visible time bounds arrive as a pair and are shown as the right caption.
        viewModel.timeInScreenLiveData.observe(viewLifecycleOwner) { value ->
            updateRightTitle(value.first.toLong(), value.second.toLong())
        }
    }

    /**
     * Shows the configured time zone, or clears the text when none is set.
     */
    private fun initTimeZone() {
        var timeZoneTxt = ""
        val timeZone = LumiChartManager.instance.chartConfig?.timeZone
        if (!timeZone.isNullOrEmpty()) {
            timeZoneTxt = String.format(
                getString(R.string.other_timezone_current),
                DateUtils2.formatTimeZone(timeZone)
            )
        }
        view!!.findViewById<TextView>(R.id.tv_time_zone).text = timeZoneTxt
    }

    /**
     * Binds both top layouts; the landscape one starts INVISIBLE and is shown only on pads outside
     * RN mode.
     */
    private fun initTopLayout() {
        layoutTop = requireView().findViewById(R.id.include_top)
        layoutLandscapeTop = requireView().findViewById(R.id.include_landscape_top)
        chatSummarize = layoutTop.findViewById(R.id.layout_chart_summarize)
        landscapeChatSummarize = layoutLandscapeTop.findViewById(R.id.layout_landscape_chart_summarize)
        layoutSample = layoutTop.findViewById(R.id.layout_chart_simple)
        layoutLandscapeSample = layoutLandscapeTop.findViewById(R.id.layout_landscape_chart_sample)
        layoutLandscapeTop.visibility = View.INVISIBLE

        // Pad landscape only: the settings icon lives in the landscape top bar.
        ivPadModelSettingView = layoutLandscapeTop.findViewById(R.id.pad_model_iv_setting) // 如果是pad横屏时，显示这个设置按钮

        // Rotation and settings icons are shown only when the view model allows them.
        if (viewModel.isSupportRotate()) {
            requireView().findViewById<ImageView>(R.id.iv_rotate).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_rotate).visibility = View.GONE
        }

        if (viewModel.isSupportSetting()) {
            requireView().findViewById<ImageView>(R.id.iv_setting).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_setting).visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.iv_rotate).setOnClickListener {
            // rotationUtil may be null, and then the tap does nothing.
            rotationUtil?.updateOrientation()
        }
        requireView().findViewById<ImageView>(R.id.iv_setting).setOnClickListener {
            // Settings requests go out as a JumpTarget event on the default EventBus.
            EventBus.getDefault().post(JumpTarget(101, ""))
        }

        // In pad mode outside RN the landscape header always replaces the portrait one.
        if (isPadModel && !viewModel.isRnModel()) {
            layoutLandscapeTop.visibility = View.VISIBLE
            layoutTop.visibility = View.GONE
            ivPadModelSettingView.setOnClickListener {
                EventBus.getDefault().post(JumpTarget(101, ""))
            }
        }
        // Both back controls use the same listener.
        requireView().findViewById<FrameLayout>(R.id.public_toolbar_back).setOnClickListener(onBackClickListener)
        requireView().findViewById<ImageView>(R.id.iv_landscape_title_bar_left).setOnClickListener(onBackClickListener)
    }

    /**
     * Without a stored scroll start the view moves to the preload end value; otherwise to the
     * stored scroll start.
     */
    private fun moveToScrolledX() {
        mLineChart.moveViewToX(if (scrolledStartTime == 0L) viewModel.preloadEndTime.toFloat() else scrolledStartTime.toFloat())
    }

    @Deprecated("use PageJumpEvent to replace")
    private fun onOrientationChange(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutLandscapeTop.visibility = View.VISIBLE
            layoutTop.visibility = View.GONE
        } else {
            layoutTop.visibility = View.VISIBLE
            layoutLandscapeTop.visibility = View.GONE
        }
    }

    /**
     * Dialog callback holding a fragment reference: stores the new sample index, updates both
     * labels, and jumps to the current range with the scroll reset.
     */
    class SampleSelectListener(var reference: AnalogCurveChartFragment) : ChartSampleSelectDialog.ChartSampleSelectListener {
        override fun onChartSelected(position: Int, seletedString: String) {
            reference.viewModel.sampleIndex = position
            reference.refreshSampleIndexUI()
            reference.uploadStatistics(reference.viewModel.moveToCurrent(), true)
        }
    }

    /**
     * Same as the sample listener for the statistic type.
     */
    class TypeSelectListener(var reference: AnalogCurveChartFragment) : ChartSampleSelectDialog.ChartSampleSelectListener {
        override fun onChartSelected(position: Int, selectedString: String) {
            reference.viewModel.typeIndex = position
            reference.refreshTypeIndexUI()
            reference.uploadStatistics(reference.viewModel.moveToCurrent(), true)
        }
    }

    /**
     * Shows the mean of the online summary values on the right. Example: 10, 20 and one offline
     * entry give 15, formatted by the formatter; an exact 0 mean shows "0", and no online values
     * or a non-provider formatter show "-".
     */
    private fun refreshAverageWithoutLight(respond: List<DeviceSummaryLogRespondItem>?) {
        if (respond?.isNotEmpty() == true) {
            var totalAverage = 0f
            var validDataCount = 0
            for (dataItem in respond) {
                if (!viewModel.isOfflineStatusLog(dataItem.attr)) {
                    totalAverage += dataItem.value.toFloat()
                    validDataCount++
                }
            }
            totalAverage = if (validDataCount > 0) {
                totalAverage / validDataCount
            } else {
                0f
            }
            val average = when (yAxisValueFormatter) {
                is ComputedValueProvider -> {
                    if (validDataCount == 0) {
                        "-"
                    } else {
                        if (totalAverage == 0f) "0" else (yAxisValueFormatter as ComputedValueProvider)
                            .getComputedValueWithAlgthm(totalAverage)
                    }
                }
                else -> "-"
            }
            refreshRightValue(average)
        } else {
            refreshRightValue("-")
        }
    }

    /**
     * Uses the config's last-value string unless the config's average-value string is empty, then
     * the last-value resource; both orientations get the same text.
     */
    private fun refreshLeftContent() {
        var leftContent: String? = when (TextUtils.isEmpty(mConfig.mDateAverageValueStr)) {
            true -> this.resources.getString(mConfig.mDateLastValueId)
            false -> mConfig.mDateLastValueStr
        }
        tvContentLeft.text = leftContent
        tvLandContentLeft.text = leftContent
    }

    /**
     * Writes the left title in both orientations.
     */
    private fun refreshLeftValue(maxStr: String?) {
        tvTitleLeft.text = maxStr
        tvLandTitleLeft.text = maxStr
    }

    /**
     * Adds up the online values and shows the formatted total on the right; a total of 0 shows
     * "0", and no online values or a non-provider formatter show "-".
     */
    private fun refreshMaxWithHumanCount(logRespondItemList: List<DeviceSummaryLogRespondItem>?) {
        var maxValue = 0f
        var maxStr = "-"
        if (logRespondItemList?.isNotEmpty() == true) {
            var correctDataCount = 0
            run {
                logRespondItemList.forEach {
                    // 除去offlinestatus
                    if (!viewModel.isOfflineStatusLog(it.attr)) {
                        maxValue += it.value.toFloat()
                        correctDataCount++
                    }
                }
            }
            if (correctDataCount <= 0) {
                maxValue = 0f
            }
            when (yAxisValueFormatter) {
                is ComputedValueProvider -> {
                    if (correctDataCount != 0) {
                        maxStr = when (maxValue == 0f) {
                            true -> "0"
                            false -> {
                                (yAxisValueFormatter as ComputedValueProvider)
                                    .getComputedValueWithAlgthm(maxValue)
                            }
                        }

                    }
                }
                else -> {}
            }
            refreshRightValue(maxStr)
        } else {
            refreshRightValue("-")
        }
    }

    /**
     * -1f marks a missing value and shows "-"; other values are formatted, or "-" without a
     * ComputedValueProvider.
     */
    private fun refreshNewestValue(refreshValue: Float) {
        val refreshStr = when (refreshValue != -1f) {
            true -> {
                yAxisValueFormatter.let {
                    when (it) {
                        is ComputedValueProvider -> it.getComputedValueWithAlgthm(refreshValue)
                        else -> "-"
                    }
                }
            }
            false -> "-"
        }
        refreshLeftContent()
        refreshLeftValue(refreshStr)
    }

    /**
     * Writes the right title in both orientations.
     */
    private fun refreshRightValue(maxStr: String?) {
        tvTitleRight.text = maxStr
        tvLandTitleRight.text = maxStr
    }

    /**
     * 限定线的观察者
     **/
    private fun registerLimitLineObserve() {
        // Each new limit value replaces the alert line; its label is the formatted value, then the
        // unit suffix and the alert-line text.
        viewModel.limitLineValueLiveData.observe(
            viewLifecycleOwner,
            Observer<Float> {
                this@AnalogCurveChartFragment.addLimitLine(
                    mLineChart.axisLeft,
                    it,
                    (yAxisValueFormatter.let { formatter ->
                        when (formatter) {
                            is ComputedValueProvider -> formatter.getComputedString(it)
                            else -> it.toString()
                        }
                    } + this@AnalogCurveChartFragment.resources.getString(
                        this@AnalogCurveChartFragment.mConfig.unitSuffixId
                    ) + this@AnalogCurveChartFragment.resources.getString(R.string.curve_alert_line))

                )
            })
    }

    /**
     * Clears highlights and resets the touch matrix to identity, undoing any zoom and pan, then
     * applies the coarsest people-count day granularity.
     */
    private fun resetChart() {
        mLineChart.highlightValue(null)
        mLineChart.viewPortHandler.matrixTouch.set(Matrix())
        mLineChart.viewPortHandler.matrixTouch.postScale(1f, 1f)
        updateGranularityByScaleX(0f)
    }

    private fun resetChartOnChooseDate() {
        // Dropping the data makes the next setChartData build a new data set instead of swapping
        // entries in an old one.
        mLineChart.data = null

    }

    /**
     * Values are in x units, milliseconds / 1000. Unit 0: granularity 14,400, no-data range
     * 86,400; 1: 86,400 and 604,800; 2: 345,600 and 2,592,000; 3: 86,400 and 31,104,000. Null or
     * other values leave both unchanged.
     */
    private fun resetGranularityAndDataRange() {
        // 按当前时间单位设置X轴粒度和数据范围
        when (viewModel.currentChartTimeUnitLiveData.value) {
            0 -> {
                mLineChart.xAxis.setGranularity((14400000L / MILLISECONDS).toFloat())
                dataRenderer?.setNoDataRange(86400000L / MILLISECONDS)
            }
            1 -> {
                mLineChart.xAxis.setGranularity((86400000L / MILLISECONDS).toFloat())
                dataRenderer?.setNoDataRange(604800000L / MILLISECONDS)
            }
            2 -> {
                mLineChart.xAxis.setGranularity((345600000L / MILLISECONDS).toFloat())
                dataRenderer?.setNoDataRange(2592000000L / MILLISECONDS)
            }
            3 -> {
                mLineChart.xAxis.setGranularity((86400000L / MILLISECONDS).toFloat())
                dataRenderer?.setNoDataRange(31104000000L / MILLISECONDS)
            }
        }
    }

    /**
     * Indexes the sample array with viewModel.sampleIndex; an index outside the array throws.
     */
    fun refreshSampleIndexUI() {
        val sample = resources.getStringArray(R.array.chart_sample_interval)[viewModel.sampleIndex]
        tvSampleContent.text = sample
        tvSampleContentLand.text = sample
    }

    /**
     * Same lookup for the type label with viewModel.typeIndex.
     */
    fun refreshTypeIndexUI() {
        val type = resources.getStringArray(R.array.chart_data_type)[viewModel.typeIndex]
        tvTypeContent.text = type
        tvTypeContentLand.text = type
    }

    /** Shows the range that starts at startTime (ms) after a new sampling or statistic; the scroll position is dropped with resetScroll. */
    fun uploadStatistics(startTime: Long, resetScroll: Boolean) {
        // Dialog selections pass true, so an old scroll window does not override the new start.
        if (resetScroll) {
            scrolledStartTime = 0L
        }
        // The millisecond start is converted to x units before the axis is rebuilt and moved.
        expandXAxis(ChartUtils.convertTime(startTime / MILLISECONDS).toFloat())
    }

    /**
     * Restores the default selection, typeIndex 1 and sampleIndex 3, and updates both label pairs
     * from the resource arrays.
     */
    private fun resetSampling() {
        viewModel.typeIndex = 1
        viewModel.sampleIndex = 3

        val dataTypeStringArray = resources.getStringArray(R.array.chart_data_type)
        val getDataType = dataTypeStringArray[viewModel.typeIndex]
        tvTypeContent.text = getDataType
        tvTypeContentLand.text = getDataType
        val sampleSpaceStringArray = resources.getStringArray(R.array.chart_sample_interval)
        val getSampleSpace = sampleSpaceStringArray[viewModel.sampleIndex]
        tvSampleContent.text = getSampleSpace
        tvSampleContentLand.text = getSampleSpace

    }

    /**
     * Whole-page paging: maps the visible x bounds to milliseconds and lets the view model move to
     * the neighbouring natural period, dy 1 forward and -1 backward.
     */
    private fun scrollWholePage(
        newLowerLimit: Float,
        newUpperLimit: Float,
        dy: Int
    ) {
        // The year unit does not page.
        if (viewModel.currentChartTimeUnitLiveData.value == 3) {
            return
        }
        val newStartTime = convertXToTime(newLowerLimit)
        val newEndTime = convertXToTime(newUpperLimit)
        // The x-label vertical offset is reset before new data arrives.
        mLineChartXAxisRender.setOffsetY(0f)
        viewModel.changeDateByNature(newStartTime, newEndTime, dy)
    }

    /**
     * Converts logs into the chart's entries: copies them, drops offline ones, converts each value
     * by unit and tracks the converted range; without a ComputedValueProvider formatter the entry
     * list stays empty.
     */
    private fun setChartData(list: List<SingleCurveEntity<TimeRange>>) {
        val temp = mutableListOf<SingleCurveEntity<TimeRange>>()
        val valueProvider = yAxisValueFormatter
        if (valueProvider is ComputedValueProvider) {
            // convert each value by unit and track the Y range of the converted values
            handleOfflineData(deepCopy(list)).forEachIndexed { index, singleCurveEntity ->
                val newValue = (yAxisValueFormatter as ComputedValueProvider)
                    .handleValueByUnitAccordingly(singleCurveEntity.y)
                if (index == 0) {
                    mYAxisAdjustMin = newValue
                    mYAxisAdjustMax = newValue
                } else {
                    if (newValue < mYAxisAdjustMin) {
                        mYAxisAdjustMin = newValue
                    }
                    if (newValue > mYAxisAdjustMax) {
                        mYAxisAdjustMax = newValue
                    }
                }
                temp.add(
                    SingleCurveEntity(
                        singleCurveEntity.x,
                        newValue,
                        singleCurveEntity.orgData,
                        singleCurveEntity.desc,
                        singleCurveEntity.isOffline
                    )
                )
            }
        }

        // An existing data set only swaps its entries and keeps its styling; otherwise a styled
        // data set is built. Both paths must set the data before updateLeftYAxis, which checks
        // emptiness and reads the visible window.
        if (mLineChart.data != null && mLineChart.data.dataSetCount > 0) {
            (mLineChart.data.getDataSetByIndex(0) as LineDataSet).setEntries(temp.toList())

            val leftAxis: YAxis = mLineChart.getAxisLeft()
            // Label count is re-applied from the config.
            leftAxis.setLabelCount(viewModel.config.mYAxisLabelCount, true)
            updateLeftYAxis()

            mLineChart.data.notifyDataChanged()
            mLineChart.notifyDataSetChanged()
            // X axis is updated last so the view moves to the scrolled or latest position after
            // the data changes.
            updateXAxis()
        } else {
            val dataSet = initDataSet(temp.toList())
            val lineData = LineData(dataSet)
            // Values are not drawn next to points; the text size only applies if that changes.
            lineData.setValueTextSize(11f)
            lineData.setDrawValues(false)

            mLineChart.data = lineData
            updateLeftYAxis()
            mLineChart.data.notifyDataChanged()
            mLineChart.notifyDataSetChanged()
            updateXAxis()
        }
    }

    /**
     * Connects chart paging and scrolling callbacks to the view model and axis logic.
     */
    private fun setListener() {
        mLineChart.setActionListener(object : CurveChart.PageListener {
            override fun nextPageData(startX: Float, endX: Float) {
                scrollWholePage(startX, endX, 1)
            }

            override fun previousPageData(startX: Float, endX: Float) {
                scrollWholePage(startX, endX, -1)
            }

            // Marks that the user has scrolled and stores the window in x units; getAdjustValue
            // uses it afterwards.
            override fun pageScrolled(startX: Float, endX: Float, value: Float) {
                firstInit = false
                this@AnalogCurveChartFragment.scrolledStartTime =
                    ChartUtils.convertTime(this@AnalogCurveChartFragment.convertXToTime(startX) / 1000)
                this@AnalogCurveChartFragment.scrolledEndTime =
                    ChartUtils.convertTime(this@AnalogCurveChartFragment.convertXToTime(endX) / 1000)

            }

            // At the end of a scroll, maps the window to milliseconds, asks calculateXAxis whether
            // an adjacent range must load, and refreshes the summary for the window.
            override fun pageScrolledEnd(startX: Float, endX: Float, value: Float) {
                val start = convertXToTime(startX)
                val end = convertXToTime(endX)

                val isChangeXAxis = calculateXAxis(start, end, value)
                // When no range was loaded, only the Y axis is refitted here; after a load the new
                // data reaches setChartData through the observer, which refits it.
                if (isChangeXAxis == false) {
                    updateLeftYAxis()

                    mLineChart.data.notifyDataChanged()
                    mLineChart.notifyDataSetChanged()
                }
                // A null time unit is sent as 0.
                viewModel.updateSummary(
                    start, end,
                    viewModel.currentChartTimeUnitLiveData.value ?: 0
                )
            }

        })
    }

    private fun setYAxisInStandard(yAxis: YAxis) {
        yAxis.setAxisMinimum(viewModel.config.yAxisMin)
        yAxis.setAxisMaximum(viewModel.config.yAxisMin)
        // Passes the force-average flag to the log renderer before it becomes the left renderer.
        mLineChartYAxisRender.setForceAverage(isForceAverage)
        mLineChart.setRendererLeftYAxis(mLineChartYAxisRender)
    }

    /**
     * Showing puts the text in both marker views and hides the landscape summary; hiding clears
     * highlights and brings the summary back. INVISIBLE keeps the views' layout space.
     */
    private fun showMarkerInTop(isShow: Boolean, freq: String = "") {
        if (isShow) {
            tvMarker.text = freq
            tvMarkerLand.text = freq
            tvMarker.visibility = View.VISIBLE
            tvMarkerLand.visibility = View.VISIBLE
            viewSummary.visibility = View.INVISIBLE
        } else {
            mLineChart.highlightValues(null)
            tvMarker.visibility = View.INVISIBLE
            tvMarkerLand.visibility = View.INVISIBLE
            viewSummary.visibility = View.VISIBLE
        }
    }

    /**
     * true shows the sample selectors instead of the summaries in both orientations; the time-unit
     * observer passes true only for month and year.
     */
    private fun showSampling(isShow: Boolean) {
        if (isShow) {
            chatSummarize.visibility = View.GONE
            landscapeChatSummarize.visibility = View.GONE
            layoutSample.visibility = View.VISIBLE
            layoutLandscapeSample.visibility = View.VISIBLE
        } else {
            chatSummarize.visibility = View.VISIBLE
            landscapeChatSummarize.visibility = View.VISIBLE
            layoutSample.visibility = View.GONE
            layoutLandscapeSample.visibility = View.GONE
        }
    }

    /**
     * Both, left only or right only; when both are false the visibility stays as it was.
     */
    private fun showSummary(isShowLeft: Boolean, isShowRight: Boolean) {
        if (isShowLeft && isShowRight) {
            leftView.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
            rightView.visibility = View.VISIBLE
            landLeftView.visibility = View.VISIBLE
            landDivider.visibility = View.VISIBLE
            landRightView.visibility = View.VISIBLE
        } else if (isShowLeft) {
            leftView.visibility = View.VISIBLE
            divider.visibility = View.GONE
            rightView.visibility = View.GONE
            landLeftView.visibility = View.VISIBLE
            landDivider.visibility = View.GONE
            landRightView.visibility = View.GONE
        } else if (isShowRight) {
            leftView.visibility = View.GONE
            divider.visibility = View.GONE
            rightView.visibility = View.VISIBLE
            landLeftView.visibility = View.GONE
            landDivider.visibility = View.GONE
            landRightView.visibility = View.VISIBLE
        }
    }

    /**
     * Auto rotation needs view model support and is never used on pads.
     */
    override fun

            /** 是否启用旋转切换 */
            enableAutoRotation(): Boolean {
        return viewModel.isSupportRotate() && !isPadModel
    }

    override fun getResLayoutId(): Int = R.layout.chart_fragment_single_curve_chart

    ///////////////////////////////////////////////////////////////////////////
    // setting axis value range and formatter
    ///////////////////////////////////////////////////////////////////////////

    fun updateGranularityByScaleX(f: Float) {
        // Only the people-count chart in day unit changes granularity by zoom. Example: f 5 gives
        // 14,400 x units, f 30 gives 3,600, f 100 gives 600, and f 240 or more gives 60.
        if (viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            when ((viewModel.currentChartTimeUnitLiveData.value as Int?)) {
                // 单日：X 轴放大越多，粒度越细
                0 -> {
                    when {
                        f < 10 -> mLineChart.xAxis.setGranularity((4 * 60 * 60 * 1000L / MILLISECONDS).toFloat())
                        f < 60 -> mLineChart.xAxis.setGranularity((60 * 60 * 1000L / MILLISECONDS).toFloat())
                        f < 60 * 4 -> mLineChart.xAxis.setGranularity((10 * 60 * 1000L / MILLISECONDS).toFloat())
                        else -> mLineChart.xAxis.setGranularity((60 * 1000L / MILLISECONDS).toFloat())
                    }
                }
            }
        }

    }

    /**
     * 根据是否全量程，重新设置Y轴的范围和渲染
     */
    private fun updateLeftYAxis() {
        val axisLeft = mLineChart.axisLeft
        // Adaptive mode fits the window's data; empty charts and full scale use the configured
        // range in the else branch.
        if (!mLineChart.isEmpty() && !isFullScale) {
            val yAxisMinMax = getAdjustValue()
            // 根据数据自适应
            val yAxisRange = updateYAxisRange(yAxisMinMax[0].toFloat(), yAxisMinMax[1].toFloat())
            axisLeft.setLabelCount(mConfig.mYAxisLabelCount)
            mLineChart.setRendererLeftYAxis(mOriginYAxisRenderer)
            when (viewModel.serviceType) {
                // 光照度
                "S_SENSOR_ILLUMINATION" -> {
                    // Illumination forces one label per unit up to the max. Example: max 5 gives 6
                    // labels.
                    axisLeft.setLabelCount(yAxisRange[1].toInt() + 1, true)
                }
                "S_SENSOR_VARIATION_HUMAN_COUNT" -> {
                    // 在线人员区间：对所有时间粒度生效
                    axisLeft.setAxisMinimum(0F)
                    axisLeft.setAxisMaximum(yAxisRange[1])
                }
            }
            // The colored bar follows the same range as the left axis.
            updateRightColoredBar(viewModel.serviceType, yAxisRange[0], yAxisRange[1])
        } else {
            // value 域使用 mConfig 的配置区间
            val yAxisRange = updateYAxisRange(mConfig.yAxisMin, mConfig.yAxisMax)
            axisLeft.setLabelCount(mConfig.mYAxisLabelCount)
            // Full scale switches to the log renderer in full-scale mode.
            mLineChartYAxisRender.setFullScale(true)
            mLineChart.setRendererLeftYAxis(mLineChartYAxisRender)
            // LogAxisFormatter is told to show the extremes while full scale is on.
            if (yAxisValueFormatter is LogAxisFormatter) {
                (yAxisValueFormatter as LogAxisFormatter).setExtremum(true)
            }
            updateRightColoredBar(viewModel.serviceType, yAxisRange[0], yAxisRange[1])
        }
    }

    /**
     * Copies the left axis bounds to the right axis so the bar lines up with the curve, then gives
     * the bar renderer the ranges for the service type.
     */
    private fun updateRightColoredBar(serviceType: String, minValue: Float, maxValue: Float) {
        val axisRight = mLineChart.axisRight
        axisRight.mAxisMinimum = mLineChart.axisLeft.mAxisMinimum
        axisRight.mAxisMaximum = mLineChart.axisLeft.mAxisMaximum
        yAxisRendererColoredBar?.setColorBarEntities(
            handleYColoredRangeByUnitAccording(
                serviceType,
                minValue,
                maxValue
            )
        )
    }

    /**
     * Builds the right caption from the visible time bounds and the config's average wording.
     */
    private fun updateRightTitle(beginTime: Long, endTime: Long) {
        val unit = viewModel.currentChartTimeUnitLiveData.value
        // 0 显示单个日期，1~3 显示日期区间
        val timeStr = when (unit) {
            0 -> {
                DateUtils2.timeFormatMM1DD(beginTime)
            }
            1,
            2,
            3 -> {
                "${DateUtils2.timeFormatMM1DD(beginTime)}-${DateUtils2.timeFormatMM1DD(endTime)}"
            }
            else -> ""
        }

        // Illumination uses the weekly-average string, other sensors the date-average string.
        val content = if (viewModel.serviceType == "S_SENSOR_ILLUMINATION") {
            "$timeStr ${mConfig.nowWeekAverString}"
        } else {
            "$timeStr ${mConfig.dateAverageValueString}"
        }

        tvContentRight.text = content
        tvLandContentRight.text = content
    }

    /**
     * Same axis rebuild as expandXAxis, except the view ends at the scrolled position or the
     * preload end.
     */
    private fun updateXAxis() {
        //x轴
        val xAxis = mLineChart.xAxis

        val beginTime = ChartUtils.convertTime(viewModel.preloadStartTime / MILLISECONDS)
        val endTime = ChartUtils.convertTime(viewModel.preloadEndTime / MILLISECONDS)

        AxisTimeFormat.startTime = beginTime

        xAxis.setAxisMinimum(
            beginTime.toFloat()
        )
        xAxis.setAxisMaximum(
            endTime.toFloat()
        )
        mLineChartXAxisRender.setMinTime(beginTime)
        mLineChartXAxisRender.setMaxTime(endTime)

        // Both range values are the interval in x units and one scale-th of it.
        mLineChart.setVisibleXRange(
            (viewModel.interval / MILLISECONDS).toFloat(),
            viewModel.interval.toFloat() / MILLISECONDS.toFloat() / scale
        )

        moveToScrolledX()
    }

    /**
     * Lets a ComputedValueProvider widen the range, then sets the left axis; only temperature may
     * go below 0. Example: humidity with min -3 gets a minimum of 0, while temperature keeps -3.
     */
    private fun updateYAxisRange(minValue: Float, maxValue: Float): FloatArray {
        val axisLeft = mLineChart.axisLeft
        var min = minValue
        var max = maxValue
        if (yAxisValueFormatter is ComputedValueProvider) {
            val range = (yAxisValueFormatter as ComputedValueProvider).getRangeValues(min, max)
            min = range[0]
            max = range[1]
        }
        if ("S_SENSOR_TEMPERATURE" == viewModel.serviceType) {
            axisLeft.setAxisMinimum(min)
            axisLeft.setAxisMaximum(max)
        } else {
            axisLeft.setAxisMinimum(if (min > 0) min else 0F)
            axisLeft.setAxisMaximum(max)
        }
        return floatArrayOf(min, max)
    }

    override fun isDarkMode(): Boolean = true

    /**
     * Order matters: top layouts before the title, radios and selectors; mConfig before
     * initChartView and initSummary; observers after the chart exists.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        initTopLayout()

        tvToolbarTitle?.run {
            text = viewModel.title
        }
        requireView().findViewById<TextView>(R.id.tv_landscape_title).run {
            text = viewModel.title
        }
        // No dialog is created when the fragment has no context.
        loadingDialog = context?.let { LoadingDialog(it) }

         // People counts get one option and the portrait radio is hidden; otherwise 4 options when
         // all date modes are on, else 2.
         val optionCount = if (viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            requireView().findViewById<DatePeriodRadio>(R.id.date_radio).run { visibility = View.INVISIBLE }
            1
        } else if (LumiChartManager.instance.chartConfig?.isShowAllDateMode == true) {
            4
        } else {
            2
        }
        requireView().findViewById<DatePeriodRadio>(R.id.date_radio).setRadioCount(optionCount)
        val landscapeOptionCount = if (viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            requireView().findViewById<DatePeriodRadio>(R.id.date_radio).run { visibility = View.INVISIBLE }
            1
        } else if (LumiChartManager.instance.chartConfig?.isShowAllDateMode == true) {
            4
        } else {
            2
        }
        requireView().findViewById<DatePeriodRadio>(R.id.landscape_date_radio).setRadioCount(landscapeOptionCount)

        // Radio taps only change the view model's time unit; the time-unit observer redraws.
        requireView().findViewById<DatePeriodRadio>(R.id.date_radio).setOnRadioSelectedListener { position ->
            viewModel.changeTimeUnit(position)
        }
        requireView().findViewById<DatePeriodRadio>(R.id.landscape_date_radio).setOnRadioSelectedListener { position ->
            viewModel.changeTimeUnit(position)
        }
        // Starts in day unit; observers registered below get this value when they become active.
        viewModel.changeTimeUnit(0)

        // The config is read again here because initChartView and initSummary depend on it.
        mConfig = viewModel.config

        initChartView()
        initSummary()
        // The emitted list is ignored; the full log list from the view model is charted instead.
        viewModel.curveChartEntityListLiveData.observe(viewLifecycleOwner,
            Observer<List<*>?> {
                // 设置chart数据
                val res = viewModel.retrieveAllLog()
                Log.e(TAG, "load data result:" + res.size)
                // Month unit labels are offset by the remaining four-day cycle from
                // getMonthOffset.
                if(viewModel.currentChartTimeUnitLiveData.value == 2) {
                    mLineChartXAxisRender.setLabelInterval(getMonthOffset().toFloat())
                }
                res.forEach {
                    val f = it.y
                    // Values above 3000 are only logged.
                    if (f > 3000) {
                        Log.d(TAG, "lager data $it")
                    }
                }

                setChartData(res)
            })
        // Each time-unit change drops old data, sets granularity and date modes, chooses label
        // spacing and summary layout, and syncs the portrait radio.
        viewModel.currentChartTimeUnitLiveData.observe(viewLifecycleOwner, Observer {
            resetChartOnChooseDate()
            resetGranularityAndDataRange()
            val timeUnit = it
            var beginWeekSummaryShow = true
            when (timeUnit) {
                0 -> {
                    mCurveXValueFormatter.setDateMode(DateMode.DAY)
                    mLineChartXAxisRender.setDateMode(DateMode.DAY)
                    // 3 hours in milliseconds
                    val interval = 10800000L
                    // 10,800,000 / 1000 gives 10,800 x units between day labels.
                    mLineChartXAxisRender.setLabelInterval((interval / MILLISECONDS).toFloat())

                    // People-count and illumination day views show only the left summary.
                    if(viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                        showSummary(true, false)
                    } else if(viewModel.serviceType == "S_SENSOR_ILLUMINATION") {
                        showSummary(true, false)
                    } else {
                        showSummary(true, true)
                    }
                    beginWeekSummaryShow = false
                }
                1 -> {
                    // 12 hours in milliseconds
                    val interval = 43200000L
                    // 43,200 x units between week labels; only the right summary is shown.
                    mLineChartXAxisRender.setLabelInterval((interval / MILLISECONDS).toFloat())
                    mCurveXValueFormatter.setDateMode(DateMode.WEEK)
                    mLineChartXAxisRender.setDateMode(DateMode.WEEK)
                    beginWeekSummaryShow = false
                    showSummary(false, true)
                }
                2 -> {
                    mCurveXValueFormatter.setDateMode(DateMode.MONTH)
                    mLineChartXAxisRender.setDateMode(DateMode.MONTH)
                }
                3 -> {
                    // The year unit uses a label interval of 1.
                    mLineChartXAxisRender.setLabelInterval(1f)
                    mCurveXValueFormatter.setDateMode(DateMode.YEAR)
                    mLineChartXAxisRender.setDateMode(DateMode.YEAR)
                }
                else -> {
                    beginWeekSummaryShow = false
                }
            }
            // Month and year keep beginWeekSummaryShow true and show the sample selector instead
            // of the summary.
            showSampling(beginWeekSummaryShow)
            requireView().findViewById<DatePeriodRadio>(R.id.date_radio).selectRadio(timeUnit, false)
        })

        // Errors show a toast; any status except LOADING dismisses the dialog.
        viewModel.loadStateLiveData.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                ApiResponseWithJava.Status.LOADING -> {
                    // the dialog is left as it is
                }
                ApiResponseWithJava.Status.ERROR, ApiResponseWithJava.Status.FIRST_FAILED, ApiResponseWithJava.Status.REFRESH_ERROR -> {
                    showToast(it.message)
                    loadingDialog?.dismiss()
                }
                else -> {
                    loadingDialog?.dismiss()
                }
            }
        })
        // Toggles full scale, re-applies the left axis and redraws.
        viewModel.switchFullYAxis.observe(this, Observer {
            val showFullScale = it
            isFullScale = showFullScale

            // Only LogAxisFormatter takes the extremum flag; other formatters ignore
            // full scale.
            if (yAxisValueFormatter is LogAxisFormatter) {
                (yAxisValueFormatter as LogAxisFormatter).setExtremum(
                    showFullScale
                )
            }

            updateLeftYAxis()

            mLineChart.data?.notifyDataChanged()
            mLineChart.notifyDataSetChanged()
            mLineChart.invalidate()
        })

        // The chart becomes visible once a style arrives; the style itself is not applied here.
        viewModel.chartStyleLiveData.observe(this, Observer {
            mLineChart.visibility = View.VISIBLE
            onChartStyleChanged(it)
        })
        initSampleSelect()

        initTimeZone()

        registerLimitLineObserve()

        // A chosen start time becomes a one-interval window in x units, and the axis is rebuilt
        // there.
        viewModel.selectedStartTimeLiveData.observe(viewLifecycleOwner, Observer {
            val startTime = it
            scrolledStartTime = ChartUtils.convertTime(startTime / SECOND)
            scrolledEndTime = ChartUtils.convertTime((startTime + viewModel.interval)/ SECOND)
            expandXAxis(scrolledStartTime.toFloat())
        })
    }

    /**
     * Must run before any method that reads viewModel.
     */
    override fun initViewModel() {
        super.initViewModel()
        viewModel = getViewModel(CurveChartViewModel::class.java)
    }

    override fun onYAxisModeChanged(isLeft: Boolean) {
        //no support
    }

    /**
     * Pads keep their layout on rotation; phones swap the headers.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isPadModel) {
            return
        }
        val orientation = newConfig.orientation
        onOrientationChange(orientation)
    }

    override fun onChartStyleChanged(style: String?) {
        //no support
    }

    @Deprecated("use PageJumpEvent to replace")
    override fun showDataDetails(did: String?, model: String?, deviceName: String?) {
        if (isPadModel) {
            loadWithTablet(did, model,deviceName)
        } else {
            val resourceId = viewModel.onlineResourceId
            val visibleStartDate = mLineChart.visibleXValues[1].toFloat()
            SettingWebActivity.startWebActivityWithTitle(
                activity, WebUtils.assembleWebParams(
                    did,
                    model,
                    arrayOf(resourceId),
                    convertXToTime(visibleStartDate)
                ),deviceName
            )
        }
    }

    @Deprecated("use PageJumpEvent to replace")
    fun loadWithTablet(did: String?, model: String?, deviceName: String?) {
        val bundle = Bundle()
        val resBundle = Bundle()
        resBundle.putStringArray("resourceIds", arrayOf(viewModel.onlineResourceId))
        bundle.putBoolean("other_module", true)
        bundle.putString("other_aiot_type", "device_history")
        bundle.putString("did", did)
        bundle.putString("model", model)
        bundle.putString("deviceName", deviceName)
        bundle.putBundle("resourceIds", resBundle)
        var visibleLastDate = mLineChart.visibleXValues[1].toFloat()
        bundle.putLong("endTime", convertXToTime(visibleLastDate))
        bundle.putBoolean("hideRight", true)
        bundle.putString("router_pad_container_path", "/app/PadBaseDialogContainer")
        bundle.putBoolean("ignoreFitContent", true)
        ARouter.getInstance().build("/web/WebActivity").with(bundle).navigation()
    }

    override fun onDateChanged(time: Long) {
        // The zoom is reset before the view model switches to the new date.
        resetChart()
        viewModel.changeDate(time)
        // minimum x-axis offset depends on the current time unit
        val offset: Float
        // Minimum x-label offset per unit: 0 for day, 43,200 for week, the month cycle offset for
        // month, and 1 otherwise.
        when (viewModel.currentChartTimeUnitLiveData.value) {
            0 -> {
                offset = 0f
            }
            1 -> {
                offset = (43200000L / MILLISECONDS).toFloat()
            }

            2 -> {
                offset = getMonthOffset().toFloat()
            }
            else -> {
                offset = 1f
            }
        }
        mLineChartXAxisRender.setMinOffsetValue(offset)
    }
}
