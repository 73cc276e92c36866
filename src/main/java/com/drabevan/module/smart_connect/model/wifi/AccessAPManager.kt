/*
 * Joins a device's Wi-Fi hotspot, sends it the network credentials, then returns the phone to the
 * home Wi-Fi. startAccess checks the mode, inputs and permissions, then either sends at once or
 * calls connectDeviceAp, which registers LmNetworkCallback and, below Android 10, also switches
 * Wi-Fi by hand. When the callback first sees the device AP it reports connectSuccess and calls
 * sendAccessInfo. That reply leads to successListener or failListener, which unbind the process,
 * drop the callback and reconnect to accessInfo's SSID. isStartConnected, isStartAccessing,
 * mWifiNetwork and disposable are shared between these steps and the callback, and onDestroy
 * resets them.
 */
package com.drabevan.module.smart_connect.model.wifi

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.data.AccessConfigBean
import com.drabevan.module.smart_connect.exception.AccessTryException
import com.drabevan.module.smart_connect.icallback.IAccessCallBack
import com.drabevan.module.smart_connect.icallback.IAccessListener
import com.drabevan.module.smart_connect.utils.RetryWithDelay
import com.drabevan.module.smart_connect.utils.SmartConnectLog
import com.drabevan.module.smart_connect.utils.WifiUtil
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 *  描述:
 *          连接设备热点，并向设备发送入网信息
 */
class AccessAPManager private constructor(val builder: WifiAccessBuilder) :
    IAccessCallBack {
    /**
     * Log tag passed to SmartConnectLog and Logs by every message here.
     */
    private val TAG: String = "AccessAPManager"

    // 提示设备配网：
    private var deviceAp: String? = null // 设备AP号
    /**
     * Target for the UDP send; when blank, sendAccessInfo calls the UDP helper without an address.
     */
    private var deviceIp: String? = null // 设备IP地址
    /**
     * A null mode is rejected in startAccess with 10005, because values() never contains null.
     */
    private var accessMode: WifiAccessMode? = null // 入网模式

    // 基本入网参数
    private var accessInfo: AccessConfigBean? = null // 入网信息
    /**
     * Set to null by onDestroy, so callbacks already posted to mainHandler after that do nothing.
     */
    private var accessListener: IAccessListener? = null // 入网回调
    /**
     * Non-null only between bind2WifiChannel and releaseNetworkCallback.
     */
    private var networkCallback: NetworkCallback? = null
    /**
     * Set true once the callback first sees the device AP. This keeps sendAccessInfo to one call
     * per startAccess, and it also ends pollSwitchWifi's wait.
     */
    private var isStartConnected = false
    /**
     * True while credentials are in flight. The callback uses it to detect that the device has
     * left its AP, and the error handler uses it so failure is reported once.
     */
    private var isStartAccessing = false

    /**
     * Lazy, so the system service is looked up through the application context only on first use.
     */
    private val mWifiManager by lazy { context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager }
    private val mConnectivityManager by lazy { context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    /**
     * Last network reported by onAvailable; sendAccessInfo and sendMsg2GatewayByUDP send over it.
     */
    private var mWifiNetwork: Network? = null // 当前WiFi的网络信息
    /**
     * Milliseconds passed as the requestNetwork timeout on Android 10 and above.
     */
    private var findDeviceApTimeOutMiss = 30_000

    // 发送入网信息
    private var disposable: Disposable? = null

    /**
     * Every listener callback is posted through this main-thread handler.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Read once per instance, on the first UDP-mode send.
     */
    private val language by lazy { Locale.getDefault().language }
    /**
     * Only WifiAccessBuilder.build creates an instance, and it sets context first, so the !!
     * holds.
     */
    private val context by lazy { builder.context!! }

    /**
     * Copies builder values once. customAccessInfo and context are still read from builder when
     * used.
     */
    init {
        deviceAp = builder.deviceAp
        deviceIp = builder.deviceIp
        accessMode = builder.accessMode
        accessInfo = builder.accessInfo
        accessListener = builder.accessListener
        findDeviceApTimeOutMiss = builder.findDeviceApTimeOutMill
    }

    /**
     * Registers LmNetworkCallback for Wi-Fi networks. Removing the cellular transport and the
     * INTERNET capability lets a device AP with no internet still match the request.
     */
    private fun bind2WifiChannel() {
        try {
            val builder = NetworkRequest.Builder()
            builder.removeTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            networkCallback = LmNetworkCallback()
            val networkRequest = builder.build()
            networkCallback?.let {
                // On Android 10+, an app cannot switch Wi-Fi itself. If the phone is not already
                // on deviceAp, requestNetwork with an SSID specifier asks the system to join it.
                // If that times out, onUnavailable fires.
                if (isMoreThanVersionQ()) {
                    // android 10 适配
                    val wifiInfo: WifiInfo? = WifiUtil.getActiveWifiInfo(context)
                    if (!WifiUtil.isConnectedTo(wifiInfo, deviceAp)) {
                        // builder.build() is called again after setting the specifier;
                        // networkRequest was built earlier and has no specifier.
                        val specifier = WifiNetworkSpecifier.Builder().setSsid(deviceAp!!)
                            .build()
                        builder.setNetworkSpecifier(specifier)
                        mConnectivityManager.requestNetwork(
                            builder.build(),
                            it,
                            mainHandler,
                            findDeviceApTimeOutMiss
                        )
                    } else {
                        // Already on the device AP, so only listening is needed; with no handler
                        // given, callbacks use the system's default thread.
                        mConnectivityManager.registerNetworkCallback(networkRequest, it)
                    }
                } else {
                    mConnectivityManager.registerNetworkCallback(
                        networkRequest, it,
                        mainHandler
                    )
                }
            }
        } catch (pe: SecurityException) {
            // A missing permission surfaces here as SecurityException and is reported as 10001,
            // after the cleanup in failListener.
            pe.printStackTrace()
            failListener(10001, pe.message)
        }
    }

    /*
     * 绑定数据通道在wifi网络上
     */
    private fun bindDataTraffic2WIFI(network: Network) {
        // Routes all of this process's sockets over the given network, so traffic to a device AP
        // without internet does not go out over mobile data.
        mConnectivityManager.bindProcessToNetwork(network)
    }

    /**
     * Checks the permission for this process's own pid and uid.
     */
    private fun checkPermission(context: Context, permission: String): Boolean {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * 申请连接设备AP
     */
    private fun connectDeviceAp(deviceAp: String) {
        // The callback is registered first, so onAvailable can catch the join that switchWifi
        // triggers.
        bind2WifiChannel()
        val wifiInfo: WifiInfo? = WifiUtil.getActiveWifiInfo(context)
        // Only below Android 10 does the code switch networks directly. After switchWifi connects,
        // pollSwitchWifi waits until the system actually reports the AP.
        if (!WifiUtil.isConnectedTo(wifiInfo, deviceAp) && !isMoreThanVersionQ()) {
            switchWifi(
                deviceAp, null,
                {
                    pollSwitchWifi(deviceAp, null)
                },
                {
                    accessListener?.accessFail(
                        10002,
                        "Need to switch wifi by user wifiName:$deviceAp"
                    )
                }
            )
        }
    }

    /**
     * Undoes the AP binding and tries to rejoin the home SSID before reporting. A blank SSID makes
     * switchWifi return at once, so no rejoin is tried.
     */
    private fun failListener(status: Int, msg: String?) {
        unbindDataTraffic2WIFI()
        releaseNetworkCallback()
        val ssid: String = accessInfo?.getSsid() ?: ""
        val pwd: String? = accessInfo?.getPassword()
        switchWifi(ssid, pwd)
        mainHandler.post {
            accessListener?.accessFail(status, msg)
        }
    }

    /**
     * Android 10 is API 29.
     */
    private fun isMoreThanVersionQ(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * In RJ45 mode, a send error of type AccessTryException is treated as a reply of "{}".
     */
    private fun notResponseAccess(): Boolean {
        return accessMode === WifiAccessMode.ACCESS_MODE_TETHERNET_RJ45
    }

    // 异步轮询Wifi状态
    private fun pollSwitchWifi(wifiName: String, password: String?) {
        // Single.timer waits one second and emits 0L. The map checks the active SSID, or whether
        // the callback has already connected, and throws AccessTryException when neither holds, so
        // that RetryWithDelay(30, 1000) runs the check again. A terminal error is reported as
        // 10002.
        disposable = Single.timer(1, TimeUnit.SECONDS)
            .map {
                val connectedTo: Boolean = WifiUtil.isConnectedTo(
                    WifiUtil.getActiveWifiInfo(context), wifiName
                ) || isStartConnected
                SmartConnectLog.logInfoTag(TAG, "check Wifi: $wifiName  state：$connectedTo")
                if (!connectedTo) {
                    if (it != 0L && it % 5 == 0L) {
                        WifiUtil.connectToNetwork(mWifiManager, wifiName, password)
                    }
                    throw AccessTryException()
                }
                connectedTo
            }
            .retryWhen(RetryWithDelay(30, 1000))
            .onTerminateDetach()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { },
                {
                    accessListener?.accessFail(
                        10002,
                        "Need to switch wifi by user wifiName:$deviceAp"
                    )
                }
            )
    }

    /**
     * Turns a send error into a reply. For example, AccessTryException in RJ45 mode gives "{}",
     * which has no iotError and leads to successListener("{}"). Any other error gives "", which
     * also counts as success with an empty result.
     */
    private fun sendAccessInfoErrorMessage(throwable: Throwable): String {
        return if (throwable is AccessTryException && notResponseAccess()) "{}" else ""
    }

    // 日志中隐藏WiFi密码
    private fun maskSecrets(msgObj: JSONObject): String {
        val copy = JSONObject(msgObj.toString())
        if (copy.has("pwd")) {
            copy.put("pwd", "***")
        }
        if (copy.has("passwd")) {
            copy.put("passwd", "***")
        }
        return copy.toString()
    }

    @SuppressLint("CheckResult")
    fun sendAccessInfo() {
        // In NOT_WIFI_CHECK mode no callback was registered, so the system's active network is
        // used instead of mWifiNetwork.
        val mNetwork = if (accessMode == WifiAccessMode.ACCESS_MODE_TETHERNET_NOT_WIFI_CHECK) {
            mConnectivityManager.activeNetwork
        } else mWifiNetwork

        if (mNetwork == null) {
            failListener(10003, "network not null")
            return
        }

        isStartAccessing = true
        // Each mode builds its own JSON keys and transport. Android's JSONObject.put with a null
        // value removes the key, so a null SSID or password leaves the field out. The
        // customAccessInfo entries are added last and replace any key already set.
        val sendMsg: Single<String> = when (accessMode) {
            WifiAccessMode.ACCESS_MODE_HTTP -> {
                //GateWay 主信息
                val msgObj = JSONObject()
                msgObj.put("bindKey", accessInfo?.getBindKey())
                msgObj.put("wifi", accessInfo?.getSsid())
                msgObj.put("pwd", accessInfo?.getPassword())
                msgObj.put("country_domain", accessInfo?.getFastLinkUrl())
                msgObj.put("cid", " ")
                builder.customAccessInfo?.run {
                    entries.forEach {
                        msgObj.put(it.key, it.value)
                    }
                }

                // 发送信息
                val sendMsg = msgObj.toString()
                SmartConnectLog.logInfoTag(TAG, "发送入网信息Http：${maskSecrets(msgObj)}")
                FastLinkHelper.sendMsg2GatewayByHttp(sendMsg)
            }
            WifiAccessMode.ACCESS_MODE_TCP -> {
                //GateWay 主信息
                val msgObj = JSONObject()
                msgObj.put("bindKey", accessInfo?.getBindKey())
                if (!accessInfo?.getSsid().isNullOrBlank()) {
                    msgObj.put("ssid", accessInfo?.getSsid())
                }
                if (!accessInfo?.getPassword().isNullOrBlank()) {
                    msgObj.put("passwd", accessInfo?.getPassword())
                }
                builder.customAccessInfo?.run {
                    entries.forEach {
                        msgObj.put(it.key, it.value)
                    }
                }

                // 发送信息
                SmartConnectLog.logInfoTag(TAG, "发送入网信息Tcp：${maskSecrets(msgObj)}")
                FastLinkHelper.sendMsg2GatewayByTcp(msgObj)
            }
            else -> {
                //GateWay 主信息
                val msgObj = JSONObject()
                msgObj.put("bindKey", accessInfo?.getBindKey())
                if (!accessInfo?.getSsid().isNullOrBlank()) {
                    msgObj.put("ssid", accessInfo?.getSsid())
                }
                if (!accessInfo?.getPassword().isNullOrBlank()) {
                    msgObj.put("passwd", accessInfo?.getPassword())
                }
                msgObj.put("country_domain", accessInfo?.getFastLinkUrl())
                msgObj.put("cid", " ")
                msgObj.put("lang", language)
                msgObj.put("positionId", accessInfo?.getBindKey())
                msgObj.put("uid", accessInfo?.getBindKey())
                msgObj.put("timeZone", accessInfo?.getTimezone())
                if (!accessInfo?.getCountryCode().isNullOrBlank()) {
                    msgObj.put("countryCode", accessInfo?.getCountryCode())
                }
                // RJ45 mode also sends blank longitude and latitude.
                if (accessMode == WifiAccessMode.ACCESS_MODE_TETHERNET_RJ45) {
                    msgObj.put("longitude", " ")
                    msgObj.put("latitude", " ")
                }
                builder.customAccessInfo?.run {
                    entries.forEach {
                        msgObj.put(it.key, it.value)
                    }
                }

                // 发送信息
                SmartConnectLog.logInfoTag(TAG, "发送入网信息Udp：${maskSecrets(msgObj)}\n AccessApManager:$this ")
                if (deviceIp.isNullOrBlank()) {
                    FastLinkHelper.sendMsg2GatewayByUDP(msgObj.toString(), network = mNetwork)
                } else {
                    FastLinkHelper.sendMsg2GatewayByUDP(msgObj.toString(), deviceIp!!, mNetwork)
                }
            }
        }

        // onErrorReturn turns send errors into strings through sendAccessInfoErrorMessage before
        // retryWhen. The error branch below then handles only failures that onErrorReturn does not
        // convert.
        disposable = sendMsg
            .onErrorReturn { sendAccessInfoErrorMessage(it) }
            .map { result: String -> result }
            .retryWhen(RetryWithDelay(3, 3000))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    isStartAccessing = false
                    SmartConnectLog.logInfoTag(TAG, "入网结果：$it")
                    // A non-blank reply that has iotError is reported as that code and its
                    // errorMessage. Any other reply, blank included, goes to successListener. A
                    // non-blank reply that is not JSON makes JSONObject throw here.
                    if (!it.isNullOrBlank()) {
                        val result = JSONObject(it)
                        if (result.has("iotError")) {
                            val iotError = result.getInt("iotError")
                            val errorMessage = result.getString("errorMessage")
                            accessListener?.accessFail(iotError, errorMessage)
                            return@subscribe
                        }
                    }
                    successListener(it)
                }
            ) {
                it.printStackTrace()
                SmartConnectLog.logErrorTag(TAG, "发送异常:$isStartAccessing" + it.message)
                // Reports only while a send is in progress, so after onDestroy or a finished send
                // nothing is reported.
                if (isStartAccessing) {
                    isStartAccessing = false
                    failListener(10004, it.message)
                }
            }
    }

    /**
     * Binds the process to the recorded Wi-Fi network and sends raw data over UDP, retrying
     * through RetryWithDelay(3, 3000). With no network recorded yet, it reports 10003 at once
     * through the optional error callback.
     */
    fun sendMsg2GatewayByUDP(
        data: String,
        success: (String) -> Unit,
        function: ((Int, String) -> Unit)? = null
    ) {
        mWifiNetwork?.let { network ->
            bindDataTraffic2WIFI(network)
            disposable = FastLinkHelper.sendMsg2GatewayByUDP(data, network = network)
                .map { result: String -> result }
                .retryWhen(RetryWithDelay(3, 3000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    SmartConnectLog.logErrorTag(TAG, "切换环境返回: $it")
                    success.invoke(it)
                }, {
                    function?.invoke(10004, it.message ?: "")
                })
        } ?: run {
            function?.invoke(
                10003,
                "mWifiNetwork not null"
            )
        }
    }

    /**
     * Validates in order: deviceAp, except in NOT_WIFI_CHECK mode; accessInfo; mode; then both
     * Wi-Fi permissions. Each failure is reported directly, without the cleanup in failListener.
     */
    override fun startAccess() {
        Logs.d(
            TAG,
            "开始入网：startAccess----$this ----入网信息：${accessInfo?.toString()}"
        )
        isStartAccessing = false
        isStartConnected = false
        when {
            // Every mode whose model contains "ethernet" (four of the seven) may omit deviceAp. It
            // then defaults to the SSID the phone is on now.
            accessMode?.model?.contains("ethernet") == true -> {
                if (deviceAp.isNullOrBlank()) {
                    deviceAp = WifiUtil.getSsid(WifiUtil.getActiveWifiInfo(context.applicationContext))
                }
            }
            else -> {
            }
        }
        if (deviceAp.isNullOrBlank() && accessMode != WifiAccessMode.ACCESS_MODE_TETHERNET_NOT_WIFI_CHECK) {
            accessListener?.accessFail(
                10003,
                "deviceAP is illegal"
            )
        } else {
            if (accessInfo == null) {
                accessListener?.accessFail(
                    10003,
                    "accessInfo is illegal"
                )
                return
            }
            if (!WifiAccessMode.values().contains(accessMode)) {
                accessListener?.accessFail(
                    10005,
                    " access mode is not support"
                )
                return
            }

            if (checkPermission(context, Manifest.permission.CHANGE_WIFI_STATE)
                && checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
            ) {
                // NOT_WIFI_CHECK skips joining the AP and sends over the active network right
                // away.
                if (accessMode == WifiAccessMode.ACCESS_MODE_TETHERNET_NOT_WIFI_CHECK) {
                    sendAccessInfo()
                } else {
                    connectDeviceAp(deviceAp!!)
                }
            } else {
                accessListener?.accessFail(
                    10001,
                    "wifi permission ${Manifest.permission.CHANGE_WIFI_STATE},${Manifest.permission.ACCESS_WIFI_STATE} is not Grant"
                )
            }
        }
    }

    /**
     * Sends a fixed switch_to_aiot JSON command over the device AP. No error callback is passed,
     * so failures reach no caller.
     */
    fun switchToAIot(callback: (String) -> Unit) {
        val message = "{\"method\":\"switch_to_aiot\", \"params\":{}}"
        sendMsg2GatewayByUDP(message, callback)
    }

    /**
     * Same cleanup as failListener, but it posts accessResult with the device's reply instead.
     */
    private fun successListener(result: String) {
        unbindDataTraffic2WIFI()
        releaseNetworkCallback()
        val ssid: String = accessInfo?.getSsid() ?: ""
        val pwd: String? = accessInfo?.getPassword()
        switchWifi(ssid, pwd)
        mainHandler.post {
            accessListener?.accessResult(result)
        }
    }

    /**
     * Does nothing if wifiName is blank or already connected. Otherwise it calls
     * WifiUtil.connectToNetwork, and a false result throws AccessTryException so RetryWithDelay(3,
     * 3000) tries again. The callbacks run on the main thread.
     */
    private fun switchWifi(
        wifiName: String?,
        password: String?,
        successTask: (() -> Unit)? = null,
        errorTask: (() -> Unit)? = null
    ) {
        if (wifiName.isNullOrBlank()) {
            return
        }
        val wifiInfo: WifiInfo? = WifiUtil.getActiveWifiInfo(context)
        if (!WifiUtil.isConnectedTo(wifiInfo, wifiName)) {
            // Shares disposable with every other chain here; each new chain replaces the
            // reference, and onDestroy disposes whatever it holds.
            disposable = Single.just(wifiName)
                .onTerminateDetach()
                .map {
                    val connectState: Boolean = WifiUtil.connectToNetwork(
                        mWifiManager,
                        it,
                        password
                    )
                    SmartConnectLog.logInfoTag(TAG, "switch wifi :$connectState")
                    if (!connectState) {
                        throw AccessTryException()
                    }
                    connectState
                }
                .retryWhen(RetryWithDelay(3, 3000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { successTask?.invoke() },
                    { errorTask?.invoke() }
                )
        }
    }

    /**
     * Passing null restores the default routing for this process's sockets.
     */
    private fun unbindDataTraffic2WIFI() {
        mConnectivityManager.bindProcessToNetwork(null)
    }

    /**
     * Clears the flags, stops the current chain, restores routing, drops the listener so later
     * posts do nothing, and unregisters the callback.
     */
    override fun onDestroy() {
        SmartConnectLog.logInfoTag(TAG, "onDestroy")
        isStartAccessing = false
        isStartConnected = false
        disposable?.dispose()
        unbindDataTraffic2WIFI()
        accessListener = null
        releaseNetworkCallback()
    }

    /**
     * Unregistering a callback that was never registered throws, so the exception is caught.
     * Setting the field to null makes a second call do nothing.
     */
    fun releaseNetworkCallback() {
        if (networkCallback != null) {
            try {
                mConnectivityManager.unregisterNetworkCallback(networkCallback!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        networkCallback = null
    }

    inner class LmNetworkCallback : NetworkCallback() {
        /**
         * Binds the process only to the home SSID or the device AP, but records every available
         * network as mWifiNetwork. The first time the device AP shows up, it posts connectSuccess
         * and sends credentials. While a send is in progress, a new network with no deviceAp in
         * the scan results counts as success with an empty result.
         */
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            val wifiInfo = WifiUtil.getWifiInfoForNetwork(context, network)
            if (!WifiUtil.isConnectedTo(wifiInfo, accessInfo?.getSsid())) {
                if (WifiUtil.isConnectedTo(wifiInfo, deviceAp)) {
                    bindDataTraffic2WIFI(network)
                }
            } else {
                // 绑定网络携带的wifi名称
                bindDataTraffic2WIFI(network)
            }
            Logs.d(
                TAG,
                "网络状态变更：networkCallback----$this  ",
                "currentWifiName:${WifiUtil.getSsid(wifiInfo)}\"",
                "\nAccessApManager:${this@AccessAPManager}  ",
                "\n----入网信息：${accessInfo?.toString()}",
                "\nisStartConnected:$isStartConnected"
            )
            // 设置当前网络的网络信息
            mWifiNetwork = network

            //如果检测到连接成功，进行入网，每次只进行一次连接
            var hasDeviceAPWifiTag = false
            if (WifiUtil.isConnectedTo(wifiInfo, deviceAp) && !isStartConnected) {
                isStartConnected = true

                SmartConnectLog.logInfoTag(
                    TAG, "onAvailable: isStartConnected:$isStartConnected" +
                            "\n----入网信息：${accessInfo?.toString()}"
                )
                mainHandler.post {
                    accessListener?.connectSuccess()
                }
                sendAccessInfo()
            } else if (isStartAccessing) {
                mWifiManager.scanResults.let { scanResults ->
                    hasDeviceAPWifiTag = !scanResults.any { result -> result.SSID == deviceAp }

                    SmartConnectLog.logErrorTag(
                        TAG,
                        "wifi列表是否有设备热点：${!hasDeviceAPWifiTag}"
                    )

                    // 若是设备热点不存在说明已切换至路由器热点，则成功
                    if (hasDeviceAPWifiTag) {
                        isStartAccessing = false
                        SmartConnectLog.logInfo("onAvailable: isStartAccessing:$isStartAccessing")
                        successListener("")
                    }
                }
            }
        }

        /**
         * Only logs; it does not change any state.
         */
        override fun onCapabilitiesChanged(
            network: Network, networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            Logs.d(
                "当前wifi信息：network:$network\nnetworkCapabilities:$networkCapabilities"
            )
        }

        /**
         * On Android 10+, this follows a failed or timed-out requestNetwork and is reported as
         * 10002.
         */
        override fun onUnavailable() {
            super.onUnavailable()
            // Android 10 需要NetworkSpecifier.
            if (isMoreThanVersionQ()) {
                mainHandler.post {
                    accessListener?.accessFail(
                        10002,
                        "Need to switch wifi by user wifiName:$deviceAp"
                    )
                }
            }
        }
    }

    /**
     * Collects settings for the private constructor. build must be called last, because it
     * supplies the context the manager needs.
     */
    class WifiAccessBuilder {
        internal var accessMode: WifiAccessMode? = null
        internal var accessInfo: AccessConfigBean? = null
        internal var accessListener: IAccessListener? = null
        internal var deviceAp: String? = null
        internal var deviceIp: String? = null
        /**
         * Default of 30 seconds for the Android 10+ network request timeout.
         */
        internal var findDeviceApTimeOutMill: Int = 30_000
        internal var context: Context? = null
        internal var customAccessInfo: Map<String, String>? = null

        /**
         * Looks up the mode by its model string. An unknown string leaves accessMode null, and
         * startAccess then fails with 10005.
         */
        fun setAccessMode(accessMode: String): WifiAccessBuilder {
            this.accessMode = WifiAccessMode.getEnum(accessMode)
            return this
        }

        fun setAccessMode(accessMode: WifiAccessMode): WifiAccessBuilder {
            this.accessMode = accessMode
            return this
        }

        /**
         * Each call returns a new manager that reads this builder.
         */
        fun build(context: Context): AccessAPManager {
            this.context = context
            return AccessAPManager(this)
        }

        fun setAccessInfo(accessInfo: AccessConfigBean): WifiAccessBuilder {
            this.accessInfo = accessInfo
            return this
        }

        fun setAccessListener(accessListener: IAccessListener?): WifiAccessBuilder {
            this.accessListener = accessListener
            return this
        }

        fun setCustomAccessData(customAccessInfo: Map<String, String>): WifiAccessBuilder {
            this.customAccessInfo = customAccessInfo
            return this
        }

        fun setDeviceAp(deviceAp: String): WifiAccessBuilder {
            this.deviceAp = deviceAp
            return this
        }

        fun setDeviceIp(deviceIp: String?): WifiAccessBuilder {
            this.deviceIp = deviceIp
            return this
        }

        fun setFindDeviceApTimeOutMiss(findDeviceApTimeOutMill: Int): WifiAccessBuilder {
            this.findDeviceApTimeOutMill = findDeviceApTimeOutMill
            return this
        }
    }

    @Suppress("unused")
    enum class WifiAccessMode(val model: String) {
        ACCESS_MODE_UDP("ap_udp"),
        ACCESS_MODE_HTTP("ap_http"),
        ACCESS_MODE_TCP("ap_tcp"),
        ACCESS_MODE_TETHERNET("ethernet"),
        ACCESS_MODE_TETHERNET_NOT_WIFI_CHECK("ethernet_not_wifi_check"),
        ACCESS_MODE_TETHERNET_RJ45("ethernet_RJ45"),
        ACCESS_MODE_TETHERNET_MAGIC_PAIR("ethernet_magic_pair");

        companion object {
            /**
             * Matches the constant name, such as ACCESS_MODE_UDP, not the model value.
             */
            fun contains(model: String): Boolean =
                values().contains(WifiAccessMode.valueOf(model))

            /**
             * Linear scan comparing model strings exactly. For example, "ap_tcp" gives
             * ACCESS_MODE_TCP, and "AP_TCP" gives null.
             */
            fun getEnum(model: String): WifiAccessMode? {
                for (value in values()) {
                    if (value.model.contentEquals(model)) {
                        return value
                    }
                }
                return null
            }
        }
    }
}
