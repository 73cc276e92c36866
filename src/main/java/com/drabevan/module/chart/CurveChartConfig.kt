/*
 * Holds the resource ids and optional override text used to draw a curve chart, with defaults set
 * for the light-intensity curve. Each text field comes as a pair of a resource id and a string.
 * The getters prefer a non-blank string and otherwise resolve the id through the application held
 * by AppManager.
 */
package com.drabevan.module.chart

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.drabevan.arms.lifecycle.delegate.AppManager

class CurveChartConfig {
    @ColorRes
    var chartColorId: Int = R.color.light_intensity_color

    @DrawableRes
    var mFadeId: Int = R.drawable.fade_light_intensity

    @StringRes
    var unitSuffixId: Int = R.string.common_unit_lux
    /**
     * Copied once at construction, so setting chartColorId later leaves this value unchanged.
     */
    var mColorId: Int = chartColorId
    var mDetailId: Int = R.string.device_sensor_motion_illumination_title
    var mDetailValueStr: String? = null
    var mDateLastValueId: Int = R.string.curve_current_lightsensor
    var mDateLastValueStr: String? = null
    var mDateAverageValueId: Int = R.string.curve_type_average_2
    var mDateAverageValueStr: String? = null
    var mNowWeekAverStr: String? = null
    var mNowWeekAverId: Int = R.string.curve_max_illu
    /**
     * By default the y axis runs from 0 to 5 with 5 labels.
     */
    var yAxisMax: Float = 5F
    var yAxisMin: Float = 0F
    var showRightInfo: Boolean = false
    var mYAxisLabelCount: Int = 5
    var mPrevWeekAverId: Int = 0
    var mPrevWeekAverStr: String? = null
    var forceAverage: Boolean = false     //是否固定为平均值写法
    /** The most x slots a curve shows (0: no limit). */
    var countBigger: Int = 0

    // Uses the custom text if set, otherwise the string resource
    val detailString: String get() {
        // A custom text made only of whitespace counts as unset, so the resource is used instead.
        return if (!mDetailValueStr.isNullOrBlank()) {
            mDetailValueStr ?: ""
        } else {
            AppManager.getInstance().app.getString(mDetailId)
        }
    }

    /**
     * Same fallback rule as detailString. nowWeekAverString follows it too.
     */
    val dateAverageValueString: String get() {
        return if (!mDateAverageValueStr.isNullOrBlank()) {
            mDateAverageValueStr ?: ""
        } else {
            AppManager.getInstance().app.getString(mDateAverageValueId)
        }
    }

    val nowWeekAverString: String get() {
        return if (!mNowWeekAverStr.isNullOrBlank()) {
            mNowWeekAverStr ?: ""
        } else {
            AppManager.getInstance().app.getString(mNowWeekAverId)
        }
    }
}
