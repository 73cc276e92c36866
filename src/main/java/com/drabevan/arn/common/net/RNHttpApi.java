/*
 * Retrofit interface for the React Native layer's HTTP calls. Every method returns an RxJava
 * Single, which sends the request on subscription and emits one response or an error. Fixed paths
 * resolve against the Retrofit base URL, while the @Url methods take a full or relative URL from
 * the caller. Most responses are wrapped in ApiResponseWithJava; the "Custom" variants return the
 * raw body string for the caller to parse.
 */
package com.drabevan.arn.common.net;

import com.drabevan.arn.common.bean.RNAccessConfig;
import com.drabevan.arn.common.bean.RNBundleUpdateEntity;
import com.drabevan.arn.common.bean.RNDeviceDetailBean;
import com.drabevan.arn.common.bean.RNMatterDetail;
import com.drabevan.arn.common.bean.RNPreUploadRequestEntity;
import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RNHttpApi {

    @POST()
    @NotNull
    Single<ApiResponseWithJava<String>> postRequest(@Url() @NotNull String url,
                                                  @HeaderMap @NotNull Map<String, String> headers,
                                                  @Body @NotNull String data);

    /**
     * Generic GET: Retrofit adds each params entry as a query parameter and throws
     * IllegalArgumentException if a key or value is null.
     */
    @GET
    @NotNull
    Single<ApiResponseWithJava<String>> getRequest(@Url @NotNull String url,
                                                 @HeaderMap @NotNull Map<String, String> headers,
                                                 @QueryMap @NotNull Map<String, Object> params);


    /**
     * Subscribes to device property updates; the body string describes what to subscribe to and is
     * sent as is.
     */
    @POST("app/v1.0/lumi/res/subscribe")
    @NotNull
    Single<ApiResponseWithJava<String>> subscribeDeviceProp(@Body @NotNull String body);

    /**
     * Counterpart of subscribeDeviceProp, with the same string body format.
     */
    @POST("app/v1.0/lumi/res/unsubscribe")
    @NotNull
    Single<ApiResponseWithJava<String>> unsubscribeDeviceProp(@Body @NotNull String body);

    /**
     * Same request as getRequest, but the reply comes back as a raw String with no
     * ApiResponseWithJava wrapper.
     */
    @GET
    @NotNull
    Single<String> getCustomRequest(@Url @NotNull String url,
                                  @HeaderMap @NotNull Map<String, String> headers,
                                  @QueryMap @NotNull Map<String, Object> params);

    /**
     * Same request as postRequest, but the body is returned unparsed.
     */
    @POST()
    @NotNull
    Single<String> postCustomRequest(@Url @NotNull String url,
                                   @HeaderMap @NotNull Map<String, String> headers,
                                   @Body @NotNull String data);
    /**
     * 获取访问配置
     */
    @POST("app/v1.0/lumi/app/view/net/config/query")
    @NotNull
    Single<ApiResponseWithJava<RNAccessConfig>> getAccessConfig(@Body @NotNull String body);

    /**
     * 请求预签名地址
     *
     * @param file file name
     * @param type file type
     */
    @GET("app/v1.0/lumi/app/additional/file/upload/pre")
    @NotNull
    Single<ApiResponseWithJava<RNPreUploadRequestEntity>> preSignUrl(
            @Query("file") @NotNull String file,
            @Query("type") @NotNull String type);


    /**
     * Asks for the latest bundle entries that match the given base version and returns them as a
     * list.
     */
    @GET("app/v1.0/lumi/app/rn/latest/list")
    @NotNull
    Single<ApiResponseWithJava<List<RNBundleUpdateEntity>>> getLastRNBundleInfo(@Query("baseVersion") @NotNull String baseVersion);

    /**
     * 获取家庭列表
     */
    @GET("app/v1.0/lumi/app/position/query/home/list")
    @NotNull
    Single<ApiResponseWithJava<String>> getHomeList(@Query("needDefaultRoom") boolean needDefaultRoom,
                                                  @Query("size") int size,
                                                  @Query("startIndex") int startIndex);


    /**
     * 获取房间设备列表
     */
    @GET("app/v1.0/lumi/app/position/device/query")
    @NotNull
    Single<ApiResponseWithJava<String>> getDevices(@Query("positionId") @NotNull String positionId,
                                                 @Query("size") int size,
                                                 @Query("startIndex") int startIndex);

    /**
     * 获取Matter设备详情
     */
    @GET("/app/v1.0/lumi/matter/dev/detail")
    @NotNull
    Single<ApiResponseWithJava<RNMatterDetail>> getMatterDetail(@QueryMap @NotNull Map<String, Object> params);

    /**
     * 写Matter设备属性
     */
    @POST("app/v1.0/lumi/matter/write")
    @NotNull
    Single<ApiResponseWithJava<RNMatterDetail>> writeMatterCommand(@Body @NotNull String body);

    /**
     * 获取设备详情列表
     */
    @GET("/app/v1.0/lumi/app/dev/query/detail")
    @NotNull
    Single<ApiResponseWithJava<List<RNDeviceDetailBean>>> queryDeviceDetail(@QueryMap @NotNull Map<String, Object> params);
}
