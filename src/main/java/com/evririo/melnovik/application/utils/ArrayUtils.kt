/*
 * Byte array helpers for joining two arrays and trimming one, either to a fixed length or by
 * dropping trailing zero bytes.
 */
package com.evririo.melnovik.application.utils

object ArrayUtils {

    /**
     * Returns the length up to the last non-zero byte, or -1 if all bytes are zero.
     */
    private fun paddingIndex(bytes: ByteArray): Int {
        var i = bytes.size - 1
        while (i >= 0) {
            if (bytes[i] != 0.toByte()) {
                return i + 1
            }
            i--
        }
        return -1
    }

    fun concat(firstArray: ByteArray, secondArray: ByteArray): ByteArray {
        val returnArray = ByteArray(firstArray.size + secondArray.size)
        System.arraycopy(firstArray, 0, returnArray, 0, firstArray.size)
        System.arraycopy(secondArray, 0, returnArray, firstArray.size, secondArray.size)
        return returnArray
    }

    /**
     * A null input gives null; a positive length truncates, returning the input itself when it is
     * no longer, while zero or less strips trailing zeros.
     */
    fun noPadding(bytes: ByteArray?,length: Int): ByteArray? {
        bytes ?: return null
        if (length > 0){
            if (bytes.size <= length) return bytes
            val newBytes = ByteArray(length)
            System.arraycopy(bytes, 0, newBytes, 0, newBytes.size)
            return newBytes
        }else {
            val index = paddingIndex(bytes)
            // For example [1, 2, 0, 0] becomes [1, 2]; an empty or all-zero array gives null.
            return if (index > 0) {
                val newBytes = ByteArray(index)
                System.arraycopy(bytes, 0, newBytes, 0, newBytes.size)
                newBytes
            } else null
        }
    }
}
