/*
 * Plain data holder for the device tech-type config: one map from string keys to lists of strings
 * and one from string keys to ModelInfo entries. Both maps start empty, so the getters return
 * non-null maps unless a setter has stored null.
 */
package com.drabevan.sdk.device.router.config;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.List;

/**
 * 设备技术类型配置
 */
@Keep
public class LMDeviceTechTypeConfigBean {




    private HashMap<String, List<String>> appView = new HashMap<>();

    private HashMap<String, ModelInfo> modelInfo = new HashMap<>();

    public HashMap<String, List<String>> getAppView() {
        return appView;
    }

    public HashMap<String, ModelInfo> getModelInfo() {
        return modelInfo;
    }

    /**
     * Each setter replaces the stored map reference with the one passed in; the old contents are
     * not merged.
     */
    public void setAppView(HashMap<String, List<String>> appView) {
        this.appView = appView;
    }

    public void setModelInfo(HashMap<String, ModelInfo> modelInfo) {
        this.modelInfo = modelInfo;
    }

    @Override
    public String toString() {
        return "ViewNoModelConfigUI{" +
                "appView=" + appView +
                ", modelInfo=" + modelInfo +
                '}';
    }

    @Keep
    public static class ModelInfo {
        /**
         * Defaults to the value of NATIVE, 4, so a ModelInfo whose access type is never set reads
         * as native.
         */
        private int accessTechnologyType = LMDeviceTechAccessType.NATIVE.getValue();
        private String modelId;

        public int getAccessTechnologyType() {
            return accessTechnologyType;
        }

        public String getModelId() {
            return modelId;
        }

        public void setAccessTechnologyType(int accessTechnologyType) {
            this.accessTechnologyType = accessTechnologyType;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        @Override
        public String toString() {
            return "ModelInfo{" +
                    "accessTechnologyType=" + accessTechnologyType +
                    ", modelId='" + modelId + '\'' +
                    '}';
        }
    }

}
