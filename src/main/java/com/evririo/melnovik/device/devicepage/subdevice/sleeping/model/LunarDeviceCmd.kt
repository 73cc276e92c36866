/*
 * Builds byte frames for the sleep monitor's commands. Every frame is the command byte, then one
 * byte holding the payload length, then the payload.
 */
package com.evririo.melnovik.device.devicepage.subdevice.sleeping.model

import com.drabevan.module.smart_connect.utils.BleByteUtils

object LunarDeviceCmd {

    /**
     * The length is stored as a single byte. For example, dataInterval(true) gives [0x01, 0x01,
     * 0x01].
     */
    private fun toBytes(cmd: Byte, payload: ByteArray): ByteArray = byteArrayOf(cmd, payload.size.toByte()) + payload

    fun settingUTCTime(time: Long): ByteArray {
        val payload = BleByteUtils.longToBytesLittle(time)
        return toBytes(0x02, payload)
    }

    fun dataInterval(isMinute: Boolean) = toBytes(0x01, byteArrayOf((if (isMinute) 0x01 else 0x02).toByte()))

    /**
     * When time is 0 the flag is 0x02 and the value byte is 0. Otherwise the flag is 0x01 and the
     * value byte is time's low byte, so time=30 gives [0x08, 0x02, 0x01, 0x1E].
     */
    fun monitorTimeoutTime(time: Int = 0) = toBytes(0x08, byteArrayOf(
            (if (time == 0) 0x02 else 0x01).toByte(), time.toByte()))
    /**
     * 查询历史数据条数
     */
    fun queryHistoryDataSize() = toBytes(0x04, byteArrayOf(0x00))

    /**
     * 查询历史数据
     */
    fun queryHistoryData(startTime: Long, rowsCount: Int = 1): ByteArray{
        // The payload is startTime's bytes as little-endian, followed by the row count as one
        // byte.
        val payload = BleByteUtils.longToBytesLittle(startTime)+ rowsCount.toByte()
        return toBytes(0x05, payload)
    }

    fun deleteDevice() = toBytes(0x09, byteArrayOf(0x00))

    /**
     * 设置探测距离
     */
    fun settingSensitivity(distance: Byte, range: Byte) = toBytes(0x06, byteArrayOf(distance, range))

    /**
     * 查询监测区域检测范围
     */
    fun querySensitivity() = toBytes(0x07, byteArrayOf(0x00))


}
