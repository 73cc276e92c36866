/*
 * Pairs each Bluetooth event constant with a string eventName. The constant names differ from
 * these strings, so code that emits events must read eventName, not name. Since eventName is a var
 * on a shared enum constant, any reassignment is seen by every user of that constant.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
enum class BluetoothEvent constructor(var eventName: String) {
 MelnovikBluetoothStatusChangeEvent("onBluetoothStatusChanged"),
 MelnovikBluetoothConnectionStatusChangeEvent("onBluetoothConnectionStatusChanged"),
 MelnovikDeviceFoundedEvent("onBluetoothDeviceDiscovered"),
 MelnovikDeviceFoundedFailEvent("onBluetoothDeviceDiscoverFailed"),
 MelnovikBluetoothServiceDiscoveredEvent("onBluetoothServiceDiscovered"),
 MelnovikBluetoothServiceDiscoverFailedEvent("onBluetoothServiceDiscoverFailed"),
 MelnovikBluetoothCharacteristicDiscoveredEvent("onBluetoothCharacteristicDiscovered"),
 MelnovikBluetoothCharacteristicDiscoverFailedEvent("onBluetoothCharacteristicDiscoverFailed"),
 MelnovikBluetoothCharacteristicValueChangedEvent("onBluetoothCharacteristicValueChanged")
}
