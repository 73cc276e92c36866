/*
 * Shows a setting's options as a two-column grid and writes the one the user taps. initView builds
 * one item per JSON object in the UI element's valueList and preselects the one matching the
 * current value of mProp. A tap records the item and calls changeProp, and the base-class
 * callbacks then drive it: onSettingStart shows the loading state, and onSettingFail brings back
 * the earlier selection. onSettingFinish or onWriteSuccess (when mIsWaitDeviceResult is false)
 * confirm the choice, post a scene event and close the page. getInstance packs the arguments as a
 * fastjson string.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.recycleritem.LifeHelperGridItemViewBean
import com.evririo.melnovik.common.ui.recycleritem.LifeHelperGridViewBinder
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.drabevan.commonui.decoration.CommonGridDecoration
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingpage.view.bean.PanelPageEntity
import com.evririo.melnovik.device.settingpage.view.zigbee3.ConfigureSensorGuideActivity

import org.greenrobot.eventbus.EventBus

import model.SceneEvent

class SingleChooseGridFragment : BaseMoreSettingFragment() {


    /**
     * The item whose write is in flight; it is set on tap and read by every setting callback.
     */
    private var currentItemViewBean: LifeHelperGridItemViewBean? = null
    private var nextPage = ""
    private var mTitle = ""
    /**
     * The item that was selected when the page opened; onSettingFail selects it again.
     */
    private var preViewBean: LifeHelperGridItemViewBean? = null

    var onItemClickListener: View.OnClickListener = View.OnClickListener { view ->
        val tag = view.tag
        if (tag is LifeHelperGridItemViewBean) {
            // Only a previous tap's item can still show loading, so the refresh is skipped on the
            // first tap.
            currentItemViewBean?.let {
                it.isLoadingState = false
                mAdapter.notifyDataSetChanged()
            }
            currentItemViewBean = tag
            // The item's data is the option's "value" string set in initView, so that string is
            // what gets written.
            changeProp(tag.data as String)
        }
    }


    private fun updateFinishState() {
        currentItemViewBean?.let {
            it.isLoadingState = false
            // Current is selected after previous is cleared only in onSettingFail's order; here
            // the previous is cleared last, but the two differ unless the user tapped the option
            // that was already selected.
            it.isSelected = true
        }
        preViewBean?.let {
            it.isSelected = false
        }
        mAdapter.notifyDataSetChanged()
        // The event is posted before pop(), so listeners hear of the change while this page is
        // still on the stack.
        EventBus.getDefault().post(SceneEvent(200))
        pop()
        // A nextPageAction such as "x_loading" opens the sensor guide after this page closes; any
        // other value just closes the page.
        if (nextPage.contains("_loading")) {//进入下一个loading页面
            ConfigureSensorGuideActivity.startActivity(context, mDid, mModel, mProp, mTargetValue, pageEntity?.valueList?.get(mProp)?.value, WidgetTemplateUtils.unwrapExpression(pageEntity?.mUIElement?.titleValue), "")
        }
    }

    override fun configTitleBar(titleBar: TitleBar) {
        titleBar.setTextCenter(WidgetTemplateUtils.unwrapExpression(pageEntity?.mUIElement?.titleValue))
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_common_recycle_view_without_refresh
    }

    override fun initView(view: View) {
        super.initView(view)
        nextPage = pageEntity?.mUIElement?.nextPageAction ?: ""
        mTitleBar.setTextCenter(pageEntity?.title ?: "")

        mAdapter.register<LifeHelperGridItemViewBean>(LifeHelperGridItemViewBean::class.java, LifeHelperGridViewBinder(onItemClickListener))
        // Spacing is 15px-dimension both ways, with the grid decoration's boolean flag set.
        mRecycleView.addItemDecoration(CommonGridDecoration(LumiConfigWrapper.getApp().resources.getDimensionPixelOffset(R.dimen.px15), LumiConfigWrapper.getApp().resources.getDimensionPixelOffset(R.dimen.px15), resources.getColor(R.color.color_8fafb), true))
        mRecycleView.layoutManager = GridLayoutManager(activity, 2)

        val  px20 = LumiConfigWrapper.getApp().resources.getDimensionPixelOffset(R.dimen.px20)
        // The cast requires the recycler's parent in the layout from getLayoutId to be a
        // RelativeLayout, or it throws.
        val  layoutParams = mRecycleView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(px20, 0, px20, 0)

        val settingUIElement = pageEntity?.mUIElement
        if (settingUIElement != null) {
            if (settingUIElement.valueList != null) {
                // Entries that are not JSONObjects are skipped, so the grid can hold fewer items
                // than valueList.
                settingUIElement.valueList.forEach { it ->
                    if (it is JSONObject) {
                        val name = WidgetTemplateUtils.unwrapExpression(it.getString("name"))
                        val singleChooseViewBean = LifeHelperGridItemViewBean().apply {
                            title = WidgetTemplateUtils.normalizeExpression(name)
                            mainImgId = R.drawable.shape_corner_bg_placeholder
                            topRightSelectImgId = R.mipmap.checkbox_selected
                        }

                        val value = it.getString("value")
                        singleChooseViewBean.data = value

                        // For example, if valueList holds mProp with value "1", the option whose
                        // value is "1" starts selected.
                        singleChooseViewBean.isSelected = value == pageEntity?.valueList?.get(mProp)?.value

                        if (singleChooseViewBean.isSelected) {
                            // If several options match, the last one becomes preViewBean and
                            // mPreValue.
                            preViewBean = singleChooseViewBean
                            mPreValue = value
                        }

                        mShowItems.add(singleChooseViewBean)
                    }
                }
            }
        }

        mAdapter.notifyDataSetChanged()

    }

    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {

    }

    override fun onSettingFail() {
        super.onSettingFail()

        currentItemViewBean?.let {
            it.isLoadingState = false
            // For example, tapping B while A was selected leaves B unselected and A selected
            // again. If A itself was tapped, it stays selected because the previous item is
            // handled second.
            it.isSelected = false
        }
        preViewBean?.let {
            it.isSelected = true
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onSettingFinish() {
        super.onSettingFinish()
        // While a device result is awaited, finishing is left to onWriteSuccess or another path.
        if (!mIsWaitDeviceResult) {
            updateFinishState()
        }
    }

    override fun onSettingStart() {
        super.onSettingStart()

        currentItemViewBean?.let {
            it.isLoadingState = true
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onWriteSuccess() {
        super.onWriteSuccess()

        if (!mIsWaitDeviceResult) {
            // The timeout countdown stops before the page pops, so it cannot fire after success.
            stopTimeoutCountDown()
            updateFinishState()
        }
    }


    companion object {
        fun getInstance(did: String?, valueList: Map<String, WidgetData>, uiElement: SettingUIElement): SingleChooseGridFragment {
            val fragment = SingleChooseGridFragment()
            val bundle = Bundle()
            val hashMap = ArrayMap<String, WidgetData>()
            // The map is copied into an ArrayMap, so later changes to the caller's map do not
            // reach the entity.
            hashMap.putAll(valueList)
            val singleChooseEntity = PanelPageEntity()
            singleChooseEntity.did = did
            singleChooseEntity.valueList = hashMap
            singleChooseEntity.mUIElement = uiElement
            // The whole entity travels as one JSON string under SettingPageConstants.OBJECT.
            bundle.putString(SettingPageConstants.OBJECT, JSON.toJSONString(singleChooseEntity))
            fragment.arguments = bundle
            return fragment
        }
    }
}
