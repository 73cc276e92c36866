package com.drabevan.api.camera.encryption;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 设备密钥管理接口
 * 
 * 按position操作的方法：
 * - getDeviceKeysByPosition(position) - 获取指定position的所有密钥
 * - loadAndSaveDeviceKeysByPosition(position, deviceKeys) - 为指定position批量添加密钥
 * - clearDeviceKeysByPosition(position) - 清除指定position的所有密钥
 * - hasDeviceKeyByPosition(position, deviceId) - 检查指定position+deviceId是否存在密钥
 * - getDeviceKeyByPosition(position, deviceId) - 获取指定position+deviceId的密钥
 * - getDeviceIdsByPosition(position) - 获取指定position的所有deviceId
 */
public interface IDeviceKeyManager {

    
    /**
     * 加载并保存设备密钥
     * @param deviceId 设备ID
     * @param deviceKey 设备密钥
     * @return 是否成功
     * @deprecated 请使用 loadAndSaveDeviceKeysByPosition
     */
    @kotlin.Deprecated(message = "请使用 loadAndSaveDeviceKeysByPosition")
    @NotNull Single<Boolean> loadAndSaveDeviceKey(@NotNull String deviceId, @NotNull String deviceKey);
    
    /**
     * 批量添加设备密钥
     * @param deviceKeys 设备ID到密钥的映射Map
     * @return 是否成功
     * @deprecated 请使用 loadAndSaveDeviceKeysByPosition
     */
    @kotlin.Deprecated(message = "请使用 loadAndSaveDeviceKeysByPosition")
    @NotNull Single<Boolean> loadAndSaveDeviceKeys(@NotNull Map<String, String> deviceKeys);
    
    /**
     * 清除指定设备的密钥
     * @param deviceId 设备ID
     * @return 是否成功
     * @deprecated 请使用 clearDeviceKeysByPosition
     */
    @kotlin.Deprecated(message = "请使用 clearDeviceKeysByPosition")
    @NotNull Single<Boolean> clearDeviceKey(@NotNull String deviceId);
    
    /**
     * 清除所有设备密钥
     * @return 是否成功
     */
    @NotNull Single<Boolean> clearAllDeviceKeys();
    
    /**
     * 检查设备是否存在密钥
     * @param deviceId 设备ID
     * @return 是否存在密钥
     * @deprecated 请使用 hasDeviceKeyByPosition
     */
    @kotlin.Deprecated(message = "请使用 hasDeviceKeyByPosition")
    boolean hasDeviceKey(@NotNull String deviceId);
    
    /**
     * 获取设备密钥
     * @param deviceId 设备ID
     * @return 设备密钥，如果不存在则返回null
     * @deprecated 请使用 getDeviceKeyByPosition
     */
    @kotlin.Deprecated(message = "请使用 getDeviceKeyByPosition")
    @Nullable String getDeviceKey(@NotNull String deviceId);
    
    /**
     * 获取所有设备ID
     * @return 设备ID列表
     * @deprecated 请使用 getDeviceIdsByPosition
     */
    @kotlin.Deprecated(message = "请使用 getDeviceIdsByPosition")
    @NotNull List<String> getAllDeviceIds();
    
    // ==================== 按position操作的方法 ====================
    
    /**
     * 获取指定position的所有设备密钥Map
     * 
     * @param position 设备position
     * @return Map<deviceId, deviceKey>
     */
    @NotNull
    Map<String, String> getDeviceKeysByPosition(@NotNull String position);
    
    /**
     * 批量为指定position添加设备密钥
     * 
     * @param position 设备position
     * @param deviceKeys Map<deviceId, deviceKey>
     * @return 是否成功
     */
    @NotNull
    Single<Boolean> loadAndSaveDeviceKeysByPosition(
        @NotNull String position,
        @NotNull Map<String, String> deviceKeys
    );
    
    /**
     * 清除指定position的所有设备密钥
     * 
     * @param position 设备position
     * @return 是否成功
     */
    @NotNull
    Single<Boolean> clearDeviceKeysByPosition(@NotNull String position);
    
    /**
     * 检查指定 position + deviceId 是否存在密钥
     * 
     * @param position 设备position
     * @param deviceId 设备ID
     * @return 是否存在
     */
    boolean hasDeviceKeyByPosition(
        @NotNull String position,
        @NotNull String deviceId
    );
    
    /**
     * 检查指定position是否存在任何密钥
     * 
     * @param position 设备position
     * @return 是否存在
     */
    boolean hasDeviceKeyByPosition(@NotNull String position);
    
    /**
     * 获取指定 position + deviceId 的密钥
     * 
     * @param position 设备position
     * @param deviceId 设备ID
     * @return 密钥，不存在返回 null
     */
    @Nullable String getDeviceKeyByPosition(
        @NotNull String position,
        @NotNull String deviceId
    );
    
    /**
     * 获取指定position的所有deviceId
     * 
     * @param position 设备position
     * @return deviceId 列表
     */
    @NotNull
    List<String> getDeviceIdsByPosition(@NotNull String position);
}
