/*
 * Runs a Bluetooth LE onboarding flow for one device and reports progress and outcome to an
 * IAccessListener. BLEAccessBuilder collects the settings; startAccess validates them, selects the
 * join manager for the mode and calls connectDevice, which scans for the device's address and
 * connects. When the connection becomes Ready, startRegister starts the mode's join sequence and
 * watches its DeviceJoinState LiveData; on LoginSuccess, sendAccessInfo sends the mode's
 * follow-up. The fields bleRealResult, did, sendSuccess and deviceJoinState carry state between
 * these steps, and onDestroy detaches the observers, drops the listener and disconnects.
 */
package com.drabevan.module.smart_connect.model.ble

import android.Manifest.permission
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import schedulers.AppSchedulers
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.LumiDevSDK
import com.drabevan.module.permission.utils.isAtLeastS
import com.drabevan.module.smart_connect.data.AccessConfigBean
import com.drabevan.module.smart_connect.icallback.IAccessCallBack
import com.drabevan.module.smart_connect.icallback.IAccessListener
import com.drabevan.module.smart_connect.model.ble.callback.BleGatewayJoinManager
import com.drabevan.module.smart_connect.model.ble.callback.BleMagicPairManager
import com.drabevan.module.smart_connect.model.ble.callback.BleSubDeviceJoinManager
import com.drabevan.module.smart_connect.model.ble.join.DeviceJoinState
import com.drabevan.module.smart_connect.model.ble.join.StateData
import io.reactivex.disposables.Disposable
import no.nordicsemi.android.ble.livedata.state.ConnectionState
import org.bouncycastle.util.encoders.Hex
import org.json.JSONObject
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Built only through BLEAccessBuilder.build, and keeps a reference to that builder instead of
 * copying it, so most settings are read at the moment each step needs them.
 */
class AccessBleManager private constructor(private val builder: BLEAccessBuilder) : IAccessCallBack{
    /**
     * Each mode carries the string accepted by setAccessMode(String) and selects which join
     * manager startAccess and startRegister use.
     */
    enum class BleAccessMode(val model: String) {
        // 总入口网关
        ACCESS_MODE_GATEWAY("ble_gateway"),
        // 蓝牙子设备入网-协调器是私有协议
        ACCESS_MODE_BLE_ZIGBEE_SUB_DEVICE("ble_zigbee"),
        // 蓝牙子设备入网-协调器是标端 协议
        ACCESS_MODE_BLE_SUB_DEVICE("ble_subdevice"),
        //魔法配网
        ACCESS_MODE_BLE_MAGIC_PAIR("magic_pair");

        companion object {
            /**
             * Looks the name up through valueOf, which matches the constant name such as
             * "ACCESS_MODE_GATEWAY", not the model string, and throws IllegalArgumentException for
             * an unknown name instead of returning false.
             */
            fun contains(model: String): Boolean {
                return BleAccessMode.values().contains(valueOf(model))
            }

             /**
              * Matches the model string exactly, e.g. "ble_zigbee" gives
              * ACCESS_MODE_BLE_ZIGBEE_SUB_DEVICE; an unknown or differently cased string gives
              * null, which startAccess later rejects with 10005.
              */
             fun getEnum(model: String): BleAccessMode? {
                for (status in values()) {
                    if (status.model.contentEquals(model)) {
                        return status
                    }
                }
                return null
            }
        }
    }

    /**
     * Non-null whenever the manager comes from build(context), which stores the context before
     * constructing.
     */
    private val context by lazy {
        builder.context!!
    }

    /**
     * Checks the grant for this app's own process and uid.
     */
    private fun checkPermission(context: Context, permission: String): Boolean {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
    }

    private fun connectDevice() {
        // Removing first keeps one registration across repeated startAccess calls; re-adding with
        // observeForever delivers the current connection state to the observer again.
        bleManager.state.removeObserver(observable)
        bleManager.state.observeForever(observable)

        // An explicit MAC from setBleMac takes precedence over the address inside the scan record.
        var bleMac: String? = builder.bleMac
        if (bleMac == null) {
            bleMac = builder.scanResult?.device?.address
        }
        //未传递设备信息
        if (bleMac.isNullOrBlank()) {
            accessListener?.accessFail(10008, "Device not found")
            return
        }
        // Stops any scan left from an earlier call before starting a new one.
        bleScanConnectDisposable?.dispose()
        // Keeps only advertisements whose address equals the wanted MAC. If none arrives within 10
        // seconds, or the scan errors, the builder's scan record is emitted instead, so a device
        // given through setBleScanRecord is still tried.
        bleScanConnectDisposable = bleScanner.findDeviceByBle()
            .filter { found ->
                (found?.device?.address == bleMac).also { Logs.d("result==>${found?.device?.address}") }
            }
            .timeout(10, TimeUnit.SECONDS)
            .onErrorReturn { builder.scanResult }
            .observeOn(AppSchedulers.mainThread())
            .subscribe({ result ->
                Logs.d("搜索到设备：$result")
                // startRegister reads this result once the connection is Ready.
                bleRealResult = result
                // Ends the scan after the first match so only one connection attempt starts.
                bleScanConnectDisposable?.dispose()
                bleManager.connectDevice(bleRealResult?.device!!) {
                    accessListener?.accessFail(10007, "Bluetooth device is disconnected ")
                }
            }, { e ->
                e.printStackTrace()
                accessListener?.accessFail(10008, "Device not found")
            })
    }

    /**
     * One connection shared by all three join managers, each of which is built around it.
     */
    private val bleManager by lazy {
        MelnovikBleManager(context.applicationContext)
    }
    private val bleScanner by lazy {
        BleScanner(context.applicationContext)
    }

    /**
     * 蓝牙网关入网
     */
    private val mBleGatewayJoinManager by lazy {
        BleGatewayJoinManager(bleManager)
    }

    /**
     * Exposes the same lazily created connection, so callers see the instance the join managers
     * use.
     */
    val melnovikBleManager: MelnovikBleManager
        get() {
            return bleManager
        }
    private val mBleSubDeviceJoinManager by lazy {
        BleSubDeviceJoinManager(bleManager)
    }

    /**
     * 魔法配网
     */
    private val mBleMagicPairJoinManager by lazy {
        BleMagicPairManager(bleManager)
    }
    /**
     * Non-null while a scan is running or its subscription has not yet been cleared.
     */
    private var bleScanConnectDisposable: Disposable? = null
    private var bleRealResult: ScanResult? = null
    private var sendSuccess = false
    /**
     * Empty until a FetchDeviceId state arrives; accessResult passes this value in most modes.
     */
    private var did = ""
    /**
     * Points to the LiveData of the join manager chosen in startAccess; null until then, so
     * startRegister's observer steps do nothing without it.
     */
    private var deviceJoinState: MutableLiveData<DeviceJoinState>? = null
    private var accessListener: IAccessListener? = builder.accessListener
    /**
     * Ready starts the join sequence. A disconnect reports timeout (10007) or not-supported
     * (10006), but not after sendSuccess, when the device is expected to drop the link.
     */
    private val observable = Observer<ConnectionState> {
        if (it is ConnectionState.Initializing) {
            Logs.d("Initializing")
        } else if (it is ConnectionState.Ready) {
            Logs.d("Ready")
            startRegister()
        } else if (it is ConnectionState.Disconnected) {
            if (sendSuccess) {
                return@Observer
            }
            if (it.isTimeout()) {
                accessListener?.accessFail(10007, "Bluetooth device is disconnected ")
            }
            if (it.isNotSupported()) {
                accessListener?.accessFail(10006, "Bluetooth device is not supported ")
            }
        }
    }
    /**
     * Translates join states into listener calls. A null value, as set by startRegister, matches
     * no branch and is ignored.
     */
    private val accessObserver = Observer<DeviceJoinState?> {
        if (it is DeviceJoinState.FetchDeviceId) {
            did = it.did
        } else if (it is DeviceJoinState.LoginSuccess) {
            accessListener?.connectSuccess()
            sendAccessInfo()
        } else if (it is DeviceJoinState.DataError) {
            // Prefers the state's own message; a blank one is replaced by the text
            // StateData.parseError gives for the code.
            accessListener?.accessFail(it.dataError, if (!it.errorMessage.isNullOrBlank()) it.errorMessage else StateData.parseError(it.dataError))
        } else if (it is DeviceJoinState.BindGatewaySuccess) {
            accessListener?.accessResult(did)
        }
    }

    @SuppressLint("CheckResult")
    private fun sendAccessInfo() {
        // Runs after LoginSuccess, once the join manager has authenticated with the device.
        when (builder.accessMode) {
            BleAccessMode.ACCESS_MODE_GATEWAY -> {
                val accessInfo = builder.accessInfo
                // org.json drops a key whose value is null, so a missing bindKey, domain or time
                // zone is left out of the payload.
                val data = JSONObject()
                data.put("bindKey", accessInfo?.bindKey)
                if (!accessInfo?.ssid.isNullOrBlank()) {
                    data.put("ssid", accessInfo?.ssid)
                }
                if (!accessInfo?.password.isNullOrBlank()) {
                    data.put("passwd", accessInfo?.password)
                }
                data.put("country_domain", accessInfo?.fastLinkUrl)
                data.put("timeZone", accessInfo?.timezone)
                if (!accessInfo?.countryCode.isNullOrBlank()) {
                    data.put("countryCode", accessInfo?.countryCode)
                }
                // Custom entries are written last, so a custom key such as "timeZone" overrides
                // the built-in value.
                if (builder.customAccessInfo != null) {
                    for ((key, value) in builder.customAccessInfo!!) {
                        data.put(key, value)
                    }
                }
                // The JSON is encrypted by the SDK before it is written; the device's reply is
                // reported as lowercase hex, e.g. bytes 0x0A, 0xFF become "0aff".
                mBleGatewayJoinManager.sendData(LumiDevSDK.getEncryptedInfo(data.toString())!!, true)
                    .subscribe({ byteArray ->
                        sendSuccess = true
                        accessListener?.accessResult(Hex.toHexString(byteArray))
                    }, { e ->
                        e.printStackTrace()
                    })
            }
            BleAccessMode.ACCESS_MODE_BLE_ZIGBEE_SUB_DEVICE -> {
                // Without a gateway, the device gets the service time zone (positionZoneId, else
                // the SDK's) and did is reported whether or not that write succeeds.
                if (builder.gatewayId.isNullOrBlank()) {
                    this.mBleSubDeviceJoinManager.writeServiceTime((builder.positionZoneId ?: LumiDevSDK.getTimeZone())!!).subscribe({ _ ->
                        accessListener?.accessResult(did)
                    }, { _ ->
                        accessListener?.accessResult(did)
                    })
                } else {
                    // No result is reported here; accessResult comes from accessObserver when a
                    // BindGatewaySuccess state arrives.
                    this.mBleSubDeviceJoinManager.bindGateway(did, builder.gatewayId!!)
                }
            }
            BleAccessMode.ACCESS_MODE_BLE_SUB_DEVICE -> {
                // 新协议网关绑定
                val array = ArrayList(builder.gatewayIds)
                val bindGateway = builder.gatewayId ?: ""
                if (array.isEmpty()) {
                    array.add(bindGateway)
                } else {
                    if (array.contains(bindGateway)) {
                        Collections.swap(array, 0, array.indexOf(bindGateway))
                    }
                }
                this.mBleSubDeviceJoinManager.bindGatewayByMacAndSupportGatewayIds(did, bindGateway, array)
            }
            // Magic pair needs no follow-up after login; the collected did is reported at once.
            BleAccessMode.ACCESS_MODE_BLE_MAGIC_PAIR -> {
                accessListener?.accessResult(did)
            }
            null -> {}
        }
    }

    /**
     * Called from the connection observer each time the state becomes Ready.
     */
    private fun startRegister() {
        // Clearing the old value first means the re-added observer receives null, not a stale
        // state from an earlier run.
        deviceJoinState?.value = null
        deviceJoinState?.removeObserver(accessObserver)
        deviceJoinState?.observeForever(accessObserver)
        when (builder.accessMode) {
            BleAccessMode.ACCESS_MODE_GATEWAY -> {
                if (bleRealResult != null) {
                    mBleGatewayJoinManager.startBleAccess(bleRealResult!!)
                } else {
                    accessListener?.accessFail(10003, "bleRealResult is null")
                }
            }
            BleAccessMode.ACCESS_MODE_BLE_ZIGBEE_SUB_DEVICE, BleAccessMode.ACCESS_MODE_BLE_SUB_DEVICE -> {
                if (bleRealResult != null) {
                    val positionId = builder.positionId
                    if (positionId != null) {
                        this.mBleSubDeviceJoinManager.startBleAccess(bleRealResult!!, positionId)
                    } else {
                        accessListener?.accessFail(10003, "positionId is null")
                    }
                } else {
                    accessListener?.accessFail(10003, "bleRealResult is null")
                }
            }
            BleAccessMode.ACCESS_MODE_BLE_MAGIC_PAIR -> {
                // A missing passcode is passed as an empty string.
                var s = builder.passcode
                if (s == null) {
                    s = ""
                }
                mBleMagicPairJoinManager.startBleAccess(bleRealResult!!, s)
            }
            null -> {}
        }
    }

    /**
     * UUIDs default to MelnovikBleManager's COM_* values; setBleUUID replaces all three together.
     */
    class BLEAccessBuilder {
        internal var baseUrl: String? = null
        internal var positionId: String? = null

        internal var positionZoneId: String? = null
        /**
         * Empty by default, in which case sendAccessInfo uses only gatewayId.
         */
        internal var gatewayIds: List<String> = Collections.emptyList()
        internal var gatewayId: String? = null
        internal var context: Context? = null
        internal var bleMac: String? = null
        internal var scanResult: ScanResult? = null
        internal var accessInfo: AccessConfigBean? = null
        internal var accessMode: BleAccessMode? = null
        internal var accessListener: IAccessListener? = null
        internal var serviceUUID: UUID? = null
        internal var notifyOrReadUUID: UUID? = null
        internal var writeUUID: UUID? = null
        internal var passcode: String? = null
        //魔法密语

        // 可选，透传给SDK的信息
        internal var customAccessInfo: Map<String, String>? = null

        init {
            serviceUUID = MelnovikBleManager.COM_SERVICE_UUID
            notifyOrReadUUID = MelnovikBleManager.COM_NOTIFY_UUID
            writeUUID = MelnovikBleManager.COM_WRITE_UUID
        }

        private fun filterHost(host: String): String {
            var baseUrl = host
            if (TextUtils.isEmpty(host)) {
                baseUrl = ""
            } else {
                try {
                    val urlPre = "^((http://)|(https://))?([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}(/)"
                    val pa = Pattern.compile(urlPre)
                    val m = pa.matcher(host)
                    if (m.find()) {
                        baseUrl = m.group()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return baseUrl
        }

        fun setAccessMode(accessMode: String): BLEAccessBuilder {
            this.accessMode = BleAccessMode.getEnum(accessMode)
            return this
        }

        fun setAccessMode(accessMode: BleAccessMode): BLEAccessBuilder {
            this.accessMode = accessMode
            return this
        }

        fun setPositionId(positionId: String): BLEAccessBuilder {
            this.positionId = positionId
            return this
        }

        fun setPositionZoneId(positionZoneId: String): BLEAccessBuilder {
            this.positionZoneId = positionZoneId
            return this
        }

        /**
         * Used only by ACCESS_MODE_BLE_SUB_DEVICE, as the list of gateways the device may bind to.
         */
        fun setSupportGatewayIs(gatewayIds: List<String>): BLEAccessBuilder {
            this.gatewayIds = gatewayIds
            return this
        }

        fun setPasscode(passcode: String?): BLEAccessBuilder{
            this.passcode = passcode
            return this
        }

        fun setGatewayId(gatewayId: String): BLEAccessBuilder {
            this.gatewayId = gatewayId
            return this
        }

        /**
         * Setters called after build still affect the manager, except the listener, which the
         * manager copies once at construction.
         */
        fun build(context: Context): AccessBleManager {
            this.context = context
            return AccessBleManager(this)
        }

        fun setAccessInfo(accessInfo: AccessConfigBean): BLEAccessBuilder {
            this.accessInfo = accessInfo
            return this
        }

        fun setAccessListener(accessListener: IAccessListener?): BLEAccessBuilder {
            this.accessListener = accessListener
            return this
        }

        fun setBleMac(bleMac: String): BLEAccessBuilder {
            this.bleMac = bleMac
            return this
        }

        fun setBleScanRecord(scanResult: ScanResult): BLEAccessBuilder {
            this.scanResult = scanResult
            return this
        }

        /**
         * Sets all three together because the defaults and these values must form one matching
         * GATT service.
         */
        fun setBleUUID(serviceUUID: UUID, notifyOrReadUUID: UUID, writeUUID: UUID): BLEAccessBuilder {
            this.serviceUUID = serviceUUID
            this.notifyOrReadUUID = notifyOrReadUUID
            this.writeUUID = writeUUID
            return this
        }

        fun setCustomAccessData(customAccessInfo: Map<String, String>): BLEAccessBuilder {
            this.customAccessInfo = customAccessInfo
            return this
        }

    }

    /**
     * After this the listener is null, so late scan or state events produce no callbacks.
     */
    override fun onDestroy() {
        bleManager.disconnected()
        bleManager.state.removeObserver(observable)
        deviceJoinState?.removeObserver(accessObserver)
        accessListener = null
        bleScanConnectDisposable?.dispose()
        bleScanConnectDisposable = null
        bleRealResult = null
    }

    /**
     * Checks run in order and the first failure reports its code and stops; nothing connects
     * unless all pass.
     */
    override fun startAccess() {
        //判断设备是 Android S还是以下版本
        if (isAtLeastS()) {
            if (!checkPermission(context, permission.BLUETOOTH_SCAN)
                || !checkPermission(context, permission.BLUETOOTH_CONNECT)
            ) {
                accessListener?.accessFail(10001, "Bluetooth permission ${permission.BLUETOOTH_SCAN}, ${permission.BLUETOOTH_CONNECT} is not Grant")
                return
            }
        } else {
            if (!checkPermission(context, permission.BLUETOOTH)
                || !checkPermission(context, permission.BLUETOOTH_ADMIN)
            ) {
                accessListener?.accessFail(10001, "Bluetooth permission is not Grant")
                return
            }
        }
        if (!bleManager.isBleEnabled()) {
            accessListener?.accessFail(10008, "Bluetooth  is disable")
            return
        }
        if (builder.accessInfo == null) {
            accessListener?.accessFail(10003, "accessInfo is null")
            return
        }
        if (builder.serviceUUID == null || builder.notifyOrReadUUID == null || builder.writeUUID == null) {
            accessListener?.accessFail(10003, "BluetoothGattCharacteristic is null")
            return
        }
        // Also rejects a null mode, such as one produced by setAccessMode(String) with an unknown
        // model string.
        if (!BleAccessMode.values().contains(builder.accessMode)) {
            accessListener?.accessFail(10005, " access mode is not support")
            return
        }

        // A MAC is only validated when no scan record is given; checkBluetoothAddress accepts only
        // uppercase colon form like "00:11:22:AA:BB:CC", so null or lowercase input fails here.
        if (builder.scanResult == null) {
            if (!BluetoothAdapter.checkBluetoothAddress(builder.bleMac)) {
                accessListener?.accessFail(10003, "Bluetooth scanRecord or MacAddress is null")
                return
            }
        }

        // The constructor takes service, write, then notify, an order that differs from
        // setBleUUID's parameters.
        val bleGattCharacteristic =  MelnovikBleManager.BluetoothGattCharacteristicEntity(builder.serviceUUID!!,builder.writeUUID!!,builder.notifyOrReadUUID!!)
        // Selects the join manager for the mode before connecting, so startRegister observes that
        // manager's states. Its characteristic UUIDs are registered on the shared MelnovikBleManager.
        when (builder.accessMode) {
            BleAccessMode.ACCESS_MODE_GATEWAY -> {
                deviceJoinState = mBleGatewayJoinManager.deviceJoinState
                melnovikBleManager.serviceMap.put(mBleGatewayJoinManager, bleGattCharacteristic)
            }
            BleAccessMode.ACCESS_MODE_BLE_ZIGBEE_SUB_DEVICE, BleAccessMode.ACCESS_MODE_BLE_SUB_DEVICE -> {
                deviceJoinState = mBleSubDeviceJoinManager.deviceJoinState
                melnovikBleManager.serviceMap.put(mBleSubDeviceJoinManager, bleGattCharacteristic)
            }
            BleAccessMode.ACCESS_MODE_BLE_MAGIC_PAIR -> {
                deviceJoinState = mBleMagicPairJoinManager.deviceJoinState
                melnovikBleManager.serviceMap.put(mBleMagicPairJoinManager, bleGattCharacteristic)
            }
            null -> {}
        }
        // Reset so a success from an earlier run does not silence disconnect errors in this one.
        sendSuccess = false
        connectDevice()
    }
}
