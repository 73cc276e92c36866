package com.drabevan.module.camera

import com.drabevan.api.camera.AppConfigManager

/**
 * The camera pages' run mode as the pages ask for it; AppConfigManager holds it.
 */
class CameraSDKManager {

    companion object {

        @JvmStatic
        fun isNotSDK(): Boolean = AppConfigManager.isNotSDK()
    }
}
