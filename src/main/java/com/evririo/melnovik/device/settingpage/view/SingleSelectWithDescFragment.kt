/*
 * Shows a single-choice list, parsed from a JSON MultipleItemBean in the arguments, with an
 * optional description above it. The same JSON is parsed twice: originData stays untouched and
 * settingData is edited as items are clicked, each click writing 1 or 0 into its values. Confirm
 * returns settingData as JSON with RESULT_OK, while back returns originData with RESULT_CANCELED
 * and first asks the user when something changed and exit detection is on. updateUI writes to
 * tvDesc, so initView must have set it before initData runs.
 */
package com.evririo.melnovik.device.settingpage.view

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean as LifeHelperItemViewBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingpage.view.bean.MultipleItemBean

/**
 * 单项选择页面，顶部有一段描述
 */
class SingleSelectWithDescFragment:BaseFormSettingFragment() {
    companion object {
        const val KEY_RESULT = "MultipleSelectFragment.KEY_RESULT"
        const val KEY_TITLE = "MultipleSelectFragment.KEY_TITLE"
        const val KEY_VALUES = "MultipleSelectFragment.KEY_VALUES"
        const val KEY_DESC = "MultipleSelectFragment.KEY_DESC"
        const val KEY_TITLE_RIGHT = "MultipleSelectFragment.KEY_TITLE_RIGHT"
        const val KEY_NEED_EXIT_DETECTION = "MultipleSelectFragment.KEY_NEED_EXIT_DETECTION"

        /**
         * Uses an empty title and turns exit detection on.
         */
        fun newInstance(json: String): SingleSelectWithDescFragment {
            return newInstance(json, "", true)
        }

        /**
         * desc and titleRight go into the bundle only when non-null, so a missing desc hides the
         * description and a missing titleRight falls back to the confirm text.
         */
        fun newInstance(json: String, title: String, needExitDetection: Boolean, desc: String? = null, titleRight: String? = null): SingleSelectWithDescFragment {
            val fragment = SingleSelectWithDescFragment()
            val argument = Bundle()
            argument.putString(KEY_VALUES, json)
            argument.putString(KEY_TITLE, title)
            argument.putBoolean(KEY_NEED_EXIT_DETECTION, needExitDetection)
            if (desc != null) {
                argument.putString(KEY_DESC, desc)
            }
            if (titleRight != null) {
                argument.putString(KEY_TITLE_RIGHT, titleRight)
            }
            fragment.arguments = argument
            return fragment
        }
    }

    private var titleBar: TitleBar? = null
    private lateinit var tvDesc: TextView

    private var desc :String? = null
    private lateinit var settingData :MultipleItemBean
    private lateinit var originData :MultipleItemBean // 用于退出检测
    private var needExitDetection = true

    private fun booleanToInt(v:Boolean) :Int{
        return if (v) 1 else 0
    }

    private fun intToBoolean(v:Int) :Boolean{
        return v != 0
    }


    /**
     * Compares by index and stops at the first difference; both lists come from the same JSON, so
     * their sizes match.
     */
    private fun checkDataChanged(){
        for (index in 0 until settingData.values.size) {
            if (originData.values[index] != settingData.values[index]){
                isChanged = true
                return
            }
        }

        isChanged = false
    }

    override fun onBackPressedSupport(): Boolean {
        val data = Bundle()
        // The cancel result is set before the dialog appears, so it stays set if the user stays on
        // the page; a later confirm replaces it with RESULT_OK.
        data.putString(KEY_RESULT, JSON.toJSONString(originData))
        setFragmentResult(Activity.RESULT_CANCELED, data)
        if (isChanged && needExitDetection) {
            val mExitDialog: CommonAlertDialog = CommonAlertDialog.Builder(activity)
                .setTitle(getString(R.string.other_common_modify_quit_tips))
                .setTitleGravity(Gravity.CENTER)
                .setLeftAndRightText(getString(R.string.common_cancel), getString(R.string.common_exit))
                .create()
            mExitDialog.setLeftListener { _, dialog ->
                dialog.dismiss()
            }
            mExitDialog.setRightListener { _, dialog ->
                dialog.dismiss()
                pop()
            }
            mExitDialog.show()
            return true
        }
        // Reached when nothing changed or exit detection is off, so back leaves without asking.
        return super.onBackPressedSupport()
    }

    private fun saveDataAndReturnResult(){
        //保存
        val data = Bundle()
        data.putString(KEY_RESULT, JSON.toJSONString(settingData))
        setFragmentResult(Activity.RESULT_OK, data)
        pop()
    }


    override fun configTitleBar(titleBar: TitleBar) {
        super.configTitleBar(titleBar)
        this.titleBar = titleBar
        // initData may later replace this text with the titleRight argument.
        titleBar.setTextViewRight(getString(R.string.common_confirm_ok))
        titleBar.setOnRightClickListener {
            saveDataAndReturnResult()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_common_recycle_view_with_desc
    }

    /**
     * -1 means no item is selected.
     */
    private var preSelectedIndex = -1 // 当前选中的项


    override fun initData() {

        desc = arguments?.getString(KEY_DESC)

        val mValuesStr = arguments?.getString(KEY_VALUES)
        if (mValuesStr != null) {
            // Parsing twice gives settingData its own objects, so in-place edits in
            // onItemClickListener never reach originData.
            originData = JSON.parseObject(mValuesStr,MultipleItemBean::class.java)
            settingData = JSON.parseObject(mValuesStr,MultipleItemBean::class.java)

            updateUI()
        }

        val title = arguments?.getString(KEY_TITLE)
        // The default applies only when the key is absent, which newInstance causes when
        // titleRight is null.
        val titleRight = arguments?.getString(KEY_TITLE_RIGHT,getString(R.string.common_confirm_ok))
        // getBoolean returns false for a missing key, so the true fallback applies only when
        // arguments is null.
        needExitDetection = arguments?.getBoolean(KEY_NEED_EXIT_DETECTION) ?:true

        // Safe calls are used because titleBar stays null until configTitleBar has run.
        titleBar?.setTextCenter(title)
        titleBar?.setTextViewRight(titleRight)


    }

    override fun initView(view: View) {
        super.initView(view)
        tvDesc = view.findViewById<TextView>(R.id.tv_desc)

    }

    private fun updateUI(){

        // Without a desc the TextView is hidden, so it takes no space above the list.
        if(desc == null){
            tvDesc.visibility = View.GONE
        } else {
            tvDesc.text = desc
        }

        mShowItems.clear()
        if (settingData.values.isNotEmpty()) {
            settingData.values.forEach {
                mShowItems.add(LifeHelperItemViewBean().apply {
                    setLeftMainInfo(it.key)
                    viewType = 102
                    data = it.value
                    // Only the first nonzero value is shown selected; for values 0,1,1 only index
                    // 1 is shown selected, but settingData still holds 1 at index 2.
                    if(preSelectedIndex < 0){
                        isSelected = intToBoolean(it.value)
                    } else {
                        isSelected = false
                    }

                    if(isSelected){
                        preSelectedIndex = settingData.values.indexOf(it)
                    }
                })
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onItemClickListener(v: View, action: String, viewBean: LifeHelperItemViewBean) {
        super.onItemClickListener(v, action, viewBean)
        // The adapter position is used as an index into both mShowItems and settingData.values,
        // which updateUI builds one-to-one.
        val index = mRecycleView.getChildAdapterPosition(v)

        // For example, with index 1 selected, a click on index 3 sets index 1 to 0, index 3 to 1,
        // and preSelectedIndex becomes 3.
        if(preSelectedIndex >= 0 && preSelectedIndex != index){ //取消掉上一次选中的
            val model = mShowItems[preSelectedIndex] as LifeHelperItemViewBean
            model.isSelected = false
            model.data = booleanToInt(model.isSelected)

            val data = settingData.values[preSelectedIndex]
            // The cast holds because data was just set from booleanToInt.
            data.value = model.data as Int
            mAdapter.notifyItemChanged(preSelectedIndex)
        }


        // Clicking the already selected item toggles it off and leaves nothing selected, so
        // preSelectedIndex returns to -1 below.
        viewBean.isSelected = !viewBean.isSelected
        viewBean.data = booleanToInt(viewBean.isSelected)
        
        // 更新选择状态
        val data = settingData.values[index]
        data.value = viewBean.data as Int
        mAdapter.notifyItemChanged(index)
        // Runs after both values are written, so isChanged reflects the finished click.
        checkDataChanged()

        preSelectedIndex = if(!viewBean.isSelected){
            -1
        } else {
            index
        }
    }



}
