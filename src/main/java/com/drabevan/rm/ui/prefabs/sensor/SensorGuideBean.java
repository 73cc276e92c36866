/*
 * Plain data holder that the sensor guide fragment fills from its route JSON with fastjson, which
 * matches JSON keys to these getters and setters by name. The device part names the device that
 * the requests go to, through its did. The params part supplies both the on-screen text and image
 * and the key, value and method sent in the write and query requests. The @Keep annotations stop
 * code shrinking from removing or renaming these classes and accessors, which the reflection-based
 * parsing relies on.
 */
package com.drabevan.rm.ui.prefabs.sensor;

import androidx.annotation.Keep;

@Keep
public final class SensorGuideBean {
    /**
     * 设备did和model
     */
    private SensorDeviceInfo device;
    /**
     * 页面参数
     */
    private SensorParams params;

    public SensorDeviceInfo getDevice() {
        return device;
    }

    public SensorParams getParams() {
        return params;
    }

    public void setDevice(SensorDeviceInfo device) {
        this.device = device;
    }

    public void setParams(SensorParams params) {
        this.params = params;
    }

    /**
     * Page parameters: title, tipText and tipImg fill the title bar, tip text and image, while
     * dataKey, targetValue and processMethod make up each write request, and a query result counts
     * as success only when its entry for dataKey holds exactly targetValue as a string.
     */
    @Keep
    public static final class SensorParams {
        /**
         * 当前值
         */
        private String curValue;
        /**
         * 属性
         */
        private String dataKey;
        /**
         * 处理方法
         */
        private String processMethod;
        /**
         * 目标值
         */
        private String targetValue;
        /**
         * 图片
         */
        private String tipImg;
        /**
         * 文字提示
         */
        private String tipText;
        /**
         * 标题
         */
        private String title;

        public String getCurValue() {
            return curValue;
        }

        public String getDataKey() {
            return dataKey;
        }

        public String getProcessMethod() {
            return processMethod;
        }

        public String getTargetValue() {
            return targetValue;
        }

        public String getTipImg() {
            return tipImg;
        }

        public String getTipText() {
            return tipText;
        }

        public String getTitle() {
            return title;
        }

        public void setCurValue(String curValue) {
            this.curValue = curValue;
        }

        public void setDataKey(String dataKey) {
            this.dataKey = dataKey;
        }

        public void setProcessMethod(String processMethod) {
            this.processMethod = processMethod;
        }

        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }

        public void setTipImg(String tipImg) {
            this.tipImg = tipImg;
        }

        public void setTipText(String tipText) {
            this.tipText = tipText;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Target device; the fragment reads only did, as the device id passed to both the write and
     * the query request.
     */
    @Keep
    public static final class SensorDeviceInfo {
        /**
         * 设备id
         */
        private String did;
        /**
         * 设备model
         */
        private String model;

        public String getDid() {
            return did;
        }

        public String getModel() {
            return model;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
