/*
 * Cuts an outgoing payload into chunks for a datagram sender and rebuilds incoming datagrams,
 * reporting both through Nordic BLE data callbacks. writeByteArray resets the send state and
 * installs one callback in every role. The sender then alternates getData and notifyPacketSent
 * while hasMore is true, and received datagrams go to notifyValueChanged. Listeners are always
 * invoked through the handler.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import com.drabevan.module.smart_connect.model.ble.callback.BleDataCallBack
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.callback.DataSentCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.DataMerger
import no.nordicsemi.android.ble.data.DataSplitter
import no.nordicsemi.android.ble.data.DataStream

class MelnovikDataManager(val handler: Handler = Handler(Looper.getMainLooper())) {

    private var data: ByteArray = byteArrayOf()

    private var currentChunk: ByteArray? = byteArrayOf()

    /**
     * Chunk prefetched one index ahead; a null prefetch is how getData learns that the current
     * chunk is the last one.
     */
    private var nextChunk: ByteArray? = null

    private var countSplit = 0

    /**
     * The merge index and buffer survive writeByteArray, since free clears neither; they reset
     * only when a merge completes.
     */
    private var countMerge = 0

    private var complete = false

    private var dataSplitter: DataSplitter? = null

    private var valueSentCallback: DataSentCallback? = null

    private var valueReceivedCallback: DataReceivedCallback? = null

    private var dataMerger: DataMerger? = null

    // Placeholder device handed to the callbacks; UDP transfers have no real Bluetooth peer
    private val remoteDevice: BluetoothDevice by lazy {
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:00:00:00:00:00")
    }

    private var buffer: DataStream? = null

    private fun free() {
        dataSplitter = null
        valueSentCallback = null
        valueReceivedCallback = null
        dataMerger = null

        data = byteArrayOf()
        currentChunk = null
        nextChunk = null
        countSplit = 0
        complete = false
    }

    /**
     * Example, if the splitter cuts 1200 bytes into 517-byte pieces and returns null past the end:
     * call 1 cuts index 0 and prefetches 1. After notifyPacketSent, call 2 reuses that chunk and
     * prefetches index 2 (166 bytes). Call 3 reuses it, the prefetch of index 3 is null, and
     * complete is set.
     */
    fun getData(mtu: Int): ByteArray? {
        val dataSplitter: DataSplitter? = dataSplitter
        val data: ByteArray? = data
        if (dataSplitter == null || data == null) {
            complete = true
            currentChunk = this.data
            return currentChunk
        }

        currentChunk = nextChunk
        if (currentChunk == null) {
            currentChunk = dataSplitter.chunk(this.data, countSplit, mtu)
        }
        if (currentChunk != null) {
            nextChunk = this.dataSplitter?.chunk(this.data, countSplit + 1, mtu)
        }

        if (nextChunk == null) {
            complete = true
        }

        return currentChunk
    }

    fun hasMore(): Boolean {
        return !complete
    }

    /**
     * The sent listener receives the whole payload only after the final chunk has been handed out;
     * the return value tells whether packet matches that chunk.
     */
    fun notifyPacketSent(packet: ByteArray?): Boolean {
        countSplit++

        if (complete) {
            handler.post {
                valueSentCallback?.onDataSent(remoteDevice , Data(data))
            }
        }

        return packet.contentEquals(currentChunk)
    }

    /**
     * Returns false only while the merger still waits for more datagrams; with no listener the
     * value is dropped and true is returned.
     */
    fun notifyValueChanged(value: ByteArray?): Boolean {
        val valueReceivedCallback: DataReceivedCallback = valueReceivedCallback ?: return true

        if (dataMerger == null) {
            val data = Data(value)

            handler.post {
                valueReceivedCallback.onDataReceived(remoteDevice , data)
            }

            return true
        }

        if (buffer == null) {
            buffer = DataStream()
        }

        if (dataMerger!!.merge(buffer!!, value, countMerge++)) {
            val data: Data = buffer!!.toData()

            handler.post {
                valueReceivedCallback.onDataReceived(remoteDevice , data)
            }

            buffer = null
            countMerge = 0

            return true
        }

        return false
    }

    /**
     * callBack is stored in all four roles, so it implements each Nordic interface; free runs
     * first so that no chunk or index of the previous payload remains.
     */
    fun writeByteArray(callBack: BleDataCallBack , data: ByteArray) {
        free()

        this.data = data
        dataSplitter = callBack
        dataMerger = callBack
        valueSentCallback = callBack
        valueReceivedCallback = callBack
    }
}
