/*
 * Edits a device's time-lapse photography setting: an on/off switch plus a start time, end time
 * and seven-day repeat mask. initData reads two data keys and their current values from the passed
 * SingleChooseEntity, keeps an original copy and a working copy of each value, and repairs
 * malformed input; updateSettingUI rebuilds the list rows from the working copy. Row clicks, the
 * time picker and the repeat-day result from MultipleSelectFragment change only the working copy.
 * checkDataChanged compares it with the originals to decide whether saving or leaving needs extra
 * steps, and saveTimeSetting sends both keys through DeviceApiManager, popping the page on
 * success.
 */
package com.evririo.melnovik.device.settingpage.view

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.DialogUtils
import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.PreferenceCacheUtils
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.TimePickerDialog
import com.evririo.melnovik.common.ui.lifehelper.DefaultSingleLifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.LifeHelperItemBinder
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean as LifeHelperItemViewBean
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingWidget.SettingPageViewModel
import com.evririo.melnovik.device.settingpage.view.bean.MultipleItemBean
import com.evririo.melnovik.device.settingpage.view.bean.SingleChooseEntity
import app.callback.DeviceApiManager
import app.log.ToastUtil
import app.titlebar.TitleBarItem
import schedulers.AppSchedulers
import com.uber.autodispose.AutoDispose
import lifecyclescope.LifecycleScopes
import java.util.regex.Pattern

@Route(path = "/device/delay_photography/fragment")
class CameraDelayPhotographyFragment : DefaultSingleLifeHelperListFragment(), View.OnClickListener {

    /**
     * Parsed from the fragment arguments in initData; when it stays null no rows are built and
     * saveTimeSetting sends nothing.
     */
    var pageEntity: SingleChooseEntity? = null

    /**
     * Filled from the first two entries of the page's "attrs" array: the first names the switch
     * value, the second the JSON time window; both are used as keys when saving.
     */
    var timeLapseSwitchDatakey = ""
    var timeLapseDurationDatakey = ""

    /**
     * Snapshot of the values as loaded, kept only so checkDataChanged can tell whether the working
     * values below differ.
     */
    private var originalTimeLapseSwitch = "0"
    /**
     * Times are stored as "H:MM" text, or CONST_NO_SETTING when no time is set.
     */
    private var originalStartTime: String = CONST_NO_SETTING
    private var originalEndTime: String = CONST_NO_SETTING
    private var originalRepeatWeek: String = CONST_DEFAULT_WEEK

    /**
     * Working copies edited by the UI; they start equal to the originals and are the values shown
     * and saved.
     */
    private var settingStartTime: String = CONST_NO_SETTING
    private var settingEndTime: String = CONST_NO_SETTING
    private var settingRepeatWeek: String = CONST_DEFAULT_WEEK
    private var settingTimeLapseSwitch: String = "0"

    /**
     * Drives both the save button (save or just pop) and whether leaving asks for confirmation.
     */
    private var isDataChange = false

    /**
     * Any failure here, such as a missing "attrs" array or a failed cast, is caught and printed,
     * leaving the defaults in place.
     */
    override fun initData() {
        try {
            arguments?.getString(SettingPageConstants.OBJECT)?.let {
                pageEntity = JSON.parseObject(it, SingleChooseEntity::class.java)
                // The view model is scoped to rootFragment, so the entity is updated from that
                // fragment's shared view model instance.
                val settingPageViewModel: SettingPageViewModel by viewModels(ownerProducer = { rootFragment })
                pageEntity?.update(settingPageViewModel)
            }

            pageEntity?.let {
                val attrs =
                        it.mUIElement.nextPage.paramsJson.get("attrs") as JSONArray
                timeLapseSwitchDatakey = attrs.get(0).toString()
                timeLapseDurationDatakey = attrs.get(1).toString()

                val switchSet: WidgetData? = it.valueList.get(timeLapseSwitchDatakey)
                settingTimeLapseSwitch = switchSet?.value ?: "0"

                val durationSet: WidgetData? = it.valueList.get(timeLapseDurationDatakey)
                // A missing or empty duration value falls back to an empty object, so each field
                // below takes its default.
                val timeJson: JSONObject = JSON.parseObject(durationSet?.value) ?: JSONObject()

                originalTimeLapseSwitch = settingTimeLapseSwitch
                originalStartTime = timeJson.getString("starttime") ?: CONST_NO_SETTING
                originalEndTime = timeJson.getString("endtime") ?: CONST_NO_SETTING
                // The repeat array is kept as its JSON text, so later change checks compare
                // strings, not parsed lists.
                originalRepeatWeek = timeJson.getJSONArray("repeat")?.toString()
                        ?: CONST_DEFAULT_WEEK

                settingStartTime = originalStartTime
                settingEndTime = originalEndTime
                settingRepeatWeek = originalRepeatWeek

                // Repairs run after the originals and working copies are both set, because
                // checkDataIsLegal resets both together; the rows are built last so they show the
                // repaired values.
                checkUnsetTimeData()
                checkDataIsLegal()
                updateSettingUI()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        mTitleBar.setTextCenter(getString(R.string.other_title_time_lapse_photography))
        mTitleBar.setTextViewRightWithColor(
                getString(R.string.common_save),
                resources.getColor(R.color.color_7096E5))

        // Enabled here, then possibly disabled again by checkUnsetTimeData when a time is still
        // unset.
        mTitleBar.tvRight.isEnabled = true
        // With nothing changed, saving simply leaves the page without a network call.
        mTitleBar.setOnRightClickListener {
            if (isDataChange)
                saveTimeSetting()
            else
                supportDelegate.pop()
        }

        mAdapter = BaseMultiTypeAdapter()
        val lifeHelperItemBinder = LifeHelperItemBinder(this)
        lifeHelperItemBinder.setRightClickListener(View.OnClickListener { view ->
            val `object` = view.tag
            if (`object` is LifeHelperItemViewBean) {
                val itemBean = `object`
                if (itemBean.action == ACTION_DELAY_SWITCH) {

                    context?.let {
                        // A hint is shown once, when the switch is turned on for the first time;
                        // the stored preference key under "share_data" stops it appearing again.
                        if (!itemBean.isOpen && !PreferenceCacheUtils.contains(it, SP_KEY_TIMELAPSE_SWITCH, "share_data")) {
                            ToastUtil.showShortToast(it.getString(R.string.device_set_time_lapse_toast))
                            PreferenceCacheUtils.put(it, SP_KEY_TIMELAPSE_SWITCH, "1", "share_data")
                        }
                    }

                    itemBean.isOpen = !itemBean.isOpen
                    settingTimeLapseSwitch =
                            if (itemBean.isOpen) "1"
                            else "0"

                    // Only the switch row is redrawn; it is found by its action, so its position
                    // in mShowItems does not need to be known in advance.
                    mAdapter.notifyItemChanged(mShowItems.indexOf(mShowItems.find {
                        it is LifeHelperItemViewBean && it.action == itemBean.action
                    }))
                }
            }

            // Runs for every right-side click, so turning the switch off and on again returns
            // isDataChange to false.
            checkDataChanged()
        })
        mAdapter.register(LifeHelperItemViewBean::class.java, lifeHelperItemBinder)
        mAdapter.register(TitleBarItem::class.java, CommonRvSpaceBeanViewBinder())
        mAdapter.items = mShowItems
        mRecycleView.adapter = mAdapter
        mRecycleView.layoutManager = LinearLayoutManager(context)
    }

    override fun onBackPressedSupport(): Boolean {
        if (isDataChange) {
            // Unsaved changes ask for confirmation; only the exit button leaves, and the cancel
            // button just closes the dialog.
            CommonAlertDialog.Builder(activity)
                    .setTitle(getString(R.string.other_common_modify_quit_tips))
                    .setContentGravity(Gravity.CENTER)
                    .setLeftAndRightText(
                        getString(R.string.common_cancel),
                        getString(R.string.common_exit)
                    ).create().apply {
                        setLeftListener { v, dialog ->
                            dialog.dismiss()
                        }
                        setRightListener { v, dialog ->
                            dialog.dismiss()
                            supportDelegate.pop()
                        }
                    }.show()
        } else {
            pop()
        }
        // Always reports the back press as handled, so leaving happens only through the pops
        // above.
        return true
    }

    override fun onClick(v: View?) {
        val obj = v?.tag
        if (obj is LifeHelperItemViewBean) {
            when (obj.action) {
                ACTION_SET_START_TIME, ACTION_SET_END_TIME -> {
                    val isStartTime = TextUtils.equals(obj.action, ACTION_SET_START_TIME)
                    // Row data is "H:MM", or "00:00" for an unset time (see getTimeValueByString),
                    // so both parts parse to integers that preselect the picker.
                    var timeStringArray = obj.data.toString().split(":")
                    val hour = timeStringArray[0].toInt()
                    val minute = timeStringArray[1].toInt()
                    val title =
                            if (isStartTime) getString(R.string.doorlock_start_time)
                            else getString(R.string.doorlock_end_time)
                    showTimeChooseDialog(isStartTime, hour, minute, title)
                }
                ACTION_SET_REPEAT_WEEK -> {
                    // Each entry of the seven-value repeat array becomes one checkbox item, named
                    // by its position, e.g. index 0 takes the first name of
                    // repeat_days_for_fullname.
                    val mutipleData = JSON.parseArray(settingRepeatWeek)
                    val data = MultipleItemBean()
                    for (i in 0 until mutipleData.size) {
                        val isChecked = mutipleData.get(i) as Int
                        val name = getWeekNameByIndex(i)
                        data.values.add(MultipleItemBean.Value(name, isChecked))
                    }

                    val weekChangeFragment = MultipleSelectFragment.newInstance(
                            JSON.toJSONString(data),
                            getString(R.string.common_repeat),
                            false
                    )

                    // The chosen days come back through onFragmentResult under this request code.
                    startForResult(
                            weekChangeFragment,
                            REQUEST_SET_REPEAT_WEEK
                    )
                }
            }
        }
    }

    private fun showTimeChooseDialog(isStartTime: Boolean, hour: Int, minute: Int, title: String) {
        // No dialog is shown once the host activity is gone or finishing.
        if (activity == null || activity!!.isFinishing) {
            return
        }

        val timePickerDialog = TimePickerDialog(activity, "", true, 1, 0, false)
        timePickerDialog.setCancelText(title)
        timePickerDialog.setFirstIndex(hour)
        timePickerDialog.setSecondIndex(minute)
        timePickerDialog.setOnTimePickListener { first, second ->
            val hourString = Integer.parseInt(first)
            val minuteString = Integer.parseInt(second)
            // Minutes are padded to two digits and hours are not, e.g. 7 and 5 give "7:05", which
            // TIME24HOURS_PATTERN accepts.
            val timeStr = String.format("%d:%02d", hourString, minuteString)
            // A chosen time equal to the other end is rejected with an error and the old value is
            // kept; comparing against an unset end ("-1") never matches, so it is accepted.
            if (isStartTime) {
                if (checkTimeParamLegal(
                                timeStr,
                                settingEndTime
                        )
                ) {
                    settingStartTime = timeStr
                }
            } else {
                if (checkTimeParamLegal(
                                settingStartTime,
                                timeStr
                        )
                ) {
                    settingEndTime = timeStr
                }
            }
            // The dialog closes and the rows refresh whether or not the choice was accepted.
            timePickerDialog.dismiss3()
            updateSettingUI()
            checkDataChanged()
            // Re-enables the save button once both times have been set.
            checkUnsetTimeData()
        }
        DialogUtils.INSTANCE.showDialog(timePickerDialog.dialog, this, true, 5)
        timePickerDialog.show()
    }

    /**
     * Only rules out identical start and end; an end earlier than the start is allowed and read as
     * the next day.
     */
    private fun checkTimeParamLegal(startTime: String, endTime: String): Boolean {
        if (TextUtils.equals(startTime, endTime)) {
            showErrorInfo(-1, getString(R.string.automation_timer_error))
            return false
        }
        return true
    }

    /**
     * The whole list is rebuilt from the working values, in order: switch, spacer, start time, end
     * time, repeat days, and a hint footer.
     */
    private fun updateSettingUI() {
        // 重新显示！
        mShowItems.clear()
        mShowItems += LifeHelperItemViewBean().apply {
            leftMainInfo = getString(R.string.other_title_time_lapse_photography)
            viewType = 101
            isShowRightSwitch = true
            isOpen = TextUtils.equals("1", settingTimeLapseSwitch)
            action = ACTION_DELAY_SWITCH
        }

        mShowItems += TitleBarItem()
        mShowItems += LifeHelperItemViewBean().apply {
            leftMainInfo = getString(R.string.doorlock_start_time)
            rightTvString = getTimeNameByString(settingStartTime)
            action = ACTION_SET_START_TIME
            isShowRightArrowImage = true
            isShowBottomLine = true
            data = getTimeValueByString(
                    settingStartTime
            )
        }

        mShowItems += LifeHelperItemViewBean().apply {
            leftMainInfo = getString(R.string.doorlock_end_time)
            // An end at or before the start gets the next-day label in front, e.g. start 22:00 and
            // end 6:00.
            rightTvString =
                    // 加上明天标识
                    (if (
                            checkTimeNextDay(settingStartTime, settingEndTime)
                    ) getString(R.string.common_time_next_day)
                    else
                        "")
                    .plus(
                            getTimeNameByString(settingEndTime)
                    )
            action = ACTION_SET_END_TIME
            isShowRightArrowImage = true
            isShowBottomLine = true
            data = getTimeValueByString(
                    settingEndTime
            )
        }

        mShowItems += LifeHelperItemViewBean().apply {
            leftMainInfo = getString(R.string.common_repeat)
            action = ACTION_SET_REPEAT_WEEK
            isShowRightArrowImage = true
            data = settingRepeatWeek
            rightTvString = getNameByWeekArr(settingRepeatWeek)
        }

        mShowItems += TitleBarItem(
                true,
                false,
                -2,
                getString(R.string.device_set_time_lapse_hint)
        )

        mAdapter.notifyDataSetChanged()
    }

    /**
     * The 15-minute minimum only applies when both times are set.
     */
    private fun saveTimeSetting() {
        // 分钟数至少超过或等于15分钟
        if (!TextUtils.equals(settingStartTime, CONST_NO_SETTING) &&
            !TextUtils.equals(settingEndTime, CONST_NO_SETTING)) {
            val minutes = NumberUtils.getTimeDiffMinutes(
                    settingStartTime,
                    settingEndTime,
            ).let { duration ->
                if (duration < 0) duration + 24 * 60 else duration
            }

            if (minutes < 15) {
                Toast.makeText(
                        requireActivity(),
                        R.string.device_tip_min_minutes,
                        Toast.LENGTH_LONG
                ).show()
                return
            }
        }

        val map = LinkedHashMap<String, String>()

        map[timeLapseSwitchDatakey] = settingTimeLapseSwitch

        // The time window is sent as a JSON object holding the repeat mask as an array, not as its
        // text.
        val timeEntity = JSONObject().apply {
            put("endtime", settingEndTime)
            put("starttime", settingStartTime)
            put("repeat", JSON.parseArray(settingRepeatWeek))
        }
        map[timeLapseDurationDatakey] = timeEntity.toJSONString()

        pageEntity?.let {
            isDataChange = false
            // The map is converted to a JSONObject so both keys and their string values go in the
            // request body.
            val baseEnd =
                    JSON.parseObject(JSON.toJSONString(map))
            DeviceApiManager.getInstance().queryViewDataCached(it.did,
                            it.mSettingConfigUIEntity?.viewId,
                            it.mSettingConfigUIEntity?.options,
                            it.mSettingConfigUIEntity?.version,
                            baseEnd
                    ).doFinally {
                        dismissLoading()
                        isDataChange = true
                    }.observeOn(AppSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        // On success the page closes; errors go to the shared HTTP error handler
                        // and the page stays open.
                        pop();
                        dismissLoading()
                    }, {
                        handleCommonRxHttpError(it)
                    })
        }
    }

    /**
     * 检查是否有设置过时间
     */
    private fun checkUnsetTimeData() {
        // Saving is blocked while either time is unset; the save label is also greyed out.
        if (TextUtils.equals(settingStartTime, CONST_NO_SETTING) ||
            TextUtils.equals(settingEndTime, CONST_NO_SETTING)) {
            mTitleBar.tvRight.isEnabled = false
            mTitleBar.tvRight.setTextColor(
                    resources.getColor(R.color.item_sub_title_text_color)
            )
        } else {
            mTitleBar.tvRight.isEnabled = true
            mTitleBar.tvRight.setTextColor(
                    resources.getColor(R.color.color_7096E5)
            )
        }
    }

    /**
     * 检查表示是否为第二天
     */
    private fun checkTimeNextDay(startTime: String, endTime: String): Boolean {
        if (TextUtils.equals(startTime, CONST_NO_SETTING) ||
            TextUtils.equals(
                endTime,
                CONST_NO_SETTING
            )) {
            return false
        }

        // Times are turned into minutes since midnight, e.g. "22:00" gives 1320 and "6:00" gives
        // 360, so 360 <= 1320 means the next day.
        val startMinutes = startTime.split(":")[0].toInt() * 60 +
                startTime.split(":")[1].toInt()
        val endMinutes = endTime.split(":")[0].toInt() * 60 +
                endTime.split(":")[1].toInt()
        return endMinutes <= startMinutes
    }

    /**
     * 判断和设置是否有更改
     */
    private fun checkDataChanged() {
        // All four pairs are compared as text; any single difference marks the page as changed.
        isDataChange =
                !TextUtils.equals(originalStartTime, settingStartTime) or
                        !TextUtils.equals(originalEndTime, settingEndTime) or
                        !TextUtils.equals(originalRepeatWeek, settingRepeatWeek) or
                        !TextUtils.equals(originalTimeLapseSwitch, settingTimeLapseSwitch)
    }

    /**
     * 检查原始时间数据，判断服务端回复数据是否不规则，不规则数据进行
     */
    private fun checkDataIsLegal() {
        // A repeat value that is not a seven-entry array, is null, or fails to parse is reset to
        // every day in both copies.
        try {
            JSON.parseArray(originalRepeatWeek)?.let {
                if (it.size != 7) {
                    originalRepeatWeek = CONST_DEFAULT_WEEK
                    settingRepeatWeek = CONST_DEFAULT_WEEK
                }
            } ?: let {
                originalRepeatWeek = CONST_DEFAULT_WEEK
                settingRepeatWeek = CONST_DEFAULT_WEEK
            }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            originalRepeatWeek = CONST_DEFAULT_WEEK
            settingRepeatWeek = CONST_DEFAULT_WEEK
        }

        // Start and end are checked separately; a time that fails the pattern becomes unset in
        // both copies, so the row shows the not-set text.
        val timePattern = Pattern.compile(TIME24HOURS_PATTERN)
        if (!timePattern.matcher(originalStartTime).matches()) {
            originalStartTime = CONST_NO_SETTING
            settingStartTime = CONST_NO_SETTING
        }
        if (!timePattern.matcher(originalEndTime).matches()) {
            originalEndTime = CONST_NO_SETTING
            settingEndTime = CONST_NO_SETTING
        }
    }

    private fun getNameByWeekArr(valueStr: String): String {
        // Each entry is cast to Int and the list is joined as "1,0,1,1,1,1,1" before being turned
        // into a day summary.
        val data = JSON.parseArray(valueStr).map { it as Int }

        return NumberUtils.getDayHintStr(
                activity,
                data.joinToString(","),
        )
    }

    /**
     * The unset marker is shown as the localized not-set text instead of "-1".
     */
    private fun getTimeNameByString(time: String): String {
        return time.takeIf {
            !TextUtils.equals(
                    it,
                    CONST_NO_SETTING
            )
        } ?: resources.getString(R.string.common_no_set)
    }

    private fun getTimeValueByString(time: String): String {
        return time.takeIf {
            !TextUtils.equals(
                    it,
                    CONST_NO_SETTING
            )
        } ?: "00:00"
    }

    /**
     * An index beyond the name array gives an empty name rather than failing.
     */
    private fun getWeekNameByIndex(index: Int): String {
        val weeks = resources.getStringArray(R.array.repeat_days_for_fullname)
        if (index < weeks.size) {
            return weeks[index]
        }
        return ""
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only a successful result for the repeat-day request carrying data is handled.
        if (requestCode == REQUEST_SET_REPEAT_WEEK && resultCode == Activity.RESULT_OK && data != null) {
            data.getString("MultipleSelectFragment.KEY_RESULT")?.let {
                // 重复
                val repeatData = JSON.parseObject(it, MultipleItemBean::class.java)
                val resultChar = StringBuilder()
                resultChar.append("[")
                // The values are written back as a compact array, e.g. three items with values 1,
                // 0, 1 give "[1,0,1]".
                repeatData.values.forEachIndexed { index, value ->
                    resultChar.append(value.value)
                    if (index == repeatData.values.size - 1) {
                        // 不加
                    } else {
                        resultChar.append(",")
                    }
                }
                resultChar.append("]")
                settingRepeatWeek = resultChar.toString()
                checkDataChanged()
                updateSettingUI()
            }
        }
    }

    private companion object {
        private const val SP_KEY_TIMELAPSE_SWITCH = "timelapse_switch"

        private const val ACTION_DELAY_SWITCH = "ACTION_DELAY_SWITCH"
        private const val ACTION_SET_START_TIME = "ACTION_SET_START_TIME"
        private const val ACTION_SET_END_TIME = "ACTION_SET_END_TIME"
        private const val ACTION_SET_REPEAT_WEEK = "ACTION_SET_REPEAT_WEEK"

        /**
         * Request code matched in onFragmentResult.
         */
        private const val REQUEST_SET_REPEAT_WEEK = 2020
        /**
         * Marks a start or end time that has not been set; it is saved as-is when the other fields
         * are saved.
         */
        private const val CONST_NO_SETTING = "-1"
        private const val CONST_DEFAULT_WEEK = "[1,1,1,1,1,1,1]"
        /**
         * Accepts an hour of 0 to 23 with an optional leading digit and a minute of one or two
         * digits up to 59, e.g. "7:05" and "07:5" match and "24:00" does not.
         */
        private const val TIME24HOURS_PATTERN = "([01]?[0-9]|2[0-3]):([0-9]|[0-5][0-9])";
    }
}
