/*
 * Retrofit GET queries that return a room's tag list and the search filter data for a home, passed
 * as URL query parameters.
 */
package com.evririo.melnovik.device.repository.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.evririo.melnovik.device.repository.entity.FilterEntity;
import com.evririo.melnovik.device.repository.entity.RoomTagsInfo;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OtherApi {

    /**
     * The leading slash makes Retrofit resolve these paths from the host root, dropping any path
     * in the base URL.
     */
    @GET("/app/v1.0/lumi/family/position/tags")
    @NotNull
    Single<ApiResponseWithJava<List<RoomTagsInfo>>> getRoomTags(
            @NotNull @Query("positionId") String positionId);

    @GET("/app/v1.0/lumi/app/search/condition")
    @NotNull
    Single<ApiResponseWithJava<FilterEntity>> requireFilterData(
            @Query("searchType") int searchType, @NotNull @Query("homeId") String homeId);


}
