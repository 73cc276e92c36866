/*
 * Retrofit service for chart data, in which each method maps to one HTTP call whose body is
 * serialized from the request object and whose response is wrapped in ApiResponseWithJava. The
 * Single methods are RxJava streams that send their request when subscribed, while the Call
 * variant of the history-log query can be executed synchronously. The two web query methods take a
 * full URL through @Url instead of a fixed path.
 */
package com.drabevan.module.chart.api;

import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 图表接口
 */
public interface ChartApi {

    @NotNull
    @POST("/app/v1.0/lumi/res/history/log")
    Single<ApiResponseWithJava<DeviceLogRespond>> queryDeviceLogEntity(@NotNull @Body DeviceLogRequestBody body);

    @NotNull
    @POST("/app/v1.0/lumi/res/history/log")
    Call<ApiResponseWithJava<DeviceLogRespond>> queryDeviceLogEntitySync(@NotNull @Body DeviceLogRequestBody body);

    @NotNull
    @POST("/app/v1.0/lumi/res/statistics/log")
    Single<ApiResponseWithJava<DeviceSummaryLogRespondBody>> queryDeviceSummaryEntity(@NotNull @Body DeviceSummaryLogRequestBody body);

    @NotNull
    @POST()
    Single<ApiResponseWithJava<String>> postQueryFromWeb(@NotNull @Url String url, @NotNull @Body RequestBody body);

    @NotNull
    @GET()
    Single<ApiResponseWithJava<String>> getQueryFromWeb(@NotNull @Url String url);

    @NotNull
    @POST("/app/v1.0/lumi/res/query")
    Single<ApiResponseWithJava<String>> queryDeviceProp(@NotNull @Body DevicePropRequestBody devicePropRequestBody);

}
