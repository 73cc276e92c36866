/*
 * Retrofit service for device log history: two fixed POST endpoints delete history from a fastjson
 * body and return a wrapped response as an RxJava Single.
 */
package com.drabevan.sdk.rm.extra.prefab.devicelog;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface DeviceLogHttpRepository {
    @POST("/app/v1.0/lumi/res/history/delete")
    @NotNull
    Single<ApiResponseWithJava<String>> deleteHistory(@Body @NotNull JSONObject body);

    @POST("/app/v1.0/lumi/app/group/history/delete")
    @NotNull
    Single<ApiResponseWithJava<String>> deleteGroupHistory(@Body @NotNull JSONObject body);

    @GET
    @NotNull
    Single<JSONObject> requestGet(@Url @NotNull String path, @QueryMap @NotNull Map<String, String> query);

    @POST
    @NotNull
    Single<JSONObject> requestPost(@Url @NotNull String path, @Body @NotNull JSONObject body);
}
