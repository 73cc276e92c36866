/*
 * Mutable style settings for a stacked bar chart, defaulting to the module's light-intensity
 * color, fade drawable and lux unit, with one stack labelled Stack and an empty color list.
 */
package com.drabevan.module.chart

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class StackedBarChartConfig {

    @ColorRes
    var chartColorId: Int = R.color.light_intensity_color

    @DrawableRes
    var mFadeId: Int = R.drawable.fade_light_intensity

    var mColorId: Int = R.color.light_intensity_color

    var stackLabels: Array<String> = arrayOf("Stack")

    var colors: IntArray = intArrayOf()

    @StringRes
    var unitSuffixId: Int = R.string.common_unit_lux


}
