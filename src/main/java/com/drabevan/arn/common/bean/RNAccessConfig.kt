package com.drabevan.arn.common.bean

import androidx.annotation.Keep

/**
 * The pairing page configuration of a device model.
 */
@Keep
class RNAccessConfig {
    var deviceName: String? = null
    var guidePage: GuidePage? = null

    @Keep
    class GuidePage {
        var imgUrl: String? = null
        var descDeviceState: String? = null
    }
}
