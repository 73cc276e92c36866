/*
 * Declares one parameterless Retrofit GET that fetches the device tech-type config, wrapped in
 * ApiResponseWithJava and delivered as an RxJava Single.
 */
package com.drabevan.sdk.device.router.config;

import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;

public interface IDeviceViewTypeConfigHttpApi {

    @GET("/app/v1.0/lumi/app/view/config/support/info/query")
    @NotNull
    Single<ApiResponseWithJava<LMDeviceTechTypeConfigBean>> queryDeviceTypeConfig();

}
