/*
 * Callback through which a device certificate check reports its result, with optional error text.
 */
package com.drabevan.module.matter.api

/**
 * 设备证书校验结果：process 0 通过，3 证书不对，9 请求失败。
 */
interface IDeviceAttestationInfoVerifyListener {
    fun onDeviceAttestationVerified(countDownErrorCode: Long, process: Int, error: String? = null)
}
