/*
 * Turns a setting key and its raw numeric string into display text for the settings list, using
 * app string resources. The device model decides how sensitivity is shown. A value that is
 * missing, not an integer, or paired with an unknown key gives an empty result.
 */
package com.drabevan.module.camera.setting

import com.drabevan.api.camera.CameraConfig
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.camera.R

/**
 * 设置属性描述、值转换
 */
interface SettingAttr {
    companion object {
        // 灵敏度等级
        const val ATTR_DETECTION_SENSITIVITY = "pir_sensivity"

        // 触发间隔
        const val ATTR_DETECTION_INTERVAL = "pir_interval"

        // 可疑人员触发时长
        const val ATTR_STAY_TIME = "pir_stay_time"

        /**
         * 值描述
         */
        fun toDescString(model : String? = null ,key: String?, value: String?): String {
            // A null or non-numeric value returns early, before any key is checked.
            val intValue = value?.toIntOrNull() ?: return ""
            return when (key) {
                ATTR_DETECTION_SENSITIVITY -> {
                    // For these two models, the number is put into the range-unit format string.
                    // Other models only tell 0 (low) apart from every other value (high), so 5
                    // reads as high.
                    if (CameraConfig.isG4ProCamera(model) || CameraConfig.isG400Camera(model)) {
                        val string = LumiConfigWrapper.getApp().getString(R.string.doorlock_detection_range_unit)
                        String.format(string, intValue.toString())
                    } else {
                        when (intValue) {
                            0 -> getApp().getString(R.string.common_low)
                            else -> getApp().getString(R.string.common_high)
                        }
                    }

                }
                // Stay time and trigger interval both use the seconds-to-text conversion.
                ATTR_STAY_TIME,
                ATTR_DETECTION_INTERVAL -> {
                    toSecond(intValue)
                }
                "work_mode" -> {
                    // Only 0, 1 and 2 map to doorbell mode names. Any other number gives an empty
                    // string.
                    when (intValue) {
                        0 -> getApp().getString(R.string.device_control_doorbell_mode_ordinary)
                        1 -> getApp().getString(R.string.device_control_doorbell_mode_save)
                        2 -> getApp().getString(R.string.device_control_doorbell_mode_connect)
                        else -> ""
                    }
                }
                else -> ""
            }

        }

        /**
         * Values of 60 or more use integer division into whole minutes. For example, 90 gives "1"
         * plus the minute unit, and the remaining 30 seconds are dropped. A value of 45 gives "45"
         * plus the second unit. Negative values take the seconds branch.
         */
        private fun toSecond(second: Int): String {
            return if (second >= 60)(second/60).toString() + getApp().getString(R.string.common_time_min)
            else second.toString() + getApp().getString(R.string.common_time_sec)
        }
    }
}
