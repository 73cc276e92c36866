package com.drabevan.module.camera.encryption

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.drabevan.api.camera.encryption.IDeviceKeyManager
import com.drabevan.external.LumiConfigWrapper
import io.reactivex.Single
import schedulers.IoScheduler

/**
 * Manager for device secret keys kept in encrypted storage, grouped by position.
 */
class DeviceKeyManager private constructor() : IDeviceKeyManager {
    
    /**
     * Resolved on every access, so the manager holds no reference to the application context.
     */
    private val context: Context get() = LumiConfigWrapper.getApp()
    private val encryptedStorage get() = EncryptedStorage.getInstance()
    
    companion object {
        @Volatile
        private var instance: DeviceKeyManager? = null
        
        fun getInstance(): DeviceKeyManager {
            return instance ?: synchronized(this) {
                // Double-checked locking: the second null check inside the lock stops two threads
                // that both passed the first check from creating separate instances.
                instance ?: DeviceKeyManager().also { instance = it }
            }
        }
    }
    
    /**
     * Save device keys for a position
     * @param positionId Position identifier used to separate the stored data
     * @param deviceKeys Map of device_id to secret_key
     * @return Stream that emits true on success, false on failure
     */
    override fun loadAndSaveDeviceKeysByPosition(positionId: String, deviceKeys: Map<String, String>): Single<Boolean> {
        // Nothing is written until the stream is subscribed, and the work then runs on the IO
        // scheduler.
        return Single.fromCallable {
            try {
                // Serialize the device keys map with FastJSON
                val jsonString = JSON.toJSONString(deviceKeys)
                
                // Store device keys in encrypted storage under the position
                encryptedStorage.putEncryptedStringByUserAndPosition(positionId, "device_keys", jsonString)
                
                // Also store device IDs for easy lookup under the position
                encryptedStorage.putEncryptedStringSetByUserAndPosition(positionId, "device_ids", deviceKeys.keys.toSet())
                // The two writes are separate, so if the second throws, the keys entry stays
                // written while the stream emits false.
                true
            } catch (e: Exception) {
                // Failures become false, so this stream never ends with an error.
                false
            }
        }.subscribeOn(IoScheduler.get())
    }
    
    /**
     * Save one device key without a position (not supported)
     * @return Stream that always emits false
     */
    override fun loadAndSaveDeviceKey(deviceId: String, deviceKey: String): Single<Boolean> {
        return Single.just(false)
    }
    
    /**
     * Save device keys without a position (not supported)
     * @param deviceKeys Map of device_id to secret_key
     * @return Stream that always emits false
     */
    override fun loadAndSaveDeviceKeys(deviceKeys: Map<String, String>): Single<Boolean> {
        // Emits without touching storage.
        return Single.just(false)
    }
    
    /**
     * Get device key by position id
     * @param positionId Position identifier used to separate the stored data
     * @param deviceId Device identifier
     * @return Device secret key or null if not found
     */
    override fun getDeviceKeyByPosition(positionId: String, deviceId: String): String? {
        // Reads and parses the whole stored map on every call.
        val deviceKeysMap = getDeviceKeysByPosition(positionId)
        return deviceKeysMap[deviceId]
    }
    
    /**
     * Get device key without a position (not supported)
     * @param deviceId Device identifier
     * @return Always null
     */
    override fun getDeviceKey(deviceId: String): String? {
        return null
    }
    
    /**
     * Get device keys map by position id
     * @param positionId Position identifier used to separate the stored data
     * @return Map of device_id to secret_key
     */
    override fun getDeviceKeysByPosition(positionId: String): Map<String, String> {
        return try {
            val jsonString = encryptedStorage.getEncryptedStringByUserAndPosition(positionId, "device_keys")
            // A missing entry, a parse error or a null parse result (through the !! below) all
            // read as an empty map.
            if (jsonString != null) {
                // Use FastJSON to deserialize the device keys map
                JSON.parseObject<Map<String, String>>(jsonString, object : TypeReference<Map<String, String>>() {})!!
            } else {
                emptyMap()
            }
        } catch (e: Exception) {
            emptyMap()
        }
    }
    
    /**
     * Check if device key exists by position id
     * @param positionId Position identifier used to separate the stored data
     * @param deviceId Device identifier
     * @return True if device key exists
     */
    override fun hasDeviceKeyByPosition(positionId: String, deviceId: String): Boolean {
        // Checks the key only, so a device saved with an empty secret still counts as present.
        val deviceKeysMap = getDeviceKeysByPosition(positionId)
        return deviceKeysMap.containsKey(deviceId)
    }
    
    /**
     * Check if device key exists without a position (not supported)
     * @param deviceId Device identifier
     * @return Always false
     */
    override fun hasDeviceKey(deviceId: String): Boolean {
        return false
    }
    
    /**
     * Check if position has any device keys
     * @param positionId Position identifier
     * @return True if device keys exist for this position
     */
    override fun hasDeviceKeyByPosition(positionId: String): Boolean {
        // Unreadable stored data reads as empty, so this then returns false.
        val deviceKeysMap = getDeviceKeysByPosition(positionId)
        return deviceKeysMap.isNotEmpty()
    }
    
    /**
     * Clear device key by device ID without a position (not supported)
     * @param deviceId Device identifier
     * @return Stream that always emits false
     */
    override fun clearDeviceKey(deviceId: String): Single<Boolean> {
        return Single.just(false)
    }
    
    /**
     * Clear device keys by position id
     * @param positionId Position identifier
     * @return Stream that emits true on success, false on failure
     */
    override fun clearDeviceKeysByPosition(positionId: String): Single<Boolean> {
        return Single.fromCallable {
            try {
                // Clear all device keys for this position
                encryptedStorage.clearEncryptedDataByUserAndPosition(positionId)
                true
            } catch (e: Exception) {
                false
            }
        }.subscribeOn(IoScheduler.get())
    }
    
    /**
     * Get all device IDs without a position (not supported)
     * @return Always an empty list
     */
    override fun getAllDeviceIds(): List<String> {
        return emptyList()
    }
    
    /**
     * Get all device IDs for a specific position
     * @param positionId Position identifier
     * @return List of device IDs for the position
     */
    override fun getDeviceIdsByPosition(positionId: String): List<String> {
        return try {
            // Read from the separate device_ids set rather than from the keys of the stored map.
            encryptedStorage.getEncryptedStringSetByUserAndPosition(positionId, "device_ids")?.toList() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
    
    /**
     * Clear all device keys
     * @return Stream that emits true on success, false on failure
     */
    override fun clearAllDeviceKeys(): Single<Boolean> {
        return Single.fromCallable {
            try {
                // Covers every position, not only one.
                encryptedStorage.clearAllEncryptedData()
                true
            } catch (e: Exception) {
                false
            }
        }.subscribeOn(IoScheduler.get())
    }
}
