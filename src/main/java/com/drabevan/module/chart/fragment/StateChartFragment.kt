/*
 * Shows a device's state history as a bar or line chart, with the log entries listed below it in
 * one RecyclerView. onViewCreated binds the views, and initView builds a MultiTypeAdapter whose
 * StateChartAdapter binder creates the chart panel. initChart then fetches that panel, retrying
 * through post until it exists, and asks for the day time unit. After that, the view model's
 * LiveData drive every update: a new log list redraws the chart and the list, a time-unit change
 * updates the date mode, and a style change swaps between bar and line data. The fragment keeps
 * shared flags: mIsLoading blocks period navigation, canScrollVertical is switched off during
 * chart gestures, and mIsOrientationChanged makes the next list refresh reset its scroll position
 * and resize the chart.
 */
package com.drabevan.module.chart.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.gyf.immersionbar.ImmersionBar
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.DeviceChartUtils
import com.drabevan.module.chart.R
import com.drabevan.module.chart.bean.LogEntity
import com.drabevan.module.chart.statechart.entity.StateChartInfo
import com.drabevan.module.chart.utils.AggregateDataUtil
import com.drabevan.module.chart.utils.WebUtils
import com.drabevan.module.chart.viewmodel.StateChartViewModel
import com.drabevan.module.chart.web.SettingWebActivity
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio
import app.model.JumpTarget
import chart.statechart.StateChartAdapter
import chart.statechart.StateChartHelper
import chart.statechart.StateChartPanel
import chart.statechart.StateLogBinder
import org.greenrobot.eventbus.EventBus
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import autodispose.AutoDisposeHelper
import axis.AxisTimeFormat
import charttouch.ScrollTouchListener
import lifecyclescope.LifecycleScopes
import schedulers.AppSchedulers

/**
 * viewModel is lateinit and initView reads it, so initViewModel must run before onViewCreated, or
 * the first access throws.
 */
class StateChartFragment: BaseChartFragment(), OnChartValueSelectedListener, ChartCallback {
    internal var mChartView: StateChartPanel? = null
    private var mIsOrientationChanged = false
    private var status_bar: View? = null
    private var title_bar: View? = null
    private var iv_back_left: View? = null
    private var tv_title_left: TextView? = null
    private var tv_title_center: TextView? = null
    private var iv_change_orientation: View? = null
    private var iv_setting: View? = null
    private var recycler_view_states: RecyclerView? = null
    private var view_scroll_shadow: View? = null
    private var date_radio: DatePeriodRadio? = null

    /**
     * Read by the list's layout manager on every scroll check, so while a chart gesture is
     * running, the list cannot be dragged vertically.
     */
    private var canScrollVertical = true

    lateinit var viewModel: StateChartViewModel
    private val mItems = Items()
    private lateinit var mStatesAdapter: MultiTypeAdapter
    private var mChartAreaViewBinder: StateChartAdapter? = null

    /**
     * Starts as DAY; the time-unit LiveData and the date radio overwrite it, and changeDateMode
     * pushes it to the chart panel.
     */
    private var mDateMode = AxisTimeFormat.DateMode.DAY

    /**
     * refreshChart draws a bar chart for "style_1" and a line chart for "style_2"; for any other
     * value, no chart receives data.
     */
    private var mChartStyle: String = "style_1"

    /**
     * When true, the chart's arrow taps and the date radio selection return without doing
     * anything.
     */
    var mIsLoading = false
    private fun changeDateMode() {
        mChartView?.setDateMode(mDateMode)
    }

    /**
     * True only when the view model allows rotation and the device is not in pad mode.
     */
    override fun enableAutoRotation(): Boolean {
        val openRotate = viewModel.isSupportRotate()
        return openRotate && !isPadModel
    }

    override fun getResLayoutId() = R.layout.chart_fragment_state_chart


    override fun initViewModel() {
        viewModel = getViewModel(StateChartViewModel::class.java)
        handleResultWithDialog(viewModel.loadDeviceLogResponseLiveData) {
        }

        // Each new log list redraws the chart, list, summary and no-data state, using the chart
        // data for the current style.
        viewModel.chartLogEntityListLiveData.observe(viewLifecycleOwner, Observer {
            refreshChartUI(viewModel.getChartData(mChartStyle))
        })

        // Units 0 and 1 map to DAY and WEEK; any other value leaves mDateMode unchanged but still
        // re-applies it to the chart.
        viewModel.currentChartTimeUnitLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                0 -> mDateMode = AxisTimeFormat.DateMode.DAY

                1 -> mDateMode = AxisTimeFormat.DateMode.WEEK
            }
            changeDateMode()
        })
        viewModel.chartStyleLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                "style_1" -> {
                    mChartStyle = "style_1"
                }
                "style_2" -> {
                    mChartStyle = "style_2"
                }
            }
            // The raw style string is stored whatever its value, so an unknown style replaces the
            // current one and leaves refreshChart with no chart to fill.
            mChartStyle = it
            refreshChart(viewModel.getChartData(mChartStyle))
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        status_bar = view.findViewById(R.id.status_bar)
        title_bar = view.findViewById(R.id.title_bar)
        iv_back_left = view.findViewById(R.id.iv_back_left)
        tv_title_left = view.findViewById(R.id.tv_title_left)
        tv_title_center = view.findViewById(R.id.tv_title_center)
        iv_change_orientation = view.findViewById(R.id.iv_change_orientation)
        iv_setting = view.findViewById(R.id.iv_setting)
        recycler_view_states = view.findViewById(R.id.recycler_view_states)
        view_scroll_shadow = view.findViewById(R.id.view_scroll_shadow)
        date_radio = view.findViewById(R.id.date_radio)

        // initView must run first, because initChart reads the chart binder that initView creates.
        initView(view)
        initChart()
    }

    private fun initChart() {
        initChartView()
        updateViewsPositionByOrientation()
        // Requests time unit 0 from the view model; its LiveData then sets mDateMode to DAY on the
        // chart.
        switchRadio(0)
    }

    /**
     * Builds a listener over the chart's viewport touch matrix: a running gesture freezes list
     * scrolling, the arrows step to the previous or next period unless loading, and x scaling
     * recalculates the axis granularity.
     */
    private fun getChartTouchListener(chart: BarLineChartBase<*>): ScrollTouchListener {
        return object : ScrollTouchListener(
            chart, chart.viewPortHandler.matrixTouch,
            3f
        ) {
            override fun startOperation() {
                canScrollVertical = false
            }

            override fun endOperation() {
                canScrollVertical = true
            }

            override fun leftArrowClicked() {
                if (mIsLoading) return
                viewModel.prePeriod()
            }

            override fun rightArrowClicked() {
                if (mIsLoading) return
                viewModel.nextPeriod()
            }

            override fun scaledX(chart: Chart<*>?, scaleX: Float) {
                mChartView?.updateAxisGranularity(scaleX)
            }
        }
    }

    private fun initChartView() {
        // chartViews exists only after the binder has bound its row, so while it is null the whole
        // of initChart is queued again, including the orientation layout and the request for time
        // unit 0.
        mChartView = mChartAreaViewBinder?.chartViews
        var chartLayout = mChartView
        if (chartLayout == null) {
            // The chart views are not created yet, try again later
            post { initChart() }
            return
        }
        val barChart = chartLayout.barChart
        chartLayout.setBarTouchListener(getChartTouchListener(barChart))
        val lineChart = chartLayout.lineChart
        chartLayout.setLineTouchListener(getChartTouchListener(lineChart))
        chartLayout.setDateMode(mDateMode)
        // The x range comes from the view model, so the axis bounds are in place before any data
        // is set.
        chartLayout.setXAxisRange(viewModel.xMinimum, viewModel.xMaximum)
        chartLayout.updateLayoutForOrientation()
    }

    private fun initView(view: View) {
        ImmersionBar.setStatusBarView(
            _mActivity,
            status_bar
        )
        title_bar?.visibility = View.VISIBLE
        iv_back_left?.setOnClickListener {
            activity?.onBackPressed()
        }

        // This visibility is provisional: updateViewsPositionByOrientation later hides the button
        // in landscape and in pad mode.
        if (viewModel.isSupportRotate()) {
            iv_change_orientation?.visibility = View.VISIBLE
        } else {
            iv_change_orientation?.visibility = View.GONE
        }
        iv_change_orientation?.setOnClickListener {
            rotationUtil?.updateOrientation()
        }

        if (viewModel.isSupportSetting()) {
            iv_setting?.visibility = View.VISIBLE
        } else {
            iv_setting?.visibility = View.GONE
        }
        iv_setting?.setOnClickListener {
            // The click only posts a JumpTarget event on the default EventBus; a subscriber
            // elsewhere acts on it.
            EventBus.getDefault().post(JumpTarget(101, ""))
        }

        mStatesAdapter = MultiTypeAdapter(mItems)
        mChartAreaViewBinder = StateChartAdapter(
            context, viewModel.did,
            viewModel.serviceType,
            viewModel.stateChartStyle
        )
        // StateChartInfo rows are drawn by the chart binder, which is kept in a field so
        // initChartView can reach its panel; LogEntity rows are drawn by StateLogBinder.
        mStatesAdapter.register(StateChartInfo::class.java, mChartAreaViewBinder!!)
        mStatesAdapter.register(LogEntity::class.java, StateLogBinder(viewModel.serviceType))
        recycler_view_states?.adapter = mStatesAdapter
        recycler_view_states?.layoutManager =
            object : LinearLayoutManager(activity) {
                override fun canScrollVertically(): Boolean {
                    return canScrollVertical
                }
            }
        recycler_view_states?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible,
                // so the shadow stays hidden then. It shows only once the chart row at position 0
                // is partly scrolled away.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val firstVisibleItemPosition = linearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: return
                view_scroll_shadow?.visibility = if (firstVisibleItemPosition > 0) View.VISIBLE else View.GONE
            }
        })
        recycler_view_states?.isNestedScrollingEnabled = false

        // The selected index is mapped to a date mode, but switchRadio only asks the view model
        // for a new unit when the index is 0 or 1.
        date_radio?.setOnRadioSelectedListener {
            if (mIsLoading) return@setOnRadioSelectedListener
            mDateMode = StateChartHelper.getDateMode(it)
            switchRadio(it)
        }

        refreshList(viewModel.logEntities)
    }

    private fun refreshChartUI(stateChartData: ChartData<*>?) {
        // Order: the axis range is set first, then the list, the chart data and the summary;
        // no-data is shown only when there are no log entities and no paddingEntity.
        resetXAxisMinAndMax(viewModel.xMinimum, viewModel.xMaximum)
        refreshList(viewModel.mLogEntities)
        refreshChart(stateChartData)
        refreshChartSummarize(viewModel.mLogEntities, viewModel.mLatestEntity)
        showNoData(viewModel.mLogEntities.isEmpty() && viewModel.paddingEntity == null)
    }

    private fun switchRadio(state: Int) {
        when (state) {
            0 -> viewModel.changeTimeUnit(0)
            1 -> viewModel.changeTimeUnit(1)
        }
    }

    private fun updateViewsPositionByOrientation() {
        // Pad mode ignores the real configuration: it lays out as portrait when isRnModel is set
        // and as landscape otherwise. Phones use the current orientation.
        val paddingDp = resources.getDimension(R.dimen.px20).toInt()
        val orientation = if (isPadModel) {
            if (viewModel.isRnModel) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE
        } else {
            resources.configuration.orientation
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            tv_title_left?.visibility = View.GONE
            tv_title_center?.visibility = View.VISIBLE

            if (enableAutoRotation()) iv_change_orientation?.visibility = View.VISIBLE

            tv_title_center?.text = viewModel.title

            // Portrait: the date radio is centred under the title bar with vertical padding, and
            // the list runs from the radio to the bottom of the parent. Both views must have
            // ConstraintLayout parameters, or the casts throw.
            if (date_radio != null && recycler_view_states != null) {
                val params = date_radio?.layoutParams as ConstraintLayout.LayoutParams
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.UNSET
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                params.topToBottom = R.id.title_bar
                date_radio?.setPadding(0, paddingDp, 0, paddingDp)
                date_radio?.layoutParams = params

                recycler_view_states?.visibility = View.VISIBLE
                val recyclerViewParams =
                    recycler_view_states?.layoutParams as ConstraintLayout.LayoutParams
                recyclerViewParams.topToBottom = R.id.date_radio
                recyclerViewParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                recycler_view_states?.layoutParams = recyclerViewParams
            }
        } else {
            tv_title_left?.visibility = View.VISIBLE
            tv_title_center?.visibility = View.GONE
            iv_change_orientation?.visibility = View.GONE

            tv_title_left?.text = viewModel.title

            // Landscape: the radio moves into the title bar, aligned to the right with end
            // padding; the list's constraints are left as they were.
            if (date_radio != null && recycler_view_states != null) {
                val params = date_radio?.layoutParams as ConstraintLayout.LayoutParams
                params.topToTop = R.id.title_bar
                params.bottomToBottom = R.id.title_bar
                params.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                date_radio?.setPadding(0, 0, paddingDp, 0)
                date_radio?.layoutParams = params

                recycler_view_states?.visibility = View.VISIBLE
            }
        }

        // In pad mode the rotate button is always hidden, and the flag makes the refreshList below
        // schedule the scroll reset.
        if (isPadModel) {
            iv_change_orientation?.visibility = View.GONE
            mIsOrientationChanged = true
        }

        // Rebuilt here because refreshList adds the log rows only in portrait.
        refreshList(viewModel.logEntities)

        // 始终适配横竖屏切换
        mChartView?.updateLayoutForOrientation()
    }

    /**
     * Only forwards the timestamp; the view model's LiveData then bring in the new logs.
     */
    override fun onDateChanged(timeStamp: Long) {
        viewModel.changeDate(timeStamp)
    }

    /**
     * Always reports dark mode, whatever the system setting.
     */
    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // On phones, the flag is set before the relayout, so the refreshList inside it resets the
        // scroll and, in landscape, resizes the chart.
        if (!isPadModel) {
            mIsOrientationChanged = true
            updateViewsPositionByOrientation()
        }
    }

    /**
     * The data must match the style: BarData for "style_1" and LineData for "style_2". A null
     * value passes the cast, but the wrong chart type throws ClassCastException.
     */
    fun refreshChart(stateChartData: ChartData<*>?) {
        mChartView?.setChartStyle(mChartStyle)
        val chart: Chart<*>?
        if (mChartStyle == "style_1") {
            chart = mChartView?.barChart
            chart?.visibility = View.VISIBLE
            mChartView?.setBarData(stateChartData as BarData?)
        } else if (mChartStyle == "style_2") {
            chart = mChartView?.lineChart
            chart?.visibility = View.VISIBLE
            mChartView?.setLineData(stateChartData as LineData?)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList(logEntities: List<LogEntity>) {
        mItems.clear()

        mItems.add(StateChartInfo().apply {
            // aggregateDesc is filled only when the style has an aggregate config; it is computed
            // over the full log list between the view model's start and end time.
            if (viewModel.stateChartStyle?.aggregateConfig != null) {
                val aggregateConfig = viewModel.stateChartStyle!!.aggregateConfig!!
                val startTime = viewModel.startTime
                val endTime = viewModel.endTime
                aggregateDesc = AggregateDataUtil.getAggregateDataResult(
                    aggregateConfig,
                    startTime, endTime, viewModel.fullLogEntities
                )
            }
        })

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            handleLogDataAndSetUserFeedbackUrl(logEntities)
            mItems.addAll(logEntities)
        }
        mStatesAdapter.notifyDataSetChanged()

        // The flag is used once: after a 50 ms timer on the main thread, the list scrolls to the
        // top. In landscape, the chart height is then set from the list's bounds at that moment.
        // The subscription is disposed with the fragment's lifecycle.
        if (mIsOrientationChanged) {
            mIsOrientationChanged = false
            Observable.timer(50, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe {
                    recycler_view_states?.scrollToPosition(0)

                    if (mChartView != null &&
                        recycler_view_states != null &&
                        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ) {
                        // The height is the list's bottom minus its top, for example 900 − 120 =
                        // 780 px.
                        mChartView?.adjustChartHeight(
                            recycler_view_states!!.bottom - recycler_view_states!!.top
                        )
                    }
                }
        }
    }

    /**
     * 设置横坐标的最大最小值；
     *
     * @param minimum 横坐标开始点；
     * @param maximum 横坐标结束点；
     */
    fun resetXAxisMinAndMax(minimum: Long, maximum: Long) {
        mChartView?.setXAxisRange(minimum, maximum)
    }

    /**
     * Passes the current log list and the latest entity to the chart panel, which builds its
     * summary from them.
     */
    fun refreshChartSummarize(logEntities: List<LogEntity>?, latestEntity: LogEntity?) {
        mChartView?.updateSummary(logEntities, latestEntity)
    }

    private fun handleLogDataAndSetUserFeedbackUrl(logEntities: List<LogEntity>?) {
        // Returns early when the feedback URL is null or empty. Otherwise, the same URL is set on
        // every entity in the list passed in.
        if (TextUtils.isEmpty(DeviceChartUtils.getInstance().getUserFeedbackUrl())) {
            return
        }
        if (logEntities != null && logEntities.isNotEmpty()) {
            for (entity in logEntities) {
                entity.setUserFeedbackUrl(DeviceChartUtils.getInstance().getUserFeedbackUrl())
            }
        }
    }


    @Deprecated("use PageJumpEvent to replace")
    fun loadWithTablet(
        did: String?,
        model: String?,
        deviceName: String?,
    ) {
        // Builds the ARouter extras for the web route. The resource ids go in a nested Bundle,
        // stored under "resourceIds" and holding a string array under the same key.
        val mWebData = Bundle()
        val path = "/web/WebActivity"
        val resourcesId = arrayOf(viewModel.onlineResourceId)
        val bundle = Bundle()
        bundle.putStringArray("resourceIds", resourcesId)
        mWebData.putBoolean("other_module", true)
        mWebData.putString("other_aiot_type", "device_history")
        mWebData.putString("did", did)
        mWebData.putString("model", model)
        mWebData.putString("deviceName", deviceName)
        mWebData.putBundle("resourceIds", bundle)
        mWebData.putLong("endTime", viewModel.endTime)
        mWebData.putBoolean("hideRight", true)
        mWebData.putString("router_pad_container_path", "/app/PadBaseDialogContainer")
        mWebData.putBoolean("ignoreFitContent", true)
        ARouter.getInstance().build(path).with(mWebData).navigation()
    }

    @Deprecated("use PageJumpEvent to replace")
    override fun showDataDetails(did: String?, model: String?, deviceName: String?) {
        // Pad mode routes through loadWithTablet. Phones open SettingWebActivity with parameters
        // built from did, the view model's model rather than the model argument, the resource id
        // and the view model's end time.
        if (isPadModel) {
            loadWithTablet(did, model, deviceName)
        } else {
            SettingWebActivity.startWebActivityWithTitle(activity, WebUtils.assembleWebParams(did, viewModel.model,
                arrayOf(viewModel.onlineResourceId), viewModel.endTime), deviceName)
        }
    }

    /**
     * Shows or hides the chart panel's no-data state.
     */
    fun showNoData(isNoData: Boolean) {
        mChartView?.setNoData(isNoData)
    }

    /**
     * This callback and the three below are implemented with empty bodies, so selecting a value,
     * changing the y-axis mode or changing the chart style through these callbacks has no effect
     * here.
     */
    override fun onNothingSelected() {
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
    }

    override fun onYAxisModeChanged(isLogMode: Boolean) {
    }

    override fun onChartStyleChanged(chartStyle: String?) {
    }
}
