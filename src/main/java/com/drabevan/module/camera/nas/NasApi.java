/*
 * Retrofit interface for the resource service. Each method POSTs its request entity as the body to
 * a fixed path and resumes a Kotlin coroutine with an ApiResponseWithJava result. From Java these
 * suspend functions take a Continuation and return Object. Kotlin callers invoke them from a
 * coroutine instead.
 */
package com.drabevan.module.camera.nas;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.camera.model.entity.SubscribeDeviceAttrEntity;
import com.drabevan.module.p2p.model.entity.ReadResourceRequestEntity;
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity;
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NasApi {

    /**
     * The query returns a list of resource entries, while write, subscribe and unsubscribe each
     * return a string payload.
     */
    @POST("/app/v1.0/lumi/res/query")
    @Nullable
    Object readResource(@Body @NotNull ReadResourceRequestEntity requestEntity, @NotNull Continuation<? super ApiResponseWithJava<List<ReadResourceRespondEntity>>> continuation);

    @POST("/app/v1.0/lumi/res/write")
    @Nullable
    Object writeDataKeys(@Body @NotNull WriteResourceRequestEntity requestEntity, @NotNull Continuation<? super ApiResponseWithJava<String>> continuation);

    @POST("/app/v1.0/lumi/res/subscribe")
    @Nullable
    Object subscribeDataKeys(@Body @NotNull SubscribeDeviceAttrEntity requestEntity, @NotNull Continuation<? super ApiResponseWithJava<String>> continuation);

    @POST("/app/v1.0/lumi/res/unsubscribe")
    @Nullable
    Object unsubscribeDataKeys(@Body @NotNull SubscribeDeviceAttrEntity requestEntity, @NotNull Continuation<? super ApiResponseWithJava<String>> continuation);

}
