package com.drabevan.camera.config

/**
 * Values and attribute names the camera's setting pages share.
 */
object CameraConstants {

    /** Detection trigger intervals (14.105.85), in seconds, as the camera stores them. */
    object SettingKey {
        const val INTERVAL_TIME_15 = "15"
        const val INTERVAL_TIME_30 = "30"
        const val INTERVAL_TIME_60 = "60"
        const val INTERVAL_TIME_180 = "180"
        const val INTERVAL_TIME_300 = "300"
        const val INTERVAL_TIME_600 = "600"
    }

    /** Names under which a prop change reports the video light's position (14.192.85) and its auto mode support (3.14.85). */
    object CameraAttr {
        const val SETTING_KEY_VIDEO_LIGHT_NAME = "video_light_position"
        const val SETTING_KEY_VIDEO_LIGHT_SUPPORT_NAME = "video_light_support"
    }
}
