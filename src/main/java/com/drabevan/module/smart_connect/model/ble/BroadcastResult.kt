/*
 * Extension parsers that turn a BLE scan result into a Magic Pair or Matter broadcast entity, plus
 * plain-function forms for Java callers.
 */
package com.drabevan.module.smart_connect.model.ble

import android.bluetooth.le.ScanResult
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairBLEBroadcastEntity
import com.drabevan.module.smart_connect.matter.MatterBLEBroadcastEntity

/**
 * 解析 Magic Pair 广播，不是 Magic Pair 设备时为 null
 */
fun ScanResult.getMPBroadcastResult(): MagicPairBLEBroadcastEntity? = MagicPairBLEBroadcastEntity.parseData(this)

/**
 * JvmName keeps this Java-facing function from clashing with the extension, which has the same JVM
 * signature.
 */
@JvmName("mpBroadcastResultOf")
fun getMPBroadcastResult(scanResult: ScanResult): MagicPairBLEBroadcastEntity? = scanResult.getMPBroadcastResult()

/**
 * 解析 Matter 广播，不是 Matter 设备时为 null
 */
fun ScanResult.getMatterBroadcastResult(): MatterBLEBroadcastEntity? = MatterBLEBroadcastEntity.parseData(this)

@JvmName("matterBroadcastResultOf")
fun getMatterBroadcastResult(scanResult: ScanResult): MatterBLEBroadcastEntity? = scanResult.getMatterBroadcastResult()
