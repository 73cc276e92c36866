/*
 * Returns a fixed list of four descriptors in display order: two fixed entries with only an id and
 * a title, then two switches whose keys ("KEY_FACE", "KEY_DAMAGE_ALARM") differ from their ids.
 * The list is the same whatever hardwareVersion is passed.
 */
package com.drabevan.module.camera.widget.guide

import com.drabevan.module.camera.R

/**
 * G410 策略:
 *  - 强制项:按门铃、逗留侦测
 *  - 开关:人脸识别、防拆
 */
internal object G410Strategy : DetectingOptionStrategy {
    override fun build(viewModel: GuideViewMode, hardwareVersion: Int?): List<OptionDescriptor> {
        return listOf(
            OptionDescriptor.Forced("ring", R.string.camera_control_visitor_ring_bell),
            OptionDescriptor.Forced("linger", R.string.app_camera_playbace_select_linger_detection),
            OptionDescriptor.Toggle(
                "face",
                R.string.app_camera_home_facial_recognition,
                { it.currentFaceDetectMode },
                "KEY_FACE",
            ),
            OptionDescriptor.Toggle(
                "damage",
                R.string.camera_control_visitor_dismantle,
                { it.currentDamageAlarmMode },
                "KEY_DAMAGE_ALARM",
            ),
        )
    }
}
