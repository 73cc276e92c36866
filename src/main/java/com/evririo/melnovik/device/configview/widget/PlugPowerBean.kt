/*
 * Holds a plug widget's power state: isPowerOn is read from the UI element whose key is
 * "plug_status". At construction it scans every uiElement entry through parseObject, keeps the
 * last match and reads on when its value is "1". Later attribute pushes go through
 * needUpdateByAttr, which maps the data key to that element key before updating isPowerOn.
 * parseObject accepts the newer UIElementV2 shape and falls back to the older UIElement shape.
 */
package com.evririo.melnovik.device.configview.widget

import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.MainText
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.UIElementV2
import com.evririo.melnovik.device.devicewidgets.WidgetData

class PlugPowerBean(deviceFunctionEntity: DeviceWidgetEntity) :
    BaseWidgetBean(deviceFunctionEntity) {

    companion object {
        /**
         * Element key that marks the power element.
         */
        val KEY_PLUG_STATUS = "plug_status"
    }

    var deviceFunctionEntity = deviceFunctionEntity

    var isPowerOn = false


    var element: UIElementV2? = null

    /**
     * Returns false only when the entity lacks attr, and true otherwise. If several elements share
     * the dataKey, the last one's key wins. For example, with element {dataKey:"sw",
     * key:"plug_status"}, value "1" sets isPowerOn true, "0" sets it false, and an empty value
     * leaves it unchanged.
     */
    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        super.needUpdateByAttr(attr, value)
        val needUpdate = deviceFunctionEntity.containsKey(attr)
        if (needUpdate.not())return false
        var key: String? = null
        for (i in deviceFunctionEntity.uiElement.indices) {
            val element =
                deviceFunctionEntity.uiElement.getJSONObject(i)
            if (element.getString("dataKey") == attr) {
                key = element.getString("key")
            }
        }
        if (key != null) {
            if (key == KEY_PLUG_STATUS && value.isNotEmpty()) {
                isPowerOn = value == "1"
            }
        }
        return true
    }

    /**
     * Delegates unchanged to the base class.
     */
    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        return super.needUpdateByAttr(dataKey, data)
    }

    init {
        element?.let {
            for (i in 0 until (deviceFunctionEntity.uiElement.size)) {
                val item = deviceFunctionEntity.uiElement.getString(i).orEmpty()
                val newItem = parseObject(item)
                if (newItem?.key == KEY_PLUG_STATUS) {
                    element = newItem
                }
            }
        }

        // Scans every entry, and a later match overwrites an earlier one, so the last plug_status
        // element is kept.
        deviceFunctionEntity.let {
            if (element == null) {
                for (i in 0 until (deviceFunctionEntity.uiElement.size)) {
                    val item = deviceFunctionEntity.uiElement.getString(i).orEmpty()
                    val newItem = parseObject(item)
                    if (newItem?.key == KEY_PLUG_STATUS) {
                        element = newItem
                    }
                }
            }
        }
        // Only the exact string "1" counts as on; any other value, including null, gives false.
        element?.let {
            isPowerOn = it.value == "1"
        }
    }

    /**
     * Tries UIElementV2 first. If that throws, it parses the string as UIElement, clears desc,
     * title and hint, and round-trips it through JSON into UIElementV2, then gives desc, title and
     * hint fresh MainText objects. Returns null if the UIElement parse fails, or if the conversion
     * fails.
     */
    fun parseObject(s: String): UIElementV2? {
        return try {
            JSON.parseObject(s, UIElementV2::class.java)
        } catch (e: Exception) {
            val oldElement = try {
                JSON.parseObject(s, UIElement::class.java).apply {
                    this.desc = null
                    this.title = null
                    this.hint = null
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return null
            }
            val element =
                try {
                    JSON.parseObject(JSON.toJSONString(oldElement), UIElementV2::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            element?.desc = MainText().apply {
                value = oldElement.desc
            }
            element?.title = MainText().apply {
                value = oldElement.title
            }
            element?.hint = MainText().apply {
                value = oldElement.hint
            }
            element
        }
    }
}
