/*
 * Drives a three-step protocol change for one BLE device, each step started by the UI and
 * reporting on its own LiveData: startProtocolDownload fetches firmware into firmwareData,
 * startProtocolTransmission sends it by OTA with progress from otaStateObserver, and
 * startProtocolSwitch reads the new protocol's config into protocolInfo. The steps share
 * broadcastEntity, firmware and firmwareData, so setConnectDevice must come first and a successful
 * download must come before transmission. Each step first sets success(0), then reports
 * success(100) when done or apiError on failure.
 */
package com.drabevan.moudle.access.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.data.ProtocolEnum
import com.drabevan.module.smart_connect.extensions.safeLaunch
import com.drabevan.module.smart_connect.magicpair.OTAConnectBLE
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.model.ble.MelnovikBleManager
import com.drabevan.module.smart_connect.model.ble.callback.BleOTAManager
import com.drabevan.module.smart_connect.model.ble.join.BleOtaState
import com.drabevan.moudle.access.base.viewmodel.BaseViewModel
import com.drabevan.moudle.access.model.entity.OTAFirmwareEntity
import com.drabevan.moudle.access.model.repository.OtaRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * 切换设备协议（协议切换方式为 OTA）：
 * 1. 下载目标协议的固件（按设备的 pid/vid 向云端查询固件，下载进度 0~100）；
 * 2. 经蓝牙把固件 OTA 传给设备（传输进度 0~100）；
 * 3. 设备重启到新协议后，读取该协议的配置信息（其中有新协议的入网二维码），完成时进度 100。
 * 每步出错时对应 LiveData 收到错误（错误码、信息）。
 */
class AccessProtocolViewModel : BaseViewModel() {

    /**
     * Each LiveData carries either progress from 0 to 100 as its data or an error code and
     * message.
     */
    val downloadProgressLiveData = MutableLiveData<ApiResponseWithJava<Int>>()
    val transmissionProgressLiveData = MutableLiveData<ApiResponseWithJava<Int>>()
    val switchProgressLiveData = MutableLiveData<ApiResponseWithJava<Int>>()

    private var broadcastEntity: ABroadcastEntity? = null
    private var firmware: OTAFirmwareEntity? = null
    private var firmwareData: ByteArray? = null
    /**
     * Set only by startProtocolSwitch after a config read that returned non-null.
     */
    private var protocolInfo: BleOTAManager.ConfigInfo? = null

    /**
     * Built on first use; the OTA manager and the connector are built over this same
     * MelnovikBleManager.
     */
    private val bleManager by lazy { MelnovikBleManager(applicationContext) }
    private val otaManager by lazy { BleOTAManager(bleManager) }
    private val otaConnect by lazy { OTAConnectBLE(bleManager, otaManager) }

    /**
     * OtaSuccess is reported as 100 whatever the last progress was, and states other than these
     * three are ignored.
     */
    private val otaStateObserver = Observer<BleOtaState> { state ->
        when (state) {
            is BleOtaState.OtaInProgress -> transmissionProgressLiveData.value = ApiResponseWithJava.success(state.progress)
            is BleOtaState.OtaSuccess -> transmissionProgressLiveData.value = ApiResponseWithJava.success(100)
            is BleOtaState.OtaError ->
                transmissionProgressLiveData.value = ApiResponseWithJava.apiError(state.errorCode, state.errorMessage, null)
            else -> Unit
        }
    }

    fun setConnectDevice(entity: ABroadcastEntity?) {
        broadcastEntity = entity
    }

    /**
     * 新协议的配置信息，切换完成前为 null
     */
    fun getProtocolInfo(): BleOTAManager.ConfigInfo? = protocolInfo

    fun startProtocolDownload(protocol: ProtocolEnum) {
        val entity = broadcastEntity
        if (entity == null) {
            downloadProgressLiveData.value = ApiResponseWithJava.apiError(-1, "no device", null)
            return
        }
        downloadProgressLiveData.value = ApiResponseWithJava.success(0)
        viewModelScope.safeLaunch(onError = {
            Logs.e("protocol firmware download fail", it)
            downloadProgressLiveData.postValue(ApiResponseWithJava.apiError(-1, it.message, null))
        }) {
            val pid = entity.ProductId.toString()
            val vid = entity.VendorId.toString()
            // A Matter firmware is looked up by pid and vid, a Zigbee one by pid passed as the
            // third argument; first skips emissions still loading and waits for the first settled
            // reply.
            val response = when (protocol) {
                ProtocolEnum.MATTER -> OtaRepo.queryFirmware(pid, vid, null)
                ProtocolEnum.ZIGBEE -> OtaRepo.queryFirmware(null, null, pid)
            }.first { !it.isLoading }
            val found = response.data
            // A successful reply with no data counts as a failure and carries the reply's own code
            // and message.
            if (!response.isSuccess || found == null) {
                downloadProgressLiveData.postValue(
                    ApiResponseWithJava.apiError(response.errorCode, response.message, null)
                )
                return@safeLaunch
            }
            // Kept so startProtocolTransmission can read its firmwareVersion.
            firmware = found
            // Runs on the IO dispatcher; callback progress is posted only below 100, so 100 is
            // reported only after the bytes are checked and stored.
            val bytes = withContext(Dispatchers.IO) {
                OtaRepo.downloadFile(found.downloadUrl) { progress ->
                    if (progress < 100) downloadProgressLiveData.postValue(ApiResponseWithJava.success(progress))
                }
            }
            // Null or zero-length bytes count as failure, so firmwareData is only ever set to a
            // non-empty array.
            if (bytes == null || bytes.isEmpty()) {
                downloadProgressLiveData.postValue(ApiResponseWithJava.apiError(-1, "firmware is empty", null))
                return@safeLaunch
            }
            firmwareData = bytes
            downloadProgressLiveData.postValue(ApiResponseWithJava.success(100))
        }
    }

    fun startProtocolTransmission(protocol: ProtocolEnum) {
        val entity = broadcastEntity
        val data = firmwareData
        val version = firmware?.firmwareVersion
        // All three are present only after setConnectDevice and a download that reached
        // success(100) on this ViewModel.
        if (entity == null || data == null || version == null) {
            transmissionProgressLiveData.value = ApiResponseWithJava.apiError(-1, "no firmware for $protocol", null)
            return
        }
        transmissionProgressLiveData.value = ApiResponseWithJava.success(0)
        // observeForever has no lifecycle owner, so the observer stays until it is removed here or
        // in onCleared.
        otaManager.bleOtaState.removeObserver(otaStateObserver)
        otaManager.bleOtaState.observeForever(otaStateObserver)
        // Once connected, OTA starts with the stored version and bytes; a connection failure goes
        // to the same LiveData as an apiError.
        otaConnect.connectDevice(entity, { manager ->
            manager.startOTA(version, data)
        }, { code, msg ->
            transmissionProgressLiveData.postValue(ApiResponseWithJava.apiError(code, msg, null))
        })
    }

    fun startProtocolSwitch(protocol: ProtocolEnum) {
        switchProgressLiveData.value = ApiResponseWithJava.success(0)
        // Used by both connection paths below: once connected, reads the config on the ViewModel
        // scope, passing protocol.ordinal, so the order of ProtocolEnum's entries decides the
        // index sent.
        val readConfig = { manager: BleOTAManager ->
            viewModelScope.safeLaunch(onError = {
                switchProgressLiveData.postValue(ApiResponseWithJava.apiError(-1, it.message, null))
            }) {
                val info = manager.switchConfigInfo(protocol.ordinal)
                if (info == null) {
                    switchProgressLiveData.postValue(ApiResponseWithJava.apiError(-1, "no config of $protocol", null))
                } else {
                    protocolInfo = info
                    switchProgressLiveData.postValue(ApiResponseWithJava.success(100))
                }
            }
            Unit
        }
        val fail = { code: Int, msg: String? ->
            switchProgressLiveData.postValue(ApiResponseWithJava.apiError(code, msg, null))
        }
        // Tries the existing OTA connection first; only when reconnectDevice returns false is a
        // fresh connection made to broadcastEntity, and with no device the failure is reported as
        // -1.
        if (!otaConnect.reconnectDevice(readConfig, fail)) {
            val entity = broadcastEntity ?: return fail(-1, "no device")
            otaConnect.connectDevice(entity, readConfig, fail)
        }
    }

    /**
     * The observer was added with observeForever, so this removal is what detaches it before OTA
     * is exited and the connection is closed.
     */
    override fun onCleared() {
        otaManager.bleOtaState.removeObserver(otaStateObserver)
        otaManager.exitOTA()
        otaConnect.disconnected()
        super.onCleared()
    }
}
