package com.evririo.melnovik.alarming.event

import androidx.annotation.Keep

/**
 * A device whose alarm fired: when (epoch millis), which device and in which position.
 */
@Keep
class AlarmDeviceEntity {
    var triggerTime: Long = 0
    var deviceName: String? = null
    var positionId: String = ""
    var positionName: String? = null
}
