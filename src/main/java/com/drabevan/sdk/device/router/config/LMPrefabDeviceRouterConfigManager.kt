/*
 * Serves the routing config from a file bundled in the app's assets, reading it lazily and caching
 * the text. updateDeviceRouterConfig only reports that cached text, or error 20301 when it is
 * blank.
 */
package com.drabevan.sdk.device.router.config

import com.drabevan.external.LumiConfigWrapper
import com.drabevan.sdk.device.router.utils.LMFileUtils

/**
 * 从预置在 asset 中的文件获取
 */
class LMPrefabDeviceRouterConfigManager : LMDeviceRouterConfigBaseManager() {

    private val assetsPath = "deviceRes/config/router.json"
    private var assetConfig: String? = null



    override fun getDeviceRouterConfig(): String? {
        // An empty or missing asset leaves the cache empty, so the file is read again on the next
        // call.
        if (assetConfig.isNullOrEmpty()) {
            assetConfig = LMFileUtils.readAssetFile(LumiConfigWrapper.getApp(), assetsPath)
        }
        return assetConfig
    }

    override fun updateDeviceRouterConfig(onDeviceRouterConfigUpdateListener: OnLMDeviceRouterConfigUpdateListener) {
        val config = getDeviceRouterConfig()
        if (config.isNullOrBlank()) {
            onDeviceRouterConfigUpdateListener.onUpdateError(20301, "$assetsPath is empty")
        } else {
            onDeviceRouterConfigUpdateListener.onUpdateFinish(config)
        }
    }

    override fun release() {}
}
