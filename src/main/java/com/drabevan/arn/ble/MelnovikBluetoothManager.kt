/*
 * Bridges a Bluetooth LE client to a React Native page. Calls from the page start scans,
 * connections, service and characteristic discovery, notifications, PHY changes and writes.
 * Results go back to the page as events through ArnBridge, or through promises that are kept until
 * the matching GATT callback fires. mBleGattCallback is the shared state: it holds the pending
 * promises, the service filter and the set of pending writes. The scan start time and timeout
 * decide whether a dropped connection is retried. The usual order is scan, connect, discover
 * services, discover characteristics, then notify or write, and each step depends on what the
 * previous one stored.
 */
package com.drabevan.arn.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import schedulers.AppSchedulers
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.base.LMActivityLifeCycle
import com.drabevan.arn.common.bean.BluetoothDevice
import com.drabevan.arn.common.bean.BluetoothEvent
import com.drabevan.arn.common.bean.DiscoverFailedCode
import com.drabevan.arn.common.bean.DiscoverFailedError
import com.drabevan.arn.common.bean.WriteCharacteristicKey
import com.drabevan.arn.utils.RnByteUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Every Bluetooth call here assumes the needed runtime permissions were granted; the lint check is
 * suppressed for the whole class.
 */
@SuppressLint("MissingPermission")
class MelnovikBluetoothManager(private val myReactContext: ReactApplicationContext) : LifecycleEventListener, LMActivityLifeCycle {
    /**
     * Set when a scan starts and later used as the start of the reconnect window, so the window
     * counts from the scan and not from the connect call.
     */
    private var startScanTime:Long = 0
    /**
     * The scan timeout as passed by the caller, compared directly with elapsed milliseconds in
     * onConnectionStateChange, so it acts as a millisecond window there.
     */
    private var totalConnectTimeoutTime:Long = 0
    /**
     * Fallback address used in events whenever the device or its address is null.
     */
    private val DEFAULT_ADDRESS:String = "FF:FF:FF:FF:FF:FF"
    private val DEFAULT_BLE_NAME:String = "unkonwn name"
    /**
     * Subscription of the 5-second recheck timer started by openBluetooth.
     */
    private var openDispose: Disposable? = null
    /**
     * Pending promise of openBluetooth; whichever comes first, the state broadcast or the recheck
     * timer, resolves it and sets it to null so the other does nothing.
     */
    private var bluetoothOpenPromise: Promise? = null
    /**
     * Keeps the receiver from being registered again on every resume; cleared in onHostDestroy so
     * the next resume registers it again.
     */
    private var hasRegisteBluetoothBroadcastReceiver = false
    /**
     * Shared client instance, created on first use.
     */
    private val bleClient: BleClient by lazy { BleClient.getInstance() }

    override fun onCreate(reactFragment: BaseReactFragment?, intent: Map<String?, Any?>?) {
    }

    override fun onActivityResult(
        currentFragment: BaseReactFragment,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
    }

    /**
     * Stops scanning and the connection and closes the client; the broadcast receiver and the GATT
     * observer are not touched here.
     */
    override fun onDestory() {
        bleClient.stopScan()
        bleClient.stopConnect()
        bleClient.close()
    }

    override fun onHostResume() {
        if (!hasRegisteBluetoothBroadcastReceiver) {
            val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            // From API 33 a receiver registered at runtime must state whether it is exported; the
            // adapter-state broadcast comes from the system, so a non-exported receiver still
            // receives it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                myReactContext.applicationContext.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                myReactContext.applicationContext.registerReceiver(broadcastReceiver, filter)
            }
            hasRegisteBluetoothBroadcastReceiver = true
        }
    }

    override fun onHostPause() {
    }

    override fun onHostDestroy() {
        // Clearing the flag lets the next onHostResume register the receiver again; disconnect
        // also removes the GATT observer.
        myReactContext.unregisterReceiver(broadcastReceiver)
        hasRegisteBluetoothBroadcastReceiver = false
        this.stopScan()
        this.disconnect()
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only adapter on and off states are acted on; intermediate states and the default 0
            // from a missing extra match neither branch and are ignored.
            if (null != intent && BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                val blueState =
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                when (blueState) {
                    BluetoothAdapter.STATE_OFF -> {
                        logBle("ble broadcast receiver state：false")
                        // The GATT reference is dropped before the event is built, so the device
                        // part of the event is read from whatever bluetoothGatt holds after
                        // clearGatt.
                        bleClient.clearGatt()
                        sendEvent(BluetoothEvent.MelnovikBluetoothStatusChangeEvent, generateRnBluetoothParams(false))
                        // Settles a pending openBluetooth call with false and clears it so the
                        // recheck timer cannot settle it again.
                        bluetoothOpenPromise?.resolve(false)
                        bluetoothOpenPromise = null
                    }
                    BluetoothAdapter.STATE_ON -> {
                        logBle("ble broadcast receiver state：true")
                        sendEvent(BluetoothEvent.MelnovikBluetoothStatusChangeEvent, generateRnBluetoothParams(true))
                        bluetoothOpenPromise?.resolve(true)
                        bluetoothOpenPromise = null
                    }
                }
            }
        }
    }

    /**
     * Builds the status event payload, a map with a boolean status and the device of the current
     * GATT, or the default address and name when there is no GATT.
     */
    private fun generateRnBluetoothParams(status: Boolean):Any{
        val rnMap = Arguments.createMap()
        rnMap.putBoolean("status", status)
        val address = bleClient.bluetoothGatt?.device?.address ?: DEFAULT_ADDRESS
        val name = bleClient.bluetoothGatt?.device?.name ?: DEFAULT_BLE_NAME
        rnMap.putMap("device", BluetoothDevice(address, name).toRnMap())
        return rnMap
    }

    /**
     * 发送事件到RN页面
     */
    fun sendEvent(bluetoothEvent: BluetoothEvent, params: Any) {
        // The event name string comes from the enum entry and is what the RN page listens for.
        ArnBridge.getInstance().sendMessageToRnPage(bluetoothEvent.eventName, params)
    }

    /**
     * 检测当前蓝牙是否可用
     */
    fun checkBluetoothIsEnabled(): Boolean {
        return bleClient.isBleEnabled
    }

    /**
     * 打开蓝牙，5秒后若广播仍未返回结果则再次检查蓝牙状态
     */
    fun openBluetooth(promise: Promise) {
        // Stored before enableBle so that a state broadcast arriving right away finds the promise;
        // a second call replaces any promise still pending.
        bluetoothOpenPromise = promise
        bleClient.enableBle()
        // interval(5, 1).take(1) emits once, value 0, five seconds after subscribing; if the
        // broadcast has not settled the promise by then, it resolves with the adapter state at
        // that moment.
        openDispose = Observable.interval(5, 1, TimeUnit.SECONDS).take(1).subscribe {
            logBle("recheck open state on second($it)")
            bluetoothOpenPromise?.resolve(bleClient.isBleEnabled)
            bluetoothOpenPromise = null
        }
    }

    /**
     * 蓝牙扫描蓝牙
     */
    fun startScan(timeoutTime: Int, filterMacAddress: ReadableArray?) {
        // Starts the reconnect window; no device filter is passed to the client, and results
        // arrive in mBleScanCallback.
        startScanTime = System.currentTimeMillis()
        totalConnectTimeoutTime = timeoutTime.toLong()
        bleClient.startScan(timeoutTime.toLong(), null, callback = mBleScanCallback)
    }

    fun stopScan() {
        bleClient.stopScan()
    }

    /**
     * 连接指定的蓝牙设备
     * @param macAddress 连接的蓝牙地址
     */
    fun startConnect(macAddress: String) {
        toConnect(macAddress)
    }

    /**
     * 连接指定的蓝牙设备
     * @param macAddress 连接的蓝牙地址
     */
    @SuppressLint("CheckResult")
    fun toConnect(macAddress: String) {
        // Connecting and observer registration run on the main thread. An exception from either is
        // caught by the error consumer, which reports a failed connection for the requested
        // address instead of throwing.
        Observable.just(macAddress).observeOn(AppSchedulers.mainThread()).subscribe({
            bleClient.startConnect(it)
            // The callback is registered after startConnect, so connection, discovery, write and
            // notify events reach mBleGattCallback.
            bleClient.addBluetoothPollObserver(mBleGattCallback)
        }, {
            it.printStackTrace()
            val rnMap = Arguments.createMap()
            rnMap.putMap("device", BluetoothDevice(macAddress, "unkonwn name").toRnMap())
            rnMap.putBoolean("status", false)
            sendEvent(
                BluetoothEvent.MelnovikBluetoothConnectionStatusChangeEvent,
                rnMap
            )
        })
    }

    /**
     * 发现需要操作的蓝牙服务
     * @param serviceUUIDsString 指定服务UUID列表
     */
    fun startDiscoverService(serviceUUIDsString: ReadableArray) {
        val uuids = ArrayList<UUID>()
        // Null entries are skipped; UUID.fromString throws on a malformed string, and that is not
        // caught here.
        for (i in 0 until serviceUUIDsString.size()) {
            val s = serviceUUIDsString.getString(i)
            if (s != null) {
                val u = UUID.fromString(s)
                uuids.add(u)
            }
        }
        uuids.iterator().forEach { logBle("need service uuid : $it") }
        // Stored before discovery starts because onServicesDiscovered reports only services in
        // this list; an empty list yields an empty services array.
        mBleGattCallback.filterServiceUUIDS= uuids
        // No GATT counts as failure. On failure the calling thread blocks for 500 ms and discovery
        // is retried once; the retry's result is not checked and no failure event is sent from
        // here.
        var isSuccess = bleClient.bluetoothGatt?.discoverServices()?:false
        if (!isSuccess){
            logBle("discoverServices false, sleep 500ms and retry")
            Thread.sleep(500)
            bleClient.bluetoothGatt?.discoverServices()
        }
    }

    /**
     * 发现对应服务中的特征
     * @param characteristicsUUIDString 需要发现的特征UUdI列表
     * @param serviceUUID 指定服务的 UUID
     */
    fun startDiscoverCharacteristics(
        characteristicsUUIDString: ReadableArray, serviceUUID: String
    ) {
        // Without a GATT a characteristic discover failed event is sent instead.
        val bluetoothGatt = bleClient.bluetoothGatt
        if (bluetoothGatt != null) {

            val uuid = UUID.fromString(serviceUUID)
            // Expects the service to have been discovered already, since getService returns null
            // for a service the GATT does not know.
            val service = bluetoothGatt.getService(uuid)

            logBle("service address is $service")
            val rnCmdMap = Arguments.createMap()
            val rnServiceNap = Arguments.createMap()
            val serviceArray = Arguments.createArray()
            rnServiceNap.putString("uuid", service.uuid.toString())

            val address = bluetoothGatt.device.address ?: DEFAULT_ADDRESS
            val name = bluetoothGatt.device.name ?: DEFAULT_BLE_NAME
            rnCmdMap.putMap("device", BluetoothDevice(address, name).toRnMap())
            rnCmdMap.putMap("service", rnServiceNap)
            // An empty UUID list means every characteristic of the service is reported. Each value
            // is the characteristic's cached value as hex, or "0" when none is cached.
            if (characteristicsUUIDString.size() == 0) {
                val characteristics = service.characteristics
                for (item in characteristics) {
                    val rnCharacteristicMap = Arguments.createMap()
                    logBle("uuid- " + item.uuid)
                    rnCharacteristicMap.putString("uuid", item.uuid.toString())
                    rnCharacteristicMap.putString("value", if (item.value==null) "0" else RnByteUtil.bytesToHexString(item.value))
                    serviceArray.pushMap(rnCharacteristicMap)
                }
                rnCmdMap.putArray("characteristics", serviceArray)
            } else {
                // Otherwise the requested UUIDs are reported in the order given, each echoing the
                // caller's string as its uuid.
                for (index in 0 until characteristicsUUIDString.size()) {
                    val rnCharacteristicMap = Arguments.createMap()
                    val characteristic = service.getCharacteristic(
                        UUID.fromString(
                             characteristicsUUIDString.getString(index)
                        )
                    )
                    val value = RnByteUtil.bytesToHexString(characteristic.value)
                    rnCharacteristicMap.putString("uuid", characteristicsUUIDString.getString(index))
                    rnCharacteristicMap.putString("value", if (characteristic.value==null) "0" else RnByteUtil.bytesToHexString(characteristic.value))
                    serviceArray.pushMap(rnCharacteristicMap)
                }
                logBle("characteristic service is $service")
                rnCmdMap.putArray("characteristics", serviceArray)
            }
            sendEvent(BluetoothEvent.MelnovikBluetoothCharacteristicDiscoveredEvent, rnCmdMap)
        } else {
            sendEvent(
                BluetoothEvent.MelnovikBluetoothCharacteristicDiscoverFailedEvent, DiscoverFailedError(
                    DiscoverFailedCode.CODE_CHARACTERRISTIC_ERROR, "no service found"
                ).toMap()
            )
            logBle("bleClient is null")
        }
    }

    /**
     * 开启notify
     * @param characteristicUUID 特征id
     * @param serviceUUID 服务id
     */
    fun setNotifyCharacteristicsChange(
        characteristicUUID: String,
        serviceUUID: String,
        enabled: Boolean,
        promise: Promise
    ) {
        // The promise is stored only when the client accepted the request; onDescriptorWrite
        // settles it with the status as a string.
        val setSuccess = bleClient.setNotifyCharacteristicsChange(characteristicUUID, serviceUUID, enabled)
        if (setSuccess){
            mBleGattCallback.notifyPromise = promise
        }
    }

    /**
     * 设置trx和rxphy
     */

    fun set2MPhy(promise: Promise):Boolean {
        // Stored before the request so that onPhyUpdate can settle it; the return value only tells
        // whether the client accepted the request.
        mBleGattCallback.setPhyPromise = promise
        return bleClient.set2MPhy()
    }

    /**
     * 写入数据
     */
    fun writeCharacteristic(
        serviceUUID: String,
        characterUUID: String,
        writeValue: String,
        promise: Promise
    ) {
        // Takes the same lock as onCharacteristicWrite, so the callback cannot search the set
        // before this write's key has been added.
        synchronized(mBleGattCallback.set){
            val characteristic = bleClient.bluetoothGatt?.getService(UUID.fromString(serviceUUID))?.getCharacteristic(UUID.fromString(characterUUID))
            // Rejects with code "-1" when either the service or the characteristic is not found on
            // the current GATT.
            if (characteristic==null) promise.reject("-1","找不到特征id对应的对象")
            else {
                val writeCharacteristicKey = WriteCharacteristicKey(characteristic, promise)
                // The key is added before the write starts so that the completion callback can
                // find this promise.
                mBleGattCallback.set.add(writeCharacteristicKey)
                logBle("writeCharacteristic value: $characteristic")
                val result = bleClient.writeCharacteristic(serviceUUID, characterUUID, writeValue)
                logBle("writeCharacteristic result : $result")
                // A write the client refuses resolves false at once, and its key is removed so a
                // later callback for the same characteristic cannot settle it.
                if (!result){
                    promise.resolve(false)
                    mBleGattCallback.set.remove(writeCharacteristicKey)
                }
            }
        }
    }

    /**
     * 断开蓝牙连接
     */
    fun disconnect() {
        // Removing the observer keeps events from a later GATT out of this callback until
        // toConnect registers it again.
        bleClient.stopConnect()
        bleClient.close()
        bleClient.removeBluetoothPollObserver(mBleGattCallback)
    }

    /**
     * 重连
     */
    private fun reConnect(gatt: BluetoothGatt) {
        // Disconnects and closes both the failing GATT and the client's own, then connects to the
        // same address through toConnect, which registers the observer again.
        logBle("reConnect has bean called")
        gatt.disconnect()
        gatt.close()
        bleClient.stopConnect()
        bleClient.close()
        val address = gatt.device.address
        toConnect(address)
    }

    /**
     * 扫描回调
     */
    private val mBleScanCallback: BleScanCallBack = object : BleScanCallBack {

        // Sends mac and name, plus advertisementData only when a raw scan record exists; that
        // field holds the whole raw record as hex, not just one part of it.
        private fun sendResultToRn(result: ScanResult?) {
            result?.let{
                val rnMap = Arguments.createMap()
                rnMap.putString("mac", it.device.address ?: DEFAULT_ADDRESS)
                rnMap.putString("name", it.device.name ?: DEFAULT_BLE_NAME)
                if (it.scanRecord?.bytes != null) {
                    val rnAdvertisementMap = Arguments.createMap()
                    rnAdvertisementMap.putString("kCBAdvDataManufacturerData", RnByteUtil.bytesToHexString(it.scanRecord!!.bytes))
                    rnMap.putMap("advertisementData", rnAdvertisementMap)
                }
                sendEvent(BluetoothEvent.MelnovikDeviceFoundedEvent, rnMap)
            }
        }

        // Scan errors and scan timeouts go to the same event and are told apart by their failure
        // codes.
        override fun onError(errorMsg: String) {
            sendEvent(
                BluetoothEvent.MelnovikDeviceFoundedFailEvent, DiscoverFailedError(
                    DiscoverFailedCode.CODE_NO_BLE_DEVICE,
                    errorMsg
                ).toMap()
            )
        }

        override fun onSuccess(bleDevice: ScanResult?) {
            sendResultToRn(bleDevice)
        }

        override fun onTimeout(timeoutMsg: String) {
            sendEvent(
                BluetoothEvent.MelnovikDeviceFoundedFailEvent, DiscoverFailedError(
                    DiscoverFailedCode.CODE_SCAN_TIMEOUT,
                    timeoutMsg
                ).toMap()
            )
        }
    }

    /**
     * 蓝牙连接回调
     */
    private var mBleGattCallback = object : BluetoothGattCallback() {

        // Settled by onDescriptorWrite and never cleared, so later descriptor writes settle the
        // same promise again.
        var notifyPromise:Promise? = null
        var setPhyPromise:Promise? = null
        // Service UUIDs to report from discovery, set by startDiscoverService.
        var filterServiceUUIDS:List<UUID>? = null
        // Pending writes, keyed by characteristic and promise; insertion order makes the oldest
        // pending write on a characteristic the first one found.
        val set: MutableSet<WriteCharacteristicKey> = LinkedHashSet<WriteCharacteristicKey>()

        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {

            logBle("ble connect state change : status = $status  newState = $newState")
            val rnMap = Arguments.createMap()
            // A null GATT is reported as a failed connection with placeholder address and name.
            if (gatt==null) {
                logBle("gatt is empty，ble state error！")
                rnMap.putMap("device", BluetoothDevice("unkonwnAddress","unkonwn name").toRnMap())
                rnMap.putBoolean("status", false)
                sendEvent(
                    BluetoothEvent.MelnovikBluetoothConnectionStatusChangeEvent,
                    rnMap
                )
                return
            }

            val address = gatt.device.address ?: DEFAULT_ADDRESS
            val name = gatt.device.name ?: DEFAULT_BLE_NAME
            rnMap.putMap("device", BluetoothDevice(address, name).toRnMap())
            rnMap.putInt("statusCode", status)
            // Connected only when status is success; the connecting branch sends an event with
            // device and statusCode but no status field.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                rnMap.putBoolean("status", true)
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                logBle("is connecting")
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                val endTime = System.currentTimeMillis()
                val lead = endTime - startScanTime
                logBle("is disconnect with status($status), current used time is ${lead}ms")
                // Status 133 or 257 inside the window triggers a silent reconnect with no event.
                // Example: scan started at t=0 with timeout 10000 and a 133 disconnect at 4000 ms:
                // lead 4000 < 10000, so it reconnects. At 12000 ms it reports status false
                // instead.
                if((status == 133 || status == 257) && lead < totalConnectTimeoutTime){
                    //蓝牙连接失败 并且 连接时间小于设置的时间
                    reConnect(gatt)
                    return
                }
                rnMap.putBoolean("status", false)
            } else {
                rnMap.putBoolean("status", false)
            }
            sendEvent(
                BluetoothEvent.MelnovikBluetoothConnectionStatusChangeEvent,
                rnMap
            )
        }

        override fun onPhyUpdate(gatt: BluetoothGatt?, txPhy: Int, rxPhy: Int, status: Int) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status)
            // Resolves with the status string on success, and otherwise rejects with the status as
            // the code.
            if (status==BluetoothGatt.GATT_SUCCESS){
                setPhyPromise?.resolve("$status")
            } else {
                setPhyPromise?.reject("$status", "failed")
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            gatt?.device?.address
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val rnMap = Arguments.createMap()
                val filterGattServices = ArrayList<BluetoothGattService?>()
                // Only filtered services that the GATT actually holds are reported, in filter
                // order; unknown ones are skipped.
                filterServiceUUIDS?.forEach { service ->
                    gatt?.getService(service)?.let{
                        filterGattServices.add(it)
                    }
                }

                val servicesArray = Arguments.createArray()
                filterGattServices.iterator().forEach {
                    val rnMapOnService = Arguments.createMap()
                    rnMapOnService.putString("uuid", it!!.uuid.toString())
                    servicesArray.pushMap(rnMapOnService)
                }
                rnMap.putArray("services", servicesArray)

                val address = gatt?.device?.address ?: DEFAULT_ADDRESS
                val name = gatt?.device?.name ?: DEFAULT_BLE_NAME
                rnMap.putMap("device", BluetoothDevice(address, name).toRnMap())
                logBle("BluetoothGatt service list size is ${filterGattServices.size}")
                sendEvent(
                    BluetoothEvent.MelnovikBluetoothServiceDiscoveredEvent,
                    rnMap
                )
            } else {
                // Any non-success status becomes a service discover failed event with no services.
                logBle("onServicesDiscovered fail with status($status)")
                sendEvent(
                    BluetoothEvent.MelnovikBluetoothServiceDiscoverFailedEvent, DiscoverFailedError(
                        DiscoverFailedCode.CODE_SERVICE_FOUND_ERROR,
                        "no service found"
                    ).toMap()
                )
            }
        }

        // Sends the service uuid, device and the characteristic's current value as hex; a null
        // service or characteristic uuid is replaced by a placeholder string.
        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
            gatt?.run {
                val bluetoothGattService = characteristic?.service
                val rnMap = Arguments.createMap()
                val rnServiceMap = Arguments.createMap()
                rnServiceMap.putString("uuid", bluetoothGattService?.uuid?.toString()?:"onCharacteristicChanged unkonw uuid")
                val address = this.getDevice().address ?: DEFAULT_ADDRESS
                val name = this.getDevice().name ?: DEFAULT_BLE_NAME
                rnMap.putMap("device", BluetoothDevice(address, name).toRnMap())
                rnMap.putMap("service", rnServiceMap)

                val rnCharaMap = Arguments.createMap()
                val str = RnByteUtil.bytesToHexString(characteristic?.value)
                rnCharaMap.putString("uuid", characteristic?.uuid?.toString()?:"onCharacteristicChanged unkonw uuid")
                rnCharaMap.putString("value", str)
                rnMap.putMap("characteristic", rnCharaMap)
                sendEvent(BluetoothEvent.MelnovikBluetoothCharacteristicValueChangedEvent, rnMap)
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            // Finds every pending key whose characteristic equals the one written and settles only
            // the oldest with whether status was success. Example: writes A then B on the same
            // characteristic, and the first callback resolves A and removes it. A callback with no
            // pending key changes nothing.
            synchronized(set){
                val matchSet = ArrayList<WriteCharacteristicKey>()
                set.iterator().forEach {
                    if (it.characteristic==characteristic){
                        matchSet.add(it)
                    }
                }
                if (matchSet.isNotEmpty()){
                    matchSet.get(0).promise.resolve(status==BluetoothGatt.GATT_SUCCESS)
                    set.remove(matchSet.get(0))
                    logBle("writeCharacteristic ${characteristic} result : ${status==BluetoothGatt.GATT_SUCCESS}")
                }
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor?,
            status: Int
        ) {
            // Any descriptor write, not only the notification descriptor, settles the pending
            // notify promise with its status.
            if (status==BluetoothGatt.GATT_SUCCESS){
                notifyPromise?.resolve("$status")
            } else {
                notifyPromise?.reject("$status", "failed")
            }
        }

    }
}
