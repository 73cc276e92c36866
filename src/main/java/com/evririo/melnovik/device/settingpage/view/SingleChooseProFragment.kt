/*
 * Lists a setting's options with name and description as single-select rows, and writes the tapped
 * option through the settings view model. initView reads dataKey and its current value, then
 * builds the rows. A tap marks the row loading and calls saveData, which leads to submitData.
 * submitSuccess or submitFail then resets the loading flags and chooses the selected row.
 */
package com.evririo.melnovik.device.settingpage.view

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar

import io.reactivex.Observable
import io.reactivex.Single

@Route(path = "/device/single_choose_pro/fragment")
class SingleChooseProFragment : BaseFormSettingFragment() {
    /**
     * The value that was current when the page opened; rows are compared against it when building
     * and after a failure.
     */
    var value = ""
    var dataKey = ""
    /**
     * Set when the UI element goes to a loading page, and passed negated to saveData.
     */
    var loading = false

    private fun updateUI() {
        mShowItems.clear()
        pageEntity?.apply {
            mUIElement?.apply {
                valueList?.forEach {
                    if (it is JSONObject) {
                        val name = WidgetTemplateUtils.unwrapExpression(it.getString("name"))
                        val desc = WidgetTemplateUtils.unwrapExpression(it.getString("desc"))

                        val singleChooseViewBean = RecycleItemBean().apply {
                            // Type 102 picks the row layout with main and sub text.
                            viewType = 102
                            leftMainInfo = WidgetTemplateUtils.normalizeExpression(name)
                            data = it.getString("value")
                            isShowBottomLine = true
                            leftSubInfo = WidgetTemplateUtils.normalizeExpression(desc)
                            // The qualifier picks the fragment's value and not a same-named member
                            // of the apply receivers.
                            isSelected = data == this@SingleChooseProFragment.value
                        }

                        mShowItems.add(singleChooseViewBean)
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun updateValue(k: String, v: String, function: () -> Unit) {
        // The callback argument is not called here; rows leave loading through submitSuccess,
        // submitFail or onResume.
        saveData(mDid, mutableMapOf(k to v), loading.not())
    }

    override fun configTitleBar(titleBar: TitleBar) {
        super.configTitleBar(titleBar)
        // An empty string clears the right-hand text that the base title bar may set.
        titleBar.setTextViewRight("")
    }

    override fun initView(view: View) {
        super.initView(view)
        dataKey = pageEntity?.mUIElement?.dataKey ?: ""
        val data = pageEntity?.valueList?.getOrElse(dataKey, { null })
        value = data?.value ?: ""

        loading = pageEntity?.mUIElement?.goLoadingPage() ?: false
        updateUI()
    }

    override fun onBackPressedSupport(): Boolean {
        pop()
        // Returning true consumes the back press after popping this page.
        return true
    }

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleItemBean) {
        super.onItemClickListener(v, action, viewBean)

        val value = viewBean.data.toString()
        viewBean.isLoadingState = true
        notifyDataSetChanged()
        updateValue(dataKey, value) {
            viewBean.isLoadingState = false
            notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        mShowItems.forEach {
            if (it is RecycleItemBean) {
                // This clears loading left over from a write that did not finish before the page
                // was left, such as when it opened a loading page.
                if (it.isLoadingState) {
                    it.isLoadingState = false
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun submitData(did: String, props: Map<String, String>): Observable<String> {
        // Only the first entry is written; an empty map sends an empty key and value.
        val key = props.keys.firstOrNull() ?: ""
        val value = props[key] ?: ""
        return mSettingPageViewModel.writeResFormJs(_mActivity, did, key, value, pageEntity?.mUIElement).toObservable()
    }

    override fun submitFail(t: Throwable) {
        super.submitFail(t)
        mShowItems.forEach {
            if (it is RecycleItemBean) {
                // After a failure the selection goes back to the value read in initView.
                it.isSelected = (it.data == value)
                it.isLoadingState = false
            }
        }

        notifyDataSetChanged()
    }

    override fun submitSuccess(s: String) {
        super.submitSuccess(s)
        val jObj = JSON.parseObject(s)
        mShowItems.forEach {
            if (it is RecycleItemBean) {
                it.isLoadingState = false
                // For example, a response {"k":"2"} with dataKey "k" selects the row whose data is
                // "2". If the response is not an object or lacks the key, the original value is
                // used.
                it.isSelected = (it.data == (jObj?.getString(dataKey) ?: value))
            }
        }

        notifyDataSetChanged()
    }

}
