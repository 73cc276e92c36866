/*
 * Keeps one local-network session with a gateway. It finds gateways by mDNS, connects a socket
 * through MelnovikChannelManager, runs a Tunnel over that socket and exchanges JSON LANEntity
 * commands. The flow is: scan, then connect(device) queues candidates, the socket connects,
 * Tunnel.start returns a linker, onTunnelEvent(0) marks the tunnel ready, checkin is sent, and
 * heartbeat polling starts. writer stores each reply callback in blockMap under its cmd, and
 * onTunnelRead routes replies and pushes back by cmd. A failure first tries the next queued device
 * through connectFirst; only after that does it report a code to every listener, tear the session
 * down and, in most paths, rescan.
 */
package com.drabevan.module.lanlink

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alibaba.fastjson.JSONObject
import com.melnovik.lanlink.Tunnel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.json.toMap
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.bean.LANDeviceEntity
import com.drabevan.module.lanlink.beans.LANEntity
import com.drabevan.module.lanlink.beans.LANLog
import com.drabevan.module.lanlink.beans.LANReport
import com.drabevan.module.lanlink.beans.LANState
import com.drabevan.module.smart_connect.model.wifi.MelnovikChannelManager
import com.drabevan.module.smart_connect.model.wifi.WifiScanner
import com.drabevan.module.smart_connect.model.wifi.getTxtRecords
import com.drabevan.module.smart_connect.model.wifi.net.TcpClient
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The constructor is private and the only instance is the lazy instants, so all session state
 * below is shared process-wide.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class MelnovikLANManager private constructor() {

    /**
     * Each callback goes to every registered listener in registration order; onTopologyChanged has
     * an empty default body.
     */
    interface LanConnectListener {

        /**
         * Reason codes passed to onConnectError. LAN_SCAN_TIMEOUT is sent for any scan error, not
         * only a timeout; the other codes are sent by disconnct(code, message) just before
         * teardown.
         */
        companion object {
            const val LAN_SCAN_TIMEOUT = 0
            const val LAN_CONNECT_FAIL = 1
            const val LAN_NET_CHANGE = 2
            const val LAN_NET_LOST = 3
            const val LAN_CHECK_IN_FAIL = 4
            const val LAN_HEART_BEAT_FAIL = 5
            const val LAN_TRANSMIT_NOT_READY = 6
            const val LAN_BY_USER = 7
            const val LAN_WRITE_FAIL = 8
            const val LAN_UNSUPPORT_FAIL = 9
        }

        /*局域网扫描到的结果*/
        fun onLanScanResult(device: LANDeviceEntity)

        /*连接成功*/
        fun onConnectSuccess(did: String)

        /*checkIn成功，可以正常控制*/
        fun onLanReady(did: String)

        /*连接出错*/
        fun onConnectError(code: Int, message: String?)

        /*设备拓扑变化*/
        fun onTopologyChanged(did: String, deviceMap: Map<String, List<String>>) {}
    }

    private var seq = 0 //序列号
    /**
     * Becomes true only when onTunnelEvent receives 0; init and disconnectInternal clear it, and
     * writer refuses to send while it is false.
     */
    private var isReady = false
    /**
     * Device id taken from the "event" push; supportLanControl checks it for ids starting with
     * "matter.".
     */
    private var matterBroker = ""
    private val mChannelManager by lazy { MelnovikChannelManager(TcpClient()) } //socket连接管理类
    private val mWifiScanner by lazy { WifiScanner(context = app) } //局域网服务查找类
    private val mTunnel by lazy { Tunnel() } //通信隧道
    /**
     * A value of 0 means no tunnel exists, and disconnectInternal relies on that to skip
     * mTunnel.stop.
     */
    private var linker: Long = 0 //通信隧道标记ID
    /**
     * Set in init; connectFirst uses it as the default id to drop after a checkin or heartbeat
     * failure.
     */
    private var did: String = "" //当前连接的网关
    private var isCheckIn = false //局域网登录状态
    private var scanByMdns: Disposable? = null //局域网扫描
    private var token: String? = null //登录凭证
    /**
     * The list is copy-on-write, so a listener can add or remove listeners inside a callback
     * without breaking the forEach loops in this class.
     */
    private val lanConnectListeners by lazy { CopyOnWriteArrayList<LanConnectListener>() } //网络连接监听
    private var userId: String? = null
    private var mContext: Context? = null
    private val TAG = "【MelnovikLANManager】"

    companion object {
        private const val LAN_SERVICE_TYPE = "_melnovik-setup._tcp." //局域网 mDNS 服务类型
        private const val SP_KEY_SUPPORT_LAN_LINK =
            "supportLanLink" //是否支持局域网控制

        val instants: MelnovikLANManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MelnovikLANManager() }

        /**
         * The getter reads SPUtils on every access. The setter stores the flag and acts at once:
         * switching it off while connected reports LAN_UNSUPPORT_FAIL and tears down, and
         * switching it on while disconnected resets state and starts a scan.
         */
        var supportLanLink: Boolean = false
            get() = SPUtils.get(SP_KEY_SUPPORT_LAN_LINK, false, "share_data") as Boolean
            set(value) {
                field = value
                SPUtils.put(SP_KEY_SUPPORT_LAN_LINK, value, "share_data")
                if (!value && instants.isLANConnected()) {
                    instants.disconnct(LanConnectListener.LAN_UNSUPPORT_FAIL, "not Support lan")
                } else if (value && !instants.isLANConnected()) {
                    instants.disconnectInternal()
                    instants.findDeviceByMDNS()
                }
            }
    }

    /*
    * 连接状态判断
    * 1. 局域网扫描到设备
    * 2. 通过socket连接网关
    * 3. 连接成功后发送did到网关
    * 4. 校验当前是否可以发送或接收到心跳请求
    * 5. 检查登录
    * 6. 开启心跳检测
    * */

    private val awaitConnectDeviceList by lazy { LinkedHashSet<LANDeviceEntity>() }
    /**
     * Handlers are keyed by command name and hold one entry per key. A later request with the same
     * cmd replaces an earlier pending callback, and entries are removed neither after a reply nor
     * on disconnect.
     */
    private val blockMap by lazy { HashMap<String, (LANState<LANEntity>) -> Unit>() }
    /**
     * Maps each gateway id to its child ids. A "topology" push replaces it whole, and
     * disconnectInternal clears it.
     */
    private val deviceMap by lazy { HashMap<String, List<String>>() }
    /**
     * Post-increment: the first call returns 0 and the next returns 1; after Int.MAX_VALUE the
     * counter wraps to negative values.
     */
    private fun getSeq(): Int {
        return seq++
    }

    /**
     * Runs once Tunnel.start has produced a linker. It resets the ready flags, binds the tunnel to
     * the gateway id and feeds every socket read into mTunnel.incoming.
     */
    private fun init(id: String) {
        isReady = false
        isCheckIn = false
        did = id
        Logs.d("Talk:linker:$linker  id:${did}")
        mTunnel.talk(linker, did)
        mChannelManager.receiverData {
            mTunnel.incoming(linker, it)
        }
    }

    /*添加连接监听*/
    fun addOnLANConnectListener(lanConnectListener: LanConnectListener) {
        // Duplicates are kept, so a listener added twice receives every callback twice.
        lanConnectListeners.add(lanConnectListener)
    }

    /*清除连接监听*/
    fun clearOnLANConnectListener() {
        lanConnectListeners.clear()
    }

    // 设备是否支持局域网连接
    fun supportLanControl(parentDeviceId: String, did: String): Boolean {
        // Example: with deviceMap {gw1=[sub1]}, ("", "sub1") is true through the child list and
        // ("gw1", "x") through the key. ("", "matter.a") is true only if matterBroker is itself
        // listed. An empty deviceMap makes every call false, matter devices included.
        val id = parentDeviceId.ifBlank { did }
        // 设备是拓扑中的网关或子设备，或是 matter 设备且 matter 代理支持局域网控制，则支持局域网控制
        deviceMap.forEach { (key, value) ->
            if (id == key || value.contains(id) || (did.startsWith("matter.") && supportLanControl(matterBroker, ""))) {
                return true
            }
        }
        return false
    }

    // 移除连接监听
    fun removeOnLANConnectListener(lanConnectListener: LanConnectListener) {
        lanConnectListeners.remove(lanConnectListener)
    }

    fun setOnLANConnectListener(lanConnectListener: LanConnectListener) {
        lanConnectListeners.add(lanConnectListener)
    }

    /* 开始搜索 */
    fun startLAN(context: Context, userId: String, token: String) {
        // Stores the credentials that checkIn and executeScene use later. An existing socket is
        // dropped first, so a new call starts from a fresh session.
        mContext = context
        this.userId = userId
        this.token = token
        if (isLANConnected())
            disconnct()
        // 监听网络变化
        initNetworkMonitor()
        // When the flag is off, only network monitoring starts; switching supportLanLink on later
        // starts the scan.
        if (supportLanLink)
            findDeviceByMDNS()
    }

    /* 停止搜索 */
    fun stopLAN() {
        // Listeners receive LAN_BY_USER before they are cleared, and the network observer is then
        // removed so no later rescan is triggered by network events.
        disconnct()
        LiveEventBus.get("event_network_changed", Boolean::class.java)
            .removeObserver(networkObserver)
        clearOnLANConnectListener()
    }

    private fun disconnct(code: Int, message: String) {
        // Listeners hear the error before teardown runs.
        lanConnectListeners.forEach {
            it.onConnectError(code = code, message = message)
        }
        disconnectInternal()
    }

    // 手动连接
    fun connect(device: LANDeviceEntity) {
        // Devices queue in insertion order. Only a device added to an empty queue starts a
        // connection; later ones wait as fallbacks for connectFirst. Only findDeviceByMDNS empties
        // the whole queue.
        awaitConnectDeviceList.add(device)
        if (awaitConnectDeviceList.size == 1) {
            connectFirst("")
        }
    }

    // 手动断连
    fun disconnct() {
        disconnct(LanConnectListener.LAN_BY_USER, "user disconnect")
    }

    // 连接
    fun connect(address: String, port: Int, did: String) {
        // The did parameter shadows the field, which is set only later in init. On success,
        // listeners receive onConnectSuccess before the tunnel starts and hands its linker to
        // init.
        mChannelManager.connect(address, port, {
            // 连接成功
            lanConnectListeners.forEach {
                it.onConnectSuccess(did)
            }
            Logs.d("连接成功：")
            mTunnel.start(this) {
                linker = it
                init(did)
            }
        }, {
            // 连接失败
            if (!connectFirst(did)) {
                Logs.d("连接失败")
                disconnct(
                    LanConnectListener.LAN_CONNECT_FAIL,
                    "connect failed"
                )
                findDeviceByMDNS()
            }
        })

    }

    // 发送checkIn
    private fun checkIn(userId: String, token: String, devId: String) {
        val map = mapOf(
            "user" to userId, "did" to devId, "aid" to token
        )
        // The reply data must parse as a JSON object whose code is 0. Anything else counts as a
        // failed checkin, including missing data, which throws inside runCatching.
        writer(LANEntity(getSeq(), "session", "checkin", map)) {
            kotlin.runCatching {
                toJson(it.data?.data!!).toBean(JSONObject::class.java)
            }.onSuccess {
                if (it?.getIntValue("code") == 0) {
                    isCheckIn = true
                    // Heartbeats begin only after a successful checkin.
                    startHeartbeatPolling()
                    lanConnectListeners.forEach {
                        it.onLanReady(devId)
                    }
                } else {
                    // The default id is the current did, so the rejected gateway is dropped before
                    // the next one is tried; unlike connect failures, no rescan follows.
                    if (!connectFirst()) {
                        Logs.d("checkIn fail")
                        disconnct(LanConnectListener.LAN_CHECK_IN_FAIL, "checkIn fail")
                    }
                }
            }.onFailure {
                it.printStackTrace()
                if (!connectFirst()) {
                    Logs.d("checkIn fail")
                    disconnct(LanConnectListener.LAN_CHECK_IN_FAIL, "checkIn fail")
                }
            }
        }
    }

    // 有变化的连第一个，或者连接正常的
    private fun connectFirst(id: String = did): Boolean {
        // Returns true when a new connection attempt was started. A blank id removes nothing, so
        // the head of the queue is retried. Example: with queue [A,B], id A connects to B, id B
        // connects to A, and an empty queue returns false.
        if (id.isNotBlank())
            awaitConnectDeviceList.removeIf { it.did == id }
        val nextDevice =
            awaitConnectDeviceList.firstOrNull() ?: return false
        nextDevice.run {
            connect(ipAddress, ipPort, did)
        }
        return true
    }

    // 删除日志
    fun deleteLog(
        did: String,
        sdid: String,
        dates: List<String>,
        block: (LANState<Boolean>) -> Unit = {},
    ) {
        // type is always 2, and empty dates or did are left out of the request. Success carries
        // true only when the reply's code string parses to the Int 0; a non-numeric code or
        // missing data produces an error state instead.
        val map = mutableMapOf<String, Any?>().apply {
            this["sdid"] = sdid
            this["type"] = 2
            if (dates.isNotEmpty())
                this["dates"] = dates
            if (did.isNotEmpty()) {
                this["did"] = did
            }
        }

        writer(
            LANEntity(getSeq(), "device", "clear", map)
        ) {
            kotlin.runCatching {
                toJson(it.data?.data!!).toBean(JSONObject::class.java)?.run {
                    getString("code")?.toInt() == 0
                } ?: false
            }.onSuccess { result ->
                block(LANState.success(result))
            }.onFailure {
                it.printStackTrace()
                block(LANState.error(it.message))
            }
        }
    }

    /**
     * Sends no listener callback. It leaves the device queue and blockMap as they are, and stops
     * the tunnel only when a linker exists.
     */
    private fun disconnectInternal() {
        deviceMap.clear()
        isReady = false
        isCheckIn = false
        if (linker != 0L) {
            mTunnel.stop(linker)
            linker = 0
        }
        stopFindDeviceByMdns()
        stopHeartbeatPolling()
        mChannelManager.disconnected()
    }

    // 执行情景
    fun executeScene(
        sceneId: Array<String>,
        block: (LANState<List<Pair<String, String>>>) -> Unit = {},
    ) {
        // The source fields are: 3, the first scene id (empty when there is none), a seconds
        // timestamp, a constant field, the user id, and 0.
        fun getSource(ids: Array<String>, curTime: Long): String {
            return "3,${ids.firstOrNull() ?: ""},$curTime,lumi.1000001_1.1.1,user:${userId},0"
        }

        val curTime = System.currentTimeMillis() / 1000
        val map = mapOf(
            "sceneId" to sceneId.toList(), "source" to getSource(sceneId, curTime)
        )
        // The callback ignores lanState and builds the result from the requested ids and curTime.
        // Example: ids ["a","b"] with curTime 1000 give [("a:1000","a_1000"),
        // ("b:1000","b_1000")].
        writer(
            LANEntity(getSeq(), "device", "scene", map)
        ) { lanState ->
            val result = mutableListOf<Pair<String, String>>().also { target ->
                repeat(sceneId.size) { index ->
                    val def = mutableListOf(sceneId[index], curTime)

                    /**
                     * 返回固定格式，调用方根据实际情况自行拼接
                     * 方式1:sceneId:time
                     * 方式2:sceneId_time
                     * */
                    target.add(def.joinToString(":") to def.joinToString("_"))
                }
            }

            // If block throws on the success result, it is called a second time with an error
            // state.
            runCatching {
                block(LANState.success(result))
            }.onFailure {
                it.printStackTrace()
                block(LANState.error("execute scene fail"))
            }
        }
    }

    // 获取端点日志
    fun fetchTraitLog(
        did: String,
        sdid: String,
        dates: List<String>,
        paths: Array<String>,
        block: (LANState<List<LANLog>>) -> Unit = {},
    ) {
        // The request has the same shape as deleteLog's, plus optional paths. The reply data must
        // deserialize to a LANLog list; otherwise block receives an error carrying the exception
        // message.
        val map = mutableMapOf<String, Any?>().apply {
            this["sdid"] = sdid
            this["type"] = 2
            if (dates.isNotEmpty())
                this["dates"] = dates
            if (paths.isNotEmpty()) {
                this["paths"] = paths.toList()
            }
            if (did.isNotEmpty()) {
                this["did"] = did
            }
        }
        writer(
            LANEntity(getSeq(), "device", "fetch", map)
        ) {
            kotlin.runCatching {
                toJson(it.data?.data!!).toList(LANLog::class.java)!!
            }.onSuccess { result ->
                block(LANState.success(result))
            }.onFailure {
                it.printStackTrace()
                block(LANState.error(it.message))
            }
        }
    }

    // 开始局域网扫描服务
    @SuppressLint("CheckResult")
    fun findDeviceByMDNS(timeout: Long = 15) {
        // Starting a scan discards every queued candidate and disposes any earlier scan, so only
        // one subscription is active. RxJava's timeout fails the stream when no result arrives
        // within timeout seconds of the start or of the previous result.
        awaitConnectDeviceList.clear()
        scanByMdns?.dispose()
        scanByMdns =
            mWifiScanner.findDeviceByMDns3(LAN_SERVICE_TYPE).timeout(timeout, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ info ->
                    val map = info.getTxtRecords()
                    val ac = map["ac"]
                    val pv = map["pv"] == "true"
                    val devId = map["id"] ?: ""
                    val ca = (map["ca"] ?: "0").toLong()
                    // A device is reported only if pv is "true", ac is "2" and bit 5 of ca is set.
                    // For example, ca "32" or "96" passes and "31" fails; a missing ca counts as
                    // 0.
                    val linkSupport = (ca shr 5 and 1) == 1L

                    if (pv && ac != null && ac == "2" && linkSupport) {
                        val device = LANDeviceEntity().also { entity ->
                            entity.model = map["md"]
                            entity.address = info.host?.hostAddress + ":" + info.port
                            entity.name = info.serviceName
                            entity.did = devId
                            entity.ipAddress = info.host?.hostAddress
                            entity.ipPort = info.port
                            entity.registered = if (map["pv"] != "true") "yes" else "no"
                        }
                        lanConnectListeners.forEach {
                            it.onLanScanResult(device)
                        }
                    }
                }, {
                    // Every scan error reaches listeners as LAN_SCAN_TIMEOUT, and nothing here
                    // restarts the scan.
                    lanConnectListeners.forEach { listener ->
                        listener.onConnectError(
                            LanConnectListener.LAN_SCAN_TIMEOUT, it.message
                        )
                    }
                    it.printStackTrace()
                })
    }

    fun stopFindDeviceByMdns() {
        scanByMdns?.dispose()
        scanByMdns = null
    }

    // 读取端点状态
    fun readTrait(
        parentDeviceId: String,
        did: String,
        model: String,
        paths: List<String>,
        block: (LANState<LANEntity>) -> Unit = {},
    ) {
        // The gateway goes in did and the target device in sdid; block receives the raw reply
        // entity.
        val map = mapOf("did" to parentDeviceId, "sdid" to did, "model" to model, "value" to paths)
        writer(
            LANEntity(getSeq(), "device", "read", map), block
        )
    }

    /**
     * Registers a lasting handler for report pushes, keeping only the latest block. A report that
     * fails to parse is dropped after its stack trace is printed.
     */
    fun traitReport(block: (LANReport) -> Unit = {}) {
        blockMap["report"] = {
            runCatching {
                toJson(it.data?.data!!).toBean(LANReport::class.java)!!
            }.onSuccess { result ->
                block(result)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    private fun format(time: Long, format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(Date(time))
    }

    //topologyChange
    private fun topologyChange(function: (map: Map<String, List<String>>) -> Unit) {
        // deviceMap is replaced before function runs, so supportLanControl already sees the new
        // topology inside onTopologyChanged.
        blockMap["topology"] = {
            runCatching {
                toJson(it.data?.data!!).toMap<List<String>>()
            }.onSuccess { map ->
                deviceMap.clear()
                deviceMap.putAll(map)
                function(map)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    private fun matterBrokerEvent(function: (id: String) -> Unit) {
        // A push without a matter_broker key sets the broker id to an empty string.
        blockMap["event"] = {
            runCatching {
                toJson(it.data?.data!!).toMap<String>()
            }.onSuccess { map ->
                function(map["matter_broker"] ?: "")
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    // 写入实体
    fun writeTrait(
        parentDeviceId: String,
        did: String,
        model: String,
        paths: Map<String, String>,
        block: (LANState<LANEntity>) -> Unit = {},
    ) {

        fun getSource(): String {
            // Unlike executeScene, this timestamp is in milliseconds.
            return "3,,${System.currentTimeMillis()},,"
        }

        val map = mapOf(
            "did" to parentDeviceId,
            "sdid" to did,
            "model" to model,
            "value" to paths,
            "src" to getSource()
        )
        writer(
            LANEntity(
                getSeq(), "device", "write", map
            ), block
        )
    }

    /*
    * writer 方法为核心发送方法，通过隧道发送命令，并登记该命令的回调
    * */

    private fun writer(entity: LANEntity, function: (LANState<LANEntity>) -> Unit = {}) {
        // The callback is stored before sending because replies are matched by cmd, not by seq; a
        // null cmd is stored under the empty key. When the tunnel is not ready, nothing is sent
        // and the callback receives an error at once.
        if (isReady) {
            blockMap[entity.cmd ?: ""] = function
            Logs.d("writer is ${entity.cmd}")
            val bytes = toJson(entity).toByteArray()
            mTunnel.outgoing(linker, bytes)
        } else {
            Logs.e("isReady is false")
            function(LANState.error("isReady is false"))
        }
    }

    // 是否连接
    fun isLANConnected(): Boolean {
        // Reflects only the socket; the tunnel may not be ready yet and checkin may not have
        // succeeded.
        return mChannelManager.isConnected
    }

    private var heartbeatErrorCount = 0 //心跳错误次数，超过指定次数后需要进入断开连接逻辑
    private var heartbeatErrorMaxCount = 3 //最大心跳错误次数，超过指定次数后需要进入断开连接逻辑
    private var POLLING_TIME = 60_000L // 保活时间
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * With the 60 s default, runs at 60, 120 and 180 s after the last incoming message raise the
     * count to 1, 2 and 3 and each send a keepalive. If nothing arrives, the run at 240 s takes
     * the failure branch. Any tunnel read resets the count through onTunnelRead.
     */
    private val pollingRunnable = object : Runnable {
        override fun run() {
            // This branch does not repost, so polling stays stopped until a new session checks in.
            if (heartbeatErrorCount >= heartbeatErrorMaxCount) {
                if (!connectFirst()) {
                    disconnct(
                        LanConnectListener.LAN_HEART_BEAT_FAIL,
                        "heartbeat fail"
                    )
                    findDeviceByMDNS()
                }
            } else {
                Logs.d("开始心跳 : 心跳周期：$POLLING_TIME ms")
                heartbeatErrorCount++
                keepAlive()
                handler.postDelayed(this, POLLING_TIME)
            }
        }
    }
    /**
     * Every change first tears down without notifying anyone; disconnct then notifies listeners
     * and runs the teardown again. true means the network switched and rescans if supportLanLink
     * is set; false means it was lost and nothing restarts.
     */
    private val networkObserver: Observer<Boolean> = Observer<Boolean> {
        disconnectInternal()
        if (it) { //网络切换，重新连接
            disconnct(LanConnectListener.LAN_NET_CHANGE, "network change")
            if (supportLanLink)
                findDeviceByMDNS()
        } else {
            disconnct(LanConnectListener.LAN_NET_LOST, "network lost")
        }
    }

    fun setKeepLiveTime(time: Long) {
        // Values under 1000 ms are rejected with only a log. When the tunnel is ready, the timer
        // restarts at once and the error count resets; otherwise the new period takes effect at
        // the next checkin.
        if (time >= 1_000) {
            POLLING_TIME = time
            if (isReady) {
                startHeartbeatPolling()
            }
        } else {
            Logs.e("time must >= 1_000")
        }
    }

    private fun startHeartbeatPolling() {
        heartbeatErrorCount = 0
        // Removing any pending run first keeps at most one scheduled, so each call pushes the next
        // heartbeat a full period out.
        handler.removeCallbacks(pollingRunnable)
        handler.postDelayed(pollingRunnable, POLLING_TIME)
    }

    private fun stopHeartbeatPolling() {
        heartbeatErrorCount = 0
        handler.removeCallbacks(pollingRunnable)
    }

    //初始化监听网络的变化
    private fun initNetworkMonitor() {
        // observeForever has no lifecycle owner, so the observer stays attached until stopLAN
        // removes it.
        LiveEventBus.get("event_network_changed", Boolean::class.java)
            .observeForever(networkObserver)
    }

    fun onTunnelRead(data: ByteArray) {
        // Kotlin decodes the bytes as UTF-8 before JSON parsing. Any incoming message counts as
        // liveness and restarts the heartbeat timer.
        val reader = String(data).toBean(LANEntity::class.java)
        Logs.d("reader is $reader")
        startHeartbeatPolling()
        // A "checkin_done" reply reaches the "checkin" handler, pushes such as "topology" match
        // their key directly, and commands without a handler are ignored.
        blockMap[reader.cmd?.replace("_done", "")]?.invoke(LANState.success(reader))
    }

    fun onTunnelWrite(data: ByteArray) {
        // On a send error, connectFirst("") removes nothing and reconnects to the head of the
        // queue; only an empty queue leads to LAN_WRITE_FAIL and a rescan.
        mChannelManager.sentData(data, onSuccess = {}, onError = {
            if (!connectFirst("")) {
                disconnct(LanConnectListener.LAN_WRITE_FAIL, "write fail")
                findDeviceByMDNS()
            }
        })
    }

    fun onTunnelEvent(event: Int) {
        // 0 is the only value that counts as ready; any other event is handled as loss of the
        // tunnel.
        isReady = event == 0
        Logs.d(
            "isReady:$isReady"
        )
        if (!isReady) {
            if (!connectFirst()) {
                disconnct(LanConnectListener.LAN_TRANSMIT_NOT_READY, "transmit not ready")
                findDeviceByMDNS()
            }
        } else {
            // Checkin is sent first and the broker and topology handlers are registered after it.
            // Both handlers report through onTopologyChanged with the current deviceMap.
            checkIn(userId ?: "", token ?: "", did)
            matterBrokerEvent { broker ->
                matterBroker = broker
                lanConnectListeners.forEach {
                    it.onTopologyChanged(did, deviceMap)
                }
            }
            topologyChange {
                lanConnectListeners.forEach {
                    it.onTopologyChanged(did, deviceMap)
                }
            }
        }
    }

    private fun keepAlive() {
        // Sent without a reply callback; a reply still arrives through onTunnelRead and so resets
        // the heartbeat count.
        val map = mapOf("timestamp" to System.currentTimeMillis())
        writer(
            LANEntity(getSeq(), "session", "keepalive", map)
        )
    }

}
