package com.drabevan.sdk.rm.extra;

import org.jetbrains.annotations.NotNull;

/**
 * 对JSON配置内容进行拦截
 */
public interface IRMExtraJSONConfigInterceptor {

    /**
     * 对JSON配置内容进行拦截
     * @param config 原JSON配置内容
     * @return 拦截后的JSON配置内容
     */
    @NotNull
    String onInterceptor(@NotNull String config);
}
