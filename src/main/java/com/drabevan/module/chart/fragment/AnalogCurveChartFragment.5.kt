package com.drabevan.module.chart.fragment

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.units.DateUtils2
import app.util2.FontUtils
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.R
import com.drabevan.module.chart.viewmodel.CurveChartViewModel

class AnalogCurveChartFragment : BaseChartFragment(), ChartCallback {

    private lateinit var viewModel: CurveChartViewModel

    private lateinit var mConfig: CurveChartConfig

    private lateinit var chatSummarize: View
    private lateinit var landscapeChatSummarize: View
    private lateinit var tvTitleLeft: TextView
    private lateinit var tvContentLeft: TextView
    private lateinit var tvUnitLeft: TextView
    private lateinit var tvTitleRight: TextView
    private lateinit var tvContentRight: TextView
    private lateinit var tvUnitRight: TextView
    private lateinit var tvLandTitleLeft: TextView
    private lateinit var tvLandContentLeft: TextView
    private lateinit var tvLandUnitLeft: TextView
    private lateinit var tvLandTitleRight: TextView
    private lateinit var tvLandContentRight: TextView
    private lateinit var tvLandUnitRight: TextView
    private lateinit var divider: View
    private lateinit var landDivider: View
    private lateinit var leftView: View
    private lateinit var rightView: View
    private lateinit var landLeftView: View
    private lateinit var landRightView: View

    /**
     * Requires mConfig, viewModel, chatSummarize and landscapeChatSummarize to be assigned first.
     * Reading a lateinit before it is set throws UninitializedPropertyAccessException.
     */
    private fun initSummary() {
        tvTitleLeft = chatSummarize.findViewById(R.id.tv_summarize_title_left)
        tvContentLeft = chatSummarize.findViewById(R.id.tv_content_left)
        tvUnitLeft = chatSummarize.findViewById(R.id.tv_unit_left)
        tvTitleRight = chatSummarize.findViewById(R.id.tv_summarize_title_right)
        tvContentRight = chatSummarize.findViewById(R.id.tv_content_right)
        tvUnitRight = chatSummarize.findViewById(R.id.tv_unit_right)
        divider = chatSummarize.findViewById(R.id.divider)
        leftView = chatSummarize.findViewById<ConstraintLayout>(R.id.cl_title_left_layout)
        rightView = chatSummarize.findViewById<ConstraintLayout>(R.id.right_info_layout)

        // The landscape summary reuses the portrait view ids, so each lookup is scoped to its own
        // container. A search from the fragment root would return only the first match.
        tvLandTitleLeft = landscapeChatSummarize.findViewById(R.id.tv_summarize_title_left)
        tvLandContentLeft = landscapeChatSummarize.findViewById(R.id.tv_content_left)
        tvLandUnitLeft = landscapeChatSummarize.findViewById(R.id.tv_unit_left)
        tvLandTitleRight = landscapeChatSummarize.findViewById(R.id.tv_summarize_title_right)
        tvLandContentRight = landscapeChatSummarize.findViewById(R.id.tv_content_right)
        tvLandUnitRight = landscapeChatSummarize.findViewById(R.id.tv_unit_right)
        landDivider = landscapeChatSummarize.findViewById(R.id.divider)
        landLeftView = landscapeChatSummarize.findViewById<ConstraintLayout>(R.id.cl_title_left_layout)
        landRightView = landscapeChatSummarize.findViewById<ConstraintLayout>(R.id.right_info_layout)

        FontUtils.setDinFont(tvTitleLeft)
        FontUtils.setDinFont(tvLandTitleLeft)
        FontUtils.setDinFont(tvTitleRight)
        FontUtils.setDinFont(tvLandTitleRight)

        // Titles show "-" until the first observed values replace them.
        tvTitleLeft.text = "-"
        tvTitleRight.text = "-"
        tvLandTitleLeft.text = "-"
        tvLandTitleRight.text = "-"
        // All four unit labels use the same configured suffix.
        tvUnitLeft.text = getString(mConfig.unitSuffixId)
        tvLandUnitLeft.text = getString(mConfig.unitSuffixId)
        tvUnitRight.text = getString(mConfig.unitSuffixId)
        tvLandUnitRight.text = getString(mConfig.unitSuffixId)

        // viewLifecycleOwner exists only while the fragment has a view, so this must run after the
        // view is created. Illumination never gets an average. For other time units it keeps its
        // previous content.
        viewModel.curveSummaryListLiveData.observe(viewLifecycleOwner, Observer { summaryLogs ->
            if (viewModel.serviceType == "S_SENSOR_ILLUMINATION") {
                // Illumination only refreshes its largest value when the chart time unit is 1
                if (viewModel.getCurrentChartTimeUnitLiveData().value == 1) {
                    refreshLargestLight(summaryLogs)
                }
            } else {
                refreshAverageWithoutLight(summaryLogs)
            }
        })
        refreshLeftContent()
        viewModel.curveLatestLogValueLiveData.observe(viewLifecycleOwner) { value ->
            refreshNewestValue(value)
        }
        viewModel.timeInScreenLiveData.observe(viewLifecycleOwner) { value ->
            updateRightTitle(value.first.toLong(), value.second.toLong())
        }
    }

    private fun initTimeZone() {
        var timeZoneTxt = ""
        val timeZone = LumiChartManager.getInstance().chartConfig?.timeZone
        if (!timeZone.isNullOrEmpty()) {
            timeZoneTxt = String.format(
                getString(R.string.other_timezone_current),
                DateUtils2.formatTimeZone(timeZone)
            )
        }
        // The !! throws if this runs before the view exists or after it is destroyed. A null or
        // empty time zone clears the label to an empty string.
        view!!.findViewById<TextView>(R.id.tv_time_zone).text = timeZoneTxt
    }
}
