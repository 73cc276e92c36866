/*
 * An event carrying a device's did and model, both defaulting to empty strings.
 */
package com.evririo.melnovik.device.event

data class DeviceDeleteEvent(
    var did: String = "",
    var model: String = ""
)
