/*
 * Retrofit endpoints that link a camera to a cloud account: fetch the account access token, bind a
 * device, check a device's bind state by serial number, and grant privilege by device id. Each
 * call returns a Single of the shared response envelope, and each path starts with a slash, so it
 * resolves against the host of the base URL.
 */
package com.drabevan.module.player.camera.api;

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

    // 获取萤石云账号的accessToken
    @GET("/app/v1.0/lumi/app/yscamera/accessToken")
    @NotNull
    Single<ApiResponseWithJava<YsAccessToken>> queryYsAccessToken();

    // 萤石绑定设备
    @POST("/app/v1.0/lumi/app/yscamera/bind/user")
    @NotNull
    Single<ApiResponseWithJava<String>> bindYsDevice(@Body @NotNull YsBindDeviceRequestBody requestBody);

    // 获取萤石设备的绑定状态
    @GET("/app/v1.0/lumi/app/yscamera/bindingState")
    @NotNull
    Single<ApiResponseWithJava<Boolean>> queryYsBindState(@Query("deviceSerial") @NotNull String deviceSerialNumber);

    // 将设备共享给萤石云
    @GET("/app/v1.0/lumi/app/yscamera/grant/privilege")
    @NotNull
    Single<ApiResponseWithJava<String>> grantPrivilege(@Query("deviceId") @NotNull String deviceId);
}
