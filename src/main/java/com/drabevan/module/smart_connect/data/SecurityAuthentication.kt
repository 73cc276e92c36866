/*
 * Authentication modes for a protocol switch; one mode is defined.
 */
package com.drabevan.module.smart_connect.data

/**
 * 协议切换时的安全认证方式
 */
enum class SecurityAuthentication {
    MELNOVIK_BLE
}
