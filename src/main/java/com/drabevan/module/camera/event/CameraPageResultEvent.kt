package com.drabevan.module.camera.event

/**
 * Posted by the camera page when it closes, back to the card of camera [did] that opened it
 * ([sourceId]): whether the page was left in playback, and at which playback time (0 for live).
 */
data class CameraPageResultEvent(
    val did: String?,
    val sourceId: String?,
    val isPlayback: Boolean,
    val playbackTimestamp: Long
)
