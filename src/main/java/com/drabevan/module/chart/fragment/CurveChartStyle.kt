package com.drabevan.module.chart.fragment

import com.drabevan.lib.chart.curvechart.SingleCurveEntity

/**
 * The markers of AnalogCurveChartFragment.setData: ZORE_FLAT is the limit line's value when none is
 * given, COLOR_BAR a colour-bar threshold that is none, COLOR_BAR_STYLE the default style value.
 */
object CurveChartStyle {
    const val ZORE_FLAT = 0.0
    const val COLOR_BAR = -1.0
    const val COLOR_BAR_STYLE = 0
}

/** The service types whose curves carry a coloured bar of their own. */
object Res {
    object ServiceType {
        const val S_SENSOR_VARIATION_CO2 = "S_SENSOR_VARIATION_CO2"
        const val S_SENSOR_VARIATION_PM25 = "S_SENSOR_VARIATION_PM25"
    }
}

/** The time unit of a curve (0 day, 1 week, 2 month, 3 year) as setData takes it. */
class ChartTimeUnit(@JvmField val mCount: Int)

/** Keys of the arguments newInstance gives the page. */
object Constants {
    const val KEY_DEVICE_ID = "device_id"
    const val KEY_ATTRIBUTE_NAME = "attribute_name"
    const val KEY_SERVICE_TYPE = "service_type"
    const val KEY_SCENE_MODE = "scene_mode"
}

/** Whether the top of the curve is above zero. */
fun FfnPositive(value: Float): Boolean = value > 0f

/** Whether the curve has no point or only points at zero. */
fun FfnZero(data: List<SingleCurveEntity<*>>?): Boolean = data.isNullOrEmpty() || data.all { it.y == 0f }
