/*
 * Shows one on/off switch for a device property, with a row above it that holds an image and a
 * description. initView reads the device id and a JSON UIElement from the arguments, builds the
 * rows, and then queries the property named by dataKey so the switch shows its value. A tap writes
 * the opposite value through changeProp. The switch is redrawn from targetState once the write
 * finishes.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import app.titlebar.TitleBarItem
import com.evririo.melnovik.R
import app.remote.ResultCallback
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.settingWidget.bean.SettingItem
import com.evririo.melnovik.device.settingWidget.viewBinder.FunctionExplainItemViewBinder

/**
 * file: AcrossGestureSettingFragment
 * description: 隔空手势开关界面
 */
class AcrossGestureSettingFragment : BaseMoreSettingFragment() {
    lateinit var uiElement: UIElement
    lateinit var switchItem: RecycleItemBean
    /**
     * Switch value as the device reports it: "1" means on and any other string means off. It stays
     * "0" until the query answers.
     */
    var targetState = "0"
    /**
     * Copies targetState into the switch row and redraws the whole list, so switchItem must
     * already exist.
     */
    private fun updateTimeItems() {
        switchItem.isOpen = targetState == "1"
        mAdapter.notifyDataSetChanged()
    }

    override fun initView(view: View) {
        super.initView(view)
        mDid = arguments?.getString("did").toString()
        uiElement = JSON.parseObject(arguments?.getString("uiElement"), UIElement::class.java)
        mTitleBar.setTextCenter(WidgetTemplateUtils.unwrapExpression(uiElement.title))
        mRecycleView.setBackgroundResource(R.color.white)
        mAdapter.register(SettingItem::class.java, FunctionExplainItemViewBinder())

        // Resolves a dimen named "px" plus the width param. For example, width "200" looks up
        // px200. getIdentifier returns 0 when no such resource exists, and below that falls back
        // to px145.
        val width = _mActivity.resources.getIdentifier("px" + uiElement.nextPage.paramsJson.getString("width"),
                "dimen", _mActivity.packageName)
        val height = _mActivity.resources.getIdentifier("px" + uiElement.nextPage.paramsJson.getString("height"),
                "dimen", _mActivity.packageName)
        // The explanation row uses the builder's index and count for the resolved pixel width and
        // height.
        mShowItems.add(SettingItem.SettingItemBuilder()
                .withTitle(uiElement.nextPage.params.icon)
                .withIndex(resources.getDimensionPixelSize(if (width == 0) R.dimen.px145 else width))
                .withCount(resources.getDimensionPixelSize(if (height == 0) R.dimen.px145 else height))
                .withSubtitle(WidgetTemplateUtils.unwrapExpression(uiElement.nextPage.params.desc))
                .withFlag(11)
                .withTextColor(resources.getColor(R.color.color_909090))
                .build())

        mShowItems.add(TitleBarItem.builder()
                .setHeight(resources.getDimensionPixelSize(R.dimen.px9))
                .setBgColor(resources.getColor(R.color.color_f8f8f8))
                .build())

        // Kept in a field so updateTimeItems and the click handler can reach this row.
        switchItem = RecycleItemBean.RecycleItemBuilder()
                .leftMainInfo(WidgetTemplateUtils.unwrapExpression(uiElement.title))
                .viewType(101)
                .isOpen(false)
                .build()
        mShowItems.add(switchItem)
        mShowItems.add(TitleBarItem(false, false))
        updateTimeItems()

        // Only a non-null response that contains dataKey changes targetState. Failures and missing
        // keys leave the switch off.
        queryPropsByResourceId(listOf(uiElement.dataKey), object : ResultCallback<String> {
            override fun onSuccess(t: String?) {
                val obj = t?.let { JSON.parseObject(it) }
                if (obj != null) {
                    if (obj.containsKey(uiElement.dataKey)) {
                        targetState = obj.getString(uiElement.dataKey)
                        updateTimeItems()
                    }
                }

            }

            override fun onFailed(code: Int, msg: String?) {
            }
        })
    }

    override fun isSwitchInstant(): Boolean {
        return false
    }

    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleItemBean) {
        super.onItemRightClickListener(v, action, viewBean)
        if(viewBean == switchItem){
            // Requests the opposite of what the switch shows. The row is not flipped here;
            // onSettingFinish redraws it from targetState.
            targetState = if (switchItem.isOpen) "0" else "1"
            changeProp(uiElement.dataKey, targetState ,true )
        }
    }



    override fun onSettingFail() {
        super.onSettingFail()
        dismissLoading()
    }


    /**
     * Redraws the switch from targetState so it matches the value just written.
     */
    override fun onSettingFinish() {
        super.onSettingFinish()
        dismissLoading()
        updateTimeItems()
    }

    override fun onSettingStart() {
        super.onSettingStart()
        showLoading()
    }

    override fun onWriteFail(code: String?) {
        super.onWriteFail(code)
        dismissLoading()
    }

    companion object {
        /**
         * Puts the device id and the UIElement JSON under the keys that initView reads back.
         */
        fun getInstance(did: String?, uiElementStr: String): AcrossGestureSettingFragment {
            val fragment = AcrossGestureSettingFragment()
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("uiElement", uiElementStr)
            fragment.arguments = bundle
            return fragment
        }
    }
}
