package com.drabevan.arn.utils

/**
 * Bytes as the hex text that BLE values travel in between native code and the RN page: two
 * lowercase digits a byte, no separators ("0aff").
 */
object RnByteUtil {

    @JvmStatic
    fun bytesToHexString(bytes: ByteArray?): String =
        bytes?.joinToString("") { "%02x".format(it) } ?: ""

    /** The bytes of a hex text (either case); an odd last digit is ignored, a non-hex digit throws. */
    @JvmStatic
    fun hexStringToBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { i -> hex.substring(2 * i, 2 * i + 2).toInt(16).toByte() }
}
