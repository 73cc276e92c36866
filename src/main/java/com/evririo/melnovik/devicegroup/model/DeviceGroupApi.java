/*
 * Declares the Retrofit endpoints the device-group feature calls: groups a device can join, groups
 * it already belongs to, saving a group, devices that can join a group at a position, and a
 * group's current devices. Each method returns an RxJava Single, so no request is made until
 * something subscribes, and the result is delivered once as either a value or an error.
 */
package com.evririo.melnovik.devicegroup.model;

import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for device groups. Each method returns a Single that wraps the
 * ApiResponseWithJava envelope, so callers must unwrap the payload from the envelope themselves.
 */
public interface DeviceGroupApi {

    /**
     * 获取设备可添加到的分组列表
     */
    @GET("/app/v1.0/lumi/app/qlink/group/support/list")
    @NotNull
    Single<ApiResponseWithJava<DeviceGroupListEntity>> getDeviceSupportGroup(@Query("deviceId") @Nullable String deviceId);

    /**
     * 获取设备已经存在的分组列表
     */
    @GET("/app/v1.0/lumi/app/group/exist/list")
    @NotNull
    Single<ApiResponseWithJava<DeviceGroupListEntity>> getDeviceExistGroup(@Query("deviceId") @Nullable String deviceId);

    /**
     * 保存创建/修改的分组
     */
    @POST("/app/v1.0/lumi/app/qlink/group/set")
    @NotNull
    Single<ApiResponseWithJava<DeviceGroupCreateEntity>> saveDeviceGroup(@Body @NotNull Map<String, Object> map);

    /**
     * Fetches candidate devices for a group, filtered by position id, group category and group
     * model. Retrofit leaves out any query parameter whose argument is null, so passing null drops
     * that filter from the URL.
     */
    @GET("/app/v1.0/lumi/app/layout/subject/group/select")
    @NotNull
    Single<ApiResponseWithJava<List<DeviceGroupEndpoint>>> getGroupSupportDevice(@Query("positionId") @Nullable String positionId,
                                                                              @Query("groupCategory") @Nullable String groupCategory,
                                                                              @Query("groupModel") @Nullable String groupModel);

    /**
     * Sends the map as the POST body and expects one GroupExistDeviceEntity in the envelope.
     * Unlike saveDeviceGroup, the map values must be Serializable rather than any Object.
     */
    @POST("/app/v1.0/lumi/app/view/data/query/new")
    @NotNull
    Single<ApiResponseWithJava<GroupExistDeviceEntity>> getGroupExistDevice(@Body @NotNull Map<String,Serializable> map);
}
