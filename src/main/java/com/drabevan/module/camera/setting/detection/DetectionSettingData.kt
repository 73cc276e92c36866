package com.drabevan.module.camera.setting.detection

/**
 * The detection settings page of one model: its events, then its recording and push switches.
 */
data class DetectionSettingData(
    val detectionEvents: List<DetectionSettingItem>,
    val recordingOptions: List<DetectionSettingItem>,
    val pushOptions: List<DetectionSettingItem>
)
