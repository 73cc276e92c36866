package com.drabevan.module.camera.utils

import com.drabevan.external.utils.prefer.Prefer

/**
 * A camera's own remembered choices, kept per did in the camera pages' preference file: the live
 * view's resolution and whether the close-up notice and the package guide are still to be shown.
 */
object PreferUtils {
    private const val FILE_NAME = "camera_device_sp"

    fun getVideoResolution(did: String): Int = Prefer.getInt("video_resolution_$did", 0, FILE_NAME)

    fun setVideoResolution(did: String, resolution: Int) =
        Prefer.putInt("video_resolution_$did", resolution, FILE_NAME)

    fun getCloseUpNoticeEnable(did: String): Boolean =
        Prefer.getBoolean("close_up_notice_$did", true, FILE_NAME)

    fun setCloseUpNoticeEnable(did: String, enable: Boolean) =
        Prefer.putBoolean("close_up_notice_$did", enable, FILE_NAME)

    fun getPackageGuideEnable(did: String): Boolean =
        Prefer.getBoolean("package_guide_$did", true, FILE_NAME)

    fun setPackageGuideEnable(did: String, enable: Boolean) =
        Prefer.putBoolean("package_guide_$did", enable, FILE_NAME)
}
