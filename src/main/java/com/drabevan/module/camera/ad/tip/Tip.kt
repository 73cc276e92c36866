package com.drabevan.module.camera.ad.tip

/**
 * A promotion tip on a camera page: its text, whether the user may close it, where a tap leads and
 * the ad's id (sent back when it is closed).
 */
data class Tip(
    val text: String,
    val allowClose: Boolean,
    val redirect: String?,
    val adId: String
)
