/*
 * Formats count values without percentages: each value is rounded to a whole number and grouped by
 * locale. Axis labels use the device locale and add the suffix, while the computed strings use
 * English grouping and no suffix. getRangeValues asks ChartUtils for axis steps and keeps only the
 * outer two.
 */
package com.drabevan.module.chart.formatalgorithm

import com.drabevan.module.chart.utils.ChartUtils
import app.chart.ComputedValueProvider
import app.util2.toComputedValue
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToLong
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

//不带百分比的
class HumanStaticsValueFormatter(private val mSuffix: String) : ValueFormatter(), ComputedValueProvider {

    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        // roundToLong rounds ties upward, so 2.5 becomes "3" followed by the suffix.
        return "${NumberFormat.getInstance().format(value.roundToLong())}${mSuffix}"
    }



    override fun getRangeValues(rangeDiff: Float, range: Float): FloatArray {
        val values = ChartUtils.getAllAxisInYExLux(rangeDiff, range, 1f, 0f, 1000f);
        // The first and last computed axis values are returned as the low and high bounds.
        return floatArrayOf(values[0].toFloat(), values[values.size - 1].toFloat())
    }

    override fun getComputedString(value: Float) = NumberFormat.getNumberInstance(Locale.ENGLISH).format(value.roundToLong())

    override fun getComputedValue(value: Double) = value.toComputedValue().toFloat()

    override fun getComputedValueWithAlgthm(value: Float) = NumberFormat.getNumberInstance(Locale.ENGLISH).format(value.roundToLong())

    /**
     * No unit scaling applies here, so both adjustments return the value unchanged.
     */
    override fun adjustData(v: Float): Float = v

    override fun handleValueByUnitAccordingly(v: Float): Float = v
}
