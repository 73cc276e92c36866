package com.drabevan.sdk.device.function.common.event

/**
 * The user unbound (removed) the device.
 */
data class DeviceRemovedEvent(val did: String)
