/*
 * Byte array helpers that overwrite the front of an array, write bytes to a file, and join two
 * arrays either whole or capped to a length. Each method works only on its arguments; the log tag
 * is the only shared state.
 */
package com.drabevan.module.voice.utils

import com.drabevan.external.utils.log.Logs
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ByteUtils {

    val TAG = ByteUtils::class.java.simpleName

    /**
     * Function: 将源数组的内容覆盖目标数组的内容
     * @param resultByteArray resultByteArray
     * @param data data
     */
    fun addBytesBySelf(
        resultByteArray: ByteArray, data: ByteArray
    ) {
        // Copies all of data into resultByteArray from index 0. resultByteArray must be at least
        // data.size long or arraycopy throws, and its bytes past data.size are left unchanged.
        java.lang.System.arraycopy(
            data, 0, resultByteArray, 0, data.size
        )
    }

    @Throws(IOException::class)
    fun byteArrayParseFile(filePath: String, bytes: ByteArray): File {
        val file = File(filePath)
        // An existing file is replaced by an empty one before writing. An IOException from
        // createNewFile here is outside the try and reaches the caller.
        if (file.exists()) {
            file.delete()
            file.createNewFile()
        }
        Logs.e(TAG, file.path)
        var output: FileOutputStream? = null
        var bufferedOutput: BufferedOutputStream? = null
        return try {
            output = FileOutputStream(file)
            bufferedOutput = BufferedOutputStream(output)
            bufferedOutput.write(bytes)
            bufferedOutput.flush()
            file
        } catch (e: Exception) {
            Logs.e(TAG, "Exception: " + e.message)
            // Write errors, such as a missing parent directory, are only logged and the File is
            // returned anyway, so getting it back does not show that the bytes were written.
            file
        } finally {
            try {
                output?.close()
            } catch (e: Exception) {
                Logs.e(TAG, "Exception: " + e.message)
            }
            try {
                bufferedOutput?.close()
            } catch (e: Exception) {
                Logs.e(TAG, "Exception: " + e.message)
            }
        }
    }

    /**
     * 拼接数据
     */
    fun conbineBytes(data1: ByteArray, data2: ByteArray): ByteArray {
        val bytes = ByteArray(data1.size + data2.size)
        java.lang.System.arraycopy(data1, 0, bytes, 0, data1.size)
        java.lang.System.arraycopy(data2, 0, bytes, data1.size, data2.size)
        return bytes
    }

    /**
     * 拼接数据，并将数据的长度截取到固定的长度
     */
    fun conbineBytesWithLimit(data1: ByteArray, data2: ByteArray, limit: Int): ByteArray {
        // Below the limit the arrays are joined whole. At or above it the result is exactly limit
        // bytes, keeping all of data2 and only the last limit - data2.size bytes of data1.
        // Example: sizes 6 and 3 with limit 5 copy data1[4..5] and then data2.
        if (data1.size + data2.size < limit) {
            val bytes = ByteArray(data1.size + data2.size)
            java.lang.System.arraycopy(data1, 0, bytes, 0, data1.size)
            java.lang.System.arraycopy(data2, 0, bytes, data1.size, data2.size)
            return bytes
        } else {
            val bytes = ByteArray(limit)
            val data1Size = limit - data2.size
            java.lang.System.arraycopy(data1, data1.size - data1Size, bytes, 0, data1Size)
            java.lang.System.arraycopy(data2, 0, bytes, data1Size, data2.size)
            return bytes
        }
    }

}
