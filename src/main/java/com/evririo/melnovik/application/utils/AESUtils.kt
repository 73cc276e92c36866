/*
 * Encrypts and decrypts bytes with MelnovikED in NOPADDING mode, one context per call; any
 * exception prints its stack trace and yields an empty array.
 */
package com.evririo.melnovik.application.utils

import com.drabevan.ed.MelnovikED

object AESUtils {
    fun decrypt(bytes: ByteArray?, key: ByteArray): ByteArray? {
        val bytes1 = ArrayUtils.noPadding(bytes,-1)
        try {
            val ctx = MelnovikED.create(MelnovikED.NOPADDING, key)
            val dwp = MelnovikED.decode(ctx, bytes1)
            MelnovikED.destroy(ctx)
            // The decoded length comes from the unsigned byte at index 4 plus five; a value of 10
            // there keeps the first 15 bytes.
            return ArrayUtils.noPadding(dwp, byteToInt(dwp[4]) + 5)
        } catch (e: Exception) {
            e.printStackTrace()
            return ByteArray(0)
        }
    }

    fun encrypt(data: ByteArray, key: ByteArray): ByteArray {
        //补位
        val paddingCount = 16 - data.size % 16
        var paddingData = data
        for (index in 0 until paddingCount) {
            val bs = byteArrayOf(paddingCount.toByte())
            paddingData = ArrayUtils.concat(paddingData, bs)
        }
            try {
                val ctx = MelnovikED.create(MelnovikED.NOPADDING, key)
                val bytes = MelnovikED.encode(ctx, paddingData)
            MelnovikED.destroy(ctx)
                return bytes!!.take(16).toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
            return ByteArray(0)
        }
    }
}

/**
 * Reads a byte as an unsigned value.
 */
fun byteToInt(b: Byte): Int = b.toInt() and 0xFF
