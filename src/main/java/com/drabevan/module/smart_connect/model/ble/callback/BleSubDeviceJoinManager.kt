/*
 * Drives a sub-device's Bluetooth LE join by relaying between the device and a cloud repository.
 * Each device reply that reaches handleData triggers a cloud call, and each cloud answer is
 * written back to the device under the next command. The join starts from startBleAccess, where
 * the scan record gives the register flag and modelId and the device id is then requested, or from
 * startAuthentication. The optional registration handshake chains into the login handshake, which
 * stores the session key and nonce in bleData. Request/response calls park one emitter and its
 * command in shared fields until a reply with that command arrives, while progress and errors are
 * published through deviceJoinState.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import com.drabevan.module.smart_connect.model.ble.join.DeviceJoinState
import com.drabevan.module.smart_connect.model.ble.join.LumiFrameData
import com.drabevan.module.smart_connect.model.ble.join.SubDeviceJoinUtil
import com.drabevan.module.smart_connect.model.ble.repository.BleAccessDepository
import com.drabevan.module.smart_connect.utils.BleByteUtils
import com.drabevan.module.smart_connect.utils.NumberUtil
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.bouncycastle.util.encoders.Hex

/**
 * mDataManager receives the outgoing byte writes from write and is told about disconnection after
 * a BLE error that is not retried.
 */
open class BleSubDeviceJoinManager(internal val mDataManager: IDataCallBack) : BleDataCallBackImpl() {

    /**
     * 当前did
     */
    var did = ""

    /**
     * Set to true only when the device acknowledges VERIFY_LOGIN, and reset to false by any BLE
     * error other than codes 10 and 14.
     */
    private var hasLogin = false

    /**
     * 是否需要注册
     */
    private var needRegister = false

    /**
     * Filled from the advertisement frame; for the REGISTER_REQ reply it is passed through
     * decodeStr and read as an integer from offset 0 before it goes to the cloud.
     */
    private var modelId: String = "" //设备modelId 对应的字节Hex编码

    /**
     * 是否支持oob
     */
    private var oobEnable = true

    /**
     * Sent as byte 2 of the REGISTER_REQ payload.
     */
    private var ioCapacity = 0 //输入输出能力 默认0

    /**
     * Sent as byte 3 of the REGISTER_REQ payload; toByte keeps only the low 8 bits, so values
     * above 255 wrap.
     */
    private var passcodeLength = 0x10 //交互码长度 默认为16

    private var oobData: ByteArray = ByteArray(16) //oob的oobData

    /**
     * Sent as byte 4 of the REGISTER_REQ payload: 0x01 when true, 0x00 otherwise.
     */
    private var supportCA = false
    private var passcode = ""

    /**
     * Set by startBleAccess and forwarded unchanged to the cloud in registerDeviceVerify; it stays
     * empty if the join did not start there.
     */
    private var positionId = ""

    /**
     * Cloud callbacks, which observe on the main thread, and handleData use setValue; bleError and
     * the MAC-list binding chain use postValue, which LiveData accepts from any thread.
     */
    val deviceJoinState = MutableLiveData<DeviceJoinState>() //连接过程中的状态和数据

    private val mDepository = BleAccessDepository()

    /**
     * Each new subscription overwrites this reference, so disconnect disposes only the most recent
     * cloud or binding chain.
     */
    var disposes: Disposable? = null

    /**
     * Holds the emitter of the latest writeByRx call only. A newer call replaces it, so
     * request/response writes must be chained one after another, not overlapped.
     */
    var emitter: SingleEmitter<ByteArray>? = null

    override val useRealSize: Boolean
        get() = true

    /**
     * Command of the pending writeByRx request; handleData compares it byte by byte with each
     * reply's command to decide whether to complete emitter.
     */
    private var cmdBytes: ByteArray = ByteArray(0)

    /**
     * The returned Single is cold, so nothing is sent until it is subscribed.
     */
    fun writeData(cmd: ByteArray, byteArray: ByteArray, multiPackage: Boolean = false): Single<ByteArray> {
        Logs.d("writeData: cmd: ${cmd.contentToString()}, byteArray: ${byteArray.contentToString()}")
        return writeByRx(cmd, byteArray, multiPackage)
    }

    /**
     * Targets the data channel, and unlike the three-argument overload it turns multi-package
     * framing on by default.
     */
    fun writeData(byteArray: ByteArray, multiPackage: Boolean = true): Single<ByteArray> =
        writeData(BleCommand.DATA_CHANNEL.bytes, byteArray, multiPackage)

    override fun bleError(bleOptionException: BleOptionException) {
        super.bleError(bleOptionException)
        // Code 10 restarts login by fetching the cloud public key again, and 14 restarts
        // registration. Any other code ends the join: the login flag is cleared, the link is
        // reported disconnected except for 10007, the error is published and the pending Single
        // fails.
        when (val errorCode = bleOptionException.errorCode) {
            10 -> {
                //  获取CloudPublicKey
                getLoginPublicKey(did)
            }
            14 -> {
                // 注册
                register()
            }
            else -> {
                hasLogin = false
                if (errorCode != 10007) {
                    mDataManager.disconnected()
                }
                deviceJoinState.postValue(DeviceJoinState.DataError(errorCode, bleOptionException.errorMessage))
                // If the pending Single has already completed, RxJava ignores this second terminal
                // signal.
                emitter?.onError(bleOptionException)
            }
        }
    }

    override fun handleData(cmd: ByteArray, value: ByteArray, device: BluetoothDevice) {
        // This runs before the command switch, so a writeByRx caller receives the raw payload even
        // for commands that the switch also handles.
        if (cmdBytes.contentEquals(cmd)) {
            emitter?.onSuccess(value)
        }
        when (BleCommand.getCommand(cmd)) {
            BleCommand.GET_SUBDEVICE_INFO -> {
                deviceJoinState.value = DeviceJoinState.FetchDeviceInfo(value)
            }
            BleCommand.GET_DEVICE_ID -> {
                //获取did
                did = value.toString(Charsets.UTF_8).lowercase(Locale.ROOT)
                Logs.d("【did】----BLE", did)
                deviceJoinState.value = DeviceJoinState.FetchDeviceId(did)
                // This mirrors reAuthentication: once the did is known, the flow goes straight to
                // registration or login.
                if (needRegister) {
                    register()
                } else {
                    //重新获取公钥
                    getLoginPublicKey(did)
                }
            }
            // The device returns its capability bytes. Byte 0 becomes oob, byte 1 ico, byte 2
            // passcodeLen and byte 3 ca, so the argument order differs from the byte order. For
            // example, a reply of [01,00,10,00] gives oob=1, ico=0, passcodeLen=16 and ca=0. A
            // reply shorter than 4 bytes throws on indexing.
            BleCommand.REGISTER_REQ -> {
                //注册请求
                getPublicKey(
                        device.address,
                        did,
                        BleByteUtils.byte2Int(modelId.decodeStr(), 0).toString(),
                        value[0].toInt(),
                        value[2].toInt(),
                        value[3].toInt(),
                        value[1].toInt()
                )
            }
            BleCommand.SYNC_ECC_KEY -> {
                //同步公钥
                val appPublicKey = Hex.toHexString(value)
                // The device's public key goes to the cloud as a hex string, and the cloud answer
                // drives the REG_VERIFY_REQ write.
                regAppVerify(did, appPublicKey)
            }
            BleCommand.REG_VERIFY_REQ -> {
                //验证
                val cloudConfirm = value.take(32).toByteArray()
                val devRand = value.copyOfRange(32, 48)
                val devConfirm = value.takeLast(16).toByteArray()

                val confirm = Hex.toHexString(cloudConfirm)
                val rand = Hex.toHexString(devRand)
                val confirmByte = Hex.toHexString(devConfirm)
                registerDeviceVerify(did, confirm, rand, confirmByte, positionId)
            }
            BleCommand.REGISTER_RESULT -> {
                //注册成功
                Logs.d("注册成功")
                // Once registration is done, the flow moves straight into login, and the MAC is
                // uploaded separately.
                deviceJoinState.value = DeviceJoinState.RegisterSuccess
                getLoginPublicKey(did)
                // This is an independent cloud call whose result is only logged.
                uploadBleMac(did, device.address)
            }
            BleCommand.START_LOGIN -> {
                //获取公钥返回
                val publicKey = Hex.toHexString(value)
                loginDeviceVerify(did, publicKey)
            }
            BleCommand.VERIFY_LOGIN -> {
                //登录验证
                Logs.d("登陆成功")
                deviceJoinState.value = DeviceJoinState.LoginSuccess
                // This is the only place that marks the session as logged in.
                hasLogin = true
            }
            BleCommand.DATA_CHANNEL -> {
                // Plain data-channel replies are published to observers in addition to completing
                // any pending writeByRx.
                deviceJoinState.value = DeviceJoinState. SentSuccess(value)
            }
            else -> {}
        }
    }

    /**
     * Picks the earliest step still needed: fetch the did if it is blank, otherwise register when
     * needRegister is set, otherwise log in. It reads only stored fields, so it can be called
     * again after a failure.
     */
    fun reAuthentication() {
        if (did.isBlank()) {
            requestDid()
        } else {
            if (needRegister) {
                register()
            } else {
                //重新获取公钥
                getLoginPublicKey(did)
            }
        }
    }

    /**
     * 配网流程
     */
    /**
     * @param needRegister 是否需要注册
     */
    fun startAuthentication(needRegister: Boolean, passCode: String?) {
        // A non-blank pass code turns OOB on; a null or blank one turns it off and stores an empty
        // pass code in bleData.
        oobEnable = passCode.isNullOrBlank().not()
        bleData.passCode = passCode ?: ""
        // Must be set before reAuthentication, which reads it to choose between register and
        // login.
        this.needRegister = needRegister
        reAuthentication()
    }

    /**
     * If the scan result has no raw record bytes, nothing happens: no flags are read and no did is
     * requested.
     */
    fun startBleAccess(scanResult: ScanResult, positionId: String) {
        this.positionId = positionId
        // 【广播】工具类获取出modelId，用于判断设备是否需要注册
        scanResult.scanRecord?.bytes?.let { byteArray ->
            val frameData = LumiFrameData(byteArray)
            Logs.d("【广播数据】----BLE", frameData.frameControl.toString())
            // Taken from the advertisement's frame control, replacing any value set earlier by
            // startAuthentication.
            needRegister = frameData.frameControl.needRegister
            Logs.d("【是否需要注册】----BLE", needRegister.toString())
            modelId = frameData.modelId
            //请求did
            requestDid()
        }
    }

    /**
     * Hands the raw bytes to mDataManager together with this object; writeByRx turns the Int
     * passed to function into a BleOptionException.
     */
    override fun write(data: ByteArray, function: ((Int) -> Unit)?) {
        mDataManager.writeByteArray(this, data, function)
    }

    override fun writeByRx(cmd: ByteArray, byteArray: ByteArray, multiPackage: Boolean, delay: Int, cmdType: Byte): Single<ByteArray> {
        // The command and emitter are recorded before the write, so they are in place when the
        // reply arrives. Success comes later from handleData and failure from the write callback;
        // subscribeOn makes this setup start on the main thread.
        return Single.create<ByteArray> { emitter ->
            cmdBytes = cmd
            this@BleSubDeviceJoinManager.emitter = emitter
            write(cmd, byteArray, multiPackage, delay, cmdType) {
                emitter.onError(BleOptionException(it))
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Left-pads odd-length hex with one zero so it forms whole bytes, e.g. "abc" becomes "0abc";
     * even lengths pass unchanged.
     */
    private fun checkMac(mac: String): String {
        return if (mac.length % 2 != 0) {
            "0$mac"
        } else {
            mac
        }
    }

    fun uploadBleMac(did: String, mac: String) {
        // Colons are stripped, e.g. "AA:BB:CC:DD:EE:FF" is sent as "AABBCCDDEEFF". Failures are
        // only printed and leave deviceJoinState unchanged.
        val obj = JSONObject().apply {
            put("ble_mac_info", mac.replace(":", ""))
        }
        disposes = mDepository.resWrite(did, obj).subscribe({
            Logs.d("上传蓝牙MAC：$it")
        }, {
            it.printStackTrace()
        })
    }

    /**
     * Shifts a millisecond timestamp by the zone offset in hours: "GMT" is removed, the rest is
     * parsed by NumberUtil.string2Float and multiplied by 3,600,000. For example, "GMT8" gives 8,
     * so 1,000 ms becomes 28,801,000, and "5.5" adds 19,800,000.
     */
    private fun formatUTCTime(originTime: Long, timeZone: String): Long {
        val formatZoneId = if (timeZone.contains("GMT")) {
            timeZone.replace("GMT", "")
        } else {
            timeZone
        }
        val formatTime = originTime + (NumberUtil.string2Float(formatZoneId) * 3600 * 1000).toLong()
        Logs.d("origin time: $originTime, formatTime: $formatTime, zoneId: $timeZone, formatZoneId: $formatZoneId")
        return formatTime
    }

    private fun getLoginPublicKey(did: String) {
        // This is the first login step: the cloud key for this did is written to the device as
        // START_LOGIN, and the device's reply leads to loginDeviceVerify. A response that is
        // neither success nor error is dropped without any state change.
        disposes = mDepository.getLoginPublicKey(did)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccess()) {
                        val content = it.data.toBean(JSONObject::class.java)
                        //返回 CloudPublicKey
                        val publicKey = content.getString("cloudPublicKey")
                        val cloudPublicKey = publicKey.decodeStr()
                        write(BleCommand.START_LOGIN.bytes, cloudPublicKey)
                    } else if (it.isError()) {
                        deviceJoinState.value = DeviceJoinState.DataError(it.errorCode, it.message)
                    }
                }, {
                    it.printStackTrace()
                    // ApiException keeps its code or falls back to 10000, BleOptionException keeps
                    // its code and message, and any other throwable becomes 10000. The other cloud
                    // steps map errors the same way.
                    deviceJoinState.value = when (it) {
                        is ApiException -> {
                            DeviceJoinState.DataError(it.errCode ?: 10000, it.message)
                        }
                        is BleOptionException -> {
                            DeviceJoinState.DataError(it.errorCode, it.errorMessage)
                        }
                        else -> {
                            DeviceJoinState.DataError(10000, it.message)
                        }
                    }
                })
    }

    //获取注册公钥
    private fun getPublicKey(
            macAddress: String,
            did: String,
            modelId: String,
            oob: Int,
            passcodeLen: Int,
            ca: Int,
            ico: Int
    ) {
        // This is the first registration step: the cloud key goes to the device as SYNC_ECC_KEY,
        // and the device's reply carries its own key into regAppVerify.
        disposes = mDepository.getRegPublicKey(macAddress, did, modelId, oob, passcodeLen, ca, ico)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccess()) {
                        val content = it.data.toBean(JSONObject::class.java)
                        //返回 cloudPublicKey
                        val cloudPublicKey = content.getString("cloudPublicKey")
                        val passcode = content.getString("passcode")
                        write(BleCommand.SYNC_ECC_KEY.bytes, cloudPublicKey.decodeStr())
                    } else if (it.isError()) {
                        deviceJoinState.value = DeviceJoinState.DataError(it.errorCode, it.message)
                    }
                }, {
                    it.printStackTrace()
                    deviceJoinState.value = when (it) {
                        is ApiException -> {
                            DeviceJoinState.DataError(it.errCode ?: 10000, it.message)
                        }
                        is BleOptionException -> {
                            DeviceJoinState.DataError(it.errorCode, it.errorMessage)
                        }
                        else -> {
                            DeviceJoinState.DataError(10000, it.message)
                        }
                    }
                })
    }

    //注册App验证
    private fun regAppVerify(did: String, hexData: String) {
        disposes = mDepository.registerAppVerify(did, hexData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccess()) {
                        val content = it.data.toBean(JSONObject::class.java)
                        // 返回 AppConfirm、App_rand、Cloud_rand
                        val appConfirm = content.getString("appConfirm")
                        val appRand = content.getString("appRand")
                        val cloudRand = content.getString("cloudRand")
                        val appConfirmByte = appConfirm.decodeStr()
                        val appRandByte = appRand.decodeStr()
                        val cloudRandByte = cloudRand.decodeStr()
                        // The three decoded values are concatenated in the order confirm, app
                        // random, cloud random into one REG_VERIFY_REQ payload.
                        write(BleCommand.REG_VERIFY_REQ.bytes, appConfirmByte + appRandByte + cloudRandByte)
                    } else if (it.isError()) {
                        deviceJoinState.value = DeviceJoinState.DataError(it.errorCode, it.message)
                    }
                }, {
                    it.printStackTrace()
                    deviceJoinState.value = when (it) {
                        is ApiException -> {
                            DeviceJoinState.DataError(it.errCode ?: 10000, it.message)
                        }
                        is BleOptionException -> {
                            DeviceJoinState.DataError(it.errorCode, it.errorMessage)
                        }
                        else -> {
                            DeviceJoinState.DataError(10000, it.message)
                        }
                    }
                })
    }

    //注册请求（发送AppOOB参数和SuppCaps）
    private fun register() {
        // With the default fields the payload is [0x01, 0x00, 0x10, 0x00]; the device's
        // REGISTER_REQ reply then triggers getPublicKey.
        val oobEnableArray = if (oobEnable) byteArrayOf(0x01) else byteArrayOf(0x00)
        val ioCapacityArray = byteArrayOf(ioCapacity.toByte())
        val byteMaxZigWebDeviceCount = byteArrayOf(passcodeLength.toByte())
        val supportADC = if (supportCA) byteArrayOf(0x01) else byteArrayOf(0x00)
        val data = oobEnableArray +
                ioCapacityArray +
                byteMaxZigWebDeviceCount +
                supportADC
        write(BleCommand.REGISTER_REQ.bytes, data)
    }

    //注册验证，结果写回设备
    private fun registerDeviceVerify(
            did: String,
            appConfirm: String,
            appConfirmRand: String,
            cloudConfirm: String,
            positionId: String
    ) {
        // The device learns the cloud verdict through REGISTER_RESULT: 0x00 on success and 0x01 on
        // error, and only the error case also publishes DataError. A transport failure writes
        // nothing to the device.
        disposes = mDepository.registerDeviceVerify(did, appConfirm, appConfirmRand, cloudConfirm, positionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccess()) {
                        write(BleCommand.REGISTER_RESULT.bytes, byteArrayOf(0x00))
                    } else if (it.isError()) {
                        write(BleCommand.REGISTER_RESULT.bytes, byteArrayOf(0x01))
                        deviceJoinState.value = DeviceJoinState.DataError(it.errorCode)
                    }
                }, {
                    it.printStackTrace()
                    deviceJoinState.value = when (it) {
                        is ApiException -> {
                            DeviceJoinState.DataError(it.errCode ?: 10000, it.message)
                        }
                        is BleOptionException -> {
                            DeviceJoinState.DataError(it.errorCode, it.errorMessage)
                        }
                        else -> {
                            DeviceJoinState.DataError(10000, it.message)
                        }
                    }
                })
    }

    //登录验证
    private fun loginDeviceVerify(did: String, publicKey: String) {
        disposes = mDepository.loginDeviceVerify(did, publicKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess()) {
                    val content = it.data.toBean(JSONObject::class.java)
                    // 返回 verifyData、sessionKey、nonce
                    val userConfirm = content.getString("verifyData")
                    val sessionKey = content.getString("sessionKey")
                    val nonce = content.getString("nonce")
                    val mUserConfirm = userConfirm.decodeStr()
                    // The session key and nonce are stored on bleData before VERIFY_LOGIN is
                    // written, so they are already set when the device's acknowledgement arrives.
                    bleData.sessionKey = sessionKey.decodeStr()
                    bleData.nonceLogin = nonce.decodeStr()
                    write(
                        BleCommand.VERIFY_LOGIN.bytes,
                        mUserConfirm
                    )
                } else if (it.isError()) {
                    deviceJoinState.value = DeviceJoinState.DataError(it.errorCode, it.message)
                }
            }, {
                it.printStackTrace()
                deviceJoinState.value = when (it) {
                    is ApiException -> {
                        DeviceJoinState.DataError(it.errCode ?: 10000, it.message)
                    }
                    is BleOptionException -> {
                        DeviceJoinState.DataError(it.errorCode, it.errorMessage)
                    }
                    else -> {
                        DeviceJoinState.DataError(10000, it.message)
                    }
                }
            })
    }

    fun writeServiceTime(zoneId: String): Single<ByteArray> {
        Logs.d("writeServiceTime -->")
        // The server time in milliseconds is shifted by formatUTCTime and divided by 1000 into
        // whole seconds before SubDeviceJoinUtil encodes it. Nothing runs until the returned
        // Single is subscribed.
        return mDepository.getServiceTime().flatMap {
            it.let {
                // 传入你当前设置的服务端下发的时间戳（单位为：毫秒） 传入当前设备的时区信息 GMT+08:00
                val byteArrayUTCTime = SubDeviceJoinUtil.settingUTCTime(formatUTCTime(it, zoneId) / 1000)
                Logs.d("writeServiceTime serviceTime: ${byteArrayUTCTime.toList()}, timeZone: $zoneId")
                writeData(BleCommand.DATA_CHANNEL.bytes, byteArrayUTCTime)
            }
        }
    }

    /**
     * 一个did 对应多个 蓝牙 mac
     */
    fun bindGatewayByMacAndSupportGatewayIds(subDeviceId: String, currentGatewayId: String, gatewayIds: List<String>) {
        val supportGatewayMacs = gatewayIds.map {
            // Each gateway MAC is the text after the last dot of its id, e.g. "x.y.abc" gives
            // "0abc" after padding.
            checkMac(it.substringAfterLast("."))
        }
        val mutableListOf = supportGatewayMacs.toMutableList() //网关mac列表
        val currentGatewayMac = checkMac(currentGatewayId.substringAfterLast("."))
        val ref: Ref.ObjectRef<JSONObject?> = Ref.ObjectRef()
        // First the sub-device info is read into ref, then the current and supported gateway MACs
        // go over the data channel, then the cloud bind uses fwVer and hwVer from that info, or
        // empty strings if they are missing. The map step yields Unit, so only ref carries the
        // info forward, and a failure at any step skips the rest.
        disposes = writeData(BleCommand.GET_SUBDEVICE_INFO.bytes, ByteArray(0))
                .map { ref.element = SubDeviceJoinUtil.parseDeviceAccessInfo(it, did) }
                .flatMap { writeData(BleCommand.DATA_CHANNEL.bytes, SubDeviceJoinUtil.gatewayBleMacAddress(currentGatewayMac, mutableListOf)) }
                .flatMap { mDepository.bleDeviceBindGateway(subDeviceId, currentGatewayId, gatewayIds, ref.element?.getString("fwVer") ?: "", ref.element?.getString("hwVer") ?: "") }
                .subscribe({
                    deviceJoinState.postValue(DeviceJoinState.BindGatewaySuccess)
                }, {
                    it.printStackTrace()
                    val errorData = when (it) {
                        is ApiException -> {
                            DeviceJoinState.DataError(it.errCode
                                    ?: 10000, it.message)
                        }
                        is BleOptionException -> {
                            DeviceJoinState.DataError(it.errorCode, it.errorMessage)
                        }
                        else -> {
                            DeviceJoinState.DataError(10000, it.message)
                        }
                    }
                    deviceJoinState.postValue(errorData)
                })
    }

    /**
     * 一个did 对应多个 蓝牙 mac
     * 蓝牙激活并绑定
     */
    fun bindGatewayByBle(did: String, gatewayIds: List<String>) {
        writeData(BleCommand.DATA_CHANNEL.bytes, SubDeviceJoinUtil.gatewayBleMacAddress(""))
    }

    /**
     * 绑定网关
     */
    fun bindGateway(did: String, gatewayId: String) {
        // ref carries the parsed info between steps. If parsing throws, the exception is only
        // printed, ref stays null and the !! below fails the chain, which then ends as DataError
        // 10000.
        val ref: Ref.ObjectRef<JSONObject?> = Ref.ObjectRef()
        disposes = writeData(BleCommand.GET_SUBDEVICE_INFO.bytes, ByteArray(0))
                .flatMap {
                    try {
                        ref.element = SubDeviceJoinUtil.parseDeviceAccessInfo(it, did)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    //使用返回数据
                    mDepository.getGatewayAccessInfo(gatewayId, ref.element!!)
                }
                //告诉 did 网关的信息
                .flatMap { writeData(BleCommand.DATA_CHANNEL.bytes, it) }
                .flatMap {
                    //将当前did与网关gatewayId关联
                    ref.element?.remove("installcode")
                    // installcode is removed only for the cloud bind; getGatewayAccessInfo has
                    // already received it.
                    mDepository.deviceBindGateway(did, gatewayId, ref.element!!)
                }
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    deviceJoinState.value = DeviceJoinState.BindGatewaySuccess
                }, {
                    it.printStackTrace()
                    deviceJoinState.value = when (it) {
                        is ApiException -> {
                            DeviceJoinState.DataError(it.errCode ?: 10000, it.message)
                        }
                        is BleOptionException -> {
                            DeviceJoinState.DataError(it.errorCode, it.errorMessage)
                        }
                        else -> {
                            DeviceJoinState.DataError(10000, it.message)
                        }
                    }
                })
    }

    /**
     * 向设备获取did
     */
    private fun requestDid() {
        // The device's reply is handled in handleData under GET_DEVICE_ID, which stores did and
        // moves the flow on.
        write(BleCommand.GET_DEVICE_ID.bytes, ByteArray(0))
    }

    /**
     * 删除设备
     */
    fun deleteDevice(): Single<ByteArray> = writeData(BleCommand.DELETE_DEV.bytes, ByteArray(0), true)


    override fun disconnect() {
        // Parent teardown runs first, then the latest subscription is disposed so its callbacks
        // stop firing.
        super.disconnect()
        disposes?.dispose()
    }
}
