/*
 * Declares the Retrofit endpoints for deleting and editing a scene; each returns a Single of the
 * server's wrapped string response, which RMUISceneHttpModel adapts into its request flow.
 */
package com.drabevan.rm.ui.prefabs.scene;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RMUISceneHttpRepository {


    /**
     * 删除场景
     */
    @GET("/app/v1.0/lumi/app/customaction/delete")
    Single<ApiResponseWithJava<String>> deleteScene(@Query("customActionId") String customActionId);


    /**
     * 编辑场景
     */
    @POST("/app/v1.0/lumi/app/customaction/set")
    Single<ApiResponseWithJava<String>> editScene(@Body JSONObject jsonObject);


}
