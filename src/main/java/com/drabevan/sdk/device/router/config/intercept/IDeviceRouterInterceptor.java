/*
 * Single check for whether a device is supported, given its model, access type, optional device
 * id, family id, view and a zone flag.
 */
package com.drabevan.sdk.device.router.config.intercept;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDeviceRouterInterceptor {


    /**
     * 判断设备是否支持
     * @return true:  设备支持， false: 设备不支持
     */
    boolean isSupportDevice(@NotNull String model, @NotNull String techAccessType, @Nullable String deviceId, int familyId, @NotNull String deviceView, boolean isNotGreenZone);


}
