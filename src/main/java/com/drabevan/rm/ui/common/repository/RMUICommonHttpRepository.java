package com.drabevan.rm.ui.common.repository;

import java.util.Map;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Any cloud path an H5 prefab page asks for, answered as the raw body.
 */
public interface RMUICommonHttpRepository {

    @GET
    Single<ResponseBody> get(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Single<ResponseBody> post(@Url String url, @Body Map<String, Object> body);
}
