package com.drabevan.rm.ui.prefabs.h5;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.k0_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for deleting history. Both take a {"subjectIds":[...]} body built in
 * RMUIH5HttpModel.
 */
public interface RMUIH5HttpRepository {

    @POST("/app/v1.0/lumi/app/group/history/delete")
    k0_2<ApiResponseWithJava<String>> deleteGroupHistory(@Body JSONObject params);

    @POST("/app/v1.0/lumi/res/history/delete")
    k0_2<ApiResponseWithJava<String>> deleteHistory(@Body JSONObject params);
}
