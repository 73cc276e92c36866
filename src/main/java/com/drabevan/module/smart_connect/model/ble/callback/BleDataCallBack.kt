/*
 * Base callback for a Nordic BLE connection that is splitter, merger, receive and send listener
 * and data transmitter at once. Each sent packet whose first byte is the application header 90 is
 * stored and starts a timer. Any received data, or the next sent packet, cancels that timer. If it
 * expires, the stored packet is rewritten while the retry counter, starting at three, is still
 * positive; otherwise writeTimeout reports error 10014. The timer handle, retry counter and stored
 * packet are shared between the send path, the receive path and the main-thread timer callback.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.icallback.IDataTransmitter
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.callback.DataSentCallback
import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback

 abstract class BleDataCallBack : no.nordicsemi.android.ble.data.DataSplitter, no.nordicsemi.android.ble.data.DataMerger, ProfileDataCallback,
    DataSentCallback, BleConnectState, IDataTransmitter {

    /**
     * Reply timeout in milliseconds (6000), used as the default for sendTimeout; open so
     * subclasses can change it.
     */
    open val TIMEOUT : Long = 6 * 1000
    private val DEFAULT_RETRY_COUNT = 3
    /**
     * Decremented on each retry and set back to the default only when the retries run out and
     * writeTimeout fires.
     */
    private var retryCount = DEFAULT_RETRY_COUNT

    /**
     * Holds only the latest timer; each sendTimeout overwrites it, so stopTimeout can cancel only
     * the most recent one.
     */
    private var disposes: io.reactivex.disposables.Disposable? = null

    /**
     * Appends every fragment to the output and returns true, which tells the Nordic library that
     * the message is complete after each packet.
     */
    override fun merge(output: no.nordicsemi.android.ble.data.DataStream, data: ByteArray?, index: Int): Boolean {
        output.write(data)
        return true
    }

    /**
     * Returning null yields no chunk at any index, so a split write through this base class sends
     * nothing until a subclass overrides chunk.
     */
    override fun chunk(message: ByteArray, index: Int, maxByteSize: Int): ByteArray? = null

    /**
     * Any incoming packet counts as a reply and cancels the pending timeout before the data is
     * parsed.
     */
    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        Logs.d("【接收数据】---- header(1)+cmd(2)+encrypted(1)+fragmentId(2)+status(1)+value(N) \n", data.toString())
        stopTimeout()
    }

    /**
     * The timer is stopped first, so sending any packet, acknowledgements included, drops the
     * timer of the previous packet.
     */
    override fun onDataSent(device: BluetoothDevice, data: Data) {
        stopTimeout()
        Logs.i("【发送数据】---- header(1)+cmd(2)+encrypted(1)+fragmentId(2)+value(N) \n", data.toString())
        // Only packets that start with 90 are tracked. For example, the 0xDA acknowledgements
        // written by BleDataCallBackImpl neither start a timer nor replace currentSendData.
        if (true == data.value?.first()?.let { it == 90.toByte() }) {
            //  若为应用正常包头，则超时回复。
            currentSendData = data.value
            sendTimeout()
        }
    }

    override fun onInvalidDataReceived(device: BluetoothDevice, data: Data) {
        super<ProfileDataCallback>.onInvalidDataReceived(device, data)
    }

    /**
     * Cancels the timer so that no retry fires after the link is gone, then reports code 10007.
     */
    override fun disconnect() {
        // 断开时停止计时
        disposes?.dispose()
        bleError(BleOptionException(10007))
    }

    /**
     * 发送超时
     */
    fun sendTimeout(timeOut : Long = TIMEOUT) {
        // The timer emits on the Android main thread, so the retry write and writeTimeout run
        // there.
        val observable = Single.timer(timeOut, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        disposes = observable.subscribe({
            val sendData = currentSendData
            // Starting from 3, three timeouts in a row resend the packet three times (the counter
            // goes 2, 1, 0). The fourth timeout resets the counter to 3 and reports the timeout.
            if (retryCount > 0 && sendData != null) {
                retryCount--
                Logs.e("【发送数据超时】重试次数：${retryCount}")
                write(sendData)
            } else {
                retryCount = DEFAULT_RETRY_COUNT
                writeTimeout()
                Logs.e("【发送数据超时】$timeOut")
            }
        }) {
        }
    }

    /**
     * 停止计时
     */
    fun stopTimeout() {
        // Disposing a null or already finished timer does nothing, so this can be called on every
        // send and receive.
        disposes?.dispose()
    }

    /**
     * 发送重试的数据
     */
    private var currentSendData: ByteArray? = null

    /**
     * 连接成功
     */
    override fun connected() {

    }

    /**
     * Error hook for subclasses; by default the error is dropped.
     */
    open fun bleError(bleOptionException: BleOptionException) {

    }

    // 发送超时
    open fun writeTimeout() {
        // Maps a send timeout that has used up its retries to error code 10014.
        bleError(BleOptionException(10014))
    }


    /**
     * The explicit super<IDataTransmitter> selects that interface's default implementation, here
     * and in the write overrides below.
     */
    override fun handleData(cmd: ByteArray, output: ByteArray, device: BluetoothDevice) {
        super<IDataTransmitter>.handleData(cmd, output, device)
    }

    override fun write(
        cmd: ByteArray,
        value: ByteArray,
        encryptOfLevel: Boolean,
        fragmentId: Int,
        header: Byte,
        callback: ((Int) -> Unit)?
    ) {
        super<IDataTransmitter>.write(cmd, value, encryptOfLevel, fragmentId, header, callback)
    }

    override fun writeByRx(
        cmd: ByteArray,
        value: ByteArray,
        encryptOfLevel: Boolean,
        fragmentId: Int,
        header: Byte
    ): Single<ByteArray> = super<IDataTransmitter>.writeByRx(cmd, value, encryptOfLevel, fragmentId, header)

    override suspend fun writeByCoroutine(
        cmd: ByteArray,
        value: ByteArray,
        encryptOfLevel: Boolean,
        fragmentId: Int,
        header: Byte,
    ): ByteArray? {
        return super<IDataTransmitter>.writeByCoroutine(cmd, value, encryptOfLevel, fragmentId, header)
    }
}
