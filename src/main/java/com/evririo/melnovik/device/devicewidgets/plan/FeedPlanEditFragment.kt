/*
 * Shows and edits the list of daily timed plans for one device, either feeding plans or waterer
 * plans as chosen by the "type" argument. On view creation it reads its arguments, binds the
 * views, parses the comma-separated plan string into a time-ordered TreeSet, and mirrors that set
 * into the adapter's Items list. Adding a plan or tapping a row opens the create page for a
 * result. That result, a swipe delete or a new repeat interval changes the set, and savePlan then
 * serializes it and sends it with the switch key through DeviceViewModel. The set, the Items list
 * and the planStr field must stay in step, so changes to the set are followed by savePlan and,
 * where rows change, by convertPlan2ShowItems.
 */
package com.evririo.melnovik.device.devicewidgets.plan

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.NumberUtils
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.lifehelper.LifeHelperListAdapter
import com.evririo.melnovik.common.ui.lifehelper.LifeHelperListFragment2
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean as LifeHelperItemViewBean
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.Items
import me.yokeyword.fragmentation.ISupportFragment
import java.util.TreeSet

/**
 * @description 设备定时编辑页面
 *
 */

@Route(path = "/device/feed_plan_edit_page_activity/fragment")
class FeedPlanEditFragment : BaseFragment() {

    //设备id
    var did = ""
    //页面标题
    var pageTitle = ""
    //定时
    var dataKeyPlan = ""
    //定时开关
    var dataKeyPlanSwitch = ""
    //  定时串
    var planStr = ""

    //定时间隔
    lateinit var intervalCell: CommonCell
    //  rv列表
    lateinit var recyclerView: SlideRecyclerView
    /**
     * Plan opened for editing; it is kept until the edit result arrives so the old entry can be
     * removed before the edited copy is added, and is then reset to null.
     */
    var editPlan: PlanItemBean? = null
    //标题栏
    lateinit var titleBar: TitleBar
    lateinit var groupInterval: Group
    //初始化有数据
    var hasOriginPlan = false

    /**
     * Request codes here are handed to startForResult and matched again in onFragmentResult; the
     * EXTRA keys name the bundle entries read in onViewCreated.
     */
    companion object {
        const val EXTRA_DATA_KEY_PLAN = "data_key_plan"

        const val EXTRA_DATA_KEY_PLAN_SWITCH = "data_key_plan_switch"

        const val EXTRA_DEVICE_ID = "device_id"

        const val EXTRA_TITLE = "page_title"

        const val EXTRA_PLAN_STR = "plan_str"

        /**
         * Checked against the number of shown rows before the add button opens the create page.
         */
        const val PLAN_MAX_COUNT = 8

        const val REQUEST_CODE_INTERVAL = 1

        const val REQUEST_CODE_EDIT_PLAN = 2

        const val REQUEST_CODE_CREATE_PLAN = 3

        /**
         * Selects the row text, which string layout is parsed and written, and whether the
         * interval row is shown; it is read from the "type" argument.
         */
        const val TYPE_FEEDING_PLAN = 0

        const val TYPE_WATERER_PLAN = 1


        /**
         * Packs the arguments under the same keys that onViewCreated reads; type defaults to the
         * feeding type.
         */
        fun getInstance(
            did: String,
            title: String,
            dataKeyPlan: String,
            dataKeySwitch: String,
            plans: String,
            type: Int = TYPE_FEEDING_PLAN
        ): FeedPlanEditFragment {
            val fragment = FeedPlanEditFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_DEVICE_ID, did)
            bundle.putString(EXTRA_TITLE, title)
            bundle.putString(EXTRA_DATA_KEY_PLAN, dataKeyPlan)
            bundle.putString(EXTRA_DATA_KEY_PLAN_SWITCH, dataKeySwitch)
            bundle.putString(EXTRA_PLAN_STR, plans)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Takes a ready bundle, which must use the EXTRA keys and "type" for onViewCreated to find
         * the values; missing strings fall back to empty, and a missing type falls back to 0, the
         * feeding type.
         */
        fun getInstance(bundle: Bundle): FeedPlanEditFragment {
            val fragment = FeedPlanEditFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first use in
     * savePlan.
     */
    private val deviceViewModel by lazy {
        ViewModelProvider(this).get(DeviceViewModel::class.java)
    }
    lateinit var lifeHelperSlideViewBinder: LifeHelperListAdapter
    lateinit var adapter: BaseMultiTypeAdapter
    /**
     * Backing list handed to the adapter in initDatas; convertPlan2ShowItems clears and refills
     * this same instance, so it must not be reassigned once the adapter holds it.
     */
    var items = Items()

    //定时类型
    var planType = TYPE_FEEDING_PLAN
    // 用户选中的间隔
    var interval: Int = 127
        set(v) {
            field = v
        }
    //plans的排序是按时间由小到大
    var plans: TreeSet<PlanItemBean> =
        TreeSet<PlanItemBean>(object : Comparator<PlanItemBean?> {
            // Orders by minutes since midnight, so 08:30 against 07:45 gives 510 - 465 = 45 and
            // sorts after it; two plans at the same hour and minute compare as 0, so the TreeSet
            // keeps only one of them and add returns false for the second.
            override fun compare(bean: PlanItemBean?, bean1: PlanItemBean?): Int {
                return if (bean == null) -1 else if (bean1 == null) 1 else {
                    bean.hour.times(60) + bean.min - bean1.hour.times(60) - bean1.min
                }
            }
        })

    /**
     * Row taps carry the RecycleItemBean in the view tag; its data is the PlanItemBean, which is
     * then opened for editing.
     */
    var itemClickListener: View.OnClickListener = View.OnClickListener {
        if (it.tag is LifeHelperItemViewBean) {
            val data = (it.tag as LifeHelperItemViewBean).data
            jump2CreatePlan(data as PlanItemBean)
        }
    }
    var slideItemClickListener: LifeHelperListFragment2.OnSlideItemClickListener = object : LifeHelperListFragment2.OnSlideItemClickListener{
        //  删除定时
        override fun onMenuClick(view: View) {
            if (view.tag is LifeHelperItemViewBean) {
                    val data = (view.tag as LifeHelperItemViewBean).data
                    // Deleting saves first and then rebuilds the rows; remove locates the entry
                    // through the comparator, so it matches by time.
                    plans.remove(data as PlanItemBean)
                    savePlan()
                    convertPlan2ShowItems()
            }
        }

    }

    /**
     * Both branches open the same create page for a result and pass the current planStr and
     * planType. Only editing also passes the plan under "extra_cur_plan" and remembers it in
     * editPlan. The request code tells onFragmentResult which case returned.
     */
    private fun jump2CreatePlan(editPlan: PlanItemBean?) {
        //编辑定时规则
        if (editPlan != null) {
            this.editPlan = editPlan
            val intent = ARouter.getInstance().build("/device/feed_plan_create_page_fragment")
                .withParcelable("extra_cur_plan", editPlan)
                .withString(EXTRA_PLAN_STR, planStr)
                    .withInt("type", planType)
                    .navigation() as ISupportFragment
            startForResult(intent, REQUEST_CODE_EDIT_PLAN)
            return
        }
        // 创建定时规则
        val intent = ARouter.getInstance().build("/device/feed_plan_create_page_fragment")
            .withString(EXTRA_PLAN_STR, planStr)
                .withInt("type", planType)
                .navigation() as ISupportFragment
        startForResult(intent, REQUEST_CODE_CREATE_PLAN)
    }

    /**
     * Called when add fails because a plan with the same time is already stored; it swaps that
     * entry for the new bean and returns at once, so the set is not iterated further after being
     * changed.
     */
    private fun replacePlan(bean: PlanItemBean) {
        plans.forEach {
            if (bean.equalTime(it)) {
                plans.remove(it)
                plans.add(bean)
                return
            }
        }
    }

    //选择重复
    private fun showRepeatChooseView() {

    }

    // 更新UI显示
    private fun updateIntervalCell(interval: String) {
        intervalCell.setTvCellRight(interval)
    }

    //更新RV数据
    fun convertPlan2ShowItems() {
        // Rebuilds every row from the sorted set, so the list order follows time. Feeding rows
        // show the time and part count, and waterer rows show the start and end times. Each row
        // keeps its bean in data for the click and slide handlers.
        items.clear()
        plans.forEach {
            val bean = LifeHelperItemViewBean.RecycleItemBuilder().build()
            if (planType == TYPE_FEEDING_PLAN) {
                bean.setLeftMainInfo(
                    it.formatTime + " | " + String.format(
                        LumiConfigWrapper.getApp()
                            .getString(R.string.device_control_edit_3_1), it.parts.toString()
                    )
                )
            } else {
                bean.setLeftMainInfo(it.formatTime + " ~ " + it.formatEndTime)
            }
            bean.setShowRightArrowImage(true)
            bean.setShowSlideMenu(true)
            bean.data = it
            items.add(bean)
        }
        // The add icon is shown only when at least one plan exists; with none, the empty notice
        // below offers the same create action.
        titleBar.ivRight.visibility = if (items.size == 0) View.GONE else View.VISIBLE
        //如果没定时就显示空页面
        if (items.size == 0) {
            adapter.showCodeNoticeWithAction(
                if (planType == TYPE_FEEDING_PLAN) getString(R.string.device_control_edit_2) else "还没有添加任何定时",
                R.drawable.log_blankpage,
                getString(R.string.device_setup_voice_3)
            ) {
                jump2CreatePlan(null)
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_feed_plan_edit
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    fun initDatas() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter and binder must exist before parsePlanStr and convertPlan2ShowItems run,
        // since the latter writes into this adapter.
        adapter = BaseMultiTypeAdapter(items)
        lifeHelperSlideViewBinder = LifeHelperListAdapter(itemClickListener)
        lifeHelperSlideViewBinder.setSlideItemClickListener(slideItemClickListener)
        adapter.register(LifeHelperItemViewBean::class.java, lifeHelperSlideViewBinder)
        recyclerView.setAdapter(adapter)
        //解析原始数据
        parsePlanStr()
        //更新UI
        convertPlan2ShowItems()
        // The default interval 127 becomes the binary string "1111111", seven set bits;
        // parsePlanStr may already have replaced it with the last parsed feeding repeat.
        val interval = NumberUtils.formatIntervalText(context, Integer.toBinaryString(interval), true)
        updateIntervalCell(interval)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Cancelled or failed returns leave the plans and editPlan untouched.
        if (resultCode != ISupportFragment.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_INTERVAL -> {
                val daysBinStr = data?.getString("days") ?: ""
                val interval = NumberUtils.getDayHintStr(context, daysBinStr)
                updateIntervalCell(interval)
                // The picked binary day string becomes the new interval and is copied to every
                // stored plan; with no plans nothing is sent, and the value is still applied to
                // plans created later.
                this.interval = NumberUtils.parseBinaryInterval(daysBinStr, true)
                //更新已存在的定时重复频率
                if (plans.size > 0) {
                    plans.forEach {
                        it.repeat = this.interval
                    }
                    savePlan()
                }
            }

            REQUEST_CODE_EDIT_PLAN,REQUEST_CODE_CREATE_PLAN -> {
                val plan = data?.getParcelable<PlanItemBean>("extra_cur_plan")
                plan?.let {
                    it.repeat = interval
                    // The new or edited plan takes the current interval; in edit mode the original
                    // is removed first, so a changed time does not leave the old entry behind.
                    this.editPlan?.let { plans.remove(this.editPlan) }
                    //没有添加成功，说明已经有了需要替换的元素
                    if (!plans.add(plan)) {
                        //需要替换元素
                        replacePlan(plan)
                    }
                }
                // Cleared even when no plan came back, so a later create result never removes an
                // earlier edit target.
                editPlan = null
                //更新UI
                convertPlan2ShowItems()
                //保存定时
                savePlan()

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //获取参数
        val it = arguments
        // Missing strings default to empty; getInt returns 0, the feeding type, when "type" is
        // absent.
        it?.let {
            did = it.getString(EXTRA_DEVICE_ID, "")
            pageTitle = it.getString(EXTRA_TITLE, "")
            dataKeyPlan = it.getString(EXTRA_DATA_KEY_PLAN, "")
            dataKeyPlanSwitch = it.getString(EXTRA_DATA_KEY_PLAN_SWITCH, "")
            planStr = it.getString(EXTRA_PLAN_STR, "")
            planType = it.getInt("type")
        }
        titleBar = view.findViewById(R.id.title_bar)
        intervalCell = view.findViewById(R.id.layout_interval)
        recyclerView = view.findViewById(R.id.list)
        groupInterval = view.findViewById(R.id.group_interval)
        titleBar.setTextCenter(
            if (planType == TYPE_FEEDING_PLAN)
                getString(R.string.device_control_plan_4)
            else "编辑定时"
        )
        titleBar.setImageViewRight(R.drawable.title_bar_add_gray)
        //添加定时
        titleBar.setOnRightClickListener {
            // The limit follows the shown rows, which mirror the plan set after
            // convertPlan2ShowItems.
            if (items.size >= PLAN_MAX_COUNT) {
                showToast(
                    if (planType == TYPE_FEEDING_PLAN)
                        getString(R.string.device_feed_plan_limit)
                    else "最多可添加${PLAN_MAX_COUNT}个定时"
                )
                return@setOnRightClickListener
            }
            jump2CreatePlan(null)
        }
        // Waterer plans have no interval setting, so the interval group is hidden; its cell is
        // still set up below.
        if (planType == TYPE_WATERER_PLAN) {
            groupInterval.visibility = View.GONE
        }
        intervalCell.setIvCellRight(3)
        intervalCell.setTvCellLeft(getString(R.string.device_feed_interval))
        intervalCell.clickWithFilter {
            showRepeatChooseView()
        }
        initDatas()
    }

    //定时解析
    fun parsePlanStr() {
        // Each comma segment is parsed as fixed two-character fields; an empty planStr yields one
        // empty segment, which matches neither length and adds nothing.
        val parts = planStr.split(",")
        parts.forEach {
            // Feeding segments are ten characters: repeat at 0-1, hour at 2-3, minute at 4-5,
            // parts at 6-7 and excuted at 8-9, with repeat falling back to 127 and excuted to -1.
            if (it.length == 10 && planType == TYPE_FEEDING_PLAN) {
                val repeatStr = it.substring(0, 2)
                val repeat = NumberUtils.parseTwoDigitOrDefault(repeatStr, 127)
                val hourStr = it.substring(2, 4)
                val hour = NumberUtils.parseTwoDigit(hourStr)
                val minStr = it.substring(4, 6)
                val min = NumberUtils.parseTwoDigit(minStr)
                val partsStr = it.substring(6, 8)
                val parts = NumberUtils.parseTwoDigit(partsStr)
                val excutedStr = it.substring(8, 10)
                val excuted = NumberUtils.parseTwoDigitOrDefault(excutedStr, -1)
                // Each feeding segment overwrites interval, so the last segment in string order
                // decides the shown repeat.
                interval = repeat
                val bean = PlanItemBean()
                bean.plan = it
                bean.repeat = repeat
                bean.hour = hour
                bean.min = min
                bean.parts = parts
                bean.excuted = excuted
                plans.add(bean)
            } else if (it.length == 12 && planType == TYPE_WATERER_PLAN) {
                val repeatStr = it.substring(0, 2)
                val repeat = NumberUtils.parseTwoDigitOrDefault(repeatStr, 127)
                val hourStr = it.substring(2, 4)
                val hour = NumberUtils.parseTwoDigit(hourStr)
                val minStr = it.substring(4, 6)
                val min = NumberUtils.parseTwoDigit(minStr)
                val endHourStr = it.substring(6, 8)
                val endHour = NumberUtils.parseTwoDigit(endHourStr)
                val endMinStr = it.substring(8, 10)
                val endMin = NumberUtils.parseTwoDigit(endMinStr)
                val excutedStr = it.substring(10, 12)
                val excuted = NumberUtils.parseTwoDigitOrDefault(excutedStr, -1)
                val bean = PlanItemBean()
                bean.plan = it
                bean.repeat = repeat
                bean.hour = hour
                bean.min = min
                bean.endHour = endHour
                bean.endMin = endMin
                bean.excuted = excuted
                plans.add(bean)
            }
        }
        // Set only here and not updated by later saves, so savePlan keeps sending the switch-on
        // value whenever the page opened with no plans.
        hasOriginPlan = plans.size > 0
    }

    //保存定时
    fun savePlan() {
        // Serializes in sorted time order, joining each plan's feed or water string with commas
        // and dropping the trailing one; the result also replaces the planStr field passed to the
        // create page.
        var planStr = ""
        plans.forEach {
            planStr = planStr + (if (planType == TYPE_FEEDING_PLAN) it.feedPlanStr else it.waterPlanStr) + ","
        }
        if (planStr.endsWith(",")) {
            planStr = planStr.substring(0, planStr.length - 1)
        }
        val keyVal = HashMap<String, String>()
        // 全部删除状态后要关闭定时开关
        if (planStr.isEmpty()) {
            // With every plan deleted, the plan value sent is "0" and the switch is set to off.
            keyVal[dataKeyPlanSwitch] = "0"
            planStr = "0"
        }
        this.planStr = planStr
        keyVal[dataKeyPlan] = planStr
        //如果设置前是没有定时的话，设置后要把开关打开
        if (!hasOriginPlan && !TextUtils.isEmpty(dataKeyPlanSwitch)) {
            // Sent only when a switch key was given, turning the switch on for a page that started
            // without plans.
            keyVal[dataKeyPlanSwitch] = "1"
        }
        // The loading state is ended by showSuccess in both callbacks.
        showLoading()
        //定时同步后台
        deviceViewModel.setDevicePropsWithCallback(did, keyVal, object :
            ResultCallback<String> {
            // On success, any open slide menu on the list is closed.
            override fun onSuccess(result: String?) {
                showSuccess()
                recyclerView.closeMenu()

            }
            override fun onFailed(code: Int, msg: String?) {
                showSuccess()
            }
        })

    }
}
