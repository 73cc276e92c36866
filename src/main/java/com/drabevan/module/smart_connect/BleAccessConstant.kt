/*
 * Shared byte and string helpers for the BLE module. The main piece is a record format of a
 * one-byte type, a two-byte little-endian length and a value. toKL2V writes one such record, and
 * formKL2V reads a buffer back into records using toLittleUint16 for the length.
 */
package com.drabevan.module.smart_connect

import android.bluetooth.le.ScanResult
import com.drabevan.module.smart_connect.utils.DecibelUtils
import java.security.MessageDigest
import org.bouncycastle.util.encoders.Hex

internal const val BLE = "/ble/"
internal const val BLE_SERVICE = BLE + "IBleService"

internal fun String.MD5(): String {
    val bts = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    return Hex.toHexString(bts)
}


internal fun ScanResult.calculateBleDistByRSSI(): Float {
    return DecibelUtils.toAmplitude(rssi)
}

/**
 * KL2V: key type two len two Value
 * L2V:  len two Value
 */
internal fun ByteArray.formKL2V(): MutableList<Pair<Byte, ByteArray>> {
    val result = ArrayList<Pair<Byte, ByteArray>>()
    var data = this
    while (data.size > 3) {
        val op = data[0]
        // Bytes 1..2 hold the value length, low byte first, and adding 3 covers the header. For
        // example, 07 02 00 AA BB gives dataLen 5 and the value AA BB.
        val dataLen = data.copyOfRange(1, 3).toLittleUint16() + 3
        // A trailing record whose stated length runs past the buffer stops parsing, and the
        // records parsed so far are still returned.
        if (dataLen > data.size) break
        val innerData = data.copyOfRange(3, dataLen)

        result.add(Pair(op, innerData))
        data = data.copyOfRange(dataLen, data.size)
    }
    return result
}

internal fun toKL2V(cmd: ByteArray, data: ByteArray): ByteArray {
    // cmd is copied as-is and acts as the type field. The length is written low byte first,
    // matching the order formKL2V reads.
    return byteArrayOf(
        *cmd,
        (data.size and 0xFF).toByte(),
        ((data.size shr 8) and 0xFF).toByte(),
        *data
    )
}

internal fun ByteArray.toLittleUint16(): Int {
    // Byte 0 is the low byte. Masking with 0xFF prevents sign extension, so FF 01 gives 0x01FF =
    // 511.
    return (0xFF and get(1).toInt()).shl(8) or (0xFF and get(0).toInt())
}

internal fun ByteArray.toBigUint16(): Int {
    // Byte 0 is the high byte here, so 01 FF gives 511.
    return (this[0].toUByte().toInt().shl(8)) or this[1].toUByte().toInt()
}

fun getOneBit(byte: Byte, index: Int): Boolean {
    // Index 0 is the least significant bit.
    return byte.toInt().shr(index) and 1 == 1
}

fun isMelnovikDeviceVId(vid: Int): Boolean {
    return listOf(4447, 5274).contains(vid)
}
