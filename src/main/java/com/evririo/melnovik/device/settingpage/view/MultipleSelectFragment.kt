/*
 * Shows the entries of a JSON-encoded MultipleItemBean as a list of toggle rows and sends the
 * edited set back as a fragment result. initData parses the argument JSON twice, keeping one copy
 * untouched as originData and editing the other, settingData, through row clicks. Each click
 * writes 1 or 0 into settingData and reruns checkDataChanged, which sets the isChanged flag. The
 * title bar's right button returns settingData with RESULT_OK, while back returns originData with
 * RESULT_CANCELED and asks before leaving when isChanged and exit detection are both on. Callers
 * build it with newInstance, which packs the JSON, title and exit-detection flag into the
 * arguments.
 */
package com.evririo.melnovik.device.settingpage.view

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingpage.view.bean.MultipleItemBean

/**
 * Lets the user toggle several items of a [MultipleItemBean] and returns the result as JSON.
 */
class MultipleSelectFragment : BaseFormSettingFragment(){
    /**
     * Snapshot of the values as passed in, parsed separately from settingData so toggles never
     * touch it; it is used for change detection and as the cancel result. Being lateinit, it needs
     * KEY_VALUES in the arguments before back or confirm is handled.
     */
    private lateinit var originData : MultipleItemBean
    private lateinit var settingData : MultipleItemBean
    /**
     * When false, back leaves at once even with unsaved toggles.
     */
    private var needExitDetection  = true

    private var titleBar: TitleBar? = null

    override fun configTitleBar(titleBar: TitleBar) {
        super.configTitleBar(titleBar)
        this.titleBar = titleBar
        // set right text

        titleBar.setTextViewRight(getString(R.string.common_confirm_ok))

        // Confirm sends settingData with RESULT_OK and pops, without any confirmation dialog.
        titleBar.setOnRightClickListener { this.saveDataAndReturnResult() }
    }

    override fun initData() {

        // If KEY_VALUES is absent, nothing is parsed and no rows are built.
        arguments?.getString(KEY_VALUES)?.let {
            originData = JSON.parseObject(it, MultipleItemBean::class.java)
            settingData = JSON.parseObject(it, MultipleItemBean::class.java)
            this.updateUI()
        }

        val title = arguments?.getString(KEY_TITLE)

        // Bundle.getBoolean yields false for a missing key, so the true fallback only takes effect
        // when there are no arguments at all.
        needExitDetection = arguments?.getBoolean(KEY_NEED_EXIT_DETECTION) ?: true

        titleBar?.setTextCenter(title)
    }

    override fun onBackPressedSupport(): Boolean {
        val bundle = Bundle()
        bundle.putString(KEY_RESULT, JSON.toJSONString(originData))
        // The cancel result is set before deciding whether to leave, so it is in place on every
        // exit path and stays set if the user picks Cancel in the dialog.
        setFragmentResult(Activity.RESULT_CANCELED, bundle)
        if (this@MultipleSelectFragment.isChanged && needExitDetection) {
            val commonDialog = CommonAlertDialog.Builder(this@MultipleSelectFragment.activity)
                    .setTitle(this@MultipleSelectFragment.getString(R.string.other_common_modify_quit_tips))
                    .setContentGravity(Gravity.CENTER)
                    .setLeftAndRightText(this@MultipleSelectFragment.getString(R.string.common_cancel), this@MultipleSelectFragment.getString(R.string.common_exit))
                    .create()
            commonDialog.setLeftListener { _, dialog -> dialog.dismiss() }
            commonDialog.setRightListener { _, dialog ->
                dialog.dismiss()
                this@MultipleSelectFragment.pop()
            }
            commonDialog.show()
            // Returning true consumes the back event; with the dialog shown, the fragment pops
            // only from the Exit button.
            return true
        }
        this.pop()
        return true
    }

    private fun updateUI()
    {
        mShowItems.clear()
        // Builds one row per value in settingData.values order, so an adapter position doubles as
        // an index into that list; any nonzero value shows as selected.
        if (!settingData.values.isEmpty())
        {
            settingData.values.forEach {
                mShowItems.add(RecycleItemBean().apply {
                    leftMainInfo = it.key
                    viewType = 104
                    data = it.value
                    isSelected = intToBoolean(it.value)
                })
            }
        }

        mAdapter.notifyDataSetChanged()
    }

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleItemBean) {
        super.onItemClickListener(v, action, viewBean)
        // Relies on the row order built in updateUI. Example: tapping the third row of an
        // unselected item sets isSelected to true, data to 1 and settingData.values[2].value to 1.
        val position = mRecycleView.getChildAdapterPosition(v)
        viewBean.isSelected = !viewBean.isSelected
        viewBean.data = booleanToInt(viewBean.isSelected)
        settingData.values[position].value = viewBean.data as Int
        mAdapter.notifyItemChanged(position)
        checkDataChanged()
    }

    private fun checkDataChanged()
    {

        for (i in 0 until settingData.values.size)
        {
           // Entries are compared with != (equals of the item type); the first differing pair
           // marks the page changed, and if no pair differs the flag is reset to false.
           if (originData.values[i] != settingData.values[i])
           {
               this@MultipleSelectFragment.isChanged = true
               return
           }
        }

        this@MultipleSelectFragment.isChanged = false

    }

    private fun intToBoolean(value : Int) : Boolean = value != 0

    /**
     * Inverse of intToBoolean for the values written by clicks: true is stored as 1, false as 0.
     */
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
        pop()
    }

    companion object {

        const val KEY_VALUES = "MultipleSelectFragment.KEY_VALUES"

        const val KEY_TITLE = "MultipleSelectFragment.KEY_TITLE"

        const val KEY_NEED_EXIT_DETECTION = "MultipleSelectFragment.KEY_NEED_EXIT_DETECTION"

        const val KEY_RESULT = "MultipleSelectFragment.KEY_RESULT"

        /**
         * Defaults to an empty title with exit detection on.
         */
        fun newInstance(json: String) =
                MultipleSelectFragment.newInstance(json,"",true)

        fun newInstance(json: String, title: String,need : Boolean) = MultipleSelectFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_VALUES,json)
                putString(KEY_TITLE,title)
                putBoolean(KEY_NEED_EXIT_DETECTION,need)
            }
        }

    }
}
