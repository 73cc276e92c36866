/*
 * Treats DATA_CHANNEL replies as status-prefixed frames on top of BleSubDeviceJoinManager's
 * handling. handleData and bleError call the parent first, then complete or fail the inherited
 * emitter.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice

import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import com.drabevan.module.smart_connect.model.ble.join.StateData

open class KLVFormatManager(private val mBleManager: IDataCallBack) :
    BleSubDeviceJoinManager(mBleManager) {


    /**
     * A status of 0 yields the remaining bytes, e.g. 00 AB CD gives AB CD, or the one-byte array
     * when nothing follows. Any other status fails with the code mapped by StateData.parseError2.
     */
    private fun bleData(byteArray: ByteArray, device: BluetoothDevice) {
        if (byteArray.isEmpty()) {
            return
        }
        val stateMessage = byteArray[0]
        when (stateMessage.toInt()) {
            0 -> {
                if (byteArray.size > 1) {
                    emitter?.onSuccess(byteArray.copyOfRange(1, byteArray.size))
                } else {
                    emitter?.onSuccess(byteArray)
                }
            }

            else -> {
                //失败的error
                emitter?.onError(BleOptionException(errorCode = StateData.parseError2(stateMessage.toInt())))
            }
        }
    }

    override fun bleError(bleOptionException: BleOptionException) {
        super.bleError(bleOptionException)
        // The pending request also fails, with the mapped code.
        emitter?.onError(BleOptionException(errorCode = StateData.parseError2(bleOptionException.errorCode)))
    }

    override fun handleData(cmd: ByteArray, value: ByteArray, device: BluetoothDevice) {
        super.handleData(cmd, value, device)
        when (BleCommand.getCommand(cmd)) {
            BleCommand.DATA_CHANNEL -> {
                bleData(value, device)
            }

            else -> {}
        }
    }

    private var byteArray: ByteArray = byteArrayOf()

}
