package com.drabevan.sdk.device.function.common.model;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntityList;
import com.drabevan.sdk.device.function.common.beans.DeviceFunctionDeviceDetailBean;
import com.drabevan.sdk.device.function.replace.gateway.beans.GatewayReplaceResult;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 智能家居全局HTTP接口API
 */
public interface IDeviceHttpApi {

    //////////////////////////////////////////IoT SDK//////////////////////////////////////////
    /**
     * 订阅资源通知
     * @param map
     * @return
     */
    @POST("/app/v1.0/lumi/res/subscribe")
    @NotNull
    Single<String> subscribeResourceId(@Body @NotNull Map<String, Object> map);

    /**
     * 写入资源
     * @param map
     * @return
     */
    @POST("/app/v1.0/lumi/res/write")
    @NotNull
    Single<ApiResponseWithJava<String>> writeResourceById(@Body @NotNull Map<String, Object> map);

    /**
     * 主动查询资源请求
     * @param map
     * @return
     */
    @POST("/app/v1.0/lumi/res/query/by/resourceId")
    @NotNull
    Single<ApiResponseWithJava<List<QueryResourceBean>>> queryResourceById(@Body @NotNull Map<String, Object> map);

    //////////////////////////////////////////Matter SDK//////////////////////////////////////////
    /**
     * 查询Matter网关挂载的子设备和能力
     * @param map
     * @return
     */
    @GET("app/v1.0/lumi/matter/dev/detail")
    @NotNull
    Single<ApiResponseWithJava<MelnovikLinkForMatterEntityList>> queryMatterDeviceDetails(@QueryMap @NotNull Map<String, Object> map);

    /**
     * 根据资源ID查询Matter资源
     * @param map
     * @return
     */
    @POST("/app/v1.0/lumi/res/query/by/resourceId")
    @NotNull
    Single<ApiResponseWithJava<String>> queryMatterResourceById(@Body @NotNull Map<String, Object> map);

    /**
     * 取消matter子设备绑定
     * @param map
     * @return
     */
    @POST("app/v1.0/lumi/dev/unbind")
    @NotNull
    Single<String> unbindMatterDevice(@Body @NotNull Map<String, Object> map);

    /**
     * 删除Matter子设备
     * @param map
     * @return
     */
    @POST("app/v1.0/lumi/matter/remove")
    @NotNull
    Single<String> removeMatterDevice(@Body @NotNull Map<String, Object> map);


    //////////////////////////////////////////设备功能SDK//////////////////////////////////////////
    /**
     * 查询设备详情
     * @param map
     * @return
     */
    @GET("/app/v1.0/lumi/app/dev/query/detail")
    @NotNull
    Single<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>> queryDeviceDetail(@QueryMap @NotNull Map<String, Object> map);

    /**
     * 根据新网关查询旧网关列表
     * @param did
     * @return
     */
    @GET("/app/v1.0/lumi/dev/replace/gateway/selectbynew")
    @NotNull
    Single<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>> queryReplaceOldGatewayListByNewGateway(@Query("did") @NotNull String did);

    /**
     * 更换网关
     * @param requestParams
     * @return
     */
    @POST("/app/v1.0/lumi/dev/gateway/replace")
    @NotNull
    Single<String> newGatewayReplaceOldGateway(@Body @NotNull Map<String, Object> requestParams);

    /**
     * 查询旧网关恢复结果
     * @param deviceId
     * @return
     */
    @GET("/app/v1.0/lumi/dev/replace/gateway/reset/result")
    @NotNull
    Single<ApiResponseWithJava<String>> queryOldGatewayRecoverResult(@Query("deviceId") @NotNull String deviceId);

    /**
     * 查询更换网关结果
     * @param deviceId
     * @return
     */
    @GET("/app/v1.0/lumi/dev/replace/gateway/async/result")
    @NotNull
    Single<ApiResponseWithJava<GatewayReplaceResult>> queryGatewayReplaceResult(@Query("deviceId") @NotNull String deviceId);

}
