/*
 * Shows one chart screen for a device, choosing among five chart kinds by chartType. ARouter fills
 * the fields from route extras, and a non-empty JSON params string replaces most of them. onCreate
 * picks and configures a matching ViewModel before the base onCreate runs. initData then passes
 * the device values to that ViewModel, adds the matching fragment and posts a list of menu tags.
 * An observer turns that list into floating buttons, and one shared click listener dispatches each
 * button by its tag to the ViewModel, the fragment or a calendar dialog.
 */
package com.drabevan.module.chart.activity

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.R
import com.drabevan.module.chart.fragment.AnalogCurveChartFragment
import com.drabevan.module.chart.fragment.ElectricStatisticsFragment
import com.drabevan.module.chart.fragment.StackedBarChartFragment
import com.drabevan.module.chart.fragment.StateChartFragment
import com.drabevan.module.chart.fragment.ZigbeeSignalFragment
import com.drabevan.module.chart.router.api.BarChartStyle
import com.drabevan.module.chart.router.api.ChartJsonConfigEntity
import com.drabevan.module.chart.router.api.StateChartStyle
import com.drabevan.module.chart.router.api.StatusTypeV2
import com.drabevan.module.chart.utils.WebUtils
import com.drabevan.module.chart.viewmodel.BaseChartViewModel
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import com.drabevan.module.chart.viewmodel.EletricChartViewModel
import com.drabevan.module.chart.viewmodel.StackedBarChartViewModel
import com.drabevan.module.chart.viewmodel.StateChartViewModel
import com.drabevan.module.chart.viewmodel.ZigbeeChartViewModel
import com.drabevan.module.chart.web.SettingWebActivity
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.chart.widget.menubutton.FloatingActionButton
import com.drabevan.module.router.LumiRouterManager
import kotlinx.android.synthetic.main.chart_activity_main.*
import app.asset.AppInitializer
import app.model.DeviceResource
import app.util2.ChartUtils2
import camera.calendar.CalendarDialogHelper
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * Also takes AndroidExtensions by delegation to an AndroidExtensionsImpl instance created with the
 * activity.
 */
class ChartActivity : BaseActivity(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Injected from the route, then replaced in onCreate by the JSON title or device name when
     * params is given; initData needs it non-null to build the chart.
     */
    @Autowired(name = "TITLE")
    @JvmField
    var title: String? = null

    @Autowired(name = "SERVICE_TYPE")
    @JvmField
    var serviceType: String? = null

    @Autowired(name = "DID")
    @JvmField
    var did: String? = null

    @Autowired(name = "DIMENSION")
    @JvmField
    var dimension: String? = null

    @Autowired(name = "ONLINE_RES_ID")
    @JvmField
    var onlineResId: String? = null

    @Autowired(name = "OFFLINE_RES_ID")
    @JvmField
    var offlineResId: String? = null

    @Autowired(name = "MODEL")
    @JvmField
    var model: String? = null

    @Autowired(name = "PRIVATE_PROTOCOL")
    @JvmField
    var privateProtocol: String? = null

    @Autowired(name = "BAR_CHART_STYLE")
    @JvmField
    var barChartStyle: BarChartStyle? = null

    @Autowired(name = "STATE_CHART_STYLE")
    @JvmField
    var stateChartStyle: StateChartStyle? = null

    /**
     * -1 means unset or unsupported: no ViewModel is created for it and initData adds no fragment.
     */
    @Autowired(name = "CHART_TYPE")
    @JvmField
    var chartType:Int = -1
    /**
     * 折线图 = 1
     * 柱状图 = 2
     * Zigbee信号图 = 3
     * 状态图 = 4
     * 电量和用电图表 = 5
     */

    @Autowired(name = "router_is_tablet")
    @JvmField
    var isPadModel: Boolean = false
    /**
     * JSON text parsed into ChartJsonConfigEntity; when non-empty its values overwrite title, ids,
     * dimension, chart type, did, model and service type, even with null.
     */
    @Autowired(name = "params")
    @JvmField
    var params: String? = null
    /**
     * The menu's setting flag is true only when this is true and the global chart config also
     * enables setting.
     */
    @Autowired(name = "ENABLE_RIGHT_SETTING")
    @JvmField
    var enabledRightSetting: Boolean = true
        // 如果上层不想显示，关掉即可

    private var viewModel: BaseChartViewModel? = null
    /**
     * Assigned only on a fresh start. After recreation it stays null, so show_detail opens the web
     * page and picked dates reach no fragment.
     */
    private var newFragment: Fragment? = null

    /**
     * Created on the first date_choose click and reused afterwards, so its listener is attached
     * once.
     */
    private var calendarDialogWithChartHelper : CalendarDialogHelper? = null

    /**
     * Runs on the main thread and is reached only while registered, between onCreate and
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveDeleteDatabase(deleteDatabaseEvent: DeviceResource) {
        // Compares the event's device against this screen's did.
        if(deleteDatabaseEvent.deviceId == did) {
        }
    }

    /**
     * Re-applies the floating menu size and spacing for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateViewByOrientation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before injection and before the base onCreate, so later calls in this method can
        // rely on it.
        AppInitializer.init(application)
        // Must run before params and the other fields are read, because ARouter fills them here.
        ARouter.getInstance().inject(this)
        if (!params.isNullOrEmpty()) {
            try {
                // If parsing or any step below throws, the catch only logs, and fields assigned
                // before the throw keep their new values.
                val chartConfigEntity = params?.let { toBean(it, ChartJsonConfigEntity::class.java) }
                // Falls back to the device name when the JSON has no title.
                title = chartConfigEntity?.params?.title ?: chartConfigEntity?.device?.deviceName
                onlineResId = chartConfigEntity?.params?.chartConfig?.onlineConfig?.dataKey
                offlineResId = chartConfigEntity?.params?.chartConfig?.offlineConfig?.dataKey
                dimension = chartConfigEntity?.params?.chartConfig?.dimension
                // A missing chartType becomes "" and falls to else, giving -1. Example: "status"
                // gives 4 and also builds a StateChartStyle.
                chartType = when(chartConfigEntity?.params?.chartConfig?.chartType ?: "") {
                    "events" -> {
                        val dataList = mutableListOf<StatusTypeV2>()
                        chartConfigEntity?.params?.chartConfig?.onlineConfig?.events?.let { events ->
                            for (i in events.size - 1 downTo 0){
                                val event = events[i]
                                dataList.add(StatusTypeV2(event?.event, ChartUtils2.parseColor(event?.color), event?.desc))
                            }
                        }

                        // The bar style is keyed by the online data key taken above.
                        barChartStyle = BarChartStyle(onlineResId, dataList)
                        2
                    }

                    "status" -> {
                        // Unlike the bar case, online and offline events keep their JSON order.
                        val onlineList = mutableListOf<StatusTypeV2>()
                        chartConfigEntity?.params?.chartConfig?.onlineConfig?.events?.let { events ->
                            for (event in events) {
                                onlineList.add(StatusTypeV2(event?.event, ChartUtils2.parseColor(event?.color), event?.desc))
                            }
                        }

                        val offlineList = mutableListOf<StatusTypeV2>()
                        chartConfigEntity?.params?.chartConfig?.offlineConfig?.events?.let { events ->
                            for (event in events) {
                                offlineList.add(StatusTypeV2(event?.event, ChartUtils2.parseColor(event?.color), event?.desc))
                            }
                        }

                        stateChartStyle = StateChartStyle(onlineResId, onlineList, offlineResId, offlineList, null, false, null)
                        4
                    }

                    "zigbee" -> {
                        3
                    }

                    "curve" -> {
                        1
                    }

                    "electric" -> {
                        5
                    }

                    else -> -1
                }

                // Overwritten even when the JSON lacks them, so injected did or model can become
                // null and initData then skips setup.
                did = chartConfigEntity?.device?.did
                model = chartConfigEntity?.device?.model
                serviceType = chartConfigEntity?.params?.chartConfig?.serviceType
                // finish() only schedules closing, so the method goes on with no ViewModel picked
                // and the base onCreate still runs.
                if (chartType == -1) {
                    Toast.makeText(
                        this, "Not support this chart type: " + chartConfigEntity?.params?.chartConfig?.chartType
                        , Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }
            } catch (e: Exception) {
                Log.e(TAG, "", e)
            }
        }

        // 数据处理
        when (chartType) {
            1 -> {
                // ViewModelProvider returns the same instance for this activity across
                // configuration recreation, so chart state survives rotation.
                viewModel = ViewModelProvider(this).get(CurveChartViewModel::class.java)
            }
            2 -> {
                viewModel = ViewModelProvider(this).get(StackedBarChartViewModel::class.java)
            }
            3 -> {
                viewModel = ViewModelProvider(this).get(ZigbeeChartViewModel::class.java)
            }
            4 -> {
                viewModel = ViewModelProvider(this).get(StateChartViewModel::class.java)
            }
            5 -> {
                viewModel = ViewModelProvider(this).get(EletricChartViewModel::class.java)
            }
        }

        val chartConfig = LumiChartManager.instance.chartConfig
        // Rotation comes from the global chart config, defaulting to false, and is always off for
        // the Zigbee chart (3).
        var supportRotateFinal = chartConfig?.isEnableRotate ?: false
        if(chartType == 3){
            supportRotateFinal = false
        }
        viewModel?.isPadModel = isPadModel
        viewModel?.isSupportRotate = supportRotateFinal
        // Elvis binds tighter than &&, so this is (global flag ?: false) && enabledRightSetting:
        // global null gives false, and global true with a false route flag also gives false.
        viewModel?.isSupportSetting = LumiChartManager.instance.chartConfig?.isEnableSetting ?: false && enabledRightSetting

        // Called only after the ViewModel has its pad, rotate and setting flags, so anything the
        // base class runs from onCreate sees them.
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Always asks the base class for dark mode.
     */
    override fun isDarkMode(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // The base class receives this layout id; fm_menu and container come from it.
        return R.layout.chart_activity_main
    }

    /**
     * Needs title, did and model all non-null. Otherwise the ViewModel gets no data, no fragment
     * is added and no menu list is posted, though the listener and observers are still set up.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 数据预置
        val chartTitle = title
        val deviceDid = did
        val deviceModel = model
        if (chartTitle != null && deviceDid != null && deviceModel != null) {
            // 数据注入
            viewModel?.initViewModel(chartTitle, dimension, deviceDid, deviceModel, serviceType ?: ""
                , onlineResId ?: "", offlineResId, privateProtocol
            )
            // 柱状图样式的数据注入
            barChartStyle?.let {
                // A style applies only when its ViewModel type matches; a bar style with chart
                // type 4 is ignored.
                if (viewModel is StackedBarChartViewModel) {
                    (viewModel as StackedBarChartViewModel).setBarChartStyle(it)
                }
            }
            // 状态显示参数的数据注入
            stateChartStyle?.let {
                if (viewModel is StateChartViewModel) {
                    (viewModel as StateChartViewModel).stateChartStyle = it
                }
            }

            val menuStrings = mutableListOf<String>()
            // Only on a fresh start: after recreation the FragmentManager restores the fragment
            // already in the container.
            if (savedInstanceState == null) {
                when (chartType) {
                    1 -> {
                        newFragment = AnalogCurveChartFragment()
                        // The human-count curve leaves out full_y_axis, so only two buttons
                        // appear.
                        if (viewModel?.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                            menuStrings.add("show_detail")
                            menuStrings.add("date_choose")
                        } else {
                            menuStrings.add("full_y_axis")
                            menuStrings.add("show_detail")
                            menuStrings.add("date_choose")
                        }
                    }
                    2 -> {
                        newFragment = StackedBarChartFragment()
                        val tmpParamsService = viewModel?.serviceType
                        // These three service types show only the date button.
                        when (tmpParamsService) {
                            "S_SENSOR_MOVING_DISTANCE", "S_SENSOR_STATICS_HUMAN_COUNT", "S_SENSOR_AVG_REMAIN_TIME" -> {
                                menuStrings.add("date_choose")
                            }
                            else -> {
                                menuStrings.add("show_detail")
                                menuStrings.add("date_choose")
                            }
                        }
                    }
                    3 -> {
                        newFragment = ZigbeeSignalFragment()
                        menuStrings.add("date_choose")
                    }
                    4 -> {
                        newFragment = StateChartFragment()
                        menuStrings.add("show_detail")
                        menuStrings.add("date_choose")
                        menuStrings.add("style_change")
                    }
                    5 -> {
                        newFragment = ElectricStatisticsFragment()
                        menuStrings.add("date_choose")
                    }
                }

                newFragment?.let {
                    val transaction = this.supportFragmentManager.beginTransaction()
                    // Added with an empty tag into the container view.
                    transaction.add(R.id.container, it, "")
                    transaction.commit()
                }
            }

            // Set before the observer below exists; LiveData delivers the latest value once that
            // observer becomes active, so the buttons are still built.
            viewModel?.showFloatButtonLiveData?.value = menuStrings
        }

        // One listener serves every floating button and decides by the String tag that
        // addMenuButtons sets.
        menuClickListener = View.OnClickListener { v ->
            if (v.tag is String) {
                when (v.tag as String) {
                    "full_y_axis" -> {
                        viewModel?.switchFullYAxis?.let {
                            // Flips the flag, which throws if its value is null; the observer
                            // further down then swaps that button's label and icon.
                            it.value = !viewModel?.switchFullYAxis?.value!!
                        }
                        // Closed through post, a step later than the other items close the menu.
                        fm_menu.post {
                            fm_menu.close(true)
                        }
                    }
                    "show_detail" -> {
                        // setValue dispatches at once to active observers, so they see true, and
                        // the value left stored is false, so an observer that starts later gets
                        // false, not a replayed true.
                        viewModel?.showDetail?.value = true
                        viewModel?.showDetail?.value = false
                        // 关闭Menu
                        fm_menu.close(true)
                        // A fragment that implements ChartCallback shows details itself. Any other
                        // case, including a null fragment after recreation, opens a settings web
                        // page built from did and model.
                        if (newFragment != null && newFragment is ChartCallback) {
                            (newFragment as ChartCallback).showDataDetails(did, model, title)
                        } else {
                            // Uses null and 0 for the remaining web parameters.
                            SettingWebActivity.startWebActivityWithTitle(this,
                                WebUtils.assembleWebParams(did, model, null, 0)
                                , title)
                        }
                    }
                    "date_choose" -> {
                        // The chosen date goes back through the helper's listener in
                        // showCalendarDialog.
                        showCalendarDialog()
                        // 关闭Menu
                        fm_menu.close(true)
                    }
                    "style_change" -> {
                        // Throws if no style was ever set. "style_1" becomes "style_2", and any
                        // other string becomes "style_1".
                        val currentStyle =
                            viewModel?.chartStyleLiveData?.value!!
                        viewModel?.chartStyleLiveData?.value =
                            if ("style_1" == currentStyle)
                                "style_2"
                            else
                                "style_1"

                        // 关闭Menu
                        fm_menu.close(true)
                    }
                    else -> {
                        // Reached only for a String tag that none of the cases above match.
                        ChartUtils2.showMessage("unsupport menu")
                    }
                }
            }
        }

        // When the flag is false the button offers full scale with the mankedu icon; when true it
        // offers auto-fit with the adaptive icon.
        viewModel?.switchFullYAxis?.observe(this,
            Observer {
                val isFullYAxis = it
                // 统一修改Menu按钮的样式
                changeMenuContent(
                    getString(if (!isFullYAxis) R.string.curve_full_scale else R.string.curve_zigbee_weak_autofit)
                    , "full_y_axis"
                    , if (!isFullYAxis) R.drawable.floating_icon_mankedu else R.drawable.floating_icon_adaptive
                )
            }
        )

        viewModel?.showFloatButtonLiveData?.observe(this,
            Observer {
                // A null or empty list hides the menu. Otherwise all buttons are cleared and
                // rebuilt, so posting the list again adds no duplicates; unknown tags are skipped.
                if (it.isNullOrEmpty()) {
                    fm_menu.visibility = View.GONE
                } else {
                    fm_menu.clearButtons()
                    fm_menu.visibility = View.VISIBLE
                    it.forEach { str ->
                        when (str) {
                            "full_y_axis" -> {
                                addMenuButtons(getString(R.string.curve_full_scale)
                                    , "full_y_axis"
                                    , R.drawable.floating_icon_mankedu)
                            }
                            "show_detail" -> {
                                addMenuButtons(getString(R.string.curve_current_data_detail)
                                    , "show_detail"
                                    , R.drawable.float_manage_data_detail)
                            }
                            "date_choose" -> {
                                addMenuButtons(getString(R.string.curve_select_date)
                                    , "date_choose"
                                    , R.drawable.floating_icon_date)
                            }
                            "style_change" -> {
                                addMenuButtons(getString(R.string.curve_style_switch)
                                    , "style_change"
                                    , R.drawable.floating_icon_chart_style)
                            }
                        }
                    }
                }
            }
        )

        // Sets the menu layout for the starting orientation; onConfigurationChanged repeats this
        // on rotation.
        updateViewByOrientation()
    }

    /**
     * 根据横竖屏更新View的显示
     */
    private fun updateViewByOrientation() {
        // Landscape fixes the menu width to the px110 dimension and portrait wraps its content;
        // both use the same px14 and px77 spacing through different setters.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fm_menu.menuLayoutParams =
                ViewGroup.MarginLayoutParams(resources.getDimension(R.dimen.px110).toInt()
                    , ViewGroup.LayoutParams.WRAP_CONTENT)
            fm_menu.setLandscapeSpacing(
                resources.getDimension(R.dimen.px14)
                , resources.getDimension(R.dimen.px77)
            )
        } else {
            fm_menu.menuLayoutParams =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT)
            fm_menu.setPortraitSpacing(
                resources.getDimension(R.dimen.px14)
                , resources.getDimension(R.dimen.px77)
            )
        }
    }


    /**
     * Assigned in initData before either observer is registered, so every button built by the
     * observer gets a set listener.
     */
    private lateinit var menuClickListener: View.OnClickListener

    /**
     * Builds one size-1 button in the chart colours; its tag is the key used by the click listener
     * and changeMenuContent.
     */
    private fun addMenuButtons(label: String, tag: String, drawableId: Int) {
        val buttonContent = FloatingActionButton(this@ChartActivity)
        buttonContent.setColors(
            resources.getColor(R.color.chartColorPrimary),
            resources.getColor(R.color.chartColorPrimary),
            resources.getColor((R.color.gray_D8D8D8))
        )
        buttonContent.setShadowColor(resources.getColor(R.color.gray_D2D2D2))
        buttonContent.buttonSize = 1
        buttonContent.setImageResource(drawableId)
        buttonContent.labelText = label
        buttonContent.tag = tag
        buttonContent.setOnClickListener(menuClickListener)
        fm_menu.addButton(buttonContent)
    }

    /**
     * Updates only the first child whose tag is the same reference. It matches because both sides
     * use the same string literal, and the JVM interns string literals.
     */
    private fun changeMenuContent(label: String, tag: String, drawableId: Int) {
        for (i in 0 until fm_menu.childCount) {
            val fabContent = fm_menu.getChildAt(i)
            if (fabContent is FloatingActionButton && fabContent.tag === tag) {
                fabContent.setImageResource(drawableId)
                fabContent.labelText = label
                break
            }
        }
    }

    /**
     * 弹出选择日期个框
     */
    private fun showCalendarDialog() {
        // The listener is attached only when the helper is first created.
        if (calendarDialogWithChartHelper == null) {
            calendarDialogWithChartHelper = CalendarDialogHelper(did)
            calendarDialogWithChartHelper?.setOnDateSelectedListener(object :
                CalendarDialogHelper.OnDateSelectedListener {
                override fun onDateSelected(
                    widget: MaterialCalendarView,
                    date: CalendarDay,
                    selected: Boolean
                ) {
                    // Uses the device's default time zone and locale.
                    val calendar = Calendar.getInstance()

                    // clear() zeroes the time fields, so startCal is the start of the chosen day
                    // at local midnight.
                    calendar.clear()
                    // CalendarDay 的月份从1开始，而 Calendar 的月份从0开始
                    calendar.set(date.year, date.month - 1, date.day)
                    val startCal = calendar.timeInMillis
                    val fragment = newFragment
                    // Only a ChartCallback fragment receives the new start time; after recreation
                    // newFragment is null and the pick has no effect.
                    if (fragment is ChartCallback) {
                        (fragment as ChartCallback).onDateChanged(startCal)
                    }
                }

                override fun onDialogDateLive() {
                }
            })
        }

        // On a tablet with the Zigbee fragment, the dialog is also passed to DialogUtils with that
        // fragment; showDialogWithNavigation below still runs in every case.
        if(LumiRouterManager.getInstance().isTablet() && newFragment is ZigbeeSignalFragment){
            calendarDialogWithChartHelper?.ensureDialog(this)?.let {
                DialogUtils.INSTANCE.showDialog(it, newFragment!!, true, 5)
            }
        }
        // The second argument is true when the screen is in landscape.
        calendarDialogWithChartHelper?.showDialogWithNavigation(this
            , resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    companion object {
        /**
         * Log tag used when parsing params fails in onCreate.
         */
        val TAG: String = ChartActivity::class.java.simpleName
    }
}
