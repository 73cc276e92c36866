/*
 * Two transmission modes; BLE has ordinal 0 and WIFI has ordinal 1.
 */
package com.drabevan.moudle.access;

public enum  MagicPairTransmissionMode {
    BLE,
    WIFI;
}
