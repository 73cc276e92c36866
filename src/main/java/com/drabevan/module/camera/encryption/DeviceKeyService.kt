package com.drabevan.module.camera.encryption

import com.drabevan.module.camera.model.entity.DeviceKeyQueryResponse
import com.drabevan.module.camera.model.repository.CameraRepository
import io.reactivex.Single
import java.util.LinkedHashMap

/**
 * Service that queries device secret keys through the camera repository
 */
class DeviceKeyService private constructor(
    private val cameraRepository: CameraRepository
) {
    
    companion object {
        @Volatile
        private var instance: DeviceKeyService? = null
        
        fun getInstance(cameraRepository: CameraRepository): DeviceKeyService {
            return instance ?: synchronized(this) {
                // The first caller's repository is kept; repositories passed on later calls are
                // ignored.
                instance ?: DeviceKeyService(cameraRepository).also { instance = it }
            }
        }
    }
    
    /**
     * Picks the non-empty "image_secret_key" attribute of each device.
     */
    private fun extractDeviceKeyMap(response: Map<String, Map<String, DeviceKeyQueryResponse>>): Map<String, String> {
        // LinkedHashMap keeps devices in the order the response iterates them.
        val deviceKeys = LinkedHashMap<String, String>()
        for ((deviceId, attrMap) in response) {
            for (item in attrMap.values) {
                // Empty values are skipped, so a device whose only matching value is empty is left
                // out. If several entries match, the last one seen wins.
                if (item.attr == "image_secret_key" && item.value.isNotEmpty()) {
                    deviceKeys[deviceId] = item.value
                }
            }
        }
        return deviceKeys
    }
    
    /**
     * Query device key attributes of a position using injected repository.
     */
    fun queryDeviceKeys(
        positionId: String,
        attrs: List<String> = EncryptionConstants.DEFAULT_QUERY_ATTRS
    ): Single<Map<String, Map<String, DeviceKeyQueryResponse>>> {
        // The identity map passes the response through unchanged.
        return cameraRepository.queryDeviceKeys(positionId, attrs)
            .map { response -> response }
    }
    
    /**
     * Query device keys as flat device_id -> secret_key map.
     */
    fun queryDeviceKeyMap(
        positionId: String,
        attrs: List<String> = EncryptionConstants.DEFAULT_QUERY_ATTRS
    ): Single<Map<String, String>> {
        return queryDeviceKeys(positionId, attrs).map { response ->
            extractDeviceKeyMap(response)
        }
    }
    
    /**
     * Query one device key from latest query result.
     */
    fun querySingleDeviceKey(
        positionId: String,
        deviceId: String
    ): Single<String> {
        // Uses the default attribute list. An absent device emits an empty string rather than an
        // error.
        return queryDeviceKeyMap(positionId)
            .map { deviceKeys -> deviceKeys[deviceId] ?: "" }
    }
}
