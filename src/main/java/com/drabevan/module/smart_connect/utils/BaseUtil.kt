/*
 * Converts numbers between text bases with BigInteger (binary, hex, base 36 and ASCII codes),
 * padding some binary results on the left to whole 8-bit groups and some hex results to a fixed
 * width. Each method parses its whole input at once, so a digit invalid for the source base throws
 * NumberFormatException.
 */
package com.drabevan.module.smart_connect.utils

import java.math.BigInteger

object BaseUtil {
    /**
     * convert bit to hex
     */
    fun bitToHex(bit: String): String {
        // The width counts hex digits, so "1010" gives 39 zeros then a lowercase "a".
        val bitLength = 40
        //不够40位，前边补0
        return String.format("%0" + bitLength + "x", BigInteger(bit, 2))
    }

    /**
     * bytes 转换为 hex
     */
    fun bytesToHex(bytes: ByteArray): String {
        // Sign 1 reads the bytes as unsigned, and two digits per byte keeps leading zero bytes,
        // e.g. {0x00, 0x0F} gives "000F".
        return String.format("%0" + bytes.size * 2 + "X", BigInteger(1, bytes))
    }

    /**
     * 两种进制转换, 数据必须小于对应的进制
     *
     * @param data 数据 ( 数据不能小于对应进制的局限)
     * @param srcBase 数据本身的进制
     * @param descBase 目标进制
     */
    fun convertBase(data: String, srcBase: Int, descBase: Int): String {
        val res = BigInteger(data, srcBase)
        var result = res.toString(descBase)
        if (descBase == 2) {
            //说明转换成2进制 , 因为转换出来的二进制, 不是8位的倍数, 所以前边需要补缺0
            val length = result.length
            // E.g. "5" from base 10 gives "101", padded with 8 - 3 = 5 zeros to "00000101".
            if (length % 8 != 0) {
                val left = length % 8
                val sb = StringBuilder()
                for (i in 0 until 8 - left) {
                    sb.append("0")
                }
                result = sb.toString() + result
            }
        } else if (srcBase == 2 && descBase == 16) {
            val bit = data.length
            // One hex digit per 4 input bits, rounded up, e.g. "101" gives width 1 and "5"; this
            // branch returns uppercase, other bases lowercase.
            val s = Math.ceil(bit.toDouble() / 4).toInt()
            return String.format("%0" + s + "X", BigInteger(data, 2))
        }
        return result
    }

    /**
     * 二进制 --> base36
     */
    fun convertBitToBase36(data: String?): String? {
        val bitBase = 2
        val num = BigInteger(data, bitBase)
        // toString(36) uses 0-9 then lowercase a-z, e.g. "11111111" is 255 and gives "73".
        val result = StringBuilder(num.toString(36))
        return result.toString()
    }

    /**
     * 16进制 --> base36
     */
    fun convertHexToBase36(data: String?): String? {
        val bitBase = 16
        val num = BigInteger(data, bitBase)
        val result = StringBuilder(num.toString(36))
        return result.toString()
    }

    /**
     * base36 --> 二进制, 这里要按照8位来划分, 不够8位的倍数, 在左边补缺
     */
    fun convertBase36ToBit(data: String?): String? {
        val bitBase = 2
        val data02 = StringBuilder(data)
        val num = BigInteger(data02.toString(), 36)
        var result = num.toString(bitBase)
        val length = result.length

        // base36 --> 二进制, 这里要按照8位来划分, 不够8位的倍数, 在左边补缺0
        if (length % 8 != 0) {
            for (i in 0 until 8 - length % 8) {
                result = "0$result"
            }
        }
        return result
    }


    /**
     * base36 --> 二进制字符串（不补位）
     */
    fun convertBase36ToHex(data: String?): String? {
        val data02 = StringBuilder(data)
        val num = BigInteger(data02.toString(), 36)
        return num.toString(2)
    }


    /**
     * @param hex New String("6D61676963")  -> 数据是以 ASCII码 的形式存入的
     *             && 最后的结果为： magic
     */
    fun fromHex(hex: String): String? {
        val sb = StringBuilder()
        var i = 0
        // Reads two hex digits per character code, so "41" gives "A"; an odd length makes the last
        // substring run past the end and throw.
        while (i < hex.length) {
            val s = hex.substring(i, i + 2)
            val decimal = s.toInt(16)
            sb.append(decimal.toChar())
            i += 2
        }
        return sb.toString()
    }
}
