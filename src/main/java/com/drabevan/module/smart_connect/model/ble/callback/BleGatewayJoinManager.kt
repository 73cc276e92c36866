/*
 * Drives a BLE gateway through registration and login by writing commands through
 * MelnovikBleManager and reacting to each reply in handleData. startBleAccess picks register() or
 * login(). After that, each reply's command selects the next write, in the order REGISTER_REQ,
 * SYNC_ECC_KEY, REG_VERIFY_REQ, REGISTER_RESULT, START_LOGIN, VERIFY_LOGIN. Progress and failures
 * go out through deviceJoinState. writeByRx wraps one command in a Single that completes on the
 * next reply with the same command, using the shared cmdBytes and emitter fields.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult

import androidx.lifecycle.MutableLiveData

import schedulers.AppSchedulers

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.model.ble.MelnovikBleManager
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import com.drabevan.module.smart_connect.model.ble.join.DeviceJoinState
import com.drabevan.module.smart_connect.model.ble.join.LumiFrameData
import com.drabevan.module.smart_connect.utils.BleByteUtils
import com.drabevan.module.smart_connect.utils.HmacUtils
import com.drabevan.module.smart_connect.utils.SecureRandomUtil

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.security.MessageDigest
import java.util.zip.CRC32

import kotlin.math.min

import org.bouncycastle.util.encoders.Hex

open class BleGatewayJoinManager(val mBleManager: MelnovikBleManager) : BleDataCallBackImpl() {

    /**
     * handleData sets this with value, which LiveData allows only on the main thread; bleError
     * uses postValue instead.
     */
    val deviceJoinState: MutableLiveData<DeviceJoinState> = MutableLiveData()
    /**
     * Holds the command and emitter of the latest writeByRx subscription; a newer subscription
     * overwrites both, so only that latest request can be completed.
     */
    private var cmdBytes: ByteArray = byteArrayOf()
    private var emitter: SingleEmitter<ByteArray>? = null

    /**
     * Caps the passcode length the device asks for; e.g. a request for 20 digits gets 16.
     */
    private var passcodeLength: Int = 16
    /**
     * The REG_VERIFY_REQ check writes this flag; the REGISTER_RESULT reply reads and clears it.
     */
    private var registerVerified: Boolean = false
    override val useRealSize: Boolean = true

    override fun bleError(bleOptionException: BleOptionException) {
        super.bleError(bleOptionException)
        // Code 10 retries login and code 14 restarts registration, without disconnecting or
        // reporting; any other code ends the attempt.
        when (bleOptionException.errorCode) {
            10 -> {
                login()
            }
            14 -> {
                register()
            }
            else -> {
                // 10007 skips the disconnect but is still reported
                if (bleOptionException.errorCode != 10007) {
                    mBleManager.disconnected()
                }
                deviceJoinState.postValue(
                    DeviceJoinState.DataError(
                        bleOptionException.errorCode,
                        bleOptionException.errorMessage
                    )
                )
                emitter?.onError(bleOptionException)
            }
        }
    }

    override fun handleData(cmd: ByteArray, dataList: ByteArray, device: BluetoothDevice) {
        // A match completes the pending Single, and the reply is still dispatched below.
        if (cmdBytes.contentEquals(cmd)) {
            emitter?.onSuccess(dataList)
        }
        val commandString = Hex.toHexString(cmd)
        when {
            commandString == Hex.toHexString(BleCommand.REGISTER_REQ.bytes) -> {
                val version = dataList[0]
                val needsKey = dataList[1]
                val remotePasscodeLength = dataList[2]
                val randomLength = dataList[3]
                val passcodeLengthInt = min(remotePasscodeLength.toInt(), passcodeLength)
                // The reply needs at least four bytes. A 1 in byte 1 generates a random passcode
                // before the public key is sent, and 0 sends only the key. Any other value writes
                // nothing, so the exchange stops. Example: a remote length of 10 under the cap of
                // 16 gives 10 digits.
                when (dataList[1].toInt()) {
                    1 -> {
                        bleData.passCode = SecureRandomUtil.randomDigits(passcodeLengthInt)
                        write(BleCommand.SYNC_ECC_KEY.bytes, bleData.localPublicKeyNoCompressed)
                    }

                    0 -> {
                        write(BleCommand.SYNC_ECC_KEY.bytes, bleData.localPublicKeyNoCompressed)
                    }

                    else -> {}
                }
            }

            commandString == Hex.toHexString(BleCommand.SYNC_ECC_KEY.bytes) -> {
                // appConfirm is the HMAC of appRandom followed by authValue under sharedKey; a
                // null HMAC becomes empty, so only appRandom and aiotRandom are sent.
                bleData.remoteKey = dataList
                val appRandom = bleData.appRandom
                val authValue = bleData.authValue
                val sharedKey = bleData.sharedKey
                val aiotRandom = bleData.aiotRandom
                val hBytes = appRandom + authValue
                val appConfirm = HmacUtils.hmacSha256(hBytes, sharedKey) ?: byteArrayOf()
                val appVerifyBytes = appConfirm + appRandom + aiotRandom
                Logs.d(
                    "appConfirm：${Hex.toHexString(appConfirm)}" +
                            "\nappRandom：${Hex.toHexString(appRandom)}" +
                            "\naiotRandom: ${Hex.toHexString(aiotRandom)}\n"
                )
                write(BleCommand.REG_VERIFY_REQ.bytes, appVerifyBytes)
            }

            commandString == Hex.toHexString(BleCommand.REG_VERIFY_REQ.bytes) -> {
                // The payload needs at least 48 bytes: 32 of device confirm, then 16 of device
                // random from offset 32.
                val aiotConfirm = dataList.take(32).toByteArray()
                val aiotRandom = dataList.copyOfRange(32, 48)
                val aiotVerifyMac = dataList.takeLast(16).toByteArray()
                val authValue = bleData.authValue
                val hmacByteArray = aiotRandom + authValue
                val aiotConfirmCheck =
                    HmacUtils.hmacSha256(hmacByteArray, bleData.sharedKey) ?: byteArrayOf()
                // MessageDigest.isEqual does not stop at the first differing byte; an empty
                // recomputed HMAC counts as failure.
                val verified = aiotConfirmCheck.isNotEmpty() &&
                        MessageDigest.isEqual(aiotConfirm, aiotConfirmCheck)
                registerVerified = verified
                if (verified) {
                    bleData.saveRegisterData()
                }
                // 0 reports success and 1 reports failure; registration data is saved only on
                // success.
                val successByte: Byte = if (!verified) {
                    1
                } else {
                    0
                }
                write(BleCommand.REGISTER_RESULT.bytes, byteArrayOf(successByte))
            }

            commandString == Hex.toHexString(BleCommand.REGISTER_RESULT.bytes) -> {
                // Clearing the flag makes a later REGISTER_RESULT without a new check disconnect.
                if (registerVerified) {
                    registerVerified = false
                    deviceJoinState.value = DeviceJoinState.RegisterSuccess
                    login()
                } else {
                    mBleManager.disconnected()
                }
            }

            commandString == Hex.toHexString(BleCommand.START_LOGIN.bytes) -> {
                bleData.remoteKey = dataList
                bleData.saveLoginData()
                // The CRC covers bytes 1 to 64 of the device key, so the key needs 65 bytes. The
                // Long result is cut to its low 32 bits, written big-endian as four bytes,
                // encrypted and sent as VERIFY_LOGIN.
                val crc32 = CRC32()
                val remoteKey = bleData.remoteKey
                crc32.update(
                    remoteKey?.copyOfRange(1, 65)
                )
                write(
                    BleCommand.VERIFY_LOGIN.bytes, bleData.encrypt(
                        BleByteUtils.intToBytesBig(
                            crc32.value.toInt()
                        )
                    )
                )
            }

            commandString == Hex.toHexString(BleCommand.VERIFY_LOGIN.bytes) -> {
                deviceJoinState.value = DeviceJoinState.LoginSuccess
            }

            commandString == Hex.toHexString(BleCommand.DATA_CHANNEL.bytes) -> {
                deviceJoinState.value = DeviceJoinState.SentSuccess(dataList)
            }
        }
    }

    fun login() {
        write(BleCommand.START_LOGIN.bytes, bleData.localPublicKeyNoCompressed)
    }

    fun register() {
        // Sends the fixed request 01 03 0A 00. These locals shadow the passcodeLength field, which
        // only caps the device's reply.
        val version = 1
        val needsKey = 3
        val passcodeLength = 10
        val randomLength = 0
        val value = byteArrayOf(
            version.toByte(),
            needsKey.toByte(),
            passcodeLength.toByte(),
            randomLength.toByte()
        )
        write(BleCommand.REGISTER_REQ.bytes, value)
    }

    /**
     * Completes with the payload of the next DATA_CHANNEL reply, which also posts SentSuccess.
     */
    fun sendData(byteArray: ByteArray, resendFlag: Boolean = false): Single<ByteArray> =
        writeByRx(
            BleCommand.DATA_CHANNEL.bytes, byteArray, resendFlag
        )

    fun startBleAccess(scanResult: ScanResult) {
        val mac: String? = LumiFrameData.getMacByScanResult(
            scanResult.scanRecord?.bytes ?: byteArrayOf()
        )
        // A MAC parsed from the advertisement takes precedence over the device address. E.g.
        // AA:BB:CC:DD:EE:FF decodes to AA BB CC DD EE FF, and its reverse FF EE DD CC BB AA is
        // copied into oob from index 0.
        var macFinal = scanResult.device.address
        if (!mac.isNullOrBlank()) {
            macFinal = mac
        }
        Hex.decode(
            macFinal.replace(
                ":", ""
            )
        ).reversedArray().copyInto(bleData.oob)
        // If there are no scan record bytes, registration is chosen.
        scanResult.scanRecord?.bytes?.let { bytes ->
            LumiFrameData(bytes).apply {
                if (frameControl.needRegister) {
                    register()
                } else {
                    login()
                }
            }
        } ?: register()
    }

    /**
     * The manager receives this object as the callback that later gets handleData and bleError.
     */
    override fun write(data: ByteArray, onError: ((error: Int) -> Unit)?) =
        mBleManager.writeByteArray(this, data, onError)

    override fun writeByRx(
        cmd: ByteArray, byteArray: ByteArray, resendFlag: Boolean, times: Int, maxTimes: Byte,
    ): Single<ByteArray> {
        // Nothing is written until subscription. A write failure errors the Single with the
        // returned code.
        return Single.create<ByteArray> {
            cmdBytes = cmd
            emitter = it
            this.write(cmd, byteArray, resendFlag, times, maxTimes) { error ->
                it.onError(BleOptionException(errorCode = error))
            }
        }.subscribeOn(AppSchedulers.background())
    }
}
