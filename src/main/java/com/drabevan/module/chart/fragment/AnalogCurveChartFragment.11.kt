package com.drabevan.module.chart.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.utils.WebUtils
import com.drabevan.module.chart.view.ChartSampleSelectDialog
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import com.drabevan.module.chart.web.SettingWebActivity
import renderer.CurveEntityData

class AnalogCurveChartFragment : BaseChartFragment(), ChartCallback {

    private val MILLISECONDS: Int

    private lateinit var mLineChartXAxisRender: CurveEntityData
    private lateinit var mLineChart: CurveChart
    var typeDialog: ChartSampleSelectDialog? = null
    var sampleDialog: ChartSampleSelectDialog? = null
    lateinit var onBackClickListener: View.OnClickListener
    lateinit var viewModel: CurveChartViewModel

    override fun onYAxisModeChanged(isLeft: Boolean) {
        //no support
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On pad models, orientation changes leave the chart layout unchanged.
        if (isPadModel()) {
            return
        }
        val orientation = newConfig.orientation
        onOrientationChange(orientation)
    }

    override fun onChartStyleChanged(style: String?) {
        //no support
    }

    @Deprecated("use PageJumpEvent to replace")
    override fun showDataDetails(did: String?, model: String?, deviceName: String?) {
        if (isPadModel()) {
            loadWithTablet(did, model,deviceName)
        } else {
            val resourceId = viewModel.onlineResourceId
            // Index 1 of the visible x values is converted to a timestamp and passed to the web
            // page.
            val visibleStartDate = mLineChart.visibleXValues[1].toFloat()
            SettingWebActivity.start(
                activity, WebUtils.assembleWebParams(
                    did,
                    model,
                    arrayOf(resourceId),
                    convertXToTime(visibleStartDate)
                ),deviceName
            )
        }
    }

    @Deprecated("use PageJumpEvent to replace")
    fun loadWithTablet(did: String?, model: String?, deviceName: String?) {
        val bundle = Bundle()
        val resBundle = Bundle()
        resBundle.putStringArray("resourceIds", arrayOf(viewModel.onlineResourceId))
        bundle.putBoolean("other_module", true)
        bundle.putString("other_aiot_type", "device_history")
        bundle.putString("did", did)
        bundle.putString("model", model)
        bundle.putString("deviceName", deviceName)
        // The resource id goes into a nested bundle under "resourceIds", which the routed page
        // reads.
        bundle.putBundle("resourceIds", resBundle)
        var visibleLastDate = mLineChart.visibleXValues[1].toFloat()
        bundle.putLong("endTime", convertXToTime(visibleLastDate))
        bundle.putBoolean("hideRight", true)
        bundle.putString("router_pad_container_path", "/app/PadBaseDialogContainer")
        bundle.putBoolean("ignoreFitContent", true)
        ARouter.getInstance().build("/web/WebActivity").with(bundle).navigation()
    }


    override fun onDateChanged(time: Long) {
        // The chart is cleared before the view model loads the new date, so entries from the old
        // date are not mixed into it.
        resetChart()
        viewModel.changeDate(time)
        // minimum x-axis offset depends on the current time unit
        val offset: Float
        // Unit 0 needs no offset, unit 1 uses 43,200,000 ms (12 hours) divided by MILLISECONDS,
        // and unit 2 uses monthOffset. Any other unit, including a null LiveData value, falls back
        // to 1.
        when (viewModel.currentChartTimeUnitLiveData.value) {
            0 -> {
                offset = 0f
            }
            1 -> {
                offset = (43200000L / MILLISECONDS).toFloat()
            }

            2 -> {
                offset = monthOffset.toFloat()
            }
            else -> {
                offset = 1f
            }
        }
        mLineChartXAxisRender.setMinOffsetValue(offset)
    }


    override fun onDestroyView() {
        fixChartMemoryLeaks()
        super.onDestroyView()
    }

}
