/*
 * Lets the user view and set a device's on and off transition times. initView reads the device id
 * and attribute keys from the arguments, builds two rows and asks the device for the current
 * values. queryAttrs turns the reported 100 ms units into milliseconds. Tapping a row opens a
 * picker with whole seconds and 000/500 ms. The chosen time is stored, divided back into 100 ms
 * units, written to the primary key and to the second key if there is one, and the rows are
 * redrawn once the write succeeds. onTransientTime and offTransientTime are shared by all these
 * paths.
 */
package com.evririo.melnovik.device.settingpage.view

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import app.callback.DeviceApiManager
import app.titlebar.TitleBarItem
import com.alibaba.fastjson.JSON
import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.application.utils.NumberUtils
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.dialog.wheel.picker.TimePickerDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.device.settingWidget.bean.SettingItem
import com.evririo.melnovik.device.settingWidget.viewBinder.FunctionExplainItemViewBinder
import com.evririo.melnovik.device.utils.DialogPadFitUtil

class TransientTimeSettingFragment : BaseMoreSettingFragment() {

    companion object {
        /**
         *  attrs 为属性key的JSON数组：两个时依次为开、关属性；四个时依次为开、开2、关、关2属性
         */
        fun getInstance(did: String?, attrs: String?): TransientTimeSettingFragment {
            val f = TransientTimeSettingFragment()
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("attrs", attrs)
            f.arguments = bundle
            return f
        }
    }

    lateinit var onTimeItem: RecycleItemBean
    lateinit var offTimeItem: RecycleItemBean

    lateinit var onTransientAttr: String
    /**
     * Stays empty unless attrs has four entries, and an empty value means no second key is
     * written.
     */
    var onTransientAttr2: String = ""
    lateinit var offTransientAttr: String
    var offTransientAttr2: String = ""

    /**
     * Held in milliseconds. It starts at -1, and any negative value is shown as "-".
     */
    private var onTransientTime = -1
    private var offTransientTime = -1

    /**
     * All keys in the map go out in one call. On success the rows are redrawn from the fields the
     * picker has already set; the device is not queried again.
     */
    private fun changeResourceByAttrs(changeData: HashMap<String, String>) {
        showLoading()
        DeviceApiManager.getInstance().sendDataMapCallback(mDid, changeData, object : MainThreadCallback<String>() {
            override fun onResponseSuccess(response: String?) {
                dismissLoading()
                updateTimeItems()
            }

            override fun onResponseFail(code: Int, msg: String?) {
                dismissLoading()
                showErrorInfo(code, msg)
            }
        })
    }

    private fun queryAttrs() {

        // Only the primary keys are read back, while the second keys are only ever written.
        queryPropsByAttrs(listOf(onTransientAttr, offTransientAttr), object : ResultCallback<String> {
            override fun onSuccess(t: String?) {
                val json = JSON.parseObject(t)
                if (json != null) {
                    // 设备上报的单位为100毫秒
                    onTransientTime = NumberUtils.toInt(json.getString(onTransientAttr), -1) * 100
                    offTransientTime = NumberUtils.toInt(json.getString(offTransientAttr), -1) * 100
                    updateTimeItems()
                }
            }

            // On failure the stored times stay as they were, so rows that never loaded keep
            // showing "-".
            override fun onFailed(code: Int, msg: String?) {
            }

        })
    }

    lateinit var timePickerDialog: TimePickerDialog
    private fun showTimeChooseDialog(title: String, value: Int, isOn: Boolean) {
        // An unknown (negative) time opens the picker at 0.
        var realValue = value
        if (realValue < 0) {
            realValue = 0
        }
        // For example, 12500 ms gives second 12 and millisecond 500, which select first index 12
        // and second index 1.
        val second = realValue / 1000 % 60
        val millisecond = realValue % 1000
        timePickerDialog = TimePickerDialog(activity, title, true, 3,
                R.layout.layout_base_picker_dialog_new_ui)
        val minuteList = ArrayList<String>()
        // The first wheel's index equals its seconds value from 0 to 30, so setFirstIndex(second)
        // and the pick result line up.
        for (i in 0..30) {
            minuteList.add(i.toString())
        }
        timePickerDialog.setFirstList(minuteList)
        // At 30 s only "000" is offered, so the highest time the picker allows is 30.000 s.
        val secondList = if (second == 30) mutableListOf("000") else mutableListOf("000", "500")
        timePickerDialog.setSecondList(secondList)
        timePickerDialog.setCyclic(false)
        timePickerDialog.setFirstIndex(second)
        if (millisecond == 500) {
            timePickerDialog.setSecondIndex(1)
        } else {
            timePickerDialog.setSecondIndex(0)
        }
        // Rebuilds the millisecond wheel whenever the seconds wheel moves, so the 30 s limit still
        // holds after scrolling.
        timePickerDialog.setOnFirstItemSelectedListener { index ->
            val secondList2 = if (index == 30) mutableListOf("000") else mutableListOf("000", "500")
            timePickerDialog.setSecondList(secondList2)
        }
        timePickerDialog.setOnTimePickListener { firstResult, secondResult ->
            val currentTime = Integer.parseInt(firstResult) * 1000 + Integer.parseInt(secondResult)
            if (isOn) {
                onTransientTime = currentTime
                val changeData = HashMap<String, String>()
                // Integer division turns milliseconds back into the device's 100 ms units. Picker
                // values are multiples of 500 ms, so nothing is lost.
                changeData[onTransientAttr] = (onTransientTime / 100).toString()
                if (onTransientAttr2.isNotEmpty()) {
                    changeData[onTransientAttr2] = (onTransientTime / 100).toString()
                }
                changeResourceByAttrs(changeData)
            } else {
                offTransientTime = currentTime
                val changeData = HashMap<String, String>()
                changeData[offTransientAttr] = (offTransientTime / 100).toString()
                if (offTransientAttr2.isNotEmpty()) {
                    changeData[offTransientAttr2] = (offTransientTime / 100).toString()
                }
                changeResourceByAttrs(changeData)
            }
            timePickerDialog.dismiss3()
        }
        DialogPadFitUtil.adapteDialog(this, timePickerDialog.dialog)
        timePickerDialog.show()
    }

    private fun updateTimeItems() {
        // Negative times show "-". Other times are formatted from milliseconds.
        onTimeItem.setRightTvString(if (onTransientTime < 0) "-" else DateTimeUtils.formatMillisAsStopwatch(LumiConfigWrapper.getApp(), onTransientTime))
        offTimeItem.setRightTvString(if (offTransientTime < 0) "-" else DateTimeUtils.formatMillisAsStopwatch(LumiConfigWrapper.getApp(), offTransientTime))
        mAdapter.notifyDataSetChanged()
    }

    override fun initView(view: View) {
        super.initView(view)

        val arguments = arguments
        mDid = arguments?.getString("did").toString()

        try {
            // Two entries map to on and off, and four entries map to on, on2, off and off2. If
            // parsing throws, the fixed default keys below are used with no second keys.
            val attrStrArray = JSON.parseArray(arguments?.getString("attrs"))
            if (attrStrArray.size == 2) {
                onTransientAttr = attrStrArray[0].toString()
                offTransientAttr = attrStrArray[1].toString()
            } else if (attrStrArray.size == 4) {
                onTransientAttr = attrStrArray[0].toString()
                onTransientAttr2 = attrStrArray[1].toString()
                offTransientAttr = attrStrArray[2].toString()
                offTransientAttr2 = attrStrArray[3].toString()
            }
        } catch (e: Exception) {
            onTransientAttr = "on_transition_time"
            offTransientAttr = "off_transition_time"
        }

        mTitleBar.setTextCenter(getString(R.string.device_device_on_off_transit_set))
        mTitleBar.centerTextView.setTypeface(Typeface.DEFAULT_BOLD)
        mRecycleView.setBackgroundResource(R.color.white)
        mAdapter.register(SettingItem::class.java, FunctionExplainItemViewBinder())
        mShowItems.add(SettingItem(R.drawable.pic_transition, getString(R.string.device_device_light_transit_target), true))
        val space = TitleBarItem.builder()
                .setHeight(resources.getDimensionPixelSize(R.dimen.px9))
                .setBgColor(resources.getColor(R.color.color_f8f8f8))
                .build()
        mShowItems.add(space)
        onTimeItem = RecycleItemBean.RecycleItemBuilder().
                leftMainInfo(getString(R.string.device_on_transit_time)).
                viewType(100).
                showRightArrowImage(true).
                build()
        mShowItems.add(onTimeItem)
        offTimeItem = RecycleItemBean.RecycleItemBuilder().
                leftMainInfo(getString(R.string.device_off_transit_time)).
                viewType(100).
                showRightArrowImage(true).
                isShowBottomLine(true).
                build()
        mShowItems.add(offTimeItem)

        mShowItems.add(TitleBarItem(false, false))

        // Both times are still -1 at this point, so the rows first show "-" until queryAttrs fills
        // them in.
        updateTimeItems()

        // Needs the attribute keys set above, because the query is built from them.
        queryAttrs()

    }

    override fun isResourceId(): Boolean {
        return false
    }

    override fun onItemClickListener(view: View, action: String, data: RecycleActionBean) {
        super.onItemClickListener(view, action, data)
        // Rows are matched against the stored beans, and each row's label becomes the picker
        // title. The isOn flag picks which field and keys the result updates.
        if (data == onTimeItem) {
            val title = onTimeItem.getLeftMainInfo()
            showTimeChooseDialog(title, onTransientTime, true)
        } else if (data == offTimeItem) {
            val title = offTimeItem.getLeftMainInfo()
            showTimeChooseDialog(title, offTransientTime, false)
        }
    }

}
