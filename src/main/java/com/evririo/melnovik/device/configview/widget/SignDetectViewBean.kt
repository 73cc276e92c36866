/*
 * Holds the state of a presence-sensing widget and updates it from attribute pushes: a status
 * report sets whether nobody is present, and a data report is parsed from its text value into a
 * SignSensorLocationEntity.
 */
package com.evririo.melnovik.device.configview.widget

import com.drabevan.external.utils.json.toBean
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.repository.entity.SignSensorLocationEntity

class SignDetectViewBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {
    //实时在离，0-离开，1-在场
    var isNoOne = false
    /**
     * Replaced whole by each data report; starts as an empty entity.
     */
    var detectLoactions = SignSensorLocationEntity()

    companion object {
        const val EVENT_IN = "event_in"
        const val EVENT_STAY = "event_stay"
        const val EVENT_OUT = "event_out"
        const val EVENT_NONE = "event_none"


        // Attribute keys matched in needUpdateByAttr; only the status and data reports change
        // fields here.
        const val ATTR_DATA_REPORT = "13.22.85"
        const val ATTR_STATUS_REPORT = "3.51.85"
        const val ATTR_START_DATA_REPORT = "14.49.85"
        const val REAL_TIME_POSITION_OFF = "0"
        const val REAL_TIME_POSITION_ON = "1"
        const val EXTRA_SENSOR_ENTITY = "sign_sensor_entity"
        const val EXTRA_SENSOR_DID = "sign_sensor_did"
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        // Keys this widget does not hold are ignored; any held key returns true even when neither
        // branch below applies.
        if (!deviceWidgetEntity.containsKey(dataKey)) {
            return false
        }
        when (dataKey) {
            ATTR_STATUS_REPORT -> {
                // Only the exact value "0" counts as nobody present; "1" or anything else sets
                // false.
                isNoOne = REAL_TIME_POSITION_OFF == data.value
            }
            ATTR_DATA_REPORT -> {
                detectLoactions =  data.value.toBean(SignSensorLocationEntity::class.java)
            }
        }
        return true
    }
}
