package com.drabevan.arn.common.bean

import androidx.annotation.Keep

/**
 * A device's details as the cloud's device query gives them.
 */
@Keep
class RNDeviceDetailBean {
    var did: String? = null
    var deviceName: String? = null
    var homeId: String? = null
    var positionId: String? = null
    /**
     * 1 is online.
     */
    var state: Int = 0
    var timeZone: String? = null
    var timeZoneId: String? = null
}
