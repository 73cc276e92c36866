/*
 * Runs a device-join handshake over a byte channel. It first gets the device id, then may
 * register: it exchanges public keys, checks HMAC confirm values and stores the LTMK. It then logs
 * in by sending the local public key and answering with an encrypted CRC of the device's key.
 * Frames go out through the write overloads to mDataManager. Replies come back through handleData,
 * where each command branch sends the next frame, so the sequence moves forward one reply at a
 * time. Progress and errors are posted on deviceJoinState, and the callbacks stored by
 * reAuthentication fire at login or in bleError.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult

import androidx.lifecycle.MutableLiveData

import schedulers.AppSchedulers

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.extensions.safeLaunch
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.model.ble.getMPBroadcastResult
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import com.drabevan.module.smart_connect.model.ble.join.DeviceJoinState
import com.drabevan.module.smart_connect.model.ble.repository.BleAccessDepository
import com.drabevan.module.smart_connect.model.wifi.MelnovikUDPManager
import com.drabevan.module.smart_connect.utils.BleByteUtils
import com.drabevan.module.smart_connect.utils.HmacUtils
import com.drabevan.module.smart_connect.utils.SecureRandomUtil

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.util.Locale
import java.util.zip.CRC32

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min

import kotlinx.coroutines.GlobalScope

import no.nordicsemi.android.ble.data.Data

import org.bouncycastle.util.encoders.Hex

open class BleMagicPairManager(private val mDataManager: IDataCallBack) : BleDataCallBackImpl() {
    /**
     * True only when mDataManager is a MelnovikUDPManager instance.
     */
    override var useMtu = mDataManager is MelnovikUDPManager

    /**
     * Set with value from handleData, so those branches must run on the main thread, and with
     * postValue from bleError.
     */
    val deviceJoinState = MutableLiveData<DeviceJoinState>()

    /**
     * Pending writeByRx caller; there is a single slot, so a second call before the reply replaces
     * the first.
     */
    private var emitter: SingleEmitter<ByteArray>? = null

    private var continuation: Continuation<ByteArray>? = null

    var did: String = ""
    /**
     * Command whose reply handleData hands to the pending emitter or continuation.
     */
    private var cmdBytes: ByteArray = byteArrayOf()

    private val mDepository: BleAccessDepository by lazy {
        BleAccessDepository()
    }

    /**
     * Chooses register over login in reAuthentication and when a device id arrives.
     */
    private var needRegister = true

    /**
     * These four fields are sent, in this order, as the registration request bytes.
     */
    private var oobEnable = true

    private var ioCapacity = 0
    private var passcodeLength = 16
    private var supportCA = false

    /**
     * Set when a verified registration result arrives; it lets queryLTML use the stored LTMK and
     * lets reAuthentication skip registering.
     */
    private var loginSuccess = false

    private var registerVerified = false

    private var success: (() -> Unit)? = null
    private var fail: ((error: Int, msg: String?) -> Unit)? = null

    /**
     * Starts at -1 so the first channel-90 frame carries fragment 0, the next 1, and so on.
     */
    private var fragmentId = -1

    /**
     * Frame layout: channel byte, cmd, a response flag (1 or 0), the fragment bytes from
     * intToBytesLittle2, then the payload. For channel 90 the version argument is replaced by the
     * counter.
     */
    override fun write(cmd: ByteArray, byteArray: ByteArray, isResponse: Boolean, version: Int, channel: Byte, function: ((Int) -> Unit)?) {
        var fragment = version
        if (channel == 90.toByte()) { //指令
            fragment = ++fragmentId
        }
        val responseBytes = byteArrayOf(channel) + cmd + (if (isResponse) 1.toByte() else 0.toByte())
        val versionByTeys = BleByteUtils.intToBytesLittle2(fragment)
        write(responseBytes + versionByTeys + byteArray, function)
    }

    /**
     * Sends GET_DEVICE_ID with one zero byte; the reply's branch in handleData picks register or
     * login.
     */
    private fun requestDeviceId() {
        write(BleCommand.GET_DEVICE_ID.bytes, byteArrayOf(0))
    }

    override fun write(data: ByteArray, function: ((Int) -> Unit)?) {
        mDataManager.writeByteArray(this, data, function)
    }

    /**
     * Sends the uncompressed local public key only after queryLTML has filled bleData.ltmk; the
     * reply is handled in the START_LOGIN branch.
     */
    private fun login() {
        queryLTML(did) {
            Logs.d("LTMK length:" + bleData.ltmk.size)
            write(BleCommand.START_LOGIN.bytes, bleData.localPublicKeyNoCompressed)
        }
    }

    @SuppressLint("CheckResult")
    fun putLTMK(did: String = this.did, ltmk: String = Hex.toHexString(bleData.ltmk), macAddress: String = "") {
        mDepository.putLTMKByLocal(did, ltmk)
        GlobalScope.safeLaunch {
            mDepository.reportBleInfo(
                Hex.toHexString(bleData.beaconKey), Hex.toHexString(bleData.ltmk), Hex.toHexString(bleData.nonceRegister), macAddress, did
            )
        }
    }

    /**
     * When nothing is stored, error 10003 goes through bleError, which disconnects and fails
     * pending callers; function still runs in both cases.
     */
    private fun useLocalLtmk(did: String, function: () -> Unit) {
        val ltmk = mDepository.getLTMKByLocal(did)
        if (!ltmk.isNullOrBlank()) { //本地存储的
            bleData.ltmk = Hex.decode(ltmk)
        } else { //本地没有存
            bleError(BleOptionException(10003, "LTMK is not a valid"))
        }
        function()
    }

    private fun register() {
        // Cleared so a REGISTER_RESULT can only complete a run whose confirm was checked. With a
        // passcode and defaults, the request is 1, 0, 16, 0.
        registerVerified = false
        val registrationRequest = byteArrayOf(
            if (oobEnable) 1.toByte() else 0.toByte(), ioCapacity.toByte(), passcodeLength.toByte(), if (supportCA) 1.toByte() else 0.toByte()
        )
        write(BleCommand.REGISTER_REQ.bytes, registrationRequest)
    }

    fun authentication(needRegister: Boolean, passCode: String?, success: (() -> Unit)? = null, fail: ((error: Int, msg: String?) -> Unit)? = null) {
        // A null or blank passcode turns OOB off and stores an empty string.
        oobEnable = !passCode.isNullOrBlank()
        bleData.passCode = passCode ?: ""
        this.needRegister = needRegister
        reAuthentication(success, fail)
    }

    /**
     * Suspends until handleData sees a reply with the same cmd, or until bleError resumes it with
     * the exception.
     */
    override suspend fun writeByCoroutine(cmd: ByteArray, data: ByteArray, isResponse: Boolean, version: Int, channel: Byte) =
        suspendCoroutine<ByteArray> {
            cmdBytes = cmd
            continuation = it
            write(cmd, data, isResponse, version, channel)
        }

    /**
     * Write failures reach onError with the returned code; the write runs on AppSchedulers when
     * the Single is subscribed.
     */
    override fun writeByRx(cmd: ByteArray, byteArray: ByteArray, isResponse: Boolean, version: Int, channel: Byte) =
        Single.create<ByteArray>(
            {
                cmdBytes = cmd
                emitter = it
                write(cmd, byteArray, isResponse, version, channel) { errorCode ->
                    it.onError(BleOptionException(errorCode))
                }
            })
            .subscribeOn(AppSchedulers.scheduler())

    override fun bleError(bleOptionException: BleOptionException) {
        super.bleError(bleOptionException)
        val errorCode = bleOptionException.errorCode


        // Error 10 starts a login instead of failing the flow.
        if (errorCode == 10) {
            //发起登录
            login()
            return
        }

        // Every other error disconnects, except 10007, then publishes DataError and fails the
        // pending coroutine and Single.
        if (errorCode != 10007) {
            mDataManager.disconnected()
        }
        deviceJoinState.postValue(DeviceJoinState.DataError(errorCode, bleOptionException.errorMessage))

        continuation?.resumeWithException(bleOptionException)
        continuation = null

        emitter?.onError(bleOptionException)
        emitter = null

        // fail runs on the main thread and is cleared, so it fires at most once per stored
        // callback.
        MainLooperHelper.getInstance().runOnMainThread {
            fail?.invoke(bleOptionException.errorCode, bleOptionException.errorMessage ?: "")
            fail = null
        }
    }

    override fun disconnect() {
        super.disconnect()

    }

    /**
     * Prefers the in-memory key when non-empty; otherwise returns the locally stored hex, which
     * may be null.
     */
    fun getLTMK(did: String): String? {
        return if (bleData.ltmk.isEmpty()) {
            mDepository.getLTMKByLocal(did)
        } else {
            Hex.toHexString(bleData.ltmk)
        }
    }

    override fun handleData(cmd: ByteArray, dataList: ByteArray, device: BluetoothDevice) {
        // The matching reply goes to the pending caller, which is not cleared here, and also runs
        // the command branch below.
        if (cmdBytes.contentEquals(cmd)) {
            emitter?.onSuccess(dataList)
            continuation?.resume(dataList)
        }
        when (BleCommand.getCommand(cmd)) {
            BleCommand.GET_DEVICE_ID -> {
                // Lowercased with Locale.ROOT so the id used as a storage key does not depend on
                // the phone's locale.
                did = dataList.toString(Charsets.UTF_8).lowercase(Locale.ROOT)
                Logs.d("【did】----BLE", did)
                deviceJoinState.value = DeviceJoinState.FetchDeviceId(did)
                if (needRegister) { //需要重新配对
                    register()
                } else {  //发起登录
                    login()
                }
            }

            BleCommand.REGISTER_REQ -> {
                // Reply bytes: result, device ioCapacity, device passcode length and CA support.
                val result = dataList[0]
                val ioCapacity = dataList[1]
                val passcodeLength = dataList[2]
                val supportCa = dataList[3]
                // For example, a device length of 6 and a local length of 16 give a 6-digit random
                // passcode.
                val minPasscodeLength = min(passcodeLength.toInt(), this.passcodeLength) //取两边配置出来的最小值
                when (ioCapacity) {
                    0.toByte() -> {//两边都是OOB
                        write(BleCommand.SYNC_ECC_KEY.bytes, bleData.localPublicKeyNoCompressed)
                    }

                    1.toByte() -> {//网关输出，用户输入
                        if (bleData.passCode.isBlank()) { //尝试生成新的 passcode
                            bleData.passCode = SecureRandomUtil.randomDigits(minPasscodeLength)
                            write(BleCommand.SYNC_ECC_KEY.bytes, bleData.localPublicKeyNoCompressed)
                        }
                    }
                }
            }

            //收到aiot.random,计算 appConfirm
            BleCommand.SYNC_ECC_KEY -> {
                // The remote key is stored before the values below are read from bleData.
                bleData.remoteKey = dataList
                val appRandom = bleData.appRandom
                val pairingKey = bleData.authValue
                val sessionRecoveryKey = bleData.sharedKey
                val toBeAuthenticated = bleData.aiotRandom
                // HMAC-SHA256 over appRandom followed by authValue, with sharedKey as the second
                // argument. A null result becomes empty, so the payload is then just appRandom
                // plus aiotRandom.
                val appConfirm = HmacUtils.hmacSha256(appRandom + pairingKey, sessionRecoveryKey) ?: byteArrayOf()
                val valueBytes = appConfirm + appRandom + toBeAuthenticated
                Logs.d("appConfirm：${Hex.toHexString(appConfirm)}\nappRandom：${Hex.toHexString(appRandom)}\naiotRandom: ${Hex.toHexString(toBeAuthenticated)}\n")
                write(BleCommand.REG_VERIFY_REQ.bytes, valueBytes)
            }

            BleCommand.REG_VERIFY_REQ -> {
                // Reply layout: bytes 0 to 31 are the confirm and bytes 32 to 47 are the random.
                // For a 64-byte reply, the last 16 bytes (48 to 63) are the integrity code.
                val aiotConfirm = dataList.take(32).toByteArray()
                val aiotRandom = dataList.copyOfRange(32,48)
                val aalMessageIntegrityCode = dataList.takeLast(16).toByteArray()
                val aiotConfirmTemp = aiotRandom + bleData.authValue
                val hmacSha256 = (HmacUtils.hmacSha256(aiotConfirmTemp, bleData.sharedKey) ?: byteArrayOf())
                bleData.saveRegisterData()
                // Result is 1 only for a non-empty HMAC that matches. The sent byte is result xor
                // 1, so a match sends 0 and a mismatch sends 1.
                val result = if (hmacSha256.isNotEmpty() && (aiotConfirm contentEquals hmacSha256)) 1 else 0
                registerVerified = result != 0
                write(BleCommand.REGISTER_RESULT.bytes, byteArrayOf((result xor 1).toByte()))
                if (result != 0) {
                    // The MAC is sent without colons, for example AA:BB:CC:DD:EE:FF becomes
                    // AABBCCDDEEFF.
                    putLTMK(macAddress = device.address.replace(":", ""))
                }
            }

            BleCommand.REGISTER_RESULT -> {
                // Ignores a result that arrives after a failed or unchecked confirm.
                if (!registerVerified) {
                    return
                }
                deviceJoinState.value = DeviceJoinState.RegisterSuccess
                loginSuccess = true
                //配对完成
                login()
            }

            BleCommand.START_LOGIN -> {
                bleData.remoteKey = dataList
                bleData.saveLoginData()
                // CRC32 runs over bytes 1 to 64 of the remote key, since the range end is
                // exclusive. toInt keeps the low 32 bits, which are written big-endian and then
                // encrypted.
                val crc = CRC32()
                crc.update(bleData.remoteKey?.copyOfRange(1, 65))
                val associationFeedback = bleData.encrypt(BleByteUtils.intToBytesBig(crc.value.toInt()))
                write(BleCommand.VERIFY_LOGIN.bytes, associationFeedback)
            }

            BleCommand.VERIFY_LOGIN -> {
                // Any VERIFY_LOGIN reply counts as success; success is not cleared after it runs.
                deviceJoinState.value = DeviceJoinState.LoginSuccess
                success?.invoke()
            }

            else -> {
            }
        }
    }

    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        super.onDataReceived(device, data)
    }

    @SuppressLint("CheckResult")
    fun queryLTML(did: String, block: () -> Unit) {
        if (loginSuccess && mDepository.hasLTMK(did)) {
            useLocalLtmk(did, block)
            return
        }
        if (did.startsWith("matt.")) {//matter协议
            mDepository.getBleInfo(did)
                .observeOn(AppSchedulers.scheduler())
                .subscribe({
                    val ltmk = it.data.getString("ltmk").apply {
                        Logs.d("matter获取ltmk：${this?.length ?: 0}")
                    }
                    if (!ltmk.isNullOrBlank()) { //获取到新的ltmk,更新到本地
                        bleData.ltmk = Hex.decode(ltmk)
                        mDepository.putLTMKByLocal(did, ltmk)
                        block()
                    } else { //服务器没有匹配到
                        useLocalLtmk(did, block)
                    }
                }, {
                    useLocalLtmk(did, block)
                    it.printStackTrace()
                })
        } else {
            // Reads the value field of the first JSON object in the response data.
            mDepository.resRead(did, mutableListOf("8.0.2328"))
                .observeOn(AppSchedulers.scheduler())
                .subscribe({ response ->
                    val ltmk: String =
                        response.data?.toList(JSONObject::class.java)?.firstOrNull()?.getString("value") ?: ""
                    Logs.d("获取ltmk：${ltmk.length}")
                    if (!ltmk.isNullOrBlank()) { //获取到新的ltmk,更新到本地
                        bleData.ltmk = Hex.decode(ltmk)
                        mDepository.putLTMKByLocal(did, ltmk)
                        block()
                    } else { //服务器没有匹配到
                        useLocalLtmk(did, block)
                    }
                }, {
                    useLocalLtmk(did, block)
                    it.printStackTrace()
                })
        }
    }

    /**
     * Stores the callbacks. With no did it fetches the id first, and handleData then chooses.
     * Otherwise it registers only while needRegister is set and no registration has succeeded.
     */
    fun reAuthentication(success: (() -> Unit)? = null, fail: ((error: Int, msg: String?) -> Unit)? = null) {
        this.success = success
        this.fail = fail
        if (did.isBlank()) { //获取 device ID
            requestDeviceId()
        } else {
            if (needRegister && !loginSuccess) {
                register()
            } else { //直接登录
                login()
            }
        }
    }

    fun startBleAccess(scanResult: ScanResult, passCode: String?) {
        oobEnable = !passCode.isNullOrBlank()
        bleData.passCode = passCode ?: ""
        val data = getMPBroadcastResult(scanResult)
        //需要配对的设备或者强制绑定的设备
        needRegister = (data?.IsCommissioned == 0) && needRegister
        reAuthentication()
    }

}
