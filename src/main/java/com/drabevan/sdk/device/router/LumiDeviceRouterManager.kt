/*
 * Acts as the shared router manager. It holds the config manager chosen by init, which is
 * prefab-based until then, and an optional interceptor, and exposes both through getters.
 * startDevicePage does no routing itself. It asks ARouter for an ILMDeviceRouter implementation
 * and passes every argument through. LMDeviceRouterConfig is built only through its nested
 * Builder.
 */
package com.drabevan.sdk.device.router

import android.content.Context

import androidx.annotation.Keep

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.sdk.device.router.config.ILMDeviceRouterConfigManager
import com.drabevan.sdk.device.router.config.LMDeviceRouterConfigLoadType
import com.drabevan.sdk.device.router.config.LMPrefabDeviceRouterConfigManager
import com.drabevan.sdk.device.router.config.LMRemoteDeviceRouterConfigManager
import com.drabevan.sdk.device.router.config.intercept.IDeviceRouterInterceptor
import com.drabevan.sdk.device.router.service.ILMDeviceRouter
import com.drabevan.sdk.device.router.service.OnLMDeviceRouterCallback

@Keep
class LumiDeviceRouterManager : ILMDeviceRouterManager {

    private var interceptor: IDeviceRouterInterceptor? = null

    /**
     * Starting with the prefab manager means getDeviceRouterConfigManager returns a usable manager
     * even if init is never called.
     */
    private var deviceRouterConfigManager: ILMDeviceRouterConfigManager = LMPrefabDeviceRouterConfigManager()

    override fun init(context: Context, config: LMDeviceRouterConfig?) {
        // A null config keeps the current manager. A non-null config always creates a new manager,
        // even when the type is unchanged, so an earlier one is dropped.
        if (null != config) {
            deviceRouterConfigManager =
                if (config.routerConfigLoadType == LMDeviceRouterConfigLoadType.REMOTE_SERVER) {
                    LMRemoteDeviceRouterConfigManager()
                } else {
                    LMPrefabDeviceRouterConfigManager()
                }
        }
    }

    override fun setDeviceRouterInterceptor(interceptor: IDeviceRouterInterceptor?) {
        // Passing null clears any interceptor set earlier.
        this.interceptor = interceptor
    }

    override fun startDevicePage(
        deviceModel: String,
        deviceId: String,
        subModel: String?,
        position: Int,
        pageName: String,
        withToast: Boolean,
        deviceRouterCallback: OnLMDeviceRouterCallback?
    ) {
        // If the ARouter lookup yields null, the ?. skips the call, so no page opens and
        // deviceRouterCallback is never passed on.
        ARouter.getInstance().navigation(ILMDeviceRouter::class.java)
            ?.startDevicePage(
                deviceModel,
                deviceId,
                subModel,
                position,
                pageName,
                withToast,
                deviceRouterCallback
            )
    }

    fun getDeviceRouterConfigManager(): ILMDeviceRouterConfigManager {
        return deviceRouterConfigManager
    }

    fun getDeviceRouterInterceptor() = interceptor

    /**
     * The lambda is the only place the manager is constructed for getInstance.
     */
    companion object : SingletonHolder<LumiDeviceRouterManager>({ LumiDeviceRouterManager() })

    /**
     * The private constructor leaves build() as the only way to create a config, and the internal
     * setter leaves code outside the module only able to read the type.
     */
    class LMDeviceRouterConfig private constructor(builder: Companion.Builder) {
        var routerConfigLoadType: LMDeviceRouterConfigLoadType = LMDeviceRouterConfigLoadType.PREFAB_ASSETS
            internal set

        init {
            this.routerConfigLoadType = builder.routerConfigLoadType
        }

        companion object {
            fun builder(): Builder {
                return Builder()
            }

            class Builder {
                /**
                 * Stays PREFAB_ASSETS when setRouterConfigType is never called, so build() then
                 * yields a prefab config.
                 */
                internal var routerConfigLoadType: LMDeviceRouterConfigLoadType = LMDeviceRouterConfigLoadType.PREFAB_ASSETS

                fun setRouterConfigType(loadType: LMDeviceRouterConfigLoadType): Builder {
                    this.routerConfigLoadType = loadType
                    return this
                }

                fun build(): LMDeviceRouterConfig {
                    return LMDeviceRouterConfig(this)
                }
            }
        }
    }
}
