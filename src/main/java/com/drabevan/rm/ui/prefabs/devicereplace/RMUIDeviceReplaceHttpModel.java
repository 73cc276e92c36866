/*
 * Builds the two network requests of the device replacement screen as Flowables. Each one wraps a
 * NetworkResource whose getRemoteData assembles the parameter map and calls the matching
 * RMUIDeviceReplaceHttpRepository method through the base model's api helper. processResponse
 * hands the raw string body through unchanged, so callers parse it themselves.
 */
package com.drabevan.rm.ui.prefabs.devicereplace;

import androidx.annotation.NonNull;

import com.drabevan.arms.base.viewmodel.BaseModel;
import com.drabevan.arms.base.viewmodel.BaseModelExKt;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.http.NetworkResource;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public final class RMUIDeviceReplaceHttpModel extends BaseModel {
    public Flowable<ApiResponseWithJava<String>> requestQueryDeviceReplaceableList(String did) {
        return createRequest(emitter -> {
            new NetworkResource<String, String>(emitter) {
                @NonNull
                @Override
                public Single<ApiResponseWithJava<String>> getRemoteData() {
                    Map<String, String> param = new HashMap<>();
                    // The list query takes only the old device id.
                    param.put("did", did);
                    return BaseModelExKt.api(RMUIDeviceReplaceHttpModel.this, RMUIDeviceReplaceHttpRepository.class)
                            .queryReplaceableDeviceList(param);
                }

                @Override
                public String processResponse(@NonNull String response) {
                    return response;
                }
            };
            return null;
        });
    }

    public Flowable<ApiResponseWithJava<String>> requestReplaceDevice(String oldDid, String newDid) {
        return createRequest(emitter -> {
            new NetworkResource<String, String>(emitter) {
                @NonNull
                @Override
                public Single<ApiResponseWithJava<String>> getRemoteData() {
                    Map<String, String> param = new HashMap<>();
                    param.put("oldDeviceId", oldDid);
                    param.put("newDeviceId", newDid);
                    // rename and remove are sent as the fixed string 1 on every replace request.
                    param.put("rename", "1");
                    param.put("remove", "1");
                    return BaseModelExKt.api(RMUIDeviceReplaceHttpModel.this, RMUIDeviceReplaceHttpRepository.class)
                            .replaceDevice(param);
                }

                @Override
                public String processResponse(@NonNull String response) {
                    return response;
                }
            };
            return null;
        });
    }
}
