/*
 * Contract for finding a pairing device over one transport and connecting to it.
 * scanAndConnectDevice chains the scan and connect steps, so callers get the found device first
 * and the connection object afterwards.
 */
package com.drabevan.module.smart_connect.magicpair

import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity

/**
 * 神配设备的连接方式（蓝牙、局域网），T 为连上后的数据管理
 */
interface IMagicPairConnect<T> {

    /**
     * 扫描第一个满足 scanFilter 的设备，timeout 毫秒
     */
    fun scannerDeviceByScanKey(
        scanFilter: (entity: ABroadcastEntity) -> Boolean,
        timeout: Long,
        success: (entity: ABroadcastEntity) -> Unit,
        fail: (errorCode: Int, errorMsg: String?) -> Unit
    )

    fun stopScanner()

    fun connectDevice(
        mpBroadcastEntity: ABroadcastEntity,
        success: (T) -> Unit,
        fail: (errorCode: Int, errorMsg: String?) -> Unit
    )

    /**
     * 扫描第一个满足 filterBlock 的设备并连接：先回调 success(设备)，连上后回调 result。
     * The scan waits up to timeout milliseconds, 15 s unless given, as OTAConnectBLE does.
     */
    fun scanAndConnectDevice(
        filterBlock: (entity: ABroadcastEntity) -> Boolean,
        timeout: Long = 15_000,
        success: (entity: ABroadcastEntity) -> Unit,
        result: (T) -> Unit,
        fail: (errorCode: Int, errorMsg: String?) -> Unit
    ) {
        // A scan failure goes straight to fail and no connection is attempted. Once a device is
        // found, connection failures reach the same fail callback.
        scannerDeviceByScanKey(filterBlock, timeout, { entity ->
            success(entity)
            // success runs before connecting, so a caller can show the found device while the
            // connection is being made.
            connectDevice(entity, result, fail)
        }, fail)
    }

    /**
     * 用上次的连接重连，无可用连接时返回 false
     */
    fun reconnectDevice(success: (T) -> Unit, fail: (errorCode: Int, errorMsg: String?) -> Unit): Boolean

    fun isConnected(): Boolean

    fun disconnected()

    /**
     * 连接所需的开关与权限是否可用
     */
    fun isEnabled(): Boolean
}
