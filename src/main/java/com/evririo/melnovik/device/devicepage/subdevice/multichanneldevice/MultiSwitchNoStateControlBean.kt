/*
 * Builds its switch list from the uiElementStr JSON once at construction. changeProp sends the
 * opposite of an element's stored value to the device, and needUpdateByAttr writes reported values
 * back so the next toggle starts from the reported state.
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

open class MultiSwitchNoStateControlBean(var version: String = "", var deviceFunctionEntity: DeviceWidgetEntity): BaseWidgetBean(deviceFunctionEntity) {
    var switchUiElement: MutableList<UIElement> = mutableListOf()
    var buttonSize = 0
    init {
        switchUiElement = JSON.parseArray(uiElementStr, UIElement::class.java)
        buttonSize = switchUiElement.size
    }

    open fun changeProp(viewModel: DeviceViewModel, switchUiElementEntity: UIElement): Disposable? {
        return viewModel.deviceEntityLiveData.value?.let {
            // Stored "0" sends "1", stored "1" sends "0", and a null or unknown value also sends
            // "1".
            val switchValue = if (switchUiElementEntity.value == "1") { "0" } else { "1" }
            // switchValue is not written into the element here; needUpdateByAttr is the shown path
            // that stores a new value.
            this.changeValues(it.did, switchUiElementEntity.dataKey, switchValue, false)
        }
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        switchUiElement.forEach {
            WidgetTemplateUtils.extractExpressionBody(it.desc)
            if (it.dataKey == dataKey) {
                it.value = data.value

            }
        }
        // Returns true on every call, ignoring the base result.
        return true
    }


}
