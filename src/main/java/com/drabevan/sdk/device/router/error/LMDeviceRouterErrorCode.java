/*
 * Holds router error codes as int constants 20301 to 20304: empty config, failed config save,
 * unsupported device and interrupted routing.
 */
package com.drabevan.sdk.device.router.error;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public final class LMDeviceRouterErrorCode {

    @NotNull
    public static final LMDeviceRouterErrorCode INSTANCE = new LMDeviceRouterErrorCode();
    private LMDeviceRouterErrorCode () {

    }

    /**
     *  智能家居物联路由码表错误码
     */
    public static final int ERROR_ROUTER_CONFIG_EMPTY = 20301;
    public static final int ERROR_SAVE_ROUTER_CONFIG_NOT_SUCCESS = 20302;
    public static final int ERROR_NOT_SUPPORT_DEVICE = 20303;
    public static final int ERROR_ROUTING_IS_INTERRUPT = 20304;

}
