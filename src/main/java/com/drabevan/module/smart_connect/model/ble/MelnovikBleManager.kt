/*
 * Routes BLE traffic for up to three channels (data, join and OTA) to their BleDataCallBack
 * objects, using the Nordic ObservableBleManager. Each callback setter registers the callback in
 * serviceMap with its channel's service and characteristic UUIDs. On service discovery the GATT
 * callback resolves those characteristics. It then requests MTU and PHY, wires each read
 * characteristic's notifications into its callback, and reports ready or disconnect to every
 * registered callback. Callbacks must be assigned before connecting, because serviceMap is read
 * only during discovery and initialization. connectDevice adds an outer retry loop and an overall
 * timeout on a main-looper handler, and writeByteArray writes through the callback's resolved
 * write characteristic.
 */
package com.drabevan.module.smart_connect.model.ble

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.utils.isAtLeastS
import com.drabevan.module.smart_connect.exception.bluetoothFailCallbackToErrorCode
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.model.ble.callback.BleDataCallBack
import com.drabevan.module.smart_connect.model.ble.callback.BleDataCallBackImpl
import com.drabevan.module.smart_connect.utils.BluetoothUtils
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.livedata.ObservableBleManager
import no.nordicsemi.android.ble.livedata.state.ConnectionState
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.callback.FailCallback
import no.nordicsemi.android.ble.callback.SuccessCallback
import java.util.UUID

/**
 * Implements IDataCallBack, so channel callbacks call back into writeByteArray, reconnect and
 * disconnected without holding the Nordic request API themselves.
 */
class MelnovikBleManager : ObservableBleManager, IDataCallBack {
    companion object {

        val MAGIC_PAIR_SERVICE_UUID = UUID.fromString("0000fcb9-0000-1000-8000-00805f9b34fb")
        val MAGIC_PAIR_NOTIFY_UUID = UUID.fromString("0000ff08-0000-1000-8000-00805f9b34fb")
        val MAGIC_PAIR_WRITE_UUID = UUID.fromString("0000ff07-0000-1000-8000-00805f9b34fb")

        val MAGIC_PAIR_NOTIFY_UUID_NEW = UUID.fromString("802DFF08-2E76-4E66-89A0-524806BE3AD5")
        val MAGIC_PAIR_WRITE_UUID_NEW = UUID.fromString("802DFF07-2E76-4E66-89A0-524806BE3AD5")

        val MELNOVIK_OTA_WRITE_UUID = UUID.fromString("802DFD01-2E76-4E66-89A0-524806BE3AD5")
        val MELNOVIK_OTA_NOTIFY_UUID = UUID.fromString("802DFD02-2E76-4E66-89A0-524806BE3AD5")

        /**
         * The COM service triple is the one joinDataCallBack registers.
         */
        val COM_SERVICE_UUID = UUID.fromString("0000ffa0-0000-1000-8000-00805f9b34fb")
        val COM_NOTIFY_UUID = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")
        val COM_WRITE_UUID = UUID.fromString("0000ffb1-0000-1000-8000-00805f9b34fb")

        /**
         * The data and OTA channels share this service and differ only in their write and notify
         * characteristics.
         */
        val SERVICE_UUID: UUID = UUID.fromString("0000ff60-2333-5b1e-9d7c-c687fd2f04f2")

        val WRITE_UUID: UUID = UUID.fromString("0000ff61-2333-5b1e-9d7c-c687fd2f04f2")
        val NOTIFY_UUID: UUID = UUID.fromString("0000ff62-2333-5b1e-9d7c-c687fd2f04f2")

        val OTA_WRITE_UUID: UUID = UUID.fromString("0000ff63-2333-5b1e-9d7c-c687fd2f04f2")
        val OTA_NOTIFY_UUID: UUID = UUID.fromString("0000ff64-2333-5b1e-9d7c-c687fd2f04f2")

        /**
         * 0x2902 is the standard Client Characteristic Configuration descriptor that turns
         * notifications on.
         */
        val DESCRIPTOR_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    /**
     * 服务列表
     */
    val serviceMap = mutableMapOf<BleDataCallBack, BluetoothGattCharacteristicEntity>()

    /**
     * 数据转发的回调
     */
    var dataCallBack: BleDataCallBack? = null
        set(value) {
            field = value
            // Assigning null only clears the field; an earlier callback's serviceMap entry stays
            // and keeps receiving notifications. serviceMap is keyed by callback, so assigning one
            // object to two channels keeps only the later channel's entry.
            value?.let {
                val entity =
                    BluetoothGattCharacteristicEntity(serviceUUID = SERVICE_UUID, writeUUID = WRITE_UUID, readUUID = NOTIFY_UUID)
                serviceMap[value] = entity
            }
        }

    /**
     * 配网通道数据回调
     */
    var joinDataCallBack: BleDataCallBack? = null
        set(value) {
            field = value
            value?.let {
                val entity = BluetoothGattCharacteristicEntity(
                    serviceUUID = COM_SERVICE_UUID, writeUUID = COM_WRITE_UUID, readUUID = COM_NOTIFY_UUID
                )
                serviceMap[value] = entity
            }
        }

    /**
     * OTA数据回调
     */
    var otaCallBack: BleDataCallBack? = null
        set(value) {
            field = value
            value?.let {
                val entity =
                    BluetoothGattCharacteristicEntity(serviceUUID = SERVICE_UUID, writeUUID = OTA_WRITE_UUID, readUUID = OTA_NOTIFY_UUID)
                serviceMap[value] = entity
            }
        }
    /**
     * Updated on every connect attempt; reconnect reuses it, and safeEnqueue's timeout falls back
     * to it when the request has no device.
     */
    private var lastConnectDevice: BluetoothDevice? = null

    val connectState: LiveData<ConnectionState> = state


    constructor(context: Context) : super(context)

    constructor(context: Context, handler: Handler) : super(context, handler)


    private inner class MelnovikBleManagerGattCallback : BleManager.BleManagerGattCallback() {
        // onDeviceDisconnected notifies callbacks only after onDeviceReady has run on this
        // callback instance.
        private var isReady: Boolean = false

        override fun initialize() {
            // The peer's answer is capped at the requested size. For example, requesting 510 and
            // getting 247 keeps 247, while getting 517 overrides it to 510.
            val maxValue = if (BluetoothUtils.isBluetoothVersion5_0(context)) 510 else 23
            requestMtu(maxValue).fail { device, errorCode ->
                log(Log.DEBUG, "请求MTU失败：$errorCode")
            }.with { device: BluetoothDevice, mtu: Int ->
                overrideMtu(minOf(maxValue, mtu))
                Logs.i("【${device.address}】请求MTU成功：${getMtu()}")
            }.enqueue()
            // Requests 2M PHY in both directions when either reported direction differs from the
            // value compared here.
            val readPhy = readPhy()//频率读取
            readPhy.with { device: BluetoothDevice, txPhy: Int, rxPhy: Int ->
                if (txPhy != BluetoothDevice.PHY_LE_2M_MASK || rxPhy != BluetoothDevice.PHY_LE_2M_MASK) {
                    //修改频率为 2M
                    setPreferredPhy(
                        BluetoothDevice.PHY_LE_2M_MASK,
                        BluetoothDevice.PHY_LE_2M_MASK,
                        BluetoothDevice.PHY_OPTION_NO_PREFERRED
                    ).enqueue()
                }
            }.enqueue()
            // Each channel's notifications go through the callback as merger, to reassemble
            // packets, and then to the callback as receiver. The readCharacteristic used here was
            // resolved by isRequiredServiceSupported, which runs before initialize.
            serviceMap.forEach { entry ->
                val characteristic = entry.value
                setNotificationCallback(characteristic.readCharacteristic)
                    .merge(entry.key)
                    .with(entry.key)
                enableNotifications(characteristic.readCharacteristic).enqueue()
            }
        }

        // Resets supported to true and ANDs in every channel, so it is true only when each channel
        // resolved both characteristics. An empty serviceMap yields true. A missing service leaves
        // that entry's characteristics null and makes the result false.
        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            supported = true
            serviceMap.forEach { entry ->
                gatt.getService(entry.value.serviceUUID)
                    ?.let { SERVICE ->
                        entry.value.writeUUIDs.firstNotNullOfOrNull { SERVICE.getCharacteristic(it) }
                            ?.let { entry.value.writeCharacteristic = it}
                        // firstNotNullOfOrNull takes the first UUID in the list that the service
                        // actually has, so alternative UUIDs are tried in list order.
                        entry.value.readUUIDs.firstNotNullOfOrNull { SERVICE.getCharacteristic(it) }
                            ?.let { entry.value.readCharacteristic = it}
                    }
                supported = supported && entry.value.readCharacteristic != null && entry.value.writeCharacteristic != null


            }
            log(Log.DEBUG, "supported:$supported")
            return supported
        }

        override fun onDeviceDisconnected() {
            if (!isReady) {
                return
            }
            serviceMap.forEach { (key,entry) ->
                key.disconnect()
            }

        }

        /**
         * The resolved characteristics belong to the old GATT session and are looked up again in
         * isRequiredServiceSupported.
         */
        override fun onServicesInvalidated() {
            serviceMap.values.forEach {
                it.writeCharacteristic = null
                it.readCharacteristic = null
            }
        }

        // connected() reaches callbacks only after the library has finished the initialize queue
        // (MTU, PHY, notifications).
        override fun onDeviceReady() {
            super.onDeviceReady()
            isReady = true
            serviceMap.forEach { entry ->
                entry.key.connected()
            }
        }

    }

    override fun getGattCallback(): BleManager.BleManagerGattCallback {
        return MelnovikBleManagerGattCallback()
    }

    var isDeBug = true

    /**
     * Always forwards to the library logger. Debuggable builds also print to logcat; otherwise the
     * message goes to Logs.i.
     */
    override fun log(priority: Int, message: String) {
        super.log(priority, message)
        if (LumiConfigWrapper.getDebuggable()) {
            Log.println(priority, "【BleManager】", message)
            return
        }
        Logs.i("【BleManager】", message)
    }
    /**
     * 所需服务不支持时，断开后清除缓存
     */
    override fun shouldClearCacheWhenDisconnected(): Boolean {
        // When any channel was missing, the GATT cache is cleared on disconnect, so the next
        // discovery reads services from the device instead of a stale cache.
        return !supported
    }

    /**
     * Shared by connect timeouts, connect retry tasks and safeEnqueue timers. close() clears all
     * of them at once.
     */
    private val timeoutHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Every attempt runs a library connect with a 10 s timeout and 3 internal retries spaced 3 s
     * apart. On failure, the shared retryCount is incremented and the method is reposted after 3 s
     * until it reaches maxRetries. With maxRetries = 3 that is at most 4 doConnect calls. The
     * overall timeout runnable is cancelled only on success or on the final failure.
     */
    private fun doConnect(
        device: BluetoothDevice,
        retryCount: Ref.IntRef,
        maxRetries: Int,
        connectTimeoutRunnable: Runnable,
        onFail: (Int) -> Unit,
        onSuccess: ()->Unit
    ) {
        // Each call makes its own runnable, so removeCallbacks in done and fail only affects the
        // retry posted by this call.
        lateinit var immediateTask: Runnable
        immediateTask = Runnable {
            doConnect(device, retryCount, maxRetries, connectTimeoutRunnable, onFail,onSuccess)
        }
        // A live link is dropped before reconnecting, so the new connect request follows the
        // disconnect in the queue.
        if (this.isConnected) {
            disconnect().enqueue()
        }
        lastConnectDevice = device
        connect(device)
            .timeout(10000L)
            .retry(3, 3000)
            .useAutoConnect(false)
            .done {
                // Success cancels both the overall timeout and any pending retry, so onFail is not
                // raised later for this connection.
                timeoutHandler.removeCallbacks(connectTimeoutRunnable)
                timeoutHandler.removeCallbacks(immediateTask)
                Logs.dTag(device.address, "连接蓝牙成功: ${device.address}")
                onSuccess()
            }
            .fail{  device, status ->
                Logs.dTag(device.address, "连接蓝牙失败: $status (重试次数: ${retryCount.element})")
                timeoutHandler.removeCallbacks(immediateTask)
                if (retryCount.element < maxRetries) {
                    retryCount.element++
                    timeoutHandler.postDelayed(immediateTask, 3000)
                } else {
                    // Final failure cancels the overall timer, so onFail is reported once here
                    // rather than again as 10008.
                    timeoutHandler.removeCallbacks(connectTimeoutRunnable)
                    onFail.invoke(status)
                }
            }
            .enqueue()
    }

    /**
     * Each call starts a fresh retry counter and its own 60 s overall timer, which reports 10008
     * through fail if neither success nor final failure cancels it first.
     */
    fun connectDevice(device: BluetoothDevice, success: () -> Unit = {}, fail: (Int) -> Unit = {}) {
        var retryCount = Ref.IntRef()
        val maxRetries = 3
        val connectTimeoutRunnable = Runnable {
            Logs.dTag(device.address, "连接蓝牙超时 : 100s")
            fail.invoke(10008)
        }
        timeoutHandler.postDelayed(connectTimeoutRunnable, 60 * 1000)

        doConnect(device, retryCount, maxRetries, connectTimeoutRunnable, fail, success)
    }

    /**
     * Enqueues the request together with a timer (6000 ms by default). If the request has not
     * completed when the timer fires, onError gets status -5. If the request finishes first, done
     * or fail cancels the timer. If neither the request nor lastConnectDevice has a device, the
     * timeout only logs.
     */
    fun Request.safeEnqueue(
        timeoutMs: Long = 1000L * 3 * 2,
        onSuccess: SuccessCallback? = null,
        onError: FailCallback? = null
    ) {
        val timeoutRunnable = Runnable {
            log(
                Log.ERROR,
                "【safeEnqueue】请求超时 timeout:$timeoutMs，主动触发失败  bluetoothDevice is {${bluetoothDevice ?: lastConnectDevice}} "
            )
            onError?.onRequestFailed(bluetoothDevice ?: lastConnectDevice ?: return@Runnable, -5)
        }
        timeoutHandler.apply {
            removeCallbacks(timeoutRunnable)
            postDelayed(timeoutRunnable, timeoutMs)
        }
        fail { device, status ->
            timeoutHandler.removeCallbacks(timeoutRunnable)
            onError?.apply {
                this.onRequestFailed(device, status)
            }
        }.done { device ->
            timeoutHandler.removeCallbacks(timeoutRunnable)
            onSuccess?.apply {
                this.onRequestCompleted(device)
            }
        }.enqueue()
    }

    private var supported = true

    /**
     * Dropping all handler posts means no pending retry, connect timeout or safeEnqueue timeout
     * fires after close.
     */
    override fun close() {
        super.close()
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The write is split into chunks by the callback's splitter. Status -3 or 13 on a callback
     * that uses MTU turns useMtu off and resends once. The repeat cannot loop, because useMtu is
     * then false. Other statuses are mapped by bluetoothFailCallbackToErrorCode before reaching
     * onFail.
     */
    override fun writeByteArray(callBack: BleDataCallBack, byteArray: ByteArray, onFail:((Int)->Unit)?) {
        Logs.d(callBack, serviceMap[callBack].toString())
        val writeCharacteristic = serviceMap[callBack]?.writeCharacteristic
        writeCharacteristic(writeCharacteristic, byteArray)
            .split(callBack)
            .with(callBack)
            .fail { device, status ->
                if (status in arrayOf(-3, 13) && callBack is BleDataCallBackImpl && callBack.useMtu) {
                    log(
                        Log.ERROR,
                        "【${device.address}】使用 MTU 发送失败，尝试不使用 MTU 重发; status :$status  mtu:${getMtu()} 发送数据：${Data(byteArray)}"
                    )
                    callBack.useMtu = false
                    writeByteArray(callBack, byteArray,onFail)
                    return@fail
                }
                onFail?.invoke(bluetoothFailCallbackToErrorCode(status))
                log(
                    Log.ERROR,
                    "【${device.address}】发送失败:$status  mtu:${getMtu()} 发送数据：${Data(byteArray)}"
                )
            }
            .enqueue()
    }

    fun enableBle() {
        // This only works when the context is an Activity. When isAtLeastS() is true and
        // BLUETOOTH_SCAN is not granted, it returns silently.
        if (isBleEnabled()) return
        (context as? Activity)?.let { activity ->
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED && isAtLeastS()
            ) {
                return
            }
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            activity.startActivityForResult(intent, 0b01101111)
        }

    }

    /**
     * Returns whether a previous device was known; success and fail are invoked only in that case,
     * through a full connectDevice cycle.
     */
    override fun reconnect(success: () -> Unit, fail: (Int) -> Unit): Boolean {
        lastConnectDevice?.let {
            connectDevice(it, success, fail)
        }
        return lastConnectDevice != null
    }

    override fun disconnected() {
        disconnect().enqueue()
    }

    //获取手机蓝牙
    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        // Resolved on first use. isBleEnabled treats a null adapter as disabled.
        BluetoothAdapter.getDefaultAdapter()
    }

    fun isBleEnabled(): Boolean {
        return bluetoothAdapter?.isEnabled ?: false
    }

    /**
     * Being a data class, equals and hashCode use only the constructor properties; the
     * characteristics resolved at discovery are not part of equality.
     */
    data class  BluetoothGattCharacteristicEntity(
        var serviceUUID:UUID,
        var writeUUID:UUID,
        var readUUID:UUID,
        var writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        ) {
        var writeCharacteristic:BluetoothGattCharacteristic? = null
        var readCharacteristic:BluetoothGattCharacteristic? = null
        /**
         * Each list starts with the single constructor UUID; appending more UUIDs lets discovery
         * fall back to them in order.
         */
        var writeUUIDs =  mutableListOf(writeUUID)
        var readUUIDs = mutableListOf(readUUID)

    }
}
