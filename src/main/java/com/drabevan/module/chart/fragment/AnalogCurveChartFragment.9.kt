package com.drabevan.module.chart.fragment

import android.view.View
import android.widget.TextView
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.R
import com.drabevan.module.chart.utils.ChartUtils
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import app.chart.LogYAxisRenderer
import app.chart.YAxisLabelRenderer
import app.chart.ComputedValueProvider
import app.chart.axis.LogAxisFormatter
import app.units.DateUtils2
import charttime.AxisTimeFormat
import chartrender.XAxisTimeRenderer
import q1.l_2

class AnalogCurveChartFragment : com.drabevan.module.chart.fragment.BaseChartFragment(), ChartCallback {

    private val scale = 0

    /**
     * Divisor that turns millisecond values into seconds, the unit the X axis works in.
     */
    private val MILLISECONDS = 1000

    lateinit var viewModel: CurveChartViewModel

    var sampleDialog: com.drabevan.module.chart.view.ChartSampleSelectDialog? = null
        private set
    var typeDialog: com.drabevan.module.chart.view.ChartSampleSelectDialog? = null
        private set


    /** 图表 **/
    private lateinit var mLineChart: com.drabevan.lib.chart.curvechart.CurveChart
    private lateinit var mConfig: CurveChartConfig

    private lateinit var tvContentRight: TextView

    private lateinit var tvLandContentRight: TextView


    private var yAxisRendererColoredBar: com.drabevan.lib.chart.curvechart.YAxisRendererColoredBar? = null

    private lateinit var mOriginYAxisRenderer: YAxisLabelRenderer

    private lateinit var mLineChartYAxisRender: LogYAxisRenderer

    private lateinit var mLineChartXAxisRender: XAxisTimeRenderer

    private lateinit var yAxisValueFormatter: l_2

    private var isFullScale: Boolean = false

    var onBackClickListener: View.OnClickListener =
            View.OnClickListener {

            }
        private set

    override fun

            /** 是否启用旋转切换 */
            enableAutoRotation(): Boolean {
        return viewModel.isSupportRotate() && !isPadModel()
    }


    override val resLayoutId: Int
        get() = R.layout.chart_fragment_single_curve_chart


    ///////////////////////////////////////////////////////////////////////////
    // setting axis value range and formatter
    ///////////////////////////////////////////////////////////////////////////

    fun updateGranularityByScaleX(f: Float) {
        if (viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            // Only time unit 0 adjusts granularity; other units and a null value leave the current
            // granularity unchanged.
            when ((viewModel.currentChartTimeUnitLiveData.value as Int?)) {
                // 单日：X 轴放大越多，粒度越细
                0 -> {
                    when {
                        // Granularity is in seconds: 4 * 60 * 60 * 1000 / 1000 = 14400, a
                        // four-hour step while scaleX is below 10.
                        f < 10 -> mLineChart.xAxis.l0((4 * 60 * 60 * 1000L / MILLISECONDS).toFloat())
                        f < 60 -> mLineChart.xAxis.l0((60 * 60 * 1000L / MILLISECONDS).toFloat())
                        f < 60 * 4 -> mLineChart.xAxis.l0((10 * 60 * 1000L / MILLISECONDS).toFloat())
                        else -> mLineChart.xAxis.l0((60 * 1000L / MILLISECONDS).toFloat())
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
        // Data-adaptive range applies only when L() is false and full scale is off; otherwise the
        // configured min and max are used.
        if (!mLineChart.L() && !isFullScale) {
            val yAxisMinMax = getAdjustValue()
            // 根据数据自适应
            val yAxisRange = updateYAxisRange(yAxisMinMax[0].toFloat(), yAxisMinMax[1].toFloat())
            axisLeft.q0(mConfig.mYAxisLabelCount)
            mLineChart.setRendererLeftYAxis(mOriginYAxisRenderer)
            when (viewModel.serviceType) {
                // 光照度
                "S_SENSOR_ILLUMINATION" -> {
                    axisLeft.r0(yAxisRange[1].toInt() + 1, true)
                }
                "S_SENSOR_VARIATION_HUMAN_COUNT" -> {
                    // 在线人员区间：对所有时间粒度生效
                    axisLeft.e0(0F)
                    axisLeft.c0(yAxisRange[1])
                }
            }
            // The coloured bar receives the range after the formatter adjusted it, so the bar
            // matches the left axis.
            updateRightColoredBar(viewModel.serviceType, yAxisRange[0], yAxisRange[1])
        } else {
            // value 域使用 mConfig 的配置区间
            val yAxisRange = updateYAxisRange(mConfig.yAxisMin, mConfig.yAxisMax)
            axisLeft.q0(mConfig.mYAxisLabelCount)
            mLineChartYAxisRender.setFullScale(true)
            mLineChart.setRendererLeftYAxis(mLineChartYAxisRender)
            if (yAxisValueFormatter is LogAxisFormatter) {
                (yAxisValueFormatter as LogAxisFormatter).setFullScale(true)
            }
            updateRightColoredBar(viewModel.serviceType, yAxisRange[0], yAxisRange[1])
        }
    }

    private fun updateRightColoredBar(serviceType: String, minValue: Float, maxValue: Float) {
        val axisRight = mLineChart.axisRight
        // Copies H and G from the left axis, so the left axis must be configured before this runs.
        axisRight.H = mLineChart.axisLeft.H
        axisRight.G = mLineChart.axisLeft.G
        yAxisRendererColoredBar?.setColorBarEntities(
            handleYColoredRangeByUnitAccording(
                serviceType,
                minValue,
                maxValue
            )
        )
    }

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

        // Illuminance shows the weekly-average text; every other type shows the date-average text.
        val content = if (viewModel.serviceType == "S_SENSOR_ILLUMINATION") {
            "$timeStr ${mConfig.nowWeekAverString}"
        } else {
            "$timeStr ${mConfig.dateAverageValueString}"
        }

        tvContentRight.text = content
        tvLandContentRight.text = content
    }

    private fun updateXAxis() {
        //x轴
        val xAxis = mLineChart.xAxis

        // Preload times are in milliseconds; the X axis minimum and maximum and the renderer
        // bounds are all in seconds.
        val beginTime = ChartUtils.convertTime(viewModel.preloadStartTime / MILLISECONDS)
        val endTime = ChartUtils.convertTime(viewModel.preloadEndTime / MILLISECONDS)

        AxisTimeFormat.startTime = beginTime

        xAxis.e0(
            beginTime.toFloat()
        )
        xAxis.c0(
            endTime.toFloat()
        )
        mLineChartXAxisRender.setStartTime(beginTime)
        mLineChartXAxisRender.setEndTime(endTime)

        mLineChart.M0(
            (viewModel.interval / MILLISECONDS).toFloat(),
            viewModel.interval.toFloat() / MILLISECONDS.toFloat() / scale
        )

        moveToScrolledX()
    }

    private fun updateYAxisRange(minValue: Float, maxValue: Float): FloatArray {
        val axisLeft = mLineChart.axisLeft
        var min = minValue
        var max = maxValue
        // The formatter may replace the range, and callers get the replaced values back.
        if (yAxisValueFormatter is ComputedValueProvider) {
            val range = (yAxisValueFormatter as ComputedValueProvider).getRangeValues(min, max)
            min = range[0]
            max = range[1]
        }
        // Temperature keeps a negative minimum; other types clamp it to 0, so -3.2 becomes 0.
        if ("S_SENSOR_TEMPERATURE" == viewModel.serviceType) {
            axisLeft.e0(min)
            axisLeft.c0(max)
        } else {
            axisLeft.e0(if (min > 0) min else 0F)
            axisLeft.c0(max)
        }
        return floatArrayOf(min, max)
    }


}
