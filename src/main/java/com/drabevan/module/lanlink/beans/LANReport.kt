package com.drabevan.module.lanlink.beans

import androidx.annotation.Keep

/**
 * A trait value a hub reports over the LAN: the hub ([did]), the sub-device ([sdid]), the path with
 * its suffix, the value, its time and the source ("3,<id>,<trigger time>,...").
 */
@Keep
data class LANReport(
    val did: String? = null,
    val sdid: String = "",
    val src: String = "",
    val path: String = "",
    val value: Any? = null,
    val time: Long = 0
)
