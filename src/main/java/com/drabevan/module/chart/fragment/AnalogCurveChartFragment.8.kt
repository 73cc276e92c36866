package com.drabevan.module.chart.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.chart.ComputedValueProvider
import app.chart.LogYAxisRenderer
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import com.drabevan.lib.chart.curvechart.SingleCurveEntity.TimeRange
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.utils.ChartUtils
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import q1.l_2

class AnalogCurveChartFragment : BaseChartFragment(), ChartCallback {

    private lateinit var tvMarker: TextView
    private lateinit var tvMarkerLand: TextView
    internal lateinit var viewModel: CurveChartViewModel
    private lateinit var layoutSample: View
    private lateinit var chatSummarize: View
    private lateinit var layoutLandscapeSample: View
    private lateinit var landscapeChatSummarize: View
    private lateinit var viewSummary: FrameLayout
    private lateinit var leftView: View
    private lateinit var divider: View
    private lateinit var rightView: View
    private lateinit var landLeftView: View
    private lateinit var landDivider: View
    private lateinit var landRightView: View
    private lateinit var mLineChart: CurveChart
    private lateinit var mLineChartYAxisRender: LogYAxisRenderer
    private var firstInit = false
    private var scrolledEndTime = 0L
    private var scrolledStartTime = 0L
    private lateinit var yAxisValueFormatter: l_2
    private var isForceAverage = false
    private var mYAxisAdjustMax = 0f
    private var mYAxisAdjustMin = 0f

    private fun setChartData(list: List<SingleCurveEntity<TimeRange>>) {
        val temp = mutableListOf<SingleCurveEntity<TimeRange>>()
        val valueProvider = yAxisValueFormatter
        // Only a ComputedValueProvider formatter fills temp; with any other formatter the chart
        // receives an empty list.
        if (valueProvider is ComputedValueProvider) {
            // convert each value by unit and track the Y range of the converted values
            handleOfflineData(deepCopy(list)).forEachIndexed { index, singleCurveEntity ->
                val newValue = (yAxisValueFormatter as ComputedValueProvider)
                    .handleValueByUnitAccordingly(singleCurveEntity.y)
                // Index 0 seeds both bounds, so the range covers only converted values; for
                // converted values 3, 7, 5 the range ends as min 3, max 7.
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

        // An existing first data set is refilled in place; a new LineData is built only when the
        // chart has no data set yet.
        if (mLineChart.data != null && mLineChart.data.m() > 0) {
            (mLineChart.data.k(0) as LineDataSet).N1(temp.toList())

            val leftAxis: YAxis = mLineChart.getAxisLeft()
            leftAxis.r0(viewModel.config.mYAxisLabelCount, true)
            // The left axis is updated after the new entries are set, so it reflects the values
            // just loaded.
            updateLeftYAxis()

            mLineChart.data.E()
            mLineChart.O()
            updateXAxis()
        } else {
            val dataSet = initDataSet(temp.toList())
            val lineData = LineData(dataSet)
            lineData.O(11f)
            lineData.J(false)

            mLineChart.data = lineData
            updateLeftYAxis()
            mLineChart.data.E()
            mLineChart.O()
            updateXAxis()
        }
    }

    private fun setListener() {
        mLineChart.setActionListener(object : CurveChart.PageListener {
            override fun nextPageData(startX: Float, endX: Float) {
                // The last argument gives the page direction: 1 for the next page, -1 for the
                // previous one.
                scrollWholePage(startX, endX, 1)
            }

            override fun previousPageData(startX: Float, endX: Float) {
                scrollWholePage(startX, endX, -1)
            }

            override fun pageScrolled(startX: Float, endX: Float, value: Float) {
                // Any user scroll ends the first-init state.
                firstInit = false
                this@AnalogCurveChartFragment.scrolledStartTime =
                    ChartUtils.convertTime(this@AnalogCurveChartFragment.convertXToTime(startX) / 1000)
                this@AnalogCurveChartFragment.scrolledEndTime =
                    ChartUtils.convertTime(this@AnalogCurveChartFragment.convertXToTime(endX) / 1000)

            }

            override fun pageScrolledEnd(startX: Float, endX: Float, value: Float) {
                val start = convertXToTime(startX)
                val end = convertXToTime(endX)

                // The Y axis and chart are refreshed here only when calculateXAxis reports no
                // X-axis change.
                val isChangeXAxis = calculateXAxis(start, end, value)
                if (isChangeXAxis == false) {
                    updateLeftYAxis()

                    mLineChart.data.E()
                    mLineChart.O()
                }
                viewModel.updateSummary(
                    start, end,
                    viewModel.currentChartTimeUnitLiveData.value ?: 0
                )
            }

        })
    }


    private fun setYAxisInStandard(yAxis: YAxis) {
        yAxis.e0(viewModel.config.yAxisMin)
        yAxis.c0(viewModel.config.yAxisMin)
        mLineChartYAxisRender.s(isForceAverage)
        mLineChart.setRendererLeftYAxis(mLineChartYAxisRender)
    }

    private fun showMarkerInTop(isShow: Boolean, freq: String = "") {
        // Portrait and landscape views are always set together, so both layouts show the same
        // state after a rotation.
        if (isShow) {
            tvMarker.text = freq
            tvMarkerLand.text = freq
            tvMarker.visibility = View.VISIBLE
            tvMarkerLand.visibility = View.VISIBLE
            // The marker and summary take turns; INVISIBLE keeps the summary's layout space so the
            // chart does not shift.
            viewSummary.visibility = View.INVISIBLE
        } else {
            mLineChart.G(null)
            tvMarker.visibility = View.INVISIBLE
            tvMarkerLand.visibility = View.INVISIBLE
            viewSummary.visibility = View.VISIBLE
        }
    }

    /**
     * Sampling and summary views swap with GONE, so the hidden one takes no space.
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
     * If neither side is requested, no visibility changes and the views keep their previous state.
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
}
