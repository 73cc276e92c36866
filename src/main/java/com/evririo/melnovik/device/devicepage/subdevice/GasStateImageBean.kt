/*
 * Holds the state of a gas detector widget and updates it from incoming device data. The
 * constructor parses the entity's whole uiElement array and keeps the entries keyed for alarm,
 * preheat and breakdown. needUpdateByAttr is called per data key: it sets the preheat and
 * breakdown flags and the device state code. When the state is alarm or linkage alarm, it starts
 * an asynchronous fetch of alarm devices that fills positionNames and then asks the view model to
 * refresh. GasStateImageBeanViewBinder reads deviceState, deviceStatusData and stateUiElement to
 * draw the row.
 */
package com.evririo.melnovik.device.devicepage.subdevice

import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.alarming.event.AlarmDeviceEntity
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData
import app.callback.DeviceApiManager

class GasStateImageBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    var isPreheating = false
    var deviceState = 0
    var deviceStatusData: WidgetData? = null
    var isBreakdown = false
    var stateUiElement: UIElement? = null
    var preHeatUiElement: UIElement? = null
    var breakdownUIElement: UIElement? = null
    /**
     * Distinct alarm position names joined with "、", for example "Kitchen、Hall". A failed fetch
     * resets it to empty.
     */
    var positionNames = ""

    init {
        val jsonString: String = deviceWidgetEntity.uiElement?.toString() ?: ""
        val jsonArray = JSON.parseArray(jsonString, UIElement::class.java)
        // Entries with other keys are ignored. If two entries share a key, the later one wins.
        for (element in jsonArray) {
            when (element.key) {
                KEY_DEVICE_STATE_ALARM -> stateUiElement = element
                KEY_DEVICE_PREHEAT -> preHeatUiElement = element
                KEY_DEVICE_BREAKDOWN -> breakdownUIElement = element
            }
        }

    }

    /**
     * Returns false only when the entity does not match the key by its rule. Matching keys return
     * true even if none of the branches below applies.
     */
    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        if (!deviceWidgetEntity.containsKeyWithRule(dataKey)) {
            return false
        }
        val key = getKey(dataKey)
        when (key) {
            // An alarm-state update clears both the preheat and breakdown flags.
            KEY_DEVICE_STATE_ALARM -> {
                isPreheating = false
                isBreakdown = false
            }
            KEY_DEVICE_PREHEAT -> {
                val values: JSONArray? = preHeatUiElement?.valueList
                // The value list must hold exactly two entries, and the second entry's "value"
                // counts as true. For example, if it is "1" and data.value is "1", the flag
                // becomes true. Any other list size gives false.
                isPreheating = if (values != null && values.size == 2) {
                    val trueValue = values.getJSONObject(1)?.getString("value")
                    trueValue == data.value
                } else {
                    false
                }
            }
            KEY_DEVICE_BREAKDOWN -> {
                val values: JSONArray? = breakdownUIElement?.valueList
                isBreakdown = if (values != null && values.size == 2) {
                    val trueValue = values.getJSONObject(1)?.getString("value")
                    trueValue == data.value
                } else {
                    false
                }
            }
            KEY_DEVICE_STATE -> {
                // The raw data is kept so the binder can show its name, description and icon.
                deviceStatusData = data
                deviceState = NumberUtils.parseInt(data.value)
                // For example, a value of "2" (alarm) or "6" (linkage alarm) triggers the alarm
                // device query. Other codes leave positionNames untouched.
                if (deviceState == STATUS_ALARM || deviceState == STATUS_LINKAGE_ALARM) {
                    queryAlarmDevice()
                }
            }
        }
        return true
    }

    companion object {
        const val KEY_DEVICE_STATE_ALARM = "device_state_alarm" // 燃气报警
        const val KEY_DEVICE_PREHEAT = "device_preheat" // 预热中
        const val KEY_DEVICE_BREAKDOWN = "device_state_breakdown" // 故障
        const val KEY_DEVICE_STATE = "device_state" // 设备状态

        const val STATUS_NORMAL = 0 // 正常待机
        const val STATUS_PREHEATING = 1 // 预热中
        const val STATUS_ALARM = 2 //  燃气报警
        const val STATUS_EXPIRE = 3 //  使用过期
        const val STATUS_BREAKDOWN = 4 // 故障
        const val STATUS_LOW_POWER = 5 // 电量不足
        const val STATUS_LINKAGE_ALARM = 6 // 联动报警
    }

    /**
     * view defaults to null, so the call from needUpdateByAttr re-lays out nothing on failure.
     */
    fun queryAlarmDevice(view: View? = null) {
        DeviceApiManager.getInstance().fetchAlarmDevices(null, getDeviceInfo().did, false, object : MainThreadCallback<List<AlarmDeviceEntity>>() {
            override fun onResponseSuccess(data: List<AlarmDeviceEntity>) {
                // An empty result returns early, so positionNames keeps its previous value.
                if (data.isEmpty()) {
                    return
                }
                val positionIds = mutableListOf<String>()
                val stringBuilder = StringBuilder()
                for (deviceEntity in data) {
                    // Deduplicates by positionId, keeping the first name seen for each id in list
                    // order. For example, (p1, Kitchen), (p1, Kitchen), (p2, Hall) yields
                    // "Kitchen、Hall".
                    if (!positionIds.contains(deviceEntity.positionId)) {
                        stringBuilder.append(deviceEntity.positionName).append("、")
                        positionIds.add(deviceEntity.positionId)
                    }
                }
                positionNames = stringBuilder.toString()
                // Drops the trailing separator left by the loop.
                if (positionNames.endsWith("、")) {
                    positionNames = positionNames.substring(0, positionNames.length - 1)
                }
                deviceViewModel?.refreshAllUI()
            }

            override fun onResponseFail(code: Int, msg: String?) {
                positionNames = ""
                view?.requestLayout()
            }
        })
    }
}
