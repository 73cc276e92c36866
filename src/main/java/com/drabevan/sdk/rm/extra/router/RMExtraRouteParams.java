/*
 * Holds the string keys used to pass device identity, name, sharing state and model between
 * routes. The private constructor leaves INSTANCE as the only instance.
 */
package com.drabevan.sdk.rm.extra.router;

import org.jetbrains.annotations.NotNull;

/**
 * 路由传参的 Key
 */
public final class RMExtraRouteParams {

    /**
     * 设备的标识符
     */
    @NotNull
    public static final String K_DEVICE_ID = "did";

    /**
     * Key for the device's display name.
     */
    @NotNull
    public static final String K_DEVICE_NAME = "deviceName";

    /**
     * 当前正在打开的设备是否是共享设备
     */
    @NotNull
    public static final String K_DEVICE_IS_SHARING = "isSharingDevice";

    /**
     * 当前正在打开的设备的 model 值
     */
    @NotNull
    public static final String K_DEVICE_MODEL = "model";

    /**
     * Only instance, since the constructor is private.
     */
    @NotNull
    public static final RMExtraRouteParams INSTANCE = new RMExtraRouteParams();

    private RMExtraRouteParams() {
    }
}
