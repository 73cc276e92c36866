/*
 * Holds colored value bands for a chart's Y-axis bar and trims them to the range the chart
 * actually shows. Fixed tables live in the companion object, while the TVOC tables are built on
 * each call from a Context. retrieveActualRange and retrieveActualRangeByTVOC pass a table to
 * calculateRangeByType, which keeps only the bands overlapping minValue..maxValue and clamps the
 * outer two to those limits. Each band is a (lower, upper) position array plus a color and a
 * label. Every table lists contiguous bands in ascending order, which the trimming relies on.
 */
package com.drabevan.module.chart.utils

import android.content.Context
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.lib.chart.curvechart.YAxisRendererColoredBar.ColorBarEntity
import com.drabevan.module.chart.R
import android.graphics.Color

class ChartColorBarRangeUtils {
    companion object {
        /**
         * Companion properties are built once, when the class is initialized, so these labels are
         * read in the app's language at that moment and stay fixed afterwards. This table has
         * seven contiguous bands from -2000 to 6000.
         */
        private val tempResList = arrayListOf(
            ColorBarEntity(
                floatArrayOf(-2000f, 0f),
                Color.parseColor("#ACE6FF"),
                AppManager.instance.app.getString(R.string.curve_freezing)
            ),
            ColorBarEntity(
                floatArrayOf(0f, 1100f),
                Color.parseColor("#7F71F6"),
                AppManager.instance.app.getString(R.string.common_weather_cold)
            ),
            ColorBarEntity(
                floatArrayOf(1100f, 1800f),
                Color.parseColor("#70B1FF"),
                AppManager.instance.app.getString(R.string.curve_cool)
            ),
            ColorBarEntity(
                floatArrayOf(1800f, 2500f),
                Color.parseColor("#32C1AD"),
                AppManager.instance.app.getString(R.string.curve_comfortable)
            ),
            ColorBarEntity(
                floatArrayOf(2500f, 3200f),
                Color.parseColor("#FFC777"),
                AppManager.instance.app.getString(R.string.common_weather_hot)
            ),
            ColorBarEntity(
                floatArrayOf(3200f, 3700f),
                Color.parseColor("#FFA27D"),
                AppManager.instance.app.getString(R.string.curve_tepid)
            ),
            ColorBarEntity(
                floatArrayOf(3700f, 6000f),
                Color.parseColor("#F46666"),
                AppManager.instance.app.getString(R.string.curve_blistering)
            ),
        )
        /**
         * Three contiguous bands from 0 to 10000.
         */
        private val humidityResList = arrayListOf(
            ColorBarEntity(
                floatArrayOf(0f, 4000f),
                Color.parseColor("#FFC777"),
                AppManager.instance.app.getString(R.string.device_homepage_state_5)
            ),
            ColorBarEntity(
                floatArrayOf(4000f, 6500f),
                Color.parseColor("#32C1AD"),
                AppManager.instance.app.getString(R.string.curve_comfortable)
            ),
            ColorBarEntity(
                floatArrayOf(6500f, 10000f),
                Color.parseColor("#70B1FF"),
                AppManager.instance.app.getString(R.string.curve_humid)
            ),
        )
        /**
         * Bounds are log10 of raw values, so callers must pass minValue and maxValue on the same
         * log scale. The edges are 0 (log10 of 1), about 0.699, 1.699, 2, about 2.477, and 4.
         */
        private val luxResList = arrayListOf(
            ColorBarEntity(
                floatArrayOf(
                    0f,
                    (kotlin.math.log10(5.0)).toFloat()
                ),
                Color.parseColor("#413D63"),
                AppManager.instance.app.getString(R.string.curve_dark)
            ),
            ColorBarEntity(
                floatArrayOf(
                    (kotlin.math.log10(5.0)).toFloat(),
                    (kotlin.math.log10(50.0)).toFloat()
                ),
                Color.parseColor("#435FBF"),
                AppManager.instance.app.getString(R.string.curve_dim)
            ),
            ColorBarEntity(
                floatArrayOf(
                    (kotlin.math.log10(50.0)).toFloat(),
                    (kotlin.math.log10(100.0)).toFloat()
                ),
                Color.parseColor("#7F71F6"),
                AppManager.instance.app.getString(R.string.device_set_signal_normal)
            ),
            ColorBarEntity(
                floatArrayOf(
                    (kotlin.math.log10(100.0)).toFloat(),
                    (kotlin.math.log10(300.0)).toFloat()
                ),
                Color.parseColor("#67D0C2"),
                AppManager.instance.app.getString(R.string.curve_light)
            ),
            ColorBarEntity(
                floatArrayOf(
                    (kotlin.math.log10(300.0)).toFloat(),
                    (kotlin.math.log10(10000.0)).toFloat()
                ),
                Color.parseColor("#AEEAD3"),
                AppManager.instance.app.getString(R.string.curve_bright)
            ),
        )

        /**
         * Example with luxResList, minValue 1.0 and maxValue 2.2: the first upper bound above 1.0
         * is 1.699 (index 1), and the first at or above 2.2 is 2.477 (index 3). The result is the
         * bands [1.0, 1.699], [1.699, 2] and [2, 2.2].
         */
        private fun calculateRangeByType(
            list: ArrayList<ColorBarEntity>,
            minValue: Float,
            maxValue: Float
        ): ArrayList<ColorBarEntity> {
            // Only the list is copied, not the bands, so later steps build new position arrays
            // instead of editing the shared ones.
            val colorList = ArrayList(list)

            val chartRenderRangeList = arrayListOf<ColorBarEntity>()
            var startIndex = 0
            var endIndex = 0
            var isMin = false
            var isMax = false

            // startIndex is the first band whose upper bound lies strictly above minValue; if no
            // band qualifies, it stays 0.
            colorList.forEachIndexed { index, data ->
                if (minValue < data.position[1] && !isMin) {
                    startIndex = index
                    isMin = true
                }
                // endIndex is the first band whose upper bound is at or above maxValue, so a
                // maxValue on a boundary ends in the lower band.
                if (maxValue <= data.position[1] && !isMax) {
                    endIndex = index
                    isMax = true
                }
            }

            // A maxValue beyond every upper bound leaves endIndex at 0, so it is moved to the last
            // band. For an empty list this gives -1, and the loop below adds nothing.
            if (endIndex == 0) {
                endIndex = colorList.size - 1
            }

            // If startIndex ends up above endIndex, for instance when minValue exceeds maxValue,
            // the range is empty and an empty list is returned.
            for (index in startIndex..endIndex) {
                val item = colorList[index]
                // Fresh arrays keep the shared tables unchanged when edges are clamped.
                val newPos = floatArrayOf(0f, 0f).apply {
                    this[0] = item.position[0]
                    this[1] = item.position[1]
                }

                // Only the outer bands are clamped; a single band holding both limits gets both.
                if (index == startIndex) {
                    newPos[0] = minValue
                }
                if (index == endIndex) {
                    newPos[1] = maxValue
                }

                chartRenderRangeList.add(ColorBarEntity(newPos, item.color, item.label))
                if (index == endIndex)
                    return chartRenderRangeList
            }
            return chartRenderRangeList
        }

        @JvmStatic
        fun getTvocResList(
            hcho: Boolean,
            constant: Context
        ): ArrayList<ColorBarEntity> {
            return if (hcho) {
                arrayListOf(
                    ColorBarEntity(
                        floatArrayOf(0f, 131f),
                        Color.parseColor("#32C1AD"),
                        constant.getString(R.string.common_excellent)
                    ),
                    ColorBarEntity(
                        floatArrayOf(131f, 262f),
                        Color.parseColor("#70B1FF"),
                        constant.getString(R.string.common_good)
                    ),
                    ColorBarEntity(
                        floatArrayOf(262f, 436f),
                        Color.parseColor("#7F71F6"),
                        constant.getString(R.string.common_fair)
                    ),
                    ColorBarEntity(
                        floatArrayOf(436f, 4363f),
                        Color.parseColor("#FFC777"),
                        constant.getString(R.string.common_poor)
                    ),
                    ColorBarEntity(
                        floatArrayOf(4363f, 10000f),
                        Color.parseColor("#F46666"),
                        constant.getString(R.string.device_voc_bad)
                    ),
                )
            } else {
                arrayListOf(
                    ColorBarEntity(
                        floatArrayOf(0f, 0.3f),
                        Color.parseColor("#32C1AD"),
                        constant.getString(R.string.common_excellent)
                    ),
                    ColorBarEntity(
                        floatArrayOf(0.3f, 0.6f),
                        Color.parseColor("#70B1FF"),
                        constant.getString(R.string.common_good)
                    ),
                    ColorBarEntity(
                        floatArrayOf(0.6f, 1f),
                        Color.parseColor("#7F71F6"),
                        constant.getString(R.string.common_fair)
                    ),
                    ColorBarEntity(
                        floatArrayOf(1f, 10f),
                        Color.parseColor("#FFC777"),
                        constant.getString(R.string.common_poor)
                    ),
                    ColorBarEntity(
                        floatArrayOf(10f, 25f),
                        Color.parseColor("#F46666"),
                        constant.getString(R.string.device_voc_bad)
                    ),
                )
            }
        }

        /**
         * Only the "S_SENSOR_ILLUMINATION" tag has a table; any other tag returns null, which
         * callers must handle.
         */
        @JvmStatic
        fun retrieveActualRange(
            tag: String,
            minValue: Float,
            maxValue: Float
        ): ArrayList<ColorBarEntity>? {
            return when (tag) {
                "S_SENSOR_ILLUMINATION" -> {
                    calculateRangeByType(luxResList, minValue, maxValue)
                }

                else -> null
            }
        }

        fun retrieveActualRangeByTVOC(
            tvocResponseListener: ArrayList<ColorBarEntity>,
            minValue: Float,
            maxValue: Float
        ): ArrayList<ColorBarEntity> {
            return calculateRangeByType(tvocResponseListener, minValue, maxValue)
        }
    }
}
