/*
 * Maps the integer video-type codes used by cloud recordings to a display string and an icon, and
 * looks up a constant from its code.
 */
package com.drabevan.module.camera.lg.uplusbox.model.entity

import com.drabevan.module.camera.R

enum class VideoType(val value: Int, val strResId: Int, val iconResId: Int) {
    /**
     * ALL carries 0 instead of a drawable id, so any code that shows icons must handle it.
     */
    ALL(0, R.string.camera_lg_ubox_flowlayout_type_all,0),
    TIME_LAPSE(3, R.string.camera_lg_ubox_flowlayout_type_Time_lapse,R.drawable.lm_camera_ubox_time_lapse),
    IFTTT(4, R.string.camera_lg_ubox_flowlayout_type_iftt,R.drawable.lm_camera_ubox_ifttt_detected),
    SOUNDDETECTION(5, R.string.camera_lg_ubox_flowlayout_type_Abnormal_sound_Detected,R.drawable.lm_camera_ubox_abnormal_sound_detected),
    MOTIONDETECTION(6, R.string.camera_lg_ubox_flowlayout_type_motion_detected,R.drawable.lm_camera_ubox_motion_detected),
    HUAME(8, R.string.camera_title_human_sence,R.drawable.lm_camera_ubox_human_detected),
    PET(9, R.string.camera_title_pet_sence,R.drawable.lm_camera_ubox_pet_detected);

    companion object {
        /**
         * The codes are not contiguous, so fromInt returns null for unmapped values such as 1, 2
         * or 7.
         */
        private val map = values().associateBy(VideoType::value)
        fun fromInt(type: Int) = map[type]
    }
}
