/*
 * Reassembles the packets of one incoming message for the Nordic BLE manager. merge is called once
 * per packet and returns true when output holds the complete message. The first packet (index byte
 * 0x00, or 0xff while output is still empty) carries a header, which may be encrypted, giving
 * command, seq, payload length, status and CRC. Middle packets append payload, and the packet with
 * index 0xff finishes the message. Header values are kept in fields between calls, so one instance
 * must see the packets of one message in order.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.google.crypto.tink.subtle.Hex
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.utils.BitUtils
import com.drabevan.module.smart_connect.utils.BleByteUtils
import com.drabevan.module.smart_connect.utils.ByteChecksum
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.DataMerger
import no.nordicsemi.android.ble.data.DataStream

class AccessDataMerger(val decrypt: (ByteArray) -> ByteArray) : DataMerger {

    /**
     * Payload length taken from the first packet; zero means the header alone is the whole
     * message, and the final payload is cut to this length.
     */
    private var fragmentSize = 0             //分包数据总长度
    private var dataList = mutableListOf<Byte>()
    private var status = 0x00.toByte()
    private val crc16 = byteArrayOf(0, 0)
    private var encrypted = false

    override fun merge(output: DataStream, data: ByteArray?, startOffset: Int): Boolean {
        if (data == null) return true
        // Treating 0xff as a start when nothing is written yet lets a message sent as a single
        // 0xff packet finish in one call.
        val isFirstFrame = data[1] == 0x00.toByte() || (output.toByteArray().isEmpty() && data[1] == 0xff.toByte())
        if (!isFirstFrame) {
            // Continuation packets spend their first two bytes on control and index; the rest is
            // payload.
            val list = data.toList().takeLast(data.size - 2)
            dataList.addAll(list)
        } else {
            dataList.clear()//收到第一个包清空一下缓存池
            if (data.size < 12) { //只解析当前数据长度不小于12位的
                return true
            }
            // Bit 7 of the frame-ctrl byte is the encryption flag; the header from byte 3 on then
            // goes through the injected decrypt function.
            encrypted = BitUtils.getBitInt(data[2], 7) == 1
            val frame = if (encrypted) {
                decrypt(data.copyOfRange(3, data.size))
            } else {
                data.copyOfRange(3, data.size)
            }

            val command = byteArrayOf(frame[0], frame[1])
            val seq = byteArrayOf(frame[2], frame[3])
            fragmentSize = BleByteUtils.toShortLE(byteArrayOf(frame[4], frame[5]))
            // For control 0xda the header has a status byte before the CRC, which moves the CRC by
            // one; any byte past the end of the header reads as zero.
            if (data[0] == 0xda.toByte()) {
                status = if (6 <= frame.lastIndex) {
                    frame[6]
                } else {
                    0x00
                }
                crc16[0] = if (7 in 0..frame.lastIndex) frame[7] else 0x00.toByte()
                crc16[1] = if (8 in 0..frame.lastIndex) frame[8] else 0x00.toByte()
            } else {
                status = 0x00
                crc16[0] = if (6 in 0..frame.lastIndex) frame[6] else 0x00.toByte()
                crc16[1] = if (7 in 0..frame.lastIndex) frame[7] else 0x00.toByte()
            }

            // The merged output is laid out as control, command(2), encrypted flag, seq(2),
            // status, payload.
            output.write(byteArrayOf(data[0]))
            output.write(command)
            output.write(byteArrayOf(if (encrypted) 0x01.toByte() else 0x00.toByte()))
            if (encrypted) {
                Logs.i("解密的包头信息：${Data(frame)}  密文数据：${Data(data)}")
            }
            output.write(seq)
            if (fragmentSize == 0) { //总长度为零的时候说明收到的是一帧就够了
                output.write(byteArrayOf(status))
                return true
            }
        }
        // Trimming drops the padding of the last packet before decryption and CRC. For example,
        // with fragmentSize 30 and 36 bytes collected, the payload is cut to 30.
        if (data[1] == 0xff.toByte()) {
            if (fragmentSize <= dataList.size) {
                dataList = dataList.subList(0, fragmentSize)
            }

            if (encrypted) {
                dataList = decrypt(dataList.toByteArray()).toMutableList()
            }

            //crc校验
            val localCRC = ByteChecksum.getCRC16(dataList.toByteArray())
            if (!crc16.contentEquals(localCRC)) {
                Logs.d("remoteCRC:${Data(crc16)} localCRC:${Data(localCRC)}  dataList: ${Hex.encode(dataList.toByteArray())}")
                // Status 2 marks a CRC mismatch, but the payload is still written.
                status = 2
            }
            output.write(byteArrayOf(status))
            output.write(dataList.toByteArray())
            if (encrypted) {
                Logs.i("解密的包内容信息： ${Data(dataList.toByteArray())}")
            }
            return true
        }
        // Returning false makes the library wait for more packets.
        return false
    }
}
