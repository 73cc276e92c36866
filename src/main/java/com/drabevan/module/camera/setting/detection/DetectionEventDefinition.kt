package com.drabevan.module.camera.setting.detection

/**
 * One detection event the camera can report: the switch that turns it on ([desResId], empty when
 * the event cannot be turned off) and its push ([sw]) and recording ([recordSwitchKey]) switches.
 * [i18nKey] is the event's key among the guide's switches.
 */
data class DetectionEventDefinition(
    val id: String,
    val titleResId: Int,
    val desResId: String,
    val sw: String?,
    val recordSwitchKey: String?,
    val i18nKey: String?
)
