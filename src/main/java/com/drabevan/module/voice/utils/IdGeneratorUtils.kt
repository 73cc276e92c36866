/*
 * Builds random identifiers from 36 digits and lowercase letters, drawing each character with
 * SecureRandom; a count of zero or less yields an empty string.
 */
package com.drabevan.module.voice.utils

import java.security.SecureRandom

object IdGeneratorUtils {
    const val digits = "0123456789" // 数字部分
    const val letters = "abcdefghijklmnopqrstuvwxyz" // 字母部分
    @JvmStatic
    fun generateId(count: Int): String {
        val random = SecureRandom()
        val allChars = digits + letters
        return (0 until count).map {
            allChars[random.nextInt(allChars.length)]
        }.joinToString("")
    }
}
