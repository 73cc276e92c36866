/*
 * Declares the Retrofit endpoints used while joining devices. They cover querying device detail,
 * homes, rooms and supporting gateways, starting and stopping sub-device connection on a gateway,
 * and decrypting QR codes. They also cover binding devices to the user, reading and writing
 * resources, Thread network data, and Matter commissioning and bind results. Many calls type the
 * payload as a plain String, and others use entity classes.
 */
package com.drabevan.moudle.access.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.matter.bean.WriteMatterBody;
import com.drabevan.moudle.access.model.entity.CentralDeviceInfoEntity;
import com.drabevan.moudle.access.model.entity.DeviceNetworkInfoEntity;
import com.drabevan.moudle.access.model.entity.MatteBindResultEntity;
import com.drabevan.moudle.access.model.entity.PreviousThreadInfoEntity;
import com.drabevan.moudle.access.model.entity.SupportGateway;
import com.drabevan.moudle.access.model.entity.SupportGatewayInfo;
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity;

import io.reactivex.Single;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Methods that end in a Continuation return Object and are Kotlin suspend functions. The rest
 * return Single.
 */
public interface DeviceJoinApi {

    @GET("/app/v1.0/lumi/app/dev/query/detail")
    @NotNull
    Single<ApiResponseWithJava<String>> queryDeviceDetail(@QueryMap @NotNull Map<String, Object> params);

    @POST("/app/v1.0/lumi/dev/connect/subdevice/stop")
    @NotNull
    Single<ApiResponseWithJava<String>> disableSubDeviceConnect(@Body @NotNull Map<String, Object> params);

    @GET("/app/v1.0/lumi/app/position/device/query")
    @Nullable
    Object queryDeviceList(@QueryMap @NotNull Map<String, Serializable> params, @NotNull Continuation<? super @NotNull ApiResponseWithJava<SupportGateway>> $completion);

    /**
     * This path and the room list path have no leading slash, so Retrofit resolves them relative
     * to the base URL's path rather than from the host root; adding a slash would change the final
     * URL.
     */
    @GET("app/v1.0/lumi/app/position/query/home/list")
    @NotNull
    Single<ApiResponseWithJava<String>> queryHomeInfo(@QueryMap @NotNull Map<String, String> params);

    @GET("app/v1.0/lumi/app/position/query/room/list")
    @NotNull
    Single<ApiResponseWithJava<String>> queryRoomsInfo(@QueryMap @NotNull Map<String, String> params);

    @GET("/app/v1.0/lumi/position/gateway/support/new")
    @NotNull
    Single<ApiResponseWithJava<SupportGateway>> getSupportGatewayByPosition(@QueryMap @NotNull Map<String, Object> params);

    @POST("/app/v1.0/lumi/app/dev/nb/decrypt")
    @NotNull
    Single<ApiResponseWithJava<String>> decryptQRCode(@Body @NotNull Map<String, Object> params);

    @POST("/app/v1.0/lumi/dev/channel/publish")
    @NotNull
    Single<ApiResponseWithJava<String>> reportCommissionerInfo(@Body @NotNull HashMap<String, Serializable> params);

    @POST("/app/v1.0/lumi/app/dev/route/connect/subdevice/query")
    @Nullable
    Object queryCentralDeviceList(@Body @NotNull Map<String, Serializable> params, @NotNull Continuation<? super @NotNull ApiResponseWithJava<List<CentralDeviceInfoEntity>>> $completion);

    @GET("/app/v1.0/lumi/dev/subdevice/connect/info")
    @NotNull
    Single<ApiResponseWithJava<String>> querySubDeviceConnectInfo(@QueryMap @NotNull Map<String, Object> params);

    @POST("/app/v1.0/lumi/dev/connect/subdevice/start")
    @NotNull
    Single<ApiResponseWithJava<String>> enableSubDeviceConnect(@Body @NotNull Map<String, Object> params);

    @GET("/app/v1.0/lumi/dev/get/device/report/cache")
    @NotNull
    Single<ApiResponseWithJava<String>> queryCommissionInfo(@Query("gatewayId") @NotNull String did);

    @POST("/app/v1.0/lumi/app/dev/query/online/batch")
    @Nullable
    Object queryOnlineBatch(@Body @NotNull List<String> params, @NotNull Continuation<? super @NotNull ApiResponseWithJava<List<DeviceNetworkInfoEntity>>> $completion);

    @POST("/app/v1.0/lumi/res/write")
    @NotNull
    Single<ApiResponseWithJava<String>> resWrite(@Body @NotNull Map<String, Object> params);

    @POST("/app/v1.0/lumi/res/query/by/resourceId")
    @NotNull
    Single<ApiResponseWithJava<String>> resRead(@Body @NotNull Map<String, Object> params);

    @POST("/app/v1.0/lumi/res/subscribe")
    @NotNull
    Single<ApiResponseWithJava<String>> subscribeDataKeys(@Body @NotNull HashMap<String, Serializable> params);

    @GET("/app/v1.0/lumi/app/dev/thread/previous")
    @NotNull
    Single<ApiResponseWithJava<PreviousThreadInfoEntity>> queryPreviousThreadInfo(@Query("did") @NotNull String did);

    @GET("/app/v1.0/lumi/dev/thread/network")
    @NotNull
    Single<ApiResponseWithJava<List<ThreadInfoEntity>>> queryThreadInfo(@Query("positionId") @NotNull String positionId, @Query("did") @Nullable String did);

    @POST("/app/v1.0/lumi/app/config/thread/net/del")
    @NotNull
    Single<ApiResponseWithJava<String>> deleteThread(@Body @NotNull Map<String, Object> params);

    @POST("/app/v1.0/lumi/matter/write")
    @NotNull
    Single<ApiResponseWithJava<String>> writeAttrForMatter(@Body @NotNull WriteMatterBody params);

    @GET("/app/v1.0/lumi/dev/check/before/connect")
    @Nullable
    Object subDeviceCountLimit(@Query("subDeviceModel") @NotNull String subDeviceModel, @Query("gatewayId") @NotNull String gatewayId, @NotNull Continuation<? super @NotNull ApiResponseWithJava<String>> $completion);

    @POST("/app/v1.0/lumi/app/sn_restriction/device-onboarding-requests")
    @Nullable
    Object queryDeviceOnboarding(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super @NotNull ApiResponseWithJava<String>> $completion);

    @GET("/app/v1.0/lumi/dev/bind/query")
    @NotNull
    Single<ApiResponseWithJava<String>> queryBindState(@QueryMap @NotNull Map<String, Object> params);

    @POST("/app/v1.0/lumi/dev/bindkey")
    @NotNull
    Single<ApiResponseWithJava<String>> getBindKey(@Body @NotNull Object params);

    @POST("/app/v1.0/lumi/dev/bind/user")
    @NotNull
    Single<ApiResponseWithJava<String>> bindDGateway2User(@Body @NotNull Map<String, Object> params);

    @GET("/app/v1.0/lumi/app/dev/query/support/gateway")
    @NotNull
    Single<ApiResponseWithJava<List<SupportGatewayInfo>>> getSupportGatewayList(@QueryMap @NotNull Map<String, Object> params);

    @GET("/app/v1.0/lumi/matter/bind/result")
    @NotNull
    Single<ApiResponseWithJava<MatteBindResultEntity>> queryMatterBindResult(@Query("positionId") @NotNull String positionId, @Query("nid") @NotNull String nid);
}
