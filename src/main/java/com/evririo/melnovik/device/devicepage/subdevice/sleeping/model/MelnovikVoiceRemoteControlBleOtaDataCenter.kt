/*
 * Queries the firmware version over BLE OTA and uploads it for the current device id and name. The
 * finish callback runs on the main thread on both success and error. startConnect points the
 * shared BLE manager's data and OTA callbacks at this manager's handlers.
 */
package com.evririo.melnovik.device.devicepage.subdevice.sleeping.model

import schedulers.AppSchedulers

import com.evririo.melnovik.device.devicepage.gateway.firmware.UpgradeFirmwareDepository
import com.evririo.melnovik.device.devicepage.subdevice.sleeping.BleDataCenter
import com.evririo.melnovik.device.devicepage.subdevice.sleeping.CommonBleManager

import io.reactivex.disposables.Disposable

class MelnovikVoiceRemoteControlBleOtaDataCenter: BleDataCenter {

    private val mSleepBleManager: CommonBleManager by lazy { CommonBleManager.instance }
    private val upgradeFirmwareDepository: UpgradeFirmwareDepository by lazy { UpgradeFirmwareDepository() }
    /**
     * Null until initData runs. Disposing it stops both the pending upload and the finish call.
     */
    private var disposes : Disposable? = null

    override fun initData(finish: () -> Unit) {
        // flatMap starts the upload only after the version arrives. The name is passed as null
        // when deviceJson is null.
        disposes = mSleepBleManager.mBleOTAManager.queryDevVersion().flatMap { version ->
            upgradeFirmwareDepository.uploadDeviceVersion(mSleepBleManager.did,version, mSleepBleManager.deviceJson?.getString("name")) }
                .observeOn(AppSchedulers.mainThread())
                .subscribe({ finish() }, { finish() })
    }

    override fun disconnect() {
        disposes?.dispose()
    }

    /**
     * Assigns callbacks on the singleton, so they apply to every user of
     * CommonBleManager.instance.
     */
    override fun startConnect() {
        mSleepBleManager.bleManager.joinDataCallBack = mSleepBleManager.mKLVFormatManager
        mSleepBleManager.bleManager.otaCallBack = mSleepBleManager.mBleOTAManager
    }
}
