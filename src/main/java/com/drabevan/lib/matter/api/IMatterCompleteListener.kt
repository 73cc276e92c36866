/*
 * Callback contract for a Matter commissioning flow, with one method per event: discovery,
 * pairing, network join, attestation, stage progress, completion, unpairing and errors. Each
 * reports numeric codes whose meaning the caller and the implementer must agree on.
 */
package com.drabevan.lib.matter.api

import commissioning.AttestationInfo

/**
 * Callers that omit progress get the default of 0, and Kotlin does not let overriding
 * implementations declare a default of their own.
 */
interface IMatterCompleteListener {

    // 发现完成
    fun onDeviceFound(isBluetooth: Boolean)

    // 配网结果
    fun onPairingComplete(code: Long, message: Int)

    // 连接网络结果
    fun onConnectNetworkResponse(deviceId: Long, vendorId: Long, productId: Long, ip: String?, port: Int, timeout: Int, success: Boolean)

    // 认证信息
    fun onDeviceAttestation(deviceId: Long, info: AttestationInfo, errorCode: Int)

    // 当前阶段
    fun onCommissioningStatusUpdate(nodeId: Long, stage: Long, code: Int, progress: Int = 0)

    // 配网成功
    fun onCommissioningComplete(code: Long, status: Int)

    // 移除设备
    fun onUnpairComplete(nodeId: Long, status: Int)

    //配网错误回调
    fun onError(nodeId: Long, status: Long, code: Int, progress: String?)
}
