/*
 * Edits a start time, an end time and a seven-day repeat mask that are stored together as one JSON
 * attribute of a device. initData reads the attribute's "starttime", "endtime" and "repeat" keys
 * into the original and setting fields, corrects bad values with checkDataIsLegal, then builds the
 * three list rows with updateTimeSettingUI. Row clicks open a time picker or a multiple-select
 * fragment. Their results write the setting fields, rebuild the rows and recompute isChanged. Save
 * merges the edits into the existing JSON and hands it to saveData, and the back key asks for
 * confirmation while isChanged is true.
 */
package com.evririo.melnovik.device.settingpage.view

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.DialogUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.TimePickerDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingpage.view.bean.MultipleItemBean
import java.util.regex.Pattern

@Route(path = "/device/camera_time_interval/fragment")
class G2HCameraTimeIntervalFragment : BaseFormSettingFragment() {

    /**
     * The original fields keep the loaded values and the setting fields keep the edits, and
     * checkTimeDataChanged compares the two sets; "-1" marks a time that is not set.
     */
    private var originalStartTime : String = CONST_NO_SETTING
    private var originalEndTime : String = CONST_NO_SETTING
    private var originalRepeatWeek : String = CONST_DEFAULT_WEEK

    private var settingStartTime : String = CONST_NO_SETTING
    private var settingEndTime : String = CONST_NO_SETTING
    private var settingRepeatWeek : String = CONST_DEFAULT_WEEK
    /**
     * dataKey is the attribute key taken from the page params and value is that attribute's raw
     * JSON, reused on save so keys not edited here are kept.
     */
    private var dataKey : String = ""
    private var value: String? = ""

    private companion object {
        /**
         * Hour 0-23 with an optional leading zero, and a minute of one or two digits up to 59;
         * "7:05" and "23:9" match, while "24:00" does not.
         */
        private const val TIME24HOURS_PATTERN = "([01]?[0-9]|2[0-3]):([0-9]|[0-5][0-9])"
        private const val CONST_NO_SETTING = "-1"
        /**
         * One flag per day, seven days, all enabled.
         */
        private const val CONST_DEFAULT_WEEK = "[1,1,1,1,1,1,1]"
        private const val ACTION_SET_START_TIME = "ACTION_SET_START_TIME"
        private const val ACTION_SET_END_TIME = "ACTION_SET_END_TIME"
        private const val ACTION_SET_REPEAT_WEEK = "ACTION_SET_REPEAT_WEEK"
        /**
         * Request code passed to startForResult and checked in onFragmentResult.
         */
        private const val REQUEST_SET_REPEAT_WEEK = 2020
    }

    /**
     * 检测数据是否合法。
     * 主要考虑到重复日期数据错误等问题，做点校正处理。
     */
    private fun checkDataIsLegal(){
        // Original and setting values are reset together so that the correction does not count as
        // an unsaved change.
        try {
            // Text that is not a JSON array throws here and is handled by the catch below.
            val weekArr = JSON.parseArray(originalRepeatWeek)
            if(weekArr == null){
                originalRepeatWeek = CONST_DEFAULT_WEEK
                settingRepeatWeek = CONST_DEFAULT_WEEK
            }else if(weekArr.size != 7){//强行修正不合法的星期字段设置。
                originalRepeatWeek = CONST_DEFAULT_WEEK
                settingRepeatWeek = CONST_DEFAULT_WEEK
            }
        }catch (e : Exception){
            e.printStackTrace()
            //强行修正周重复信息
            originalRepeatWeek = CONST_DEFAULT_WEEK
            settingRepeatWeek = CONST_DEFAULT_WEEK
        }
        // matches() needs the whole string to fit, so a value such as "08:30:00" is reset to not
        // set.
        val p = Pattern.compile(TIME24HOURS_PATTERN)
        if(!p.matcher(originalStartTime).matches()){
            originalStartTime = CONST_NO_SETTING
            settingStartTime = CONST_NO_SETTING
        }
        if(!p.matcher(originalEndTime).matches()){
            originalEndTime = CONST_NO_SETTING
            settingEndTime = CONST_NO_SETTING
        }
    }

    private fun checkTimeDataChanged(){
        // Any of the three pairs differing marks the form as changed, which onBackPressedSupport
        // reads.
        isChanged = !TextUtils.equals(originalStartTime,settingStartTime) ||
                !TextUtils.equals(originalEndTime , settingEndTime) ||
                !TextUtils.equals(originalRepeatWeek,settingRepeatWeek)
    }

    /**
     * 对比起始时间和结束时间
     * 在时间相等时，则会提示。
     */
    private fun checkTimeParamLegal(startTime : String , endTime : String) : Boolean{
        // The check compares strings, so equal start and end such as "8:00" and "8:00" are
        // rejected with an error message.
        if(TextUtils.equals(startTime,endTime)){
            showErrorInfo(-1, getString(R.string.automation_timer_error))
            return false
        }
        return true
    }

    /**
     * 检查是否为隔天时间。
     * eg. 23:00打开，第二天16:25关闭。
     */
    private fun checkTimeNextDay(startTime : String , endTime : String) : Boolean{
        // A time that is not set cannot cross midnight, so the next-day label is not shown.
        if(TextUtils.equals(startTime,CONST_NO_SETTING) ||
            TextUtils.equals(endTime, CONST_NO_SETTING)){
            return false
        }
        val startArr = startTime.split(":")
        val endArr = endTime.split(":")
        // Converts to minutes since midnight: "23:00" gives 1380 and "16:25" gives 985. Since 985
        // <= 1380, the end falls on the next day.
        val startTimeValue = Integer.parseInt(startArr[0]) * 60 + Integer.parseInt(startArr[1])
        val endTimeValue = Integer.parseInt(endArr[0]) * 60 + Integer.parseInt(endArr[1])
        return endTimeValue <= startTimeValue
    }

    /**
     * An unset time seeds the picker at midnight; the result goes into the row data that
     * onItemClickListener parses.
     */
    private fun getTimeValueByString(time : String) : String{
        return if(TextUtils.equals(time,CONST_NO_SETTING)){
            "00:00"
        }else{
            time
        }
    }

    /**
     * 如果当前时间字符串为 "-1" ，显示未设置文字
     *
     */
    private fun getTimeNameByString(time : String) : String{
        var timeName = time
        if(TextUtils.equals(timeName , CONST_NO_SETTING)){
            timeName = resources.getString(R.string.common_no_set)
        }
        return timeName
    }

    /**
     * Each element is cast to Int, then joined as "1,1,0,..." for NumberUtils to turn into the
     * summary text.
     */
    private fun getNameByWeekArr(weekList : String) : String{
        val weekOboxArr = JSON.parseArray(weekList)
        val weekArr = arrayListOf<Int>()
        weekOboxArr.forEach {
            weekArr.add(it as Int)
        }
        return NumberUtils.getDayHintStr(activity,weekArr.joinToString(","))
    }

    /**
     * 根据序号，返回星期的全名
     */
    private fun getWeekNameByIndex(index : Int) : String{
        // An index past the end of the resource array gives an empty name.
        val weekArr = resources.getStringArray(R.array.repeat_days_for_fullname)
        if(index < weekArr.size){
            return weekArr[index]
        }
        return ""
    }

    private fun saveTimeSetting() {
        // Saving needs both times set; otherwise only a toast is shown.
        if(TextUtils.equals(settingStartTime , CONST_NO_SETTING) ||
                TextUtils.equals(settingEndTime , CONST_NO_SETTING)){
            showToast(resources.getString(R.string.other_tips_unset_time_cant_save))
            return
        }
        val settings = mutableMapOf<String, String>()
        var valueJson : JSONObject
        // Starts from the existing JSON so other keys survive; a null or unparseable value starts
        // from an empty object.
        try {
            valueJson = JSON.parseObject(value) ?: JSONObject()
        }catch (e : Exception){
            valueJson = JSONObject()
        }
        // With an empty dataKey the map stays empty, yet saveData is still called.
        if(!TextUtils.isEmpty(dataKey)){
            val attrKey = dataKey
            valueJson.put("endtime",settingEndTime)
            valueJson.put("starttime",settingStartTime)
            // The repeat mask is stored as a JSON array, not as a string.
            valueJson.put("repeat",JSON.parseArray(settingRepeatWeek))
            val attrValue = valueJson.toJSONString()
            settings[attrKey] = attrValue
        }
        // On success submitSuccess closes the page.
        saveData(mDid, settings, false)
    }

    /**
     * @param isStart true表示当前选择的是否start时间。否则则为end时间
     */
    private fun showTimeChooseDialog(
        isStart: Boolean,
        hour: Int,
        min: Int,
        startString: String
    ) {
        val mContext = activity
        // No dialog is opened once the fragment is detached or its activity is finishing.
        if (mContext == null || mContext.isFinishing) {
            return
        }
        val timeDialog =
            TimePickerDialog(mContext, "", true, 1, 0, false)
        timeDialog.setCancelText(startString)
        timeDialog.setFirstIndex(hour)
        timeDialog.setSecondIndex(min)
        // Hour and minute arrive as strings; "%d:%02d" turns 7 and 5 into "7:05", which fits
        // TIME24HOURS_PATTERN. A time equal to the other end is refused, but the dialog is still
        // dismissed and the rows redrawn.
        timeDialog.setOnTimePickListener { hour, minute ->
            val hourInt = Integer.parseInt(hour)
            val minInt = Integer.parseInt(minute)
            val newTime = String.format("%d:%02d", hourInt, minInt)
            if(isStart){
                if(checkTimeParamLegal(newTime,settingEndTime)){
                    settingStartTime = newTime
                }
            }else{
                if(checkTimeParamLegal(settingStartTime,newTime)){
                    settingEndTime = newTime
                }
            }
            timeDialog.dismiss3()
            updateTimeSettingUI()
            checkTimeDataChanged()
        }
        timeDialog.show()
        // Adjusts the dialog that has just been shown so it sits at the bottom of the screen.
        DialogUtils.INSTANCE.compatPadDialog(
            timeDialog.dialog,
            this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
    }

    private fun updateTimeSettingUI() {
        // Rebuilds all three rows from the setting fields each time; each row's data carries the
        // value that the click handler reads back.
        mShowItems.clear()
        //起始时间
        run {
            val itemStartTime = RecycleItemBean()
            itemStartTime.leftMainInfo = getString(R.string.doorlock_start_time)
            itemStartTime.rightTvString = getTimeNameByString(settingStartTime)
            itemStartTime.action = ACTION_SET_START_TIME
            itemStartTime.isShowRightArrowImage = true
            itemStartTime.isShowBottomLine = true
            itemStartTime.data = getTimeValueByString(settingStartTime)
            mShowItems.add(itemStartTime)
        }
        //结束时间
        run {
            val itemEndTime = RecycleItemBean()
            itemEndTime.leftMainInfo = getString(R.string.doorlock_end_time)
            itemEndTime.rightTvString = StringBuilder().run {
                // Prefixes the next-day label when the end is at or before the start.
                append(if(checkTimeNextDay(settingStartTime,settingEndTime))
                    getString(R.string.common_time_next_day) else "")
                append(getTimeNameByString(settingEndTime))
                toString()
            }
            itemEndTime.action = ACTION_SET_END_TIME
            itemEndTime.isShowRightArrowImage = true
            itemEndTime.isShowBottomLine = true
            itemEndTime.data = getTimeValueByString(settingEndTime)
            mShowItems.add(itemEndTime)
        }
        //重复日期
        run{
            val itemRepeatWeek = RecycleItemBean()
            itemRepeatWeek.leftMainInfo = getString(R.string.common_repeat)
            itemRepeatWeek.action = ACTION_SET_REPEAT_WEEK
            itemRepeatWeek.isShowRightArrowImage = true
            itemRepeatWeek.data = settingRepeatWeek
            itemRepeatWeek.rightTvString = getNameByWeekArr(settingRepeatWeek)
            mShowItems.add(itemRepeatWeek)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun configTitleBar(titleBar: TitleBar) {
        super.configTitleBar(titleBar)
        titleBar.run {
            setTextViewRight(getString(R.string.common_save))
            // The right title-bar button triggers the save.
            setOnRightClickListener {
                saveTimeSetting()
            }
        }
    }

    override fun submitSuccess(results: String) {
        // Called after a successful save, so the page closes.
        pop()
    }

    override fun initData() {
        pageEntity?.run {
            // If the key has no attribute, value stays null and the defaults are kept, but the
            // rows are still shown.
            dataKey = this.mUIElement?.nextPage?.params?.getnDataKey() ?: ""
            val attribute = this.valueList[dataKey]
            value = attribute?.value
            if(value != null) {
                val remindJObj: JSONObject? = try {
                    JSON.parseObject(value) ?: JSONObject()
                } catch (e: Exception) {
                    JSONObject()
                }
                // A missing key, or an empty object from a parse failure, falls back to the
                // not-set or all-days defaults.
                originalStartTime = remindJObj?.getString("starttime") ?: CONST_NO_SETTING
                originalEndTime = remindJObj?.getString("endtime") ?: CONST_NO_SETTING
                originalRepeatWeek =
                    remindJObj?.getJSONArray("repeat")?.toString() ?: CONST_DEFAULT_WEEK

                // Copies the loaded values into the edit fields so that isChanged starts out
                // false.
                settingStartTime = originalStartTime
                settingEndTime = originalEndTime
                settingRepeatWeek = originalRepeatWeek
                checkDataIsLegal()
            }
            updateTimeSettingUI()
        }

    }

    override fun onBackPressedSupport(): Boolean {
        // With unsaved changes, a confirm dialog offers cancel or exit; the back event is consumed
        // in every branch.
        if(isChanged){
            val dialog = CommonAlertDialog.Builder(activity)
                .setTitle(getString(R.string.other_common_modify_quit_tips))
                .setContentGravity(Gravity.CENTER)
                .setLeftAndRightText(getString(R.string.common_cancel),
                    getString(R.string.common_exit)).create()
            dialog.setLeftListener { _, dialog ->
                dialog.dismiss()
            }
            dialog.setRightListener { _ , dialog ->
                dialog.dismiss()
                // Exit discards the edits and closes the page.
                supportDelegate.pop()
            }
            dialog.show()
            return true
        }else{
            pop()
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only a successful result for this page's repeat request with data is handled.
        if(requestCode == REQUEST_SET_REPEAT_WEEK && resultCode == Activity.RESULT_OK && data != null){
            data.getString("MultipleSelectFragment.KEY_RESULT")?.run {
                val result = JSON.parseObject(this, MultipleItemBean::class.java)
                val builder = StringBuilder()
                builder.append("[")
                // Rebuilds the JSON array from each cell's value in list order, so flags 1,0,1,...
                // become "[1,0,1,...]"; the order must match the day indexes.
                result.values.forEachIndexed { index, cell ->
                    builder.append(cell.value)
                    if(index!= result.values.size -1){
                        builder.append(",")
                    }
                }
                builder.append("]")
                settingRepeatWeek = builder.toString()
                checkTimeDataChanged()
                updateTimeSettingUI()
            }

        }
    }

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleItemBean) {
        when(action){
            ACTION_SET_END_TIME , ACTION_SET_START_TIME -> {
                val isStartTime = TextUtils.equals(action , ACTION_SET_START_TIME)
                // Row data is "H:MM" because getTimeValueByString replaces "-1" with "00:00".
                val timeArr = viewBean.data.toString().split(":")
                val hour = Integer.parseInt(timeArr[0])
                val min = Integer.parseInt(timeArr[1])
                val startString = if(isStartTime) getString(R.string.doorlock_start_time)
                else getString(R.string.doorlock_end_time)
                showTimeChooseDialog(isStartTime ,hour,min,startString)
            }
            ACTION_SET_REPEAT_WEEK -> {
                // Builds one entry per day with its full name and flag, then opens the
                // multiple-select page; its answer returns through onFragmentResult.
                val weekArr = JSON.parseArray(settingRepeatWeek)
                val weekValues = MultipleItemBean()
                for(index in 0 until  weekArr.size){
                    weekValues.values.add(MultipleItemBean.Value(getWeekNameByIndex(index) , weekArr[index] as Int))
                }
                val toJSONString = JSON.toJSONString(weekValues)
                startForResult(MultipleSelectFragment.newInstance(toJSONString, getString(R.string.common_repeat), false)
                    , REQUEST_SET_REPEAT_WEEK)
            }
        }
    }



}
