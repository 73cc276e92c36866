/*
 * Touch listener for the analog curve chart that does nothing on start, end and arrow events and
 * reacts only to horizontal scaling. When the fragment's view model serves
 * S_SENSOR_VARIATION_HUMAN_COUNT, each scale change goes to the fragment to update the X-axis
 * granularity.
 */
package com.drabevan.module.chart.fragment

import android.graphics.Matrix
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import charttouch.ScrollTouchListener

class ChartTouchListener(
    chart: BarLineChartBase<*>,
    private val mFra: AnalogCurveChartFragment,
    matrix: Matrix
) : ScrollTouchListener(
    chart, matrix, 3f
) {

    /**
     * 根据scaleX 动态更改X轴的相关属性：granularity
     * 特别说明：单独为人体存在传感器特别定制
     */
    private fun changeXAsiaByScale(scaleX: Float) {
        mFra.updateGranularityByScaleX(scaleX)
    }

    override fun startOperation() {

    }

    override fun endOperation() {
    }

    override fun rightArrowClicked() {

    }

    override fun leftArrowClicked() {
    }

    override fun scaledX(chart: Chart<*>?, scaleX: Float) {
        if (mFra.viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            changeXAsiaByScale(scaleX)
        }
    }


}
