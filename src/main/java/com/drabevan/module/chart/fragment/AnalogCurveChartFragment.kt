package com.drabevan.module.chart.fragment

import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import axis.AxisTimeFormat
import axisrender.CurveEntityData
import axisrender.CurveXValueFormatter
import app.chart.ChartHighlighter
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
import m1.g
import m1.j_2
import numformat.NumberUtils
import q1.l_2
import u1.f_2
import z1.h_2
import kotlin.math.max
import kotlin.math.roundToLong

class AnalogCurveChartFragment : BaseChartFragment(), ChartCallback {
    private val TAG: String = AnalogCurveChartFragment::class.java.simpleName

    /**
     * SECOND (Long) and MILLISECONDS (Int) are both 1000. MILLISECONDS divides milliseconds into
     * seconds, and SECOND multiplies seconds back into milliseconds.
     */
    private val SECOND = 1000L
    private val MILLISECONDS = 1000
    private lateinit var yAxisValueFormatter: l_2
    private var markerContent: String = ""
    private var isForceAverage = false
    private var isFullScale = false
    private val scale = 20 // x 轴可见范围按区间划分的份数
    private var firstInit = true

    private var scrolledEndTime: Long = 0L
    private var scrolledStartTime: Long = 0L

    lateinit var tvSampleContent: TextView
    lateinit var tvTypeContent: TextView

    lateinit var tvSampleContentLand: TextView
    lateinit var tvTypeContentLand: TextView
    private lateinit var mLineChartXAxisRender: CurveEntityData    //x轴渲染
    private lateinit var mCurveXValueFormatter: CurveXValueFormatter    //自定义的x轴值格式化
    private lateinit var mLineChartYAxisRender: LogYAxisRenderer    //自定义的Y轴的渲染器
    private lateinit var mOriginYAxisRenderer: YAxisLabelRenderer    //自定义的Y轴的渲染器
    private lateinit var mHighLighter: ChartHighlighter

    private var mYAxisAdjustMax = 0f
    private var mYAxisAdjustMin = 0f

    private lateinit var mLineChart: CurveChart
    private var dataRenderer: CurveRenderer? = null
    private var yAxisRendererColoredBar: YAxisRendererColoredBar? = null
    private var loadingDialog: LoadingDialog? = null

    lateinit var viewModel: CurveChartViewModel
    private lateinit var mConfig: CurveChartConfig
    private var sampleDialog: ChartSampleSelectDialog? = null
    private var typeDialog: ChartSampleSelectDialog? = null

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

    private var onTypeClickListener = View.OnClickListener {
    }

    private var onSampleClickListener = View.OnClickListener {
    }

    private var onBackClickListener = View.OnClickListener {
    }

    private fun refreshLargestLight(list: List<DeviceSummaryLogRespondItem>?) {
        if (list == null || list.isEmpty()) {
            refreshLargestLight("-")
            return
        }
        var value = 0f
        var hasValidValue = false
        list.forEach {
            // Offline-status entries never count. If every entry is offline, "-" is shown, the
            // same as for a null or empty list.
            if (!viewModel.isOfflineStatusLog(it.attr)) {
                value = Math.max(value, it.value.toFloat())
                hasValidValue = true
            }
        }
        if (hasValidValue) refreshLargestLight(value) else refreshLargestLight("-")

    }

    private fun refreshLargestLight(f: Float) {
        val str = NumberUtils.formatFloatWithoutZero(f)
        refreshRightValue(str)
    }

    private fun refreshLargestLight(s: String) {
        refreshRightValue(s)
    }

    /**
     * 设置辅助线
     */
    private fun addLimitLine(leftYAxis: j_2, l: Float, string: String) {
        //先移除已有的辅助线
        if (leftYAxis.D() != null && leftYAxis.D().size > 0) {
            leftYAxis.U()
        }
        val limitLine = g(l)
        limitLine.z(0.5f)
        limitLine.n(10f, 10f, 0f)
        limitLine.x(g.a.RIGHT_TOP)
        limitLine.A(Paint.Style.FILL)
        limitLine.j(null)

        limitLine.i(10f)
        limitLine.l(8.5f)
        limitLine.k(14f)
        leftYAxis.k0(false)
        leftYAxis.m(limitLine)

        // For the pressure service the caller's label is ignored and the fixed standard-curve text
        // and colour are used.
        if (viewModel.serviceType == "S_SENSOR_PRESSURE") {
            limitLine.h(resources.getColor(R.color.chart_atmospheric_color))
            limitLine.y(resources.getColor(R.color.chart_atmospheric_color))
            limitLine.w(getString(R.string.curve_standard))
        } else {
            limitLine.h(resources.getColor(R.color.item_content_text_color))
            limitLine.y(resources.getColor(R.color.warning_line_color))
            limitLine.w(string)
        }
        // Redrawing comes after the colours and label are set, because the line was already
        // attached to the axis above.
        mLineChart.invalidate()
    }

    // 接近已加载区间的边缘时，加载相邻区间的数据并扩展 x 轴
    private fun calculateXAxis(startTime: Long, endTime: Long, xposition: Float): Boolean {
        var calculate = false
        // Within one interval of the preloaded start, and with xposition >= 0, the previous block
        // is requested (offset -1). The later-block branch runs only when this one does not.
        if (startTime - viewModel.preloadStartTime < viewModel.interval && xposition >= 0f) {
            viewModel.loadDeviceLogWithOffset(-1)
            calculate = true
        } else {
            val delta = (viewModel.preloadEndTime - endTime).toFloat()
            // The next block (offset 1) is requested only near the preloaded end, while the end is
            // below rangeTime and xposition < 0.
            if (delta < viewModel.interval.toFloat() && viewModel.preloadEndTime < viewModel.rangeTime && xposition < 0f) {
                // Nothing is requested once the preloaded end has passed the current time.
                if (viewModel.preloadEndTime < System.currentTimeMillis()) {
                    viewModel.loadDeviceLogWithOffset(1)
                    calculate = true
                }
            }
        }
        if (calculate) {
            // The axis is rebuilt only when a load was requested, and it is positioned using the
            // requested start time converted to seconds.
            expandXAxis(ChartUtils.convertTime(startTime / MILLISECONDS).toFloat())
        }
        return calculate
    }

    private fun convertXToTime(xPixel: Float): Long {
        val rangeX = mLineChart.getXChartMax() - mLineChart.getXChartMin()
        // This maps x linearly onto the preloaded span. With a span of 86,400,000 ms, rangeX
        // 86,400 and xPixel 43,200, the result is preloadStartTime + 43,200,000. max(1f, rangeX)
        // keeps an empty range from dividing by zero.
        return ((viewModel.preloadEndTime - viewModel.preloadStartTime) * xPixel / max(1f, rangeX)).roundToLong() +
                viewModel.preloadStartTime
    }

    /**
     * Each entry is rebuilt as a new SingleCurveEntity, so changes to the returned entries do not
     * touch the input list's objects.
     */
    private fun deepCopy(list: List<SingleCurveEntity<TimeRange>>): List<SingleCurveEntity<TimeRange>> {
        val dest = mutableListOf<SingleCurveEntity<TimeRange>>()
        for (e in list) {
            val newEntry = SingleCurveEntity(e.x, e.y, e.orgData, e.desc, e.isOffline)
            dest.add(newEntry)
        }
        return dest
    }

    private fun getAdjustValue(): DoubleArray {
        val range = mLineChart.getVisibleXValues()
        var startTime = convertXToTime(range[0])
        var endTime = convertXToTime(range[1])
        // On the first pass the viewModel's start and end replace the range derived from the
        // visible x values.
        if (firstInit) {
            startTime = viewModel.startTime
            endTime = viewModel.endTime
        }
        // A nonzero scrolledStartTime overrides both the visible range and the firstInit range.
        // restoreTime's result is multiplied by SECOND to bring it back to milliseconds before
        // comparing with currentTime.
        if (scrolledStartTime != 0L) {
            startTime = ChartUtils.restoreTime(scrolledStartTime) * SECOND
            endTime = ChartUtils.restoreTime(scrolledEndTime) * SECOND
        }

        var minY = 0f
        var maxY = 0f
        var start = true
        for (e in viewModel.retrieveAllLog()) {
            if (e.isOffline) {
                continue
            }
            // This relies on retrieveAllLog being ordered by ascending currentTime. Everything
            // after the first entry past endTime is skipped without being checked.
            if (e.orgData.currentTime > endTime) {
                break
            }
            if (e.orgData.currentTime < startTime) continue

            // Min and max are seeded from the first online sample inside the window rather than
            // from 0. If no sample qualifies, both stay 0.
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
        // Both casts throw ClassCastException if yAxisValueFormatter is not a
        // ComputedValueProvider.
        return doubleArrayOf(
            (yAxisValueFormatter as ComputedValueProvider).handleValueByUnitAccordingly(minY),
            (yAxisValueFormatter as ComputedValueProvider).handleValueByUnitAccordingly(maxY)
        )
    }

    private fun expandXAxis(xPosition: Float) {
        val xAxis = mLineChart.getXAxis()
        val startTime: Long =
            ChartUtils.convertTime(viewModel.preloadStartTime / MILLISECONDS)
        val endTime: Long =
            ChartUtils.convertTime(viewModel.preloadEndTime / MILLISECONDS)
        // This is a shared static, so every formatter reading AxisTimeFormat sees this start time.
        AxisTimeFormat.startTime = startTime
        Log.e(
            TAG,
            "xAxis startTime: " + DateUtils2.formatTime(startTime) + "  endTime:" + DateUtils2.formatTime(
                endTime
            ) + "  xposition:" + xPosition
        )
        xAxis.e0(startTime)
        xAxis.c0(endTime)
        mLineChartXAxisRender.setStartTime(startTime)
        mLineChartXAxisRender.setEndTime(endTime)
        val interval = (viewModel.interval / MILLISECONDS).toFloat()
        // The first argument is the interval in seconds and the second is one scale-th of it. An
        // interval of 3,600,000 ms gives 3600 and 180.
        mLineChart.M0(interval, (viewModel.interval.toFloat() / MILLISECONDS / scale.toFloat()))
        mLineChart.E0(xPosition)
    }

    // 用新的对象池替换图表任务类静态字段中的旧对象池
    private fun fixChartMemoryLeaks() {
        try {
            // Static fields are replaced through reflection. Any Throwable, including a missing
            // field, is swallowed, and the fields keep their previous values.
            val mPaintField = u1.d_2::class.java.getDeclaredField("i")
            mPaintField.isAccessible = true
            mPaintField.set(
                null,
                h_2.a(2, u1.d_2(null, 0.0f, 0.0f, null, null))
            )

            val mBufferField = f_2::class.java.getDeclaredField("m")
            mBufferField.isAccessible = true
            mBufferField.set(
                null,
                h_2.a(
                    2, f_2(
                        null, 0.0f, 0.0f, 0.0f,
                        0.0f, null, null, null
                    )
                )
            )
        } catch (e: Throwable) {
        }
    }

    private fun getChartTouchListener(mLineChart: BarLineChartBase<*>): ScrollTouchListener {
        val vph = mLineChart.getViewPortHandler()
        val touchMatrix = vph.r()
        return object : ScrollTouchListener(mLineChart, touchMatrix) {
        }
    }
}
