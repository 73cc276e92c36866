/*
 * Operations of a Matter setup flow, each taking a Context: pair a device by its setup code (with
 * or without a caller-given node id), commission a node with network credentials, then continue,
 * stop or unpair by id.
 */
package com.drabevan.module.matter.api

import android.content.Context
import chip.devicecontroller.NetworkCredentials

/**
 * 按家庭配网（node id 由云端分配或由调用方给出）、入网、继续配网、停止与移除设备。
 */
interface IMelnovikMatterDeviceManager {
    fun pairDevice(context: Context, homeId: String, deviceCode: String)

    fun pairDevice(context: Context, homeId: String, nodeId: Long, deviceCode: String)

    fun commissionDevice(context: Context, nodeIdLong: Long, networkCredentials: NetworkCredentials)

    fun continueCommissionDevice(context: Context, failedCountDownLatchId: Long)

    fun stopPairing(context: Context, deviceId: Long)

    fun unpairDevice(context: Context, deviceId: Long)
}
