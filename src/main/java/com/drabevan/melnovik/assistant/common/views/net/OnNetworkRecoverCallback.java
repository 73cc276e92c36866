/*
 * Single-method listener that views implement to react once the network is available again.
 */
package com.drabevan.melnovik.assistant.common.views.net;

public interface OnNetworkRecoverCallback {
    /**
     * 网络恢复回调
     */
    void onNetworkRecover();
}
