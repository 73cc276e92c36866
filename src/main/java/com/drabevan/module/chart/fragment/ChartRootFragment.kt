/*
 * Reads chart settings from the fragment arguments, or from a JSON "params" string that overrides
 * them, and turns them into a numeric chart type. That type picks one view model and one child
 * chart fragment for R.id.container. onViewCreated creates and starts the view model first. It
 * then works out the floating menu's actions and pushes them through showFloatButtonLiveData,
 * whose observer builds the buttons, and finally adds the child and lays out the menu for the
 * current orientation. A menu click either changes view-model LiveData, opens a calendar whose
 * chosen day is passed to the child, or posts a JumpTarget that onPageJumpEvent receives through
 * EventBus. chartType, viewModel and newFragment are the shared state that most methods branch on.
 */
package com.drabevan.module.chart.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.app.IApp
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.chart.ChartCallback
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.R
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
import com.drabevan.module.chart.widget.menubutton.FloatingActionMenu
import app.model.JumpTarget
import app.asset.AppInitializer
import app.util2.ChartUtils2
import camera.calendar.CalendarDialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/lm_msg_chart/main/fragment")
open class ChartRootFragment : BaseChartFragment() {

    /**
     * Set by initViewModels to the subtype that matches chartType. It stays null when chartType is
     * outside 1..5, and then every viewModel?. call below does nothing.
     */
    private var viewModel: BaseChartViewModel? = null

    /**
     * Bound in onViewCreated. Any method that touches it before then, including
     * updateViewByOrientation from onConfigurationChanged, would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var fm_menu: FloatingActionMenu

    /**
     * The chart child hosted in R.id.container. It receives calendar date changes and decides
     * whether the pad dialog path is used.
     */
    private var newFragment: Fragment? = null

    /**
     * These values come from the arguments in onCreate, and loadByParams may overwrite them
     * afterwards.
     */
    private var title: String? = null
    private var did: String? = null
    private var model: String? = null
    private var dimension: String? = null
    private var serviceType: String? = null
    private var offlineResId: String? = null
    private var onlineResId: String? = null
    private var privateProtocol: String? = null
    /**
     * -1 means no chart. refreshFragment maps 1 to curve, 2 to stacked bar, 3 to Zigbee signal, 4
     * to state and 5 to electric statistics.
     */
    private var chartType = -1
    private var barChartStyle: BarChartStyle? = null
    private var stateChartStyle: StateChartStyle? = null
    /**
     * Defaults to true and only narrows the global setting flag in isSupportSetting.
     */
    private var enabledRightSetting: Boolean = true
    /**
     * A JSON configuration. When it is non-empty, loadByParams replaces most of the argument
     * values with fields from it.
     */
    private var params: String? = null

    override fun getResLayoutId(): Int {
        return R.layout.chart_activity_main
    }

    override val isRoot: Boolean get() {
        return true
    }

    /**
     * Open hook for subclasses. The value is only forwarded to the view model through setRnModel.
     */
    open fun isRnModel(): Boolean {
        return false
    }

    open fun isSupportRotate(): Boolean {
        // A missing chart config counts as false.
        val isEnableRotate = LumiChartManager.instance.chartConfig?.isEnableRotate
            ?: false
        // Zigbee signal charts never rotate
        return if (chartType != 3) {
            isEnableRotate
        } else {
            false
        }
    }

    open fun isSupportSetting(): Boolean {
        val isEnableSetting = LumiChartManager.instance.chartConfig?.isEnableSetting
            ?: false
        // Both flags must hold. For example, with the config enabled but ENABLE_RIGHT_SETTING
        // passed as false, the result is false.
        return isEnableSetting && enabledRightSetting
    }

    /**
     * Created on the first showCalendarDialog call and reused afterwards, so the date listener is
     * attached only once.
     */
    private var calendarDialogWithChartHelper: CalendarDialogHelper? = null

    /**
     * Rebuilt by updateMenuButtons, which posts this same list instance to
     * showFloatButtonLiveData.
     */
    private var menuButtons = mutableListOf<String>()

    open fun isSupportShowDetail(): Boolean {
        // Missing arguments and a missing key both give true.
        return arguments?.getBoolean("support_show_detail", true)  ?: true
    }

    override fun onBackPressedSupport(): Boolean {
        // On phones in landscape, back first rotates the screen through rotationUtil and consumes
        // the event. Pads and portrait fall through to the normal back handling.
        if (!isPadModel && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rotationUtil?.updateOrientation()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps the floating menu's size and spacing in step with the new orientation.
        updateViewByOrientation()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer.initialize(applicationContext)
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Each key is read separately. loadByParams runs last so that JSON values take precedence,
        // except privateProtocol, which loadByParams never touches.
        arguments?.let {
            title = it.getString("TITLE")
            did = it.getString("DID")
            model = it.getString("MODEL")
            dimension = it.getString("DIMENSION")
            privateProtocol = it.getString("PRIVATE_PROTOCOL")
            serviceType = it.getString("SERVICE_TYPE")
            onlineResId = it.getString("ONLINE_RES_ID")
            offlineResId = it.getString("OFFLINE_RES_ID")
            chartType = it.getInt("CHART_TYPE", -1)
            barChartStyle = it.getParcelable("BAR_CHART_STYLE")
            stateChartStyle = it.getParcelable("STATE_CHART_STYLE")
            enabledRightSetting = it.getBoolean("ENABLE_RIGHT_SETTING", true)
            params = it.getString("params")
            loadByParams()
        }
    }


    /**
     * Every assignment below is unconditional, so a field missing from the JSON becomes null (or
     * -1 for chartType) even if the arguments had set it. If parsing throws, the stack trace is
     * printed and any fields already assigned keep their new values.
     */
    private fun loadByParams(){
        if (params.isNullOrEmpty()) return
        try {
            val config = params?.toBean(ChartJsonConfigEntity::class.java)
            // Uses the device name when the JSON gives no explicit title.
            title = config?.params?.title ?: config?.device?.deviceName
            onlineResId = config?.params?.chartConfig?.onlineConfig?.dataKey
            offlineResId = config?.params?.chartConfig?.offlineConfig?.dataKey
            dimension = config?.params?.chartConfig?.dimension
            // Maps the chart type string to the numeric type. Only "status" and "events" also
            // build a style object, and any other string gives -1.
            chartType = when (config?.params?.chartConfig?.chartType) {
                "curve" -> 1
                "zigbee" -> 3
                "status" ->{
                    // Each online event becomes a StatusTypeV2 with its parsed colour, in config
                    // order. A null events list leaves the list empty.
                    val onlineList : MutableList<StatusTypeV2?> = mutableListOf()
                    config?.params?.chartConfig?.onlineConfig?.events?.forEach{
                        onlineList.add(StatusTypeV2(it?.event, ChartUtils2.parseColor(it?.color), it?.desc))
                    }
                    val offlineList : MutableList<StatusTypeV2?> = mutableListOf()
                    config?.params?.chartConfig?.offlineConfig?.events?.forEach{
                        offlineList.add(StatusTypeV2(it?.event, ChartUtils2.parseColor(it?.color), it?.desc))
                    }
                    // The state style reuses the data keys assigned just above. It sets no main
                    // dimension and hides the offline view.
                    stateChartStyle = StateChartStyle(onlineDataKey = onlineResId, onlineList, offlineDataKey = offlineResId,offlineList, mainDimension = null, showOfflineView = false, offlineTextLabel = null)
                    4
                }
                "events" ->{
                    val eventsList : MutableList<StatusTypeV2?> = mutableListOf()
                    // Walks from the last index down to 0, so the bar legend is the config order
                    // reversed: events [a, b, c] become [c, b, a]. A null or empty list gives a
                    // start of -1, so the loop never runs.
                    for (i in (config?.params?.chartConfig?.onlineConfig?.events?.size ?: 0) -1 downTo  0){
                        eventsList.add(StatusTypeV2(config?.params?.chartConfig?.onlineConfig?.events?.get(i)?.event, ChartUtils2.parseColor(config?.params?.chartConfig?.onlineConfig?.events?.get(i)?.color), config?.params?.chartConfig?.onlineConfig?.events?.get(i)?.desc))
                    }
                    barChartStyle = BarChartStyle(onlineResId, eventsList)
                    2
                }
                "electric" -> 5
                else -> -1
            }
            // Device identity comes from the "device" object and overrides the DID and MODEL
            // arguments.
            did = config?.device?.did
            model = config?.device?.model
            serviceType = config?.params?.chartConfig?.serviceType
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshFragment() {
        // A chartType outside 1..5 creates no child, so the container stays empty.
        newFragment = when (chartType) {
            1 -> AnalogCurveChartFragment()
            2 -> StackedBarChartFragment()
            3 -> ZigbeeSignalFragment()
            4 -> StateChartFragment()
            5 -> ElectricStatisticsFragment()
            else -> null
        }
        newFragment?.let {
            childFragmentManager.beginTransaction().apply {
                add(R.id.container, it)
                commit()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fm_menu = view.findViewById(R.id.fm_menu)
        // The order matters. initViewModels registers observers that use fm_menu, so fm_menu must
        // already be bound. updateMenuButtons reads viewModel.serviceType and posts to the view
        // model's LiveData, so it must run after initViewModels.
        initViewModels()
        updateMenuButtons()
        refreshFragment()
        updateViewByOrientation()
    }

    private fun initViewModels() {
        viewModel = when (chartType) {
            // ViewModelProvider(this) scopes the instance to this fragment's ViewModelStore, so it
            // survives configuration changes along with the fragment.
            1 -> ViewModelProvider(this).get(CurveChartViewModel::class.java)
            2 -> ViewModelProvider(this).get(StackedBarChartViewModel::class.java)
            3 -> ViewModelProvider(this).get(ZigbeeChartViewModel::class.java)
            4 -> ViewModelProvider(this).get(StateChartViewModel::class.java)
            5 -> ViewModelProvider(this).get(EletricChartViewModel::class.java)
            else -> null
        }
        viewModel?.apply {
            setPadModel(this@ChartRootFragment.isPadModel)
            setRnModel(this@ChartRootFragment.isRnModel())
            setSupportRotate(this@ChartRootFragment.isSupportRotate())
            setSupportSetting(this@ChartRootFragment.isSupportSetting())
            // Null settings fall back to "" and the dimension to "day". The offline resource and
            // private protocol stay nullable.
            initViewModel(
                this@ChartRootFragment.title ?: "",
                this@ChartRootFragment.dimension ?: "day",
                this@ChartRootFragment.did ?: "",
                this@ChartRootFragment.model ?: "",
                this@ChartRootFragment.serviceType ?: "",
                this@ChartRootFragment.onlineResId ?: "",
                this@ChartRootFragment.offlineResId,
                this@ChartRootFragment.privateProtocol
            )
        }

        // 监听全量刻度数据
        viewModel?.switchFullYAxis?.observe(viewLifecycleOwner) { isFull ->
            val label = if (!isFull) getString(R.string.curve_full_scale) else getString(R.string.curve_zigbee_weak_autofit)
            // Must equal the tag given in addMenuButtons, or changeMenuContent will not find the
            // button.
            val tag = "full_y_axis"
            // When the axis is not full, the button offers "full scale". Once it is full, the
            // button offers auto-fit instead.
            val icon = if (!isFull) R.drawable.floating_icon_mankedu else R.drawable.floating_icon_adaptive
            changeMenuContent(label, tag, icon)
        }

        // A null or empty action list hides the menu. Otherwise the buttons are rebuilt in list
        // order, and unknown action strings are skipped.
        viewModel?.showFloatButtonLiveData?.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                fm_menu.visibility = View.GONE
            } else {
                // Clearing first keeps a repeated post from stacking duplicate buttons.
                fm_menu.clearButtons()
                fm_menu.visibility = View.VISIBLE
                it.forEach { menuAction ->
                    when(menuAction) {
                        "full_y_axis" -> addMenuButtons(getString(R.string.curve_full_scale), "full_y_axis", R.drawable.floating_icon_mankedu)
                        "show_detail" -> addMenuButtons(getString(R.string.curve_current_data_detail), "show_detail", R.drawable.float_manage_data_detail)
                        "date_choose" -> addMenuButtons(getString(R.string.curve_select_date), "date_choose", R.drawable.floating_icon_date)
                        "style_change" -> addMenuButtons(getString(R.string.curve_style_switch), "style_change", R.drawable.floating_icon_chart_style)
                    }
                }
            }
        }

        // The style from the arguments or JSON applies only when the view model really is the
        // stacked bar type, and only after initViewModel has run.
        barChartStyle?.let {
            if (viewModel is StackedBarChartViewModel) {
                (viewModel as StackedBarChartViewModel).setBarChartStyle(it)
            }
        }


        // Same rule for the state style and the state chart view model.
        stateChartStyle?.let {
            if (viewModel is StateChartViewModel) {
                (viewModel as StateChartViewModel).stateChartStyle = it
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isRegistered check makes a second call here harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun showCalendarDialog() {
        if (calendarDialogWithChartHelper == null) {
            // The helper is built with the DID current at first use and is not rebuilt if the DID
            // later changes.
            calendarDialogWithChartHelper = CalendarDialogHelper(did)
            calendarDialogWithChartHelper?.setOnDateSelectedListener(object :
                CalendarDialogHelper.OnDateSelectedListener {
                override fun onDateSelected(
                    widget: MaterialCalendarView,
                    date: CalendarDay,
                    selected: Boolean
                ) {
                    // clear() zeroes every field, so startTime is local midnight of the chosen
                    // day. CalendarDay's month is 1-based and Calendar's is 0-based, so month 3
                    // becomes index 2.
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.clear()
                    calendar.set(date.year, date.month - 1, date.day)
                    val startTime = calendar.timeInMillis
                    // Only child fragments that implement ChartCallback receive the
                    // date change.
                    if (newFragment is ChartCallback) {
                        (newFragment as ChartCallback).onDateChanged(startTime)
                    }
                }

                override fun onDialogDateLive() {
                    // do nothing
                }
            })
        }
        // On pads with a Zigbee child, the dialog is also shown through DialogUtils with the child
        // fragment. The navigation call below still runs afterwards in every case.
        if (isPadModel && newFragment is ZigbeeSignalFragment) {
            val dialog = calendarDialogWithChartHelper?.ensureDialog(activity)
            if (dialog != null) {
                DialogUtils.INSTANCE.showDialog(
                    dialog,
                    newFragment!!,
                    true,
                    5
                )
            }
        }
        // The helper is told whether the screen is currently landscape.
        calendarDialogWithChartHelper?.showDialogWithNavigation(
            activity,
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        )
    }

    /**
     * Runs on the main thread for every posted JumpTarget. 101 opens the device settings page
     * through the IApp service found by the router, and nothing happens if that service is not an
     * IApp. 102 opens the data history page. Other jump types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onPageJumpEvent(event: JumpTarget) {
        when (event.jumpType) {
            101 -> (ARouter.getInstance()
                .build("/app/IApp").navigation() as? IApp)?.goToDeviceSettingPage(
                viewModel?.did ?: "", viewModel?.model ?: "", viewModel?.privateProtocol
            )

            102 -> {
                if (isPadModel) {
                    val params = Bundle()
                    val resParams = Bundle()
                    // The resource ids travel as a nested bundle that holds a one-element array of
                    // the view model's online resource id.
                    resParams.putStringArray("resourceIds", arrayOf(viewModel?.onlineResourceId))
                    params.putBoolean("other_module", true)
                    params.putString("other_aiot_type", "device_history")
                    params.putString("did", did)
                    params.putString("model", model)
                    params.putString("deviceName", title)
                    params.putBundle("resourceIds", resParams)
                    // When the view model has no log end time, the history ends at the current
                    // time.
                    params.putLong("endTime", viewModel?.logEndTime ?: System.currentTimeMillis())
                    params.putBoolean("hideRight", true)
                    params.putString("router_pad_container_path", "/app/PadBaseDialogContainer")
                    params.putBoolean("ignoreFitContent", true)
                    ARouter.getInstance().build("/web/WebActivity").with(params).navigation()
                } else {
                    // Phones get the same history page through SettingWebActivity, with parameters
                    // assembled by WebUtils.
                    SettingWebActivity.startWebActivityWithTitle(
                        activity,
                        WebUtils.assembleWebParams(
                            did,
                            model,
                            arrayOf(viewModel?.onlineResourceId ?: ""),
                            viewModel?.logEndTime ?: System.currentTimeMillis()
                        ),
                        title
                    )
                }
            }
        }

    }

    private fun updateViewByOrientation() {
        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            // Landscape gives the menu a fixed width of px110. Portrait wraps its content.
            fm_menu.menuLayoutParams = ViewGroup.MarginLayoutParams(
                resources.getDimension(R.dimen.px110).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
            )
            fm_menu.setLandscapeSpacing(
                resources.getDimension(R.dimen.px14),
                resources.getDimension(R.dimen.px77)
            )
        } else {
            fm_menu.menuLayoutParams =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            fm_menu.setPortraitSpacing(
                resources.getDimension(R.dimen.px14),
                resources.getDimension(R.dimen.px77)
            )
        }
    }

    /**
     * Buttons are identified by the String tag set in addMenuButtons. A view without a String tag
     * is ignored.
     */
    private val menuClickListener = View.OnClickListener {
        if (it.tag is String) {
            val action = it.tag.toString()
            when (action) {
                "full_y_axis" -> {
                    // 切换全量刻度显示状态
                    viewModel?.switchFullYAxis?.value = !viewModel?.switchFullYAxis?.value!!
                    // Closing is posted, so it runs after this click handling and the synchronous
                    // LiveData observers have finished, unlike the other branches.
                    fm_menu.post {
                        fm_menu.close(true)
                    }
                }

                "show_detail" -> {
                    // Setting true and then false at once sends a one-off true to active
                    // observers, and the value is left as false.
                    viewModel?.showDetail?.value = true
                    viewModel?.showDetail?.value = false
                    fm_menu.close(true)
                    // onPageJumpEvent handles this as jump type 102 and opens the history page.
                    EventBus.getDefault().post(JumpTarget(102, ""))
                }

                "date_choose" -> {
                    showCalendarDialog()
                    fm_menu.close(true)
                }

                "style_change" -> {
                    // Alternates between "style_1" and "style_2". Any other current value switches
                    // to "style_1".
                    viewModel?.chartStyleLiveData?.value!!.let {
                        viewModel?.chartStyleLiveData?.value =
                            if ("style_1" == it) "style_2" else "style_1"
                    }
                    fm_menu.close(true)
                }

                else -> {
                    ChartUtils2.logWarning("unsupport menu")
                }
            }
        }
    }

    /**
     * Builds the action list from chartType and the view model's serviceType. For example, type 1
     * with S_SENSOR_VARIATION_HUMAN_COUNT gives [show_detail, date_choose], and type 2 with
     * S_SENSOR_MOVING_DISTANCE gives [date_choose]. Any other chartType gives an empty list, which
     * hides the menu.
     */
    private fun updateMenuButtons() {
        menuButtons.clear()
        when (chartType) {
            1 -> {
                if (viewModel?.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                    menuButtons.add("show_detail")
                    menuButtons.add("date_choose")
                } else {
                    menuButtons.add("full_y_axis")
                    menuButtons.add("show_detail")
                    menuButtons.add("date_choose")
                }
            }

            2 -> {
                when (viewModel?.serviceType) {
                    "S_SENSOR_AVG_REMAIN_TIME",
                    "S_SENSOR_MOVING_DISTANCE",
                    "S_SENSOR_STATICS_HUMAN_COUNT" -> {
                        menuButtons.add("date_choose")
                    }

                    else -> {
                        menuButtons.add("show_detail")
                        menuButtons.add("date_choose")
                    }
                }
            }

            3 -> {
                menuButtons.add("date_choose")
            }

            4 -> {
                menuButtons.add("show_detail")
                menuButtons.add("date_choose")
                menuButtons.add("style_change")
            }
            5->{
                menuButtons.add("date_choose")
            }
        }
        if (!isSupportShowDetail()) {
            // The support_show_detail argument can remove the detail action for every chart type.
            menuButtons.remove("show_detail")
        }
        // Posting the list runs the showFloatButtonLiveData observer, which builds the actual
        // buttons. With no view model, nothing is posted and no buttons appear.
        viewModel?.showFloatButtonLiveData?.value = menuButtons
    }

    private fun addMenuButtons(label: String, tag: String, iconId: Int) {
        val menuButton = FloatingActionButton(activity)
        menuButton.setColors(
            resources.getColor(R.color.chartColorPrimary),
            resources.getColor(R.color.chartColorPrimary),
            resources.getColor(R.color.gray_D8D8D8)
        )
        menuButton.setShadowColor(resources.getColor(R.color.gray_D2D2D2))
        menuButton.setButtonSize(1)
        menuButton.setImageResource(iconId)
        menuButton.labelText = label
        // The tag carries the action name that menuClickListener and changeMenuContent use to tell
        // buttons apart.
        menuButton.tag = tag
        menuButton.setOnClickListener(menuClickListener)
        fm_menu.addButton(menuButton)

    }

    // 修改菜单按钮内容的方法
    private fun changeMenuContent(label: String, tag: String, iconId: Int) {
        // 遍历所有子视图找到对应的按钮
        for (i in 0 until fm_menu.childCount) {
            // Only the first child whose tag matches is updated, and then the loop stops. If no
            // child matches, nothing changes.
            val child = fm_menu.getChildAt(i)
            if (child is FloatingActionButton && child.tag === tag) {
                // 更新按钮内容
                val fabChild = child as FloatingActionButton
                fabChild.setImageResource(iconId)
                fabChild.labelText = label
                break
            }
        }
    }

}
