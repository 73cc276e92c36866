package com.drabevan.sdk.device.function.replace.gateway.beans

import androidx.annotation.Keep

/**
 * The state of a hub replacement: code "1" replacing, "0" done, anything else failed; with the
 * old hub and both names.
 */
@Keep
data class GatewayReplaceResult(
    val code: String? = null,
    val oldDid: String? = null,
    val oldDevName: String? = null,
    val newDevName: String? = null
)
