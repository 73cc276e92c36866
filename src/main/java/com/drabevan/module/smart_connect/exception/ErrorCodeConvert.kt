package com.drabevan.module.smart_connect.exception

/**
 * 设备回报的配网状态码 → App 的配网错误码（失败页按 100xx 的码选择按钮）：
 * 0 为成功，设备的 1~9999 记为 10000 + 状态码（如 Wi-Fi 状态 19 为 10019，重新选择 Wi-Fi），
 * 已是 App 码（10000 起）或负数（无回报，-1）原样返回。
 */
private fun deviceCodeToAccessCode(code: Int): Int = if (code in 1..9999) 10000 + code else code

/** Wi-Fi 入网状态（trait 1.171.33034）。 */
fun magicPairWifiErrorCodeConvert(status: Int): Int = deviceCodeToAccessCode(status)

/** 子设备入网网关的结果（trait 1.171.33038）。 */
fun magicPairZigbeeErrorCodeConvert(status: Int): Int = deviceCodeToAccessCode(status)

/** 蓝牙连接/认证失败的错误码。 */
fun bleOptionErrorCodeConvert(errorCode: Int): Int = deviceCodeToAccessCode(errorCode)
