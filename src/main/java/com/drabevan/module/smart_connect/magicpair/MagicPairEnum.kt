package com.drabevan.module.smart_connect.magicpair

/**
 * 神配错误码
 */
object MagicPairEnum {
    /**
     * 扫描超时未找到设备，同 "Device not found"
     */
    const val ERROR_TIMEOUT = 10008
}
