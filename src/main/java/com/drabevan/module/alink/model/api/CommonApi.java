/*
 * Declares the Retrofit endpoints for subscribing to, querying and writing device resources, and
 * for reading server time and area-scoped cloud config. Each suspend-style method takes a Kotlin
 * Continuation as its last argument, so it must be called from a coroutine, and it returns either
 * the decoded ApiResponseWithJava or the coroutine suspension marker. getServiceTime instead
 * returns an RxJava Single, which sends its request only when subscribed. Write and subscribe
 * calls post a map body, the two query calls post a JSONObject, and the config lookup sends its
 * two strings as URL query parameters.
 */
package com.drabevan.module.alink.model.api;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.alink.model.entitis.AttrEntity;
import com.drabevan.module.alink.model.entitis.CloudConfigEntity;

import io.reactivex.Single;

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

public interface CommonApi {

    @POST("/app/v1.0/lumi/res/subscribe")
    @Nullable
    Object subscribe(@Body @NotNull Map<String, Object> params, @NotNull Continuation<? super @NotNull ApiResponseWithJava<String>> subscriber);

    @POST("/app/v1.0/lumi/res/unsubscribe")
    @Nullable
    Object unsubscribe(@Body @NotNull Map<String, Object> unSetModel, @NotNull Continuation<? super @NotNull ApiResponseWithJava<String>> subscriber);

    @POST("/app/v1.0/lumi/res/query")
    @Nullable
    Object querySingleDeviceProps(@Body @NotNull JSONObject queryMap, @NotNull Continuation<? super @NotNull ApiResponseWithJava<List<AttrEntity>>> subscriber);


    @POST("/app/v1.0/lumi/res/query/by/resourceId")
    @Nullable
    Object queryResourceId(@Body @NotNull JSONObject queryMap, @NotNull Continuation<? super @NotNull ApiResponseWithJava<List<AttrEntity>>> subscriber);

    @POST("/app/v1.0/lumi/res/write")
    @Nullable
    Object changeSingleDeviceProps(@Body @NotNull HashMap<String, Object> setMap, @NotNull Continuation<? super @NotNull ApiResponseWithJava<String>> subscriber);

    @GET("/app/v1.0/lumi/app/time")
    @NotNull
    Single<ApiResponseWithJava<JSONObject>> getServiceTime();

    /**
     * Both strings go into the URL as the symbols and area query parameters rather than into a
     * body, so Retrofit URL-encodes them.
     */
    @GET("/app/v1.0/lumi/app/config/queryByArea")
    @Nullable
    Object queryConfigByArea(@Query("symbols") @NotNull String symbols, @Query("area") @NotNull String area, @NotNull Continuation<? super @NotNull ApiResponseWithJava<List<CloudConfigEntity>>> subscriber);

}
