/*
 * Retrofit GET calls that download from a full URL, optionally with extra headers. @Streaming lets
 * the body be read as a stream instead of being buffered whole in memory first.
 */
package com.drabevan.module.camera.lg.uplusbox.utils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithHeaders(@Url String url, @HeaderMap Map<String, String> headers);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
