/*
 * A Gson request body that names one subject and carries a list of string-to-string maps. Each map
 * is wrapped in its own DataInfoBean, so every list entry serialises as an object holding a
 * dataInfos key rather than as a bare map.
 */
package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Writes data points of one device, one DataInfoBean (data key to value) a point.
 */
public class WritePointValueRequestEntity {

    @SerializedName("subjectId")
    public String subjectId;

    /**
     * Serialised as a JSON array; each element looks like {"dataInfos": {key: value, ...}}.
     */
    @SerializedName("dataInfoBeans")
    public List<DataInfoBean> dataInfoBeans;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public List<DataInfoBean> getDataInfoBeans() {
        return dataInfoBeans;
    }

    public void setDataInfoBeans(List<DataInfoBean> dataInfoBeans) {
        this.dataInfoBeans = dataInfoBeans;
    }

    public static class DataInfoBean {

        @SerializedName("dataInfos")
        public Map<String, String> dataInfos;

        /**
         * Keeps the caller's map itself, not a copy, so changes made to that map before
         * serialisation show up in the request.
         */
        public DataInfoBean(Map<String, String> dataInfos) {
            this.dataInfos = dataInfos;
        }

        public Map<String, String> getDataInfos() {
            return dataInfos;
        }
    }
}
