/*
 * Defines the device router contract. It covers setup from a config, opening a device's page and
 * installing an interceptor.
 */
package com.drabevan.sdk.device.router

import android.content.Context

import androidx.annotation.Keep

import com.drabevan.sdk.device.router.config.intercept.IDeviceRouterInterceptor
import com.drabevan.sdk.device.router.service.OnLMDeviceRouterCallback

@Keep
interface ILMDeviceRouterManager {

    fun init(context: Context, config: LumiDeviceRouterManager.LMDeviceRouterConfig?)

    /**
     * Overrides inherit these defaults under Kotlin rules. A bare call therefore opens "control"
     * with position -1, no sub-model, no toast and no callback.
     */
    fun startDevicePage(
        deviceModel: String,
        deviceId: String,
        subModel: String? = null,
        position: Int = -1,
        pageName: String = "control",
        withToast: Boolean = false,
        deviceRouterCallback: OnLMDeviceRouterCallback? = null
    )

    fun setDeviceRouterInterceptor(interceptor: IDeviceRouterInterceptor?)
}
