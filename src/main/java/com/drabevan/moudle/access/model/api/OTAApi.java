/*
 * Declares the firmware update endpoints as Kotlin suspend functions. One looks up firmware by
 * Matter ids or model id, and the other downloads a file from a full URL.
 */
package com.drabevan.moudle.access.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.moudle.access.model.entity.OTAFirmwareEntity;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OTAApi {

    @GET("/app/v1.0/lumi/ota/query/firmware/multi/module")
    @NotNull
    Object queryFirmware(@Query("matterPid") @Nullable String matterPid, @Query("matterVid") @Nullable String matterVid, @Query("modelId") @Nullable String modelId, @NotNull Continuation<? super ApiResponseWithJava<OTAFirmwareEntity>> $completion);

    @GET
    @Streaming
    @Nullable
    Object downloadFile(@Url @NotNull String fileUrl, @NotNull Continuation<? super ResponseBody> $completion);
}
