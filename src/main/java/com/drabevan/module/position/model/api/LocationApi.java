/*
 * Retrofit declarations for location lookups. Two position endpoints return lists of
 * LocationEntity and one endpoint returns a single AddressEntity.
 */
package com.drabevan.module.position.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.position.model.entity.result.AddressEntity;
import com.drabevan.module.position.model.entity.result.LocationEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LocationApi {

    @GET("app/v1.0/lumi/position/location/query")
    Single<ApiResponseWithJava<List<LocationEntity>>> queryLocationAddress(@QueryMap Map<String, String> params);

    @GET("app/v1.0/lumi/ifttt/location/query")
    Single<ApiResponseWithJava<AddressEntity>> queryMyLocation(@QueryMap Map<String, String> params);

    /**
     * This hits the same path as queryLocationAddress but sends only the level parameter, for
     * example level=1.
     */
    @GET("app/v1.0/lumi/position/location/query")
    Single<ApiResponseWithJava<List<LocationEntity>>> queryAllArea(@Query("level") int level);
}
