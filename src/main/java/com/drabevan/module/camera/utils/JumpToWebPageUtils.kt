package com.drabevan.module.camera.utils

import com.evririo.melnovik.application.base.AppBuildConfig

/**
 * The camera's web pages: the H5 base URLs the camera SDK sets up, the bundle key that tells a
 * web page which JS call handlers to use together with the camera settings handler's type, and
 * the setting pages, which JumpToPageUtil opens.
 */
object JumpToWebPageUtils {

    /**
     * The bundle key under which the web fragment reads its handler names.
     */
    const val KEY_HANDLER_CLASS_NAMES = "handlerClassNames"

    /**
     * The type WebConfigManager registers the camera settings handler under.
     */
    const val KEY_HANDLER_TYPE_CAMERA_SETTING = "camera_setting"

    val RELEASE_H5_URL: String
        get() = AppBuildConfig.RELEASE_H5_URL

    val RELEASE_H5_URL_V2: String
        get() = AppBuildConfig.RELEASE_H5_URL_V2

    val TEST_H5_URL: String
        get() = AppBuildConfig.TEST_H5_URL

    val TEST_H5_URL_V2: String
        get() = AppBuildConfig.TEST_H5_URL_V2

    fun jumpToAiPage(did: String, model: String, deviceName: String) =
        JumpToPageUtil.jumpToAiPage(did, model, deviceName)

    fun jumpToNotice(did: String, model: String, deviceName: String) =
        JumpToPageUtil.jumpToNotice(did, model, deviceName)

    fun jumpToCloudRecord(did: String, model: String, deviceName: String) =
        JumpToPageUtil.jumpToCloudRecord(did, model, deviceName)

    fun jumpToStoragePayPage() = JumpToPageUtil.jumpToStoragePayPage()
}
