/*
 * Retrofit declarations that query, add, update and delete panels. Each returns an RxJava Single
 * over ApiResponseWithJava. The query filters by a type string, and each change call posts its own
 * typed request body.
 */
package com.drabevan.module.position.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.position.model.entity.request.AddPanelBody;
import com.drabevan.module.position.model.entity.request.DeletePanelBody;
import com.drabevan.module.position.model.entity.request.UpdatePanelBody;
import com.evririo.melnovik.service.bean.PanelEntity;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Description 聚合板api接口
 */
public interface PanelApi {

    @GET("app/v1.0/lumi/app/panel/query/list")
    Single<ApiResponseWithJava<List<PanelEntity>>> queryAllPanel(@Query("type") String type);

    /**
     * Add, update and delete get back only a String payload, so callers must query the list again
     * to see the result.
     */
    @POST("app/v1.0/lumi/app/panel/add")
    Single<ApiResponseWithJava<String>> addPanel(@Body AddPanelBody body);

    @POST("app/v1.0/lumi/app/panel/update")
    Single<ApiResponseWithJava<String>> updatePanel(@Body UpdatePanelBody body);

    @POST("app/v1.0/lumi/app/panel/delete")
    Single<ApiResponseWithJava<String>> deletePanel(@Body DeletePanelBody body);

}
