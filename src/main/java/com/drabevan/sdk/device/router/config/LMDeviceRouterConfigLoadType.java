/*
 * Names two ways of loading the router config, prefabricated assets or remote server, keyed "0"
 * and "1".
 */
package com.drabevan.sdk.device.router.config;

import org.jetbrains.annotations.NotNull;

/**
 * 加载路由配置类型
 */
public enum LMDeviceRouterConfigLoadType {
    PREFAB_ASSETS("0"), REMOTE_SERVER("1");

    private final @NotNull String key;
    LMDeviceRouterConfigLoadType(String key){
        this.key = key;
    }

    public final @NotNull String getKey() {
        return key;
    }

}
