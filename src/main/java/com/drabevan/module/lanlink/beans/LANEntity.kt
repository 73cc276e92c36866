package com.drabevan.module.lanlink.beans

import androidx.annotation.Keep

/**
 * One message over the LAN tunnel: a command ([cmd]) of a [type] ("session" or "device") with its
 * payload ([data]) and sequence number; replies come back with "_done" after the command's name.
 */
@Keep
data class LANEntity(
    val seq: Int = 0,
    val type: String? = null,
    val cmd: String? = null,
    val data: Any? = null
)
