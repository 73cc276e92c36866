/*
 * Builds the three countdown-task HTTP calls (query, set, start or pause) as Flowables. Each
 * method hands createRequest a lambda that constructs an anonymous NetworkResource around the
 * emitter. That resource's processResponse returns the raw response string unchanged, and its
 * getRemoteData produces the Retrofit Single from BaseModelExKt.api for this model and
 * RMUICountDownHttpRepository.
 */
package com.drabevan.rm.ui.prefabs.countdown;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.arms.base.viewmodel.BaseModel;
import com.drabevan.arms.base.viewmodel.BaseModelExKt;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.http.NetworkResource;

import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

public final class RMUICountDownHttpModel extends BaseModel {
    public Flowable<ApiResponseWithJava<String>> requestQueryCountDownTask(String did, String extraKey) {
        return this.createRequest((FlowableEmitter emitter) -> {
            // NetworkResource is handed the emitter; the instance itself is not kept
            new NetworkResource<String, String>(emitter) {
                @Override
                public String processResponse(@NonNull String response) {
                    // With the <String, String> type pair, this identity mapping passes the server
                    // payload through as is; no parsing happens here.
                    return response;
                }

                @NonNull
                @Override
                public Single<ApiResponseWithJava<String>> getRemoteData() {
                    // RMUICountDownHttpModel.this is needed because a plain this here would be the
                    // anonymous NetworkResource, not the model that api expects.
                    return BaseModelExKt.api(RMUICountDownHttpModel.this, RMUICountDownHttpRepository.class)
                            .queryCountDownTask(did, extraKey);
                }
            };
            return null;
        });
    }

    public Flowable<ApiResponseWithJava<String>> requestSetCountDownTask(String did, String model, int method, int countdown, String extraKey, Object actions) {
        return this.createRequest((FlowableEmitter emitter) -> {
            new NetworkResource<String, String>(emitter) {
                @Override
                public String processResponse(@NonNull String response) {
                    return response;
                }

                @NonNull
                @Override
                public Single<ApiResponseWithJava<String>> getRemoteData() {
                    // The body is built from values the lambda captured. The key names are what
                    // the endpoint receives, so renaming one changes the request.
                    JSONObject obj = new JSONObject();
                    obj.put("method", method);
                    obj.put("countdown", countdown);
                    obj.put("subjectId", did);
                    obj.put("subjectModel", model);
                    obj.put("extraKey", extraKey);
                    // actions goes in as an Object, so how it is serialized depends on its runtime
                    // type.
                    obj.put("actions", actions);
                    return BaseModelExKt.api(RMUICountDownHttpModel.this, RMUICountDownHttpRepository.class)
                            .setCountDownTask(obj);
                }
            };
            return null;
        });
    }

    public Flowable<ApiResponseWithJava<String>> requestStartOrPauseCountDownTask(String did, String extraKey, int method) {
        return this.createRequest((FlowableEmitter emitter) -> {
            new NetworkResource<String, String>(emitter) {
                @Override
                public String processResponse(@NonNull String response) {
                    return response;
                }

                @NonNull
                @Override
                public Single<ApiResponseWithJava<String>> getRemoteData() {
                    // Only subjectId, extraKey and method are sent. This code does not interpret
                    // the int values of method, and one POST serves both starting and pausing.
                    JSONObject obj = new JSONObject();
                    obj.put("subjectId", did);
                    obj.put("extraKey", extraKey);
                    obj.put("method", method);
                    return BaseModelExKt.api(RMUICountDownHttpModel.this, RMUICountDownHttpRepository.class)
                            .startOrPauseCountDownTask(obj);
                }
            };
            return null;
        });
    }
}
