/*
 * Builds the E1 option list of switch descriptors, each pairing an id, a title, a reader for the
 * current camera state and a key string that here equals the id.
 */
package com.drabevan.module.camera.widget.guide

import com.drabevan.module.camera.R

/**
 * E1 策略:
 *  - 3 条开关(运动/人形/AI 声音)
 *  - hardwareVersion == 1 追加防口罩开关
 */
internal object E1Strategy : DetectingOptionStrategy {
    override fun build(viewModel: GuideViewMode, hardwareVersion: Int?): List<OptionDescriptor> {
        // Each toggle shows the camera state the view model reads for it.
        val list = mutableListOf<OptionDescriptor>(
            OptionDescriptor.Toggle("motion", R.string.camera_title_mobile_sence, { it.currentMotionDetectMode }, "motion"),
            OptionDescriptor.Toggle("human", R.string.camera_title_human_sence, { it.currentHumanDetectMode }, "human"),
            OptionDescriptor.Toggle("ai_sound", R.string.app_camera_detection_settings_ai_sound, { it.currentAiSoundDetectMode }, "ai_sound"),
        )
        // A null or any other version keeps three entries; version 1 gives four, with the mouth
        // switch last.
        if (hardwareVersion == 1) {
            list.add(OptionDescriptor.Toggle("mouth", R.string.app_camera_all_video_desc_mouth_nose_covering_short, { it.currentMouthDetectMode }, "mouth"))
        }
        return list
    }
}
