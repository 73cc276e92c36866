package com.drabevan.module.chart.fragment

import axis.AxisValueFormatter
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import com.drabevan.lib.chart.curvechart.YAxisRendererColoredBar
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.formatalgorithm.HumanVariationValueFormatter
import com.drabevan.module.chart.utils.ChartColorBarRangeUtils
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import app.chart.ComputedValueProvider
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

class AnalogCurveChartFragment : BaseChartFragment(), ChartCallback {

    //单位
    private lateinit var yAxisValueFormatter: AxisValueFormatter

    private lateinit var mConfig: CurveChartConfig
    lateinit var viewModel: CurveChartViewModel

    private val SECOND = 1000L

    /*去掉前三天后按四天周期取余的偏移*/
    private fun getMonthOffset(): Long {
        val totalCycle = viewModel.endTime - viewModel.preloadStartTime
        // Result is in seconds; e.g. a 10-day span leaves 7 days after the first 3, and 7 mod 4
        // days gives 259200. Spans under 3 days give a negative offset, since Kotlin's % keeps the
        // dividend's sign.
        return (totalCycle - 259200000L) % 345600000L / SECOND
    }

    /*y轴值单位*/
    private fun getYAxisValueFormatter(): AxisValueFormatter {
        val serviceType = viewModel.serviceType
        // mConfig is lateinit, so reading it before it is assigned throws.
        val last = mConfig
        val resources = resources
        val unitUnit = resources.getString(last.unitSuffixId)
        return when (serviceType) {
            "S_SENSOR_CO2" -> {
                NumberAxisFormatter(unitUnit)
            }
            "S_SENSOR_TEMPERATURE" -> {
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
                // Any service type not listed above falls back to the log formatter.
                LogAxisFormatter(unitUnit)
            }
        }
    }

    private fun handleOfflineData(
        curveChartEntityList: List<SingleCurveEntity<SingleCurveEntity.TimeRange>>
    ): ArrayList<SingleCurveEntity<SingleCurveEntity.TimeRange>> {
        val result = ArrayList<SingleCurveEntity<SingleCurveEntity.TimeRange>>()
        var lastNonOffIndex: Int = -1
        curveChartEntityList.sortedBy { it.x }
        // Offline entries are dropped; a kept entry is flagged offline when entries were skipped
        // since the previous kept one, e.g. indices 0 and 3 kept means 3 is flagged.
        curveChartEntityList.forEachIndexed { index, item ->
            if (!item.isOffline) {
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
        // TVOC bars depend on whether values are shown in ppb.
        if ("S_SENSOR_TVOC" == serviceType) {
            return ChartColorBarRangeUtils.retrieveActualRangeByTVOC(
                ChartColorBarRangeUtils.getTvocResList(viewModel.isPPB, get_mActivity()),
                min,
                max
            )
        }
        if ("S_SENSOR_TEMPERATURE" == serviceType && viewModel.ifTempInCel.not()) {
            val yAxisValueFormatter = this.yAxisValueFormatter
            if (yAxisValueFormatter is ComputedValueProvider) {
                // 华氏度范围换算回摄氏度后取色条，再按单位转换位置
                val res = ChartColorBarRangeUtils.retrieveActualRange(
                    serviceType,
                    ((min / 100f - 32f) / 1.8 * 100).toFloat(),
                    ((max / 100f - 32f) / 1.8 * 100).toFloat()
                )
                res?.forEach {
                    // Bar positions are mapped back to the displayed unit so they line up with the
                    // axis.
                    it.position[0] = yAxisValueFormatter.handleValueByUnitAccordingly(it.position[0])
                    it.position[1] = yAxisValueFormatter.handleValueByUnitAccordingly(it.position[1])
                }
                return res
            }
        }
        // Also used for Fahrenheit when the formatter cannot convert; the result may be null.
        return ChartColorBarRangeUtils.retrieveActualRange(
            serviceType,
            min,
            max
        )
    }
}
