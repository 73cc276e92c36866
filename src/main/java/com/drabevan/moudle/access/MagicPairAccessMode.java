/*
 * Five access modes; ordinal values follow this declaration order.
 */
package com.drabevan.moudle.access;

public enum MagicPairAccessMode {
    WIFI,
    WIFI_ENDPOINT,
    THREAD,
    BLE,
    ZIGBEE;

}
