/*
 * Holds parameter maps keyed by device model in concurrent maps, so they can be set, read and
 * removed from several threads.
 */
package com.drabevan.sdk.rm.extra

import java.util.concurrent.ConcurrentHashMap

class RMExtraDeviceParamsConfigManager : IRMExtraDeviceParamConfigManager {

    private val deviceParamConfig: ConcurrentHashMap<String, ConcurrentHashMap<String, Any>> = ConcurrentHashMap()

    override fun clearAllDeviceParamsConfig() {
        deviceParamConfig.clear()
    }

    override fun getDeviceParamsConfig(deviceModel: String): Map<String, Any>? {
        return deviceParamConfig[deviceModel]
    }

    override fun removeDeviceParamsConfig(deviceModel: String) {
        deviceParamConfig.remove(deviceModel)
    }

    override fun setDeviceParamsConfig(deviceModel: String, params: Map<String, Any>) {
        // Copies params into a new map, so later changes to the caller's map do not show here; any
        // earlier entry for the model is replaced.
        deviceParamConfig[deviceModel] = ConcurrentHashMap<String, Any>(params)
    }

}
