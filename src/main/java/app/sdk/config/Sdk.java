package app.sdk.config;

import android.content.Context;

/**
 * Entry point of an SDK. It is initialised with a config and releases its resources through
 * Releasable.release().
 */
public interface Sdk extends Releasable {

    /**
     * 初始化SDK
     *
     * @param sdkConfig
     */
    void init(SdkConfig sdkConfig, InitCallback callback);

    /**
     * 获取Context
     *
     * @return
     */
    Context getContext();

    /**
     * 获取配置
     *
     * @return
     */
    SdkConfig getConfig();
}
