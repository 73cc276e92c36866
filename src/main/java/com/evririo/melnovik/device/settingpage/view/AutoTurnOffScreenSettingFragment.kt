/*
 * Drives a device setting page for automatic screen-off, with a master switch, a brightness mode,
 * a time-window mode and a screen-off duration. initView builds the row beans, draws them, then
 * loads the current type, time window and duration from the device and redraws. Every user change
 * updates the shared fields curType, sendTimeValue or turnOffDuration, and then calls
 * commitSetting. commitSetting writes the type and time window together, plus the duration once
 * one is known, and redraws on success. updateItems rebuilds the visible list from scratch each
 * time, so the visible rows always follow the switch state and curType.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import app.callback.DeviceApiManager
import app.titlebar.TitleBarItem
import autodispose.AutoDisposeHelper
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DateUtils2
import com.evririo.melnovik.application.utils.NumberUtils
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.dialog.InputDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean as LifeHelperItemViewBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import org.greenrobot.eventbus.Subscribe
import lifecyclescope.LifecycleScopes
import org.greenrobot.eventbus.ThreadMode
import schedulers.AppSchedulers
import kotlin.math.roundToLong

/**
 * 自动息屏设备设置界面
 */
class AutoTurnOffScreenSettingFragment : BaseMoreSettingFragment() {

    /**
     * Master switch row; its open state decides whether any mode or duration rows are shown in
     * updateItems.
     */
    lateinit var switchItem: LifeHelperItemViewBean

    /**
     * Current mode, compared against AUTO_TYPE_CLOSE, AUTO_TYPE_LIGHT and AUTO_TYPE_TIME, and sent
     * under typeDataKey on every commit.
     */
    var curType = ""

    /**
     * Two mutually exclusive mode rows whose check marks updateItems sets from curType.
     */
    lateinit var lightTurnOffItem: LifeHelperItemViewBean
    lateinit var timeTurnOffItem: LifeHelperItemViewBean

    /** 自动息屏时长 **/
    lateinit var turnOffDurationItem: LifeHelperItemViewBean

    /**
     * 自定义息屏
     */
    lateinit var timeItem: LifeHelperItemViewBean
    /**
     * Rebuilt on each call to showCustomTimeIntervalDialog; touching it before the first call
     * would throw, since it is lateinit.
     */
    private lateinit var mCustomDialog: InputDialog


    /**
     * Device property keys for the mode and the time window, taken from the fragment arguments in
     * initView.
     */
    var typeDataKey = ""
    var timeDataKey = ""
    /**
     * Encoded time window sent under timeDataKey; the same literal is the fallback when the device
     * returns no value.
     */
    var sendTimeValue = "5162041"
    /**
     * Readable form of sendTimeValue shown on timeItem, either from parseSendTimeValue or from the
     * interval event.
     */
    var sendTimeValueStr = ""
    // 开启息屏时长的数据
    var turnOffDuration = ""

    companion object {
        // 关闭自动息屏
        const val AUTO_TYPE_CLOSE = "0"
        // 按亮度自动息屏
        const val AUTO_TYPE_LIGHT = "1"
        // 自动息屏时间段
        const val AUTO_TYPE_TIME = "2"

        // 自动息屏时长
        const val TURN_OFF_DURATION_DATAKEY = "1.13.85"


        /**
         * Packs the title, device id and both property keys into arguments for initView. No
         * "curValue" is put here, so curType starts as AUTO_TYPE_CLOSE unless a caller adds it.
         */
        fun getInstance(title: String, did: String?, autoTypeDataKey: String, timeDataKey: String): AutoTurnOffScreenSettingFragment {
            val fragment = AutoTurnOffScreenSettingFragment()

            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("did", did)
            bundle.putString("typeDataKey", autoTypeDataKey)
            bundle.putString("timeDataKey", timeDataKey)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        arguments?.let { bundle ->
            mDid = "${bundle.getString("did")}"
            val title = bundle.getString("title") ?: ""
            mTitleBar.setTextCenter(title)
            typeDataKey = bundle.getString("typeDataKey") ?: ""
            timeDataKey = bundle.getString("timeDataKey") ?: ""
            curType = bundle.getString("curValue") ?: AUTO_TYPE_CLOSE
        }

        mRecycleView.setBackgroundResource(R.color.white)
        switchItem = LifeHelperItemViewBean.RecycleItemBuilder()
                .leftMainInfo(getString(R.string.device_control_enable))
                .viewType(101).
                        isOpen(false)
                .isShowBottomLine(true)
                .isShowBottomLineAlways(true)
                .build()

        turnOffDurationItem = LifeHelperItemViewBean.RecycleItemBuilder()
                .leftMainInfo(getString(R.string.device_control_automatic_screen_duration))
                .leftSubInfo(getString(R.string.device_control_automatic_screen_duration_tip))
                .showRightArrowImage(true)
                .isShowBottomLine(true)
                .isShowBottomLineAlways(true)
                .viewType(100)
                .build()


        lightTurnOffItem = LifeHelperItemViewBean.RecycleItemBuilder()
                .leftMainInfo(getString(R.string.device_control_automatic_light))
                .leftSubInfo(getString(R.string.device_control_automatic_light_tip))
                .viewType(104)
                .selectImgId(R.mipmap.check)
                .unselectImgId(R.drawable.shape_transparent_8)
                .showRightArrowImage(false)
                .isShowBottomLine(true)
                .isShowBottomLineAlways(true)
                .isSelected(curType == AUTO_TYPE_LIGHT)
                .build()

        timeTurnOffItem = LifeHelperItemViewBean.RecycleItemBuilder()
                .leftMainInfo(getString(R.string.device_control_automatic_time))
                .leftSubInfo(getString(R.string.device_control_automatic_time_tip))
                .viewType(104)
                .selectImgId(R.mipmap.check)
                .unselectImgId(R.drawable.shape_transparent_8)
                .showRightArrowImage(false)
                .isShowBottomLine(true)
                .isShowBottomLineAlways(true)
                .isSelected(curType == AUTO_TYPE_TIME)
                .build()

        timeItem = LifeHelperItemViewBean.RecycleItemBuilder()
                .leftMainInfo(getString(R.string.other_time_setting))
                .viewType(100)
                .showRightArrowImage(true)
                .isShowBottomLine(true)
                .isShowBottomLineAlways(true)
                .build()

        // First draw uses only the argument-derived curType with the switch closed, so just the
        // switch row appears until the device query returns.
        updateItems()


        // Reads all three keys in one query; on failure nothing changes and the closed-switch
        // layout stays.
        queryPropsByResourceId(listOf(typeDataKey, timeDataKey, TURN_OFF_DURATION_DATAKEY), object : ResultCallback<String> {
            override fun onSuccess(result: String?) {
                val jsonObject = JSON.parseObject(result)
                jsonObject?.let { json ->
                    sendTimeValue = json.getString(timeDataKey) ?: "5162041"
                    sendTimeValueStr = parseSendTimeValue(sendTimeValue)
                    curType = json.getString(typeDataKey)
                    // Any type other than "0" counts as enabled, so the switch opens for both the
                    // light and time modes.
                    switchItem.setOpen(curType != AUTO_TYPE_CLOSE)

                    turnOffDuration = json.getString(TURN_OFF_DURATION_DATAKEY)
                    updateItems()
                }
            }

            override fun onFailed(code: Int, desc: String?) {
            }
        })
    }

    /**
     * Decodes the packed window: the quotient by 4096 is shown first and the remainder halved is
     * shown second, both as minutes of day. Example: 1968720 % 4096 = 2640, halved to 1320
     * ("22:00"); (1968720 − 1320) / 4096 = 480 ("8:00"). That gives "8:00-22:00". Hours are not
     * zero-padded. A null or empty input yields "".
     */
    fun parseSendTimeValue(sendValue: String?) : String {
        return if (sendValue?.isEmpty() == true || sendValue == null) {
            ""
        } else {
            val timeRangeValue = NumberUtils.string2Long(sendValue)
            val startTimeValue = (timeRangeValue % 4096) / 2
            val endTimeValue = (timeRangeValue - startTimeValue) / 4096
            val startTime = "${endTimeValue / 60}:${String.format("%02d", endTimeValue % 60)}"
            val endTime = "${startTimeValue / 60}:${String.format("%02d", startTimeValue % 60)}"
            "$startTime-${if (checkTimeNextDay(startTime, endTime))
                getString(R.string.common_time_next_day) else ""}$endTime"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceIntervalTimeEvent(event: DeviceTimeIntervalFragment.DeviceTimeIntervalEvent) {
        // The display text is always refreshed; the next-day label is inserted when the window
        // wraps past midnight.
        sendTimeValueStr = "${event.startTimeStr}-" +
                "${if (checkTimeNextDay(event.startTimeStr, event.endTimeStr))
                    getString(R.string.common_time_next_day) else ""}" +
                event.endTimeStr
        // 有改变在发1遍
        if (sendTimeValue != event.sendValue) {
            sendTimeValue = event.sendValue
            commitSetting()
        }
    }

    /**
     * Takes "h:mm" strings and compares minutes of day; an end at or before the start counts as
     * next day. Example: "22:00" to "6:30" gives 390 ≤ 1320, so true. Equal times such as "8:00"
     * to "8:00" also return true. Input without a colon or digits throws.
     */
    private fun checkTimeNextDay(startTime: String, endTime: String): Boolean {
        val startTimeStrs = startTime.split(":")
        val startTimeInt = Integer.parseInt(startTimeStrs[0]) * 60 + Integer.parseInt(startTimeStrs[1])
        val endTimeStrs = endTime.split(":")
        val endTimeInt = Integer.parseInt(endTimeStrs[0]) * 60 + Integer.parseInt(endTimeStrs[1])
        return endTimeInt <= startTimeInt
    }

    @SuppressLint("AutoDispose")
    private fun commitSetting() {

        // The type and time window are always sent together, even when only one of them changed.
        val cmd = hashMapOf<String, String>(typeDataKey to curType, timeDataKey to sendTimeValue)

        // The duration is left out until it has a value, so an empty string is never written to
        // the device.
        if (turnOffDuration.isNotEmpty()) {
            cmd[TURN_OFF_DURATION_DATAKEY] = turnOffDuration
        }
        // The result is delivered on the main thread and disposed with this fragment's lifecycle.
        // On success the list is redrawn; on error the throwable's message is toasted.
        DeviceApiManager.getInstance().sendDataValue(mDid, cmd)
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe({
                    updateItems()
                }) {
                    showToast(it.message)
                }
    }

    /**
     * 更新引用数据
     */
    private fun updateItems() {
        // The list is cleared and rebuilt each time, so rows appear or vanish purely from the
        // current switch and curType values.
        mShowItems.clear()
        mShowItems.add(switchItem)
        if (switchItem.isOpen()) {
            mShowItems.add(turnOffDurationItem)
            // A background-coloured TitleBarItem acts as a gap between the duration row and the
            // two mode rows.
            mShowItems.add(TitleBarItem().apply {
                setBgColor(resources.getColor(R.color.pageBack))
            })
            mShowItems.add(lightTurnOffItem)
            mShowItems.add(timeTurnOffItem)
            // The duration string is read as a double and rounded to whole seconds before
            // formatting, so "2.6" is shown as 3 seconds.
            val turnOffDuration = NumberUtils.string2Double(this.turnOffDuration).toDouble()
            turnOffDurationItem.rightTvString = DateUtils2.formatDurationSeconds(context, turnOffDuration.roundToLong())
        }
        when(curType) {
            // Only the time mode adds the time-window row, and it is appended last, below both
            // mode rows.
            AUTO_TYPE_TIME -> {
                lightTurnOffItem.isSelected = false
                timeTurnOffItem.isSelected = true
                timeItem.rightTvString = sendTimeValueStr
                mShowItems.add(timeItem)
            }
            AUTO_TYPE_LIGHT -> {
                lightTurnOffItem.isSelected = true
                timeTurnOffItem.isSelected = false
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /** 选择器实例  */
    var mStringSinglePickerDialog: SingleWheelPickerDialog<String>? = null

    /**
     *  息屏时长选择
     */
    private fun showTimeIntervalPickerDialog() {
        // These preset values line up by position with the labels built in getTextSingleList, so a
        // picked index maps straight back to a value.
        val valueList = arrayListOf("2", "5", "10", "20", "30")
        val checkValue = turnOffDuration
        // Any picker still showing is closed before a new one replaces the reference.
        mStringSinglePickerDialog?.dismiss3()
        mStringSinglePickerDialog = getTextSingleList(activity, checkValue, valueList) { index ->
            mStringSinglePickerDialog?.dismiss3()
            val value = valueList[index]
            goConfigureSensorGuidePage(value)
        }
        mStringSinglePickerDialog?.setCustomClickListener { view: View? ->
            mStringSinglePickerDialog?.dismiss3()
            // The custom entry is limited to 1 to 300 seconds.
            showCustomTimeIntervalDialog("1", "300") {
                // When NumberUtils reads the input as a positive whole number, it is re-rendered
                // through string2Int. Otherwise it is passed on exactly as typed.
                val localValue = if (NumberUtils.string2IntOrDefault(it, -1) > 0) {
                    NumberUtils.string2Int(it).toString()
                } else {
                    it
                }
                goConfigureSensorGuidePage(localValue)
            }
        }
        mStringSinglePickerDialog?.show()
    }

    private fun goConfigureSensorGuidePage(value: String) {
        // The field is set before commitSetting so the new duration goes into the command.
        // updateItems redraws right away, then again when the write succeeds.
        turnOffDuration = value
        commitSetting()
        updateItems()
    }

    /**
     * 息屏时长选择器
     * @param title 当前选中的值
     * @param valueList ArrayList<String>
     * @param onIndexPickListener OnSingleIndexPickListener
     */
    fun getTextSingleList(
            activity: Activity?, title: String?, valueList: ArrayList<String>,
            onIndexPickListener: SingleWheelPickerDialog.OnSingleIndexPickListener): SingleWheelPickerDialog<String>? {

        // Without an activity no dialog is built, and the caller's safe calls make show() do
        // nothing.
        activity ?: return null

        val textList = ArrayList<String>()
        val unit = getString(R.string.common_time_sec)
        textList.add("2" + unit)
        textList.add("5" + unit)
        textList.add("10" + unit)
        textList.add("20" + unit)
        textList.add("30" + unit)

        //计算当前选择的是哪一个
        val defaultIndex = valueList.indexOf(title)

        val dialog = SingleWheelPickerDialog(activity, textList)
        dialog.setCancelText(getString(R.string.device_control_automatic_screen_duration))
        dialog.setCurrentIndex(defaultIndex)
        dialog.setIndexPickListener(onIndexPickListener)

        return dialog
    }

    /**
     * 自定义时间间隔点击事件
     */
    private fun showCustomTimeIntervalDialog(minStr: String, maxStr: String, onConfirmListener: (inputText: String) -> Unit) {
        val unit = getString(R.string.common_time_sec)
        // The description shows the limits as numbers followed by the seconds unit, and the same
        // limits are set as the input range.
        mCustomDialog = InputDialog.InputDialogBuilder(activity)
                .setTitle(getString(R.string.common_custom))
                .setDescription(
                        String.format(getString(R.string.other_moresetting_time_range), NumberUtils.string2Long(minStr), NumberUtils.string2Long(maxStr)) + unit
                )
                .setRangeEnabled(true)
                .setMinInt(NumberUtils.string2Int(minStr))
                .setMaxInt(NumberUtils.string2Int(maxStr))
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .build()
        mCustomDialog.setInputType(3)
        mCustomDialog.setLeftClickListener {
            mCustomDialog.dismiss()
        }
        // The dialog closes before the entered text is handed on, so a commit started by the
        // callback runs after the dialog is gone.
        mCustomDialog.setRightClickListener {
            mCustomDialog.dismiss()
            onConfirmListener(it)
        }
        mCustomDialog.show()
    }

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        super.onItemClickListener(v, action, viewBean)
        // Rows are matched against the stored beans, so only these four rows react here; other
        // rows fall through to the base handler alone.
        when (viewBean) {
            lightTurnOffItem -> {
                curType = AUTO_TYPE_LIGHT
                commitSetting()
            }
            timeTurnOffItem -> {
                curType = AUTO_TYPE_TIME
                commitSetting()
            }
            timeItem -> {
                // Opens the interval editor for timeDataKey, titled with this row's main text.
                start(DeviceTimeIntervalFragment.launchForLocal(mDid, timeDataKey, timeItem.leftMainInfo))
            }
            turnOffDurationItem -> {
                showTimeIntervalPickerDialog()
            }
        }
    }

    override fun onItemRightClickListener(v: View) {
        super.onItemRightClickListener(v)
        // Assumes the clicked view's tag is the row bean.
        val viewBean: LifeHelperItemViewBean = v.tag as LifeHelperItemViewBean
        if (viewBean == switchItem) {
            // The switch's open state is read after the base handler has run. Turning it on always
            // picks the light mode, and turning it off sends "0".
            curType = if (!switchItem.isOpen()) {
                AUTO_TYPE_CLOSE
            } else {
                AUTO_TYPE_LIGHT
            }
            commitSetting()
        }
    }

    override fun onSettingFinish() {
        super.onSettingFinish()
        dismissLoading()
    }

    override fun onSettingFail() {
        super.onSettingFail()
        dismissLoading()
    }

    /**
     * Loading is shown when a setting starts, and hidden again on finish, on fail and on a write
     * failure.
     */
    override fun onSettingStart() {
        super.onSettingStart()
        showLoading()
    }

    override fun onWriteFail(sid: String?) {
        super.onWriteFail(sid)
        dismissLoading()
    }

    override fun isResourceId(): Boolean {
        return true
    }

}
