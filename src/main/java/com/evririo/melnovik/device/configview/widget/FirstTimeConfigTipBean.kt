/*
 * Backs a first-time setup tip and decides from a stored boolean whether the tip is hidden. The
 * flag is kept in the share_data preferences under the device id, an underscore, and the first UI
 * element's dataKey; when it is missing, it reads as true and the tip shows. checkIsFirstShow
 * rereads it when the device model is ready and whenever an attribute or data key held by the
 * entity changes. setIsFirstShow writes the same key.
 */
package com.evririo.melnovik.device.configview.widget

import com.alibaba.fastjson.JSON
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.PreferenceCacheUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData

class FirstTimeConfigTipBean constructor(
    var deviceFunctionEntity: DeviceWidgetEntity,
    var isSingleBtn: Boolean = false
) : BaseWidgetBean(deviceFunctionEntity) {

    /**
     * Starts as an empty element so it is never null; init replaces it with the first parsed
     * element if there is one.
     */
    var uiElement: UIElement = UIElement()

    init {
        // Converts the entity's raw uiElement through a JSON string into typed elements; an empty
        // list keeps the default.
        JSON.parseArray(deviceFunctionEntity.uiElement.toJSONString(), UIElement::class.java)!!.firstOrNull()?.let {
            uiElement = it
        }
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        if (attr == "device_offline_status") {
            // Only the value "1" sets isOnLine to true; any other value sets it to false.
            isOnLine = "1" == value
            return true
        }
        if (deviceFunctionEntity.containsKey(attr)) {
            checkIsFirstShow()
            return true
        }
        return false
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        if (deviceFunctionEntity.containsKey(dataKey)) {
            checkIsFirstShow()
            return true
        }

        return false
    }

    fun checkIsFirstShow() {
        val sp = PreferenceCacheUtils.get(
            LumiConfigWrapper.getApp(), "${deviceViewModel?.deviceEntityLiveData?.value?.did}_${deviceFunctionEntity.firstUIElement.dataKey}",
            true, "share_data"
        ) as Boolean
        // A stored true gives needHiddenView(false) and shows the tip; false hides it.
        needHiddenView(!sp)
    }

    override fun deviceModelInited() {
        super.deviceModelInited()
        checkIsFirstShow()
    }

    fun setIsFirstShow(isFirstShow: Boolean) {
        PreferenceCacheUtils.put(
            LumiConfigWrapper.getApp(), "${deviceViewModel?.deviceEntityLiveData?.value?.did}_${deviceFunctionEntity.firstUIElement.dataKey}",
            isFirstShow, "share_data"
        )
    }

}
