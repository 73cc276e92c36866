package com.drabevan.module.chart.fragment

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import com.drabevan.lib.chart.curvechart.YAxisRendererColoredBar
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.R
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio
import dateperiod.DatePeriod
import m1.j_2
import n1.o_2
import chart.statechart.StateChartHelper

class AnalogCurveChartFragment : BaseChartFragment(), ChartCallback {

    private lateinit var mLineChart: CurveChart
    private var yAxisRendererColoredBar: YAxisRendererColoredBar? = null

    private lateinit var viewType: View
    private lateinit var viewSample: View

    lateinit var tvTypeContent: TextView
    lateinit var tvSampleContent: TextView
    private lateinit var tvMarker: TextView

    private lateinit var viewTypeLand: View
    private lateinit var viewSampleLand: View

    lateinit var tvTypeContentLand: TextView
    lateinit var tvSampleContentLand: TextView
    private lateinit var tvMarkerLand: TextView
    private lateinit var viewSummary: FrameLayout

    private lateinit var mConfig: CurveChartConfig

    lateinit var viewModel: CurveChartViewModel
    private var scrolledStartTime = 0L
    private lateinit var layoutTop: View
    private lateinit var layoutLandscapeTop: View

    private var onTypeClickListener = View.OnClickListener {
        val tag = it.tag
        // Views without a SingleChartTypeEntity tag are ignored, so a click on an untagged type
        // view does nothing.
        if (tag is SingleChartTypeEntity) {
            viewModel.changeChartType(tag)
        }
    }

    private fun initDataSet(rawData: List<SingleCurveEntity<SingleCurveEntity.TimeRange>>): o_2 {
        val set = o_2(rawData, "LineChart")
        set.w2(o_2.a.LINEAR)
        set.P0(true)
        set.u2(false)
        set.d2(2f)
        set.q2(3f)
        set.b(true)
        // Every color here comes from mConfig, which must be assigned before this runs or the
        // lateinit access throws.
        set.F1(resources.getColor(mConfig.mColorId), Color.WHITE)

        set.Q1(resources.getColor(mConfig.mColorId))
        set.Y1(1f)

        set.k2(Color.WHITE)
        set.o2(Color.WHITE)

        set.v1(resources.getColor(mConfig.mColorId))
        // Without an attached context the fill drawable is skipped and the set keeps whatever
        // default it has.
        context?.let {
            set.c2(ContextCompat.getDrawable(it, mConfig.mFadeId))
        }

        set.W1(false)

        return set
    }

    // Configures the given axis and installs the colored bar renderer on the right side of the chart
    private fun initRightColoredBar(yAxis: j_2) {
        yAxis.l(-10f)

        yAxis.j0(false)
        yAxis.g(true)
        yAxis.h0(false)
        yAxis.i0(true)

        yAxis.R0(j_2.b_2.INSIDE_CHART)

        val viewPortHandler = mLineChart.viewPortHandler
        // The transformer comes from the left axis, so the right colored bar maps values on the
        // same scale as the left axis.
        val yAxisTransformer = mLineChart.a(mLineChart.axisLeft.v0())

        yAxisRendererColoredBar = YAxisRendererColoredBar(viewPortHandler, yAxis, yAxisTransformer, mLineChart)
        // This replaces the chart's right-axis renderer; the field keeps the same instance for
        // later use.
        mLineChart.rendererRightYAxis = yAxisRendererColoredBar
    }

    private fun initSampleSelect() {
        // Both top layouts use the same view ids, so each must be searched separately. layoutTop
        // and layoutLandscapeTop must already be set.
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
        viewSummary = layoutLandscapeTop.findViewById(R.id.view_summarize)

        // Portrait and landscape type views share one listener, so either one changes the same
        // chart type.
        viewType.setOnClickListener(onTypeClickListener)
        viewTypeLand.setOnClickListener(onTypeClickListener)
    }

    // Syncs the landscape date radio and reloads the chart for the selected period
    private fun initDataLambda1(chartType:Int) {
        // This throws if called while the fragment has no view.
        view!!.findViewById<DatePeriodRadio>(R.id.landscape_date_radio).d(chartType, false)
        // This is cleared so the new period does not reuse the scroll start of the previous one.
        scrolledStartTime = 0L
        resetSampling()
        resetChart()
        showMarkerInTop(false)
        // DAY, WEEK, MONTH and YEAR map to units 0 to 3. Any other mode leaves the unit unchanged,
        // even though the chart is already reset.
        when(StateChartHelper.getDateMode(chartType)){
            DatePeriod.Type.DAY -> viewModel.changeTimeUnit(0)
            DatePeriod.Type.WEEK -> viewModel.changeTimeUnit(1)
            DatePeriod.Type.MONTH -> viewModel.changeTimeUnit(2)
            DatePeriod.Type.YEAR -> viewModel.changeTimeUnit(3)
            else -> {}
        }
    }

    // Syncs the portrait date radio and reloads the chart for the selected period
    private fun initDataLambda2(chartType:Int) {
        view!!.findViewById<DatePeriodRadio>(R.id.date_radio).d(chartType, false)
        scrolledStartTime = 0L
        resetSampling()
        resetChart()
        showMarkerInTop(false)
        when(StateChartHelper.getDateMode(chartType)){
            DatePeriod.Type.DAY -> viewModel.changeTimeUnit(0)
            DatePeriod.Type.WEEK -> viewModel.changeTimeUnit(1)
            DatePeriod.Type.MONTH -> viewModel.changeTimeUnit(2)
            DatePeriod.Type.YEAR -> viewModel.changeTimeUnit(3)
            else -> {}
        }
    }

}
