/*
 * Formats person counts for human-presence variation charts. Each value is truncated to a whole
 * number. A count of MAX_SHOW_COUNT or more collapses to the cap followed by a localized "more"
 * string, and a smaller count becomes the number, a space and the suffix. Axis labels use the
 * device locale and computed strings use English grouping; the algorithm variant drops the suffix.
 * Range values and data pass through unchanged.
 */
package com.drabevan.module.chart.formatalgorithm

import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.chart.R
import app.chart.ComputedValueProvider
import app.util2.toComputedValue
import java.text.NumberFormat
import java.util.Locale
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

//人体存在变化的paxis
class HumanVariationValueFormatter(private val mSuffix: String) : ValueFormatter(), ComputedValueProvider {

    /**
     * Highest count shown exactly; from 10 up, labels read "10" plus the "more" text.
     */
    val MAX_SHOW_COUNT = 10

    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        // toInt truncates toward zero, so 9.9 becomes 9 and is shown as a number, while 10.0
        // reaches the cap.
        val valueLong = value.toInt().toLong()
        val builder = StringBuilder()
        if (valueLong >= MAX_SHOW_COUNT) {
            builder.append(
                "${MAX_SHOW_COUNT} ${
                    LumiConfigWrapper.getApp().getString(R.string.sensor_device_person_more)
                }"
            )
        } else {
            builder.append("${NumberFormat.getInstance().format(valueLong)} ")
            builder.append(mSuffix)
        }
        return builder.toString()
    }

    /**
     * The bounds are returned as given, with no rounding to axis steps.
     */
    override fun getRangeValues(rangeDiff: Float, range: Float): FloatArray = floatArrayOf(rangeDiff, range)

    override fun getComputedString(value: Float): String {
        val valueLong = value.toInt().toLong()
        val builder = StringBuilder()
        if (valueLong >= MAX_SHOW_COUNT) {
            builder.append("${MAX_SHOW_COUNT} ${LumiConfigWrapper.getApp().getString(R.string.sensor_device_person_more)}")
        } else {
            builder.append("${NumberFormat.getNumberInstance(Locale.ENGLISH).format(valueLong)} ")
            builder.append(mSuffix)
        }
        return builder.toString()
    }

    override fun getComputedValue(value: Double) = value.toComputedValue().toFloat()

    /**
     * Same as getComputedString but without the suffix after the number.
     */
    override fun getComputedValueWithAlgthm(value: Float): String {
        val valueLong = value.toInt().toLong()
        val builder = StringBuilder()
        if (valueLong >= MAX_SHOW_COUNT) {
            builder.append("${MAX_SHOW_COUNT} ${LumiConfigWrapper.getApp().getString(R.string.sensor_device_person_more)}")
        } else {
            builder.append("${NumberFormat.getNumberInstance(Locale.ENGLISH).format(valueLong)} ")
        }
        return builder.toString()
    }

    override fun adjustData(v: Float): Float = v

    override fun handleValueByUnitAccordingly(v: Float): Float = v
}
