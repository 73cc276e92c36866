/*
 * Only two values: the phone's Bluetooth switch is on or off.
 */
package com.drabevan.module.smart_connect.model.ble.join

/**
 * 手机蓝牙开关状态
 */
enum class BluetoothState {
    ON,
    OFF
}
