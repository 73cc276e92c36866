/*
 * The data of a resource query answer, filled by field name from the response: one Data per key
 * with its value as text and a timestamp. @Keep stops shrinking tools from renaming the fields,
 * which that name-based mapping needs.
 */
package com.drabevan.rm.ui.common.repository.beans;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Result of a resource query: the value of each key asked for.
 */
@Keep
public final class RMUIQueryResNewBean {

    /**
     * Null when the answer carries no data list.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    @Keep
    public static final class Data {
        private String dataKey;
        private String value;
        /**
         * A primitive long, so it reads 0 when the answer leaves it out.
         */
        private long timeStamp;

        public String getDataKey() {
            return dataKey;
        }

        public void setDataKey(String dataKey) {
            this.dataKey = dataKey;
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

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }
    }
}
