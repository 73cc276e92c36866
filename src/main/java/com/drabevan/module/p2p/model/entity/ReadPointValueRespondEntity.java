/*
 * Gson target for the answer to a data point read: the device's subjectId and one DataBean per
 * key, each with its value as text and a timestamp.
 */
package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data point values read from a device.
 */
public class ReadPointValueRespondEntity {

    /**
     * Has no setter, so it is filled by Gson or by writing the field directly.
     */
    @SerializedName("subjectId")
    public String subjectId;

    /**
     * Stays null when the JSON has no "data".
     */
    @SerializedName("data")
    public List<DataBean> data;

    public String getSubjectId() {
        return subjectId;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("dataKey")
        public String dataKey;

        /**
         * Always held as a String whatever the point's type, so callers parse it themselves.
         */
        @SerializedName("value")
        public String value;

        /**
         * Is 0 when the answer does not include it.
         */
        @SerializedName("timeStamp")
        public long timeStamp;

        public String getDataKey() {
            return dataKey;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public long getTimeStamp() {
            return timeStamp;
        }
    }
}
