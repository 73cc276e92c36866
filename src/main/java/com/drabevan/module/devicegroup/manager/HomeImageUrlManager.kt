/*
 * Builds image addresses for service icons from the configured base image URL, a theme folder, a
 * pad or phone folder and a status suffix.
 */
package com.drabevan.module.devicegroup.manager

import com.drabevan.external.LumiConfigWrapper
import com.drabevan.moudle.access.isHD

object HomeImageUrlManager {
    private fun deviceType(isHD: Boolean = isHD()): String {
        return if (isHD) "pad" else "phone"
    }

    private fun imageUrlPrefixByHttps(theme: String = "theme1"): String {
        return LumiConfigWrapper.getBaseImageUrl() + "/homepage/kanban/$theme"
    }

    /**
     * For example, url "light", online and not HD gives the base followed by
     * /homepage/kanban/theme1/phone/service_widget/service_icon/light_nor.png. A null url appears
     * as the text null.
     */
    fun serviceImgUrlByHttps(url: String?, isModelOnLine: Boolean, isHD: Boolean = isHD()): String {
        return imageUrlPrefixByHttps() +
                "/${deviceType(isHD)}" +
                "/service_widget" +
                "/service_icon" +
                "/$url" +
                "_${if (isModelOnLine) "nor" else "abnor"}.png"
    }
}
