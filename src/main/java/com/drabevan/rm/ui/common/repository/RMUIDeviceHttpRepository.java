/*
 * Retrofit service with fixed paths for reading and writing device resources; each call sends its
 * param object as the request body and yields one ApiResponseWithJava envelope through a Single.
 */
package com.drabevan.rm.ui.common.repository;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.rm.ui.common.repository.beans.RMUIQueryResNewBean;
import com.drabevan.rm.ui.common.repository.params.RMUIDataQueryParam;
import com.drabevan.rm.ui.common.repository.params.RMUIDataWriteParam;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for a device's resources: read values by key and write values.
 */
public interface RMUIDeviceHttpRepository {

    /**
     * The read answer's data is the per-key value list; the write answer's data is a plain string.
     */
    @POST("/app/v1.0/lumi/app/view/data/query/new")
    Single<ApiResponseWithJava<RMUIQueryResNewBean>> queryResNew(@Body RMUIDataQueryParam param);

    @POST("/app/v1.0/lumi/app/view/write/new")
    Single<ApiResponseWithJava<String>> writeResNew(@Body RMUIDataWriteParam param);
}
