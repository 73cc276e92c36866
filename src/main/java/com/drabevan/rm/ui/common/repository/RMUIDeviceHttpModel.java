/*
 * Turns a flat list of per-key params into the grouped bodies for reading and writing a device's
 * resources, then runs each request through the base model's createRequest and a NetworkResource,
 * returning a Flowable of the API envelope. Both methods first group the params by process method,
 * then build one DataInfoBean per group. The decoded answer is passed on unchanged.
 */
package com.drabevan.rm.ui.common.repository;

import androidx.annotation.NonNull;

import com.drabevan.arms.base.viewmodel.BaseModel;
import com.drabevan.arms.base.viewmodel.BaseModelExKt;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.http.NetworkResource;
import com.drabevan.rm.ui.common.repository.beans.RMUIQueryResNewBean;
import com.drabevan.rm.ui.common.repository.params.RMUIDataQueryParam;
import com.drabevan.rm.ui.common.repository.params.RMUIDataWriteParam;
import com.drabevan.rm.ui.common.repository.params.RMUIReadAndWriteResNewParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Reads and writes a device's resources. The keys are sent grouped by their process method, as
 * {subjectId, dataInfoBeans:[{processMethod, readKeys}]} for a read and
 * {subjectId, dataInfoBeans:[{processMethod, data:{key: value}}]} for a write.
 */
public final class RMUIDeviceHttpModel extends BaseModel {

    /**
     * Grouping trace: params (m1,a), (m2,b), (m1,c) give {m1:[a,c], m2:[b]}; the LinkedHashMap
     * keeps methods in first-seen order, so the beans follow it. A key repeated under one method
     * appears twice in readKeys. An empty list sends an empty dataInfoBeans list; a null list
     * throws here.
     */
    public Flowable<ApiResponseWithJava<RMUIQueryResNewBean>> requestQueryResNew(String did, List<RMUIReadAndWriteResNewParam> params) {
        RMUIDataQueryParam body = new RMUIDataQueryParam(did);
        Map<String, List<String>> keysByMethod = new LinkedHashMap<>();
        for (RMUIReadAndWriteResNewParam param : params) {
            List<String> keys = keysByMethod.get(param.getProcessMethod());
            if (keys == null) {
                keys = new ArrayList<>();
                keysByMethod.put(param.getProcessMethod(), keys);
            }
            keys.add(param.getDataKey());
        }
        List<RMUIDataQueryParam.DataInfoBean> infos = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : keysByMethod.entrySet()) {
            RMUIDataQueryParam.DataInfoBean info = new RMUIDataQueryParam.DataInfoBean();
            info.setProcessMethod(entry.getKey());
            info.setReadKeys(entry.getValue());
            infos.add(info);
        }
        body.setDataInfoBeans(infos);
        // The NetworkResource is tied to the request only through the emitter it is given; it is
        // not stored, and the lambda returns null.
        return createRequest(emitter -> {
            new NetworkResource<RMUIQueryResNewBean, RMUIQueryResNewBean>(emitter) {

                @NonNull
                @Override
                public Single<ApiResponseWithJava<RMUIQueryResNewBean>> getRemoteData() {
                    return BaseModelExKt.api(RMUIDeviceHttpModel.this, RMUIDeviceHttpRepository.class).queryResNew(body);
                }

                @Override
                public RMUIQueryResNewBean processResponse(@NonNull RMUIQueryResNewBean t) {
                    return t;
                }
            };
            return null;
        });
    }

    /**
     * Values for a method go into a HashMap, so a key written twice under one method keeps the
     * last value: (m,k,"1"), (m,k,"2") sends data {k:"2"}. Method order follows first use; key
     * order inside data is not kept.
     */
    public Flowable<ApiResponseWithJava<String>> requestWriteResNew(String did, List<RMUIReadAndWriteResNewParam> params) {
        RMUIDataWriteParam body = new RMUIDataWriteParam(did);
        Map<String, HashMap<String, String>> valuesByMethod = new LinkedHashMap<>();
        for (RMUIReadAndWriteResNewParam param : params) {
            HashMap<String, String> values = valuesByMethod.get(param.getProcessMethod());
            if (values == null) {
                values = new HashMap<>();
                valuesByMethod.put(param.getProcessMethod(), values);
            }
            values.put(param.getDataKey(), param.getValue());
        }
        List<RMUIDataWriteParam.DataInfoBean> infos = new ArrayList<>();
        for (Map.Entry<String, HashMap<String, String>> entry : valuesByMethod.entrySet()) {
            RMUIDataWriteParam.DataInfoBean info = new RMUIDataWriteParam.DataInfoBean();
            info.setProcessMethod(entry.getKey());
            info.setData(entry.getValue());
            infos.add(info);
        }
        body.setDataInfoBeans(infos);
        return createRequest(emitter -> {
            new NetworkResource<String, String>(emitter) {

                @NonNull
                @Override
                public Single<ApiResponseWithJava<String>> getRemoteData() {
                    return BaseModelExKt.api(RMUIDeviceHttpModel.this, RMUIDeviceHttpRepository.class).writeResNew(body);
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
