/*
 * Holds route path constants built from private prefixes and a suffix, so each screen's path
 * shares the "/rmextra/device" base. The private constructor leaves INSTANCE as the only instance.
 */
package com.drabevan.sdk.rm.extra.router;

import org.jetbrains.annotations.NotNull;

/**
 * 路由配置
 */
public final class RMExtraRouteHub {

    /**
     * 所有路由的前缀
     */
    @NotNull
    private static final String ROUTE_PREFIX = "/rmextra";

    /**
     * 设备域 (Device Domain) 前缀
     */
    @NotNull
    private static final String DEVICE_PREFIX = ROUTE_PREFIX + "/device";

    /**
     * Fragment Page 的后缀
     */
    @NotNull
    private static final String FRAGMENT_SUFFIX = "/fragment";

    /**
     * Resolves to "/rmextra/device/rm/main".
     */
    @NotNull
    public static final String RMEXTRA_DEVICE_MAIN_ACTIVITY = DEVICE_PREFIX + "/rm" + "/main";

    /**
     * Adds the "/fragment" suffix, giving "/rmextra/device/rm/main/fragment".
     */
    @NotNull
    public static final String RMEXTRA_DEVICE_MAIN_ACTIVITY_FRAGMENT =
            RMEXTRA_DEVICE_MAIN_ACTIVITY + FRAGMENT_SUFFIX;

    /**
     * Only instance, since the constructor is private.
     */
    @NotNull
    public static final RMExtraRouteHub INSTANCE = new RMExtraRouteHub();

    /**
     * Resolves to "/rmextra/device/native/main".
     */
    @NotNull
    public static final String RMEXTRA_DEVICE_NATIVE_MAIN_ACTIVITY = DEVICE_PREFIX + "/native" + "/main";

    private RMExtraRouteHub() {
    }
}
