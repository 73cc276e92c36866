package com.drabevan.arn.common.bean

import androidx.annotation.Keep

/**
 * A device attribute change pushed by the cloud, read from the push message's JSON.
 */
@Keep
class RNDevicePropChangeEvent {
    var attr: String? = null
    var value: String? = null
    var timeStamp: Long = 0
    var subjectId: String? = null
    var attach: String? = null
    var path: String? = null
    var did: String? = null
    var source: String? = null
    var identifyId: String? = null
}
