/*
 * Turns the widget's uiElementStr JSON into a list of switch elements, sends a toggled value for
 * one of them through changeValues, and refreshes stored values from attribute updates. The toggle
 * reads the stored value, so it is only as current as the last needUpdateByAttr call.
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

open class MultiSwitchControlBean(var version: String = "", var deviceFunctionEntity: DeviceWidgetEntity): BaseWidgetBean(deviceFunctionEntity) {
    var switchUiElement: MutableList<UIElement> = mutableListOf()
    var buttonSize = 0
    init {
        switchUiElement = JSON.parseArray(uiElementStr, UIElement::class.java)
        // buttonSize is counted once here and is not recomputed if switchUiElement is later
        // reassigned.
        buttonSize = switchUiElement.size
    }

    open fun changeProp(viewModel: DeviceViewModel, switchUiElementEntity: UIElement): Disposable? {
        // Yields null, sending nothing, while the view model holds no device entity.
        return viewModel.deviceEntityLiveData.value?.let {
            val switchValue = if (switchUiElementEntity.value == "1") { "0" } else { "1" }
            this.changeValues(it.did, switchUiElementEntity.dataKey, switchValue, false)
        }
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        switchUiElement.forEach {
            WidgetTemplateUtils.extractExpressionBody(it.desc)
            // Every element with a matching dataKey is updated, so an update for "pwr2" changes
            // only elements keyed "pwr2", and all of them if the key repeats.
            if (it.dataKey == dataKey) {
                it.value = data.value

            }
        }
        return true
    }


}
