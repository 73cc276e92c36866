package com.evririo.melnovik.device.devicepage.subdevice.sleeping

/**
 * Device-specific work that CommonBleManager runs around a BLE connection: startConnect while the
 * link initializes, initData once the login succeeded (finish is called when it is done), and
 * disconnect to stop any pending work.
 */
interface BleDataCenter {

    fun startConnect()

    fun initData(finish: () -> Unit)

    fun disconnect()
}
