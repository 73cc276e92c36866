package com.drabevan.external.utils

/**
 * This phone's id (see getDeviceId), read as a property; Java reads it as ContextEXKt.getDeviceId().
 */
val deviceId: String
    get() = getDeviceId()
