/*
 * Runs at startup as an IInitialization. It turns the load type in extraInfo into a router config
 * and initialises the shared LumiDeviceRouterManager with the application context.
 */
package com.drabevan.sdk.device.router

import androidx.annotation.Keep

import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.init.IInitialization
import com.drabevan.external.utils.log.Logs
import com.drabevan.sdk.device.router.config.LMDeviceRouterConfigLoadType

@Keep
class LumiDeviceRouterAutoInitialization : IInitialization {

    companion object {
        const val K_CONFIG_LOAD_TYPE = "DeviceRouter_K_CONFIG_LOAD_TYPE"
    }

    override fun init(extraInfo: Map<String, Any>?) {

        // A missing value means the prefab assets; any other unknown value falls back to the remote server
        val configLoadType =
            when (extraInfo?.get(K_CONFIG_LOAD_TYPE) ?: LMDeviceRouterConfigLoadType.PREFAB_ASSETS.key) {
                // The when compares the raw Any value with each key by equality, so a value of a
                // different type never matches a key and falls to REMOTE_SERVER.
                LMDeviceRouterConfigLoadType.PREFAB_ASSETS.key -> LMDeviceRouterConfigLoadType.PREFAB_ASSETS
                LMDeviceRouterConfigLoadType.REMOTE_SERVER.key -> LMDeviceRouterConfigLoadType.REMOTE_SERVER
                else -> LMDeviceRouterConfigLoadType.REMOTE_SERVER
            }

        // The builder defaults to PREFAB_ASSETS, but here the type is always set explicitly from
        // the mapping above.
        val deviceRouterConfig = LumiDeviceRouterManager.LMDeviceRouterConfig.builder()
            .setRouterConfigType(configLoadType)
            .build()

        // getInstance returns the SingletonHolder instance, so every later caller of getInstance
        // sees the config manager chosen here.
        LumiDeviceRouterManager.getInstance().init(LumiConfigWrapper.getApp(), deviceRouterConfig)

        Logs.d("The LumiDeviceRouter is initialized by core.")
    }
}
