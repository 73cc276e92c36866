/*
 * Supported-network flags, each a distinct power of two from 1 to 64, so any set of them can be
 * combined with | into one int and tested with &.
 */
package com.drabevan.api.access;

public final class AccessConstantKt {
    public static final int SUPPORTED_NETWORK_BLE = 16;
    public static final int SUPPORTED_NETWORK_BLE_ENDPOINT = 32;
    public static final int SUPPORTED_NETWORK_ETHERNET = 4;
    public static final int SUPPORTED_NETWORK_THREAD = 2;
    public static final int SUPPORTED_NETWORK_WIFI = 1;
    public static final int SUPPORTED_NETWORK_WIFI_ENDPOINT = 64;
    public static final int SUPPORTED_NETWORK_ZIGBEE = 8;
}
