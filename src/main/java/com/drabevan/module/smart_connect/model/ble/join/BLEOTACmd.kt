package com.drabevan.module.smart_connect.model.ble.join

/**
 * 蓝牙 OTA 指令（两字节 cmd）
 * The device firmware's code table is not in this tree; the codes are numbered here in the order
 * BleOTAManager runs the upgrade.
 */
enum class BLEOTACmd(val bytes: ByteArray) {
    OTA_QUERY_VERSION(byteArrayOf(0x01, 0x01)),
    OTA_QUERY_INFO(byteArrayOf(0x01, 0x02)),
    OTA_START(byteArrayOf(0x01, 0x03)),
    OTA_QUERY_HEAD_INFO(byteArrayOf(0x01, 0x04)),
    OTA_SEND_HEAD_INFO(byteArrayOf(0x01, 0x05)),
    OTA_DATA(byteArrayOf(0x01, 0x06)),
    OTA_SWITCH_CONFIG(byteArrayOf(0x01, 0x07))
}
