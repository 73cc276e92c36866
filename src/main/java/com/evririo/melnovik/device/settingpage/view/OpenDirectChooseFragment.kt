/*
 * Lets the user pick one value for a device property from a list of choices. The list is built
 * from a JSON argument that carries a device id and a serialized UI element; only values that have
 * an icon become rows, optionally under a title row. After the list is built, the fragment asks
 * the device for the property's current value, marks the matching row, and records that value as
 * the origin. Tapping a row moves the selection, and Save is enabled only while the chosen value
 * differs from the origin. Leaving with an unsaved choice asks for confirmation, and a successful
 * write posts a scene event and closes the page.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.callback.DeviceApiManager
import schedulers.AppSchedulers
import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.recycleritem.OpenDirectItemViewBean
import com.evririo.melnovik.common.ui.recycleritem.OpenDirectItemViewBinder
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.simplelist.CommonItemDecoration
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import app.titlebar.TitleBarItem
import org.greenrobot.eventbus.EventBus
import model.SceneEvent

@Route(path = "/device/open_direct_choose/fragment")
class OpenDirectChooseFragment : BaseMoreSettingFragment() {

    companion object {
        /**
         * Both values are packed into a single JSON string under the DATA key, which is the same
         * string unpackData parses back.
         */
        fun getInstance(
            did: String?,
            uiElement: String
        ): OpenDirectChooseFragment {
            val fragment = OpenDirectChooseFragment()
            val bundle = Bundle()
            val data = JSONObject()
            data.put("did", did)
            data.put("element", uiElement)

            bundle.putString(SettingPageConstants.DATA, data.toJSONString())
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createFooterSpaceBean(): Nothing? {
        return null
    }

    override fun createHeaderSpaceBean(): Nothing? {
        return null
    }

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {

    }

    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {

    }

    override fun onSettingStart() {
        super.onSettingStart()
        // The list is redrawn only when a row is selected; with nothing chosen there is nothing to
        // refresh.
        currentItemViewBean?.let {
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Clears the selected mark on the row that was being written and redraws the list.
     * currentItemViewBean and currentValue keep the failed choice.
     */
    override fun onSettingFail() {
        super.onSettingFail()
        currentItemViewBean?.isSelected = false
        preViewBean?.isSelected = true
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The code 200 is passed as is to SceneEvent. popBack then leaves the page.
     */
    override fun onWriteSuccess() {
        super.onWriteSuccess()
        EventBus.getDefault().post(SceneEvent(200))
        popBack()
    }

    override fun openRefresh(): Boolean {
        return false
    }

    override fun isResourceId(): Boolean {
        return true
    }

    private var mSaveDialog: CommonAlertDialog? = null

    /**
     * currentValue is the value to write, and originValue is the value the device reported. Their
     * equality decides whether Save is enabled and whether Back asks before quitting.
     */
    private var currentValue = ""
    private var originValue = ""
    private var label = ""
    private var currentItemViewBean: OpenDirectItemViewBean? = null
    private var preViewBean: RecycleItemBean? = null
    /**
     * Holds only the icon-bearing choices, separate from mShowItems, so that selection can be
     * matched without meeting the title row.
     */
    private val directItems = mutableListOf<OpenDirectItemViewBean>()

    override fun onBackPressedSupport(): Boolean {
        if (activity == null || !isAdded) {
            return false
        }
        // Back proceeds normally when nothing is selected or the choice matches the device. For
        // example, origin "1" with current "2" shows the dialog and consumes the key.
        if (currentItemViewBean == null || TextUtils.equals(currentValue, originValue)) {
            return super.onBackPressedSupport()
        } else {
            showSaveDialog()
            return true
        }
    }

    private fun showSaveDialog() {
        // Any dialog still open from an earlier Back press is dismissed before a new one replaces
        // it.
        mSaveDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        mSaveDialog = CommonAlertDialog.Builder(context)
            .setTitle(
                getString(R.string.other_common_modify_quit_tips)
            )
            .setLeftButton(getString(R.string.common_cancel)) {
                mSaveDialog!!.cancel()
            }
            .setRightButton(getString(R.string.common_exit)) {
                mSaveDialog!!.cancel()
                popFragment()
            }.create()
        mSaveDialog?.show()
    }

    /**
     * Rebuilds both lists from scratch, so repeated calls do not stack duplicate rows.
     */
    private fun unpackData() {
        mShowItems.clear()
        directItems.clear()
        var element: SettingUIElement? = null
        // Without arguments, element stays null and label stays empty, so the list ends up empty.
        arguments?.getString(SettingPageConstants.DATA)?.let {
            val jsonObject = JSON.parseObject(it)
            val did = jsonObject.getString("did")
            mDid = did
            element = JSON.parseObject(
                jsonObject.getString("element"),
                SettingUIElement::class.java
            )
        }
        element?.let {
            // Only values that come with an icon are shown as choices
            it.valueList?.forEach { value ->
                val jsonObject1 = JSON.parseObject(value.toString())
                if (!TextUtils.isEmpty(jsonObject1.getString("icon"))) {
                    // Each row starts unselected; queryProps marks the selected one later.
                    val directItemViewBean = OpenDirectItemViewBean(
                        jsonObject1.getString("value"),
                        jsonObject1.getString("icon"),
                        WidgetTemplateUtils.parseTextPro(
                            jsonObject1.getString(
                                "name"
                            )
                        ),
                        false
                    )
                    directItems.add(directItemViewBean)
                }
            }
            val prop = it.dataKey
            mProp = prop
            label =
                WidgetTemplateUtils.parseTextPro(it.titleValue)
            // Set to true exactly when goLoadingPage() reports false.
            mIsWaitDeviceResult = it.goLoadingPage() == false
        }
        // The title row is added only when the element supplies a non-empty title.
        if (!TextUtils.isEmpty(label)) {
            mShowItems.add(
                TitleBarItem(
                    false,
                    true,
                    resources.getDimensionPixelOffset(R.dimen.px40),
                    label
                )
            )
        }
        mShowItems.addAll(directItems)
        mAdapter.notifyDataSetChanged()
    }

    override fun initView(view: View) {
        super.initView(view)
        mTitleBar.setTextCenter(getString(R.string.other_setting_title))
        mTitleBar.setTextViewRight(getString(R.string.common_save))
        mTitleBar.setOnLeftClickListener {
            activity?.onBackPressed()
        }
        mTitleBar.setOnRightClickListener {
            // Writes the chosen value; the base class then reports the result through
            // onSettingStart, onSettingFail or onWriteSuccess.
            changeProp(currentValue, false)
        }
        // Title rows are drawn by the spacer binder, and choice rows by the binder that forwards
        // taps to itemClickListener.
        mAdapter.register(TitleBarItem::class.java, CommonRvSpaceBeanViewBinder())
        mAdapter.register(
            OpenDirectItemViewBean::class.java,
            OpenDirectItemViewBinder(itemClickListener)
        )
        mRecycleView.setBackgroundColor(resources.getColor(R.color.white))
        mRecycleView.addItemDecoration(CommonItemDecoration(context, true))
        // unpackData must run first because it sets mDid and mProp, which queryProps sends.
        unpackData()
        queryProps()
    }

    /**
     * The row's bean is read from the tapped view's tag; taps on views whose tag is not an
     * OpenDirectItemViewBean are ignored.
     */
    val itemClickListener = View.OnClickListener {
        val item = it.tag
        if (item is OpenDirectItemViewBean) {
            // Tapping the row that is already selected returns early, leaving the state and the
            // Save button as they are.
            if (item.isSelected) {
                return@OnClickListener
            }
            currentItemViewBean?.let {
                it.isSelected = false
            }
            item.isSelected = true
            currentItemViewBean = item
            mAdapter.notifyDataSetChanged()
            currentValue = item.value
            updateConfirmBtn()
        }
    }

    /**
     * Save is dimmed to 0.3 alpha and disabled until a choice differs from the device's value.
     */
    private fun updateConfirmBtn() {
        if (currentItemViewBean == null || TextUtils.equals(currentValue, originValue)) {
            mTitleBar.tvRight.isEnabled = false
            mTitleBar.tvRight.alpha = 0.3f
        } else {
            mTitleBar.tvRight.isEnabled = true
            mTitleBar.tvRight.alpha = 1f
        }
    }

    override fun popFragment() {
        if (activity == null) {
            return
        }
        // Inside its own host activity the page leaves through the activity's back handling;
        // elsewhere it pops the fragment back stack.
        if (activity is OpenDirectChooseActivity) {
            activity?.onBackPressed()
        } else {
            fragmentManager?.popBackStack()
        }
    }

    fun popBack() {
        // With more than one back stack entry only this fragment is popped; otherwise the whole
        // activity finishes.
        if (fragmentManager!!.backStackEntryCount > 1) {
            pop()
        } else {
            activity!!.finish()
        }
    }

    override fun configTitleBar(titleBar: TitleBar) {
        titleBar.setTextCenter(
            WidgetTemplateUtils.unwrapExpression(
                pageEntity?.mUIElement?.titleValue
            )
        )
    }

    @SuppressLint("AutoDispose")
    fun queryProps() {

        // Only the single property named by the element is queried.
        val cmd =
            listOf(mProp)

        // Selects the item matching the value currently reported by the device
        disposables.add(
            DeviceApiManager.getInstance().queryDataKeys(mDid, cmd).onTerminateDetach()
                .observeOn(AppSchedulers.mainThread()).subscribe({
                    // A null parse result leaves the list and the button as they were.
                    val jsonObject = JSON.parseObject(it) ?: return@subscribe
                    // A missing key also returns early, so currentValue is overwritten only by a
                    // real reported value.
                    currentValue = jsonObject.getString(mProp) ?: return@subscribe
                    if (jsonObject.containsKey(mProp)) {
                        // Each row's mark is recomputed. If the device reports "2" and the rows
                        // are "1" and "2", row "2" becomes current and originValue becomes "2", so
                        // Save stays disabled. An unmatched value such as "5" clears every mark.
                        directItems.forEach { bean ->
                            bean.isSelected = TextUtils.equals(bean.value, currentValue)
                            if (bean.isSelected) {
                                originValue = bean.value
                                currentItemViewBean = bean
                            }
                        }
                        updateConfirmBtn()
                        mAdapter.notifyDataSetChanged()
                    }
                }, {
                    // On a query error the button state is refreshed anyway; with no row selected,
                    // Save stays disabled.
                    updateConfirmBtn()
                })
        )
    }


}
