/*
 * Bridges JavaScript calls and Android lifecycle callbacks to one Bluetooth manager, which holds
 * all connection and scan state. Methods that take a Promise hand it on, so the manager settles
 * it, except checkBluetoothIsEnabled, which resolves here, and setPhy, which can reject here. The
 * other methods return nothing to JavaScript. React host callbacks arrive once the init block has
 * registered the module, and fragment callbacks through LMActivityLifeCycle; both go to the same
 * manager.
 */
package com.drabevan.arn.ble

import android.content.Intent
import com.facebook.react.bridge.FixedReactContextBaseJavaModule
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.base.LMActivityLifeCycle

/**
 * React Native module registered as "BleClientManager". Each JS call and lifecycle callback is
 * forwarded to one MelnovikBluetoothManager owned by this module.
 */
class BluetoothModuleFixed(reactContext: ReactApplicationContext) :
    FixedReactContextBaseJavaModule(
        reactContext
    ), LifecycleEventListener, LMActivityLifeCycle {
    /**
     * Built once per module instance, so every call and callback from this module acts on the same
     * manager state.
     */
    private val bluetoothManager: MelnovikBluetoothManager = MelnovikBluetoothManager(reactContext)
    /**
     * Kept so onHostDestroy can unregister the exact listener added in init.
     */
    private val myContext = reactContext


    init {
        // Registering during construction means host pause, resume and destroy reach this module
        // from the start; onHostDestroy undoes it.
        myContext.addLifecycleEventListener(this)
    }


    @ReactMethod
    fun checkBluetoothIsEnabled(promise: Promise) {
        // Resolves with whatever the manager returns and never rejects here.
        promise.resolve(bluetoothManager.checkBluetoothIsEnabled())

    }

    @ReactMethod
    fun disconnect() {
        bluetoothManager.disconnect()
    }

    override fun getName(): String {
        // JavaScript looks the module up by this string, so renaming it breaks the JS side.
        return "BleClientManager"
    }

    override fun onActivityResult(
        currentFragment: BaseReactFragment, requestCode: Int,
        resultCode: Int, imageData: Intent?
    ) {
        bluetoothManager.onActivityResult(currentFragment, requestCode, resultCode, imageData)
    }

    override fun onCreate(currentFragment: BaseReactFragment?, config: Map<String?, Any?>?) {
        bluetoothManager.onCreate(currentFragment, config)
    }

    override fun onDestory() {
        bluetoothManager.onDestory()
    }

    override fun onHostDestroy() {
        // Unregistering before forwarding stops further host callbacks from reaching this instance
        // once teardown starts.
        myContext.removeLifecycleEventListener(this)
        bluetoothManager.onHostDestroy()
    }

    override fun onHostPause() {
        bluetoothManager.onHostPause()
    }

    override fun onHostResume() {
        bluetoothManager.onHostResume()
    }


    @ReactMethod
    fun openBluetooth(promise: Promise) {
        bluetoothManager.openBluetooth(promise)
    }

    @ReactMethod
    fun setNotifyCharacteristicsChange(
        characteristicUUID: String,
        serviceUUID: String,
        enabled: Boolean,
        promise: Promise
    ) {
        bluetoothManager.setNotifyCharacteristicsChange(
            characteristicUUID,
            serviceUUID,
            enabled,
            promise
        )
    }

    @ReactMethod
    fun setPhy(promise: Promise) {
        // A false result means the manager declined, so the promise is rejected with code "-1". On
        // true, this method leaves the promise to the manager.
        if (!bluetoothManager.set2MPhy(promise)) {
            promise.reject("-1", "unsupported set phy")
        }
    }

    @ReactMethod
    fun startConnect(macAddress: String) {
        bluetoothManager.startConnect(macAddress)
    }

    @ReactMethod
    fun startDiscoverCharacteristics(characteristicUUIDs: ReadableArray, serviceUUID: String) {
        bluetoothManager.startDiscoverCharacteristics(characteristicUUIDs, serviceUUID)
    }

    @ReactMethod
    @Throws(InterruptedException::class)
    fun startDiscoverService(uuids: ReadableArray) {
        bluetoothManager.startDiscoverService(uuids)
    }

    @ReactMethod
    fun startScan(timeout: Int, serviceUUidList: ReadableArray?) {
        bluetoothManager.startScan(timeout, serviceUUidList)
    }

    @ReactMethod
    fun stopScan() {
        bluetoothManager.stopScan()
    }

    @ReactMethod
    fun writeCharacteristic(
        serviceUUID: String,
        characterUUID: String,
        value: String,
        promise: Promise
    ) {
        bluetoothManager.writeCharacteristic(serviceUUID, characterUUID, value, promise)
    }
}
