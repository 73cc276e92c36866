package com.drabevan.module.camera.config

/**
 * Payload of the camera pages' common LiveEventBus channel "CAMERA_COMMOM_EVENT_KEY": observers
 * switch on key (e.g. "CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA"); value carries any argument.
 */
data class LiveEventData(val key: String, val value: String)
