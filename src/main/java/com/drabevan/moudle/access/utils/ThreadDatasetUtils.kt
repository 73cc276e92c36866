/*
 * Extracts the Extended PAN ID from a hex-encoded dataset. The hex is decoded to bytes, then read
 * as type-length-value records. The first record of type TLV_TYPE_EXT_PAN_ID that is exactly 8
 * bytes long is returned as lowercase hex.
 */
package com.drabevan.moudle.access.utils

object ThreadDatasetUtils {
    private const val TLV_TYPE_EXT_PAN_ID = 0x02
    private const val EXT_PAN_ID_LEN = 8

    // 十六进制字符串解码（允许 0x 前缀和空格）
    private fun decodeHex(hex: String?): ByteArray? {
        if (hex.isNullOrBlank()) return null
        val clean = hex.trim()
            .let { if (it.startsWith("0x", true)) it.substring(2) else it }
            .replace(" ", "")
        // An odd digit count cannot form whole bytes. For example, "0x0A 1" becomes "0A1" and
        // returns null.
        if (clean.length % 2 != 0) return null

        val out = ByteArray(clean.length / 2)
        var i = 0
        while (i < clean.length) {
            val hi = hexValue(clean[i])
                ?: return null
            val lo = hexValue(clean[i + 1])
                ?: return null
            // Packs two nibbles into one byte; '3' and 'f' give 0x3f.
            out[i / 2] = ((hi shl 4) or lo).toByte()
            i += 2
        }
        return out
    }

    private fun hexValue(c: Char): Int? = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> null
    }

    // 工具：将字节数组转十六进制（小写）
    private fun ByteArray.toHex(offset: Int, length: Int): String {
        val sb = StringBuilder(length * 2)
        for (i in offset until offset + length) {
            // Masking after ushr removes sign-extension bits, so byte -1 prints as "ff".
            sb.append(((this[i].toInt() ushr 4) and 0xF).toString(16))
            sb.append((this[i].toInt() and 0xF).toString(16))
        }
        return sb.toString()
    }

    /**
     * 返回 Extended PAN ID 的小写十六进制（16 字符），失败返回 null。
     */
    fun extractExtPanId(datasetHex: String?): String? {
        val bytes = decodeHex(datasetHex) ?: return null
        var i = 0
        while (i + 2 <= bytes.size) {
            val type = bytes[i].toInt() and 0xFF
            val len = bytes[i + 1].toInt() and 0xFF
            i += 2
            // For example, 02 08 followed by only 4 bytes fails here. A truncated record ends the
            // search with null instead of being skipped.
            if (i + len > bytes.size) return null // 越界，无效
            // A matching type with any length other than 8 is skipped like any other record.
            if (type == TLV_TYPE_EXT_PAN_ID && len == EXT_PAN_ID_LEN) {
                return bytes.toHex(i, len) // 直接 8 字节转 16 字符 hex
            }
            i += len
        }
        return null
    }
}
