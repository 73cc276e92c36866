package com.drabevan.module.camera.setting.detection

/**
 * How a model shows one detection event: always on ([forced]) or as a switch, on or off by default.
 */
data class EventConfig(
    val definition: DetectionEventDefinition,
    val forced: Boolean = false,
    val isOn: Boolean = false
)
