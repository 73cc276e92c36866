/*
 * Contract for holding, refreshing and querying the device router config: callers check whether a
 * config exists, read it as a string, request an update reported through a listener, release it,
 * and ask per model, and per page for most checks, which access technology applies.
 */
package com.drabevan.sdk.device.router.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ILMDeviceRouterConfigManager {

    boolean isDeviceRouterConfigExist();

    @Nullable
    String getDeviceRouterConfig();

    void updateDeviceRouterConfig(@NotNull OnLMDeviceRouterConfigUpdateListener listener);

    void release();

    int getDeviceTechAccessType(@NotNull String model);

    boolean isCameraSDK(@NotNull String model, @NotNull String page);

    boolean isReactNative(@NotNull String model, @NotNull String page);

    boolean isNative(@NotNull String model, @NotNull String page);

    boolean isH5(@NotNull String model, @NotNull String page);

    boolean isRMSDK2(@NotNull String model, @NotNull String page);

    boolean isRMSDK3(@NotNull String model, @NotNull String page);

    boolean isIrSDK(@NotNull String model);

}
