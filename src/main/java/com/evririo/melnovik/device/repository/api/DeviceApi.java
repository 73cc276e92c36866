/*
 * Retrofit interface for device property and radar-range requests. Each call posts a free-form map
 * as the JSON body and yields one response. A nested Companion repeats the shared path prefix as a
 * singleton holder.
 */
package com.evririo.melnovik.device.repository.api;

import com.drabevan.external.http.ApiResponseWithJava;

import io.reactivex.Single;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints that post a JSON map body and return a Single of ApiResponseWithJava<String>.
 */
public interface DeviceApi {

    /**
     * The prefix has no leading slash, so Retrofit resolves these paths relative to the base URL's
     * path.
     */
    @NotNull
    String URL_PREFIX = "app/v1.0/lumi/";

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    @POST(URL_PREFIX + "res/write/batch")
    @NotNull
    Single<ApiResponseWithJava<String>> changeDevicePropBatch(
            @NotNull @Body Map<String, Object> body
    );

    @POST(URL_PREFIX + "res/query")
    @NotNull
    Single<ApiResponseWithJava<String>> queryProps(
            @NotNull @Body Map<String, Object> body
    );

    /**
     * Sets and deletes radar detection ranges, with the endpoint pair sharing the
     * devex/radar/range path.
     */
    @POST(URL_PREFIX + "devex/radar/range/set")
    @NotNull
    Single<ApiResponseWithJava<String>> settingSignSensorArea(
            @NotNull @Body Map<String, Object> body
    );

    @POST(URL_PREFIX + "devex/radar/range/del")
    @NotNull
    Single<ApiResponseWithJava<String>> deleteSignSensorArea(
            @NotNull @Body Map<String, Object> body
    );

    /**
     * Holds a second copy of the prefix; its private constructor leaves INSTANCE as its only
     * object.
     */
    final class Companion {
        @NotNull
        public static final String URL_PREFIX = "app/v1.0/lumi/";

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

}
