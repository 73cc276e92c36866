/*
 * Converts Bluetooth, Wi-Fi and connectivity broadcasts into boolean posts on the LiveEventBus
 * keys ble_state, wifi_state and mobile_state. Only settled on/off states are posted. Intermediate
 * states such as turning on or off, and unrecognised actions, post nothing.
 */
package com.drabevan.moudle.access.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.jeremyliao.liveeventbus.LiveEventBus

class PhoneStateBroadcastReceiver : BroadcastReceiver() {
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing extra defaults to STATE_OFF, so such an intent posts false.
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.STATE_OFF
                )
                when (state) {
                    //关闭
                    BluetoothAdapter.STATE_OFF -> {
                        LiveEventBus.get<Boolean>("ble_state").post(false)
                    }
                    //开启
                    BluetoothAdapter.STATE_ON -> {
                        LiveEventBus.get<Boolean>("ble_state").post(true)
                    }
                    else -> {}
                }
            }
            //wifi
            "android.net.wifi.WIFI_STATE_CHANGED" -> {
                // Defaults to 0 when the extra is absent. Only the DISABLED and ENABLED constants
                // post; every other value is dropped.
                val wifiState = intent.getIntExtra(
                    WifiManager.EXTRA_WIFI_STATE,
                    0
                );
                when (wifiState) {
                    // 关闭wifi
                    WifiManager.WIFI_STATE_DISABLED -> {
                        LiveEventBus.get<Boolean>("wifi_state").post(false)
                    }
                    //打开wifi
                    WifiManager.WIFI_STATE_ENABLED -> {
                        LiveEventBus.get<Boolean>("wifi_state").post(true)
                    }
                    else -> {}
                }
            }
            "android.net.conn.CONNECTIVITY_CHANGE" -> {
                val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // This reads whichever network is active now, not necessarily the one the
                // broadcast was about.
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // Nothing is posted when no network is active or the active one is not mobile. So
                // when mobile data drops and Wi-Fi or nothing takes over, observers hear nothing.
                // False is posted only while a mobile network is active but not connected.
                if (activeNetworkInfo != null && activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    val user = activeNetworkInfo.isConnected
                    LiveEventBus.get<Boolean>("mobile_state").post(user)
                }
            }
            else -> {}
        }
    }
}
