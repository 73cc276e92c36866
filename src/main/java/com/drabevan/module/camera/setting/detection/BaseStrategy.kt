/*
 * Gives detection-setting strategies a shared build. Subclasses supply event configs for the type
 * flags, and any config that fromConfig turns into null is dropped. Cloud record and push are
 * always added as switched-on toggles.
 */
package com.drabevan.module.camera.setting.detection

abstract class BaseStrategy : DetectionSettingStrategy {

    abstract fun getEventConfigs(typeFlags: Int?): List<EventConfig>

    override fun build(typeFlags: Int?): DetectionSettingData {
        val forcedItems = getEventConfigs(typeFlags)
            .mapNotNull { DetectionSettingItem.fromConfig(it) }
        return DetectionSettingData(
            detectionEvents = forcedItems,
            recordingOptions = listOf(
                DetectionSettingItem.toggle(DetectionEventRegistry.CLOUD_RECORD, isOn = true)
            ),
            pushOptions = listOf(
                DetectionSettingItem.toggle(DetectionEventRegistry.PUSH, isOn = true)
            )
        )
    }
}
