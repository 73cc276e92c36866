package com.drabevan.sdk.device.function.common.event

/**
 * A device attribute (resource) change pushed by the cloud.
 */
data class DeviceFunctionPropChangeEvent(
    val subjectId: String,
    val attr: String,
    val value: String?,
    val timeStamp: Long?,
    val attrChannel: Int,
    val source: String?,
    val identifyId: String?,
    val pushType: String?
)
