package com.drabevan.rm.ui.common.repository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.arms.base.viewmodel.BaseModel;
import com.drabevan.arms.base.viewmodel.BaseModelExKt;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * Calls a cloud path an H5 prefab page names (GET with the params as query, POST with them as the
 * body) and hands back the whole answer, envelope included, as JSON.
 */
public final class RMUICommonHttpModel extends BaseModel {

    public Flowable<JSONObject> requestGet(String url, JSONObject params) {
        Map<String, String> query = new LinkedHashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                query.put(key, params.getString(key));
            }
        }
        return BaseModelExKt.api(this, RMUICommonHttpRepository.class).get(url, query)
                .map(body -> JSON.parseObject(body.string()))
                .toFlowable();
    }

    public Flowable<JSONObject> requestPost(String url, JSONObject params) {
        Map<String, Object> body = params == null ? new JSONObject() : params;
        return BaseModelExKt.api(this, RMUICommonHttpRepository.class).post(url, body)
                .map(response -> JSON.parseObject(response.string()))
                .toFlowable();
    }
}
