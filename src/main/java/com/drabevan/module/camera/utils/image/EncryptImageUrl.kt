/*
 * Describes one remote encrypted image as a Glide cache key and fetches and decrypts its bytes,
 * with the key supplied either as a hex string or as raw bytes. Both fetch methods download the
 * file through the CameraApi service of the shared repository manager. They then use the hex key
 * first, the byte key second, and otherwise skip decryption. The disk cache key depends only on
 * the url, while equality and hash also use the hex key; keyByteArray is part of none of them.
 */
package com.drabevan.module.camera.utils.image

import android.annotation.SuppressLint
import com.bumptech.glide.load.Key
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.base.IRepositoryManager
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.utils.AesUtils
import com.drabevan.module.camera.utils.CipherFileUtils
import io.reactivex.Single
import java.nio.ByteBuffer
import java.security.MessageDigest
import retrofit2.HttpException

class EncryptImageUrl : Key {
    val url: String
    private var cacheKeyBytes = byteArrayOf()
    /**
     * Resolved once per instance from the application context held by AppManager; both fetch
     * methods get their CameraApi service from it.
     */
    var mManager: IRepositoryManager =
        RepositoryUtils.repositoryManager(AppManager.getInstance().applicationContext)
    val decryptHexKey: String?
    var keyByteArray: ByteArray? = null

    constructor(url: String, decryptHexKey: String?) {
        this.url = url
        this.decryptHexKey = decryptHexKey
    }

    /**
     * Delegates with a null hex key, so for instances built this way the fetch methods fall
     * through to keyByteArray.
     */
    constructor(url: String, keyByteArray: ByteArray) : this(url, null) {
        this.keyByteArray = keyByteArray
    }

    fun getCacheKey(): String {
        return url
    }

    /**
     * Reads two characters per output byte, high nibble first: "0aFF" gives 10 and 255, which
     * toByte stores as -1. The input must have even length, because each step also reads
     * hexString[i + 1].
     */
    private fun hexStringToByteArray(hexString: String): ByteArray {
        val len = hexString.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            data[i / 2] = ((Character.digit(hexString[i], 16) shl 4) + Character.digit(hexString[i + 1], 16)).toByte()
            i += 2
        }
        return data
    }
    
    /**
     * Check if the data is a valid image format
     */
    private fun isImageFormatValid(data: ByteArray): Boolean {
        // Looks only at the leading signature bytes, so it tells whether decryption plausibly
        // produced an image, not whether the whole image is readable.
        if (data.isEmpty()) return false

        // Check JPG format (starts with FF D8)
        if (data.size >= 2 && data[0] == 0xFF.toByte() && data[1] == 0xD8.toByte()) {
            return true
        }
        
        // Check PNG format (starts with 89 50 4E 47)
        if (data.size >= 8 && data[0] == 0x89.toByte() && data[1] == 0x50.toByte() && 
            data[2] == 0x4E.toByte() && data[3] == 0x47.toByte()) {
            return true
        }
        
        // Check BMP format (starts with BM)
        if (data.size >= 2 && data[0] == 0x42.toByte() && data[1] == 0x4D.toByte()) {
            return true
        }
        
        // Check GIF format (starts with GIF)
        if (data.size >= 3 && data[0] == 0x47.toByte() && data[1] == 0x49.toByte() && 
            data[2] == 0x46.toByte()) {
            return true
        }
        
        // Check RIFF container (e.g. WebP, starts with RIFF)
        if (data.size >= 4 && data[0] == 0x52.toByte() && data[1] == 0x49.toByte() && 
            data[2] == 0x46.toByte() && data[3] == 0x46.toByte()) {
            return true
        }
        
        return false
    }
    
    /**
     * Try multiple decryption methods to find the correct one
     */
    private fun decryptWithMultipleMethods(encryptedData: ByteArray, keyBytes: ByteArray): Single<ByteBuffer> {
        // Tries CipherFileUtils with an empty third argument, then AesUtils, and keeps the first
        // result whose leading bytes match an image signature. If neither matches, the
        // still-encrypted bytes are emitted unchanged. A null result fails its !! check, and that
        // exception, like any other thrown here, becomes an error Single.
        return try {
            // Method 1: Try CipherFileUtils first
            val decryptedData1 = CipherFileUtils.decrypt(encryptedData, keyBytes, byteArrayOf())!!
            if (isImageFormatValid(decryptedData1)) {
                return Single.just(ByteBuffer.wrap(decryptedData1))
            }
            
            // Method 2: Try AesUtils as fallback
            val decryptedData2 = AesUtils.decrypt(encryptedData, keyBytes)!!
            if (isImageFormatValid(decryptedData2)) {
                return Single.just(ByteBuffer.wrap(decryptedData2))
            }
            
            // If all methods fail, pass the original data through
            Single.just(ByteBuffer.wrap(encryptedData))
        } catch (e: Exception) {
            Single.error(e)
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getKeyBytes())
    }

    /**
     * Encodes the url with Key.CHARSET on the first call and reuses that array afterwards.
     */
    private fun getKeyBytes(): ByteArray {
        if (cacheKeyBytes.isEmpty()) {
            cacheKeyBytes = getCacheKey().toByteArray(Key.CHARSET)
        }
        return cacheKeyBytes
    }

    @SuppressLint("CheckResult")
    fun getDeviceImageByteBuffer(): Single<ByteBuffer> {
        // Defer puts off the blocking execute() call until subscription, so the request runs on
        // the subscriber's scheduler and is repeated for each subscription. A non-2xx response
        // becomes an HttpException, and a successful body is read fully into memory.
        return Single.defer {
            val response = (mManager.obtainRetrofitService(CameraApi::class.java))
                .getEncryptImageFile("$url#url_ignore")
                .execute()
            if (response.isSuccessful) {
                Single.just(response.body()!!.bytes())
            } else {
                Single.error(HttpException(response))
            }
        }
            .flatMap { encryptedData ->
                // Check if we have valid keyByteArray or decryptHexKey
                if (decryptHexKey != null && decryptHexKey.isNotEmpty()) {
                    // Use hexString to byteArray if decryptHexKey is provided
                    val keyBytes = hexStringToByteArray(decryptHexKey)
                    // Here the hex key is decoded to raw bytes before the signature-checked
                    // decryption.
                    decryptWithMultipleMethods(encryptedData, keyBytes)
                } else if (keyByteArray != null && keyByteArray!!.isNotEmpty()) {
                    // Use keyByteArray when decryptHexKey is not provided
                    decryptWithMultipleMethods(encryptedData, keyByteArray!!)
                } else {
                    // Return as is if no key is provided
                    Single.just(ByteBuffer.wrap(encryptedData))
                }
            }
    }

    @SuppressLint("CheckResult")
    fun getImageByteBuffer(): Single<ByteBuffer> {
        // Fetches the same way as getDeviceImageByteBuffer, but differs afterwards. It decrypts
        // with AesUtils alone, with no signature check. It encodes the hex key's characters as
        // UTF-8 instead of hex-decoding them. When no key is set, it emits an empty buffer rather
        // than the downloaded bytes.
        return Single.defer {
            val response = (mManager.obtainRetrofitService(CameraApi::class.java))
                .getEncryptImageFile("$url#url_ignore")
                .execute()
            if (response.isSuccessful) {
                Single.just(response.body()!!.bytes())
            } else {
                Single.error(HttpException(response))
            }
        }
            .flatMap { encryptedData ->
                // Check if we have valid keyByteArray or decryptHexKey
                if (decryptHexKey != null && decryptHexKey.isNotEmpty()) {
                    // Use decryptHexKey directly as byte array
                    val keyBytes = decryptHexKey.toByteArray()
                    Single.just(ByteBuffer.wrap(AesUtils.decrypt(encryptedData, keyBytes)))
                } else if (keyByteArray != null && keyByteArray!!.isNotEmpty()) {
                    // Use keyByteArray when decryptHexKey is not provided
                    Single.just(ByteBuffer.wrap(AesUtils.decrypt(encryptedData, keyByteArray)))
                } else {
                    // Return empty buffer if no valid key is provided
                    Single.just(ByteBuffer.wrap(byteArrayOf()))
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so subclass instances never compare equal. keyByteArray is not
        // compared, so two byte-key instances with the same url are equal whatever their keys.
        if (other == null || EncryptImageUrl::class.java != other.javaClass) return false
        val that = other as EncryptImageUrl
        return url == that.url && this.decryptHexKey == that.decryptHexKey
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (decryptHexKey?.hashCode() ?: 0)
        return result
    }
}
