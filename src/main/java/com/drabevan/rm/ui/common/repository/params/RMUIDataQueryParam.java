/*
 * Describes a read request for one subject. The constructor fixes subjectId, and a separately set
 * list of DataInfoBean entries pairs a processMethod with the keys to read. dataInfoBeans stays
 * null until setDataInfoBeans is called, so readers must allow for null.
 */
package com.drabevan.rm.ui.common.repository.params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class RMUIDataQueryParam {
    /**
     * Stored by reference, so later changes the caller makes to the list show through.
     */
    private List<DataInfoBean> dataInfoBeans;
    private String subjectId;

    public RMUIDataQueryParam(String subjectId) {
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
    public static class DataInfoBean {
        private String processMethod;
        /**
         * Null until set; empty lists and duplicate keys are passed along unchecked.
         */
        private List<String> readKeys;

        public String getProcessMethod() {
            return processMethod;
        }

        public List<String> getReadKeys() {
            return readKeys;
        }

        public void setProcessMethod(String processMethod) {
            this.processMethod = processMethod;
        }

        public void setReadKeys(List<String> readKeys) {
            this.readKeys = readKeys;
        }
    }
}
