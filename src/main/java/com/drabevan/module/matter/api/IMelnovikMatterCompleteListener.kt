/*
 * Callbacks that a Matter pairing flow reports through: device discovery, pairing, network
 * joining, commissioning progress and completion, unpairing and errors. The three members with
 * default bodies are optional hooks around certificate checks.
 */
package com.drabevan.module.matter.api

import commissioning.AttestationInfo

/**
 * 配网过程回调。status：0 开始配对，1 配对完成，2 开始入网，3 收到设备证书，4 证书校验完成，5 结束或失败。
 * 不自行处理设备证书时（useCustomDeviceAttestation 为 false）由 MelnovikMatterManager 校验。
 */
interface IMelnovikMatterCompleteListener {
    fun onDeviceFound(found: Boolean)

    fun onPairingComplete(nodeId: Long, code: Int)

    fun onConnectNetworkResponse(
        nodeId: Long,
        networkType: Long,
        deviceType: Long,
        deviceName: String?,
        vid: Int,
        pid: Int,
        ifConnected: Boolean,
    )

    /**
     * code defaults to 0, so a caller may report a step without giving one.
     */
    fun onCommissioningStatusUpdate(nodeId: Long, extra: Long, step: Int, code: Int = 0)

    fun onCommissioningComplete(nodeId: Long, code: Int)

    fun onUnpairComplete(nodeId: Long, code: Int)

    fun onError(nodeId: Long, extraCode: Long, code: Int, msg: String?)

    fun useCustomDeviceAttestation(): Boolean = false

    fun onDeviceAttestation(nodeId: Long, info: AttestationInfo, errorCode: Int) {}

    fun ignoreDeviceAttestation(): Boolean = false
}
