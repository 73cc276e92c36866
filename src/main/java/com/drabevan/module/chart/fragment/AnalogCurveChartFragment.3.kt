package com.drabevan.module.chart.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import com.drabevan.lib.chart.curvechart.SingleCurveMarkerView
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.R
import com.drabevan.module.chart.utils.DateUtils
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import ba.ScrollTouchListener
import app.chart.ChartHighlighter
import app.chart.ComputedValueProvider
import app.chart.CurveRenderer
import app.chart.LogYAxisRenderer
import app.chart.YAxisLabelRenderer
import app.units.DateUtils2
import m1.LimitLine
import m1.XAxis
import m1.YAxis
import q1.l_2
import r1.Highlight
import xb.AxisTimeFormat
import xb.AxisTimeFormat.DateMode
import yb.CurveEntityData
import yb.CurveXValueFormatter
import yb.XAxisRenderer
import java.util.TreeMap

class AnalogCurveChartFragment : BaseChartFragment(), ChartCallback {

    private lateinit var viewModel: CurveChartViewModel

    private lateinit var mLineChart: CurveChart

    private lateinit var mLineChartXAxisRender: XAxisRenderer

    private lateinit var mLineChartYAxisRender: LogYAxisRenderer

    private lateinit var mOriginYAxisRenderer: YAxisLabelRenderer

    private var dataRenderer: CurveRenderer? = null

    private lateinit var mCurveXValueFormatter: CurveXValueFormatter

    private lateinit var yAxisValueFormatter: l_2

    private lateinit var mConfig: CurveChartConfig

    private var markerContent = ""

    private lateinit var mHighLighter: ChartHighlighter

    companion object {
        @JvmStatic
        fun newInstance(deviceId: String, attributeList: List<String>, resServiceType: String, sceneMode: String? = null): AnalogCurveChartFragment {
            return AnalogCurveChartFragment().apply {
                arguments = Bundle().apply {
                    putString(Constants.KEY_DEVICE_ID, deviceId)
                    // The cast throws unless the caller passes an ArrayList, such as one from
                    // mutableListOf or arrayListOf.
                    putStringArrayList(Constants.KEY_ATTRIBUTE_NAME, attributeList as ArrayList<String>)
                    putString(Constants.KEY_SERVICE_TYPE, resServiceType)
                    putString(Constants.KEY_SCENE_MODE, sceneMode)
                }
            }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return layoutInflater.inflate(R.layout.layout_acqi_line_chart_fragment, null)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        bindChart()

    }

    private fun bindChart() {
        initChartView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getChartTouchListener(barLineChart: BarLineChartBase<*>): ScrollTouchListener {
        return object : ScrollTouchListener(barLineChart) {
            override fun doSomethingAfterEndAction() {
                super.doSomethingAfterEndAction()
                // When a drag ends, the visible window is reapplied and the left-axis transform
                // and viewport matrix are refreshed, so drawing matches where the gesture stopped.
                barLineChart.moveViewTo(barLineChart.lowestVisibleX, barLineChart.highestVisibleX, YAxis.AxisDependency.LEFT)
                barLineChart.a(YAxis.AxisDependency.LEFT).refreshMatrixValue()
                mLineChart.viewPortHandler.refresh(mLineChart.viewPortHandler.matrixTouch, mLineChart, true)
            }


            override fun doSomethingDuringAction() {
            }
        }
    }


    private fun initChartView() {
        mLineChart = requireView().findViewById(R.id.lc_chart)

        mLineChart.clearAnimation()
        val rightYAxis = mLineChart.axisRight

        initRightColoredBar(rightYAxis)

        mCurveXValueFormatter = CurveXValueFormatter().apply { setDateMode(DateMode.DAY) }

        mLineChart.setBackgroundColor(Color.WHITE)
        mLineChart.setScaleXEnabled(true)
        mLineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                // markerContent is only filled by refreshMarker. A selection made before any
                // marker text exists shows nothing.
                if (!markerContent.isNullOrEmpty()) {
                    showMarkerInTop(true, markerContent)
                }
            }

            override fun onNothingSelected() {
                showMarkerInTop(false)
            }
        })

        mLineChart.description.g(false)
        mLineChart.setTouchEnabled(true)
        mLineChart.setNoDataText("")

        mLineChart.setKeepPositionOnRotation(true)
        mLineChart.setDragDecelerationEnabled(false)
        mLineChart.dragDecelerationFrictionCoef = 0.3f
        // Only horizontal drag and scale are allowed. The Y range is set by setData.
        mLineChart.setDragYEnabled(false)
        mLineChart.setScaleYEnabled(false)
        mLineChart.setDoubleTapToZoomEnabled(false)
        mLineChart.setPinchZoom(false)
        mLineChart.setDrawGridBackground(false)

        mLineChart.viewPortHandler.Y(Float.MAX_VALUE)

        val chartTouchListener = getChartTouchListener(mLineChart)
        mLineChart.setOnTouchListener(chartTouchListener)
        mHighLighter = ChartHighlighter(mLineChart)
        mLineChart.setHighlighter(mHighLighter)

        mLineChart.U(0f, 20f, 0f, 20f)

        mLineChart.setMinOffset(0f)

        val xAxis = mLineChart.xAxis
        xAxis.g(true)
        xAxis.A0(XAxis.XAxisPosition.BOTTOM)
        xAxis.j0(true)
        xAxis.g0(false)
        xAxis.h0(false)
        xAxis.k(30f)
        xAxis.l(15f)
        xAxis.y0(false)
        xAxis.u0(mCurveXValueFormatter)
        xAxis.h(resources.getColor(R.color.item_content_text_color))
        xAxis.i(11f)
        // The X renderer uses the left axis transformer, so its labels map to pixels the same way
        // the data does.
        mLineChartXAxisRender = XAxisRenderer(mLineChart.viewPortHandler, xAxis, mLineChart.a(YAxis.AxisDependency.LEFT))
        mLineChart.setXAxisRenderer(mLineChartXAxisRender)

        val leftAxis = mLineChart.axisLeft
        leftAxis.e0(0f)
        leftAxis.h(resources.getColor(R.color.item_content_text_color))
        yAxisValueFormatter = getYAxisValueFormatter()
        leftAxis.u0(yAxisValueFormatter)
        leftAxis.r(10f, 10f, 0f)


        leftAxis.n0(Color.parseColor("#DDDDDD"))
        leftAxis.r0(mConfig.mYAxisLabelCount, true)

        leftAxis.l(-10f)
        leftAxis.R0(YAxis.YAxisLabelPosition.INSIDE_CHART)
        leftAxis.k0(true)


        mOriginYAxisRenderer = YAxisLabelRenderer(mLineChart.viewPortHandler, mLineChart.axisLeft, mLineChart.a(YAxis.AxisDependency.LEFT))
        mOriginYAxisRenderer.c().textSize = resources.getDimension(R.dimen.sp11)
        mOriginYAxisRenderer.c().color = resources.getColor(R.color.item_content_text_color)
        mLineChartYAxisRender = LogYAxisRenderer(mLineChart.viewPortHandler, mLineChart.axisLeft, mLineChart.a(YAxis.AxisDependency.LEFT))
        mLineChartYAxisRender.setCustomRenderEnabled(true)
        mLineChartYAxisRender.c().textSize = resources.getDimension(R.dimen.sp11)
        mLineChartYAxisRender.c().color = resources.getColor(R.color.item_content_text_color)

        //图例
        mLineChart.legend.g(false)

        // Only formatters that can compute marker text are handed to the marker
        var algorithmFormatter: ComputedValueProvider? = null
        if (yAxisValueFormatter is ComputedValueProvider) {
            algorithmFormatter = yAxisValueFormatter as ComputedValueProvider
        }
        val marker = SingleCurveMarkerView(context, algorithmFormatter)
        val unitString = getString(mConfig.unitSuffixId)
        marker.setSuffix(unitString)
        marker.setRefreshMarkerListener(object : SingleCurveMarkerView.RefreshMarkerListener {
            override fun refreshMarker(entity: SingleCurveEntity<*>?): String {
                if (entity == null) {
                    return ""
                }

                val title = resources.getString(R.string.curve_date)
                // The entity's orgData must be a SingleCurveEntity.TimeInfo, or this cast throws.
                val timeRange = (entity.orgData as SingleCurveEntity.TimeInfo)
                // Every branch below uses algorithmFormatter with !!, so the formatter for the
                // active service type must implement ComputedValueProvider.
                if (viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                    markerContent = buildString {
                        append(entity.desc)
                        // In Chinese the label runs straight into the value; other languages get a
                        // space. The date order also follows the language.
                        append(if (DateUtils2.isChinese()) "" else " ")
                        append(algorithmFormatter!!.getComputedString(entity.y))
                        append("\n")
                        append(resources.getString(R.string.curve_zigbee_time))
                        append(if(DateUtils2.isChinese()) "" else " ")
                        append(DateUtils2.formatTime(timeRange.currentTime, if (DateUtils2.isChinese()) "yyyy/MM/dd HH:mm" else "MM/dd/yyyy HH:mm"))
                    }
                    showMarkerInTop(true, markerContent)

                } else {
                    // Range text is used only for typeIndex 1 with time unit 2 or 3. Any other
                    // case shows the single currentTime of the entry.
                    markerContent = if (viewModel.typeIndex == 1
                        && viewModel.currentChartTimeUnitLiveData.value.let { it == 2 || it == 3 }
                    ) {
                        // When both ends fall on the same day, the end shows only HH:mm, for
                        // example "03/05 10:00 - 11:00".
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
                // The text is also kept in markerContent, so onValueSelected can show it again.
                return markerContent
            }

            override fun hideMarker() {
                showMarkerInTop(false)
            }
        })
        marker.setChartView(mLineChart)
        mLineChart.marker = marker

        dataRenderer = CurveRenderer(mLineChart, mLineChart.animator, mLineChart.viewPortHandler)
        dataRenderer?.let {
            it.setFillColor(resources.getColor(mConfig.chartColorId))
            it.setStrokeColor(Color.WHITE)
            it.setCircleRadius(14f)
            it.setStrokeWidth(4f)
            // Human-count data is drawn stepped, holding each value flat until the next sample.
            if (viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                it.setStepped(true)
            }
        }

        mLineChart.setRenderer(dataRenderer)


        setListener()
        viewModel.retrieveSensitiveLevel()
    }

    private fun getYAxisValueFormatter(): l_2 {
        // VOC, oxide and water-quality types use IntRangeAxisFormatter without unit resources.
        // Every other type passes the configured prefix and suffix ids.
        return when (viewModel.serviceType) {
            Res.ServiceType.S_SENSOR_VARIATION_PM25 -> {
                app.chart.axis.PM25YAxisValueFormatter(mConfig.unitPrefixId, mConfig.unitSuffixId)
            }
            Res.ServiceType.S_SENSOR_VARIATION_CO2 -> {
                app.chart.axis.CO2YAxisValueFormatter(mConfig.unitPrefixId, mConfig.unitSuffixId)
            }
            Res.ServiceType.S_SENSOR_VARIATION_TEMPERATURE_HISTORY -> {
                app.chart.axis.HisTempYAxisValueFormatter(mConfig.unitPrefixId, mConfig.unitSuffixId)
            }
            Res.ServiceType.S_SENSOR_VARIATION_ILLUMINANCE_HISTORY -> {
                app.chart.axis.HisEnergyYAxisValueFormatter(mConfig.unitPrefixId, mConfig.unitSuffixId)
            }
            Res.ServiceType.S_SENSOR_VARIATION_PM25_HISTORY -> {
                app.chart.axis.HisPM25YAxisValueFormatter(mConfig.unitPrefixId, mConfig.unitSuffixId)
            }
            Res.ServiceType.S_SENSOR_VARIATION_VOLATILE_ORGANIC_COMPOUNDS -> {
                app.chart.axis.IntRangeAxisFormatter()
            }
            Res.ServiceType.S_SENSOR_VARIATION_OXIDE -> {
                app.chart.axis.IntRangeAxisFormatter()
            }
            Res.ServiceType.S_SENSOR_VARIATION_WATER_QUALITY -> {
                app.chart.axis.IntRangeAxisFormatter()
            }
            else -> {
                app.chart.axis.BaseIntegerYAxisValueFormatter(mConfig.unitPrefixId, mConfig.unitSuffixId)
            }
        }
    }

    @ColorInt
    private var keepColorBarColor: Int = 0x7FD5D5D5

    @ColorInt
    private var keepColor: Int = Color.RED

    @ColorInt
    private var notKeepColor = Color.WHITE


    private fun initRightColoredBar(rightYAxis: YAxis) {
        val defaultColoredBarColor = YAxis.ColoredBarModel()
        defaultColoredBarColor.setColoredBarColor(keepColorBarColor)
        // Ranges are set for 0–30, 30–50 and 60–100. No range covers 51–59.
        defaultColoredBarColor.setColoredBarColorRanges(IntRange(30, 50))
        defaultColoredBarColor.setColoredBarColor(notKeepColor)
        defaultColoredBarColor.setColoredBarColorRanges(IntRange(0, 30))
        defaultColoredBarColor.setColoredBarColor(notKeepColor)
        defaultColoredBarColor.setColoredBarColorRanges(IntRange(60, 100))
        rightYAxis.setBarModel(defaultColoredBarColor)
        rightYAxis.r0(3, true)
        rightYAxis.g(false)
        rightYAxis.s0(false)
        rightYAxis.j0(false)
        rightYAxis.R0(YAxis.YAxisLabelPosition.INSIDE_CHART)
    }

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

        // Detach and clear the previous data set before the axes and formatter are reconfigured,
        // so no old entries are drawn against the new ranges or labels.
        mLineChart.data = null
        mLineChart.notifyDataSetChanged()
        mLineChart.clear()
        // chartTimeUnit must not be null. Its count is published here because the marker text
        // reads it: with typeIndex 1, a count of 2 or 3 switches the marker to start-to-end range
        // text.
        viewModel.currentChartTimeUnitLiveData.value = chartTimeUnit!!.mCount
        // Null or empty data falls back to TYPE_MONTH labels. With typeIndex 1, the first and last
        // entries are also handed over, so the labels can follow the span of the data.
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
        // Float.MIN_VALUE is the "not given" marker for beginValue. The default start of -0.5
        // leaves half a slot before the entry at x = 0.
        val start: Float = if (beginValue == Float.MIN_VALUE) {
            -0.5f
        } else {
            beginValue
        }
        mCurveXValueFormatter.setDateMode(typeFormat.dateMode).setLabels(typeFormat.labels).updateZero(0f)
        // len is the slot count after countIfBiggerReset applies mConfig.countBigger. It serves as
        // the x range end and as the last color-bar key.
        val len: Int = typeFormat.countIfBiggerReset(mConfig.countBigger)
        //判断是否是颜色块图
        var colorBar = TreeMap<Int, Int>()
        val rightYAxis = mLineChart.axisRight
        // A data1 equal to COLOR_BAR means no threshold was given. Otherwise the TreeMap keeps its
        // keys sorted: color starts at data1, and white at data2 and at len. With color null the
        // map stays empty. Only CO2 and PM25 install a new model here; other service types keep
        // the bar model they already had.
        if (data1 != CurveChartStyle.COLOR_BAR) {
            color?.let {
                colorBar[data1.toInt()] = color
                colorBar[data2] = Color.WHITE
                colorBar[len] = Color.WHITE
            }
            when (viewModel.serviceType) {
                Res.ServiceType.S_SENSOR_VARIATION_CO2 -> {
                    rightYAxis.setBarModel(app.chart.axis.CO2YAxisModel().setColorBar(colorBar))
                }
                Res.ServiceType.S_SENSOR_VARIATION_PM25 -> {
                    rightYAxis.setBarModel(app.chart.axis.PM25YAxisModel().setColorBar(colorBar))
                }
            }
        } else {
            var defaultColoredBarColor = YAxis.ColoredBarModel()
            defaultColoredBarColor.setColoredBarStyle(data1.toInt())
            defaultColoredBarColor.setColoredBarStyle(data2)
            defaultColoredBarColor.setColoredBarStyle(len)
            rightYAxis.setBarModel(defaultColoredBarColor)
        }
        val xAxis = mLineChart.xAxis
        val gridLimitLine = LimitLine(0f, "")
        gridLimitLine.mLineWidth = 15f
        xAxis.setGridLine(gridLimitLine)
        xAxis.d0(start)
        xAxis.c0(len.toFloat())
        var yMax: Float
        // The limit line sits at y = double and is labelled with that value's text. It is only
        // added to the left axis in DAY mode.
        val avgAttrLimitLine: LimitLine = LimitLine(double.toDouble().toFloat(), double.toString())
        if (typeFormat.dateMode != DateMode.DAY) {
            // Outside DAY mode, a minimum of 0 together with FfnPositive(topValue) pins the top to
            // 1. Otherwise topValue is used as given.
            yMax = if (minValue == 0f && FfnPositive(topValue)) {
                1f
            } else {
                topValue
            }
        } else {
            yMax = topValue
            avgAttrLimitLine.mLineColor = Color.parseColor("#C5EDED")
            avgAttrLimitLine.mLineWidth = 1.5f
            mLineChart.axisLeft.addLimitLine(avgAttrLimitLine)
        }

        val leftAxis = mLineChart.axisLeft
        leftAxis.e0(minValue)
        leftAxis.d0(yMax)
        leftAxis.r(0f, 0f, 0f)
        // showFrom is the index of the first label whose rawX lies in [start, start + 1], or -1 if
        // none does. size counts the non-null labels at or after start. Example: labels with rawX
        // 0..23 and start -0.5 give showFrom 0 and size 24.
        val showFrom = typeFormat.labels.indexOfFirst { it != null && it.rawX >= start && it.rawX <= (start + 1) }
        val size = typeFormat.labels.count { it != null && it.rawX >= start }
        mLineChart.data = CurveChartData(showFrom, size, newData as? List<CurveEntityData>)
        // Drop any highlight left over from the previous data set, so no stale marker stays on
        // screen.
        mLineChart.highlightValues(null)
        mLineChart.notifyDataSetChanged()
        mLineChart.invalidate()
        if (FfnZero(newData)) {
            mLineChart.A(1000, 1000)
        } else {
            // Reset zoom and pan so the new data opens fully zoomed out.
            mLineChart.fitScreen()
        }

    }

    override fun onRefresh() {
        viewModel.refresh()
    }

}
