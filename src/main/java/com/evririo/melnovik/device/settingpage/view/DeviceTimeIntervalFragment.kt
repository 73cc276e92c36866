/*
 * Shows a two-row start/end time editor for one device setting, loads the stored value, lets the
 * user pick new times and writes them back. A query (queryValueByDataKey when pageEntity exists,
 * otherwise queryValueWithoutJsonVersion) returns a raw value. The active ITimeIntervalRule's
 * separateTimeInterval splits it, and parseTime stores the times as both original and setting
 * times and rebuilds the rows. Picker callbacks change only the setting times, refresh the rows
 * and recompute isChanged. Save either merges the times and sends them through saveData, or in
 * local mode posts a DeviceTimeIntervalEvent and pops. Format type "1" swaps the default text rule
 * for NightLightTimeRule.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import app.callback.DeviceApiManager
import schedulers.AppSchedulers
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.drabevan.external.utils.DialogUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.TimePickerDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import app.titlebar.TitleBarItem
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

@Route(path = "/device/time_interval/fragment")
class DeviceTimeIntervalFragment : BaseFormSettingFragment() {


    companion object {

        /**
         * Argument keys read back in onCreate; the values are only applied when EXTRA_IS_LOCAL is
         * true.
         */
        const val EXTRA_FORMAT_TYPE = "extra_format_type"
        const val EXTRA_IS_LOCAL = "extra_is_local"
        const val EXTRA_DID = "extra_did"
        const val EXTRA_DATA_KEY = "extra_data_key"
        const val EXTRA_PAGE_TITLE = "extra_title"

        /**
         * 默认时间格式
         */
        const val TIME_FORMAT_NORMAL = "0"

        /**
         * 夜灯时间格式
         */
        const val TIME_FORMAT_EN_NLIGHT = "1"

        /****************Action*********************/
        const val ACTION_SET_START_TIME = "ACTION_SET_START_TIME"
        const val ACTION_SET_END_TIME = "ACTION_SET_END_TIME"


        /**
         * Builds a local-mode instance whose result goes out as an event instead of to the device;
         * the format type is always the night-light one here.
         */
        fun launchForLocal(did: String, dataKey: String, title: String): DeviceTimeIntervalFragment {
            val args = Bundle()
            val fragment = DeviceTimeIntervalFragment()
            args.putBoolean(EXTRA_IS_LOCAL, true)
            args.putString(EXTRA_DID, did)
            args.putString(EXTRA_DATA_KEY, dataKey)
            args.putString(EXTRA_FORMAT_TYPE, TIME_FORMAT_EN_NLIGHT)
            args.putString(EXTRA_PAGE_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }


    //定时规则
    interface ITimeIntervalRule {
        /**
         * 将开始结束时间拼接成需要设置的数值
         */
        fun mergeTimeInterval(startTimeStr: String, endTimeStr: String): String

        /**
         * 将返回的数值转换成开始时间与结束时间
         */
        fun separateTimeInterval(startToEndTime : String?) : List<String>

        /**
         * 时间段的合法性判断
         */
        fun checkLegal(startTimeStr: String, endTimeStr: String, interval: String): Boolean
    }

    /**
     * 默认定时规则
     * 格式为 1-分 时 * * *-分 时 * * * 即为 前缀-开始时间-结束时间
     */
    open class TimeIntervalRule(fragment: DeviceTimeIntervalFragment) : ITimeIntervalRule {

        /**
         * Held weakly so a rule object does not keep the fragment alive; when the reference is
         * cleared, checkLegal still fails but shows no message.
         */
        private var fragment: WeakReference<DeviceTimeIntervalFragment>

        init {
            this.fragment = WeakReference<DeviceTimeIntervalFragment>(fragment)
        }


        /**
         * @param startToEndTime 1-5 9 * * *-6 12 * * *
         * @return [前缀, 开始时间, 结束时间], 格式不符时为空列表
         */
        override fun separateTimeInterval(startToEndTime: String?): List<String> {
            // Any input that does not split into exactly three parts yields an empty list, which
            // parseTime treats as "use defaults".
            val showTimeList = arrayListOf<String>()
            if (startToEndTime.isNullOrBlank()) {   //数据为空
                return showTimeList
            }
            // Splitting on "-" means the prefix and both time parts must themselves contain no
            // dash.
            val timeList = startToEndTime.split("-")
            if (timeList.size == 3) {
                //前缀
                showTimeList.add(timeList[0])
                //开始时间
                val startTime = timeList[1].split(" ").filter { it.isNotBlank() }
                // The stored part is "minute hour ..."; blank filtering tolerates repeated spaces.
                // Example: "5 9 * * *" gives "9:05". The hour is kept as written, the minute is
                // zero-padded.
                val startTimeStr = "${startTime[1]}:${String.format("%02d", startTime[0].toInt())}"
                showTimeList.add(startTimeStr)
                //结束时间
                val endTime = timeList[2].split(" ").filter { it.isNotBlank() }
                val endTimeStr = "${endTime[1]}:${String.format("%02d", endTime[0].toInt())}"
                showTimeList.add(endTimeStr)
            }
            return showTimeList
        }

        /**
         * @param startTimeStr 09:05
         * @param endTimeStr 12:06
         * @return 1-5 09 * * *-6 12 * * *
         */
        override fun mergeTimeInterval(startTimeStr: String, endTimeStr: String): String {
            val startTimeList = startTimeStr.split(":")
            // Reverses separateTimeInterval: "09:05" becomes "5 09 * * *". The minute loses its
            // padding and the hour string is passed through unchanged.
            val startTimePair = "${startTimeList[1].toInt()} ${startTimeList[0]} * * *"

            val endTimeList = endTimeStr.split(":")
            val endTimePair = "${endTimeList[1].toInt()} ${endTimeList[0]} * * *"

            // The prefix is always written as "1", whatever prefix was read.
            return "1-$startTimePair-$endTimePair"
        }

        /**
         * @param startTimeStr 09:05
         * @param endTimeStr 12:06
         * @param interval 至少间隔的时间(分钟)
         */
        override fun checkLegal(startTimeStr: String, endTimeStr: String, interval : String): Boolean {
            val intervalInt = interval.toInt()
            val startTimeList = startTimeStr.split(":")
            // Both times become minutes since midnight, e.g. "21:00" is 1260 and "9:00" is 540.
            val startTimeMin = startTimeList[0].toInt() * 60 + startTimeList[1].toInt()
            val endTimeList = endTimeStr.split(":")
            var endTimeMin = endTimeList[0].toInt() * 60 + endTimeList[1].toInt()

            // An end at or before the start is taken as the next day. Example: 540 becomes 1980,
            // giving a span of 720 minutes for 21:00 to 9:00. Equal times therefore count as a
            // full 24 hours.
            if (endTimeMin <= startTimeMin) {
                endTimeMin += 24 * 60
            }
            // The span must reach at least the configured interval in minutes. With interval "0"
            // every pair passes.
            if (endTimeMin - startTimeMin < intervalInt) {
                //除以60得到的数包含整数与小数
                val intervalStr = if ((intervalInt) % 60 == 0) {
                    "${intervalInt / 60}"
                } else {
                    // Non-whole hours are shown with two decimals, e.g. 90 becomes "1.50" and 120
                    // becomes "2".
                    String.format("%.2f", (intervalInt / 60F))
                }

                var errorInfo = fragment.get()?.getString(R.string.other_interval_time_not_be_less_than_1)
                errorInfo = if (errorInfo == null) {
                    null
                } else {
                    String.format(errorInfo, intervalStr)
                }
                // A validation failure is reported through the fragment's error display before
                // false is returned.
                fragment.get()?.showErrorInfo(-1, errorInfo)
                return false
            }
            return true
        }

    }


    /**
     * 夜灯定时规则, 数值为 开始分钟 * 4096 + 结束分钟 * 2
     */
    class NightLightTimeRule(fragment: DeviceTimeIntervalFragment) : TimeIntervalRule(fragment) {
        /**
         * Inputs are parsed with NumberUtils.parseInt rather than toInt, so the "H:MM" strings
         * from the picker are turned into minutes the same way.
         */
        override fun mergeTimeInterval(startTimeStr: String, endTimeStr: String): String {
            val startTimeList = startTimeStr.split(":")
            val startMin = NumberUtils.parseInt(startTimeList[0]) * 60 + NumberUtils.parseInt(startTimeList[1])
            val endTimeList = endTimeStr.split(":")
            val endMin = NumberUtils.parseInt(endTimeList[0]) * 60 + NumberUtils.parseInt(endTimeList[1])

            // Packs both times into one number. Example: 21:00 to 9:00 gives 1260*4096 + 540*2 =
            // 5161960 + ... = 5162040. The largest end value, 1439*2 = 2878, stays below 4096, so
            // the two fields do not overlap.
            return ((startMin * 4096) + endMin * 2).toString()
        }

        override fun separateTimeInterval(startToEndTime: String?): List<String> {
            val enTime = NumberUtils.parseLong(startToEndTime)
            // Undoes the packing: 5162040 % 4096 = 1080, and halved this gives 540, i.e. 9:00.
            val endTime = enTime % 4096 / 2     //结束时间
            // Removes the end part and divides by 4096. For the example, (5162040 - 540) / 4096
            // truncates to 1260, i.e. 21:00.
            val startTime =  (enTime - (enTime % 4096 / 2)) / 4096      //开始时间
            val list = arrayListOf<String>()
            // A placeholder prefix keeps the list at three entries, so parseTime reads indexes 1
            // and 2 just as for the text format.
            list.add("00:00")
            list.add("${startTime / 60}:${String.format("%02d", startTime % 60)}")
            list.add("${endTime / 60}:${String.format("%02d", endTime % 60)}")
            return list
        }
    }



    /**
     * 是否为本地设置(结果通过事件返回)
     */
    private var isLocal = false

    /**
     * The original values are set only by parseTime, and the setting values by parseTime and the
     * picker. Comparing the two pairs drives isChanged.
     */
    private var originalStartTime = ""
    private var originalEndTime = ""
    private var settingStartTime = ""
    private var settingEndTime = ""

    /**
     * Starts as the text rule; initData swaps it when formatType selects the night-light encoding.
     */
    private var timeIntervalRule : ITimeIntervalRule = TimeIntervalRule(this)
    private var dataKey :String? = ""
    private var formatType = TIME_FORMAT_NORMAL



    /**
     * Equal strings count as unchanged, so picking a time and then picking the original back again
     * clears isChanged.
     */
    private fun checkTimeDataChanged() {
        isChanged = !(TextUtils.equals(originalStartTime, settingStartTime) &&
                TextUtils.equals(originalEndTime, settingEndTime))
    }

    private fun checkTimeNextDay(startTimeStr: String, endTimeStr: String) : Boolean {
        val startTimeArr = startTimeStr.split(":")
        val startTimeInterval = startTimeArr[0].toInt() * 60 + startTimeArr[1].toInt()
        val endTimeArr = endTimeStr.split(":")
        val endTimeInterval = endTimeArr[0].toInt() * 60 + endTimeArr[1].toInt()

        // Uses the same "end at or before start" test as checkLegal, so the "next day" label
        // matches the wraparound used in validation.
        return endTimeInterval <= startTimeInterval
    }



    /**
     * The payload posted in local mode: the merged value plus the two display strings.
     */
    open class DeviceTimeIntervalEvent {
        var sendValue = ""
        var startTimeStr = ""
        var endTimeStr = ""
    }


    /**
     * 检查时间段是否合法
     * @param startTimeStr 开始时间
     * @param endTimeStr 结束时间
     */
    private fun checkTimeParamLegal(startTimeStr: String, endTimeStr: String): Boolean {
        // Blank times are rejected without any message; only checkLegal reports an error.
        if (startTimeStr.trim().isEmpty() || endTimeStr.trim().isEmpty()) {
            return false
        }

        // The minimum span comes from the page configuration; without one, "0" accepts any pair.
        val interval = pageEntity?.mUIElement?.nextPage?.params?.interval ?: "0"
        return timeIntervalRule.checkLegal(startTimeStr, endTimeStr, interval)
    }

    /**
     * 保存本地设置的时间段
     */
    private fun saveLocalTimeSetting() {
        val bus = EventBus.getDefault()
        val intervalEvent = DeviceTimeIntervalEvent()
        // Local saves merge and post without calling checkTimeParamLegal, so no minimum span is
        // enforced on this path.
        intervalEvent.sendValue = timeIntervalRule.mergeTimeInterval(settingStartTime, settingEndTime)
        intervalEvent.startTimeStr = settingStartTime
        intervalEvent.endTimeStr = settingEndTime
        EventBus.getDefault().post(intervalEvent)
        bus.post(intervalEvent)
        pop()
    }

    /**
     * 保存时间段的设置给设备
     */
    private fun saveTimeSetting() {
        // An illegal pair stops here, after checkLegal has already shown its message.
        if (checkTimeParamLegal(settingStartTime, settingEndTime)) {
            // A null dataKey silently skips the save; the merged value is sent under that key, and
            // success arrives through submitSuccess.
            dataKey?.let {
                val params = linkedMapOf<String, String>()
                params[it] = timeIntervalRule.mergeTimeInterval(settingStartTime, settingEndTime)
                saveData(mDid, params, false)
            }
        }
    }

    private fun showTimeChooseDialog(isStart : Boolean, firstIndex : Int, secondIndex : Int, title : String) {
        activity?.let {
            if (!it.isFinishing) {
                var timePickerDialog = TimePickerDialog(it, 1)
                timePickerDialog.setCancelText(title)
                timePickerDialog.setFirstIndex(firstIndex)
                timePickerDialog.setSecondIndex(secondIndex)
                timePickerDialog.setOnTimePickListener{ firstSection, secondSection ->
                    val firstTime = firstSection.toInt()
                    val secondTime = secondSection.toInt()
                    // Formats the hour without padding, e.g. 9 and 5 become "9:05". This is the
                    // same "H:MM" shape that onItemClickListener splits back into picker indexes.
                    val selectedTime = String.format("%d:%02d", firstTime, secondTime)
                    if (isStart) {
                        settingStartTime = selectedTime
                    } else {
                        settingEndTime = selectedTime
                    }
                    timePickerDialog.dismiss3()

                    //更新UI
                    updateTimeSettingUI()
                    //更新修改数据检查
                    checkTimeDataChanged()
                }
                // The dialog is registered with DialogUtils before being shown.
                DialogUtils.INSTANCE.showDialog(timePickerDialog.getDialog(), this, true, 5)
                timePickerDialog.show()
            }
        }
    }

    private fun updateTimeSettingUI() {
        // The list is rebuilt from scratch on each refresh, so it always reflects the current
        // setting times.
        mShowItems.clear()
        mShowItems.add(TitleBarItem())

        val startTimeItem = RecycleItemBean()
        startTimeItem.setLeftMainInfo(getString(R.string.doorlock_start_time))
        startTimeItem.setRightTvString("${settingStartTime}")
        startTimeItem.action = ACTION_SET_START_TIME
        startTimeItem.setShowRightArrowImage(true)
        startTimeItem.data = settingStartTime
        startTimeItem.setShowBottomLine(true)
        mShowItems.add(startTimeItem)

        val endTimeItem = RecycleItemBean()
        endTimeItem.setLeftMainInfo(getString(R.string.doorlock_end_time))
        // The end row gets a "next day" prefix whenever the end is not after the start, e.g. 21:00
        // to 9:00.
        endTimeItem.setRightTvString((if (checkTimeNextDay(settingStartTime, settingEndTime)) {
            getString(R.string.common_time_next_day)
        } else "") + settingEndTime)
        endTimeItem.action = ACTION_SET_END_TIME
        endTimeItem.setShowRightArrowImage(true)
        endTimeItem.data = settingEndTime
        mShowItems.add(endTimeItem)
        // An optional trailing title item comes from the page params, with its expression wrapper
        // removed.
        var titleBarItem: TitleBarItem?
        pageEntity?.mUIElement?.nextPage?.params?.title?.let {
            titleBarItem = TitleBarItem(false, true, WidgetTemplateUtils.unwrapExpression(it))
            mShowItems.add(titleBarItem!!)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Returning false leaves the title bar's right button state unmanaged by the base class here.
     */
    override fun ifUpdateRightBtnState(): Boolean = false
    override fun initData() {
        if (null != pageEntity) {
            dataKey = pageEntity?.mUIElement?.dataKey
            formatType = pageEntity?.mUIElement?.nextPage?.params?.type ?: TIME_FORMAT_NORMAL
        }
        // If pageEntity is null, formatType keeps the value onCreate read from the arguments. The
        // night-light rule for local launches therefore depends on onCreate having run first.
        if (formatType == TIME_FORMAT_EN_NLIGHT) {
            timeIntervalRule = NightLightTimeRule(this)
        }
    }

    override fun configTitleBar(titleBar: TitleBar) {
        super.configTitleBar(titleBar)
        titleBar.setTextViewRight(getString(R.string.common_save))
        // The Save button routes to the device write, or to the event post in local mode.
        titleBar.setOnRightClickListener {
            if (!isLocal) {
                saveTimeSetting()
            } else {
                saveLocalTimeSetting()
            }
        }
        if (isLocal) {
            titleBar.setTextCenter(arguments?.getString(EXTRA_PAGE_TITLE))
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Unsaved picks trigger a confirmation dialog; otherwise the page closes directly. Back is
        // always consumed.
        if (isChanged) {
            val commonDialog = CommonAlertDialog.Builder(activity)
                    .setTitle(getString(R.string.other_common_modify_quit_tips))
                    .setContentGravity(Gravity.CENTER)
                    .setLeftAndRightText(getString(R.string.common_cancel), getString(R.string.common_exit))
                    .create()
            commonDialog.setLeftListener { _, dialog -> dialog.dismiss() }
            commonDialog.setRightListener { view, dialog ->
                dialog.dismiss()
                supportDelegate.pop()
            }
            commonDialog.show()
            return true
        }
        pop()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Arguments only take effect in local mode; otherwise mDid, dataKey and formatType
            // come from the base class and initData.
            isLocal = getBoolean(EXTRA_IS_LOCAL)
            if (isLocal) {
                mDid = getString(EXTRA_DID) ?: mDid
                dataKey = getString(EXTRA_DATA_KEY) ?: ""
                formatType = getString(EXTRA_FORMAT_TYPE, TIME_FORMAT_NORMAL)
            }
        }
    }

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleItemBean) {
        val isStartTime = TextUtils.equals(action, ACTION_SET_START_TIME)
        // The row's data is the "H:MM" string set in updateTimeSettingUI; its hour and minute
        // become the picker's starting indexes.
        val pickTime = viewBean.data.toString().split(":")
        val firstIndex = pickTime[0].toInt()
        val secondIndex = pickTime[1].toInt()
        val title = if (isStartTime) {
            getString(R.string.doorlock_start_time)
        } else getString(R.string.doorlock_end_time)
        showTimeChooseDialog(isStartTime, firstIndex, secondIndex, title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The choice of query path depends only on whether a page configuration exists.
        if (null != pageEntity) {
            // 按页面配置的数据键查询
            queryValueByDataKey()
        } else {
            // 无页面配置时直接查询
            queryValueWithoutJsonVersion()
        }
    }

    fun parseTime(timeParts: List<String>) {
        // Three parts means a successful split. An empty or malformed value falls back to 21:00 to
        // 9:00, and because original equals setting, isChanged stays false.
        if (timeParts.size == 3) {
            originalStartTime = timeParts[1]
            settingStartTime = timeParts[1]

            originalEndTime = timeParts[2]
            settingEndTime = timeParts[2]
        } else {
            originalStartTime = "21:00"
            settingStartTime = "21:00"

            originalEndTime = "9:00"
            settingEndTime = "9:00"
        }

        updateTimeSettingUI()
    }

    /**
     * 按数据键查询
     */
    @SuppressLint("AutoDispose")
    private fun queryValueByDataKey() {
        // Only the one dataKey is requested, or an empty list when dataKey is null; the result map
        // is then read by that same key.
        val disposable = queryData(mDid, arrayListOf<String>().apply { dataKey?.let { add(it) } })
                .onTerminateDetach()
                .observeOn(AppSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread because parseTime rebuilds the adapter's rows.
                    val splitResult = timeIntervalRule.separateTimeInterval(it[dataKey])
                    parseTime(splitResult)
                }, {
                    handleCommonRxHttpError(it)
                })
        disposables.delete(disposable)
    }

    /**
     * 直接查询数据键对应的JSON数据
     */
    @SuppressLint("AutoDispose")
    fun queryValueWithoutJsonVersion() {
        disposables.add(DeviceApiManager.getInstance()
                .queryDataKeys(mDid, listOf(dataKey))
                .observeOn(AppSchedulers.mainThread())
                .subscribe({
                    // The response is a JSON object text; the value under dataKey is read as a
                    // string before splitting.
                    val settingString = JSON.parseObject(it)
                    //时间格式很乱,先对数据进行处理
                    var splitResult = timeIntervalRule.separateTimeInterval(settingString.getString(dataKey))
                    parseTime(splitResult)
                }, {
                    // On this path errors are only toasted, unlike the shared HTTP error handling
                    // in queryValueByDataKey.
                    showToast(it.message)
                }))
    }

    /**
     * A successful device write closes the page; the setting times are not copied into the
     * original ones first.
     */
    override fun submitSuccess(value: String) {
        pop()
    }


}
