package com.drabevan.api.camera.encryption

import android.graphics.Bitmap
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.Single

/**
 * 摄像头加密图片管理器
 * 提供便捷的接口供上层组件使用
 *
 * com.drabevan.api.camera.encryption.CameraEncryptionManager
 */
object CameraEncryptionManager {

    private val keyRequestCache: MutableMap<String, Single<Boolean>> = LinkedHashMap()

    /**
     * 获取加密服务实例
     */
    private fun getEncryptionService(): ICameraEncryptionService? {
        // The service is looked up again on every call and is null when the route is not
        // registered or its target does not implement ICameraEncryptionService. Every public
        // method below falls back to a neutral value in that case instead of throwing.
        return ARouter.getInstance()
            .build("/lm_camera/encryption/service")
            .navigation() as? ICameraEncryptionService
    }

    /**
     * 清空所有子设备密钥
     * @return Single<Boolean> 操作结果
     */
    fun clearAllDeviceKeys(): Single<Boolean> {
        // False covers both a missing service and a failed clear, so callers cannot tell the two
        // apart.
        return getEncryptionService()?.clearAllDeviceKeys() 
            ?: Single.just(false)
    }

    /**
     * 根据家庭ID清空子设备密钥
     * @param positionId 家庭ID
     * @return Single<Boolean> 操作结果
     */
    fun clearDeviceKeysByPosition(positionId: String): Single<Boolean> {
        return getEncryptionService()?.clearDeviceKeysByPosition(positionId)
            ?: Single.just(false)
    }

    /**
     * 从加密数据中解密图片
     * @param encryptedData 加密的图片数据
     * @param positionId 家庭ID
     * @param deviceId 设备ID
     * @return Single<Bitmap?> 解密后的Bitmap
     */
    fun decryptImage(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<Bitmap?> {
        return getEncryptionService()?.decryptImage(encryptedData, positionId, deviceId)
            ?: Single.just(null)
    }

    /**
     * 根据URL加载并解密图片
     * @param imageUrlInfo 包含URL和解密信息的数据
     * @return Single<UrlImageDecryptResult> 解密结果
     */
    fun decryptImageByUrl(imageUrlInfo: ImageUrlInfo): Single<UrlImageDecryptResult> {
        // A missing service still emits a success. The result keeps the requested url, a null
        // bitmap and index, and an exception, so batch consumers can handle it like any other
        // per-image failure.
        return getEncryptionService()?.decryptImageByUrl(imageUrlInfo)
            ?: Single.just(UrlImageDecryptResult(
                imageUrlInfo.url,
                null,
                null,
                Exception("Encryption service not available")
            ))
    }

    /**
     * 批量解密图片
     * @param encryptedImages 加密的图片数据列表
     * @param positionId 家庭ID
     * @param deviceId 设备ID
     * @param concurrency 并发数量
     * @return Observable<ImageDecryptResult>
     */
    fun decryptImageList(
        encryptedImages: List<ByteArray>,
        positionId: String,
        deviceId: String,
        concurrency: Int = 3
    ): Observable<ImageDecryptResult> {
        // flatMap emits results in completion order, not input order, so index is the only link
        // back to the position in encryptedImages. An empty list completes without emitting.
        // concurrency must be positive, because RxJava rejects a maxConcurrency of zero or below.
        return Observable.fromIterable(encryptedImages.withIndex())
            .flatMap({ (index, imageData) ->
                smartDecryptImage(imageData, positionId, deviceId)
                    .map { bitmap -> ImageDecryptResult(index, bitmap) }
                    .onErrorReturn { error -> ImageDecryptResult(index, null, error) }
                    .toObservable()
            }, concurrency)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 批量根据URL加载并解密图片
     * @param imageUrlInfos URL和解密信息列表
     * @param concurrency 并发数量
     * @return Observable<UrlImageDecryptResult>
     */
    fun decryptImageListByUrl(
        imageUrlInfos: List<ImageUrlInfo>,
        concurrency: Int = 3
    ): Observable<UrlImageDecryptResult> {
        // A missing service yields an empty stream, which looks the same as an empty input list.
        return getEncryptionService()?.decryptImageListByUrl(imageUrlInfos, concurrency)
            ?: Observable.empty()
    }

    /**
     * 从加密数据中解密图片并返回原始字节数据
     * @param encryptedData 加密的图片数据
     * @param positionId 家庭ID
     * @param deviceId 设备ID
     * @return Single<ByteArray?> 解密后的图片字节数据
     */
    fun decryptImageToBytes(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<ByteArray?> {
        // Null covers both a missing service and whatever null the service itself returns.
        return getEncryptionService()?.decryptImageToBytes(encryptedData, positionId, deviceId)
            ?: Single.just(null)
    }

    /**
     * 从加密数据中解密图片并返回Bitmap
     * @param encryptedData 加密的图片数据
     * @param positionId 家庭ID
     * @param deviceId 设备ID
     * @return Single<Bitmap?> 解密后的Bitmap
     */
    fun decryptImageWithCache(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String,
        cacheKey: String
    ): Single<Bitmap?> {
        return smartDecryptImage(encryptedData, positionId, deviceId)
            .doOnSuccess { }
    }

    /**
     * 简化的加密图片解密方法
     * @param encryptedData 加密的图片数据
     * @param secretKey 密钥
     * @return Single<Bitmap?> 解密后的Bitmap
     */
    fun decryptImageWithKey(
        encryptedData: ByteArray,
        secretKey: String
    ): Single<Bitmap?> {
        return getEncryptionService()?.decryptImageWithKey(encryptedData, secretKey)
            ?: Single.just(null)
    }

    /**
     * 简化的图片解密到字节数据
     * @param encryptedData 加密的图片数据
     * @param secretKey 密钥
     * @return Single<ByteArray?> 解密后的图片字节数据
     */
    fun decryptImageToBytesWithKey(
        encryptedData: ByteArray,
        secretKey: String
    ): Single<ByteArray?> {
        return getEncryptionService()?.decryptImageToBytesWithKey(encryptedData, secretKey)
            ?: Single.just(null)
    }

    /**
     * 简化的智能加密图片解密
     * @param encryptedData 加密的图片数据
     * @param positionId 家庭ID
     * @param deviceId 设备ID
     * @return Single<Bitmap?> 解密后的Bitmap
     */
    fun smartDecryptImage(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<Bitmap?> {
        // decryptImageList, decryptItemImages and decryptImageWithCache all route through here, so
        // a change in the fallback affects every batch path.
        return getEncryptionService()?.smartDecryptImage(encryptedData, positionId, deviceId)
            ?: Single.just(null)
    }

    /**
     * 简化的智能加密图片解密到字节数据
     * @param encryptedData 加密的图片数据
     * @param positionId 家庭ID
     * @param deviceId 设备ID
     * @return Single<ByteArray?> 解密后的图片字节数据
     */
    fun smartDecryptImageToBytes(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<ByteArray?> {
        return getEncryptionService()?.smartDecryptImageToBytes(encryptedData, positionId, deviceId)
            ?: Single.just(null)
    }

    /**
     * 加载并保存子设备密钥
     * @param positionId 家庭ID
     * @return Single<Boolean> 操作结果
     */
    fun loadAndSaveDeviceKeysByPosition(
        positionId: String
    ): Single<Boolean> {
        return getEncryptionService()?.loadAndSaveDeviceKeysByPosition(positionId)
            ?: Single.just(false)
    }

    /**
     * 获取指定家庭的设备ID列表
     * @param positionId 家庭ID
     * @return List<String> 设备ID列表
     */
    fun getDeviceIdsByPosition(positionId: String): List<String> {
        return getEncryptionService()?.getDeviceIdsByPosition(positionId)
            ?: emptyList()
    }

    /**
     * 获取指定家庭的设备密钥映射
     * @param positionId 家庭ID
     * @return Map<String, String> 设备ID到密钥的映射
     */
    fun getDeviceKeysByPosition(positionId: String): Map<String, String> {
        return getEncryptionService()?.getDeviceKeysByPosition(positionId)
            ?: emptyMap()
    }

    /**
     * 检查指定家庭和设备的密钥是否存在
     * @param positionId 家庭ID
     * @param deviceId 设备ID
     * @return Boolean 密钥是否存在
     */
    fun hasDeviceKeyByPosition(positionId: String, deviceId: String): Boolean {
        return getEncryptionService()?.hasDeviceKeyByPosition(positionId, deviceId)
            ?: false
    }

    /**
     * 检查图片数据是否已加密
     * @param imageData 图片数据
     * @return Boolean 是否加密
     */
    fun isImageEncrypted(imageData: ByteArray): Boolean {
        return getEncryptionService()?.isImageEncrypted(imageData)
            ?: false
    }

    /**
     * 获取指定家庭和设备的密钥
     * @param positionId 家庭ID
     * @param deviceId 设备ID
     * @return String? 设备密钥，不存在则返回null
     */
    fun getDeviceKeyByPosition(positionId: String, deviceId: String): String? {
        // Null is returned both when the key is absent and when the service is missing.
        return getEncryptionService()?.getDeviceKeyByPosition(positionId, deviceId)
    }

    /**
     * 获取图片组的解密结果
     * @param itemImages 某个item的所有加密图片数据
     * @param positionId 家庭ID
     * @param deviceId 设备ID
     * @param itemIndex item索引
     * @return Observable<ImageDecryptResult>
     */
    fun decryptItemImages(
        itemImages: List<ByteArray>,
        positionId: String,
        deviceId: String,
        itemIndex: Int
    ): Observable<ImageDecryptResult> {
        // Items are processed in parallel, so results are tagged with a flat index instead of
        // relying on emission order.
        return Observable.fromIterable(itemImages.withIndex())
            .flatMap({ (index, imageData) ->
                smartDecryptImage(imageData, positionId, deviceId)
                    .map { bitmap -> ImageDecryptResult(itemIndex * 1000 + index, bitmap) }
                    .onErrorReturn { error -> ImageDecryptResult(itemIndex * 1000 + index, null, error) }
                    .toObservable()
            }, 2) // item内图片并发数为2
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 预加载图片，并发数为2
     * @param encryptedImages 加密的图片数据列表
     * @param positionId 家庭ID
     * @param deviceId 设备ID
     * @return Observable<ImageDecryptResult>
     */
    fun preloadImages(
        encryptedImages: List<ByteArray>,
        positionId: String,
        deviceId: String
    ): Observable<ImageDecryptResult> {
        // Preloading reuses the batch path with a fixed concurrency of 2, so results arrive
        // unordered and carry their list index.
        return decryptImageList(encryptedImages, positionId, deviceId, 2)
    }

    /**
     * 简单的解密结果数据类
     */
    data class ImageDecryptResult(
        val index: Int,
        val bitmap: Bitmap?,
        val error: Throwable? = null
    )

    /**
     * URL图片解密信息数据类
     */
    data class ImageUrlInfo(
        val url: String,
        val positionId: String,
        val deviceId: String,
        val index: Int = 0
    )

    /**
     * URL图片解密结果数据类
     */
    data class UrlImageDecryptResult(
        val url: String,
        val bitmap: Bitmap?,
        val index: Int?,
        val error: Throwable? = null
    )
}
