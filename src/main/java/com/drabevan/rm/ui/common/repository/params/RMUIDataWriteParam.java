/*
 * Describes a write request for one subject, shaped like RMUIDataQueryParam. Here each
 * DataInfoBean pairs a processMethod with a map of string keys to string values. subjectId comes
 * from the constructor. dataInfoBeans and each bean's data stay null until they are set.
 */
package com.drabevan.rm.ui.common.repository.params;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.List;

@Keep
public final class RMUIDataWriteParam {
    private List<DataInfoBean> dataInfoBeans;
    private String subjectId;

    public RMUIDataWriteParam(String subjectId) {
        this.subjectId = subjectId;
    }

    public List<DataInfoBean> getDataInfoBeans() {
        return dataInfoBeans;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setDataInfoBeans(List<DataInfoBean> dataInfoBeans) {
        this.dataInfoBeans = dataInfoBeans;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    @Keep
    public static final class DataInfoBean {
        /**
         * Declared as HashMap rather than Map, so setData takes only HashMap instances; the map is
         * kept by reference.
         */
        private HashMap<String, String> data;
        private String processMethod;

        public HashMap<String, String> getData() {
            return data;
        }

        public String getProcessMethod() {
            return processMethod;
        }

        public void setData(HashMap<String, String> data) {
            this.data = data;
        }

        public void setProcessMethod(String processMethod) {
            this.processMethod = processMethod;
        }
    }
}
