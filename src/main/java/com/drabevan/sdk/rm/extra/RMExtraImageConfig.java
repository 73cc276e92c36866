/*
 * Holds the base URL prefix for app-side device image resources, as a constant on a holder class
 * with one shared instance.
 */
package com.drabevan.sdk.rm.extra;

import org.jetbrains.annotations.NotNull;

public final class RMExtraImageConfig {
    private RMExtraImageConfig() { }

    @NotNull
    public static final RMExtraImageConfig INSTANCE = new RMExtraImageConfig();

    // APP端图片资源装置链接地址
    @NotNull
    public static final String APP_IMG_PREFIX = "https://cdn.vendor.example/cdn/common/mainland/prd/statics/iot/device/app/";
}
