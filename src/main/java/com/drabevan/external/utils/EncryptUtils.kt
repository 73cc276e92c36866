package com.drabevan.external.utils

import java.security.MessageDigest

object EncryptUtils {

    /**
     * The MD5 of the bytes as 32 uppercase hex digits; null or empty input gives "".
     */
    @JvmStatic
    fun encryptMD5ToString(data: ByteArray?): String {
        if (data == null || data.isEmpty()) return ""
        return MessageDigest.getInstance("MD5").digest(data)
            .joinToString("") { String.format("%02X", it.toInt() and 0xFF) }
    }

    /**
     * The MD5 of the text's UTF-8 bytes, as encryptMD5ToString(ByteArray).
     */
    @JvmStatic
    fun encryptMD5ToString(data: String?): String {
        return encryptMD5ToString(data?.toByteArray(Charsets.UTF_8))
    }
}
