/*
 * Wraps the two scene endpoints of RMUISceneHttpRepository as Flowable requests. Each method
 * builds a NetworkResource inside createRequest. Its getRemoteData calls the repository through
 * BaseModelExKt.api, and its processResponse passes the server's string payload through unchanged.
 * requestEditScene assembles the JSON body before createRequest, so the body is fixed when the
 * method is called, not when the request is subscribed.
 */
package com.drabevan.rm.ui.prefabs.scene;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.arms.base.viewmodel.BaseModel;
import com.drabevan.arms.base.viewmodel.BaseModelExKt;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.http.NetworkResource;

import io.reactivex.Single;
import io.reactivex.Flowable;

public final class RMUISceneHttpModel extends BaseModel {

    /**
     * Deletes by custom action id, which goes out as a query parameter rather than in a body.
     */
    public Flowable<ApiResponseWithJava<String>> requestDeleteScene(String customActionId) {
        return createRequest(emitter -> {
            new NetworkResource<String, String>(emitter) {

                @NonNull
                @Override
                public Single<ApiResponseWithJava<String>> getRemoteData() {
                    return BaseModelExKt.api(RMUISceneHttpModel.this, RMUISceneHttpRepository.class).deleteScene(customActionId);
                }

                @Override
                public String processResponse(@NonNull String t) {
                    return t;
                }
            };
            // The lambda itself yields null; any request work is left to the NetworkResource built
            // with the emitter.
            return null;
        });
    }

    /**
     * Serves both creating and updating a scene. customActionId, icon and channel are put only
     * when non-empty, so callers pass "" to leave them out, while the other keys are always put
     * into the object, even when null.
     */
    public Flowable<ApiResponseWithJava<String>> requestEditScene(String attributeId, String actionType, String customActionId, String customActionName, String icon, String value, String subType, String channel, String did, String model) {
        // Passing true makes fastjson keep insertion order, so the keys serialize in the order
        // they are put below.
        JSONObject jsonObject = new JSONObject(true);
        if (!TextUtils.isEmpty(customActionId)){
            jsonObject.put("customActionId", customActionId);
        }
        jsonObject.put("actionId", attributeId);
        jsonObject.put("actionType", actionType);
        jsonObject.put("customName", customActionName);
        if (!TextUtils.isEmpty(icon)){
            jsonObject.put("icon", icon);
        }
        if (!TextUtils.isEmpty(channel)){
            jsonObject.put("channel", channel);
        }
        jsonObject.put("deviceModel", model);
        jsonObject.put("userDeviceId", did);
        jsonObject.put("subType", subType);
        jsonObject.put("value", value);
        return createRequest(emitter -> {
            new NetworkResource<String, String>(emitter) {

                @NonNull
                @Override
                public Single<ApiResponseWithJava<String>> getRemoteData() {
                    return BaseModelExKt.api(RMUISceneHttpModel.this, RMUISceneHttpRepository.class).editScene(jsonObject);
                }

                @Override
                public String processResponse(@NonNull String t) {
                    return t;
                }
            };
            return null;
        });
    }
}
