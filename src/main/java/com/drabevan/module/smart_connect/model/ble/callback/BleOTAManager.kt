/*
 * Runs a firmware update over BLE. It reads the device's last update record, announces the target
 * version and image size, sends an optional header, then streams the image in fragments whose size
 * the device reports. Every request goes through writeByRx, which stores one command and one
 * emitter, and handleData resolves that emitter only for a reply with the same command, so one
 * request is pending at a time. Progress and errors go to bleOtaState. Start with startOTA,
 * because it sets fragmentMaxSize and fragmentId before sendOtaData uses them, and stop with
 * exitOTA.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.MutableLiveData
import schedulers.AppSchedulers
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.formKL2V
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.magicpair.entities.EcosystemPayloadEntity
import com.drabevan.module.smart_connect.model.ble.join.BLEOTACmd
import com.drabevan.module.smart_connect.model.ble.join.BleOtaState
import com.drabevan.module.smart_connect.toLittleUint16
import com.drabevan.module.smart_connect.utils.BleByteUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import no.nordicsemi.android.ble.data.Data

/**
 * OTA升级管理
 * 1、查询OTA升级信息，发送OTA信息
 * 2、查询OTA头信息长度
 * 3、传输OTA头信息
 * 4、传输OTA数据
 *
 */
open class BleOTAManager(private val mDataManager: IDataCallBack) : BleDataCallBackImpl() {
    /**
     * Emitter of the latest request only; writeByRx replaces it and bleError clears it.
     */
    private var emitter: SingleEmitter<ByteArray>? = null
    private var disposes: Disposable? = null
    override var TIMEOUT: Long = 30 * 1000
    override var useMtu: Boolean = true
    override val useRealSize: Boolean = true
    /**
     * Command of the pending request; replies that carry any other command are ignored.
     */
    private var cmdBytes = byteArrayOf()
    val bleOtaState = MutableLiveData<BleOtaState>()
    /**
     * 1-based index of the next fragment; 0xffff marks the final fragment and the end of the
     * transfer.
     */
    private var fragmentId = 1
    /**
     * Replaced in startOTA by the maximum size the device reports.
     */
    private var fragmentMaxSize: Int = 4096

    /**
     * 发送数据
     */
    fun sendData(cmd: ByteArray, byteArray: ByteArray, fragmentId: Int = 0xffff): Single<ByteArray> {
        // Payload goes out without KL2V framing, and fragmentId is passed as the index; the 0xffff
        // default is used for every non-data command.
        return writeByRx(cmd, byteArray, enableFormKL2V = false, index = fragmentId)
    }

    override fun handleData(cmd: ByteArray, value: ByteArray, device: BluetoothDevice) {
        if (cmdBytes.contentEquals(cmd)) {
            // The emitter is not cleared here; RxJava ignores a second onSuccess on a finished
            // SingleEmitter.
            emitter?.onSuccess(value)
        }
    }

    override fun bleError(bleOptionException: BleOptionException) {
        emitter?.onError(bleOptionException)
        emitter = null
    }

    fun queryDevVersion(): Single<String> = sendData(BLEOTACmd.OTA_QUERY_VERSION.bytes, byteArrayOf()).map {
        when (it.size) {
            //无OTA升级任务
            1 -> {
                "0.0.0.0"
            }
            else -> {
                String(it, Charsets.UTF_8).replace("\u0000", "")
            }
        }
    }

    /**
     * 查询上次设备OTA升级信息
     */
    fun queryOTAInfo(): Single<LastOTAInfo> = sendData(BLEOTACmd.OTA_QUERY_INFO.bytes, byteArrayOf())
        .map {
            var info = LastOTAInfo()
            // Reply layout: byte 0 state, bytes 1-2 fragment id, bytes 3-18 NUL-padded version,
            // and optionally bytes 19-20 the maximum fragment size. A reply shorter than 19 bytes
            // keeps the defaults, whose empty version matches no real target.
            if (it.size >= 19) {
                val state = it.first()
                val fragmentId = BleByteUtils.bytesToIntLittle(it.copyOfRange(1, 3))
                val versionStr = String(it.copyOfRange(3, 19), Charsets.UTF_8).replace("\u0000", "")
                val maxSize = if (it.size >= 21) {
                    val bytes = it.copyOfRange(19, 21)
                    BleByteUtils.bytesToIntLittle(bytes)
                } else {
                    4096
                }
                info = LastOTAInfo(state.toInt(), fragmentId, versionStr, maxSize)
            }
            Logs.d(info.toString())
            bleOtaState.value = BleOtaState.LastOtaInfo(info)
            info
        }

    /**
     * 查询OTA头信息长度并发送OTA头信息
     */
    fun sendHeadInfo(otaData: ByteArray): Single<ByteArray> = sendData(
        BLEOTACmd.OTA_QUERY_HEAD_INFO.bytes, byteArrayOf()
    ).flatMap {
        // The reply gives the header length. With 64 and a 10000-byte image, bytes 0-63 are sent
        // as the header and the remaining 9936 bytes become the data to fragment; with 0 the whole
        // image is data.
        val headIndex = BleByteUtils.bytesToIntLittle(it)
        bleOtaState.value = BleOtaState.OtaHeadInfoLen(headIndex)
        val headObservable = if (headIndex > 0) {
            val headInfo = otaData.copyOfRange(0, headIndex)
            sendData(BLEOTACmd.OTA_SEND_HEAD_INFO.bytes, headInfo).map {
                otaData.copyOfRange(headIndex, otaData.size)
            }
        } else {
            Single.just(otaData)
        }
        headObservable
    }

    /**
     * 开始OTA升级
     * @param version:要升级的版本号
     * @param otaData：ota数据包
     */
    fun startOTA(version: String, otaData: ByteArray) {
        // The device's record chooses the path. If it shows the same version already done, only
        // OtaSuccess is posted. If it shows that version interrupted at fragment 7, the update
        // resumes with type 0x01 from fragment 8. If the device is rebooting, nothing is sent.
        // Otherwise type 0x00 starts at fragment 1. Single.never leaves the chain pending until
        // exitOTA.
        val otaInfo = queryOTAInfo()
            .flatMap {
                fragmentMaxSize = it.maxSize
                setMaxFragmentSize(fragmentMaxSize)
                fragmentId = 1
                when {
                    it.isOTASuccess(version) -> {
                        bleOtaState.value = BleOtaState.OtaSuccess
                        Single.never<ByteArray>()
                    }
                    it.isUpdating(version) -> {
                        //升级版本中
                        fragmentId = it.fragmentId + 1
                        sendOtaInfo(version, 0x01, otaData.size.toLong(), fragmentId)
                    }
                    it.isReboot() -> {
                        //设备重启中
                        Single.never<ByteArray>()
                    }
                    else -> {
                        sendOtaInfo(version, 0x00, otaData.size.toLong(), fragmentId)
                    }
                }
            }.flatMap { sendHeadInfo(otaData) }
        //开始发送数据
        disposes = otaInfo.subscribe({
            sendOtaData(it)
        }, {
            // Only BleOptionException errors reach bleOtaState; all other errors are dropped.
            when (it) {
                is BleOptionException -> bleOtaState.value = BleOtaState.OtaError(it.errorCode, it.errorMessage)
            }
        })
    }

    private fun sendOtaData(otaData: ByteArray) {
        val size = otaData.size
        // With 10000 bytes and 4096 per fragment, fragment 1 covers 0-4095 and fragment 2 covers
        // 4096-8191. Fragment 3 passes the check because 10000 <= 12288, so it covers 8192-9999
        // and is sent with index 0xffff.
        val bytes = if (size <= (fragmentId * fragmentMaxSize)) {
            val data = otaData.copyOfRange((fragmentId - 1) * fragmentMaxSize, otaData.size)
            fragmentId = 0xffff
            data
        } else {
            otaData.copyOfRange((fragmentId - 1) * fragmentMaxSize, fragmentId * fragmentMaxSize)
        }
        disposes = sendData(BLEOTACmd.OTA_DATA.bytes, bytes, fragmentId)
            .observeOn(AppSchedulers.io())
            .subscribe({
                //设备返回要继续发送的分包序号
                if (it.getOrNull(0) == 1.toByte()) {
                    // A first byte of 1 means the device asks for a particular fragment. It is
                    // read as an unsigned 16-bit little-endian value at offset 1, and a reply too
                    // short to hold it keeps the current index.
                    fragmentId = Data(it).getIntValue(18, 1) ?: fragmentId
                } else {
                    // Otherwise the index moves to the next fragment. After the final fragment it
                    // is already 0xffff and stays there.
                    if (this.fragmentId < 0xffff) this.fragmentId++
                }
                if (fragmentId == 0xffff) {
                    //OTA升级数据发送完毕
                    bleOtaState.postValue(BleOtaState.OtaInProgress(100))
                } else {
                    // Progress counts the bytes already acknowledged: with fragment 2 next and a
                    // 10000-byte image, 4096*100/10000 gives 40.
                    bleOtaState.postValue(
                        BleOtaState.OtaInProgress(((fragmentId - 1) * fragmentMaxSize * 100f / otaData.size).toInt()))
                    // The next fragment is sent only after the previous one is acknowledged. Each
                    // call replaces disposes, so exitOTA cancels the write still in flight.
                    sendOtaData(otaData)
                }
            }, {
                when (it) {
                    is BleOptionException -> bleOtaState.postValue(BleOtaState.OtaError(it.errorCode, it.errorMessage))
                }
            })
    }

    /**
     * Payload: version bytes zero-padded to 16, a type byte (0x00 fresh, 0x01 resume), the file
     * size from longToBytesLittle, then the fragment index in two bytes.
     */
    private fun sendOtaInfo(version: String, type: Byte, fileSize: Long, fragmentId: Int): Single<ByteArray> {
        val nameBytes = version.toByteArray()
        //OTA信息
        val cmd = BLEOTACmd.OTA_START.bytes
        //名称
        val value = nameBytes + ByteArray(16 - nameBytes.size) + type +
                //文件大小
                BleByteUtils.longToBytesLittle(fileSize) +
                //分包序号
                BleByteUtils.intToBytesLittle2(fragmentId)
        return sendData(cmd, value)
    }

    override fun writeByRx(
        cmd: ByteArray,
        byteArray: ByteArray,
        enableFormKL2V: Boolean,
        index: Int,
        optionCmd: Byte
    ): Single<ByteArray> {
        // cmdBytes and emitter are set on subscription on the io scheduler. A request subscribed
        // before the previous reply arrives overwrites both.
        return Single.create<ByteArray> {
            cmdBytes = cmd
            emitter = it
            // A write failure reported through the callback fails this same Single.
            write(cmd, byteArray, enableFormKL2V, index, optionCmd) { errorCode ->
                it.onError(BleOptionException(errorCode))
            }
        }.subscribeOn(AppSchedulers.io())
    }

    override fun write(data: ByteArray, function: ((errorCode: Int) -> Unit)?) {
        mDataManager.writeByteArray(this, data, function)
    }

    fun exitOTA() {
        // Disposes only the most recent subscription, which during streaming is the pending
        // fragment write.
        disposes?.dispose()
    }

    data class LastOTAInfo constructor(
        /**
         * OTA state:
        0:OTA结束；
        1:OTA中；
        2:OTA错误
        4:设备重启中
         *
         */
        var state: Int = 0,
        var fragmentId: Int = 0,
        var otaVersion: String = "",
        var maxSize: Int = 4096
    ) {

        /**
         * Used only by toString.
         */
        private val otaState: String
            get() = when (state) {
                OTA_STATE_SUCCESS -> "升级完成"
                OTA_STATE_UPDATING -> "升级中断"
                OTA_STATE_REBOOT -> "设备重启中"
                else -> "升级失败"
            }

        fun isOTASuccess(version: String): Boolean = otaVersion == version && OTA_STATE_SUCCESS == state
        fun isReboot(): Boolean = state == OTA_STATE_REBOOT
        fun isUpdating(version: String): Boolean = otaVersion == version && OTA_STATE_UPDATING == state

        companion object {
            const val OTA_STATE_SUCCESS = 0
            const val OTA_STATE_UPDATING = 1
            const val OTA_STATE_FAIL = 2
            const val OTA_STATE_REBOOT = 4
        }

        override fun toString(): String {
            return "last ota info ：[" +
                    "state : ${otaState} " +
                    ",fragmentId:$fragmentId" +
                    ",otaVersion:$otaVersion ]"
        }
    }

    /**
     * Sends the tag as one byte, splits the reply with formKL2V and takes the entry whose key
     * equals the tag. Bytes 0-1 give vId, bytes 2-3 give pId and the rest is the payload string. A
     * null reply, no matching entry or an entry too short to slice gives null.
     */
    suspend fun switchConfigInfo(configTag: Int): ConfigInfo? {
        val cmd = BLEOTACmd.OTA_SWITCH_CONFIG.bytes
        val bytes = byteArrayOf(configTag.toByte())
        return writeByCoroutine(cmd, bytes).let { response ->
            try {
                response?.formKL2V()?.find { it.first == configTag.toByte() }?.second?.let {
                    val vId = it.copyOfRange(0, 2).toLittleUint16()
                    val pId = it.copyOfRange(2, 4).toLittleUint16()
                    val payload = it.copyOfRange(4, it.size)
                    ConfigInfo(configTag, pId, vId, EcosystemPayloadEntity(String(payload), ""))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * 配置信息
     */
    data class ConfigInfo(
        val configTag: Int,
        val pId: Int,
        val vId: Int,
        val payloadEntity: EcosystemPayloadEntity
    )
}
