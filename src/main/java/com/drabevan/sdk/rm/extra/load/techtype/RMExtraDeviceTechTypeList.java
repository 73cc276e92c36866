/*
 * Holds a tech type configuration as two string-keyed maps: appView maps each key to a list of
 * strings, and modelInfo maps each key to a ModelInfo holding an access technology type and a
 * model id. @Keep stops the class and nested class from being removed or renamed by shrinking, so
 * code that reaches them by name still works.
 */
package com.drabevan.sdk.rm.extra.load.techtype;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.List;

@Keep
public class RMExtraDeviceTechTypeList {

    /**
     * Both maps start empty rather than null, but the setters accept null.
     */
    private HashMap<String, List<String>> appView = new HashMap<>();
    private HashMap<String, ModelInfo> modelInfo = new HashMap<>();

    public HashMap<String, List<String>> getAppView() {
        return appView;
    }

    public HashMap<String, ModelInfo> getModelInfo() {
        return modelInfo;
    }

    public void setAppView(HashMap<String, List<String>> appView) {
        this.appView = appView;
    }

    public void setModelInfo(HashMap<String, ModelInfo> modelInfo) {
        this.modelInfo = modelInfo;
    }

    @Override
    public String toString() {
        // The printed label is ViewNoModelConfigUI, not this class's name.
        return "ViewNoModelConfigUI{" +
                "appView=" + appView +
                ", modelInfo=" + modelInfo +
                '}';
    }

    @Keep
    public static class ModelInfo {
        /**
         * Stays 4 unless set; modelId stays null unless set.
         */
        private int accessTechnologyType = 4;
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
