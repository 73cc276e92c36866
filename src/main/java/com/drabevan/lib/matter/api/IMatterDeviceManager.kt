/*
 * Every call names the device by its node id; pairDevice takes the setup code, commissionDevice
 * the network credentials the device is given.
 */
package com.drabevan.lib.matter.api

import android.content.Context
import chip.devicecontroller.NetworkCredentials

/**
 * 配网、入网、继续配网、停止与移除设备。
 */
interface IMatterDeviceManager {
    fun pairDevice(context: Context, nodeId: Long, deviceCode: String)

    fun commissionDevice(context: Context, nodeId: Long, networkCredentials: NetworkCredentials)

    fun continueCommissionDevice(context: Context, nodeId: Long)

    fun stopPairing(context: Context, nodeId: Long)

    fun unpairDevice(context: Context, nodeId: Long)
}
