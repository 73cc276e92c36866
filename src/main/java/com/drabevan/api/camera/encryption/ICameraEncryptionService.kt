package com.drabevan.api.camera.encryption

import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Exposed as an ARouter provider, so callers get it through the router. The decrypt methods return
 * nullable results, so callers must handle a missing image.
 */
interface ICameraEncryptionService : IProvider {
    /**
     * 检查位置下是否存在设备密钥
     * Check if device key exists under position ID
     * 
     * @param positionId 位置ID
     * @return 是否存在设备密钥
     */
    fun hasDeviceKeyByPosition(positionId: String): Boolean

    /**
     * 根据位置ID和设备ID检查特定设备密钥是否存在
     * Check if specific device key exists by position ID and device ID
     * 
     * @param positionId 位置ID
     * @param deviceId 设备ID
     * @return 是否存在该设备密钥
     */
    fun hasDeviceKeyByPosition(positionId: String, deviceId: String): Boolean

    /**
     * 加载并保存位置下的所有设备密钥
     * Load and save all device keys for the specified position
     * 
     * @param positionId 位置ID
     * @return 操作结果
     */
    fun loadAndSaveDeviceKeysByPosition(positionId: String): Single<Boolean>

    /**
     * 直接使用密钥解密图片数据
     * Decrypt image data using key parameter directly
     *
     * @param encryptedData 加密的图片数据
     * @param deviceKey     解密密钥
     * @return 解密后的Bitmap对象
     */
    fun decryptImageWithKey(
        encryptedData: ByteArray,
        deviceKey: String
    ): Single<Bitmap?>

    /**
     * 使用密钥解密图片数据并返回字节数据
     * Decrypt image data with key parameter and return byte data
     *
     * @param encryptedData 加密的图片数据
     * @param deviceKey     解密密钥
     * @return 解密后的图片字节数据
     */
    fun decryptImageToBytesWithKey(
        encryptedData: ByteArray,
        deviceKey: String
    ): Single<ByteArray?>

    /**
     * 解密图片数据
     * Decrypt image data using position and device ID parameters
     *
     * @param encryptedData 加密的图片数据
     * @param positionId    位置ID
     * @param deviceId      设备ID
     * @return 解密后的Bitmap对象
     */
    fun decryptImage(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<Bitmap?>

    /**
     * 检查图片数据是否为加密格式
     * Check if image data is in encrypted format
     *
     * @param data 图片数据
     * @return 是否为加密格式
     */
    fun isImageEncrypted(data: ByteArray): Boolean

    /**
     * 智能解密图片数据
     * Smart decrypt image data
     *
     * @param data       图片数据
     * @param positionId 位置ID
     * @param deviceId   设备ID
     * @return 解密后的Bitmap对象
     */
    fun smartDecryptImage(
        data: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<Bitmap?>

    /**
     * 解密图片数据并返回字节数据
     * Decrypt image data and return byte data
     *
     * @param encryptedData 加密的图片数据
     * @param positionId    位置ID
     * @param deviceId      设备ID
     * @return 解密后的图片字节数据
     */
    fun decryptImageToBytes(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<ByteArray?>

    /**
     * 智能解密图片数据并返回字节数据
     * Smart decrypt image data and return byte data
     *
     * @param data       图片数据
     * @param positionId 位置ID
     * @param deviceId   设备ID
     * @return 解密后的图片字节数据
     */
    fun smartDecryptImageToBytes(
        data: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<ByteArray?>

    /**
     * Synchronous lookup whose result is nullable, so callers must handle a pair with no key. The
     * WithKey decrypt methods take the key string directly instead.
     */
    fun getDeviceKeyByPosition(
        positionId: String,
        deviceId: String
    ): String?

    fun getDeviceKeysByPosition(positionId: String): Map<String, String>

    /**
     * Returns a non-null list, so callers check for emptiness rather than null.
     */
    fun getDeviceIdsByPosition(positionId: String): List<String>

    /**
     * 批量解密URL图片列表
     * Batch decrypt URL image list
     *
     * @param urlInfos 要解密的URL图片列表
     * @param maxConcurrency 最大并发数，默认3
     * @return 解密结果流
     */
    fun decryptImageListByUrl(
        urlInfos: List<CameraEncryptionManager.ImageUrlInfo>,
        maxConcurrency: Int = 3
    ): Observable<CameraEncryptionManager.UrlImageDecryptResult>

    /**
     * Single-URL form of decryptImageListByUrl. It has no concurrency limit, and its result is
     * nullable like the list form.
     */
    fun decryptImageByUrl(urlInfo: CameraEncryptionManager.ImageUrlInfo): Single<CameraEncryptionManager.UrlImageDecryptResult>

    /**
     * 根据位置清除设备密钥
     * Clear device keys by position
     *
     * @param positionId 位置ID
     * @return 操作结果
     */
    fun clearDeviceKeysByPosition(positionId: String): Single<Boolean>

    /**
     * 清除所有设备密钥
     * Clear all device keys
     *
     * @return 操作结果
     */
    fun clearAllDeviceKeys(): Single<Boolean>
}
