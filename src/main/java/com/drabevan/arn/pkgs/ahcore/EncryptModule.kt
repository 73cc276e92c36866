/*
 * Bridges React Native JavaScript to AES-CCM, AES-CBC and file encryption helpers, and to a small
 * line-based key-value file. Callers pass keys, nonces and data as hex strings, and results come
 * back as hex through the Promise. Both AES-CCM entry points go through encryptOrDecrypt, which
 * decodes its hex inputs with safeHexDecode; decryption results then pass through sendData. The
 * four file methods derive their key from MD5 of the given key, "+" and ArnBridge's
 * getCurrentDid(), read the whole input file into memory and write the result in one go. The
 * key-value methods keep "key:value" lines, separated by "\r", in encypt.txt under the app files
 * directory; each call reads every line again and rewrites the whole file.
 */
package com.drabevan.arn.pkgs.ahcore

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import app.util4.HexStringCodec
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.utils.encryption.melnovik.AqEdUtils
import com.drabevan.external.utils.MD5Utils
import com.drabevan.lumidevsdk.LumiDevSDK
import org.bouncycastle.util.encoders.Hex
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.Locale
import java.util.UUID

/**
 * The module is registered under MODULE_NAME, and getName returns the same constant, so JavaScript
 * finds it under that name.
 */
@ReactModule(name = EncryptModule.MODULE_NAME)
class EncryptModule(var reactContext: ReactApplicationContext) : BaseJavaModule() {

    /**
     * Shared body of the two AES-CCM bridge methods. type 1 encrypts and type 2 decrypts; the two
     * callers pass only those values, and no other value is handled.
     */
    private fun encryptOrDecrypt(
        secretKey: String?,
        nonce: String?,
        add: String?,
        unEncryptData: String?,
        promise: Promise,
        type: Int
    ) {
        // Only the key and the data are required. An empty nonce or an empty associated-data
        // string is allowed and selects a different call below.
        if (TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(unEncryptData)) {
            promise.reject("-1", "secretKey or  unEncryptData is empty!! ")
            return
        }
        // An empty or null nonce is passed to AqEdUtils as null rather than as an empty array.
        val nonceByte = if (TextUtils.isEmpty(nonce)) null else safeHexDecode(nonce)
        when (type) {
            1 -> //encrypt
            {
                // With no associated data the three-argument overload is used; otherwise the
                // decoded add bytes go in as the third argument.
                if (TextUtils.isEmpty(add)) {
                    promise.resolve(
                        Hex.toHexString(
                            AqEdUtils.encryptAESCCM(
                                safeHexDecode(secretKey),
                                nonceByte,
                                safeHexDecode(unEncryptData)
                            )
                        )
                    )
                } else {
                    promise.resolve(
                        Hex.toHexString(
                            AqEdUtils.encryptAESCCM(
                                safeHexDecode(secretKey),
                                nonceByte,
                                safeHexDecode(add),
                                safeHexDecode(unEncryptData)
                            )
                        )
                    )
                }
            }
            2 -> //decrypt
            {
                // Decrypted bytes are not hex-encoded here directly: sendData handles a null
                // result and strips the trailing bytes first.
                if (TextUtils.isEmpty(add)) {
                    sendData(
                        promise, AqEdUtils.decryptAESCCM(
                            safeHexDecode(secretKey),
                            nonceByte,
                            safeHexDecode(unEncryptData)
                        )
                    )
                } else {
                    sendData(
                        promise, AqEdUtils.decryptAESCCM(
                            safeHexDecode(secretKey),
                            nonceByte,
                            safeHexDecode(add),
                            safeHexDecode(unEncryptData)
                        )
                    )
                }
            }
        }
    }

    @ReactMethod
    fun encryptAESCCM(
        secretKey: String?,
        nonce: String?,
        add: String?,
        unEncryptData: String?,
        promise: Promise
    ) {
        // Thin bridge wrapper that fixes type to 1.
        encryptOrDecrypt(secretKey, nonce, add, unEncryptData, promise, 1)
    }

    @ReactMethod
    fun decryptAESCCM(
        secretKey: String?,
        nonce: String?,
        add: String?,
        encryptData: String?,
        promise: Promise
    ) {
        // Thin bridge wrapper that fixes type to 2.
        encryptOrDecrypt(secretKey, nonce, add, encryptData, promise, 2)
    }

    /**
     * The key is the uppercase MD5 of key + "+" + the current DID. For example, key "abc" and DID
     * "D1" hash the string "abc+D1", and that digest string is turned into bytes by
     * HexStringCodec.hexStringToBytes. The same key and DID are needed later to reverse the result
     * with decryptAqEd.
     */
    @ReactMethod
    fun encryptAqEd(key: String, inputFile: String, outputFile: String, promise: Promise) {
        try {
            val hostDID = ArnBridge.getInstance().getCurrentDid()
            val str1 = "$key+$hostDID"
            // Calculate MD5 hash of str1
            val md5Hash = MD5Utils.getMD5(str1)
            // Convert the MD5 hash to uppercase
            var secretKey = md5Hash.uppercase()

            // Missing parent directories and the output file are created before the streams are
            // opened.
            val outFile = File(outputFile)
            if (outFile.parentFile?.exists() == false) {
                outFile.parentFile?.mkdirs()
            }
            outFile.createNewFile()
            val fis = FileInputStream(inputFile)
            val fos = FileOutputStream(outputFile)
            val byteList = mutableListOf<Byte>()
            var bytes: ByteArray = ByteArray(1024)
            var len = 0

            // The file is read in 1024-byte chunks. Only the first len bytes of each chunk are
            // kept, because the last read can fill the buffer only partly and the rest of the
            // buffer still holds stale data. The whole file ends up in memory as a list of boxed
            // Bytes.
            while ((fis.read(bytes).also { len = it }) != -1) {
                byteList.addAll(bytes.toList().subList(0, len))
            }
            // The whole plaintext is encrypted in a single aqEncrypt call, and its output is
            // written unchanged.
            val encryData = AqEdUtils.aqEncrypt(byteList.toByteArray(), HexStringCodec.hexStringToBytes(secretKey))
            fos.write(encryData);
            fis.close()
            fos.close()
            promise.resolve(outputFile)
        } catch (e: Throwable) {
            e.printStackTrace()
            promise.reject(e)
        }
    }

    /**
     * Mirror of encryptAqEd. The key is derived the same way and aqDecrypt is applied to the whole
     * file contents.
     */
    @ReactMethod
    fun decryptAqEd(key: String, inputFile: String, outputFile: String, promise: Promise) {
        try {
            val hostDID = ArnBridge.getInstance().getCurrentDid()
            val str1 = "$key+$hostDID"
            // Calculate MD5 hash of str1
            val md5Hash = MD5Utils.getMD5(str1)
            // Convert the MD5 hash to uppercase
            var secretKey = md5Hash.uppercase()

            val outFile = File(outputFile)
            if (outFile.parentFile?.exists() == false) {
                outFile.parentFile?.mkdirs()
            }
            outFile.createNewFile()
            val fis = FileInputStream(inputFile)
            val fos = FileOutputStream(outputFile)
            val byteList = mutableListOf<Byte>()
            var bytes: ByteArray = ByteArray(1024)
            var len = 0

            while ((fis.read(bytes).also { len = it }) != -1) {
                byteList.addAll(bytes.toList().subList(0, len))
            }
            val decryData = AqEdUtils.aqDecrypt(byteList.toByteArray(), HexStringCodec.hexStringToBytes(secretKey))
            fos.write(decryData);
            fis.close()
            fos.close()
            promise.resolve(outputFile)
        } catch (e: Throwable) {
            promise.reject(e)
        }
    }

    /**
     * Unlike encryptAqEd, the key goes to LumiDevSDK as the uppercase digest string itself, and
     * the file bytes go in as a hex string.
     */
    @ReactMethod
    fun encryptAqEd2(key: String, inputFile: String, outputFile: String, promise: Promise) {
        try {
            val hostDID = ArnBridge.getInstance().getCurrentDid()
            val str1 = "$key+$hostDID"
            // Calculate MD5 hash of str1
            val md5Hash = MD5Utils.getMD5(str1)
            // Convert the MD5 hash to uppercase
            var secretKey = md5Hash.uppercase()

            val outFile = File(outputFile)
            if (outFile.parentFile?.exists() == false) {
                outFile.parentFile?.mkdirs()
            }
            outFile.createNewFile()
            val fis = FileInputStream(inputFile)
            val fos = FileOutputStream(outputFile)
            val byteList = mutableListOf<Byte>()
            var bytes: ByteArray = ByteArray(1024)
            var len = 0

            while ((fis.read(bytes).also { len = it }) != -1) {
                byteList.addAll(bytes.toList().subList(0, len))
            }
            val encData = LumiDevSDK.aesEncryptedContent(secretKey, AqEdUtils.byteArrayToHexString(byteList.toByteArray()))
            // The SDK returns a String, which is written as UTF-8 bytes, the default of Kotlin's
            // toByteArray.
            fos.write(encData.toByteArray())
            fis.close()
            fos.close()
            promise.resolve(outputFile)
        } catch (e: Throwable) {
            e.printStackTrace()
            promise.reject(e)
        }
    }

    /**
     * Inverse of encryptAqEd2. The file is read as UTF-8 text and decrypted with the same derived
     * key string. The decrypted text is hex, which is turned back into raw bytes before it is
     * written.
     */
    @ReactMethod
    fun decryptAqEd2(key: String, inputFile: String, outputFile: String, promise: Promise) {
        try {
            val hostDID = ArnBridge.getInstance().getCurrentDid()
            val str1 = "$key+$hostDID"
            // Calculate MD5 hash of str1
            val md5Hash = MD5Utils.getMD5(str1)
            // Convert the MD5 hash to uppercase
            var secretKey = md5Hash.uppercase()

            val outFile = File(outputFile)
            if (outFile.parentFile?.exists() == false) {
                outFile.parentFile?.mkdirs()
            }
            outFile.createNewFile()
            val fis = FileInputStream(inputFile)
            val fos = FileOutputStream(outputFile)
            val byteList = mutableListOf<Byte>()
            var bytes: ByteArray = ByteArray(1024)
            var len = 0

            while ((fis.read(bytes).also { len = it }) != -1) {
                byteList.addAll(bytes.toList().subList(0, len))
            }
            val decryData = LumiDevSDK.aesDecryptedContent(secretKey, String(byteList.toByteArray()))
            fos.write(AqEdUtils.hexStringToByteArray(decryData))
            fis.close()
            fos.close()
            promise.resolve(outputFile)
        } catch (e: Throwable) {
            promise.reject(e)
        }
    }

    /**
     * data is a hex string, right-padded with '0' characters to a multiple of 32 hex characters
     * (16 bytes). For example, length 10 gives paddingSize (32 - 10) % 32 = 22, so 32 characters
     * are encrypted. Length 32 gives (32 - 0) % 32 = 0, so nothing is added.
     */
    @ReactMethod
    fun encryptAES256CBC(
        key: String,
        data: String,
        promise: Promise
    ) {
        kotlin.runCatching {
            // 计算需要填充的字节数
            val paddingSize = (32 - data.length % 32) % 32
            // 如果已经是32的倍数就无需添加填充
            val paddedUnEncryptData = if (0 == paddingSize) {
                data
            } else {
                val stringBuilder = StringBuilder(data)

                for (i in 0 until paddingSize) {
                    stringBuilder.append('0') // 添加相应数量的 '0'
                }

                stringBuilder.toString()
            }

            // This is the padded hex length, and it sets the length of the returned ciphertext.
            val dataLen = paddedUnEncryptData.length
            val encryptedData = AqEdUtils.encryptCbcWithSha1(
                HexStringCodec.hexStringToBytes(paddedUnEncryptData),
                HexStringCodec.hexStringToBytes(key)
            )
            val fullString =
                Hex.toHexString(
                    encryptedData
                )
            // Only as many hex characters as the padded input are returned, and any further output
            // from encryptCbcWithSha1 is dropped. If the output were shorter, substring would
            // throw, and onFailure would reject the promise.
            val encryptData = fullString.substring(0, dataLen)
            promise.resolve(encryptData)
        }.onFailure {
            promise.reject(it)
        }
    }


    /**
     * No padding or truncation is done here: the full decrypted byte array comes back as hex.
     */
    @ReactMethod
    fun decryptAES256CBC(
        key: String,
        data: String,
        promise: Promise
    ) {
        kotlin.runCatching {
            promise.resolve(
                Hex.toHexString(
                    AqEdUtils.decryptCbcWithSha1(
                        HexStringCodec.hexStringToBytes(data),
                        HexStringCodec.hexStringToBytes(key)
                    )
                )
            )
        }.onFailure {
            promise.reject(it)
        }
    }


    /**
     * Returns length * 2 hex characters. The range 0..length*2 is inclusive, so it runs 2L+1
     * times. Each toHexString of a non-negative int adds 1 to 8 characters, so the text is always
     * long enough to cut. For example, length 4 runs 9 times, giving at least 9 characters, and
     * the first 8 are returned.
     */
    @ReactMethod
    fun generateByteRandomString(length: Int, promise: Promise) {
        val rd = SecureRandom()
        val sb = StringBuilder()
        for (i in 0..length * 2) {
            sb.append(Integer.toHexString(rd.nextInt(Int.MAX_VALUE)))
        }
        promise.resolve(sb.substring(0, length * 2).toString())
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * Creates encypt.txt in filesDir if it is missing and returns a content URI for it under the
     * authority packageName + ".fileprovider". FileProvider throws if that path is not covered by
     * the provider's configured paths.
     */
    private fun getFileUri(): Uri? {
        val filePath =
            reactContext.filesDir.absolutePath + File.separator + "encypt.txt"
        val file = File(filePath)
        if (!file.exists()) {
            file.createNewFile()
        }
        return FileProvider.getUriForFile(
            reactContext,
            reactContext.packageName.toString() + ".fileprovider",
            File(filePath)
        )
    }

    // 添加属性
    @ReactMethod
    fun addKeyChainUUID(key: String, promise: Promise) {
        // content is left at its default "", so insertKeyValue stores a freshly generated UUID
        // under key.
        insertKeyValue(key, promise = promise)
    }

    @ReactMethod
    fun addKeyChainKeyValue(key: String, value: String, promise: Promise) {
        insertKeyValue(key, value, promise)
    }

    // 查询属性
    @ReactMethod
    fun queryKeyChainKeyValue(key: String, promise: Promise) {
        // Lines are read with readLines, which splits on the "\r" separators the insert methods
        // write.
        try {
            val fileUri = getFileUri()
            if (fileUri == null) {
                promise.resolve("")
                return
            } else {
                val inputToRead = reactContext.contentResolver.openInputStream(fileUri)

                // 为读取器创建缓冲输入流
                val bufferedReader = BufferedInputStream(inputToRead).bufferedReader(Charset.defaultCharset())
                // 使用readLines()函数逐行读取文本内容并添加到列表中
                val lines = bufferedReader.readLines()
                var result = ""
                kotlin.run {
                    // Matching is by prefix: key "id" also matches "idx:...". return@forEach only
                    // moves to the next element and does not stop the loop, so the last matching
                    // line wins.
                    lines.forEach { line ->
                        if (line.startsWith(key)) {
                            result = line
                            return@forEach
                        }
                    }
                }
                // For the line "id:1234", the value "1234" is returned. Only the text between the
                // first and second ':' comes back. With no match, result stays "" and "" is
                // resolved.
                val tmp = result.split(":")
                if (tmp.count() > 1) {
                    promise.resolve(tmp[1])
                } else {
                    promise.resolve(result)
                }
                // 关闭读取器和输入流
                bufferedReader.close()
                inputToRead?.close()
                return
            }
        } catch (e: Throwable) {
            Log.d("EncrptModule", "error = " + e)
            promise.reject(e)
        }
    }

    // 修改属性
    private fun insertSingleKeyValue(key: String, content: String, promise: Promise) {
        // Rewrites the file without any line that starts with key, then appends content, which
        // already ends in "\r". All lines are read into memory before the output stream is opened.
        try {
            val keyValueArray = mutableListOf<String>()
            val fileUri = getFileUri()
            if (fileUri == null) {
                promise.resolve("")
                return
            }
            val inputToRead = reactContext.contentResolver.openInputStream(fileUri)
            // 为读取器创建缓冲输入流
            val bufferedReader = BufferedInputStream(inputToRead).bufferedReader(Charset.defaultCharset())
            // 使用readLines()函数逐行读取文本内容并添加到列表中
            val lines = bufferedReader.readLines()
            keyValueArray.addAll(lines)
            // The iterator removes from the copy keyValueArray. What gets written is writeData,
            // which receives only the lines that are kept, each followed by "\r".
            val inputIterator = keyValueArray.iterator()
            val writeData = StringBuilder()
            kotlin.run {
                inputIterator.forEach { line ->
                    if (line.startsWith(key)) {
                        inputIterator.remove()
                    } else {
                        writeData.append(line + "\r")
                    }
                }
            }
            writeData.append(content)
            val outputToWrite = reactContext.contentResolver.openOutputStream(fileUri)
            if (outputToWrite != null) {
                val data = writeData.toString().toByteArray()
                outputToWrite.write(data)
            }
            // 关闭读取器和输入流
            bufferedReader.close()
            inputToRead?.close()
            outputToWrite?.close()
            promise.resolve("")
        } catch (e: Throwable) {
            promise.reject(e)
        }
    }

    /**
     * Builds the stored line "key:value\r". If content is empty, the value is a random UUID with
     * its dashes removed and uppercased, which gives 32 hex characters. For example, "id" becomes
     * "id:3F2A...\r".
     */
    private fun insertKeyValue(key: String, content: String = "", promise: Promise) {
        try {
            val fileUri = getFileUri()
            if (fileUri == null) {
                // In this branch content is ignored and a UUID is always stored.
                var uuidValue = UUID.randomUUID().toString()
                uuidValue = uuidValue.replace("-", "")
                uuidValue = uuidValue.uppercase(Locale.getDefault())
                val writeData = "$key:" + uuidValue + "\r"
                insertSingleKeyValue(key, writeData, promise)
                return
            } else {
                var uuidValue = UUID.randomUUID().toString()
                uuidValue = uuidValue.replace("-", "")
                uuidValue = uuidValue.uppercase(Locale.getDefault())
                val writeData =
                    if (content.isEmpty()) "$key:" + uuidValue + "\r" else "$key:$content" + "\r"
                insertSingleKeyValue(key, writeData, promise)
                return
            }
        } catch (e: Throwable) {
            Log.d("EncrptModule", "error = " + e)
            promise.reject(e)
        }
    }

    // 删除属性
    @ReactMethod
    fun deleteKeyChainKeyValue(key: String, promise: Promise) {
        // Uses the same prefix filter as insertSingleKeyValue but appends nothing, so deleting "a"
        // also removes a line such as "ab:...".
        try {
            val fileUri = getFileUri()
            if (fileUri == null) {
                promise.resolve("")
            } else {
                val inputToRead = reactContext.contentResolver.openInputStream(fileUri)

                // 为读取器创建缓冲输入流
                val bufferedReader = BufferedInputStream(inputToRead).bufferedReader(Charset.defaultCharset())
                // 使用readLines()函数逐行读取文本内容并添加到列表中
                val lines = bufferedReader.readLines()
                val lineArray = mutableListOf<String>()
                lineArray.addAll(lines)
                val inputIterator = lineArray.iterator()
                val writeData = StringBuilder()
                kotlin.run {
                    inputIterator.forEach { line ->
                        if (line.startsWith(key)) {
                            inputIterator.remove()
                        } else {
                            writeData.append(line + "\r")
                        }
                    }
                }

                val outputToWrite = reactContext.contentResolver.openOutputStream(fileUri)

                if (outputToWrite != null) {
                    val data = writeData.toString().toByteArray()
                    outputToWrite.write(data)
                }
                // 关闭读取器和输入流
                bufferedReader.close()
                inputToRead?.close()
                outputToWrite?.close()
                promise.resolve("")
            }
        } catch (e: Throwable) {
            Log.d("EncrptModule", "error = " + e)
            promise.reject(e)
        }
    }


    /**
     * Decodes hex leniently. Whitespace and a leading 0x are removed, and an odd length gets a
     * leading '0'. For example, "0xABC" becomes "0ABC" and decodes to the bytes 0x0A and 0xBC.
     * Null or undecodable input returns an empty array instead of throwing, so bad input reaches
     * AqEdUtils as a zero-length array.
     */
    private fun safeHexDecode(hex: String?): ByteArray {
        if (hex == null) return ByteArray(0)

        var h = hex.trim()
        // 去掉所有空白字符
        h = h.replace("\\s+".toRegex(), "")

        // 去掉可能的 0x 前缀
        if (h.startsWith("0x", ignoreCase = true)) {
            h = h.substring(2)
        }

        // 如果长度是奇数，则前面补 0
        if (h.length % 2 != 0) {
            h = "0$h"
            Log.w("EncryptModule", "safeHexDecode: odd length hex, prepended '0'. newLength=${h.length}")
        }

        return try {
            Hex.decode(h)
        } catch (e: Exception) {
            e.printStackTrace()
            ByteArray(0) // 失败时返回空数组
        }
    }

    /**
     * A null decrypt result resolves to "" rather than rejecting. For more than 4 bytes, the last
     * 4 are dropped: 20 bytes come back as 16 bytes, which is 32 hex characters. 4 bytes or fewer
     * come back whole.
     */
    private fun sendData(promise: Promise, bytes: ByteArray?) {
        if (bytes == null) {
            promise.resolve("")
            Log.e(EncryptModule::class.java.simpleName, "data is Empty!")
            return
        }

        if (bytes.size > 4) {
            val encryptData = bytes.copyOf(bytes.size - 4)
            promise.resolve(Hex.toHexString(encryptData))
        } else {
            promise.resolve(Hex.toHexString(bytes))
        }
    }

    companion object {
        const val MODULE_NAME = "EncryptModule"
    }

}
