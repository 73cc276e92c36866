/*
 * Retrofit declaration of a GET request that returns scene-name suggestions as a
 * RecommendNameEntity.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;

public interface SceneApi {

    /**
     * The leading slash makes Retrofit resolve this path against the host root of the base URL.
     */
    @NotNull
    @GET("/app/v1.0/lumi/ifttt/scene/name/predictions")
    Single<ApiResponseWithJava<RecommendNameEntity>> querySceneRecommendName();
}
