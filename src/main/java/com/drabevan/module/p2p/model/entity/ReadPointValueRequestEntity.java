/*
 * Gson request body that asks for data point values of one device (subjectId). The keys are
 * grouped in DataInfoBean lists, each bean carrying its own list of dataKeys.
 */
package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reads data points (by data key, e.g. "4.60.85") of one device.
 */
public class ReadPointValueRequestEntity {

    @SerializedName("subjectId")
    public String subjectId;

    /**
     * Several beans can be sent, each with a separate list of keys.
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

    /**
     * The only constructor takes the key list, and there is no setter, so a bean gets its keys
     * when it is built or through the public field.
     */
    public static class DataInfoBean {

        @SerializedName("dataKeys")
        public List<String> dataKeys;

        public DataInfoBean(List<String> dataKeys) {
            // Keeps the caller's list itself, so later changes the caller makes to it show up
            // here.
            this.dataKeys = dataKeys;
        }

        public List<String> getDataKeys() {
            return dataKeys;
        }
    }
}
