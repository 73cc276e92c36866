/*
 * Decrypts camera images that are encrypted with per-device AES keys, given either as raw bytes or
 * as URLs to download, and returns Bitmaps or plain bytes. Keys are grouped by positionId:
 * DeviceKeyService fetches a key map from the repository and DeviceKeyManager stores it and
 * answers every lookup, check and clear. The URL methods first call ensureDeviceKeys, which reuses
 * a pending load from keyRequestCache or loads keys when none are stored, then download and
 * decrypt each image through EncryptImageUrl. The byte methods look up the hex key, convert it to
 * bytes, decrypt with AesUtils and decode the result. The work is scheduled on IoScheduler.io(),
 * and the list method delivers its results on the main thread.
 */
package com.drabevan.module.camera.encryption

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import schedulers.AppSchedulers
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.encryption.CameraEncryptionManager.ImageUrlInfo
import com.drabevan.api.camera.encryption.CameraEncryptionManager.UrlImageDecryptResult
import com.drabevan.api.camera.encryption.ICameraEncryptionService
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.AesUtils
import com.drabevan.module.camera.utils.image.EncryptImageUrl
import schedulers.IoScheduler
import io.reactivex.Observable
import io.reactivex.Single
import java.nio.ByteBuffer

/**
 * 摄像头加密服务实现类
 * 封装加密相关功能，提供给外部使用
 *
 *
 * ## 密钥管理策略
 * 1. ensureDeviceKeys(positionId): 确保指定家庭的密钥可用(已有则直接返回,没有则加载)
 * 2. smartDecrypt*(): 智能解密,如果密钥不存在会自动加载
 * 3. hasDeviceKeyByPosition(): 判断密钥是否存在
 * 4. loadAndSaveDeviceKeysByPosition(): 强制重新加载密钥
 *
 *
 * ## 使用示例
 * // 方式1: 手动控制密钥加载
 * cameraEncryptService.loadAndSaveDeviceKeysByPosition(positionId).subscribe(...);
 *
 *
 * // 方式2: 智能解密
 * cameraEncryptService.smartDecryptImage(imageData, positionId, deviceId).subscribe(...);
 *
 *
 * // 方式3: 手动判断
 * if (cameraEncryptService.hasDeviceKeyByPosition(positionId, deviceId)) {
 * cameraEncryptService.decryptImage(imageData, positionId, deviceId).subscribe(...);
 * }
 */
@Route(path = "/lm_camera/encryption/service")
class CameraEncryptionServiceImpl : ICameraEncryptionService {
    /**
     * Single store of keys by positionId and deviceId; every key lookup, existence check and clear
     * in this class delegates here.
     */
    private val deviceKeyManager: DeviceKeyManager = DeviceKeyManager.getInstance()
    /**
     * Used only by loadAndSaveDeviceKeysByPosition to query the remote key map for a position.
     */
    private val deviceKeyService: DeviceKeyService = DeviceKeyService.getInstance(CameraRepository())
    
    /**
     * 缓存密钥请求，避免重复请求
     */
    private val keyRequestCache: MutableMap<String, Single<Boolean>> = LinkedHashMap()
    
    /**
     * 将字节数据转换为Bitmap
     */
    private fun createBitmapFromByteBuffer(byteBuffer: ByteBuffer): Bitmap? {
        // Stays null when the buffer is empty, the bytes are not a decodable image, or an
        // exception is caught, so callers get a null bitmap instead of an error.
        var bitmap: Bitmap? = null
        try {
            // Counts the bytes from the current position to the limit; get() then advances the
            // position, so the buffer is consumed. For example, position 0 and limit 1024 copy
            // 1024 bytes.
            val remaining = byteBuffer.remaining()
            if (remaining <= 0) {
                return null
            }
            val decryptedBytes = ByteArray(remaining)
            byteBuffer.get(decryptedBytes)
            if (decryptedBytes.isNotEmpty()) {
                // decodeByteArray returns null for bytes that are not in a supported image format.
                bitmap = BitmapFactory.decodeByteArray(decryptedBytes, 0, decryptedBytes.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
    
    /**
     * 将普通URL转换为加密URL
     */
    private fun createEncryptImageUrl(url: String, secretKey: String): EncryptImageUrl {
        // The key is kept with the URL so that the download step can decrypt what it fetches.
        return EncryptImageUrl(url, secretKey)
    }
    
    /**
     * 内部方法：使用指定密钥解密图片数据为字节数组
     */
    private fun decryptImageToBytesWithKeyInternal(encryptedData: ByteArray, secretKey: String): ByteArray? {
        try {
            // The key is a hex string with two characters per byte, so "0a1f" becomes 0x0A, 0x1F.
            // Any exception from the conversion or from AesUtils is printed and turned into null.
            val key = hexStringToByteArray(secretKey)
            return AesUtils.decrypt(encryptedData, key)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    
    /**
     * 内部方法：使用指定密钥解密图片数据
     */
    private fun decryptImageWithKeyInternal(encryptedData: ByteArray, secretKey: String): Bitmap? {
        try {
            // A null from decryption returns early so that decoding is not attempted.
            val decryptedBytes = decryptImageToBytesWithKeyInternal(encryptedData, secretKey) ?: return null
            return BitmapFactory.decodeByteArray(decryptedBytes, 0, decryptedBytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    
    /**
     * 确保指定家庭的密钥已加载
     */
    private fun ensureDeviceKeys(positionId: String): Single<Boolean> {
        // 检查缓存
        val cachedRequest = keyRequestCache[positionId]
        // A load already pending for this position is returned as it is, so callers for the same
        // position share one request object.
        if (cachedRequest != null) {
            return cachedRequest
        }
        
        // 检查密钥是否已存在
        if (hasDeviceKeyByPosition(positionId)) {
            // Checks the position as a whole, not any single device, so a position that has keys
            // for some devices counts as ready.
            return Single.just(true)
        }
        // 加载密钥并缓存请求
        val request = loadAndSaveDeviceKeysByPosition(positionId)
        // The request is cached before anyone subscribes. The doFinally below removes the entry
        // once the returned Single succeeds, fails or is disposed.
        keyRequestCache[positionId] = request
        
        // 完成后清除缓存
        return request.doFinally { keyRequestCache.remove(positionId) }
    }
    
    /**
     * 将十六进制字符串转换为字节数组
     */
    private fun hexStringToByteArray(s: String): ByteArray {
        val len = s.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            // Combines a high and a low hex digit per step. For example, "ff" gives (15 shl 4) +
            // 15 = 255, which toByte() stores as -1.
            data[i / 2] = ((Character.digit(s[i], 16) shl 4) + Character.digit(s[i + 1], 16)).toByte()
            i += 2
        }
        return data
    }
    
    /**
     * 清除所有密钥
     */
    override fun clearAllDeviceKeys(): Single<Boolean> {
        // Delegates directly to the manager; keyRequestCache is not touched.
        return deviceKeyManager.clearAllDeviceKeys()
    }
    
    /**
     * 清除指定家庭的所有密钥
     */
    override fun clearDeviceKeysByPosition(positionId: String): Single<Boolean> {
        return deviceKeyManager.clearDeviceKeysByPosition(positionId)
    }
    
    /**
     * 异步方式解密图片数据为Bitmap
     */
    override fun decryptImage(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<Bitmap?> {
        // The key lookup and decryption run only on subscription, on the IO scheduler. A missing
        // key takes the null branch without starting a key load.
        return Single.fromCallable {
            val secretKey = getDeviceKeyByPosition(positionId, deviceId)
            if (secretKey != null) {
                decryptImageWithKeyInternal(encryptedData, secretKey)
            } else {
                null
            }
        }.subscribeOn(IoScheduler.io())
    }
    
    /**
     * 根据图片URL异步下载并解密图片（单个）
     */
    override fun decryptImageByUrl(imageUrlInfo: ImageUrlInfo): Single<UrlImageDecryptResult> {
        // 先确保密钥已加载
        return ensureDeviceKeys(imageUrlInfo.positionId).flatMap { hasKey ->
            if (hasKey) {
                // 密钥已存在，下载并解密
                decryptImageWithExistingKey(imageUrlInfo)
            } else {
                // 密钥不存在，异步加载密钥
                loadAndSaveDeviceKeysByPosition(imageUrlInfo.positionId).subscribe()
                // The failure is reported inside the result instead of as a stream error. The key
                // load started above runs on its own, and its outcome is not awaited.
                Single.just(UrlImageDecryptResult(
                    imageUrlInfo.url,
                    null,
                    imageUrlInfo.index,
                    Exception("Device keys not available for positionId: " + imageUrlInfo.positionId)
                ))
            }
        }
    }
    
    /**
     * 根据图片URL异步下载并解密图片（使用已存在的密钥）
     */
    private fun decryptImageWithExistingKey(imageUrlInfo: ImageUrlInfo): Single<UrlImageDecryptResult> {
        // The whole lookup, download and decrypt runs inside the callable on the IO thread, so any
        // exception becomes a result that carries the error.
        return Single.fromCallable {
            try {
                val secretKey = getDeviceKeyByPosition(imageUrlInfo.positionId, imageUrlInfo.deviceId)
                if (secretKey != null) {
                    // 创建加密URL对象，使用deviceImageByteBuffer方法下载并解密
                    val encryptImageUrl = createEncryptImageUrl(imageUrlInfo.url, secretKey)
                    // Blocks until the download and decryption finish, which is acceptable here
                    // only because the callable runs on the IO scheduler.
                    val byteBuffer = encryptImageUrl.getDeviceImageByteBuffer().blockingGet()
                    
                    // 从解密后的ByteBuffer创建Bitmap
                    val bitmap = createBitmapFromByteBuffer(byteBuffer)
                    
                    // The bitmap can be null when the buffer is empty or cannot be decoded; such a
                    // result carries neither an image nor an error.
                    UrlImageDecryptResult(
                        imageUrlInfo.url,
                        bitmap,
                        imageUrlInfo.index
                    )
                } else {
                    // 密钥获取失败，异步加载
                    loadAndSaveDeviceKeysByPosition(imageUrlInfo.positionId).subscribe()
                    // The index is passed as null here, unlike the success result, which keeps
                    // imageUrlInfo.index.
                    UrlImageDecryptResult(
                        imageUrlInfo.url,
                        null,
                        null,
                        Exception("Device key not found for deviceId: " + imageUrlInfo.deviceId)
                    )
                }
            } catch (e: Exception) {
                // Download and decoding errors reach the subscriber as data, so one bad image does
                // not end a list stream.
                UrlImageDecryptResult(imageUrlInfo.url, null, null, e)
            }
        }.subscribeOn(IoScheduler.io())
    }
    
    /**
     * 流式处理图片URL列表的异步下载和解密
     * 通过 concurrency 参数控制并发
     *
     * @param imageUrlInfos 图片URL信息列表
     * @param concurrency   并发数
     * @return Observable<UrlImageDecryptResult> 图片解密结果流
     */
    override fun decryptImageListByUrl(
        imageUrlInfos: List<ImageUrlInfo>,
        concurrency: Int
    ): Observable<UrlImageDecryptResult> {
        
        // 按 positionId 分组
        val groupedByPosition: MutableMap<String, MutableList<ImageUrlInfo>> = LinkedHashMap()
        // LinkedHashMap keeps positions in order of first appearance, so keys are ensured once per
        // position. For example, images at positions A, B, A form the groups A:[1st, 3rd] and
        // B:[2nd].
        for (info in imageUrlInfos) {
            val positionId = info.positionId
            if (!groupedByPosition.containsKey(positionId)) {
                groupedByPosition.put(positionId, ArrayList())
            }
            groupedByPosition.get(positionId)!!.add(info)
        }
        
        // 对每个家庭组异步确保密钥，然后转为流式处理
        return Observable.fromIterable(groupedByPosition.entries)
            .flatMap { (positionId, positionImages) ->
                // 异步确保密钥可用
                ensureDeviceKeys(positionId).flatMapObservable { hasKeys ->
                    if (hasKeys) {
                        // 密钥可用，将图片列表转为 Observable 流，并行执行
                        Observable.fromIterable(positionImages)
                            .flatMap { imageUrlInfo -> decryptImageWithExistingKey(imageUrlInfo).toObservable() }
                    } else {
                        // 密钥加载失败，该组所有图片返回错误结果
                        Observable.fromIterable(positionImages)
                            .map { imageUrlInfo ->
                                UrlImageDecryptResult(
                                    imageUrlInfo.url,
                                    null,
                                    null,
                                    Exception("Device keys not available for positionId: " + positionId)
                                )
                            }
                    }
                }
            }
            .flatMap({ result -> Observable.just(result) }, concurrency) // concurrency参数控制并发数
            .subscribeOn(IoScheduler.io())
            .observeOn(AppSchedulers.mainThread())
    }
    
    /**
     * 异步方式解密图片数据为字节数组
     */
    override fun decryptImageToBytes(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<ByteArray?> {
        // Same key lookup as decryptImage, but returns the decrypted bytes without decoding them
        // into an image.
        return Single.fromCallable {
            val secretKey = getDeviceKeyByPosition(positionId, deviceId)
            if (secretKey != null) {
                decryptImageToBytesWithKeyInternal(encryptedData, secretKey)
            } else {
                null
            }
        }.subscribeOn(IoScheduler.io())
    }
    
    /**
     * 使用指定的密钥异步解密图片数据为字节数组
     */
    override fun decryptImageToBytesWithKey(encryptedData: ByteArray, secretKey: String): Single<ByteArray?> {
        // No key lookup takes place; the caller supplies the hex key string directly.
        return Single.fromCallable {
            decryptImageToBytesWithKeyInternal(encryptedData, secretKey)
        }.subscribeOn(IoScheduler.io())
    }
    
    /**
     * 使用指定的密钥异步解密图片数据为Bitmap
     * 
     * @param encryptedData 加密的图片数据
     * @param secretKey 用于解密的密钥
     * @return 解密后的图片
     */
    override fun decryptImageWithKey(encryptedData: ByteArray, secretKey: String): Single<Bitmap?> {
        // Bitmap counterpart of decryptImageToBytesWithKey; it also bypasses the stored keys.
        return Single.fromCallable {
            decryptImageWithKeyInternal(encryptedData, secretKey)
        }.subscribeOn(IoScheduler.io())
    }
    
    
    /**
     * 初始化服务（可选）
     * 如果需要在使用前进行一些初始化操作，可以在这里实现
     */
    override fun init(context: Context?) {
        // 可以在这里进行初始化操作，如预加载密钥等
    }
    
    override fun getDeviceIdsByPosition(positionId: String): List<String> {
        return deviceKeyManager.getDeviceIdsByPosition(positionId)
    }
    
    
    /**
     * Returns the hex key string that the decrypt methods convert to bytes, or null when none is
     * stored for this device.
     */
    override fun getDeviceKeyByPosition(positionId: String, deviceId: String): String? {
        return deviceKeyManager.getDeviceKeyByPosition(positionId, deviceId)
    }
    
    override fun getDeviceKeysByPosition(positionId: String): Map<String, String> {
        return deviceKeyManager.getDeviceKeysByPosition(positionId)
    }
    
    /**
     * 检查指定家庭和设备的密钥是否存在
     * 可在解密前调用，确保密钥已加载
     *
     * @param positionId 家庭ID
     * @param deviceId 设备ID
     * @return boolean 密钥是否存在
     */
    override fun hasDeviceKeyByPosition(positionId: String, deviceId: String): Boolean {
        // Per-device check, used by the smart decrypt methods to decide whether to reload.
        return deviceKeyManager.hasDeviceKeyByPosition(positionId, deviceId)
    }
    
    /**
     * 检查指定家庭的密钥是否存在（包括所有设备）
     * 可在解密前调用，确保密钥已加载
     *
     * @param positionId 家庭ID
     * @return boolean 密钥是否存在
     */
    override fun hasDeviceKeyByPosition(positionId: String): Boolean {
        // Position-wide check, used by ensureDeviceKeys before it starts a load.
        return deviceKeyManager.hasDeviceKeyByPosition(positionId)
    }
    
    /**
     * 判断图片数据是否为加密格式
     * 通过尝试解码图片边界来检测，如果无法获取有效的图片尺寸，则认为是加密的
     *
     * @param imageData 图片数据
     * @return boolean 是否为加密图片
     */
    override fun isImageEncrypted(imageData: ByteArray): Boolean {
        // inJustDecodeBounds reads only the header into options, so no pixels are allocated. Any
        // data without a recognizable image header, whether encrypted or simply corrupt, counts as
        // encrypted.
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(imageData, 0, imageData.size, options)
            // 如果无法获取有效尺寸，可能是加密图片
            return options.outWidth <= 0 || options.outHeight <= 0
        } catch (e: Exception) {
            // 解码失败，可能是加密图片
            return true
        }
    }
    
    override fun loadAndSaveDeviceKeysByPosition(positionId: String): Single<Boolean> {
        // Queries the key map with DEFAULT_QUERY_ATTRS, then lets the manager store it; the
        // Boolean comes from the manager's save step. The query runs on the IO scheduler whatever
        // thread subscribes, and keyRequestCache is not used here.
        return deviceKeyService.queryDeviceKeyMap(positionId, EncryptionConstants.DEFAULT_QUERY_ATTRS).flatMap({ deviceKey -> deviceKeyManager.loadAndSaveDeviceKeysByPosition(positionId, deviceKey) }).subscribeOn(IoScheduler.io())
    }
    
    /**
     * 智能解密图片（自动检测密钥是否存在，不存在则先加载）
     */
    override fun smartDecryptImage(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<Bitmap?> {
        // Checks this device's key, unlike ensureDeviceKeys, so a missing device key triggers a
        // full reload for the position even when other devices' keys are present.
        if (hasDeviceKeyByPosition(positionId, deviceId)) {
            // 密钥已存在，直接解密
            return decryptImage(encryptedData, positionId, deviceId)
        } else {
            // 密钥不存在，先加载密钥再解密
            return loadAndSaveDeviceKeysByPosition(positionId)
                .flatMap { success ->
                    if (success) {
                        // decryptImage looks the key up again. If the load succeeded but stored no
                        // key for this device, it takes its null branch.
                        decryptImage(encryptedData, positionId, deviceId)
                    } else {
                        // A load reporting false maps to a null result instead of an error.
                        Single.just(null)
                    }
                }
        }
    }
    
    /**
     * 智能解密图片数据为字节数组（自动检测密钥是否存在，不存在则先加载）
     */
    override fun smartDecryptImageToBytes(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<ByteArray?> {
        // Same per-device check and reload flow as smartDecryptImage, but it yields plain bytes.
        if (hasDeviceKeyByPosition(positionId, deviceId)) {
            // 密钥已存在，直接解密
            return decryptImageToBytes(encryptedData, positionId, deviceId)
        } else {
            // 密钥不存在，先加载密钥再解密
            return loadAndSaveDeviceKeysByPosition(positionId)
                .flatMap { success ->
                    if (success) {
                        // Looks the device key up again after the reload, as in smartDecryptImage.
                        decryptImageToBytes(encryptedData, positionId, deviceId)
                    } else {
                        // A failed load maps to a null result, matching smartDecryptImage.
                        Single.just(null)
                    }
                }
        }
    }
}
