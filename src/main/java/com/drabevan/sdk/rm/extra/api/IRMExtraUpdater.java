/*
 * Contract for refreshing the supported device list and clearing all stored device configs, plus
 * release().
 */
package com.drabevan.sdk.rm.extra.api;

public interface IRMExtraUpdater extends IRMExtraRelease {



    /**
     * 更新支持的设备列表
     */
    void updateSupportDeviceList();

    /**
     * 清除所有设备配置
     */
    void clearAllDeviceConfig();
}
