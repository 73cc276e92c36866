package com.drabevan.module.camera.setting.detection

/**
 * A row of the detection settings: an event that is always on, or a switch over [Toggle.attrKey].
 */
sealed class DetectionSettingItem {
    abstract val id: String
    abstract val titleResId: Int

    data class Forced(override val id: String, override val titleResId: Int) : DetectionSettingItem()

    data class Toggle(
        override val id: String,
        override val titleResId: Int,
        val attrKey: String,
        val isChecked: Boolean,
        val definition: DetectionEventDefinition
    ) : DetectionSettingItem()

    companion object {
        /**
         * A switch needs the event's own switch attribute; an event without one can only be shown
         * as always on, so such a switch config gives null.
         */
        fun fromConfig(config: EventConfig): DetectionSettingItem? {
            val definition = config.definition
            return when {
                config.forced -> Forced(definition.id, definition.titleResId)
                definition.desResId.isEmpty() -> null
                else -> toggle(definition, config.isOn)
            }
        }

        fun toggle(definition: DetectionEventDefinition, isOn: Boolean): Toggle =
            Toggle(definition.id, definition.titleResId, definition.desResId, isOn, definition)
    }
}
