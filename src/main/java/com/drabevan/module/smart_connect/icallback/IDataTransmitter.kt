/*
 * Describes how bytes are sent to a BLE device. Implementations supply the raw write, and the
 * default methods build a framed packet of tag, command, token flag, sequence bytes and payload.
 * An Rx reply is adapted into a suspend call through toCoroutine.
 */
package com.drabevan.module.smart_connect.icallback

import android.bluetooth.BluetoothDevice
import com.drabevan.module.smart_connect.utils.BleByteUtils
import io.reactivex.Single
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

interface IDataTransmitter {

    /**
     * 写数据的定义
     */
    fun write(data: ByteArray, callback: ((Int) -> Unit)? = null)

    fun write(cmd: ByteArray, byteArray: ByteArray, hasToken: Boolean = false, seq: Int = 0xFFFF, tag: Byte = 0x5A.toByte(), callback: ((Int) -> Unit)? = null) {
        // The header is the tag, the cmd bytes, then 1 or 0 for hasToken. For example, the default
        // tag with cmd 01 02 and no token gives 5A 01 02 00.
        val convertCmd = byteArrayOf(tag, *cmd, if (hasToken) 1 else 0)
        write(byteArrayOf(*convertCmd, *BleByteUtils.intToBytesLittle2(seq), *byteArray), callback)
    }

    suspend fun writeByCoroutine(
        cmd: ByteArray,
        data: ByteArray,
        hasToken: Boolean = false,
        seq: Int = 0xFFFF,
        tag: Byte = 0x5A.toByte()
    ): ByteArray? {
        val rxResult = writeByRx(cmd, data, hasToken, seq, tag).toCoroutine()
        return rxResult
    }

    /**
     * 写数据的定义 with rx
     */
    fun writeByRx(cmd: ByteArray, byteArray: ByteArray, hasToken: Boolean = false, seq: Int = 0xFFFF, tag: Byte = 0x5A.toByte()): Single<ByteArray> {
        // This default reply never emits, so writeByCoroutine stays suspended until cancelled
        // unless an implementation overrides this method.
        return Single.never()
    }

    /**
     * 处理data的定义
     */
    fun handleData(cmd: ByteArray, value: ByteArray, device: BluetoothDevice) {
    }
}

/**
 * 将 Rx 订阅结果转换为挂起函数，协程取消时释放订阅。
 */
suspend inline fun <T> Single<T>.toCoroutine(): T = suspendCancellableCoroutine {
    // A success resumes the caller with the item, and an error resumes it by throwing that error.
    val disposable = subscribe({ data ->
        it.resume(data)
    }, { error ->
        it.resumeWithException(error)
    })
    // Cancelling the coroutine disposes the subscription, so the Rx source stops delivering to it.
    it.invokeOnCancellation {
        disposable.dispose()
    }
}
