/*
 * Shows a single-choice settings page: one row per entry in the UI element's value list, with the
 * row whose value equals currentValue marked selected. Tapping a row sends its value through
 * changeProp. The base class's setting callbacks then drive the rows: a spinner while writing, the
 * old selection restored on failure, and the new row selected and the page popped on finish. When
 * no current value is passed in, the page queries the device for mProp and rebuilds the list from
 * the reply.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.log.Logs
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.simplelist.CommonItemDecoration
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.repository.DeviceModelUtils
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingpage.view.bean.PanelPageEntity
import com.evririo.melnovik.device.settingpage.view.bean.SingleChooseEntity
import app.callback.DeviceApiManager
import app.titlebar.TitleBarItem
import schedulers.AppSchedulers
import bus.EventDispatcher
import model.SceneEvent

@Route(path = "/device/single_choose/fragment")
class SingleChooseFragment : BaseMoreSettingFragment() {

    override fun createFooterSpaceBean(): TitleBarItem? {
        return null
    }

    override fun createHeaderSpaceBean(): TitleBarItem? {
        return null
    }

    /**
     * Row the user last tapped; the onSetting callbacks set its loading state and selection.
     */
    private var currentItemViewBean: RecycleItemBean? = null
    /**
     * Row that matched currentValue in the last updateUI run; reselected on failure and deselected
     * on finish.
     */
    private var preViewBean: RecycleItemBean? = null
    private var mTitle: String = ""
    private var currentValue: String = ""
    /**
     * Both onSettingFinish and onWriteSuccess can reach updateFinishState, so this flag makes any
     * later call return early and pop runs once.
     */
    private var isPopped = false

    private fun updateFinishState() {
        Logs.d("updateFinishState...")
        if (isPopped) {
            return
        }
        currentItemViewBean?.apply {
            this.setLoadingState(false)
            this.isSelected = true
        }
        preViewBean?.isSelected = false
        mAdapter.notifyDataSetChanged()
        mSettingPageViewModel.dismissConfigDialog()
        if (DeviceModelUtils.isAirConditionModel(mModel)) {
            EventDispatcher.getInstance().post(SceneEvent(200))
        }
        this.pop()
        isPopped = true
    }

    companion object {


        fun getInstance(did: String?, valueList: MutableMap<String, WidgetData>,
                        uiElement: SettingUIElement, showLoadingPage: Boolean = true): SingleChooseFragment {
            val fragment = SingleChooseFragment()
            val bundle = Bundle()
            // The caller's entries go into a new ArrayMap, so the entity does not hold the
            // caller's map object.
            val copyMap = ArrayMap<String, WidgetData>()
            copyMap.putAll(valueList)
            val panelPageEntity = PanelPageEntity().apply {
                this.did = did
                this.valueList = copyMap
                this.mUIElement = uiElement
                this.showLoadingPage = showLoadingPage
            }
            // The whole entity is stored as one JSON string under SettingPageConstants.OBJECT, not
            // as separate bundle keys.
            bundle.putString(SettingPageConstants.OBJECT, JSON.toJSONString(panelPageEntity))
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun updateUI() {
        // Rebuilds all rows from scratch, so repeated calls after a query reply never duplicate
        // rows; list entries that are not JSONObject are skipped.
        mShowItems.clear()
        val value = pageEntity?.mUIElement?.valueList
        value?.forEach {
            if(it is JSONObject) {
                val ivData = it as JSONObject
                val displayName = it.getString("name")
                val viewType = 102
                val bean1 = RecycleItemBean()
                bean1.viewType = viewType
                val main1 =
                        WidgetTemplateUtils.unwrapExpression(displayName)
                bean1.leftMainInfo =
                        WidgetTemplateUtils.normalizeExpression(main1)
                bean1.data = ivData.getString("value")
                val subInfo = it.getString("desc")
                val main2 =
                        WidgetTemplateUtils.unwrapExpression(subInfo)
                bean1.leftSubInfo =
                        WidgetTemplateUtils.normalizeExpression(main2)
                // Example: with currentValue "2" and options whose values are "1" and "2", only
                // the second row is selected, becomes preViewBean and sets mPreValue to "2"; if
                // nothing matches, preViewBean keeps whatever it held before.
                bean1.isSelected = bean1.data == currentValue
                if (bean1.isSelected) {
                    preViewBean = bean1
                    mPreValue = bean1.data as String
                }
                mShowItems.add(bean1)
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun configTitleBar(titleBar: TitleBar) {
        titleBar.setTextCenter(WidgetTemplateUtils.unwrapExpression(pageEntity?.mUIElement?.titleValue))
    }
    override fun initView(view: View) {
        super.initView(view)
        // The flag is true only when goLoadingPage() returns false; a null element gives null ==
        // false, which is false.
        mIsWaitDeviceResult = pageEntity?.mUIElement?.goLoadingPage() == false
        // A next-page action ending in "loading" always overrides the flag to false, so
        // onWriteSuccess finishes the page without waiting.
        if (pageEntity?.mUIElement?.nextPageAction?.endsWith("loading") == true) {
            mIsWaitDeviceResult = false
        }
        mTitleBar.setTextCenter(pageEntity?.title ?: "")
        mRecycleView.setBackgroundColor(resources.getColor(R.color.white))
        mRecycleView.addItemDecoration(CommonItemDecoration(context, true))
        currentValue = pageEntity?.curValue ?:  ""
        updateUI()
        // No value was handed in, so ask the device for it
        if (currentValue.isEmpty()) {
            queryProps()
        }
    }


    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        if (viewBean is RecycleItemBean) {
            // Clears the spinner on the previously tapped row before a new tap replaces it.
            if (currentItemViewBean != null) {
                currentItemViewBean?.setLoadingState(false)
                mAdapter.notifyDataSetChanged()
            }
            currentItemViewBean = viewBean
            // The row's value string is what gets written to the device for mProp.
            changeProp(mProp, viewBean.data as String, uiElement = pageEntity?.mUIElement)
        }
    }

    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {

    }

    override fun onSettingFail() {
        super.onSettingFail()
        // Rolls the selection back to the row chosen before the tap.
        currentItemViewBean?.apply {
            this.setLoadingState(false)
            this.isSelected = false
        }
        preViewBean?.isSelected = true
        mAdapter.notifyDataSetChanged()
    }

    override fun onSettingFinish() {
        super.onSettingFinish()
        updateFinishState()
    }

    override fun onSettingStart() {
        super.onSettingStart()
        // The spinner appears only if a row was tapped; with no current row nothing changes.
        currentItemViewBean?.apply {
            this.setLoadingState(true)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onWriteSuccess() {
        super.onWriteSuccess()
        // When not waiting for a device result, a successful write ends the flow at once: the
        // timeout stops, then the row is marked selected and the page pops.
        if (!mIsWaitDeviceResult) {
            stopTimeoutCountDown()
            updateFinishState()
        }
    }

    override fun openRefresh(): Boolean {
        return false
    }

    @SuppressLint("AutoDispose")
    fun queryProps() {
        val params = listOf(mProp)
        // The subscription is kept in disposables, and errors are ignored, leaving the list as
        // updateUI built it.
        disposables.add(DeviceApiManager
            .getInstance()
            .queryDataKeys(mDid, params)
            .onTerminateDetach()
            .observeOn(AppSchedulers.observeScheduler())
            .subscribe(
                {
                    val jsonObject = JSON.parseObject(it)
                    jsonObject?.apply {
                        // Only a reply that contains mProp updates currentValue and rebuilds the
                        // rows; any other reply changes nothing.
                        if (this.containsKey(mProp)) {
                            currentValue = jsonObject.getString(mProp)
                            updateUI()
                        }
                    }
                },
                {
                }
            ) )
    }

}
