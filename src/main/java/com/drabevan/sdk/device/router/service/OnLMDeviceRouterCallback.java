/*
 * Receives a routing attempt's outcome: success, or failure with a code and message.
 */
package com.drabevan.sdk.device.router.service;

import org.jetbrains.annotations.NotNull;

public interface OnLMDeviceRouterCallback {

    void onRoutingSuccess();

    void onRoutingFail(int code, @NotNull String message);
}
