/*
 * Adds the device packet format to the base callback. Outgoing messages are split and encrypted by
 * AccessDataSplitter, and incoming fragments are decrypted and joined by AccessDataMerger, both
 * through BleData. onDataReceived reads each packet as
 * header(1)+cmd(2)+encrypted(1)+fragmentId(2)+status(1)+value. It drops repeated fragment ids when
 * enabled and routes by status to handleData, a delayed resend, or bleError. Packets with header
 * 90 that are neither dropped nor sent back for resend are answered with a 0xDA acknowledgement
 * carrying the status.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.model.ble.join.AccessDataMerger
import com.drabevan.module.smart_connect.model.ble.join.AccessDataSplitter
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import com.drabevan.module.smart_connect.model.ble.join.BleData
import com.drabevan.module.smart_connect.model.ble.join.StateData
import com.drabevan.module.smart_connect.utils.bytesToInt
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.DataStream

abstract class BleDataCallBackImpl : BleDataCallBack()  {

    /**
     * 分包发送数据
     */
    private val writerMerger by lazy { AccessDataSplitter(useRealSize, encryptBlock = ::encrypt) }

    /**
     * 合并收到的数据
     */
    private val readerMerger by lazy { AccessDataMerger(::decrypt) }

    // 最新包的id
    private var remoteFragmentId : Int = -1
    /**
     * 解密数据
     */
    open fun decrypt(encrypt: ByteArray): ByteArray {
        // Delegates to the shared bleData, which is also used by encrypt.
        return bleData.decrypt(encrypt)
    }

    val bleData = BleData()

    /**
     * 加密数据
     */
    open fun encrypt(unEncrypt: ByteArray): ByteArray {
        return bleData.encrypt(unEncrypt)
    }

    // 使用当前mtu数据
    open var useMtu = false
    // 是否使用真实数据
    open val useRealSize = false

    /**
     * Chunk size used whenever useMtu is false, whatever MTU was negotiated.
     */
    private val MIN_MTU = 20
    private var delay : Long = 0L
    /**
     * Delay in milliseconds slept before each chunk; it blocks the thread that calls chunk.
     */
    fun setChunkDelay(delay : Long = 0) {
        this.delay = delay
    }

    open var supportsFragmentRepeat: Boolean = false
    /**
     * Writing this forces the lazy splitter to be created, so useRealSize must already hold its
     * final value.
     */
    fun setMaxFragmentSize(maxFragmentSize : Int = 4096) {
        writerMerger.maxFragmentSize = maxFragmentSize
    }

    override fun chunk(message: ByteArray, index: Int, maxByteSize: Int): ByteArray? {
        if (delay > 0) {
            Thread.sleep(delay)
        }
        // For example, with useMtu false and a 244-byte limit from the library, each chunk is
        // built for 20 bytes.
        return writerMerger.chunk(message, index, if (!useMtu) MIN_MTU else maxByteSize)
    }

    /**
     * 合并数据
     */
    override fun merge(output: DataStream, data: ByteArray?, index: Int): Boolean {
        // Incoming fragments count as a reply, so the send timer stops before merging.
        stopTimeout()
        return readerMerger.merge(output, data, index)
    }

    /**
     * 设备返回数据
     */
    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        // The base class logs the data and stops the pending timeout.
        super.onDataReceived(device, data)
        data.value?.let {
            // 常规数据处理
            if (it.size >= 7) {
                val header = it[0]
                val cmd = it.copyOfRange(1, 3)
                val encryptOfLevel = it[3].toInt()
                val fragmentIdArray = it.copyOfRange(4, 6)
                val status = it[6]
                val value = it.copyOfRange(7, it.size)

                val fragmentId = fragmentIdArray.bytesToInt()
                if (header == 90.toByte()) {
                    // 正常包，处理fragmentId
                    if (true == supportsFragmentRepeat && (fragmentId != 0xFFFF && fragmentId != 0)) {
                        if (this.remoteFragmentId == fragmentId) {
                            Logs.w("处理设备丢包重发的重复数据:$data")
                            return
                        }
                    }
                    // Recorded even when the duplicate check is off, so that enabling it later
                    // compares against the latest id.
                    this.remoteFragmentId = fragmentId
                }
                when (status.toInt()) {
                    0 -> {
                        // 正常响应包
                        handleData(cmd, value, device)
                    }

                    // Statuses 2, 4 and 6 on a packet with header 90, or on a RE_SEND command,
                    // restart the timer so the base retry resends currentSendData. The method
                    // returns before any acknowledgement is sent.
                    2, 4, 6 -> {
                        if (header == 90.toByte() || BleCommand.getCommand(cmd) == BleCommand.RE_SEND) {
                            // 数据包验证失败，延时重发
                            Logs.d("验证包失败,延时重发 code:${status} ${StateData.parseError(status.toInt())}")
                            sendTimeout()
                            this.remoteFragmentId = -1
                            return
                        } else {
                            onInvalidDataReceived(device, data)
                        }
                    }

                    // Passes three bytes to handleData: 1 followed by the two raw fragment id
                    // bytes.
                    16, 24 -> {
                        // 带标记位的fragmentId交由上层处理
                        val fragmentIds = byteArrayOf(1) + fragmentIdArray
                        handleData(cmd, fragmentIds, device)
                    }



                    else -> onInvalidDataReceived(device, data)
                }

                // The acknowledgement echoes cmd, fragment id and encryption flag with header
                // 0xDA. Its status is 0 for data that was handled normally.
                if (header == 90.toByte()) {
                    // 正常包需回复确认包
                    write(cmd,
                        byteArrayOf(status),
                        (encryptOfLevel != 0), fragmentId, 0xda.toByte())
                }
            } else {
                // 返回数据不符合预期则按无效数据处理
                onInvalidDataReceived(device, data)
            }
        }
    }

    /**
     * Final, so every invalid packet reaches bleError. The status byte at offset 6 is read as an
     * unsigned byte, and 0 is used when the packet is shorter than 7 bytes.
     */
    final override fun onInvalidDataReceived(device: BluetoothDevice, data: Data) {
        super.onInvalidDataReceived(device, data)
        val errorCode = data.getIntValue(Data.FORMAT_UINT8, 6) ?: 0
        Logs.d("【BleDataCallBackImpl】----errorCode:$errorCode errorMessage", StateData.parseError(errorCode))

        bleError(BleOptionException(errorCode, StateData.parseError(errorCode), data))
    }
}
