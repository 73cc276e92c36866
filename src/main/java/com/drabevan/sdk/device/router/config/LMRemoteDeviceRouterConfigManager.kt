/*
 * Fetches the routing config from the server and keeps the result in memory, in shared preferences
 * keyed by the base URL plus a slash, and in a file under the app's files directory. Reads come
 * from memory and fall back to the file, so a config saved by an earlier run is available before
 * any update. release disposes the pending request.
 */
package com.drabevan.sdk.device.router.config

import android.content.Context
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.sdk.device.router.utils.LMFileUtils
import io.reactivex.disposables.Disposable

/**
 * 从服务端拉取配置文件，然保存在本地。
 */
class LMRemoteDeviceRouterConfigManager : LMDeviceRouterConfigBaseManager() {

    private val SP_SUPPORT_CONFIG_UI_LIST = "support_config_ui_list"
    private val deviceViewTypeConfigModel = DeviceViewTypeConfigModel()
    private val localPath = LumiConfigWrapper.getApp().applicationContext.filesDir.absolutePath + "/lumiDeviceRouter/router.json"
    private var disposable: Disposable? = null
    private var assetConfig: String? = null

    private fun saveRouterConfig(config: String): Boolean {
        val editor =  LumiConfigWrapper.getApp().getSharedPreferences(SP_SUPPORT_CONFIG_UI_LIST, Context.MODE_PRIVATE).edit()
        val key = LumiConfigWrapper.getBaseUrl() + "/"
        return editor.putString(key, config).commit()
    }

    override fun getDeviceRouterConfig(): String? {
        if (assetConfig.isNullOrEmpty()) {
            assetConfig = LMFileUtils.readStringFromFile(localPath)
        }
        return assetConfig
    }

    override fun updateDeviceRouterConfig(onDeviceRouterConfigUpdateListener: OnLMDeviceRouterConfigUpdateListener) {
        disposable = deviceViewTypeConfigModel.queryDeviceTypeConfig().subscribe({
            if (it.isSuccess()) {
                val json = gson.toJson(it.data)
                // The memory cache is set before the file write, so lookups see the new config
                // even when saving fails and error 20302 is reported.
                assetConfig = json
                saveRouterConfig(json)
                val hasSaved = LMFileUtils.saveStringToFile(json, localPath)
                if (hasSaved) {
                    onDeviceRouterConfigUpdateListener.onUpdateFinish(json)
                } else {
                    onDeviceRouterConfigUpdateListener.onUpdateError(20302, "save result to $localPath fail.")
                }
            } else {
                // A response that is neither a success nor an error reports nothing to the
                // listener.
                if (it.isError()) {
                    onDeviceRouterConfigUpdateListener.onUpdateError(it.errorCode, it.message)
                }
            }
        }, {
            it.printStackTrace()
            onDeviceRouterConfigUpdateListener.onUpdateError(-1, "Exception")
        })
    }

    /**
     * Disposing stops delivery to the listener, but only the latest request is held, since each
     * update overwrites disposable.
     */
    override fun release() {
        disposable?.dispose()
    }
}
