/*
 * Runs device provisioning as a chain of steps: fetch a bind key from the server, hand the network
 * settings to an access manager chosen by access mode (Wi‑Fi AP, ethernet, BLE, magic pair, camera
 * QR or an empty fallback), then poll the server until the device is reported bound. deviceAccess
 * is the step dispatcher. fetchBindKey's callback calls it again with STEP_SEND_ACCESS_INFO, and
 * accessListener calls it again with STEP_DEVICE_CONNECT_IOT for modes that are not BLE sub-device
 * or camera. Progress goes out as (step, status) pairs on accessStateLiveData, and final outcomes
 * go out on accessResultLiveData. currentState and accessCallBack are shared state that let retry
 * resume and let onDestroy release the current manager.
 */
package com.drabevan.moudle.access.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import androidx.lifecycle.MutableLiveData
import schedulers.AppSchedulers
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.data.AccessConfigBean
import com.drabevan.module.smart_connect.exception.AccessTryException
import com.drabevan.module.smart_connect.icallback.AccessEmptyManager
import com.drabevan.module.smart_connect.icallback.IAccessCallBack
import com.drabevan.module.smart_connect.icallback.IAccessListener
import com.drabevan.module.smart_connect.model.ble.AccessBleManager.BLEAccessBuilder
import com.drabevan.module.smart_connect.model.ble.MelnovikBleManager
import com.drabevan.module.smart_connect.model.camera.AccessQrManager.QrAccessBuilder
import com.drabevan.module.smart_connect.model.wifi.AccessAPManager
import com.drabevan.module.smart_connect.model.wifi.AccessAPManager.WifiAccessBuilder
import com.drabevan.module.smart_connect.utils.RetryWithDelay
import com.drabevan.module.smart_connect.utils.UiState
import com.drabevan.module.smart_connect.utils.WifiUtil
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.base.viewmodel.BaseViewModel
import com.drabevan.moudle.access.exception.toApiException
import com.drabevan.moudle.access.model.entity.BleScanResult
import com.drabevan.moudle.access.model.entity.EthernetScanResult
import com.drabevan.moudle.access.model.entity.WIfiScanResult
import com.drabevan.moudle.access.model.repository.DeviceJoinRepository
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.AccessStepFragment.Companion.STEP_CONNECT_DEVICE
import com.drabevan.moudle.access.ui.fragment.AccessStepFragment.Companion.STEP_DEVICE_CONNECT_IOT
import com.drabevan.moudle.access.ui.fragment.AccessStepFragment.Companion.STEP_FETCH_BIND_KEY
import com.drabevan.moudle.access.ui.fragment.AccessStepFragment.Companion.STEP_SEND_ACCESS_INFO
import com.uber.autodispose.AutoDispose
import schedulers.IoScheduler
import io.reactivex.Single
import java.net.UnknownHostException
import kotlin.math.abs

class AccessViewModel : BaseViewModel() {

    /**
     * Poll interval in seconds; it also divides the timeout to get the retry count, so a 120
     * second timeout gives 24 retries spaced 5000 ms apart.
     */
    private val queryInternal: Int = 5

    private val depository by lazy { DeviceJoinRepository() }

    private val mWifiManager by lazy { applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager }

    /**
     * Built by initAccessInfo for the current access mode; the previous manager is destroyed
     * before a new one is built, and after onDestroy it is null so calls through ?. do nothing.
     */
    private var accessCallBack: IAccessCallBack? = null

    /**
     * first is one of the STEP_* constants, second is the status code (0 success, 1 failure, 2 in
     * progress); accessFail reads the last pair to know which step failed.
     */
    val accessStateLiveData: MutableLiveData<Pair<Int, Int>> by lazy { MutableLiveData<Pair<Int, Int>>() }

    val accessResultLiveData by lazy { MutableLiveData<UiState<String>>() }

    val cameraQrResultLiveData by lazy { MutableLiveData<String>() }

    /**
     * Remembers the last step started so retry can resume from it rather than from the beginning.
     */
    private var currentState: Int = STEP_FETCH_BIND_KEY

    //网关的deviceId
    private val gatewayId: String by lazy { AccessPageRouteManager.gatewayId }

    /**
     * Ten minutes in milliseconds; bindKeyTime is only set when the view model is created, so
     * retry measures the bind key's age from then.
     */
    private val bindKeyTimeout = 10 * 60 * 1000
    private var bindKeyTime = System.currentTimeMillis()

    /**
     * Seconds; falls back to 120 when there is no base data or no configured timeout.
     */
    private val accessTimeout: Int by lazy { AccessPageRouteManager.baseData?.accessTimeout ?: 120 }

    /**
     * Last device id reported through accessListener.
     */
    var accessResult: String? = null

    // 状态值：0 成功，1 失败，2 进行中
    private val accessListener = object : IAccessListener {
        // BLE sub-device and zigbee modes finish here with a JSON payload describing the new
        // device; camera modes hand the id to the QR observer; every other mode moves on to
        // polling the server for bind state.
        override fun accessResult(deviceId: String?) {
            accessResult = deviceId
            when (AccessPageRouteManager.accessMode) {
                "ble_zigbee",
                "ble_subdevice" -> {
                    val jsonObject = JSONObject()
                    jsonObject.put("did", deviceId)
                    jsonObject.put("parentDeviceId", AccessPageRouteManager.gatewayId)
                    jsonObject.put("positionId", DeviceJoinService.roomId)
                    jsonObject.put("deviceName", AccessPageRouteManager.baseData?.deviceName)
                    jsonObject.put("model", AccessPageRouteManager.baseData?.model)
                    accessResultLiveData.value = UiState.Next(jsonObject.toString())
                }
                "camera_a",
                "camera_b" -> {
                    cameraQrResultLiveData.value = deviceId
                }
                else -> {
                    deviceAccess(STEP_DEVICE_CONNECT_IOT)
                }
            }
        }

        // The two values are set in order, so an active observer sees the connect step marked done
        // before the send step shows as in progress.
        override fun connectSuccess() {
            accessStateLiveData.value = STEP_CONNECT_DEVICE to 0
            //开始发送网络信息
            accessStateLiveData.value = STEP_SEND_ACCESS_INFO to 2
        }

        // If no step has been published yet, the failure is only logged; otherwise the step that
        // was running is marked 1 and the error carries the code and message.
        override fun accessFail(code: Int, message: String?) {
            Logs.e("code:$code", "message:$message")
            val state = accessStateLiveData.value ?: return
            accessStateLiveData.value = state.first to 1
            accessResultLiveData.value = UiState.Error(ApiException(code, message))
        }
    }

    /**
     * Switches the phone to the configured Wi‑Fi on the IO scheduler; the outcome is only logged,
     * and errors go to an empty handler.
     */
    private fun connectNetWifi(ssid: String, password: String) {
        Single.just(ssid)
            .onTerminateDetach()
            .observeOn(IoScheduler.io())
            .map {
                WifiUtil.connectToNetwork(mWifiManager, it, password)
            }.`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                Logs.d("切换到数据通道：$it")
            }, {

            })
    }

    /**
     * 第一次配网入口逻辑
     *
     * 1.需要先获取bindkey
     * 2.配网
     * 3.查询在线状态
     */
    fun deviceAccess(currentState: Int = STEP_FETCH_BIND_KEY) {
        Logs.d("AccessViewModel", "deviceAccess ：当前状态:$currentState")
        // The parameter shadows the field, so this. is needed to store the step that retry will
        // resume.
        this.currentState = currentState
        when {
            currentState == STEP_FETCH_BIND_KEY -> {
                //获取bindKey
                fetchBindKey(
                    DeviceJoinService.roomId,
                    AccessPageRouteManager.connectType,
                    AccessPageRouteManager.qrResult,
                    AccessPageRouteManager.qrPlainResult,
                    DeviceJoinService.server,
                ) { bindKey ->
                    AccessPageRouteManager.bindKey = bindKey
                    // Re-enters the dispatcher only after a non-blank bind key has been stored, so
                    // the access info built next carries it.
                    deviceAccess(STEP_SEND_ACCESS_INFO)
                }
            }
            currentState == STEP_SEND_ACCESS_INFO -> {
                // Must run before startAccess because it replaces accessCallBack with the manager
                // for the current access mode.
                initAccessInfo()
                //连接设备开始
                accessStateLiveData.value = STEP_CONNECT_DEVICE to 2
                accessCallBack?.startAccess()
            }
            currentState == STEP_DEVICE_CONNECT_IOT -> {
                //发送网络信息查询绑定状态
                accessStateLiveData.value = STEP_SEND_ACCESS_INFO to 0
                accessResultLiveData.value = UiState.Start()
                // Passes the timeout in seconds; queryDeviceAccessState turns it into a retry
                // count.
                queryDeviceAccessState(accessTimeout)
            }
        }
    }

    /**
     * 请求BindKey
     */
    private fun fetchBindKey(roomId: String, accessModel: String, qrResult: String, qrPlainResult: String, server: String = "", callback: (String) -> Unit) {
        // The response data is parsed as a JSON string; a missing or blank bindKey becomes
        // ApiException(-2) and takes the same error path as a network failure.
        depository.getBindKey(roomId, accessModel, qrResult, qrPlainResult, server)
            .map {
                val jsonObject = JSON.parseObject(it.data as String)
                val bindKey = jsonObject.getString("bindKey")
                if (bindKey.isNullOrBlank()) {
                    throw ApiException(-2, "bindKey is illegal")
                }
                bindKey
            }.onErrorReturn {
                // Every branch throws, so this only remaps errors. An unresolvable host triggers a
                // switch to the configured Wi‑Fi and becomes AccessTryException, which
                // RetryWithDelay(2, 3000) then handles.
                if (it is UnknownHostException) {
                    //切换到数据通道
                    AccessPageRouteManager.run { connectNetWifi(wifiName, wifiPwd) }
                    throw AccessTryException()
                }
                throw it
            }.retryWhen(RetryWithDelay(2, 3000))
            .observeOn(AppSchedulers.mainThread())
            .doOnSubscribe {
                accessStateLiveData.postValue(STEP_FETCH_BIND_KEY to 2)
            }.doOnSuccess {
                // setValue is allowed here because observeOn(mainThread) comes before this
                // callback.
                accessStateLiveData.value = STEP_FETCH_BIND_KEY to 0
            }.doOnError {
                accessStateLiveData.postValue(STEP_FETCH_BIND_KEY to 1)
            }.`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                callback.invoke(it)
            }, {
                // Reached once retries are exhausted or a non-retried error ends the chain; the
                // step itself was already marked 1 in doOnError.
                accessResultLiveData.postValue(UiState.Error(it.toApiException()))
            })
    }

    /**
     * Destroys the old manager first, then builds one AccessConfigBean with bind key, Wi‑Fi
     * credentials, CoAP server, time zone and upper-cased country, which most modes share.
     */
    private fun initAccessInfo() {
        accessCallBack?.onDestroy()
        val bean = AccessConfigBean().apply {
            bindKey = AccessPageRouteManager.bindKey
            ssid = AccessPageRouteManager.wifiName
            password = AccessPageRouteManager.wifiPwd
            fastLinkUrl = DeviceJoinService.coapServer
            timezone = DeviceJoinService.positionZoneId
            countryCode = LumiConfigWrapper.getCountry().uppercase()
            // Clears the country code for this one device model.
            if (AccessPageRouteManager.baseData?.model in listOf("lumi.acpartner.v3")) {
                countryCode = ""
            }
        }
        //初始化接入管理类
        val targetDevice = AccessPageRouteManager.targetDevice
        when (AccessPageRouteManager.accessMode) {
            "ap_http", "ap_udp", "ap_tcp" -> {
                // Each transport branch returns early, without building a new manager, when
                // targetDevice is not the scan-result type that mode expects.
                val wifiResult = if (targetDevice is WIfiScanResult) {
                    targetDevice
                } else {
                    null
                }
                wifiResult ?: return
                accessCallBack = WifiAccessBuilder()
                    .setDeviceAp(wifiResult.ssid)
                    .setAccessMode(AccessPageRouteManager.accessMode)
                    .setAccessInfo(bean)
                    .setAccessListener(accessListener)
                    .build(applicationContext)
            }
            "ethernet" -> {
                val ethernetResult = if (targetDevice is EthernetScanResult) {
                    targetDevice
                } else {
                    null
                }
                ethernetResult ?: return
                // Ethernet devices are reached by IP, and the phone's current Wi‑Fi SSID is passed
                // in as the device AP.
                val activeWifiInfo = WifiUtil.getActiveWifiInfo(applicationContext)
                val ssid = WifiUtil.getSsid(activeWifiInfo)
                accessCallBack = WifiAccessBuilder()
                    .setDeviceIp(ethernetResult.ip)
                    .setDeviceAp(ssid!!)
                    .setAccessMode(AccessPageRouteManager.accessMode)
                    .setAccessInfo(bean)
                    .setAccessListener(accessListener)
                    .build(applicationContext)
            }
            "ble_subdevice",
            "ble_zigbee",
            "ble_gateway" -> {
                val bleScanResult = if (targetDevice is BleScanResult) {
                    targetDevice
                } else {
                    null
                }
                bleScanResult ?: return
                // When no supported-gateway list is set, only this gateway is passed as supported;
                // a scan result with no scanResult record also returns early from the middle of
                // the chain.
                accessCallBack = BLEAccessBuilder()
                    .setGatewayId(gatewayId)
                    .setSupportGatewayIs(AccessPageRouteManager.supportGatewayList ?: mutableListOf(gatewayId))
                    .setBleScanRecord(bleScanResult.scanResult ?: return)
                    .setBleUUID(
                        MelnovikBleManager.COM_SERVICE_UUID,
                        MelnovikBleManager.COM_NOTIFY_UUID,
                        MelnovikBleManager.COM_WRITE_UUID,
                    )
                    .setPositionId(DeviceJoinService.roomId)
                    .setPositionZoneId(DeviceJoinService.positionZoneId)
                    .setAccessMode(AccessPageRouteManager.accessMode)
                    .setAccessInfo(bean)
                    .setAccessListener(accessListener)
                    .setCustomAccessData(mutableMapOf("baseUrl" to DeviceJoinService.server))
                    .build(applicationContext)
            }
            "magic_pair" -> {
                val bleScanResult = if (targetDevice is BleScanResult) {
                    targetDevice
                } else {
                    null
                }
                bleScanResult ?: return
                // Magic pair uses its own UUID set and a fresh AccessConfigBean, so the shared
                // bean with bind key and Wi‑Fi credentials is not sent.
                accessCallBack = BLEAccessBuilder()
                    .setBleScanRecord(bleScanResult.scanResult ?: return)
                    .setBleUUID(
                        MelnovikBleManager.MAGIC_PAIR_SERVICE_UUID,
                        MelnovikBleManager.MAGIC_PAIR_NOTIFY_UUID,
                        MelnovikBleManager.MAGIC_PAIR_WRITE_UUID,
                    )
                    .setPasscode("")
                    .setAccessInfo(AccessConfigBean())
                    .setAccessMode("magic_pair")
                    .setAccessListener(accessListener)
                    .build(applicationContext)
            }
            "camera_a",
            "camera_b" -> {
                accessCallBack = QrAccessBuilder()
                    .setAccessInfo(bean)
                    .setAccessMode(AccessPageRouteManager.accessMode)
                    .setAccessListener(accessListener)
                    .build(applicationContext)
            }
            else -> {
                // Any unknown mode gets AccessEmptyManager wrapped around the same listener.
                accessCallBack = AccessEmptyManager(accessListener)
            }
        }
    }

    /**
     * 轮询设备绑定状态，超时时间默认120秒
     */
    private fun queryDeviceAccessState(timeout: Int) {
        // Network errors become an empty response, so blank data throws AccessTryException and
        // keeps polling instead of failing.
        depository.queryBindState(AccessPageRouteManager.bindKey)
            .onErrorReturn { ApiResponseWithJava() }
            .map {
                if (it.data.isNullOrBlank()) {
                    throw AccessTryException()
                }
                val json = toBean(it.data as String, JSONObject::class.java)
                val message = json.getString("errorMsg")
                // code 0 emits the raw data string; null, 1 and 2 mean not bound yet and are
                // retried; 685 fails with the raw data attached in errResult; any other code fails
                // at once with its message.
                when (val code = json.getInteger("code")) {
                    0 -> it.data as String
                    null, 1, 2 -> {
                        throw AccessTryException()
                    }
                    685 -> {
                        throw ApiException(code, message).apply { errResult = it.data }
                    }
                    else -> {
                        throw ApiException(code, message)
                    }
                }
            }.retryWhen(RetryWithDelay(timeout / queryInternal, queryInternal * 1000))
            .doOnSubscribe {
                // postValue is used because these callbacks have no observeOn(mainThread) ahead of
                // them.
                accessStateLiveData.postValue(STEP_DEVICE_CONNECT_IOT to 2)
            }
            .doOnSuccess {
                accessStateLiveData.postValue(STEP_DEVICE_CONNECT_IOT to 0)
            }
            .doOnError {
                accessStateLiveData.postValue(STEP_DEVICE_CONNECT_IOT to 1)
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                accessResultLiveData.postValue(UiState.Next(it))
            }, {
                accessResultLiveData.postValue(UiState.Error(it.toApiException()))
            })
    }

    /**
     * Only acts when the current manager is an AccessAPManager; otherwise the callback is never
     * invoked.
     */
    fun gatewaySwitchToAIot(callback: (String) -> (Unit)) {
        (accessCallBack as? AccessAPManager)?.switchToAIot(callback)
    }

    fun retry() {
        // abs keeps a backward clock change from counting as fresh. For example, a retry 11
        // minutes after creation exceeds 600000 ms and restarts from fetching a new bind key.
        if (abs(bindKeyTime - System.currentTimeMillis()) > bindKeyTimeout) {
            this.currentState = STEP_FETCH_BIND_KEY
        }
        deviceAccess(currentState)
    }

    /**
     * Releases the transport manager when the view model's owner goes away.
     */
    override fun onCleared() {
        super.onCleared()
        onDestroy()
    }

    /**
     * Public so the UI can tear down early; nulling the field makes later startAccess and
     * switchToAIot calls do nothing until initAccessInfo runs again.
     */
    fun onDestroy() {
        accessCallBack?.onDestroy()
        accessCallBack = null
    }

    @SuppressLint("AutoDispose", "CheckResult")
    fun stopSubDeviceAccess(gatewayId: String) {
        // Fire and forget: both results are ignored, and the subscription is not bound to this
        // view model's lifecycle.
        depository.disableSubDeviceConnect(gatewayId)
            .subscribe({
            }, {
            })
    }

    /**
     * 开始连接子设备
     * 先关闭子设备 -》开启子设备 -》查询子设备开启结果
     */
    fun subDeviceConnectInfo(gatewayId: String, timeout: Int, installCode: String = "") {
        // Steps run strictly in order: disable, then enable with the install code and timeout,
        // then poll. A failure in disable or enable is not retried and goes straight to the error
        // branch.
        depository.disableSubDeviceConnect(gatewayId)
            .flatMap { depository.enableSubDeviceConnect(gatewayId, installCode, timeout) }
            .flatMap {
                // Start is posted only after enabling succeeds, just before polling begins.
                accessResultLiveData.postValue(UiState.Start())
                depository.querySubDeviceConnectInfo(gatewayId).map {
                    if (it.data.isNullOrBlank()) {
                        throw AccessTryException(10012)
                    }
                    val json = toBean(it.data as String, JSONObject::class.java)
                    val message = json.getString("errorMsg")
                    // This response reports progress in a state field instead of code;
                    // non-terminal states throw AccessTryException(10012) and are retried at
                    // queryInternal spacing up to timeout / queryInternal times.
                    when (val code = json.getInteger("state")) {
                        0 -> it.data as String
                        null, 1, 2 -> {
                            throw AccessTryException(10012)
                        }
                        685 -> {
                            throw ApiException(code, message).apply { errResult = it.data }
                        }
                        else -> {
                            throw ApiException(code, message)
                        }
                    }
                }.retryWhen(RetryWithDelay(timeout / queryInternal, queryInternal * 1000))
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // On success the raw data string from the state query is passed to the UI
                // unchanged.
                accessResultLiveData.postValue(UiState.Next(it))
            }, {
                accessResultLiveData.postValue(UiState.Error(it.toApiException()))
            })
    }

}
