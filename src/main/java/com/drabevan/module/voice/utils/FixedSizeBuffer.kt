/*
 * Keeps every appended byte in a growing list, but counts only the latest bytes, up to bufferSize,
 * as filled, so getData returns just that trailing window. The two append methods, clearBuffer and
 * getData synchronize on the instance.
 */
package com.drabevan.module.voice.utils

import com.drabevan.external.utils.log.Logs

class FixedSizeBuffer (var bufferSize: Int) {
    private val TAG = FixedSizeBuffer::class.java.simpleName
    private var buffer: ArrayList<Byte>? =
        ArrayList(bufferSize)

    private var result: ByteArray? = null

    private var filledSize = 0

    @Synchronized
    fun append(value: Byte) {
        buffer?.let {
            if (filledSize < bufferSize) filledSize += 1
            it.add(value)
        }
    }

    @Synchronized
    fun append(data: ByteArray) {
        buffer?.let {
            if (filledSize < bufferSize) {
                // The list keeps growing after filledSize reaches bufferSize; only the count
                // stops, so with bufferSize 4, filledSize 3 plus a 3-byte chunk gives 4.
                filledSize = (filledSize + data.size).coerceAtMost(bufferSize)
            }
            it.addAll(data.asIterable())
            Logs.i(TAG, "filled size append:$filledSize")
        }
    }

    @Synchronized
    fun clearBuffer() {
        filledSize = 0
        buffer?.clear()
    }

    fun getFilledSize(): Int = filledSize

    @Synchronized
    fun getData(): ByteArray? {
        return buffer?.let {
            // Copies the last filledSize bytes: with 6 stored bytes and filledSize 4, copying
            // starts at index 2.
            result = ByteArray(filledSize)
            System.arraycopy(
                it.toByteArray(),
                it.size - filledSize,
                result!!,
                0,
                filledSize
            )
            Logs.i(TAG, "saved buffer size:$filledSize")
            result
        }
    }
}
