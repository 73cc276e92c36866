/*
 * Builds and shows single-choice pickers for low/medium/high sensitivity, interval times and a
 * plain three-level list. Each show method first dismisses the picker held in
 * mStringSinglePickerDialog and builds a list of PickerItem entries. The private getTextSingleList
 * then turns those entries into labels, preselects the entry whose value matches selectedKey, and
 * the result is stored back in the shared field. When an entry is picked, the picker is dismissed
 * and the chosen entry's value string goes to IDialogComfirmCallback. Only one picker is tracked
 * at a time, and because this is a singleton the field keeps the last picker until the next show
 * replaces it.
 */
package com.drabevan.module.camera.common

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import androidx.fragment.app.Fragment
import app.picker2.SinglePicker
import com.drabevan.camera.config.CameraConstants
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.setting.PickerItem

object DialogManager {

    /**
     * Shared by every show method; each show dismisses the current value before replacing it.
     */
    var mStringSinglePickerDialog: SinglePicker<String>? = null


    /**
     * Public variant with fixed low/medium/high labels that always starts on the first entry; the
     * listener receives only the picked index, and a null context gives null.
     */
    public fun getTextSingleList(context: Context?, title: String?, onIndexPickListener: SinglePicker.OnIndexPickListener): SinglePicker<String>? {
        if (context == null) {
            return null
        }
        val keyList: MutableList<String> = java.util.ArrayList<String>()
        keyList.add(context.getString(R.string.common_low))
        keyList.add(context.getString(R.string.common_medium))
        keyList.add(context.getString(R.string.common_high))

        val selectIndex = 0
        val desList: MutableList<String> = java.util.ArrayList()
        val singlePicker = SinglePicker<String>(context, keyList)
        singlePicker.setTitle(title)
        singlePicker.setCurrentItem(selectIndex)
        singlePicker.setOnIndexPickListener(onIndexPickListener)
        return singlePicker
    }

    /**
     * If several items match selectedKey, the last one wins because the loop keeps overwriting;
     * with no match the index stays 0. For example, selectedKey "2" over values "0","1","2"
     * preselects index 2. With showDesc, the subtitle follows the selection from desList and is
     * blank for an out-of-range index.
     */
    private fun getTextSingleList(
        context: Context?, titleStr: String?, selectedKey: String?,
        listItems: List<PickerItem>, picker: SinglePicker.OnIndexPickListener,
        showDesc: Boolean = false
    ): SinglePicker<String>? {
        if (context == null) {
            return null
        }
        val keyList: MutableList<String> = java.util.ArrayList()
        var selectIndex = 0
        val desList: MutableList<String> = java.util.ArrayList()
        for (i in listItems.indices) {
            val item = listItems[i]
            if (item.value == selectedKey) {
                selectIndex = i
            }
            keyList.add(item.str)
            desList.add(item.desStr)
        }
        val singlePicker = SinglePicker<String>(context, keyList)
        singlePicker.setTitle(titleStr)
        singlePicker.setCurrentItem(selectIndex)
        singlePicker.setOnIndexPickListener(picker)
        if (showDesc) {
            singlePicker.setItemSelectedListener { index ->
                singlePicker.setSubTitle(
                    if (index in desList.indices) desList[index] else ""
                )
            }
        }
        return singlePicker
    }

    /**
     * Returns three entries with values "0","1","2" only when index is 330 or 370, and an empty
     * list otherwise; an entry is checked when its label equals string, and a null string is
     * compared as empty.
     */
    private fun getActionSheetsByNameIndex(index: Int, string: String?, frag: Fragment): List<ConditionChooseBean> {

        val conditionItems: ArrayList<ConditionChooseBean> = ArrayList()

        val codSquare = string ?: ""
        if (index == 330 || index == 370) {
            frag.run {
                val low = getSensitivityNameByValue(this.resources, 0)
                conditionItems.add(ConditionChooseBean(low, 0.toString(), codSquare == low))
                val middle = getSensitivityNameByValue(this.resources, 1)
                conditionItems.add(
                    ConditionChooseBean(
                        middle,
                        1.toString(),
                        codSquare == middle
                    )
                )
                val height = getSensitivityNameByValue(this.resources, 2)

                conditionItems.add(
                    ConditionChooseBean(
                        height,
                        2.toString(),
                        codSquare == height
                    )
                )
            }
        }
        return conditionItems
    }

    /**
     * Values 0, 1 and 2 map to their labels; any other value gives null.
     */
    private fun getSensitivityNameByValue(rs: Resources, value: Int): String? {
        return when (value) {
            0 -> rs.getString(R.string.common_low)
            1 -> rs.getString(R.string.common_medium)
            2 -> rs.getString(R.string.common_high)
            else -> null
        }
    }

    /**
     * Entry values are "0","1","2", so picking the high entry passes "2" to comfirm; with a null
     * callback, picking only dismisses the picker.
     */
    fun showDelayRecordDialog(frag: Fragment?, selectedKey: String?, showDesc: Boolean, comfirmCallback: IDialogComfirmCallback?=null) {
        val mfrag = frag ?: return
        val cbContext = frag.context ?: return
        // The old picker is dismissed before the field is overwritten so it is not left open
        // without a reference.
        if (null != mStringSinglePickerDialog) {
            mStringSinglePickerDialog!!.dismiss4()
        }
        val keyList: MutableList<PickerItem> = java.util.ArrayList()
        keyList.add(PickerItem(mfrag.getString(R.string.common_low), "0", ""))
        keyList.add(PickerItem(mfrag.getString(R.string.common_medium), "1", ""))
        keyList.add(PickerItem(mfrag.getString(R.string.common_high), "2", ""))

        mStringSinglePickerDialog =  getTextSingleList(
            cbContext, cbContext.getString(
                R.string.camera_title_sence_sensitivity_old
            ), selectedKey, keyList, { position: Int ->
                if (null != mStringSinglePickerDialog) {
                    mStringSinglePickerDialog!!.dismiss4()
                }
                val item = keyList[position]
                comfirmCallback?.comfirm(item.value)
            }, showDesc
        )
        // The dialog is set up through DialogUtils with this fragment before being shown; the let
        // runs only when a picker was built.
        mStringSinglePickerDialog?.let {
            val dialog = it.dialog
            DialogUtils.INSTANCE.showDialog(dialog, mfrag, true, 5)
            it.show()
        }
    }

    fun showDelayTimeDialog(frag: Fragment?, selectedKey: String?, showDesc: Boolean, comfirmCallback: IDialogComfirmCallback?=null) {
        val mfrag = frag ?: return
        val cbContext = frag.context ?: return
        if (null != mStringSinglePickerDialog) {
            mStringSinglePickerDialog!!.dismiss4()
        }
        val keyList: MutableList<PickerItem> = java.util.ArrayList()
        // Labels are a number plus a unit string, and values are CameraConstants keys, so
        // selectedKey must equal one of those keys to be preselected; otherwise the 15-second
        // entry is shown first.
        keyList.add(PickerItem(("15" + mfrag.getString(R.string.common_time_sec)), CameraConstants.SettingKey.INTERVAL_TIME_15, ""))
        keyList.add(PickerItem(("30" + mfrag.getString(R.string.common_time_sec)), CameraConstants.SettingKey.INTERVAL_TIME_30, ""))
        keyList.add(PickerItem(("1" + mfrag.getString(R.string.common_time_min)), CameraConstants.SettingKey.INTERVAL_TIME_60, ""))
        keyList.add(PickerItem(("3" + mfrag.getString(R.string.common_time_min)), CameraConstants.SettingKey.INTERVAL_TIME_180, ""))
        keyList.add(PickerItem(("5" + mfrag.getString(R.string.common_time_min)), CameraConstants.SettingKey.INTERVAL_TIME_300, ""))
        keyList.add(PickerItem(("10" + mfrag.getString(R.string.common_time_min)), CameraConstants.SettingKey.INTERVAL_TIME_600, ""))

        mStringSinglePickerDialog =  getTextSingleList(
            cbContext, cbContext.getString(
                R.string.device_sense_time_interval
            ), selectedKey, keyList, { position: Int ->
                if (null != mStringSinglePickerDialog) {
                    mStringSinglePickerDialog!!.dismiss4()
                }
                val item = keyList[position]
                comfirmCallback?.comfirm(item.value)
            }, showDesc
        )
        mStringSinglePickerDialog?.let {
            val dialog = it.dialog
            DialogUtils.INSTANCE.showDialog(dialog, mfrag, true, 5)
            it.show()
        }
    }

    /**
     * @param frag Fragment
     */
    fun showTextSinglePickDialog(frag: Fragment?) {
        val mfrag = frag ?: return
        val cbContext = frag.context ?: return
        if (null != mStringSinglePickerDialog) {
            mStringSinglePickerDialog!!.dismiss4()
        }
        mStringSinglePickerDialog = getTextSingleList(
            cbContext, "侦测灵敏度",{ position: Int ->
                if (null != mStringSinglePickerDialog) {
                    mStringSinglePickerDialog!!.dismiss4()
                }}
        )

        mStringSinglePickerDialog?.let {
            val dialog = it.dialog
            DialogUtils.INSTANCE.compatPadDialog(dialog, mfrag, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
            it.show()
        }
    }

    /**
     * Receives the picked PickerItem's value rather than its label.
     */
    interface IDialogComfirmCallback{
        fun comfirm(value: String)
    }
}
