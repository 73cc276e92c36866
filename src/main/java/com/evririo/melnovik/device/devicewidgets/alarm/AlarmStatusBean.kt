/*
 * Holds an alarm's status fields; levelNum combines both codes, so confirm status 1 with alert
 * status 2 gives 12.
 */
package com.evririo.melnovik.device.devicewidgets.alarm

import androidx.annotation.Keep

@Keep
data class AlarmStatusBean(
    var alert_status: Int = 0,
    var colour: String = "",
    var alertId: String = "",
    var alert_confirm_status: Int = 0,
    var remark: String = ""
){
    val levelNum: Int
        get() = alert_confirm_status * 10 + alert_status
}
