/*
 * Builds an encrypted remote command for a door lock. The server time is packed with a lock code
 * chosen by the open flag and a reversed CRC-16 of that code into a hex buffer. Two per-device
 * values, keyid and randomString, are then read from a key file in the app's files directory, and
 * the buffer is encrypted through AESCBCUtil. The keyid value and the shortened ciphertext hex are
 * joined for the success callback, while each failing step reports its own key name to the error
 * callback.
 */
package com.drabevan.module.alink.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.core.content.FileProvider

import app.checksum.Crc16Utils

import com.google.crypto.tink.subtle.Bytes
import com.google.crypto.tink.subtle.Hex
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.alink.model.repository.CommonRepository

import schedulers.AppSchedulers

import java.io.BufferedInputStream
import java.io.File
import java.nio.charset.Charset

object DoorLockUtil {

    /**
     * These names form the suffixes of the lines looked up in the key file and double as the error
     * strings reported when a lookup or the encryption fails.
     */
    const val DEVICE_UUID_KEY_NUM_ID = "keyid"
    const val RANDOM_STRING_KEY = "randomString"
    const val AES256CBC = "aes256cbc"

    private val commonRepository by lazy {
        CommonRepository()
    }

    /**
     * Any failure, such as an odd-length hex string that Hex.decode rejects, is caught and
     * reported as function(null) rather than thrown.
     */
    private fun encryptAES256CBC(srcData: String, key: String, function: (String?) -> Unit) = try {
        //目的意义为补 0 把原先的key长度补齐为 32 的倍数
        var lackNumber: Int = (32 - key.length % 32).let {
            it % 32 }

        val sb = StringBuilder(key)
        for (i in 0 until lackNumber) sb.append('0')
        val completeKey = sb.toString()

        val decodedKey = Hex.decode(completeKey)
        val decodeData = Hex.decode(srcData)

        val encrypted = AESCBCUtil.encrypt(decodedKey, decodeData)
        // Cuts the ciphertext hex to the padded key length, e.g. 32 characters when key had 28.
        val shortHex = Hex.encode(encrypted).substring(0, key.length + lackNumber)
        function(shortHex)
    } catch (e: Throwable) {
        e.printStackTrace()
        function(null)
    }




    /**
     * Creates an empty encypt.txt in filesDir on first use, so a lookup reads an empty file
     * instead of failing; the authority packageName plus ".fileprovider" must match a FileProvider
     * declared for the app, or getUriForFile throws.
     */
    private fun getFileUri(context: Context): Uri? {
        val keyChain = context.filesDir.absolutePath + File.separator + "encypt.txt"
        val file = File(keyChain)
        if (!file.exists()) {
            file.createNewFile()
        }
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(keyChain))
    }

    /**
     * Returns 8 bytes, the four for the millisecond remainder first and then the four for whole
     * seconds, e.g. 5250 gives 250 and 5.
     */
    private fun getTimeToHexString(timestamp: Long): ByteArray {

        // 取毫秒部分转换
        val time_ms = timestamp % 1000
        // 取秒部分转换
        val time_s = timestamp / 1000
        val bytes = Bytes.intToByteArray(4, time_ms.toInt())
        val bytes1 = Bytes.intToByteArray(4, time_s.toInt())

        return bytes + bytes1
    }


    /**
     * Reads every line of the key file, and the last line starting with keyPrefix wins. The text
     * between its first and second ':' is returned, e.g. "M_D_keyid:42" gives "42". A matching
     * line without ':' is returned whole, no match gives an empty string and any exception gives
     * null. The callback runs before this function returns.
     */
    private fun queryKeyChainKeyValue(context: Context, keyPrefix: String, call: (String?) -> Unit) {
        try {
            val uri = getFileUri(context)
            if (uri == null) {
                call(null)
                return
            }
            context.contentResolver.openInputStream(uri).use { inputStream ->
                var value: String? = ""
                BufferedInputStream(inputStream).bufferedReader(Charset.defaultCharset()).use { reader ->
                    reader.readLines().let { lines ->
                        lines.forEach { item ->
                            if (item.startsWith(keyPrefix))
                                value = item
                        }
                    }
                }

                val list = value?.split(':')
                if (list != null && list.size > 1) {
                    call(list[1])
                    return@queryKeyChainKeyValue
                } else {
                    call(value)
                    return@queryKeyChainKeyValue
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            Log.e("EncrptModule", "error = $e")
            call(null)
        }
    }

    private fun openDoorLockByRemote(
        context: Context,
        timestamp: Long,
        lockId: String,
        deviceId: String,
        model: String,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            // Key lines are named model_deviceId_keyname, the same pattern
            // hasDoorLockRemoteControlKey checks.
            val prefix = "${model}_${deviceId}_"

            val crcLockBuf = Hex.decode(lockId)
            val crc16Code = Crc16Utils.computeCrc16(crcLockBuf)!!
            // 注意这里需要将上面计算的crc16的字节进行反转
            val reversBuf = crc16Code.reversedArray()
            val time_num_hex = getTimeToHexString(timestamp)
            val time_num_str = Hex.encode(time_num_hex)
            // codeBuf is the hex of the 8 time bytes, then the lock code, then the reversed CRC
            // hex.
            val codeBuf = time_num_str + lockId + Hex.encode(reversBuf)
            // The lookups and the encryption are nested callbacks that all run synchronously:
            // keyid first, then randomString.
            queryKeyChainKeyValue(context, prefix + DEVICE_UUID_KEY_NUM_ID) {
                if (it.isNullOrBlank()) {
                    onError(DEVICE_UUID_KEY_NUM_ID)
                    return@queryKeyChainKeyValue
                }
                // Inside this block, it still refers to the keyid value, so success delivers keyid
                // directly followed by the ciphertext hex; randomString goes in as srcData and
                // codeBuf as the key to be padded.
                queryKeyChainKeyValue(context, prefix + RANDOM_STRING_KEY) { randomString ->
                    if(randomString.isNullOrBlank()) {
                        onError(RANDOM_STRING_KEY)
                        return@queryKeyChainKeyValue
                    }
                    // AES CBC
                    encryptAES256CBC(randomString, codeBuf) { aes256cbc ->
                        if (aes256cbc.isNullOrBlank()) {
                            onError(AES256CBC)
                            return@encryptAES256CBC
                        } else {
                            onSuccess("${it}${aes256cbc}")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e.message ?: "")
        }
    }

    @SuppressLint("CheckResult")
    fun doorLockRemoteControl(
        open: Boolean,
        deviceId: String,
        deviceModel: String,
        block: (String) -> Unit,
        error: (String) -> Unit
    ) {
        commonRepository.getServiceTime().observeOn(AppSchedulers.observeScheduler()).subscribe({
            // The lock code picked here feeds both the CRC and codeBuf; getApp() supplies the
            // context, so callers pass none.
            openDoorLockByRemote(getApp(), it!!, if (!open) "017401" else "017400", deviceId, deviceModel, block, error)
        }) {
            // A failure fetching the service time goes straight to error with its message, or an
            // empty string when it has none.
            error(it.message ?: "")
        }
    }

    fun hasDoorLockRemoteControlKey(context: Context, deviceId: String, deviceModel: String, promise: (Boolean) -> Unit) {
        // Only checks that a non-blank keyid line exists; randomString is not looked up, so true
        // does not ensure a later open succeeds.
        val ctx = context.applicationContext
        queryKeyChainKeyValue(ctx, "${deviceModel}_${deviceId}_${DEVICE_UUID_KEY_NUM_ID}") { value ->
            promise(
                !value.isNullOrBlank()
            )
        }
    }
}
