/*
 * Declares two Retrofit endpoints: a GET that sends the map as query parameters to fetch the
 * replaceable-device list, and a POST that sends the map as the request body to perform a
 * replacement.
 */
package com.drabevan.rm.ui.prefabs.devicereplace;

import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RMUIDeviceReplaceHttpRepository {
    @GET("/app/v1.0/lumi/dev/replace/select")
    Single<ApiResponseWithJava<String>> queryReplaceableDeviceList(@QueryMap Map<String, String> param);

    @POST("/app/v1.0/lumi/dev/replace")
    Single<ApiResponseWithJava<String>> replaceDevice(@Body Map<String, String> params);
}
