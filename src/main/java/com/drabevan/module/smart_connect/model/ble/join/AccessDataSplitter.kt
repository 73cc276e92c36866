/*
 * Splits an outgoing message into BLE packets in the layout that AccessDataMerger reads back. The
 * message is read as control, command(2), encrypted flag, seq(2), payload. On chunk index 0,
 * initData builds the whole packet list, and later indices return entries from it. The first
 * packet is a 20-byte header with the length and the CRC16 of the plain payload. Payload slices of
 * mtu - 2 bytes follow, each prefixed by control and a packet index, and the last one carries
 * index 0xff or 0xfe.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.drabevan.module.smart_connect.utils.BitUtils
import com.drabevan.module.smart_connect.utils.BleByteUtils
import com.drabevan.module.smart_connect.utils.ByteChecksum
import no.nordicsemi.android.ble.data.DataSplitter

/**
 * useRealSize makes the header report the plain payload length even when the payload is encrypted.
 * maxFragmentSize caps the plain payload. When encryptBlock is null, payloads are sent
 * unencrypted.
 */
class AccessDataSplitter(
    private val useRealSize: Boolean = false,
    var maxFragmentSize: Int = 4096,
    private var encryptBlock: ((ByteArray) -> ByteArray)? = null
) : DataSplitter {

    /**
     * Holds the packets of the message being sent; the list is rebuilt at chunk index 0 and
     * cleared once the index runs past the end.
     */
    private val dataList = mutableListOf<ByteArray>()

    /**
     * Builds the first packet: control, index, frame-ctrl with bit 7 as the encrypt flag, command,
     * seq, little-endian length, a zero status byte for control 0xda, then CRC16. When encrypting,
     * everything from byte 3 on is replaced by its ciphertext; otherwise four zero bytes are
     * appended. Zeros then pad the packet to MAX_LENGTH.
     */
    private fun getFirstData(
        control: Byte,
        command: ByteArray,
        originDataSize: Int = 0,
        encrypt: Boolean,
        firstBytes: ByteArray,
        index: Int = 0,
        checksum: ByteArray
    ): ByteArray {
        var tmpData = mutableListOf<Byte>()
        tmpData.add(control)//ctrl
        tmpData.add(index.toByte())  //第几帧

        val frameCTRL = BitUtils.setBit(0x00, 7, if (encrypt) 1 else 0).toByte()
        tmpData.add(frameCTRL)  //frame ctrl
        tmpData.addAll(command.toList())     //command

        tmpData.addAll(firstBytes.toList())   //seq
        tmpData.addAll(BleByteUtils.intToBytesLittle2(originDataSize).toList())  //总长

        if (control == 0xda.toByte()) {
            tmpData.add(0x00)
        }

        tmpData.addAll(checksum.toList())      //checksum

        //frame ctrl bit 7 is 1 encrypt last data
        if (encrypt) {
            val encrypted = encryptBlock?.invoke(tmpData.subList(3, tmpData.size).toByteArray())
            tmpData = tmpData.subList(0, 3)
            tmpData.addAll((encrypted ?: ByteArray(0)).toList())
        } else {
            tmpData.addAll(listOf(0x00, 0x00, 0x00, 0x00))//tail 4 bytes
        }
        //pad with zeros
        tmpData.addAll(ByteArray(MAX_LENGTH - tmpData.size).toList())
        return tmpData.toByteArray()
    }

    /**
     * Builds a continuation packet: control, then the packet index passed in as status, then the
     * slice.
     */
    private fun nextData(command: Byte, status: Int = 0xff, data: ByteArray): ByteArray {
        val list = mutableListOf<Byte>()
        list += command
        list += status.toByte()
        if (data.isNotEmpty()) {
            list.addAll(data.toList())
        }
        return list.toByteArray()
    }

    private fun initData(message: ByteArray, mtu: Int) {
        val control = message.copyOfRange(0, 1).first()   //0
        val command = message.copyOfRange(1, 3)           //1-3
        val encrypted = message[3] == 0x01.toByte()       //3
        val seq = message.copyOfRange(4, 6)               //4-6
        val frame = message.copyOfRange(6, message.size)  //6 -Length

        // Two bytes of each continuation packet go to control and index, so an mtu of 20 carries
        // 18 payload bytes.
        val dataFactor = mtu - 2
        // The CRC covers the plain payload, matching the merger, which checks it after decrypting.
        val checksumCRC = ByteChecksum.getCRC16(frame)
        if (frame.size > maxFragmentSize) {
            throw Exception("data size > $maxFragmentSize")
        }

        // An empty payload is sent as a single header packet with index 0xff and length 0.
        if (frame.isEmpty()) {
            dataList += getFirstData(control, command, 0, encrypted, seq, END_PACKAGE, checksumCRC)
            return
        }

        val encryptedData = if (encrypted) encryptBlock?.invoke(frame) else null
        val frameEnOrNot = encryptedData ?: frame

        //分帧
        dataList += getFirstData(
            control,
            command,
            if (useRealSize) frame.size else frameEnOrNot.size,
            encrypted,
            seq,
            0,
            checksumCRC
        )
        var packageIndex = 1
        // Example with dataFactor 18 and a 40-byte payload: slices 0-18 (index 1) and 18-36 (index
        // 2), then 36-40 goes out with the end index. A 36-byte payload gives one loop slice and a
        // final 18-byte slice, so the last packet is never empty.
        while (frameEnOrNot.size > (packageIndex * dataFactor)) {
            val index = (packageIndex - 1) * dataFactor
            val endIndex = packageIndex * dataFactor
            val data = frameEnOrNot.copyOfRange(index, endIndex)
            val nextFrame = nextData(control, packageIndex, data)
            dataList += nextFrame
            packageIndex++
        }
        // Index 0xfe replaces 0xff when seq is not 0xffff and the sent payload reaches
        // maxFragmentSize.
        val validEndIndex = if (BleByteUtils.toShortLE(seq) !=65535 && frameEnOrNot.size >= maxFragmentSize) {
            END_PACKAGE -1
        }else{
            END_PACKAGE
        }
        val copyOfRange = frameEnOrNot.copyOfRange((packageIndex - 1) * dataFactor , frameEnOrNot.size)
        val nextFrameList = nextData(control, validEndIndex, copyOfRange)
        dataList.add(nextFrameList)
    }

    override fun chunk(message: ByteArray, startOffset: Int, mtu: Int): ByteArray? {
        // Index 0 starts a new message and discards any leftover packets.
        if (startOffset == 0) {
            dataList.clear()
            initData(message, mtu)
        }
        val data = dataList.getOrNull(startOffset)
        // A null result past the last packet ends the sequence for the library, and clearing the
        // list leaves nothing behind for the next message.
        if (data == null) {
            dataList.clear()
        }
        return data
    }

    companion object {
        private const val MAX_LENGTH = 20
        private const val END_PACKAGE = 0xff
    }
}
