/*
 * Retrofit service interface for the assistant's HTTP calls: guidance phrases, paged dialog
 * history, likes, bubble query and handling, feedback, recommended AT commands and the inspiration
 * list. Each method returns an RxJava Single wrapping ApiResponseWithJava, so no request is sent
 * until the Single is subscribed. Paths are built by joining the prefix constants inside the
 * annotations at compile time.
 */
package com.drabevan.module.voice.model;

import com.drabevan.api.voice.BubbleEntity;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.voice.entity.copilot.DialogHistoryEntity;
import com.drabevan.module.voice.entity.copilot.InspirationBean;
import com.drabevan.module.voice.entity.copilot.RequestFunctionData;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VassistantApi {
    /**
     * 语音server域名
     */
    @NotNull
    String AI_PREFIX = "/speech/v1.0/api";
    @NotNull
    String APP_API = "/app/v1.0/lumi";
    /**
     * di域名
     */
    @NotNull
    String DI_API = "/app/v1.0/lumi/di/v1.0";
    /**
     * 云侧域名
     */
    @NotNull
    String CLOUD_PREFIX = "/app/ai/api/di/v1.0";
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * AI_PREFIX begins with a slash, so Retrofit resolves this path from the host root and ignores
     * any path segment in the base URL.
     */
    @GET(AI_PREFIX + "/corpus/guidance")
    @NotNull
    Single<ApiResponseWithJava<List<String>>> getNLPCmd(@Query(value = "uid") @NotNull String uid, @Query(value = "did") @NotNull String did, @Query(value = "channel") @NotNull String channel);

    /**
     * page and per_page are sent as given. request_id is left out of the URL when null, while
     * disable_reminder is always sent as true or false.
     */
    @GET(AI_PREFIX + "/dialog")
    @NotNull
    Single<ApiResponseWithJava<DialogHistoryEntity>> queryDialogHistory(@Query(value = "uid") @NotNull String uid, @Query(value = "did") @NotNull String did, @Query(value = "position") @NotNull String position, @Query(value = "channel") @NotNull String channel, @Query(value = "page") int page, @Query(value = "per_page") int perPage, @Nullable @Query("request_id") String requestId, @Query("disable_reminder") boolean disableReminder);

    @POST(AI_PREFIX + "/dialog/like")
    @NotNull
    Single<ApiResponseWithJava<Object>> giveLike(@Body @NotNull Map<String, Object> body);


    @POST(DI_API + "/aigc/echo/question/bubble/get")
    @NotNull
    Single<ApiResponseWithJava<BubbleEntity>> queryBubbleInfo(@Body @NotNull Map<String, Object> body);

    @POST(DI_API + "/aigc/echo/question/bubble/handle")
    @NotNull
    Single<ApiResponseWithJava<String>> handleBubble(@Body @NotNull Map<String, Object> body);

    @POST(APP_API + "/app/feedback/submit")
    @NotNull
    Single<ApiResponseWithJava<String>> feedback(@Body @NotNull Map<String, Object> body);

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path instead of the
     * host root.
     */
    @POST("app/ai_home_copilot/api/at_guide")
    @NotNull
    Single<ApiResponseWithJava<List<List<RequestFunctionData.Segments>>>> getRecommendAtCmd(@Body @NotNull Map<String, Object> body);

    @GET("app/ai_home_copilot/api/inspiration_center")
    @NotNull
    Single<ApiResponseWithJava<List<InspirationBean>>> getInspirationCmd(@Query(value = "lang") @NotNull String lang);


    /**
     * Repeats the four prefix values as plain constants; COMPANION refers to its single INSTANCE,
     * built through the private constructor.
     */
    final class Companion {
        @NotNull
        public static final String AI_PREFIX = "/speech/v1.0/api";
        @NotNull
        public static final String APP_API = "/app/v1.0/lumi";
        @NotNull
        public static final String DI_API = "/app/v1.0/lumi/di/v1.0";
        @NotNull
        public static final String CLOUD_PREFIX = "/app/ai/api/di/v1.0";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
