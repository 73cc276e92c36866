/*
 * Parses the widget's uiElementStr JSON into switch elements, sends a toggled value for one of
 * them through changeValues, and copies attribute updates back into the elements. changeProp picks
 * the new value from the stored one, so updates must arrive through needUpdateByAttr for a toggle
 * to go the right way.
 */
package com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice

import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData
import io.reactivex.disposables.Disposable

open class MultiSwitchActionControlBean(var version: String = "", var deviceFunctionEntity: DeviceWidgetEntity): BaseWidgetBean(deviceFunctionEntity) {
    var switchUiElement: MutableList<UIElement> = mutableListOf()
    var buttonSize = 0
    init {
        switchUiElement = JSON.parseArray(uiElementStr, UIElement::class.java)
        buttonSize = switchUiElement.size
    }

    open fun changeProp(viewModel: DeviceViewModel, switchUiElementEntity: UIElement): Disposable? {
        return viewModel.deviceEntityLiveData.value?.let {
            // "1" becomes "0"; any other stored value, even an empty one, becomes "1".
            val switchValue = if (switchUiElementEntity.value == "1") { "0" } else { "1" }
            this.changeValues(it.did, switchUiElementEntity.dataKey, switchValue, false)
        }
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        switchUiElement.forEach {
            if (it.dataKey == dataKey) {
                it.value = data.value
            }
        }
        // Always true, whatever the base call returned or whether any element matched.
        return true
    }


}
