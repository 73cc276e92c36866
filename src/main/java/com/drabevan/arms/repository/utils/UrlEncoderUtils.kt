package com.drabevan.arms.repository.utils

object UrlEncoderUtils {

    /**
     * Whether the text holds a URL-encoded byte ("%" and two hex digits).
     */
    @JvmStatic
    fun hasUrlEncoded(text: String?): Boolean {
        text ?: return false
        return Regex("%[0-9a-fA-F]{2}").containsMatchIn(text)
    }
}
