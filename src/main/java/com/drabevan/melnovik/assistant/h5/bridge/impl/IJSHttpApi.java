/*
 * Retrofit service for the H5 bridge's HTTP calls. Each method takes a full URL through @Url,
 * which overrides Retrofit's base URL, plus caller-supplied headers. Responses arrive as untyped
 * Objects in RxJava Singles.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface IJSHttpApi {
  /**
   * Retrofit's converter serialises the params map as the request body.
   */
  @POST
  @NotNull
  Single<Object> postRequest(
    @Url @NotNull String url,
    @HeaderMap @NotNull Map<String, String> headerMap,
    @Body @NotNull Map<String, Object> params
  );


  /**
   * Retrofit turns each query value into a string and appends it to the URL.
   */
  @GET
  @NotNull
  Single<Object> getRequest(
    @Url @NotNull String url,
    @HeaderMap @NotNull Map<String, String> headerMap,
    @QueryMap @NotNull Map<String, Object> queries
  );

  @Multipart
  @POST
  @NotNull
  Single<Object> upload(
    @Url @Nullable String url,
    @HeaderMap @NotNull Map<String, String> headerMap,
    @Part @NotNull MultipartBody.Part file
  );
}
