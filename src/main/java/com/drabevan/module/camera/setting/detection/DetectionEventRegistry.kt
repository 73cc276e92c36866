/*
 * Holds one fixed DetectionEventDefinition per detection event and resolves an id string back to
 * its definition through get. Each definition pairs a title string resource with the key strings
 * desResId, sw and recordSwitchKey, plus an optional i18nKey. A null sw or recordSwitchKey means
 * the event has no such key. BaseStrategy uses CLOUD_RECORD and PUSH for its recording and push
 * toggles.
 */
package com.drabevan.module.camera.setting.detection

import com.drabevan.module.camera.R

/**
 * As an object, its definitions are created once and shared, so get always returns these same
 * instances.
 */
object DetectionEventRegistry {

    val DOORBELL = DetectionEventDefinition(
        id = "doorbell",
        titleResId = R.string.camera_control_visitor_ring_bell,
        desResId = "",
        sw = "doorbell_push_enable",
        recordSwitchKey = "doorbell_record_enable",
        i18nKey = null
    )

    val LINGER = DetectionEventDefinition(
        id = "linger",
        titleResId = R.string.app_camera_playbace_select_linger_detection,
        desResId = "pir_enable",
        sw = "pir_push_enable",
        recordSwitchKey = "pir_record_enable",
        i18nKey = null
    )

    val HUMAN_DETECT = DetectionEventDefinition(
        id = "human_detect",
        titleResId = R.string.camera_title_human_sence,
        desResId = "human_detect_enable",
        sw = "body_push_enable",
        recordSwitchKey = "body_record_enable",
        i18nKey = "human"
    )

    val MOTION_DETECT = DetectionEventDefinition(
        id = "motion_detect",
        titleResId = R.string.camera_title_mobile_sence,
        desResId = "mdtrigger_enable",
        sw = "md_push_enable",
        recordSwitchKey = "md_record_enable",
        i18nKey = "motion"
    )

    val DAMAGE_ALARM = DetectionEventDefinition(
        id = "damage_alarm",
        titleResId = R.string.camera_control_visitor_dismantle,
        desResId = "damage_alarm",
        sw = "dismantle_push_enable",
        recordSwitchKey = "dismantle_record_enable",
        i18nKey = "KEY_DAMAGE_ALARM"
    )

    val FACE_DETECT = DetectionEventDefinition(
        id = "face_detect",
        titleResId = R.string.app_camera_home_facial_recognition,
        desResId = "face_detect_enable",
        sw = "face_push_enable",
        recordSwitchKey = "face_record_enable",
        i18nKey = "KEY_FACE"
    )


    /**
     * From here on, sw and recordSwitchKey are null for every entry except MOUTH_DETECT, which has
     * both.
     */
    val AI_SOUND = DetectionEventDefinition(
        id = "ai_sound",
        titleResId = R.string.app_camera_detection_settings_ai_sound,
        desResId = "ai_sound_enable",
        sw = null,
        recordSwitchKey = null,
        i18nKey = "ai_sound"
    )

    val MOUTH_DETECT = DetectionEventDefinition(
        id = "mouth_detect",
        titleResId = R.string.app_camera_all_video_desc_mouth_nose_covering_short,
        desResId = "mouth_detection_enable",
        sw = "mouth_detection_push_enable",
        recordSwitchKey = "mouth_detection_record_enable",
        i18nKey = "mouth"
    )

    /**
     * These arguments are passed by position, so their order must match the
     * DetectionEventDefinition constructor. Here the last three are null.
     */
    val PET_DETECT = DetectionEventDefinition(
        "pet_detect",
        R.string.app_camera_ai_pet_detection,
        "pets_detect_enable",
        null,
        null,
        null
    )

    val PACKAGE_DETECT = DetectionEventDefinition(
        "package_detect",
        R.string.app_camera_settings_package_recognition,
        "package_detect_enable",
        null,
        null,
        null
    )

    val VEHICLE_DETECT = DetectionEventDefinition(
        id = "vehicle_detect",
        titleResId = R.string.app_camera_home_vehicle_identification,
        desResId = "vehicle_detect_enable",
        sw = null,
        recordSwitchKey = null,
        i18nKey = null
    )

    /**
     * CLOUD_RECORD and PUSH are not detection events. They are the recording and push options that
     * BaseStrategy.build adds as toggles.
     */
    val CLOUD_RECORD = DetectionEventDefinition(
        id = "cloud_record",
        titleResId = R.string.fYtchODG69926,
        desResId = "KEY_RECORD",
        sw = null,
        recordSwitchKey = null,
        i18nKey = "KEY_RECORD"
    )

    val PUSH = DetectionEventDefinition(
        id = "push",
        titleResId = R.string.l2LcT54pwy930,
        desResId = "KEY_PUSH",
        sw = null,
        recordSwitchKey = null,
        i18nKey = "KEY_PUSH"
    )

    /**
     * Matches the id exactly and case-sensitively against each val's id. For example, "push" gives
     * PUSH, while "Push" or any unknown id gives null. A new definition can be reached here only
     * if a branch is added for it.
     */
    fun get(eventId: String): DetectionEventDefinition? = when (eventId) {
        "doorbell" -> DOORBELL
        "linger" -> LINGER
        "human_detect" -> HUMAN_DETECT
        "motion_detect" -> MOTION_DETECT
        "damage_alarm" -> DAMAGE_ALARM
        "face_detect" -> FACE_DETECT

        "ai_sound" -> AI_SOUND
        "mouth_detect" -> MOUTH_DETECT
        "pet_detect" -> PET_DETECT
        "package_detect" -> PACKAGE_DETECT
        "vehicle_detect" -> VEHICLE_DETECT
        "cloud_record" -> CLOUD_RECORD
        "push" -> PUSH
        else -> null
    }
}
