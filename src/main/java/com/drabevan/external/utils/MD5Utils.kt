package com.drabevan.external.utils

import java.security.MessageDigest

object MD5Utils {

    /**
     * The MD5 of the text's UTF-8 bytes as 32 lowercase hex digits; null gives "".
     */
    @JvmStatic
    fun getMD5(text: String?): String {
        text ?: return ""
        return MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it.toInt() and 0xFF) }
    }
}
