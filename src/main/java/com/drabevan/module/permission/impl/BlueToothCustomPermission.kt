/*
 * Exposes the Bluetooth adapter's on/off state as a custom permission under a fixed name.
 * isGranted reads it from the system BluetoothManager, and requestPermission always ends in
 * exactly one callback before returning.
 */
package com.drabevan.module.permission.impl

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.drabevan.module.permission.api.ICustomPermission

/**
 * "android.permission.BLE_SERVICE": granted while Bluetooth is switched on. A request with
 * Bluetooth off opens the Bluetooth settings and reports denial.
 */
class BlueToothCustomPermission : ICustomPermission {

    override fun permissionName(): String = "android.permission.BLE_SERVICE"

    override fun isGranted(context: Context): Boolean {
        // The as? cast and the ?. chain turn a missing manager or adapter into null, and null ==
        // true is false, so the result is then "not granted".
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return manager?.adapter?.isEnabled == true
    }

    override fun requestPermission(
        context: Context,
        onGranted: (List<String>) -> Unit,
        onDenied: (List<String>) -> Unit
    ) {
        if (isGranted(context)) {
            onGranted(listOf(permissionName()))
            return
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. onDenied fires at
        // once, before the user acts in settings, so a caller has to check again later to see the
        // change.
        context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        onDenied(listOf(permissionName()))
    }
}
