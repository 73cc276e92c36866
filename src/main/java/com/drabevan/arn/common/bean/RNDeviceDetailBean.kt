package com.drabevan.arn.common.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A device's details as the cloud's device query gives them.
 */
@Keep
class RNDeviceDetailBean {
    var did: String? = null
    var deviceName: String? = null
    /**
     * The device's home, which the cloud's detail names homePositionId (positionId is its room).
     */
    @SerializedName("homePositionId")
    var homeId: String? = null
    var positionId: String? = null
    /**
     * 1 is online.
     */
    var state: Int = 0
    var timeZone: String? = null
    var timeZoneId: String? = null
}
