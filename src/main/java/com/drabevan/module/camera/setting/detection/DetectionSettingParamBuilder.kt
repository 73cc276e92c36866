package com.drabevan.module.camera.setting.detection

/**
 * The attributes that the guide's detection choices write to the camera.
 */
object DetectionSettingParamBuilder {

    /**
     * Each known event writes its own switch ("1"/"0"), and its push and recording switches
     * follow the guide's push and recording choices.
     */
    fun buildGuideParams(
        eventStates: Map<String, Boolean>,
        isPushEnabled: Boolean,
        isRecordEnabled: Boolean
    ): HashMap<String, String> {
        val params = HashMap<String, String>()
        eventStates.forEach { (id, isOn) ->
            val definition = DetectionEventRegistry.get(id) ?: return@forEach
            if (definition.desResId.isNotEmpty()) params[definition.desResId] = flag(isOn)
            definition.sw?.let { params[it] = flag(isPushEnabled) }
            definition.recordSwitchKey?.let { params[it] = flag(isRecordEnabled) }
        }
        return params
    }

    private fun flag(value: Boolean) = if (value) "1" else "0"
}
