/*
 * Byte helpers: an element-by-element XOR of two arrays of equal length, and a null-or-empty check
 * for nullable byte arrays.
 */
package com.drabevan.module.smart_connect.model.ble.join

/**
 * 按字节异或；任一为 null 或长度不同时为 null
 */
fun xor(first: ByteArray?, second: ByteArray?): ByteArray? {
    if (first == null || second == null || first.size != second.size) {
        return null
    }
    // Each pair is XORed as ints and cut back to a byte, so 0x0F xor 0xF0 gives 0xFF.
    return ByteArray(first.size) { (first[it].toInt() xor second[it].toInt()).toByte() }
}

fun ByteArray?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()
