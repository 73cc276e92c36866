package com.drabevan.module.chart.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.chart.axis.LightIntensityValueFormatter
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.R
import com.drabevan.module.chart.utils.ChartUtils
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio
import chart.ui.LoadingDialog
import q1.l_2
import xb.AxisTimeFormat.DateMode
import yb.CurveEntityData
import yb.CurveXValueFormatter

class AnalogCurveChartFragment : BaseChartFragment(), ChartCallback {
    private val TAG =  AnalogCurveChartFragment::class.java.simpleName
    private val MILLISECONDS = 1000
    private val SECOND = 1000L

    lateinit var viewModel: CurveChartViewModel
    private lateinit var mLineChart: CurveChart
    private lateinit var mCurveXValueFormatter: CurveXValueFormatter

    private lateinit var mLineChartXAxisRender: CurveEntityData

    private var isFullScale: Boolean = true
    private lateinit var yAxisValueFormatter: l_2

    private lateinit var mConfig: CurveChartConfig
    private var scrolledStartTime = 0L
    private var scrolledEndTime = 0L
    private var loadingDialog: LoadingDialog? = null
    override val isDarkMode: Boolean
        get() = true

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        initTopLayout()

        tvToolbarTitle?.run {
            text = viewModel.title
        }
        requireView().findViewById<TextView>(R.id.tv_landscape_title).run {
            text = viewModel.title
        }
        // The dialog stays null without a context, so every dismiss uses a safe call.
        loadingDialog = context?.let { LoadingDialog(it) }

         // Human count offers a single option and hides the radio. Otherwise there are 4 options
         // when all date modes are enabled and 2 when they are not.
         val optionCount = if (viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            requireView().findViewById<DatePeriodRadio>(R.id.date_radio).run { visibility = View.INVISIBLE }
            1
        } else if (LumiChartManager.getInstance().chartConfig?.isShowAllDateMode == true) {
            4
        } else {
            2
        }
        requireView().findViewById<DatePeriodRadio>(R.id.date_radio).setRadioCount(optionCount)
        // The landscape radio count follows the same rule as the portrait one.
        val landscapeOptionCount = if (viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            requireView().findViewById<DatePeriodRadio>(R.id.date_radio).run { visibility = View.INVISIBLE }
            1
        } else if (LumiChartManager.getInstance().chartConfig?.isShowAllDateMode == true) {
            4
        } else {
            2
        }
        requireView().findViewById<DatePeriodRadio>(R.id.landscape_date_radio).setRadioCount(landscapeOptionCount)

        requireView().findViewById<DatePeriodRadio>(R.id.date_radio).setOnRadioSelectedListener { position ->
            viewModel.changeTimeUnit(position)
        }
        requireView().findViewById<DatePeriodRadio>(R.id.landscape_date_radio).setOnRadioSelectedListener { position ->
            viewModel.changeTimeUnit(position)
        }
        // The selection starts at time unit 0, which is day mode.
        viewModel.changeTimeUnit(0)

        mConfig = viewModel.config

        initChartView()
        initSummary()
        viewModel.curveChartEntityListLiveData.observe(viewLifecycleOwner,
            Observer<List<*>?> {
                // 设置chart数据
                val res = viewModel.retrieveAllLog()
                Log.e(TAG, "load data result:" + res.size)
                // In month mode the label interval depends on getMonthOffset, so it is
                // recalculated on every data load.
                if(viewModel.currentChartTimeUnitLiveData.value == 2) {
                    mLineChartXAxisRender.setLabelInterval(getMonthOffset().toFloat())
                }
                res.forEach {
                    val f = it.y
                    // Values above 3000 are only logged; they are still passed to setChartData.
                    if (f > 3000) {
                        Log.d(TAG, "lager data $it")
                    }
                }

                setChartData(res)
            })
        viewModel.currentChartTimeUnitLiveData.observe(viewLifecycleOwner, Observer {
            // The chart and the granularity are reset before the new date mode and label interval
            // are applied.
            resetChartOnChooseDate()
            resetGranularityAndDataRange()
            val timeUnit = it
            // This ends up true only for month (2) and year (3). Every other branch clears it.
            var beginWeekSummaryShow = true
            when (timeUnit) {
                0 -> {
                    mCurveXValueFormatter.setDateMode(DateMode.DAY)
                    mLineChartXAxisRender.setDateMode(DateMode.DAY)
                    // 3 hours in milliseconds
                    val interval = 10800000L
                    // Label interval is in seconds: 10800000 ms / 1000 = 10800 s, so one label
                    // every 3 hours.
                    mLineChartXAxisRender.setLabelInterval((interval / MILLISECONDS).toFloat())

                    // In day mode, human count and illumination show the first summary only, while
                    // other services show both.
                    if(viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                        showSummary(true, false)
                    } else if(viewModel.serviceType == "S_SENSOR_ILLUMINATION") {
                        showSummary(true, false)
                    } else {
                        showSummary(true, true)
                    }
                    beginWeekSummaryShow = false
                }
                1 -> {
                    // 12 hours in milliseconds
                    val interval = 43200000L
                    // 43200000 ms / 1000 = 43200 s, so week mode gets one label every 12 hours.
                    mLineChartXAxisRender.setLabelInterval((interval / MILLISECONDS).toFloat())
                    mCurveXValueFormatter.setDateMode(DateMode.WEEK)
                    mLineChartXAxisRender.setDateMode(DateMode.WEEK)
                    beginWeekSummaryShow = false
                    showSummary(false, true)
                }
                2 -> {
                    mCurveXValueFormatter.setDateMode(DateMode.MONTH)
                    mLineChartXAxisRender.setDateMode(DateMode.MONTH)
                }
                3 -> {
                    mLineChartXAxisRender.setLabelInterval(1f)
                    mCurveXValueFormatter.setDateMode(DateMode.YEAR)
                    mLineChartXAxisRender.setDateMode(DateMode.YEAR)
                }
                else -> {
                    beginWeekSummaryShow = false
                }
            }
            showSampling(beginWeekSummaryShow)
            // Only the portrait radio is re-selected here to match the current time unit.
            requireView().findViewById<DatePeriodRadio>(R.id.date_radio).selectRadio(timeUnit, false)
        })

        // LOADING leaves the dialog as it is. Error statuses show the message and then dismiss the
        // dialog, and any other status just dismisses it.
        viewModel.loadStateLiveData.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                ApiResponseWithJava.Status.LOADING -> {
                    // the dialog is left as it is
                }
                ApiResponseWithJava.Status.ERROR, ApiResponseWithJava.Status.FIRST_FAILED, ApiResponseWithJava.Status.REFRESH_ERROR -> {
                    showToast(it.message)
                    loadingDialog?.dismiss()
                }
                else -> {
                    loadingDialog?.dismiss()
                }
            }
        })
        viewModel.switchFullYAxis.observe(this, Observer {
            val showFullScale = it
            isFullScale = showFullScale

            // Only LightIntensityValueFormatter takes the extremum flag; other formatters ignore
            // full scale.
            if (yAxisValueFormatter is LightIntensityValueFormatter) {
                (yAxisValueFormatter as LightIntensityValueFormatter).setExtremum(
                    showFullScale
                )
            }

            // The left axis is updated before the chart is redrawn, so the redraw uses the new
            // scale.
            updateLeftYAxis()

            mLineChart.data?.E()
            mLineChart.O()
            mLineChart.invalidate()
        })

        viewModel.chartStyleLiveData.observe(this, Observer {
            mLineChart.visibility = View.VISIBLE
            renderChartByStyle(it)
        })
        initSampleSelect()

        initTimeZone()

        registerLimitLineObserve()

        viewModel.selectedStartTimeLiveData.observe(viewLifecycleOwner, Observer {
            val startTime = it
            // startTime is in milliseconds and is divided by SECOND before convertTime. The end is
            // startTime plus viewModel.interval, e.g. 86400000 ms of interval turns into 86400
            // more seconds.
            scrolledStartTime = ChartUtils.convertTime(startTime / SECOND)
            scrolledEndTime = ChartUtils.convertTime((startTime + viewModel.interval)/ SECOND)
            expandXAxis(scrolledStartTime.toFloat())
        })
    }




    override fun initViewModel() {
        super.initViewModel()
        viewModel = getViewModel(CurveChartViewModel::class.java)
    }
}
