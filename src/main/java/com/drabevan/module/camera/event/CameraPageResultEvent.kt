package com.drabevan.module.camera.event

/**
 * Posted once when the live page of camera [did], opened from the card [sourceId], is left: whether
 * it was playing back and at which time, so the card can follow on.
 */
data class CameraPageResultEvent(
    val did: String?,
    val sourceId: String?,
    val isPlayback: Boolean,
    val playbackTimestamp: Long
)
