/*
 * Maps each access mode to its string key, and fromMode finds a mode by that key.
 */
package com.drabevan.moudle.access

enum class AccessMode(val mode: String) {
    AP_HTTP("ap_http"),
    AP_UDP("ap_udp"),
    AP_TCP("ap_tcp"),
    ZIGBEE("zigbee"),
    ETHERNET("ethernet"),
    BLE_GATEWAY("ble_gateway"),
    BLE_ZIGBEE("ble_zigbee"),
    BLE_SUBDEVICE("ble_subdevice"),
    BLE_DOOR_LOCK("ble_doorlock"),
    CAMERA("camera_a"),
    CAMERA_NEW("camera_b"),
    CELLULAR_4G("4g"),
    HOMEKIT("homekit"),
    MAGIC_PAIR("magic_pair"),
    MATTER("matter");

    companion object {
        /**
         * Linear, case-sensitive search; "ble_doorlock" gives BLE_DOOR_LOCK, while null,
         * "BLE_DOORLOCK" or any unknown key gives null.
         */
        fun fromMode(mode:String?):AccessMode?{
            for (accessMode in entries) {
                if (accessMode.mode.equals(mode)) {
                    return accessMode
                }
            }
            return null
        }
    }
}
