/*
 * Callback for a router config update: success delivers the config string, which may be null, and
 * failure an error code and message.
 */
package com.drabevan.sdk.device.router.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnLMDeviceRouterConfigUpdateListener {

    void onUpdateFinish(@Nullable String config);

    void onUpdateError(int errorCode, @NotNull String errorMsg);
}
