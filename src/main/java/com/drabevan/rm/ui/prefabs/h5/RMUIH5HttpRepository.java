/*
 * A Retrofit interface with two POST endpoints. Each takes a JSON body built by RMUIH5HttpModel
 * and returns a single wrapped string response.
 */
package com.drabevan.rm.ui.prefabs.h5;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RMUIH5HttpRepository {

    @POST("/app/v1.0/lumi/app/group/history/delete")
    Single<ApiResponseWithJava<String>> deleteGroupHistory(@Body JSONObject params);

    @POST("/app/v1.0/lumi/res/history/delete")
    Single<ApiResponseWithJava<String>> deleteHistory(@Body JSONObject params);
}
