/*
 * Retrofit declarations for position backgrounds. They read one position's background, list the
 * available wallpapers, and set backgrounds either singly from a string map or in bulk from a list
 * of SetWallpaperBody.
 */
package com.drabevan.module.position.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.position.model.entity.request.SetWallpaperBody;
import com.drabevan.module.position.model.entity.result.WallpaperBean;
import com.drabevan.module.position.model.entity.result.WallpaperEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WallpaperApi {

    @GET("app/v1.0/lumi/app/background/query")
    Single<ApiResponseWithJava<WallpaperEntity>> queryPositionBackground(@Query("positionId") String positionId);

    @GET("app/v1.0/lumi/app/background/list")
    Single<ApiResponseWithJava<List<WallpaperBean>>> queryWallpaperList();


    /**
     * The single setter sends a free-form string map, while setWallpapers below posts a JSON array
     * with one SetWallpaperBody per entry in one request.
     */
    @POST("app/v1.0/lumi/app/background/set")
    Single<ApiResponseWithJava<String>> setWallpaper(@Body Map<String, String> params);

    @POST("app/v1.0/lumi/app/background/set/batch")
    Single<ApiResponseWithJava<String>> setWallpapers(@Body List<SetWallpaperBody> params);

}
