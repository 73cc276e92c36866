/*
 * Each service found comes as its name, address and port.
 */
package com.drabevan.lib.matter.api

/**
 * 局域网（mDNS）发现结果。
 */
interface INsdDiscoveryCallback {
    fun scanFailed(errorCode: Int)

    fun scanResult(name: String, ip: String, port: Int)
}
