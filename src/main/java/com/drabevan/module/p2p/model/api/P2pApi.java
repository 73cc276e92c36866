/*
 * Retrofit service interface in which each method maps to one HTTP endpoint and returns an RxJava
 * Single that emits the decoded ApiResponseWithJava envelope once or fails. Camera and lock
 * devices use separate info and sign paths but share the same request and response types, so
 * callers pick the pair that matches the device kind. No request is sent until a Single is
 * subscribed.
 */
package com.drabevan.module.p2p.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.lock.entity.DeviceInfo;
import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.P2pInfoEntity;
import com.drabevan.module.p2p.entity.ResourceBean;
import com.drabevan.module.p2p.model.entity.P2pErrorCodeRequestBody;
import com.drabevan.module.p2p.model.entity.P2pHasPwdRequestBody;
import com.drabevan.module.p2p.model.entity.P2pSignRequestBody;

import io.reactivex.Single;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface P2pApi {

    /**
     * The device id goes in the "did" query parameter, and the lock variant below takes the same
     * form.
     */
    @GET("/app/v1.0/lumi/devex/camera/p2p/info")
    @NotNull
    Single<ApiResponseWithJava<P2pInfoEntity>> getP2pInfo(@Query("did") @NotNull String did);

    @POST("/app/v1.0/lumi/devex/camera/p2p/sign")
    @NotNull
    Single<ApiResponseWithJava<String>> getP2pSign(@Body @NotNull P2pSignRequestBody body);

    @GET("/app/v1.0/lumi/devex/lock/p2p/info")
    @NotNull
    Single<ApiResponseWithJava<P2pInfoEntity>> getLockP2pInfo(@Query("did") @NotNull String did);

    @POST("/app/v1.0/lumi/devex/lock/p2p/sign")
    @NotNull
    Single<ApiResponseWithJava<String>> getLockP2pSign(@Body @NotNull P2pSignRequestBody body);

    /**
     * Sends every id in a single "dids" query string and returns a list of device records.
     */
    @GET("/app/v1.0/lumi/app/dev/query/detail")
    @NotNull
    Single<ApiResponseWithJava<ArrayList<DeviceInfo>>> getDeviceInfo(@Query("dids") @NotNull String dids);

    @POST("/app/v1.0/lumi/devex/device/pwd/state/query")
    @NotNull
    Single<ApiResponseWithJava<String>> queryHasPwd(@Body @NotNull P2pHasPwdRequestBody body);

    @POST("/app/v1.0/lumi/res/write")
    @NotNull
    Single<ApiResponseWithJava<String>> writeResource(@Body @NotNull ResourceBean resource);

    @POST("/app/v1.0/lumi/app/report/exception/log")
    @NotNull
    Single<ApiResponseWithJava<String>> uploadErrorCode(@Body @NotNull P2pErrorCodeRequestBody body);
}
