package com.drabevan.module.chart.fragment

import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.chart.ComputedValueProvider
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.view.ChartSampleSelectDialog
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import formatter.AxisValueFormatter
import fs.c_2
import app.model.JumpTarget

class AnalogCurveChartFragment constructor(
) : BaseChartFragment(), ChartCallback {

    lateinit var viewModel: CurveChartViewModel


    private lateinit var mLineChart: CurveChart

    private var scrolledStartTime = 0L



    private lateinit var yAxisValueFormatter: AxisValueFormatter

    private lateinit var layoutTop: View
    private lateinit var chatSummarize: View
    private lateinit var layoutSample: View
    private lateinit var layoutLandscapeTop: View
    private lateinit var landscapeChatSummarize: View

    private lateinit var layoutLandscapeSample: View

    private lateinit var ivPadModelSettingView: ImageView
    private var onBackClickListener: View.OnClickListener = View.OnClickListener {
        activity?.onBackPressed()
    }


    private var sampleDialog: ChartSampleSelectDialog? = null


    private var typeDialog: ChartSampleSelectDialog? = null




    private fun initTopLayout() {
        layoutTop = requireView().findViewById(R.id.include_top)
        layoutLandscapeTop = requireView().findViewById(R.id.include_landscape_top)
        chatSummarize = layoutTop.findViewById(R.id.layout_chart_summarize)
        landscapeChatSummarize = layoutLandscapeTop.findViewById(R.id.layout_landscape_chart_summarize)
        layoutSample = layoutTop.findViewById(R.id.layout_chart_simple)
        layoutLandscapeSample = layoutLandscapeTop.findViewById(R.id.layout_landscape_chart_sample)
        // The landscape bar starts hidden but keeps its layout space until the pad or orientation
        // logic picks a bar.
        layoutLandscapeTop.visibility = View.INVISIBLE

        ivPadModelSettingView = layoutLandscapeTop.findViewById(R.id.pad_model_iv_setting) // 如果是pad横屏时，显示这个设置按钮

        if (viewModel.isSupportRotate()) {
            requireView().findViewById<ImageView>(R.id.iv_rotate).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_rotate).visibility = View.GONE
        }

        if (viewModel.isSupportSetting()) {
            requireView().findViewById<ImageView>(R.id.iv_setting).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_setting).visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.iv_rotate).setOnClickListener {
            rotationUtil?.updateOrientation()
        }
        requireView().findViewById<ImageView>(R.id.iv_setting).setOnClickListener {
            c_2.f().q(JumpTarget(101, ""))
        }

        // On a pad, outside the RN model, the landscape bar is used regardless of orientation,
        // with its own setting button.
        if (isPadModel() && !viewModel.isRnModel()) {
            layoutLandscapeTop.visibility = View.VISIBLE
            layoutTop.visibility = View.GONE
            ivPadModelSettingView.setOnClickListener {
                c_2.f().q(JumpTarget(101, ""))
            }
        }
        // Both back buttons share one listener, so either bar closes the screen the same way.
        requireView().findViewById<FrameLayout>(R.id.public_toolbar_back).setOnClickListener(onBackClickListener)
        requireView().findViewById<ImageView>(R.id.iv_landscape_title_bar_left).setOnClickListener(onBackClickListener)
    }

    private fun moveToScrolledX() {
        // A zero scrolledStartTime means no scroll position was kept, so the chart falls back to
        // the preload end time.
        mLineChart.E0(if (scrolledStartTime == 0L) viewModel.preloadEndTime.toFloat() else scrolledStartTime.toFloat())
    }


    @Deprecated("use PageJumpEvent to replace")
    private fun onOrientationChange(orientation: Int) {
        // Only one of the two top bars is visible at a time.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutLandscapeTop.visibility = View.VISIBLE
            layoutTop.visibility = View.GONE
        } else {
            layoutTop.visibility = View.VISIBLE
            layoutLandscapeTop.visibility = View.GONE
        }
    }

    class SampleSelectListener(var reference: AnalogCurveChartFragment) : ChartSampleSelectDialog.ISelectListener {
        override fun select(seletedString: String, position: Int) {
            // The index is stored before the refresh and the upload call, so the calls after it
            // read the new selection.
            reference.viewModel.sampleIndex = position
            reference.refreshSampleIndexUI()
            reference.uploadStatistics(reference.viewModel.moveToCurrent(), true)
        }
    }

    private val onSampleClickListener = View.OnClickListener {
        if (activity?.isFinishing == true) {
            return@OnClickListener
        }
        // The dialog is built once and reused, keeping its listener across later clicks.
        if (sampleDialog == null) {
            val sampleResource = resources.getStringArray(R.array.chart_sample_interval)
            val query = getString(R.string.curve_statistical_period)
            sampleDialog = ChartSampleSelectDialog.newInstance(sampleResource, query)
            sampleDialog!!.setChartSelectListener(SampleSelectListener(this@AnalogCurveChartFragment))
        }
        sampleDialog?.setSelectedPosition(viewModel.sampleIndex)
        // Showing a dialog fragment that is still added would fail, so the old instance is removed
        // first.
        if (sampleDialog?.isAdded == true) {
            sampleDialog?.let { dialog ->
                activity?.supportFragmentManager?.beginTransaction()?.remove(dialog)?.commit()
            }
        }
        activity?.supportFragmentManager?.let { sampleDialog?.show(it, null) }
    }

    class TypeSelectListener(var reference: AnalogCurveChartFragment) : ChartSampleSelectDialog.ISelectListener {
        override fun select(selectedString: String, position: Int) {
            reference.viewModel.typeIndex = position
            reference.refreshTypeIndexUI()
            reference.uploadStatistics(reference.viewModel.moveToCurrent(), true)
        }
    }

    private val onTypeClickListener = View.OnClickListener {
        if (activity?.isFinishing == true) {
            return@OnClickListener
        }
        if (typeDialog == null) {
            val typeResource = resources.getStringArray(R.array.chart_data_type)
            val query = getString(R.string.curve_statistic_type)
            typeDialog = ChartSampleSelectDialog.newInstance(typeResource, query)
            typeDialog!!.setChartSelectListener(TypeSelectListener(this@AnalogCurveChartFragment))
        }
        typeDialog?.setSelectedPosition(viewModel.typeIndex)
        // Same removal as the sample dialog, so show() never re-adds an attached fragment.
        if (typeDialog?.isAdded == true) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(typeDialog!!)?.commit()
        }
        activity?.supportFragmentManager?.let { typeDialog?.show(it, null) }
    }

    private fun refreshAverageWithoutLight(respond: List<DeviceSummaryLogRespondItem>?) {
        if (respond?.isNotEmpty() == true) {
            var totalAverage = 0f
            var validDataCount = 0
            for (dataItem in respond) {
                // Offline status entries are left out of both the sum and the count, so they don't
                // pull the average down.
                if (!viewModel.isOfflineStatusLog(dataItem.attr)) {
                    totalAverage += dataItem.value.toFloat()
                    validDataCount++
                }
            }
            // For example, values 2, 4 and one offline entry give 6 / 2 = 3. With no valid
            // entries, division is skipped and the result is 0.
            totalAverage = if (validDataCount > 0) {
                totalAverage / validDataCount
            } else {
                0f
            }
            val average = when (yAxisValueFormatter) {
                is ComputedValueProvider -> {
                    // When every entry was an offline status, the summary shows "-" rather than a
                    // computed zero.
                    if (validDataCount == 0) {
                        "-"
                    } else {
                        // An exact zero is shown as "0" without going through the formatter's
                        // algorithm.
                        if (totalAverage == 0f) "0" else (yAxisValueFormatter as ComputedValueProvider)
                            .getComputedValueWithAlgthm(totalAverage)
                    }
                }
                else -> "-"
            }
            refreshRightValue(average)
        } else {
            refreshRightValue("-")
        }
    }

}
