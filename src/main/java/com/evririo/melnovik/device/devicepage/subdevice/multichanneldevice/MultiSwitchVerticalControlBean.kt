/*
 * Keeps switch elements parsed from uiElementStr, toggles one on the device per changeProp call,
 * and applies attribute updates to both the elements' values and their desc text. An element's
 * desc is matched by the expression body extracted from it, so one update can rewrite desc as well
 * as value.
 */
package com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice

import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData
import io.reactivex.disposables.Disposable

open class MultiSwitchVerticalControlBean(var version: String = "", var deviceFunctionEntity: DeviceWidgetEntity): BaseWidgetBean(deviceFunctionEntity) {
    var switchUiElement: MutableList<UIElement> = mutableListOf()
    var buttonSize = 0
    init {
        switchUiElement = JSON.parseArray(uiElementStr, UIElement::class.java)
        buttonSize = switchUiElement.size
    }

    open fun changeProp(viewModel: DeviceViewModel, switchUiElementEntity: UIElement): Disposable? {
        return viewModel.deviceEntityLiveData.value?.let {
            // Any stored value other than "1" sends "1".
            val switchValue = if (switchUiElementEntity.value == "1") { "0" } else { "1" }
            this.changeValues(it.did, switchUiElementEntity.dataKey, switchValue, false)
        }
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        switchUiElement.forEach {
            // Compares the expression body taken from desc with the incoming key; on a match desc
            // is overwritten with data.desc, so later updates are matched against the new desc.
            if (WidgetTemplateUtils.extractExpressionBody(it.desc) == dataKey) {
                it.desc = data.desc
            }
            // Checked independently of the desc match, so one update can change both desc and
            // value of the same element.
            if (it.dataKey == dataKey) {
                it.value = data.value

            }
        }
        return true
    }


}
