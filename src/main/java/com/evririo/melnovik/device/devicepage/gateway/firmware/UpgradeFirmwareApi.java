/*
 * Retrofit interface with two RxJava Single calls: a streamed GET of any absolute URL, and a POST
 * of any body object to a fixed device-info upload path.
 */
package com.evririo.melnovik.device.devicepage.gateway.firmware;

import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UpgradeFirmwareApi {


    @Streaming
    @GET
    @NotNull
    Single<ResponseBody> downloadFile(@Url @NotNull String url);

    @POST("app/v1.0/lumi/dev/info/upload")
    @NotNull
    Single<ApiResponseWithJava<String>> uploadDeviceVersion(@Body @NotNull Object body);

}
