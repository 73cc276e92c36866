/*
 * Computes a file's MD5 digest by streaming its bytes through MessageDigest and returns it as a
 * 32-character lowercase hex string, or null on any failure, including a null file.
 */
package com.drabevan.arn.utils.encryption

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest

object Md5CaculateUtil {
    fun getMD5(file: File?): String? {
        var fi: FileInputStream? = null
        return try {
            val md = MessageDigest.getInstance("MD5")
            fi = FileInputStream(file)
            val buffer = ByteArray(8192)
            var len: Int
            // Reads 8192-byte chunks until read returns -1, and feeds the digest only the first
            // len bytes of each chunk.
            while (fi.read(buffer).also { len = it } != -1) {
                md.update(buffer, 0, len)
            }
            val bytes = md.digest()
            val result = StringBuilder()
            for (b in bytes) {
                var temp = Integer.toHexString(b.toInt() and 0xff)
                // Pads single-digit values, so byte 0x05 becomes "05" and every byte adds two
                // characters.
                if (temp.length == 1) {
                    temp = "0$temp"
                }
                result.append(temp)
            }
            result.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            fi?.let {
                try {
                    it.close()
                } catch (ioe: IOException) {
                    ioe.printStackTrace()
                }
            }
        }
    }
}
