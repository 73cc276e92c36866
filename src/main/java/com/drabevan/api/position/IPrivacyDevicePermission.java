/*
 * A routable provider for per-device privacy permissions. It refreshes device data from the cloud,
 * either globally or for one home, and reports whether a device is under permission control. It
 * grants a list of devices to a user. It checks authorization two ways: remotely as a response
 * stream holding a map of booleans, or synchronously from a cache keyed by the current home or a
 * given home ID.
 */
package com.drabevan.api.position;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.drabevan.external.http.ApiResponseWithJava;
import com.evririo.melnovik.service.bean.HomeEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IPrivacyDevicePermission extends IProvider{

    //更新设备信息
    void updatePrivacyDeviceModelsFromCloud();

    void updatePrivacyDeviceListFromCloudByHome(@NotNull HomeEntity homeEntity);

    //判断设备是否处于权限管控过程中
    boolean isDeviceUnderPermissionControl(@NotNull String deviceId);

    // 授权设备权限
    @NotNull Flowable<ApiResponseWithJava<String>> authPrivacyDevicePermissionToUser(
            @NotNull String homeId,
            @NotNull String userId, 
            @NotNull List<String> deviceDids
    );

    // 从远程获取设备授权权限
    @NotNull Flowable<ApiResponseWithJava<Map<String, Boolean>>> isDeviceAuthorizedFromRemote(
            @NotNull String deviceId,
            @NotNull String homeId
    );

    // 根据当前家庭缓存结果来判断设备是否已经授权
    boolean isDeviceAuthorizedByCurrentHomeFromCache(@NotNull String deviceId, @NotNull String userId);

    // 根据家庭ID缓存结果来判断设备是否已经授权
    boolean isDeviceAuthorizedByHomeIdFromCache(@NotNull String homeId, @NotNull String deviceId, @NotNull String userId);

    /**
     * Takes only the device name; the message text comes from the implementation.
     */
    void showNotPermissionToast(@NotNull String deviceName);
}
