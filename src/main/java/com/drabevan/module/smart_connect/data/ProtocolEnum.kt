/*
 * Ordinal order matters here: ZIGBEE is 0 and MATTER is 1.
 */
package com.drabevan.module.smart_connect.data

/**
 * 设备支持的协议，序号对应广播中协议位的位置
 */
enum class ProtocolEnum {
    ZIGBEE,
    MATTER
}
