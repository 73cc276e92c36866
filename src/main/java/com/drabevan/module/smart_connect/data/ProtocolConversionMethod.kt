/*
 * Ways to switch a device's protocol; OTA is the single one defined.
 */
package com.drabevan.module.smart_connect.data

/**
 * 协议切换方式
 */
enum class ProtocolConversionMethod {
    OTA
}
