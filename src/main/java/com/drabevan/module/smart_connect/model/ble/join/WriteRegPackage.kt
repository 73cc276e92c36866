/*
 * Splits a command and its data into BLE frames during construction and stores them in order for
 * chunk to return. The first frame holds the header fields, the length and a CRC16 of the
 * plaintext, padded to 20 bytes. Each following frame holds the header, a frame index and at most
 * mtu-2 payload bytes, and the last one is typed 0xFF or 0xFE.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.drabevan.module.smart_connect.model.ble.callback.decodeStr
import com.drabevan.module.smart_connect.utils.BitUtils
import com.drabevan.module.smart_connect.utils.BleByteUtils
import com.drabevan.module.smart_connect.utils.ByteChecksum

class WriteRegPackage(
    val header: Byte,
    val data: ByteArray,
    val cmd: ByteArray,
    val encrypted: Boolean = false,
    val fragmentId: ByteArray = "FFFF".decodeStr(),
    val mtu: Int = 20,
    val useRealSize: Boolean = false,
    var encryptBlock: ((ByteArray) -> ByteArray)? = null) {

    /**
     * Limits bytes of data, not the number of frames.
     */
    private val MAX_FRAGMENT_COUNT = 4 * 1024

    private val dataList: MutableList<ByteArray> = mutableListOf()

    private val dataMtu = mtu - 2

    /**
     * Must be declared above init, which reads crc16 and dataList while building the frames.
     */
    private val crc16 = ByteChecksum.getCRC16(data)

    init {
        if (data.size > MAX_FRAGMENT_COUNT) throw Exception(" ble data size > 4 * 1024")
        if (data.size != 0) {
            // A fragmentId of 0xFFFF marks the final package, so its last frame gets type 0xFF
            // instead of 0xFE.
            sendFragment(data, BleByteUtils.bytesToInt(fragmentId) == 0xFFFF)
        } else {
            // Empty data yields a single first frame of type 0xFF with length 0.
            getFirstData(cmd, 0, encrypted, fragmentId, 0xFF)
        }
    }

    private fun getFirstData(payload: ByteArray, payloadLength: Int = 0, encrypt: Boolean, fragmentId: ByteArray, frameType: Int = 0): ByteArray {
        var dataBytes = mutableListOf<Byte>()
        dataBytes.add(header)
        dataBytes.add(frameType.toByte())
        dataBytes.add(BitUtils.setBit(0.toByte(), 7, if (encrypt) 0x1.toByte() else 0.toByte()))
        dataBytes.addAll(payload.toMutableList())
        dataBytes.addAll(fragmentId.toMutableList())

        val byteArray2 : ByteArray = BleByteUtils.intToBytesLittle2(payloadLength)
        dataBytes.addAll(byteArray2.toMutableList())

        if (header == (-0x26).toByte()) {
            dataBytes.add(0.toByte())
        }
        dataBytes.addAll(crc16.toMutableList())

        // Everything after the first three bytes is replaced by encryptBlock's output, or dropped
        // if encryptBlock is null.
        if (encrypt) {
            // 加密数据
            val sign = dataBytes.subList(3, dataBytes.size).toByteArray()
            var encryptData = encryptBlock?.invoke(sign) ?: byteArrayOf()
            dataBytes = dataBytes.subList(0, 3)
            dataBytes.addAll(encryptData.toMutableList())
        } else {
            dataBytes.addAll(listOf(0.toByte(), 0.toByte(), 0.toByte(), 0.toByte()))
        }
        // Pads to 20 bytes whatever mtu is; a frame longer than 20 makes the size negative, and
        // ByteArray throws.
        dataBytes.addAll(ByteArray(20 - dataBytes.size).toMutableList())

        writeBleData(dataBytes.toByteArray())
        return dataBytes.toByteArray()
    }

    private fun nextData(frameType: Int = 0xFF, payload: ByteArray): ByteArray {
        var dataBytes = mutableListOf<Byte>()
        dataBytes.add(header)
        dataBytes.add(frameType.toByte())
        if (payload.isNotEmpty()) {
            dataBytes.addAll(payload.toMutableList())
        }
        writeBleData(dataBytes.toByteArray())
        return dataBytes.toByteArray()
    }

    private fun sendFragment(frameData: ByteArray, isLast: Boolean = false) {
        val sendData = if (encrypted) encryptBlock?.invoke(frameData) ?: byteArrayOf() else frameData
        // 首包数据
        getFirstData(cmd, if (useRealSize) frameData.size else sendData.size, encrypted, fragmentId)
        var i = 1
        // Example: with mtu 20 (dataMtu 18) and 40 bytes, frames 1 and 2 carry bytes 0..18 and
        // 18..36, and the last frame carries bytes 36..40.
        while (sendData.size > i * dataMtu) {
            val before = (i - 1) * dataMtu
            val after = i * dataMtu
            nextData(i, sendData.copyOfRange(before, after))
            i += 1
        }
        val before = (i - 1) * dataMtu
        val after = sendData.size
        nextData(frameType = if (isLast) 0xFF else 0XFE , payload = sendData.copyOfRange(before, after))
    }

    private fun writeBleData(data: ByteArray) {
        dataList.add(data)
    }

    fun chunk(i: Int): ByteArray? {
        return dataList.getOrNull(i)
    }
}
