/*
 * Declares RxJava Single endpoints for a camera flow. They fetch an access token, bind a camera to
 * the user, and check its binding state and its offline or online confirmation by device serial.
 */
package com.drabevan.moudle.access.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.moudle.access.model.entity.YsAccessToken;
import com.drabevan.moudle.access.model.entity.YsBindDeviceRequestBody;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface YsDeviceApi {

    @GET("/app/v1.0/lumi/app/yscamera/accessToken")
    @NotNull
    Single<ApiResponseWithJava<YsAccessToken>> queryYsAccessToken();

    @POST("/app/v1.0/lumi/app/yscamera/bind/user")
    @NotNull
    Single<ApiResponseWithJava<String>> bindYsDevice(@Body @NotNull YsBindDeviceRequestBody body);

    @GET("/app/v1.0/lumi/app/yscamera/bindingState")
    @NotNull
    Single<ApiResponseWithJava<Boolean>> queryYsBindState(@Query("deviceSerial") @NotNull String did);

    @GET("/app/v1.0/lumi/app/yscamera/offline/confirm")
    @NotNull
    Single<ApiResponseWithJava<String>> queryOfflineConfirm(@Query("deviceSerial") @NotNull String did);

    @GET("/app/v1.0/lumi/app/yscamera/online/confirm")
    @NotNull
    Single<ApiResponseWithJava<String>> queryOnlineConfirm(@Query("deviceSerial") @NotNull String did);
}
