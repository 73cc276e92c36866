/*
 * SDK entry contract: call init with an Android context and an optional config, then get the
 * device JSON config loader and the router; release() is inherited from IRMExtraRelease.
 */
package com.drabevan.sdk.rm.extra.api;

import android.content.Context;

import com.drabevan.sdk.rm.extra.load.jsonconfig.IRMExtraDeviceJsonConfigLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IRMExtraSDK extends IRMExtraRelease {

    /**
     * 初始化SDK
     */
    void init(@NotNull Context context, @Nullable LumiRMExtraSDK.RMExtraSDKConfig sdkConfig);

    /**
     * 获取Extra设备Json配置加载器
     */
    @NotNull
    IRMExtraDeviceJsonConfigLoader getExtraDeviceJsonConfigLoader();

    /**
     * 获取路由器
     */
    @NotNull
    IRMExtraRouter getRouter();

}
