/*
 * Contract for storing, reading and removing a parameter map for each model string, plus clearing
 * them all; the getter may return null when no map is held for a model.
 */
package com.drabevan.sdk.rm.extra;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IRMExtraDeviceParamConfigManager {

    /**
     * 设置设备参数配置
     */
    void setDeviceParamsConfig(@NotNull String model, @NotNull Map<String, Object> config);

    /**
     * 获取设备参数配置
     */
    @Nullable
    Map<String, Object> getDeviceParamsConfig(@NotNull String model);

    /**
     * 清除设备参数配置
     */
    void removeDeviceParamsConfig(@NotNull String model);

    /**
     * 清除所有设备参数配置
     */
    void clearAllDeviceParamsConfig();


}
