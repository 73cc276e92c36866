/*
 * Exposes static lookups of SDK settings, here the JSON config load mode, read from the config
 * held by the shared LumiRMExtraSDK instance.
 */
package com.drabevan.sdk.rm.extra.api;

import com.drabevan.sdk.rm.extra.load.jsonconfig.RMExtraJsonConfigLoadType;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

/**
 * SDK配置项获取
 */
public final class LumiRMExtraConfigWrapper {

    private  LumiRMExtraConfigWrapper() {}

    @NotNull
    public static final LumiRMExtraConfigWrapper INSTANCE = new LumiRMExtraConfigWrapper();

    /**
     * 获取Extra设备配置加载模式
     */
    @JvmStatic
    @NotNull
    public static RMExtraJsonConfigLoadType getExtraConfigLoadMode() {
        // The SDK may hold no config, since init accepts a null one.
        LumiRMExtraSDK.RMExtraSDKConfig sdkConfig =
                LumiRMExtraSDK.Companion.getInstance().getRmExtraSDKConfig();
        if (sdkConfig != null) {
            RMExtraJsonConfigLoadType loadType = sdkConfig.getResLoadMode();
            if (loadType != null) {
                return loadType;
            }
        }
        // Reached when there is no config or its load mode is null, so callers always get a
        // non-null mode.
        return RMExtraJsonConfigLoadType.PREFAB_ASSETS;
    }
}
