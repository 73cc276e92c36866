package com.drabevan.module.chart.fragment

import android.graphics.Matrix
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import app.chart.ComputedValueProvider
import app.chart.CurveRenderer
import formatter.AxisValueFormatter
import renderer.CurveEntityData

class AnalogCurveChartFragment : BaseChartFragment(), ChartCallback {

    private lateinit var tvTitleLeft: TextView
    private lateinit var tvContentLeft: TextView
    private lateinit var tvTitleRight: TextView
    private lateinit var tvLandContentLeft: TextView
    private lateinit var tvLandTitleLeft: TextView
    private lateinit var tvLandTitleRight: TextView

    internal lateinit var tvTypeContent: TextView
    internal lateinit var tvTypeContentLand: TextView
    internal lateinit var tvSampleContent: TextView
    internal lateinit var tvSampleContentLand: TextView

    private lateinit var yAxisValueFormatter: AxisValueFormatter

    private lateinit var mConfig: CurveChartConfig
    internal lateinit var viewModel: CurveChartViewModel
    private lateinit var mLineChart: CurveChart
    private lateinit var mLineChartXAxisRender: CurveEntityData
    private val MILLISECONDS = 1000

    private var dataRenderer: CurveRenderer? = null

    private fun refreshLeftContent() {
        var leftContent: String? = when (TextUtils.isEmpty(mConfig.mDateAverageValueStr)) {
            true -> this.resources.getString(mConfig.mDateLastValueId)
            false -> mConfig.mDateLastValueStr
        }
        tvContentLeft.text = leftContent
        tvLandContentLeft.text = leftContent
    }

    private fun refreshLeftValue(maxStr: String?) {
        tvTitleLeft.text = maxStr
        tvLandTitleLeft.text = maxStr
    }

    /**
     * Shows the sum of the values of all logs that are not offline status. An empty or null list,
     * or a formatter that is not a ComputedValueProvider, shows "-".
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
            // If every log was offline status, nothing is counted and "-" stays.
            if (correctDataCount <= 0) {
                maxValue = 0f
            }
            when (yAxisValueFormatter) {
                is ComputedValueProvider -> {
                    if (correctDataCount != 0) {
                        // A zero sum shows "0" without going through the formatter.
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

    private fun refreshNewestValue(refreshValue: Float) {
        // -1f marks a missing newest value and shows "-".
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

    private fun refreshRightValue(maxStr: String?) {
        tvTitleRight.text = maxStr
        tvLandTitleRight.text = maxStr
    }

    /**
     * 限定线的观察者
     **/
    private fun registerLimitLineObserve() {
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

    private fun resetChart() {
        mLineChart.E(null)
        mLineChart.viewPortHandler.r().set(Matrix())
        mLineChart.viewPortHandler.r().postScale(1f, 1f)
        updateGranularityByScaleX(0f)
    }

    private fun resetChartOnChooseDate() {
        mLineChart.data = null

    }

    /**
     * Each constant is in milliseconds and is divided by 1000, so the axis and renderer get
     * seconds. Unit 0: 14400 s (4 h) granularity with an 86400 s (1 day) range. Unit 1: 1 day with
     * 7 days. Unit 2: 4 days with 30 days. Unit 3: 1 day with 360 days. A null or other unit
     * changes nothing.
     */
    private fun resetGranularityAndDataRange() {
        // 按当前时间单位设置X轴粒度和数据范围
        when (viewModel.currentChartTimeUnitLiveData.value) {
            0 -> {
                mLineChart.xAxis.l0(14400000L / MILLISECONDS)
                dataRenderer?.setNoDataRange(86400000L / MILLISECONDS)
            }
            1 -> {
                mLineChart.xAxis.l0(86400000L / MILLISECONDS)
                dataRenderer?.setNoDataRange(604800000L / MILLISECONDS)
            }
            2 -> {
                mLineChart.xAxis.l0(345600000L / MILLISECONDS)
                dataRenderer?.setNoDataRange(2592000000L / MILLISECONDS)
            }
            3 -> {
                mLineChart.xAxis.l0(86400000L / MILLISECONDS)
                dataRenderer?.setNoDataRange(31104000000L / MILLISECONDS)
            }
        }
    }

    private fun resetSampling() {
        // These indexes must stay within the bounds of chart_data_type and chart_sample_interval.
        // They are set before the labels are read, so the labels match the view model.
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

    private fun scrollWholePage(
        newLowerLimit: Float,
        newUpperLimit: Float,
        dy: Int
    ) {
        // Time unit 3 never pages by scrolling.
        if (viewModel.currentChartTimeUnitLiveData.value == 3) {
            return
        }
        val newStartTime = convertXToTime(newLowerLimit)
        val newEndTime = convertXToTime(newUpperLimit)
        // The Y offset is reset before the date range changes.
        mLineChartXAxisRender.setOffsetY(0f)
        viewModel.changeDateByNature(newStartTime, newEndTime, dy)
    }
}
