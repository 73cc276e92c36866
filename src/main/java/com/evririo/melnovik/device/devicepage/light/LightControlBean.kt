/*
 * Keeps a light panel's power, brightness, color temperature with its range, and RGB color, parsed
 * from device attribute updates. The constructor picks a color encoding from the last character of
 * the entity's version. For panel type 0 it also reads the temperature range from the first
 * uiElement. needUpdateByAttr matches an incoming attribute to a uiElement through its dataKey,
 * stores the parsed value under that element's key, and sets refresh flags that report whether
 * temperature or color changed. changeProp sends a new value for the view model's current device.
 */
package com.evririo.melnovik.device.devicepage.light

import android.text.TextUtils
import app.device.util.ColorTempUtils
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.ArgbUtils
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

class LightControlBean(
    deviceFunctionEntity: DeviceWidgetEntity,
    var panelType: Int
) : BaseWidgetBean(deviceFunctionEntity) {

    companion object {
        const val KEY_UI_ELEMENT_BRIGHTNESS = "brightness"
        const val KEY_UI_ELEMENT_MIN_TEMP = "min_temp"
        const val KEY_UI_ELEMENT_MAX_TEMP = "max_temp"
        const val KEY_UI_ELEMENT_SWITCH_STATUS = "switch_status"
        const val KEY_UI_ELEMENT_RGB = "color_rgb"
        const val KEY_UI_ELEMENT_TEMPERATURE = "color_temp"
    }

    /**
     * 亮度、开关状态、色温、色温范围、RGB值
     * 当前属性值是否有变化
     *
     */

    //当前亮度值
    var brightness = 0.0f
    //色温
    var colorTemp = 0

    //灯光的开关状态
    var isPowerOn = false

    /**
     * Becomes true once any attribute matching a uiElement dataKey arrives; nothing here resets
     * it.
     */
    var isUpdatedAttr = false

    //色温的最大，最小值
    var colorTempMin = 0
    var colorTempMax = 0
    /**
     * Last raw RGB value received, compared with the next one to decide isRefreshColor.
     */
    var colorValueSendPre = 0L//rgb值


    var deviceFunctionEntity = deviceFunctionEntity
    var version = "0"
    /**
     * Chooses how parseColorValue decodes RGB: "1" for a version ending in 3, "2" for one ending
     * in 4, otherwise "0".
     */
    var colorValueType = "0"
    //色温在范围内的比例
    var colorTempRate = 0f


    var color = 0

    /**
     * Both flags start true in init, so the first temperature and color values always count as
     * changes.
     */
    var isRefreshColor:Boolean = false //要不要刷新界面
    var isRefreshTemp:Boolean = false
    //发送色温的上一次值
    var colorTempSendValuePre = 0

    init {

        version = "0"
        colorValueType = "0"
        var version = deviceFunctionEntity.version
        // Only the last character counts, so "1.3" gives "3" and colorValueType "1"; an empty
        // version gives "" and type "0".
        version = version.takeLast(1)
        this.version = version
        if (version == "3") {
            colorValueType = "1"
        } else if (version == "4") {
            colorValueType = "2"
        }
        // Starts as 0xFFFFFF, which has zero alpha bits, until an RGB value is parsed.
        color = 0xFFFFFF
        isRefreshColor = true
        isRefreshTemp = true

        // 色温范围取自第一个 uiElement 的 minValue / maxValue
        if (panelType == 0) {
            // Applies only when that element's key is color_temp; a bound that parses to 0 falls
            // back to 2700 or 6500.
            if (deviceWidgetEntity.uiElement.size > 0) {
                val color_temp_object = deviceWidgetEntity.uiElement.getJSONObject(0)
                if (color_temp_object.get("key") == KEY_UI_ELEMENT_TEMPERATURE) {
                    colorTempMin = NumberUtils.parseInt(color_temp_object.getString("minValue"))
                    if (colorTempMin == 0) {
                        colorTempMin = 2700
                    }
                    colorTempMax = NumberUtils.parseInt(color_temp_object.getString("maxValue"))
                    if (colorTempMax == 0) {
                        colorTempMax = 6500
                    }
                }
            }
        }
    }

    /**
     * Type "0" uses ArgbUtils.toArgb, "1" keeps the low 32 bits and "2" the low 24, so 0x12ABCDEF
     * becomes 0xABCDEF. The input is returned unchanged, so colorValueSendPre stores the raw
     * value.
     */
    private fun parseColorValue(value: Long):Long {
        when (colorValueType) {
            "0" -> {
                color = ArgbUtils.toArgb(value, 0f)
            }
            "1" -> {
                color = value.toInt()
            }
            "2" -> {
                color = (value and 0xFFFFFF).toInt()
            }
        }
        return value
    }

    /**
     * Returns false only when the entity lacks attr, and true even when no dataKey matches. If
     * several elements share a dataKey, the last one's key wins.
     */
    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        super.needUpdateByAttr(attr, value)
        if (!deviceFunctionEntity.containsKey(attr)) {
            return false
        }
        var objectKey: String? = null

        for (i in 0 until deviceWidgetEntity.uiElement.size) {
            val uiElementObject = deviceFunctionEntity.uiElement.getJSONObject(i)
            val dataKey = uiElementObject.getString("dataKey")
            if (dataKey == attr) {
                objectKey = uiElementObject.getString("key")
                isUpdatedAttr = true
            }
        }

        if (objectKey != null) {
            when (objectKey) {
                KEY_UI_ELEMENT_BRIGHTNESS -> {
                    this.brightness = NumberUtils.parseFloat(value)
                }
                KEY_UI_ELEMENT_MIN_TEMP -> {
                    // Non-positive bounds are ignored, so the range keeps its earlier or default
                    // value.
                    if (NumberUtils.parseInt(value) > 0) {
                        this.colorTempMin = NumberUtils.parseInt(value)
                    }
                }
                KEY_UI_ELEMENT_MAX_TEMP -> {
                    if (NumberUtils.parseInt(value) > 0) {
                        this.colorTempMax = NumberUtils.parseInt(value)
                    }
                }
                KEY_UI_ELEMENT_SWITCH_STATUS -> {
                    //开关的状态
                    this.isPowerOn = TextUtils.equals(value, "1")
                }
                KEY_UI_ELEMENT_TEMPERATURE -> {
                    //色温
                    if(isRefreshTemp ||  colorTempSendValuePre != NumberUtils.parseInt(value)) {
                        isRefreshTemp = true
                        colorTempSendValuePre = NumberUtils.parseInt(value)
                        // Rate and Kelvin use the range as it stands now; a min or max that
                        // arrives later does not recompute them.
                        colorTempRate = ColorTempUtils.sendValueToRate(value,colorTempMin,colorTempMax)
                        colorTemp = ColorTempUtils.clampKelvinFromSend(value, this.colorTempMin, this.colorTempMax)
                    }else {
                        isRefreshTemp = false
                    }
                }
                KEY_UI_ELEMENT_RGB -> {
                    var value = NumberUtils.parseLong(value)
                    // Uses the same rule as temperature: once the flag is false, a repeat of the
                    // previous raw value leaves it false.
                    if(isRefreshColor || value != colorValueSendPre) {
                        isRefreshColor = true
                        value = parseColorValue(value)
                        colorValueSendPre = value
                    }else {
                        isRefreshColor = false
                    }
                }

            }
        }

        return true
    }

    fun changeProp(viewModel: DeviceViewModel, attr: String, value: String) {
        // Does nothing while the view model has no device entity yet.
        val deviceData = viewModel.deviceEntityLiveData.value ?: return
        this.changeValues(deviceData.did, attr, value, true, true, null, false)
    }

    /**
     * Falls back to colorTempMin while colorTemp is 0, e.g. 2700 under the panel type 0 default
     * before any color_temp update.
     */
    val temperature: Int
        get() = if (this.colorTemp == 0) {
            this.colorTempMin
        } else {
            this.colorTemp
        }

}
