/*
 * Declares the Retrofit endpoints for countdown tasks, each returning a Single of the wrapped
 * string response.
 */
package com.drabevan.rm.ui.prefabs.countdown;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RMUICountDownHttpRepository {
    /**
     * The leading slash makes each path resolve from the host root of the base URL, dropping any
     * path segment the base URL carries.
     */
    @POST("/app/v1.0/lumi/devex/countdown/task")
    Single<ApiResponseWithJava<String>> setCountDownTask(@Body JSONObject map);

    @POST("/app/v1.0/lumi/devex/countdown/task/pause")
    Single<ApiResponseWithJava<String>> startOrPauseCountDownTask(@Body JSONObject map);

    @GET("/app/v1.0/lumi/devex/countdown/task/query")
    Single<ApiResponseWithJava<String>> queryCountDownTask(@Query("subjectId") String subjectId,
        @Query("extraKey") String extraKey);
}
