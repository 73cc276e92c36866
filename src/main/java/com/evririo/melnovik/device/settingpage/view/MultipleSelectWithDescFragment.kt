/*
 * Variant of the multiple-selection page that can show a description above the list, grey out and
 * block disabled entries, and relabel the confirm button. Arguments carry the JSON values, title,
 * optional right-button text, optional description and exit-detection flag. initData parses the
 * JSON twice into an untouched originData and an edited settingData and builds the rows. Clicks on
 * enabled rows flip a 1/0 value in settingData and recompute isChanged. Confirming returns
 * settingData with RESULT_OK and also posts a CustomDayEvent on the default EventBus that lists
 * the selected positions as numbers. Back returns originData with RESULT_CANCELED, asking first
 * when there are unsaved changes and exit detection is on.
 */
package com.evririo.melnovik.device.settingpage.view

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingpage.event.CustomDayEvent
import com.evririo.melnovik.device.settingpage.view.bean.MultipleItemBean
import org.greenrobot.eventbus.EventBus

/**
 * Multiple selection with an optional description text above the list.
 */
class MultipleSelectWithDescFragment : BaseFormSettingFragment(){
    private lateinit var originData : MultipleItemBean
    private lateinit var settingData : MultipleItemBean
    private var needExitDetection  = true

    /**
     * Set in initView; updateUI reads it, so rows can only be built after initView has run.
     */
    private lateinit var tvDesc : TextView

    private var titleBar: TitleBar? = null

    /**
     * Null when no description was passed, which hides tvDesc.
     */
    private  var desc : String? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_common_recycle_view_with_desc
    }

    override fun configTitleBar(titleBar: TitleBar) {
        super.configTitleBar(titleBar)
        this.titleBar = titleBar
        // set right text

        titleBar.setTextViewRight(getString(R.string.common_confirm_ok))

        titleBar.setOnRightClickListener { this.saveDataAndReturnResult() }
    }

    override fun initData() {

        desc = arguments?.getString(KEY_DESC)

        arguments?.getString(KEY_VALUES)?.let {
            originData = JSON.parseObject(it, MultipleItemBean::class.java)
            settingData = JSON.parseObject(it, MultipleItemBean::class.java)
            this.updateUI()
        }

        val title = arguments?.getString(KEY_TITLE)
        // Bundle.getString with a default returns the confirm text when KEY_TITLE_RIGHT was not
        // supplied, so the label set in configTitleBar changes only when a value is passed
        // explicitly.
        val rightTitle = arguments?.getString(KEY_TITLE_RIGHT, getString(R.string.common_confirm_ok))

        // getBoolean gives false for a missing key, so the true fallback applies only when
        // arguments are null.
        needExitDetection = arguments?.getBoolean(KEY_NEED_EXIT_DETECTION) ?: true

        titleBar?.setTextCenter(title)
        titleBar?.setTextViewRight(rightTitle)
    }

    override fun initView(view: View) {
        super.initView(view)
        tvDesc = view.findViewById(R.id.tv_desc)
    }

    override fun onBackPressedSupport(): Boolean {
        val bundle = Bundle()
        bundle.putString(KEY_RESULT, JSON.toJSONString(originData))
        // Set before the dialog check, so the cancel result is in place on every exit path,
        // including when the user stays.
        setFragmentResult(Activity.RESULT_CANCELED, bundle)
        if (this@MultipleSelectWithDescFragment.isChanged && needExitDetection) {
            val commonDialog = CommonAlertDialog.Builder(this@MultipleSelectWithDescFragment.activity)
                    .setTitle(this@MultipleSelectWithDescFragment.getString(R.string.other_common_modify_quit_tips))
                    .setContentGravity(Gravity.CENTER)
                    .setLeftAndRightText(this@MultipleSelectWithDescFragment.getString(R.string.common_cancel), this@MultipleSelectWithDescFragment.getString(R.string.common_exit))
                    .create()
            commonDialog.setLeftListener { _, dialog -> dialog.dismiss() }
            commonDialog.setRightListener { _, dialog ->
                dialog.dismiss()
                this@MultipleSelectWithDescFragment.pop()
            }
            commonDialog.show()
            return true
        }
        // Without unsaved changes, or with detection off, the back press goes to the base class
        // instead of popping here.
        return super.onBackPressedSupport()
    }

    private fun updateUI()
    {
        // A missing description collapses the text view so the list starts at the top.
        if (desc == null)
        {
            tvDesc.visibility = View.GONE
        }else
        {
            tvDesc.text = desc
        }
        mShowItems.clear()
        if (!settingData.values.isEmpty())
        {
            settingData.values.forEach {
                mShowItems.add(RecycleItemBean().apply {
                    leftMainInfo = it.key
                    viewType = 104
                    data = it.value
                    // Disabled entries are drawn in the lighter color but still show their stored
                    // selection.
                    leftMainTextColorId = if (it.isEnable) R.color.color_333333 else R.color.color_999999
                    isSelected = intToBoolean(it.value)
                })
            }
        }

        mAdapter.notifyDataSetChanged()
    }

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleItemBean) {
        super.onItemClickListener(v, action, viewBean)
        val position = mRecycleView.getChildAdapterPosition(v)
        // The lookup by position relies on updateUI building one row per value, in settingData
        // order.
        val item = settingData.values[position]
        // A tap on a disabled entry changes nothing; the toast appears only when the item carries
        // non-empty disableToast text.
        if (!item.isEnable)
        {// ignore disable click event
            if (!item.disableToast.isNullOrEmpty())
            {
                Toast.makeText(_mActivity, item.disableToast, Toast.LENGTH_SHORT).show()
            }
            return
        }
        viewBean.isSelected = !viewBean.isSelected
        viewBean.data = booleanToInt(viewBean.isSelected)
        // item is the same object as settingData.values[position], so this writes the new 1 or 0
        // into settingData.
        item.value = viewBean.data as Int
        mAdapter.notifyItemChanged(position)
        checkDataChanged()
    }

    private fun checkDataChanged()
    {

        for (i in 0 until settingData.values.size)
        {
            // Entries are compared with equals; any differing pair sets isChanged, and it is
            // cleared only when every pair matches.
            if (originData.values[i] != settingData.values[i])
            {
                this@MultipleSelectWithDescFragment.isChanged = true
                return
            }
        }

        this@MultipleSelectWithDescFragment.isChanged = false

    }

    private fun intToBoolean(value : Int) : Boolean = value != 0

    private fun booleanToInt(value: Boolean) : Int =
            when(value)
            {
                true -> 1
                false -> 0
            }

    private fun saveDataAndReturnResult()
    {
        val bundle = Bundle()
        bundle.putString(KEY_RESULT, JSON.toJSONString(settingData))
        setFragmentResult(Activity.RESULT_OK, bundle)
        // Runs after the result is set and before the pop, so the event goes out on every confirm,
        // even when nothing changed.
        postNewDays(settingData)
        pop()
    }

    // Posts the selected days as a comma separated list; the seventh entry maps to 0
    private fun postNewDays(dayItem : MultipleItemBean)
    {
        val values = dayItem.values
        val stringBuilder = StringBuilder()
        // Example: values 1,0,1,0,0,0,1 append 1, 3 and 0, giving "1,3,0," before trimming;
        // indices past the seventh keep i + 1.
        for (i in values.indices)
        {
            if (values[i].value != 0)
            {
                var dayIndex = i + 1
                if (i == 6)
                {
                    dayIndex = 0
                }
                stringBuilder.append(dayIndex).append(",")
            }
        }

        // Drops the trailing comma, so "1," becomes "1"; with nothing selected the builder is
        // empty and an empty string is posted.
        val des = if (stringBuilder.length >= 2) stringBuilder.substring(0, stringBuilder.length - 1) else stringBuilder.toString()

        EventBus.getDefault().post(CustomDayEvent(des))

    }

    companion object {

        /**
         * These key strings use the MultipleSelectFragment prefix, so KEY_VALUES, KEY_TITLE,
         * KEY_NEED_EXIT_DETECTION and KEY_RESULT hold the same values as that class's keys.
         */
        const val KEY_VALUES = "MultipleSelectFragment.KEY_VALUES"

        const val KEY_TITLE = "MultipleSelectFragment.KEY_TITLE"

        const val KEY_TITLE_RIGHT = "MultipleSelectFragment.KEY_TITLE_RIGHT"

        const val KEY_NEED_EXIT_DETECTION = "MultipleSelectFragment.KEY_NEED_EXIT_DETECTION"

        const val KEY_DESC = "MultipleSelectFragment.KEY_DESC"


        const val KEY_RESULT = "MultipleSelectFragment.KEY_RESULT"

        /**
         * Defaults to an empty title, exit detection on, no description and the confirm label.
         */
        fun newInstance(json: String) = newInstance(json, "", true)

        /**
         * desc and titleRight are stored only when non-null, so omitted ones fall back to a hidden
         * description and the confirm label.
         */
        fun newInstance(json: String, title: String, needExit: Boolean, desc : String? = null,titleRight : String? = null) =
                MultipleSelectWithDescFragment().apply {
                    arguments = Bundle().apply {
                        putString(KEY_VALUES,json)
                        putString(KEY_TITLE,title)
                        putBoolean(KEY_NEED_EXIT_DETECTION,needExit)
                        desc?.let {
                            putString(KEY_DESC, it)
                        }
                        titleRight?.let {
                            putString(KEY_TITLE_RIGHT, it)
                        }

                    }
                }

    }
}
