/*
 * BluetoothGattCallback subclass that overrides nothing, so every callback keeps the base
 * behavior.
 */
package com.drabevan.arn.ble;

import android.bluetooth.BluetoothGattCallback;

public class BleGattCallback extends BluetoothGattCallback {
}
