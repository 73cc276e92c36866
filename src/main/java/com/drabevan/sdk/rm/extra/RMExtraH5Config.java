/*
 * Holds fixed H5 page base URLs as constants: device control pages for test and production, and a
 * production device log page, each ending in '#'.
 */
package com.drabevan.sdk.rm.extra;

import org.jetbrains.annotations.NotNull;

public final class RMExtraH5Config {

    private RMExtraH5Config() { }

    /**
     * The single shared instance; the private constructor blocks any other.
     */
    @NotNull
    public static final RMExtraH5Config INSTANCE = new RMExtraH5Config();

    // 测试地址
    @NotNull
    public static final String DEVICE_CONTROL_URL_TEST = "https://cdn.vendor.example/cdn/luoshu/mainland/app-test-h5/device/index.html#";

    // PRD环境地址
    @NotNull
    public static final String DEVICE_CONTROL_URL_PRD = "https://cdn.vendor.example/cdn/luoshu/mainland/app-h5/device/index.html#";

    //设备日志地址
    @NotNull
    public static final String DEVICE_LOG_URL_PRD = "https://cdn.vendor.example/cdn/app/mainland/h5/index.html#";
}
