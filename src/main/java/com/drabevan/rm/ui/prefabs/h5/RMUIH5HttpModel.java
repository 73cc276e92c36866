/*
 * Sends two delete requests, one for group history and one for history, through the base model's
 * createRequest. Each method wraps the given id list into a JSON body of the form {"subjectIds":
 * [...]}. It then calls the matching endpoint on RMUIH5HttpRepository and hands the server's
 * string response back unchanged through processResponse. The two methods differ only in the
 * endpoint they call.
 */
package com.drabevan.rm.ui.prefabs.h5;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.arms.base.viewmodel.BaseModel;
import com.drabevan.arms.base.viewmodel.BaseModelExKt;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.http.NetworkResource;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

public final class RMUIH5HttpModel extends BaseModel {

    public Flowable<ApiResponseWithJava<String>> requestDeleteGroupHistory(List<String> sidList) {
        return createRequest(continuation -> {
            new NetworkResource<String, String>(continuation) {

                @Override
                public String processResponse(@NonNull String response) {
                    return response;
                }

                @NonNull
                @Override
                public Single<ApiResponseWithJava<String>> getRemoteData() {
                    JSONObject params = new JSONObject();
                    // Serializing and then reparsing the list turns it into a fastjson array. For
                    // example, the list ["a","b"] becomes {"subjectIds":["a","b"]}.
                    params.put("subjectIds", JSON.parseArray(JSON.toJSONString(sidList)));
                    return BaseModelExKt.api(RMUIH5HttpModel.this, RMUIH5HttpRepository.class).deleteGroupHistory(params);
                }
            };
            // The lambda returns null. The NetworkResource receives the continuation through its
            // constructor.
            return null;
        });
    }

    public Flowable<ApiResponseWithJava<String>> requestDeleteHistory(List<String> deleteIdList) {
        return createRequest(continuation -> {
            new NetworkResource<String, String>(continuation) {

                @Override
                public String processResponse(@NonNull String response) {
                    return response;
                }

                @NonNull
                @Override
                public Single<ApiResponseWithJava<String>> getRemoteData() {
                    JSONObject params = new JSONObject();
                    params.put("subjectIds", JSON.parseArray(JSON.toJSONString(deleteIdList)));
                    // Same body shape as requestDeleteGroupHistory, sent to the plain history
                    // endpoint.
                    return BaseModelExKt.api(RMUIH5HttpModel.this, RMUIH5HttpRepository.class).deleteHistory(params);
                }
            };
            return null;
        });
    }
}
