package com.drabevan.arn.common.bean

import android.bluetooth.BluetoothGattCharacteristic
import com.facebook.react.bridge.Promise

/**
 * A characteristic write waiting for its GATT callback, with the JS promise it settles. Keys are
 * told apart by identity, so two writes to one characteristic wait side by side.
 */
class WriteCharacteristicKey(val characteristic: BluetoothGattCharacteristic, val promise: Promise)
