package com.drabevan.module.camera.setting.detection

import com.drabevan.api.camera.CameraConfig

/**
 * Builds a model's detection settings. [build]'s typeFlags is the camera's special-baby point
 * count (SpecialBabyPointManager); 1 adds mouth and nose covering detection.
 */
interface DetectionSettingStrategy {

    fun build(typeFlags: Int?): DetectionSettingData

    companion object {
        fun forModel(model: String): DetectionSettingStrategy =
            if (CameraConfig.isG410Camera(model)) DoorbellStrategy else CameraStrategy
    }
}

/**
 * A doorbell camera: the ring and lingering are always reported; face recognition and the
 * tamper alarm are switches.
 */
internal object DoorbellStrategy : BaseStrategy() {
    override fun getEventConfigs(typeFlags: Int?): List<EventConfig> = listOf(
        EventConfig(DetectionEventRegistry.DOORBELL, forced = true),
        EventConfig(DetectionEventRegistry.LINGER, forced = true),
        EventConfig(DetectionEventRegistry.FACE_DETECT),
        EventConfig(DetectionEventRegistry.DAMAGE_ALARM)
    )
}

/**
 * Other cameras: motion, person and AI sound detection as switches.
 */
internal object CameraStrategy : BaseStrategy() {
    override fun getEventConfigs(typeFlags: Int?): List<EventConfig> {
        val configs = mutableListOf(
            EventConfig(DetectionEventRegistry.MOTION_DETECT),
            EventConfig(DetectionEventRegistry.HUMAN_DETECT),
            EventConfig(DetectionEventRegistry.AI_SOUND)
        )
        if (typeFlags == 1) configs.add(EventConfig(DetectionEventRegistry.MOUTH_DETECT))
        return configs
    }
}
