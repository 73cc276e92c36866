/*
 * Shows electricity use as one filled line chart, either by week (one point per day) or by year
 * (one point per month), with portrait and landscape headers that show a summary figure. Data
 * comes from the view model: each emission of its two LiveData streams goes through
 * updateListByUIData. That method stores the totals and the period start, resets the chart and
 * axes in showLineChart, draws the current-period list in addLine and refreshes the headers in
 * updateTopView. Changing the date radio or tapping the chart arrows asks the view model for
 * another unit or period, and the result comes back along the same path. mChartViewModel must be
 * set before onViewCreated, and initChart must run before changeDateMode or any data update,
 * because those steps dereference it and the objects initChart creates with !!.
 */
package com.drabevan.module.chart.fragment

import chart.axis.DateValueFormatter
import chart.axis.OffsetHighlighter
import chart.axis.DateXAxisRenderer
import chart.axis.YAxisLabelRenderer
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util5.DateUtils2
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.R
import com.evririo.melnovik.device.bean.UICostEnergyEntity
import com.drabevan.module.chart.bean.UITotalCostEnergy
import com.drabevan.module.chart.electric.ElectricMarkView
import com.drabevan.module.chart.viewmodel.EletricChartViewModel
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio
import org.greenrobot.eventbus.EventBus
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import axis.AxisTimeFormat
import axis.AxisTimeFormat.DateMode
import charttouch.ScrollTouchListener
import app.model.JumpTarget
import com.github.mikephil.charting.utils.Utils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Of the ChartCallback methods, only onDateChanged and enableAutoRotation do work here; the others
 * are left empty.
 */
class ElectricStatisticsFragment : BaseChartFragment(), ChartCallback {

    //折线图
    private var lineChart: LineChart? = null

    private var view: View? = null
    private var noDataView: View? = null

    private var leftContent: TextView? = null
    private var LeftElectric: TextView? = null
    private var landLeftContent: TextView? = null
    private var landLeftElectric: TextView? = null
    private var chartSummarize: View? = null
    private var chartLandSummarize: View? = null
    private var legend: Legend? = null
    private var tvLegendCurrent: TextView? = null
    /**
     * Copied from the view model on each update; startTime is the origin that every x index is
     * measured from.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Only WEEK and YEAR are handled anywhere in this class; the radios and the view model's
     * "year" default dimension are the only places that change it.
     */
    private var mDateMode: DateMode = DateMode.WEEK
    private var ivSetting: View? = null
    private var tvTitlebarTitle: TextView? = null
    private var tvLandTitlebarTitle: TextView? = null
    private var ivRotate: View? = null
    private var tvLandscapeTitle: TextView? = null
    private var ivTitleBarLeft: View? = null
    private var datePeriodRadio: DatePeriodRadio? = null
    private var landscapeDateRadio: DatePeriodRadio? = null


    private var layoutTop: RelativeLayout? = null

    private var layoutLandscapeTop: LinearLayout? = null
    private var ivLandscapeTitleBarLeft: ImageView? = null
    /**
     * A non-null placeholder, so that showEmptyView, showCurSumValue and updateTopView have an
     * object to read before the first data arrives.
     */
    private val defaultCE = UITotalCostEnergy()
    private var mUITotalCostEnergy: UITotalCostEnergy? = defaultCE

    private var mHighLighter: OffsetHighlighter? = null
    private var mLineChartXAxisRender: DateXAxisRenderer? = null
    private var mXValueFormatter: DateValueFormatter? = null
    private var leftYAxis: YAxis? = null
    private var xAxis: XAxis? = null
    var mChartViewModel: EletricChartViewModel? = null
    private val mDeviceInfo = HashMap<String, String>()

    /**
     * Bounds of the x axis in index units, set per mode in showLineChart: -1 to 7 for a week and
     * -1 to 12 for a year, which leaves one empty slot before index 0.
     */
    private var offsetStartIndex: Long = 0
    private var offsetEntTime: Long = 0

    /**
     * Builds the chart's only data set from the current-period list; setting lineChart.data
     * replaces anything set before, so this is the line the user sees.
     */
    private fun addLine(list: List<UICostEnergyEntity>?, label: String, color: Int) {
        // Runs before the null check, so the no-data view is updated even when list is null.
        showEmptyView()
        list ?: return
        val entryList: MutableList<Entry?> = ArrayList()
        val size = list.size
        for (i in 0 until size) {
            val entity = list[i]
            val entry: Entry?
            when (mDateMode) {
                DateMode.WEEK -> {
                    // Each point keeps its entity as Entry data, and its x is the whole-day
                    // distance from startTime.
                    val index = convertWeekTime2Index(entity.timeStamp, startTime).toFloat()
                    entry = Entry(index, entity.getValue(), entity)
                }
                DateMode.YEAR -> {
                    val index = convertYearTime2Index(entity.timeStamp, startTime)
                    entry = Entry(index.toFloat(), entity.getValue(), entity)
                }
                else -> entry = null
            }
            // For any mode other than WEEK or YEAR a null entry is added, one per element, so
            // entryList always has list.size items.
            entryList.add(entry)
        }
        val dataSet = LineDataSet(entryList, label)
        dataSet.setDrawFilled(true)
        dataSet.setFillDrawable(resources.getDrawable(R.drawable.chart_fade_purple_35))
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.setHighLightColor(resources.getColor(R.color.dcdcdc))
        initLineDataSet(dataSet, color, LineDataSet.Mode.LINEAR, true)
        val datas = LineData(dataSet)
        // notifyDataSetChanged lets the chart recompute its bounds from the new data before
        // invalidate redraws it.
        lineChart!!.data = datas
        lineChart!!.notifyDataSetChanged()
        lineChart!!.invalidate()
    }

    private fun convertWeekTime2Index(entryTime: Long, startTime: Long): Int {
        // Integer division by 86,400,000 ms truncates toward zero: an entry 2 days and 5 hours
        // after start gives 2, and one 5 hours before start gives 0, not -1.
        return ((entryTime - startTime) / (1000 * 3600 * 24)).toInt()
    }

    /**
     * Returns the month distance from startTime, for example start in November (10) and entry in
     * February of the next year (1): 1 + 12 - 10 = 3.
     */
    private fun convertYearTime2Index(entryTime: Long, startTime: Long): Int {
        val entryTimeCal = Calendar.getInstance()
        entryTimeCal.time = Date(entryTime)
        val entryTimeYear = entryTimeCal[Calendar.YEAR]
        var entryTimeMonth = entryTimeCal[Calendar.MONTH]
        val startTimeCal = Calendar.getInstance()
        startTimeCal.time = Date(startTime)
        val startTimeYear = startTimeCal[Calendar.YEAR]
        // Any difference in year adds exactly 12, whatever its size or direction, so the result is
        // only a true month count when the entry falls in the same or the following year.
        if (entryTimeYear != startTimeYear) {
            entryTimeMonth += 12
        }
        return entryTimeMonth - startTimeCal[Calendar.MONTH]
    }

    private fun getChartTouchListener(mChart: BarLineChartBase<*>): ScrollTouchListener {
        val matrix = mChart.viewPortHandler.matrixTouch
        // The chart's arrows page through periods by asking the view model for the previous or
        // next one; the scale, start and end hooks do nothing.
        return object : ScrollTouchListener(mChart, matrix, 3f) {
            override fun leftArrowClicked() {
                mChartViewModel!!.prePeriod()
            }

            override fun rightArrowClicked() {
                mChartViewModel!!.nextPeriod()
            }

            override fun scaledX(chart: Chart<*>?, scaleX: Float) {}
            override fun startOperation() {}
            override fun endOperation() {}
        }
    }

    private fun getResString(id: Int): String {
        return resources.getString(id)
    }

    /**
     * Header value: "--" when there is no current data. Otherwise, for the single-latest-week
     * service it is curMaxValue with three decimals (1.23456 gives "1.235"), and in every other
     * case it is the rounded curSumValue.
     */
    private val showCurSumValue: String
        get() {
            return if (mUITotalCostEnergy!!.curList.size > 0) {
                if (mChartViewModel?.serviceType == "ELECTRIC_LOG_LATEST_SINGLE_WEEK") String.format(Locale.ENGLISH, "%.3f", mUITotalCostEnergy!!.curMaxValue) else DateUtils2.roundValue(mUITotalCostEnergy!!.curSumValue).toString()
            } else {
                "--"
            }
        }

    /**
     * Creates the x formatter and the custom x renderer that changeDateMode, showLineChart and
     * updateListByUIData rely on, then turns off y dragging and all scaling, so the only gestures
     * left are x dragging, taps and the custom touch listener.
     */
    private fun initChart(chart: LineChart) {
        mXValueFormatter = DateValueFormatter()
        xAxis = chart.xAxis
        // The renderer maps x values with the left-axis transformer, the same one the left y
        // renderer uses further down.
        mLineChartXAxisRender = DateXAxisRenderer(chart.viewPortHandler, xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT))
        chart.description.setEnabled(false)
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.setLogEnabled(true)
        chart.description.setEnabled(false)
        chart.setHighlightPerTapEnabled(true)
        chart.setDragDecelerationEnabled(true)
        chart.setDragDecelerationFrictionCoef(0.5f)
        chart.setDrawGridBackground(false)
        mHighLighter = OffsetHighlighter(chart)
        chart.setHighlighter(mHighLighter)
        chart.setNoDataText("")
        chart.setDragXEnabled(true)
        chart.setDragYEnabled(false)
        // 视图底部、顶部、左、右四方向上的空白
        chart.setDrawGridBackground(false)
        // The 25-unit bottom offset leaves room below the plot for the x labels, which are pushed
        // down further by the y offset below.
        chart.setExtraOffsets(0F, 2F, 0F, 25F)
        chart.setMinOffset(0F)
        leftYAxis = chart.axisLeft
        xAxis = chart.xAxis

        // 是否显示X坐标轴上的刻度，默认是true
        xAxis!!.setEnabled(true)
        xAxis!!.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis!!.setDrawLabels(true)
        xAxis!!.setDrawAxisLine(true)
        xAxis!!.setTextColor(resources.getColor(R.color.item_content_text_color))
        xAxis!!.setAxisLineColor(resources.getColor(R.color.chart_limit_line_color))
        xAxis!!.setTextSize(11f)
        xAxis!!.setDrawGridLines(false)
        xAxis!!.setAvoidFirstLastClipping(true)
        xAxis!!.setYOffset(Utils.convertDpToPixel(2f))
        // This call comes after the dp-based one, so 15 is the x label y offset that remains.
        xAxis!!.setYOffset(15f)
        leftYAxis?.setLabelCount(6, true)
        leftYAxis?.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftYAxis?.setEnabled(true)
        leftYAxis?.setDrawAxisLine(true)
        leftYAxis?.setDrawGridLines(true)
        leftYAxis?.enableGridDashedLine(10F, 10F, 0F)
        leftYAxis?.setGridColor(resources.getColor(R.color.chart_limit_line_color))
        // Only the dashed grid and axis line show on the left axis; its labels are turned off, and
        // drawing is handed to YAxisLabelRenderer.
        leftYAxis?.setDrawLabels(false)
        leftYAxis?.setDrawLimitLinesBehindData(true)
        chart.setRendererLeftYAxis(YAxisLabelRenderer(chart.viewPortHandler, chart.axisLeft, chart.getTransformer(YAxis.AxisDependency.LEFT)))
        chart.axisRight.setEnabled(false)
        chart.setDragYEnabled(false)
        chart.setDragXEnabled(true)
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        // Replaces the chart's own touch handling with the paging listener, so arrow taps reach
        // the view model.
        chart.setOnTouchListener(getChartTouchListener(chart))
        legend = chart.legend
        legend?.setEnabled(false) //是否显示图例
    }

    /**
     * Styles a data set: circles and value labels are off, so only the line and its fill show.
     * isDrawCircle sets the whole set's visibility, not how the circles look.
     */
    private fun initLineDataSet(entryDataSet: LineDataSet, color: Int, mode: LineDataSet.Mode?, isDrawCircle: Boolean) {
        entryDataSet.setVisible(isDrawCircle) // 设置点为实心点
        entryDataSet.setColor(color) // 设置线的颜色
        entryDataSet.setCircleColor(color) // 设置点的颜色
        entryDataSet.setLineWidth(2f) // 设置线宽
        entryDataSet.setCircleRadius(3f) // 设置小蓝点的大小
        entryDataSet.setDrawCircleHole(false) // 不显示点上的值
        entryDataSet.setValueTextSize(10f) // 设置点击线上的点时，显示的值的字体大小
        entryDataSet.setDrawFilled(true) // 显示填充
        entryDataSet.setFormLineWidth(1f)
        entryDataSet.setFormSize(15f)
        entryDataSet.setDrawCircles(false)
        entryDataSet.setDrawValues(false)
        // A null mode falls back to a cubic Bézier curve; addLine always passes LINEAR.
        if (mode == null) {
            entryDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        } else {
            entryDataSet.setMode(mode)
        }
    }

    /**
     * Finds the header views and radios in both layouts and wires their listeners; it dereferences
     * mChartViewModel with !!, so it throws if the view model has not been created yet.
     */
    private fun initOtherView() {
        layoutLandscapeTop = view?.findViewById(R.id.include_landscape_top)
        layoutTop = view?.findViewById(R.id.include_top)
        ivSetting = view?.findViewById(R.id.iv_setting)
        if (mChartViewModel!!.isSupportSetting) {
            ivSetting?.visibility = View.VISIBLE
        } else {
            ivSetting?.visibility = View.GONE
        }
        tvTitlebarTitle = view?.findViewById(R.id.public_toolbar_title)
        tvLandTitlebarTitle = view?.findViewById(R.id.tv_landscape_title)
        tvTitlebarTitle?.text = mChartViewModel!!.title
        tvLandTitlebarTitle?.text = mChartViewModel!!.title
        ivRotate = layoutTop?.findViewById(R.id.iv_rotate)
        if (mChartViewModel!!.isSupportRotate) {
            ivRotate?.visibility = View.VISIBLE
        } else {
            ivRotate?.visibility = View.GONE
        }
        ivTitleBarLeft = layoutTop?.findViewById(R.id.public_toolbar_back)
        layoutTop?.findViewById<View>(R.id.tv_marker)?.visibility = View.GONE
        layoutTop?.findViewById<View>(R.id.layout_chart_simple)?.visibility = View.GONE
        LeftElectric = layoutTop?.findViewById(R.id.tv_summarize_title_left)
        val tvUnit = layoutTop?.findViewById<TextView>(R.id.tv_unit_left)
        leftContent = layoutTop?.findViewById(R.id.tv_content_left)
        layoutTop?.findViewById<View>(R.id.right_info_layout)?.visibility = View.GONE
        chartSummarize = layoutTop?.findViewById(R.id.layout_chart_summarize)
        layoutLandscapeTop?.findViewById<View>(R.id.tv_marker)?.visibility = View.GONE
        layoutLandscapeTop?.findViewById<View>(R.id.layout_landscape_chart_sample)?.visibility = View.GONE
        layoutLandscapeTop?.findViewById<View>(R.id.divider)?.visibility = View.GONE
        chartLandSummarize = layoutLandscapeTop?.findViewById(R.id.layout_landscape_chart_summarize)
        landLeftElectric = layoutLandscapeTop?.findViewById(R.id.tv_summarize_title_left)
        val landUnit = layoutLandscapeTop?.findViewById<TextView>(R.id.tv_unit_left)
        landLeftContent = layoutLandscapeTop?.findViewById(R.id.tv_content_left)
        layoutLandscapeTop?.findViewById<View>(R.id.right_info_layout)?.visibility = View.GONE
        tvLegendCurrent = view?.findViewById(R.id.tv_legend_current)
        datePeriodRadio = view?.findViewById(R.id.date_radio)
        datePeriodRadio?.setRadioCount(4)
        // Each radio group is set up with four slots; the listeners below treat slot 0 as WEEK and
        // any other slot as YEAR.
        datePeriodRadio?.setRadioVisibilityIndex(mutableListOf(1, 3))
        noDataView = view?.findViewById(R.id.iv_no_date)
        ivLandscapeTitleBarLeft = view?.findViewById(R.id.iv_landscape_title_bar_left)
        landscapeDateRadio = view?.findViewById(R.id.landscape_date_radio)
        landscapeDateRadio?.setRadioCount(4)
        landscapeDateRadio?.setRadioVisibilityIndex(mutableListOf(1, 3))
        // The mode picked here must be in place before initViews calls changeDateMode, so the
        // first request uses the default dimension.
        if (TextUtils.equals("year", mChartViewModel!!.defaultDimension)) {
            datePeriodRadio?.setSelectedIndex(1)
            landscapeDateRadio?.setSelectedIndex(1)
            mDateMode = DateMode.YEAR
        }
        tvUnit?.text = resources.getString(R.string.common_unit_kwh)
        landUnit?.text = resources.getString(R.string.common_unit_kwh)
        // Both orientations share one handler, so changing either radio switches the mode and
        // requests new data.
        datePeriodRadio?.setOnRadioSelectedListener { position: Int ->
            mDateMode = if (position == 0) DateMode.WEEK else DateMode.YEAR
            changeDateMode()
        }
        landscapeDateRadio?.setOnRadioSelectedListener { position: Int ->
            mDateMode = if (position == 0) DateMode.WEEK else DateMode.YEAR
            changeDateMode()
        }
        // The click listeners below are attached only when the fragment has an activity.
        if (activity == null) {
            return
        }
        ivRotate?.setOnClickListener { view: View? -> rotationUtil?.updateOrientation() }
        ivLandscapeTitleBarLeft?.setOnClickListener { view: View? -> rotationUtil?.updateOrientation() }
        ivTitleBarLeft?.setOnClickListener { v: View? -> activity?.onBackPressed() }
        ivSetting?.setOnClickListener { v: View? -> EventBus.getDefault().post(JumpTarget(101, "")) }
        // On a pad, the landscape header is shown from the start unless the view model is in RN
        // model; onConfigurationChanged never switches headers on a pad.
        if (isPadModel) {
            if (mChartViewModel != null && !mChartViewModel!!.isRnModel) {
                layoutLandscapeTop?.visibility = View.VISIBLE
                layoutTop?.visibility = View.GONE
            }
        }
        // The single-latest-week service hides both radios, which keeps the mode fixed.
        if (mChartViewModel?.serviceType == "ELECTRIC_LOG_LATEST_SINGLE_WEEK") {
            datePeriodRadio?.visibility = View.GONE
            landscapeDateRadio?.visibility = View.GONE
        }
    }

    /**
     * The order matters: initOtherView may switch mDateMode to YEAR, and initChart must create the
     * renderer before changeDateMode configures it.
     */
    private fun initViews() {
        lineChart = view?.findViewById(R.id.mLineChar_24)
        initOtherView()
        initChart(lineChart!!)
        changeDateMode()
        lineChart?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // A new marker view is built on every selection so it picks up the current data
                // and mode.
                setMarkerView()
            }

            override fun onNothingSelected() {
            }
        })
    }

    /**
     * Swaps the portrait and landscape headers; it dereferences both layouts with !!, so
     * initOtherView must have found them.
     */
    private fun onOrientationChange(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutLandscapeTop!!.visibility = View.VISIBLE
            layoutTop!!.visibility = View.GONE
        } else {
            layoutTop!!.visibility = View.VISIBLE
            layoutLandscapeTop!!.visibility = View.GONE
        }
    }

    /**
     * Hides the placeholder when either the current or the previous list has items; a null total
     * or two empty lists show it.
     */
    private fun showEmptyView() {
        if (mUITotalCostEnergy != null) {
            if (mUITotalCostEnergy!!.curList.size > 0) {
                noDataView!!.visibility = View.GONE
                return
            } else if (mUITotalCostEnergy!!.lastList.size > 0) {
                noDataView!!.visibility = View.GONE
                return
            }
        }
        noDataView!!.visibility = View.VISIBLE
    }

    /**
     * Writes the summary text and title strings for the current mode into both headers, and syncs
     * both radios to the mode.
     */
    private fun updateTopView() {
        if (mUITotalCostEnergy == null) return
        chartSummarize!!.visibility = View.VISIBLE
        chartLandSummarize!!.visibility = View.VISIBLE
        when (mDateMode) {
            DateMode.WEEK -> {
                // Radio index 0 is the week slot and 1 the year slot, matching the positions the
                // selection listeners decode.
                datePeriodRadio!!.selectRadio(0, false)
                landscapeDateRadio!!.selectRadio(0, false)
                tvLegendCurrent!!.text = getResString(R.string.curve_energy_use_newest)
                LeftElectric!!.text = showCurSumValue
                landLeftElectric!!.text = showCurSumValue
                if (mChartViewModel?.serviceType == "ELECTRIC_LOG_LATEST_SINGLE_WEEK") {
                    leftContent!!.text = getResString(R.string.app_device_accumulated_power)
                    landLeftContent!!.text = getResString(R.string.app_device_accumulated_power)
                } else {
                    leftContent!!.text = getResString(R.string.curve_energy_use_thisweek)
                    landLeftContent!!.text = getResString(R.string.curve_energy_use_thisweek)
                }
            }
            DateMode.YEAR -> {
                datePeriodRadio!!.selectRadio(1, false)
                landscapeDateRadio!!.selectRadio(1, false)
                tvLegendCurrent!!.text = getResString(R.string.curve_energy_use_thisyear)
                LeftElectric!!.text = showCurSumValue
                landLeftElectric!!.text = showCurSumValue
                leftContent!!.text = getResString(R.string.curve_energy_use_thisyear)
                landLeftContent!!.text = getResString(R.string.curve_energy_use_thisyear)
            }
            else -> {
            }
        }
    }

    /**
     * Tells the view model which time unit to load (1 for week, 3 for year), then points the x
     * renderer at the same mode; granularity 1 keeps labels on whole indices.
     */
    fun changeDateMode() {
        when (mDateMode) {
            DateMode.WEEK -> {
                mChartViewModel!!.changeTimeUnit(1)
                lineChart!!.xAxis.setGranularity(1f)
                mLineChartXAxisRender!!.setDateMode(DateMode.WEEK)
            }
            DateMode.YEAR -> {
                mChartViewModel!!.changeTimeUnit(3)
                lineChart!!.xAxis.setGranularity(1f)
                mLineChartXAxisRender!!.setDateMode(DateMode.YEAR)
            }
            else -> {
            }
        }
    }

    override fun showDataDetails(did: String, model: String, deviceName: String) {}

    override fun onChartStyleChanged(chartStyle: String) {}

    /**
     * y轴是否可展开
     *
     * @param isYAxisLabelExpand
     */
    override fun onYAxisModeChanged(isYAxisLabelExpand: Boolean) {}

    /**
     * Passes a picked start time to the view model, which loads that period and reports back
     * through the LiveData observers.
     */
    override fun onDateChanged(startTime: Long) {
        mChartViewModel!!.changeDate(startTime)
    }

    /**
     * Auto-rotation is allowed only when the view model supports rotation and the device is not a
     * pad.
     */
    override fun enableAutoRotation(): Boolean {
        return mChartViewModel!!.isSupportRotate && !isPadModel
    }

    /**
     * Clears the highlight, resets the touch matrix to the identity (undoing any drag or zoom),
     * then removes the chart's data.
     */
    fun resetChart(lineChart: LineChart?) {
        //还原marker
        lineChart!!.highlightValue(null)

        //还原mLineChart缩放
        val matrix = Matrix()
        lineChart.viewPortHandler.matrixTouch.set(matrix)
        lineChart.viewPortHandler.matrixTouch.postScale(1.0f, 1.0f)
        lineChart.clear()
    }

    /**
     * Builds the tap marker from the x axis formatter, the latest totals and the current mode,
     * along with the service type so it can adjust its content.
     */
    fun setMarkerView() {
        val mv = ElectricMarkView(context, xAxis!!.valueFormatter, lineChart)
        mv.setServiceType(mChartViewModel?.serviceType ?: "")
        mv.setData(mUITotalCostEnergy, mDateMode)
        mv.setChartView(lineChart)
        lineChart!!.marker = mv
        lineChart!!.invalidate()
    }

    override fun getResLayoutId(): Int {
        return R.layout.chart_fragment_electric_statistics
    }

    /**
     * The view model and its observers are set up only when an activity exists, and the activity
     * is the lifecycle owner.
     */
    override fun initViewModel() {
        super.initViewModel()
        activity?.let { activity ->
            mChartViewModel = getViewModel(EletricChartViewModel::class.java)
            // Device logs and summary logs both go to updateListByUIData, so whichever arrives
            // last is what the chart shows.
            mChartViewModel!!.chartDeviceLogListLiveData.observe(activity) { updateListByUIData(it) }
            mChartViewModel!!.chartSummaryLogListLiveData.observe(activity) { updateListByUIData(it) }
            mChartViewModel!!.loadDeviceSummaryRespondLiveData.handleResultWithDialog(
                    { }, { _, _ -> }, { }, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view = view
        initViews()
    }

    /**
     * Resets the chart and sets the x range, label count, formatter, renderer bounds and y range
     * for the current mode; the line itself is drawn afterwards by addLine.
     */
    fun showLineChart(list: List<UICostEnergyEntity>?, label: String?, color: Int) {
        resetChart(lineChart)
        showEmptyView()
        when (mDateMode) {
            DateMode.WEEK -> {
                // A week shows indices 0 to 6 and a year months 0 to 11, each with one spare slot
                // before the first point.
                offsetStartIndex = -1
                offsetEntTime = 7
                mXValueFormatter!!.setDateMode(DateMode.WEEK)
                mLineChartXAxisRender!!.setDateMode(DateMode.WEEK)
                xAxis!!.setLabelCount(7, false)
                xAxis!!.setTextSize(11f)
            }
            DateMode.YEAR -> {
                offsetStartIndex = -1
                offsetEntTime = 12
                mXValueFormatter!!.setDateMode(DateMode.YEAR)
                mLineChartXAxisRender!!.setDateMode(DateMode.YEAR)
                xAxis!!.setLabelCount(12, false)
                xAxis!!.setTextSize(11f)
            }
            else -> {
            }
        }
        val values: MutableList<Entry?> = ArrayList()
        if (null != list && list.size > 0) {
            val len = list.size
            for (i in 0 until len) {
                val logEntry = list[i]
                var mValue = logEntry.getValue()
                var entry: Entry? = null
                // Negative or overflowing values are set to 0 before an entry is built.
                if (mValue >= Float.MAX_VALUE || mValue < 0) mValue = 0f

                when (mDateMode) {
                    DateMode.WEEK -> {
                        // Timestamps are first normalised to the day (week mode) or month (year
                        // mode) before they are turned into indices.
                        val parseEntryTimeStamp = DateUtils2.toDayTimestamp(Date(logEntry.timeStamp), 1)
                        val index = convertWeekTime2Index(parseEntryTimeStamp, startTime).toFloat()
                        entry = Entry(index, mValue)
                    }
                    DateMode.YEAR -> {
                        val index = convertYearTime2Index(DateUtils2.toMonthTimestamp(Date(logEntry.timeStamp), 1), startTime).toFloat()
                        entry = Entry(index, mValue)
                    }
                    else -> {
                    }
                }
                values.add(entry)
            }
        }
        // Resets the shared time offset to 0, so the formatter and renderer work directly from
        // startTime.
        AxisTimeFormat.offsetTime = 0L
        xAxis!!.setAxisMinimum(offsetStartIndex.toFloat())
        xAxis!!.setAxisMaximum(offsetEntTime.toFloat())
        xAxis!!.setValueFormatter(mXValueFormatter)
        mLineChartXAxisRender!!.setMinTime(offsetStartIndex)
        mLineChartXAxisRender!!.setMaxTime(offsetEntTime)
        lineChart!!.setXAxisRenderer(mLineChartXAxisRender)
        // A valid maximum is divided by 0.9 for about 11% headroom (9 becomes 10); a negative or
        // overflowing one is multiplied by 0.9 instead.
        val leftYAxisMaximum: Float = if (mUITotalCostEnergy!!.curMaxValue >= Float.MAX_VALUE || mUITotalCostEnergy!!.curMaxValue < 0) mUITotalCostEnergy!!.curMaxValue * 0.9f else mUITotalCostEnergy!!.curMaxValue / 0.9f
        // With no current data the maximum is 0, so a fixed top of 6 keeps the six-label grid
        // visible.
        if (leftYAxisMaximum == 0f) {
            leftYAxis!!.setAxisMaximum(6f)
        } else {
            leftYAxis!!.setAxisMaximum(leftYAxisMaximum)
        }
        leftYAxis!!.setAxisMinimum(0f)
    }

    /**
     * The order matters: mUITotalCostEnergy and startTime must be set before showLineChart and
     * addLine, because the index conversion and the empty-view check read those fields. A null
     * argument throws at the !! below.
     */
    fun updateListByUIData(uiTotalCostEnergy: UITotalCostEnergy?) {
        lineChart!!.xAxis.setGranularity(1f)
        mXValueFormatter!!.setStartTime(mChartViewModel!!.startTime)
        mLineChartXAxisRender!!.setStartTime(mChartViewModel!!.startTime)
        mUITotalCostEnergy = uiTotalCostEnergy
        startTime = mChartViewModel!!.startTime
        endTime = mChartViewModel!!.endTime
        // showLineChart runs first because it clears the chart; addLine then sets the data that
        // gets drawn.
        showLineChart(mUITotalCostEnergy!!.lastList, "LAST", resources.getColor(R.color.chart_seven_electric_color))
        addLine(mUITotalCostEnergy!!.curList, "CURRENT", resources.getColor(R.color.chart_today_electric_color))
        updateTopView()
    }

    /**
     * Only non-pad devices swap headers on rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isPadModel) {
            onOrientationChange(newConfig.orientation)
        }
    }
}
