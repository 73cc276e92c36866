/*
 * Answers whether the phone supports LE 2M PHY, which is taken as Bluetooth 5.0. A missing
 * Bluetooth service or adapter gives false.
 */
package com.drabevan.module.smart_connect.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    /**
     * 手机是否支持蓝牙 5.0（以支持 LE 2M PHY 判断）
     */
    public static boolean isBluetoothVersion5_0(Context context) {
        // The 2M PHY query exists only from Android 8.0, so older systems answer false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isLe2MPhySupported();
    }
}
