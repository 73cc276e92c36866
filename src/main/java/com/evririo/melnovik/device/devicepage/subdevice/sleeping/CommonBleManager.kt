/*
 * Keeps one Bluetooth LE link to a device and reports its progress to the app over EventBus.
 * Building the object calls initBle, which observes the link state: Initializing starts the data
 * center, Ready starts a KLV login, and Disconnected posts "1" or "0". A LoginSuccess state runs
 * the data center's initData, then posts "3" and sets BleOptionComplete. A DataError state
 * disconnects. connectBleDev posts "2" before scanning and "1" if the connection fails. writeBle
 * sends data through the KLV manager only while connected, and otherwise shows a reconnect dialog.
 */
package com.evririo.melnovik.device.devicepage.subdevice.sleeping

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.foundation.R
import com.drabevan.module.smart_connect.model.ble.MelnovikBleManager
import com.drabevan.module.smart_connect.model.ble.callback.BleOTAManager
import com.drabevan.module.smart_connect.model.ble.callback.KLVFormatManager
import com.drabevan.module.smart_connect.model.ble.join.DeviceJoinState
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.evririo.melnovik.utils.RNToastUtil

import org.greenrobot.eventbus.EventBus

import home.HomeManager

import io.reactivex.Single

import no.nordicsemi.android.ble.livedata.state.ConnectionState

open class CommonBleManager {

    var deviceJson: JSONObject? = null
    var priorityBluetooth = false

    var did: String = ""
    var macAddress: String = ""

    /**
     * Gives shared access through SingletonHolder, built from the no-argument constructor.
     */
    companion object : SingletonHolder<CommonBleManager>(::CommonBleManager)

    val bleViewModel: BleAccessViewModel by lazy {
        BleAccessViewModel()
    }

    val bleManager: MelnovikBleManager by lazy {
        bleViewModel.bleManager
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this must stay above
     * the init block. Reading it builds the lazy bleViewModel and bleManager at construction time.
     */
    val bleConnectState: LiveData<ConnectionState> = bleManager.state

    val mKLVFormatManager: KLVFormatManager by lazy {
        KLVFormatManager(bleManager)
    }

    val mBleOTAManager: BleOTAManager by lazy {
        BleOTAManager(bleManager)
    }

    val deviceJoinState: MutableLiveData<DeviceJoinState> by lazy {
        mKLVFormatManager.deviceJoinState
    }

    /**
     * When this is null, loginSuccess marks the join complete at once and never posts "3".
     */
    var dataCenter: BleDataCenter? = null

    init {
        // 初始化蓝牙
        initBle()
    }

    /**
     * 开始连接蓝牙
     */
    fun connectBleDev(mac: String) {

        // These early returns post no state, so a bad MAC address or disabled Bluetooth leaves the
        // last bleConnect value unchanged.
        if (isConnected()) {
            return
        }
        Logs.d("device ble mac :" + mac)
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            return
        }

        if (!bleManager.isBleEnabled()) {
            return
        }
        // "2" is posted before scanning, and the failure callback posts "1" so the shown state
        // does not stay at connecting.
        updateBleConnect("2")
        bleViewModel.startScanAndConnect(mac) {
            RNToastUtil.showToast(AppManager.getInstance().app, AppManager.getInstance().app.getString(R.string.device_bluetooth_connect_failed))
            updateBleConnect("1")
        }
    }

    /**
     * The observers are registered without a lifecycle owner, so they stay active for the life of
     * this instance.
     */
    fun initBle() {
        //监听蓝牙连接的状态
        bleConnectState.observeForever { bleState ->
            when (bleState) {
                ConnectionState.Connecting -> {
                    RNToastUtil.showToast(AppManager.getInstance().app, AppManager.getInstance().app.getString(R.string.doorlock_connecting_bluetooth), Toast.LENGTH_LONG)
                }
                ConnectionState.Initializing -> {
                    dataCenter?.startConnect()
                }
                ConnectionState.Ready -> {
                    // This local did shadows the did field. Login uses the home's current
                    // position, while events are tagged with the did field.
                    val did = HomeManager.getInstance().getCurrentPosition()
                    devLogin(did)
                }
                is ConnectionState.Disconnected -> {
                    if (bleState.isTimeout) {
                        RNToastUtil.showToast(AppManager.getInstance().app, AppManager.getInstance().app.getString(R.string.doorlock_bluetooth_disconnected))
                    }
                    // After a drop, "1" means Bluetooth is still on and "0" means it is off.
                    if (bleManager.isBleEnabled()) {
                        updateBleConnect("1")
                    } else {
                        updateBleConnect("0")
                    }
                }
            }
            Logs.d("蓝牙连接状态：" + bleState)
        }

        deviceJoinState.observeForever { deviceJoinState ->
            when (deviceJoinState) {
                is DeviceJoinState.LoginSuccess -> {
                    loginSuccess()
                }
                is DeviceJoinState.DataError -> {
                    disconnect()
                }
                else -> {}
            }
            Logs.d("蓝牙登陆状态：" + deviceJoinState)
        }
    }


    fun onDestroy() {
        bleViewModel.onDestroy()
        cleanInstance()
    }

    private fun devLogin(did: String) {
        // If no scan result is stored, login silently does not start and deviceJoinState never
        // reaches LoginSuccess.
        bleViewModel.result?.let { result ->
            mKLVFormatManager.startBleAccess(result, did)
        }
    }

    private fun loginSuccess() {
        if (dataCenter == null) {
            deviceJoinState.value = DeviceJoinState.BleOptionComplete
        } else {
            dataCenter?.initData {
                RNToastUtil.showToast(AppManager.getInstance().app,
                        AppManager.getInstance().app.getString(R.string.doorlock_connection_successful))
                updateBleConnect("3")
                // "3" is posted only after initData calls back, so connected-and-synced follows
                // the data load.
                deviceJoinState.value = DeviceJoinState.BleOptionComplete  //设备登陆完成
            }
        }
    }

    fun bindGateway(did: String, gatewayId: String) {
        mKLVFormatManager.bindGateway(did, gatewayId)
    }

    /**
     * 蓝牙已断开时的提示，可选择重新连接
     */
    fun connectBleDialog(context: Context? = AppManager.getInstance().currentActivity) {
        // Asks to turn Bluetooth on even when there is no activity to show the dialog on.
        bleManager.enableBle()

        if (context != null) {
            val dialog = CustomAlertDialog.Builder(context)
                    .title(context.getString(R.string.device_bluetooth_disconnected_retry))
                    .addLeftListener(context.getString(R.string.common_cancel),
                            object : CustomAlertDialog.OnDialogLeftClickListener {
                                override fun onDialogLeftClick(view: View?, dialog: Dialog?) {

                                    dialog?.dismiss()
                                }
                            }
                    )
                    .addRightListener(context.getString(R.string.device_connect),
                            object : CustomAlertDialog.OnDialogRightClickListener {
                                override fun onDialogRightClick(view: View?, dialog: Dialog?) {

                                    dialog?.dismiss()
                                    reconnect()
                                }
                            }
                    )
                    .build()
            dialog.show()
        }
    }

    /**
     * 重新连接蓝牙
     */
    fun reconnect() {
        // Uses the stored macAddress. If it is empty or badly formed, checkBluetoothAddress
        // rejects it and nothing happens.
        connectBleDev(macAddress)
    }

    fun updateBleConnect(state: String) {
        // Every state change is sent as a "bleConnect" property event with the current time and
        // the did field. For example, updateBleConnect("2") posts value "2" for did.
        EventBus.getDefault().post(DevicePropChangeEvent("bleConnect", System.currentTimeMillis(), state, did, ""))
    }

    fun disconnect() {
        bleViewModel.disconnect()
    }

    fun isConnected(): Boolean {
        return bleManager.isConnected()
    }

    fun deleteDevice() {
        mKLVFormatManager.deleteDevice()
    }

    /**
     * needConnect defaults to the link state at call time. When true, byteArray is neither written
     * nor kept, and the caller gets Single.never() instead.
     */
    fun writeBle(byteArray: ByteArray, needConnect: Boolean = !isConnected()): Single<ByteArray> {
        // Because the default is evaluated at call time, a caller who omits needConnect gets the
        // dialog when the link is down. The returned Single never emits or fails.
        if (needConnect) {  //需要自动连接蓝牙
            Logs.d("蓝牙未连接：" + isConnected())
            connectBleDialog()
            return Single.never()
        } else {
            return mKLVFormatManager.writeData(byteArray)
        }
    }

    //设置文本提示
    fun showToast(context: Context, content: String, @Toast.Duration duration: Int = Toast.LENGTH_SHORT) {
        // Shows a plain platform Toast, unlike the RNToastUtil calls used for connection messages.
        Toast.makeText(context, content, duration).show()
    }
}
