/*
 * Lets the user build a custom repeat schedule (chosen week days, chosen days of every month, or
 * chosen months with optional days) and turns it into a three-field, space-separated text of
 * day-of-month, month and day-of-week. ARouter fills `weeks`, `month` and `day` with an earlier
 * choice. `onViewCreated` fills four label groups from `getRepeatData`, and `initData` preselects
 * labels and picks `currentRepeatType`. `onLabelSelectChange` then keeps the four selection sets
 * in step with the labels, and `updateRepeatUI` shows the views for the current type and enables
 * saving. `saveRepeatSetting` formats the sets for `currentRepeatType`, posts the result on the
 * default EventBus and closes the screen.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.donkingliang.labels.LabelsView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.pad.base.BasePadDialogContainer
import org.greenrobot.eventbus.EventBus

/**
 * 时间定时重复设置
 */
@Route(path = "/lm_automation/TimeRepeatSettingActivity/fragment")
class TimeRepeatSettingFragment : BaseFragment(), LabelsView.OnLabelSelectChangeListener,
    LabelsView.LabelTextProvider<DateEntity> {

    companion object {
        const val EXTRA_SELECT_WEEKS = "extra_select_weeks"// 选择重复周日期选中的数据
        const val EXTRA_SELECT_MONTH = "extra_select_month"// 选择重复月份选中的数据
        const val EXTRA_SELECT_DAY = "extra_select_day"// 选择重复天选中的数据
        /**
         * Holds the day-of-week values of all seven days, the same 0 to 6 values the week labels
         * carry. It is written into the third field when a yearly or monthly choice covers all 31
         * days.
         */
        const val CONST_EVERY_DAY = "1,2,3,4,5,6,0" // 常量表示每天动作
    }

    /**
     * Each view is looked up on first read and then cached by lazy, so it must not be read before
     * the fragment's view exists: a null view makes the cast to a non-null type throw.
     */
    private val titleBar by lazy { view?.findViewById<View>(R.id.title_bar) as TitleBar }
    private val repeatCell by lazy { view?.findViewById<View>(R.id.cell_repeat) as CommonCell }
    private val selectWeekLabels by lazy { view?.findViewById<View>(R.id.label_repeat_week_view) as LabelsView }
    private val selectYearContainer by lazy { view?.findViewById<View>(R.id.cl_month_container) as View }
    private val selectYearMonthLabels by lazy { view?.findViewById<View>(R.id.label_repeat_year_month_view) as LabelsView }
    private val selectYearMonthDayLabels by lazy { view?.findViewById<View>(R.id.label_repeat_year_month_day_view) as LabelsView }
    private val selectMonthLabels by lazy { view?.findViewById<View>(R.id.label_repeat_month_view) as LabelsView }
    private val dateRepeatTips by lazy { view?.findViewById<View>(R.id.tv_select_repeat_tips) as TextView }
    private val dateRepeatYearTips by lazy { view?.findViewById<View>(R.id.tv_select_repeat_month_tips) as TextView }
    private val dateRepeatYearContainer by lazy { view?.findViewById<View>(R.id.view_select_year_tips) as View }
    private val repeatSwitchDay by lazy { view?.findViewById<View>(R.id.cell_assign_date) as CommonCell }

    /**
     * Holds the entries whose `dateValue` `initData` passes directly as label positions, which
     * works because the week labels carry the values 0 to 6 at positions 0 to 6.
     */
    @JvmField
    @Autowired(name = EXTRA_SELECT_WEEKS)
    var weeks: MutableList<DateEntity>? = mutableListOf()

    // 重复月份数据
    @JvmField
    @Autowired(name = EXTRA_SELECT_MONTH)
    var month: MutableList<DateEntity>? = mutableListOf()

    // 重复天数据
    @JvmField
    @Autowired(name = EXTRA_SELECT_DAY)
    var day: MutableList<DateEntity>? = mutableListOf()

    // 选中的重复日期
    val selectWeeks = mutableSetOf<DateEntity>()
    // 选中的年重复月数据
    val selectYearMonths = mutableSetOf<DateEntity>()
    // 选中的年重复月天结果
    val selectYearMonthDays = mutableSetOf<DateEntity>()
    // 选中的每月天数数据
    val selectMonthDays = mutableSetOf<DateEntity>()

    // 当前重复的类型：1 按周，2 按月，3 按年
    var currentRepeatType: Int = 1

    // 月内天选择是否显示
    var isYearMonthDaySwitch: Boolean = false


    override fun getResLayoutId(): Int {
        return R.layout.fragment_time_repeat_setting_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before `super.onCreate`, so the `@Autowired` lists already hold the
        // passed selections when the rest of creation runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar.setOnRightClickListener { saveRepeatSetting() }
        // The title bar takes the status bar area into account unless the host activity is a
        // `BasePadDialogContainer`.
        titleBar.setIfContainsStatusBarArea(activity !is BasePadDialogContainer)
        // 重复选择点击事件
        repeatCell.clickWithFilter {
            // 弹出提示框，选择重复类型
            val title = getString(R.string.automation_timer_repeat_custom_frequency)
            // The dialog opens on the current type and hands back the chosen one; the callback
            // stores it and refreshes which label group is shown.
            RepeatSettingFrequencyDialog.getInstance(this, title, currentRepeatType) {
                // 更新重复状态
                currentRepeatType = it
                updateRepeatUI()
            }.show()

        }
        // The switch only shows or hides the day-of-month labels for yearly repeats; hiding them
        // does not clear `selectYearMonthDays`.
        repeatSwitchDay.setOnSwitchClickListener { _, isSelected ->
            showDayOfMonthView(isSelected)
        }
        dateRepeatTips.text = getString(R.string.automation_timer_repeat_custom_frequency1_hint)
        // Week labels use type 1 data, month labels for yearly repeats use type 3, and both
        // day-of-month groups use separate type 2 lists. This lets `onLabelSelectChange` route
        // each entity by its `dateType`.
        selectWeekLabels.setLabels(getRepeatData(1), this)
        selectWeekLabels.setOnLabelSelectChangeListener(this)

        selectYearMonthLabels.setLabels(getRepeatData(3), this)
        selectYearMonthLabels.setOnLabelSelectChangeListener(this)

        selectYearMonthDayLabels.setLabels(getRepeatData(2), this)
        selectYearMonthDayLabels.setOnLabelSelectChangeListener(this)

        selectMonthLabels.setLabels(getRepeatData(2), this)
        selectMonthLabels.setOnLabelSelectChangeListener(this)

        // `initData` must run before `updateRepeatUI`, because it sets `currentRepeatType` and the
        // preselection that the UI and save button reflect.
        initData()
        updateRepeatUI()
    }

    /**
     * Restores an earlier choice. Week data alone gives type 1, month data gives type 3, and day
     * data gives type 2 or 3 depending on its first entry. A later block overrides an earlier one.
     */
    private fun initData() {
        // 根据传入的数据设置默认选中日期
        val isWeeksEmpty = weeks.isNullOrEmpty().not()
        val isMonthEmpty = month.isNullOrEmpty().not()
        val isDayEmpty = day.isNullOrEmpty().not()
        // Each flag is true when its list has at least one entry, so the weekly restore only runs
        // when `weeks` has entries and both `month` and `day` are empty.
        if (weeks != null && isMonthEmpty.not() && isDayEmpty.not() && isWeeksEmpty) {
            currentRepeatType = 1
            // When all seven days were passed, nothing is preselected, leaving the week labels
            // unselected.
            if (weeks!!.size < 7) {
                val selectLabels: ArrayList<Int> = ArrayList()
                val selects = weeks
                selects?.forEach { date ->
                    selectLabels.add(date.dateValue)
                }
                selectWeekLabels.setSelects(selectLabels)
            }
        }
        if (month != null && isMonthEmpty) {
            // The type is set before `setSelects` because `onLabelSelectChange` files day entities
            // by `currentRepeatType`.
            currentRepeatType = 3
            if (month!!.size < 12) {
                val selectLabels: ArrayList<Int> = ArrayList()
                val selects = month
                // Month and day labels carry `dateValue` 1 to 12 or 1 to 31 at positions 0 to 11
                // or 0 to 30, so one is subtracted. For example, March, value 3, selects position
                // 2.
                selects?.forEach { date ->
                    selectLabels.add(date.dateValue - 1)
                }
                selectYearMonthLabels.setSelects(selectLabels)
            }
        }

        if (day != null && isDayEmpty) {
            val types = day?.get(0)?.dateType
            // Only the first entry's `dateType` is checked. Type 2 means monthly repeats, and
            // anything else means days within a yearly repeat.
            currentRepeatType =
                if (types == 2) 2 else 3
            if (day!!.size < 31) {
                val selectLabels: ArrayList<Int> = ArrayList()
                val selects = day
                selects?.forEach { date ->
                    selectLabels.add(date.dateValue - 1)
                }
                if (types == 2) {
                    selectMonthLabels.setSelects(selectLabels)
                } else {
                    selectYearMonthDayLabels.setSelects(selectLabels)
                }

            }
        }
        // With both months and days passed, the day-of-month switch is turned on and the day
        // labels are shown so the restored days are visible.
        if (isMonthEmpty && isDayEmpty) {
            repeatSwitchDay.updateIvRight(2, true)
            showDayOfMonthView(true)
        }

    }

    /**
     * Mirrors each label toggle into the matching selection set and then refreshes the UI, so the
     * save button follows the sets.
     */
    override fun onLabelSelectChange(
        textView: TextView?,
        data: Any?,
        isSelect: Boolean,
        position: Int
    ) {
        if (data is DateEntity) {
            when (data.dateType) {
                1 -> {
                    if (isSelect) {
                        selectWeeks.add(data)
                    } else {
                        selectWeeks.remove(data)
                    }
                }

                2 -> {
                    // Both day-of-month groups produce type 2 entities, so `currentRepeatType`
                    // decides the target. A toggle made while the type is 3 lands in
                    // `selectYearMonthDays`.
                    if (currentRepeatType == 2) {
                        if (isSelect) {
                            selectMonthDays.add(data)
                        } else {
                            selectMonthDays.remove(data)
                        }
                    } else {
                        if (isSelect) {
                            selectYearMonthDays.add(data)
                        } else {
                            selectYearMonthDays.remove(data)
                        }
                    }

                }

                3 -> {
                    if (isSelect) {
                        selectYearMonths.add(data)
                    } else {
                        selectYearMonths.remove(data)
                    }
                }

                else -> {}
            }
            updateRepeatUI()
        }
    }

    /***
     * 保存设置重复时间
     * */
    private fun saveRepeatSetting() {
        // Builds day-of-month, month and day-of-week fields separated by spaces. An empty
        // selection for the current type returns without posting, and the screen stays open.
        val repeatCron = StringBuilder()
        when (currentRepeatType) {
            //按年
            3 -> {
                // A yearly repeat needs at least one month or one day.
                if (selectYearMonths.isEmpty() && selectYearMonthDays.isEmpty()) {
                    return
                }
                val selectDayOfYear = StringBuilder()
                val selectMonthOfYear = StringBuilder()
                // Yearly example: months {3, 1} and days {15} give "15 1,3 ?". All 12 months and
                // no days give "? * *". All 31 days with months {1} give "? 1 1,2,3,4,5,6,0".
                selectYearMonths.sortedBy { it.dateValue }.forEach {
                    if (selectMonthOfYear.isNotEmpty()) {
                        selectMonthOfYear.append(",")
                    }
                    selectMonthOfYear.append(it.dateValue)
                }
                selectYearMonthDays.sortedBy { it.dateValue }.forEach {
                    if (selectDayOfYear.isNotEmpty()) {
                        selectDayOfYear.append(",")
                    }
                    selectDayOfYear.append(it.dateValue)
                }
                //日
                if (selectDayOfYear.isNotEmpty() && selectYearMonthDays.size != 31) {
                    repeatCron.append(selectDayOfYear.toString())
                        .append(" ")
                } else {
                    repeatCron.append("?")
                        .append(" ")
                }
                //月
                if (selectMonthOfYear.isNotEmpty() && selectYearMonths.size != 12) {
                    repeatCron.append(selectMonthOfYear.toString())
                        .append(" ")
                } else {
                    repeatCron.append("*")
                        .append(" ")
                }
                //周
                if (selectYearMonthDays.size == 31 && selectYearMonths.size != 12) {
                    // All 31 days selected with a month subset means every day of those months, so
                    // the week field lists every day while the day field holds "?".
                    repeatCron.append(CONST_EVERY_DAY)
                } else if (selectDayOfYear.isNotEmpty() && selectYearMonthDays.size != 31
                    || selectMonthOfYear.isNotEmpty() && selectYearMonths.size != 12
                ) {
                    repeatCron.append("?")
                } else {
                    repeatCron.append("*")
                }
            }

            //按月
            2 -> {
                if (selectMonthDays.isEmpty()) return
                val selectMonthOfYear = StringBuilder()
                selectMonthDays.sortedBy { it.dateValue }.forEach {
                    if (selectMonthOfYear.isNotEmpty()) {
                        selectMonthOfYear.append(",")
                    }
                    selectMonthOfYear.append(it.dateValue)
                }

                // Monthly example: days {15, 1} sort to "1,15 * ?". All 31 days give "* *
                // 1,2,3,4,5,6,0".
                if (selectMonthDays.size == 31) {
                    repeatCron.append("*")
                        .append(" ")
                        .append("*")
                        .append(" ")
                        .append(CONST_EVERY_DAY)
                } else {
                    //日
                    repeatCron.append(selectMonthOfYear.toString())
                        .append(" ")
                    //月
                    repeatCron.append("*")
                        .append(" ")
                    //周
                    repeatCron.append("?")
                }
            }
            //按天
            1 -> {
                // Weekly example: values {5, 1} give "* * 1,5". Week values run 0 to 6 as built in
                // `getRepeatData`.
                if (selectWeeks.isEmpty()) return
                val selectResult = StringBuilder()
                selectWeeks.sortedBy { it.dateValue }.forEach {
                    if (selectResult.isNotEmpty()) {
                        selectResult.append(",")
                    }
                    selectResult.append(it.dateValue)
                }
                //日
                repeatCron.append("*").append(" ")
                //月
                repeatCron.append("*").append(" ")
                //周
                repeatCron.append(selectResult.toString())
            }
        }
        // Listeners receive the formatted text in a `CustomRepeatEvent`. The screen then closes by
        // finishing a `TimeRepeatSettingActivity` host, or by `pop()` in any other host.
        EventBus.getDefault().post(CustomRepeatEvent(repeatCron.toString()))
        if (activity is TimeRepeatSettingActivity) {
            activity?.finish()
        } else {
            pop()
        }
    }


    /**
     * 显示或隐藏月内天选择
     */
    private fun showDayOfMonthView(isDisplay: Boolean) {
        // Toggles the day labels, their hint and their container together, and records the state
        // in `isYearMonthDaySwitch`.
        selectYearMonthDayLabels.visibility = if (isDisplay) View.VISIBLE else View.GONE
        dateRepeatYearTips.visibility = if (isDisplay) View.VISIBLE else View.GONE
        dateRepeatYearContainer.visibility = if (isDisplay) View.VISIBLE else View.GONE
        isYearMonthDaySwitch = isDisplay
    }

    /**
     * 设置不同重复类型的 UI
     */
    internal fun updateRepeatUI() {
        // 更新 LabelView
        when (currentRepeatType) {
            // Each branch shows one label area, sets the type name and hint text, and disables
            // saving while the selection for that type is empty.
            1 -> {
                selectWeekLabels.visibility = View.VISIBLE
                selectMonthLabels.visibility = View.GONE
                selectYearContainer.visibility = View.GONE
                repeatCell.tvCellRight.text = getString(R.string.automation_timer_repeat_custom_frequency1)
                dateRepeatTips.text = getString(R.string.automation_timer_repeat_custom_frequency1_hint)
                updateSaveState(selectWeeks.isEmpty())
            }

            2 -> {
                selectWeekLabels.visibility = View.GONE
                selectMonthLabels.visibility = View.VISIBLE
                selectYearContainer.visibility = View.GONE
                repeatCell.tvCellRight.text = getString(R.string.automation_timer_repeat_custom_frequency2)
                dateRepeatTips.text = getString(R.string.automation_timer_repeat_custom_frequency2_hint)
                updateSaveState(selectMonthDays.isEmpty())
            }

            3 -> {
                selectWeekLabels.visibility = View.GONE
                selectMonthLabels.visibility = View.GONE
                selectYearContainer.visibility = View.VISIBLE
                repeatCell.tvCellRight.text = getString(R.string.automation_timer_repeat_custom_frequency3)
                dateRepeatTips.text = getString(R.string.automation_timer_repeat_custom_frequency3_hint)
                // A yearly repeat can be saved once either a month or a day is selected.
                updateSaveState(
                    if (selectYearMonths.isNotEmpty() || selectYearMonthDays.isNotEmpty()) {
                        false
                    } else {
                        true
                    }
                )
            }
        }
    }

    private fun updateSaveState(isEnable: Boolean) {
        // Passing true greys out and disables the right title button. Passing false colours it
        // with the primary colour and enables it.
        if (isEnable) {
            // 更新保存状态
            titleBar.tvRight.setTextColor(resources.getColor(R.color.color_999999))
            titleBar.tvRight.isEnabled = false
        } else {
            titleBar.tvRight.setTextColor(resources.getColor(R.color.color_primary))
            titleBar.tvRight.isEnabled = true
        }
    }

    /**
     * Returns an empty text for types 2 and 3, and for type 1 unless all seven week days are
     * selected. In that case it returns "0 0 ? * *".
     */
    fun covertCRONExpressionString(): String {
        val repeatCron = ""
        when (currentRepeatType) {
            //按年
            3 -> {
                if (selectYearMonths.isEmpty() && selectYearMonthDays.isEmpty()) return repeatCron
            }

            //按月
            2 -> {
                if (selectMonthDays.isEmpty()) return repeatCron
            }
            //按天
            1 -> {
                if (selectWeeks.isEmpty()) return repeatCron
                // Each pass sets the flag to whether more than six days are selected, so the
                // result depends only on the set size. Six days give "" and seven give the fixed
                // text.
                var isFrequency = false
                selectWeeks.forEach {
                    isFrequency = selectWeeks.size > 6
                }
                return if (isFrequency) {
                    repeatCron + "0 0 ? * *"
                } else {
                    ""
                }
            }
        }
        return repeatCron
    }

    /***
     * 获取日期数据
     * */
    fun getRepeatData(type: Int): List<DateEntity> {
        // Builds the label data for one type. An unknown type yields an empty list.
        return mutableListOf<DateEntity>().apply {
            when (type) {
                // 按周重复数据源
                1 -> {
                    // Requires `repeat_days` to hold at least seven texts. Values equal positions,
                    // 0 to 6.
                    val array = resources.getStringArray(R.array.repeat_days)
                    for (subIndex in 0 until  7) {
                        add(
                            DateEntity(
                                array[subIndex],
                                subIndex,
                                1
                            )
                        )
                    }
                }
                // 按月重复数据源
                2 -> {
                    // Labels "1" to "31" carry values 1 to 31, one above their position.
                    for (subIndex in 0 until 31) {
                        add(
                            DateEntity(
                                "${subIndex+1}",
                                (subIndex+1),
                                2
                            )
                        )
                    }
                }

                // 按年重复数据源
                3 -> {
                    // Requires `common_months` to hold at least twelve texts. Values run 1 to 12,
                    // one above their position.
                    val array = resources.getStringArray(R.array.common_months)
                    for (subIndex in 0 until  12) {
                        add(
                            DateEntity(
                                array[subIndex],
                                (subIndex+1),
                                3
                            )
                        )
                    }
                }

            }
        }

    }

    /**
     * The label text is the entity's `date`; a null entity makes this throw.
     */
    override fun getLabelText(textView: TextView?, position: Int, data: DateEntity?): CharSequence {
        return data!!.date
    }
}
