/*
 * Hands out a fresh WifiNetworkSpecifier.Builder on each call, for building Wi-Fi network
 * requests.
 */
package com.drabevan.module.smart_connect.model.wifi;

import android.net.wifi.WifiNetworkSpecifier;

public final class SpecifierFactory {
    public static WifiNetworkSpecifier.Builder newSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
